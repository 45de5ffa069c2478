/*
 * Combines the EPC print and EPC management backend interfaces into one local business view and
 * adds no methods.
 */
package com.ibm.se.ruc.backend.ejb.slsb;

import com.ibm.se.ruc.utils.backend.interfaces.EPCMgmtBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.EPCPrintBackendInterface;

import javax.ejb.Local;

/**
 * This is the local interface for the WSEIntegrationBean on EJB-tier.
 *
 */

@Local
public interface WSEIntegrationLocal extends EPCPrintBackendInterface, EPCMgmtBackendInterface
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
