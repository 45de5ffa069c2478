package com.ibm.atlas.soa;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 *
 * Home interface to the EJB
 *
 */
public interface RuleInstantiationWSHome
    extends EJBHome
{
    /**
     * java:comp/env/ejb/RuleInstantiationWSBean
     */
    String COMP_NAME = "java:comp/env/ejb/RuleInstantiationWSBean";
    /**
     * ejb/com/ibm/atlas/soa/RuleInstantiationWSHome
     */
    String JNDI_NAME = "ejb/com/ibm/atlas/soa/RuleInstantiationWSHome";

  /**
   * the create method.
   * 
   * @return com.ibm.atlas.soa.RuleInstantiationWS
   */
  RuleInstantiationWS create()
      throws java.rmi.RemoteException, javax.ejb.CreateException;

}
