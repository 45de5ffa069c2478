package com.ibm.se.epcg.ale.ejb;

import com.ibm.rfid.epcg.ale.core.alelr.LRProperty;
import com.ibm.rfid.epcg.ale.core.alelr.LRSpec;

import javax.ejb.Local;

/**
 * @brief ALE Logical Reader local interface. 
 * 
 */
@Local
public interface ALELRLocal {
	
	/**
	 * Licence text kept as a constant.
	 */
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
	 * @exception com.ibm.rfid.epcg.ale.core.alelr.ImmutableReaderException
	 * 		If the logical reader readerName is immutable. Note that if one 
	 * 		logical reader is immutable, all are immutable.
	 * @exception com.ibm.rfid.epcg.ale.core.ImplementationException
	 * 		If ALE is unable to enforce the ALE Reading API semantics for any 
	 * 		other reason.
	 * @exception com.ibm.rfid.epcg.ale.core.InUseException
	 * 		If the logical reader readerName is currently in use. Note that 
	 * 		if one logical reader is in use, all are in use.
	 * @exception com.ibm.rfid.epcg.ale.core.alelr.NonCompositeReaderException
	 * 		If the logical reader identified by logicalReaderName is not a 
	 * 		composite logical reader.
	 * @exception com.ibm.rfid.epcg.ale.core.NoSuchNameException
	 * 		If there is no logical reader identified by readerName or any one 
	 * 		of the element of the readers parameter is not a valid logical 
	 * 		reader or reader.
	 * @exception com.ibm.rfid.epcg.ale.core.alelr.ReaderLoopException
	 * 		If the resulting composition of logical readers would contain a 
	 * 		composition loop.
	 * @exception com.ibm.rfid.epcg.ale.core.SecurityException
	 * 		If the caller does not have permissions to access the functionality.
	 * @exception com.ibm.rfid.epcg.ale.core.alelr.ValidationException
	 * 		If the request is invalid because one or more logical readers 
	 * 		passed in the readers is null
	 */
	public void addReaders(String name, String[] readers) throws com.ibm.rfid.epcg.ale.core.alelr.ImmutableReaderException,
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
	 * @exception com.ibm.rfid.epcg.ale.core.DuplicateNameException
	 * 		If a logical reader with the name readerName already exists
	 * @exception com.ibm.rfid.epcg.ale.core.ImplementationException
	 * 		If ALE is unable to enforce the ALE Reading API semantics for any other reason.
	 * @exception com.ibm.rfid.epcg.ale.core.SecurityException
	 * 		If the caller does not have permissions to access the functionality.
	 * @exception com.ibm.rfid.epcg.ale.core.alelr.ValidationException
	 * 		If the request is invalid because one or more logical readers passed in the readers 
	 * 		is null, or if the propertyName or value fields of any of the 
	 * 		com.ibm.rfid.epcg.ale.core.LRProperty objects is invalid; or if the caller is unable to 
	 * 		include values from the properties parameter for any other reason (e.g., configuration errors).
	 */
	public void define(String name, LRSpec spec) throws
	com.ibm.rfid.epcg.ale.core.DuplicateNameException,
	com.ibm.rfid.epcg.ale.core.ImplementationException,
	com.ibm.rfid.epcg.ale.core.SecurityException, 
	com.ibm.rfid.epcg.ale.core.alelr.ValidationException;
	
	/**
	 * @brief get defined logical reader names. 
	 * 
	 * @return String array of logical reader names
	 * @exception com.ibm.rfid.epcg.ale.core.ImplementationException
	 * 		If ALE is unable to enforce the ALE Reading API semantics for any other reason.
	 * @exception com.ibm.rfid.epcg.ale.core.SecurityException
	 * 		If the caller does not have permissions to access the functionality.
	 */
	public String[] getLogicalReaderNames() throws 
	com.ibm.rfid.epcg.ale.core.ImplementationException,
	com.ibm.rfid.epcg.ale.core.SecurityException;
	
