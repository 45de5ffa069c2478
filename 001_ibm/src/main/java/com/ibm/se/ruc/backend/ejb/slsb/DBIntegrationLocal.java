/*
 * Combines seven backend interfaces into one local business view of a single bean: aggregation,
 * observation, commissioning, aggregation inference, asset, asset type and search. It adds no
 * methods, so the contract is only what these parents declare. A signature declared by more than
 * one parent needs a single implementation. DBIntegrationRemote uses the same seven parents.
 */
package com.ibm.se.ruc.backend.ejb.slsb;

import com.ibm.se.ruc.utils.backend.interfaces.AggregationBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.AggregationInferenceBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.AssetMgmtBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.AssetTypeMgmtBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.CommissioningBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.ObservationBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.SearchBackendInterface;

import javax.ejb.Local;

/**
 * This is the local interface for the DBIntegrationBean on EJB-tier.
 *
 */

@Local
public interface DBIntegrationLocal extends AggregationBackendInterface,
                                            ObservationBackendInterface,
                                            CommissioningBackendInterface,
                                            AggregationInferenceBackendInterface,
                                            AssetMgmtBackendInterface,
                                            AssetTypeMgmtBackendInterface,
                                            SearchBackendInterface
{

    /**
     * Compile-time constant, so classes that read it hold their own copy of the text. They keep
     * the old value until they are recompiled.
     */
    public static final String COPYRIGHT =
        "Licensed Materials - Property of Example 5724-Y62 WebSphere Sensor Events " +
        "(c) Copyright Example Corp. 2009  All rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Corp.";
}
