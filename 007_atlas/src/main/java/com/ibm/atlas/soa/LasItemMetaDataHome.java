package com.ibm.atlas.soa;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Used to create a new instance of a LasItemMetaData or to
 * re-attach to an existing LasItemMetaData.
 */

public interface LasItemMetaDataHome extends EJBHome{
  
  /* The global JNDI name under which the home interface of the ejb 
   * should be bound */
  String JNDI_NAME = "ejb/com/ibm/atlas/soa/LasItemMetaDataHome";

  /* The local JNDI name (also known as the comp/env name) under which the home interface of the ejb 
   * should be bound */
  String COMP_NAME = "java:comp/env/ejb/LasItemMetaDataBean";

  /**
   * Creates an instance of the session bean.
   * <p>
   * @return LasItemMetaData an instance of the localized session bean.
   * @exception CreateException if the instance cannot be created.
   * @exception RemoteException if a remote error occurred.
   */
  LasItemMetaData create() throws RemoteException, CreateException;
  
}
