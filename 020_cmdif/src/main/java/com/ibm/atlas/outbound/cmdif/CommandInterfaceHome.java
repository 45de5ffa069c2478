package com.ibm.atlas.outbound.cmdif;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface for the Command Interface EJB
 */
public interface CommandInterfaceHome extends EJBHome {
	/**
	 * Each call returns a new remote reference to the Command Interface EJB; callers handle
	 * CreateException and RemoteException.
	 */
	public CommandInterface create()
			throws CreateException,
			RemoteException;
}
