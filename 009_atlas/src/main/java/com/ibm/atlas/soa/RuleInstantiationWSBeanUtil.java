package com.ibm.atlas.soa;

import java.rmi.Remote;
import java.util.Hashtable;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 *
 * Convenience class for looking up the RuleInstantiationWS EJB home.
 *
 */
public class RuleInstantiationWSBeanUtil
{
  /**
   * Look up a resource by JNDI name, narrowing it to the given class
   * when that class is a remote interface.
   */

    private static Object lookupHome(Hashtable environment,
            String jndiName,
            Class narrowTo)
        throws NamingException
    {
      // A null environment falls back to the default JNDI settings.
      InitialContext initialContext = new InitialContext(environment);
      try {
        // The context is closed in the finally block whether the lookup succeeds or fails.
        Object objRef = initialContext.lookup(jndiName);

        // only narrow if necessary
        if (Remote.class.isAssignableFrom(narrowTo))
          return PortableRemoteObject.narrow(objRef, narrowTo);
        else  
          return objRef;
      } finally {
        initialContext.close();
      }
    }

    /**
     * Allows the EJB Home to be obtained for
     * com.ibm.atlas.soa.RuleInstantiationWS
     *
     * @see #getHome(Hashtable  environment)
     */
	public static RuleInstantiationWSHome getHome() throws NamingException
	{
		// This looks up the same java:comp/env name as RuleInstantiationWSHome.COMP_NAME, so it
		// needs an EJB reference declared in the calling component.
		return (RuleInstantiationWSHome)lookupHome(null, 
		            "java:comp/env/ejb/RuleInstantiationWSBean", 
		            RuleInstantiationWSHome.class);
	}

    /**
     * Allows the EJB Home to be obtained for
     * com.ibm.atlas.soa.RuleInstantiationWS
     *
     * @param  environment
     *    envionment properties that allow an alternative Application Server
     *    to be targetted.
     * @see #getHome() 
     */
	public static RuleInstantiationWSHome getHome(Hashtable environment) throws NamingException
	{
		return (RuleInstantiationWSHome)lookupHome(environment, RuleInstantiationWSHome.JNDI_NAME, 
		            RuleInstantiationWSHome.class);
	}
}
