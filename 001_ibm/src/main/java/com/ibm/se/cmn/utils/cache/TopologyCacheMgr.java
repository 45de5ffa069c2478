/*
 * Loads the controller, location and device topology from the SAGE tables through a connection
 * taken from the DBUtils data source, derives relationship maps from it and stores everything in
 * the inherited cache under the protected string keys. loadCache calls loadDBTopology, which runs
 * the controller, location and device loaders in that order, each rebuilding its own fields from
 * scratch; loadCache then reads those fields to build the controller-to-location,
 * location-to-controller, location-to-device, device-to-location and device-to-controller maps.
 * getATopologyMap and getATopologyList are the read side: they return the cached entry for a key,
 * fall back to getLoadedMap or getLoadedList when it is absent or empty, and substitute an empty
 * collection for null. The loaders and readers share the topology fields, and the non-private
 * methods are synchronized on the instance so a load and a read do not interleave.
 */
package com.ibm.se.cmn.utils.cache;

import com.ibm.se.cmn.utils.db.DBUtils;
import com.ibm.se.cmn.utils.logger.CacheLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.naming.NamingException;

/**
 * Topology specialisation of CacheMgr; it supplies loadCache and reads entries through the
 * inherited cacheContainsKey, getMap, getList, getLoadedMap and getLoadedList.
 */
public class TopologyCacheMgr extends CacheMgr{

	/*
	 * topology objects
	 */
	private Collection<String> controllers; //includes all controller ids
	/**
	 * Keyed by the trimmed controller id; after the second query pass in loadControllersFromDB
	 * each inner map also holds a "Controller Locations" collection.
	 */
	private Map<String, Map<String, Object>> controllerDetails; //controller id to controller details represented as a map of string values
	private Collection<String> locations;  //includes all location ids
	/**
	 * Each inner map also gains a "Location Devices" collection, which loadCache reads to build
	 * the device maps.
	 */
	private Map<String, Map<String, Object>> locationDetails; //location id to location details represented as a map of string values
	private Collection<String> devices;  //includes all device ids 
	private Map<String, Map<String, Object>> deviceDetails; //device id to device details represented as a map of string values
	/**
	 * When two rows share an alias, the row read later wins, because put overwrites the earlier
	 * id.
	 */
	private Map<String, String> locationAlias; //location alias to location id
	/**
	 * Ordered nearest parent first: if A sits in B and B sits in C, the entry for A is [B, C] and
	 * the entry for C is empty.
	 */
	private Map<String, Collection<String>> locationTree; //location id to its parent location encompassing the complete tree up to the top parent
	private Map<String, Collection<String>> locationChildren; //location id to a list of its child locations
	
	/*
	 * keys for maps in cache
	 */
	protected static String CONTROLLERS = "CONTROLLERS";
	/**
	 * These keys, with CONTROLLERS above, name the entries loadCache stores and the
	 * getATopologyMap and getATopologyList callers pass in.
	 */
	protected static String LOCATIONS = "LOCATIONS";
	protected static String DEVICES = "DEVICES";
	protected static String LOCATIONSTODEVICESMAP = "LOCATIONSTODEVICESMAP";
	protected static String DEVICESTOLOCATIONSMAP = "DEVICESTOLOCATIONSMAP";
	protected static String DEVICESTOCONTROLLERSMAP = "DEVICESTOCONTROLLERSMAP";
	protected static String LOCATIONTREEMAP = "LOCATIONTREEMAP";
	protected static String LOCATIONCHILDMAP = "LOCATIONCHILDMAP";
	
	/**
	 * The stored string is not spelled like the field name, so lookups must go through this
	 * constant rather than a typed-out literal.
	 */
	protected static String CONTROLLERSTOLOCATIONSMAP = "CONTROLLERTSOLOCATIONSMAP";
	protected static String LOCATIONSTOCONTROLLERSMAP = "LOCATIONSTOCONTROLLERSMAP";
	protected static String CONTROLLERDETAILSMAP = "CONTROLLERDETAILSMAP";
	protected static String LOCATIONDETAILSMAP = "LOCATIONDETAILSMAP";
	protected static String LOCATIONALIASMAP = "LOCATIONALIASMAP";

