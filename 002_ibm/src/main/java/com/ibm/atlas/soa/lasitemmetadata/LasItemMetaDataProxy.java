/*
 * Wraps a JAX-RPC client stub for the LAS item metadata service and forwards each metadata query
 * to it. The stub comes from a JNDI lookup when enabled, otherwise or on failure from the
 * generated service locator, and lookup errors are silently dropped. The endpoint address is kept
 * here and applied to whichever stub is current.
 */
package com.ibm.atlas.soa.lasitemmetadata;

import com.ibm.atlas.util.soa.lasitemmetadata.LocaleDescriptor;

/**
 * LasItemMetaDataProxy implements particular functions
 * of the Atlas LAS Item Metadata Service
 */
public class LasItemMetaDataProxy implements LasItemMetaData {
  private boolean _useJNDI = true;
  private String _endpoint = null;
  /**
   * Null until a lookup succeeds; each public accessor re-runs initialisation while it is null.
   */
  private LasItemMetaData __lasItemMetaData = null;
  
  public LasItemMetaDataProxy() {
    _initLasItemMetaDataProxy();
  }
  
  private void _initLasItemMetaDataProxy() {
    if (_useJNDI) {
      try {
        javax.naming.InitialContext ctx = new javax.naming.InitialContext();
        __lasItemMetaData = ((com.ibm.atlas.soa.lasitemmetadata.LasItemMetaDataService)ctx.lookup("java:comp/env/service/LasItemMetaDataService")).getLasItemMetaData();
      }
      catch (javax.naming.NamingException
        | javax.xml.rpc.ServiceException e) {}
    }
    // Reached when JNDI is disabled, the lookup threw, or it yielded no stub.
    if (__lasItemMetaData == null) {
      try {
        __lasItemMetaData = (new com.ibm.atlas.soa.lasitemmetadata.LasItemMetaDataServiceLocator()).getLasItemMetaData();
      }
      catch (javax.xml.rpc.ServiceException
        e) {}
    }
    if (__lasItemMetaData != null) {
      // A previously stored endpoint overrides the stub's default, so a stub rebuilt after useJNDI
      // keeps the address chosen earlier.
      if (_endpoint != null) {
        ((javax.xml.rpc.Stub)__lasItemMetaData)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
      }
      else {
        // At construction _endpoint is still null, so it adopts the stub's own address, which
        // getEndpoint then reports.
        _endpoint = (String)((javax.xml.rpc.Stub)__lasItemMetaData)._getProperty("javax.xml.rpc.service.endpoint.address");
      }
    }
  }
  
  public void useJNDI(boolean useJNDI) {
    _useJNDI = useJNDI;
    // Dropping the stub makes the next call rebuild it with the new lookup mode; the endpoint is
    // kept.
    __lasItemMetaData = null;
  }
  
  public String getEndpoint() {
    return _endpoint;
  }
  
  public void setEndpoint(String endpoint) {
    _endpoint = endpoint;
    // Without a stub the address is only stored, and initialisation applies it once a stub exists.
    if (__lasItemMetaData != null) {
      ((javax.xml.rpc.Stub)__lasItemMetaData)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
    }
  }
  
  public LasItemMetaData getLasItemMetaData() {
    if (__lasItemMetaData == null) {
      _initLasItemMetaDataProxy();
    }
    return __lasItemMetaData;
  }
  
  public ZoneDefinition[] getZoneDefinitions(LocaleDescriptor localeDescr) throws java.rmi.RemoteException, com.ibm.atlas.exception.webservices.lasitemmetadata.AtlasSOAException{
    // Rebuilds the stub if useJNDI cleared it; every query method below repeats this check.
    if (__lasItemMetaData == null) {
      _initLasItemMetaDataProxy();
    }
    return __lasItemMetaData.getZoneDefinitions(localeDescr);
  }

  public LasItemClass[] getItemClassDefinitions(LocaleDescriptor localeDescr) throws java.rmi.RemoteException, com.ibm.atlas.exception.webservices.lasitemmetadata.AtlasSOAException{
    if (__lasItemMetaData == null) {
      _initLasItemMetaDataProxy();
    }
    return __lasItemMetaData.getItemClassDefinitions(localeDescr);
  }

  public GroupDefinition[] getGroupDefinitions(LocaleDescriptor localeDescr) throws java.rmi.RemoteException, com.ibm.atlas.exception.webservices.lasitemmetadata.AtlasSOAException{
    if (__lasItemMetaData == null) {
      _initLasItemMetaDataProxy();
    }
    return __lasItemMetaData.getGroupDefinitions(localeDescr);
  }

  public ZoneClassDefinition[] getZoneClassDefinitions(LocaleDescriptor localeDescr) throws java.rmi.RemoteException, com.ibm.atlas.exception.webservices.lasitemmetadata.AtlasSOAException{
    if (__lasItemMetaData == null) {
      _initLasItemMetaDataProxy();
    }
    return __lasItemMetaData.getZoneClassDefinitions(localeDescr);
  }
  
}
