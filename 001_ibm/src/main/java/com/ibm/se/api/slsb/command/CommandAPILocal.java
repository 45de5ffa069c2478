/*
 * Declares the in-process EJB business view for device and location commands: light stack accept
 * and reject, print jobs, location and controller metadata maintenance, publishing, GPIO, EPC
 * decoding, ALE data and location start and stop. Being @Local, it serves callers in the same
 * application, and arguments such as the HashMap values are passed by reference rather than
 * copied.
 */
package com.ibm.se.api.slsb.command;

import java.util.HashMap;
import java.util.Map;

import javax.ejb.Local;

/**
 * Business interface for commands in the SEI API.
 */
@Local
public interface CommandAPILocal {

	public void sendAcceptToLightStack(String state);
	/**
	 * Reject declares a checked Exception while accept declares none, so only reject forces the
	 * caller to handle failure.
	 */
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
	/**
	 * Parameters run locationId, controllerId, gpio; the SEI interface declares gpio first, so a
	 * bridge between the two must reorder the arguments.
	 */
	public void setGPIO(String locationId, String controllerId, String gpio);
	public Map epcDecode(String tag);
	
	/* -------- Begin: ALE approach -------- */
	
	public void clearALEData(String sourceId) throws Exception;
	public String[] getALEData(String sourceId) throws Exception;
	
	/* -------- End: ALE approach -------- */
	
	/* -------- Begin: NGC Integration -------- */
	
	public void startLocation(String locationId, String machineName);
	public void stopLocation(String locationId, String machineName);
	public void setLocationMetaDataAndStartLocation(String locationId, HashMap map, String machineName);
	public void reloadConfig(String locationId, String deviceId);		
	
	/* -------- End: NGC Integration -------- */
		
}
