/*
 * Checks that the factory's "integer" type accepts whole numbers up to the 32-bit int limits and
 * refuses text with letters or values one past either limit. Most tests hand a string to
 * willAccept or willFail, which build a fresh instance through AtlasTypeFactory with null and
 * blank disallowed and the JVM default locale.
 */
package com.ibm.atlas.types.test;

import com.ibm.atlas.constant.AtlasTypeName;
import com.ibm.atlas.exception.AtlasTypeException;
import com.ibm.atlas.types.AtlasType;
import com.ibm.atlas.types.AtlasTypeFactory;

import java.util.Locale;

import junit.framework.TestCase;

/**
 * Test java.
 */
public class AtlasIntegerTest extends TestCase implements AtlasTypeName {

	private void willAccept(String value) {

		try {
			// The factory wraps any exception raised while setting the value in
			// AtlasTypeException, so either catch marks the value as refused.
			AtlasType myInt = AtlasTypeFactory.getInstance("integer", value, false, false);
			System.out.println(myInt.getStringValue());
		} catch (AtlasTypeException e) {
			fail();
		} catch (NumberFormatException e) {
			fail();
		}


	}

	private void willFail(String value) {

		try {
			AtlasType myInt = AtlasTypeFactory.getInstance("integer", value, false, false);
			System.out.println(myInt.getStringValue());
			// Reached only when the value was taken, which fails the test.
			fail();
		} catch (AtlasTypeException | NumberFormatException e) {
		}
	}

	public void testSimple() {
		willAccept("60");
	}

	public void testDecimal() {
		willAccept("60000");
	}

	public void testStrings1() {
		willFail("10abc");
	}

	public void testStrings2() {
		willFail("abc10");
	}

	public void testDecimalSeparatorEnglish() throws AtlasTypeException {
		String value = "10000";
		// The no-value overload leaves the locale null, so it is set before the value is parsed.
		AtlasType myInt = AtlasTypeFactory.getInstance("integer");
		myInt.setLocale(Locale.ENGLISH);
		myInt.setStringValue(value);
		assertEquals(myInt.getStringValue(), value, myInt.getStringValue());
	}

	public void testBoundariesMinInside() {
		willAccept("-2147483648");
	}

	public void testBoundariesMinOutside() {
		// One below the int minimum, held in a long so the literal compiles.
		long outside = -2147483649l;
		willFail(""+outside);
	}

	public void testBoundariesMaxInside() {
		willAccept("2147483647");
	}

	public void testBoundariesMaxOutside() {
		long outside = 2147483648l;
		willFail(""+outside);
	}


}
