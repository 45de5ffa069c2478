/*
 * Local home for address entities. The first create overload builds from a location object and the
 * second from a location key string. Lookup is by AddressKey.
 */
package com.ibm.rfid.main.model.ejb.cmp;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface AddressLocalHome extends EJBLocalHome {
  
	public static final String COPYRIGHT = 
    	"Licensed Materials - Property of Northwind 5724-Y62 " +
    	"WebSphere Sensor Events " +
    	"(c) Copyright Northwind Ltd. 2003, 2009 " +
    	" All rights reserved. US Government Users Restricted Rights " +
    	"- Use, duplication or disclosure restricted by GSA ADP Schedule " +
    	"Contract with Northwind Ltd.";

AddressLocal create(LocationLocal argLocation) throws CreateException;
/**
 * Equality of AddressKey rests only on the location id, so an address is found by the id of its
 * location.
 */
AddressLocal findByPrimaryKey(AddressKey argKey)throws FinderException;
AddressLocal create(String locationKey) throws CreateException;
}
