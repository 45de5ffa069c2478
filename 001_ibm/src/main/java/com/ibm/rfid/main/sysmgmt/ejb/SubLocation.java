/*
 * Remote client view of a sub-location entity. It reads and writes its id, alias and description,
 * and every call may throw RemoteException because it goes through RMI. Unlike SubLocationLocal,
 * it has no accessor for the owning location.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import javax.ejb.EJBObject;

public interface SubLocation extends EJBObject {
	static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM 5724-Y62 " +
        "WebSphere Sensor Events (c) Copyright IBM Corp. 2009 " +
        " All rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with IBM Corp.";

	public String getSublocation_id() throws java.rmi.RemoteException;
	public void setSublocation_id(String newSublocation_id) 
		throws java.rmi.RemoteException;
	
	public String getSublocation_alias() throws java.rmi.RemoteException;
	public void setSublocation_alias(String newSublocation_alias) 
		throws java.rmi.RemoteException;
	
	public String getDescription() throws java.rmi.RemoteException;
	public void setDescription(String description) 
		throws java.rmi.RemoteException;

}
