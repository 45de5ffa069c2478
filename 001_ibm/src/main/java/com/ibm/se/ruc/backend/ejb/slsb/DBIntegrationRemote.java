/*
 * Exposes the same seven backend interfaces as DBIntegrationLocal as a remote business view, so
 * remote clients reach the aggregation, observation, commissioning, aggregation inference, asset,
 * asset type and search operations. Remote calls pass arguments and results by value, so the bean
 * cannot alter a caller's objects.
 */
package com.ibm.se.ruc.backend.ejb.slsb;

import com.ibm.se.ruc.utils.backend.interfaces.AggregationBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.AggregationInferenceBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.AssetMgmtBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.AssetTypeMgmtBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.CommissioningBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.ObservationBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.SearchBackendInterface;

import javax.ejb.Remote;

/**
 * This is the remote interface for the DBIntegrationBean on EJB-tier.
 *
 */

@Remote
public interface DBIntegrationRemote extends AggregationBackendInterface,
                                             ObservationBackendInterface,
                                             CommissioningBackendInterface,
                                             AggregationInferenceBackendInterface,
                                             AssetMgmtBackendInterface,
                                             AssetTypeMgmtBackendInterface,
                                             SearchBackendInterface
{

    /**
     * Implicitly static and final as an interface field, and inlined into callers at compile time.
     * A change takes effect there only once they are recompiled.
     */
    public static final String COPYRIGHT =
        "Licensed Materials - Property of Example 5724-Y62 WebSphere Sensor Events " +
        "(c) Copyright Example Corp. 2009  All rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Corp.";
}
