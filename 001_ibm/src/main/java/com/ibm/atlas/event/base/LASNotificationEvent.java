/*
 * Represents a tag's button-state notification and converts it between sensor-event form, CBE XML,
 * a notification group, a hash map and a semicolon-separated simulator line. Every constructor
 * sets eventName first and then fills the fields. The ISensorEvent and XML constructors both end
 * in group2lasEvent, which reads the same attribute keys that setNotification writes, so a
 * notification built by lasEvent2SensorEvent can be read back. isValid checks the fields those
 * paths fill before an event is used.
 */
package com.ibm.atlas.event.base;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.las.event.model.IBMLASSensorEvent;
import com.ibm.se.las.event.model.payload.ActiveRTLSNotificationPayload;
import com.ibm.se.las.event.model.payload.LASNotification;
import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IBMSensorEventException;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.converter.XMLConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * This class represents a notification event carrying button states of a tag. 
 */
public class LASNotificationEvent extends LASBaseEvent {

	static final String cpr = 
	  "Licensed Materials - Property of IBM\r\n" +
	  "\r\n" +
	  "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n" +
	  "\r\n" +
	  "US Government Users Restricted Rights - Use, duplication or\r\n" +
	  "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
	  "IBM Corp.\r\n";
	
    /**
     * One flag per tag button, in the order of the group's "button" array attribute. It stays null
     * until set; getHashMap and toString then show no buttons, and lasEvent2SimulatorEvent shows
     * "0000".
     */
    private boolean buttons[] = null;
    
			
	
    /*
     * Default Public Constructor
     */ 
    public LASNotificationEvent() {
        eventName = "LASNotificationEvent";
    }
	
	/**
	 * Constructor using ISensorEvent.
	 */
    public LASNotificationEvent(ISensorEvent ise) throws SensorEventException {
        
        eventName = "LASNotificationEvent";
        
       // The event's payload is cast to ActiveRTLSNotificationPayload, so a sensor event with
       // another payload type fails with ClassCastException.
       sensorEvent2lasEvent ( ise);        
    }

    /**
     * 
     * @param cbeXML
     *  INPUT XML passed in
     */    
    public LASNotificationEvent(String cbeXML) throws SensorEventException {
        
    	eventName = "LASNotificationEvent";
    	     
        XMLConverter converter = XMLConverter.getInstance();
        // The XML is first parsed into a sensor event, which is then read the same way as in the
        // ISensorEvent constructor.
        ISensorEvent ise = converter.toIBMSensorEvent( cbeXML );        
        
        sensorEvent2lasEvent( ise );
    }


    /**
     * 
     * @param group
     *  INPUT group passed in
     */
    public LASNotificationEvent(Group group) throws SensorEventException {
        
        eventName = "LASNotificationEvent";

        
        String grpname = group.getName();
        // eventName must already be set for this check. The name is matched ignoring case, so a
        // group called "lasnotificationevent" is accepted, while a null or different name is
        // rejected.
        if( grpname==null || !grpname.equalsIgnoreCase(eventName) )
    	{
    		throw new IBMSensorEventException("Group Name " + grpname + 
    				" is not compatible with " + eventName );
    	}      
        
        // Unlike group2lasEvent, this path does not set the controller ID.
        setTagID( group.getStringAttributeValue("tagID"));
        setButtons(group.getBooleanAttributeArrayValue("button")); 
        setEventSourceID( group.getStringAttributeValue("EventSourceID"));
        setEventTime(group.getLongAttributeValue("eventTime"));
    }   

    /**
     * Get the value for Buttons
     * 
     * @return boolean[]
     */
    public boolean[] getButtons() {
        return buttons;
    } 

    /**
     * Set the value for Buttons
     * 
     * @param _buttons
     */
    public void setButtons(boolean[] _buttons) {
        // The array is kept as given, so later changes by the caller show through getButtons and
        // the conversions.
        buttons = _buttons;
    } 
    
	public HashMap<String, Object> getHashMap() {
		HashMap<String, Object> hm = super.getHashMap();
		hm.put("tagID", getTagID() );
 
		// Buttons are boxed into a list, and a null array becomes an empty list, so the "buttons"
		// entry is never null; for example {true, false} gives [true, false].
		ArrayList<Boolean> buttonList = new ArrayList<Boolean>();
		if (buttons!=null) {
			int size = buttons.length;
			for (int i=0; i<size; i++) {
				buttonList.add(buttons[i]);
			}
		}
		hm.put("buttons", buttonList);
		return hm;
	} 
    /**
     * Generate a string representing the instance.
     */
    public String toString() {
        StringBuffer buf;
        
        buf = new StringBuffer(super.toString());
        // After the base text this appends, for buttons {true, false}, "LASNotificationEvent:,
        // buttons={true, false}]"; a null array gives "{}".
        buf.append( eventName ); 
        buf.append(":");
        buf.append( ", buttons=" );
        buf.append( "{" );
        if (buttons!=null) {
            for (int i=0; i < buttons.length; i++) {
                buf.append( buttons[ i ] );
                if (i+1 < buttons.length)
                    buf.append( ", " );
            }        	
        }
        buf.append( "}" );
        buf.append("]");
        
        return buf.toString();
    }
    
