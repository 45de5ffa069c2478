package com.ibm.se.ruc.wbe.ejb.slsb;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.rmi.RemoteException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * SOAP binding bean. Its lifecycle callbacks keep no state apart from the context, and its
 * operations are empty stubs.
 */
public class WBESoapBindingImpl implements SessionBean {

	/**
	 * Place holder for SessionContext
	 */
	private SessionContext sessionContext = null;

	/**
	 * method implementation for ejbActivate
	 */
	public void ejbActivate() {
	}

	/**
	 * method implementation for ejbPassivate
	 */
	public void ejbPassivate() {
	}

	/**
	 * method implementation for ejbCreate
	 */
	public void ejbCreate() {
	}

	/**
	 * method implementation for ejbRemove
	 */
	public void ejbRemove() {
	}

	/**
	 * method implementation for getSessionContext
	 */
	public SessionContext getSessionContext() {
		// Null until the container calls setSessionContext.
		return sessionContext;
	}

	/**
	 * method implementation for setSessionContext
	 */
	public void setSessionContext(SessionContext sessionContext) {
		this.sessionContext = sessionContext;
	}

	/**
	 * Stub; always returns null.
	 * 
	 * @param xmlmsg SensorEvents XML.
	 */
	public java.lang.String generateWBEXML(java.lang.String xmlmsg) throws RemoteException , ReusableComponentException{
        // Callers get null, not an exception, so a null check is needed on the result.
        return null;
	}

	/**
	 * Stub; does nothing.
	 * 
	 * @param xmlmsg SensorEvents XML.
	 */
	public void publishToWBE(java.lang.String xmlmsg) throws RemoteException , ReusableComponentException{
	}

	/**
	 * Stub; does nothing.
	 * 
	 * @param xmlmsg SensorEvents XML.
	 */
	public void publishToWBEOutbound(java.lang.String xmlmsg) throws RemoteException , ReusableComponentException{
	}
}
