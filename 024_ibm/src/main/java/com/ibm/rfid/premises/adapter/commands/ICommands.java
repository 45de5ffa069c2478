package com.ibm.rfid.premises.adapter.commands;

import com.ibm.rfid.premises.adapter.exceptions.CommunicationException;
import com.ibm.rfid.premises.adapter.exceptions.InvalidInputException;
import com.ibm.rfid.premises.adapter.exceptions.LogonRejectedException;
import com.ibm.rfid.premises.adapter.exceptions.NotSupportedException;

import java.util.HashMap;

/**
 * The adapter should implement this interface and the CommandHandler to communicate with middleware
 */
public interface ICommands {
    /**
     * Call order for implementers and callers: logon comes before every other method and logoff
     * comes last. startProcessing and stopProcessing mark where commands begin and end.
     */
    static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n" + //$NON-NLS-1$
        "(C) Copyright Example Vendor Ltd. 2005, 2007 All Rights Reserved.\r\n\r\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights - Use, duplication or\r\n" + //$NON-NLS-1$
        "disclosure restricted by GSA ADP Schedule Contract with\r\n" + //$NON-NLS-1$
        "Example Vendor Ltd.\r\n"; //$NON-NLS-1$
    
    /**
     * Notification type codes for sendNotification; no other values are defined for
     * notificationType. As interface fields they are implicitly public, static and final
     * compile-time constants, so callers hold the numbers themselves and must be rebuilt if a
     * value changes.
     */
    int NOTIFICATION_TYPE_FLASH = 1;
    int NOTIFICATION_TYPE_SOUND = 2;
    int NOTIFICATION_TYPE_DISPLAY = 3;
    
	/** 
	 * Middleware must call this method before calling any of the other methods in this interface
	 * @param username	the user name
	 * @param password	the password
	 * @throws NotSupportedException
	 * @throws InvalidInputException
	 * @throws CommunicationException
	 * @throws LogonRejectedException
	 */
    public void logon(String username, String password) throws NotSupportedException, InvalidInputException, CommunicationException, LogonRejectedException;
    
    /**
     * Middleware must call this method before shutting down this interface
     * @throws NotSupportedException
     * @throws InvalidInputException
     * @throws CommunicationException
     */
    public void logoff() throws NotSupportedException, InvalidInputException, CommunicationException;
    
    /**
     * This method notifies the wireless infrastructure that commands are being sent to it
     * @throws NotSupportedException
     * @throws InvalidInputException
     * @throws CommunicationException
     */
    public void startProcessing() throws NotSupportedException, InvalidInputException, CommunicationException;
    
    /**
     * 
     * This method notifies the wireless infrastructure that no more commands are being sent to it
     * @throws NotSupportedException
     * @throws InvalidInputException
     * @throws CommunicationException
     */
    public void stopProcessing() throws NotSupportedException, InvalidInputException, CommunicationException;
    
    /**
     * This method informs the wireless infrastructure to alert the user / person interacting with the tag
     * @param deviceId		the unique id of the RTLS device that should provide the notification / alert to the user
     * @param notificationType	one of the types defined above (NOTIFICATION_TYPE_FLASH, NOTIFICATION_TYPE_SOUND, NOTIFICATION_TYPE_DISPLAY)
     * @param notification	message to be displayed / played
     * @throws NotSupportedException
     * @throws InvalidInputException
     * @throws CommunicationException
     */
    public void sendNotification(String deviceId, int notificationType, String notification) throws NotSupportedException, InvalidInputException, CommunicationException;
      
    /**
     * This method instructs the wireless infrastructure to set the appropriate blink rate on the given RTLS device
     * @param deviceId		the unique id of the RTLS device 
     * @param blinkRate		the new blink rate, 0 to turn blink off, n to set the new blink rate for the given device
     * @throws NotSupportedException
     * @throws InvalidInputException
     * @throws CommunicationException
     */
    public void setBlinkRate(String deviceId, float blinkRate) throws NotSupportedException, InvalidInputException, CommunicationException;
    
    /** 
     * This methods sends a command to the wireless infrastructure
     * @param targetController	the name of the RTLS controller / location to receive this command
     * @param targetDeviceId	the unique id of the RTLS device to receive the appropriate command 
     * @param commandName		the command name
     * @param parameters		name / value pairs of any optional command parameters, if command does not have any parameters pass null
     * @param reply				whether a reply is expected for this command
     * @throws NotSupportedException
     * @throws InvalidInputException
     * @throws CommunicationException
     */
    public boolean issueCommand(String targetController, String targetDeviceId, String commandName, HashMap parameters, boolean reply) throws NotSupportedException, InvalidInputException, CommunicationException;

    /** 
     * This methods sends a request to the wireless infrastructure
     * @param targetController	the name of the RTLS controller / location to receive this command
     * @param targetDeviceId	the unique id of the RTLS device to receive the appropriate command 
     * @param commandName		the command name
     * @param parameters		key/value pairs of any optional command parameters, if command does not have any parameters pass null
     * @return	requestID		this will be the id of the submitted command
     * @throws NotSupportedException
     * @throws InvalidInputException
     * @throws CommunicationException
     */
    public String issueRequest(String targetController, String targetDeviceId, String commandName, HashMap parameters) throws NotSupportedException, InvalidInputException, CommunicationException;

    /**
     * This method queries the status of the adapter and its wireless infrastructure.
     * An adapter that cannot tell its status keeps this default.
     * @return	the status of the adapter
     * @throws NotSupportedException
     * @throws InvalidInputException
     * @throws CommunicationException
     */
    public default String queryAdapterStatus() throws NotSupportedException, InvalidInputException, CommunicationException {
        throw new NotSupportedException();
    }
}