	/**
	 * @param name
	 * 		The name of the logical reader whose LRSpec you are retrieving.
	 * @return LRSpec
	 * @exception com.ibm.rfid.epcg.ale.core.ImplementationException
	 * 		If ALE is unable to enforce the ALE Reading API semantics for any other reason.
	 * @exception com.ibm.rfid.epcg.ale.core.NoSuchNameException
	 * 		if the logical reader name does not exist.
	 * @exception com.ibm.rfid.epcg.ale.core.SecurityException
	 * 		If the caller does not have permissions to access the functionality.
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
	 * @exception com.ibm.rfid.epcg.ale.core.ImplementationException
	 * 		If ALE is unable to enforce the ALE Reading API semantics for any other reason.
	 * @exception com.ibm.rfid.epcg.ale.core.NoSuchNameException
	 * 		if the logical reader name does not exist.
	 * @exception com.ibm.rfid.epcg.ale.core.SecurityException
	 * 		If the caller does not have permissions to access the functionality.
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
	 * @throws com.ibm.rfid.epcg.ale.core.alelr.ImmutableReaderException
	 * 		If the logical reader readerName is immutable. Note that if one 
	 * 		logical reader is immutable, all are immutable.
	 * @throws com.ibm.rfid.epcg.ale.core.ImplementationException
	 * 		If ALE is unable to enforce the ALE Reading API semantics for any 
	 * 		other reason.
	 * @throws com.ibm.rfid.epcg.ale.core.InUseException
	 * 		If the logical reader readerName is currently in use. Note that 
	 * 		if one logical reader is in use, all are in use.
	 * @throws com.ibm.rfid.epcg.ale.core.alelr.NonCompositeReaderException
	 * 		if the logical reader identified by logicalReaderName is not a 
	 * 		composite logical reader.
	 * @throws com.ibm.rfid.epcg.ale.core.NoSuchNameException
	 * 		If there is no logical reader identified by readerName or any one 
	 * 		of the elements of the readers parameter is not a valid logical 
	 * 		reader or reader.
	 * @throws com.ibm.rfid.epcg.ale.core.SecurityException
	 * 		If the caller does not have permissions to access the functionality.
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
	 * @throws com.ibm.rfid.epcg.ale.core.alelr.ImmutableReaderException
	 * 		If the logical reader readerName is immutable
	 * @throws com.ibm.rfid.epcg.ale.core.ImplementationException
	 * 		If ALE is unable to enforce the ALE Reading API semantics for any other reason
	 * @throws com.ibm.rfid.epcg.ale.core.InUseException
	 * 		If the logical reader readerName is currently in use
	 * @throws com.ibm.rfid.epcg.ale.core.NoSuchNameException
	 * 		If the logical reader readerName does not exist
	 * @throws com.ibm.rfid.epcg.ale.core.SecurityException
	 * 		If the caller does not have permissions to access the functionality.
	 * @throws com.ibm.rfid.epcg.ale.core.alelr.ValidationException
	 * 		If the request is invalid because the propertyName or value 
	 * 		fields of any of the properties are invalid; or if the caller is unable to 
	 * 		include values from the properties parameter for any other reason (e.g. configuration errors).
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
	 * @throws com.ibm.rfid.epcg.ale.core.alelr.ImmutableReaderException
	 * 		If the logical reader readerName is immutable. Note that if one 
	 * 		logical reader is immutable, all are immutable.
	 * @throws com.ibm.rfid.epcg.ale.core.ImplementationException
	 * 		If ALE is unable to enforce the ALE Reading API semantics for any 
	 * 		other reason.
	 * @throws com.ibm.rfid.epcg.ale.core.InUseException
	 * 		If the logical reader readerName is currently in use. Note that 
	 * 		if one logical reader is in use, all are in use. 
	 * @throws com.ibm.rfid.epcg.ale.core.alelr.NonCompositeReaderException
	 * 		If the logical reader identified by logicalReaderName is not a 
	 * 		composite logical reader.
	 * @throws com.ibm.rfid.epcg.ale.core.NoSuchNameException
	 * 		If there is no logical reader identified by readerName or any one 
	 * 		of the element of the readers parameter is not a valid logical 
	 * 		reader or reader.
	 * @throws com.ibm.rfid.epcg.ale.core.alelr.ReaderLoopException
	 * 		If the resulting composition of logical readers would contain a composition loop.
	 * @throws com.ibm.rfid.epcg.ale.core.SecurityException
	 * 		If the caller does not have permissions to access the functionality.
	 * @throws com.ibm.rfid.epcg.ale.core.alelr.ValidationException
	 * 		If the request is invalid because one or more logical readers 
	 * 		passed in the readers is null.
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
	 * @throws com.ibm.rfid.epcg.ale.core.alelr.ImmutableReaderException
	 * 		IF the logical reader readerName is immutable. 
	 * @throws com.ibm.rfid.epcg.ale.core.ImplementationException
	 * 		If ALE is unable to enforce the ALE Reading API semantics for any other reason.
	 * @throws com.ibm.rfid.epcg.ale.core.InUseException
	 * 		if the logical reader readerName is currently in use.
	 * @throws com.ibm.rfid.epcg.ale.core.NoSuchNameException
	 * 		if the logical reader readerName does not exist.
	 * @throws com.ibm.rfid.epcg.ale.core.SecurityException
	 * 		If the caller does not have permissions to access the functionality.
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
	 * @throws com.ibm.rfid.epcg.ale.core.alelr.ImmutableReaderException
	 * 		IF the logical reader readerName is immutable. 
	 * @throws com.ibm.rfid.epcg.ale.core.ImplementationException
	 * 		If ALE is unable to enforce the ALE Reading API semantics for any other reason.
	 * @throws com.ibm.rfid.epcg.ale.core.InUseException
	 * 		if the logical reader readerName is currently in use.
	 * @throws com.ibm.rfid.epcg.ale.core.NoSuchNameException
	 * 		if the logical reader readerName does not exist.
	 * @throws com.ibm.rfid.epcg.ale.core.alelr.ReaderLoopException
	 * 		If the resulting composition of logical readers would contain a 
	 * 		composition loop. 
	 * @throws com.ibm.rfid.epcg.ale.core.SecurityException
	 * 		If the caller does not have permissions to access the functionality.
	 * @throws com.ibm.rfid.epcg.ale.core.alelr.ValidationException
	 * 		If the request is invalid because one or more logical readers passed in the readers is null.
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
