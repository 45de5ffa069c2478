package com.ibm.atlas.soa;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Used to create a new instance of a LASItemDetail or to re-attach to an existing LASItemDetail.
 * 
 */

public interface LasItemDetailHome extends EJBHome {
  
  /* The global JNDI name under which the home interface of the ejb 
   * should be bound */
  String JNDI_NAME = "ejb/com/ibm/atlas/soa/LasItemDetailHome";

  /* The local JNDI name (also known as the comp/env name) under which the home interface of the ejb 
   * should be bound */
  String COMP_NAME = "java:comp/env/ejb/LasItemDetailBean";

  /**
   * Creates an instance of the session bean.
   * <p>
   * @return LasItemDetail an instance of the localized session bean.
   * @exception CreateException if the instance cannot be created.
   * @exception RemoteException if a remote error occurred.
   */
  LasItemDetail create() throws RemoteException, CreateException;
  
}
