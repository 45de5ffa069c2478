/*
 * Checks that the factory-built "date" type refuses text that does not fit its pattern, and that a
 * parsed date compares greater than, and not less than, "0".
 */
package com.ibm.atlas.types.test;

import com.ibm.atlas.exception.AtlasTypeException;
import com.ibm.atlas.types.AtlasType;
import com.ibm.atlas.types.AtlasTypeFactory;

import junit.framework.TestCase;

/**
 * Test java for com.ibm.atlas.types.AtlasDate (pattern MM/dd/yyyy)
 */
public class AtlasDateTest extends TestCase {

	public void testTextNotMatchingThePatternIsRefused() {
		try {
			// The factory is expected to throw AtlasTypeException for unparsable text; fail()
			// catches the case where it does not.
			AtlasTypeFactory.getInstance("date", "next week", false, false);
			fail();
		} catch (AtlasTypeException e) {
		}
	}

	public void testLaterDateComparesGreater() throws Exception {
		AtlasType date = AtlasTypeFactory.getInstance("date", "01/02/2020", false, false);
		assertTrue(date.compare(">", "0"));
		assertFalse(date.compare("<", "0"));
	}
}
