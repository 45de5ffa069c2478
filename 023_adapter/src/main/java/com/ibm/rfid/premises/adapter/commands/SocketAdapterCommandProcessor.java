package com.ibm.rfid.premises.adapter.commands;

import com.ibm.atlas.event.conversion.IEventConverter;
import com.ibm.rfid.premises.adapter.connector.SocketConnector;
import com.ibm.rfid.premises.adapter.exceptions.CommunicationException;
import com.ibm.rfid.premises.adapter.exceptions.InvalidInputException;
import com.ibm.rfid.premises.adapter.exceptions.LogonRejectedException;
import com.ibm.rfid.premises.adapter.exceptions.NotSupportedException;
import com.ibm.rfid.premises.adapter.main.AdapterStatus;

import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * Socket-based command processor that is used for processing both local or remote adapter commands. 
 *
 */
public class SocketAdapterCommandProcessor implements ICommands {
    static final String cpr = "Licensed Materials - Property of IBM\r\n\r\n" +
    "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\n" +
    "US Government Users Restricted Rights - Use, duplication or\r\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
    "IBM Corp.\r\n";

    // Logger to be used by the component
	private Logger  logger = Logger.getLogger(this.getClass());

	// Event convertor to be used for command processing. 
	private IEventConverter eventConverter = null;
	
	// Connector to be used for sending commands to the RFID asset device(s)
	private SocketConnector connector = null;


    /**
     * Constructor used for creating a 'null' adapter command processor that cannot really issue commands
     * to the physical RFID asset device(s) but can respond to adapter specific commands like status query.
     */
	public SocketAdapterCommandProcessor() {
		// With both fields null, every command forwarded through convertAndForwardCommand fails,
		// while status, start and stop still work.
		this.eventConverter= null;
		this.connector     = null;
    }

    /**
     * Constructor used for creating an adapter command processor that can send commands to the 
     * physical RFID asset device(s) over the connected socket.
     * @param eventConverter Pointer to a convertor for converting command objects to line events
     * @param connector Pointer to a socket based connector to physical RFID asset device(s)
     */
	public SocketAdapterCommandProcessor(IEventConverter eventConverter, SocketConnector connector) {
		this.eventConverter = eventConverter;
		this.connector      = connector;
    }

    /**
     * Asynchronously send a command to an RTLS Provider. This version attempts to send the command.
	 * @param deviceID ID of the RTLS device to send the command to. It can be a regular expression. 
	 * @param tagID    Asset tag ID to send the command to. It can be a regular expression. 
	 * @param commandName Name of the predefined 'command' to be sent.
	 * @param parameters  HashMap object that contains needed parameters for the command.
	 * @param reply       True means a response has to be returned for this command.
	 */
	public boolean issueCommand(String deviceID, String tagID, String commandName, HashMap parameters, boolean reply) 
	throws NotSupportedException, InvalidInputException, CommunicationException 
	{
		// A null parameters map fails here with NullPointerException before any forwarding is
		// attempted.
		logger.info("Server command got: issueCommand(" + deviceID + ", " + tagID + ", " + commandName + ", " + parameters.toString() + ", " + reply + ")");
		
		convertAndForwardCommand(deviceID, tagID, commandName, parameters, reply); 
		
		// True only means the lines were handed to the connector; it does not report any reply
		// from the device.
		return true;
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

        // Status is answered locally even when a converter and connector exist; every other
        // request name is rejected without contacting the device.
        if ( "queryStatus".equalsIgnoreCase(requestName) ) {
            response = String.valueOf(AdapterStatus.getStatus());
        } else {
    		throw new NotSupportedException("Command not supported by this simple command processor!");        	
        }
        
        return response;
	}
	
	/**
	 * Logs off from an RTLS Provider.
	 */
	public void logoff() throws NotSupportedException, InvalidInputException, CommunicationException {
   		logger.info("Server command got: logoff()");
   		// An empty map is passed rather than null, so the converter always receives a map.
   		convertAndForwardCommand(null, null, "logoff", new HashMap(), false); 
	}


