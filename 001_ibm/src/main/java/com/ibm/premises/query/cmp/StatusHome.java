package com.ibm.premises.query.cmp;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * The status string passed to create also serves as the key that findByPrimaryKey later looks up.
 */
public interface StatusHome extends EJBHome {
	
	
	/**
	 * Create a status entry in the database
	 * @return
	 */
	public Status create(String s) throws CreateException, RemoteException;
	

	
	/**
	 * Find the current status info
	 * @param s
	 * @return
	 * @throws FinderException
	 * @throws RemoteException
	 */
	public Status findByPrimaryKey(String s) throws FinderException, RemoteException;

}
