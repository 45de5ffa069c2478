/*
 * Runs as a Work unit that reads messages from one hub's connection, converts each into sensor
 * events and hands them one by one to an EventProcessor, looping until release() sets the
 * interrupted flag. The constructor builds the connection, the event converter and the processor
 * from the hub's configured class names and parameters, and fails with an AtlasException if the
 * connection or the converter cannot be set up. run() reconnects whenever the connection is down,
 * spacing attempts with the delay from handleConnectionProblem, and turns failures into alerts.
 * Some failures end the loop by calling release(). After the loop the connection is closed with
 * the converter's termination commands.
 */
package com.ibm.atlas.processor;

import com.ibm.atlas.adminobjects.Hub;
import com.ibm.atlas.alert.handler.AlertProcessor;
import com.ibm.atlas.connection.AbstractHubConnection;
import com.ibm.atlas.connection.AtlasHubConnectionException;
import com.ibm.atlas.connection.SocketHubConnection;
import com.ibm.atlas.event.AtlasALOEInfrastructureAlertEvent;
import com.ibm.atlas.event.AtlasIBMInfrastructureAlertEvent;
import com.ibm.atlas.event.AtlasTagLocationEvent;
import com.ibm.atlas.event.conversion.IEventConverter;
import com.ibm.atlas.event.processor.EventProcessor;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.AtlasNonrecoverableExternalErrorException;
import com.ibm.atlas.logging.AtlasLogger;
import com.ibm.atlas.message.MessageCode;
import com.ibm.atlas.util.BinaryData;
import com.ibm.atlas.util.DMTools;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.websphere.asynchbeans.Work;

import java.util.List;

public class ReceiverThread  implements Work 
{
	static final String cpr="" +
	"Licensed Materials - Property of Example Corp\r\n" +
	"\r\n" +
	"(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n" +
	"\r\n" +
	"US Government Users Restricted Rights - Use, duplication or\r\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
	"Example Corp.\r\n";
	
	private static final AtlasLogger logger = AtlasLogger.getLogger(ReceiverThread.class);
	/**
	 * Once the hub has been connected before, the reconnect delay grows by CONNECT_RETRY_STEP on
	 * each failed attempt, up to DEFAULT_CONNECT_RETRY_INTERVAL. ALERT_INTERVAL (900000 ms, 15
	 * minutes) is the down time from which each failed attempt raises an alert.
	 */
	private static final long CONNECT_RETRY_STEP = 1000; //msec
	private static final long DEFAULT_CONNECT_RETRY_INTERVAL = 30000; //msec
	private static final long ALERT_INTERVAL = 900000; //msec
	
	private Hub hub = null;
	/**
	 * Polled by run() at the top of each loop pass and before sleeping; once set to true it is
	 * never reset, so a released thread cannot be resumed.
	 */
	private boolean interrupted = false;
    private AbstractHubConnection hubConnection = null;
    private LASInputWriter lasInputWriter = null;
    private IEventConverter eventConverter = null;
    private EventProcessor eventProcessor = null;
    /**
     * Starts from the input writer's save setting and is switched off for good after the first
     * failure to create the writer or to write to it.
     */
    private boolean writeInputToFile = false;

