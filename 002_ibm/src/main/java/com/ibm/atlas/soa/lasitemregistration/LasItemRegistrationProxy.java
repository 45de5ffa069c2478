/*
 * Obtains a generated client stub on first need and forwards each of the six registration
 * operations to it unchanged. When _useJNDI is set, the stub comes from a JNDI lookup of the
 * service reference; otherwise, or if that lookup fails, it comes from a freshly built locator.
 * The _endpoint field and the stub's endpoint address property are kept in step in both
 * directions. useJNDI discards the stub so that the next call rebuilds it under the new mode.
 */
package com.ibm.atlas.soa.lasitemregistration;

public class LasItemRegistrationProxy implements LasItemRegistration {
  /**
   * Starts true, so the constructor tries JNDI first unless useJNDI later changes the flag.
   */
  private boolean _useJNDI = true;
  /**
   * Stays null until the caller sets it or initialization reads the address back from the stub.
   */
  private String _endpoint = null;
  private LasItemRegistration __lasItemRegistration = null;
  
  public LasItemRegistrationProxy() {
    _initLasItemRegistrationProxy();
  }
  
  private void _initLasItemRegistrationProxy() {
    // Naming and service errors are swallowed so that control falls through to the locator below.
    if (_useJNDI) {
      try {
        javax.naming.InitialContext ctx = new javax.naming.InitialContext();
        __lasItemRegistration = ((com.ibm.atlas.soa.lasitemregistration.LasItemRegistrationService)ctx.lookup("java:comp/env/service/LasItemRegistrationService")).getLasItemRegistration();
      }
      catch (javax.naming.NamingException namingException) {}
      catch (javax.xml.rpc.ServiceException serviceException) {}
    }
    // Reached both when JNDI is off and when the lookup threw or yielded null.
    if (__lasItemRegistration == null) {
      try {
        __lasItemRegistration = (new com.ibm.atlas.soa.lasitemregistration.LasItemRegistrationServiceLocator()).getLasItemRegistration();
      }
      catch (javax.xml.rpc.ServiceException serviceException) {}

    }
    // If both attempts failed, the field stays null and every forwarding method reruns this
    // initialization on its next call.
    if (__lasItemRegistration != null) {
      // An endpoint set by the caller wins and is pushed into the stub. Otherwise the stub's own
      // address is copied back, so getEndpoint reports the address actually in use.
      if (_endpoint != null) {
        ((javax.xml.rpc.Stub)__lasItemRegistration)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
      }
      else {
        _endpoint = (String)((javax.xml.rpc.Stub)__lasItemRegistration)._getProperty("javax.xml.rpc.service.endpoint.address");
      }
    }
    
  }
  
  public void useJNDI(boolean useJNDI) {
    _useJNDI = useJNDI;
    // Clearing the stub forces the next getLasItemRegistration or operation call to rerun
    // initialization with the new setting. The endpoint chosen so far is kept and applied again.
    __lasItemRegistration = null;
  }
  
  public String getEndpoint() {
    return _endpoint;
  }
  
  public void setEndpoint(String endpoint) {
    _endpoint = endpoint;
    // Without a stub, the address is only stored, and it is applied the next time initialization
    // runs.
    if (__lasItemRegistration != null)
      ((javax.xml.rpc.Stub)__lasItemRegistration)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
    
  }
  
  public LasItemRegistration getLasItemRegistration() {
    if (__lasItemRegistration == null)
      _initLasItemRegistrationProxy();
    return __lasItemRegistration;
  }
  
  public com.ibm.atlas.soa.lasitemregistration.ItemIDWithTimeStamp updateItem(java.lang.String className, com.ibm.atlas.adminobjects.lasitemregistration.KeywordValuePair[] keywords, com.ibm.atlas.adminobjects.lasitemregistration.KeywordValuePair[] opKeywords, java.lang.String[] asset, com.ibm.atlas.util.soa.lasitemregistration.LocaleDescriptor localeDesc) throws java.rmi.RemoteException, com.ibm.atlas.exception.webservices.lasitemregistration.AtlasSOAException{
    // Every operation below uses the same lazy check: initialize on demand, then forward the
    // arguments and pass back the stub's result or exception as it is.
    if (__lasItemRegistration == null)
      _initLasItemRegistrationProxy();
    return __lasItemRegistration.updateItem(className, keywords, opKeywords, asset, localeDesc);
  }
  
  public void deleteItem(java.lang.String className, com.ibm.atlas.adminobjects.lasitemregistration.KeywordValuePair[] keywords, com.ibm.atlas.util.soa.lasitemregistration.LocaleDescriptor localeDesc) throws java.rmi.RemoteException, com.ibm.atlas.exception.webservices.lasitemregistration.AtlasSOAException{
    if (__lasItemRegistration == null)
      _initLasItemRegistrationProxy();
    __lasItemRegistration.deleteItem(className, keywords, localeDesc);
  }
  
  public com.ibm.atlas.soa.lasitemregistration.ItemIDWithTimeStamp createItem(java.lang.String className, com.ibm.atlas.adminobjects.lasitemregistration.KeywordValuePair[] keywords, com.ibm.atlas.adminobjects.lasitemregistration.KeywordValuePair[] oKeywords, java.lang.String[] asset, com.ibm.atlas.util.soa.lasitemregistration.LocaleDescriptor localeDesc) throws java.rmi.RemoteException, com.ibm.atlas.exception.webservices.lasitemregistration.AtlasSOAException{
    if (__lasItemRegistration == null)
      _initLasItemRegistrationProxy();
    return __lasItemRegistration.createItem(className, keywords, oKeywords, asset, localeDesc);
  }
  
  public void deleteItemById(int itemID, java.lang.String lastUpdateTime, com.ibm.atlas.util.soa.lasitemregistration.LocaleDescriptor localeDesc) throws java.rmi.RemoteException, com.ibm.atlas.exception.webservices.lasitemregistration.AtlasSOAException{
    if (__lasItemRegistration == null)
      _initLasItemRegistrationProxy();
    __lasItemRegistration.deleteItemById(itemID, lastUpdateTime, localeDesc);
  }
  
  public com.ibm.atlas.soa.lasitemregistration.ItemIDWithTimeStamp registerItem(int itemID, java.lang.String tagID, java.lang.String lastUpdateTime, com.ibm.atlas.util.soa.lasitemregistration.LocaleDescriptor localeDesc) throws java.rmi.RemoteException, com.ibm.atlas.exception.webservices.lasitemregistration.AtlasSOAException{
    if (__lasItemRegistration == null)
      _initLasItemRegistrationProxy();
    return __lasItemRegistration.registerItem(itemID, tagID, lastUpdateTime, localeDesc);
  }
  
  public com.ibm.atlas.soa.lasitemregistration.ItemIDWithTimeStamp updateItemById(int itemID, com.ibm.atlas.adminobjects.lasitemregistration.KeywordValuePair[] keywords, com.ibm.atlas.adminobjects.lasitemregistration.KeywordValuePair[] oKeywords, java.lang.String[] asset, java.lang.String lastUpdateTime, com.ibm.atlas.util.soa.lasitemregistration.LocaleDescriptor localeDesc) throws java.rmi.RemoteException, com.ibm.atlas.exception.webservices.lasitemregistration.AtlasSOAException{
    if (__lasItemRegistration == null)
      _initLasItemRegistrationProxy();
    return __lasItemRegistration.updateItemById(itemID, keywords, oKeywords, asset, lastUpdateTime, localeDesc);
  }
  
  
}
