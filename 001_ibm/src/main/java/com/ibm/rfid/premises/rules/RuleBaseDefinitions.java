/*
 * Holds one row of rule base definitions as a plain bean; each field starts at an undefined marker
 * inherited from CommonObject and changes only through its setter.
 */
package com.ibm.rfid.premises.rules;

/**
 * A set of rule base definitions as stored in IBMATLAS.RULE_BASE_DEFS, keyed by id and
 * rule timestamp.
 */
public class RuleBaseDefinitions extends CommonObject {

	private static final long serialVersionUID = 1L;

	private int timestamp = INT_UNDEFINED;

	private String id = STRING_UNDEFINED;

	private String description = STRING_UNDEFINED;

	/**
	 * The definitions are held whole as one String, and the bean never parses or checks them.
	 */
	private String definitions = STRING_UNDEFINED;

	public int getTimestamp() { return timestamp; }
	public void setTimestamp(int timestamp) { this.timestamp = timestamp; }

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }

	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }

	public String getDefinitions() { return definitions; }
	public void setDefinitions(String definitions) { this.definitions = definitions; }
}
