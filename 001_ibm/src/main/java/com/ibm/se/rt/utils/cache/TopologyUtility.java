package com.ibm.se.rt.utils.cache;

import com.ibm.se.cmn.utils.cache.TopologyCacheMgr;
import com.ibm.se.cmn.utils.logger.CacheLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Topology information utility class
 * 
 *
 */
public class TopologyUtility extends TopologyCacheMgr {
	/**
	 * Created lazily, and the topology is loaded once on first access.
	 */
	private static TopologyUtility theSingleton;
	
	/**
	 * Synchronized so that the topology is built and loaded only once under concurrent first
	 * calls.
	 */
	public static synchronized TopologyUtility singleton(){
		if (theSingleton == null) {
			theSingleton = new TopologyUtility();
			theSingleton.loadDBTopology();
		}
		return theSingleton;
	}
	
	/**
	 *  Private Constructor for this class because it is a singleton.
	 */
	private TopologyUtility() {

	}
	
	/**
	 * Determine the object type for the given objid
	 * @param objid
	 * @return The object type for the objid: 1 controller, 2 location, 3 device, 0 unknown
	 */
	public int getObjType(String objid){
		int result = 0;
		try
		{
			// The checks run in order, so an id found in more than one list is classed by the
			// first match: controller, then location, then device.
			if(getControllers().contains(objid))
				result = 1;
			else if(getLocations().contains(objid))
				result = 2;
			else if(getDevices().contains(objid))
				result = 3;
		}
		catch(Exception ex)
		{
			// Any lookup failure is swallowed and the method returns 0, meaning unknown.
			ex.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Gets the ControllerID that the given topology object is managed by.
	 *
	 * @param topologyObject the topology object that you want to know the controllerID of
	 * @return the ControllerID of the controller managing the specified topologyObject or null
	 */
	public String getControllerID(String topologyObject) {
		final String method = "getControllerID";
		if (CacheLogger.singleton().isTraceEnabled()) {
				CacheLogger.singleton().traceEntry(this,
						method + " parms: topologyObject= " + topologyObject);
		}
		// A controller id maps to itself; a location or device with no mapping entry also returns
		// its own id unchanged.
		String controller = topologyObject;
		switch (getObjType(topologyObject)) {
			case 0:
				controller = null;
				break;
			case 1:
				break;
			case 2:
				Map<String, Object> locToContr = getATopologyMap(LOCATIONSTOCONTROLLERSMAP);
				if (!locToContr.isEmpty() && locToContr.containsKey(topologyObject))
					controller = (String) locToContr.get(topologyObject);
				break;
			case 3:
				Map<String, Object> deviceToContr = getATopologyMap(DEVICESTOCONTROLLERSMAP);
				if (!deviceToContr.isEmpty() && deviceToContr.containsKey(topologyObject))
					controller = (String) deviceToContr.get(topologyObject);
				break;
		}

		if (CacheLogger.singleton().isTraceEnabled()) {
			CacheLogger.singleton().traceExit(this,
					method + " parms: controllerID = " + controller);
		}
		return controller;
	}

	/**
	 * Gets the location alias map.
	 * Each entry is a <K,V> pair where K = locationName and V = alias
	 * @return a copy of the <locationName, alias> map
	 */
	public Map<String, String> getLocAliasMap() {
		// Returns a copy, so callers may change it without altering the cache.
		return cloneAndConvert(getATopologyMap(LOCATIONALIASMAP));
	}

	public Map<String, String> getLocToController() {
		return cloneAndConvert(getATopologyMap(LOCATIONSTOCONTROLLERSMAP));
	}


	public Map<String, String> getDevToController() {
		return cloneAndConvert(getATopologyMap(DEVICESTOCONTROLLERSMAP));
	}

    /**
     * Gets the locTree below the locationID specified.
     *
     * @param locid location id
     * @return the collection of locationIDs in the tree below the specified locationID
     */
	public Collection<String> getLocTree(String locid) {
		Map<String, Object> tempMap = getATopologyMap(LOCATIONTREEMAP);
		// Returns the cached list itself, not a copy, and null for an unknown location id.
		Collection<String> tree = (ArrayList<String>) tempMap.get(locid);

		return tree;
	}

	/**
	 * Gets a map of the locTrees for the current topology, keyed by locationID.
	 * 
	 * @return a map of LocTrees, empty if no tree map is available
	 */
	public Map<String, Collection<String>> getFullLocTreeMap() {
		// A fresh synchronized map, but its values are the cached collections themselves.
		Map<String, Collection<String>> map = Collections.synchronizedMap(new HashMap());
		Map<String, Object> myMap = getATopologyMap(LOCATIONTREEMAP);

		if (myMap == null || myMap.isEmpty())
			return map;

		Set<String> keys = myMap.keySet();
		Iterator<String> iter = keys.iterator();

		String myKey = null;
		while (iter.hasNext()) {
			myKey = iter.next();
			map.put(myKey, (Collection<String>) myMap.get(myKey));
		}

		return map;
	}

	/**
	 * Gets a map of the child locations for the current topology, keyed by locationID.
	 *
	 * @return a map of child location collections, empty if no child map is available
	 */
	public Map<String, Collection<String>> getFullLocChildMap() {
		Map<String, Collection<String>> map = Collections.synchronizedMap(new HashMap());
		Map<String, Object> myMap = getATopologyMap(LOCATIONCHILDMAP);

		if (myMap == null || myMap.isEmpty())
			return map;

		Set<String> keys = myMap.keySet();
		Iterator<String> iter = keys.iterator();

		String myKey = null;
		while (iter.hasNext()) {
			myKey = iter.next();
			map.put(myKey, (Collection<String>) myMap.get(myKey));
		}

		return map;
	}

	public Collection<String> getControllers() {
		return getATopologyList(CONTROLLERS);
	}

	public Collection<String> getLocations() {
		return getATopologyList(LOCATIONS);
	}

	/**
     * Returns all of the details for the specified location.
     *
	 * @param locid the identifier for the specific location in order to retrieve the details about that location
	 * @return a Map containing all the details about the specific location
     */
	public Map<String, String> getLocationDetails(String locid) {
		Map<String, Object> tempMap = getATopologyMap(LOCATIONDETAILSMAP);
		// An unknown id passes null to cloneAndConvert.
		return cloneAndConvert((Map<String, Object>) tempMap.get(locid));
	}

	/**
     * Returns the details stored for the specified controller.
     *
     * @param cntllr the controller identifier
	 * @return a Map containing the details for the controller (cntllr) specified.
     */
	public Map<String, String> getControllerDetails(String cntllr) {
		// Controller details are read from the location details map, keyed by the controller id.
		Map<String, Object> tempMap = getATopologyMap(LOCATIONDETAILSMAP);
		return cloneAndConvert((Map<String, Object>) tempMap.get(cntllr));
	}

	/**
	 * Returns all the device ids in the topology
	 *
	 * @return collection of device ids
	 */
	public Collection<String> getDevices() {
		return getATopologyList(DEVICES); 
	}

}
