package com.ibm.se.client.wse.server.object;

import com.ibm.se.api.client.system.access.WSESystemAccessException;
import com.ibm.se.api.controller.ControllerBase;
import com.ibm.se.api.slsb.WSEAPIEJBRemote;
import com.ibm.se.api.util.exception.ControllerException;
import com.ibm.se.cmn.utils.logger.ApiLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * This class represents a Controller class containing the controller
 * properties received from the server.
 * <p>
 * The values in the properties are only guaranteed to be correct at creation
 * time.
 * 
 */
@SuppressWarnings({ "serial", "unchecked", "unused" })
public class Controller {
	// Unused by serialization, since this class does not implement Serializable.
	private static final long serialVersionUID = 1L;

	private String ipAddress;

	private String ipPort;

	private String configGrp;

	private String userName;

	private String id;

	private String categoryName;

	private String hostname;

	private Map metaData;

	private Map baseObjcetMap;

	private String locationIds[];

	private String deviceIds[];

	private WSEAPIEJBRemote wseRemote = null;

	/**
	 * Creates a new Controller client.
	 * 
	 * @param controller
	 *            The Controller object received from the server.
	 */
	public Controller(ControllerBase controller) {
		this.id = controller.getID();
		this.locationIds = controller.getLocationIds();
		this.configGrp = controller.getConfigurationGroup();
		this.userName = controller.getName();
		this.metaData = controller.getMetaData();
		this.categoryName = controller.getCategory();
		this.deviceIds = controller.getDeviceIds();
		this.baseObjcetMap = controller.getAsMap();
		this.wseRemote = controller.getRemoteAccess();
	}

	/**
	 * Gets the metadata Map which is a key/value pair of the metadata for this
	 * controller.
	 */
	public Map getMetadata() throws WSESystemAccessException {

		return this.metaData;

	}

	/**
	 * The getAsMap method will return the common information about the
	 * controller as a Hash Map.
	 * 
	 * 
	 * @return - a HashMap of the information
	 */
	public Map getAsMap() throws WSESystemAccessException {

		return baseObjcetMap;

	}

	/**
	 * Gets the username for the controller.
	 * 
	 * @return The user name.
	 */
	public String getUserName() {
		return this.userName;
	}

	/**
	 * Gets the configuration group for the controller.
	 * 
	 * @return The configuration group.
	 */
	public String getConfigGrp() {
		return this.configGrp;
	}

	/**
	 * Gets the controller identifier.
	 * 
	 * @return The controller identifier.
	 */
	public String getControllerId() {
		return this.id;
	}

	/**
	 * Gets the controller category name.
	 * 
	 * @return The category name.
	 */
	public String getCategory() {
		return this.categoryName;
	}

	// Sends the metadata to the server for the given controller ID, which need not be this
	// controller's ID. The cached metadata returned by getMetadata is not updated.
	public void setControllerMetaData(String controllerid, HashMap metadata)
			throws ControllerException {
		String method = "setControllerMetaData";
		// With tracing on, a null metadata map fails here with NullPointerException before the
		// remote call is made.
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceEntry(this, "setControllerMetaData");
			ApiLogger.singleton().trace(this, "setControllerMetaData",
					"metadata map size:" + metadata.size());
		}
		try {
			this.getWSEAPIEJBRemote().setControllerMetaData(controllerid,
					metadata);
		} catch (Exception e) {
			throw new ControllerException(e.toString());

		}

		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceExit(this, "setControllerMetaData");
		}
		return;
	}

	/**
	 * Requests the controller metadata from the server.
	 * 
	 * @return The controller metadata received from the server.
	 */
	public Map<String, String> getControllerMetaData(String controllerid)
			throws ControllerException {
		String method = "getControllerMetaData";
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceEntry(this, "getControllerMetaData");
		}
		Map<String, String> controllerMetaData = null;

		try {

			// The server's reply is returned to the caller.
			controllerMetaData = this.getWSEAPIEJBRemote().getControllerMetaData(controllerid);

		} catch (Exception e) {
			throw new ControllerException(e.toString());

		}

		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceExit(this, "getControllerMetaData");
		}
		return controllerMetaData;
	}

	/**
	 * Updates the Controller configuration using the specified configuration
	 * information, which is represented by the metadata Map of key/value pairs.
	 * 
	 * @param metadata
	 *            The HashMap of the metadata.
	 */
	public void updateControllerMetaData(String controllerid,
			HashMap<String, String> metadata) throws ControllerException {
		String method = "updateControllerMetaData";
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceEntry(this, "updateControllerMetaData");
		}
		try {
			this.getWSEAPIEJBRemote().updateControllerMetaData(controllerid,
					metadata);
		} catch (Exception e) {
			throw new ControllerException(e.toString());

		}
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceExit(this, "updateControllerMetaData");
		}
		return;
	}

	/**
	 * This method will remove a specified MetaData pair from the WSE.
	 * 
	 * @throws ControllerException
	 * 
	 */
	public void deleteControllerMetaData(String controllerid, String keyname)
			throws ControllerException {
		String method = "deleteControllerMetaData";
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceEntry(this, "deleteControllerMetaData");
		}
		try {
			this.getWSEAPIEJBRemote().deleteControllerMetaData(controllerid,
					keyname);
		} catch (Exception e) {
			throw new ControllerException(e.toString());

		}
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceExit(this, "deleteControllerMetaData");
		}
		return;
	}

	/**
	 * Causes the Controller to reload its configuration.
	 */
	public void reloadConfig() throws ControllerException {
		String method = "reloadConfig";
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceEntry(this, "reloadConfig");
			ApiLogger.singleton().trace(this, method, "id :" + this.id);
		}
		try {
			this.getWSEAPIEJBRemote().reloadConfig(this.getCategory(), this.id,
					this.id);
		} catch (Exception exception) {
			exception.printStackTrace();
			throw new ControllerException(exception.toString());
		}
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceExit(this, "reloadConfig");
		}
		return;
	}

	public String getStatus() throws ControllerException {
		String method = "getStatus";
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceEntry(this, "getStatus");
		}
		String status = null;
		try {
			status = this.getWSEAPIEJBRemote().getStatus(this.id);
		} catch (Exception e) {
			throw new ControllerException(e.getMessage());

		}
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceExit(this, "getStatus");
		}
		return status;
	}

	public String[] getAssociatedLocationIDs() {
		// Returns the array taken at construction, not a copy, so changes by the caller are
		// visible to later callers.
		return this.locationIds;
	}

	public String[] getAssociateDeviceIDs() {
		return this.deviceIds;
	}

	public void setWSEAPIEJBRemote(WSEAPIEJBRemote myWSERemote) {
		wseRemote = myWSERemote;
	}

	public WSEAPIEJBRemote getWSEAPIEJBRemote() {
		return wseRemote;
	}
}