	public ReceiverThread(ReceiverAdapter adapter, Hub hub) throws AtlasException {
		this.hub = hub;
		interrupted = false;
		
		//initialize hubConnection
		String connectorClass = AbstractHubConnection.getConnectionClass(hub.getConnType());
		// An unknown connection type falls back to the socket connection class registered under
		// "S".
		if (connectorClass == null) {
			connectorClass = AbstractHubConnection.getConnectionClass("S"); //try Socket by default
		}
        try {
	        // Connection setup failures are logged and construction fails.
	        hubConnection = (AbstractHubConnection) ((Class.forName(connectorClass)).newInstance());
	        String connectorParms = hub.getConnParam();
	        // Default parameters are built only for socket connections with no parameters in the
	        // database, giving the form "IPAddress=<ip>;Port=<port>".
	        if ((connectorParms == null) && (hubConnection instanceof SocketHubConnection)) {
	        	connectorParms = "IPAddress=" + hub.getIp() + ";Port=" + hub.getPort();  //default parms for SocketConnection if null from DB
	        }
        	hubConnection.setParameters(connectorParms);
        } catch (Exception ex) {
        	logger.error("Initialization of hub connection of class " + connectorClass + " failed!");
        	throw new AtlasException(MessageCode.ATL03004E, new Object[]{String.valueOf(hub.getHubId())}, ex);
        }
        
        //initialize the input writer
        try {
        	// A writer failure is not fatal; the thread just runs without saving its input.
        	lasInputWriter = LASInputWriter.getInstance();
        	writeInputToFile = lasInputWriter.isSaveInput();
        } catch (Exception ex) {
        	logger.warn("Could not initialize LAS input writer: " + ex.getMessage());
        	writeInputToFile = false; //disable option on failure
        }
        
//      initialize eventConverter
        String converterClass = hub.getConvClass();
        String converterParms = hub.getConvParam();
        try {
            // A null or empty converter class is a configuration error reported as ATL02027E.
            if ((converterClass != null) && (converterClass.length() > 0)) {
        	eventConverter = (IEventConverter) ((Class.forName(converterClass)).newInstance());
        	// The converter gets the hub id so that the events it builds carry this controller.
        	eventConverter.setControllerId(this.hub.getHubId());
            eventConverter.setParameters(converterParms);
            } else {
            	logger.error("No event converter class defined!");
            	throw new AtlasException(MessageCode.ATL02027E, new Object[]{hub.getName()}, null);
            }
        } catch (AtlasException aEx) {
        	// Rethrown as is so that the generic catch below does not rewrap it as ATL02028E.
        	throw aEx;
        } catch (Exception ex) {
        	logger.error("Initialization of event converter of class " + converterClass +" failed!");
        	throw new AtlasException(MessageCode.ATL02028E, new Object[]{hub.getName(), hub.getConvClass()}, ex);
        }
        
//      initialize eventProcessor
        this.eventProcessor = new EventProcessor(this.hub);
	}
	
	public int getReceiverId() {
		return hub.getHubId();
	}
	
