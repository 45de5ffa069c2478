package com.ibm.rfid.premises.adapter.commands;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

/**
 * This class is used as a repository of all incoming user commands through the
 * command prompt. When a user enters a command it is first queued up for
 * processing in this class
 */

public class UserCommands {
    static final String           cpr         = "Licensed Materials - Property of IBM\r\n\r\n"
                                                  + "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\n"
                                                  + "US Government Users Restricted Rights - Use, duplication or\r\n"
                                                  + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
                                                  + "IBM Corp.\r\n";

    // User commands to be used for processing them through this component
    public static final String  EXIT_CMD    = "exit";
    public static final String  START_CMD   = "start";
    public static final String  STOP_CMD    = "stop";
    /**
     * ERROR_CMD is a message prefix rather than a command, so it is not compared against user
     * input.
     */
    public static final String  ERROR_CMD   = "ERROR: ";

    // Internal command queue for keeping pending commands
    private static ArrayBlockingQueue<String> commandQueue = new ArrayBlockingQueue<String> (10, true);
                                                                   
	// Logger to be used by the component
	private static Logger logger = Logger.getLogger(UserCommands.class);
	
    /**
     * Add a user command into a repository. 
     * @param command User command string.
     */
    public static synchronized void addCommand(String command) {
        // The synchronized modifier adds no ordering beyond what the queue already gives, because
        // getCommand is not synchronized.
        commandQueue.add(command);
    }

    /**
     * Extract a command from a user command queue. 
     * The function will block if the queue is empty.  
     * @return The next pending user command, or 'exit' if the wait was interrupted.
     */
    public static String getCommand() {
    	String command = null;
    	
    	do {
	    	try {
                // Polling with a ten-second timeout and looping on null makes this wait until a
                // command arrives; an empty queue never returns null.
                command = commandQueue.poll(10, TimeUnit.SECONDS);
	    	} catch (InterruptedException irEx) {
	    		logger.warn("Command processing terminated due to interrupt!");
	    		// An interrupt is turned into an exit command so the caller shuts down. The
	    		// thread's interrupt flag is not restored.
	    		command = EXIT_CMD;
	    	}
    	} while (command == null);
		
		return command;
    }
       
    /**
     * Returns the number of commands pending to be executed by the adapter. 
     * @return Number of pending commands.
     */
    public static synchronized int getNumberOfPendingCommands() {
        return commandQueue.size();
    }    
}
