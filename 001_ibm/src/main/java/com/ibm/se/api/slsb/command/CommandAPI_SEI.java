package com.ibm.se.api.slsb.command;

import java.rmi.Remote;
import java.util.HashMap;
import java.util.Map;

/**
 * Interface method specification for commands in the SEI API.
 */
public interface CommandAPI_SEI extends Remote {
	
	/** send a message to lightstack 
	 * 
	 * @param data the message to send to a lightstack
	 */
	public void sendAcceptToLightStack(String data);
	/**
	 * @param aidc aidc data
	 * @throws Exception
	 */
	public void sendRejectToLightStack(String aidc) throws Exception;
	
	/**
	 * initiate a print job
	 * 
	 * @param templateType  type of the label template (e.g. "msscc")
	 * @param printerId id of printer
	 * @param countryCode country code
	 * @param printContent key=value pairs for print parameter for print template 
	 * @return  the print job Id
	 * @throws Exception
	 */
	public String printJob(String templateType, String printerId, String countryCode, String printContent) throws Exception;
	/**
	 * @param hm hashmap containing LocationMetaData
	 * @param locationId the location id
	 */
	public void setLocationMetaData(String locationId, HashMap hm);
	/**
	 * @param locationId the location id
	 * @return the metadata hashmap
	 */
	public Map getLocationMetaData(String locationId);
	/**
	 * update LocationMetaData
	 * @param hm hashmap containing LocationMetaData
	 * @param locationId the location id
	 */
	public void updateLocationMetaData(String locationId, HashMap hm);
	/**
	 * 
	 * @param key the key
	 * @param locationId the location id
	 */
	public void deleteLocationMetaData(String locationId, String key);
	/**
	 * @param hm hashmap containing LocationMetaData
	 * @param controllerId the controller id
	 */
	public void setControllerMetaData(String controllerId, HashMap hm);
	/**
	 * @param controllerId the controller id
	 * @return the medatadata hashmap
	 */
	public Map getControllerMetaData(String controllerId);
	/**
	 * @param hm hashmap with medatadata
	 * @param controllerId the controller id
	 */
	public void updateControllerMetaData(String controllerId, HashMap hm);
	/**
	 * @param controllerId the controller id
	 * @param key the key to delete
	 */
	public void deleteControllerMetaData(String controllerId, String key);
	/**
	 * send LocationMetaData
	 * @param hm hashmap containing medatadata
	 * @param locationId the location id
	 */
	public void sendLocationMetaData(String locationId, HashMap hm);
	/**  call publish methode
	 * @param data the payload
	 */
	public void publish(String data);
	/**
	 * @param data the payload
	 */
	public void publishOutBound(String data);
	/** sendApplicationPongPayload
	 * @param ident identification
	 */
	public void sendApplicationPongPayload(String ident);
	/** 
	 * @param gpio GPIO description
	 * @param controllerId the controller id
	 * @param locationId the location id
	 */
	public void setGPIO(String gpio, String controllerId , String locationId);
	/**
	 * @param aidc aidc data
	 * @return HashMap containing decoded value
	 */
	public Map epcDecode(String aidc);
	
	/* -------- Begin: ALE approach -------- */
	
	/**
	 * @param sourceId the source id
	 * @throws Exception
	 */
	public void clearALEData(String sourceId) throws Exception;
	/**
	 * @param specId the Spec Id
	 * @throws Exception
	 */
	public String[] getALEData(String specId) throws Exception;
	
	/* -------- End: ALE approach -------- */
	
	/* -------- Begin: NGC Integration -------- */
	/** start the given location
	 * @param locationId the locationId
	 */
	public void startLocation(String locationId);
	/**
	 * stop the given location
	 * @param locationId the locationId
	 */
	public void stopLocation(String locationId);
	/**
	 * set given location meta data and start the given location
	 * @param hm hashmap containing the location metadata
	 * @param locationId the locationId to search
	 */
	public void setLocationMetaDataAndStartLocation(String locationId, HashMap hm);
	
	/* -------- End: NGC Integration -------- */
}
