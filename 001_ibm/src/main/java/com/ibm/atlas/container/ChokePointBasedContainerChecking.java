package com.ibm.atlas.container;

import com.ibm.atlas.adminobjects.ContainerDevice;
import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.dbaccess.DBContainerDevice;
import com.ibm.atlas.dbaccess.DBCurrentTag;
import com.ibm.atlas.dbaccess.DBTItem;
import com.ibm.atlas.engine.AtlasEngineException;
import com.ibm.atlas.event.base.ExtendedLocationInfo;
import com.ibm.atlas.event.base.LASEventList;
import com.ibm.atlas.event.base.LASLocationEvent;
import com.ibm.atlas.event.base.SensorEventList;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;
import com.ibm.se.mdl.sdo.SensorEvent;

import java.sql.Timestamp;
import java.util.List;

/**
 * Handles choke point events by linking or unlinking the tagged item and the containers configured
 * for the event source device. One instance keeps state between calls, so calls must not overlap.
 */
public class ChokePointBasedContainerChecking extends ContainerCheckingBaseEngine {
	static final String cpr = "Licensed Materials - Property of Example\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";
	//cache
	private TItem containerItem = null;	//cached container item 
	/**
	 * Set at the start of every LASLocationEvent call. The relationship updates read these fields
	 * rather than their own arguments; containerItem is taken from the container argument at the
	 * start of updateItemToContainerRelationship.
	 */
	private TItem containedItem = null;	//cached contained item
	
	public ChokePointBasedContainerChecking() throws AtlasEngineException {
		super();
	}
	
	public LASEventList processEvent(LASLocationEvent chokePointEvent) throws AtlasEngineException {
		//get ExtendedLocationInfo
		LASEventList eventList = null;
		List containerItems = null;
		ExtendedLocationInfo actions = chokePointEvent.getExtendedLocationInfo();
		// Looked up before the action check so every container in the loop works on the same item.
		// A tag with no item gives null, and the relationship update then does nothing for
		// associate or disassociate.
		this.containedItem = getItemFromTag(chokePointEvent.getTagID());
		
		//check associate (22) or disassociate (23) actions
		if(	actions.isActionSet(ExtendedLocationInfo.ACTION_ADD_TO_CONTAINER) ||
			actions.isActionSet(ExtendedLocationInfo.ACTION_REMOVE_FROM_CONTAINER) ) {
			//if yes: look up corresponding container items in the db by the event source id 	
			containerItems = getContainerFromDevice(chokePointEvent.getEventSourceID());
			
			//and execute requested actions
			ContainerDevice containerDevice = null; 
			eventList = new LASEventList();
			// An empty device list gives an empty, non-null list. A null list from the lookup
			// would throw here.
			for(int i=0, size=containerItems.size(); i<size; i++) {
				containerDevice = (ContainerDevice) containerItems.get(i);
				
				eventList.addAll(updateItemToContainerRelationship(actions, containerDevice, this.containedItem, chokePointEvent.getEventTime()));
			}			
		}
		else {
			// With no source id and no explicit action, the result stays null rather than an empty
			// list.
			if(chokePointEvent.getEventSourceID() != null) {
				//if no: look up device setting (assign or unassign) for the event source id		
				containerItems = getContainerFromDevice(chokePointEvent.getEventSourceID());
				
				//and execute action
				ContainerDevice containerDevice = null; 
				eventList = new LASEventList();
				for(int i=0, size=containerItems.size(); i<size; i++) {
					containerDevice = (ContainerDevice) containerItems.get(i);
					// reset first
					actions.resetAction(ExtendedLocationInfo.ACTION_ADD_TO_CONTAINER);
					// Any assignment type other than "Associate" counts as disassociate (23).
					actions.resetAction(ExtendedLocationInfo.ACTION_REMOVE_FROM_CONTAINER);
					// they seem to be used for the following routines, so set it here anyway
					// but - it has nothing to do with the actual event but with the container setting - which is implicitly "set"
					actions.setAction("Associate".equals(containerDevice.getDeviceAssignment().getType()) ? 
							ExtendedLocationInfo.ACTION_ADD_TO_CONTAINER :
							ExtendedLocationInfo.ACTION_REMOVE_FROM_CONTAINER);
					
					eventList.addAll(updateItemToContainerRelationship(actions, containerDevice, this.containedItem, chokePointEvent.getEventTime()));
				}
			
			}
		}
		
		return eventList;
	}
	
