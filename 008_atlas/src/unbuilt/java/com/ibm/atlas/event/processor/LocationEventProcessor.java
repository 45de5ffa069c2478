/*
 * Processes tag location events. When needed it transforms the coordinates into the hub's frame,
 * stores the location and telemetry, then sends the event with its zone and container results to
 * the rules engines. When container support is on and the tag is a container, the same event
 * object is reused for each contained item: its tag, class and coordinates are overwritten and
 * processSingleTag runs again. The transformer is built once, from the hub settings, and stays
 * null when those settings call for no change.
 */
package com.ibm.atlas.event.processor;

import com.ibm.atlas.adminobjects.Hub;
import com.ibm.atlas.adminobjects.TItem;
import com.ibm.atlas.container.ContainerCheckingEngine;
import com.ibm.atlas.dbaccess.DBTItem;
import com.ibm.atlas.event.AtlasEvent;
import com.ibm.atlas.event.AtlasEventActions;
import com.ibm.atlas.event.AtlasEventList;
import com.ibm.atlas.event.AtlasTagLocationEvent;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.location.ZoneCheckingEngine;
import com.ibm.atlas.logging.AtlasLogger;
import com.ibm.atlas.processor.LocationStorer;
import com.ibm.atlas.processor.SensoryDataStorer;
import com.ibm.atlas.util.transform.StringVector3D;
import com.ibm.atlas.util.transform.VectorTransformator;

import java.util.List;

public class LocationEventProcessor extends AbstractEventProcessor
{
	static final String cpr = "Licensed Materials - Property of Acme Works\r\n\r\n(C) Copyright Acme Works 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Works.\r\n";
	
	private static final AtlasLogger logger = AtlasLogger.getLogger(LocationEventProcessor.class);	
    
	private LocationStorer locationStorer = null;
	private SensoryDataStorer sensoryDataStorer = null;
	private VectorTransformator vectorTrans = null;
	private ZoneCheckingEngine zoneCheckEngine = null;
	/**
	 * Non-null only when container support is on; every use is guarded by isContainerSupportOn.
	 */
	private ContainerCheckingEngine containerCheckEngine = null;
	
    public LocationEventProcessor(Hub controller, boolean containerSupportOn) throws AtlasException
    {
        super(controller, containerSupportOn);
        
        locationStorer = new LocationStorer(controller);
        sensoryDataStorer = new SensoryDataStorer();
        
        // Without a transformer, coordinates are stored exactly as received.
        if(needCoordinateTransformation())
        {
            // Only the characters '1', 'y' and 'Y' turn on the X/Y swap; any other value leaves
            // the axes in place.
            boolean permuteXY = 
            	(controller.getXyPermutation() == '1') || 
    			(controller.getXyPermutation() == 'y') ||
    			(controller.getXyPermutation() == 'Y');
            
            // One scaling value is passed for all three axes, together with the rotation, the
            // per-axis offsets and the swap flag.
            vectorTrans = new VectorTransformator(
            	controller.getHorizRotation(), controller.getXOffset(), controller.getScaling(),
    			controller.getYOffset(), controller.getScaling(), controller.getZOffset(),
    			controller.getScaling(), permuteXY);
        }
        
        zoneCheckEngine = new ZoneCheckingEngine();

        if(isContainerSupportOn)
        	containerCheckEngine = new ContainerCheckingEngine();
    }
    
    public void process(AtlasEvent event) throws AtlasException
	{
    	AtlasTagLocationEvent tagLocationEvent = (AtlasTagLocationEvent)event;
    	// Saved before processSingleTag, because transformCoordinates overwrites the event's
    	// coordinates in place. The restore below hands the untransformed values to
    	// processContainedItems.
    	StringVector3D originalCoordinates = new StringVector3D(tagLocationEvent.getXCoordinate(), 
    			tagLocationEvent.getYCoordinate(), tagLocationEvent.getZCoordinate());
    	
    	processSingleTag(tagLocationEvent);

    	// This tests the object passed in, not the event that store returned inside
    	// processSingleTag.
    	if(isContainerSupportOn)
    	{
	        if(tagLocationEvent.isContainer() == true)
	        {
	        	restoreCoordinates(tagLocationEvent, originalCoordinates);
	        	processContainedItems(tagLocationEvent);
	        }
    	}    		
    }
    
