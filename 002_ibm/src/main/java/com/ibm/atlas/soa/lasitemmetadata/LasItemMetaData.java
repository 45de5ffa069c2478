package com.ibm.atlas.soa.lasitemmetadata;

import com.ibm.atlas.exception.webservices.lasitemmetadata.AtlasSOAException;
import com.ibm.atlas.util.soa.lasitemmetadata.LocaleDescriptor;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote service interface for the LasItemMetaData port: the zone, item class, group and zone
 * class definitions, with texts in the given locale.
 */
public interface LasItemMetaData extends Remote {
    /**
     * Each call can fail with a RemoteException for transport trouble or with an AtlasSOAException
     * raised by the service.
     */
    public ZoneDefinition[] getZoneDefinitions(LocaleDescriptor localeDescr) throws RemoteException, AtlasSOAException;

    public LasItemClass[] getItemClassDefinitions(LocaleDescriptor localeDescr) throws RemoteException, AtlasSOAException;

    public GroupDefinition[] getGroupDefinitions(LocaleDescriptor localeDescr) throws RemoteException, AtlasSOAException;

    public ZoneClassDefinition[] getZoneClassDefinitions(LocaleDescriptor localeDescr) throws RemoteException, AtlasSOAException;
}
