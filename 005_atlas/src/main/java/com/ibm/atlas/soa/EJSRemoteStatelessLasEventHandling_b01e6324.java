/*
 * Binds the LasEventHandling remote interface to EJSWrapper; its constructor only calls the
 * superclass constructor.
 */
package com.ibm.atlas.soa;

import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

public class EJSRemoteStatelessLasEventHandling_b01e6324 extends EJSWrapper implements LasEventHandling { 

    public EJSRemoteStatelessLasEventHandling_b01e6324()
        throws RemoteException {
        super();
    }

}
