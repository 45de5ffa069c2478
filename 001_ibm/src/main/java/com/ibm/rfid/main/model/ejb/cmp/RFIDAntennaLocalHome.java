/*
 * Local home for antenna entities keyed by a String antenna id, with create and lookup by key
 * only.
 */
package com.ibm.rfid.main.model.ejb.cmp;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface RFIDAntennaLocalHome extends EJBLocalHome {
  
	public static final String COPYRIGHT = 
    	"Licensed Materials - Property of Northwind 5724-Y62 " +
    	"WebSphere Sensor Events " +
    	"(c) Copyright Northwind Ltd. 2003, 2009 " +
    	" All rights reserved. US Government Users Restricted Rights " +
    	"- Use, duplication or disclosure restricted by GSA ADP Schedule " +
    	"Contract with Northwind Ltd.";

	/**
	 * A duplicate antenna id fails with DuplicateKeyException.
	 */
	RFIDAntennaLocal create(String antennaid) throws CreateException;

  /**
   * Throws ObjectNotFoundException for an unknown id. This home has no bulk finder.
   */
  RFIDAntennaLocal findByPrimaryKey(String antennaid) throws FinderException;


}
