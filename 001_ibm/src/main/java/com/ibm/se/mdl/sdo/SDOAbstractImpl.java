/*
 * Wraps a Service Data Object so callers can read and write text attributes, typed child elements
 * and a repeating list of namespaced "field" entries through plain Java values. Text goes through
 * XmlUtility.encode on write and XmlUtility.decode on read. Each typed element child stores its
 * kind in a "type" property and its data in a "value" property, and getElementValue uses "type" to
 * pick the matching typed getter. Field entries live in the list returned by getList("field").
 * setField finds an entry by namespace, prefix and name, while getField and deleteField match on
 * namespace and name only. Almost every public method traces entry and exit and turns any failure
 * into an SDOException.
 */
package com.ibm.se.mdl.sdo;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.cmn.utils.logger.SDOLogger;
import com.ibm.se.cmn.utils.logger.WseLogger;
import com.ibm.se.cmn.utils.xml.XmlUtility;
import com.ibm.websphere.sdox.DataObjectStaticBase;

import commonj.sdo.DataObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Abstract base for the generated SDO types. Subclasses get these accessors on top of the static
 * data object base, and instances are Serializable.
 */
public abstract class SDOAbstractImpl extends DataObjectStaticBase implements Serializable {

	// Versioning control for serialized objects
	private static final long serialVersionUID = 1L;

	/**
     * Copyright string
     */
    public static final String COPYRIGHT = 
    	"Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2010  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    	
	/**
	 * Passes the context array straight to the data object base constructor; this class adds no
	 * state of its own.
	 */
	protected SDOAbstractImpl(Object[] context) {
		super(context);
	}
	
	/**
	 * Reads a simple string property named name from this object and returns it decoded. A null
	 * name or a property with no value gives null rather than an exception.
	 */
	public String getAttributeValue(String name) throws SensorEventException {
		String methodName = "getAttributeValue";
		WseLogger logger = SDOLogger.singleton();
		try {
    		// TRACE ENTRY //
    		if(logger.isTraceEnabled()) {
    			logger.traceEntry(this, methodName);
    		}
    		// TRACE THE PARAMETERS //
    		if(logger.isFinestTraceEnabled()) {
    			logger.trace(this, methodName, "name = " + name);
    		}
    		// METHOD CODE //
    		if(name == null) {
    			return null;
    		}
    		// A missing (null) property is returned as null without decoding.
    		String rawValue = getString(name);
    		// Decode only when the property is present, because decoding a missing value would
    		// fail or give a wrong result.
    		String result = (rawValue == null) ? null : XmlUtility.decode(rawValue);
    		// TRACE THE RESULT //
    		if(logger.isFinestTraceEnabled()) {
    			logger.trace(this, methodName, "result = " + result);
    		}
    		// RETURN //
    		return result;
    	} catch (Throwable t) {
    		// The wrapper keeps the original stack trace, so the logged and thrown SDOException
    		// points at the line that failed and not at this catch block. The same pattern is used
    		// by every wrapping catch in the class.
    		StackTraceElement[] ste = t.getStackTrace();
    		SDOException exc = new SDOException(t);
    		exc.setStackTrace(ste);
    		if(logger.isTraceEnabled()) {
    			logger.exception(this, methodName, exc);
    		}
    		throw exc;
    	} finally {
    		// TRACE EXIT //
    		if(logger.isTraceEnabled()) {
    			logger.traceExit(this, methodName);
    		}
    	}
	}

	/**
	 * Stores value under the string property name in encoded form, matching the decode done in
	 * getAttributeValue. A null value removes the property instead of storing null.
	 */
	public void setAttributeValue(String name, String value) throws SensorEventException {
		String methodName = "setAttributeValue";
		WseLogger logger = SDOLogger.singleton();
		try {
    		// TRACE ENTRY //
    		if(logger.isTraceEnabled()) {
    			logger.traceEntry(this, methodName);
    		}
    		// TRACE THE PARAMETERS //
    		if(logger.isFinestTraceEnabled()) {
    			logger.trace(this, methodName, "name = " + name);
    			logger.trace(this, methodName, "value = " + value);
    		}
    		// METHOD CODE //
    		if(value == null) {
    			removeAttribute(name);
    		} else {
    			setString(name, XmlUtility.encode(value));
    		}
    	} catch (Throwable t) {
    		StackTraceElement[] ste = t.getStackTrace();
    		SDOException exc = new SDOException(t);
    		exc.setStackTrace(ste);
    		if(logger.isTraceEnabled()) {
    			logger.exception(this, methodName, exc);
    		}
    		throw exc;
    	} finally {
    		// TRACE EXIT //
    		if(logger.isTraceEnabled()) {
    			logger.traceExit(this, methodName);
    		}
    	}
		
	}

