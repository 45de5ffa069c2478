/*
 * An EJB session bean that implements SessionBean. It keeps the container-supplied SessionContext
 * in one field and declares the five ASN persistence methods, adding RemoteException to each
 * throws clause.
 */
package com.ibm.se.ruc.asnpersistence.ejb.slsb;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.rmi.RemoteException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class ASNPersistenceSoapBindingImpl implements SessionBean {
	
	/**
	 * Null until the container calls setSessionContext; getSessionContext returns whatever was
	 * last set.
	 */
	private SessionContext sessionContext = null;

	/**
	 * Container lifecycle callbacks required by the SessionBean interface.
	 */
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

	public void setSessionContext(SessionContext sc) {
		this.sessionContext = sc;		
	}

	public String persistASN(String asnURL) throws RemoteException, 
			ReusableComponentException {
		return null;
	}

	public void stopTagStatus(String asnId, boolean isValidToPersist)
			throws RemoteException, ReusableComponentException {
		
	}

	public void handleTimer(String asnId) throws RemoteException,
			ReusableComponentException {
		
	}

	public void addTagStatus(String asnId, String tag, boolean isValidToPersist)
			throws RemoteException, ReusableComponentException {
		
	}

	public void persistProcessedASN(String asnId) throws RemoteException,
			ReusableComponentException {
		
	}

}
