package com.ibm.se.cmn.utils.packtype.config;

import java.io.Serializable;

/**
 * This class correlates the input type, such as SGTIN-ID
 * and the corresponding length of the Company Prefix string.
 */
public class InputCPLenTO implements Serializable {

	/**
	 * Both fields start as empty strings, so the getters return non-null values until a setter
	 * passes null.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of Acme 5724-Y62 " +
			"WebSphere Sensor Events (c) Copyright Acme Inc. 2005, 2009  "+
    		"All rights reserved. US Government Users Restricted Rights " +
    		"- Use, duplication or disclosure restricted by GSA ADP Schedule " +
    		"Contract with Acme Inc.";

	/**
     * The input type, such as SGTIN-ID.
     * 
     */
    private String strInputType;

    /**
     * The CP length, such as, 6.
     * 
     */
    private String strCPLength;

    /**
     * Constructor
     * Make sure object members have been initialized.
     */
    public InputCPLenTO() {

        strInputType = new String();

        strCPLength = new String();

    }//end constructor


    /**
     * Sets the input type.
     * @param strInputType
     */
    public void setInputType(String strInputType) {

        this.strInputType = strInputType;

    }//end setInputType


    /**
     * Gets the input type
     * @return strInputType
     */
    public String getInputType() {

        return this.strInputType;

    }//end getInputType


    /**
     * Sets the CP length.
     * @param strCPLength
     */
    public void setCPLength(String strCPLength) {

        this.strCPLength = strCPLength;

    }//end setCPLength


    /**
     * Gets the CP Length
     * @return strCPLength
     */
    public String getCPLength() {

        return this.strCPLength;

    }//end getCPLength

    

}//end class
