package com.ibm.se.ruc.utils.backend.interfaces;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.util.Properties;

/**
 * <p>This is the search backend interface for the Search Devices Reusable Component.</p>
 * <p>This interface expects back-end implementations for searching for devices.</p>
 * <p>This provides a layer of separation between the component and the back-end utilities being
 * called by the component. This way a single component can connect multiple back-end systems.</p>
 * <table border="1" cellpadding="2">
 *    <tr><th>Property</th><th>Value</th></tr>
 *    <tr><td>COMPONENT_TYPE</td><td>Type of the component (GRId, Department, or zone)</td></tr>
 *    <tr><td>GRID</td><td>Operand GRid value</td></tr>
 *    <tr><td>DEPARTMENT_NAME</td><td>Operand department name</td></tr>
 *    <tr><td>DEPARTMENT_ID</td><td>Operand department identifier</td></tr>
 *    <tr><td>ZONE_NAME</td><td>Operand zone name</td></tr>
 *  </table>
 */
public interface SearchBackendInterface {
	
	/**
	 * Inherited constant; qualify it when it is ambiguous. Unlike the other backends,
	 * getEPCsBySearchCriteria takes a java.util.Properties object rather than metadata and outputs
	 * maps. Properties keys and values are Strings, so criteria such as DEPARTMENT_ID must be
	 * supplied as text. This interface also has no ISensorEvent variant.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of Acme " +
	"5724-Y62 WebSphere Sensor Events "
	+ "(c) Copyright Acme Corp. 2009  All rights reserved. US Government " +
	"Users Restricted Rights " +
	"- Use, duplication or disclosure restricted by GSA ADP Schedule " +
	"Contract with Acme Corp.";	

	/**
	 * @param criteria the search criteria.
	 * 				   Keys include 	COMPONENT_TYPE (Type of the component (GRId, Department, or zone))
	 * 								    GRID (Operand GRId value)
	 * 									DEPARTMENT_NAME (Operand department name)
	 * 								    DEPARTMENT_ID (Operand department identifier)
	 * 									ZONE_NAME (Operand zone name)
	 * @return an array of EPC's associated with the search criteria.
	 * @throws ReusableComponentException in case of a failure
	 **/
	public String[] getEPCsBySearchCriteria(Properties criteria) throws ReusableComponentException;

}
