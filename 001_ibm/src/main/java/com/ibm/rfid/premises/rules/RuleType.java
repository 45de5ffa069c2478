package com.ibm.rfid.premises.rules;

/**
 * A rule type as stored in IBMATLAS.RULE_TYPES: the descriptor of its parameters, the template of
 * its instance definitions and the class that starts and ends its instances.
 */
public class RuleType extends CommonObject {

	private static final long serialVersionUID = 1L;

	private int id = INT_UNDEFINED;

	private String name = STRING_UNDEFINED;

	private String description = STRING_UNDEFINED;

	/**
	 * The descriptor text read by RuleTypeParameterDescriptor; when it is null the type has no
	 * descriptor, and the parameters come unchecked from the initiator.
	 */
	private String parameters = STRING_UNDEFINED;

	private String template = STRING_UNDEFINED;

	/**
	 * The full name of an IRuleInitiatorTerminator class; null or blank means none.
	 */
	private String inittermClass = STRING_UNDEFINED;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }

	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }

	public String getParameters() { return parameters; }
	public void setParameters(String parameters) { this.parameters = parameters; }

	public String getTemplate() { return template; }
	public void setTemplate(String template) { this.template = template; }

	public String getInittermClass() { return inittermClass; }
	public void setInittermClass(String inittermClass) { this.inittermClass = inittermClass; }

	public String toString() {
		return "RuleType: Id=" + id + ", Name=" + name + ", InittermClass=" + inittermClass + super.toString();
	}
}
