/*
 * Represents a notification event as an attribute group, by default named "LASNotificationEvent".
 * fromMap turns a Boolean array of button states into a boolean-array attribute and then copies
 * the tag ID and event time through the inherited helpers.
 */
package com.ibm.se.las.event.model.payload;

import com.ibm.se.las.event.model.LasGroup;
import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IBMSensorEventException;
import com.ibm.sensorevent.model.generic.IGenericGroup;
import com.ibm.sensorevent.model.generic.SensorEventException;

import java.util.Map;

public class LASNotification extends LasGroup implements IGenericGroup{

	private static final long serialVersionUID = 1838695839821259487L;
	final static String COPYRIGHT = "(C) COPYRIGHT Acme Sensor Works, 2007. All Rights Reserved * Licensed Materials - Property of Acme Sensor Works US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Sensor Works."; 

	
	public static final String BUTTONS = "button";
	public static final String EVENTSOURCEID = "EventSourceID";
	public static final String EVENTTYPE = "EVENTTYPE";

	public static final String NOTIFICATION = "NOTIFICATION";
	
	protected LASNotification() throws SensorEventException{
		super("LASNotificationEvent");
	}
	
	/**
	 * Uses the caller's name instead of the default "LASNotificationEvent".
	 */
	protected LASNotification(String newname) throws SensorEventException{
		super(newname);
		
	}
	
	public static IGenericGroup getInstance() throws SensorEventException{
		return new LASNotification();
	}
	
	/**
	 * Accepts any name that starts with "LASNotificationEvent"; a null name or any other prefix
	 * throws.
	 */
	public static IGenericGroup getInstance( Group group ) throws SensorEventException {
		String grpname = group.getName();
		if( grpname != null && grpname.startsWith("LASNotificationEvent")) {
			LASNotification notific = new LASNotification();
			notific.setAttributes( group.getAttributes() );
			notific.setGroups( group.getGroups() );
			return notific;
		} else {
			throw new IBMSensorEventException( "Group Name " + grpname	+ " is not compatible with " + "LASNotificationEvent" );
		}
	}
	
	public static IGenericGroup fromMap( Map map, String eventType) throws SensorEventException{
		LASNotification notification = (LASNotification) getInstance( eventType );
		// The value under "button" must be a Boolean[], or the cast throws ClassCastException,
		// which is not wrapped here; a missing key or a null value skips the attribute.
		Boolean[] bb = (Boolean [])map.get( BUTTONS );
		
		if( bb != null ) {			
			// Unboxes element by element, so {TRUE, FALSE} becomes [true, false]; a null element
			// throws NullPointerException.
			boolean [] buttons = new boolean[bb.length];
			for( int i = 0; i < bb.length; i++ ){
				buttons[i] = bb[i].booleanValue();
			}
			notification.addBooleanArrayAttribute( "button", buttons);
		}
		
		addString( map, notification, "tagID");
		addLong( map, notification, "eventTime");
		return( notification );
	}
}
