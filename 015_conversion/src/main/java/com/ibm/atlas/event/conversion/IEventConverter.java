package com.ibm.atlas.event.conversion;

import com.ibm.atlas.event.AtlasEventList;
import com.ibm.atlas.exception.AtlasException;

import java.util.HashMap;
import java.util.List;

/**
 * Converts events of a provider from its internal format into Atlas format based events.
 *
 */
public interface IEventConverter {

	/**
	 * Interface fields are implicitly public static final, so this string is shared by all
	 * implementers.
	 */
	static final String cpr =
		"Licensed Materials - Property of Acme\r\n"
			+ "\r\n"
			+ "(C) Copyright Acme 2005, 2007 All Rights Reserved.\r\n"
			+ "\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Acme\r\n";

	/**
	 * Converts an event, given as message string, into Atlas events.
	 *
	 * @param providerEvent Provider event as object.
	 *
	 * @return Atlas-format event list (may be null).
	 */
    public AtlasEventList convert(Object providerEvent);

	/**
	 * Gets the parameters, which are currently used.
	 *
	 * @return Parameters as string.
	 */
	public String showParameters();

	/**
	 * Converts an event, given as XML string, into Atlas event.
	 *
	 * @param providerEvent Provider event as string.
	 *
	 * @return Atlas-format event list (may be null).
	 */
	public AtlasEventList convert(String providerEvent);

    /**
     * Stores the Identifier of the (Atlas) Controller, which is responsible for this converter.
     *
     * @param controllerId The Controller Identifier.
     */
    public void setControllerId(int controllerId);

	/**
	 * Sets the parameters for the conversion to be used.
	 *
	 * @param parameters Parameters as string.
	 *
	 * @throws AtlasException Parameters are invalid.
	 */
    public void setParameters(String parameters) throws AtlasException;

	/**
	 * Converts a command into an RTLS command.
	 *
     * @param controllerName The full qualified name of the controller
     * @param deviceID The device ID of the target object
     * @param tagID The ID of the RFID tag of the target object
     * @param commandName Name of the command
     * @param parameters Command parameter(s) (may be null)
     * @param reply Boolean, if true, a command response is expected
	 *
	 * @return RTLS commands; null if no command is to deliver.
	 *
	 * @throws AtlasException Conversion cannot be accomplished.
	 */
	public String[] convertCommand(
            String controllerName, String deviceID, String tagID, String commandName, HashMap parameters, boolean reply)
		throws AtlasException;

	/**
	 * Gets the initialisation commands for the Controller.
	 *
	 * @return Initialisation commands.
	 */
	public String[] getInitializationCommands();

	/**
	 * Gets the termination commands for the Controller.
	 *
	 * @return Termination commands.
	 */
	public String[] getTerminationCommands();

	/**
	 * Gets the message that tells the provider the connection is still alive.
	 *
	 * @return Heartbeat message; null if the converter has none.
	 */
	public Object getHeartbeatEvent();

	/**
	 * Converts an event, given as string, into sensor events.
	 *
	 * @param providerEvent Provider event as string.
	 *
	 * @return List of sensor events (may be null).
	 */
	public List convertToIBMSensorEvent(String providerEvent);

	/**
	 * Converts an event, given as object, into sensor events.
	 *
	 * @param providerEvent Provider event as object.
	 *
	 * @return List of sensor events (may be null).
	 */
	public List convertToIBMSensorEvent(Object providerEvent);
}
