/*
 * Offers the same processAlert operation as the remote view, but to callers in the same container,
 * who get it from AlertHandlerLocalHome.create(). That is why no RemoteException appears in the
 * signatures.
 */
package com.ibm.atlas.alert.handler;

import com.ibm.atlas.exception.AtlasException;

import java.util.Map;

import javax.ejb.EJBLocalObject;

/**
 * Local interface for AlertHandler
 */
public interface AlertHandlerLocal extends EJBLocalObject {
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
     * Local EJB calls pass arguments by reference, so any change the bean makes to contextObject
     * is seen by the caller's own map. The only declared failure is AtlasException.
     */
    public void processAlert(String alertId, Map contextObject) throws AtlasException;
}
