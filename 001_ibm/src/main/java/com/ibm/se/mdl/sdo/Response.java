/*
 * Response is an SDO data object with no properties of its own; Command reads it, creates it on
 * demand and deletes it through its response element. create() defines the response type with the
 * shared SDOHelper on first use and then returns a new instance built by the helper.
 */
package com.ibm.se.mdl.sdo;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.websphere.sdox.SDOTypeMetaData;

@SDOTypeMetaData(uri = "http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70", name = "Response")
public class Response extends SDOAbstractImpl 
{
	private static final long serialVersionUID = 1L;
    public static final String COPYRIGHT = 
   		"Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2010  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	protected static final String ROOT_ELEMENT_TYPE = "wse_responseType";

    /**
     * Constructor to support SDO.
     */
	public Response(Object[] model) 
	{
		super(model);
	}


    /**
     * Create an instance of a the SDO type.
     * @return created Response object
     * @throws SensorEventException 
     */
	public static Response create() throws SensorEventException
	{
		SDOHelper sdoHelper = SDOHelper.singleton();
		if (!sdoHelper.isTypeLoaded(ROOT_ELEMENT_TYPE)) {
			sdoHelper.defineTypes(SDOHelper.singleton().getXSD(), "http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70", ROOT_ELEMENT_TYPE);
		}
		// The cast expects the helper to build a Response for this root type; any other class
		// raises ClassCastException.
		return (Response)SDOHelper.singleton().createDataObject(ROOT_ELEMENT_TYPE);
	}

}
