package com.ibm.se.mdl.sdo;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.websphere.sdox.SDOTypeMetaData;

import commonj.sdo.helper.XMLDocument;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Represents the "wse_sensor_eventsType" XML element.
 */
@SDOTypeMetaData(uri="http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70", name="SensorEvents")
public class SensorEvents extends SDOAbstractImpl {
    private static final long serialVersionUID = 1L;
    
    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM " +
        "5724-Y62 WebSphere Sensor Events " +
        "(c) Copyright IBM Corp. 2010  All rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with IBM Corp.";
    
    protected final static String ROOT_ELEMENT_TYPE = "wse_sensor_eventsType";
    protected final static String ATTR_VERSION = "version";
    protected final static String ELEM_EVENT_ID = "event_id";
    protected final static String ELEM_EVENT_TIME = "event_time";
    protected final static String ELEM_EVENT_TYPE = "event_type";
    protected final static String ELEM_ORIGINATING_EVENT_ID = "originating_event_id";
    protected final static String ELEM_PRIORITY = "priority";
    protected final static String ELEM_SENSOR_COMMAND = "sensor_command";
    protected final static String ELEM_SENSOR_EVENT = "sensor_event";
    protected final static String ELEM_SENSOR_XML = "sensor_xml";
    protected final static String ELEM_SOURCE_ID = "source_id";
    protected final static String ELEM_TARGET_ID = "target_id";
    protected final static String ELEM_USER_DATA = "user_data";
    
    /**
     * Creates the object with the given arguments.
     * 
     * @param args  The arguments passed to the superclass.
     */
    public SensorEvents(Object[] args) {
        super(args);
    }
    
    /**
     * Creates a new SensorEvents.
     * 
     * @throws  SensorEventException
     */
    public static SensorEvents create() throws SensorEventException {
        SDOHelper helper = SDOHelper.singleton();
        // The schema type is defined the first time only. Later calls reuse the loaded type and
        // skip reading the schema again.
        if (! helper.isTypeLoaded(ROOT_ELEMENT_TYPE)) {
            helper.defineTypes(SDOHelper.singleton().getXSD(),
                               "http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70",
                               ROOT_ELEMENT_TYPE);
        }
        // The cast relies on the type being bound to this class through the SDOTypeMetaData
        // annotation. Without that binding it fails with ClassCastException.
        SensorEvents sensorEvents = (SensorEvents)SDOHelper.singleton().
            createDataObject(ROOT_ELEMENT_TYPE);
        sensorEvents.setEventId(UUID.createUUID());
        sensorEvents.setEventTime(new java.util.Date());
        sensorEvents.setPriority(new Integer(SDOConstants.PRIORITY_DEFAULT));
        sensorEvents.setVersion("7.0");
        return sensorEvents;
    }
    
    /**
     * Creates a new SensorEvents from the given XML.
     * 
     * @param   xml  An XML String.
     * @throws  SensorEventException
     */
    public static SensorEvents create(String xml) throws SensorEventException {
        try {
            SDOHelper helper = SDOHelper.singleton();
            if (! helper.isTypeLoaded(ROOT_ELEMENT_TYPE)) {
                helper.defineTypes(SDOHelper.singleton().getXSD(),
                                   "http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70",
                                   ROOT_ELEMENT_TYPE);
            }
            XMLDocument doc = SDOHelper.singleton().parse(xml);
            SensorEvents sensorEvents = (SensorEvents)doc.getRootObject();
            // the result is unused; the element is only accessed once after parsing
            sensorEvents.getUserDataElement();
            return sensorEvents;
        }
        catch (Throwable t) {
            StackTraceElement[] ste = t.getStackTrace();
            SDOException exc = new SDOException(t);
            exc.setStackTrace(ste);
            throw(exc);
        }
    }
    
