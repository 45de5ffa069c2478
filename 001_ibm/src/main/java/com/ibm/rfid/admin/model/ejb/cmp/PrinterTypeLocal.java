package com.ibm.rfid.admin.model.ejb.cmp;

import java.util.Collection;

import javax.ejb.EJBLocalObject;

/**
 * A printer type can link to many printers, and PrinterLocal refers back to it, so both ends of
 * the relation have to stay consistent.
 */
public interface PrinterTypeLocal extends EJBLocalObject {

	final public String COPYRIGHT = 
		"Licensed Materials - Property of IBM " +
		"5724-Y62 WebSphere Sensor Events " +
		"(c) Copyright IBM Corp. 2005, 2009  " +
		"All rights reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Returns the description of this printertype
	 * @return
	 */
	public String getDescription();

	/**
	 * Sets the description of this printertype
	 * @param value
	 */
	public void setDescription(String value);

	/**
	 * Returns the manufacturer of this printertype
	 * @return
	 */
	public String getManufacturer();

	/**
	 * Sets the manufacturer of this printertype
	 * @param value
	 */
	public void setManufacturer(String value);

	/**
	 * Returns the model of this printertype
	 * @return
	 */
	public String getModel();

	/**
	 * Sets the model of this printertype
	 * @param value
	 */
	public void setModel(String value);

	/**
	 * Returns the printers associated with this type
	 * @return
	 */
	public Collection getPrinter();

	/**
	 * Sets the collection of printers associated with this printer-type
	 * @param printertypes
	 */
	public void setPrinter(Collection printertypes);
	
	/**
	 * A boolean getter written as getIsLogical, not isLogical, so tools that rely on bean naming
	 * see a property called isLogical.
	 */
	public boolean getIsLogical();
	
	public void setIsLogical(boolean isLogical);

}