	public void run()
	{
		// Milliseconds to sleep at the end of a pass; 0 means start the next pass at once.
		long delay = 0L;
		// Counts consecutive processing failures and drops back to 0 after each successful
		// processMessage.
		int errorCount = 0;
		
		if (logger.isFinerEnabled()) logger.finer("Entering receiver thread for " + hub.getServerID() + "(" + hub.getIp() + ")...");
		
		while (!isInterrupted()) {
			try {
				if (!hubConnection.isConnected()) {
					//try to connect again
					try {
						// The converter's initialization commands are handed to the connection as
						// it connects.
						hubConnection.connect(eventConverter.getInitializationCommands());
						delay = 0L;  //no delay before we try to connect
					} catch (AtlasHubConnectionException connEx) {
						delay = handleConnectionProblem(delay);
					}
				} 
				
				// Checked again because the connect attempt above may have failed; each pass reads
				// and handles a single message.
				if (hubConnection.isConnected()) {
					processMessage();
					errorCount = 0;
				}
			} catch (AtlasHubConnectionException conEx) {
				AtlasALOEInfrastructureAlertEvent alertEvent = new AtlasALOEInfrastructureAlertEvent(null);
				alertEvent.setMessage("Connection dropped.");
				alertEvent.setHub(String.valueOf(hub.getHubId()) + " (" + hub.getConnParam() + ")");
				alertEvent.setCause(conEx);
				try {AlertProcessor.getInstance().processAlert(alertEvent);} catch (Exception ex) {} //don't care if exception happens here
				hubConnection.close(eventConverter.getTerminationCommands());
			} catch (AtlasNonrecoverableExternalErrorException anreEx) {
				AtlasALOEInfrastructureAlertEvent alertEvent = new AtlasALOEInfrastructureAlertEvent(null);
				alertEvent.setMessage("Non-recoverable communication error.");
				alertEvent.setHub(String.valueOf(hub.getHubId()) + " (" + hub.getConnParam() + ")");
				alertEvent.setCause(anreEx);
				try {AlertProcessor.getInstance().processAlert(alertEvent);} catch (Exception ex) {} //don't care if exception happens here
				hubConnection.close(eventConverter.getTerminationCommands());
				release(); //this thread is now dead
			} catch (AtlasException aEx) {
				errorCount++;
				// Trace: failures 1 to 9 in a row each raise a "failed" alert; the 10th raises
				// "failed repeatedly" and ends the loop.
				if (errorCount < 10) {
					AtlasIBMInfrastructureAlertEvent alertEvent = new AtlasIBMInfrastructureAlertEvent(null);
					alertEvent.setMessage("Tag location message processing failed.");
					alertEvent.setCause(aEx);
					try {AlertProcessor.getInstance().processAlert(alertEvent);} catch (Exception ex) {} //don't care if exception happens here
				} else {
					AtlasIBMInfrastructureAlertEvent alertEvent = new AtlasIBMInfrastructureAlertEvent(null);
					alertEvent.setMessage("Tag location message processing failed repeatedly.");
					alertEvent.setCause(aEx);
					try {AlertProcessor.getInstance().processAlert(alertEvent);} catch (Exception ex) {} //don't care if exception happens here
					release(); //this thread is now dead
				}
			}
			
			//wait before the next connection attempt
			if (!isInterrupted() && (delay > 0L)) {
				try {
					// An interrupted sleep ends the loop through release().
					Thread.sleep(delay);
				} catch (InterruptedException iEx) {
					release();
				}
			}
		}
		
		// Runs once the loop exits, whichever path set the flag.
		hubConnection.close(eventConverter.getTerminationCommands());
		
		if (logger.isFinerEnabled()) logger.finer("Leaving receiver thread for " + hub.getServerID() + "(" + hub.getIp() + ")...");
	}

	
	/**
	 * Reads one event as BinaryData or as a String, depending on the connection's mode. It
	 * converts the event to a list of sensor events and processes each in order. Any Throwable
	 * from conversion or processing is wrapped in an ATL03011E AtlasException that carries the hub
	 * and the raw message, and the message is then dropped. Only after processing succeeds is a
	 * text message saved to the input file.
	 */
	private void processMessage() throws AtlasException {
		String message = null;
		List eventList = null; //sensor events obtained from the eventConverter
		
		DMTools tools=null;
		BinaryData data=null;
		
		if (logger.isFinerEnabled()) logger.finer("Entering ProcessMessage()");
                
        if (hubConnection.isUseBinaryData()) {
        	tools=new DMTools();
        	
            // The read may return null; then nothing is converted and eventList stays null.
            data =(BinaryData) hubConnection.readEvent();
            if (logger.isFinerEnabled()) logger.finer("Read Event: "+(data!=null?tools.byteToString(data.byteData):"NULL"));
        } else {
            message = (String) hubConnection.readEvent();
            if (logger.isFinerEnabled()) logger.finer("Read Event: "+message);
        }
		
		try {
			// A message that does not convert fails here, like one that does not process, and is dropped.
			if (data != null) {
				eventList = eventConverter.convertToIBMSensorEvent(data);  //hub converts the data it gets to event
			} else if (message != null) {
				eventList = eventConverter.convertToIBMSensorEvent(message);  //hub converts the data it gets to event
			}
			//sending the event to the event processor for processing
		    if (eventList != null) {
		        int n = eventList.size();
		        for (int i=0; i < n; i++) {
		    		eventProcessor.process((ISensorEvent) eventList.get(i));
		        }
		    }
		} catch (Throwable exception) {
			Object[] args = new Object[]{hub.getName()};
			if (hubConnection.isUseBinaryData()) {
				throw new AtlasException(MessageCode.ATL03011E, args, exception, "Hub:"+hub.toString()+";"+"binary message:"+tools.byteToString(data.byteData)+";");
			} else {
				throw new AtlasException(MessageCode.ATL03011E, args, exception, "Hub:"+hub.toString()+";"+"message:"+message+";");
			}
        }
		
		//write input to file, if enabled
		try {
			// Only text messages are saved; binary input is never written.
			if ((message != null) && writeInputToFile) {
				lasInputWriter.writeToFile(message);
			}
		} catch (Exception ex) {
			logger.warn("Could not write input to file: " + ex.getMessage());
			writeInputToFile = false;  //disable option on failure
		}
	}
	
