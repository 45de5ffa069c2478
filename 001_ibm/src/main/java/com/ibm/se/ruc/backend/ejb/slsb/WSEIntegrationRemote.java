/*
 * Offers the EPC print and EPC management interfaces to remote clients, with arguments and results
 * passed by value.
 */
package com.ibm.se.ruc.backend.ejb.slsb;

import com.ibm.se.ruc.utils.backend.interfaces.EPCMgmtBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.EPCPrintBackendInterface;

import javax.ejb.Remote;

/**
 * This is the remote interface for the WSEIntegrationBean on EJB-tier.
 *
 */

@Remote
public interface WSEIntegrationRemote extends EPCPrintBackendInterface, EPCMgmtBackendInterface
{

    /**
     * Inlined into readers at compile time, so they keep the old text until they are recompiled.
     */
    public static final String COPYRIGHT =
        "Licensed Materials - Property of Example 5724-Y62 WebSphere Sensor Events " +
        "(c) Copyright Example Corp. 2009  All rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Corp.";
}
