package com.ibm.atlas.datamanager;

import com.ibm.atlas.adminobjects.Devices;
import com.ibm.atlas.adminobjects.Hub;
import com.ibm.atlas.dbaccess.DBDevices;
import com.ibm.atlas.dbaccess.DBHub;
import com.ibm.atlas.dbaccess.DBHub2Area;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The device manager is designed to provide caching and
 * retrieval services for Devices related data objects.
 * 
 */
public class DeviceManager extends DataManager
{
	static final String cpr = 
		"Licensed Materials - Property of Example Vendor\r\n" +
		"\r\n" +
		"(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n" +
		"\r\n" +
		"US Government Users Restricted Rights - Use, duplication or\r\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
		"Example Vendor.\r\n";

	/** 
	 *  Private class member
	 **/
	private static DeviceManager dm = null;
	/**
	 * These static handles are replaced on every construction; getInstance keeps that to one
	 * construction per class loader.
	 */
	private static DBHub dbHub = null;
	private static DBDevices dbDevices = null;
	private static DBHub2Area dbHub2Area = null;

	private List hubList = new ArrayList(); 
	private final Object hubListLock = new Object();
	private HashMap hubHashMap = new HashMap(); 
	private List virtualReaderGroupList = new ArrayList(); 
	private HashMap readersOfVirtualGroupsHashMap = new HashMap(); 
	private HashMap virtualDevicesByHubIdHashMap = new HashMap(); 
	
	/**
	 * Ctor.
	 * @throws AtlasDBException
	 */
	private DeviceManager() throws AtlasDBException
	{
		dbHub = new DBHub();
		dbDevices = new DBDevices();
		dbHub2Area = new DBHub2Area();

		// The cache is filled eagerly. If loading throws, getInstance propagates the exception and
		// dm stays null, so the next call tries again.
		synchronizeCache();
	}
	/**
	 * Method that enforces the singleton pattern. 
	 * @return - an instance of the device manager class
	 */
	synchronized public static DeviceManager getInstance() throws AtlasDBException
	{
		// Runs under the class lock, so concurrent first calls create only one instance.
		if (dm == null)
			dm = new DeviceManager();
		return dm;
	}
	
	// Hub cache methods

	/**
	 * Hub cache: returns Hub object for given Id. 
	 * @param hubId 
	 * @return Hub object; NULL if hub id does not exist 
	 */
	public Hub getHubById(int hubId)
	{
		Hub hub = null;

		synchronized (this.hubHashMap)
		{
			// The map holds each hub twice, under an Integer id key and under its String name key.
			// For example, hub 5 named "Dock" is found by both 5 and "Dock".
			hub = (Hub) this.hubHashMap.get(new Integer(hubId));
		}

		return hub;
	}

	/**
	 * Hub cache: returns Hub object for given Name. 
	 * @param hubName 
	 * @return Hub object; NULL if hub name does not exist 
	 */
	public Hub getHubByName(String hubName)
	{
		Hub hub = null;

		synchronized (this.hubHashMap)
		{
			// A name is looked up as a String key, so it can never match an Integer id entry.
			hub = (Hub) this.hubHashMap.get(hubName);
		}

		return hub;
	}

	/**
	 * Returns an Arraylist of all hubs.
	 * @return arraylist of hubs
	 */
	public List getHubList()
	{
		List hubList;
		synchronized (this.hubListLock)
		{
			// The live cached list is returned rather than a copy; the lock covers only the read
			// of the field.
			hubList = this.hubList;
		}

		return hubList;
	}

	/**
	 * Returns an HashMap of readers of all virtual groups of the system.
	 * The key of the HashMap is <hubId>"." <deviceId>.
	 */
	public HashMap getReadersOfVirtualGroups()
	{
		HashMap readersOfVirtualGroupsHashMap;
		
		synchronized (this.readersOfVirtualGroupsHashMap)
		{
			readersOfVirtualGroupsHashMap = this.readersOfVirtualGroupsHashMap;
		}

		return readersOfVirtualGroupsHashMap;
	}

	/**
	 * Returns an HashMap of Devices (Device Groups) in a given hub.
	 * The HashMap key is the device id of the device group.
	 * 
	 * @param hubId - id of the hub whose device group list should be returned
	 * @return hash map of device groups on this hub; if no hub or no device groups exist an empty map is returned
	 */
	public HashMap getVirtualReaderGroupsByHubId(int hubId)
	{
		String method = "getVirtualReaderGroupsByHubId";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, method);

		HashMap result;
		synchronized (this.virtualDevicesByHubIdHashMap)
		{
			// An unknown hub yields a fresh empty map that is not stored in the cache.
			result = (HashMap) this.virtualDevicesByHubIdHashMap.get(new Integer(hubId));
			if (result == null) {
				result = new HashMap();
			}	
			
			if (RuntimeLogger.singleton().isTraceEnabled())
				RuntimeLogger.singleton().traceExit(this, method);
		}

