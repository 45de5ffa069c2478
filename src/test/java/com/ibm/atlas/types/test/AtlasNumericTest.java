/*
 * Tests AtlasNumeric, built through the factory under "numeric", and the two-number
 * Atlas2DCoordinate. setUp gives every test a fresh instance in the shared field with an English
 * locale, and willAccept and willFail parse strings into that same instance. Tests cover plain and
 * decimal input, letters mixed with digits, German separators, comparison after another factory
 * type is built, and coordinate strings that must hold exactly two numbers.
 */
package com.ibm.atlas.types.test;

import com.ibm.atlas.constant.AtlasTypeName;
import com.ibm.atlas.exception.AtlasTypeException;
import com.ibm.atlas.types.Atlas2DCoordinate;
import com.ibm.atlas.types.AtlasNumeric;
import com.ibm.atlas.types.AtlasType;
import com.ibm.atlas.types.AtlasTypeFactory;

import java.lang.reflect.Constructor;
import java.util.Locale;

import junit.framework.TestCase;

/**
 * Test java for com.ibm.atlas.types.AtlasNumeric
 */
public class AtlasNumericTest extends TestCase implements AtlasTypeName {

	private AtlasNumeric testType = null;

  /*
   * @see TestCase#setUp()
   */
  protected void setUp() throws Exception {
    // Built without a value, the factory leaves the locale null, so it is fixed here before any
    // parsing.
    this.testType = (AtlasNumeric) AtlasTypeFactory.getInstance("numeric");
    testType.setLocale(Locale.ENGLISH);
  }

    private void willAccept(String value) {

      try {
        // Each call overwrites the value of the one instance from setUp.
        testType.setStringValue(value);
        System.out.println(testType.getStringValue());
      } catch (AtlasTypeException e) {
        fail();
      } catch (NumberFormatException e) {
        fail();
      }


    }

    private void willFail(String value) {

      try {
        testType.setStringValue(value);
        System.out.println(testType.getStringValue());
        // Reached only when the value was taken, which fails the test.
        fail();
      } catch (AtlasTypeException | NumberFormatException e) {
      }
    }

    public void testSimple() {
      willAccept("60.6");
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

    public void testDecimalWithPeriodInGerman() throws AtlasTypeException {
      // German groups thousands with the period: text written so is read so, other text as written
      testType.setLocale(Locale.GERMAN);
      testType.setStringValue("1.5");
      assertEquals(1.5, testType.getNumericValue(), 0);
      testType.setStringValue("1,5");
      assertEquals(1.5, testType.getNumericValue(), 0);
      testType.setStringValue("1.500");
      assertEquals(1500, testType.getNumericValue(), 0);
    }

    public void testDecimalSeparatorEnglish() throws AtlasTypeException {
      String value = "10000";
      // Uses a separate "integer" instance, not the numeric field, to check that grouping-free
      // digits come back unchanged.
      AtlasType myInt = AtlasTypeFactory.getInstance("integer");
      myInt.setLocale(Locale.ENGLISH);
      myInt.setStringValue(value);
      assertEquals(myInt.getStringValue(), value, myInt.getStringValue());
    }

    public void testOperatorsStayWithTheirType() throws Exception {
      testType.setStringValue("5");
      // a type with other operators, built after this one
      AtlasTypeFactory.getInstance("boolean");
      // Still judged by numeric rules after the boolean type was built: 5 > 3 must hold.
      assertTrue(testType.compare(">", "3"));
    }

    public void testCoordinateOfOneOrThreeNumbersIsRefused() throws Exception {
      // a pair of numerics, built (as by a polygon) only inside its package
      Constructor<Atlas2DCoordinate> make = Atlas2DCoordinate.class.getDeclaredConstructor(boolean.class, boolean.class);
      make.setAccessible(true);
      Atlas2DCoordinate coordinate = make.newInstance(false, false);
      coordinate.setLocale(Locale.ENGLISH);
      // Two numbers separated by a semicolon, the decimal point read under the English locale.
      coordinate.setStringValue("1.5;2");
      assertTrue(coordinate.compare("=", "1.5;2"));
      String[] values = { "5", "1;2;3" };
      for (int i = 0; i < values.length; i++) {
        try {
          coordinate.setStringValue(values[i]);
          // The message names the input and the text it was stored as.
          fail(values[i] + " taken as " + coordinate.getStringValue());
        } catch (AtlasTypeException e) {
        }
      }
    }

}
