package com.ibm.se.client.wse.server.object;

import com.ibm.se.api.location.LocationBase;
import com.ibm.se.api.slsb.WSEAPIEJBRemote;
import com.ibm.se.api.tag.query.TagHistoriesForLocationOutput;
import com.ibm.se.api.util.exception.LocationException;
import com.ibm.se.cmn.utils.logger.ApiLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Client-side wrapper for one location: it copies the LocationBase fields once in the constructor
 * and routes every operation through the remote bean, keyed by the location ID.
 */
public class Location {
	private static final long serialVersionUID = 1L;
	
	private String _ipAddress;
	private String _ipPort;
	private String _configGrp;
	private String _locationId;
	private String _userName;
	private String _categoryName;
	private String _alias;
	private String _parent;
	private String _childlocationid;
	private String _hostname;
	private String[] _id;
	boolean _isContainerLocation=true;
	private Map _metaData;
	private Map wseSystemObject;
	private WSEAPIEJBRemote wseRemote = null;
	/**
	 * @param location a LocationBase object
	 */
	public Location(LocationBase location) {
		this._locationId = location.getID();
		this._configGrp = location.getConfigurationGroup();
		this._userName = location.getName();
		this._metaData = location.getMetaData();
		this._categoryName = location.getCategory();
		this._alias = location.getAlias();
		this._parent = location.getParent();
		this._id = location.getDeviceId();
		this._childlocationid = location.getChildLocationID();
		this.wseSystemObject = location.getAsMap();
		this.wseRemote = location.getRemoteAccess();
	}// constructor

	/**
	 * Returns the the location's metadata
	 * @return Map containing the location's metadata
	 */
	public Map getMetadata() {
		return this._metaData;
	}
	/**
	 * Gets the Wireless system LocationBase object as a Map.
	 * @return Map object as returned by the WSE system. The Map object holds the same attribute names as the WSE System.
	 */
	public Map getAsMap() {
		return wseSystemObject;
	}

	/**
	 * Returns the location's user friendly name as set up in the WSE LS 
	 */
	public String getUserName() {
		return this._userName;
	}//getUserName

	public String getAlias() {
		return this._alias;
	}//getAlias

	/**
	 * Returns the location's parent name as set up in the WSE LS. 
	 */
	public String getParent() {
		return this._parent;
	}//getParent

	/**
	 * Returns an array of devices id's associated with this location
	 */
	public String[] getDeviceId() {
		return this._id;
	}//getDeviceId


	/**
	 * A location is a container location when it has no devices of its own.
	 */
	public boolean isContainerLocation() {
		// Once the device array is non-empty the flag is set to false and is never set back. An
		// empty array leaves the default of true, and a null array throws NullPointerException.
		if(_id.length > 0)	{
			_isContainerLocation = false;
		}
		return _isContainerLocation;
	}//isContainerLocation

	/**
	 * Returns the configuration group name for this location
	 */
	public String getConfigGrp(){
		return this._configGrp;
	}//getConfigGrp

	/**
	 * Returns the identifier of this location.
	 */
	public String getLocationId(){
		return this._locationId;
	}//getLocationId

	/**
	 * Returns a string representing the name of the location's 
	 * category.
	 */
	public String getCategory(){
		return this._categoryName;
	}//getCategory

