package com.ibm.rfid.premises.cep.rules;

import java.util.HashMap;

import javax.ejb.EJBLocalObject;

/**
 * Local view of the rule instantiation bean: creates, deploys, updates and deletes the rule
 * instances of the rule types.
 */
public interface RuleInstantiationLocal extends EJBLocalObject {

	/**
	 * Each method throws when the type or instance is not found, or when the action does not fit
	 * the instance's status.
	 */
	public void createRuleInstance(String type, String name, String description, HashMap attributes, boolean deploy)
			throws Exception;

	public void deployRuleInstance(String type, String name) throws Exception;

	public void undeployRuleInstance(String type, String name) throws Exception;

	public void updateRuleInstance(String type, String name, String description, HashMap attributes, boolean deploy)
			throws Exception;

	public void deleteRuleInstance(String type, String name) throws Exception;
}
