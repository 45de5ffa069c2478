/*
 * Declares the single remote operation that returns all item class definitions for a given locale
 * descriptor.
 */
package com.ibm.atlas.soa;

import com.ibm.atlas.exception.webservices.AtlasSOAException;
import com.ibm.atlas.util.soa.LocaleDescriptor;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface LasItemMetaData_SEI extends Remote {

    public LasItemClass[] getItemClassDefinitions(LocaleDescriptor localeDescr) throws AtlasSOAException, RemoteException;
}
