package com.ibm.rfid.premises.adapter.main;

import com.ibm.rfid.premises.adapter.commands.SocketAdapterCommandProcessor;
import com.ibm.rfid.premises.adapter.commands.UserCommands;
import com.ibm.rfid.premises.adapter.connector.SocketConnector;
import com.ibm.rfid.premises.adapter.core.PremisesLASAdapterFWContext;
import com.ibm.rfid.premises.adapter.exceptions.CommunicationException;
import com.ibm.rfid.premises.adapter.exceptions.UnrecoverableCommunicationException;
import com.ibm.rfid.premises.adapter.reports.IEvents;

import org.apache.log4j.Logger;

/**
 * Class responsible to process RFID events received from RFID devices and 
 * send it to WebSphere Premises Server.
 */
public class AdapterWorkThread extends Thread {

	final static String cpr = 
"Licensed Materials - Property of Example Vendor\r\n" + 
"\r\n" +
"(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n" +
"\r\n" + 
"US Government Users Restricted Rights - Use, duplication or\r\n" + 
"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
"Example Vendor\r\n";

    private boolean interrupted = false;
    private PremisesLASAdapterFWContext context = null;
    private IEvents eventInterface = null;
    private SocketConnector ourConnector = null;

    private Logger logger = Logger.getLogger(this.getClass());

    /**
     * Constructor. Creates the socket connector using the parameters provided 
     * in the context and registers the command processor.
     * Remind that in the constructor eventConverter object is also loaded.
     * In case of an invalid configuration, this method will throw an exception.
     * @throws Exception
     */
    public AdapterWorkThread(PremisesLASAdapterFWContext context) throws Exception {
        this.context = context;
		// The instance is used only for this null check; SocketConnector creates its own.
		eventInterface = this.context.newEventsInstance();
    	if (eventInterface == null) {
    		throw new Exception("Configuration error; serialization type is invalid for this interface.");
    	}
    			
    	ourConnector = new SocketConnector(this.context);

		// The converter may be null when provider events are configured.
		SocketAdapterCommandProcessor cp = new SocketAdapterCommandProcessor(ourConnector.getEventConverter(), ourConnector);
		// Registered on every start, so each new work thread's processor reaches the command
		// handler.
		context.getCommandHandler().register(cp);
    }
    
    /**
     * Processes events through the socket connector until the work thread is stopped.
     */
    public void run() {
    	try {
	    	// Loops until ThreadStopper is set by the main thread or by this thread on interrupt
	    	// or unrecoverable error.
	    	while (!ThreadStopper.isWorkThreadStopped()) {    		
	    		try {
	    			ourConnector.processEvent();	    			
	    		}
	    		catch (InterruptedException iEx)  {
	    			ThreadStopper.stopWorkThread();
	    		}
	    		catch (CommunicationException e) {
	    		}
	    		catch (UnrecoverableCommunicationException urcEx) {
	    			// The "ERROR: " prefix makes the main loop throw and exit with code 8.
	    			UserCommands.addCommand("ERROR: " + urcEx.getMessage());
	    			ThreadStopper.stopWorkThread();
	    		}
	    	}
	    }
	    catch (Exception ex) {
	    	ex.printStackTrace();
	    	UserCommands.addCommand("ERROR: " + ex.getMessage());
	    	logger.error(ex.getMessage());
	    }
    }

    /**
     * Returns <code>true</code> if this thread is interrupted; 
     * <code>false</code> otherwise.
     *
     * @return <code>true</code> if this thread is interrupted; 
     * <code>false</code> otherwise.
     */
   public boolean isInterrupted() {
       return interrupted;
   }

   /**
    * Marks this thread as interrupted.
    */
   public void release() {
       interrupted = true;
   }
}
