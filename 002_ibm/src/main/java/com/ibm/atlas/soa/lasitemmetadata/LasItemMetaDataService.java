package com.ibm.atlas.soa.lasitemmetadata;

/**
 * Port factory; the URL overload targets a port at the given address instead of the default.
 */
public interface LasItemMetaDataService extends javax.xml.rpc.Service {

/**
 *
 * <i> Web Service to provide meta data of the Atlas product </i>
 */
    public java.lang.String getLasItemMetaDataAddress();

    public LasItemMetaData getLasItemMetaData() throws javax.xml.rpc.ServiceException;

    public LasItemMetaData getLasItemMetaData(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;

}