    /**
     * Creates a new SensorEvents that is filled with fake data.
     * 
     * @throws  SensorEventException
     */
    public static SensorEvents template() throws SensorEventException {
        SensorEvents sensorEvents = SensorEvents.create();
        sensorEvents.setEventType("event_type");
        sensorEvents.setOriginatingEventId("originating_event_id");
        
        SensorEvent sensorEvent = SensorEvent.create();
        sensorEvent.setEventType("event_type");
        sensorEvent.setOriginatingEventId("originating_event_id");
        sensorEvent.setSourceId("source_id");
        sensorEvent.setTargetId("target_id");
        // The child is added before its own subelements are set. This works because add stores the
        // object itself and not a snapshot, so later setters still show up in the document.
        sensorEvents.add(sensorEvent);
        
        Attachment attachment = Attachment.create();
        sensorEvent.setAttachment(attachment);
        
        Condition condition = Condition.create();
        condition.setBatteryStatus("battery_status");
        condition.setButtonsPressed("buttons_pressed");
        condition.setDormant(new Boolean(true));
        condition.setHumidity(new Float(0));
        condition.setMessageDescription("message_description");
        condition.setMessageId("message_id");
        condition.setSeverity(-1);
        condition.setStatus("status");
        condition.setTemperature(new Float(1));
        condition.setTemperatureUnits("temperature_units");
        condition.setVelocity(new Float(2));
        condition.setVelocityUnits("velocity_units");
        sensorEvent.setCondition(condition);
        
        Location location = Location.create();
        location.setAltitude(new Float(0));
        location.setCoordinateSystemId("coordinate_system_id");
        location.setDimensionality(new Integer(1));
        location.setDistance(new Float(2));
        location.setDistanceUnits("distance_units");
        location.setLatitude(new Float(3));
        location.setLocationClassification("location_classification");
        location.setLocationId("location_id");
        location.setLongitude(new Float(4));
        location.setPitch(new Float(5));
        location.setReliability(new Integer(6));
        location.setRoll(new Float(7));
        location.setX(new Float(8));
        location.setY(new Float(9));
        location.setYaw(new Float(10));
        location.setZ(new Float(11));
        location.setZone("zone");
        location.setZoneClassification("zone_classification");
        sensorEvent.setLocation(location);
        
        Subject subject = Subject.create();
        subject.setClassification("classification");
        subject.setComponentId("component_id");
        subject.setEpcIdUri("epc_id_uri");
        subject.setEpcRawUri("epc_raw_uri");
        subject.setEpcTagUri("epc_tag_uri");
        subject.setGroup("group");
        subject.setId("id");
        sensorEvent.add(subject);
        
        UserData userData = UserData.create();
        sensorEvent.setUserDataElement(userData);
        
        SensorCommand sensorCommand = SensorCommand.create();
        sensorCommand.setEventType("event_type");
        sensorCommand.setSourceId("source_id");
        sensorCommand.setTargetId("target_id");
        sensorEvents.add(sensorCommand);
        
        Command command = Command.create();
        command.setKey("key_1");
        command.setValue("value");
        Response response = Response.create();
        command.setResponse(response);
        sensorCommand.add(command);
        
        sensorEvents.setSourceId("source_id");
        sensorEvents.setTargetId("target_id");
        
        // This is a second UserData: the first was attached to the sensor_event, and this one goes
        // on the root.
        userData = UserData.create();
        userData.setApplicationId("application_id");
        userData.setEpcProcess("epc_process");
        sensorEvents.setUserDataElement(userData);
        
        return sensorEvents;
    }
    
