package com.ibm.se.ruc.utils.backend.interfaces;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.util.Map;

/**
 * <p>This is the Backend interface for the EPC Detailed Query Reusable Component.</p>
 *    <p>This interface expects back-end implementations for the functionality of querying 
 *   an encyclopedia for information about a particular EPC, which may contain multiple 
 *   instances of the payload at a given time.  This can be used as a simple way to design 
 *   rules that require data from an encyclopedia or warehouse based on EPC data.</p>
 * 
 * <p>Back-end implementations supply a mechanism for the reusable component to be able 
 * to take an EPC event, which represents a physical object, and query an encyclopedia 
 * or warehouse for information based on the given epc's identifier.</p>
 */
public interface EPCDetailedQueryBackendInterface {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of Acme " +
	"5724-Y62 WebSphere Sensor Events "
	+ "(c) Copyright Acme Corp. 2009  All rights reserved. US Government " +
	"Users Restricted Rights " +
	"- Use, duplication or disclosure restricted by GSA ADP Schedule " +
	"Contract with Acme Corp.";
	
    /**
     * Takes a batch of EPCs and returns an array of maps, one map of item information per result.
     * The signature alone does not fix whether results align index-by-index with epcs, so callers
     * should not assume that ordering without checking the implementation.
     */
    public Map<String, Object>[] getItemInfo(String[] epcs, Map<String, String> context, Map<String,String> expectedOutputs) throws ReusableComponentException;
}
