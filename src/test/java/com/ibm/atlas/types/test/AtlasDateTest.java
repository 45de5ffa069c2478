package com.ibm.atlas.types.test;

import com.ibm.atlas.exception.AtlasTypeException;
import com.ibm.atlas.types.AtlasTypeFactory;

import junit.framework.TestCase;

/**
 * Test java for com.ibm.atlas.types.AtlasDate (pattern MM/dd/yyyy)
 */
public class AtlasDateTest extends TestCase {

	public void testTextNotMatchingThePatternIsRefused() {
		try {
			AtlasTypeFactory.getInstance("date", "next week", false, false);
			fail();
		} catch (AtlasTypeException e) {
		}
	}
}
