package com.ibm.rfid.premises.adapter.report.schema;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * <p>Description:<br>
 * 
 * Represents a Type: EventTypeType</p>
 * 
 */
public final class EventTypeType extends AbstractEnumerator {

	/**
	 * Copyright notice
	 */
	final static String cpr = "Licensed Materials - Property of Sample Vendor\r\n\r\n(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nSample Vendor.\r\n";
	
	public static final int REPORT = 0;
	/**
	 * The name and the literal are both "report", so get(String) and getByName give the same
	 * result for this value.
	 */
	public static final EventTypeType REPORT_LITERAL = new EventTypeType(REPORT, "report", "report");
	
	private static final EventTypeType[] VALUES_ARRAY =	new EventTypeType[] {
		REPORT_LITERAL,
	};

	/**
	 * Returns a list containing all of the values in the enumeration in ordinal order.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
	
	/**
	 * Returns the enumerator with the given literal value.
	 */
	public static EventTypeType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			EventTypeType result = VALUES_ARRAY[i];
			
			// toString returns the literal here, and the comparison is case-sensitive.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		// An unknown literal returns null rather than throwing, so callers must check the result.
		return null;
	}

	/**
	 * Returns the enumerator with the given name.
	 */
	public static EventTypeType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			EventTypeType result = VALUES_ARRAY[i];
			
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the enumerator with the given integer value.
	 */
	public static EventTypeType get(int value) {
		switch (value) {
			case REPORT: return REPORT_LITERAL;
		}
		return null;
	}

	/**
	 * Only this class can construct instances.
	 */
	private EventTypeType(int value, String name, String literal) {
		// The constructor is private, so REPORT_LITERAL is the only instance and instances can be
		// compared with ==.
		super(value, name, literal);
	}

}
