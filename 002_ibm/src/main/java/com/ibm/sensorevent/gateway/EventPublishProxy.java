/*
 * Forwards EventPublish calls to a port stub that it resolves lazily, and keeps the stub's
 * endpoint address in step with _endpoint. Initialization first tries a JNDI lookup of the service
 * when _useJNDI is set, and otherwise or on failure falls back to the service locator. It then
 * either pushes a stored endpoint onto the stub or reads the stub's current address back. Every
 * call re-runs initialization while the stub is null.
 */
package com.ibm.sensorevent.gateway;

public class EventPublishProxy implements com.ibm.sensorevent.gateway.EventPublish {
  private boolean _useJNDI = true;
  private String _endpoint = null;
  private com.ibm.sensorevent.gateway.EventPublish __eventPublish = null;
  
  public EventPublishProxy() {
    _initEventPublishProxy();
  }
  
  private void _initEventPublishProxy() {
    if (_useJNDI) {
      try {
        javax.naming.InitialContext ctx = new javax.naming.InitialContext();
        // If this lookup fails, the exceptions are swallowed and the stub stays null, so the
        // locator fallback below is tried.
        __eventPublish = ((com.ibm.sensorevent.gateway.EventPublishService)ctx.lookup("java:comp/env/service/EventPublishService")).getEventPublish();
      }
      catch (javax.naming.NamingException namingException) {
      }
      catch (javax.xml.rpc.ServiceException serviceException) {}
    }
    if (__eventPublish == null) {
      try {
        __eventPublish = (new com.ibm.sensorevent.gateway.EventPublishServiceLocator()).getEventPublish();
      }
      catch (javax.xml.rpc.ServiceException serviceException) {}
    }
    if (__eventPublish != null) {
      // An endpoint set earlier, for example through setEndpoint before useJNDI(false), overrides
      // the stub's own address. If none was set, the stub's address is captured instead.
      if (_endpoint != null)
        ((javax.xml.rpc.Stub)__eventPublish)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
      else
        _endpoint = (String)((javax.xml.rpc.Stub)__eventPublish)._getProperty("javax.xml.rpc.service.endpoint.address");
    }
    
  }
  
  public void useJNDI(boolean useJNDI) {
    _useJNDI = useJNDI;
    // Dropping the stub makes the next call rebuild it with the new lookup mode; _endpoint is kept
    // and is reapplied then.
    __eventPublish = null;
  }
  
  public String getEndpoint() {
    return _endpoint;
  }
  
  public void setEndpoint(String endpoint) {
    _endpoint = endpoint;
    // With no stub yet, the address is only stored and is applied when initialization next runs.
    if (__eventPublish != null)
      ((javax.xml.rpc.Stub)__eventPublish)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
    
  }
  
  public com.ibm.sensorevent.gateway.EventPublish getEventPublish() {
    if (__eventPublish == null)
      _initEventPublishProxy();
    return __eventPublish;
  }
  
  public int sensoreventPublish(java.lang.String eventType, java.lang.String topic, java.lang.String sensoreventXML) throws java.rmi.RemoteException{
    if (__eventPublish == null)
      _initEventPublishProxy();
    return __eventPublish.sensoreventPublish(eventType, topic, sensoreventXML);
  }
  
  public int publish(java.lang.String sensoreventXML) throws java.rmi.RemoteException{
    if (__eventPublish == null)
      _initEventPublishProxy();
    return __eventPublish.publish(sensoreventXML);
  }
  
  
}