	/**
	 * Returns the child element named name as an Element holding a Java value that matches its
	 * stored "type". The typed getter it calls looks the child up a second time. It returns null
	 * when name is null, the child is absent, or the child has no "type".
	 */
	public Element getElementValue(String name) throws SensorEventException {
		String methodName = "getElementValue";
		WseLogger logger = SDOLogger.singleton();
		try {
    		// TRACE ENTRY //
    		if(logger.isTraceEnabled()) {
    			logger.traceEntry(this, methodName);
    		}
    		// TRACE THE PARAMETERS //
    		if(logger.isFinestTraceEnabled()) {
    			logger.trace(this, methodName, "name = " + name);
    		}
    		// METHOD CODE //
    		if(name == null) {
    			return null;
    		}
    		DataObject dataObject = null;
    		// A NumberFormatException from the lookup is treated the same as a missing child, so
    		// the method returns null instead of failing.
    		try {
    			dataObject = getDataObject(name);
    		} catch(NumberFormatException e) {
    			dataObject = null;
    		}
    		if(dataObject == null) {
        		if(logger.isFinestTraceEnabled()) {
        			logger.trace(this, methodName, "null dataObject");
        		}
    			return null;
    		}
    		// Without a type there is no way to choose a getter, so a child with no "type" reads
    		// as absent.
    		String attrType = dataObject.getString("type");
    		if(attrType == null) {
    			return null;
    		}
    		// For example, a child whose "type" is "Integer" is returned as Element(name, Integer)
    		// through getIntegerElementValue. Any unrecognised type, such as "Long", falls through
    		// to the string getter.
    		if(attrType.equals("String")) {
    			return new Element(name, getStringElementValue(name));
    		} else if(attrType.equals("Boolean")) {
    			return new Element(name, getBooleanElementValue(name));
    		} else if(attrType.equals("DateTime")) {
    			return new Element(name, getDateTimeElementValue(name));
    		} else if(attrType.equals("Integer")) {
    			return new Element(name, getIntegerElementValue(name));
    		} else if(attrType.equals("Real")) {
    			return new Element(name, getRealElementValue(name));
    		} else {
        		// Default to string
    			return new Element(name, getStringElementValue(name));
    		}
    	} catch (Throwable t) {
    		StackTraceElement[] ste = t.getStackTrace();
    		SDOException exc = new SDOException(t);
    		exc.setStackTrace(ste);
    		if(logger.isTraceEnabled()) {
    			logger.exception(this, methodName, exc);
    		}
    		throw exc;
    	} finally {
    		// TRACE EXIT //
    		if(logger.isTraceEnabled()) {
    			logger.traceExit(this, methodName);
    		}
    	}
		
	}

	/**
	 * Writes value into the child element name and picks the stored "type" from the value's Java
	 * class. Unlike the typed setters, every value is stored as encoded text taken from
	 * String.valueOf.
	 */
	public void setElementValue(String name, Object value) throws SensorEventException {
		String methodName = "setElementValue";
		WseLogger logger = SDOLogger.singleton();
		try {
    		// TRACE ENTRY //
    		if(logger.isTraceEnabled()) {
    			logger.traceEntry(this, methodName);
    		}
    		// TRACE THE PARAMETERS //
    		if(logger.isFinestTraceEnabled()) {
    			logger.trace(this, methodName, "name = " + name);
    			logger.trace(this, methodName, "value = " + value);
    		}
    		// METHOD CODE //
    		DataObject dataObject = null;
    		try {
    			dataObject = getDataObject(name);
    		} catch(NumberFormatException e) {
    			dataObject = null;
    		}
    		String attrType = null;
    		// Mapping: String to "String", Boolean to "Boolean", Date to "DateTime", Integer to
    		// "Integer", Float to "Real". Any other class is stored as "String". For example, Long
    		// 5 gets type "String" with value "5", and Double 1.5 gets type "String" with value
    		// "1.5".
    		if(value instanceof String) {
    			attrType = "String";
    		} else if(value instanceof Boolean) {
    			attrType = "Boolean";
    		} else if(value instanceof Date) {
    			attrType = "DateTime";
    		} else if(value instanceof Integer) {
    			attrType = "Integer";
    		} else if(value instanceof Float) {
    			attrType = "Real";    			
    		} else {
    			// Default to string
    			attrType = "String";
    		}
    		// There are four cases. A missing child with a value is created. An existing child
    		// with a null value is deleted. An existing child with a value is overwritten. A
    		// missing child with a null value is left untouched.
    		if(dataObject == null && value != null) {
    			dataObject = this.createDataObject(name, 
    					"http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70",
    					"wse_element"); 
    			dataObject.setString("type", attrType);
    			dataObject.setString("value", XmlUtility.encode(String.valueOf(value)));
    		} else if(dataObject != null && value == null) {
    			// Deleting detaches the child from this object, so later getters find no child and
    			// return null.
    			dataObject.delete();
    		} else if(dataObject != null && value != null) {
    			dataObject.setString("type", attrType);
    			dataObject.setString("value", XmlUtility.encode(String.valueOf(value)));
    		}
    	} catch (Throwable t) {
    		StackTraceElement[] ste = t.getStackTrace();
    		SDOException exc = new SDOException(t);
    		exc.setStackTrace(ste);
    		if(logger.isTraceEnabled()) {
    			logger.exception(this, methodName, exc);
    		}
    		throw exc;
    	} finally {
    		// TRACE EXIT //
    		if(logger.isTraceEnabled()) {
    			logger.traceExit(this, methodName);
    		}
    	}
	}

	/**
	 * Returns the "value" of child element name as a Boolean, or null when the child is missing or
	 * the lookup throws NumberFormatException.
	 */
	public Boolean getBooleanElementValue(String name) throws SensorEventException {
		String methodName = "getBooleanElementValue";
		WseLogger logger = SDOLogger.singleton();
		try {
    		// TRACE ENTRY //
    		if(logger.isTraceEnabled()) {
    			logger.traceEntry(this, methodName);
    		}
    		// TRACE THE PARAMETERS //
    		if(logger.isFinestTraceEnabled()) {
    			logger.trace(this, methodName, "name = " + name);
    		}
    		// METHOD CODE //
    		DataObject dataObject = null;
    		try {
    			dataObject = getDataObject(name);
    		} catch(NumberFormatException e) {
    			dataObject = null;
    		}
    		if(dataObject == null) {
        		if(logger.isFinestTraceEnabled()) {
        			logger.trace(this, methodName, "null dataObject");
        		}
    			return null;
    		}
    		// The value is read through the primitive getter and boxed, so once the child exists
    		// the result is never null.
    		boolean b = dataObject.getBoolean("value");
    		Boolean result = b;
    		// TRACE THE RESULT //
    		if(logger.isFinestTraceEnabled()) {
    			logger.trace(this, methodName, "result = " + result);
    		}
    		// RETURN //
    		return result;
    	} catch (Throwable t) {
    		StackTraceElement[] ste = t.getStackTrace();
    		SDOException exc = new SDOException(t);
    		exc.setStackTrace(ste);
    		if(logger.isTraceEnabled()) {
    			logger.exception(this, methodName, exc);
    		}
    		throw exc;
    	} finally {
    		// TRACE EXIT //
    		if(logger.isTraceEnabled()) {
    			logger.traceExit(this, methodName);
    		}
    	}
		
	}

