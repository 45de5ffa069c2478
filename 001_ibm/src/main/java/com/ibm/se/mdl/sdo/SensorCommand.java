package com.ibm.se.mdl.sdo;

import static com.ibm.se.mdl.sdo.SDOConstants.WSE_XML_NAMESPACE;
import static com.ibm.se.mdl.sdo.SDOConstants.WSE_XML_NAMESPACE_PREFIX;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.websphere.sdox.SDOTypeMetaData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * This class represents a sdo SensorCommand element.
 *
 * There are public constructors for the SDO interface.
 * There is a public static creator for new instances for the SDO interface.
 */
@SDOTypeMetaData(name="SensorCommand", uri=WSE_XML_NAMESPACE)
public class SensorCommand extends SDOAbstractImpl {
	
	private static final long serialVersionUID = 1L;

	public static final String COPYRIGHT =
	    "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events "+
	    "(c) Copyright Example Vendor Inc. 2010  All rights reserved. "+
	    "US Government Users Restricted Rights - Use, duplication or " +
	    "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	/**
	 * The qualified name for the Sensor command element.
	 */
	protected static final String ROOT_ELEMENT_TYPE =
		WSE_XML_NAMESPACE_PREFIX + "_sensor_commandType";
	
	/** The one-to-many command element Command. */
	protected static final String ELEM_COMMAND = "command";

	/** The one-to-one string element event_id. */
	protected static final String ELEM_EVENT_ID = "event_id";

	/** The one-to-one dateTime element event_time. */
	protected static final String ELEM_EVENT_TIME = "event_time";

	/** The one-to-one string element event_type. */
	protected static final String ELEM_EVENT_TYPE = "event_type";

	/** The one-to-one string element source_id. */
	protected static final String ELEM_SOURCE_ID = "source_id";

	/** The one-to-one string element target_id. */
	protected static final String ELEM_TARGET_ID = "target_id";
	
	
	/**
	 * Constructor for run time SDO framework use.
	 *
	 * @param args SDO framework parameters.
	 */
	public SensorCommand(Object[] args){
		super(args);
	}

	/**
	 * Static creator for new SensorCommand element data objects.
	 *
	 * @return an SDO for a new SensorCommand object.
	 *
	 * @throws SensorEventException if an error occurs.
	 */
	public static SensorCommand create() throws SensorEventException{

		SDOHelper helper = SDOHelper.singleton();
		
		// The type is defined from the schema on the first create; later calls find it loaded and
		// skip this step.
		if(!helper.isTypeLoaded(ROOT_ELEMENT_TYPE)){
			helper.defineTypes(SDOHelper.singleton().getXSD(), WSE_XML_NAMESPACE, ROOT_ELEMENT_TYPE);
		}

		// The cast requires the data object created for ROOT_ELEMENT_TYPE to be a SensorCommand.
		// Unlike SensorEvent.create, no event id or event time is set here.
		return (SensorCommand)SDOHelper.singleton().createDataObject(ROOT_ELEMENT_TYPE);
	}	

	/**
	 * Append the given command to a sensor_command element.
	 * Note that this method increases the number of commands in the list.
	 *
	 * @param command to add to the sensor_command object.
	 *
	 * @throws SensorEventException if an error occurs.
	 */
	public void add(Command command) throws SensorEventException{
		
		// getCommandList returns a new list, so adding to it alone changes nothing. The list must
		// be written back with setCommandList.
		List<Command> commandList = this.getCommandList();
		
		commandList.add(command);
						
		this.setCommandList(commandList);
	}

	
	/**
	 * Get a copy of the list of Command elements for the sensor_command object.
	 *
	 * @return a list of Command elements for a sensor_command object.
	 *
	 * @throws SensorEventException if an error occurs.
	 */
	@SuppressWarnings("unchecked")
	public List<Command> getCommandList() throws SensorEventException{
		
	 	// A missing element gives an empty list, never null. The cast on each entry fails if an
	 	// entry is not a Command.
	 	List<?> objects = this.getList(ELEM_COMMAND);
    	List<Command> result = new ArrayList<Command>();
    	if(objects==null) {
    		return result;
    	}
    	
        for(Object object : objects){
        	result.add((Command) object);
        }
        
        return result;
	}
	
