package com.ibm.se.las.event.model;

import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IGroup;
import com.ibm.sensorevent.model.generic.IGenericAttribute;
import com.ibm.sensorevent.model.generic.SensorEventException;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class is the base class for sub-payloads in the LAS interface
 * We must ensure that no "null" values are stored into this group. 
 * These null values are: 
 *    float Float.NaN  
 *    double Double.NaN
 *    String  ""
 *    String[] zero length or null
 *    int[]   zero length or null
 *    int Integer.MIN_VALUE
 *    Boolean   null
 *    long Long.MIN_VALUE  
 *    Timestamp  null
 */
public class LasGroup extends Group implements IGroup {
	
	private static final long serialVersionUID = 7918519678405754086L;
	private static final String	COPYRIGHT	=
			"(C) COPYRIGHT International Business Machines Corp., 2007, 2008. All Rights Reserved * Licensed Materials - Property of IBM US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	
	/**
	 * Aggregation count, mirrored in the AGGCOUNT attribute
	 */
	protected	int	count	= 0;
	
	/**
	 * Name of the event source where the event occurred. 
	 */
	public	static final String	EVENTSOURCEID	= "EventSourceID"; 
	
	/**
	 * The time of the event in epoch time. The time that the event is sent to the queue 
	 * defines when the Event Time Stamp occurs. 
	 */
	public	static final String	EVENTTIME				= "eventTime"; 

	/**
	 * The unique ID for this event
	 */
	public static final String 	EVENTID 				= "EventID";
	
	/**
	 * The ID of the tag
	 */
	public static final String 	TAGID 				= "tagID";
	
	public LasGroup( ) throws SensorEventException {
		super();
	}

	public LasGroup(String event_type) throws SensorEventException {
		super(event_type);
	}
	
	/**
	 * Copies one String entry from the map into the group. A missing key or a value of another
	 * type adds nothing. Null and "" are then dropped by addStringAttribute.
	 */
	protected static	void addString( Map map, LasGroup location, String name) throws SensorEventException {
		try {
			if	( map.containsKey( name ) ) {
				location.addStringAttribute( name, (String)map.get( name ));
			}
		}
		catch(ClassCastException e) {
			// ignore
		}
	}
	/**
	 * Copies a List under name as a String[]. If the list holds anything but Strings, toArray
	 * throws ArrayStoreException, which this method does not catch. An empty list adds nothing,
	 * because addStringArrayAttribute drops zero-length arrays.
	 */
	protected static	void addStringArray( Map map, LasGroup location, String name) throws SensorEventException {
		try {
			if	( map.containsKey( name ) ) {
				List value = (List)map.get( name );
				String[] values = new String[value.size()];
				values = (String[])value.toArray(values);
				location.addStringArrayAttribute(name, values);
			}
		}
		catch(ClassCastException e) {
			// ignore
		}
	}
	protected static	void addBoolean( Map map, LasGroup location, String name) throws SensorEventException {
		try {
			if( map.containsKey( name ) ) {
				// by value; a null Boolean is skipped
				location.addBooleanAttribute( name, (Boolean)map.get( name ) );
			}
		}
		catch(ClassCastException e) {
			// ignore
		}
	}
	/**
	 * Float.compare treats NaN as equal to NaN, unlike ==, so this test is how the NaN "null"
	 * value is kept out.
	 */
	protected static	void addFloat( Map map, LasGroup location, String name) throws SensorEventException {
		try {
			if( map.get( name ) != null ) {
				Float f = (Float)map.get( name );
				if( Float.compare(f.floatValue(),Float.NaN) != 0 ) {
					location.addFloatAttribute( name, f.floatValue() );
				}
			}
		}
		catch(ClassCastException e) {
			// ignore
		}
	}
	protected static	void addDouble( Map map, LasGroup location, String name) throws SensorEventException {
		try {
			if( map.get( name ) != null ) {
				Double d = (Double)map.get( name );
				if( Double.compare(d.doubleValue(),Double.NaN) != 0 ) {
					location.addDoubleAttribute( name, d.doubleValue() );
				}
			}
		}
		catch(ClassCastException e) {
			// ignore
		}
	}
	/**
	 * Integer.MIN_VALUE is this group's null marker for ints, so it is never stored.
	 */
	protected static	void addInt( Map map, LasGroup location, String name) throws SensorEventException {
		try {
			if( map.get( name ) != null ) {
				Integer i = (Integer)map.get( name );
				if( i.intValue() > Integer.MIN_VALUE ) {
					location.addIntAttribute(name, i.intValue() );
				}
			}
		}
		catch(ClassCastException e) {
			// ignore
		}
	}
	protected static	void addLong( Map map, LasGroup location, String name) throws SensorEventException {
		try {
			if	( map.get( name ) != null ) {
				Long l = (Long)map.get( name );
				location.addLongAttribute(name, l.longValue() );
			}
		}
		catch(ClassCastException e) {
			// ignore
		}
	}
	/**
	 * Unboxes a List of Integer into int[]. For example, [3, 7] becomes {3, 7}. An empty list adds
	 * nothing, because addIntArrayAttribute drops zero-length arrays.
	 */
	protected static	void addIntArray( Map map, LasGroup location, String name) throws SensorEventException {
		try {
			if	( map.containsKey( name ) ) {
				List value = (List)map.get( name );
				Integer[] valInt = (Integer[])value.toArray(new Integer[value.size()]);
				int[] val = new int[value.size()];
				for(int i=0; i<valInt.length; i++) {
					val[i] = valInt[i].intValue();
				}
				location.addIntArrayAttribute( name, val );
					return;
			}
		}
		catch(ClassCastException e) {
			// ignore
		}
	}
	protected static	void addDate( Map map, LasGroup location, String name) throws SensorEventException {
		try {
			if	( map.containsKey( name ) ) {
				Date date = (Date)map.get( name );
				location.addDateAttribute( name, date );
			}
		}
		catch(ClassCastException e) {
			// ignore
		}
	}
	
