/*
 * Joins six backend interfaces into one local business view: aggregation inference, EPC
 * management, EPC detailed query, master data, commissioning and pedigree. It adds no methods of
 * its own, so an implementing class must supply every method of all six parents, with one
 * implementation for each shared signature.
 */
package com.ibm.se.ruc.backend.ejb.slsb;

import com.ibm.se.ruc.utils.backend.interfaces.AggregationInferenceBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.CommissioningBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.EPCDetailedQueryBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.EPCMgmtBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.MasterDataBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.PedigreeBackendInterface;

import javax.ejb.Local;

/**
 * This is the local interface for the RFIDICIntegrationBean on EJB-tier.
 *
 */

@Local
public interface RFIDICIntegrationLocal extends AggregationInferenceBackendInterface,
                                                        EPCMgmtBackendInterface,
                                                        EPCDetailedQueryBackendInterface,
                                                        MasterDataBackendInterface,
                                                        CommissioningBackendInterface,
                                                        PedigreeBackendInterface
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
