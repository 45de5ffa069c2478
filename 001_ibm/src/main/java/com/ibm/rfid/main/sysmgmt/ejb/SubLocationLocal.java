/*
 * Local client view of a sub-location entity, for callers in the same JVM, so no method throws
 * RemoteException. Besides id, alias and description, it links each sub-location to a
 * LocationLocal through the getLocation and setLocation pair, a link the remote SubLocation view
 * does not offer.
 */
package com.ibm.rfid.main.sysmgmt.ejb;

import com.ibm.rfid.main.model.ejb.cmp.LocationLocal;

import javax.ejb.EJBLocalObject;

public interface SubLocationLocal extends EJBLocalObject {
	static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM 5724-Y62 " +
        "WebSphere Sensor Events (c) Copyright IBM Corp. 2009 " +
        " All rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with IBM Corp.";

	public String getSublocation_id();
	public void setSublocation_id(String newSublocation_id);
	
	public String getSublocation_alias();
	public void setSublocation_alias(String newSublocation_alias);
	
	public String getDescription(); 
	public void setDescription(String description);
	
	public LocationLocal getLocation();
	public void setLocation(LocationLocal location);
}
