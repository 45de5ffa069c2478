package com.ibm.atlas.soa;

import java.rmi.Remote;
import java.util.Hashtable;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * Util class for looking up the home of the LasItemRegistration bean.
 * 
 */
public class LasItemRegistrationBeanUtil {
	/**
	 * Narrowing is applied only to remote types; local homes are returned as looked up. The
	 * context is always closed, even if the lookup fails.
	 */
	private static Object lookupHome(Hashtable pEnv, String jndiName, Class narrowTo) throws NamingException {
		InitialContext ic = new InitialContext(pEnv);
		try {
			Object objRef = ic.lookup(jndiName);

			if (Remote.class.isAssignableFrom(narrowTo)) {
				objRef = PortableRemoteObject.narrow(objRef, narrowTo);
			}
			return objRef;
		}

		finally {
			ic.close();
		}
	}

	/**
	 * getHome (uses local lookup)
	 * 
	 * @return com.ibm.atlas.soa.LasItemRegistrationHome
	 * @throws javax.naming.NamingException
	 */
	public static com.ibm.atlas.soa.LasItemRegistrationHome getHome() throws NamingException {
		// Looks up the java:comp/env reference name, so it only resolves inside a component that
		// declares that reference.
		Object objRef = lookupHome(null, LasItemRegistrationHome.COMP_NAME, LasItemRegistrationHome.class);
		return (LasItemRegistrationHome) objRef;
	}

	/**
	 * getHome (initial context pProperties specified)
	 * 
	 * @return com.ibm.atlas.soa.LasItemRegistrationHome
	 * @throws javax.naming.NamingException
	 */
	public static com.ibm.atlas.soa.LasItemRegistrationHome getHome(Hashtable pEnv) throws NamingException {
		Object objRef = lookupHome(pEnv, LasItemRegistrationHome.JNDI_NAME, LasItemRegistrationHome.class);
		return (LasItemRegistrationHome) objRef;
	}
}