	/*******************************************************
	 * SQL Statements to get topology relationships 
	 *******************************************************/
	private static final String ALL_CONTROLLERS = "SELECT * FROM SAGE.CONTROLLER";
	private static final String ALL_LOCATIONS = "SELECT * FROM SAGE.LOCATION";
	private static final String ALL_DEVICES = "SELECT * FROM SAGE.DEVICE";
	/**
	 * Bound with the trimmed controller id taken from the controllers list.
	 */
	private static final String LOCATIONS_FOR_CONTROLLER = "SELECT * FROM SAGE.LOCATION WHERE CONTROLLER_CONTROLLER_ID = ?";
	private static final String DEVICES_FOR_LOCATION = "SELECT * FROM SAGE.DEVICE WHERE LOCATION_ID = ?";
	/**
	 * Run once per level while climbing from a location to its topmost parent.
	 */
	private static final String LOCATION_TREE = "SELECT CONTAINER_LOCATION_ID FROM SAGE.LOCATION WHERE LOCATION_ID = ?";
	private static final String LOCATION_CHILDREN = "SELECT LOCATION_ID FROM SAGE.LOCATION WHERE CONTAINER_LOCATION_ID  = ?";
	
	/**
	 * Get topology consisting of location-device tuples or device to location tuples
	 * @return topology map 
	 */
	protected synchronized Map<String, Object> getATopologyMap(String mapkey)
	{   
		String method = "getTopologyMap";
		if (CacheLogger.singleton().isTraceEnabled())
		{	
			CacheLogger.singleton().traceEntry(this,method+" parms: mapkey= "+mapkey);
		}
				
	    Map<String, Object> map = null;
	    
	    // A cached entry is used only when the key is present and the map is non-null and
	    // non-empty; every other case goes to getLoadedMap.
	    if ( cacheContainsKey(mapkey))
	    {
	    	 map = (Map) getMap(mapkey);
		     if (map == null || map.isEmpty())
		     {
		            map = (Map) getLoadedMap(mapkey);
		     }
	    }
	    else
	    {
	            map = (Map) getLoadedMap(mapkey);
	    }

	    // Callers never receive null: an empty synchronized map stands in, so they can iterate
	    // without a null check.
	    if ( map == null ) {
	    	map = Collections.synchronizedMap( new HashMap() );
	    }

	   	if (CacheLogger.singleton().isTraceEnabled())
		{
			CacheLogger.singleton().traceExit(this,method+" returns: map= "+map);
		}
	    return map;
	}
	
