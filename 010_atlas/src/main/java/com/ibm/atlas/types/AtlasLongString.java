/*
 * Text type that behaves exactly like AtlasString in storage, parsing and comparison, differing
 * only in id FOUR, type name "textarea" and value pattern "long string".
 */
package com.ibm.atlas.types;

public class AtlasLongString extends AtlasString {
	
	static final String cpr = "Licensed Materials - Property of Acme Software\r\n"
			+ "\r\n" + "(C) Copyright Acme Software 2005, 2007 All Rights Reserved.\r\n"
			+ "\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Acme Software.\r\n";

	private String valuePattern = "long string";

	public static final String TYPENAME = "textarea";

	@Override
	public Integer getId() {
		return FOUR;
	}
	@Override
	public String getTypeName() {
		return TYPENAME;
	}
		
	private static final String[] thisComparisonOperators = {"equals","equalsIgnoreCase","unequals","unequalsIgnoreCase",">",">=","<","<=","startsWith","endsWith","contains"};
	
	// constructor
	AtlasLongString(boolean allowNullValue, boolean allowBlankValue) {
		super(allowNullValue, allowBlankValue);
		// Installs its own operator list; its order, from equals at 0 to contains at 10, must stay
		// aligned with the case indices of AtlasString.compare.
		comparisonOperators = thisComparisonOperators;
	}
		
	public String showValuePattern() {
		return valuePattern;
	}

}
