package com.ibm.atlas.soa;

/**
 * Home Interface Methods
 * 
 * Session/EnterpriseBean
 *     com.ibm.atlas.soa.LasReportBean
 * 
 */

public interface LasReportHome
	extends javax.ejb.EJBHome
{
  /**
   * COMP_NAME is the java:comp/env reference used by LasReportBeanUtil; JNDI_NAME is the global
   * binding.
   */
  public static final String COMP_NAME = "java:comp/env/ejb/LasReportBean";
  public static final String JNDI_NAME = "ejb/com/ibm/atlas/soa/LasReportHome";

  
  /**
   * Creates a Remote reference of the ejbCreate method.
   * 
   * @see com.ibm.atlas.soa.LasReportBean#ejbCreate()
   * 
   */
	public LasReport create()
		throws java.rmi.RemoteException,
		javax.ejb.CreateException;
}
