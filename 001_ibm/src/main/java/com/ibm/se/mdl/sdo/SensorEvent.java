package com.ibm.se.mdl.sdo;

import static com.ibm.se.mdl.sdo.SDOConstants.WSE_XML_NAMESPACE;
import static com.ibm.se.mdl.sdo.SDOConstants.WSE_XML_NAMESPACE_PREFIX;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.websphere.sdox.SDOTypeMetaData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * This class represents a sdo SensorEvent element.
 *
 * There are public constructors for the SDO interface.
 * There is a public static creator for new instances for the SDO interface.
 */
@SDOTypeMetaData(name="SensorEvent", uri=WSE_XML_NAMESPACE)
public class SensorEvent extends SDOAbstractImpl {
	
	private static final long serialVersionUID = 1L;

	public static final String COPYRIGHT =
	    "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events "+
	    "(c) Copyright Example Vendor Inc. 2010  All rights reserved. "+
	    "US Government Users Restricted Rights - Use, duplication or " +
	    "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	/**
	 * The qualified name for the Sensor Event element.
	 */
	protected static final String ROOT_ELEMENT_TYPE =
		WSE_XML_NAMESPACE_PREFIX + "_sensor_eventType";
	
	/** The one-to-one attachment element. */
	protected static final String ELEM_ATTACHMENT = "attachment";

	/** The one-to-one condition element. */
	protected static final String ELEM_CONDITION = "condition";

	/** The one-to-one string element event_id. */
	protected static final String ELEM_EVENT_ID = "event_id";

	/** The one-to-one dateTime element event_time. */
	protected static final String ELEM_EVENT_TIME = "event_time";

	/** The one-to-one string element event_type. */
	protected static final String ELEM_EVENT_TYPE = "event_type";

	/** The one-to-one location element. */
	protected static final String ELEM_LOCATION = "location";

	/** The one-to-one string element originating_event_id. */
	protected static final String ELEM_ORIGINATING_EVENT_ID = "originating_event_id";

	/** The one-to-one string element source_id. */
	protected static final String ELEM_SOURCE_ID = "source_id";

	/** The one-to-many subject element. */
	protected static final String ELEM_SUBJECT = "subject";

	/** The one-to-one string element target_id. */
	protected static final String ELEM_TARGET_ID = "target_id";

	/** The one-to-one user_data element. */
	protected static final String ELEM_USER_DATA = "user_data";
	
	
	/**
	 * Constructor for run time SDO framework use.
	 *
	 * @param args SDO framework parameters.
	 */
	public SensorEvent(Object[] args){
		super(args);
	}

	/**
	 * Static creator for new SensorEvent element data objects.
	 * The new event gets a fresh event id and the current time as event time.
	 *
	 * @return an SDO for a new SensorEvent object.
	 *
	 * @throws SensorEventException if an error occurs.
	 */

	public static SensorEvent create() throws SensorEventException{
		
		SDOHelper helper = SDOHelper.singleton();
		
		// The type is defined from the schema on the first create; later calls find it loaded and
		// skip this step.
		if(!helper.isTypeLoaded(ROOT_ELEMENT_TYPE)){
			helper.defineTypes(SDOHelper.singleton().getXSD(), WSE_XML_NAMESPACE, ROOT_ELEMENT_TYPE);
		}

		// The cast requires the data object created for ROOT_ELEMENT_TYPE to be a SensorEvent.
		SensorEvent sensorEvent = (SensorEvent)SDOHelper.singleton().createDataObject(ROOT_ELEMENT_TYPE);
		// Every new event gets a fresh id and the current time. Callers that need other values
		// must overwrite them after create.
		sensorEvent.setEventId(UUID.createUUID());
		sensorEvent.setEventTime(new Date());
		return sensorEvent;
	}	

	/**
	 * Get the one-to-one attachment.
	 *
	 * @return The attachment element, or null if does not exist.
	 *
	 * @throws SensorEventException if an error occurs.
	 */
	public Attachment getAttachment() throws SensorEventException{
		return (Attachment)this.getDataObject(ELEM_ATTACHMENT);
	}

	/**
	 * Get the one-to-one attachment.
	 *
	 * @param createIfNull
	 *        If true, create and return an attachment element if this element field is null.
	 *
	 * @return The attachment element or null if does not exist and parameter createIfNull is false.
	 *
	 * @throws SensorEventException if an error occurs.
	 */
	public Attachment getAttachment(boolean createIfNull) throws SensorEventException{
		// A new attachment is created and attached only when none exists and createIfNull is true.
		// Otherwise the existing value, possibly null, is returned.
		Attachment attachment = this.getAttachment();
		if(attachment == null && createIfNull){
			attachment = Attachment.create();
			this.setAttachment(attachment);
		}
		return attachment;
	}

