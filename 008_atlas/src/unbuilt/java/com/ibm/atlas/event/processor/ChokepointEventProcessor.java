/*
 * Processes choke-point events. It can store the location and telemetry first, then gathers the
 * event and the zone and container events derived from it into one list for the rules engines.
 * Action 0 controls storing and action 20 controls the container check. The container engine
 * exists only when container support is on, and its use is guarded by the same flag.
 */
package com.ibm.atlas.event.processor;

import com.ibm.atlas.adminobjects.Hub;
import com.ibm.atlas.container.ContainerCheckingEngine;
import com.ibm.atlas.event.AtlasChokePointEvent;
import com.ibm.atlas.event.AtlasEvent;
import com.ibm.atlas.event.AtlasEventActions;
import com.ibm.atlas.event.AtlasEventList;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.location.ZoneCheckingEngine;
import com.ibm.atlas.logging.AtlasLogger;
import com.ibm.atlas.processor.LocationStorer;
import com.ibm.atlas.processor.SensoryDataStorer;

public class ChokepointEventProcessor extends AbstractEventProcessor
{
	static final String cpr = "Licensed Materials - Property of Acme Works\r\n\r\n(C) Copyright Acme Works 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Works.\r\n";
	
	private static final AtlasLogger logger = AtlasLogger.getLogger(ChokepointEventProcessor.class);	
    
	private LocationStorer locationStorer = null;
	private SensoryDataStorer sensoryDataStorer = null;
	private ZoneCheckingEngine zoneCheckEngine = null;
	private ContainerCheckingEngine containerCheckEngine = null;
	
    public ChokepointEventProcessor(Hub controller, boolean containerSupportOn) throws AtlasException
    {
        super(controller, containerSupportOn);
        
        locationStorer = new LocationStorer(controller);
        sensoryDataStorer = new SensoryDataStorer();
        zoneCheckEngine = new ZoneCheckingEngine();

        if(isContainerSupportOn)
        	containerCheckEngine = new ContainerCheckingEngine();
    }
    
    public void process(AtlasEvent event) throws AtlasException
	{
		logger.finer("Choke point event received");	
		
		// The dispatcher routes only AtlasChokePointEvent instances here.
		AtlasChokePointEvent cpEvent = (AtlasChokePointEvent)event;
		
		AtlasEventActions eventActions = cpEvent.getActions();
		
		if(eventActions.isActionSet(0))
		{
			// store may return a different event or null. A null result stops all further
			// processing. When action 0 is not set, the original event continues unchanged.
			cpEvent = locationStorer.store(cpEvent);

			if(cpEvent != null && cpEvent.getTelemetryEvent() != null)
				sensoryDataStorer.store(cpEvent.getTelemetryEvent());
		}		
		
		if(cpEvent != null)
		{
			AtlasEventList eventList = new AtlasEventList();

			// The event itself joins the list only when it carries telemetry or notification data;
			// zone and container results are added either way.
			if(cpEvent.getTelemetryEvent() != null || cpEvent.getNotificationEvent() != null)
				eventList.addEvent(cpEvent);
			
			eventList.addAll(zoneCheckEngine.processEvent(cpEvent));

			// action 20 enables the container check
			if(isContainerSupportOn && eventActions.isActionSet(20))
				eventList.addAll(containerCheckEngine.processEvent(cpEvent));
			
			// When the list is still empty, nothing is sent to the rules.
			if(eventList.size() > 0)
				checkBusinessRules(eventList);
		}
	}
}
