/*
 * Home interface used to create LasEventHandling objects; its two constants are the names
 * LasEventHandlingBeanUtil looks it up under.
 */
package com.ibm.atlas.soa;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface for Enterprise Bean: LasEventHandlingBean
 */
public interface LasEventHandlingHome extends EJBHome {
	/**
	 * Looked up by getHome().
	 */
	public static final String COMP_NAME = "java:comp/env/ejb/LasEventHandlingBean";
	/**
	 * Looked up by getHome(Hashtable).
	 */
	public static final String JNDI_NAME = "ejb/com/ibm/atlas/soa/LasEventHandlingHome";

	//
	// Create Methods
	//
	public LasEventHandling create() throws RemoteException, CreateException;
}
