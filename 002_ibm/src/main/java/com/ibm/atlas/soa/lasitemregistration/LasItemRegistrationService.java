/*
 * Declares the JAX-RPC service that hands out LasItemRegistration stubs, either for its configured
 * address or for a given port URL.
 */
package com.ibm.atlas.soa.lasitemregistration;

public interface LasItemRegistrationService extends javax.xml.rpc.Service {
    public LasItemRegistration getLasItemRegistration() throws javax.xml.rpc.ServiceException;

    
    public LasItemRegistration getLasItemRegistration(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
    
    public java.lang.String getLasItemRegistrationAddress();
}