	/**
	 * Stores a Boolean under child element name with type "Boolean". A null value deletes an
	 * existing child, and a null value for a missing child does nothing.
	 */
	public void setBooleanElementValue(String name, Boolean value) throws SensorEventException {
		String methodName = "setBooleanElementValue";
		WseLogger logger = SDOLogger.singleton();
		try {
    		// TRACE ENTRY //
    		if(logger.isTraceEnabled()) {
    			logger.traceEntry(this, methodName);
    		}
    		// TRACE THE PARAMETERS //
    		if(logger.isFinestTraceEnabled()) {
    			logger.trace(this, methodName, "name = " + name);
    			logger.trace(this, methodName, "value = " + value);
    		}
    		// METHOD CODE //
    		DataObject dataObject = null;
    		try {
    			dataObject = getDataObject(name);
    		} catch(NumberFormatException e) {
    			dataObject = null;
    		}
    		// The value is written with setBoolean, as a boolean rather than as encoded text. It
    		// is read back with getBoolean in getBooleanElementValue.
    		if(dataObject == null && value != null) {    			
    			dataObject = this.createDataObject(name, 
    					"http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70",
    					"wse_boolean_element"); 
    			dataObject.setString("type", "Boolean");
    			dataObject.setBoolean("value", value);
    		} else if(dataObject != null && value == null) {
    			dataObject.delete();
    		} else if(dataObject != null && value != null) {
    			dataObject.setString("type", "Boolean");
    			dataObject.setBoolean("value", value);
    		}
    	} catch (Throwable t) {
    		StackTraceElement[] ste = t.getStackTrace();
    		SDOException exc = new SDOException(t);
    		exc.setStackTrace(ste);
    		if(logger.isTraceEnabled()) {
    			logger.exception(this, methodName, exc);
    		}
    		throw exc;
    	} finally {
    		// TRACE EXIT //
    		if(logger.isTraceEnabled()) {
    			logger.traceExit(this, methodName);
    		}
    	}
	}

	/**
	 * Returns the "value" of child element name as a Date, or null when the child is missing or
	 * the lookup throws NumberFormatException.
	 */
	public Date getDateTimeElementValue(String name) throws SensorEventException {
		String methodName = "getDateTimeElementValue";
		WseLogger logger = SDOLogger.singleton();
		try {
    		// TRACE ENTRY //
    		if(logger.isTraceEnabled()) {
    			logger.traceEntry(this, methodName);
    		}
    		// TRACE THE PARAMETERS //
    		if(logger.isFinestTraceEnabled()) {
    			logger.trace(this, methodName, "name = " + name);
    		}
    		// METHOD CODE //
    		DataObject dataObject = null;
    		try {
    			dataObject = getDataObject(name);
    		} catch(NumberFormatException e) {
    			dataObject = null;
    		}
    		if(dataObject == null) {
        		if(logger.isFinestTraceEnabled()) {
        			logger.trace(this, methodName, "null dataObject");
        		}
    			return null;
    		}
    		// The value is written as a formatted string by setDateTimeElementValue, and getDate
    		// here converts it back to a Date.
    		Date result = dataObject.getDate("value");
    		// TRACE THE RESULT //
    		if(logger.isFinestTraceEnabled()) {
    			logger.trace(this, methodName, "result = " + result);
    		}
    		// RETURN //
    		return result;
    	} catch (Throwable t) {
    		StackTraceElement[] ste = t.getStackTrace();
    		SDOException exc = new SDOException(t);
    		exc.setStackTrace(ste);
    		if(logger.isTraceEnabled()) {
    			logger.exception(this, methodName, exc);
    		}
    		throw exc;
    	} finally {
    		// TRACE EXIT //
    		if(logger.isTraceEnabled()) {
    			logger.traceExit(this, methodName);
    		}
    	}
		
	}

	/**
	 * Stores a Date under child element name with type "DateTime". A null value deletes an
	 * existing child.
	 */
	public void setDateTimeElementValue(String name, Date value) throws SensorEventException {
		String methodName = "setDateTimeElementValue";
		WseLogger logger = SDOLogger.singleton();
		try {
    		// TRACE ENTRY //
    		if(logger.isTraceEnabled()) {
    			logger.traceEntry(this, methodName);
    		}
    		// TRACE THE PARAMETERS //
    		if(logger.isFinestTraceEnabled()) {
    			logger.trace(this, methodName, "name = " + name);
    			logger.trace(this, methodName, "value = " + value);
    		}
    		// METHOD CODE //
    		DataObject dataObject = null;
    		try {
    			dataObject = getDataObject(name);
    		} catch(NumberFormatException e) {
    			dataObject = null;
    		}
    		if(dataObject == null && value != null) {
    			dataObject = this.createDataObject(name, 
    					"http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70",
    					"wse_datetime_element"); 
    			dataObject.setString("type", "DateTime");
    			// The date is turned into text by SDOHelper.toDateTimeString and not by encode.
    			// That text is what getDateTimeElementValue later reads through getDate.
    			String sEventTime = SDOHelper.singleton().toDateTimeString(value);
    			dataObject.setString("value", sEventTime);
    		} else if(dataObject != null && value == null) {
    			dataObject.delete();
    		} else if(dataObject != null && value != null) {
    			dataObject.setString("type", "DateTime");
    			String sEventTime = SDOHelper.singleton().toDateTimeString(value);
    			dataObject.setString("value", sEventTime);
    		}
    	} catch (Throwable t) {
    		StackTraceElement[] ste = t.getStackTrace();
    		SDOException exc = new SDOException(t);
    		exc.setStackTrace(ste);
    		if(logger.isTraceEnabled()) {
    			logger.exception(this, methodName, exc);
    		}
    		throw exc;
    	} finally {
    		// TRACE EXIT //
    		if(logger.isTraceEnabled()) {
    			logger.traceExit(this, methodName);
    		}
    	}
	}

