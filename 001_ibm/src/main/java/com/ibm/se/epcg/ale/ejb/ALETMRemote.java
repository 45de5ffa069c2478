package com.ibm.se.epcg.ale.ejb;

import com.ibm.rfid.epcg.ale.core.aletm.TMSpec;

import javax.ejb.Remote;

/**
 * Remote EJB view of tag memory spec operations, matching ALETMLocal.
 */
@Remote
public interface ALETMRemote {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor 2009"+
	"  All rights reserved. "+
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "+
	"Schedule Contract with Example Vendor.";
	
	/**
	 * define specification for ALE TM API
	 * 
	 * @param specName
	 * 		The name of the specification 
	 * @param spec 
	 * 		The TM specification
	 */
	public void defineTMSpec(String specName, TMSpec spec) throws
	com.ibm.rfid.epcg.ale.core.DuplicateNameException,
	com.ibm.rfid.epcg.ale.core.ImplementationException,
	com.ibm.rfid.epcg.ale.core.aletm.TMSpecValidationException;
	
	/**
	 * get specification for Tag Memory Management API
	 * 
	 * @param specName
	 * 		Name of the specification 
	 * @return TMSpec
	 * 		The TM specification
	 */
	public TMSpec getTMSpec(String specName) throws 
	com.ibm.rfid.epcg.ale.core.NoSuchNameException,
	com.ibm.rfid.epcg.ale.core.ImplementationException;
	
	/**
	 * get the names of the defined tag memory specifications
	 * 
	 * @return String[]
	 * 		The names of the tag memory specifications defined
	 */
	public String[] getTMSpecNames() throws 
	com.ibm.rfid.epcg.ale.core.ImplementationException;
	
	/**
	 * Undefine a TM specification
	 * 
	 * @param specName
	 * 		Name of the specification to undefine
	 */
	public void undefineTMSpec(String specName) throws 
	com.ibm.rfid.epcg.ale.core.NoSuchNameException,
	com.ibm.rfid.epcg.ale.core.ImplementationException;
	
	
}