	public String getChildLocationID() {
		return _childlocationid;	}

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
	 * Starts the location.
	 * @throws LocationException
	 */
	public void startLocation() throws LocationException {
		final String method = "startLocation";
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceEntry(this, "startLocation");
		}
		try {
			// The location ID is passed twice, both as the location and as the second identifier
			// the remote call expects, and the category is sent along with it.
			getWSEAPIEJBRemote().startLocation(getCategory(), _locationId, _locationId);
		} catch (Exception e) {
			// Any failure, including a null remote reference, is rethrown as LocationException
			// carrying only the text of the cause, so the original stack trace is lost.
			throw new LocationException(e.toString());
		}
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceExit(this, "startLocation");
		}
	}	

	/**
	 * Stops the location.
	 * @throws LocationException
	 */
	public void stopLocation() throws LocationException {
		final String method = "stopLocation";
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceEntry(this, "stopLocation");
		}
		try {
			// Uses the same argument order as startLocation: category, then the location ID twice.
			getWSEAPIEJBRemote().stopLocation(getCategory(), _locationId, _locationId);
		} catch (Exception e) {
			throw new LocationException(e.toString());
		}
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceExit(this, "stopLocation");
		}
	}
	/**
	 * Sets the location metadata.
	 * @param metadata HashMap
	 * @throws LocationException
	 */
	public void setLocationMetaData(HashMap<String,String> metadata) throws LocationException {
		final String method = "setLocationMetaData";
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceEntry(this, "setLocationMetaData");
		}
		try {
			getWSEAPIEJBRemote().setLocationMetaData(_locationId, metadata);
		} catch (Exception e) {
			throw new LocationException(e.toString());
		}
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceExit(this, "setLocationMetaData");
		}
	}


	/**
	 * Gets the location metadata.
	 * @return Map
	 * @throws LocationException
	 */
	public Map<String,String> getLocationMetaData() throws LocationException {
		// The method name and the trace entry and exit read "setLocationMetaData", so trace output
		// for this getter looks like the setter.
		final String method = "setLocationMetaData";
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceEntry(this, "setLocationMetaData");
		}
		Map<String,String> locationMetaData=null;
		
		try {
			// Returns whatever map the remote call produces. A null result is passed through to
			// the caller unchanged.
			locationMetaData = getWSEAPIEJBRemote().getLocationMetaData(_locationId);
		} catch (Exception e) {
			throw new LocationException(e.toString());
		}
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceExit(this, "setLocationMetaData");
		}
		return locationMetaData;
	}


	/**
	 * updates the location metadata.
	 * @param metadata value HashMap
	 * @throws LocationException
	 */
	public void updateLocationMetaData(HashMap<String,String> metadata) throws LocationException {
		final String method = "updateLocationMetaData";
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceEntry(this, "updateLocationMetaData");
		}
		try {
			getWSEAPIEJBRemote().updateLocationMetaData(_locationId, metadata);
		} catch (Exception e) {
			throw new LocationException(e.toString());
		}
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceExit(this, "updateLocationMetaData");
		}
	}
	/**
	 * deletes the  metadata for the given key.
	 * @param keyname
	 * @throws LocationException
	 */
	public void deleteLocationMetaData(String keyname) throws LocationException {
		final String method = "deleteLocationMetaData";
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceEntry(this, "deleteLocationMetaData");
		}
		try {
			getWSEAPIEJBRemote().deleteLocationMetaData(_locationId, keyname);
		} catch (Exception e) {
			throw new LocationException(e.toString());
		}
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceExit(this, "deleteLocationMetaData");
		}
	}

	/**
	 * Sends an accept for this location to the light stack 
	 * @throws LocationException
	 */
	public void sendAcceptToLightStack() throws LocationException {
		final String method = "sendAcceptToLightStack";
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceEntry(this, "sendAcceptToLightStack");
		}
		try {
			getWSEAPIEJBRemote().sendAcceptToLightStack(_locationId);
		} catch (Exception e) {
			throw new LocationException(e.toString());
		}
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceExit(this, "sendAcceptToLightStack");
		}
	}

	/**
	 * Sends a reject for this location to the light stack 
	 * @throws LocationException
	 */	
	public void sendRejectToLightStack() throws LocationException {
		final String method = "sendRejectToLightStack";
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceEntry(this, "sendRejectToLightStack");
		}
		try {
			getWSEAPIEJBRemote().sendRejectToLightStack(_locationId);
		} catch (Exception e) {
			throw new LocationException(e.toString());
		}
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceExit(this, "sendRejectToLightStack");
		}
	}

	/**
	 * gets the complete list of child location starting from given location
	 * 
     */
	public String[] getAllChildLocation() throws LocationException{
		final String method = "getAllChildLocation";
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceEntry(this, method);
			ApiLogger.singleton().trace(this, method,  "Location ID :" +_locationId);
		}
		String[] locationids=null;
		try {
			// The boolean picks the direction of the walk: false walks down to the children and
			// true walks up to the parents.
			locationids=getWSEAPIEJBRemote().getAllChildAndParentLocation(_locationId,false);
		} catch (Exception e) {
			// Errors are logged and not rethrown, so callers get null instead of an exception,
			// even though the method declares LocationException.
			ApiLogger.singleton().exception(this, method,  e);
		}

		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceExit(this, "getAllChildLocation");
		}
		return locationids;
	}


	/**
	 * gets the complete list of parent's location starting from given locaion
	 * 
     */	
	public String[] getAllParentLocation() throws LocationException{
		final String method = "getAllParentLocation";
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceEntry(this, method);
			ApiLogger.singleton().trace(this, method,  "Location ID :" +_locationId);
		}
		String[] locationids=null;
		try {
			// Passing true walks up the parent chain, the opposite direction from
			// getAllChildLocation.
			locationids=getWSEAPIEJBRemote().getAllChildAndParentLocation(_locationId,true);
		} catch (Exception e) {
			ApiLogger.singleton().exception(this, method,  e);
		}

		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceExit(this, "getAllParentLocation");
		}
		return locationids;
	}

	/**
	 * Sets the location metadata to config and starts it.
	 * @param metadata value HashMap
	 * @throws LocationException
	 */
	public void setLocationMetaDataAndStartLocation(HashMap<String,String> metadata) throws LocationException {
		final String method = "setLocationMetaDataAndStartLocation";
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceEntry(this, "setLocationMetaDataAndStartLocation");
		}
		try {
			// Setting the metadata and starting the location happen in one remote call, and the
			// category is passed last.
			getWSEAPIEJBRemote().setLocationMetaDataAndStartLocation(_locationId, metadata,getCategory());
		} catch (Exception e) {
			throw new LocationException(e.toString());
		}
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceExit(this, "setLocationMetaDataAndStartLocation");
		}
	}

	/**
	 * Gets the tag history records for this location.
	 * @param startDateTime - The earliest tag-observation time for which tag-histories are desired
	 * @return Array of tag-histories for the given time and the given location
	 * @throws LocationException 
     */
	public TagHistoriesForLocationOutput[] getTagHistoriesForLocation(long startDateTime) throws LocationException{
		final String method = "TagHistoriesForLocationOutput";
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceEntry(this, method);
		}
		TagHistoriesForLocationOutput[] history=null;
		try {
			history=getWSEAPIEJBRemote().getTagHistoriesForLocation(startDateTime,_locationId);
			// A null result from the server becomes an empty array, so callers can loop over the
			// result without a null check.
			if (history==null) history=new TagHistoriesForLocationOutput[0];
		} catch (Exception e){
			throw new LocationException(e.toString());
		}

		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceExit(this, "TagHistoriesForLocationOutput");
		}
		return history;
	}


	public void sendLocationMetaData(boolean isDelete, Map<String, String> attributes) throws LocationException {
		final String method = "sendLocationMetaData";
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceEntry(this, "sendLocationMetaData");
		}
		try {
			HashMap<String,String> map;
			// A delete request, or null attributes, sends an empty map. Otherwise a copy of the
			// attributes is sent, so later changes by the caller do not affect what was sent.
			if (attributes!=null && !isDelete)
				map = new HashMap<String, String> ( attributes );
			else 
				map = new HashMap<String, String>();
				
			getWSEAPIEJBRemote().sendLocationMetaData(_locationId, map);
		} catch (Exception e) {
			throw new LocationException(e.toString());
		}
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceExit(this, "sendLocationMetaData");
		}
	}

	/**
	 * Gets the status of the location.
	 */
	public String getStatus() throws LocationException {
		final String method = "getStatus";
		String deviceStatus=null;
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceEntry(this, "getStatus");
		}
		try {
			deviceStatus =  getWSEAPIEJBRemote().getStatus(_locationId);
		} catch (Exception e) {
			// Unlike the other methods, this wraps getMessage() rather than toString(), so the
			// exception class name is dropped and the message may be null.
			throw new LocationException(e.getMessage());
		}
		if (ApiLogger.singleton().isTraceEnabled()) {
			ApiLogger.singleton().traceExit(this, "getStatus");
		}
		return deviceStatus;
	}
	
    /**
     * The remote reference comes from the LocationBase in the constructor. Replacing it here
     * redirects every later remote call.
     */
    public void setWSEAPIEJBRemote(WSEAPIEJBRemote  myWSERemote){
    	wseRemote = myWSERemote;
    }
    public WSEAPIEJBRemote  getWSEAPIEJBRemote(){
    	return wseRemote;
    }
}
