package com.ibm.se.sm.startup.ejb.slsb;

import com.ibm.websphere.startupservice.AppStartUpHome;

import java.rmi.Remote;
import java.util.Hashtable;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * Static helpers that look up the AppStartUpHome for the StartupRtlsCacheBeanBean reference.
 */
public class StartupRtlsCacheBeanBeanUtil {


    /**
     * Looks up the home under the given JNDI name, narrowing it when the
     * home class is a remote interface.
     */
    private static Object lookupHome(Hashtable h, String jndiHomeName, Class homeClass) throws NamingException {

        // A null environment, as from getHome(), uses the default initial context settings.
        InitialContext ic = new InitialContext(h);

        // The context is closed in every case; the object already looked up stays usable after
        // close.
        try {
            Object objRef = ic.lookup(jndiHomeName);
            // Remote homes need PortableRemoteObject.narrow before the cast, because a plain cast
            // on an IIOP stub can fail.
            if ( Remote.class.isAssignableFrom(homeClass) )
                return PortableRemoteObject.narrow(objRef, homeClass);
            else
                return objRef;
        } finally {
            // A NamingException thrown by close replaces any exception from the lookup.
            ic.close();
        }
    }

    /**
     * Obtain EJBHome object for bean: StartupRtlsCacheBeanBean
     */
    public static AppStartUpHome getHome() throws NamingException {	
			// The java:comp/env name resolves only inside a component whose deployment declares
			// this EJB reference.
			return (AppStartUpHome)
					lookupHome( null, "java:comp/env/ejb/StartupRtlsCacheBeanBean", AppStartUpHome.class);
    }

    /**
     * Obtain EJBHome object for bean: StartupRtlsCacheBeanBean
     * 
     */
    public static AppStartUpHome getHome(Hashtable h) throws NamingException {
        // The given environment changes only how the initial context is built; the looked-up name
        // stays the same.
        return (AppStartUpHome)
            lookupHome(h, "java:comp/env/ejb/StartupRtlsCacheBeanBean", AppStartUpHome.class);
    }


}