		return result;
	}

	/**
	 * Returns a Devices (Device Groups) in a given hub for a given device id.
	 * @param hubId - id of the hub whose device group list should be returned
	 * @param deviceID - (string) device id of the device group
	 * @return Devices object for the requested Id; if no such object exists NULL is returned
	 */
	public Devices getVirtualReaderGroupByHubIdAndGroupId(int hubId, String deviceID)
	{
		String method = "getVirtualReaderGroupByHubIdAndGroupId";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, method);

		Devices devices = null;
		synchronized (this.virtualDevicesByHubIdHashMap)
		{
			HashMap result = (HashMap) this.virtualDevicesByHubIdHashMap.get(new Integer(hubId));
			if (result != null) {
				devices = (Devices) result.get(deviceID);
			}
		}

		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, method);

		return devices;
	}

	/**
	 * This method will load cache for all Hub information.
	 * @throws AtlasDBException
	 */
	private void loadHubs() throws AtlasDBException
	{
		String method = "loadHubs";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, method);

		synchronized(hubListLock) 
		{
			// Load hub list from the database
			this.hubList = this.dbHub.findAll();

			// Build up name and Id hash table from the new list

			Hub hub = null;
			
			synchronized(hubHashMap) {
				// A null result from findAll skips the loop. Hubs no longer in the database go.
				this.hubHashMap.clear();
				for (int i=0; this.hubList != null && i < hubList.size(); i++)
				{
					hub = (Hub) this.hubList.get(i);
					this.hubHashMap.put(new Integer(hub.getHubId()), hub);
					if (hub.getName() != null)
						this.hubHashMap.put(hub.getName(), hub);
				}
			}
		}
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, method);
	}

	/**
	 * Loads all devices of type "device group" into memory.
	 * Pre-loads a list of readers for every group. Storage is in a hashtable with
	 * the following convention of keys: <hubId>"." <deviceId>.
	 * @throws AtlasDBException
	 */
	private void loadVirtualReaderGroups() throws AtlasDBException
	{
		String method = "loadVirtualReaderGroups";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, method);

		synchronized(virtualReaderGroupList) 
		{
			// Load device group list from the database
			this.virtualReaderGroupList = this.dbDevices.findByDeviceType("Device Group");

			synchronized(readersOfVirtualGroupsHashMap) {
				// Load list of readers for every group into hashtable.
				this.readersOfVirtualGroupsHashMap.clear();
				Devices devices = null;
				for (int i = 0; i < this.virtualReaderGroupList.size(); i++)
				{
					devices = (Devices) this.virtualReaderGroupList.get(i);
					String hub = String.valueOf(devices.getHubID());
					// Readers belong to a group through the group's generic device id as their
					// parent id.
					List devList = dbDevices.findAllByParentID(devices.getGenDevID());
					if (devList != null && devList.size() > 0)
					{
						int listSize = devList.size();
						for (int idx=0; idx < listSize; idx++)
						{
							Devices currentDevice = (Devices) devList.get(idx);
							if (RuntimeLogger.singleton().isTraceEnabled()) {
								RuntimeLogger.singleton().trace(this, method, "RTLS Provider Manager reader " + hub + "." + currentDevice.getDeviceID());
							}
							// Only the keys are used; values are always null. Key format is hubId
							// "." deviceId, for example hub 3 and reader "R12" give "3.R12".
							this.readersOfVirtualGroupsHashMap.put(hub + "." + currentDevice.getDeviceID(), null);
						}
					}
				}
			}

			// Load virtual device list by hub id
			// Move the devices into a hub "bucket" based on their hub id
			synchronized(this.virtualDevicesByHubIdHashMap) {
				this.virtualDevicesByHubIdHashMap.clear();
				Devices devices = null;
				int listSize = this.virtualReaderGroupList.size();
				for (int idx=0; idx < listSize; idx++)
				{
					devices = (Devices) this.virtualReaderGroupList.get(idx);
					
					// The hub bucket is taken out, extended and put back, so groups from the same
					// hub accumulate in one inner map keyed by generic device id.
					HashMap readerGroupsPerHub = (HashMap) this.virtualDevicesByHubIdHashMap.remove(new Integer(devices.getHubID()));
					if (readerGroupsPerHub == null) {
						readerGroupsPerHub = new HashMap();
					}
					readerGroupsPerHub.put(devices.getGenDevID(), devices);
					this.virtualDevicesByHubIdHashMap.put(new Integer(devices.getHubID()), readerGroupsPerHub);
				}
			}
		}

		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, method);
	}


	public boolean isUpdateAvailable() throws AtlasDBException 
	{
		String method = "isUpdateAvailable";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, method);
		
		// Short-circuit evaluation: once one source reports a newer timestamp, the remaining
		// sources are not compared until a later call.
		boolean ret = ( isNewTimestamp(dbHub.getLatestTimestamp()) || 
						isNewTimestamp(dbDevices.getLatestTimestamp()) || 
						isNewTimestamp(dbHub2Area.getLatestTimestamp()));

		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, method);
		
		return ret;
	}
	
	public void synchronizeCache() throws AtlasDBException 
	{
		String method = "synchronizeCache";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, method);

		// Hubs are loaded before device groups in every synchronization.
		loadHubs();

		loadVirtualReaderGroups();

		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, method);
	}
}
