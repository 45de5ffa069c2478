/*
 * Factory and lookup for the property beans typed by LogicalPrinterPropertyLocal. Callers create
 * or find an instance here, then read and write its name and value through that interface's
 * setters and getters.
 */
package com.ibm.rfid.admin.model.ejb.cmp;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface LogicalPrinterPropertyLocalHome extends EJBLocalHome {

	final public String COPYRIGHT = 
		"Licensed Materials - Property of IBM " +
		"5724-Y62 WebSphere Sensor Events " +
		"(c) Copyright IBM Corp. 2005, 2009  " +
		"All rights reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * The no-argument form leaves name and value unset; a caller fills them in afterwards through
	 * setName and setValue.
	 */
	public LogicalPrinterPropertyLocal create() throws CreateException;

	
	public LogicalPrinterPropertyLocal create(String name,
			String value)
			throws CreateException;

	
	/**
	 * Takes the primary key as a String. An EJB single-object finder reports no match with
	 * ObjectNotFoundException, a FinderException subclass, rather than returning null.
	 */
	public LogicalPrinterPropertyLocal findByPrimaryKey(String id)
			throws FinderException;

}
