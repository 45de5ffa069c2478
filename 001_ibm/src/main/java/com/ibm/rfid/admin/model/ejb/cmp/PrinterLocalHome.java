/*
 * Creates printers by id and finds them in several ways: by primary key, by user name, by pattern,
 * all at once, or all under one location id or controller id.
 */
package com.ibm.rfid.admin.model.ejb.cmp;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface PrinterLocalHome extends EJBLocalHome {

	final public String COPYRIGHT = 
		"Licensed Materials - Property of IBM " +
		"5724-Y62 WebSphere Sensor Events " +
		"(c) Copyright IBM Corp. 2005, 2009  " +
		"All rights reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with IBM Corp.";

	public PrinterLocal create(String printerId) throws CreateException;
	

	/**
	 * No match raises ObjectNotFoundException, a FinderException subclass, instead of returning
	 * null.
	 */
	public PrinterLocal findByPrimaryKey(String printerId)
			throws FinderException;

	public Collection findAllPrinters() throws FinderException;
	
	public Collection findPrintersLike(String pattern)
			throws FinderException;
	
	/**
	 * findByUserName returns a single PrinterLocal. If two printers carry the same user name, the
	 * finder throws FinderException; if none does, it raises ObjectNotFoundException.
	 */
	public PrinterLocal findByUserName(String username) throws FinderException;
	
	/**
	 * Returns an empty collection, not null, when no printer carries that location id. The
	 * controller-id finder below behaves the same way.
	 */
	public Collection findAllPrintersForLocationId(String locationid) throws FinderException;
	
	
	public Collection findAllPrintersForControllerId(String controllerid) throws FinderException;

}
