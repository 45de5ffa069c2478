/*
 * Session bean written against the EJB 2.x javax.ejb.SessionBean contract; it keeps the context
 * the container hands to setSessionContext so that getSessionContext can return it. Its operations
 * take event XML strings, apart from a validation-report lookup by source id and receivingMap,
 * which takes a HashMap payload with an event type and source id. Each operation declares
 * RemoteException and ReusableComponentException.
 */
package com.ibm.se.ruc.receiving.ejb.slsb;

import javax.ejb.SessionContext;

public class ReceivingSoapBindingImpl implements javax.ejb.SessionBean
{
	/**
	 * Set by the container before ejbCreate runs; getSessionContext returns null before that call.
	 */
	private javax.ejb.SessionContext sessionContext = null;
	
	public SessionContext getSessionContext() 
	{
		return sessionContext;
	}
	
	public void setSessionContext(SessionContext sc) 
	{
		this.sessionContext = sc;
	}
	
	public void ejbActivate() 
	{
	}
	
	public void ejbCreate() 
	{
	}
	
	public void ejbPassivate() 
	{
	}
	
	public void ejbRemove() 
	{
	}
	
	public String getValidationReportXML(String sourceid) 
		throws java.rmi.RemoteException, com.ibm.se.ruc.utils.exceptions.ReusableComponentException
	{
		return null;
	}
	
	public void receiving(String eventXML) 
		throws java.rmi.RemoteException, com.ibm.se.ruc.utils.exceptions.ReusableComponentException
	{
	}
	
	public void terminate(String eventXML) 
		throws java.rmi.RemoteException, com.ibm.se.ruc.utils.exceptions.ReusableComponentException
	{
	}
	
	public void start(String eventXML) 
		throws java.rmi.RemoteException, com.ibm.se.ruc.utils.exceptions.ReusableComponentException
	{
	}
	
	/**
	 * Takes a concrete java.util.HashMap rather than Map, so callers holding another Map type must
	 * copy it into a HashMap first.
	 */
	public void receivingMap(java.util.HashMap event_payload_map, java.lang.String eventType, java.lang.String sourceId) 
		throws java.rmi.RemoteException, com.ibm.se.ruc.utils.exceptions.ReusableComponentException
	{
	}
	
	public void tagArrived(String eventXML) 
		throws java.rmi.RemoteException, com.ibm.se.ruc.utils.exceptions.ReusableComponentException
	{
	}
	
	public void validationResult(String eventXML) 
		throws java.rmi.RemoteException, com.ibm.se.ruc.utils.exceptions.ReusableComponentException
	{
	}
	
	public void stop(String eventXML) 
		throws java.rmi.RemoteException, com.ibm.se.ruc.utils.exceptions.ReusableComponentException
	{
	}
}
