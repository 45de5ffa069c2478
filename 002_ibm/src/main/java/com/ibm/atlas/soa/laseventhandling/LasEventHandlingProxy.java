/*
 * Wraps a LasEventHandling port so callers need not look up the service themselves. Each interface
 * method gets the underlying stub on first use, then forwards its arguments and result unchanged.
 * The stub comes from JNDI if that is enabled, and otherwise from a new
 * LasEventHandlingServiceLocator. The three fields are shared state: the stub stays cached until
 * useJNDI clears it, and the endpoint string is kept in step with the stub's endpoint address
 * property in both directions.
 */
package com.ibm.atlas.soa.laseventhandling;

public class LasEventHandlingProxy implements com.ibm.atlas.soa.laseventhandling.LasEventHandling {
  /**
   * When true, initialisation tries the JNDI lookup before falling back to the locator. Defaults
   * to true.
   */
  private boolean _useJNDI = true;
  /**
   * Endpoint address pushed to or read from the stub. It stays null until a caller sets it or it
   * is read from the first stub created.
   */
  private String _endpoint = null;
  /**
   * Cached port. Null means it has not been created yet or was cleared by useJNDI, and it triggers
   * initialisation on the next call.
   */
  private com.ibm.atlas.soa.laseventhandling.LasEventHandling __lasEventHandling = null;
  
  public LasEventHandlingProxy() {
    _initLasEventHandlingProxy();
  }
  
  /**
   * Resolves the stub in up to two steps, then reconciles the endpoint. Naming and service
   * exceptions are swallowed, so a failed JNDI lookup falls through to the locator, and a failed
   * locator leaves the field null.
   */
  private void _initLasEventHandlingProxy() {
    if (_useJNDI) {
      try {
        javax.naming.InitialContext ctx = new javax.naming.InitialContext();
        // The name is relative to java:comp/env, so it resolves only inside a container where the
        // component declares this service reference.
        com.ibm.atlas.soa.laseventhandling.LasEventHandlingService service = (com.ibm.atlas.soa.laseventhandling.LasEventHandlingService)ctx.lookup("java:comp/env/service/LasEventHandlingService");
        __lasEventHandling = service.getLasEventHandling();
      }
      catch (javax.naming.NamingException e) { }
      catch (javax.xml.rpc.ServiceException serviceException) { }
    }
    // Also reached when JNDI is disabled or the lookup failed. The locator builds a stub for its
    // default or overridden address.
    if (__lasEventHandling == null) {
      try {
        __lasEventHandling = (new com.ibm.atlas.soa.laseventhandling.LasEventHandlingServiceLocator()).getLasEventHandling();
      }
      catch (javax.xml.rpc.ServiceException serviceException) { }
    }
    if (__lasEventHandling != null) {
      // A caller-set endpoint wins over the stub's address; otherwise the stub's address is copied
      // back so getEndpoint can report it. Example: after setEndpoint(u) and then useJNDI(false),
      // the next call builds a locator stub and pushes u into it, because useJNDI leaves _endpoint
      // as it is.
      if (_endpoint != null)
        ((javax.xml.rpc.Stub)__lasEventHandling)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
      else
        _endpoint = (String)((javax.xml.rpc.Stub)__lasEventHandling)._getProperty("javax.xml.rpc.service.endpoint.address");
    }
    
  }
  
  /**
   * Only clears the cached stub. The new mode takes effect on the next call that re-initialises,
   * and the remembered endpoint carries over to the new stub.
   */
  public void useJNDI(boolean useJNDI) {
    _useJNDI = useJNDI;
    __lasEventHandling = null;
    
  }
  
  public String getEndpoint() {
    return _endpoint;
  }
  
  /**
   * With a live stub the new address applies at once; otherwise it is stored and applied when the
   * stub is next created.
   */
  public void setEndpoint(String endpoint) {
    _endpoint = endpoint;
    if (__lasEventHandling != null)
      ((javax.xml.rpc.Stub)__lasEventHandling)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
    
  }
  
  /**
   * Exposes the underlying stub, creating it first if needed. It may still return null if both
   * lookup paths failed.
   */
  public com.ibm.atlas.soa.laseventhandling.LasEventHandling getLasEventHandling() {
    if (__lasEventHandling == null)
      _initLasEventHandlingProxy();
    return __lasEventHandling;
  }
  
  public void acknowledgeEvent(java.lang.String globalId, java.lang.String user, com.ibm.atlas.util.soa.laseventhandling.LocaleDescriptor localeDescr) throws java.rmi.RemoteException, com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException{
    // Every forwarding method repeats this lazy check, so whichever method is called first creates
    // the stub and later calls reuse it.
    if (__lasEventHandling == null)
      _initLasEventHandlingProxy();
    __lasEventHandling.acknowledgeEvent(globalId, user, localeDescr);
  }
  
  public com.ibm.atlas.adminobjects.laseventhandling.KeywordValuePair[] getEventXMLForFilter(com.ibm.atlas.adminobjects.laseventhandling.KeywordValuePair[] kwPairs, com.ibm.atlas.util.soa.laseventhandling.LocaleDescriptor localeDescr) throws java.rmi.RemoteException, com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException{
    if (__lasEventHandling == null)
      _initLasEventHandlingProxy();
    // The array is the stub's result, handed back by the proxy without copying or changing it.
    return __lasEventHandling.getEventXMLForFilter(kwPairs, localeDescr);
  }
  
