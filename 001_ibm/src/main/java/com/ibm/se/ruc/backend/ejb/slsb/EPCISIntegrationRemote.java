/*
 * Offers the same four backend interfaces as EPCISIntegrationLocal to remote clients. Arguments
 * and results are copied, so changes the bean makes to a passed object do not reach the caller.
 */
package com.ibm.se.ruc.backend.ejb.slsb;

import com.ibm.se.ruc.utils.backend.interfaces.AggregationBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.CommissioningBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.MasterDataBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.ObservationBackendInterface;

import javax.ejb.Remote;

/**
 * This is the remote interface for the EPCISIntegrationBean on EJB-tier.
 *
 */

@Remote
public interface EPCISIntegrationRemote extends AggregationBackendInterface,
                                                       ObservationBackendInterface,
                                                       CommissioningBackendInterface,
                                                       MasterDataBackendInterface
{

    /**
     * Compile-time constant: readers inline the text and keep the old value until they are
     * recompiled.
     */
    public static final String COPYRIGHT =
        "Licensed Materials - Property of Example 5724-Y62 WebSphere Sensor Events " +
        "(c) Copyright Example Corp. 2009  All rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Corp.";
}
