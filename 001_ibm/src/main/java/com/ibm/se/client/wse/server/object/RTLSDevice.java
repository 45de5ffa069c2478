package com.ibm.se.client.wse.server.object;

import com.ibm.se.api.device.DeviceBase;
import com.ibm.se.api.slsb.WSEAPIEJBRemote;
import com.ibm.se.api.util.exception.DeviceException;
import com.ibm.se.cmn.utils.logger.ApiLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Wrapper class for device base
 */
public class RTLSDevice extends DeviceBase {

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
	private WSEAPIEJBRemote wseRemote = null;

	/**
	 * Copies the values of the given device.
	 */
	public RTLSDevice(DeviceBase device) {
		// These values are copied into private fields. The getters below return these copies, not
		// the state held in the DeviceBase superclass.
		this._id = device.getID();
		this._locationId = device.getLocationId();
		this._configGrp = device.getConfigurationGroup();
		this._userName = device.getName();
		this._metaData = device.getMetaData();
		this._categoryName = device.getCategory();
		this.wseRemote = device.getRemoteAccess();
	}

	/**
	 * start device.<br>
	 * Failures are printed and not rethrown.
	 * 
	 * @throws DeviceException
	 */
	public void start() throws DeviceException {
		// The name has a leading space, so trace output shows " start" rather than "start".
		String method = " start";
		// Tracing
		if (ApiLogger.singleton().isTraceEnabled())	
			ApiLogger.singleton().traceEntry(this, method );

		try {
			// The device id is passed as both the target and the source argument.
			getWSEAPIEJBRemote().startLocation(this.getCategory(), this._id, _id);
			// Tracing
			if (ApiLogger.singleton().isTraceEnabled())	
				ApiLogger.singleton().traceExit(this, method );
		} catch (Exception e) {
			// Failures are only printed, so callers never see the declared DeviceException. On
			// failure, the trace exit is skipped.
			e.printStackTrace();
		}
	}

	/**
	 * returns the metadata
	 * 
	 * @return HashMap
	 */
	public HashMap getMetadata() {
		return _metaData;
	}

	/**
	 * stop device.<br>
	 * Failures are printed and not rethrown.
	 */
	public void stop() throws DeviceException {
		String method = "stop";
		// Tracing
		if (ApiLogger.singleton().isTraceEnabled())	
			ApiLogger.singleton().traceEntry(this, method );

		try {
			getWSEAPIEJBRemote().stopLocation(this.getCategory(),
					this._id, _id);
		} catch (Exception e) {
			// Unlike start, stop never writes a trace exit, even when it succeeds.
			e.printStackTrace();
		}

	}

	/**
	 * returns the device user friendly name
	 * 
	 * @return String
	 */
	public String getUserName() {
		return _userName;
	}

	/**
	 * returns the device configuration group
	 * 
	 * @return String
	 */
	public String getConfigGrp() {
		return _configGrp;
	}

	/**
	 * returns the device ID
	 * 
	 * @return String
	 */
	public String getDeviceId() {
		return _id;
	}

	/**
	 * returns the device locationId
	 * 
	 * @return String
	 */
	@Override
	public String getLocationId() {
		return _locationId;
	}

	/**
	 * returns the device category
	 * 
	 * @return String
	 */
	@Override
	public String getCategory() {
		return _categoryName;
	}

	/** sets the hostname 
	 * 
	 */
	@Override
	public void setHostname(String hostname) {
		this._hostname = hostname;
	}

	/**
	 *returns the hostname 
	 */
	@Override
	public String getHostname() {
		return _hostname;
	}

	/**
	 * Return status of the device<br>
	 * If failed to get status, an exception will be generated
	 * 
	 * @throws DeviceException
	 *             if there is cannot retrieve the status
	 */
	public String getStatus() throws DeviceException {
		String method = "getStatus";
		// Tracing
		if (ApiLogger.singleton().isTraceEnabled())	
			ApiLogger.singleton().traceEntry(this, method );

		String status = null;
		
		try {
			// There is no trace exit on any path. A null remote facade ends up as a
			// DeviceException.
			status = getWSEAPIEJBRemote().getStatus(_id);
		} catch (Exception e) {
			throw new DeviceException(e.getMessage());
		}
		return status;
	}

	/**
	 * issues an adapter status query
	 * <p>
	 * If failed to query adapter status, an exception will be generated
	 * 
	 */
	public void queryAdapterStatus() throws DeviceException {
		String method = "queryAdapterStatus";
		// Tracing
		if (ApiLogger.singleton().isTraceEnabled())	
			ApiLogger.singleton().traceEntry(this, method );

		try {
			getWSEAPIEJBRemote().queryAdapterStatus(this.getCategory(),
					this._id, _id);
		} catch (Exception e) {
			throw new DeviceException(e.getMessage());
		}
	}

	/**
	 * issues a command to the device
	 * <p>
	 * If failed to issue the command, an exception will be generated
	 * 
	 */
	public boolean issueCommand(String deviceID, String tagID, String commandName,
			HashMap<String, Object> parameters, boolean reply) throws DeviceException {
		// The trace name is copied from queryAdapterStatus, so traces of issueCommand show up
		// under that name.
		String method = "queryAdapterStatus";
		// Tracing
		if (ApiLogger.singleton().isTraceEnabled())	
			ApiLogger.singleton().traceEntry(this, method );

		Map map = new HashMap();		

		map.put("category", this.getCategory());
		map.put("targetid", this._id);
		// The device id is used as both target and source, the same as in start and stop.
		map.put("sourceid", this._id);
		map.put("deviceID", deviceID);
		map.put("tagID", tagID);
		map.put("commandName", commandName);
		try {
			getWSEAPIEJBRemote().buildAndissueCommandFromMap(map, parameters, reply);
			// Tracing
			if (ApiLogger.singleton().isTraceEnabled())	
				ApiLogger.singleton().traceExit(this, method );
		} catch (Exception e) {
			throw new DeviceException(e.getMessage());
		}
		
		// The return value is always true. Failure is reported only by throwing a DeviceException.
		return true;
	}

	public void setWSEAPIEJBRemote( WSEAPIEJBRemote myWSERemote){
		wseRemote = myWSERemote;
	}
	
	/**
	 * Get an instance of the WSE EJB facade.
	 * 
	 * @return The instance of the facade
	 */
	public WSEAPIEJBRemote getWSEAPIEJBRemote() {
		
		return wseRemote;
	}

}
