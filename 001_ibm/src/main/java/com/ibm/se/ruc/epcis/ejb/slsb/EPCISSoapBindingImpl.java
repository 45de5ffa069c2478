/*
 * Session bean whose three web-service operations share names and parameters with EPCISBean_SEI
 * but also declare RemoteException. It implements only SessionBean and keeps no state beyond the
 * container-supplied context.
 */
package com.ibm.se.ruc.epcis.ejb.slsb;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import javax.ejb.SessionContext;

/**
 * Stub session bean exposing the EPCIS web service operations; the
 * operation bodies are intentionally empty.
 */

public class EPCISSoapBindingImpl implements javax.ejb.SessionBean {
    /**
     * Set by the container through setSessionContext and returned as-is by getSessionContext; null
     * until the container calls the setter.
     */
    private javax.ejb.SessionContext sessionContext = null;

    public EPCISSoapBindingImpl() {
        super();
    }

    public void ejbActivate() {
    }

    public void ejbCreate() {
    }

    public void ejbPassivate() {
    }

    public void ejbRemove() {
    }

    public SessionContext getSessionContext() {
        return this.sessionContext;
    }

    public void setSessionContext(SessionContext sessionContext) {
        this.sessionContext = sessionContext;
    }

    public void publishToEPCISOutbound(final java.lang.String event_xml)
            throws java.rmi.RemoteException, ReusableComponentException {
    }

    /**
     * Returns null for every input, so callers receive null rather than XML.
     */
    public java.lang.String generateEPCISXML(final java.lang.String event_xml)
            throws java.rmi.RemoteException, ReusableComponentException {
        return null;
    }

    public void publishToEPCISQueue(final java.lang.String event_xml)
            throws java.rmi.RemoteException, ReusableComponentException {
    }

}
