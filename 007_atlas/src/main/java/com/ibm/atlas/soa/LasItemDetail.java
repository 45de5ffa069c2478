package com.ibm.atlas.soa;

import com.ibm.atlas.adminobjects.KeywordValuePair;
import com.ibm.atlas.exception.webservices.AtlasSOAException;
import com.ibm.atlas.util.soa.LocaleDescriptor;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface for viewing the details of an item.
 */

public interface LasItemDetail extends EJBObject {

  /**
   * @param className
   * @param keyProperties
   * @param localeDescr
   * @param timeStamp
   * @return LasItem
   * @throws RemoteException
   */
  LasItem viewItem(
    String className,
    KeywordValuePair[] keyProperties,
    LocaleDescriptor localeDescr,
    String timeStamp)
    throws AtlasSOAException, RemoteException;

  /**
   * @param itemID
   * @param localeDescr
   * @param timeStamp
   * @return LasItem
   * @throws RemoteException
   */
  LasItem viewItemById(
    int itemID,
    LocaleDescriptor localeDescr,
    String timeStamp)
    throws AtlasSOAException, RemoteException;

}
