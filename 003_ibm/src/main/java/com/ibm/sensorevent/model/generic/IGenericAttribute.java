package com.ibm.sensorevent.model.generic;

import java.io.Serializable;

/**
 * A named, typed value of a sensor event group. The type codes pair each value type with its
 * array type (the array code is the value code plus one); hex values have no array form.
 */
public interface IGenericAttribute extends Serializable {

	/**
	 * The value codes are odd below TYPE_HEX and even above it, and each array code is one more.
	 * GenericUtils indexes its tables by these numbers, so renumbering breaks them.
	 */
	int TYPE_BOOLEAN = 1;
	int TYPE_BOOLEAN_ARRAY = 2;
	int TYPE_BYTE = 3;
	int TYPE_BYTE_ARRAY = 4;
	int TYPE_DATE = 5;
	int TYPE_DATE_ARRAY = 6;
	int TYPE_DOUBLE = 7;
	int TYPE_DOUBLE_ARRAY = 8;
	int TYPE_FLOAT = 9;
	int TYPE_FLOAT_ARRAY = 10;
	/**
	 * Hex has no array code, which flips the parity of the codes after it.
	 */
	int TYPE_HEX = 11;
	int TYPE_INT = 12;
	int TYPE_INT_ARRAY = 13;
	int TYPE_LONG = 14;
	int TYPE_LONG_ARRAY = 15;
	int TYPE_SHORT = 16;
	int TYPE_SHORT_ARRAY = 17;
	int TYPE_STRING = 18;
	int TYPE_STRING_ARRAY = 19;

	String getName();

	void setName(String name) throws SensorEventException;

	/** One of the TYPE_ codes, 0 while no value is set. */
	int getType();

	/** The value: a boxed scalar, a Date, or a Java array for the array types. */
	Object getValue();

	/** The elements of an array value, boxed; null for a scalar value. */
	Object[] getArrayValue();

	void setStringValue(String value) throws SensorEventException;

	String getStringValue() throws SensorEventException;

	/** The value of any type as text; dates in ISO 8601 form, hex values as hex digits. */
	String valueAsString();

	void setStringArrayValue(String[] value) throws SensorEventException;

	String[] getStringArrayValue() throws SensorEventException;

	void setIntValue(int value) throws SensorEventException;

	int getIntValue() throws SensorEventException;

	float getFloatValue() throws SensorEventException;

	double getDoubleValue() throws SensorEventException;
}