	/**
	 * Returns the "value" of child element name as an Integer, or null when the child is missing
	 * or the lookup throws NumberFormatException.
	 */
	public Integer getIntegerElementValue(String name) throws SensorEventException {
		String methodName = "getIntegerElementValue";
		WseLogger logger = SDOLogger.singleton();
		try {
    		// TRACE ENTRY //
    		if(logger.isTraceEnabled()) {
    			logger.traceEntry(this, methodName);
    		}
    		// TRACE THE PARAMETERS //
    		if(logger.isFinestTraceEnabled()) {
    			logger.trace(this, methodName, "name = " + name);
    		}
    		// METHOD CODE //
    		DataObject dataObject = null;
    		try {
    			dataObject = getDataObject(name);
    		} catch(NumberFormatException e) {
    			dataObject = null;
    		}
    		if(dataObject == null) {
        		if(logger.isFinestTraceEnabled()) {
        			logger.trace(this, methodName, "null dataObject");
        		}
    			return null;
    		}
    		// The value is read through the primitive getter and boxed, so once the child exists
    		// the result is never null.
    		int i = dataObject.getInt("value");
    		Integer result = i;
    		// TRACE THE RESULT //
    		if(logger.isFinestTraceEnabled()) {
    			logger.trace(this, methodName, "result = " + result);
    		}
    		// RETURN //
    		return result;
    	} catch (Throwable t) {
    		StackTraceElement[] ste = t.getStackTrace();
    		SDOException exc = new SDOException(t);
    		exc.setStackTrace(ste);
    		if(logger.isTraceEnabled()) {
    			logger.exception(this, methodName, exc);
    		}
    		throw exc;
    	} finally {
    		// TRACE EXIT //
    		if(logger.isTraceEnabled()) {
    			logger.traceExit(this, methodName);
    		}
    	}
		
	}

	/**
	 * Stores an Integer under child element name with type "Integer", written through setInt. A
	 * null value deletes an existing child, and a null value for a missing child does nothing.
	 */
	public void setIntegerElementValue(String name, Integer value) throws SensorEventException {
		String methodName = "setIntegerElementValue";
		WseLogger logger = SDOLogger.singleton();
		try {
    		// TRACE ENTRY //
    		if(logger.isTraceEnabled()) {
    			logger.traceEntry(this, methodName);
    		}
    		// TRACE THE PARAMETERS //
    		if(logger.isFinestTraceEnabled()) {
    			logger.trace(this, methodName, "name = " + name);
    			logger.trace(this, methodName, "value = " + value);
    		}
    		// METHOD CODE //
    		DataObject dataObject = null;
    		try {
    			dataObject = getDataObject(name);
    		} catch(NumberFormatException e) {
    			dataObject = null;
    		}
    		if(dataObject == null && value != null) {
    			dataObject = this.createDataObject(name, 
    					"http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70",
    					"wse_integer_element"); 
    			dataObject.setString("type", "Integer");
    			dataObject.setInt("value", value);
    		} else if(dataObject != null && value == null) {
    			dataObject.delete();
    		} else if(dataObject != null && value != null) {
    			dataObject.setString("type", "Integer");
    			dataObject.setInt("value", value);
    		}
    	} catch (Throwable t) {
    		StackTraceElement[] ste = t.getStackTrace();
    		SDOException exc = new SDOException(t);
    		exc.setStackTrace(ste);
    		if(logger.isTraceEnabled()) {
    			logger.exception(this, methodName, exc);
    		}
    		throw exc;
    	} finally {
    		// TRACE EXIT //
    		if(logger.isTraceEnabled()) {
    			logger.traceExit(this, methodName);
    		}
    	}
	}

	/**
	 * Returns the "value" of child element name as decoded text, or null when the child is missing
	 * or the lookup throws NumberFormatException.
	 */
	public String getStringElementValue(String name) throws SensorEventException {
		String methodName = "getStringElementValue";
		WseLogger logger = SDOLogger.singleton();
		try {
    		// TRACE ENTRY //
    		if(logger.isTraceEnabled()) {
    			logger.traceEntry(this, methodName);
    		}
    		// TRACE THE PARAMETERS //
    		if(logger.isFinestTraceEnabled()) {
    			logger.trace(this, methodName, "name = " + name);
    		}
    		// METHOD CODE //
    		DataObject dataObject = null;
    		try {
    			dataObject = getDataObject(name);
    		} catch(NumberFormatException e) {
    			dataObject = null;
    		}
    		if(dataObject == null) {
        		if(logger.isFinestTraceEnabled()) {
        			logger.trace(this, methodName, "null dataObject");
        		}
    			return null;
    		}
    		// The value is read with the untyped get and then String.valueOf, so a number or
    		// boolean stored by another setter still comes back as its text. For example, an
    		// Integer 42 is returned as "42".
    		Object value = dataObject.get("value");
    		String result = XmlUtility.decode(String.valueOf(value));
    		// TRACE THE RESULT //
    		if(logger.isFinestTraceEnabled()) {
    			logger.trace(this, methodName, "result = " + result);
    		}
    		// RETURN //
    		return result;
    	} catch (Throwable t) {
    		StackTraceElement[] ste = t.getStackTrace();
    		SDOException exc = new SDOException(t);
    		exc.setStackTrace(ste);
    		if(logger.isTraceEnabled()) {
    			logger.exception(this, methodName, exc);
    		}
    		throw exc;
    	} finally {
    		// TRACE EXIT //
    		if(logger.isTraceEnabled()) {
    			logger.traceExit(this, methodName);
    		}
    	}
		
	}

