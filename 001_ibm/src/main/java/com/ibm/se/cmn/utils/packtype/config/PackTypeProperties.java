package com.ibm.se.cmn.utils.packtype.config;

/**
 * Contains properties of a pack type.
 * Holds the indicator value, whether the level is mixed,
 * the child PackType and the PrintTemplate
 */
public class PackTypeProperties {

	/**
	 * Unlike InitPackTypeTO, mixed is a real boolean here, while the print template and child pack
	 * type start as null.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of Acme 5724-Y62 " +
			"WebSphere Sensor Events (c) Copyright Acme Inc. 2005, 2009  "+
    		"All rights reserved. US Government Users Restricted Rights " +
    		"- Use, duplication or disclosure restricted by GSA ADP Schedule " +
    		"Contract with Acme Inc.";

	/**
     * The PackType indicator val.
     * 
     */
    private String strIndicatorVal;

    /**
     * True if the pack type is mixed.
     * 
     */
    private boolean boolMixed;

    /**
     * The PackType print template.
     * 
     */
    private String defaultPrintTemplate;

    /**
     * The PackType types of children.
     * 
     */
    private String childPackType;

    /**
     * Constructor
     * Make sure object members have been initialized.
     */
    public PackTypeProperties() {

        strIndicatorVal = new String();

        // Not mixed by default, to match the "F" default in InitPackTypeTO.
        this.boolMixed = false;

    }


    /**
     * Sets the indicator value.
     * @param strIndicatorVal
     */
    public void setIndicatorVal(String strIndicatorVal) {

        this.strIndicatorVal = strIndicatorVal;

    }


    /**
     * Gets the indicator value.
     * @return strIndicatorVal
     */
    public String getIndicatorVal() {

        return strIndicatorVal;

    }


    /**
     * Sets whether the pack type is mixed.
     * @param boolMixed
     */
    public void setMixed(boolean boolMixed) {

        this.boolMixed = boolMixed;

    }


    /**
     * Determines whether the pack type is mixed.
     * @return boolMixed
     */
    public boolean getMixed() {

        return boolMixed;

    }


    /**
     * Gets the value of the strChildPackType.
     * 
     * @return strChildPackType
     */
    public String getChildPackType() {

        return childPackType;
    }
    

    /**
     * Gets the value of the stringPrintTemplate.
     * 
     * @return stringPrintTemplate
     */
    public String getDefaultPrintTemplate() {

        return defaultPrintTemplate;
    }
    

    /**
     * Sets the value of the strChildPackType.
     * @param strChildPackType
     */
    public void setChildPackType(String strChildPackType) {

        // The text is stored as given; unlike InitPackTypeTO, nothing is split into children.
        this.childPackType = strChildPackType;
    }
    

    /**
     * Sets the value of the stringPrintTemplate.
     * @param stringPrintTemplate
     */
    public void setDefaultPrintTemplate(String stringPrintTemplate) {

        this.defaultPrintTemplate = stringPrintTemplate;
    }
        
}
