/*
 * Local entity view of a user account: first and last name, title, password, user id and account
 * id. Each has a getter and setter, except the full name, which has only a getter.
 */
package com.ibm.rfid.admin.model.ejb.cmp;

import javax.ejb.EJBLocalObject;

public interface UserAccountEJBLocal extends EJBLocalObject {

	final public String COPYRIGHT = 
		"Licensed Materials - Property of IBM " +
		"5724-Y62 WebSphere Sensor Events " +
		"(c) Copyright IBM Corp. 2005, 2009  " +
		"All rights reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with IBM Corp.";

	public String getFirstName();

	public void setFirstName(String value);

	public String getLastName();

	public void setLastName(String value);
	
	public String getTitle();

	public void setTitle(String value);

	public String getPassword();

	public void setPassword(String value);

	/**
	 * There is no setter, so the full name cannot be assigned through this interface.
	 */
	public String getFullName();

	/**
	 * The account id and the user id are two distinct properties, and each has its own setter.
	 */
	public String getUserAccountID();

	public void setUserAccountID(String value);

	public String getUserID();

	public void setUserID(String value);

}