	/**
	 * Logs on to an RTLS Provider.
	 */
	public void logon (String userID, String password) 
	throws NotSupportedException, InvalidInputException, CommunicationException, LogonRejectedException {
   		logger.info("Server command got: logon(" + userID + ", ****)");
   		HashMap paramMap = new HashMap();
   		paramMap.put("userID",  userID);
   		// The password goes into the parameter map unmasked, unlike the log line above.
   		paramMap.put("password", password);
		convertAndForwardCommand(null, null, "logon", paramMap, false); 
	}
	
	
	/** Notify the operator by sending a text message to a monitor or a handheld display
	 * @param tagID RFID tag ID of the device to send the notification to. Must be for 'type' 'tagoperator' 
	 * @param notifyType Integer based 'notification type' 
	 * @param parameters Encoded string containing needed parameters.
	 */
	public void sendNotification(String tagID, int notifyType, String parameters)
	throws NotSupportedException, InvalidInputException, CommunicationException 
	{
		logger.info("Server command got: sendNotification(" + tagID + ", " + notifyType + ", " + parameters + ")");
   		HashMap paramMap = new HashMap();
   		// The int is autoboxed to Integer in the raw map; the converter sees an Integer, not a
   		// String.
   		paramMap.put("notifyType", notifyType);
   		paramMap.put("text",        parameters);
		convertAndForwardCommand(null, tagID, "sendNotification", paramMap, false); 
	}
		
	/** Sets blink rate for the specified tag.
	 * @param tagID RFID tag ID of the device to set the blink rate for.
	 * @param blinkRate Blink rate value.
	 */
	public void setBlinkRate(String tagID, float blinkRate) 
	throws NotSupportedException, InvalidInputException, CommunicationException {
		logger.info("Server command got: setBlinkRate(" + tagID + ", " + blinkRate + ")");
   		HashMap paramMap = new HashMap();
   		// The float is autoboxed to Float in the raw map.
   		paramMap.put("blinkRate", blinkRate);
		convertAndForwardCommand(null, tagID, "setBlinkRate", paramMap, false); 	
	}
	
	/** 
	 * Instruct the adapter to begin processing RFID tag reads that it received from the RTLS provider. 
	 */
	public void startProcessing() throws NotSupportedException, InvalidInputException, CommunicationException {
		logger.info("Server command got: 'start'");
		UserCommands.addCommand(UserCommands.START_CMD);
	}

	/** 
	 * Instruct the adapter to ignore RFID tag reads that it received from the RTLS provider. 
	 */
	public void stopProcessing() throws NotSupportedException, InvalidInputException, CommunicationException {
		logger.info("Server command got: 'stop'");	
		UserCommands.addCommand(UserCommands.STOP_CMD);
	}	
		
	
	/**
	 * Converts a named command into device lines and sends them. The converter is checked before
	 * the connector, so a processor with neither reports NotSupportedException rather than
	 * CommunicationException.
	 */
	private void convertAndForwardCommand(String deviceID, String tagID, String commandName, HashMap parameters, boolean reply)
	throws NotSupportedException, InvalidInputException, CommunicationException
	{
		String[] cmds = null;
                
		// Convert the command into RFID device lines
   		if (eventConverter == null) {
   			throw new NotSupportedException("No command support for this RTLS Provider. No event converter has been specified!");
   		}
		if (connector == null) {
			throw new CommunicationException("No connection with RTLS Provider!");
		} 
   		try {
   			// The literal "N/A" is passed as the first converter argument for every command.
   			cmds = eventConverter.convertCommand("N/A", deviceID, tagID, commandName, parameters, reply);
   		} catch (Exception ex) {
   			// Any converter failure, including runtime exceptions, becomes NotSupportedException
   			// carrying only the message; the original cause is not attached.
   			throw new NotSupportedException(ex.getMessage());
   		}
   		
        // Send the device lines to the physical device
        try {
            connector.sendCommands(cmds, reply); 
        } catch (Exception ex) {
        	// Any send failure becomes CommunicationException carrying only the message.
        	throw new CommunicationException(ex.getMessage());
        }
	}
	
	
}
