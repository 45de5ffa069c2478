/*
 * A Group whose attribute setters skip "no value" markers: NaN for float and double,
 * Integer.MIN_VALUE and Long.MIN_VALUE for int and long, and null or empty for Strings and
 * Booleans. The double, float and int getters return the same markers when an attribute is
 * missing, so a stored-then-read value keeps its meaning. The protected static add helpers copy
 * one named entry from an untyped Map into a group through those setters, ignoring values of the
 * wrong type. The public static helpers turn arrays into ArrayLists stored in a map and read such
 * lists back, for the payload classes' map conversions.
 */
package com.ibm.sensorevent.model;

import com.ibm.atlas.event.base.ItemAttribute;
import com.ibm.sensorevent.model.generic.IGenericAttribute;
import com.ibm.sensorevent.model.generic.IGenericGroup;
import com.ibm.sensorevent.model.generic.SensorEventException;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LasGroup extends Group implements IGenericGroup {

	private static final long serialVersionUID = 7918519678405754086L;
	
	public LasGroup() throws SensorEventException {
	}

	public LasGroup(String eventType) throws SensorEventException {
		super(eventType);
	}

	/**
	 * Uses containsKey, so a key mapped to null still reaches addStringAttribute, which then drops
	 * it. A non-String value makes the cast throw ClassCastException, which is caught, leaving the
	 * group unchanged.
	 */
	protected static void addString(Map map,LasGroup location,String name) throws SensorEventException { 
		try {
		if(map.containsKey(name)) { 
			location.addStringAttribute(name, (String) map.get(name));
		}
		} catch(ClassCastException cce) {
			// Do nothing - Invalid String
		}
	}
	
	/**
	 * Expects a List of Strings; toArray fills the presized array, so the result has exactly
	 * value.size() slots. A value that is not a List is ignored through the catch.
	 */
	protected static void addStringArray(Map map,LasGroup location,String name) throws SensorEventException {
		try { 
			if(map.containsKey(name)) { 
				List value = (List) map.get(name);
				String[] values = new String[value.size()];
				values = (String[]) value.toArray(values);
				location.addStringArrayAttribute(name, values);
			}		
		} catch(ClassCastException cce) {
			// Do Nothing - Invalid String Array
		}
	}

	protected static void addBoolean(Map map,LasGroup location,String name) throws SensorEventException {
		try {
		if(map.containsKey(name)) { 
			// Compares by value, so any true Boolean is stored as true; a null value is skipped.
			location.addBooleanAttribute(name, (Boolean) map.get(name));
		}
		} catch(ClassCastException cce) {
			// Do Nothing - Invalid Boolean
		}
	}

	/**
	 * Unlike the containsKey helpers, this one skips a key mapped to null before casting. The NaN
	 * test repeats the one in addFloatAttribute, so NaN is never stored.
	 */
	protected static void addFloat(Map map,LasGroup location,String name) throws SensorEventException {
		try {
		if(map.get(name) != null) { 
			Float f = (Float) map.get(name);
			if(Float.compare(f.floatValue(),Float.NaN) != 0) { 
				location.addFloatAttribute(name, f);
			}
		}
		} catch(ClassCastException cce) {
			// Do Nothing - Invalid Float	
		}
	}

	protected static void addDouble(Map map,LasGroup location,String name) throws SensorEventException {
		try {
		if(map.get(name) != null) { 
			Double d = (Double) map.get(name);
			// A null Double is skipped like an absent key; the same holds for addInt, addLong
			// and addFloat.
			location.addDoubleAttribute(name, d);				
		}
		} catch(ClassCastException cce) {
			// Do Nothing - Invalid Double
		}
	}

	/**
	 * Unboxing selects addIntAttribute(String,int), which drops the marker value. For example, an
	 * entry "x" mapped to -2147483648 adds nothing.
	 */
	protected static void addInt(Map map,LasGroup location,String name) throws SensorEventException {
		try {
		if(map.get(name) != null) { 
			Integer i = (Integer) map.get(name);
			location.addIntAttribute(name, i);
		}
		} catch(ClassCastException cce) {
			// Do nothing - this is an invalid Int
		}
	}

	/**
	 * Long.MIN_VALUE is dropped by addLongAttribute in the same way.
	 */
	protected static void addLong(Map map,LasGroup location,String name) throws SensorEventException {
		try {
		if(map.get(name) != null) { 
			Long l = (Long) map.get(name);
			location.addLongAttribute(name, l);
		}
		} catch(ClassCastException cce) {
			// Do Nothing - Invalid Long
		}
	}

	/**
	 * Copies the List of Integers into an int[] element by element because addIntArrayAttribute
	 * takes primitives. For example, [3, 7] becomes int[]{3, 7}. A value that is not a List is
	 * ignored through the catch.
	 */
	protected static void addIntArray(Map map,LasGroup location,String name) throws SensorEventException {
		try {
		if(map.containsKey(name)) { 
			List value = (List) map.get(name);
			Integer[] valInt = new Integer[value.size()];
			valInt = (Integer[]) value.toArray(valInt);
			int val[] = new int[value.size()];
			for(int i=0;i<valInt.length;i++) { 
				val[i] = valInt[i].intValue();
			}
			location.addIntArrayAttribute(name, val);
		}
		} catch(ClassCastException cce) {
			// Do Nothing - Invalid Int Array
		}
	}

	/**
	 * Passes the Date through unchanged; a value of another type is ignored through the catch.
	 */
	protected static void addDate(Map map,LasGroup location,String name) throws SensorEventException {
		try {
		if(map.containsKey(name)) { 
				Date date = (Date) map.get(name);
				location.addDateAttribute(name, date);
		}
		} catch(ClassCastException cce) {
			// Do Nothing - Invalid Date
		}
	}

	/**
	 * Takes a Boolean object so map values can be passed straight in. Null adds nothing; any other
	 * value is unboxed for the parent's primitive setter.
	 */
	public void addBooleanAttribute(String name,Boolean boolValue) throws SensorEventException {
		if (boolValue != null) {
			super.addBooleanAttribute(name,boolValue.booleanValue());
		}
	}
	
	/**
	 * Double.compare and Float.compare treat NaN as equal to NaN, unlike ==, so this test is false
	 * only for NaN. NaN therefore means no value and is never stored, matching what
	 * getDoubleAttributeValue returns for a missing attribute.
	 */
	public void addDoubleAttribute(String name,double d) throws SensorEventException {
		if(Double.compare(d,Double.NaN) != 0) {
			super.addDoubleAttribute(name,d);
		}
	}
	
	public void addFloatAttribute(String name,float f) throws SensorEventException {
		if(Float.compare(f,Float.NaN) != 0) {
			super.addFloatAttribute(name,f);
		}
	}

	/**
	 * Both null and the empty string mean no value and are not stored.
	 */
	public void addStringAttribute(String name,String stringValue) throws SensorEventException {
		if((stringValue != null) && !stringValue.isEmpty()) {
			super.addStringAttribute(name,stringValue);
		}
	}

	/**
	 * Integer.MIN_VALUE is the no-value marker, so it cannot be stored as a real value;
	 * getIntAttributeValue returns it for a missing attribute.
	 */
	public void addIntAttribute(String name,int intValue) throws SensorEventException {
		if (intValue != Integer.MIN_VALUE) {
			super.addIntAttribute(name,intValue);
		}
	}

	public void addLongAttribute(String name,long longValue) throws SensorEventException {
		if (longValue != Long.MIN_VALUE) {
			super.addLongAttribute(name,longValue);
		}
	}

	/**
	 * Stores the timestamp as milliseconds since the epoch, using getTime; null adds nothing.
	 */
	public void addDateAttributeAsLong(String name,Timestamp date) throws SensorEventException {
		if (date != null) { 
			super.addDateAttributeAsLong(name, date.getTime());
		}
	}
	
	/**
	 * Returns NaN when no attribute has this name, so callers must test with Double.isNaN, since
	 * NaN == NaN is false.
	 */
	public double getDoubleAttributeValue(String name) throws SensorEventException {
		IGenericAttribute attr = getAttribute(name);
		if(attr == null) {
			return Double.NaN;
		} else {
			return attr.getDoubleValue();
		}
	}

	public float getFloatAttributeValue(String name) throws SensorEventException {
		IGenericAttribute attr = getAttribute(name);
		if(attr == null) {
			return Float.NaN;
		} else {
			return attr.getFloatValue();
		}
	}

	public int getIntAttributeValue(String name) throws SensorEventException {
		IGenericAttribute attr = getAttribute(name);
		if(attr == null) {
			return Integer.MIN_VALUE;
		} else {
			return attr.getIntValue();
		}
	}

	/**
	 * Unlike the protected add helpers, this catches nothing. The key must map to a List of
	 * Integers: a missing key yields null and value.size() throws NullPointerException, and other
	 * types make a cast throw.
	 */
	public static int[] getIntArrayFromMap(Map map,String name) { 
		List value = (List) map.get(name);
		Integer[] valInt = new Integer[value.size()];
		valInt = (Integer[]) value.toArray(valInt);
		int val[] = new int[value.size()];
		for(int i=0;i<valInt.length;i++) { 
			val[i] = valInt[i].intValue();
		}
		return val;
	}
	
	/**
	 * Same contract as getIntArrayFromMap, but the Strings are returned directly.
	 */
	public static String[] getStringArrayFromMap(Map map,String name) { 
		List value = (List)map.get(name);
		String[] values = new String[value.size()];
		values = (String[]) value.toArray(values);
		return values;
	}
	
	/**
	 * A null array leaves the map without the key, while an empty array stores an empty list. An
	 * existing entry under name is replaced.
	 */
	public static void buildArrayList(HashMap amitMap,ItemAttribute iArray[],String name) { 
		if(iArray != null) {
			ArrayList aList = new ArrayList();
			for(int i=0;i<iArray.length;i++) {
				aList.add(iArray[i]);
			}
			amitMap.put(name,aList);
		}
	}

	/**
	 * Boxes each int with Integer.valueOf so the list holds Integers, the element type that
	 * addIntArray and getIntArrayFromMap cast back to.
	 */
	public static void buildArrayList(HashMap amitMap,int iArray[],String name) { 
		if(iArray != null) {
			ArrayList aList = new ArrayList();
			for(int i=0;i<iArray.length;i++) {
				aList.add(Integer.valueOf(iArray[i]));
			}
			amitMap.put(name,aList);
		}
	}

	public static void buildArrayList(HashMap amitMap,String iArray[],String name) { 
		if(iArray != null) {
			ArrayList aList = new ArrayList();
			for(int i=0;i<iArray.length;i++) {
				aList.add(iArray[i]);
			}
			amitMap.put(name,aList);
		}
	}
	
}
