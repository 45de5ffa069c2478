/*
 * Handles the events that the more specific processors do not claim, driven by the action flags on
 * each event. Action 0 stores the event, as telemetry through SensoryDataStorer or as notification
 * data through LocationStorer, chosen by its runtime type. Action 3 passes the single event to the
 * inherited rules check.
 */
package com.ibm.atlas.event.processor;

import com.ibm.atlas.adminobjects.Hub;
import com.ibm.atlas.event.AtlasEvent;
import com.ibm.atlas.event.AtlasEventActions;
import com.ibm.atlas.event.base.LASNotificationEvent;
import com.ibm.atlas.event.base.LASTelemetryEvent;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.logging.AtlasLogger;
import com.ibm.atlas.processor.LocationStorer;
import com.ibm.atlas.processor.SensoryDataStorer;

public class GeneralEventProcessor extends AbstractEventProcessor
{
	private static final AtlasLogger logger = AtlasLogger.getLogger(GeneralEventProcessor.class);	
    
	private LocationStorer locationStorer = null;
	private SensoryDataStorer sensoryDataStorer = null;
	
    public GeneralEventProcessor(Hub controller, boolean containerSupportOn) throws AtlasException
    {
        super(controller, containerSupportOn);
        
        locationStorer = new LocationStorer(controller);
        sensoryDataStorer = new SensoryDataStorer();
    }
    
    public void process(AtlasEvent event) throws AtlasException
	{		
		AtlasEventActions eventActions = event.getActions();

		// An event without an actions object is ignored: nothing is stored and no rules run.
		if(eventActions != null)
		{
			// action 0: store the event data
			if(eventActions.isActionSet(0))
			{
				// An event of neither type is not stored under action 0, but it can still reach
				// the rules under action 3.
				if((Object)event instanceof LASTelemetryEvent)
					sensoryDataStorer.store((LASTelemetryEvent)(Object)event);
				else if((Object)event instanceof LASNotificationEvent)
					locationStorer.store((LASNotificationEvent)(Object)event);
			}

			// Only the rules step is wrapped here; exceptions from the storing step propagate
			// unchanged.
			try
			{
				// action 3: run the business rules
				if(eventActions.isActionSet(3))
					checkBusinessRules(event);
			}
			catch(Exception ex)
			{
				throw new AtlasException("Tag location message processing failed.", ex);
			}
		}
	}
	
}
