/*
 * Three create overloads and three finders for user accounts: by primary key, by username, and all
 * accounts.
 */
package com.ibm.rfid.admin.model.ejb.cmp;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface UserAccountEJBLocalHome extends EJBLocalHome {

	final public String COPYRIGHT = 
		"Licensed Materials - Property of IBM " +
		"5724-Y62 WebSphere Sensor Events " +
		"(c) Copyright IBM Corp. 2005, 2009  " +
		"All rights reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The no-argument form leaves every field to be filled in afterwards through the setters.
	 */
	public UserAccountEJBLocal create() throws CreateException;

	/**
	 * The five-argument form does not take an account id; the overloads differ only in which
	 * values are supplied at creation.
	 */
	public UserAccountEJBLocal create(String firstName, String lastName,
			String title, String password, String userID)
			throws CreateException;

	public UserAccountEJBLocal findByPrimaryKey(String primaryKey)
			throws FinderException;

	public Collection findAllUserAccounts() throws FinderException;
	
	/**
	 * Single-object finder: no match raises ObjectNotFoundException, and several matches raise
	 * FinderException.
	 */
	public UserAccountEJBLocal findByUsername(String username)
	throws FinderException;


	
	/**
	 * This overload is told apart from the others by arity, so a call with exactly one String
	 * argument resolves here.
	 */
	public UserAccountEJBLocal create(String userAccountId)
			throws CreateException;
}