	/**
	 * Stores value as encoded text under child element name with type "String". A null value
	 * deletes an existing child, and a null value for a missing child does nothing.
	 */
	public void setStringElementValue(String name, String value) throws SensorEventException {
		String methodName = "setStringElementValue";
		WseLogger logger = SDOLogger.singleton();
		try {
    		// TRACE ENTRY //
    		if(logger.isTraceEnabled()) {
    			logger.traceEntry(this, methodName);
    		}
    		// TRACE THE PARAMETERS //
    		if(logger.isFinestTraceEnabled()) {
    			logger.trace(this, methodName, "name = " + name);
    			logger.trace(this, methodName, "value = " + value);
    		}
    		// METHOD CODE //
    		DataObject dataObject = null;
    		try {
    			dataObject = getDataObject(name);
    		} catch(NumberFormatException e) {
    			dataObject = null;
    		}
    		if(dataObject == null && value != null) {
    			dataObject = this.createDataObject(name, 
    					"http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70",
    					"wse_string_element"); 
    			dataObject.setString("type", "String");
    			dataObject.setString("value", XmlUtility.encode(value));
    		} else if(dataObject != null && value == null) {
    			dataObject.delete();
    		} else if(dataObject != null && value != null) {
    			dataObject.setString("type", "String");
    			dataObject.setString("value", XmlUtility.encode(value));
    		}
    	} catch (Throwable t) {
    		StackTraceElement[] ste = t.getStackTrace();
    		SDOException exc = new SDOException(t);
    		exc.setStackTrace(ste);
    		if(logger.isTraceEnabled()) {
    			logger.exception(this, methodName, exc);
    		}
    		throw exc;
    	} finally {
    		// TRACE EXIT //
    		if(logger.isTraceEnabled()) {
    			logger.traceExit(this, methodName);
    		}
    	}
	}

	/**
	 * Returns the "value" of child element name as a Float, or null when the child is missing or
	 * the lookup throws NumberFormatException.
	 */
	public Float getRealElementValue(String name) throws SensorEventException {
		String methodName = "getRealElementValue";
		WseLogger logger = SDOLogger.singleton();
		try {
    		// TRACE ENTRY //
    		if(logger.isTraceEnabled()) {
    			logger.traceEntry(this, methodName);
    		}
    		// TRACE THE PARAMETERS //
    		if(logger.isFinestTraceEnabled()) {
    			logger.trace(this, methodName, "name = " + name);
    		}
    		// METHOD CODE //
    		DataObject dataObject = null;
    		try {
    			dataObject = getDataObject(name);
    		} catch(NumberFormatException e) {
    			dataObject = null;
    		}
    		if(dataObject == null) {
        		if(logger.isFinestTraceEnabled()) {
        			logger.trace(this, methodName, "null dataObject");
        		}
    			return null;
    		}
    		// The value is read through the primitive getter and boxed, so once the child exists
    		// the result is never null.
    		float f = dataObject.getFloat("value");
    		Float result = f;
    		// TRACE THE RESULT //
    		if(logger.isFinestTraceEnabled()) {
    			logger.trace(this, methodName, "result = " + result);
    		}
    		// RETURN //
    		return result;
    	} catch (Throwable t) {
    		StackTraceElement[] ste = t.getStackTrace();
    		SDOException exc = new SDOException(t);
    		exc.setStackTrace(ste);
    		if(logger.isTraceEnabled()) {
    			logger.exception(this, methodName, exc);
    		}
    		throw exc;
    	} finally {
    		// TRACE EXIT //
    		if(logger.isTraceEnabled()) {
    			logger.traceExit(this, methodName);
    		}
    	}
		
	}

	/**
	 * Stores a Float under child element name with type "Real", written through setFloat. A null
	 * value deletes an existing child.
	 */
	public void setRealElementValue(String name, Float value) throws SensorEventException {
		String methodName = "setRealElementValue";
		WseLogger logger = SDOLogger.singleton();
		try {
    		// TRACE ENTRY //
    		if(logger.isTraceEnabled()) {
    			logger.traceEntry(this, methodName);
    		}
    		// TRACE THE PARAMETERS //
    		if(logger.isFinestTraceEnabled()) {
    			logger.trace(this, methodName, "name = " + name);
    			logger.trace(this, methodName, "value = " + value);
    		}
    		// METHOD CODE //
    		DataObject dataObject = null;
    		try {
    			dataObject = getDataObject(name);
    		} catch(NumberFormatException e) {
    			dataObject = null;
    		}
    		if(dataObject == null && value != null) {
    			dataObject = this.createDataObject(name, 
    					"http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70",
    					"wse_real_element"); 
    			dataObject.setString("type", "Real");
    			dataObject.setFloat("value", value);
    		} else if(dataObject != null && value == null) {
    			dataObject.delete();
    		} else if(dataObject != null && value != null) {
    			dataObject.setString("type", "Real");
    			dataObject.setFloat("value", value);
    		}
    	} catch (Throwable t) {
    		StackTraceElement[] ste = t.getStackTrace();
    		SDOException exc = new SDOException(t);
    		exc.setStackTrace(ste);
    		if(logger.isTraceEnabled()) {
    			logger.exception(this, methodName, exc);
    		}
    		throw exc;
    	} finally {
    		// TRACE EXIT //
    		if(logger.isTraceEnabled()) {
    			logger.traceExit(this, methodName);
    		}
    	}
	}

