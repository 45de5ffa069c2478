/*
 * Remote interface for the LasQuery web service, with one operation that returns a TagDetail for a
 * tag id, a UTC timestamp string and a locale.
 */
package com.ibm.atlas.soa.lasquery;

import com.ibm.atlas.exception.webservices.lasquery.AtlasSOAException;
import com.ibm.atlas.util.soa.lasquery.LocaleDescriptor;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface LasQuery extends Remote{
    public TagDetail getTagDetail(String tagId, String timestampUTC, LocaleDescriptor localeDescr) throws RemoteException, AtlasSOAException;
}
