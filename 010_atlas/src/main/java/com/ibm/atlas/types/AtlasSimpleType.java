/*
 * Abstract layer between AtlasType and the single-value types; it only forwards the null and empty
 * flags to AtlasType and adds no behaviour.
 */
package com.ibm.atlas.types;

public abstract class AtlasSimpleType extends AtlasType {
	static final String cpr = "Licensed Materials - Property of Acme Software\r\n"
			+ "\r\n" + "(C) Copyright Acme Software 2005, 2007 All Rights Reserved.\r\n"
			+ "\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Acme Software.\r\n";
	AtlasSimpleType(boolean allowNullValue, boolean allowEmptyValue) {
		super(allowNullValue, allowEmptyValue);
	}

}