	/**
	 * Looks up a field in the default extension namespace. It goes through the two-argument
	 * getField, so a null name throws.
	 */
	public Element getField(String name) throws SensorEventException {
		return getField("http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70/wse_ext",
				name);
	}
	
	/**
	 * Turns the "value" of a field entry into a Java object chosen by its type string. String and
	 * any unknown type are decoded text, Boolean and Integer are boxed primitives, Real is a Float
	 * and DateTime is read with getDate. The type must not be null, since equals is called on it.
	 */
	private Object getFieldValue(DataObject dataObject, String type) 
		throws Exception{
		Object value = null;
		if(type.equals("String")) {
			value = XmlUtility.decode(dataObject.getString("value"));
		} else if(type.equals("Boolean")) {
			value = new Boolean(dataObject.getBoolean("value"));
		} else if(type.equals("DateTime")) {
			value = dataObject.getDate("value");
		} else if(type.equals("Integer")) {
			value = new Integer(dataObject.getInt("value"));
		} else if(type.equals("Real")) {
			value = new Float(dataObject.getFloat("value"));
		} else {
			// String is the default
			value = XmlUtility.decode(dataObject.getString("value"));
		}
		return value;
	}

	/**
	 * Returns the first field entry whose namespace and name equal the arguments, wrapped in an
	 * Element with that entry's prefix, type and converted value. It returns null when the list is
	 * empty, nothing matches, or the first match has no type.
	 */
	public Element getField(String nameSpace, String name) throws SensorEventException {
		String methodName = "getField";
		WseLogger logger = SDOLogger.singleton();
		try {
    		// TRACE ENTRY //
    		if(logger.isTraceEnabled()) {
    			logger.traceEntry(this, methodName);
    		}
    		// METHOD CODE //
    		if(nameSpace == null || name == null) {
    			throw new SDOException("parameters cannot be null");
    		}
    		// The "field" list is scanned in list order. Entries from setField that differ only in
    		// prefix can share a namespace and name, and this method returns whichever comes
    		// first.
    		List list = getList("field");
    		if(list == null || list.isEmpty()) {
        		if(logger.isTraceEnabled()) {
        			logger.trace(this, methodName, "returning null");
        		}
    			return null;
    		}
    		for(Iterator it=list.iterator(); it.hasNext();) {
    			DataObject dataObject = (DataObject)it.next();
    			String nameSpaceValue = dataObject.getString("namespace");
    			String prefixValue = dataObject.getString("prefix");
    			String nameValue = dataObject.getString("name");
    			String typeValue = dataObject.getString("type");
				// The prefix is read but not compared, so a match depends on namespace and name
				// alone.
				if(nameSpace.equals(nameSpaceValue) &&
						name.equals(nameValue)) {
		    		if(logger.isTraceEnabled()) {
		    			logger.trace(this, methodName, "field element found");
		    		}
		    		// A matching entry with no type stops the search with null, even if a later
		    		// entry also matches.
		    		if(typeValue == null) {
		    			return null;
		    		}
		    		Object value = getFieldValue(dataObject, typeValue);
		    		Element element = new Element(
		    				nameSpace,
		    				prefixValue,
		    				name,
		    				typeValue,
		    				value);
		    		// TRACE THE RESULT //
		    		if(logger.isTraceEnabled()) {
		    			logger.trace(this, methodName, "element = " + element);
		    		}
		    		return element;
				}
			}
	    	return null;
    	} catch (SensorEventException e) {
    		if(logger.isTraceEnabled()) {
    			logger.exception(this, methodName, e);
    		}
    		throw e;
		} catch (Throwable t) {
    		StackTraceElement[] ste = t.getStackTrace();
    		SDOException exc = new SDOException(t);
    		exc.setStackTrace(ste);
    		if(logger.isTraceEnabled()) {
    			logger.exception(this, methodName, exc);
    		}
    		throw exc;
    	} finally {
    		// TRACE EXIT //
    		if(logger.isTraceEnabled()) {
    			logger.traceExit(this, methodName);
    		}
    	}
	}

	/**
	 * Lists the fields in the default extension namespace.
	 */
	public List<Element> getFields() throws SensorEventException {
		return getFields("http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70/wse_ext");
	}
	
