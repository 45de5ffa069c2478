package com.ibm.atlas.processor;

import com.ibm.atlas.adminobjects.Hub;
import com.ibm.atlas.adminobjects.SensoryData;
import com.ibm.atlas.dbaccess.DBHub;
import com.ibm.atlas.dbaccess.DBSensoryData;
import com.ibm.atlas.event.AtlasTelemetryEvent;
import com.ibm.atlas.event.base.LASTelemetryEvent;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;
import com.ibm.se.mdl.sdo.SensorEvent;
import com.ibm.se.rt.utils.cache.TopologyUtility;

import java.util.HashMap;
import java.util.List;

/**
 * This class is responsible for storing sensory data sent from LAS in the DB.
 * 
 *
 */
public class SensoryDataStorer {

	static final String cpr = "Licensed Materials - Property of Sample Vendor\r\n\r\n(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nSample Vendor.\r\n";

	private DBSensoryData	dbSensoryData	= null;
	private DBHub			dbHub         	= null;

	/**
	 * Constructor:  initializes the DBSensoryData and DBHub objects.
	 * @throws AtlasException
	 */
	public SensoryDataStorer()
	throws AtlasException
	{
		dbSensoryData = new DBSensoryData();
		dbHub = new DBHub();
	}

	/**
	 * Stores the sensory data of the event in the DB.
	 * @param telemetricEvent
	 * @return the event if any entry changed the DB, otherwise null
	 * @throws AtlasException
	 */
	public LASTelemetryEvent store(LASTelemetryEvent telemetricEvent)
	throws AtlasException
	{
		final String method = "store";

		if(RuntimeLogger.singleton().isTraceEnabled())	RuntimeLogger.singleton().traceEntry(this, method);

		// The controller ID must be numeric; otherwise NumberFormatException escapes.
		int controllerID = Integer.parseInt( telemetricEvent.getControllerID());
		String sensorXML = telemetricEvent.stringifyList();

		HashMap			map			= null;
		List 			oldDataList = null;
		String			deviceID    = null;
		boolean			dbUpdated	= false;

		//create the list
		if ((sensorXML != null) && (sensorXML.length() > 0))
		{
			AtlasTelemetryEvent ate = new AtlasTelemetryEvent();
			ate.setTelemetricDataXML(sensorXML);
			List dataList = ate.getTelemetricData();

			// for each list entry
			for (int i=0, size = dataList.size(); i < size; i++) {

				SensoryData sensoryData = (SensoryData) dataList.get(i);
				// The hub ID comes from the event, replacing anything parsed from the entry.
				sensoryData.setHubID(controllerID);

				//get DeviceID from sent list
				deviceID = sensoryData.getDeviceID();

				// get current list of SensoryData entries for controller and device
				oldDataList = dbSensoryData.findByDeviceID(controllerID, deviceID);

				// create hashmap for comparison
				map = listToHashMap(oldDataList);

				//find the stored entry with the same device type
				SensoryData oldSensoryData 
				= (SensoryData)map.get(sensoryData.getDeviceType());

				//if it does exist, compare to the old one
				if (oldSensoryData != null)
				{
					//if there is a change, save it
					if (!equals(oldSensoryData, sensoryData))
					{
						dbSensoryData.update(sensoryData);						
						dbUpdated = true;
					}				
				}
				else
				//if it doesnt exist add to DB
				{
					dbSensoryData.create(sensoryData);
					dbUpdated = true;
				}
				map = null;
			}
		}

		if (RuntimeLogger.singleton().isTraceEnabled())	RuntimeLogger.singleton().traceExit(this, method);

		
  	  	// Null is returned when no entry changed the DB, and when the list is empty.
  	  	return dbUpdated ? telemetricEvent : null;
  	  	
	}