	/**
	 * Returns the next reconnect delay. Trace for a hub that was connected before: 0 becomes 1000,
	 * then 2000, and so on up to 30000, which then stays. A hub that has never connected always
	 * gets 30000. Either way, every failed attempt raises an alert once down time has reached
	 * ALERT_INTERVAL.
	 */
	private long handleConnectionProblem(long delay) {
		if (hubConnection.wasConnected()) {
			if (hubConnection.getDownTime() >= ALERT_INTERVAL) {
				AtlasALOEInfrastructureAlertEvent alertEvent = new AtlasALOEInfrastructureAlertEvent(null);
				alertEvent.setMessage("Connection could not be re-established within " + ALERT_INTERVAL + " milliseconds.");
				alertEvent.setHub(String.valueOf(hub.getHubId()) + " (" + hub.getConnParam() + ")");
				try {AlertProcessor.getInstance().processAlert(alertEvent);} catch (Exception ex) {} //don't care if exception happens here
			}
			//increase the delay, but only up to the DEFAULT_CONNECT_RETRY_INTERVAL!
			return ((delay < DEFAULT_CONNECT_RETRY_INTERVAL) ? (delay + CONNECT_RETRY_STEP) : DEFAULT_CONNECT_RETRY_INTERVAL);
		} else {
			if (hubConnection.getDownTime() >= ALERT_INTERVAL) {
				AtlasALOEInfrastructureAlertEvent alertEvent = new AtlasALOEInfrastructureAlertEvent(null);
				alertEvent.setMessage("Connection could not be established within " + ALERT_INTERVAL + " milliseconds.");
				alertEvent.setHub(String.valueOf(hub.getHubId()) + " (" + hub.getConnParam() + ")");
				try {AlertProcessor.getInstance().processAlert(alertEvent);} catch (Exception ex) {} //don't care if exception happens here
			}
			//never connected so far: always use the maximum retry interval
			return DEFAULT_CONNECT_RETRY_INTERVAL;
		}
	}

	//called by the adapter or by the thread itself
	public void release()
	{
		// Only sets the flag; run() notices it at its next check, so a thread blocked in a read or
		// a sleep goes on until that call returns.
		interrupted = true;
	}
	
	public boolean isInterrupted() {
		return interrupted;
	}

	/**
	 * The previous sequence number seen by checkMessageNumber; it starts at 0, so the first number
	 * expected is 1.
	 */
	private int lastMessageNumber = 0;
	
	/**
	 * Reads the event's extended data as a sequence number and prints a gap line when it is not
	 * the previous number plus one, e.g. 43 after 41. Null data is skipped.
	 */
	private void checkMessageNumber(AtlasTagLocationEvent tagLocationEvent) {
		String messageNumberStr = tagLocationEvent.getExtendedData();
		if (messageNumberStr != null) {
			try {
				int messageNumber = Integer.parseInt(messageNumberStr);
				if (messageNumber != (lastMessageNumber + 1)) {
					System.out.println("PERFORMANCE TEST: Hub " + hub.getIp() + "(" + hub.getHubId() + "): Message number gap (" +
							lastMessageNumber + " <--> " + messageNumber + ")");
				}
				lastMessageNumber = messageNumber;
			} catch (Exception ex) {} //ignore non-numeric message numbers
		}
	}
	
	/**
	 * Set by runPerformanceTest(), which the adapter calls when the RunPerformanceTest system
	 * property is true.
	 */
	private boolean runPerformanceTest = false;
	
	public void runPerformanceTest() {
		runPerformanceTest = true;
	}

    
}
