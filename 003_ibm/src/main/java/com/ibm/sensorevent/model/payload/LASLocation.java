/*
 * Converts between a generic attribute group and a LASLocationEvent object, keying every field by
 * the name constants declared here. getInstance(Group) wraps an existing group under this type
 * when its name starts with the location name. getLocation checks the name, ignoring case, before
 * setLocationEvent copies each typed attribute into a new event. setLocation writes the reverse
 * direction and fromMap builds a group from a map. extendLocationEvent attaches a diagnostic,
 * notification or telemetry sub-event, chosen by the child group's name.
 */
package com.ibm.sensorevent.model.payload;

import com.ibm.atlas.event.base.LASLocationEvent;
import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IBMSensorEventException;
import com.ibm.sensorevent.model.LasGroup;
import com.ibm.sensorevent.model.generic.IGenericGroup;
import com.ibm.sensorevent.model.generic.SensorEventException;

import java.util.Map;

/**
 * A LAS location custom of a group.
 */
public class LASLocation extends LasGroup implements IGenericGroup {

    /**
     * Serializable ID.
     */
    private static final long serialVersionUID = 1838695839821259487L;

    /** Copyright */
    static final String COPYRIGHT = "(C) COPYRIGHT Sample Vendor Corp., 2007. All Rights Reserved * Licensed Materials - Property of Sample Vendor US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp.";

    /**
     * Group Name Constants
     */
    
    public static final String EVENTSOURCEID = "EventSourceID";
    /**
     * These strings are used verbatim as case-sensitive attribute keys in setLocation,
     * setLocationEvent and fromMap, so a map passed to fromMap must use the same spellings, for
     * example "Y" for the y coordinate but lowercase "x" and "z".
     */
    public static final String EVENTID = "EventID";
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
    
    /**
     * Serves both as the default group name and as the name the converters test. The two tests
     * differ: "LASLocationEvent_2" passes the prefix test in getInstance(Group) but fails
     * getLocation, while "laslocationevent" passes getLocation but fails the prefix test.
     */
    public static final String LOCATION = "LASLocationEvent";

    
    /**
     * Constructor
     */
    protected LASLocation() throws SensorEventException{
        // A group made here is named LOCATION, so it passes the name checks in getInstance(Group)
        // and getLocation.
        super(LOCATION);
    }

    /**
     * LASGroup Constructor
     * @param newname group name
     * @throws SensorEventException
     */
    protected LASLocation(String newname) throws SensorEventException {
        super(newname);
    }

    /**
     * Get instance of an empty location group
     * @return
     * @throws SensorEventException
     */
    public static IGenericGroup getInstance() throws SensorEventException {
        return new LASLocation();
    }

    /**
     * Convert a group to a location group.  Note, only the reference are
     * copied and not the content of the attributes and group.
     * @param group
     * @return
     * @throws SensorEventException
     */
    public static IGenericGroup getInstance(Group group) throws SensorEventException {
        String grpname = group.getName();
        // A null group raises NullPointerException on the line above, before this check; a null
        // name falls through to the exception.
        if (grpname != null && grpname.startsWith(LOCATION) ) {
            LASLocation loc = new LASLocation();
            loc.setAttributes(group.getAttributes());
            loc.setGroups(group.getGroups());
            return loc;
        } else {
            throw new IBMSensorEventException("Group Name " + grpname + " is not compatible with " + LOCATION);
        }
    }

    
    /**
     * Get LAS Location Java Object from the Group
     * @param group Group
     * @return LASLocationEvent 
     * @throws SensorEventException
     */
    public static LASLocationEvent getLocation(Group group) throws SensorEventException {
        String grpname = group.getName();
        // The name is checked only here; setLocationEvent itself accepts a group of any name.
        if (grpname != null && grpname.equalsIgnoreCase(LOCATION) ) {
            LASLocationEvent event = new LASLocationEvent();
            setLocationEvent(group,event);
            return event;
        } else {
            throw new IBMSensorEventException("Group Name " + grpname + " is not compatible with " + LOCATION);
        }

    }
    /**
     * Set LAS Location Event Object from the Group
     * @param group Group
     * @param event LASLocationEvent
     * @throws SensorEventException
     */
    public static void setLocationEvent(Group group, LASLocationEvent event) throws SensorEventException {
        // x, y and z are read as doubles and the other measures as floats, matching the types
        // setLocation writes. A field added to the event needs a matching change here, in
        // setLocation and in fromMap.
        event.setDistance(group.getFloatAttributeValue(DISTANCE));
        event.setPitch(group.getFloatAttributeValue(PITCH));
        event.setRoll(group.getFloatAttributeValue(ROLL));
        event.setSpeed(group.getFloatAttributeValue(SPEED));
        event.setX(group.getDoubleAttributeValue(X));
        event.setY(group.getDoubleAttributeValue(Y));
        event.setYaw(group.getFloatAttributeValue(YAW));
        event.setZ(group.getDoubleAttributeValue(Z));
        event.setEventID(group.getStringAttributeValue(EVENTID));
        event.setLocationType(group.getIntAttributeValue(LOCATIONTYPE));
        event.setCoordSysID_Address(group.getStringAttributeValue(COORDSYSID_ADDR));
        event.setDimensionality(group.getIntAttributeValue(DIMENSIONALITY));
        event.setReliability(group.getIntAttributeValue(RELIABILITY));
        event.setDormant(group.getBooleanAttributeValue(DORMANT));
        event.setEventSourceID(group.getStringAttributeValue(EVENTSOURCEID));
        // Reads the literal key "eventType", which setLocation writes but fromMap does not.
        event.setEventType(group.getStringAttributeValue("eventType"));
   }
    
