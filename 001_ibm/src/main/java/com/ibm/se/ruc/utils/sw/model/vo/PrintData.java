/*
 * Holds the EPCTAGDATA, EPCURN, INPUT and BUSINESS_REF_ID strings as a VirtualObject value with
 * plain getters and setters; all four start null.
 */
package com.ibm.se.ruc.utils.sw.model.vo;

/**
 * This returns a data model of retrieved data
 */
public class PrintData extends VirtualObject {

    private static final long serialVersionUID = 1L;

    public static final String COPYRIGHT = "Licensed Materials - Property of Acme Holdings 5724-Y62 WebSphere Sensor Events (c) Copyright Acme Holdings 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Holdings.";

    private String EPCTAGDATA;
    private String EPCURN;
    private String INPUT;
    private String BUSINESS_REF_ID;

    /**
     * POInfo.exportTagsSet gathers this value from each PrintData in its tags, so duplicates
     * collapse to one entry there, including a single null.
     */
    public String getEPCTAGDATA() {
        return EPCTAGDATA;
    }

    public void setEPCTAGDATA(String epctagdata) {
        EPCTAGDATA = epctagdata;
    }

    /**
     * Like the other String getters, this shows up in VirtualObject.toString, for example as
     * "getEPCURN(): null" when unset.
     */
    public String getEPCURN() {
        return EPCURN;
    }

    public void setEPCURN(String epcurn) {
        EPCURN = epcurn;
    }

    public String getINPUT() {
        return INPUT;
    }

    public void setINPUT(String input) {
        INPUT = input;
    }

    public String getBUSINESS_REF_ID() {
        return BUSINESS_REF_ID;
    }

    public void setBUSINESS_REF_ID(String business_ref_id) {
        BUSINESS_REF_ID = business_ref_id;
    }

}
