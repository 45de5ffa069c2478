/*
 * Holds one named value with a type code that the caller supplies, and setValue stores both as
 * given without checking that they match. Conversion happens on read: the numeric getters share
 * number(), which takes a boxed number as is, a date as epoch milliseconds and a boolean as 1 or
 * 0, and otherwise parses the text. Array reads box Java array elements through reflection, while
 * a hex value, though held as a byte[], never counts as an array.
 */
package com.ibm.sensorevent.model.generic;

import com.ibm.sensorevent.model.IBMSensorEventException;

import java.lang.reflect.Array;
import java.util.Date;

/**
 * The attribute of a sensor event group: a name, a type code and the value. Numeric reads convert
 * between the number types and parse string values; a value that cannot be read as the asked type
 * raises an IBMSensorEventException.
 */
public class GenericAttribute implements IGenericAttribute {

	private static final long serialVersionUID = 1L;

	private String name;
	private int type;
	/**
	 * A boxed scalar, a Date, a byte[] for hex or a Java array; it is null, with type 0, until
	 * setValue runs.
	 */
	private Object value;

	protected GenericAttribute(String name) {
		this.name = name;
	}

	public static IGenericAttribute getInstance(String name) {
		return new GenericAttribute(name);
	}

	/**
	 * An attribute holding the given value of the given type; array values are Java arrays
	 * (int[], String[], ...).
	 */
	public static GenericAttribute getInstance(String name, int type, Object value) {
		GenericAttribute attribute = new GenericAttribute(name);
		attribute.setValue(type, value);
		return attribute;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(int type, Object value) {
		this.type = type;
		this.value = value;
	}

	public boolean isArray() {
		// Without the hex check, a byte[] of hex data would be read element by element.
		return value != null && value.getClass().isArray() && type != TYPE_HEX;
	}

	public Object[] getArrayValue() {
		if (!isArray()) {
			return null;
		}
		// Array.get boxes primitives, so int[] {1, 2} gives Integer 1 and Integer 2, in a new
		// Object[] on each call.
		Object[] result = new Object[Array.getLength(value)];
		for (int i = 0; i < result.length; i++) {
			result[i] = Array.get(value, i);
		}
		return result;
	}

	public void setStringValue(String value) {
		setValue(TYPE_STRING, value);
	}

	public String getStringValue() {
		if (value == null) {
			return null;
		}
		if (type == TYPE_HEX) {
			// Bytes {0x0A, 0xFF} give "0AFF".
			return GenericUtils.toHex((byte[]) value);
		}
		if (isArray()) {
			// An int[] {1, 2} gives "[1, 2]"; the elements print through their own toString.
			return java.util.Arrays.asList(getArrayValue()).toString();
		}
		return toText(value);
	}

	public String valueAsString() {
		return getStringValue();
	}

	public void setStringArrayValue(String[] value) {
		setValue(TYPE_STRING_ARRAY, value);
	}

	public String[] getStringArrayValue() {
		if (value == null) {
			return null;
		}
		if (value instanceof String[]) {
			// The stored array itself comes back, so writing to it changes this attribute.
			return (String[]) value;
		}
		Object[] elements = getArrayValue();
		if (elements == null) {
			// Scalars and hex values give a one-element array of their text.
			return new String[] { getStringValue() };
		}
		String[] result = new String[elements.length];
		for (int i = 0; i < elements.length; i++) {
			result[i] = toText(elements[i]);
		}
		return result;
	}

	public void setIntValue(int value) {
		setValue(TYPE_INT, Integer.valueOf(value));
	}

	public int getIntValue() throws SensorEventException {
		return number().intValue();
	}

	public long getLongValue() throws SensorEventException {
		if (value instanceof Date) {
			return ((Date) value).getTime();
		}
		return number().longValue();
	}

	public short getShortValue() throws SensorEventException {
		return number().shortValue();
	}

	public byte getByteValue() throws SensorEventException {
		return number().byteValue();
	}

	public float getFloatValue() throws SensorEventException {
		return number().floatValue();
	}

	public double getDoubleValue() throws SensorEventException {
		return number().doubleValue();
	}

	public boolean getBooleanValue() {
		if (value instanceof Boolean) {
			return ((Boolean) value).booleanValue();
		}
		// A non-Boolean value reads true only when its trimmed text is "true" in any case; null
		// reads false.
		return value != null && Boolean.valueOf(value.toString().trim()).booleanValue();
	}

	public Date getDateValue() throws SensorEventException {
		if (value == null || value instanceof Date) {
			return (Date) value;
		}
		// Numbers count as epoch milliseconds; anything else must be ISO 8601 text.
		if (value instanceof Number) {
			return new Date(((Number) value).longValue());
		}
		return GenericUtils.parseISO8601Date(value.toString());
	}

	/** The value read as a number; numeric text is parsed. */
	private Number number() throws SensorEventException {
		if (value instanceof Number) {
			return (Number) value;
		}
		if (value instanceof Date) {
			return Long.valueOf(((Date) value).getTime());
		}
		if (value instanceof Boolean) {
			return Integer.valueOf(((Boolean) value).booleanValue() ? 1 : 0);
		}
		// A null value becomes the text "null" here, fails both parses and raises the exception.
		String text = String.valueOf(value).trim();
		try {
			return Long.valueOf(text);
		} catch (NumberFormatException notWhole) {
			// not a whole number: read it as a decimal below
		}
		try {
			// "3.7" lands here as a Double, which getIntValue truncates to 3; the narrowing
			// getters wrap, so a stored 300 read by getByteValue gives 44.
			return Double.valueOf(text);
		} catch (NumberFormatException e) {
			throw new IBMSensorEventException("Attribute " + name + " has no numeric value: " + value);
		}
	}

	private static String toText(Object value) {
		if (value instanceof Date) {
			return GenericUtils.formatISO8601Date((Date) value);
		}
		return String.valueOf(value);
	}

	public String toString() {
		Object[] elements = getArrayValue();
		return name + "=" + (elements != null ? java.util.Arrays.asList(elements).toString() : getStringValue());
	}
}
