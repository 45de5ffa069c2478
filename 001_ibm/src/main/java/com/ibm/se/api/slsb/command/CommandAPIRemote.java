/*
 * Declares the remote EJB business view with the same command operations as the local view: light
 * stack signals, print jobs, location and controller metadata, publishing, GPIO, EPC decoding, ALE
 * data and location start and stop. Being @Remote, calls may cross JVMs, so arguments and results
 * are serialized and a HashMap passed in must hold serializable values.
 */
package com.ibm.se.api.slsb.command;

import java.util.HashMap;
import java.util.Map;

import javax.ejb.Remote;

/**
 * Business interface for commands in the SEI API.
 */
@Remote
public interface CommandAPIRemote {

	public void sendAcceptToLightStack(String state);
	public void sendRejectToLightStack(String state) throws Exception;

	public String printJob(String templateId, String printer, String rfidString, String param) throws Exception;

	public void setLocationMetaData(String locationId, HashMap map);
	public Map getLocationMetaData(String locationId);

	public void updateLocationMetaData(String locationId, HashMap hm);
	public void deleteLocationMetaData(String locationId, String key);

	public void setControllerMetaData(String controllerId, HashMap map);
	public Map getControllerMetaData(String controllerId);

	public void updateControllerMetaData(String controllerId, HashMap hm);
	public void deleteControllerMetaData(String controllerId, String key);


	public void sendLocationMetaData(String locationId, HashMap map);

	public void publish(String deviceID);
	public void publishOutBound(String data);

	public void sendApplicationPongPayload(String appIdent);
	public void setGPIO(String locationId, String controllerId, String gpio);
	public Map epcDecode(String tag);
	
	/* -------- Begin: ALE approach -------- */
	
	public void clearALEData(String sourceId) throws Exception;
	public String[] getALEData(String sourceId) throws Exception;
	
	/* -------- End: ALE approach -------- */
	
	/* -------- Begin: NGC Integration -------- */
	
	public void startLocation(String locationId, String machineName);
	public void stopLocation(String locationId, String machineName);
	/**
	 * Unlike the SEI variant, this call and the start and stop calls take a machineName, and
	 * reloadConfig appears only in the local and remote views.
	 */
	public void setLocationMetaDataAndStartLocation(String locationId, HashMap map, String machineName);
	public void reloadConfig(String locationId, String deviceId);		
	
	/* -------- End: NGC Integration -------- */
		
}
