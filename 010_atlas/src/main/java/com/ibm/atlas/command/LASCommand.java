package com.ibm.atlas.command;

import java.util.HashMap;

/**
 * Carries one command addressed by controller, device and tag, with its named parameters and a
 * flag saying whether a reply is expected.
 */
public class LASCommand {

	final static String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

	/**
	 * The name of the controller to which the command is to be sent.
	 */
	private String   controllerName = null;
	
	/** 
	 * the device id to which this command is to be sent
	 */
	private String   deviceID = null;

	/** 
	 * the tag id to which this command is to be sent
	 */
	private String   tagID = null;
	
	/** 
	 * The name of the command.
	 */
	private String   commandName = null;
	
	/**
	 * A map of parameters for the command.
	 */
	private HashMap parameters = null;
	

	/**
	 * Indicator of whether this command requires a reply to be sent after it is executed.
	 * The default is false.
	 */
	private boolean reply = false;


	public String getCommandName() 
	{
		return commandName;
	}

	public void setCommandName(String commandName) 
	{
		this.commandName = commandName;
	}

	public String getControllerName() 
	{
		return controllerName;
	}

	public void setControllerName(String controllerName) 
	{
		this.controllerName = controllerName;
	}

	public String getDeviceID() {
		return deviceID;
	}

	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

	public HashMap getParameters() 
	{
		
		return parameters;
	}

	/**
	 * Stores the given map itself, so later setParameter calls write into the caller's map.
	 */
	public void setParameters(HashMap parameters) 
	{
		
		this.parameters = parameters;
	}


	/**
	 * Returns null both when no parameter was ever set and when the name is absent, so callers
	 * cannot tell the two apart.
	 */
	public Object getParameter(String parmName)
	{
		if (parameters != null)
		{
			return parameters.get(parmName);
		}	
		else
		{
			return null;
		}
	}

	/**
	 * Creates the parameter map on first use; a repeated name replaces its earlier value.
	 */
	public void setParameter(String parmName, Object parmValue) {
	
		if (parameters == null)
		{
			parameters = new HashMap();
		}
		
		parameters.put(parmName, parmValue);

	}
	

	public boolean expectsReply() {
	
		return reply;
	}
	

	public void setReply(boolean reply) {
	
		this.reply = reply;
	}

	public String getTagID() {
		return tagID;
	}

	public void setTagID(String tagID) {
		this.tagID = tagID;
	}
}