    //==============================================
    // Convert Methods
    //==============================================
    public ISensorEvent lasEvent2SensorEvent()  throws SensorEventException
    {
        final String eventType = "rtls/report/notification";
        ISensorEvent ise = IBMLASSensorEvent.getActiveRTLSNotificationInstance( eventType );
        
        ise.getPayloadMetaData().addStringAttribute("payloadmetadata1","payloadmetadatavalue1");
        
        ActiveRTLSNotificationPayload payload = (ActiveRTLSNotificationPayload) ise.getPayload();
        // A fresh notification group is filled from this event's fields by setNotification. It is
        // attached to the payload's event group only after the header fields are set.
        LASNotification not= (LASNotification)LASNotification.getInstance();
        setNotification( not );
        
        setInSensorEventHeaderFields( eventType, ise );
        payload.getEventGroup().addGroup(not);
        
        return ise;
    }
    
    private void sensorEvent2lasEvent( ISensorEvent ise ) throws SensorEventException
    {
        ActiveRTLSNotificationPayload trpayload = (ActiveRTLSNotificationPayload)ise.getPayload();        
        // A null notification is passed on; group2lasEvent then returns false and leaves every
        // field as it was.
        Group grp = (Group)trpayload.getLASNotification(); 
        
        group2lasEvent( ise, grp );
    }
    
    public boolean group2lasEvent( ISensorEvent ise, Group grp ) throws SensorEventException
    {        
        // Returns true only when a group was given. Unlike the Group constructor, no group-name
        // check is made here.
        boolean isSet = false;
        if (grp != null) {
            isSet = true;
            LASNotification lasNotification = (LASNotification) grp;

            setButtons( lasNotification.getBooleanAttributeArrayValue("button") );
            // The header's source ID is the controller ID; the event source comes with the group.
            setEventSourceID( lasNotification.getStringAttributeValue( "EventSourceID" ) );
            setTagID( lasNotification.getStringAttributeValue( "tagID" ) );
            setEventTime(lasNotification.getLongAttributeValue( "eventTime" ));
            setControllerID( ise.getHeader().getSourceId() );
        }
        return isSet;
    }        
    
    public Map toAmitMap( ISensorEvent ise ) throws SensorEventException
    {
 
    	ActiveRTLSNotificationPayload trpayload = (ActiveRTLSNotificationPayload)ise.getPayload();        
        // The map is built from the given sensor event's payload and header only, not from this
        // instance's fields.
        Map map = trpayload.toAmitMap();
        super.setAmitMapFromHeaderFields( map, ise );
        return map;
    }
    
    public boolean isValid() throws SensorEventException {

		// Checks run in the order tag ID, event time, buttons, and the first failure throws, so
		// the method returns true whenever it returns. An event time of 0 and an empty button
		// array both count as unset.
		boolean valid = true;

		if (getTagID()==null) {
			valid = false;
			throw new com.ibm.se.cmn.utils.exception.SensorEventException("tagID is not filled");
		}

		if (getEventTime()==0) {
			valid = false;
			throw new com.ibm.se.cmn.utils.exception.SensorEventException("event time not set");
		}
	
		if ( (getButtons()==null || getButtons().length==0) ) {
			valid = false;
			throw new com.ibm.se.cmn.utils.exception.SensorEventException("buttons[] not set");
		}
	
		return valid;
	}
    
     /**
     * Adds the buttons, tag ID, event source ID and event time as attributes to the given group.
     */
    public void setNotification( Group group ) throws SensorEventException {
        boolean[] buttons = getButtons();
        // A null button array is left out, while the other three attributes are added even when
        // their values are null.
        if (buttons != null) {
            group.addBooleanArrayAttribute( "button", buttons );
        }
        group.addStringAttribute( "tagID", getTagID());
        group.addStringAttribute( "EventSourceID", getEventSourceID());
        group.addLongAttribute(  "eventTime", getEventTime() );
    }
    
    public String lasEvent2SimulatorEvent() throws SensorEventException{
        final StringBuffer buf = new StringBuffer();

        // Builds "N;<current millis>;<event time>;<tag ID>;<event source ID>;<bits>" with one
        // digit per button, so buttons {true, false, true} end the line with "101". The current
        // time differs on every call.
        buf.append("N");
        buf.append(";");
        buf.append(System.currentTimeMillis());
        
        buf.append(";");
        buf.append(getEventTime());
        buf.append(";");
        buf.append(getTagID());
        buf.append(";");
        buf.append(getEventSourceID());

        buf.append(";");
        
        final boolean [] buttons = getButtons();
        if (buttons != null) {
            int len = buttons.length;
            for (int i = 0; i < len; i++) {                
                buf.append(buttons[i] ? "1" : "0");
            }   
        } else {
            buf.append("0000");            
        }
        
        return buf.toString();

    }
    
 
    
}
