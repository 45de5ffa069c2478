/*
 * Represents a telemetry event as an attribute group, by default named "LASTelemetryEvent", whose
 * subgroups are sensor readings. fromMap attaches every non-String map value as a subgroup and
 * records the event source ID. addSensorData names each sensor "Sensor_" plus the value addCount
 * returns. getLASSensors wraps every subgroup back into a LASSensor. Only the no-argument
 * constructor seeds the AGGCOUNT attribute.
 */
package com.ibm.se.las.event.model.payload;

import com.ibm.se.las.event.model.LasGroup;
import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IBMSensorEventException;
import com.ibm.sensorevent.model.generic.IGenericGroup;
import com.ibm.sensorevent.model.generic.SensorEventException;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class LASTelemetry extends LasGroup implements IGenericGroup{

	private static final long serialVersionUID = 1838695839821259487L;
	final static String COPYRIGHT = "(C) COPYRIGHT Acme Sensor Works, 2007. All Rights Reserved * Licensed Materials - Property of Acme Sensor Works US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Sensor Works."; 

	
	public static final String EVENTSOURCEID = "EventSourceID";
	public static final String EVENTTYPE = "EVENTTYPE";

	public static final String TELEMETRY = "TELEMETRY" ;
	
	protected LASTelemetry() throws SensorEventException{
		super("LASTelemetryEvent");
		this.addIntAttribute("AGGCOUNT", 0);
	}
	
	/**
	 * Groups built this way start without an AGGCOUNT attribute.
	 */
	protected LASTelemetry(String newname) throws SensorEventException{
		super(newname);
		
	}
	
	public static IGenericGroup getInstance() throws SensorEventException{
		return new LASTelemetry();
	}
	
	/**
	 * The sensor is renamed before it is attached, so it is stored under the counted name; names
	 * like "Sensor_1" also pass the prefix check that getLASSensors applies.
	 */
	public void addSensorData(LASSensor sensor ) throws SensorEventException{
		sensor.setName("Sensor_" + addCount());
		this.addGroup(sensor) ;
		
	}
	
	public static IGenericGroup getInstance( Group group ) throws SensorEventException {
		String grpname = group.getName();
		if( grpname != null && grpname.startsWith("LASTelemetryEvent")) {
			LASTelemetry loc = new LASTelemetry();
			loc.setAttributes( group.getAttributes() );
			loc.setGroups( group.getGroups() );
			return loc;
		} else {
			throw new IBMSensorEventException( "Group Name " + grpname	+ " is not compatible with " + "LASTelemetryEvent" );
		}
	}

	/*
	 * Returns a group of type Telemetry initialized
	 * with the data in the input map
	 */
	@SuppressWarnings("unchecked")
	public static IGenericGroup fromMap( Map map, String eventType) throws SensorEventException{
		LASTelemetry telemetry = (LASTelemetry) getInstance( eventType);
		
		try {
            // Every map value is examined in the map's own iteration order; for example,
            // {EventSourceID: "s1", a: sensorGroup} yields one subgroup plus the EventSourceID
            // attribute.
            Collection c = map.values();

            Iterator i = c.iterator();
            while (i.hasNext()) {

                Object o = i.next();
                // String values, such as the event source ID, are skipped here; every other value
                // must be an IGenericGroup, and a ClassCastException is rewrapped below.
                if (o instanceof String) {
                    continue;
                }
                telemetry.addGroup( (IGenericGroup) o );
            }
    		addString( map, telemetry, EVENTSOURCEID);
            return telemetry;

        }catch ( ClassCastException  e) {
			throw new  IBMSensorEventException( e );
		}

	}
	
	/**
	 * Each subgroup must be a Group whose name starts with "Sensor"; otherwise the loop throws a
	 * ClassCastException or an IBMSensorEventException instead of skipping it. The result is a new
	 * Vector of LASSensor copies.
	 */
	public Collection getLASSensors() throws SensorEventException{
		Collection sensorData = new Vector();

		
		Group grp;
		Collection list = getGroups();
		Iterator itr = list.iterator();

		while (itr.hasNext()){
			grp = (Group) itr.next();
			LASSensor sensor = (LASSensor)LASSensor.getInstance( grp);
			
			sensorData.add( sensor );
		}
		return( sensorData );
	}
	

}
