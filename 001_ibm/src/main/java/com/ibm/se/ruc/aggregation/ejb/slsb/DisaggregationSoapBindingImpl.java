/*
 * Session bean class for the disaggregation SOAP binding. It has the four operations of
 * DisaggregationBean_SEI and the SessionBean lifecycle callbacks. Its only state is the
 * SessionContext, which the container passes to setSessionContext and getSessionContext returns.
 */
package com.ibm.se.ruc.aggregation.ejb.slsb;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

import java.rmi.RemoteException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Bean implementation class for the Disaggregation SOAP binding
 */
public class DisaggregationSoapBindingImpl implements SessionBean {
	/**
	 * Null until the container calls setSessionContext.
	 */
	private SessionContext sessionContext = null;
	
	public DisaggregationSoapBindingImpl() {
		super();
	}


	/**
	 * Same parameters as DisaggregationBean_SEI.start, but RemoteException is also declared; the
	 * other three operations follow the same pattern.
	 */
	public void start(java.lang.String profileId, java.lang.String xasXml, java.lang.String parentId, java.lang.String parentType) throws RemoteException, ReusableComponentException {
	}
	public void addToDisaggregation(java.lang.String profileId, java.lang.String view) throws RemoteException, ReusableComponentException {
	}
	public void disaggregate(java.lang.String sensorEventsXML) throws RemoteException, ReusableComponentException {
	}
	public void stop(java.lang.String profileId) throws RemoteException, ReusableComponentException {
	}
	
	public void ejbCreate() {
	}
	
	public void ejbRemove() {
	}


	public void ejbActivate() {
	}
	public void ejbPassivate() {
	}
	public void setSessionContext(SessionContext sc) {
		sessionContext = sc;
	}
	public SessionContext getSessionContext() {
		return sessionContext;
	}
}
