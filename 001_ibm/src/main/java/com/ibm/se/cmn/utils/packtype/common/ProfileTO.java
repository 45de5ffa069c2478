package com.ibm.se.cmn.utils.packtype.common;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A value object, which represents a pack type profile of the
 * pack type, profile information.
 */
public class ProfileTO implements Serializable {
    
    public final static String  COPYRIGHT = 
    "Licensed Materials - Property of Sample Vendor " +
    "5724-Y62 WebSphere Sensor Events " +
    "(c) Copyright Sample Vendor 2005, 2009  All rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Sample Vendor.";
    
    private String strProfileID;
    private String strProfileDesc;
    /**
     * Meant to hold pack type items, but the raw type accepts any object. Serializing this profile
     * needs every element, and their own lists, to be Serializable.
     */
    private ArrayList alPackTypes;
    
	/**
	 * Sets the ProfileID attribute value
	 * @param strProfileID String. this attribute value will be set
	 */
    public void setProfileID( String strProfileID ) {
    	this.strProfileID = strProfileID;
    }
    
	/**
	 * Returns the ProfileID attribute value
	 * @return returns the ProfileID
	 */
    public String getProfileID() {
    	return strProfileID;
    }     

	/**
	 * Sets the ProfileDesc attribute value
	 * @param strProfileDesc String. this attribute value will be set
	 */
    public void setProfileDesc( String strProfileDesc ) {
    	this.strProfileDesc = strProfileDesc;
    }
    
	/**
	 * Returns the ProfileDesc attribute value
	 * @return returns the ProfileDesc
	 */
    public String getProfileDesc() {
    	return strProfileDesc;
    }  
    
	/**
	 * Sets the PackTypes attribute value
	 * @param alPackTypes PackType array list. this attribute value will be set
	 */
    public void setPackTypes( ArrayList alPackTypes ) {
    	// Keeps the caller's list itself, not a copy, so later changes by either side are shared.
    	this.alPackTypes = alPackTypes;
    }
    
	/**
	 * Returns the PackTypes attribute value
	 * @return returns the packtype array list
	 */
    public ArrayList getPackTypes() {
    	// Null until setPackTypes is called.
    	return alPackTypes;
    } 
}
