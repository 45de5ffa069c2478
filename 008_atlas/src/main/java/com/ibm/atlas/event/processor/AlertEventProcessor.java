/*
 * Sends alert events to the business rules, and also stores the tag location data of
 * infrastructure alerts. The constructor builds a LocationStorer from the hub and keeps the
 * SystemPropertiesManager instance. process then branches on the alert's runtime type. An
 * infrastructure alert is stored when it has both a tag and a battery value, and reaches the rules
 * only when the RTLSProviderAlertAction property contains EVENT. Any other alert always reaches
 * the rules as a one-element list.
 */
package com.ibm.atlas.event.processor;

import com.ibm.atlas.adminobjects.Hub;
import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.atlas.event.AtlasALOEInfrastructureAlertEvent;
import com.ibm.atlas.event.AtlasAlertEvent;
import com.ibm.atlas.event.AtlasEvent;
import com.ibm.atlas.event.AtlasEventList;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.logging.AtlasLogger;
import com.ibm.atlas.processor.LocationStorer;

public class AlertEventProcessor extends AbstractEventProcessor
{
	static final String cpr = "Licensed Materials - Property of Acme Works\r\n\r\n(C) Copyright Acme Works 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Works.\r\n";
	
	private static final AtlasLogger logger = AtlasLogger.getLogger(AlertEventProcessor.class);	
    
	private LocationStorer locationStorer = null;
	private SystemPropertiesManager spManager = null;
	
    public AlertEventProcessor(Hub controller, boolean containerSupportOn) throws AtlasException
    {
        super (controller, containerSupportOn);
        
        locationStorer = new LocationStorer(controller);
        spManager = SystemPropertiesManager.getInstance();
    }
    
    public void process(AtlasEvent event) throws AtlasException
	{
		logger.fine("Alert event received");	
		
		// The cast sits outside the try, so an event that is not an AtlasAlertEvent fails with
		// ClassCastException and is not wrapped in AtlasException.
		AtlasAlertEvent alertEvent = (AtlasAlertEvent)event;
		
		try
		{
			if(alertEvent instanceof AtlasALOEInfrastructureAlertEvent)
			{
				AtlasALOEInfrastructureAlertEvent aloeAlertEvent = (AtlasALOEInfrastructureAlertEvent)alertEvent;
				
				if(aloeAlertEvent.getTag() != null && aloeAlertEvent.getBattery() != null)
					locationStorer.store(aloeAlertEvent);
				
				// The property is read on every call and uppercased, so the match ignores case.
				// The default "None" becomes "NONE", which has no EVENT, so by default
				// infrastructure alerts skip the rules.
				String processAlert 
					= spManager.getSystemProperty("RTLSProviderAlertAction", "None").toUpperCase();
	
				// This is a substring test: "event" gives "EVENT" at index 0 and passes, and any
				// value that contains EVENT anywhere also passes.
				if(processAlert.indexOf("EVENT") >= 0)
				{
					AtlasEventList eventList = new AtlasEventList();
					eventList.addEvent(alertEvent);
			
					checkBusinessRules(eventList);
				}			
			}
			else
			{
				AtlasEventList eventList = new AtlasEventList();
				eventList.addEvent(alertEvent);
		
				checkBusinessRules(eventList);
			}
		}
		catch (Exception ex)
		{
			// Every failure, including an AtlasException from storing or from the rules, is
			// wrapped again with this prefix added to its message.
			throw new AtlasException(
				"Alert processing failed: "+ex.getMessage(), ex);
		}
	}
}
