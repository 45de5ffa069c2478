/*
 * Looks up LasEventHandlingHome in JNDI. Both getHome overloads delegate to lookupHome, which
 * opens an InitialContext, fetches the object, narrows it when the target type is a Remote
 * interface, and closes the context.
 */
package com.ibm.atlas.soa;

import java.rmi.Remote;
import java.util.Hashtable;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class LasEventHandlingBeanUtil
{
    private static Object lookupHome(Hashtable environment, String jndiName, Class narrowTo) 
        throws NamingException
    {
        InitialContext initialContext = new InitialContext(environment);
        try {
           Object objRef = initialContext.lookup(jndiName);

            // only narrow if necessary
            if (Remote.class.isAssignableFrom(narrowTo))
                return PortableRemoteObject.narrow(objRef, narrowTo);
            else
                return objRef;
        } finally {
            // Runs even when lookup or narrow throws, so the context is always closed.
            initialContext.close();
        }
    }

    public static LasEventHandlingHome getHome() 
        throws NamingException
    {
        // Uses a null environment and the component-local java:comp/env name.
        return (LasEventHandlingHome) lookupHome(null, LasEventHandlingHome.COMP_NAME, LasEventHandlingHome.class);
    }

    public static LasEventHandlingHome getHome(Hashtable environment) 
        throws NamingException
    {
        // Uses the caller's environment and the global JNDI name instead.
        return (LasEventHandlingHome) lookupHome(environment, LasEventHandlingHome.JNDI_NAME, LasEventHandlingHome.class);
    }
}
