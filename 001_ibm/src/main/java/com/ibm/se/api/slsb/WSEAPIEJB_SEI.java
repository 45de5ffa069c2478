/*
 * Declares operations as a java.rmi.Remote service endpoint interface, in a different order from
 * the EJB views and as a different set. It adds issueCommand and leaves out testString and
 * getBasePackType. It also leaves out the lookups returning printers, templates, devices, device
 * ids, zones, controllers, locations and tag histories, so BaseSupplyChainProfile is the only bean
 * type it returns.
 */
package com.ibm.se.api.slsb;

import com.ibm.se.api.print.sc.BaseSupplyChainProfile;

import java.rmi.Remote;
import java.util.HashMap;
import java.util.Map;

public interface WSEAPIEJB_SEI extends Remote {
	/**
	 * Appears only in this interface. Command, method and endpoint are strings, extra arguments
	 * come as a Map, and no exception is declared.
	 */
	public void issueCommand(String deviceid, String command, String method,
			String endpoint, Map arguments);

	public void setGPIO(String deviceid, String endpoint, Map arguments);

	/**
	 * Like every metadata method here, it takes a concrete HashMap rather than a Map.
	 */
	public void sendLocationMetaData(String loc_id, HashMap metaDataMap);

	public void publish(String eventString);

	public void sendRejectToLightStack(String lightStackId) throws Exception;

	public void setStatus(String keyName, String keyValue) throws Exception;

	/**
	 * Declares no exception here, whereas the EJB views declare DeviceException for the same
	 * method.
	 */
	public void buildAndissueCommandFromMap(Map mapCommand, Map params,
			boolean isControlLoop);

	public String getPrintJobDescription(String printJobId) throws Exception;

	public void startLocation(String loc_id, String ctrlid, String arguments);

	public String getPrintJobStatus(String printJobId) throws Exception;

	public void queryAdapterStatus(String deviceid, String method,
			String endpoint);

	/**
	 * The third and fourth parameters are named printInputXml and join here, but assetId and oID
	 * in the EJB views; the positions and types match.
	 */
	public String printJob(String printerId, String printTemplateId,
			String printInputXml, String join) throws Exception;

	public String getPrintJobIdByUrn(String printJobIdUrn) throws Exception;

	public String[] getEpcTagDataByBusinessRef(String input) throws Exception;

	public String getPropertiesKeyValue(String inputKey);

	public void reloadConfig(String config, String method, String endpoint);

	public void setLocationMetaDataAndStartLocation(String loc_id,
			HashMap metaDataMap, String arguments);

	public String getStatus(String keyName) throws Exception;

	public String[] getPrintJobs() throws Exception;

	public void deleteControllerMetaData(String ctrlid, String loc_mark);

	public void stopLocation(String loc_id, String ctrlid, String arguments);

	public String getItemReferenceByUrn(String urn) throws Exception;

	/**
	 * BaseSupplyChainProfile_Deser rebuilds this type from XML elements, including the packTypes
	 * map.
	 */
	public BaseSupplyChainProfile[] getAllProfiles() throws Exception;

	public void deleteLocationMetaData(String loc_id, String mark);

	public void sendAcceptToLightStack(String lightStackId);

	public String[] getAllChildAndParentLocation(String loc_id,
			boolean includeSelf);

	public void setControllerMetaData(String ctrlid, HashMap metaDataMap);

	public void updateLocationMetaData(String loc_id, HashMap metaDataMap);

	public void clearALEData(String logical_reader_name) throws Exception;

	public Map getLocationMetaData(String loc_id);

	public String getAugmentedZoneInfoForRTLSEvent(String RTLSZoneId)
			throws Exception;

	public String getPrintJobDetails(String printJobId) throws Exception;

	public String[] getPrintJobDetailsByBusinessRef(String businessRef)
			throws Exception;

	public String[] getEpcTagData(String epcId) throws Exception;

	public void setLocationMetaData(String loc_id, HashMap metaDataMap);

	public String getAugmentedAssetInfoForRTLSEvent(String RTLSAssetId,
			long timestamp) throws Exception;

	public Map epcDecode(String uri);

	public void sendApplicationPongPayload(String payload);

	public String[] getALEData(String intervalInMilliSeconds) throws Exception;

	public void updateControllerMetaData(String ctrlid, HashMap metaDataMap);

	public void startAndStopDevice(String deviceId, Map arguments);

	public void publishOutBound(String eventString);

	public Map getControllerMetaData(String ctrlid);
}
