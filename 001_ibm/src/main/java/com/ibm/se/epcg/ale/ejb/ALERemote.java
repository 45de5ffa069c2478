package com.ibm.se.epcg.ale.ejb;

import com.ibm.rfid.epcg.ale.core.ale.ECReports;
import com.ibm.rfid.epcg.ale.core.ale.ECSpec;

import javax.ejb.Remote;

/**
 * Remote EJB view of event cycle spec operations. Its signatures must stay identical to ALELocal.
 */
@Remote
public interface ALERemote {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor 2009"+
    	"  All rights reserved. "+
    	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "+
    	"Schedule Contract with Example Vendor.";
	
	/**
	 * define event cycle specification
	 * 
	 * @param specName
	 * 		The name of the ECSpec (specName) to be defined
	 * @param spec
	 * 		The specification
	 */
	public void define(String specName, ECSpec spec) throws 
	com.ibm.rfid.epcg.ale.core.DuplicateNameException,
	com.ibm.rfid.epcg.ale.core.ale.ECSpecValidationException,
	com.ibm.rfid.epcg.ale.core.ImplementationException,
	com.ibm.rfid.epcg.ale.core.SecurityException;
	
	/**
	 * get the definition of an ECSpec
	 * 
	 * @param specName
	 * 		The name of the ECSpec defined 
	 * @return ECSpec 
	 * 		The specification
	 */
	public ECSpec getECSpec(String specName) throws
	com.ibm.rfid.epcg.ale.core.ImplementationException,
	com.ibm.rfid.epcg.ale.core.NoSuchNameException, 
	com.ibm.rfid.epcg.ale.core.SecurityException;
	
	/**
	 * get names of defined ecspecs
	 * 
	 * @return String[] 
	 * 		An array of the names of the defined ECSpecs
	 */
	public String[] getECSpecNames() throws 
	com.ibm.rfid.epcg.ale.core.ImplementationException,
	com.ibm.rfid.epcg.ale.core.SecurityException;
	
	/**
	 * get list of subscribers for the specName
	 * 
	 * @param specName
	 * 		Name of the specification (ECSpec)
	 * @return String[]
	 * 		An array of the names of the subscribers associated with the spec name 
	 */
	public String[] getSubscribers(String specName) throws
	com.ibm.rfid.epcg.ale.core.ImplementationException,
	com.ibm.rfid.epcg.ale.core.NoSuchNameException, 
	com.ibm.rfid.epcg.ale.core.SecurityException;
	
	/**
	 * Request for an immediate measurement cycle 
	 * 
	 * @param spec
	 * 		The specification
	 * @return ECReports
	 * 		The report generated
	 */
	public ECReports immediate(ECSpec spec) throws
	com.ibm.rfid.epcg.ale.core.ale.ECSpecValidationException,
	com.ibm.rfid.epcg.ale.core.ImplementationException;
	
	/**
	 * This method is used to collect the results from the last measurement cycle executed with the given ECSpec
	 * 
	 * @param specName
	 * 		The name of the ECSpec used to request the latest measurement cycle
	 * @return
	 * 		The event cycle report returned from the last measurement cycle 
	 */
	public ECReports poll(String specName) throws 
	com.ibm.rfid.epcg.ale.core.ImplementationException,
	com.ibm.rfid.epcg.ale.core.NoSuchNameException, 
	com.ibm.rfid.epcg.ale.core.SecurityException;
	
	/**
	 * subscribe for reports
	 * 
	 * @param specName
	 * 		Name of specification that describes the report to be subscribed to
	 * @param notificationURI
	 * 		URI for where reports can be delivered 
	 */
	public void subscribe(String specName, String notificationURI) throws
	com.ibm.rfid.epcg.ale.core.ale.DuplicateSubscriptionException,
	com.ibm.rfid.epcg.ale.core.ImplementationException,
	com.ibm.rfid.epcg.ale.core.InvalidURIException,
	com.ibm.rfid.epcg.ale.core.NoSuchNameException, 
	com.ibm.rfid.epcg.ale.core.SecurityException;

	/**
	 * undefine a specification (ecspec)
	 * 
	 * @param specName 
	 * 		Name of the spec to be undefined
	 */
	public void undefine(String specName) throws
	com.ibm.rfid.epcg.ale.core.ImplementationException,
	com.ibm.rfid.epcg.ale.core.NoSuchNameException, 
	com.ibm.rfid.epcg.ale.core.SecurityException;
	
	/**
	 * @brief Remove the designated notification URI from the list of notification receivers for the specified ec or 
	 * 		  tm spec. Once this call succeeds, MACRO operation event reports matching the designated ec or tm spec 
	 * 		  will no longer be sent to the designated notification URI
	 * @param specName  
	 * 		Name of the specification to unsubscribe from
	 * @param notificationURI 
	 * 		URI where reports can be delivered
	 */
	public void unsubscribe(String specName, String notificationURI) throws
	com.ibm.rfid.epcg.ale.core.ImplementationException,
	com.ibm.rfid.epcg.ale.core.InvalidURIException,
	com.ibm.rfid.epcg.ale.core.NoSuchNameException,
	com.ibm.rfid.epcg.ale.core.ale.NoSuchSubscriberException, 
	com.ibm.rfid.epcg.ale.core.SecurityException;
	
}
