package com.ibm.atlas.soa;

import com.ibm.atlas.exception.webservices.AtlasSOAException;
import com.ibm.atlas.util.soa.LocaleDescriptor;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Web Service interface for accessing class definitions.
 */

public interface LasItemMetaData extends EJBObject {

  /**
   * @param localeDescr
   * @return LasItemClass[]
   * @throws AtlasSOAException
   * @throws RemoteException
   */
  public LasItemClass[] getItemClassDefinitions(LocaleDescriptor localeDescr)
    throws AtlasSOAException, RemoteException;
}
