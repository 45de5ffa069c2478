/*
 * Represents a diagnostic sensor event as an attribute group whose name is always
 * "LASDiagnosticEvent". Instances come from three factories: an empty one, a copy of a Group whose
 * name has that prefix, or a build from a map that reads each diagnostic key through the inherited
 * typed add helpers. An int attribute "AGGCOUNT", mirrored in the count field, holds a running
 * counter. That counter also names each LASAttribute added as a subgroup. Most interface methods
 * forward to LasGroup; the rest have empty bodies or return null or 0.
 */
package com.ibm.se.las.event.model.payload;

import com.ibm.se.las.event.model.LasGroup;
import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IBMSensorEventException;
import com.ibm.sensorevent.model.generic.IGenericAttribute;
import com.ibm.sensorevent.model.generic.IGenericGroup;
import com.ibm.sensorevent.model.generic.SensorEventException;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class LASDiagnostic extends LasGroup implements IGenericGroup{

	private static final long serialVersionUID = 1838695839821259487L;
	final static String COPYRIGHT = "(C) COPYRIGHT Acme Sensor Works, 2007. All Rights Reserved * Licensed Materials - Property of Acme Sensor Works US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Sensor Works."; 

	
	/**
	 * Map keys that fromMap hands to the add helpers, with DIAGNOSTIC, ITEMID and the others also
	 * available to callers as shared names.
	 */
	public static final String DIAGNOSTIC = "diagnostic";
	public static final String SEVERITY = "severity";
	public static final String COMPONENTID = "componentID";
	public static final String ERRORID = "errorID";
	public static final String ERRORDESCRIPTION = "errorDescription";
	public static final String BATTERYSTATUS = "BatteryStatus";
	public static final String REFERENCETIME = "referenceTime";
	public static final String ITEMID = "itemID";
	public static final String CLASSES = "classes";
	public static final String CLASSNAMES = "classNames";
	public static final String GROUPS = "groups";
	public static final String GROUPNAMES = "groupNames";
	public static final String ATTRIBUTES = "attributes";
	public static final String RULEID = "ruleID";
	public static final String SEPERATOR = "_";
	/**
	 * Name of the counter attribute; the constructors and getCount spell it as the literal
	 * "AGGCOUNT", so renaming this constant alone would make setCount write a different attribute
	 * from the one getCount reads.
	 */
	public static final String AGGCOUNT = "AGGCOUNT";
	
	/**
	 * Seeds AGGCOUNT at 0 so getCount and addCount find the attribute before any setCount call.
	 */
	protected LASDiagnostic() throws SensorEventException{
		super("LASDiagnosticEvent");
		this.addIntAttribute("AGGCOUNT", 0);
	}
	
	protected LASDiagnostic(String newname) throws SensorEventException{
		super("LASDiagnosticEvent");
		this.addIntAttribute("AGGCOUNT", 0);
	}
	
	public static IGenericGroup getInstance() throws SensorEventException{
		return new LASDiagnostic();
	}
	
	/**
	 * The prefix test accepts names such as "LASDiagnosticEvent_2"; a null name or any other
	 * prefix throws instead of returning null, and the result keeps the fixed name
	 * "LASDiagnosticEvent".
	 */
	public static IGenericGroup getInstance( Group group ) throws SensorEventException {
		String grpname = group.getName();
		if( grpname != null && grpname.startsWith("LASDiagnosticEvent")) {
			LASDiagnostic diag = new LASDiagnostic();
			diag.setAttributes( group.getAttributes() );
			diag.setGroups( group.getGroups() );
			return diag;
		} else {
			throw new IBMSensorEventException( "Group Name " + grpname	+ " is not compatible with " + "LASDiagnosticEvent" );
		}
	}
	
	/*
	 * Returns a group of type LASDiagnostic initialized
	 * with the data in the input map
	 */
	public static IGenericGroup fromMap( Map map, String eventType) throws SensorEventException{
		// The cast sits outside the try block, so if getInstance(eventType) yields another type
		// the ClassCastException escapes unwrapped.
		LASDiagnostic diagnostic = (LASDiagnostic) getInstance( eventType);
		
		try 
		{
			// validate that the map contains the key for our group name
			if( !map.containsKey( "LASDiagnosticEvent" )) {
				throw new IBMSensorEventException( "missing key " + "LASDiagnosticEvent" + " in map" );
			}
					
			// Each helper is given the same map and target; any ClassCastException thrown while
			// reading these values is rewrapped below as an IBMSensorEventException.
			addInt( map, diagnostic, BATTERYSTATUS);
			addInt( map, diagnostic, SEVERITY);
			addString( map, diagnostic, COMPONENTID);
			addString( map, diagnostic, ERRORID);
			addString( map, diagnostic, ERRORDESCRIPTION);
			addString( map, diagnostic, "EventSourceID");
			addInt( map, diagnostic, "LasDiagType");
			addLong( map, diagnostic, REFERENCETIME);
			addLong( map, diagnostic, "eventTime");
			addInt( map, diagnostic, RULEID);
			
			addInt( map, diagnostic, "zoneID");
			addInt( map, diagnostic, "zoneTypeID");
			addInt( map, diagnostic, ITEMID);
			addIntArray( map, diagnostic, CLASSES);
			addIntArray( map, diagnostic, GROUPS);
			addStringArray( map, diagnostic, GROUPNAMES);
			addStringArray( map, diagnostic, CLASSNAMES);
			addString( map, diagnostic, "tagID");
			addString( map, diagnostic, "zoneName");
			addString( map, diagnostic, "zoneTypeName");
			addString( map, diagnostic, "eventType");
				
		} catch( ClassCastException  e) {
			throw new  IBMSensorEventException( e );
		}
		
		return diagnostic;
	}
	
	/**
	 * Cached copy of AGGCOUNT; getCount overwrites it from the attribute on every call, so the
	 * attribute is the source of truth.
	 */
	protected int count = 0;
	/*
	 * Sets the Number of Aggregated Events
	 */
	@Override
	public void setCount( int count ) {
		try {
			addIntAttribute( AGGCOUNT , count);
		} catch (SensorEventException see )
		{
			
			count = 0;
		}
		
		this.count = count;
	}
	
	/*
	 * returns the number of aggregated event
	 */
	@Override
	public int getCount(){
		try{
			count = getIntAttributeValue( "AGGCOUNT" );
			
		}catch(SensorEventException see )
		{
			
			count = 0;
		}
		return( count );
	}

	@Override
	public int addCount( ){
		this.setCount( this.getCount() + 1);
		return( count );
	}

	/**
	 * Forwards unchanged to LasGroup, as do the other overrides here that call super.
	 */
	@Override
	public void addAttribute(IGenericAttribute attribute)
			throws SensorEventException {
		super.addAttribute(attribute);
	}
	
	/**
	 * Each call advances AGGCOUNT first, so the first item is named ItemAttribute_1 and the second
	 * ItemAttribute_2; after setCount(5) the next is ItemAttribute_6.
	 */
	public void addLasAttribute( LASAttribute attribute) throws SensorEventException{
		// Names the attribute after the running count and adds it as a subgroup
		attribute.setName("ItemAttribute_" + addCount());
		this.addGroup(attribute) ;
		
	}

	public void addAttributeArray(String name, Object[] value, int type)
			throws SensorEventException {
		
	}

	@Override
	public void addBooleanArrayAttribute(String name, boolean[] value)
			throws SensorEventException {
		super.addBooleanArrayAttribute(name, value);
	}

	@Override
	public void addBooleanAttribute(String name, boolean value)
			throws SensorEventException {
		super.addBooleanAttribute(name, value);
	}

	public void addByteArrayAttribute(String name, byte[] b)
			throws SensorEventException {
		
	}

	public void addByteAttribute(String name, byte b)
			throws SensorEventException {
		
	}

	public void addDateArrayAttribute(String name, Date[] d)
			throws SensorEventException {
		
	}

	public void addDateArrayAttributeAsLong(String name, long[] l)
			throws SensorEventException {
		
	}

	@Override
	public void addDateAttribute(String name, Date d)
			throws SensorEventException {
		super.addDateAttribute(name, d);
	}

	@Override
	public void addDateAttributeAsLong(String name, long l)
			throws SensorEventException {
		super.addDateAttributeAsLong(name, l);
	}

	public void addDoubleArrayAttribute(String name, double[] d)
			throws SensorEventException {
		
	}

	public void addFloatArrayAttribute(String name, float[] f)
			throws SensorEventException {
		
	}

	@Override
	public void addGroup(IGenericGroup group) throws SensorEventException {
		super.addGroup(group);
	}

	public void addHexAttribute(String name, byte[] b)
			throws SensorEventException {
		
	}

	public void addHexAttribute(String name, String s)
			throws SensorEventException {
		
	}

	public void addLongArrayAttribute(String name, long[] l)
			throws SensorEventException {
		
	}

	public void addShortArrayAttribute(String name, short[] s)
			throws SensorEventException {
		
	}

	public void addShortAttribute(String name, short s)
			throws SensorEventException {
		
	}

	public void createGroupPath(List path) throws SensorEventException {
		
	}

	@Override
	public IGenericAttribute getAttribute(String name)
			throws SensorEventException {
		return super.getAttribute(name);
	}

	@Override
	public Collection getAttributes() {
		return super.getAttributes();
	}

	public List getAttributesAsList() {
		return null;
	}

	@Override
	public boolean[] getBooleanAttributeArrayValue(String name)
			throws SensorEventException {
		return super.getBooleanAttributeArrayValue(name);
	}

	@Override
	public boolean getBooleanAttributeValue(String name)
			throws SensorEventException {
		return super.getBooleanAttributeValue(name);
	}

	public byte[] getByteAttributeArrayValue(String name)
			throws SensorEventException {
		return null;
	}

	public byte getByteAttributeValue(String name) throws SensorEventException {
		return 0;
	}

	public Date[] getDateAttributeArrayValue(String name)
			throws SensorEventException {
		return null;
	}

	public long[] getDateAttributeArrayValueAsLong(String name)
			throws SensorEventException {
		return null;
	}

	@Override
	public Date getDateAttributeValue(String name) throws SensorEventException {
		return super.getDateAttributeValue(name);
	}

	public long getDateAttributeValueAsLong(String name)
			throws SensorEventException {
		return 0;
	}

	public double[] getDoubleAttributeArrayValue(String name)
			throws SensorEventException {
		return null;
	}

	public float[] getFloatAttributeArrayValue(String name)
			throws SensorEventException {
		return null;
	}

	@Override
	public IGenericGroup getGroup(String name) throws SensorEventException {
		return super.getGroup(name);
	}

	@Override
	public Collection getGroups() {
		return super.getGroups();
	}

	public List getGroupsAsList() {
		return null;
	}

	public byte[] getHexAttributeValue(String name)
			throws SensorEventException {
		return null;
	}

	public String getHexAttributeValueAsString(String name)
			throws SensorEventException {
		return null;
	}

	/**
	 * Forwards to LasGroup; this is the accessor for the classes and groups entries that fromMap
	 * passes through addIntArray.
	 */
	@Override
	public int[] getIntAttributeArrayValue(String name)
			throws SensorEventException {
		return super.getIntAttributeArrayValue(name);
	}

	public long[] getLongAttributeArrayValue(String name)
			throws SensorEventException {
		return null;
	}

	@Override
	public long getLongAttributeValue(String name) throws SensorEventException {
		return super.getLongAttributeValue(name);
	}

	@Override
	public String getName() {
		return super.getName();
	}

	public short[] getShortAttributeArrayValue(String name)
			throws SensorEventException {
		return null;
	}

	public short getShortAttributeValue(String name)
			throws SensorEventException {
		return 0;
	}

	/**
	 * Forwards to LasGroup; this is the accessor for the groupNames and classNames entries that
	 * fromMap passes through addStringArray.
	 */
	@Override
	public String[] getStringAttributeArrayValue(String name)
			throws SensorEventException {
		return super.getStringAttributeArrayValue(name);
	}

	@Override
	public String getStringAttributeValue(String name)
			throws SensorEventException {
		return super.getStringAttributeValue(name);
	}

	public void removeAttributes() {
		
	}

	public void removeGroups() {
		
	}

	@Override
	public void setAttributes(Collection attributes)
			throws SensorEventException {
		super.setAttributes(attributes);
	}

	@Override
	public void setGroups(Collection groups) throws SensorEventException {
		super.setGroups(groups);
	}

	@Override
	public void setName(String name) throws SensorEventException {
		super.setName(name);
	}

	public IGenericGroup traverseGroupPath(List path)
			throws SensorEventException {
		return null;
	}
	
	
}
