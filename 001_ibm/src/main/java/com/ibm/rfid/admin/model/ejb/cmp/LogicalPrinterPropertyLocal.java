/*
 * Local entity view of one name/value property. It is called in the same JVM through EJB local
 * calls, so no method declares RemoteException.
 */
package com.ibm.rfid.admin.model.ejb.cmp;

import javax.ejb.EJBLocalObject;

public interface LogicalPrinterPropertyLocal extends EJBLocalObject {

	final public String COPYRIGHT = 
		"Licensed Materials - Property of IBM " +
		"5724-Y62 WebSphere Sensor Events " +
		"(c) Copyright IBM Corp. 2005, 2009  " +
		"All rights reserved. " +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with IBM Corp.";

	public String getName();

	public void setName(String value);

	public String getValue();

	public void setValue(String value);

	/**
	 * The id has a getter but no setter, so callers can read it but cannot reassign it through
	 * this view.
	 */
	public String getId();

}
