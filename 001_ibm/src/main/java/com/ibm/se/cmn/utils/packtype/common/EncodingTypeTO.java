package com.ibm.se.cmn.utils.packtype.common;

import java.io.Serializable;

/**
 * A value object, which represents an encoding type of the
 * pack type, profile information.
 */
public class EncodingTypeTO implements Serializable {
    
    public final static String  COPYRIGHT = 
    "Licensed Materials - Property of Sample Vendor " +
    "5724-Y62 WebSphere Sensor Events " +
    "(c) Copyright Sample Vendor 2005, 2009  All rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Sample Vendor.";
    
    
    /**
     * Both fields start null and stay null until set; nothing supplies a default.
     */
    private String strEncodingType;
    private String strEncodingTypeDesc;
    
	/**
	 * Sets the encoding type attribute value
	 * @param strEncodingType String. this attribute value will be set
	 */
    public void setEncodingType( String strEncodingType ) {
    	// Stored as given with no check, so null or empty values are kept and returned unchanged.
    	this.strEncodingType = strEncodingType;
    }
    
	/**
	 * Returns the encoding type attribute value
	 * @return encoding type
	 */
    public String getEncodingType() {
    	return strEncodingType;
    } 

	/**
	 * Sets the encoding type description attribute value
	 * @param strEncodingTypeDesc String. this attribute value will be set
	 */
    public void setEncodingTypeDesc( String strEncodingTypeDesc ) {
    	this.strEncodingTypeDesc = strEncodingTypeDesc;
    }
    
	/**
	 * Returns the encoding type description attribute value
	 * @return encoding type description
	 */
    public String getEncodingTypeDesc() {
    	return strEncodingTypeDesc;
    }     
}
