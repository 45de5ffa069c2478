package com.ibm.sensorevent.model.payload;

import com.ibm.atlas.event.base.SensoryData;
import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IBMSensorEventException;
import com.ibm.sensorevent.model.generic.IGenericGroup;
import com.ibm.sensorevent.model.generic.SensorEventException;

import java.util.Map;

/**
 * A LAS Sensor definition object derived from a group.
 * 
 * <sensor ID="555-666-777" type="Counter" units="kg" valueType="string" value="4"/>
 * 
 * 
 */
public class LASSensor extends Group implements IGenericGroup {

    /**
     * Serializable ID.
     */
    private static final long serialVersionUID = 1838695839821259487L;

    /** Copyright */
    static final String COPYRIGHT = "(C) COPYRIGHT Sample Vendor Corp., 2007. All Rights Reserved * Licensed Materials - Property of Sample Vendor US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp.";

    /**
     * Group Name Constants
     */
    
    public static final String SENSOR = "Sensor";


    
    /**
     * Constructor
     */
    protected LASSensor() throws SensorEventException{
        super(SENSOR);
    }

    /**
     * LASGroup Constructor
     * @param newname group name
     * @throws SensorEventException
     */
    protected LASSensor(String newname) throws SensorEventException {
        super(newname);
    }

    /**
     * Get instance of an empty sensor group
     * @return
     * @throws SensorEventException
     */
    public static IGenericGroup getInstance() throws SensorEventException {
        return new LASSensor();
    }

    /**
     * Convert a group to a sensor group.  Note, only the reference are
     * copied and not the content of the attributes and group.
     * @param group
     * @return
     * @throws SensorEventException
     */
    public static IGenericGroup getInstance(Group group) throws SensorEventException {
        String grpname = group.getName();
        // This prefix check is case-sensitive, so "Sensor" and "SensorX" are accepted but "sensor"
        // is not.
        if (grpname != null && grpname.startsWith(SENSOR) ) {
            LASSensor loc = new LASSensor();
            loc.setAttributes(group.getAttributes());
            loc.setGroups(group.getGroups());
            return loc;
        } else {
            throw new IBMSensorEventException("Group Name " + grpname + " is not compatible with " + SENSOR);
        }
    }

    
    /**
     * Get LAS Sensory Java Object from the Group
     * @param group Group
     * @return SensoryData 
     * @throws SensorEventException
     */
    public static SensoryData getSensory(Group group) throws SensorEventException {
        String grpname = group.getName();
        // This check is exact and ignores case, unlike the prefix check in getInstance(Group);
        // the numbered sensors of a telemetry group ("Sensor_2", ...) are taken as well.
        if (grpname != null && (grpname.equalsIgnoreCase(SENSOR) || grpname.startsWith(SENSOR + "_")) ) {
        	java.util.Map map = group.toMap();
            SensoryData event = new SensoryData();
            setSensory(map,event);
            return event;
        } else {
            throw new IBMSensorEventException("Group Name " + grpname + " is not compatible with " + SENSOR);
        }

    }
    
    private static void setSensory(java.util.Map map, SensoryData event) {
        // Each value must be a String; any other type throws ClassCastException. A missing key
        // gives null.
        event.setDeviceID((String)map.get("ID"));
        event.setDeviceType((String)map.get("type"));
        event.setUnits((String)map.get("units"));
        event.setValueType((String)map.get("valueType"));
        event.setValue((String)map.get("value"));

      
    }
    
    /** Set Sensory Data
     * @param sensoryData
     * @throws SensorEventException
     */
    public void setSensory(SensoryData sensoryData) throws SensorEventException {
        // Calling this again on the same group writes the same five attribute names again; what
        // happens to the earlier values depends on addStringAttribute.
        this.addStringAttribute("ID", sensoryData.getDeviceID());
        this.addStringAttribute("type", sensoryData.getDeviceType());
        this.addStringAttribute("units", sensoryData.getUnits());
        this.addStringAttribute("valueType", sensoryData.getValueType());
        this.addStringAttribute("value", sensoryData.getValue());
        // This prints each sensor value to standard output.
        System.out.println(sensoryData.getValue());
}

    public static IGenericGroup fromMap(java.util.Map map,String eventType) throws SensorEventException {
        // The cast needs getInstance(eventType) to return a LASSensor.
        LASSensor sensory = (LASSensor)LASSensor.getInstance(eventType);
        addString(map,sensory,"ID");
        addString(map,sensory,"type");
        addString(map,sensory,"units");
        addString(map,sensory,"valueType");
        addString(map,sensory,"value");
       return sensory;
    }
    
    /**
     * Copy a string entry of the map as attribute; entries that are not strings are skipped.
     */
    private static void addString(Map map, LASSensor location, String name) throws SensorEventException {
    	// Keys that are missing and values that are not strings are both skipped without error, so
    	// the resulting group can lack any of the five attributes.
    	try {
	        if ( map.containsKey(name) ) {
	            location.addStringAttribute(name,(String)map.get(name));
	        }
    	} catch (ClassCastException e) {

    	}
    }

}
