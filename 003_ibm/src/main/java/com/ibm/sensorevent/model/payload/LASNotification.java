package com.ibm.sensorevent.model.payload;

import com.ibm.atlas.event.base.LASNotificationEvent;
import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IBMSensorEventException;
import com.ibm.sensorevent.model.LasGroup;
import com.ibm.sensorevent.model.generic.IGenericGroup;
import com.ibm.sensorevent.model.generic.SensorEventException;

import java.util.Map;

/**
 * A LAS notification custom of a group.
 */
public class LASNotification extends LasGroup implements IGenericGroup {

    /**
     * Serializable ID.
     */
    private static final long serialVersionUID = 1838695839821259487L;

    /** Copyright */
    static final String COPYRIGHT = "(C) COPYRIGHT Sample Vendor Corp., 2007. All Rights Reserved * Licensed Materials - Property of Sample Vendor US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp.";

    /**
     * Group Name Constants
     */
    public static final String BUTTONS = "button";
    public static final String EVENTSOURCEID = "EventSourceID";

    public static final String NOTIFICATION = "notification";
    public static final String EVENTTYPE = "EVENTTYPE";
    
    /**
     * Constructor
     */
    protected LASNotification() throws SensorEventException{
        super(NOTIFICATION);
    }

    /**
     * LASGroup Constructor
     * @param newname group name
     * @throws SensorEventException
     */
    protected LASNotification(String newname) throws SensorEventException {
        super(newname);
    }

    /**
     * Get instance of an empty notification group
     * @return
     * @throws SensorEventException
     */
    public static IGenericGroup getInstance() throws SensorEventException {
        return new LASNotification();
    }
    
    

    /**
     * Convert a group to a notification group.  Note, only the reference are
     * copied and not the content of the attributes and group.
     * @param group
     * @return
     * @throws SensorEventException
     */
    public static IGenericGroup getInstance(Group group) throws SensorEventException {
        String grpname = group.getName();
        // This is a case-sensitive prefix check on "notification", while getNotification needs an
        // exact match that ignores case.
        if (grpname != null && grpname.startsWith(NOTIFICATION) ) {
            LASNotification notific = new LASNotification();
            // The collections are shared by reference with the source group, not copied.
            notific.setAttributes(group.getAttributes());
            notific.setGroups(group.getGroups());
            return notific;
        } else {
            throw new IBMSensorEventException("Group Name " + grpname + " is not compatible with " + NOTIFICATION);
        }
    }    

    
    /**
     * Get LAS Notification Java Object from the Group
     * @param group Group
     * @return LASNotificationEvent 
     * @throws SensorEventException
     */
    public static LASNotificationEvent getNotification(Group group) throws SensorEventException {
        String grpname = group.getName();
        if (grpname != null && grpname.equalsIgnoreCase(NOTIFICATION) ) {
            LASNotificationEvent event = new LASNotificationEvent();
            setNotification(group,event);
            return event;
        } else {
            throw new IBMSensorEventException("Group Name " + grpname + " is not compatible with " + NOTIFICATION);
        }

    }    
    /**
     * Set LAS Notification Event Object from the Group
     * @param group Group
     * @param event LASNotificationEvent
     * @throws SensorEventException
     */
    public static void setNotification(Group group, LASNotificationEvent event) throws SensorEventException {
        // The buttons array is read under the key "button"; this must stay in step with the key
        // written by both setNotification(event) and fromMap.
        event.setButtons(group.getBooleanAttributeArrayValue(BUTTONS));
        event.setEventSourceID(group.getStringAttributeValue(EVENTSOURCEID));   
    }

    /** Set Notification
     * @param event
     * @throws SensorEventException
     */
    public void setNotification(LASNotificationEvent event) throws SensorEventException {
        boolean[] buttons = event.getButtons();
        // A null buttons array leaves the attribute out instead of storing an empty one, so
        // reading it back may find no "button" attribute.
        if ( buttons != null ) {
            this.addBooleanArrayAttribute(BUTTONS, buttons);
        }
        this.addStringAttribute(EVENTSOURCEID, event.getEventSourceID());
    }

    public static IGenericGroup fromMap(Map map,String eventType) throws SensorEventException {
        // The cast needs getInstance(eventType) to produce a LASNotification, or a
        // ClassCastException is thrown.
        LASNotification location = (LASNotification)LASNotification.getInstance(eventType);
        // The map must hold a Boolean[] under "button"; a boolean[] or any other type throws
        // ClassCastException here.
        Boolean[] buttonValues = (Boolean[]) map.get(BUTTONS);
        if ( buttonValues != null ) {
            boolean[] buttons = new boolean[buttonValues.length];
        	for ( int i = 0; i < buttonValues.length; i++ ) {
        		// A null element in the array throws NullPointerException when it is unboxed.
        		buttons[i] = buttonValues[i].booleanValue();
        	}
            location.addBooleanArrayAttribute(BUTTONS,buttons);
        }
     
        LASNotification.addString(map,location,EVENTSOURCEID);
        return location;
    }

}
