/*
 * Holds a role's ROLEID and ROLENAME plus arrays of URIs and USERNAMEs, which are stored and
 * returned by reference with no copying.
 */
package com.ibm.se.ruc.utils.sw.model.vo;

public class Role extends VirtualObject {

    private static final long serialVersionUID = -8767142837437444728L;

    public static final String COPYRIGHT = "Licensed Materials - Property of Acme Holdings 5724-Y62 WebSphere Sensor Events (c) Copyright Acme Holdings 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Holdings.";

    /**
     * Defaults to 0 because it has no initializer.
     */
    private long ROLEID;
    private String ROLENAME;
    private String[] URIs;
    private String[] USERNAMEs;

    public long getROLEID() {
        return ROLEID;
    }

    public void setROLEID(long roleid) {
        ROLEID = roleid;
    }

    public String getROLENAME() {
        return ROLENAME;
    }

    public void setROLENAME(String rolename) {
        ROLENAME = rolename;
    }

    /**
     * VirtualObject.toString has no branch for array return types, so these two getters print as
     * "getURIs(): null" and "getUSERNAMEs(): null" even when set.
     */
    public String[] getURIs() {
        return URIs;
    }

    public void setURIs(String[] uris) {
        URIs = uris;
    }

    public String[] getUSERNAMEs() {
        return USERNAMEs;
    }

    public void setUSERNAMEs(String[] usernames) {
        USERNAMEs = usernames;
    }
}
