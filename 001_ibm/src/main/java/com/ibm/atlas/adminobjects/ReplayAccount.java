/*
 * Holds one replay account: a numeric id, a status, an owner and request and update timestamps.
 * The status and owner getters turn null into an empty string. The two AsString getters format a
 * timestamp in the JVM's default locale and time zone, or return "" when it is unset. As a result,
 * display code never receives null from these four methods. STATUS_FREE and STATUS_IN_USE name two
 * status values, but setStatus does not check its input against them.
 */
package com.ibm.atlas.adminobjects;

import java.sql.Timestamp;

public class ReplayAccount 
{
    // Copyright notice
    static final String cpr = 
        "Licensed Materials - Property of Northwind Labs\r\n\r\n(C) Copyright Northwind Labs 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nNorthwind Labs.\r\n"; //$NON-NLS-1$

    public final static String STATUS_FREE = "Free";  //$NON-NLS-1$
    public final static String STATUS_IN_USE = "In Use";  //$NON-NLS-1$

    private int id;
    private String status;
    private String owner;
    private Timestamp reqTime;
    private Timestamp updTime;
    
	
    public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Returns "" instead of null when no owner has been set.
	 */
	public String getOwner() {
        return owner != null ? owner : "";
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public Timestamp getReqTime() {
        return reqTime;
    }

    /**
     * Returns "" for a missing time. Otherwise the output format and time zone depend on the JVM's
     * default settings.
     */
    public String getReqTimeAsString() {
        return reqTime != null ? reqTime.toLocaleString() : "";
    }

    public void setReqTime(Timestamp reqTime) {
        this.reqTime = reqTime;
    }

    public String getStatus() {
        return status != null ? status : "";
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Timestamp getUpdTime() {
        return updTime;
    }

    public String getUpdTimeAsString() {
        return updTime != null ? updTime.toLocaleString() : "";
    }

    public void setUpdTime(Timestamp updTime) {
        this.updTime = updTime;
    }

}
