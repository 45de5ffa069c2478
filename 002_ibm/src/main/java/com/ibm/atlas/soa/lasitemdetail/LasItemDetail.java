package com.ibm.atlas.soa.lasitemdetail;

import com.ibm.atlas.adminobjects.lasitemdetail.KeywordValuePair;
import com.ibm.atlas.exception.webservices.lasitemdetail.AtlasSOAException;
import com.ibm.atlas.util.soa.lasitemdetail.LocaleDescriptor;

/**
 * Remote service contract for reading item details. Both operations may fail with a transport
 * error as RemoteException or with a service-side AtlasSOAException.
 */
public interface LasItemDetail extends java.rmi.Remote {

    /**
     * This operation is used for retrieving an item.
     * 
     * @param className -
     *            class name of item to view
     * @param keyPairs -
     *            keyword/value pairs
     * @param localeDescr -
     *            locale descriptor to be used for translation
     * @param timeStamp -
     *            timestamp of viewing request
     * @return a LasItem object with the item data
     */
    public LasItem viewItem(String className, KeywordValuePair[] keyPairs,
            LocaleDescriptor localeDescr, String timeStamp)
            throws java.rmi.RemoteException, AtlasSOAException;

    /**
     * This operation is used for retrieving an item by itemID.
     * 
     * @param itemID -
     *            the id referring to the wanted item
     * @param localeDescr -
     *            locale descriptor to be used for translation
     * @param timeStamp -
     *            timestamp of viewing request
     * 
     * @return a LasItem object with the item data
     */
    public LasItem viewItemById(int itemID, LocaleDescriptor localeDescr,
            String timeStamp) throws java.rmi.RemoteException,
            AtlasSOAException;
}
