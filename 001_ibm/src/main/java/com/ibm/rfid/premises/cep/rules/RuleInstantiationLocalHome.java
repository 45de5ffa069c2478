package com.ibm.rfid.premises.cep.rules;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home of the rule instantiation bean (java:comp/env/ejb/RuleInstantiation).
 */
public interface RuleInstantiationLocalHome extends EJBLocalHome {

	/**
	 * Gives a new local view of the rule instantiation bean.
	 */
	public RuleInstantiationLocal create() throws CreateException;
}
