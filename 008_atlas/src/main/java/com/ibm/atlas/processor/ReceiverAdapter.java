package com.ibm.atlas.processor;

import com.ibm.atlas.adminobjects.Hub;
import com.ibm.atlas.adminobjects.Server;
import com.ibm.atlas.alert.handler.AlertProcessor;
import com.ibm.atlas.datamanager.DeviceManager;
import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.atlas.dbaccess.ConnectionManager;
import com.ibm.atlas.event.AtlasIBMInfrastructureAlertEvent;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.logging.AtlasLogger;
import com.ibm.atlas.message.MessageCode;
import com.ibm.websphere.asynchbeans.WorkException;
import com.ibm.websphere.asynchbeans.WorkManager;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class ReceiverAdapter
{
    static final String cpr="" +
"Licensed Materials - Property of Example Corp\r\n" +
"\r\n" +
"(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n" +
"\r\n" +
"US Government Users Restricted Rights - Use, duplication or\r\n" +
"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
"Example Corp.\r\n";
    
	private static final AtlasLogger logger = AtlasLogger.getLogger(ReceiverAdapter.class);
	private static ReceiverAdapter receiverAdapter = null;
	private List hubList = new ArrayList();
	private ArrayList threadList = new ArrayList();
	private WatchdogThread watchdog = null;
	private Server serverConfig = null;
	private Set serverIPAddresses = null;
	private SystemPropertiesManager spManager = null;
	private DeviceManager deviceManager = null;
	private Timestamp latestHubUpdate = null; //timestamp for hubList changes 

	private WorkManager workManager = null;

	/**
	 * Order matters: the database managers must exist before the server configuration fills
	 * serverIPAddresses, which startThreads uses to choose the hubs.
	 */
	private ReceiverAdapter() throws AtlasException {
		//init the DB
		initializeDBAccess();
		//get the server configuration
		serverConfig = getServerConfiguration();
		//bring up the receiver threads
		startThreads();
	}

	/**
	 * Lazy creation without synchronization; two first callers at once could each build an adapter
	 * and start duplicate receivers.
	 */
	public static ReceiverAdapter getInstance() throws AtlasException {
		if (receiverAdapter == null) {
			receiverAdapter = new ReceiverAdapter();
		}
		return receiverAdapter;
	}

	private void startThreads() throws AtlasException {
		try {
			InitialContext ic = new InitialContext();
			workManager = (WorkManager) ic
					.lookup("java:comp/env/wm/IBMAtlas");

		} catch (NamingException nEx) {
			AtlasIBMInfrastructureAlertEvent alertEvent = new AtlasIBMInfrastructureAlertEvent(null);
			alertEvent.setMessage("WorkManager initialization failed.");
			alertEvent.setCause(nEx);
			try {AlertProcessor.getInstance().processAlert(alertEvent);} catch (Exception ex) {} //don't care if exception happens here
			throw new AtlasException(MessageCode.ATL03003E, null, nEx);
		}

		startReceiverThreads(serverIPAddresses);
		startWatchdogThread();
	}

	public void stop() {
		// Setting the marker to epoch makes any later hub update timestamp count as newer.
		latestHubUpdate = new Timestamp(0L);
		stopReceiverThreads();
		stopWatchdogThread();
	}

	public void addHub(Hub hub) throws AtlasException {
		startReceiverThread(hub);
	}
	
	private void startReceiverThread(Hub hub) throws AtlasException {
		try {
			ReceiverThread receiverThread = new ReceiverThread(this, hub);
			if (spManager.getSystemProperty("RunPerformanceTest", false)) {
				receiverThread.runPerformanceTest();
			}
			// Added to threadList only after the work manager accepted it; a failed start leaves
			// no entry to release later.
			workManager.startWork(receiverThread);
			synchronized (threadList) {
				threadList.add(receiverThread);
			}
		} catch (WorkException wEx) {
			AtlasIBMInfrastructureAlertEvent alertEvent = new AtlasIBMInfrastructureAlertEvent(null);
			alertEvent.setMessage("Could not start work thread.");
			alertEvent.setCause(wEx);
			try {AlertProcessor.getInstance().processAlert(alertEvent);} catch (Exception ex) {} //don't care if exception happens here
			throw new AtlasException(MessageCode.ATL03004E, new Object[]{String.valueOf(hub.getHubId())}, wEx);
		}
	}
	
	private Server getServerConfiguration() throws AtlasException {
		try {
			Server server = new Server();
			logger.fine("Server name: " + server.toString());
			serverIPAddresses = getServerIPAddress(server);
			return server;
		} catch (AtlasException aEx) {
			AtlasIBMInfrastructureAlertEvent alertEvent = new AtlasIBMInfrastructureAlertEvent(null);
			alertEvent.setMessage("Could not read server parameters.");
			alertEvent.setCause(aEx);
			try {AlertProcessor.getInstance().processAlert(alertEvent);} catch (Exception ex) {} //don't care if exception happens here
			throw aEx;
		}
	}
	
	//NOTE: Algorithm assumes that each Hub is managed only once!
	public synchronized void adjustReceivers(boolean enforceAdjustment) throws AtlasException {
		// Adjusting only while processing is started keeps receivers from being brought up after a
		// stop.
		if (!ProcessingStatusWrapper.getInstance().getStatus().equals("Started")) return; //nothing to do
		
		//first check if we have updated the hubList since last time
		Timestamp ts = deviceManager.getLastUpdateTimestamp();
		// A missing timestamp counts as epoch, so it never looks newer than latestHubUpdate and
		// triggers no adjustment by itself.
		if (ts == null) {ts = new Timestamp(0L);} //safety measure
		
		//update
		if ((enforceAdjustment) || ((latestHubUpdate != null) && (latestHubUpdate.before(ts)))) {
			//adjust the hubList (under synchronization)
			//hubs missing from the new hubList get their receiver threads stopped,
			//new hubs get receiver threads started and hubs in both lists are restarted
			synchronized (hubList) {
				List newHubList = getHubList(serverIPAddresses); //read in on this side, to keep newly created hubs local!
				
				// Merge of old and new hub lists by id: old id lower means the hub was removed
				// (stop), equal means it stays (restart with fresh data), new id lower means it
				// was added (start). Example: old 1,3 and new 3,4 stops 1, restarts 3, starts 4.
				int i = 0, j = 0;
				Hub hub = null;
				Hub newHub = null;
				while ((i < hubList.size()) && (j < newHubList.size())) {
					hub = (Hub)hubList.get(i);
					newHub = (Hub)newHubList.get(j);
					if (hub.getHubId() < newHub.getHubId()) {
						stopReceiverThread(hub);  //<-- stops the receiver thread
						i++;
					} else if (hub.getHubId() == newHub.getHubId()) {
						stopReceiverThread(hub); //<-- stops the receiver thread
						startReceiverThread(newHub); //<-- starts a new receiver thread
						i++;
						j++;
					} else {
						startReceiverThread(newHub); //<-- starts a new receiver thread
						j++;
					}
				}
				while (i < hubList.size()) {
					stopReceiverThread((Hub)hubList.get(i));  //<-- stops the receiver thread
					i++;
				}
				while (j < newHubList.size()) {
					startReceiverThread((Hub)newHubList.get(j)); //<-- starts a new receiver thread
					j++;
				}
				// Replaced only after every start and stop succeeded; if startReceiverThread
				// throws midway, hubList keeps the old contents while some threads already
				// changed.
				hubList = newHubList;
				
				//re-check the status after the update, in case processing was stopped in the meantime
				if (!ProcessingStatusWrapper.getInstance().getStatus().equals("Started")) {
					stopReceiverThreads();
				}
			}
		}
		
		// Recorded even when nothing was adjusted, so the next call compares against the latest
		// seen timestamp.
		latestHubUpdate = ts;
	}
	
	private List getHubList(Set serverIds) {
		ArrayList ourHubList = new ArrayList();
		List hubList = deviceManager.getHubList(); //all hubs
		
		Hub hub = null;
		for (int i=0; i < hubList.size(); i++) {
			hub = (Hub) hubList.get(i);
			// Server ids are trimmed before matching because the stored value may carry padding; a
			// null server id fails here.
			if (serverIds.contains(hub.getServerID().trim())) {
				ourHubList.add(hub);
			}
		}
		
		return ourHubList;
	}

	private void initializeDBAccess() throws AtlasException {
		try {
			ConnectionManager.initialize("jdbc/ibmse");
			deviceManager = DeviceManager.getInstance();
			spManager = SystemPropertiesManager.getInstance();
			spManager.print();
		} catch (AtlasDBException dbEx) {
			logger.error(dbEx);
			throw dbEx;
		}
	}
	
	//NOTE: The following is NOT synchronized (only the hubList should be)!
	private void startReceiverThreads(Set serverIds) throws AtlasException {
		// The lock is taken on the current list object, but the field is reassigned inside, so
		// later callers lock the new object.
		synchronized (hubList) {
			hubList = getHubList(serverIds);

			for (int i = 0; i < hubList.size(); i++) {
				Hub hub = (Hub) hubList.get(i);
				startReceiverThread(hub);
			}	
		}
	}	

	private void stopReceiverThreads() {
		synchronized (threadList) {
			for (int i = 0; i < threadList.size(); i++) {
				ReceiverThread receiverHub = (ReceiverThread) threadList.get(i);
				receiverHub.release();
			}
			//now that the threads are stopping remove them all from the list to keep it clean
			threadList.clear();
		}
	}

	private void stopReceiverThread(Hub hub) {
		synchronized(threadList) {
			// Only the first thread for the hub id is released, relying on each hub having at most
			// one receiver.
			for (int i = 0; i < threadList.size(); i++) {
				ReceiverThread receiverHub = (ReceiverThread) threadList.get(i);
				if (receiverHub.getReceiverId() == hub.getHubId()) {
					receiverHub.release();
					threadList.remove(i);
					break;
				}
			}
		}
	}
	
	public void startWatchdogThread() throws AtlasException {
		try {
			watchdog = new WatchdogThread(this);
			workManager.startWork(watchdog);
		} catch (WorkException wEx) {
			AtlasIBMInfrastructureAlertEvent alertEvent = new AtlasIBMInfrastructureAlertEvent(null);
			alertEvent.setMessage("Could not start work thread.");
			alertEvent.setCause(wEx);
			try {AlertProcessor.getInstance().processAlert(alertEvent);} catch (Exception ex) {} //don't care if exception happens here
			throw new AtlasException(MessageCode.ATL03005E, null, wEx);
		}
	}

	private void stopWatchdogThread() {
		if (watchdog != null) watchdog.release();
	}
	
	private Hub getHubById(int hubId) {
		return deviceManager.getHubById(hubId);
	}

	private Set getServerIPAddress(Server server) {
		HashSet resultSet = new HashSet();
		String[] serverIPAddresses = server.getServerIds();
		// A null or empty id array yields an empty set, so no hubs are matched and no receivers
		// start.
		if ((serverIPAddresses != null) && (serverIPAddresses.length > 0)) {
			for (int i = 0; i < serverIPAddresses.length; i++) {
				resultSet.add(serverIPAddresses[i]);
				logger.detail("ServerId[" + (i+1) + "]=" + serverIPAddresses[i]);
			}
			return resultSet;
		}
		return resultSet;
	}

}
