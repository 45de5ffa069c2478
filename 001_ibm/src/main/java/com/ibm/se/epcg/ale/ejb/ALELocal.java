package com.ibm.se.epcg.ale.ejb;

import com.ibm.rfid.epcg.ale.core.ale.ECReports;
import com.ibm.rfid.epcg.ale.core.ale.ECSpec;

import javax.ejb.Local;

/**
 * @brief ALE Layer interface
 * 
 */
@Local
public interface ALELocal {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor 2009"+
    	"  All rights reserved. "+
    	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "+
    	"Schedule Contract with Example Vendor.";
	
	/** 
	 * Define an ECSpec
	 * 
	 * @param specName
 	 * 		The name of the ec spec to be defined. specName
	 * @param spec
	 * 		A valid specification object (ECSpec) that describes the operation of the defined specification
	 */
	public void define(String specName, ECSpec spec) throws 
	com.ibm.rfid.epcg.ale.core.DuplicateNameException,
	com.ibm.rfid.epcg.ale.core.ale.ECSpecValidationException,
	com.ibm.rfid.epcg.ale.core.ImplementationException,
	com.ibm.rfid.epcg.ale.core.SecurityException;
	
	/**
	 * get an EcSpec
	 * 
	 * @param specName
	 * 		The name of the ECSpec to retrieve.
	 * @return ECSpec
	 * 		 The spec definition.
	 */
	public ECSpec getECSpec(String specName) throws
	com.ibm.rfid.epcg.ale.core.ImplementationException,
	com.ibm.rfid.epcg.ale.core.NoSuchNameException, 
	com.ibm.rfid.epcg.ale.core.SecurityException;
	
	/**
	 * get names of defined ecspecs
	 * 
	 * @return String[] a list of currently defined ECSpecs
	 */
	public String[] getECSpecNames() throws 
	com.ibm.rfid.epcg.ale.core.ImplementationException,
	com.ibm.rfid.epcg.ale.core.SecurityException;
	
	/**
	 * get subscribers for defined ECSpecs
	 * 
	 * @param specName 
	 * 		Name of the EC or TM spec to get subscribers.
	 * @return String[] 
	 * 		subscribers of the defined specName
	 */ 
	public String[] getSubscribers(String specName) throws 
	com.ibm.rfid.epcg.ale.core.ImplementationException,
	com.ibm.rfid.epcg.ale.core.NoSuchNameException, 
	com.ibm.rfid.epcg.ale.core.SecurityException;
	
	/**
	 * Returns the results from a request for an immediate measurement cycle using the specified ECSpec
	 * @param spec
	 * 		A valid specification object (ECSpec)
	 * @return ECReports
	 * 		ECReports
	 */
	public ECReports immediate(ECSpec spec) throws 
	com.ibm.rfid.epcg.ale.core.ale.ECSpecValidationException,
	com.ibm.rfid.epcg.ale.core.ImplementationException;
	
	/**
	 * Used to call the ALE Layer using ECSpec to retrieve events from RFID readers 
	 * 
	 * @param specName 
	 * 		The name of the ECSpec defined (specName)
	 * @return ECReports 
	 * 		the results from the last measurement cycle executed with the given specName
	 */
	public ECReports poll(String specName) throws 
	com.ibm.rfid.epcg.ale.core.ImplementationException,
	com.ibm.rfid.epcg.ale.core.NoSuchNameException, 
	com.ibm.rfid.epcg.ale.core.SecurityException; 
	
	/**
	 * Add a new subscriber for the spec with name specName 
	 * 
	 * @param specName  
	 * 		Name of the EC or TM spec to subscribe to
	 * @param notificationURI    
	 * 		URL of the client or topic
	 */
	public void subscribe(String specName, String notificationURI) throws
	com.ibm.rfid.epcg.ale.core.ale.DuplicateSubscriptionException,
	com.ibm.rfid.epcg.ale.core.ImplementationException,
	com.ibm.rfid.epcg.ale.core.InvalidURIException,
	com.ibm.rfid.epcg.ale.core.NoSuchNameException, 
	com.ibm.rfid.epcg.ale.core.SecurityException;
	
	/** 
	 * Undefine an ECSpec
	 * 
	 * @param specName
	 * 		The name of the ECSpec to undefine. 
	 */
	public void undefine(String specName) throws
	com.ibm.rfid.epcg.ale.core.ImplementationException,
	com.ibm.rfid.epcg.ale.core.NoSuchNameException,
	com.ibm.rfid.epcg.ale.core.SecurityException;
	
	/**
	 * Remove a subscriber for the spec with name specName 
	 * 
	 * @param specName 
	 * 		Name of the EC or TM spec to unsubscribe 
	 * @param notificationURI  
	 * 		URL of the client or topic
	 */
	public void unsubscribe(String specName, String notificationURI) throws
	com.ibm.rfid.epcg.ale.core.ImplementationException,
	com.ibm.rfid.epcg.ale.core.InvalidURIException,
	com.ibm.rfid.epcg.ale.core.NoSuchNameException, 
	com.ibm.rfid.epcg.ale.core.ale.NoSuchSubscriberException,
	com.ibm.rfid.epcg.ale.core.SecurityException;
}