	/**
	 * Set the one-to-one attachment.
	 *
	 * @param attachment
	 *        The attachment to set. If null it will delete the sdo.
	 *
	 * @throws SensorEventException if an error occurs.
	 */
	public void setAttachment(Attachment attachment) throws SensorEventException{
		// Null does not call setDataObject. It deletes the existing attachment, if any, and does
		// nothing when there is none.
		if(attachment == null){
			final Attachment existingAttachment = this.getAttachment();
			if(existingAttachment != null){
				existingAttachment.delete();
			}
		}else {
			this.setDataObject(ELEM_ATTACHMENT, attachment);
		}
	}

	/**
	 * Get the one-to-one condition.
	 *
	 * @return The condition element, or null if does not exist.
	 *
	 * @throws SensorEventException if an error occurs.
	 */

	public Condition getCondition() throws SensorEventException{
		return (Condition)this.getDataObject(ELEM_CONDITION);
	}

	/**
	 * Get the one-to-one condition.
	 *
	 * @param createIfNull
	 *        If true, create and return a condition element if this element field is null.
	 *
	 * @return The condition element or null if does not exist and parameter createIfNull is false.
	 *
	 * @throws SensorEventException if an error occurs.
	 */
	public Condition getCondition(boolean createIfNull) throws SensorEventException{
		// A new condition is created and attached only when none exists and createIfNull is true.
		Condition condition = this.getCondition();
		if(condition == null && createIfNull){
			condition = Condition.create();
			this.setCondition(condition);
		}
		return condition;
	}

	/**
	 * Set the one-to-one condition.
	 *
	 * @param condition
	 *        The condition to set. If null it will delete the sdo.
	 *
	 * @throws SensorEventException if an error occurs.
	 */
	public void setCondition(Condition condition) throws SensorEventException{
		// Null deletes the existing condition rather than storing null; with no existing condition
		// nothing happens.
		if(condition == null){
			final Condition existingCondition = this.getCondition();
			if(existingCondition != null){
				existingCondition.delete();
			}
		} else {
			this.setDataObject(ELEM_CONDITION, condition);
		}
	}

	/**
	 * Get the string value of a event_id element.
	 *
	 * @return The string value of the event_id.
	 *
	 * @throws SensorEventException if an error occurs.
	 */
	public String getEventId() throws SensorEventException{
		return this.getStringElementValue(ELEM_EVENT_ID);
	}

	/**
	 * Set the string value of a event_id element.
	 *
	 * @param eventId
	 *        The event id to set.
	 *
	 * @throws SensorEventException if an error occurs.
	 */
	public void setEventId(String eventId) throws SensorEventException{
		this.setStringElementValue(ELEM_EVENT_ID, eventId);
	}

	/**
	 * Get the event datetime of a sensor_event element.
	 *
	 * @return The event time as a Date.
	 *
	 * @throws SensorEventException if an error occurs.
	 */
	public Date getEventTime() throws SensorEventException{
		return this.getDateTimeElementValue(ELEM_EVENT_TIME);
	}

	/**
	 * Get the event time from a sensor_event object as a long.
	 *
	 * @return The event time in milliseconds, or 0 if not set.
	 * @throws SensorEventException if an error occurs.
	 */
	public long getEventTimeLong() throws SensorEventException{
		Date d = getEventTime();
		// An unset time returns 0, which cannot be told apart from a time set to the epoch.
		return d != null ? d.getTime() : 0L;
	}
	
	/**
	 * Get the event time from the sensor_event object as a String.
	 *
	 * @return The event time from the sensor_event object as a String.
	 * @throws SensorEventException if an error occurs.
	 */
	public String getEventTimeString() throws SensorEventException {
		// getEventTime may be null here; the result then depends on toDateTimeString.
		return SDOHelper.singleton().toDateTimeString(getEventTime());
	}


	/**
	 * Set the event time of a sensor_event element.
	 *
	 * @param eventTime
	 *        The event time to set.
	 *
	 * @throws SensorEventException if an error occurs.
	 */
	public void setEventTime(Date eventTime) throws SensorEventException{
		this.setDateTimeElementValue(ELEM_EVENT_TIME, eventTime);
	}

