package com.ibm.atlas.soa;

/**
 * Home Interface Methods
 * 
 * Session/EnterpriseBean
 *     com.ibm.atlas.soa.LasQueryBean
 * 
 */

public interface LasQueryHome
	extends javax.ejb.EJBHome
{
  /**
   * COMP_NAME is the java:comp/env reference used by LasQueryBeanUtil; JNDI_NAME is the global
   * binding.
   */
  public static final String COMP_NAME = "java:comp/env/ejb/LasQueryBean";
  public static final String JNDI_NAME = "ejb/com/ibm/atlas/soa/LasQueryHome";

  
  /**
   * Creates a Remote reference of the ejbCreate method.
   * 
   * @see com.ibm.atlas.soa.LasQueryBean#ejbCreate()
   * 
   */
	public LasQuery create()
		throws java.rmi.RemoteException,
		javax.ejb.CreateException;
}
