package com.ibm.sensorevent.model.generic;

import com.ibm.sensorevent.model.IBMSensorEventException;

import java.lang.reflect.Array;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Text forms shared by the sensor event model and its converters: ISO 8601 date-times with
 * milliseconds and time zone offset, hexadecimal byte strings, and attribute values as text
 * (typed by the names in TYPE_NAMES, indexed by the attribute type codes).
 */
public class GenericUtils {

	/**
	 * The index is the type code and must stay in step with the IGenericAttribute constants. Entry
	 * 0 is "noValue".
	 */
	private static final String[] TYPE_NAMES = { "noValue", "boolean", "booleanArray", "byte", "byteArray",
			"dateTime", "dateTimeArray", "double", "doubleArray", "float", "floatArray", "hexBinary", "int",
			"intArray", "long", "longArray", "short", "shortArray", "string", "stringArray" };

	/** Java element classes of the array types, indexed by the type code of the value type. */
	private static final Class[] ELEMENT_CLASSES = { null, boolean.class, null, byte.class, null, Date.class,
			null, double.class, null, float.class, null, null, int.class, null, long.class, null, short.class,
			null, String.class, null };

	private static final String ISO8601 = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX";

	public static String formatISO8601Date(Date date) {
		// A new format per call, because SimpleDateFormat is not thread safe. XXX writes the
		// offset of the default time zone as "+02:00", or "Z" for UTC.
		return date == null ? null : new SimpleDateFormat(ISO8601).format(date);
	}

	public static String formatISO8601Date(long time) {
		return formatISO8601Date(new Date(time));
	}

	/**
	 * Reads an ISO 8601 date-time; the milliseconds and the seconds may be left out, and "Z"
	 * stands for UTC.
	 */
	public static Date parseISO8601Date(String text) throws SensorEventException {
		String[] patterns = { ISO8601, "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mmXXX" };
		for (int i = 0; i < patterns.length; i++) {
			try {
				SimpleDateFormat format = new SimpleDateFormat(patterns[i]);
				// Not lenient, so out-of-range fields such as month 13 fail instead of rolling
				// over.
				format.setLenient(false);
				return format.parse(text.trim());
			} catch (ParseException e) {
				// try the next, shorter form
			}
		}
		throw new IBMSensorEventException("Not an ISO 8601 date-time: " + text);
	}

