/*
 * Defines the JAX-RPC service that hands out LasEventHandling ports, either at its configured
 * address or at a URL the caller gives.
 */
package com.ibm.atlas.soa.laseventhandling;

public interface LasEventHandlingService extends javax.xml.rpc.Service {
    public com.ibm.atlas.soa.laseventhandling.LasEventHandling getLasEventHandling() throws javax.xml.rpc.ServiceException;

    public java.lang.String getLasEventHandlingAddress();

    public com.ibm.atlas.soa.laseventhandling.LasEventHandling getLasEventHandling(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
