package com.ibm.se.epcg.ale.ejb;

import com.ibm.rfid.epcg.ale.core.aletm.TMSpec;

import javax.ejb.Local;

/**
 * Local EJB view of tag memory spec operations. Unlike the ALE interfaces, none of these methods
 * declare SecurityException.
 */
@Local
public interface ALETMLocal {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor 2009"+
		"  All rights reserved. "+
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "+
		"Schedule Contract with Example Vendor.";

	/** 
	 * Define a TMSpec for the Tag Memory Management API
	 * 
	 * @param specName
	 * 		The name of the spec 
	 * @param spec
	 * 		The tag memory specification
	 */
	public void defineTMSpec(String specName, TMSpec spec) throws
	com.ibm.rfid.epcg.ale.core.DuplicateNameException,
	com.ibm.rfid.epcg.ale.core.ImplementationException,
	com.ibm.rfid.epcg.ale.core.aletm.TMSpecValidationException;

	/** 
	 * get specification for Tag Memory Management API
	 * 
	 * @param specName
	 * 		The name of the spec 
	 * @return TMSpec
	 * 		The tag memory specification
	 */
	public TMSpec getTMSpec(String specName) throws 
	com.ibm.rfid.epcg.ale.core.NoSuchNameException,
	com.ibm.rfid.epcg.ale.core.ImplementationException;
	
	/** 
	 * get the names of the tag memory specifications
	 * 
	 * @return String[] 
	 * 		The names of the tag memory specifications
	 */
	public String[] getTMSpecNames() throws 
	com.ibm.rfid.epcg.ale.core.ImplementationException;
	
	/**
	 * Undefine a TM specification
	 * 
	 * @param specName
	 * 		The name of the spec to undefine
	 */
	public void undefineTMSpec(String specName) throws 
	com.ibm.rfid.epcg.ale.core.NoSuchNameException,
	com.ibm.rfid.epcg.ale.core.ImplementationException;
	
	
}
