package com.ibm.atlas.soa;

   /**
    * Looks up LasQueryHome through the component environment reference COMP_NAME, or in a given
    * environment through its global name JNDI_NAME.
    */
   public class LasQueryBeanUtil  {

   /**
    * Looks up a remote home interface.
    * 
    */
   private static Object lookupHome( java.util.Hashtable environment,
                                     String jndiName, 
                                     Class   narrowTo )
                              throws javax.naming.NamingException
     {
       // Obtain initial naming context
       javax.naming.Context initialContext = new javax.naming.InitialContext(environment);
       try
       {
         // Lookup home interface
         Object objRef = initialContext.lookup(jndiName);
         // Non-remote types are returned as looked up; only remote interfaces need RMI-IIOP
         // narrowing.
         if(!java.rmi.Remote.class.isAssignableFrom(narrowTo))
           return objRef;
         
         // Narrow to specified type
         return javax.rmi.PortableRemoteObject.narrow(objRef, narrowTo);
       }
       finally
       {
         
         // Closed in finally so the context is released even when lookup or narrow throws.
         initialContext.close();
       }
     }

   /**
    * Creates a Home Object for the Enterprise Bean.
    */
   public static LasQueryHome getHome()
                              throws javax.naming.NamingException
     { 
       // A null environment makes InitialContext use the default JNDI properties.
       return (LasQueryHome)lookupHome(null, LasQueryHome.COMP_NAME, LasQueryHome.class) ;
     }

   /**
    * Creates a Home Object for the Enterprise Bean.
    */
   public static LasQueryHome getHome(java.util.Hashtable environment)
                              throws javax.naming.NamingException
     { 
       return (LasQueryHome)lookupHome(environment, LasQueryHome.JNDI_NAME, LasQueryHome.class) ;
     }
     
  }