	/**
	 * Overloads the primitive form so that a null Boolean, the null marker for booleans, is
	 * silently skipped.
	 */
	public  void addBooleanAttribute(String name, Boolean boolO) throws SensorEventException {
		if	( boolO != null ) {
			super.addBooleanAttribute(name, boolO);
		}
	}
	@Override
	public void addDoubleAttribute(String name, double d) throws SensorEventException {
		if	( Double.compare(d,Double.NaN) != 0 ) {
			super.addDoubleAttribute(name, d);
		}
	}
	@Override
	public  void addFloatAttribute(String name, float f) throws SensorEventException {
		if	( Float.compare(f,Float.NaN) != 0 ) {
			super.addFloatAttribute(name, f);
		}
	}
	@Override
	public  void addStringAttribute(String name, String stri) throws SensorEventException {
		// Both null and "" count as absent strings and are never stored.
		if	( stri != null && !"".equals(stri) ) {
			super.addStringAttribute(name, stri);
		}
	}

	@Override
	public  void addStringArrayAttribute(String name, String[] stri) throws SensorEventException {
		if	( stri != null && stri.length > 0 ) {
			super.addStringArrayAttribute(name, stri);
		}
	}

	@Override
	public void addIntAttribute(String name, int inte) throws SensorEventException {
		if	( inte != Integer.MIN_VALUE ) {
			super.addIntAttribute(name, inte);
		}
	}

	@Override
	public void addIntArrayAttribute(String name, int[] inte) throws SensorEventException {
		if	( inte != null && inte.length > 0 ) {
			super.addIntArrayAttribute(name, inte);
		}
	}

	@Override
	public void addLongAttribute(String name, long longe) throws SensorEventException {
		if	( longe != Long.MIN_VALUE ) {
			super.addLongAttribute(name, longe);
		}
	}
	
	/**
	 * Stores the timestamp as epoch milliseconds. A null Timestamp is the null marker and is
	 * skipped.
	 */
	public void addDateAttributeAsLong(String name, Timestamp date) throws SensorEventException {
		if	( date != null ) {
			super.addDateAttributeAsLong(name, date.getTime());
		}
	}

