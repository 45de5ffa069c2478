/*
 * Local view of an update-site entity, holding three strings: an id, which the home uses as the
 * primary key, a display name and a URL.
 */
package com.ibm.rfid.main.updatesite.ejb.cmp;

import javax.ejb.EJBLocalObject;

public interface UpdateSiteLocal extends EJBLocalObject {

    public static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM 5724-Y62 " +
        "WebSphere Sensor Events (c) Copyright IBM Corp. 2007, 2009 " +
        " All rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with IBM Corp.";
	
	public String getId();
	
	public void setId(String id);
	
	public String getName();
	
	public void setName(String name);
	
	public String getUrl();
	
	public void setUrl(String url);
}
