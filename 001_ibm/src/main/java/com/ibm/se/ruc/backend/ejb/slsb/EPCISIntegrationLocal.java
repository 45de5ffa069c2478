/*
 * Joins the aggregation, observation, commissioning and master data backend interfaces into one
 * local business view. It adds no methods, so the contract is only what those four parents
 * declare.
 */
package com.ibm.se.ruc.backend.ejb.slsb;

import com.ibm.se.ruc.utils.backend.interfaces.AggregationBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.CommissioningBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.MasterDataBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.ObservationBackendInterface;

import javax.ejb.Local;

/**
 * This is the local interface for the EPCISIntegrationBean on EJB-tier.
 *
 */

@Local
public interface EPCISIntegrationLocal extends AggregationBackendInterface,
                                                      ObservationBackendInterface,
                                                      CommissioningBackendInterface,
                                                      MasterDataBackendInterface
{
    /**
     * Compile-time constant: classes that read it inline the text and see a change only after they
     * are recompiled.
     */
    public static final String COPYRIGHT =
        "Licensed Materials - Property of Example 5724-Y62 WebSphere Sensor Events " +
        "(c) Copyright Example Corp. 2009  All rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Corp.";
}
