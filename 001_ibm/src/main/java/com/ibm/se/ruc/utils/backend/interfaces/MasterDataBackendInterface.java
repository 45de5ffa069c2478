package com.ibm.se.ruc.utils.backend.interfaces;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.util.Map;

/**
 * <p>This is the Backend interface for the Master Data Reusable Component.</p>
 *    <p>This interface expects back-end implementations for the functionality of querying 
 * 	to retrieve a map of any requested master data information.  
 * </p>
 * <li> Type of Master Data - type of information looking for </li>
 * <li> Name of Entity - identifies the item such as the unique identifier of the group  </li>
 * <li> Metadata - additional information which provides context </li>
 * <li> Outputs - the required fields to be returned   </li>
 */
public interface MasterDataBackendInterface {
	
	/**
	 * Inherited constant; qualify it when it is ambiguous with other interfaces.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of Acme " +
	"5724-Y62 WebSphere Sensor Events "
	+ "(c) Copyright Acme Corp. 2009  All rights reserved. US Government " +
	"Users Restricted Rights " +
	"- Use, duplication or disclosure restricted by GSA ADP Schedule " +
	"Contract with Acme Corp.";
	
    /**
     * type selects the kind of master data and name identifies the entity, as listed in the class
     * comment. The returned map's keys are expected to follow expectedOutputs, but the signature
     * does not enforce that.
     */
    public Map<String, Object> getMasterData(String type, String name, Map<String, String> metadata, Map<String,String> expectedOutputs) throws ReusableComponentException;
}
