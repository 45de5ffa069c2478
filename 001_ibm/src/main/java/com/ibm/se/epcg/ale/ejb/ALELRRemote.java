package com.ibm.se.epcg.ale.ejb;

import com.ibm.rfid.epcg.ale.core.alelr.LRProperty;
import com.ibm.rfid.epcg.ale.core.alelr.LRSpec;

import javax.ejb.Remote;

/**
 * @brief ALE Logical Reader Remote interface. 
 * 
 */
@Remote
public interface ALELRRemote {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor 2009"+
	"  All rights reserved. "+
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "+
	"Schedule Contract with Example Vendor.";
	
	/**
	 * If the logical reader readers includes non-composite (i.e., physical) readers, the 
	 * composite reader readers will contain those non-composite readers as well as a new 
	 * virtual composite reader whose name is the same as the logical reader name. 
	 * @param name
	 * 		logicalReaderName
	 * @param readers
	 * 		The names of logical readers or physical readers to be added to the 
	 * 		set of readers of the identified composite logical reader.
	 */
	public void addReaders(String name, String[] readers) throws 
	com.ibm.rfid.epcg.ale.core.alelr.ImmutableReaderException,
	com.ibm.rfid.epcg.ale.core.ImplementationException,
	com.ibm.rfid.epcg.ale.core.InUseException,
	com.ibm.rfid.epcg.ale.core.alelr.NonCompositeReaderException,
	com.ibm.rfid.epcg.ale.core.NoSuchNameException,
	com.ibm.rfid.epcg.ale.core.alelr.ReaderLoopException,
	com.ibm.rfid.epcg.ale.core.SecurityException,
	com.ibm.rfid.epcg.ale.core.alelr.ValidationException;
	
	/**
	 * @brief define a logical reader
	 * 
	 * Each logical reader has a name and a list of readers. The name must be world-wide 
	 * unique. The list of readers may be empty, and may include physical or logical readers.
	 * 
	 * @param name
	 * 		Name of the logical reader
	 * @param spec
	 * 		LRSpec (one with readers included)
	 */
	public void define(String name, LRSpec spec) throws
	com.ibm.rfid.epcg.ale.core.DuplicateNameException,
	com.ibm.rfid.epcg.ale.core.ImplementationException,
	com.ibm.rfid.epcg.ale.core.SecurityException, 
	com.ibm.rfid.epcg.ale.core.alelr.ValidationException;
	
	/**
	 * @brief get defined logical reader names. 
	 * 
	 * @return String[] 
	 * 		String array of logical reader names
	 */
	public String[] getLogicalReaderNames() throws 
	com.ibm.rfid.epcg.ale.core.ImplementationException,
	com.ibm.rfid.epcg.ale.core.SecurityException;
	
	/**
	 * @param name
	 * 		The name of the logical reader whose LRSpec you are retrieving.
	 * @return LRSpec
	 */
	public LRSpec getLRSpec(String name) throws
	com.ibm.rfid.epcg.ale.core.ImplementationException,
	com.ibm.rfid.epcg.ale.core.NoSuchNameException, 
	com.ibm.rfid.epcg.ale.core.SecurityException;
	
	/**
	 * @param name
	 * 		The name of the logical reader whose property you are retrieving. 
	 * @param propertyName
	 * 		The name of the property whose value you are retrieving. 
	 * @return String
	 * 		The value of the named property. 
	 */
	public String getPropertyValue(String name, String propertyName) throws
	com.ibm.rfid.epcg.ale.core.ImplementationException,
	com.ibm.rfid.epcg.ale.core.NoSuchNameException,
	com.ibm.rfid.epcg.ale.core.SecurityException;
		
	/**
	 * The logical reader readers will contain no physical readers.
	 * 
	 * @param name
	 * 		logicalReaderName
	 * @param readers
	 * 		The names of logical readers or physical readers to be removed from the set of readers
	 * 		of the identified composite logical reader.
	 */
	public void removeReaders(String name, String[] readers) throws 
	com.ibm.rfid.epcg.ale.core.alelr.ImmutableReaderException,
	com.ibm.rfid.epcg.ale.core.ImplementationException,
	com.ibm.rfid.epcg.ale.core.InUseException,
	com.ibm.rfid.epcg.ale.core.alelr.NonCompositeReaderException,
	com.ibm.rfid.epcg.ale.core.NoSuchNameException, 
	com.ibm.rfid.epcg.ale.core.SecurityException;
	
	/**
	 * @param name
	 * 		The name of the logical reader whose property you are setting
	 * @param properties
	 * 		The name and value of the property to set.
	 */
	public void setProperties(String name, LRProperty[] properties) throws 
	com.ibm.rfid.epcg.ale.core.alelr.ImmutableReaderException,
	com.ibm.rfid.epcg.ale.core.ImplementationException,
	com.ibm.rfid.epcg.ale.core.InUseException,
	com.ibm.rfid.epcg.ale.core.NoSuchNameException, 
	com.ibm.rfid.epcg.ale.core.SecurityException,
	com.ibm.rfid.epcg.ale.core.alelr.ValidationException;
	
	/**
	 * If the logical reader readers includes non-composite (i.e., physical) readers, the composite 
	 * reader readers will contain those non-composite readers as well as a new virtual composite 
	 * reader whose name is the same as the logical reader name. 
	 * 
	 * @param name
	 * 		logicalReaderName
	 * @param readers
	 * 		The names of logical readers or physical readers to be assigned to the set of readers
	 * 		of the identified composite logical reader.
	 */
	public void setReaders(String name, String[] readers) throws
	com.ibm.rfid.epcg.ale.core.alelr.ImmutableReaderException,
	com.ibm.rfid.epcg.ale.core.ImplementationException,
	com.ibm.rfid.epcg.ale.core.InUseException,
	com.ibm.rfid.epcg.ale.core.alelr.NonCompositeReaderException,
	com.ibm.rfid.epcg.ale.core.NoSuchNameException,
	com.ibm.rfid.epcg.ale.core.alelr.ReaderLoopException,
	com.ibm.rfid.epcg.ale.core.SecurityException, 
	com.ibm.rfid.epcg.ale.core.alelr.ValidationException;
	
	/**
	 * @param name 
	 * 		logical reader name
	 */
	public void undefine(String name) throws
	com.ibm.rfid.epcg.ale.core.alelr.ImmutableReaderException,
	com.ibm.rfid.epcg.ale.core.ImplementationException,
	com.ibm.rfid.epcg.ale.core.InUseException,
	com.ibm.rfid.epcg.ale.core.NoSuchNameException,
	com.ibm.rfid.epcg.ale.core.SecurityException;
	
	/**
	 * @param name 
	 * 		logical reader name
	 * @param spec
	 * 		Updated LRSpec 
	 */
	public void update(String name, LRSpec spec) throws
	com.ibm.rfid.epcg.ale.core.alelr.ImmutableReaderException,
	com.ibm.rfid.epcg.ale.core.ImplementationException,
	com.ibm.rfid.epcg.ale.core.InUseException,
	com.ibm.rfid.epcg.ale.core.NoSuchNameException,
	com.ibm.rfid.epcg.ale.core.alelr.ReaderLoopException,
	com.ibm.rfid.epcg.ale.core.SecurityException,
	com.ibm.rfid.epcg.ale.core.alelr.ValidationException;
		
}
