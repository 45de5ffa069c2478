/*
 * Wraps a LasItemDetail stub and forwards both item lookups to it, creating the stub lazily.
 * Initialization first tries a JNDI lookup of the service when that is enabled, then falls back to
 * constructing the service locator directly, and keeps whichever stub it gets in step with the
 * endpoint field. Every business call and getLasItemDetail reinitialize whenever the stub field is
 * null, so useJNDI, which clears the stub, takes effect on the next call.
 */
package com.ibm.atlas.soa.lasitemdetail;

public class LasItemDetailProxy implements LasItemDetail {

    /**
     * Defaults to true, so the constructor's first initialization always attempts the JNDI lookup.
     */
    private boolean _useJNDI = true;

    private String _endpoint = null;

    private LasItemDetail __lasItemDetail = null;

    public LasItemDetailProxy() {
        _initLasItemDetailProxy();
    }

    /**
     * Naming and service exceptions are swallowed, so a failed JNDI lookup just leaves the stub
     * null and the locator path runs; if both fail the stub stays null and getLasItemDetail
     * returns null. When a stub exists, an endpoint set earlier is pushed into it; otherwise the
     * stub's current address is read back, so getEndpoint reports the address in use.
     */
    private void _initLasItemDetailProxy() {
        if (_useJNDI) {
            try {
                javax.naming.InitialContext ctx = new javax.naming.InitialContext();
                com.ibm.atlas.soa.lasitemdetail.LasItemDetailService service =
                    (com.ibm.atlas.soa.lasitemdetail.LasItemDetailService) ctx
                            .lookup("java:comp/env/service/LasItemDetailService");
                __lasItemDetail = service.getLasItemDetail();
            }
            catch (javax.naming.NamingException e1) {}
            catch (javax.xml.rpc.ServiceException e2) {}
        }
        if (__lasItemDetail == null) {
            try {
                com.ibm.atlas.soa.lasitemdetail.LasItemDetailServiceLocator serviceLocator =
                    new com.ibm.atlas.soa.lasitemdetail.LasItemDetailServiceLocator();
                __lasItemDetail = serviceLocator.getLasItemDetail();
            }
            catch (javax.xml.rpc.ServiceException e) {}
        }
        if (__lasItemDetail != null) {
            if (_endpoint != null)
                ((javax.xml.rpc.Stub) __lasItemDetail)._setProperty("javax.xml.rpc.service.endpoint.address",
                    _endpoint);
            else
                _endpoint = (String) ((javax.xml.rpc.Stub) __lasItemDetail)
                        ._getProperty("javax.xml.rpc.service.endpoint.address");
        }

    }

    /**
     * Only clears the stub and does no lookup; the next call rebuilds the stub with the new
     * setting.
     */
    public void useJNDI(boolean useJNDI) {
        _useJNDI = useJNDI;
        __lasItemDetail = null;
    }

    public String getEndpoint() {
        return _endpoint;
    }

    /**
     * When no stub exists yet, the value is only stored and is applied by the next initialization.
     */
    public void setEndpoint(String endpoint) {
        _endpoint = endpoint;
        if (__lasItemDetail != null)
            ((javax.xml.rpc.Stub) __lasItemDetail)._setProperty("javax.xml.rpc.service.endpoint.address",
                _endpoint);

    }

    public com.ibm.atlas.soa.lasitemdetail.LasItemDetail getLasItemDetail() {
        if (__lasItemDetail == null) _initLasItemDetailProxy();
        return __lasItemDetail;
    }

    public com.ibm.atlas.soa.lasitemdetail.LasItem viewItem(String className,
            com.ibm.atlas.adminobjects.lasitemdetail.KeywordValuePair[] keyPairs,
            com.ibm.atlas.util.soa.lasitemdetail.LocaleDescriptor localeDescr,
            String timeStamp) throws java.rmi.RemoteException,
            com.ibm.atlas.exception.webservices.lasitemdetail.AtlasSOAException {
        if (__lasItemDetail == null) _initLasItemDetailProxy();
        return __lasItemDetail.viewItem(className, keyPairs, localeDescr,
            timeStamp);
    }

    public com.ibm.atlas.soa.lasitemdetail.LasItem viewItemById(int itemID,
            com.ibm.atlas.util.soa.lasitemdetail.LocaleDescriptor localeDescr,
            String timeStamp) throws java.rmi.RemoteException,
            com.ibm.atlas.exception.webservices.lasitemdetail.AtlasSOAException {
        if (__lasItemDetail == null) _initLasItemDetailProxy();
        return __lasItemDetail.viewItemById(itemID, localeDescr, timeStamp);
    }

}
