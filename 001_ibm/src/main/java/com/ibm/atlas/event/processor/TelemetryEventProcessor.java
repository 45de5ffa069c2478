/*
 * Persists telemetry readings and, for one kind of event, turns them into an alert.
 * process(LASBaseEvent) hands the event to SensoryDataStorer and, when the system property
 * TelemetryEventAction is CEI, flattens the stored readings into a text and returns a single
 * LASCeiEvent carrying it. process(SensorEvent) stores the event through the same storer, times
 * that call for PrefDataUpdate and relabels the event type. The storer and the properties manager
 * are created once per instance in the constructor and shared by both paths.
 */
package com.ibm.atlas.event.processor;

import com.ibm.atlas.adminobjects.Hub;
import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.atlas.event.base.LASBaseEvent;
import com.ibm.atlas.event.base.LASCeiEvent;
import com.ibm.atlas.event.base.LASEventList;
import com.ibm.atlas.event.base.LASTelemetryEvent;
import com.ibm.atlas.event.base.SensoryData;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.processor.SensoryDataStorer;
import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;
import com.ibm.se.mdl.sdo.SensorEvent;
import com.ibm.se.rtls.pref.utils.PrefDataUpdate;

import java.util.List;

/**
* Processor class that performs the following steps:
* <br><ul>
* <li>1. Extracts the telemetry data from LASTelemetryEvent.
* <li>2. Stores this data using SensoryDataStorer
* <li>3. Creates a LASCeiEvent when the telemetry event action is CEI
* </ul>
*/
public class TelemetryEventProcessor extends AbstractEventProcessor
{

    /** The sensory data storer. */
    private SensoryDataStorer sensoryDataStorer = null;

    /** The sp manager. */
    private SystemPropertiesManager spManager = null;
    
    /**
     * Hold the timing of the last store call in process(SensorEvent); as instance fields they are
     * overwritten by every call on this processor.
     */
    private long start, end;

    /**
     * Construction.
     * 
     * @param controller the controller
     * 
     * @throws AtlasException the atlas exception
     */
    public TelemetryEventProcessor(Hub controller) throws AtlasException
    {
        super(controller);
        sensoryDataStorer = new SensoryDataStorer();
        spManager = SystemPropertiesManager.getInstance();
    }

    /** (non-Javadoc)
     * @see com.ibm.atlas.event.processor.AbstractEventProcessor#process(com.ibm.atlas.event.base.LASBaseEvent)
     */
    @Override
    public LASEventList process(LASBaseEvent event) throws AtlasException
    {
        // Stays null, and is returned as null, when the storer returns nothing or the action is
        // not CEI.
        LASEventList eventList = null;
        LASTelemetryEvent telemetryEvent = sensoryDataStorer.store((LASTelemetryEvent)event);
        // Read on every call, so a property change takes effect on the next event; the default
        // None means no CEI event is made.
        String processAlert = 
            spManager.getSystemProperty(
                "TelemetryEventAction", "None").toUpperCase().trim();
        if (telemetryEvent != null && 
            "CEI".equalsIgnoreCase(processAlert))
        {
            StringBuffer sb = new StringBuffer();
            List dataList = telemetryEvent.getTelemetricData();
            // With one reading the text becomes [ID=7,type=T,units=C,valueType=V,value=21]; an
            // empty list leaves it empty, with no brackets, since neither bracket branch is
            // reached.
            for (int i=0; i<dataList.size(); i++)
            {
                if (dataList.size() > 0 && i==0)
                {
                    sb.append("[");
                }

                SensoryData sensoryData = (SensoryData)dataList.get(i);
                sb.append("ID="+sensoryData.getDeviceID()+",");
                sb.append("type="+sensoryData.getDeviceType()+",");
                sb.append("units="+sensoryData.getUnits()+",");
                sb.append("valueType="+sensoryData.getValueType()+",");
                sb.append("value="+sensoryData.getValue());

                if (dataList.size() > 0 && i==dataList.size()-1)
                {
                    sb.append("]");
                }
            }

            LASCeiEvent ceiEvent = new LASCeiEvent();
            ceiEvent.setTagID(event.getEventSourceID());
            ceiEvent.setControllerID(event.getControllerID());
            // The CEI hash starts from the incoming event's map, and the three keys below are
            // added to it.
            ceiEvent.setCeiHash(event.getHashMap());
            ceiEvent.setEventSourceID("LAS");           
            ceiEvent.getCeiHash().put(
                "sensoryData", sb.toString());

            ceiEvent.getCeiHash().put(
                "AlertType", 
                "LASTelemetry");

            ceiEvent.getCeiHash().put("tagID", event.getTagID());
            eventList = new LASEventList();
            eventList.addEvent(ceiEvent);
            return eventList;
        }
        return eventList;
    }
    
    /**
     * Process.
     * 
     * @param event the event
     * 
     * @return the sensor event
     * 
     * @throws AtlasException the atlas exception
     * @throws SensorEventException the sensor event exception
     */
    public SensorEvent process(SensorEvent event) throws AtlasException, SensorEventException
    {
        String method = "process(SensorEvent event)";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this,method);
            RuntimeLogger.singleton().trace(this,method, "Event :"+event);
        }
        
        // Assumes the event has at least one subject; the first subject's ID becomes the tag ID
        // passed to PrefDataUpdate.
        String tagID = event.getSubjectList().get(0).getId();
        String originatingEventId = event.getOriginatingEventId();

        try
        {
        	start = System.currentTimeMillis();
            event = sensoryDataStorer.store(event);
            // end ends up as the elapsed time of the store call in milliseconds, not a timestamp.
            end = System.currentTimeMillis() - start;
            
            if (PrefDataUpdate.singleton().getPrefUpdateDetailValue() )
				PrefDataUpdate.singleton().updateData(7, 1, tagID, originatingEventId, end, "TelemetryEventProcessor - locationStorer (Persistence)");
			
            // Reached only when store succeeds; any exception is caught below, its stack trace
            // printed, and the event returned without this type change.
            event.setEventType("report/asset/observation/wbe");
        }
        catch(Exception ae)
        {
            ae.printStackTrace();
        }
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this,method);
        }
        return event;
    }
}
