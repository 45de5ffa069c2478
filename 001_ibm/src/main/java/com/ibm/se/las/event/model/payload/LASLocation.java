/*
 * Represents a location event as an attribute group, by default named "LASLocationEvent", holding
 * position, orientation, motion and status values. fromMap copies those values from a map with the
 * inherited typed add helpers. Three accessors look up nested diagnostic, notification and
 * telemetry subgroups by their fixed names. Each wraps what it finds through the matching class's
 * getInstance(Group).
 */
package com.ibm.se.las.event.model.payload;

import com.ibm.se.las.event.model.LasGroup;
import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IBMSensorEventException;
import com.ibm.sensorevent.model.generic.IGenericGroup;
import com.ibm.sensorevent.model.generic.SensorEventException;

import java.util.Map;

public class LASLocation extends LasGroup implements IGenericGroup{

	private static final long serialVersionUID = 1838695839821259487L;
	final static String COPYRIGHT = "(C) COPYRIGHT Acme Sensor Works, 2007. All Rights Reserved * Licensed Materials - Property of Acme Sensor Works US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Sensor Works."; 
	
	public static final String LOCATIONTYPE = "LocationType";
	public static final String COORDSYSID_ADDR = "CoordSysID_ADDR";
	public static final String DIMENSIONALITY = "Dimensionality";
	public static final String RELIABILITY = "Reliability";
	public static final String DORMANT = "Dormant";
	public static final String X = "x";
	public static final String Y = "Y";
	public static final String Z = "z";
	public static final String YAW = "yaw";
	public static final String PITCH = "pitch";
	public static final String ROLL = "roll";
	public static final String DISTANCE = "distance";
	public static final String SPEED = "speed";
	
	public static final String LOCATION = "LOCATION" ;
	
	protected LASLocation() throws SensorEventException{
		super("LASLocationEvent");
		
	}
	
	/**
	 * Unlike the no-argument constructor, this one gives the group the caller's name.
	 */
	protected LASLocation(String newname) throws SensorEventException{
		super(newname);

		
	}
	
	public static IGenericGroup getInstance() throws SensorEventException{
		return new LASLocation();
	}
	
	public static IGenericGroup getInstance( Group group ) throws SensorEventException {
		String grpname = group.getName();
		// Only the first letter is tested, so any name beginning with "L" is accepted; a null name
		// throws.
		if( grpname != null && grpname.startsWith("L")) {
			LASLocation loc = new LASLocation();
			loc.setAttributes( group.getAttributes() );
			loc.setGroups( group.getGroups() );
			return loc;
		} else {
			throw new IBMSensorEventException( "Group Name " + grpname	+ " is not compatible with " + "LASLocationEvent" );
		}
	}

	/*
	 * Returns a group of type location initialized
	 * with the data in the input map
	 */
	public static IGenericGroup fromMap( Map map, String eventType) throws SensorEventException{
		// Unlike LASDiagnostic.fromMap, this neither requires a group-name key in the map nor
		// wraps a ClassCastException, so a cast failure here reaches the caller as is.
		LASLocation location = (LASLocation) getInstance( eventType);
		
		addFloat( map, location, DISTANCE);
		addFloat( map, location, PITCH);
		addFloat( map, location, ROLL);
		addFloat( map, location, SPEED);
		addDouble( map, location, X);
		addDouble( map, location, Y);
		addDouble( map, location, Z);
		addFloat( map, location, YAW);
		addString( map, location, "EventID");
		addString( map, location, COORDSYSID_ADDR);
		addBoolean( map, location, DORMANT);
		addInt( map, location, LOCATIONTYPE);
		addInt( map, location, DIMENSIONALITY);
		addInt( map, location, RELIABILITY);
		addString( map, location, "EventSourceID");
		addString( map, location, "tagID");
		addLong( map, location, "eventTime");
		return location;
	}
	
	/**
	 * Returns null when getGroup yields null; otherwise a new LASDiagnostic holding that
	 * subgroup's attributes and groups, or an exception if its name lacks the prefix.
	 */
	public IGenericGroup getLASDiagnostic() throws SensorEventException{
		Group grp = (Group)getGroup( "LASDiagnosticEvent" );
		IGenericGroup ig = null;
		if( grp != null ) {
			ig = LASDiagnostic.getInstance( grp );
		} 
		return (ig );
	}
	/**
	 * Same lookup-and-wrap pattern for the notification subgroup.
	 */
	public IGenericGroup getLASNotification() throws SensorEventException{
		IGenericGroup ig = null;
		Group grp = (Group)getGroup( "LASNotificationEvent" );
		if( grp != null ) {
			ig = LASNotification.getInstance( grp );	
		} 
		return (ig );	
	}
	/**
	 * Same lookup-and-wrap pattern for the telemetry subgroup.
	 */
	public IGenericGroup getLASTelemetry() throws SensorEventException{
		Group grp = (Group)getGroup( "LASTelemetryEvent" ); 
		IGenericGroup ig = null;
		if( grp != null ) {
			ig = LASTelemetry.getInstance( grp );
		} 
		return (ig );
	}
}