	/**
	 * Collects every field entry whose namespace equals nameSpace into a new list that keeps list
	 * order. It always returns a list, empty when nothing matches.
	 */
	public List<Element> getFields(String nameSpace) throws SensorEventException {
		String methodName = "getFields";
		WseLogger logger = SDOLogger.singleton();
		try {
    		// TRACE ENTRY //
    		if(logger.isTraceEnabled()) {
    			logger.traceEntry(this, methodName);
    		}
    		// TRACE THE PARAMETERS //
    		if(logger.isFinestTraceEnabled()) {
    			logger.trace(this, methodName, "nameSpace = " + nameSpace);
    		}
    		// METHOD CODE //
    		if(nameSpace == null) {
    			return new ArrayList<Element>();
    		}
    		List list = getList("field");
    		if(list == null || list.isEmpty()) {
        		if(logger.isTraceEnabled()) {
        			logger.trace(this, methodName, "returning null");
        		}
    			return new ArrayList<Element>();
    		}
    		List<Element> result = new ArrayList<Element>();
    		for(Iterator it=list.iterator(); it.hasNext();) {
    			DataObject dataObject = (DataObject)it.next();
    			String nameSpaceValue = dataObject.getString("namespace");
    			String prefixValue = dataObject.getString("prefix");
    			String nameValue = dataObject.getString("name");
    			String typeValue = dataObject.getString("type");
				// Only the namespace is compared, so entries of every name and prefix in that
				// namespace are included.
				if(nameSpace.equals(nameSpaceValue)) {
		    		if(logger.isTraceEnabled()) {
		    			logger.trace(this, methodName, "field element found");
		    		}
		    		// Entries without a type are skipped because getFieldValue needs a type to
		    		// convert the value.
		    		if(typeValue == null) {
		    			continue;
		    		}
		    		Object value = getFieldValue(dataObject, typeValue);
		    		Element element = new Element(
		    				nameSpaceValue,
		    				prefixValue,
		    				nameValue,
		    				typeValue,
		    				value);
		    		result.add(element);
				}
			}
    		// TRACE THE RESULT //
    		if(logger.isFinestTraceEnabled()) {
    			logger.trace(this, methodName, "result = " + result);
    		}
	    	return result;
    	} catch (SensorEventException e) {
    		if(logger.isTraceEnabled()) {
    			logger.exception(this, methodName, e);
    		}
    		throw e;
		} catch (Throwable t) {
    		StackTraceElement[] ste = t.getStackTrace();
    		SDOException exc = new SDOException(t);
    		exc.setStackTrace(ste);
    		if(logger.isTraceEnabled()) {
    			logger.exception(this, methodName, exc);
    		}
    		throw exc;
    	} finally {
    		// TRACE EXIT //
    		if(logger.isTraceEnabled()) {
    			logger.traceExit(this, methodName);
    		}
    	}
	}
	
	/**
	 * Returns every field entry whatever its namespace, always as a fresh list that may be empty.
	 * Entries are kept in list order.
	 */
	public List<Element> getAllFields() throws SensorEventException {
		String methodName = "getFields";
		WseLogger logger = SDOLogger.singleton();
		try {
    		// TRACE ENTRY //
    		if(logger.isTraceEnabled()) {
    			logger.traceEntry(this, methodName);
    		}
    		// METHOD CODE //
    		List list = getList("field");
    		if(list == null || list.isEmpty()) {
        		if(logger.isTraceEnabled()) {
        			logger.trace(this, methodName, "returning null");
        		}
    			return new ArrayList<Element>();
    		}
    		List<Element> result = new ArrayList<Element>();
    		for(Iterator it=list.iterator(); it.hasNext();) {
    			DataObject dataObject = (DataObject)it.next();
    			String nameSpaceValue = dataObject.getString("namespace");
    			String prefixValue = dataObject.getString("prefix");
    			String nameValue = dataObject.getString("name");
    			String typeValue = dataObject.getString("type");
    			// An entry is included only when namespace, prefix, name and type are all present.
    			// For example, an entry with no prefix is left out here but can still be returned
    			// by getFields.
    			if(nameSpaceValue != null &&
    					prefixValue != null &&
    					nameValue != null &&
    					typeValue != null) {
    				Object value = getFieldValue(dataObject, typeValue);
    				Element element = new Element(
    						nameSpaceValue,
    						prefixValue,
    						nameValue,
    						typeValue,
    						value);
    				result.add(element);
    			}
			}
    		// TRACE THE RESULT //
    		if(logger.isFinestTraceEnabled()) {
    			logger.trace(this, methodName, "result = " + result);
    		}
	    	return result;
    	} catch (SensorEventException e) {
    		if(logger.isTraceEnabled()) {
    			logger.exception(this, methodName, e);
    		}
    		throw e;
		} catch (Throwable t) {
    		StackTraceElement[] ste = t.getStackTrace();
    		SDOException exc = new SDOException(t);
    		exc.setStackTrace(ste);
    		if(logger.isTraceEnabled()) {
    			logger.exception(this, methodName, exc);
    		}
    		throw exc;
    	} finally {
    		// TRACE EXIT //
    		if(logger.isTraceEnabled()) {
    			logger.traceExit(this, methodName);
    		}
    	}
	}

	/**
	 * Sets a field in the default extension namespace with the prefix "wse_ext".
	 */
	public void setField(String name, Object value) throws SensorEventException {
		setField("http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70/wse_ext",
				"wse_ext",
				name,
				value);
	}
	
	/**
	 * Creates, overwrites or deletes the field entry that matches nameSpace, prefix and name
	 * exactly. A non-null value is stored as encoded text with type "String", and a null value
	 * deletes the entry.
	 */
	public void setField(String nameSpace, String prefix, String name, Object value) throws SensorEventException {
		String methodName = "setField";
		WseLogger logger = SDOLogger.singleton();
		try {
    		// TRACE ENTRY //
    		if(logger.isTraceEnabled()) {
    			logger.traceEntry(this, methodName);
    		}
    		// TRACE THE PARAMETERS //
    		if(logger.isFinestTraceEnabled()) {
    			logger.trace(this, methodName, "nameSpace = " + nameSpace);
    			logger.trace(this, methodName, "prefix = " + prefix);
    			logger.trace(this, methodName, "name = " + name);
    			logger.trace(this, methodName, "value = " + value);
    		}
    		// METHOD CODE //
    		if(nameSpace == null || prefix == null || name == null) {
    			throw new SDOException("parameters cannot be null");
    		}
    		DataObject dataObject = null;
    		List list = getList("field");
    		if(list != null && !list.isEmpty()) {
    			for(Iterator it=list.iterator(); it.hasNext();) {
    				dataObject = (DataObject)it.next();
    				String nameSpaceValue = dataObject.getString("namespace");
    				String prefixValue = dataObject.getString("prefix");
    				String nameValue = dataObject.getString("name");
					if(nameSpace.equals(nameSpaceValue) &&
							prefix.equals(prefixValue) &&
							name.equals(nameValue)) {
						break;
					}
					// Clearing the variable on every miss means that after the loop it holds an
					// entry only when break was reached, and is null when nothing matched.
					dataObject = null;
    			}
    		}
    		// A missing entry with a null value leaves the list unchanged.
    		if(dataObject == null && value != null) {
    			dataObject = this.createDataObject("field", 
    					"http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70",
    					"wse_field_element"); 
    			// The type is always "String" whatever the value's class. For example,
    			// setField("count", 3) stores "3", and getField then returns the String "3" rather
    			// than an Integer.
    			dataObject.setString("type", "String");
    			dataObject.setString("namespace", nameSpace);
    			dataObject.setString("prefix", prefix);
    			dataObject.setString("name", name);
    			dataObject.setString("value", XmlUtility.encode(String.valueOf(value)));
    		} else if(dataObject != null && value == null) {
    			dataObject.delete();
    		} else if(dataObject != null && value != null) {
    			dataObject.setString("type", "String");
    			dataObject.setString("namespace", nameSpace);
    			dataObject.setString("prefix", prefix);
    			dataObject.setString("name", name);
    			dataObject.setString("value", XmlUtility.encode(String.valueOf(value)));
    		}
    	} catch (Throwable t) {
    		StackTraceElement[] ste = t.getStackTrace();
    		SDOException exc = new SDOException(t);
    		exc.setStackTrace(ste);
    		if(logger.isTraceEnabled()) {
    			logger.exception(this, methodName, exc);
    		}
    		throw exc;
    	} finally {
    		// TRACE EXIT //
    		if(logger.isTraceEnabled()) {
    			logger.traceExit(this, methodName);
    		}
    	}
	}
	
