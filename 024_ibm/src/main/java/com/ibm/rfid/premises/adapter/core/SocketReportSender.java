/*
 * Sends reports to LAS interface threads through a Dispatcher: the constructor builds a map shared
 * by the dispatcher and one LASIFThread per given port and starts those threads, and each send
 * asks the dispatcher for a queue keyed by the message ID and adds the message to it. close, and
 * finalization, release every thread that was started.
 */
package com.ibm.rfid.premises.adapter.core;

import com.ibm.rfid.premises.adapter.dispatching.Dispatcher;
import com.ibm.rfid.premises.adapter.dispatching.DispatchingCB;
import com.ibm.rfid.premises.adapter.dispatching.LASIFThread;

import java.io.IOException;
import java.io.Serializable;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

public class SocketReportSender implements IReportSender {

	final static String cpr="Licensed Materials - Property of IBM\r\n\r\n(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nIBM Corp.\r\n";
	
	private ConcurrentHashMap<Integer, DispatchingCB> threadMap;

	private List<LASIFThread> lasIFThreads = new ArrayList<LASIFThread>();

	// Logger
	private Logger logger = Logger.getLogger(this.getClass());
	// Dispatcher part related to this module

	private Dispatcher dispatcher;

	public SocketReportSender(Integer[] port, Integer heartbeatInterval)
			throws UnknownHostException, IOException {

		// The same map instance is shared by the dispatcher and by every interface thread created
		// below.
		threadMap = new ConcurrentHashMap<Integer, DispatchingCB>();
		dispatcher = new Dispatcher(threadMap);

		// Start one LAS interface thread per port
		startLASInterface(port, heartbeatInterval);

		logger.debug("SocketReportSender initialized successfully.");
	}

	private void startLASInterface(Integer[] port,
			Integer heartbeatInterval) {
		LASIFThread lasIFThread = null;
		// An empty port array starts no threads, yet construction still succeeds.
		for (int i = 0; i < port.length; i++) {
			lasIFThread = new LASIFThread(
					port[i], 100, heartbeatInterval,
					threadMap);
			this.lasIFThreads.add(lasIFThread);
			lasIFThread.start();
		}
	}
	
	private void stopLASInterface(){
		for (int i = 0; i < lasIFThreads.size(); i++) {
			lasIFThreads.get(i).release();
		}		
	}

	/**
	 * Queues the message on the dispatched queue, retrying with a
	 * redispatch until it is accepted.
	 */
	public void send(String tagID, String message) throws Exception {

		logger.debug(">>>>>>> Message with ID = " + tagID + " received <<<<<<<");
		// If add throws, for example a capacity-limited queue rejecting the message, the loop
		// below asks redispatch for another queue and retries with no delay or limit, so send
		// returns only once some queue accepts the message; failures inside the loop are neither
		// logged nor rethrown.
		Queue queue = dispatcher.dispatch(tagID);
		try {
			queue.add(message);
			logger.debug(">>>>>>> Message with ID = " + tagID + " queued <<<<<<<");
		} catch (Exception ex) {
			while (true) {
				try {
					queue = dispatcher.redispatch(tagID, false);
					queue.add(message);
					break;
				} catch (Exception e) {
				}
			}
		}
		


	}

	public void send(String id, Serializable obj) throws Exception {

		logger.debug(">>>>>>> Message with ID = "+ id +" received <<<<<<<");
		// Same dispatch and retry logic as the String overload, with the object queued as is.
		Queue queue = dispatcher.dispatch(id);
		try {
			queue.add(obj);
			logger.debug(">>>>>>> Message with ID = "+ id +" queued <<<<<<<");
		} catch (Exception ex) {
			while (true) {
				try {
					queue = dispatcher.redispatch(id, false);
					queue.add(obj);
					break;
				} catch (Exception e) {
				}
			}
		}
	}
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		stopLASInterface();
	}

	// Releases the LAS interface threads
	public void close() {
		stopLASInterface();		
	}
	

}