    /** Add other Event Type embedded in the LocationEvent Group **/
    
    /**
     * @param lasEvent
     * @param group
     * @throws SensorEventException
     */
    public static void extendLocationEvent(LASLocationEvent lasEvent, Group group) throws SensorEventException {
        // The three tests are independent, but their names differ, so at most one matches. A group
        // with any other name, or a null name, leaves lasEvent unchanged.
        String grpname = group.getName();
    	if (grpname != null && grpname.equalsIgnoreCase("diagnostic") ) {
    	    // "diagnostic" is a literal, while the other two branches use constants from their
    	    // payload classes.
    	    lasEvent.setDiagnosticEvent(LASDiagnostic.getDiagnostic(group));
    	} 
       	if (grpname != null && grpname.equalsIgnoreCase(LASNotification.NOTIFICATION) ) {
    	    lasEvent.setNotificationEvent(LASNotification.getNotification(group));
    	}
    	// The telemetry conversion turns each child of this group into sensor data.
    	if (grpname != null && grpname.equalsIgnoreCase(LASTelemetry.TELEMETRY) ) {
    	    lasEvent.setTelemetryEvent(LASTelemetry.getTelemetry(group));
    	}   	
    }

    /** Set Location
     * @param event
     * @throws SensorEventException
     */
    public void setLocation(LASLocationEvent event) throws SensorEventException {
        // Every field is written without a check, so primitive fields such as distance or
        // reliability always get an attribute, even when the event never set them.
        this.addFloatAttribute(DISTANCE, event.getDistance());
        this.addFloatAttribute(PITCH, event.getPitch());
        this.addFloatAttribute(ROLL, event.getRoll());
        this.addFloatAttribute(SPEED, event.getSpeed());
        this.addDoubleAttribute(X, event.getX());
        this.addDoubleAttribute(Y, event.getY());
        this.addFloatAttribute(YAW, event.getYaw());
        this.addDoubleAttribute(Z, event.getZ());

        this.addStringAttribute(EVENTID, event.getEventID());
        this.addIntAttribute(LOCATIONTYPE, event.getLocationType());
        this.addIntAttribute(DIMENSIONALITY, event.getDimensionality());
        this.addIntAttribute(RELIABILITY, event.getReliability());
        this.addStringAttribute(COORDSYSID_ADDR, event.getCoordSysID_Address());
        // The boolean is read through isDormant, and setLocationEvent reads it back with the
        // boolean getter under the same key.
        this.addBooleanAttribute(DORMANT, event.isDormant());
        this.addStringAttribute(EVENTSOURCEID, event.getEventSourceID());
        // Unlike fromMap, this also writes "eventType", so the two paths can produce groups
        // with different attribute sets.
        this.addStringAttribute("eventType", event.getEventType());
     }


    /**
     * The cast throws ClassCastException if the inherited factory returns a group of another type
     * for this eventType.
     */
    public static IGenericGroup fromMap(Map map, String eventType) throws SensorEventException {
        LASLocation location = (LASLocation) LASLocation.getInstance(eventType);
        // Each helper is given the map, the target group and the key, so the map's keys must match
        // the constants exactly.
        LASLocation.addFloat(map,location,DISTANCE);
        LASLocation.addFloat(map,location,PITCH);
        LASLocation.addFloat(map,location,ROLL);
        LASLocation.addFloat(map,location,SPEED);
        LASLocation.addDouble(map,location,X);
        LASLocation.addDouble(map,location,Y);
        LASLocation.addDouble(map,location,Z);
        // "eventType" is not copied from the map, so a group built here does not have it.
        LASLocation.addFloat(map,location,YAW);

        
        LASLocation.addString(map,location,EVENTID);
        LASLocation.addString(map,location,COORDSYSID_ADDR);
        LASLocation.addBoolean(map,location,DORMANT);
        
        LASLocation.addInt(map,location,LOCATIONTYPE);
        LASLocation.addInt(map,location,DIMENSIONALITY);
        LASLocation.addInt(map,location,RELIABILITY);

        // This call is the same as the qualified calls above it; a plain call resolves to the same
        // inherited helper.
        addString(map,location,EVENTSOURCEID);
        return location;
    }
}