	/**
	 * Get a list of controllers or locations, based on key
	 */
	@SuppressWarnings("unchecked")
	protected synchronized Collection<String> getATopologyList(String mapkey)
	{
		String method = "getTopologyList";
		if (CacheLogger.singleton().isTraceEnabled())
		{	
			CacheLogger.singleton().traceEntry(this,method+" parms: mapkey= "+mapkey);
		}

			    Collection<String> list = null;
			    
			    // Same fallback rule as getATopologyMap: a missing key, a null list or an empty
			    // list all lead to getLoadedList.
			    if ( cacheContainsKey(mapkey))
			    {
			    	 list = getList(mapkey);
				     if (list == null || list.isEmpty())
				     {
				            list = getLoadedList(mapkey);
				     }
			    }
			    else
			    {
			            list = getLoadedList(mapkey);
			    }

			    // An empty synchronized collection replaces null, so callers can iterate the
			    // result directly.
			    if ( list == null ) {
			    	list = Collections.synchronizedCollection( new ArrayList() );
			    }

			   	if (CacheLogger.singleton().isTraceEnabled())
				{
					CacheLogger.singleton().traceExit(this,method+" returns: list= "+list);
				}

			    return list;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.se.cmn.utils.cache.CacheMgr#loadCache()
	 */
	@Override
	@SuppressWarnings("unchecked")
	protected synchronized void loadCache()
	{
		String method = "loadCache";
		if (CacheLogger.singleton().isTraceEnabled())
		{	
			CacheLogger.singleton().traceEntry(this,method+" parms: void");
		}
		
	     // load the current data from db
	     loadDBTopology();

	     // Every entry is gathered here and handed over in a single addToCache call, so if any
	     // step below throws, nothing from this load reaches the cache.
	     Map<String, Object> cachesToAdd = new HashMap();
		 
		// Use the collections loaded from the DB to create and load all the relevant maps to be put in cache.
		 try {
		     
		     //Controller to Locations map
		     Map<String, Collection> contToLoc = new LinkedHashMap();
		     // Depends on loadControllersFromDB having added "Controller Locations" to each
		     // controller's details; a controller whose second query never ran is stored with a
		     // null collection.
		     for ( String controllerId : controllers )
		     {
		    	 Map<String, Object> controllerDtls = this.controllerDetails.get(controllerId);
		    	 Collection locations = (Collection) controllerDtls.get("Controller Locations");
		    	 contToLoc.put(controllerId, locations );
		     } 
		     cachesToAdd.put(CONTROLLERSTOLOCATIONSMAP, contToLoc);
		     
		     //Location to controller, Location to Devices and, Device to controller and Device to Location maps 
		     Map<String, String> locToCont = new LinkedHashMap();
		     Map<String, Collection> locToDevice = new LinkedHashMap();
		     Map<String, String> deviceToLoc = new LinkedHashMap();
		     Map<String, String> deviceToCont = new LinkedHashMap();
		     // The device maps are built from each location's device list, so a device attached to
		     // no location appears in DEVICES but in neither deviceToLoc nor deviceToCont; a
		     // device listed under two locations keeps the later location in list order.
		     for (String locationId : locations)
		     {
		    	 Map<String, Object> locationDtls = this.locationDetails.get(locationId);
		    	 // This is the CONTROLLER_CONTROLLER_ID column as read from the location row,
		    	 // without the trimming applied to controller ids.
		    	 String controllerId = (String) locationDtls.get("Location Controller");
		    	 locToCont.put ( locationId, controllerId );

		    	 Collection<String> devices = (Collection<String>) locationDtls.get("Location Devices");
		    	 locToDevice.put(locationId,devices);
		    	 for (String device : devices)
		    	 {
		    		 deviceToLoc.put(device, locationId);
		    		 deviceToCont.put(device, controllerId);
		    	 }
		     }
		     cachesToAdd.put(LOCATIONSTOCONTROLLERSMAP, locToCont);
		     cachesToAdd.put(LOCATIONSTODEVICESMAP, locToDevice);
		     cachesToAdd.put(DEVICESTOLOCATIONSMAP, deviceToLoc);
		     cachesToAdd.put(DEVICESTOCONTROLLERSMAP, deviceToCont);

		     // The raw field collections go in as they are; later loads assign new objects to
		     // these fields instead of clearing the old ones.
		     cachesToAdd.put(CONTROLLERS, controllers);
		     cachesToAdd.put(LOCATIONS, locations);
		     cachesToAdd.put(DEVICES, devices);
		     cachesToAdd.put(CONTROLLERDETAILSMAP, controllerDetails);
		     cachesToAdd.put(LOCATIONDETAILSMAP, locationDetails);
		     cachesToAdd.put(LOCATIONALIASMAP, locationAlias);
		     cachesToAdd.put(LOCATIONTREEMAP, locationTree);
		     cachesToAdd.put(LOCATIONCHILDMAP, locationChildren);
		     // The refresh setting from CacheMgr is passed along with the whole batch.
		     addToCache(cachesToAdd, getCacheRefresh());
	     }
	     catch ( Exception e)
	     {
				// The exception reaches the logger only when tracing is on, but the stack trace is
				// always printed; the method then returns normally.
				if (CacheLogger.singleton().isTraceEnabled())
				{	
					CacheLogger.singleton().exception(this, method, e);
				}
				e.printStackTrace();
	     }
		 if (CacheLogger.singleton().isTraceEnabled())
		 {
			CacheLogger.singleton().traceExit(this,method+" returns: void: put map in cache: cachesToAdd= "+cachesToAdd);
		 }
	}
	
	/**
	 * Obtain topology data from the database
	 */
	protected synchronized void loadDBTopology()
	{
		String methodName = "loadDBTopology";
		// A loader that fails still leaves its fields pointing at the new, partly filled
		// collections, since each assigns them before querying.
		if ( CacheLogger.singleton().isTraceEnabled() )
			CacheLogger.singleton().traceEntry(this, methodName + " parms: void");
		
		//get controllers and their details from DB
	    loadControllersFromDB();
	
	    //get locations and their details from DB
	    loadLocationsFromDB();
	
	    //get devices from DB
	    loadDevicesFromDB();
		
		if ( CacheLogger.singleton().isTraceEnabled() )
			CacheLogger.singleton().traceExit(this, methodName);	
	}


	
    /********* Methods to get data from the database	*****************/
	private void loadControllersFromDB() {

		String methodName = "loadControllersFromDB";
		if ( CacheLogger.singleton().isTraceEnabled() )
			CacheLogger.singleton().traceEntry(this, methodName + " parms: void");
		
		//get controllers and their details from DB
	    controllers = new ArrayList<String>();
	    // The details map is synchronized because loadCache puts this same object into the cache.
	    controllerDetails = Collections.synchronizedMap(new HashMap<String, Map<String, Object>>());
	    Map<String, Object> tempMap = null;
	    String controllerid = null;
	    Connection connection = null;
		try 
		{
			// The data source lookup is what can raise the NamingException caught below.
			connection = DBUtils.getDataSource().getConnection();
			PreparedStatement ps = connection.prepareStatement(ALL_CONTROLLERS);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				tempMap = new HashMap<String, Object>();
				controllerid = rs.getString("CONTROLLER_ID");
				// The list receives the trimmed id, and the details map below is keyed by the
				// trimmed id as well.
				controllers.add(controllerid.trim());
				// The details keep the untrimmed id, while the list and the map key use the
				// trimmed form.
				tempMap.put("Controller Id", controllerid);
				tempMap.put("Controller Channel", rs.getString("CHANNELID"));
				tempMap.put("Controller Alert Agent Threshold", rs.getString("ALERTAGENTTHRESHOLD"));
				tempMap.put("Controller Agent Type", rs.getString("AGENTTYPE"));
				tempMap.put("Controller Edge On Premises", rs.getString("EDGEONPREMISES"));
				tempMap.put("Controller Configuration Group", rs.getString("ENTITY_TYPE_INSTANCE_NAME"));
				tempMap.put("Controller MAC Address", rs.getString("MACADDRESS"));
				tempMap.put("Controller User Name", rs.getString("USERNAME"));
				controllerDetails.put(controllerid.trim(), tempMap);
			}
			if (CacheLogger.singleton().isTraceEnabled()) 
				CacheLogger.singleton().trace(this,methodName," got controllers from DB: " + controllers);

			rs.close();
			ps.close();		

			// Second pass on the same connection: one LOCATIONS_FOR_CONTROLLER query per
			// controller, each closed before the next opens.
			String contrllrid = null;
	        Collection<String> cntlLocations;
	        for (Iterator contIterator = this.controllers.iterator(); contIterator.hasNext(); )
	        {
	        	contrllrid = (String) contIterator.next();
	        	cntlLocations = new ArrayList<String>();
				ps = connection.prepareStatement(LOCATIONS_FOR_CONTROLLER);
	    		ps.setString(1, contrllrid);
	 			rs = ps.executeQuery();
	 			while (rs.next()) {
	 				String locationid = rs.getString("LOCATION_ID");
	 				cntlLocations.add(locationid);
	 			}
	 			// The lookup succeeds because the iterated ids are the same trimmed strings used
	 			// as keys when the details were stored.
	 			Map<String, Object> contrllrdtls = this.controllerDetails.get(contrllrid);			
	 			contrllrdtls.put("Controller Locations", cntlLocations);
	 			rs.close();
	 			ps.close();		
	        }
			if (CacheLogger.singleton().isTraceEnabled()) 
				CacheLogger.singleton().trace(this,methodName," got controller details from DB: " + controllerDetails);
			connection.close();

		} catch (SQLException e) {
			// Errors are only logged; e.g. if the second pass fails on the third of five
			// controllers, the last three have no "Controller Locations" entry and loadCache
			// stores null for them.
			CacheLogger.singleton().exception(this, methodName, e);
		} catch (NamingException ex) {
			CacheLogger.singleton().exception(this, methodName, ex);
		} finally {
			// Also closes the connection when a query failed; a second close does nothing.
			try { if (connection != null) connection.close(); } catch (SQLException e) { CacheLogger.singleton().exception(this, methodName, e); }
		}

		if ( CacheLogger.singleton().isTraceEnabled() )
			CacheLogger.singleton().traceExit(this, methodName);
	}
	
