package com.ibm.atlas.importer.utility;

import com.ibm.atlas.cei.utils.AtlasCeiUtils;

import java.util.Hashtable;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * EJB home factory.
 *
 */
public class HomeFactory {

	static final String cpr =
		"Licensed Materials - Property of Northwind Systems\r\n\r\n" +
		"(C) Copyright Northwind Systems 2005, 2007 All Rights Reserved.\r\n\r\n" +
		"US Government Users Restricted Rights - Use, duplication or" + "\r\n" +
		"disclosure restricted by GSA ADP Schedule Contract with" + "\r\n" +
		"Northwind Systems." + "\r\n";

	/**
	 * Single shared instance, created when the class is initialized.
	 */
	private static HomeFactory homeFactory = new HomeFactory();

	/**
	 * Stays null if the constructor's lookup setup failed; both getters then throw NamingException
	 * instead of using it.
	 */
	private InitialContext ctx = null;

	/**
	 * Protected to constructor to satisfy singleton pattern
	 */
	protected HomeFactory() {

		// Builds a WebSphere naming context that points at the CEI bootstrap address rather than
		// the default local context.
		try {
            Hashtable env = new Hashtable();
            env.put(Context.INITIAL_CONTEXT_FACTORY,
                    "com.ibm.websphere.naming.WsnInitialContextFactory");
            // Provider URL has the form "corbaloc:iiop:" followed by the bootstrap address, e.g.
            // "corbaloc:iiop:host:2809".
            env.put(Context.PROVIDER_URL,
                    new StringBuilder("corbaloc:iiop:").append(AtlasCeiUtils.getBootstrapAddress())
                            .toString());
            ctx = new InitialContext(env);
		} catch (NamingException e) {
			// A failure here is only printed, so the shared instance is still created with a null
			// context.
			e.printStackTrace();
		}
	}

	/**
	 * Returns the shared instance.
	 * @return the shared HomeFactory
	 */
	public static HomeFactory instance() {
		return homeFactory;
	}

	/**
	 * Given the EJB refernce name, get the home interface for the demarcated session bean
	 *
	 * @param ref EJB reference name
	 * @return EJB home interface
	 * @throws NamingException
	 */
	public java.lang.Object getHome(String ref) throws NamingException{
		// Looks up ref under the component environment; local homes are returned as is, remote
		// ones are narrowed to EJBHome.
		java.lang.Object obj = null;

		if (ctx != null){
			StringBuffer sb = new StringBuffer("java:comp/env");
			if (ref != null && !ref.startsWith("/")) sb.append('/');
			sb.append(ref);

			obj = ctx.lookup(sb.toString());
			
			if ( obj instanceof javax.ejb.EJBLocalHome )
			{
				return obj;
			}
			else
			{
				// Remote homes arrive as CORBA stubs and must be narrowed before they can be cast
				// to the home type.
				EJBHome ejbHome = (EJBHome)javax.rmi.PortableRemoteObject.narrow(
				(org.omg.CORBA.Object) obj, javax.ejb.EJBHome.class);
				return ejbHome;
			}
		}else{
			throw new NamingException("HomeFactory: no InitialContext");
		}
	}
	
    /**
	 * Given the JMS refernce name, get the JMS Queue
	 *
	 * @param ref JMS reference name
	 * @return JMS Queue
	 * @throws NamingException
	 */
	public java.lang.Object getJMS(java.lang.String ref) throws NamingException{
		// Like getHome, this joins ref to "java:comp/env/" with a slash, but returns the
		// looked-up object without narrowing.
		java.lang.Object obj = null;

		if (ctx != null){
			StringBuffer sb = new StringBuffer("java:comp/env/");
			sb.append(ref);

			obj = ctx.lookup(sb.toString());

			System.out.println("getJMS class=" + obj.getClass());
			return obj;

		}else{
			throw new NamingException("HomeFactory: no InitialContext");
		}
	}
}