	public static String toHex(byte[] bytes) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			// The mask drops the sign extension: byte -1 gives "ff", then "FF".
			buf.append(Character.forDigit((bytes[i] >> 4) & 0xf, 16));
			buf.append(Character.forDigit(bytes[i] & 0xf, 16));
		}
		return buf.toString().toUpperCase();
	}

	public static byte[] fromHex(String hex) throws SensorEventException {
		String text = hex.trim();
		// An empty string gives an empty array. Upper and lower case digits are both read.
		if (text.length() % 2 != 0) {
			throw new IBMSensorEventException("Odd number of hex digits: " + hex);
		}
		byte[] bytes = new byte[text.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			int high = Character.digit(text.charAt(2 * i), 16);
			int low = Character.digit(text.charAt(2 * i + 1), 16);
			if (high < 0 || low < 0) {
				throw new IBMSensorEventException("Not a hex string: " + hex);
			}
			bytes[i] = (byte) ((high << 4) | low);
		}
		return bytes;
	}

	public static String typeName(int type) {
		// Zero, negative and unknown codes all give "noValue".
		return type > 0 && type < TYPE_NAMES.length ? TYPE_NAMES[type] : TYPE_NAMES[0];
	}

	public static int typeCode(String typeName) throws SensorEventException {
		// Starts at 1 so that "noValue" never maps to a code. Names match in any case.
		for (int i = 1; i < TYPE_NAMES.length; i++) {
			if (TYPE_NAMES[i].equalsIgnoreCase(typeName)) {
				return i;
			}
		}
		throw new IBMSensorEventException("Unknown attribute type " + typeName);
	}

	private static boolean isArrayType(int type) {
		// Below hex the even codes are arrays, above it the odd ones: 4 byteArray yes, 13 intArray
		// yes, 11 no.
		return type != IGenericAttribute.TYPE_HEX && type % 2 == (type < IGenericAttribute.TYPE_HEX ? 0 : 1);
	}

	/** The value of the attribute as texts: one per element of an array, else a single one. */
	public static String[] toTexts(IGenericAttribute attribute) throws SensorEventException {
		Object[] elements = attribute.getArrayValue();
		if (elements == null) {
			return new String[] { attribute.getStringValue() };
		}
		String[] texts = new String[elements.length];
		for (int i = 0; i < elements.length; i++) {
			texts[i] = elements[i] instanceof Date ? formatISO8601Date((Date) elements[i]) : String.valueOf(elements[i]);
		}
		return texts;
	}

	/** The attribute of the given type whose value the texts give (see toTexts). */
	public static GenericAttribute fromTexts(String name, int type, String[] texts) throws SensorEventException {
		if (!isArrayType(type)) {
			// A scalar type takes only the first text, and no texts give a null value.
			return GenericAttribute.getInstance(name, type, texts.length == 0 ? null : scalar(name, type, texts[0]));
		}
		// The array code minus one is the value code. For example, 13 gives int.class, and
		// elements are read as 12.
		Object array = Array.newInstance(ELEMENT_CLASSES[type - 1], texts.length);
		for (int i = 0; i < texts.length; i++) {
			Array.set(array, i, scalar(name, type - 1, texts[i]));
		}
		return GenericAttribute.getInstance(name, type, array);
	}

	private static Object scalar(String name, int type, String text) throws SensorEventException {
		if (text == null) {
			return null;
		}
		if (type == IGenericAttribute.TYPE_STRING) {
			return text;
		}
		if (type == IGenericAttribute.TYPE_HEX) {
			return fromHex(text);
		}
		// Read through a string attribute so its parsing rules apply.
		GenericAttribute raw = GenericAttribute.getInstance(name, IGenericAttribute.TYPE_STRING, text);
		switch (type) {
		case IGenericAttribute.TYPE_BOOLEAN: return Boolean.valueOf(raw.getBooleanValue());
		case IGenericAttribute.TYPE_BYTE: return Byte.valueOf(raw.getByteValue());
		case IGenericAttribute.TYPE_DATE: return raw.getDateValue();
		case IGenericAttribute.TYPE_DOUBLE: return Double.valueOf(raw.getDoubleValue());
		case IGenericAttribute.TYPE_FLOAT: return Float.valueOf(raw.getFloatValue());
		case IGenericAttribute.TYPE_INT: return Integer.valueOf(raw.getIntValue());
		case IGenericAttribute.TYPE_LONG: return Long.valueOf(raw.getLongValue());
		case IGenericAttribute.TYPE_SHORT: return Short.valueOf(raw.getShortValue());
		default: throw new IBMSensorEventException("Unknown attribute type " + type);
		}
	}

	/**
	 * The attribute holding a Java value: its class gives the type, a list or an array gives the
	 * array type of its elements (a string array when they differ), an empty list a string
	 * array, byte[] a hex value and any other object its string form.
	 */
	public static GenericAttribute toAttribute(String name, Object value) {
		if (value instanceof List) {
			List list = (List) value;
			// The first element sets the type, e.g. Integers give 12 and the array code 13.
			int type = list.isEmpty() ? IGenericAttribute.TYPE_STRING : scalarType(list.get(0));
			for (int i = 1; i < list.size(); i++) {
				Object element = list.get(i);
				// Nulls are allowed for object element types. For primitive ones a null forces the
				// string type, since a primitive array cannot hold null.
				if ((element != null || ELEMENT_CLASSES[type].isPrimitive()) && scalarType(element) != type) {
					type = IGenericAttribute.TYPE_STRING;
				}
			}
			Object array = Array.newInstance(ELEMENT_CLASSES[type], list.size());
			for (int i = 0; i < list.size(); i++) {
				// For strings every element is converted: [1, "a"] gives ["1", "a"] and null gives
				// "null".
				Array.set(array, i, type == IGenericAttribute.TYPE_STRING ? String.valueOf(list.get(i)) : list.get(i));
			}
			return GenericAttribute.getInstance(name, type + 1, array);
		}
		if (value instanceof byte[]) {
			return GenericAttribute.getInstance(name, IGenericAttribute.TYPE_HEX, value);
		}
		if (value != null && value.getClass().isArray()) {
			Class element = value.getClass().getComponentType();
			// Starts at 1 to skip code 0. Arrays of a known element class, e.g. long[], keep their
			// value under the array code.
			for (int type = 1; type < ELEMENT_CLASSES.length; type++) {
				if (element.equals(ELEMENT_CLASSES[type])) {
					return GenericAttribute.getInstance(name, type + 1, value);
				}
			}
			if (value instanceof Object[]) {
				// Other object arrays, such as Integer[], are typed element by element like lists.
				return toAttribute(name, java.util.Arrays.asList((Object[]) value));
			}
		}
		int type = scalarType(value);
		// Unknown objects are stored as their string form.
		return GenericAttribute.getInstance(name, type, type == IGenericAttribute.TYPE_STRING ? String.valueOf(value) : value);
	}

	private static int scalarType(Object value) {
		if (value instanceof Boolean) return IGenericAttribute.TYPE_BOOLEAN;
		if (value instanceof Byte) return IGenericAttribute.TYPE_BYTE;
		if (value instanceof Date) return IGenericAttribute.TYPE_DATE;
		if (value instanceof Double) return IGenericAttribute.TYPE_DOUBLE;
		if (value instanceof Float) return IGenericAttribute.TYPE_FLOAT;
		if (value instanceof Integer) return IGenericAttribute.TYPE_INT;
		if (value instanceof Long) return IGenericAttribute.TYPE_LONG;
		if (value instanceof Short) return IGenericAttribute.TYPE_SHORT;
		return IGenericAttribute.TYPE_STRING;
	}
}
