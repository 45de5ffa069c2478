package com.ibm.se.ruc.utils.backend.interfaces;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.sensorevent.model.ISensorEvent;

import java.util.Map;

/**
 * <p>This is the Backend interface for the Commissioning Reusable Component.</p>
 *    <p>This interface expects back-end implementations for the functionality of commissioning. 
 *   The component can operate in two modes as defined by the Reusable Component pattern: 
 *   expected outputs, fifo outputs.</p>
 * 
 * <p>This provides a layer of separation between the component and the back-end utilities being
 * called by the component. This way a single component can connect multiple back-end systems.</p>
 * 
 * <p>The back-end implementation is selected based on some kind of selection utility that can 
 * accept the provided metadata and return the appropriate back-end implementation to use 
 * for the provided data.</p>
 */
public interface CommissioningBackendInterface {
	
	/**
	 * Inherited constant; qualify it when a class implements more than one of these interfaces. In
	 * this interface, only the String-epc methods declare ReusableComponentException. The
	 * ISensorEvent overloads cannot throw it, so they must signal failure by other means. Both
	 * forms take the same metadata and expectedOutputs maps, which is where a specific backend can
	 * be requested.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of Acme " +
	"5724-Y62 WebSphere Sensor Events "
	+ "(c) Copyright Acme Corp. 2009  All rights reserved. US Government " +
	"Users Restricted Rights " +
	"- Use, duplication or disclosure restricted by GSA ADP Schedule " +
	"Contract with Acme Corp.";	

    //epc port style
   
	/**
	 * commission a EPC
	 * @param epc tag and optional encoded fields
	 * @param metadata - optional metadata including display printer information
	 * 					 Can also be used to specify specific backend to use.
	 * @param expectedOutputs - list of expected outputs names
	 * @throws ReusableComponentException in case of a failure
	 **/  
    public void commission(String epc, Map<String, String> metadata, Map<String, String> expectedOutputs) throws ReusableComponentException;
   
    /**
	 * commission a EPC
     * @param event containing epc and metadata
	 * @param expectedOutputs - list of expected outputs names
     **/ 
    public void commission(ISensorEvent event, Map<String, String> metadata, Map<String, String> expectedOutputs); //fifo style
    
    /**
	 * DE-commission a EPC
	 * @param epc tag and optional encoded fields
	 * @param metadata - optional metadata including display printer information
	 *                   Can also be used to specify specific backend to use.
	 * @param expectedOutputs - list of expected outputs names
	 * @throws ReusableComponentException in case of a failure
	 **/  
    public void decommission(String epc, Map<String, String> metadata, Map<String, String> expectedOutputs) throws ReusableComponentException; //expected outputs port style
    
    /**
	 * DE-commission a EPC
     * @param event containing epc and metadata
     * @param expectedOutputs - list of expected outputs names
     **/
    public void decommission(ISensorEvent event, Map<String, String> metadata, Map<String, String> expectedOutputs); //fifo style
    
    /**
	 *  validates whether an EPC has been previously commissioned
     * @param epc tag and optional encoded fields
	 * @param metadata - optional metadata including display printer information
	 * 					 Can also be used to specify specific backend to use.
	 * @param expectedOutputs - list of expected outputs names
	 * @throws ReusableComponentException in case of failure,
     * @return true if the EPC is commissioned, false otherwise
     */
    public boolean validate(String epc, Map<String, String> metadata, Map<String, String> expectedOutputs) throws ReusableComponentException; 
    
    /**
	 * validates whether an EPC has been previously commissioned
     * @param event containing epc and metadata
	 **/
    public boolean validate(ISensorEvent event, Map<String, String> metadata, Map<String, String> expectedOutputs); 

}
