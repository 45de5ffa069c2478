/*
 * Creates a single JNDI InitialContext when the class loads and shares it through one instance
 * that callers get from instance(). The context's provider URL is "corbaloc:iiop:" followed by
 * AtlasCeiUtils.getBootstrapAddress(). getHome and getJMS then look up names under java:comp/env
 * through that shared context. If the context could not be built, the error is printed and every
 * later lookup throws NamingException.
 */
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
 *
 * HomeFactory--finds and fetches EJB homes with Singleton access
 *
 */
public class HomeFactory  {
	
	static final String cpr = "Licensed Materials - Property of Acme\r\n\r\n(C) Copyright Acme Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Corp.\r\n";
	/**
	 * Built eagerly during class initialization, so the constructor runs once and instance() never
	 * returns null.
	 */
	private static HomeFactory homeFactory = new HomeFactory();
	/**
	 * Stays null if the constructor's NamingException is caught; both lookup methods test it
	 * before use.
	 */
	private InitialContext initialContext = null;
	
/**
 * HomeFactory constructor
 */
protected HomeFactory() {
	super();
	try  {
	  Hashtable jndiConfig = new Hashtable();
	  jndiConfig .put(
	 	Context.INITIAL_CONTEXT_FACTORY,
		"com.ibm.websphere.naming.WsnInitialContextFactory");
	 jndiConfig .put(Context.PROVIDER_URL,
		new StringBuffer("corbaloc:iiop:")
		.append(AtlasCeiUtils.getBootstrapAddress()).toString());


	  initialContext = new InitialContext(jndiConfig);
	}
	catch (NamingException e)
	{
	  e.printStackTrace();
	}

}

/**
 * HomeFactory instance--singleton accessor
 */
public static HomeFactory instance() {
	return homeFactory;
}

/**
 * HomeFactory getHome()
 */

public Object getHome(String ejbRef) throws NamingException {
	Object nsObject = null;
	if (initialContext != null) {	
		StringBuffer buf = new StringBuffer("java:comp/env"); //$NON-NLS-1$
		// A slash is added only when one is missing, so "ejb/Foo" and "/ejb/Foo" both resolve as
		// "java:comp/env/ejb/Foo".
		if (ejbRef != null && !ejbRef.startsWith("/")) buf.append('/');
		buf.append(ejbRef);

		nsObject = initialContext.lookup(buf.toString());

		// A local home is returned as found. Any other result is cast to a CORBA object and
		// narrowed to the remote EJBHome interface.
		if (nsObject instanceof EJBLocalHome) {
			return (EJBLocalHome)nsObject;
		}
		
		org.omg.CORBA.Object object = (org.omg.CORBA.Object) nsObject;
		EJBHome ejbHome = (EJBHome)
		PortableRemoteObject.narrow(object, EJBHome.class);
		return ejbHome;
	}
	throw new NamingException("HomeFactory: no InitialContext"); // $NON-NLS-1$
}

/**
 * HomeFactory getJMS()
 */

public Object getJMS(String jmsRef) throws NamingException {
	Object nsObject = null;
	if (initialContext != null) {	
		// Unlike getHome, the slash is always written here, so jmsRef should not start with one.
		StringBuffer buf = new StringBuffer("java:comp/env/"); //$NON-NLS-1$
		buf.append(jmsRef);
		nsObject = initialContext.lookup(buf.toString());

 
		System.out.println("getJMS class="+nsObject.getClass());
		
		return nsObject;
	}
	throw new NamingException("HomeFactory: no InitialContext"); // $NON-NLS-1$
}

}
