package com.ibm.se.client.wse.server.object;

import com.ibm.se.api.device.DeviceBase;
import com.ibm.se.api.slsb.WSEAPIEJBRemote;
import com.ibm.se.api.tag.query.TagHistoriesForReaderOutput;
import com.ibm.se.api.util.exception.DeviceException;
import com.ibm.se.cmn.utils.logger.ApiLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Client-side wrapper for one passive RFID reader device. It holds the device fields and the
 * remote reference taken from the DeviceBase.
 */
public class PassiveRFIDReader {
	private final static String COPYRIGHT = "(C) COPYRIGHT Sample Systems Corp., 2009. All Rights Reserved * Licensed Materials - Property of Sample Systems US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Systems Corp.";
	private static final long serialVersionUID = 1L;

	private String _ipAddress;
	private String _ipPort;
	private String _configGrp;
	private String _locationId;
	private String _userName;
	private String _id;
	private String _categoryName;
	private String _hostname;
	private HashMap _metaData;
	/**
	 * Constructor
	 * @param device a DeviceBase object
	 */
	public PassiveRFIDReader(DeviceBase device){
		this._id = device.getID();
		this._locationId =  device.getLocationId();
		this._configGrp =  device.getConfigurationGroup();
		this._userName = device.getName();
		this._metaData = device.getMetaData();
		this._categoryName =  device.getCategory();
		this.wseRemote = device.getRemoteAccess();
	}// constructor

	/**
	 * Returns the the device's metadata
	 * @return metadata HashMap
	 */
	public HashMap getMetadata(){
		return this._metaData;
	}

	public String getUserName() {
		return _userName;
	}//getUserName
	/**
	 * Returns status of this object.
	 * 
	 * @return the status the bean keeps for this reader, or null.
	 */
	public String getStatus() throws DeviceException {
		final String method = "getStatus";
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceEntry(this, "getStatus");
		}
		String status=null;
		try {
			status = getWSEAPIEJBRemote().getStatus(_id);
		} catch (Exception e) {
			throw new DeviceException(e.getMessage());
		}
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceExit(this, "getStatus");
		}
		return status;
	}

	public String getConfigGrp(){
		return this._configGrp;
	}//getConfigGrp

	/**
	 * Returns a string representing the data capture device's unique ID.
	 */
	public String getID(){
		return this._id;
	}//getID

	public String getLocationId(){
		return this._locationId;
	}//getLocationId

	/**
	 * Returns a string representing the name of the device's 
	 * category.
	 */
	public String getCategory(){
		return this._categoryName;
	}//getCategory

	/**
	 * Sets the GPIO pins of the device.
	 * @param gpioPin containing pin object, value boolean pair. 
	 */
	public void setGPIOPIN(Map gpioPin) throws DeviceException {
		final String method = "setGPIOPIN";
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceEntry(this, "setGPIOPIN");
		}			
		try {
			// The device ID is passed twice, as both identifiers the remote GPIO call takes.
			getWSEAPIEJBRemote().setGPIO(_id,_id, gpioPin);
		} catch (Exception e) {
			throw new DeviceException(e.getMessage());
		}
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceExit(this, "setGPIOPIN");
		}
	}

	/**
	 * Starts the device, pass the gpio pin for initialization
	 * @param pin map containing pin object, value boolean pair. 
	 */

	public void start(Map pin) throws DeviceException {
		final String method = "start";
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceEntry(this, "start");
		}	
		HashMap map=null;
		// With no pins given, the default map sets pin "b1" to true. A caller's map is
		// copied into a HashMap.
		if (pin == null || pin.size() == 0) {
			if (ApiLogger.singleton().isTraceEnabled()) {
				ApiLogger.singleton().trace(this, "start", "pin value map is null");
			}	

			map= new HashMap();
			map.put("b1", true);

		} else {
			map = new HashMap(pin);
		}

		try {
			// Start and stop share one remote call, and the pin values decide the action: start
			// defaults "b1" to true.
			getWSEAPIEJBRemote().startAndStopDevice(_id, map);
		} catch (Exception e) {
			throw new DeviceException(e.getMessage());
		}
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceExit(this, "start");
		}
	}

	/**
	 * Stops the device, pass the gpio pin for stopping it
	 * @param pin map containing pin object, value boolean pair. 
	 */
	public void stop(Map pin) throws DeviceException {
		// The method name and the trace labels read "start", so stop calls show up in traces as
		// start.
		final String method = "start";
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceEntry(this, "start");
		}	

		Map map=null;
		if (pin == null || pin.size() == 0) {
			if (ApiLogger.singleton().isTraceEnabled()) {
				ApiLogger.singleton().trace(this, "start", "pin value map is null");
			}	
			// create a default map
			map= new HashMap();
			// The stop default sets "b1" to false, the mirror of the start default. As in start,
			// any Map type is accepted here.
			map.put("b1", false);


		} else {
			map = pin;
		}

		try {
			getWSEAPIEJBRemote().startAndStopDevice(_id, map);
		} catch (Exception e) {
			throw new DeviceException(e.getMessage());
		}
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceExit(this, "start");
		}
	}

	/** Sets the host name
	 */
	public void setHostname(String hostname){
		this._hostname = hostname;
	}//setHostname

	/**
	 * Returns the host name
	 */
	public String getHostname(){
		return this._hostname;
	}//getHostname

	/**
	 * Gets the tag history records for the given reader.
	 * @param startDateTime - The earliest tag-observation time for which tag-histories are desired
	 * @param readerId - The ID of the reader or location used to filter history records
	 * @return Array of tag-histories for the given time and the given reader
	 * @throws DeviceException 
     */
	public TagHistoriesForReaderOutput[] getTagHistoriesForReader(long startDateTime, String readerId) throws DeviceException{
		final String method = "TagHistoriesForReaderOutput";
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceEntry(this, "TagHistoriesForReaderOutput");
		}
		TagHistoriesForReaderOutput[] history=null;
		try {
			// Filters by the readerId argument rather than this reader's own ID, so any reader or
			// location can be queried. A null result becomes an empty array.
			history=getWSEAPIEJBRemote().getTagHistoriesForReader(startDateTime,readerId);
			if (history==null) history=new TagHistoriesForReaderOutput[0];
		} catch (Exception e){
			throw new DeviceException(e.toString());
		}

		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceExit(this, "TagHistoriesForReaderOutput");
		}
		return history;
	}
	
	
	

    public void setWSEAPIEJBRemote(WSEAPIEJBRemote  myWSERemote){
    	wseRemote = myWSERemote;
    }
    public WSEAPIEJBRemote  getWSEAPIEJBRemote(){
    	return wseRemote;
    }
	private WSEAPIEJBRemote wseRemote = null;

}
