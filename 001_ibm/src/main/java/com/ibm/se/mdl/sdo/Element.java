/*
 * Element is a plain serializable holder for one XML element: its namespace, prefix, local name,
 * data type and value, all kept in public mutable fields. The constructors either default the
 * namespace to the wse70 URI with the prefix "wse" or take both explicitly. They either take the
 * data type as given or ask SDOHelper.getObjectType to derive it from the value. Command.getValue
 * reads the value field back out of an Element returned by getElementValue.
 */
package com.ibm.se.mdl.sdo;

import com.ibm.se.cmn.utils.exception.SensorEventException;

import java.io.Serializable;

public class Element implements Serializable
{
	private static final long serialVersionUID = 1L;
    public static final String COPYRIGHT = 
   		"Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2010  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	public String nameSpace;
	public String prefix;
	public String name;
	public String dataType;
	public Object value;
	
	
	/**
	 * Leaves every field null, so the caller must assign them directly.
	 */
	public Element () throws SensorEventException {
	}

	
    /**
     * Element in the wse namespace; the data type is derived from the value.
     */
	public Element (String name, Object value) throws SensorEventException {
		this.nameSpace = "http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70";
		this.prefix = "wse";
		this.name = name;
		// The data type is derived by the shared helper from the value passed here. Reassigning
		// the value field later does not update dataType.
		this.dataType = SDOHelper.singleton().getObjectType(value);
		this.value = value;
	}
	
    /**
     * Element in the wse namespace with an explicit data type.
     */
	public Element (String name, String dataType, Object value) throws SensorEventException {
		this.nameSpace = "http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70";
		this.prefix = "wse";
		this.name = name;
		this.dataType = dataType;
		this.value = value;
	}
	
    /**
     * Element in the given namespace; the data type is derived from the value.
     */
	public Element (String nameSpace, String prefix, String name, Object value) throws SensorEventException {
		this.nameSpace = nameSpace;
		this.prefix = prefix;
		this.name = name;
		this.dataType = SDOHelper.singleton().getObjectType(value);
		this.value = value;
	}
	
    /**
     * Element in the given namespace with an explicit data type.
     */
	public Element (String nameSpace, String prefix, String name, String dataType, Object value) throws SensorEventException {
		this.nameSpace = nameSpace;
		this.prefix = prefix;
		this.name = name;
		this.dataType = dataType;
		this.value = value;
	}
	
	/**
	 * Fields are joined in a fixed order with "; " between them and no trailing separator, for
	 * example "nameSpace = ns; prefix = wse; name = x; dataType = t; value = 5". A null field
	 * prints as "null".
	 */
	public String toString() 
	{
		StringBuilder buf = new StringBuilder();
		buf.append("nameSpace = ");
		buf.append(nameSpace);
		buf.append("; ");
		buf.append("prefix = ");
		buf.append(prefix);
		buf.append("; ");
		buf.append("name = ");
		buf.append(name);
		buf.append("; ");
		buf.append("dataType = ");
		buf.append(dataType);
		buf.append("; ");
		buf.append("value = ");
		buf.append(value);
		return buf.toString();
	}
}