	/**
	 * Set the command field of a sensor_command element.
	 * Note that this method replaces the list of commands.
	 *
	 * @param commandList CommandList is a list of Command Objects.
	 *
	 * @throws SensorEventException if an error occurs.
	 */

	public void setCommandList(List<Command> commandList) throws SensorEventException{
		// Replaces the whole command element list with the given list.
		this.setList(ELEM_COMMAND, commandList);
	}	

	
	/**
	 * Get the event ID field of a sensor_command element.
	 *
	 * @return event id for a sensor_command object.
	 *
	 * @throws SensorEventException if an error occurs.
	 */
	public String getEventId() throws SensorEventException{

		return this.getStringElementValue(ELEM_EVENT_ID);
	}

	/**
	 * Set the event_id field of a sensor_command element.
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
	 * Get the event_time field of a sensor_command element.
	 *
	 * @return event time for a sensor_command object.
	 *
	 * @throws SensorEventException if an error occurs.
	 */	
	public Date getEventTime() throws SensorEventException{

		return this.getDateTimeElementValue(ELEM_EVENT_TIME);
	}
	
	
	/**
	 * Get the event time from a sensor_command object as a long.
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
	 * Get the event time from the sensor_command object as a String.
	 *
	 * @return The event time from the sensor_command object as a String.
	 * @throws SensorEventException if an error occurs.
	 */
	public String getEventTimeString() throws SensorEventException {
		// getEventTime may be null here; the result then depends on toDateTimeString.
		return SDOHelper.singleton().toDateTimeString(getEventTime());
	}
	
	
	/**
	 * Set the event time of a sensor_command element.
	 *
	 * @param eventTime
	 *        The event time to set as a Date.
	 *
	 * @throws SensorEventException if an error occurs.
	 */
	public void setEventTime(Date eventTime) throws SensorEventException{
		this.setDateTimeElementValue(ELEM_EVENT_TIME, eventTime);
	}

	/**
	 * Set the event time of a sensor_command element.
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
	 * Set the event time of a sensor_command element.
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
	 * Get the event_type field of a sensor_command element.
	 *
	 * @return event type for a sensor_command object.
	 *
	 * @throws SensorEventException if an error occurs.
	 */
	public String getEventType() throws SensorEventException{
		return this.getStringElementValue(ELEM_EVENT_TYPE);
	}

	/**
	 * Set the event type of a sensor_command element.
	 *
	 * @param eventType
	 *        The event type to set.
	 *
	 * @throws SensorEventException if an error occurs.
	 */
	public void setEventType(String eventType) throws SensorEventException{
		this.setStringElementValue(ELEM_EVENT_TYPE, eventType);
	}	
	
	/**
	 * Get the source_id field of a sensor_command element.
	 *
	 * @return source id for a sensor_command object.
	 *
	 * @throws SensorEventException if an error occurs.
	 */

	public String getSourceId() throws SensorEventException{
		return this.getStringElementValue(ELEM_SOURCE_ID);
	}
	
	/**
	 * Set the source id of a sensor_command element.
	 *
	 * @param sourceId
	 *        The source id to set.
	 *
	 * @throws SensorEventException if an error occurs.
	 */
	public void setSourceId(String sourceId) throws SensorEventException{
		this.setStringElementValue(ELEM_SOURCE_ID, sourceId);
	}	

	
	/**
	 * Get the target_id field of a sensor_command element.
	 *
	 * @return target id for a sensor_command object.
	 *
	 * @throws SensorEventException if an error occurs.
	 */
	public String getTargetId() throws SensorEventException{
		return this.getStringElementValue(ELEM_TARGET_ID);
	}

	/**
	 * Set the target id of a sensor_command element.
	 *
	 * @param targetId
	 *        The target id to set.
	 *
	 * @throws SensorEventException if an error occurs.
	 */

	public void setTargetId(String targetId) throws SensorEventException{
	
		this.setStringElementValue(ELEM_TARGET_ID, targetId);
	}
}
