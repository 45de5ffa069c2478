package com.ibm.rfid.admin.model.ejb.cmp;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * The type id is the primary key, so creating a type with an id already in use fails with
 * CreateException. findAllPrinterTypes returns an untyped Collection of PrinterTypeLocal.
 */
public interface PrinterTypeLocalHome extends EJBLocalHome {

	final public String COPYRIGHT = 
		"Licensed Materials - Property of IBM " +
		"5724-Y62 WebSphere Sensor Events " +
		"(c) Copyright IBM Corp. 2005, 2009  " +
		"All rights reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Gets a new EJB object for the PrinterType. This object is used for accessing
	 * persistent data for this PrinterType
	 * @param printerTypeId
	 * @return A new entity bean model object for PrinterType
	 * @throws CreateException In case a bean can't be created
	 */
	public PrinterTypeLocal create(String printerTypeId) throws CreateException;
	
	/**
	 * Finds PrinterType bean with the provided primary key
	 * @param printerTypeId
	 * @return The entity bean model object for PrinterType
	 * @throws FinderException In case a bean can't be found
	 */
	public PrinterTypeLocal findByPrimaryKey(String printerTypeId) throws FinderException;
	

	/**
	 * Finds all available PrinterTypes
	 * @return A Collection of PrinterType objects
	 * @throws FinderException In case of application errors 
	 */
	public Collection findAllPrinterTypes() throws FinderException;


}
