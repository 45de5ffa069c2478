/*
 * EJB 2.x session bean class for the inventory service: the container stores its SessionContext
 * through setSessionContext, and the lifecycle callbacks are empty. Its four business methods each
 * take one event XML string and return nothing; their names differ from those in
 * InventoryBean_SEI.
 */
package com.ibm.se.ruc.inventory.ejb.slsb;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.rmi.RemoteException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class InventorySoapBindingImpl implements SessionBean {
	/**
	 * Null until the container calls setSessionContext, which it does before ejbCreate.
	 */
	private SessionContext sessionContext = null;

	public InventorySoapBindingImpl() {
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

	public void checkingByEventXML(String eventXML)
			throws RemoteException, ReusableComponentException {

	}

	public void stopCheckByEventXML(String eventXML)
			throws RemoteException, ReusableComponentException {

	}

	public void publishCheckResultByEventXML(
			String eventXML) throws RemoteException,
			ReusableComponentException {
	}

	public void startCheckByEventXML(String eventXML)
			throws RemoteException, ReusableComponentException {

	}
}
