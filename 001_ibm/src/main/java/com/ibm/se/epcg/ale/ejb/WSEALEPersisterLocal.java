/*
 * Local EJB contract for storing event cycle specs and their subscribers, keyed by spec name.
 * Specs and subscriber URIs are created and deleted separately, and can be looked up by name or
 * listed in full.
 */
package com.ibm.se.epcg.ale.ejb;

import com.ibm.rfid.epcg.ale.core.ale.ECSpec;
import com.ibm.rfid.epcg.ale.core.ale.persistence.ECSpecSubscriber;

import javax.ejb.Local;

@Local
public interface WSEALEPersisterLocal {

	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor 2009"+
		"  All rights reserved. "+
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "+
		"Schedule Contract with Example Vendor.";
		
	void createECSpec(String specName, ECSpec spec);
	
	void createSubscriber(String specName, String notificationURI);
	
	void deleteECSpec(String specName);
	
	void deleteSubscriber(String specName, String notificationURL);
	
	String[] findAllECSpecNames();
	
	/**
	 * Returns subscribers for every spec at once, not for a single name.
	 */
	ECSpecSubscriber[] findAllSubscribers();
	
	ECSpec findECSpecByName(String specName);
	
}
