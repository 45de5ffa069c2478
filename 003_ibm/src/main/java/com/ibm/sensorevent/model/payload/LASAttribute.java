/*
 * Converts between a group holding the three string attributes "name", "value" and "type" and an
 * ItemAttribute object. Factory methods make an empty group, copy the attributes and child groups
 * of an existing Group once its name passes a prefix check, or fill a new group from a map.
 * getLasAttribute reads the three strings back into an ItemAttribute. LASCei stores each item
 * attribute as one of these groups under a numbered name, and rebuilds ItemAttribute lists from
 * them.
 */
package com.ibm.sensorevent.model.payload;

import com.ibm.atlas.event.base.ItemAttribute;
import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IBMSensorEventException;
import com.ibm.sensorevent.model.LasGroup;
import com.ibm.sensorevent.model.generic.IGenericGroup;
import com.ibm.sensorevent.model.generic.SensorEventException;

import java.util.Map;

/**
 * LAS attribute is a name-value pair together with a type.
 * 
 * When added to {@link LASCei}, attributes are named ITEMATTRIBUTE_<Integer>.
 * 
 * The count of ITEMATTRIBUTE_<Integer> groups is maintained by the {@link LASCei}
 * group. The attribute to keep track of the count is AGGCOUNT.
 */
public class LASAttribute extends LasGroup implements IGenericGroup {
    private static final long serialVersionUID = 1838695839821259487L;

    static final String COPYRIGHT
        = "(C) COPYRIGHT International Business Machines Corp., 2007. All Rights Reserved "
            + "* Licensed Materials - Property of IBM US Government Users Restricted Rights "
            + "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with "
            + "IBM Corp.";
    
    /**
     * Prefix that group names are checked against; LASCei adds "_" and a counter, so a name such
     * as "ItemAttribute_3" passes the startsWith checks below.
     */
    public static final String ITEMATTRIBUTE = "ItemAttribute";
    public static final String VALUE = "value";
    public static final String TYPE  = "type";
    public static final String NAME  = "name";
    
    protected LASAttribute() throws SensorEventException {
    }
    
    protected LASAttribute(String newname ) throws SensorEventException {
        super(newname);
    }
    
    public String getName() {
        return name;
    }

    /**
     * LASCei.addLasAttribute calls this to give the group its numbered name before adding it as a
     * child group.
     */
    public void setName(String name) {
        this.name = name;
    }
    
    public static IGenericGroup getInstance() throws SensorEventException {
        return new LASAttribute();
    }
    
    public static IGenericGroup getInstance(String name) throws SensorEventException {
        return new LASAttribute(name);
    }
    
    /**
     * The new group keeps the full name of the given group, e.g. "ItemAttribute_2", and takes over
     * its attributes and child groups; a null name or one with another prefix throws
     * IBMSensorEventException.
     */
    public static IGenericGroup getInstance(Group group) throws SensorEventException{
        String grpname = group.getName();
        if (grpname != null && grpname.startsWith(ITEMATTRIBUTE)) {
            LASAttribute attr = new LASAttribute(grpname);
            attr.setAttributes(group.getAttributes());
            attr.setGroups(group.getGroups());
            
            return attr;
        }
        else
            throw new IBMSensorEventException("Group Name "+ grpname +
                                              " is not compatible with " + ITEMATTRIBUTE);
    }

    /**
     * Unlike getInstance(Group), the new group is named by the prefix passed in, not by the
     * existing full name: a group "ItemAttribute_2" checked against "ItemAttribute" yields a group
     * named "ItemAttribute".
     */
    public static IGenericGroup getInstance(Group group, String grpname) throws SensorEventException{
        String existGroup = group.getName();
        if (existGroup != null && existGroup.startsWith(grpname)) {
            LASAttribute attr = new LASAttribute(grpname);
            attr.setAttributes(group.getAttributes());
            attr.setGroups(group.getGroups());
            
            return attr;
        }
        else
            throw new IBMSensorEventException("Group Name "+ existGroup +
                                              " is not compatible with " + grpname);
    }
    
    /**
     * Reads the three string attributes back after the same name check as getInstance(Group), so a
     * group not named with the ItemAttribute prefix is refused.
     */
    public static ItemAttribute getLasAttribute(Group group) throws SensorEventException {
        String grpname = group.getName();
        if (grpname != null && grpname.startsWith(ITEMATTRIBUTE)) {
            ItemAttribute attr = new ItemAttribute();
            attr.setName(group.getStringAttributeValue(NAME));
            attr.setValue(group.getStringAttributeValue(VALUE));
            attr.setType(group.getStringAttributeValue(TYPE));
            
            return attr;
        }
        else
            throw new IBMSensorEventException("Group Name "+ grpname +
                                              " is not compatible with " + ITEMATTRIBUTE);
    }
    
    /**
     * Same read as getLasAttribute but without any name check, so it accepts a group of any name.
     */
    public static ItemAttribute getLasAttributeUnchecked(Group group) throws SensorEventException {
        ItemAttribute attr = new ItemAttribute();
        attr.setName(group.getStringAttributeValue(NAME));
        attr.setValue(group.getStringAttributeValue(VALUE));
        attr.setType(group.getStringAttributeValue(TYPE));

        return attr;
    }

    private static void setLasAttribute(Map map, LASAttribute attribute) throws SensorEventException {
        addString(map, attribute, NAME);
        addString(map, attribute, VALUE);
        addString(map, attribute, TYPE);
    }

    /**
     * Writes the ItemAttribute's fields as string attributes under the keys name, type and value,
     * the keys getLasAttribute later reads.
     */
    public void setLasAttribute(ItemAttribute attribute) throws SensorEventException {
        addStringAttribute(NAME, attribute.getName());
        addStringAttribute(TYPE, attribute.getType());
        addStringAttribute(VALUE, attribute.getValue());
    }
    
    public static IGenericGroup fromMap(Map map, String eventType) 
        throws SensorEventException {
        
        // The cast holds because getInstance(String) always builds a LASAttribute; the group takes
        // the event type as its name.
        LASAttribute attribute = (LASAttribute) getInstance(eventType);
        
        // The keys passed here are the constant key names for name, type and value.
        addString(map, attribute, NAME);
        addString(map, attribute, TYPE);
        addString(map, attribute, VALUE);
        
        return attribute;
    }

    
}
