/*
 * Holds a controller's location ids, reader ids and metadata on top of the inherited system-object
 * fields, and converts the whole object to and from a flat Map keyed by labels such as "Controller
 * Locations". getAsMap writes the fixed fields first and then copies every entry from the
 * inherited key set. fromMap reads the same labels back through the setters. A map produced by
 * getAsMap can be passed to fromMap, because toArray accepts both the String[] stored there and an
 * ArrayList.
 */
package com.ibm.se.api.controller;

import com.ibm.se.api.system.WSESystemObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ControllerBase extends WSESystemObject implements Serializable {
	
	
	private static final long serialVersionUID = 1L;
	protected String _controllerId ;
	protected String [] _locationIds;
	protected String [] deviceIds;
	protected String _userName;
	
	protected String _configGrp;
	protected Map  _metaData;
	protected String _categoryName;
	

	
	
	public String[] getLocationIds(){
		return _locationIds;
	
	}
	public String[] getDeviceIds(){
		return deviceIds;
	}
	
	public Map getMetaData(){
		return _metaData;
	}
	
	public void setLocationIds(String [] locationIDs){
		_locationIds=locationIDs;
	}
	public void setDeviceIds(String []  deviceIDs){
		deviceIds=deviceIDs;
	}
	
	public void setMetaData(Map metaData){
		_metaData =metaData;
	}
	
	@Override
	public Map getAsMap(){
		Map wseSystemObjectMap = new HashMap(); 
		wseSystemObjectMap.put("controllerid", this.getID());
		wseSystemObjectMap.put("category", this.getCategory());
		wseSystemObjectMap.put("Controller User Name", this.getName());
		wseSystemObjectMap.put("Controller Configuration Group", this.getConfigurationGroup());
		
		wseSystemObjectMap.put("description", this.getDescription());
		wseSystemObjectMap.put("Controller Locations", this.getLocationIds());
		wseSystemObjectMap.put("Controller Readers", this.getDeviceIds());
		wseSystemObjectMap.put("metadata", this.getMetaData());
		
		
		// Inherited entries are copied after the fixed fields, so an inherited key equal to one of
		// the labels above, such as "description", replaces the value just stored under it.
		Iterator iter = this.keySet().iterator();
		int i = 0;
		while (iter.hasNext()) {
			Object key = iter.next();
			wseSystemObjectMap.put(key, this.get(key));
			i++;
		}
		
		return wseSystemObjectMap;
	}
	
	
	@Override
	public void fromMap(Map baseWSEObjcet) {
		//Need to set the name from the Controller User Name
		
		this.setID((String) baseWSEObjcet.get("controllerid"));
		
		this.setCategory((String) baseWSEObjcet.get("category"));
		
		this.setName((String) baseWSEObjcet.get("Controller User Name"));
		
		this.setConfigurationGroup((String) baseWSEObjcet.get("Controller Configuration Group"));
		
		this.setDescription((String) baseWSEObjcet.get("description"));
		
		// The id lists may be ArrayLists, or the String[] that getAsMap puts under these keys. A
		// missing list leaves the current ids unchanged instead of clearing them.
		String[] locationArry = toArray(baseWSEObjcet.get("Controller Locations"));
		if(locationArry != null){
			this.setLocationIds(locationArry);
		}
		
		String[] deviceArry = toArray(baseWSEObjcet.get("Controller Readers"));
		if(deviceArry != null){
			this.setDeviceIds(deviceArry);
		}
		
		// The cast accepts only a HashMap or null, so any other Map implementation under
		// "metadata" throws ClassCastException, even though the field and setter are typed as Map.
		this.setMetaData((HashMap)baseWSEObjcet.get("metadata"));
	
	}

	/**
	 * An ArrayList is copied into a new String[] of the same size, and a non-String element throws
	 * ArrayStoreException. Null passes through as null, which makes fromMap keep the old ids, and
	 * any other value that is not a String[] throws ClassCastException.
	 */
	private static String[] toArray(Object ids){
		if(ids instanceof ArrayList){
			ArrayList idAL = (ArrayList)ids;
			return (String[])idAL.toArray(new String[idAL.size()]);
		}
		return (String[])ids;
	}

}
