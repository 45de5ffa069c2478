package com.ibm.rfid.premises.rules;

/**
 * One parameter of a rule instance as stored in IBMATLAS.RULE_PARAMETERS; its value replaces the
 * placeholder $NAME$ of the rule type's template.
 */
public class RuleParameter extends CommonObject {

	private static final long serialVersionUID = 1L;

	private int ruleId = INT_UNDEFINED;

	private String name = STRING_UNDEFINED;

	private String value = STRING_UNDEFINED;

	private String type = STRING_UNDEFINED;

	private int orderNo = INT_UNDEFINED;

	public int getRuleId() { return ruleId; }
	public void setRuleId(int ruleId) { this.ruleId = ruleId; }

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }

	public String getValue() { return value; }
	public void setValue(String value) { this.value = value; }

	public String getType() { return type; }
	public void setType(String type) { this.type = type; }

	public int getOrderNo() { return orderNo; }
	public void setOrderNo(int orderNo) { this.orderNo = orderNo; }

	/**
	 * Checks that the value can be read as the given type: a class of java.lang such as "String",
	 * "Integer" or "Double" (the first letter in any case), or a full class name, made from the
	 * value text through its String constructor. Throws when the class is unknown or the value does
	 * not fit it.
	 */
	public void verifyObjectType(String objectType) throws Exception {
		// A name without a dot gets java.lang and a capital first letter, so "integer" becomes
		// java.lang.Integer, while "java.math.BigDecimal" stays as given; an empty name throws at
		// charAt(0).
		String className = objectType.indexOf('.') < 0
				? "java.lang." + Character.toUpperCase(objectType.charAt(0)) + objectType.substring(1) : objectType;
		// The new object is dropped; only whether construction throws matters, so only classes
		// with a public String constructor can pass.
		Class.forName(className).getConstructor(String.class).newInstance(value);
	}

	public String toString() {
		return "RuleParameter: RuleId=" + ruleId + ", Name=" + name + ", Value=" + value + ", Type=" + type
			+ ", OrderNo=" + orderNo + super.toString();
	}
}