	/**
	 * Always returns null. Nothing is processed for sensor events on this path, and containerItems
	 * is unused.
	 */
	public SensorEventList  processEvent(SensorEvent chokePointEvent) throws AtlasEngineException {
		
		String method = "processEvent";
		if(RuntimeLogger.singleton().isTraceEnabled())
	    	RuntimeLogger.singleton().traceEntry(this, method );
		
		SensorEventList eventList = null;
		List containerItems = null;
		
		if(RuntimeLogger.singleton().isTraceEnabled())
	    	RuntimeLogger.singleton().traceExit(this, method );
		
		return eventList;
	}
	
	/**
	 * method to update item to container relationship
	 * @throws AtlasEngineException
	 */
	private LASEventList updateItemToContainerRelationship(ExtendedLocationInfo actions, TItem container, TItem content, long timeStamp) 
		throws AtlasEngineException {
		// Stays null when neither 22 nor 23 is set or a cached item is missing. Callers then pass
		// null to addAll.
		LASEventList eventList = null;
		this.containerItem = container;
		boolean adjustPosition = false;
		
		//check for adjust position (24)
		if(actions.isActionSet(ExtendedLocationInfo.ACTION_ADJUST_POSITION)) {
			//if yes: set flag for action
			adjustPosition = true;
		}
		
		//check associate or disassociate
		if(actions.isActionSet(ExtendedLocationInfo.ACTION_ADD_TO_CONTAINER)) {
			//if associate: use cached containerItem and containedItem which is already read at first
				if( (this.containerItem != null) && (this.containedItem != null) ) {
//					Add an item to a container
				eventList = addItemToContainer(this.containerItem, this.containedItem);
				}
		}
		else if(actions.isActionSet(ExtendedLocationInfo.ACTION_REMOVE_FROM_CONTAINER)) {
			//if disassociate: use containedItem which is already read at first
			if( (this.containerItem != null) && (this.containedItem != null) ) {
//				Remove an item from a container
				eventList = removeItemFromContainer(this.containerItem, this.containedItem);
			}
		}
		//if adjust position was requested:
		if(adjustPosition && content != null) {
			// Runs even when the association was skipped. A null container throws here.
			// The content's tag id is passed as the tagId parameter of adjustPosition, and the
			// container's as containerTagId.
			adjustPosition(content.getTagId(), container.getTagId(), timeStamp);
		}
		
		return eventList;
		
	}
	
	
	/**
	 * method to update item to container relationship for sensor events
	 * @throws AtlasEngineException
	 */
	private SensorEventList updateItemToContainerRelationshipSE(ExtendedLocationInfo actions, TItem container, TItem content, long timeStamp) 
		throws AtlasEngineException, SensorEventException {
		SensorEventList eventList = null;
		boolean adjustPosition = false;
		
		//check for adjust position (24)
		if(actions.isActionSet(ExtendedLocationInfo.ACTION_ADJUST_POSITION)) {
			//if yes: set flag for action
			adjustPosition = true;
		}
		
		//check associate or disassociate
		if(actions.isActionSet(ExtendedLocationInfo.ACTION_ADD_TO_CONTAINER)) {
			//if associate: use cached containerItem and containedItem which is already read at first
				if( (this.containerItem != null) && (this.containedItem != null) ) {
//					Add an item to a container
				eventList = addItemToContainerSE(this.containerItem, this.containedItem);
				}
		}
		else if(actions.isActionSet(ExtendedLocationInfo.ACTION_REMOVE_FROM_CONTAINER)) {
			//if disassociate: use containedItem which is already read at first
			if( (this.containerItem != null) && (this.containedItem != null) ) {
//				Remove an item from a container
				eventList = removeItemFromContainerSE(this.containerItem, this.containedItem);
			}
		}
		//if adjust position was requested:
		if(adjustPosition) {
			// Same argument order as in the location event version: content tag first, container
			// tag second.
			adjustPosition(content.getTagId(), container.getTagId(), timeStamp);
		}
		
		return eventList;
		
	}
	
