package com.ibm.se.cmn.utils.dto;

import java.io.Serializable;
import java.sql.Timestamp;

public class EPCCompanyPrefixIndexDTO implements Serializable
{



    private static final long serialVersionUID = 1L;

    /**
     * Carried as a public constant in each DTO of this package; it takes no part in the data or in
     * serialization.
     */
    public static final String COPYRIGHT = 
	"Licensed Materials - Property of Example Vendor " +
	"5724-Y62 " +
	"WebSphere Sensor Events " +
	"(c) Copyright Example Vendor Ltd. 2009  " +
	"All rights reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

    /**
     * All three fields may be null; no constructor or setter checks its argument.
     */
    private String companyPrefix = null;
    private String companyPrefixIndex = null;
    private Timestamp lastUpdate = null;

    /**
     * Constructs a default EPCCompanyPrefixIndexDTO.
     * @param companyPrefixIndex The company prefix index of this object.
     * @param companyPrefix The company prefix of this object.
     * @param lastUpdate The timestamp of when this object was last updated.
     */
    public EPCCompanyPrefixIndexDTO(String companyPrefixIndex,
				    String companyPrefix,
				    Timestamp lastUpdate)
    {
	// Assign the company prefix and company prefix index.
	this.companyPrefixIndex = companyPrefixIndex;
	this.companyPrefix = companyPrefix;
	this.lastUpdate = lastUpdate;
    }

    /**
     * Constructs a default EPCCompanyPrefixIndexDTO.
     * @param companyPrefixIndex The company prefix index of this object.
     * @param companyPrefix The company prefix of this object.
     */
    public EPCCompanyPrefixIndexDTO(String companyPrefixIndex,
				    String companyPrefix)
    {
	// Assign the company prefix and company prefix index.
	this.companyPrefixIndex = companyPrefixIndex;
	this.companyPrefix = companyPrefix;
	// The two-argument form leaves lastUpdate null, so callers reading getLastUpdate must allow
	// for a missing timestamp.
	this.lastUpdate = null;
    }

    /**
     * Constructs a default EPCCompanyPrefixIndexDTO.
     * @param companyPrefixIndex The company prefix index of this object.
     */
    public EPCCompanyPrefixIndexDTO(String companyPrefixIndex)
    {
	// Assign the company prefix index.
	this.companyPrefixIndex = companyPrefixIndex;
	this.companyPrefix = null;
	this.lastUpdate = null;
    }

    /**
     * Returns the string representation of this object.
     * @return The string representation of this object.
     */
    public String toString()
    {
	// Create a new string buffer and add the component strings.
	StringBuffer str = new StringBuffer();
	str.append("EPCCompanyPrefixIndexDTO:");
	str.append(" companyPrefix = ");
	str.append(this.companyPrefix);
	str.append(", companyPrefixIndex = ");
	str.append(this.companyPrefixIndex);
	str.append(", lastUpdate = ");
	str.append(this.lastUpdate);
	    
	// Return the string representation of this object.
	return(str.toString());
    }

    /**
     * Returns the company prefix index of this object.
     * @return The company prefix index of this object.
     */
    public String getCompanyPrefixIndex()
    {
	return(this.companyPrefixIndex);
    }

    /**
     * Returns the last update of this object.
     * @return The last update of this object.
     */
    public Timestamp getLastUpdate()
    {
	return(this.lastUpdate);
    }

    /**
     * Returns the company prefix of this object.
     * @return The company prefix of this object.
     */
    public String getCompanyPrefix()
    {
	return(this.companyPrefix);
    }

    /**
     * Sets the company prefix index of this object.
     * @param companyPrefixIndex The new company prefix index for this object.
     */
    public void setCompanyPrefixIndex(String companyPrefixIndex)
    {
	this.companyPrefixIndex = companyPrefixIndex;
    }
    
    /**
     * Sets the company prefix of this object.
     * @param companyPrefix The new company prefix for this object.
     */
    public void setCompanyPrefix(String companyPrefix)
    {
	this.companyPrefix = companyPrefix;
    }

    /**
     * Sets the last update of this object.
     * @param lastUpdate The new last update of this object.
     */
    public void setLastUpdate(Timestamp lastUpdate)
    {
	this.lastUpdate = lastUpdate;
    }
}
