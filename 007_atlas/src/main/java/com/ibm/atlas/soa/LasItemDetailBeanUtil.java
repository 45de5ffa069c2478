package com.ibm.atlas.soa;

import java.rmi.Remote;
import java.util.Hashtable;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * Utility class for looking up a home interface of a bean.
 */
 
 public class LasItemDetailBeanUtil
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
		// The context is closed in finally whether the lookup succeeds or throws; the narrowed
		// reference does not depend on it staying open.
		try {
			// Perform look up on the given string.
			objRef = initialContext.lookup(jndiName);
			// Check if the retrieved object can be narrowed.
			if (Remote.class.isAssignableFrom(narrowTo)) {
				// Narrow the reference to the remote interface/home.
				return PortableRemoteObject.narrow(objRef, narrowTo);
			} else {
				// Types that are not Remote are returned as looked up, with no narrowing.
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
	 * @return LasItemDetailHome
	 */
	public static LasItemDetailHome getHome() throws NamingException {
		// A null environment makes InitialContext use the default naming environment of the
		// calling component.
		return (LasItemDetailHome) lookupHome(
			null,
			LasItemDetailHome.COMP_NAME,
			LasItemDetailHome.class);
	}
	/**
	 * Obtain a reference to the home interface using a JNDI name and a
	 * supplied context.
	 * <p>
	 * @param environment a non-null HashTable to use for the InitialContext
	 *        constructor
	 * @return LasItemDetailHome
	 */
	public static LasItemDetailHome getHome(Hashtable environment) throws NamingException {
		return (LasItemDetailHome) lookupHome(
			environment,
			LasItemDetailHome.JNDI_NAME,
			LasItemDetailHome.class);
	}
 }