	private void loadLocationsFromDB() {

		String methodName = "loadLocationsFromDB";
		if ( CacheLogger.singleton().isTraceEnabled() )
			CacheLogger.singleton().traceEntry(this, methodName + " parms: void");
		
		// Holds the SQL currently running so the catch block can log which statement failed.
		String sqlstatement = null;

        //get Location ids and details from DB
	    locations = new ArrayList<String>();
	    locationDetails = Collections.synchronizedMap(new HashMap<String, Map<String, Object>>());
	    locationAlias = Collections.synchronizedMap(new HashMap<String, String>()); //location alias to id map
	    Connection connection = null;

	    try
	    {
	    	sqlstatement = ALL_LOCATIONS;
			connection = DBUtils.getDataSource().getConnection();
			PreparedStatement ps = connection.prepareStatement(sqlstatement);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				Map<String, Object> tempLocMap = new HashMap<String, Object>();
				String locid = rs.getString("LOCATION_ID");
				// Location ids are stored untrimmed, both in the list and as the details key.
				locations.add(locid);
				tempLocMap.put("Location Id", locid);
				tempLocMap.put("Location Alias", rs.getString("LOCATION_ALIAS"));
				tempLocMap.put("Location Description", rs.getString("DESCRIPTION"));
				tempLocMap.put("Location Contact", rs.getString("CONTACT_NAME"));
				tempLocMap.put("Location Addressable", rs.getString("ISADDRESSABLE"));
				tempLocMap.put("Location Controller", rs.getString("CONTROLLER_CONTROLLER_ID"));
				tempLocMap.put("Location User Name", rs.getString("USERNAME"));
				tempLocMap.put("Location Parent", rs.getString("CONTAINER_LOCATION_ID"));
				tempLocMap.put("Location Type",  rs.getString("ENTITY_TYPE_INSTANCE_NAME"));
				locationDetails.put(locid, tempLocMap);
				locationAlias.put(rs.getString("LOCATION_ALIAS"), locid); /*location alias to id map*/
				}
			if (CacheLogger.singleton().isTraceEnabled()) 
				CacheLogger.singleton().trace(this,methodName," got locations from DB: " + locations);
			rs.close();
			ps.close();		

			/*get devices for the location*/
			sqlstatement = DEVICES_FOR_LOCATION;
			// One DEVICES_FOR_LOCATION query per location, reusing the open connection.
			for (String locationid: locations)
			{
				// Created before the query, so a location with no devices gets an empty collection
				// rather than null, which keeps the inner device loop in loadCache from failing.
				Collection<String> devLocations  = Collections.synchronizedCollection(new ArrayList<String>());
				ps = connection.prepareStatement(sqlstatement);
				ps.setString(1, locationid);
				rs = ps.executeQuery();
				while (rs.next()) {
					String deviceid = rs.getString("DEVICE_ID");
					devLocations.add(deviceid);
				}
				Map<String, Object> locdtls = this.locationDetails.get(locationid);			
				locdtls.put("Location Devices", devLocations);
				rs.close();
				ps.close();
			}
			rs.close();
			ps.close();
				
			if (CacheLogger.singleton().isTraceEnabled()) 
			{
				CacheLogger.singleton().trace(this,methodName," got location details from DB: " + locationDetails);
				CacheLogger.singleton().trace(this,methodName," got location alias map from DB: " + locationAlias);
			}
			
			/*get the location tree by drilling up the location-parent of each location to the top level of parents*/
			locationTree  = Collections.synchronizedMap(new HashMap<String, Collection<String>>());
			Collection<String> locTree;
			sqlstatement = LOCATION_TREE;
			for (String locationid: locations)
			{
				locTree  = Collections.synchronizedCollection(new ArrayList<String>());
				ps = connection.prepareStatement(sqlstatement);
				ps.setString(1, locationid);
				rs = ps.executeQuery();
				String  parentid = null;
				// Reads the first row without checking it exists; each location id is expected to
				// have its own row.
				rs.next();	
				parentid = rs.getString("CONTAINER_LOCATION_ID");
				// A null parent or a single-space string marks the top of the tree. Trace: A's
				// parent is B, B's parent is C, C's parent is " ", so the loop adds B, queries B,
				// adds C, queries C, and stops with [B, C].
				while ( (parentid != null) && !" ".equals(parentid) )
				{
					locTree.add(parentid);
					rs.close();
					ps.close();
					// Each level needs a fresh statement bound to the parent just found, after the
					// previous result set and statement are closed.
					ps = connection.prepareStatement(sqlstatement);
					ps.setString(1, parentid);
					rs = ps.executeQuery();
					rs.next();	
					parentid = rs.getString("CONTAINER_LOCATION_ID");
				} 
				// A top-level location is stored with an empty collection, not left out.
				locationTree.put(locationid, locTree);
				rs.close();
				ps.close();
			}
			if (CacheLogger.singleton().isTraceEnabled()) 
				CacheLogger.singleton().trace(this,methodName," got location tree from DB: " + locationTree);
			rs.close();
			ps.close();

			/*get location children for each location*/
			locationChildren  = Collections.synchronizedMap(new HashMap<String, Collection<String>>());
			Collection<String> locChildren;
			sqlstatement = LOCATION_CHILDREN;
			for (String locationid: locations)
			{
				locChildren  = Collections.synchronizedCollection(new ArrayList<String>());
				ps = connection.prepareStatement(sqlstatement);
				ps.setString(1, locationid);
				rs = ps.executeQuery();
				while (rs.next())
				{
					String  child = rs.getString("LOCATION_ID");
					// Children that are null or a single space are skipped, matching the
					// top-of-tree marker used above.
					if ( (child != null) && !" ".equals(child) )
					{
						locChildren.add(child);	
					}
				} 
				// Locations with no children get an empty collection, so every loaded location id
				// has an entry.
				locationChildren.put(locationid, locChildren);
				rs.close();
				ps.close();
			}
			if (CacheLogger.singleton().isTraceEnabled()) 
				CacheLogger.singleton().trace(this,methodName," got location children from DB: " + locationChildren);
			rs.close();
			ps.close();
			connection.close();

		} catch ( SQLException e ) {
			// The failed statement is logged beside the exception, and the stack trace is printed
			// as well.
			CacheLogger.singleton().exception(this, methodName, e);
			CacheLogger.singleton().trace(this,methodName," the failed SQL statement: " + sqlstatement );
			e.printStackTrace();
		} catch ( NamingException ex ) {
			CacheLogger.singleton().exception(this, methodName, ex);
		} finally {
			// Also closes the connection when a query failed; a second close does nothing.
			try { if (connection != null) connection.close(); } catch (SQLException e) { CacheLogger.singleton().exception(this, methodName, e); }
		}

