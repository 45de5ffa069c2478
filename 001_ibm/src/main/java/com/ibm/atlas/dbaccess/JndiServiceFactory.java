/*
 * Resolves JNDI names for the data access code through one shared instance. lookupObject goes to
 * the naming service each time, creating its InitialContext on first use. getTargetObject puts a
 * cache in front of that: each name is looked up once, and the result is stored for all later
 * calls.
 */
package com.ibm.atlas.dbaccess;

import java.io.Serializable;
import java.util.Hashtable;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class JndiServiceFactory implements Serializable 
{


  static final String cpr = "Licensed Materials - Property of Fabrikam\r\n\r\n" +
          "(C) Copyright Fabrikam Inc. 2005, 2007 All Rights Reserved.\r\n\r\n" +
          "US Government Users Restricted Rights - Use, duplication or\r\n" +
          "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
          "Fabrikam Inc.\r\n";
  

  private static final long serialVersionUID = -9096176692081353294L;
  
  
  //Caching Jndi  lookups
  private transient InitialContext initialContext = null;
  /**
   * Maps each JNDI name to the object its first lookup returned. Nothing removes entries, so a
   * name keeps its first result.
   */
  private transient Hashtable table = new Hashtable();
  //Singleton
  private static JndiServiceFactory isingleton = null;
  
  public static JndiServiceFactory getSingleton()
  {
    if( isingleton == null )
      isingleton = new JndiServiceFactory();
    return isingleton;
  }
  
  public Object lookupObject(String jndiName) throws NamingException
  {
    if( this.initialContext == null )
      this.initialContext = new InitialContext();
    return this.initialContext.lookup(jndiName);
  }
  
  public Object getTargetObject(String jndiName)
  throws NamingException
  {
    // A missing entry sends the name to lookupObject, and the result is stored under that name
    // before it is returned.
    Object obj = this.table.get( jndiName );
    if( obj == null )
      {
	obj = this.lookupObject( jndiName );
	this.table.put( jndiName, obj );
      }
    return obj;
  }

}
