/*
 * Represents one sensor reading as a group named "Sensor" built directly on Group rather than
 * LasGroup. For that reason it defines its own addString helper. fromMap copies five string fields
 * (ID, type, units, value type and value) from a map. Copies can also be made from an existing
 * group whose name starts with "Sensor", through either getInstance or the public constructor.
 */
package com.ibm.se.las.event.model.payload;

import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IBMSensorEventException;
import com.ibm.sensorevent.model.generic.IGenericGroup;
import com.ibm.sensorevent.model.generic.SensorEventException;

import java.util.Map;

public class LASSensor extends Group implements IGenericGroup
{
	private static final long serialVersionUID = 1838695839821259487L;

	final static String COPYRIGHT = "(C) COPYRIGHT Acme Sensor Works, 2007. All Rights Reserved * Licensed Materials - Property of Acme Sensor Works US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Sensor Works."; 

	
	public static final String SENSOR = "Sensor";
	
	/**
	 * Element and attribute names; fromMap reuses the five attribute names as map keys.
	 */
	public static final String XML_ROOT_TAG = "TelemetricData";
	public static final String XML_SENSORS_TAG = "Sensors";
	public static final String XML_SENSOR_TAG = "Sensor";
	public static final String XML_SENSOR_ATTR_ID = "ID";
	public static final String XML_SENSOR_ATTR_TYPE = "type";
	public static final String XML_SENSOR_ATTR_UNITS = "units";
	public static final String XML_SENSOR_ATTR_VALTYPE = "valueType";
	public static final String XML_SENSOR_ATTR_VALUE = "value";
	
	protected LASSensor() throws SensorEventException
	{
		super( SENSOR );		
	}
	
	protected LASSensor( String newname) throws SensorEventException
	{
		super( newname );
	}
	
	public static IGenericGroup getInstance() throws SensorEventException
	{
		return( new LASSensor() ); 
	}
	
	public static IGenericGroup getInstance( Group group ) throws SensorEventException 
	{
		String grpname = group.getName();
		if( grpname != null && grpname.startsWith( SENSOR ) )
		{
			LASSensor sensor = new LASSensor();
			sensor.setAttributes( group.getAttributes() );
			sensor.setGroups( group.getGroups() );
			return( sensor );
		}
		else
		{
			throw new IBMSensorEventException( "Group Name " + grpname	+ " is not compatible with " + SENSOR );
		}
	}
	
	/**
	 * Fills the object under construction instead of returning a new one; if the name does not
	 * start with "Sensor", the constructor throws and no instance results.
	 */
	public LASSensor( Group group ) throws SensorEventException 
	{
		String grpname = group.getName();
		if( grpname != null && grpname.startsWith( SENSOR ) )
		{
			setAttributes( group.getAttributes() );
			setGroups( group.getGroups() );
		}
		else
		{
			throw new IBMSensorEventException( "Group Name " + grpname	+ " is not compatible with " + SENSOR );
		}
	}

	public static IGenericGroup fromMap(Map map, String eventType) throws SensorEventException
	{
		// The cast requires getInstance(eventType) to yield a LASSensor; otherwise a
		// ClassCastException reaches the caller.
		LASSensor sensory = (LASSensor) getInstance( eventType );
		
		addString( map, sensory, XML_SENSOR_ATTR_ID );
		addString( map, sensory, XML_SENSOR_ATTR_TYPE );
		addString( map, sensory, XML_SENSOR_ATTR_UNITS );
		addString( map, sensory, XML_SENSOR_ATTR_VALTYPE );
		addString( map, sensory, XML_SENSOR_ATTR_VALUE );
			
		return sensory;
	}
	
	/**
	 * Keys absent from the map are skipped, and a value that is not a String is dropped silently
	 * through the caught ClassCastException rather than failing the whole build.
	 */
	private static void addString(Map map, LASSensor location, String name) throws SensorEventException
	{
		try 
		{
			if( map.containsKey( name ) ) {
				location.addStringAttribute( name, (String) map.get( name ));
			}
		}catch( ClassCastException e) {
			// values that are not strings are skipped
		}
	}
}
