package com.ibm.atlas.soa;

import com.ibm.atlas.adminobjects.KeywordValuePair;
import com.ibm.atlas.exception.webservices.AtlasSOAException;
import com.ibm.atlas.util.soa.LocaleDescriptor;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Web Service interface for registering items with LAS.
 */

public interface LasItemRegistration extends EJBObject {

  /**
   * 
   * @param classname
   * @param keyProperties
   * @param optionalProperties
   * @param groups
   * @param localeDescr
   * @return ItemIDWithTimeStamp
   * @throws AtlasSOAException
   * @throws RemoteException
   */
  ItemIDWithTimeStamp createItem(
    String classname,
    KeywordValuePair[] keyProperties,
    KeywordValuePair[] optionalProperties,
    String[] groups,
    LocaleDescriptor localeDescr
    )
    throws AtlasSOAException, RemoteException;

  /**
   * @param classname
   * @param keyProperties
   * @param optionalProperties
   * @param groups
   * @param localeDescr
   * @return ItemIDWithTimeStamp
   * @throws AtlasSOAException
   * @throws RemoteException
   */
  ItemIDWithTimeStamp updateItem(
    String classname,
    KeywordValuePair[] keyProperties,
    KeywordValuePair[] optionalProperties,
    String[] groups,
    LocaleDescriptor localeDescr
    )
    throws AtlasSOAException, RemoteException;

  /**
   * 
   * @param classname
   * @param keyProperties
   * @param localeDescr
   * @throws AtlasSOAException
   * @throws RemoteException
   */
  void deleteItem(
    String classname,
    KeywordValuePair[] keyProperties,
    LocaleDescriptor localeDescr)
    throws AtlasSOAException, RemoteException;

    /**
     * 
     * @param itemID
     * @param timeStamp
     * @param localeDescr
     * @throws AtlasSOAException
     * @throws RemoteException
     */
    void deleteItemById(
      int itemID,
      String timeStamp,
      LocaleDescriptor localeDescr)
      throws AtlasSOAException, RemoteException;

    /**
   * 
   * @param classId
   * @param itemName
   * @param timeStamp
   * @param localeDescr
   * @return ItemIDWithTimeStamp
   * @throws AtlasSOAException
   * @throws RemoteException
   */
  ItemIDWithTimeStamp registerItem(
    int classId,
    String itemName,
    String timeStamp, 
    LocaleDescriptor localeDescr)
    throws AtlasSOAException, RemoteException;

  /**
   * 
   * @param itemID
   * @param keyProperties
   * @param optionalProperties
   * @param groups
   * @param timeStamp
   * @param localeDescr
   * @return ItemIDWithTimeStamp
   * @throws AtlasSOAException
   * @throws RemoteException
   */
  ItemIDWithTimeStamp updateItemById(
    int itemID,
    KeywordValuePair[] keyProperties,
    KeywordValuePair[] optionalProperties,
    String[] groups,
    String timeStamp, 
    LocaleDescriptor localeDescr
    )
    throws AtlasSOAException, RemoteException;

}