	/**
	 * Sets each entry of the map as a field in the default extension namespace with the prefix
	 * "wse_ext".
	 */
	public void setFields(Map<String, Object> fields) throws SensorEventException {
		setFields("http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70/wse_ext",
				"wse_ext",
				fields);
	}
	
	/**
	 * Applies each map entry through setField, so a null map value deletes that field.
	 */
	public void setFields(String nameSpace, String prefix, Map<String, Object> fields) throws SensorEventException {
		String methodName = "setFields";
		WseLogger logger = SDOLogger.singleton();
		try {
    		// TRACE ENTRY //
    		if(logger.isTraceEnabled()) {
    			logger.traceEntry(this, methodName);
    		}
    		// TRACE THE PARAMETERS //
    		if(logger.isFinestTraceEnabled()) {
    			logger.trace(this, methodName, "nameSpace = " + nameSpace);
    			logger.trace(this, methodName, "prefix = " + prefix);
    			logger.trace(this, methodName, "fields = " + fields);
    		}
    		// METHOD CODE //
    		for(Iterator<Map.Entry<String, Object>> it=fields.entrySet().iterator();
    			it.hasNext();) {
    			Map.Entry<String, Object> me = it.next();
    			String name = me.getKey();
    			Object value = me.getValue();
    			// Entries are applied one at a time in the map's iteration order. If one fails,
    			// the fields already set stay set.
    			setField(nameSpace, prefix, name, value);
    		}
    	} catch (Throwable t) {
    		// The SDOException thrown by setField is wrapped a second time here, so its cause is
    		// itself an SDOException.
    		StackTraceElement[] ste = t.getStackTrace();
    		SDOException exc = new SDOException(t);
    		exc.setStackTrace(ste);
    		if(logger.isTraceEnabled()) {
    			logger.exception(this, methodName, exc);
    		}
    		throw exc;
    	} finally {
    		// TRACE EXIT //
    		if(logger.isTraceEnabled()) {
    			logger.traceExit(this, methodName);
    		}
    	}
	}
	
	/**
	 * Deletes the first field in the default extension namespace with the given name.
	 */
	public void deleteField(String name) throws SensorEventException {
		deleteField("http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70/wse_ext", name);
	}

	/**
	 * Deletes the first field entry whose namespace and name match, ignoring the prefix. This
	 * method has no catch block, so errors, including the null-parameter SDOException, reach the
	 * caller without being wrapped.
	 */
	public void deleteField(String nameSpace, String name) throws SensorEventException {
		String methodName = "deleteField";
		WseLogger logger = SDOLogger.singleton();
		try {
    		// TRACE ENTRY //
    		if(logger.isTraceEnabled()) {
    			logger.traceEntry(this, methodName);
    		}
    		// TRACE THE PARAMETERS //
    		if(logger.isFinestTraceEnabled()) {
    			logger.trace(this, methodName, "nameSpace = " + nameSpace);
    			logger.trace(this, methodName, "name = " + name);
    		}
    		// METHOD CODE //
    		if(nameSpace == null || name == null) {
    			throw new SDOException("parameters cannot be null");
    		}
    		List list = getList("field");
    		if(list == null || list.isEmpty()) {
        		if(logger.isTraceEnabled()) {
        			logger.trace(this, methodName, "nothing to delete");
        		}
    			return;
    		}
    		// Only the first match is removed, so other entries with the same namespace and name
    		// but a different prefix remain.
    		for(Iterator it=list.iterator(); it.hasNext();) {
    			DataObject dataObject = (DataObject)it.next();
    			String nameSpaceValue = dataObject.getString("namespace");
    			String nameValue = dataObject.getString("name");
				if(nameSpace.equals(nameSpaceValue) &&
						name.equals(nameValue)) {
		    		if(logger.isTraceEnabled()) {
		    			logger.trace(this, methodName, "field element found");
		    		}
		    		// The method returns right after delete, so the iterator is never advanced
		    		// over the list that delete has just changed.
		    		dataObject.delete();
		    		return;
				}
			}
    	} finally {
    		// TRACE EXIT //
    		if(logger.isTraceEnabled()) {
    			logger.traceExit(this, methodName);
    		}
    	}
	}

}
