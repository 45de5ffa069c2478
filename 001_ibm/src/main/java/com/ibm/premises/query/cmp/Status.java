package com.ibm.premises.query.cmp;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * This is a remote EJB view, so every call may cross the network and can throw RemoteException
 * even when the stored value is valid.
 */
public interface Status extends EJBObject {
	
	/**
	 * Get the status value
	 * @return
	 * @throws RemoteException
	 */
	public String getStatus() throws RemoteException;
	
	/**
	 * Set the status value
	 * @param s
	 * @throws RemoteException
	 */
	public void setStatus(String s) throws RemoteException;

}
