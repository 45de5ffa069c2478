package com.ibm.atlas.soa;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * LasItemRegistrationHome - extends the EJBHome. This is the home interface
 * for the LasItemRegistration Web service.
 * 
 */
public interface LasItemRegistrationHome extends EJBHome {
	/**
	 * JNDI_NAME is the global binding; COMP_NAME is the component-local reference that the lookup
	 * utility uses.
	 */
	static final String JNDI_NAME = "ejb/com/ibm/atlas/soa/LasItemRegistrationHome";

	static final String COMP_NAME = "java:comp/env/ejb/LasItemRegistrationBean";

	public LasItemRegistration create() throws RemoteException, CreateException;
}
