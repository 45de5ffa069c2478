/*
 * Declares the remote business view of the alert handler bean, which clients get from
 * AlertHandlerHome.create() and then call through RMI. That is why each call may fail with
 * RemoteException as well as with AtlasException.
 */
package com.ibm.atlas.alert.handler;

import com.ibm.atlas.exception.AtlasException;

import java.util.Map;

import javax.ejb.EJBObject;

/**
 * Remote interface for AlertHandler
 */
public interface AlertHandler extends EJBObject {
    /**
     * The Copyright
     */
    String cpr = "" +
            "Licensed Materials - Property of Acme Software\r\n" +
            "\r\n" +
            "(C) Copyright Acme Software 2005, 2007 All Rights Reserved.\r\n" +
            "\r\n" +
            "US Government Users Restricted Rights - Use, duplication or\r\n" +
            "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
            "Acme Software.\r\n";

    /**
     * Takes an alert id and an untyped context Map and returns nothing, so failures come back only
     * as exceptions. As a remote call, its arguments are marshalled, so the map's contents must be
     * serializable.
     */
    public void processAlert(String alertId, Map contextObject) throws AtlasException, java.rmi.RemoteException;
}
