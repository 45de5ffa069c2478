/*
 * Writes a telemetry event's sensory data to the database, updating entries whose device type is
 * already stored for the device and creating the rest.
 */
package com.ibm.atlas.processor;

import com.ibm.atlas.adminobjects.SensoryData;
import com.ibm.atlas.dbaccess.DBSensoryData;
import com.ibm.atlas.event.base.LASTelemetryEvent;
import com.ibm.atlas.exception.AtlasException;

import java.util.HashMap;
import java.util.List;

public class SensoryDataStorer {
    static final String cpr="" +
    "Licensed Materials - Property of Example Corp\r\n" +
    "\r\n" +
    "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n" +
    "\r\n" +
    "US Government Users Restricted Rights - Use, duplication or\r\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
    "Example Corp.\r\n";
    
	private DBSensoryData dbSensoryData = null;

	public SensoryDataStorer() throws AtlasException {
		dbSensoryData = new DBSensoryData();
	}
	
	/**
	 * Stored rows are looked up with the hub id and device id of the first entry only, and those
	 * rows are matched against every entry. A null or empty list writes nothing; both paths return
	 * null.
	 */
	public LASTelemetryEvent store(LASTelemetryEvent telemetricEvent) throws AtlasException {
 		List dataList = telemetricEvent.getTelemetricData();
		if ((dataList != null) && (dataList.size() > 0)) {
			SensoryData sensoryData = (SensoryData) dataList.get(0);
			int controllerID = sensoryData.getHubID();
			String deviceID = sensoryData.getDeviceID();
			List oldDataList = dbSensoryData.findByDeviceID(controllerID, deviceID);
			HashMap map = listToHashMap(oldDataList);
			int size = dataList.size();
			for (int i = 0; i < size; i++) {
				sensoryData = (SensoryData) dataList.get(i);
				// For example, with stored types A and B, incoming A is updated and incoming C is
				// created.
				if (map.get(sensoryData.getDeviceType()) != null) {
					dbSensoryData.update(sensoryData);
				} else {
					dbSensoryData.create(sensoryData);
				}
			}
			
			return null;
		}
		
		return null;
	}
	
	/**
	 * Keys the rows by device type; for a duplicate type the later row replaces the earlier one.
	 */
	private HashMap listToHashMap(List in) {
		HashMap out = new HashMap();
		
		if ((in != null) && (in.size() > 0)) {
			int size = in.size();
			for (int i = 0; i < size; i++) {
				SensoryData sensoryData = (SensoryData)in.get(i);
				out.put(sensoryData.getDeviceType(), sensoryData);
			}
		}
		
		return out;
	}
	
}
