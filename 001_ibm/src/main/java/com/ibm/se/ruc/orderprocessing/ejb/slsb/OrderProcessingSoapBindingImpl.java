/*
 * Session bean written against the EJB 2.x javax.ejb.SessionBean contract: the container calls
 * setSessionContext before ejbCreate, and getSessionContext then returns the stored context. Its
 * business methods, named for validation and packing, take event XML or location, printer and
 * box-type Strings, and each declares RemoteException and ReusableComponentException.
 */
package com.ibm.se.ruc.orderprocessing.ejb.slsb;

import javax.ejb.SessionContext;

public class OrderProcessingSoapBindingImpl implements javax.ejb.SessionBean
{
	/**
	 * Stays null until the container calls setSessionContext, so getSessionContext returns null if
	 * called earlier.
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
	
	public String getValidationResultXML(String locationID) 
		throws java.rmi.RemoteException, com.ibm.se.ruc.utils.exceptions.ReusableComponentException
	{
		return null;
	}
	
	public boolean stopValidation(String eventXML) 
		throws java.rmi.RemoteException, com.ibm.se.ruc.utils.exceptions.ReusableComponentException
	{
		return false;
	}
	
	public String stopPacking(String locationID, String printerID) 
		throws java.rmi.RemoteException, com.ibm.se.ruc.utils.exceptions.ReusableComponentException
	{
		return null;
	}
	
	public boolean startValidation(String eventXML) 
		throws java.rmi.RemoteException, com.ibm.se.ruc.utils.exceptions.ReusableComponentException
	{
		return false;
	}
	
	public boolean startPacking(String locationID, String boxType) 
		throws java.rmi.RemoteException, com.ibm.se.ruc.utils.exceptions.ReusableComponentException
	{
		return false;
	}
}
