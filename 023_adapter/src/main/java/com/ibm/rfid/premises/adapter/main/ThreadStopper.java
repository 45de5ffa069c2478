/*
 * Static stop flags shared by the main, work and command threads. The main thread calls reset
 * before starting work, stopWorkThread on "stop" and stopAll on exit. The work thread checks
 * isWorkThreadStopped before each processEvent call, so a stop takes effect only after the current
 * call returns.
 */
package com.ibm.rfid.premises.adapter.main;

/**
 * This class is used to check if the service threads have been stopped or not.
 *
 */
public class ThreadStopper {

	final static String cpr = 
"Licensed Materials - Property of Example Vendor\r\n" + 
"\r\n" +
"(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n" +
"\r\n" + 
"US Government Users Restricted Rights - Use, duplication or\r\n" + 
"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
"Example Vendor\r\n";

	private static boolean stopWorkThread 		= false;
    private static boolean stopCommandThread 		= false;

    public static void stopWorkThread () {
    	stopWorkThread = true;
    }

    public static void stopCommandThread () {
    	stopCommandThread = true;
    }

    public static boolean isWorkThreadStopped () {
    	return stopWorkThread;
    }

    public static boolean isCommandThreadStopped () {
    	return stopCommandThread;
    }

    
    
    /**
     * Clears both flags; main calls this before each start so a prior stop does not end the new
     * work thread at once.
     */
    public static void reset() {
    	stopWorkThread 	= false;
    	stopCommandThread 	= false;
    }
       
    public static void stopAll() {
    	stopWorkThread 	= true;
    	stopCommandThread 	= true;
    }
}
