/*
 * Declares the in-process EJB business view of the API, with no logic of its own. It covers light
 * stack signals, print jobs and templates, location and controller metadata, event publishing and
 * ALE data. It also covers device, zone, controller and location lookups, supply chain profiles,
 * status keys, tag histories and RTLS lookups. Because it is @Local, callers in the same
 * application pass arguments by reference, so changes the implementation makes to a passed
 * metaDataMap are visible to the caller.
 */
package com.ibm.se.api.slsb;

import com.ibm.se.api.controller.ControllerBase;
import com.ibm.se.api.device.DeviceBase;
import com.ibm.se.api.device.printer.BasePrinter;
import com.ibm.se.api.location.LocationBase;
import com.ibm.se.api.print.sc.BasePackType;
import com.ibm.se.api.print.sc.BaseSupplyChainProfile;
import com.ibm.se.api.print.template.BasePrintTemplate;
import com.ibm.se.api.tag.query.HistoryForTagOutput;
import com.ibm.se.api.tag.query.TagHistoriesForLocationOutput;
import com.ibm.se.api.tag.query.TagHistoriesForReaderOutput;
import com.ibm.se.api.util.exception.DeviceException;
import com.ibm.se.api.zone.ZoneBase;

import java.util.HashMap;
import java.util.Map;

import javax.ejb.Local;

@Local
public interface WSEAPIEJBLocal  {


	/**
	 * Declares no checked exception, unlike sendRejectToLightStack below, so callers need no
	 * handler for the accept case.
	 */
	public void sendAcceptToLightStack(String doorId);

	public void sendRejectToLightStack(String doorId) throws Exception;

	public String printJob(String printerId, String printTemplateId, String assetId, String oID) throws Exception;

	/**
	 * Metadata setters take a concrete HashMap, while getLocationMetaData and
	 * getControllerMetaData return the wider Map type.
	 */
	public void setLocationMetaData(String loc_id, HashMap metaDataMap);

	public void updateLocationMetaData(String loc_id, HashMap metaDataMap);

	public void deleteLocationMetaData(String loc_id, String mark);

	public void setControllerMetaData(String ctrlid, HashMap metaDataMap);

	public void updateControllerMetaData(String ctrlid, HashMap metaDataMap);

	public void deleteControllerMetaData(String ctrlid, String loc_mark);

	/**
	 * Receives its arguments as one String, whereas startAndStopDevice and setGPIO take a Map of
	 * arguments.
	 */
	public void setLocationMetaDataAndStartLocation(String loc_id, HashMap metaDataMap, String arguments);

	public void sendLocationMetaData(String loc_id, HashMap metaDataMap);

	public void publish(String eventJson);

	public void publishOutBound(String eventJson);

	public void sendApplicationPongPayload(String payload);

	public Map epcDecode(String uri);

	public void clearALEData(String logical_reader_name) throws Exception;

	/**
	 * The interval is text, not a number, so a five-second window is passed as "5000".
	 */
	public String[] getALEData(String intervalInMilliSeconds) throws Exception;
	
	public String getPrintJobIdByUrn(String urn) throws Exception;
	
	public String getItemReferenceByUrn(String urn) throws Exception;
	
	public BasePrintTemplate[] getAllPrintTemplates() throws Exception;
	
	public BasePrinter[] getAllPrinters() throws Exception;
	
	public BasePrinter getPrinter(String printerId) throws Exception;
	
	public String getPrintJobDescription(String printJobId) throws Exception;

	public String[] getPrintJobs() throws Exception;
	
	public String getPrintJobDetails(String printJobId) throws Exception;

	public String[] getPrintJobDetailsByBusinessRef(String businessRef) throws Exception;
	
	public String[] getEpcTagData(String epcId) throws Exception;
	
	public String[] getEpcTagDataByBusinessRef(String businessRef) throws Exception;
	
	public DeviceBase[] getAllDevices() throws Exception;
	
	public DeviceBase[] getAllDevicesByCategoryName(String categoryName) throws Exception;
	
	public String[] getDeviceIDByCategoryName(String categoryName) throws Exception;
	
	public DeviceBase getDevice(String deviceId) throws Exception;
	
	public ControllerBase[] getAllController() throws Exception;

	/**
	 * Neither zone method declares an exception. getZone takes an int id, while every other
	 * single-item lookup here takes a String.
	 */
	public ZoneBase[] getAllZone();
	
	public ZoneBase getZone(int zoneId);
	
	public ControllerBase getController(String controllerId) throws Exception;

	public LocationBase[] getAllLocation() throws Exception;

	public LocationBase getLocation(String locationId) throws Exception;
	
	public String getPropertiesKeyValue(String key);
	
	public String[] getAllChildAndParentLocation(String loc_id, boolean includeSelf);
	
	/**
	 * Takes no argument, unlike the other lookups, and declares no exception.
	 */
	public BasePackType getBasePackType();
	
	public BaseSupplyChainProfile[] getAllProfiles() throws Exception;
	
	public String getPrintJobStatus(String key) throws Exception;
	
	public String getStatus(String keyName) throws Exception;

	public void setStatus(String keyName, String keyValue) throws Exception;
	
	public Map getLocationMetaData(String loc_id);

	public Map getControllerMetaData(String ctrlid);
	
	/**
	 * The three history queries take a long duration first and the location, reader or tag id
	 * second.
	 */
	public TagHistoriesForLocationOutput[] getTagHistoriesForLocation(long duration,
			String locationId) throws Exception;
	
	public TagHistoriesForReaderOutput[] getTagHistoriesForReader(long duration,
			String readerId) throws Exception;

	public HistoryForTagOutput[] getHistoryForTag(long duration, String epc_id)
			throws Exception;

	public void startAndStopDevice(String deviceId, Map arguments);

	public void testString(String string);

	public void reloadConfig(String config, String method, String endpoint);

	public void startLocation(String loc_id, String ctrlid, String arguments);

	public void stopLocation(String loc_id, String ctrlid, String arguments);

	public void setGPIO(String deviceid, String endpoint, Map arguments);
	
	public void queryAdapterStatus(String deviceid, String method, String endpoint);
	
	/**
	 * The only method here declaring DeviceException; the others declare a generic Exception or
	 * nothing.
	 */
	public void buildAndissueCommandFromMap(Map map, Map param,
			boolean isControl) throws DeviceException;
	
	public String getAugmentedZoneInfoForRTLSEvent(String RTLSZoneId)
            throws Exception;
    
    /**
     * Takes a long timestamp alongside the asset id, while the zone variant above takes only the
     * zone id; both return a String.
     */
    public String getAugmentedAssetInfoForRTLSEvent(String RTLSAssetId, long timestamp)
            throws Exception;
	

}
