package com.ibm.se.cmn.utils.packtype.config;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This class relates the one or more input
 * types with a single packtype and a single
 * encoding value.
 */
public class PackagingInputMapTO implements Serializable {


	public static final String COPYRIGHT = "Licensed Materials - Property of Acme 5724-Y62 " +
			"WebSphere Sensor Events (c) Copyright Acme Inc. 2005, 2009  "+
    		"All rights reserved. US Government Users Restricted Rights " +
    		"- Use, duplication or disclosure restricted by GSA ADP Schedule " +
    		"Contract with Acme Inc.";

	
	/**
     * The packtype name.
     * 
     */
    private String packTypeName = null;

    /**
     * The input type list.
     * 
     */
    private ArrayList inputTypeList = null;

    /**
    * The PackType encoding value.
    */
    private String encodingValue = null;

    /**
     * Constructor
     * Initialize object members.
     */
    public PackagingInputMapTO() {

        // The list starts empty, so addInputTypeToList can be called at once; packTypeName and
        // encodingValue stay null.
        inputTypeList = new ArrayList();

    }//end constructor



    /**
     * Adds an input type to the inputTypeList unless it is already contained.
     * @param strInputType
     */
    public void addInputTypeToList(String strInputType) {

        // Duplicates are skipped through equals, so the list keeps its first-insertion order and a
        // null is stored at most once.
        if (!(inputTypeList.contains(strInputType)))
            inputTypeList.add(strInputType);
    }//end addInputTypeToList


    /**
     * Gets the encodingValue
     * @return encodingValue
     */
    public String getEncodingValue() {

        return this.encodingValue;

    }//end getEncodingValue


    /**
     * Gets the inputTypeList
     * @return inputTypeList
     */
    public ArrayList getInputTypeList() {

        return this.inputTypeList;

    }//end getInputTypeList


    /**
     * Sets the encodingValue
     * @param strEncodingValue
     */
    public void setEncodingValue(String strEncodingValue) {

        this.encodingValue = strEncodingValue;

    }//end setEncodingValue


    /**
     * Sets the inputTypeList
     * @param alInputTypeList
     */
    public void setInputTypeList(ArrayList alInputTypeList) {

        // This replaces the list by reference; a null list makes addInputTypeToList throw.
        this.inputTypeList = alInputTypeList;

    }//end setInputTypeList


    /**
     * Gets the packTypeName
     * @return packTypeName
     */
    public String getPackTypeName() {

        return packTypeName;
    }


    /**
     * Sets the packTypeName
     * @param strPackTypeName
     */
    public void setPackTypeName(String strPackTypeName) {

        this.packTypeName = strPackTypeName;
    }


}//end class