    /**
     * Returns all of the <code>sensor_command</code> elements whose <code>event_type</code> elements
     * match the given event type.
     *
     * @param   eventType  The event type to look for.
     * @param   strict  If true, the event type of each sensor command must exactly match the given event type,
     *                  else, only the prefix need match the given event type.
     * @return  A list of <code>SensorCommand</code>
     * @throws  SensorEventException
     */
    public List<SensorCommand> getAllSensorCommandOfType(String eventType, boolean strict)
            throws SensorEventException {
        List<SensorCommand> list = new ArrayList<SensorCommand>();
        List<SensorCommand> sensorCommandList = getSensorCommandList();
        for (SensorCommand sensorCommand : sensorCommandList) {
            String scEventType = sensorCommand.getEventType();
            if (scEventType != null) {
                if (strict) {
                    if (scEventType.equals(eventType)) {
                        list.add(sensorCommand);
                    }
                }
                else {
                    if (scEventType.startsWith(eventType)) {
                        list.add(sensorCommand);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Returns all of the <code>sensor_event</code> elements whose <code>event_type</code> elements
     * match the given event type.
     *
     * @param   eventType  The event type to look for.
     * @param   strict  If true, the event type of each sensor event must exactly match the given event type,
     *                  else, only the prefix need match the given event type.
     * @return  A list of <code>SensorEvent</code>
     * @throws  SensorEventException
     */
    public List<SensorEvent> getAllSensorEventOfType(String eventType, boolean strict)
            throws SensorEventException {
        List<SensorEvent> list = new ArrayList<SensorEvent>();
        List<SensorEvent> sensorEventList = getSensorEventList();
        for (SensorEvent sensorEvent : sensorEventList) {
            String seEventType = sensorEvent.getEventType();
            if (seEventType != null) {
                if (strict) {
                    if (seEventType.equals(eventType)) {
                        list.add(sensorEvent);
                    }
                }
                else {
                    if (seEventType.startsWith(eventType)) {
                        list.add(sensorEvent);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Returns all of the <code>subject</code> elements of all <code>sensor_event</code> elements.
     *
     * @return  A list of <code>Subject</code>
     * @throws  SensorEventException
     */
    public List<Subject> getAllSensorEventSubject() throws SensorEventException {
        List<Subject> subjects = new ArrayList<Subject>();
        List<SensorEvent> sensorEventList = getSensorEventList();
        List<Subject> sensorEventSubjectList = null;
        for (SensorEvent sensorEvent : sensorEventList) {
            sensorEventSubjectList = sensorEvent.getSubjectList();
            for (Subject subject : sensorEventSubjectList) {
                subjects.add(subject);
            }
        }
        return subjects;
    }

    /**
     * Returns all of the <code>sensor_event</code>' <code>subject</code> <code>id</code> elements
     *
     * @return  A list of <code>SensorEvent</code>' <code>subject</code> <code>id</code>
     * @throws  SensorEventException
     */
    public List<String> getAllSensorEventSubjectId() throws SensorEventException {
        // Subjects without an id are left out, so the result can be shorter than
        // getAllSensorEventSubject(). Duplicate ids are kept.
        List<String> ids = new ArrayList<String>();
        List<Subject> subjects = getAllSensorEventSubject();
        String id;
        for (Subject subject : subjects) {
            id = subject.getId();
            if (id != null) {
                ids.add(id);
            }
        }
        return ids;
    }

    /**
     * Returns the value of the "event_id" subelement.
     * 
     * @return  The value of the "event_id" element.
     * @throws  SensorEventException
     */
    public String getEventId() throws SensorEventException {
        return getStringElementValue(ELEM_EVENT_ID);
    }
    
    /**
     * Sets the value of the "event_id" subelement.
     * 
     * @param   eventId  The value of the "event_id" element to set.
     * @throws  SensorEventException
     */
    public void setEventId(String eventId) throws SensorEventException {
        setStringElementValue(ELEM_EVENT_ID, eventId);
    }
    
    /**
     * Returns the value of the "event_time" subelement.
     * 
     * @return  The value of the "event_time" element.
     * @throws  SensorEventException
     */
    public Date getEventTime() throws SensorEventException {
        return getDateTimeElementValue(ELEM_EVENT_TIME);
    }
    
    /**
     * Returns the value of the "event_time" subelement as a long, or 0 if it is not set.
     * 
     * @return  The value of the "event_time" element.
     * @throws  SensorEventException
     */
    public long getEventTimeLong() throws SensorEventException {
        // Returns 0 when event_time is unset, which is the same value an event_time of exactly
        // 1970-01-01T00:00:00Z would give.
        Date d = getEventTime();
        return d != null ? d.getTime() : 0L;
    }
    
    /**
     * Returns the value of the "event_time" subelement as a String.
     * 
     * @return  The value of the "event_time" element.
     * @throws  SensorEventException
     */
    public String getEventTimeString() throws SensorEventException {
        return SDOHelper.singleton().toDateTimeString(getEventTime());
    }
    
    /**
     * Sets the value of the "event_time" subelement.
     * 
     * @param   eventTime  The value of the "event_time" element to set.
     * @throws  SensorEventException
     */
    public void setEventTime(Date eventTime) throws SensorEventException {
        setDateTimeElementValue(ELEM_EVENT_TIME, eventTime);
    }
    
    /**
     * Sets the value of the "event_time" subelement as a long.
     * 
     * @param   millis  The value of the "event_time" element to set, in milliseconds.
     * @throws  SensorEventException
     */
    public void setEventTime(long millis) throws SensorEventException {
        setDateTimeElementValue(ELEM_EVENT_TIME, new Date(millis));
    }
    
    /**
     * Sets the value of the "event_time" subelement as a String.
     * 
     * @param   string  The value of the "event_time" element to set.
     * @throws  SensorEventException
     */
    public void setEventTime(String string) throws SensorEventException {
        setDateTimeElementValue(ELEM_EVENT_TIME,
                                SDOHelper.singleton().parseDateTimeString(string));
    }
    
    /**
     * Returns the value of the "event_type" element.
     * 
     * @return  The value of the "event_type" element.
     * @throws  SensorEventException
     */
    public String getEventType() throws SensorEventException {
        return getStringElementValue(ELEM_EVENT_TYPE);
    }
    
    /**
     * Sets the value of the "event_type" element.
     * 
     * @param   eventType  The value of the "event_type" element to set.
     * @throws  SensorEventException
     */
    public void setEventType(String eventType) throws SensorEventException {
        setStringElementValue(ELEM_EVENT_TYPE, eventType);
    }
    
    /**
     * Returns the value of the "originating_event_id" element.
     * 
     * @return  The value of the "originating_event_id" element.
     * @throws  SensorEventException
     */
    public String getOriginatingEventId() throws SensorEventException {
        return getStringElementValue(ELEM_ORIGINATING_EVENT_ID);
    }
    
    /**
     * Sets the value of the "originating_event_id" element.
     * 
     * @param   originatingEventId  The value of the "originating_event_id" element to set.
     * @throws  SensorEventException
     */
    public void setOriginatingEventId(String originatingEventId) throws SensorEventException {
        setStringElementValue(ELEM_ORIGINATING_EVENT_ID, originatingEventId);
    }
    
    /**
     * Returns the value of the "priority" subelement.
     * 
     * @return  The value of the "priority" element.
     * @throws  SensorEventException
     */
    public Integer getPriority() throws SensorEventException {
        return getIntegerElementValue(ELEM_PRIORITY);
    }
    
    /**
     * Sets the value of the "priority" subelement.
     * 
     * @param   priority  The value of the "priority" element to set.
     * @throws  SensorEventException
     */
    public void setPriority(Integer priority) throws SensorEventException {
        setIntegerElementValue(ELEM_PRIORITY, priority);
    }
    
    /**
     * Adds the given <code>SensorCommand</code> to the list of <code>sensor_command</code>
     * subelements.
     *
     * @param   sensorCommand  The <code>SensorCommand</code> to add to the list.
     * @throws  SensorEventException
     */
    public void add(SensorCommand sensorCommand) throws SensorEventException {
        List<SensorCommand> sensorCommandList = getSensorCommandList();
        sensorCommandList.add(sensorCommand);
        setSensorCommandList(sensorCommandList);
    }

    /**
     * Returns the list of the <code>sensor_command</code> subelements.
     * <p>
     * Note, this operation will return an empty list if the element can not be found
     * or has not been set.  Therefore, you should only use it for groups, not single elements.
     *
     * @return  All subelements of the given name.
     * @throws  SensorEventException
     */
    @SuppressWarnings("unchecked")
    public List<SensorCommand> getSensorCommandList() throws SensorEventException {
        List<?> objects = getList(ELEM_SENSOR_COMMAND);
        // The result is always a new ArrayList. Changing it does not change this object until it
        // is passed to setSensorCommandList.
        List<SensorCommand> result = new ArrayList<SensorCommand>();
        if (objects == null) {
            return result;
        }
        for (Object object : objects) {
            result.add((SensorCommand)object);
        }
        return result;
    }
    
    /**
     * Sets the list of <code>sensor_command</code> subelements.
     * 
     * @param   sensorCommandList  The <code>SensorCommand</code> list to set.
     * @throws  SensorEventException
     */
    @SuppressWarnings("unchecked")
    public void setSensorCommandList(List<SensorCommand> sensorCommandList) throws SensorEventException {
        setList(ELEM_SENSOR_COMMAND, (List)sensorCommandList);
    }
    
    /**
     * Adds the given <code>SensorEvent</code> to the list of <code>sensor_event</code>
     * subelements.
     *
     * @param   sensorEvent  The <code>SensorEvent</code> to add to the list.
     * @throws  SensorEventException
     */
    public void add(SensorEvent sensorEvent) throws SensorEventException {
        List<SensorEvent> sensorEventList = getSensorEventList();
        sensorEventList.add(sensorEvent);
        setSensorEventList(sensorEventList);
    }

    /**
     * Returns the list of "sensor_event" subelements.
     * <p>
     * Note, this operation will return an empty list if the element can not be found
     * or has not been set.  Therefore, you should only use it for groups, not single elements.
     *
     * @return  All subelements of the given name.
     * @throws  SensorEventException
     */
    @SuppressWarnings("unchecked")
    public List<SensorEvent> getSensorEventList() throws SensorEventException {
        List<?> objects = getList(ELEM_SENSOR_EVENT);
        // The result is always a new ArrayList, detached from the underlying data object.
        List<SensorEvent> result = new ArrayList<SensorEvent>();
        if (objects == null) {
            return result;
        }
        for (Object object : objects) {
            result.add((SensorEvent)object);
        }
        return result;
    }
    
    /**
     * Sets the list of "sensor_event" subelements.
     * 
     * @param   sensorEventList  The <code>List<SensorEvent></code> to set.
     * @throws  SensorEventException
     */
    @SuppressWarnings("unchecked")
    public void setSensorEventList(List<SensorEvent> sensorEventList) throws SensorEventException {
        setList(ELEM_SENSOR_EVENT, (List)sensorEventList);
    }
    
    /**
     * Returns the value of the "sensor_xml" subelement.
     * 
     * @return  The value of the "sensor_xml" element.
     * @throws  SensorEventException
     */
    public String getSensorXml() throws SensorEventException {
        return getStringElementValue(ELEM_SENSOR_XML);
    }
    
    /**
     * Sets the value of the "sensor_xml" subelement.
     * 
     * @param   sensorXml  The value of the "sensor_xml" element to set.
     * @throws  SensorEventException
     */
    public void setSensorXml(String sensorXml) throws SensorEventException {
        setStringElementValue(ELEM_SENSOR_XML, sensorXml);
    }
    
    /**
     * Returns the value of the "source_id" subelement.
     * 
     * @return  The value of the "source_id" element.
     * @throws  SensorEventException
     */
    public String getSourceId() throws SensorEventException {
        return getStringElementValue(ELEM_SOURCE_ID);
    }
    
    /**
     * Sets the value of the "source_id" subelement.
     * 
     * @param   sourceId  The value of the "source_id" element to set.
     * @throws  SensorEventException
     */
    public void setSourceId(String sourceId) throws SensorEventException {
        setStringElementValue(ELEM_SOURCE_ID, sourceId);
    }
    
    /**
     * Returns the value of the "target_id" subelement.
     * 
     * @return  The value of the "target_id" element.
     * @throws  SensorEventException
     */
    public String getTargetId() throws SensorEventException {
        return getStringElementValue(ELEM_TARGET_ID);
    }
    
    /**
     * Sets the value of the "target_id" subelement.
     * 
     * @param   targetId  The value of the "target_id" element to set.
     * @throws  SensorEventException
     */
    public void setTargetId(String targetId) throws SensorEventException {
        setStringElementValue(ELEM_TARGET_ID, targetId);
    }
    
    /**
     * Returns the value of the "version" attribute.
     * 
     * @return  The value of the "version" attribute.
     * @throws  SensorEventException
     */
    public String getVersion() throws SensorEventException {
        return getAttributeValue(ATTR_VERSION);
    }
    
    /**
     * Sets the value of the "version" attribute.
     * 
     * @param   version  The value of the "version" attribute to set.
     * @throws  SensorEventException
     */
    public void setVersion(String version) throws SensorEventException {
        setAttributeValue(ATTR_VERSION, version);
    }
    
    /**
     * Returns the XML representation of this element.
     * 
     * @return  The value of this element as XML.
     * @throws  SensorEventException
     */
    public String toXML() throws SensorEventException {
        return SDOHelper.singleton().toXML(this,
                                           "http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70",
                                           "http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70 WSE_7_0.xsd",
                                           "sensor_events");
    }
    
    /**
     * Returns the data object <code>user_data</code> subelement.
     * 
     * @return  The <code>UserData</code> subelement.
     * @throws  SensorEventException
     */
    public UserData getUserDataElement() throws SensorEventException {
        return (UserData)getDataObject(ELEM_USER_DATA);
    }
    
    /**
     * Returns the data object <code>user_data</code> subelement, creating and setting
     * a new one if it is missing and <code>createIfNull</code> is true.
     * 
     * @param   createIfNull  Whether to create the subelement if it is missing.
     * @return  The <code>UserData</code> subelement.
     * @throws  SensorEventException
     */
    public UserData getUserDataElement(boolean createIfNull) throws SensorEventException {
        // When createIfNull is true, the new UserData is attached before it is returned, so values
        // set on it appear in this document.
        UserData userData = getUserDataElement();
        if (userData == null && createIfNull) {
            userData = UserData.create();
            setUserDataElement(userData);
        }
        return userData;
    }
    
    /**
     * Sets the data object <code>user_data</code> subelement, or deletes the existing
     * one if <code>userData</code> is null.
     * 
     * @param   userData  The <code>UserData</code> subelement to set.
     * @throws  SensorEventException
     */
    public void setUserDataElement(UserData userData) throws SensorEventException {
        // Passing null removes the existing user_data element, and does nothing if there is none.
        // A non-null value replaces the current element.
        if (userData == null) {
          UserData existingUserData = getUserDataElement();
          if (existingUserData != null) {
            existingUserData.delete();
          }
        } else {
          setDataObject(ELEM_USER_DATA, userData);
        }
    }
}
