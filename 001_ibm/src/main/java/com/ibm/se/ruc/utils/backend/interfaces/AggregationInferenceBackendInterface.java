/*
 * Declares four lookups keyed by an EPC string. Two return arrays of property maps and two return
 * a single map. Each takes metadata and outputs maps and may throw ReusableComponentException.
 */
package com.ibm.se.ruc.utils.backend.interfaces;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.util.Map;

/**
 * <p>This is a specialization of the back-end interface for the aggregation inference reusable 
 * component as defined by the Reusable Component specification.</p>
 */
public interface AggregationInferenceBackendInterface {

	/**
	 * Interface fields are implicitly public, static and final, so every implementing class
	 * inherits this constant.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of Acme " +
	"5724-Y62 WebSphere Sensor Events "
	+ "(c) Copyright Acme Corp. 2009  All rights reserved. US Government " +
	"Users Restricted Rights " +
	"- Use, duplication or disclosure restricted by GSA ADP Schedule " +
	"Contract with Acme Corp.";
	
    /**
     * The array return lets one call yield several entries, each a name-to-value map. The two
     * parent lookups below return one map instead.
     */
    public Map<String,Object>[] getLeafChildren(String epc, Map<String,String> metadata, Map<String,String> outputs) throws ReusableComponentException;
    public Map<String,Object>[] getImmediateChildren(String epc, Map<String,String> metadata, Map<String,String> outputs) throws ReusableComponentException;
    public Map<String,Object> getRootParent(String epc, Map<String,String> metadata, Map<String,String> outputs) throws ReusableComponentException;
    public Map<String,Object> getImmediateParent(String epc, Map<String,String> metadata, Map<String,String> outputs) throws ReusableComponentException;

}
