/*
 * Client-side LasQuery that forwards each call to a web-service stub obtained lazily. The stub
 * comes first from a JNDI lookup of the service reference, then from a new LasQueryServiceLocator.
 * Lookup failures are swallowed, so a null stub just causes another attempt on the next call. The
 * endpoint address is kept in step with the stub in both directions.
 */
package com.ibm.atlas.soa.lasquery;

import com.ibm.atlas.exception.webservices.lasquery.AtlasSOAException;
import com.ibm.atlas.util.soa.lasquery.LocaleDescriptor;

import java.rmi.RemoteException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.xml.rpc.ServiceException;

public class LasQueryProxy implements LasQuery {
  private boolean _useJNDI = true;
  private String _endpoint = null;
  private LasQuery __lasQuery = null;
  
  public LasQueryProxy() {
    _initLasQueryProxy();
  }
  
  private void _initLasQueryProxy() {
    if (_useJNDI) {
      try {
        InitialContext ctx = new InitialContext();
        __lasQuery = ((LasQueryService)ctx.lookup("java:comp/env/service/LasQueryService")).getLasQuery();
      }
      catch (NamingException e) {}
      catch (ServiceException e) {}
    }
    // Falls back to the locator when JNDI is switched off or its lookup left no stub.
    if (__lasQuery == null) {
      try {
        __lasQuery = (new LasQueryServiceLocator()).getLasQuery();
      }
      catch (ServiceException e) {}
    }
    if (__lasQuery != null) {
      // A caller-set endpoint is pushed onto the stub; without one, the stub's own address is read
      // back so getEndpoint can report it.
      if (_endpoint != null)
        ((javax.xml.rpc.Stub)__lasQuery)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
      else
        _endpoint = (String)((javax.xml.rpc.Stub)__lasQuery)._getProperty("javax.xml.rpc.service.endpoint.address");
    }
    
  }
  
  public void useJNDI(boolean useJNDI) {
    _useJNDI = useJNDI;
    // Dropping the stub makes the next call redo the lookup under the new mode.
    __lasQuery = null;
    
  }
  
  public String getEndpoint() {
    return _endpoint;
  }
  
  public void setEndpoint(String endpoint) {
    _endpoint = endpoint;
    if (__lasQuery != null)
      ((javax.xml.rpc.Stub)__lasQuery)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
    
  }
  
  public LasQuery getLasQuery() {
    if (__lasQuery == null)
      _initLasQueryProxy();
    return __lasQuery;
  }
  
  public TagDetail getTagDetail(String tagId, String timestampUTC, LocaleDescriptor localeDescr) throws RemoteException, AtlasSOAException{
    if (__lasQuery == null)
      _initLasQueryProxy();
    return __lasQuery.getTagDetail(tagId, timestampUTC, localeDescr);
  }
  
  
}
