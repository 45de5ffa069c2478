package com.ibm.atlas.adminobjects;

import java.io.Serializable;

public class GroupProperty extends CommonObject implements Serializable{

	private static final long serialVersionUID = 7398523636584583471L;
    
	static final String cpr = "Licensed Materials - Property of Sample Vendor\r\n"+
    "\r\n"+
    "(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n"+
    "\r\n"+
    "US Government Users Restricted Rights - Use, duplication or\r\n"+
    "disclosure restricted by GSA ADP Schedule Contract with\r\n"+
    "Sample Vendor.\r\n";
	
    /**
     * It has the same fields as GroupProperties. The parameters are final, but the fields
     * themselves stay mutable through the setters.
     */
    private int grpId;
    private String attribute;
    private String type;
    private String value;
    /**
     * No defaults are set here, so the reference fields start as null.
     */
    private String comperator;
    
    /**
     * Returns the attribute
     * 
     * @return String
     */
    public String getAttribute() {
    	return this.attribute;
    }
    
    /**
     * Sets the attribute
     * 
     * @param pAttribute The attribute to set
     */
    public void setAttribute(final String pAttribute) {
    	// Assigns without validation or change tracking, so any string, or null, is accepted as
    	// given.
    	this.attribute = pAttribute;
    }
    
    /**
     * Returns the comperator
     * 
     * @return String
     */
    public String getComperator() {
    	return this.comperator;
    }
    
    /**
     * Sets the comperator
     * 
     * @param pComperator The comperator to set
     */
    public void setComperator(final String pComperator) {
    	this.comperator = pComperator;
    }
    
    /**
     * Returns the grpId
     * 
     * @return int
     */
    public int getGrpId() {
    	return this.grpId;
    }
    
    /**
     * Sets the grpId
     * 
     * @param pGrpId The grpId to set
     */
    public void setGrpId(final int pGrpId) {
    	this.grpId = pGrpId;
    }
    
    /**
     * Returns the type
     * 
     * @return String
     */
    public String getType() {
    	return this.type;
    }
    
    /**
     * Sets the type
     * 
     * @param pType The type to set
     */
    public void setType(final String pType) {
    	this.type = pType;
    }
    
    /**
     * Returns the value
     * 
     * @return String
     */
    public String getValue() {
    	return this.value;
    }
    
    /**
     * Sets the value
     * 
     * @param pValue The value to set
     */
    public void setValue(final String pValue) {
    	this.value = pValue;
    }
}
