/*
 * Declares the two remote item lookups, by class name with key properties or by item ID, each
 * taking a locale descriptor and a timestamp string and returning a LasItem.
 */
package com.ibm.atlas.soa;

import com.ibm.atlas.adminobjects.KeywordValuePair;
import com.ibm.atlas.exception.webservices.AtlasSOAException;
import com.ibm.atlas.util.soa.LocaleDescriptor;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface LasItemDetail_SEI extends Remote {

    public LasItem viewItem(String className, KeywordValuePair[] keyProperties, LocaleDescriptor localeDescr, String timeStamp) throws AtlasSOAException, RemoteException;


    public LasItem viewItemById(int itemID, LocaleDescriptor localeDescr, String timeStamp) throws AtlasSOAException, RemoteException;
}