    /**
     * store may return a different event or null, and a null result ends processing. Sensory data
     * is stored only when the stored event carries telemetry and action 0 is set.
     */
    public void processSingleTag(AtlasTagLocationEvent tagLocationEvent) throws AtlasException
	{
		if(vectorTrans != null)
			tagLocationEvent = transformCoordinates(tagLocationEvent);
		
		tagLocationEvent = locationStorer.store(tagLocationEvent);
		
		if(tagLocationEvent != null && tagLocationEvent.getTelemetryEvent() != null)
		{
			AtlasEventActions eventActions = tagLocationEvent.getActions();
	
			// action 0: store the sensory data
			if(eventActions.isActionSet(0))
				sensoryDataStorer.store(tagLocationEvent.getTelemetryEvent());
		}
		
		if(tagLocationEvent != null)
		{
			AtlasEventList eventList = new AtlasEventList();
			
			// The event joins the list when it is flagged for CEP or carries telemetry or
			// notification data. An empty list is ignored by checkBusinessRules.
			if(tagLocationEvent.isToCEP() == true || 
					tagLocationEvent.getTelemetryEvent() != null || 
					tagLocationEvent.getNotificationEvent() != null)
				eventList.addEvent(tagLocationEvent); 

			AtlasEventActions eventActions = tagLocationEvent.getActions();

			eventList.addAll(zoneCheckEngine.processEvent(tagLocationEvent));

			if(isContainerSupportOn)
			{
				if(tagLocationEvent.isContainer() == true)
					eventList.addAll(containerCheckEngine.processEvent(tagLocationEvent));
			}
			
			checkBusinessRules(eventList);
		}
	}
    
	private void restoreCoordinates(AtlasTagLocationEvent tagLocationEvent, StringVector3D coordinates)
	{
		tagLocationEvent.setXCoordinate(coordinates.getX());
		tagLocationEvent.setYCoordinate(coordinates.getY());
		tagLocationEvent.setZCoordinate(coordinates.getZ());
	}
	
	/**
	 * Mutates the given event and returns that same object. Running it twice on one event
	 * transforms the coordinates twice, which is why callers restore them first.
	 */
	private AtlasTagLocationEvent transformCoordinates(AtlasTagLocationEvent tagLocationEvent)
	{
		StringVector3D in = new StringVector3D(tagLocationEvent.getXCoordinate(), 
								tagLocationEvent.getYCoordinate(), tagLocationEvent.getZCoordinate());
		StringVector3D out = vectorTrans.transform(in);
		
		tagLocationEvent.setXCoordinate(out.getX());
		tagLocationEvent.setYCoordinate(out.getY());
		tagLocationEvent.setZCoordinate(out.getZ());
		
		return tagLocationEvent;
	}
	
	/**
	 * Returns false only when scaling is 1, rotation is 0, the X and Y offsets are 0 and no swap
	 * is set. For example, scaling 1, rotation 0, offsets 0 and permutation 'N' give false.
	 */
	private boolean needCoordinateTransformation()
	{
    	boolean permuteXY 
    		= controller.getXyPermutation() == '1' || 
    				controller.getXyPermutation() == 'y' || controller.getXyPermutation() == 'Y';
    	
    	if(	controller.getScaling() == 1 &&
    			controller.getHorizRotation() == 0 &&
    				controller.getXOffset() == 0 &&
    					controller.getYOffset() == 0 &&
    						!permuteXY)
    		return false;
    	
    	return true;
	}
	
	/**
	 * The contained items are found through DBTItem by the container's item id, and a null result
	 * does nothing. Items with no tag id, or whose tag id equals the value from
	 * containerEvent.getHub(), are skipped.
	 */
	private void processContainedItems(AtlasTagLocationEvent containerEvent) throws AtlasException
	{
		DBTItem dbTItem = new DBTItem();
		
		List containedItems = dbTItem.findByContainerId(containerEvent.getItemId());
		
		String parentTagId = containerEvent.getHub();
		TItem tItem = null;
		// Captured once before the loop. These are the untransformed coordinates that process
		// restored, and each pass starts from them.
		StringVector3D originalCoordinates = new StringVector3D(containerEvent.getXCoordinate(), 
				containerEvent.getYCoordinate(), containerEvent.getZCoordinate());
		
		if(containedItems != null)
		{
			for(int i = 0; i < containedItems.size(); i ++)
			{
				tItem = (TItem)containedItems.get(i);
				
            	if(tItem.getTagId() != null && !parentTagId.equals(tItem.getTagId()))
            	{
            		containerEvent.setTag(tItem.getTagId());
            		// Extended data and properties are cleared so that the container's values are
            		// not sent with an item. After the loop, the event keeps the last item's tag
            		// and class.
            		containerEvent.setExtendedData(null);
            		containerEvent.setExtendedProperties(null);

            		containerEvent.setTagClass(tItem.getClassId());
            		// Each item is marked as a container, so processSingleTag runs the container
            		// check for it too. The coordinates are reset to the untransformed values
            		// before each pass, so each pass transforms them once.
            		containerEvent.setContainer(true);

            		restoreCoordinates(containerEvent, originalCoordinates);
            		processSingleTag(containerEvent);            		
            	}
			}
		}
	}
}
