package com.ibm.rfid.premises.adapter.commands;

import com.ibm.rfid.premises.adapter.exceptions.CommunicationException;
import com.ibm.rfid.premises.adapter.exceptions.InvalidInputException;
import com.ibm.rfid.premises.adapter.exceptions.LogonRejectedException;
import com.ibm.rfid.premises.adapter.exceptions.NotSupportedException;
import com.ibm.rfid.premises.adapter.main.AdapterStatus;

import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * Simple command processor for remote adapter commands. Only start, stop and
 * status queries are handled; all other commands are rejected.
 */
public class SimpleSocketAdapterCommandProcessor implements ICommands {
    static final String cpr = "Licensed Materials - Property of IBM\r\n\r\n" +
    "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\n" +
    "US Government Users Restricted Rights - Use, duplication or\r\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
    "IBM Corp.\r\n";

    // Logger to be used by the component
	private Logger logger  = Logger.getLogger(this.getClass());
	

	/**
     * Asynchronously send a command to an RTLS Provider. Not supported by this processor.
	 * @param deviceID ID of the RTLS device to send the command to. It can be a regular expression. 
	 * @param tagID    Asset tag ID to send the command to. It can be a regular expression. 
	 * @param commandName Name of the predefined 'command' to be sent.
	 * @param parameters  HashMap object that contains needed parameters for the command.
	 * @param reply       True means a response has to be returned for this command.
	 */
	public boolean issueCommand(String deviceID, String tagID, String commandName, HashMap parameters, boolean reply) 
	throws NotSupportedException, InvalidInputException, CommunicationException 
	{
		// The parameters map is dereferenced for logging before the exception, so a null map
		// raises NullPointerException instead of NotSupportedException.
		logger.info("Server command got: issueCommand(" + deviceID + ", " + tagID + ", " + commandName + ", " + parameters.toString() + ", " + reply + ")");
		throw new NotSupportedException("Command not supported by this simple command processor!");
	}	
	
	/**
     * Synchronously send a request to an RTLS Provider. This version does NOT attempt to send the command.
	 * @param deviceID ID of the RTLS device to send the command to. It can be a regular expression. 
	 * @param tagID    Asset tag ID to send the command to. It can be a regular expression. 
	 * @param requestName Name of the predefined 'request' to be sent.
	 * @param parameters  HashMap object that contains needed parameters for the command.
     * @return The adapter status for a status query.
	 */
	public String issueRequest(String deviceID, String tagID, String requestName, HashMap parameters)
	throws NotSupportedException, InvalidInputException, CommunicationException 
	{
		logger.info("Server command got: issueRequest(" + deviceID + ", " + tagID + ", " + requestName + ", " + parameters.toString() + ")");
		String response = null;

        // The request name is matched without regard to case, so "QUERYSTATUS" is accepted; a null
        // name falls through to the exception.
        if ( "queryStatus".equalsIgnoreCase(requestName) ) {
            // The status value is fetched and returned to the caller.
            response = String.valueOf(AdapterStatus.getStatus());
        } else {
    		throw new NotSupportedException("Command not supported by this simple command processor!");        	
        }
        
        return response;
	}
	
	/**
	 * Logs off from an RTLS Provider. Not supported by this processor.
	 */
	public void logoff() throws NotSupportedException, InvalidInputException, CommunicationException {
   		logger.info("Server command got: logoff()");
   		throw new NotSupportedException("Command not supported by this simple command processor!");        	
	}
	
	/**
	 * Logs on to an RTLS Provider. Not supported by this processor.
	 */
	public void logon (String userID, String password) 
	throws NotSupportedException, InvalidInputException, CommunicationException, LogonRejectedException {
   		// The password is masked in the log line; only the user ID is written.
   		logger.info("Server command got: logon(" + userID + ", ****)");
   		throw new NotSupportedException("Command not supported by this simple command processor!");        	
	}
	
	
	/** Notify the operator by sending a text message to a monitor or a handheld display. Not supported by this processor.
	 * @param tagID RFID tag ID of the device to send the notification to. Must be for 'type' 'tagoperator' 
	 * @param notifyType Integer based 'notification type' 
	 * @param parameters Encoded string containing needed parameters.
	 */
	public void sendNotification(String tagID, int notifyType, String parameters)
	throws NotSupportedException, InvalidInputException, CommunicationException 
	{
		logger.info("Server command got: sendNotification(" + tagID + ", " + notifyType + ", " + parameters + ")");
		throw new NotSupportedException("Command not supported by this simple command processor!");        	
	}
		
	/** Sets blink rate for the specified tag. Not supported by this processor.
	 * @param tagID RFID tag ID of the device to set the blink rate for.
	 * @param blinkRate Blink rate value.
	 */
	public void setBlinkRate(String tagID, float blinkRate) 
	throws NotSupportedException, InvalidInputException, CommunicationException {
		logger.info("Server command got: setBlinkRate(" + tagID + ", " + blinkRate + ")");
		throw new NotSupportedException("Command not supported by this simple command processor!");        			
	}
	
	/** 
	 * Instruct the adapter to begin processing RFID tag reads that it received from the RTLS provider. 
	 */
	public void startProcessing() throws NotSupportedException, InvalidInputException, CommunicationException {
		logger.info("Server command got: 'start'");
		// The command is only queued, and this returns before it is acted on; the queue holds ten
		// entries, so a full queue makes addCommand throw IllegalStateException.
		UserCommands.addCommand(UserCommands.START_CMD);
	}

	/** 
	 * Instruct the adapter to ignore RFID tag reads that it received from the RTLS provider. 
	 */
	public void stopProcessing() throws NotSupportedException, InvalidInputException, CommunicationException {
		logger.info("Server command got: 'stop'");
		// The stop request goes through the same bounded queue as start, and requests are taken in
		// arrival order.
		UserCommands.addCommand(UserCommands.STOP_CMD);
	}	
	
}
