package com.ibm.rfid.premises.rules;

import java.util.List;

/**
 * A rule instance as stored in IBMATLAS.RULES: an instance of a rule type with its parameters and
 * the instance definition built from the type's template.
 */
public class Rule extends CommonObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds INT_UNDEFINED until the rule row is created and the database gives the id.
	 */
	private int id = INT_UNDEFINED;

	private String name = STRING_UNDEFINED;

	private String description = STRING_UNDEFINED;

	private int typeId = INT_UNDEFINED;

	private String ruleDefinition = STRING_UNDEFINED;

	/** the RuleParameter objects of this rule */
	private List parameters = null;

	/** what is to be done with the instance definition: 1 = add, 2 = update, 3 = remove */
	private int action = 1;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }

	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }

	public int getTypeId() { return typeId; }
	public void setTypeId(int typeId) { this.typeId = typeId; }

	public String getRuleDefinition() { return ruleDefinition; }
	public void setRuleDefinition(String ruleDefinition) { this.ruleDefinition = ruleDefinition; }

	public List getParameters() { return parameters; }
	public void setParameters(List parameters) { this.parameters = parameters; }

	public int getAction() { return action; }
	public void setAction(int action) { this.action = action; }

	/**
	 * Leaves out the description, the definition and the action.
	 */
	public String toString() {
		return "Rule: Id=" + id + ", Name=" + name + ", TypeId=" + typeId + ", Parameters=" + parameters
			+ super.toString();
	}
}
