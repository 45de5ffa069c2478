/*
 * Declares the JAX-RPC service for this port, which yields a LasItemDetail stub for the configured
 * or a given address and reports the configured address.
 */
package com.ibm.atlas.soa.lasitemdetail;

public interface LasItemDetailService extends javax.xml.rpc.Service {

    public com.ibm.atlas.soa.lasitemdetail.LasItemDetail getLasItemDetail()
            throws javax.xml.rpc.ServiceException;

    public com.ibm.atlas.soa.lasitemdetail.LasItemDetail getLasItemDetail(
            java.net.URL portAddress) throws javax.xml.rpc.ServiceException;

    public String getLasItemDetailAddress();
}
