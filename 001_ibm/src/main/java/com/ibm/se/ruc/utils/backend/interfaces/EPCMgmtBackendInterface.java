package com.ibm.se.ruc.utils.backend.interfaces;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.sensorevent.model.ISensorEvent;

import java.util.Map;

/**
 * <p>This is the backend interface for the EPC management reusable component.</p>
 * <p>This interface expects back-end implementations for providing encoding
 * and decoding services for EPC's based on a URI syntax.</p>
 * <p>This provides a layer of separation between the component and the back-end 
 * utilities being called by the component. This way a single component can connect 
 * multiple back-end systems.</p>
 * <p>It operates on either epc or ISensorEvent objects. Using the object takes 
 * advantage of the ISensorEvent extensions which can provide additional metadata 
 * to the backend system.</p>
 */

public interface EPCMgmtBackendInterface {
    
	public static final String COPYRIGHT = "Licensed Materials - Property of Acme " +
			"5724-Y62 WebSphere Sensor Events "
			+ "(c) Copyright Acme Corp. 2009  All rights reserved. US Government " +
			"Users Restricted Rights " +
			"- Use, duplication or disclosure restricted by GSA ADP Schedule " +
			"Contract with Acme Corp.";

	/**
	 * encode an EPC for the given EPC
	 * @param epcId the EPC to be encoded
	 * @param context the parameters to be used for the encoding.
	 * 				   key = metadata parameter, value = metadata value
	 * @param expectedOutputs - list of expected outputs names
	 * @return The encoded EPC
	 * @throws ReusableComponentException in case of a failure
	 */  
	public String[] epcgen(String epcId, Map<String, String> context, Map<String,String> expectedOutputs) throws ReusableComponentException;
    
	/**
	 * encode an EPC
	 * @param event containing the EPC and metadata
	 * @param expectedOutputs - list of expected outputs names
	 */
	public String[] epcgen(ISensorEvent event, Map<String, String> context, Map<String,String> expectedOutputs); 

	/**
	 * decode an EPC for the given EPC
     * @param epcId the EPC to be decoded
	 * @param context the parameters to be used for the decoding.
	 * 				   key = metadata parameter, value = metadata value
	 * @param expectedOutputs - list of expected outputs names
	 * @throws ReusableComponentException in case of a failure
	 */  
	public Map<String,String> epcdecode(String epcId, Map<String, String> context, Map<String,String> expectedOutputs) throws ReusableComponentException;
    
}
