package com.ibm.se.cmn.utils.packtype.common;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A value object, which represents an input type of the
 * pack type, profile information.
 */
public class InputTypeTO implements Serializable {
    
    public final static String  COPYRIGHT = 
    "Licensed Materials - Property of Sample Vendor " +
    "5724-Y62 WebSphere Sensor Events " +
    "(c) Copyright Sample Vendor 2005, 2009  All rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Sample Vendor.";
    
    private String strInputType;
    private String strInputTypeDesc;
    /**
     * Meant to hold encoding type items, but the raw type accepts any object. Serializing this
     * object needs every element to be Serializable.
     */
    private ArrayList alEncodingTypes;
 
	/**
	 * Sets the input type attribute value
	 * @param strInputType String. this attribute value will be set
	 */
    public void setInputType( String strInputType) {
    	this.strInputType = strInputType;
    }
    
	/**
	 * Returns the input type attribute value
	 * @return input type
	 */
    public String getInputType() {
    	return strInputType;
    }     

	/**
	 * Sets the input type description attribute value
	 * @param strInputTypeDesc String. this attribute value will be set
	 */
    public void setInputTypeDesc( String strInputTypeDesc ) {
    	this.strInputTypeDesc = strInputTypeDesc;
    }
    
	/**
	 * Returns the input type description attribute value
	 * @return input type description attribute value
	 */
    public String getInputTypeDesc() {
    	return strInputTypeDesc;
    }     

	/**
	 * Sets the EncodingTypes attribute value
	 * @param alEncodingTypes Encoding Type array list. this attribute value will be set
	 */
    public void setEncodingTypes( ArrayList alEncodingTypes ) {
    	// Keeps the caller's list itself, not a copy, so later changes to it are seen through
    	// getEncodingTypes.
    	this.alEncodingTypes = alEncodingTypes;
    }
    
	/**
	 * Returns the EncodingTypes attribute value
	 * @return returns the Encoding Type array list
	 */
    public ArrayList getEncodingTypes() {
    	// Null until setEncodingTypes is called.
    	return alEncodingTypes;
    } 
}