	/**
	 * Stores the temperature reading of the sensor event in the DB.
	 * @param telemetricEvent
	 * @return the given event
	 */
	public SensorEvent store(SensorEvent telemetricEvent)
	throws AtlasException, NumberFormatException, SensorEventException
	{
		final String method = "store";

		if(RuntimeLogger.singleton().isTraceEnabled())	RuntimeLogger.singleton().traceEntry(this, method);

		String controller = TopologyUtility.singleton().getControllerID(telemetricEvent.getSourceId());
		System.out.println("controller :" + controller);
		// An unknown controller yields hub ID 0 rather than an error.
		int controllerID = getHubID(controller);

		HashMap			map			= null;
		List 			oldDataList = null;
		String			deviceID    = null;
		boolean			dbUpdated	= false;

		SensoryData sensoryData = new SensoryData();
		SensoryData oldSensoryData = new SensoryData();

		sensoryData.setHubID(controllerID);
		deviceID = telemetricEvent.getSourceId();
		sensoryData.setDeviceID(deviceID);
		// Only the first subject is used as device type; an empty subject list throws.
		sensoryData.setDeviceType(telemetricEvent.getSubjectList().get(0).getId());
		sensoryData.setUnits(telemetricEvent.getCondition().getTemperatureUnits());
		sensoryData.setValue(telemetricEvent.getCondition().getTemperature().toString());
		// A single space is stored as value type.
		sensoryData.setValueType(" ");

		// get current list of SensoryData entries for controller and device
		oldDataList = dbSensoryData.findByDeviceID(controllerID, deviceID);

		// create hashmap for comparison
		map = listToHashMap(oldDataList);

		//find the stored entry with the same device type
		oldSensoryData = (SensoryData)map.get(sensoryData.getDeviceType());

		//if it does exist, compare to the old one
		if (oldSensoryData != null)
		{
			//if there is a change, save it
			if (!equals(oldSensoryData, sensoryData))
			{
				dbSensoryData.update(sensoryData);						
				dbUpdated = true;
			}				
		}
		else
		//if it doesnt exist add to DB
		{
			dbSensoryData.create(sensoryData);
			dbUpdated = true;
		}
		map = null;

		if (RuntimeLogger.singleton().isTraceEnabled())	RuntimeLogger.singleton().traceExit(this, method);

  	  	// The event is returned whether or not the DB changed.
  	  	return telemetricEvent;
	}

	/**
	 * Converts a List of SensoryData to a HashMap keyed by device type.
	 * @param in
	 * @return HashMap
	 */
	private HashMap listToHashMap(List in)
	{
		final String method = "listToHashMap";

		if(RuntimeLogger.singleton().isTraceEnabled())	RuntimeLogger.singleton().traceEntry(this, method);

		HashMap<String, SensoryData> out = new HashMap<String, SensoryData>();
		if (in != null && in.size() > 0){

			for (int i=0, size = in.size(); i < size; i++) {
				SensoryData sensoryData = (SensoryData) in.get(i);
				// Entries with the same device type overwrite earlier ones, so the last one wins.
				out.put(sensoryData.getDeviceType(), sensoryData);
			}
		} 

		if (RuntimeLogger.singleton().isTraceEnabled())	RuntimeLogger.singleton().traceExit(this, method);

		return out;

	}

	/**
	 * Compares oldSensoryData and newSensoryData.
	 * @param oldSensoryData
	 * @param newSensoryData
	 * @return boolean
	 */
	private boolean equals(SensoryData oldSensoryData,
	                       SensoryData newSensoryData)
	{
		// used for determining a change in data
		boolean ret = false;

		// Only units and value decide a change; other fields are ignored. Null units or value in
		// the stored entry throw NullPointerException.
		if (oldSensoryData.getUnits().equals(newSensoryData.getUnits()) &&
		    oldSensoryData.getValue().equals(newSensoryData.getValue()))
		{
			ret = true;
		}

		return ret;
	}
	
	/**
	 * Returns HubId for controllerId.
	 * @param controllerid
	 * @return int
	 */

	private int getHubID (String controllerid)
	{
		int hubid = 0;
		try {
			Hub hub = dbHub.findByHubName(controllerid);
			// If no hub is found and the finder returns null, this throws NullPointerException,
			// which the catch does not handle.
			hubid = hub.getHubId();
		
		}
		catch (AtlasDBException e) {
			e.printStackTrace();
		}
		 
		return hubid;
	}

}