	/**
	 * Set the event time of a sensor_event element.
	 *
	 * @param eventTime
	 *        The event time to set as a long.
	 *
	 * @throws SensorEventException if an error occurs.
	 */
	public void setEventTime(long eventTime) throws SensorEventException{
		// The long is taken as milliseconds since the epoch, as used by java.util.Date.
		this.setDateTimeElementValue(ELEM_EVENT_TIME, new Date(eventTime));
	}

	/**
	 * Set the event time of a sensor_event element.
	 *
	 * @param eventTime
	 *        The event time to set as a String in the xsdDateTime format.
	 *
	 * @throws SensorEventException if an error occurs.
	 */
	@SuppressWarnings("deprecation")
	public void setEventTime(String eventTime) throws SensorEventException{
		// The string must be in the xsd dateTime format that parseDateTimeString accepts.
		this.setDateTimeElementValue(ELEM_EVENT_TIME, SDOHelper.singleton().parseDateTimeString(eventTime));
	}	
	
	/**
	 * Get the string value of a event_type element.
	 *
	 * @return The string value of the event_type.
	 *
	 * @throws SensorEventException if an error occurs.
	 */
	public String getEventType() throws SensorEventException{
		return this.getStringElementValue(ELEM_EVENT_TYPE);
	}

	/**
	 * Set the string value of a event_type element.
	 *
	 * @param eventType
	 *        The event_type to set.
	 *
	 * @throws SensorEventException if an error occurs.
	 */
	public void setEventType(String eventType) throws SensorEventException{
		this.setStringElementValue(ELEM_EVENT_TYPE, eventType);
	}

	/**
	 * Get the one-to-one location.
	 *
	 * @return The location element, or null if does not exist.
	 *
	 * @throws SensorEventException if an error occurs.
	 */

	public Location getLocation() throws SensorEventException{
		return (Location)this.getDataObject(ELEM_LOCATION);
	}

	/**
	 * Get the one-to-one location.
	 *
	 * @param createIfNull
	 *        If true, create and return a location element if this element field is null.
	 *
	 * @return The location element or null if does not exist and parameter createIfNull is false.
	 *
	 * @throws SensorEventException if an error occurs.
	 */
	public Location getLocation(boolean createIfNull) throws SensorEventException{
		// A new location is created and attached only when none exists and createIfNull is true.
		Location location = this.getLocation();
		if(location == null && createIfNull){
			location = Location.create();
			this.setLocation(location);
		}
		return location;
	}

	/**
	 * Set the one-to-one location.
	 *
	 * @param location
	 *        The location to set. If null it will delete the sdo.
	 *
	 * @throws SensorEventException if an error occurs.
	 */
	public void setLocation(Location location) throws SensorEventException{
		// Null deletes the existing location rather than storing null; with no existing location
		// nothing happens.
		if(location == null){
			final Location existingLocation = this.getLocation();
			if(existingLocation != null){
				existingLocation.delete();
			}
		}else {
			this.setDataObject(ELEM_LOCATION, location);
		}
	}

	/**
	 * Get the string value of a originating_event_id element.
	 *
	 * @return The string value of the originating_event_id.
	 *
	 * @throws SensorEventException if an error occurs.
	 */
	public String getOriginatingEventId() throws SensorEventException{
		return this.getStringElementValue(ELEM_ORIGINATING_EVENT_ID);
	}

	/**
	 * Set the string value of a originating_event_id element.
	 *
	 * @param originatingEventId
	 *        The originating_event_id to set.
	 *
	 * @throws SensorEventException if an error occurs.
	 */
	public void setOriginatingEventId(String originatingEventId) throws SensorEventException{
		this.setStringElementValue(ELEM_ORIGINATING_EVENT_ID, originatingEventId);
	}

	/**
	 * Get the string value of a source_id element.
	 *
	 * @return The string value of the source_id.
	 * @throws SensorEventException if an error occurs.
	 */
	public String getSourceId() throws SensorEventException{

		return this.getStringElementValue(ELEM_SOURCE_ID);
	}

	/**
	 * Set the string value of a source_id element.
	 *
	 * @param sourceId
	 *        The source id to set.
	 *
	 * @throws SensorEventException if an error occurs
	 */
	public void setSourceId(String sourceId) throws SensorEventException{
		this.setStringElementValue(ELEM_SOURCE_ID, sourceId);
	}

