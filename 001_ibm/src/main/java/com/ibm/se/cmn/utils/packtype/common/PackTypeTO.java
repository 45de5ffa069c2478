package com.ibm.se.cmn.utils.packtype.common;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A value object, which represents a pack type of the
 * pack type, profile information.
 */
public class PackTypeTO implements Serializable {
    
    public final static String  COPYRIGHT = 
    "Licensed Materials - Property of Sample Vendor " +
    "5724-Y62 WebSphere Sensor Events " +
    "(c) Copyright Sample Vendor 2005, 2009  All rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Sample Vendor.";
    
     
    /**
     * No field is checked or defaulted; each stays null until its setter is called.
     */
    private String strPackID;
    private String strPackName;
    private String strFilterValue;
    /**
     * Meant to hold input type items, but the raw type accepts any object. Serializing this pack
     * type needs every element to be Serializable.
     */
    private ArrayList alInputTypes;
    
	/**
	 * Sets the PackID attribute value
	 * @param strPackID String. this attribute value will be set
	 */
    public void setPackID( String strPackID ) {
    	this.strPackID = strPackID;
    }
    
	/**
	 * Returns the PackID attribute value
	 * @return returns the PackID
	 */
    public String getPackID() {
    	return strPackID;
    }     

	/**
	 * Sets the PackName attribute value
	 * @param strPackName String. this attribute value will be set
	 */
    public void setPackName( String strPackName ) {
    	this.strPackName = strPackName;
    }
    
	/**
	 * Returns the PackName attribute value
	 * @return returns PackName
	 */
    public String getPackName() {
    	return strPackName;
    } 
    
	/**
	 * Sets the FilterValue attribute value
	 * @param strFilterValue String. this attribute value will be set
	 */
    public void setFilterValue( String strFilterValue ) {
    	this.strFilterValue = strFilterValue;
    }
    
	/**
	 * Returns the FilterValue attribute value
	 * @return returns the Filter value
	 */
    public String getFilterValue() {
    	return strFilterValue;
    }     

	/**
	 * Sets the InputTypes attribute value
	 * @param alInputTypes InputType array list. this attribute value will be set
	 */
    public void setInputTypes( ArrayList alInputTypes ) {
    	// Keeps the caller's list itself, not a copy, so later changes by either side are shared.
    	this.alInputTypes = alInputTypes;
    }
    
	/**
	 * Returns the InputTypes attribute value
	 * @return returns the InputType array list
	 */
    public ArrayList getInputTypes() {
    	// Null until setInputTypes is called.
    	return alInputTypes;
    }     
}
