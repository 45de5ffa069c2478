package com.ibm.rfid.premises.cep.rules;

import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.las.rules.inittermif.IRuleInitiatorTerminator;
import com.ibm.rfid.premises.db.rules.DBRuleParameters;
import com.ibm.rfid.premises.db.rules.DBRuleTypes;
import com.ibm.rfid.premises.db.rules.DBRules;
import com.ibm.rfid.premises.exceptions.InvalidRuleTypeException;
import com.ibm.rfid.premises.exceptions.RuleActivationException;
import com.ibm.rfid.premises.exceptions.RuleInstantiationException;
import com.ibm.rfid.premises.exceptions.RuleNotFoundException;
import com.ibm.rfid.premises.rule.utils.RuleTypeParameterDescriptor;
import com.ibm.rfid.premises.rule.utils.RuleTypeTemplate;
import com.ibm.rfid.premises.rules.Rule;
import com.ibm.rfid.premises.rules.RuleParameter;
import com.ibm.rfid.premises.rules.RuleType;

import java.util.HashMap;
import java.util.List;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Rule instantiation bean. A rule instance of a rule type (IBMATLAS.RULE_TYPES) gets its
 * parameters from the attributes through the type's initiator/terminator class (INITTERM_CLASS),
 * or through the type's parameter descriptor when it has none; the parameters are checked against
 * that descriptor, and the instance definition is the type's template filled with them. The
 * definition carries the action for the rule engine, which reads the rule set from the database:
 * add when the instance is deployed, update when a deployed instance changes, remove when it is
 * undeployed. A deployed instance has the status A (active) and its initiator has been told to
 * initiate it; an instance that is not deployed has the status I (inactive).
 */
public class RuleInstantiationBean implements SessionBean {

	private static final long serialVersionUID = 1L;

	public static final String STATUS_ACTIVE = "A";

	public static final String STATUS_INACTIVE = "I";

	/**
	 * Action codes match the values of Rule's action field, which the template reads when it
	 * builds the definition.
	 */
	private static final int ACTION_ADD = 1;

	private static final int ACTION_UPDATE = 2;

	private static final int ACTION_REMOVE = 3;

	private SessionContext mySessionCtx;

	public SessionContext getSessionContext() {
		return mySessionCtx;
	}

	public void setSessionContext(SessionContext ctx) {
		mySessionCtx = ctx;
	}

	public void ejbCreate() {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}

	/**
	 * Creates a rule instance of the given type.
	 *
	 * @throws InvalidRuleTypeException the type does not exist
	 * @throws RuleInstantiationException an instance of that name exists, or the definition
	 *             cannot be built
	 */
	public void createRuleInstance(String type, String name, String description, HashMap attributes, boolean deploy)
			throws Exception {
		RuleType ruleType = findRuleType(type);
		// Names are unique within a type; a duplicate is refused before anything is written, so
		// the database stays unchanged.
		if (new DBRules().findByRuleTypeAndName(type, name) != null) {
			throw new RuleInstantiationException();
		}
		// The class is loaded before any write, so a type whose class cannot be loaded fails with
		// nothing stored.
		IRuleInitiatorTerminator initTerm = initiatorTerminator(ruleType);
		Rule rule = new Rule();
		rule.setName(name);
		rule.setDescription(description);
		rule.setTypeId(ruleType.getId());
		rule.setParameters(prepareParameters(ruleType, initTerm, attributes));
		rule.setStatus(deploy ? STATUS_ACTIVE : STATUS_INACTIVE);
		// the definition names the instance by its id, which the database gives
		new DBRules().create(rule);
		// The parameter rows carry the rule id that the create just gave the rule, so they can
		// only be stored after it.
		storeParameters(rule);
		// An instance created undeployed gets the remove action, so the engine holds no rule for
		// it.
		rule.setRuleDefinition(definition(ruleType, rule, deploy ? ACTION_ADD : ACTION_REMOVE));
		new DBRules().update(rule);
		// Initiate runs only once the row, parameters and definition are stored.
		if (deploy && initTerm != null) {
			initTerm.initiate(rule);
		}
	}

	/**
	 * Deploys a rule instance: the rule engine adds it.
	 *
	 * @throws RuleNotFoundException no such instance
	 * @throws RuleActivationException it is deployed already
	 */
	public void deployRuleInstance(String type, String name) throws Exception {
		RuleType ruleType = findRuleType(type);
		Rule rule = findRule(type, name);
		// Deploying twice is refused rather than adding the instance to the engine a second time.
		if (STATUS_ACTIVE.equals(rule.getStatus())) {
			throw new RuleActivationException();
		}
		rule.setStatus(STATUS_ACTIVE);
		rule.setRuleDefinition(definition(ruleType, rule, ACTION_ADD));
		new DBRules().update(rule);
		IRuleInitiatorTerminator initTerm = initiatorTerminator(ruleType);
		if (initTerm != null) {
			initTerm.initiate(rule);
		}
	}

	/**
	 * Undeploys a rule instance: the rule engine removes it.
	 *
	 * @throws RuleNotFoundException no such instance
	 * @throws RuleActivationException it is not deployed
	 */
	public void undeployRuleInstance(String type, String name) throws Exception {
		RuleType ruleType = findRuleType(type);
		Rule rule = findRule(type, name);
		if (!STATUS_ACTIVE.equals(rule.getStatus())) {
			throw new RuleActivationException();
		}
		rule.setStatus(STATUS_INACTIVE);
		rule.setRuleDefinition(definition(ruleType, rule, ACTION_REMOVE));
		new DBRules().update(rule);
		IRuleInitiatorTerminator initTerm = initiatorTerminator(ruleType);
		if (initTerm != null) {
			initTerm.terminate(rule);
		}
	}