	/**
	 * Append the given subject to a sensor_event element.
	 * Note that this method increases the number of subjects in the sensor_event.
	 *
	 * @param subject the subject to add to the sensor_event object.
	 *
	 * @throws SensorEventException if an error occurs.
	 */
	public void add(Subject subject) throws SensorEventException{
	
		// getSubjectList returns a new list, so the added subject takes effect only through
		// setSubjectList below.
		List<Subject> subjectList = this.getSubjectList();
		
		subjectList.add(subject);
						
		this.setSubjectList(subjectList);
	}

	/**
	 * Get the ids of the subject elements for the sensor_event object.
	 * Subjects without an id are skipped.
	 *
	 * @return a list of subject ids for a sensor_event object.
	 *
	 * @throws SensorEventException if an error occurs.
	 */
	
	public List<String> getAllSubjectId() throws SensorEventException {
		// The result is never null. Subjects without an id are skipped, so its size can be smaller
		// than the subject count.
		List<String> ids = new ArrayList<String>();
		List<Subject> subjects = getSubjectList();
		
		for(Subject subject : subjects){
			String id = subject.getId();
			if(id != null) {
				ids.add(id);
			}
		}
		
		return ids;  
	}
	
	
	/**
	 * Get a copy of the list of subject elements for the sensor event object.
	 *
	 * @return a list of subject elements for a sensor event object.
	 *
	 * @throws SensorEventException if an error occurs.
	 */
	@SuppressWarnings("unchecked")
	public List<Subject> getSubjectList() throws SensorEventException{
		
	 	// A missing element gives an empty list, never null. The cast on each entry fails if an
	 	// entry is not a Subject.
	 	List<?> objects = this.getList(ELEM_SUBJECT);
    	List<Subject> result = new ArrayList<Subject>();
    	if(objects==null) {
    		return result;
    	}
    	
        for(Object object : objects){
        	result.add((Subject) object);
        }
        
        return result;
	}
	
	/**
	 * Set the subject elements for the sensor event object.
	 *
	 * @param subjectList a list of subject elements for a sensor event object.
	 *
	 */
	public void setSubjectList(List<Subject> subjectList) {
		// Replaces the whole subject element list with the given list.
		this.setList(ELEM_SUBJECT, subjectList);
	}	
	
	/**
	 * Get the target_id field of a string sensor_event element.
	 *
	 * @return target id the sensor event.
	 *
	 * @throws SensorEventException if an error occurs.
	 */
	public String getTargetId() throws SensorEventException{
	
		return this.getStringElementValue(ELEM_TARGET_ID);
	}

	/**
	 * Set the target id of a sensor_event element.
	 *
	 * @param targetId
	 *        The target id to set.
	 *
	 * @throws SensorEventException if an error occurs.
	 */
	public void setTargetId(String targetId) throws SensorEventException{
		this.setStringElementValue(ELEM_TARGET_ID, targetId);
	}
	
	/**
	 * Get the one-to-one user_data.
	 *
	 * @return The user_data element, or null if does not exist.
	 *
	 * @throws SensorEventException if an error occurs.
	 */

	public UserData getUserDataElement() throws SensorEventException{
		return (UserData)this.getDataObject(ELEM_USER_DATA);
	}

	/**
	 * Get the one-to-one user_data.
	 *
	 * @param createIfNull
	 *        If true, create and return a user_data element if this element field is null.
	 *
	 * @return The user_data element or null if does not exist and parameter createIfNull is false.
	 *
	 * @throws SensorEventException if an error occurs.
	 */


	public UserData getUserDataElement(boolean createIfNull) throws SensorEventException{
		// A new user_data element is created and attached only when none exists and createIfNull
		// is true.
		UserData userData = this.getUserDataElement();
		if(userData == null && createIfNull){
			userData = UserData.create();
			this.setUserDataElement(userData);
		}
		return userData;
	}

	/**
	 * Set the one-to-one user_data.
	 *
	 * @param userData
	 *        The user_data to set. If null it will delete the sdo.
	 *
	 * @throws SensorEventException if an error occurs.
	 */

	public void setUserDataElement(UserData userData) throws SensorEventException{
		// Null deletes the existing user_data element rather than storing null; with no existing
		// element nothing happens.
		if(userData == null){
			final UserData existingUserData = this.getUserDataElement();
			if(existingUserData != null){
				existingUserData.delete();
			}
		} else {
			this.setDataObject(ELEM_USER_DATA, userData);
		}
	}
}
