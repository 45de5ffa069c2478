package com.ibm.rfid.premises.adapter.main;

import com.ibm.rfid.premises.adapter.commands.SimpleSocketAdapterCommandProcessor;
import com.ibm.rfid.premises.adapter.commands.UserCommandThread;
import com.ibm.rfid.premises.adapter.commands.UserCommands;
import com.ibm.rfid.premises.adapter.core.PremisesLASAdapterFWContext;

import org.apache.log4j.Logger;

/**
 * RFID Premises RTLS adapter main class. It starts the User Command Thread and the 
 * Adapter Work Thread that read events from RFID devices and send them WebSphere Premises Server.
 * Once initialized the User Command Thread is waiting for user commands (start, stop, exit).
 */
public class LASConfigurableSocketAdapter {

	final static String cpr = 
"Licensed Materials - Property of Example Vendor\r\n" + 
"\r\n" +
"(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n" +
"\r\n" + 
"US Government Users Restricted Rights - Use, duplication or\r\n" + 
"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
"Example Vendor\r\n";

    private static UserCommandThread userCommandThread = null;
    private static AdapterWorkThread workThread = null;
    private static Logger logger = Logger.getLogger("com.ibm.rfid.premises.adapter.main.LASConfigurableSocketAdapter");


    /**
     * The main method of the Adapter. Creates the the User Command Thread, which is blocked till the 
     * user types a command on the command prompt.
     *
     * The user could type the following commands:
     *
     * start    Start Adapter
     * stop     Stop Adapter
     * exit     Stop Adapter and Exit
     * 
     * @param args
     */
    public static void main(String[] args) {
    	int rc = 0;
    	
		// Exit 1 for a missing configuration file, 0 for help.
		if (args.length == 0) {
			printUsage("Configuration file name missing.");
			System.exit(1);
		}
		
		if (args.length == 1 && (args[0].equals("?") || args[0].equalsIgnoreCase("help") || args[0].equalsIgnoreCase("h"))) {
			printUsage(null);
			System.exit(0);
		}

		try {
	    	PremisesLASAdapterFWContext context = new PremisesLASAdapterFWContext(args[0]);
	    	
	        ThreadStopper.reset();
	    	userCommandThread = new UserCommandThread();
	    	userCommandThread.start();	
			context.getCommandHandler().register(new SimpleSocketAdapterCommandProcessor()); // handles commands while the adapter is down   
			String cmd = null;
			boolean isCmdExpected;
	    	while (true) {
	    		
				isCmdExpected = false;
	 			cmd = UserCommands.getCommand();
	    		
				// A repeated start while a work thread runs only clears the stop flags.
				if ("start".equalsIgnoreCase(cmd)) {
	    			isCmdExpected = true;
	    			ThreadStopper.reset();
					if (workThread == null) {
						workThread = new AdapterWorkThread(context);
						workThread.start();
						AdapterStatus.start();
			    		if (logger.isDebugEnabled()) {
			    			logger.debug("Adapter work thread started.");	
			    		}
					}
	    		} 
	    		
				if ("stop".equalsIgnoreCase(cmd)) {
	    			isCmdExpected = true;
					if (workThread != null) {
		    			ThreadStopper.stopWorkThread();
		    			// Waits for the work thread to finish its current processEvent, which may
		    			// be sleeping for the reconnect delay.
		    			workThread.join();
		    			workThread = null;
						AdapterStatus.stop();
			    		if (logger.isDebugEnabled()) {
			    			logger.debug("Adapter work thread stopped.");	
			    		}
					}
					// Reregistered so commands are still handled while the adapter is down.
					context.getCommandHandler().register(new SimpleSocketAdapterCommandProcessor()); // handles commands while the adapter is down   		    			
	    		} 

				// Any prefix of "exit" with at least two characters matches, so "ex" and "exi" also
				// exit; a null cmd would throw here.
				if ("exit".equalsIgnoreCase(cmd)||(cmd.length() > 1 && "exit".startsWith(cmd.toLowerCase()))) {
	    			isCmdExpected = true;
	    			break;
	    		} 

				// Error text queued by the work thread ends the loop through the catch below with
				// code 8.
				if(cmd!= null && cmd.startsWith("ERROR: ")) {
					throw new Exception(cmd);
				}
				
				if (!isCmdExpected) {
					logger.warn("Invalid command '" + cmd + "' received; the command is ignored.");
					System.out.println("Invalid command '" + cmd + "' received; the command is ignored.");
				}
	    	}
	    	
	    	// stop all threads
	    	isCmdExpected = true;
	    	// Stops both threads before joining the work thread, so the process exits only after
	    	// it ends.
	    	ThreadStopper.stopAll();
			if (workThread != null) {
    			workThread.join();
	    	}	    	
	    }
		catch (Exception ex) {	
			rc = 8;
			ex.printStackTrace();
			printUsage(ex.getMessage());			
        }
        
        System.exit(rc);
    }

	private static void printUsage(String errMsg) {
		if (errMsg != null) {
			System.out.println("ERROR: " + errMsg);
		}
		System.out.println("Usage: LASConfigurableSocketAdapter <configuration file name>");
	}			
}
