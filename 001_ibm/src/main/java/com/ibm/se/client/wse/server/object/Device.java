package com.ibm.se.client.wse.server.object;

import com.ibm.se.api.device.DeviceBase;
import com.ibm.se.api.slsb.WSEAPIEJBRemote;
import com.ibm.se.api.util.exception.DeviceException;
import com.ibm.se.cmn.utils.logger.ApiLogger;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * This class represents a device class containing the device properties
 * received from the server.
 * <p>
 * The values in the properties are only guaranteed to be correct at creation
 * time.
 * 
 */
@SuppressWarnings({ "serial", "unused" })
public class Device implements Serializable {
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
	 * Creates a new Device client.
	 * 
	 * @param device
	 *            The Device object received from the server.
	 */
	public Device(DeviceBase device) {
		this._id = device.getID();
		this._locationId = device.getLocationId();
		this._configGrp = device.getConfigurationGroup();
		this._userName = device.getName();
		this._metaData = device.getMetaData();
		this._categoryName = device.getCategory();
		this.wseRemote = device.getRemoteAccess();
	}

	/**
	 * Gets the device identifier.
	 * 
	 * @return The device identifier.
	 */
	public String getID() {
		return this._id;
	}

	/**
	 * Gets the metaData map.
	 * 
	 * @return The metadata Map object as a java.util.HashMap.
	 */
	public HashMap getMetadata() {
		return this._metaData;
	}

	/**
	 * Gets the username for the device.
	 * 
	 * @return The user name.
	 */
	public String getUserName() {
		return this._userName;
	}

	/**
	 * Gets the configuration group for the device.
	 * 
	 * @return The configuration group.
	 */
	public String getConfigGrp() {
		return this._configGrp;
	}

	/**
	 * Gets the device identifier.
	 * 
	 * @return The device identifier.
	 */
	public String getDeviceId() {

		return this._id;
	}

	/**
	 * Gets the location identifier.
	 * 
	 * @return The location identifier.
	 */
	public String getLocationId() {
		return this._locationId;
	}

	/**
	 * Gets the device category name.
	 * 
	 * @return The category name.
	 */
	public String getCategory() {
		return this._categoryName;
	}

	public String getStatus() throws DeviceException {
		String method = "getStatus";
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceEntry(this, "getStatus");
		}
		String status = null;
		try {
			// With no remote handle set, this throws NullPointerException, which is rethrown as
			// DeviceException with a null message.
			status = this.getWSEAPIEJBRemote().getStatus(this._id);
		} catch (Exception e) {
			throw new DeviceException(e.getMessage());
		}
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceExit(this, "getStatus");
		}
		return status;
	}

	public void setWSEAPIEJBRemote(WSEAPIEJBRemote myWSERemote) {
		wseRemote = myWSERemote;
	}

	public WSEAPIEJBRemote getWSEAPIEJBRemote() {
		return wseRemote;
	}

	@SuppressWarnings("unchecked")
	public void start(Map pin) throws DeviceException {
		String method = "start";
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceEntry(this, "start");
		}
		HashMap map = null;
		if (pin == null || pin.size() == 0) {
			if (ApiLogger.singleton().isTraceEnabled()) {
				ApiLogger.singleton().trace(this, "start",
						"pin value map is null");
			}
			map = new HashMap();
			map.put("b1", true);
		} else {
			map = new HashMap(pin);
		}
		try {

			this.getWSEAPIEJBRemote().startAndStopDevice(this._id, map);

		} catch (Exception e) {
			e.printStackTrace();
			throw new DeviceException(e.getMessage());

		}
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceExit(this, "start");
		}
		return;
	}

	@SuppressWarnings("unchecked")
	public void stop(Map pin) throws DeviceException {
		String method = "start";
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceEntry(this, "start");
		}
		Map map = null;
		if (pin == null || pin.size() == 0) {
			if (ApiLogger.singleton().isTraceEnabled()) {
				ApiLogger.singleton().trace(this, "start",
						"pin value map is null");
			}
			map = new HashMap();
			map.put("b1", false);
		} else {
			map = pin;
		}
		try {
			this.getWSEAPIEJBRemote().startAndStopDevice(this._id, map);

		} catch (Exception e) {
			e.printStackTrace();
			throw new DeviceException(e.getMessage());

		}
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceExit(this, "start");
		}
		return;
	}
}
