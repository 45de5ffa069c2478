package com.ibm.rfid.premises.adapter.report.schema;

import commonj.sdo.Sequence;

import java.io.Serializable;
import java.util.Map;

/**
 * <p>Description:<br>
 * Represents the document root model object for the SensorEvent XML Schema
 * The root object is DocumentRoot.  It contains the feature Mixed that holds
 * all data such as that represented by XMLNSPrefixMap.</p>
 * 
 */
public interface DocumentRoot extends Serializable {

	/**
	 * Copyright notice
	 */
	final static String cpr = "Licensed Materials - Property of Sample Vendor\r\n\r\n(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nSample Vendor.\r\n";
	
	/**
	 * getMixed returns the Sequence that holds all of the root's content.
	 */
	public abstract Sequence getMixed();
	public abstract Map getXMLNSPrefixMap();
	public abstract Map getXSISchemaLocation();
	/**
	 * The envelope is the root element's single content object.
	 */
	public abstract SensorEventEnvelope getSensorEventEnvelope();
	public abstract void setSensorEventEnvelope(SensorEventEnvelope value);

}