	/**
	 * A missing attribute returns NaN, the same marker the add methods refuse to store. Callers
	 * test for absence with Double.isNaN, not ==.
	 */
	@Override
	public double getDoubleAttributeValue(String name) throws SensorEventException {
		IGenericAttribute	attr	= this.getAttribute(name);
		if( attr == null ) return Double.NaN;
		
		return attr.getDoubleValue();
	}
	
	@Override
	public float getFloatAttributeValue(String name)	throws SensorEventException {
		IGenericAttribute	attr	= this.getAttribute(name);
		if( attr == null ) return Float.NaN;
	
		return attr.getFloatValue();
	}
	
	/**
	 * A missing attribute returns Integer.MIN_VALUE, the int null marker, rather than throwing.
	 */
	@Override
	public int getIntAttributeValue(String name) throws SensorEventException {
		IGenericAttribute	attr	= this.getAttribute(name);
		if( attr == null ) return Integer.MIN_VALUE;
		
		return attr.getIntValue();
	}
	/**
	 * Keeps the field and the AGGCOUNT attribute in step. If the attribute write fails, the field
	 * falls back to 0. Passing Integer.MIN_VALUE updates the field but stores no attribute.
	 */
	public void setCount(int count) {
		try {
			addIntAttribute("AGGCOUNT",count);
		} catch (SensorEventException see) {
			//throw away error
			count=0;
		}
		this.count = count;
	}
	/**
	 * The AGGCOUNT attribute overrides the cached field on every call. If the attribute is absent,
	 * this returns Integer.MIN_VALUE, not 0.
	 */
	public int getCount() {
		try {
			count = this.getIntAttributeValue("AGGCOUNT");
		} catch (SensorEventException see) {
			//throw away error
			count=0;
		}
		return count;
	}
	/**
	 * Read, increment and write are separate steps, so concurrent callers can lose increments.
	 */
	public int addCount() {
		this.setCount(this.getCount() + 1);
		return this.count;
	}		
	
	/**
	 * Convert a list in a map to an int array.
	 * 
	 * @param map
	 * @param name
	 * @return
	 */
	public static	int[]	getIntArrayFromMap( Map map, String name ) {
		List	 value	= (List)map.get( name );
		Integer[] valInt	= (Integer[])value.toArray(new Integer[value.size()]);
		int[] val         = new int[value.size()];
		for(int i=0; i<valInt.length; i++) {
			val[i] = valInt[i].intValue();
		}
		return val;
	}

	/**
	 * Convert a list in a map to a string array.
	 * 
	 * @param map
	 * @param name
	 * @return
	 */
	public static	String[]	getStringArrayFromMap( Map map, String name ) {
		List	 value		= (List)map.get( name );
		String[] values		= new String[value.size()];
		values				= (String[])value.toArray(values);
		return values;
	}	
	
	/**
	 * Put a non-empty list into the map under the given name.
	 * 
	 * @param amitMap
	 * @param aList
	 * @param name
	 */
	public static  void buildArrayList(HashMap amitMap,ArrayList aList,String name ) {
		// Null and empty lists are both left out of the map.
		if ( aList != null && aList.size() > 0) {
			amitMap.put(name, aList);
		}
	}

	/**
	 * Unlike the ArrayList overload, this one puts an empty list into the map when given a
	 * zero-length array. Only null is skipped.
	 */
	public static  void buildArrayList(HashMap amitMap,int[] iArray,String name ) {

		if ( iArray  != null) {
			ArrayList aList = new	ArrayList();
			for (int i =0; i< iArray.length;i++) {
				aList.add(Integer.valueOf(iArray[i]));
			}
			amitMap.put(name, aList);
		}
	}
	
	/**
	 * This overload also puts an empty list for a zero-length array. Only null is skipped.
	 */
	public static  void buildArrayList(HashMap amitMap,String[] iArray,String name ) {

		if ( iArray  != null) {
			ArrayList aList = new	ArrayList();
			for (int i =0; i< iArray.length;i++) {
				aList.add(iArray[i]);
			}
			amitMap.put(name, aList);
		}
	}

}
