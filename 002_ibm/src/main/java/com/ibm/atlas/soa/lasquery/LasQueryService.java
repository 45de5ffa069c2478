/*
 * JAX-RPC service for LasQuery that reports its default address and gives stubs bound to that
 * address or to a given one.
 */
package com.ibm.atlas.soa.lasquery;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface LasQueryService extends Service{
    public String getLasQueryAddress();

    public LasQuery getLasQuery() throws ServiceException;

    public LasQuery getLasQuery(URL portAddress) throws ServiceException;
}
