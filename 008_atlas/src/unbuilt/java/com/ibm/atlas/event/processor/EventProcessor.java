/*
 * Dispatches each event to one of four type-specific processors by its runtime class. The
 * constructors only record the hub and the container flag. initialize must run before process,
 * because it creates the four processors. Each of them reads the RulesEngine property and builds
 * its own engine references. The type checks run in a fixed order, so an event that matches
 * several types goes to the first match.
 */
package com.ibm.atlas.event.processor;

import com.ibm.atlas.adminobjects.Hub;
import com.ibm.atlas.event.AtlasALOEInfrastructureAlertEvent;
import com.ibm.atlas.event.AtlasAlertEvent;
import com.ibm.atlas.event.AtlasChokePointEvent;
import com.ibm.atlas.event.AtlasEvent;
import com.ibm.atlas.event.AtlasTagLocationEvent;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.logging.AtlasLogger;

public class EventProcessor implements IEventProcessor
{
	static final String cpr = "Licensed Materials - Property of Acme Works\r\n\r\n(C) Copyright Acme Works 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Works.\r\n";

    protected Hub 			controller 			= null;
    protected boolean 	isContainerSupportOn 	= false;
 
    private static final AtlasLogger logger = AtlasLogger.getLogger(EventProcessor.class);
	
	private LocationEventProcessor locationEventProcessor = null;
	private AlertEventProcessor alertEventProcessor = null;
	private ChokepointEventProcessor chokepointEventProcessor = null;
	private GeneralEventProcessor generalEventProcessor = null;
	
    public EventProcessor()
    {
        controller			 = null;
        isContainerSupportOn = false;
    }
    
    public EventProcessor(Hub controller, boolean containerSupportOn) throws AtlasException
    {
        this.controller 		= controller;
        this.isContainerSupportOn = containerSupportOn;
    }
    
    /**
     * Calling this again replaces all four processors with new instances.
     */
    public void initialize() throws AtlasException
    {
    	locationEventProcessor = 
    		new LocationEventProcessor(controller, isContainerSupportOn); 
    	alertEventProcessor = 
    		new AlertEventProcessor(controller, isContainerSupportOn);    	
    	chokepointEventProcessor =
    		new ChokepointEventProcessor(controller, isContainerSupportOn); 
    	generalEventProcessor = 
    		new GeneralEventProcessor(controller, isContainerSupportOn);
    }
	
	public void process(AtlasEvent event) throws AtlasException
	{
		if(event instanceof AtlasTagLocationEvent)
			locationEventProcessor.process((AtlasTagLocationEvent)event);
		else if(event instanceof AtlasChokePointEvent)
			chokepointEventProcessor.process((AtlasChokePointEvent)event);
		else if(event instanceof AtlasALOEInfrastructureAlertEvent)
			alertEventProcessor.process((AtlasAlertEvent)event);
		else if(event instanceof AtlasEvent)
			generalEventProcessor.process((AtlasEvent)event);		
		else
			logger.warn("Event of type '" + event.getClass().getName() + "' received; skipped");
	}
}
