package com.ibm.se.ruc.utils.backend.interfaces;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.sensorevent.model.ISensorEvent;

import java.util.Map;

/**
 * <p>This is the backend interface for the aggregation reusable component.</p>
 * <p>This interface expects back-end implementations for sending and receiving aggregate 
 * messages to and from the back-end system.</p>
 * <p>This provides a layer of separation between the action taken and the implementation 
 * so the same component can be used to connect to multiple back-end systems.</p>
 * <p>It operates on either epc or ISensorEvent objects. Using the object takes advantage
 * of the ISensorEvent extensions which can provide additional metadata to the backend system.
 * </p>
 * <p>The expectation here is that you supply an EPC plus an either aggregation action 
 * identifier or a backend system identifier in the metadata so that the reusable component 
 * can select, using one of the selection mechanisms provided by the 
 * AtomicReusableComponentPattern, the correct backend implementation class to use 
 * for the action. 
 * 
 * <p>Metadata map:</p>
 * <table border="1" cellpadding="2">
 *   <tr><th>Key</th><th>Description</th></tr>
 *   <tr><td>RUC_ACTION_TYPE</td><td>Action identifier: aggregate, disaggregate</td></tr>
 *   <tr><td>RUC_BACKEND_IDENTIFIER</td><td>Identifies back-end system</td></tr>
 *   <tr><td>PARENT_EPC</td><td>EPC of the parent node of the container</td></tr>
 *   <tr><td>CHILD_EPC</td><td>EPC of the child node of the container</td></tr>
 * </table>
 */
public interface AggregationBackendInterface {

	public static final String COPYRIGHT = "Licensed Materials - Property of Acme " +
	"5724-Y62 WebSphere Sensor Events "
	+ "(c) Copyright Acme Corp. 2009  All rights reserved. US Government " +
	"Users Restricted Rights " +
	"- Use, duplication or disclosure restricted by GSA ADP Schedule " +
	"Contract with Acme Corp.";

    /**
     * Takes a bare EPC string. Parent and child EPCs and the action or backend selector arrive in
     * metadata, using the keys listed in the class table. This is the only aggregate variant that
     * declares the checked exception.
     */
    public void aggregate(String epc, Map<String, String> metadata, Map<String, String> outputs) throws ReusableComponentException;
    /**
     * This event-based variant declares no checked exception. An implementation cannot throw
     * ReusableComponentException here, so failures must be reported some other way, for example
     * through outputs.
     */
    public void aggregate(ISensorEvent event, Map<String, String> metadata, Map<String, String> outputs);
    /**
     * The mirror of the string aggregate. The same metadata keys apply, and ReusableComponentException
     * is the declared failure path.
     */
    public void disaggregate(String epc, Map<String, String> metadata, Map<String, String> outputs) throws ReusableComponentException;
    /**
     * Like the event aggregate, this variant declares no checked exception. Implementations must
     * handle or report errors without throwing ReusableComponentException.
     */
    public void disaggregate(ISensorEvent event, Map<String, String> metadata, Map<String, String> outputs);
}
