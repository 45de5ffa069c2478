package com.ibm.se.api.controller;

import com.ibm.se.api.system.WSESystemObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Controller view over WSESystemObject. getAsMap and fromMap use the same key strings, so a key
 * renamed in one must be renamed in the other.
 */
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
		
		
		// Entries held by this object itself are copied last and overwrite any fixed key of the
		// same name.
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
		
		// fromMap expects an ArrayList here, not the String[] that getAsMap puts under this key.
		// Passing a getAsMap result back in throws ClassCastException.
		ArrayList locationAL = (ArrayList)baseWSEObjcet.get("Controller Locations");
		// A missing list leaves the current location ids unchanged instead of clearing them.
		if(locationAL != null){
			String[] locationArry = (String[])locationAL.toArray(new String[locationAL.size()]);
			
			this.setLocationIds(locationArry);
		}
		
		
		ArrayList deviceAL = (ArrayList)baseWSEObjcet.get("Controller Readers");
		if(deviceAL != null){
			String[] deviceArry = (String[])deviceAL.toArray(new String[deviceAL.size()]);
			
			this.setDeviceIds(deviceArry);
		}
		
		// Unlike the id lists, a missing metadata entry sets metadata to null.
		this.setMetaData((HashMap)baseWSEObjcet.get("metadata"));
	
	}

	

}