	/**
	 * look up the container devices for a device id
	 * @throws AtlasEngineException
	 */
	private List getContainerFromDevice(String deviceId) throws AtlasEngineException {
		List containerDevices = null;
		try {
			DBContainerDevice dbContainerDevice = new DBContainerDevice();
			// The result list holds ContainerDevice entries; processEvent casts each one.
			containerDevices = dbContainerDevice.findByDeviceID(deviceId);
		} catch (AtlasDBException dbEx) {
			throw new AtlasEngineException("Error while accessing item details.", dbEx);
		}
		
		return containerDevices;		
	}
	/**
	 * look up the item for a tag id
	 * @throws AtlasEngineException
	 */
	private TItem getItemFromTag(String tagId) throws AtlasEngineException {
		TItem tItem = null;
		try {
			DBTItem dbTItem = new DBTItem();
			// Returns whatever the data access layer gives for an unknown tag. Callers treat null
			// as no item.
			tItem = dbTItem.findByTagId(tagId);
		} catch (AtlasDBException dbEx) {
			throw new AtlasEngineException("Error while accessing item details.", dbEx);
		}
		
		return tItem;		
	}

		
//	Add an item to a container
	private LASEventList addItemToContainer(TItem container, TItem content) 	
			throws AtlasEngineException {	
		LASEventList migrationEvent;
		try {				
			// The shared manager has to be initialized with the container before every add,
			// because it is reused across containers and calls.
			icrManager.initialize(container);
			migrationEvent=icrManager.addItem(content);
		}
		catch (AtlasDBException dbEx) {
			throw new AtlasEngineException("Error while updating item hierarchy.", dbEx);
		}
		return migrationEvent;		
	}
	
	private SensorEventList addItemToContainerSE(TItem container, TItem content) 	
	throws AtlasEngineException, SensorEventException {	
		SensorEventList migrationEvent;
		try {				
			// Initialization comes first for the same reason as in addItemToContainer.
			icrManager.initialize(container);
			migrationEvent=icrManager.addItemse(content);
		}
		catch (AtlasDBException dbEx) {
			throw new AtlasEngineException("Error while updating item hierarchy.", dbEx);
		}
		return migrationEvent;		
	}
	
	
	// remove an item from a container
	// returns the migration events
	private LASEventList
		removeItemFromContainer(TItem container, TItem content) 	
			throws AtlasEngineException {	
		LASEventList migrationEvent;
		try {				
			// Initialized per call, so removal acts on this container and not the one used last.
			icrManager.initialize(container);
			migrationEvent=icrManager.removeItem(content);
		}
		catch (AtlasDBException dbEx) {
			throw new AtlasEngineException("Error while updating item hierarchy.", dbEx);
		}
		return migrationEvent;		
	}
	
	private SensorEventList removeItemFromContainerSE(TItem container, TItem content) 	
	throws AtlasEngineException, SensorEventException {	
		SensorEventList migrationEvent;
	
	try {				
		icrManager.initialize(container);
		migrationEvent=icrManager.removeItemse(content);
	}
	catch (AtlasDBException dbEx) {
		throw new AtlasEngineException("Error while updating item hierarchy.", dbEx);
	}
	return migrationEvent;		
}

	// adjust position
	private void adjustPosition(String tagId, String containerTagId, long timeStamp) throws AtlasEngineException {
		try {
			DBCurrentTag dbCurrentTag = new DBCurrentTag();
			// The container's position is read as of the event time. Nothing changes if no record
			// exists for that time.
			CurrentTag oldContainerTag = dbCurrentTag.findByTagId(new Timestamp(timeStamp), containerTagId);
			if (oldContainerTag != null) {
				CurrentTag currentContainedTag = dbCurrentTag.findByTagId(tagId);
				if (currentContainedTag != null) {
					currentContainedTag.setX(oldContainerTag.getX());
					currentContainedTag.setY(oldContainerTag.getY());
					currentContainedTag.setZ(oldContainerTag.getZ());
					// take over the time of the container tag
					currentContainedTag.setTime(oldContainerTag.getTime());
					dbCurrentTag.updateLocation(currentContainedTag);
				}
			}
		}
		catch (AtlasDBException dbEx) {
			throw new AtlasEngineException("Error while updating item position.", dbEx);
		}
	}	

}
