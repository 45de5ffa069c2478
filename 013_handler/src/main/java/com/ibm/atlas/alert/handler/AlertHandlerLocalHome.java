package com.ibm.atlas.alert.handler;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home interface for AlertHandler
 */
public interface AlertHandlerLocalHome extends EJBLocalHome {

    /**
     *The Copyright
     */
    String cpr = "" +
            "Licensed Materials - Property of Acme Software\r\n" +
            "\r\n" +
            "(C) Copyright Acme Software 2005, 2007 All Rights Reserved.\r\n" +
            "\r\n" +
            "US Government Users Restricted Rights - Use, duplication or\r\n" +
            "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
            "Acme Software.\r\n";

    /**Instantiate new AlertHandler instance. */
    public AlertHandlerLocal create() throws CreateException;
}
