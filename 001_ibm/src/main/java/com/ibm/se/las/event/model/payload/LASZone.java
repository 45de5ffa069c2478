package com.ibm.se.las.event.model.payload;

import com.ibm.se.las.event.model.LasGroup;
import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IBMSensorEventException;
import com.ibm.sensorevent.model.generic.IGenericGroup;
import com.ibm.sensorevent.model.generic.SensorEventException;

import java.util.Map;

/**
 * LASZone is the payload group of a LAS zone event.
 */

public class LASZone
    extends LasGroup implements IGenericGroup {

    private static final long serialVersionUID = 1838695839821259487L;

    static final String COPYRIGHT = "(C) COPYRIGHT Example Corp., 2007. All Rights Reserved * Licensed Materials - Property of Example Corp US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public static final String TAGID = "tagID";

    public static final String ZONEID = "zoneID";

    public static final String ITEMID = "itemID";

    public static final String CLASSES = "classes";

    public static final String CLASSNAMES = "classNames";

    public static final String GROUPS = "groups";

    public static final String GROUPNAMES = "groupNames";

    public static final String ATTRIBUTES = "attributes";

    public static final String ZONENAME = "zoneName";

    public static final String ZONETYPENAME = "zoneTypeName";

    public static final String ZONETYPEID = "zoneTypeID";

    public static final String RULEID = "ruleID";

    public static final String ZONE = "Zone";

    public static final String EVENTTYPE = "EVENTTYPE";

    public static final String ZONEENTRYTYPE = "LASZoneEntryEvent";

    public static final String ZONEEXITTYPE = "LASZoneExitEvent";

    /**
     * Adds the attribute as a child group, named with a running count.
     * 
     * @param attribute the attribute to be added
     */
    public void addLasAttribute(LASAttribute attribute) throws SensorEventException {
      // The name is assigned before addGroup, so the child is stored under its final name,
      // "ItemAttribute_" followed by the value addCount() returns.
      StringBuilder sb = new StringBuilder();
      sb.append("ItemAttribute_");
      sb.append(addCount());
      String name = sb.toString();
      attribute.setName(name);
      this.addGroup(attribute);
      
    }
    
    /**
     * Protected constructor hides this from outsiders.
     */
    protected LASZone() throws SensorEventException {
        // Both constructors seed an AGGCOUNT attribute of 0, so every zone starts with that
        // attribute present.
        super(ZONE);
        addIntAttribute("AGGCOUNT", 0);
    }
    
    protected LASZone(String newname) throws SensorEventException {
        super(newname);
        addIntAttribute("AGGCOUNT", 0);
    }

    /**
     * Creates an empty LASZone.
     * 
     * @return the LASZone created
     * @throws SensorEventException if any problems are encountered.
     */
    public static IGenericGroup getInstance() throws SensorEventException {
        return new LASZone();
    }

    public static IGenericGroup getInstance(Group group) throws SensorEventException {
        String grpname = group.getName();
        // The name check is a prefix test, so "Zone" and names such as "ZoneA" pass. A null name
        // is rejected before startsWith is called.
        if (grpname == null || !grpname.startsWith(ZONE))
            throw new IBMSensorEventException("Group Name " + grpname + " is not compatible with " + ZONE);
        // The copy is always named ZONE, whatever suffix the source name had. Only the attributes
        // and child groups of the source group are carried over.
        LASZone z = new LASZone();
        z.setAttributes(group.getAttributes());
        z.setGroups(group.getGroups());
        return z;
    }

    /**
     * Creates a LASZone of the given event type and fills it from the map.
     * 
     * @param map the elements to be added; must contain the Zone key
     * @param eventType the event type of the group
     * @return the LASZone created
     * @throws SensorEventException if any problems are encountered.
     */
	@SuppressWarnings("unchecked")
    public static IGenericGroup fromMap(Map map, String eventType) throws SensorEventException {

        // This cast sits outside the try block, so a ClassCastException raised here is not
        // converted into an IBMSensorEventException.
        LASZone z = (LASZone) getInstance(eventType);

        try {
            // The ZONE key must be present, although its value is never read here. The check runs
            // before any field is copied into the new zone.
            if (!map.containsKey(ZONE))
                throw new IBMSensorEventException("missing key " + ZONE + " in map");
            addInt(map, z, RULEID);
            addInt(map, z, ZONEID);
            addInt(map, z, ZONETYPEID);
            addInt(map, z, ITEMID);
            addIntArray(map, z, CLASSES);
            addIntArray(map, z, GROUPS);
            addStringArray(map, z, GROUPNAMES);
            addStringArray(map, z, CLASSNAMES);
            addString(map, z, TAGID);
            addString(map, z, ZONENAME);
            addString(map, z, ZONETYPENAME);
            addLong(map, z, "occurrenceTime");
            addString(map, z, "eventType");
        } catch (ClassCastException ex) {
            throw new IBMSensorEventException(ex);
        }
        return z;
    }
}
