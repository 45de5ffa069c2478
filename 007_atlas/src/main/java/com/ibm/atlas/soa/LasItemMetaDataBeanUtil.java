package com.ibm.atlas.soa;

import java.rmi.Remote;
import java.util.Hashtable;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * Utility class for looking up a home interface of a bean.
 */
 
 public class LasItemMetaDataBeanUtil
 {
	/**
	 * Helper method to perform a look up.
	 */
	private static Object lookupHome(
		Hashtable environment,
		String jndiName,
		Class narrowTo)
		throws NamingException {
		Object objRef = null;
		// Get a context for the look up.
		InitialContext initialContext = new InitialContext(environment);
		// The JNDI context is closed in finally on both success and failure.
		try {
			// Perform look up on the given string.
			objRef = initialContext.lookup(jndiName);
			// Check if the retrieved object can be narrowed.
			if (Remote.class.isAssignableFrom(narrowTo)) {
				// Narrow the reference to the remote interface/home.
				return PortableRemoteObject.narrow(objRef, narrowTo);
			} else {
				// Non-Remote types are returned without narrowing.
				return objRef;
			}
		} finally {
			// Free the allocated JNDI resources.
			initialContext.close();
		}
	}
	/**
	 * Obtain a reference to the home interface using a JNDI name in the local
	 * name space.
	 * @return LasItemMetaDataHome
	 */
	public static LasItemMetaDataHome getHome() throws NamingException {
		// A null environment makes InitialContext fall back to the default naming environment.
		return (LasItemMetaDataHome) lookupHome(
			null,
			LasItemMetaDataHome.COMP_NAME,
			LasItemMetaDataHome.class);
	}
	/**
	 * Obtain a reference to the home interface using a JNDI name and a
	 * supplied context.
	 * <p>
	 * @param environment a non-null HashTable to use for the InitialContext
	 *        constructor
	 * @return LasItemMetaDataHome
	 */
	public static LasItemMetaDataHome getHome(Hashtable environment) throws NamingException {
		return (LasItemMetaDataHome) lookupHome(
			environment,
			LasItemMetaDataHome.JNDI_NAME,
			LasItemMetaDataHome.class);
	}
}
