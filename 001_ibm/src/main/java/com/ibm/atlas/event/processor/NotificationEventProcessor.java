/*
 * Handles notification events by storing them through LocationStorer. In the legacy model, a
 * stored event can become a CEI event carrying the button states, depending on the
 * "NotificationEventAction" system property. In the SensorEvent model, the stored event is
 * returned with its event type rewritten.
 */
package com.ibm.atlas.event.processor;

import com.ibm.atlas.adminobjects.Hub;
import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.atlas.event.base.LASBaseEvent;
import com.ibm.atlas.event.base.LASCeiEvent;
import com.ibm.atlas.event.base.LASEventList;
import com.ibm.atlas.event.base.LASNotificationEvent;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.processor.LocationStorer;
import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;
import com.ibm.se.mdl.sdo.SensorEvent;
import com.ibm.se.rtls.pref.utils.PrefDataUpdate;

import java.util.HashMap;

public class NotificationEventProcessor extends AbstractEventProcessor {
	
	private LocationStorer locationStorer = null;
	private SystemPropertiesManager spManager = null;
	private long start;
	private long end;

	public NotificationEventProcessor(Hub controller) throws AtlasException {
		super(controller);
		locationStorer = new LocationStorer(controller);
		spManager = SystemPropertiesManager.getInstance();
	}

	public LASEventList process(LASBaseEvent event) throws AtlasException {
		String method="process";
		if(RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
			RuntimeLogger.singleton().trace(this,method,"Event :" + event);
		}

		LASEventList eventList = null;
		LASNotificationEvent notificationEvent = locationStorer.store((LASNotificationEvent)event);
		// The property is read on every call, defaulting to "None"; trimming and the
		// case-insensitive compare let " cei " match.
		String processAlert = spManager.getSystemProperty("NotificationEventAction","None").toUpperCase().trim();
		if(RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().trace(this,method,"processAlert :" + processAlert);
		}
		// The method returns null when storing yields nothing or the action is not CEI.
		if(notificationEvent != null && "CEI".equalsIgnoreCase(processAlert))
		{
			StringBuffer sb = new StringBuffer();
			// Each button state becomes one character, for example {true, false, true} gives
			// "101".
			for(int i=0;i<notificationEvent.getButtons().length;i++)
			{
				if(notificationEvent.getButtons()[i])
					sb.append("1");
				else
					sb.append("0");
			}
			LASCeiEvent lce = new LASCeiEvent();
			lce.setTagID(event.getTagID());
			lce.setControllerID(event.getControllerID());
			HashMap properties = new HashMap();
			properties.put("buttons",sb.toString());
			properties.put("AlertType","LASNotification");
			properties.put("tagID", event.getTagID());
			lce.setCeiHash(properties);
			lce.setEventSourceID("LAS");
			eventList = new LASEventList();
			eventList.addEvent(lce);			
			return eventList;
		}
		return eventList;
	}

	/**
	 * Any exception from storing is printed and swallowed, and null is then returned, the same as
	 * when nothing was stored.
	 */
	public SensorEvent process(SensorEvent event) throws AtlasException, SensorEventException {
		String method="process(SensorEvent event)";
		if(RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}

		String tagID = event.getSubjectList().get(0).getId();
		String originatingEventId = event.getOriginatingEventId();
		SensorEvent notificationEvent = null;
		try {
			start = System.currentTimeMillis();
			notificationEvent = locationStorer.store(event);
			end = System.currentTimeMillis()-start;
			if(PrefDataUpdate.singleton().getPrefUpdateDetailValue()) 
			{
				PrefDataUpdate.singleton().updateData(7,1,tagID, originatingEventId, end, "NotificationEventProcessor - locationStorer (Persistence)");
			}
			if(notificationEvent != null){
				// Stored notifications are retagged with this event type before they are returned.
				notificationEvent.setEventType("report/asset/observation/wbe");
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return notificationEvent;
	}
}
