/*
 * EJB 2.x session bean class for the info service: the container hands in a SessionContext through
 * setSessionContext, which getSessionContext returns, and the lifecycle callbacks are empty.
 */
package com.ibm.se.ruc.info.ejb.slsb;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.rmi.RemoteException;
import java.util.Map;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class InfoSoapBindingImpl implements SessionBean {
    /**
     * Null until the container calls setSessionContext, which it does before ejbCreate.
     */
    private SessionContext sessionContext = null;

    public InfoSoapBindingImpl() {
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
        return sessionContext;
    }

    public void setSessionContext(SessionContext sc) {
        sessionContext = sc;
    }

	public Map[] getInfo(String event_xml) throws RemoteException,
			ReusableComponentException {
		return null;
	}

	/**
	 * Declared with a Map return type with no type arguments, while InfoBean_SEI declares
	 * Map<String, Object>.
	 */
	public Map getMasterData(String masterDataField, String masterDataKey)
			throws RemoteException, ReusableComponentException {
		return null;
	}
}
