package com.ibm.atlas.soa;

   /**
    * Looks up LasReportHome through the component environment reference COMP_NAME, or in a given
    * environment through its global name JNDI_NAME.
    */
   public class LasReportBeanUtil  {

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
   public static LasReportHome getHome()
                              throws javax.naming.NamingException
     { 
       // A null environment makes InitialContext use the default JNDI properties.
       return (LasReportHome)lookupHome(null, LasReportHome.COMP_NAME, LasReportHome.class) ;
     }

   /**
    * Creates a Home Object for the Enterprise Bean.
    */
   public static LasReportHome getHome(java.util.Hashtable environment)
                              throws javax.naming.NamingException
     { 
       return (LasReportHome)lookupHome(environment, LasReportHome.JNDI_NAME, LasReportHome.class) ;
     }
     
  }
