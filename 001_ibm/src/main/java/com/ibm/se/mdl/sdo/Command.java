/*
 * Command is an SDO data object holding a key, a value and an optional nested Response, each
 * stored as an element named by an ELEM constant through the SDOAbstractImpl accessors. Both
 * factories first make sure the command type is defined with the shared SDOHelper and then ask it
 * for an instance. The two-argument factory then fills in the key and value. getResponse(true) and
 * setResponse together create, attach or remove the nested response.
 */
package com.ibm.se.mdl.sdo;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.websphere.sdox.SDOTypeMetaData;

@SDOTypeMetaData(uri = "http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70", name = "Command")
public class Command extends SDOAbstractImpl 
{
	private static final long serialVersionUID = 1L;
    public static final String COPYRIGHT = 
   		"Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2010  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	protected static final String ROOT_ELEMENT_TYPE = "wse_commandType";
	
	protected static final String ELEM_KEY = "key";
	protected static final String ELEM_RESPONSE = "response";
	protected static final String ELEM_VALUE = "value";

    /**
     * Constructor to support SDO.
     */
	public Command(Object[] model) 
	{
		super(model);
	}


    /**
     * Create an instance of a the SDO type.
     * @return created Command object
     * @throws SensorEventException 
     */
	public static Command create() throws SensorEventException
	{
		SDOHelper sdoHelper = SDOHelper.singleton();
		if (!sdoHelper.isTypeLoaded(ROOT_ELEMENT_TYPE)) {
			sdoHelper.defineTypes(SDOHelper.singleton().getXSD(), "http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70", ROOT_ELEMENT_TYPE);
		}
		return (Command)SDOHelper.singleton().createDataObject(ROOT_ELEMENT_TYPE);
	}
	
    /**
     * Create an instance of a the SDO type with an name/value pair.
     * @return created Command object
     * @throws SensorEventException 
     * @param key
     * @param value
     */
	public static Command create(String key, Object value) throws SensorEventException
	{
		SDOHelper sdoHelper = SDOHelper.singleton();
		if (!sdoHelper.isTypeLoaded(ROOT_ELEMENT_TYPE)) {
			sdoHelper.defineTypes(SDOHelper.singleton().getXSD(), "http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70", ROOT_ELEMENT_TYPE);
		}
		// The cast assumes the helper builds a Command for this type; any other class would raise
		// ClassCastException here, before the key and value are set.
		Command command = (Command)SDOHelper.singleton().createDataObject(ROOT_ELEMENT_TYPE);
		command.setKey(key);
		command.setValue(value);
		return command;
	}
	

	public String getKey() throws SensorEventException
	{
		return this.getStringElementValue(ELEM_KEY);
	}


	public void setKey(String key) throws SensorEventException
	{
		this.setStringElementValue(ELEM_KEY, key);
	}


	public Response getResponse() throws SensorEventException
	{
		return (Response)this.getDataObject(ELEM_RESPONSE);
	}


	/**
	 * With createIfNull false this is just getResponse(). With true, a missing response is created
	 * and attached through setResponse, so later getResponse() calls see that same object.
	 */
	public Response getResponse(boolean createIfNull) throws SensorEventException
	{
		Response response = getResponse();
		if (response == null && createIfNull) {
			response = Response.create();
			setResponse(response);
		}
		return response;
	}

	
	public void setResponse(Response response) throws SensorEventException
	{
		// Passing null removes an existing response by deleting it rather than by writing null
		// into the element; if no response is present, nothing happens.
		if (response == null) {
			Response existingResponse = getResponse();
			if (existingResponse != null) {
				existingResponse.delete();
			}			
		}
		else {
			this.setDataObject(ELEM_RESPONSE, response);
		}
	}


	public Object getValue() throws SensorEventException
	{
		// A missing value element yields null; otherwise the stored object is returned as it is,
		// whatever its type.
		Element element = getElementValue(ELEM_VALUE);
		return (element != null ? element.value : null);
	}


	public void setValue(Object value) throws SensorEventException
	{
		setElementValue(ELEM_VALUE, value);
	}

}