	/**
	 * Gives a rule instance new description and parameters; a deployed instance is updated in the
	 * rule engine when deploy is set, and undeployed otherwise.
	 *
	 * @throws RuleNotFoundException no such instance
	 */
	public void updateRuleInstance(String type, String name, String description, HashMap attributes, boolean deploy)
			throws Exception {
		RuleType ruleType = findRuleType(type);
		Rule rule = findRule(type, name);
		IRuleInitiatorTerminator initTerm = initiatorTerminator(ruleType);
		boolean wasActive = STATUS_ACTIVE.equals(rule.getStatus());
		// Parameters are prepared and checked before anything changes, so invalid attributes leave
		// a running instance running and untouched.
		List parameters = prepareParameters(ruleType, initTerm, attributes);
		if (wasActive && initTerm != null) {
			// Terminate still sees the old parameters, which are replaced only afterwards.
			initTerm.terminate(rule);
		}
		rule.setDescription(description);
		rule.setParameters(parameters);
		rule.setStatus(deploy ? STATUS_ACTIVE : STATUS_INACTIVE);
		// The action depends on both flags: deploy on an active instance gives update (2), deploy
		// on an inactive one gives add (1), and no deploy gives remove (3) whatever the old
		// status.
		rule.setRuleDefinition(definition(ruleType, rule, deploy ? (wasActive ? ACTION_UPDATE : ACTION_ADD) : ACTION_REMOVE));
		new DBRules().update(rule);
		// Old parameter rows are replaced as a whole, not merged.
		new DBRuleParameters().deleteAll(rule.getId());
		storeParameters(rule);
		if (deploy && initTerm != null) {
			initTerm.initiate(rule);
		}
	}

	/**
	 * Deletes a rule instance with its parameters; a deployed one is terminated first.
	 *
	 * @throws RuleNotFoundException no such instance
	 */
	public void deleteRuleInstance(String type, String name) throws Exception {
		RuleType ruleType = findRuleType(type);
		Rule rule = findRule(type, name);
		IRuleInitiatorTerminator initTerm = initiatorTerminator(ruleType);
		if (STATUS_ACTIVE.equals(rule.getStatus()) && initTerm != null) {
			initTerm.terminate(rule);
		}
		// The parameter rows go before the rule row whose id they carry.
		new DBRuleParameters().deleteAll(rule.getId());
		new DBRules().delete(rule);
	}

	private RuleType findRuleType(String type) throws AtlasDBException, InvalidRuleTypeException {
		RuleType ruleType = new DBRuleTypes().findByName(type);
		if (ruleType == null) {
			throw new InvalidRuleTypeException();
		}
		return ruleType;
	}

	private Rule findRule(String type, String name) throws AtlasDBException, RuleNotFoundException {
		Rule rule = new DBRules().findByRuleTypeAndName(type, name);
		if (rule == null) {
			throw new RuleNotFoundException();
		}
		return rule;
	}

	/**
	 * @return the initiator/terminator of the rule type; null when the type names none
	 */
	private IRuleInitiatorTerminator initiatorTerminator(RuleType ruleType) throws RuleInstantiationException {
		String className = ruleType.getInittermClass();
		// A null or blank class name means the type has no initiator, and callers then skip
		// initiate and terminate.
		if (className == null || className.trim().length() == 0) {
			return null;
		}
		try {
			// The class needs a public no-argument constructor; any failure to load, construct or
			// cast becomes RuleInstantiationException.
			return (IRuleInitiatorTerminator) Class.forName(className.trim()).newInstance();
		} catch (Exception ex) {
			throw new RuleInstantiationException();
		}
	}

	/**
	 * The parameters of the instance: prepared by the initiator/terminator, else taken from the
	 * attributes as the parameter descriptor lists them; checked against the descriptor.
	 */
	private List prepareParameters(RuleType ruleType, IRuleInitiatorTerminator initTerm, HashMap attributes)
			throws Exception {
		RuleTypeParameterDescriptor descriptor = ruleType.getParameters() == null ? null
				: new RuleTypeParameterDescriptor(ruleType.getParameters());
		// The initiator's list takes precedence over the descriptor; with neither, or with a null
		// list, instantiation fails.
		List parameters = initTerm != null ? initTerm.prepare(attributes)
				: descriptor != null ? descriptor.createParameterList(attributes) : null;
		if (parameters == null) {
			throw new RuleInstantiationException();
		}
		// Without a descriptor the list is used unchecked.
		if (descriptor != null) {
			descriptor.validateParameterList(parameters);
		}
		return parameters;
	}

	private String definition(RuleType ruleType, Rule rule, int action) throws RuleInstantiationException {
		// The action is set on the rule before the template is filled, because the template is
		// handed the rule; the action also stays set on the rule afterwards.
		rule.setAction(action);
		return new RuleTypeTemplate(ruleType.getTemplate()).createInstanceDefinition(rule);
	}

	private void storeParameters(Rule rule) throws AtlasDBException {
		DBRuleParameters dbRuleParameters = new DBRuleParameters();
		for (Object o : rule.getParameters()) {
			RuleParameter parameter = (RuleParameter) o;
			parameter.setRuleId(rule.getId());
			dbRuleParameters.create(parameter);
		}
	}
}
