/*
 * Holds a reader device's single location id, controller ids and metadata on top of the inherited
 * system-object fields, and flattens it to and from a Map with keys such as "ID" and "locationid".
 * getAsMap writes the fixed keys and then copies every inherited entry, so those entries can
 * override them. fromMap reads the same keys back through the setters and keeps the location in
 * _locationId, which both getLocationId and getAssociatedLocationID return.
 */
package com.ibm.se.api.device;

import com.ibm.se.api.system.WSESystemObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Base class for Reader Devices
 * 
 */

public class DeviceBase extends WSESystemObject  implements Serializable {
	
	private static final long serialVersionUID = 1L;
	protected String  _locationId ;
	protected String id;
	protected String name;
	protected String description;
	protected String configurationGroup;
	
	protected String category;
	protected HashMap  _metaData;
	protected String [] controllerids ;// used to indicate which controller this device bind to

	
	public String getLocationId(){
		return _locationId;
	
	}
	
	public HashMap getMetaData(){
		return _metaData;
	}
	
	public void setLocationId(String id){
		_locationId=id;
	}
	
	public void setMetaData(HashMap metaData){
		_metaData =metaData;
	}
	public String[] getAssociatedControllerID(){
		return null;
	}
	
	public void setAssociatedControllerID(String[] ids){
		controllerids = ids;
		
	}
	
	public String getAssociatedLocationID(){
		return _locationId;
	}
	
	@Override
	public  Map getAsMap(){
		
		Map wseSystemObjectMap = new HashMap(); 
		wseSystemObjectMap.put("ID", this.getID());
		wseSystemObjectMap.put("category", this.getCategory());
		wseSystemObjectMap.put("configurationgroup", this.getConfigurationGroup());
		wseSystemObjectMap.put("description", this.getDescription());
			
		wseSystemObjectMap.put("controllerid", this.getAssociatedControllerID());
				
		wseSystemObjectMap.put("locationid", this.getAssociatedLocationID());
			
		wseSystemObjectMap.put("metadata", this.getMetaData());
	
		// Same override rule as in the other system objects: an inherited entry such as "ID" or
		// "metadata" wins because it is put last.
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
		this.setID((String) baseWSEObjcet.get("ID"));
		
		this.setCategory((String) baseWSEObjcet.get("category"));
		
		this.setConfigurationGroup((String) baseWSEObjcet.get("configurationgroup"));
		
		this.setDescription((String) baseWSEObjcet.get("description"));
		
		// Only a String[] or null is accepted here, with no ArrayList conversion as in
		// ControllerBase, so a list under "controllerid" throws ClassCastException.
		this.setAssociatedControllerID((String[])baseWSEObjcet.get("controllerid"));
		
		
		this.setLocationId((String) baseWSEObjcet.get("locationid"));
		
		
	
		// A missing "metadata" key sets the field to null rather than keeping the previous map.
		this.setMetaData((HashMap)baseWSEObjcet.get("metadata"));
	
	}


}