  public void deleteEventForFilter(com.ibm.atlas.adminobjects.laseventhandling.KeywordValuePair[] kwPairs, com.ibm.atlas.util.soa.laseventhandling.LocaleDescriptor localeDescr) throws java.rmi.RemoteException, com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException{
    if (__lasEventHandling == null)
      _initLasEventHandlingProxy();
    __lasEventHandling.deleteEventForFilter(kwPairs, localeDescr);
  }
  
  public void archiveEventForFilter(com.ibm.atlas.adminobjects.laseventhandling.KeywordValuePair[] kwPairs, java.lang.String target, com.ibm.atlas.util.soa.laseventhandling.LocaleDescriptor localeDescr) throws java.rmi.RemoteException, com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException{
    if (__lasEventHandling == null)
      _initLasEventHandlingProxy();
    __lasEventHandling.archiveEventForFilter(kwPairs, target, localeDescr);
  }
  
  public void deleteEventCbe(java.lang.String xmlCbe) throws java.rmi.RemoteException, com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException{
    if (__lasEventHandling == null)
      _initLasEventHandlingProxy();
    __lasEventHandling.deleteEventCbe(xmlCbe);
  }
  
  public void acknowledgeEventForTag(java.lang.String tagID, java.lang.String user, com.ibm.atlas.util.soa.laseventhandling.LocaleDescriptor localeDescr) throws java.rmi.RemoteException, com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException{
    if (__lasEventHandling == null)
      _initLasEventHandlingProxy();
    __lasEventHandling.acknowledgeEventForTag(tagID, user, localeDescr);
  }
  
  public void acknowledgeEventForFilter(com.ibm.atlas.adminobjects.laseventhandling.KeywordValuePair[] kwPairs, java.lang.String user, com.ibm.atlas.util.soa.laseventhandling.LocaleDescriptor localeDescr) throws java.rmi.RemoteException, com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException{
    if (__lasEventHandling == null)
      _initLasEventHandlingProxy();
    __lasEventHandling.acknowledgeEventForFilter(kwPairs, user, localeDescr);
  }
  
  public void archiveEventCbe(java.lang.String xmlCbe) throws java.rmi.RemoteException, com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException{
    if (__lasEventHandling == null)
      _initLasEventHandlingProxy();
    __lasEventHandling.archiveEventCbe(xmlCbe);
  }
  
  public void issueEvent(com.ibm.atlas.adminobjects.laseventhandling.KeywordValuePair[] kwPairs, com.ibm.atlas.util.soa.laseventhandling.LocaleDescriptor localeDescr) throws java.rmi.RemoteException{
    if (__lasEventHandling == null)
      _initLasEventHandlingProxy();
    __lasEventHandling.issueEvent(kwPairs, localeDescr);
  }
  
  public void archiveEvent(java.lang.String globalId, java.lang.String targ, com.ibm.atlas.util.soa.laseventhandling.LocaleDescriptor localeDescr) throws java.rmi.RemoteException, com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException{
    if (__lasEventHandling == null)
      _initLasEventHandlingProxy();
    __lasEventHandling.archiveEvent(globalId, targ, localeDescr);
  }
  
  public void acknowledgeEventCbe(java.lang.String xmlCbe) throws java.rmi.RemoteException, com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException{
    if (__lasEventHandling == null)
      _initLasEventHandlingProxy();
    __lasEventHandling.acknowledgeEventCbe(xmlCbe);
  }
  
  public void deleteEvent(java.lang.String globalId, com.ibm.atlas.util.soa.laseventhandling.LocaleDescriptor localeDescr) throws java.rmi.RemoteException, com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException{
    if (__lasEventHandling == null)
      _initLasEventHandlingProxy();
    __lasEventHandling.deleteEvent(globalId, localeDescr);
  }
  
  public com.ibm.atlas.adminobjects.laseventhandling.KeywordValuePair[] getEventMsgForFilter(com.ibm.atlas.adminobjects.laseventhandling.KeywordValuePair[] kwPairs, com.ibm.atlas.util.soa.laseventhandling.LocaleDescriptor localeDescr) throws java.rmi.RemoteException, com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException{
    if (__lasEventHandling == null)
      _initLasEventHandlingProxy();
    return __lasEventHandling.getEventMsgForFilter(kwPairs, localeDescr);
  }
  
  public void restoreEvent(java.lang.String targ, com.ibm.atlas.util.soa.laseventhandling.LocaleDescriptor localeDescr) throws java.rmi.RemoteException, com.ibm.atlas.exception.webservices.laseventhandling.AtlasSOAException{
    // As in the other forwarding methods, any exception from the stub reaches the caller
    // unchanged.
    if (__lasEventHandling == null)
      _initLasEventHandlingProxy();
    __lasEventHandling.restoreEvent(targ, localeDescr);
  }
  
  
}