		if ( CacheLogger.singleton().isTraceEnabled() )
			CacheLogger.singleton().traceExit(this, methodName);
	}
	
	private void loadDevicesFromDB() {

		String methodName = "loadDevicesFromDB";
		if ( CacheLogger.singleton().isTraceEnabled() )
			CacheLogger.singleton().traceEntry(this, methodName + " parms: void");
		
		//get devices from DB; device details are not loaded
		devices = new ArrayList<String>();
	    deviceDetails = Collections.synchronizedMap(new HashMap<String, Map<String, Object>>());
	    
	    Connection connection = null;
	    try
	    {
	    	connection = DBUtils.getDataSource().getConnection();
			PreparedStatement ps = connection.prepareStatement(ALL_DEVICES);
			ResultSet rs = ps.executeQuery();
			// Only the DEVICE_ID column is read; device-to-location links come from
			// loadLocationsFromDB instead.
			while (rs.next()) {
				String devid = rs.getString("DEVICE_ID");
				devices.add(devid);
				}
			if (CacheLogger.singleton().isTraceEnabled()) 
				CacheLogger.singleton().trace(this,methodName," got devices from DB: " + devices);
			rs.close();
			ps.close();		
			// deviceDetails was only recreated above and gains no entries here, so this trace
			// always shows an empty map.
			if (CacheLogger.singleton().isTraceEnabled()) 
				CacheLogger.singleton().trace(this,methodName," got device details from DB: " + deviceDetails);
			connection.close();
	    } catch ( SQLException e ) {
			// As in the other loaders, failures are logged and the devices list keeps whatever ids
			// were read before the error.
			CacheLogger.singleton().exception(this, methodName, e);
		} catch ( NamingException ex ) {
			CacheLogger.singleton().exception(this, methodName, ex);
		} finally {
			// Also closes the connection when a query failed; a second close does nothing.
			try { if (connection != null) connection.close(); } catch (SQLException e) { CacheLogger.singleton().exception(this, methodName, e); }
		}

		if ( CacheLogger.singleton().isTraceEnabled() )
			CacheLogger.singleton().traceExit(this, methodName);
	}
}
