package com.ibm.sensorevent.model.payload;

import com.ibm.atlas.event.base.LASTelemetryEvent;
import com.ibm.atlas.event.base.SensoryData;
import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IBMSensorEventException;
import com.ibm.sensorevent.model.LasGroup;
import com.ibm.sensorevent.model.generic.IGenericGroup;
import com.ibm.sensorevent.model.generic.SensorEventException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A LAS telemetry custom of a group.
 */
public class LASTelemetry extends LasGroup implements IGenericGroup {

    /**
     * Serializable ID.
     */
    private static final long serialVersionUID = 1838695839821259487L;

    /** Copyright */
    static final String COPYRIGHT = "(C) COPYRIGHT Sample Vendor Corp., 2007. All Rights Reserved * Licensed Materials - Property of Sample Vendor US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp.";
    
    /**
     * Group Name Constants
     */
    
    public static final String TELEMETRY = "telemetry";
    public static final String EVENTSOURCEID = "EventSourceID";

    public static final String EVENTTYPE = "EVENTTYPE";
    
    /**
     * Constructor
     */
    protected LASTelemetry() throws SensorEventException{
        super(TELEMETRY);
    }

    /**
     * LASGroup Constructor
     * @param newname group name
     * @throws SensorEventException
     */
    protected LASTelemetry(String newname) throws SensorEventException {
        super(newname);
    }

    /**
     * Get instance of an empty telemetry group
     * @return
     * @throws SensorEventException
     */
    public static IGenericGroup getInstance() throws SensorEventException {
        return new LASTelemetry();
    }

    /**
     * Convert a group to a telemetry group.  Note, only the reference are
     * copied and not the content of the attributes and group.
     * @param group
     * @return
     * @throws SensorEventException
     */
    public static IGenericGroup getInstance(Group group) throws SensorEventException {
        String grpname = group.getName();
        if (grpname != null && grpname.startsWith(TELEMETRY) ) {
            LASTelemetry loc = new LASTelemetry();
            loc.setAttributes(group.getAttributes());
            loc.setGroups(group.getGroups());
            return loc;
        } else {
            throw new IBMSensorEventException("Group Name " + grpname + " is not compatible with " + TELEMETRY);
        }
    }

    
    /**
     * Get LAS Telemetry Java Object from the Group
     * @param group Group
     * @return LASTelemetryEvent 
     * @throws SensorEventException
     */
    public static LASTelemetryEvent getTelemetry(Group group) throws SensorEventException {
        String grpname = group.getName();
        if (grpname != null && grpname.equalsIgnoreCase(TELEMETRY) ) {
            LASTelemetryEvent event = new LASTelemetryEvent();
            setTelemetry(group,event);
            return event;
        } else {
            throw new IBMSensorEventException("Group Name " + grpname + " is not compatible with " + TELEMETRY);
        }

    }
    /**
     * Set LAS Telemetry Event Object from the Group
     * @param group Group
     * @param event LASTelemetryEvent
     * @throws SensorEventException
     */
    public static void setTelemetry(Group group, LASTelemetryEvent event) throws SensorEventException {
        // Every child group must be named "Sensor" (case ignored) or "Sensor_n", or getSensory
        // throws and the whole conversion fails.
        Collection coll = group.getGroups();
        ArrayList<SensoryData> list = new ArrayList<SensoryData>();
        Iterator i =coll.iterator();
        while ( i.hasNext() ) {
        	Group grp = (Group)i.next();
        	SensoryData data = LASSensor.getSensory(grp);
        	list.add(data);
        }
        event.setEventSourceID(group.getStringAttributeValue(EVENTSOURCEID));   
        event.setTelemetricData(list);
    }

    /** Set Telemetry Data
     * @param event
     * @throws SensorEventException
     */
    public void setTelemetry(LASTelemetryEvent event) throws SensorEventException {
        List sensorList = event.getTelemetricData();
		// Each item in the list is written into its own LASSensor group, and one sensor child is
		// added per item; as a group replaces one of the same name, the second and later ones are
		// named "Sensor_2", "Sensor_3" and so on.
		LASSensor lasSensor = (LASSensor) LASSensor.getInstance();
		// A null list throws NullPointerException; an empty list still adds one empty sensor
		// group.
		int size = sensorList.size();
		for ( int i = 0; i < size; i++ ) {
			if ( i > 0 ) {
				this.addGroup(lasSensor);
				lasSensor = (LASSensor) LASSensor.getInstance();
				lasSensor.setName(LASSensor.SENSOR + "_" + (i + 1));
			}
			lasSensor.setSensory((SensoryData)sensorList.get(i));
		}
        this.addStringAttribute(EVENTSOURCEID, event.getEventSourceID());
        this.addGroup(lasSensor);

    }
    
    
    
    /**
     * @param map java.util.Map
     * @param eventType
     * @return IGenericGroup
     * @throws SensorEventException
     */
    public static IGenericGroup fromMap(Map map,String eventType) throws SensorEventException {
        // The cast needs getInstance(eventType) to return a LASTelemetry.
        LASTelemetry telemetry = (LASTelemetry)LASTelemetry.getInstance(eventType);
		try {
			// Every map value except the EventSourceID entry is cast to IGenericGroup; the source
			// ID is copied separately below.
			Collection coll = map.entrySet();
			Iterator i =coll.iterator();
			while ( i.hasNext() ) {
				Map.Entry entry = (Map.Entry)i.next();
				if ( EVENTSOURCEID.equals(entry.getKey()) ) {
					continue;
				}
				Object obj = entry.getValue();
				telemetry.addGroup((IGenericGroup)obj);
			}
	        addString(map,telemetry,EVENTSOURCEID);
		} catch (ClassCastException e) {
			// A ClassCastException is rethrown as IBMSensorEventException, so callers see a single
			// checked exception type.
			throw new IBMSensorEventException(e);
		}
        return telemetry;
    }

    
    public static void setTelemetryEvent(Group group, LASTelemetryEvent event) throws SensorEventException {
    	// This reads only one child named "Sensor"; if there are several sensor children the
    	// others are ignored.
    	Group grp = (Group)group.getGroup(LASSensor.SENSOR);
    	// getInstance(Group) shares the collections of the child group instead of copying them; a
    	// child whose name is not "Sensor..." makes it throw.
    	LASSensor sensor = (LASSensor)LASSensor.getInstance(grp);
    	SensoryData sensory = LASSensor.getSensory(sensor);
    	event.setTelemetricData(sensory.getDeviceID(), sensory.getDeviceType(), sensory.getUnits(), sensory.getValueType(), sensory.getValue());
    }

    
    public IGenericGroup getLASSensor() throws SensorEventException {
    	Group grp = (Group)this.getGroup(LASSensor.SENSOR);
        return  LASSensor.getInstance(grp);
    }

}
