/*
 * Holds a location's controller, device ids, alias, parent, child location and metadata on top of
 * the inherited system-object fields, and converts it to and from a Map keyed by labels such as
 * "Location Alias". getAsMap writes eleven fixed keys and then copies every inherited entry over
 * them. fromMap reads the same eleven keys back through the setters, so a getAsMap result can be
 * passed to fromMap. The container flag takes no part in either conversion and keeps whatever
 * value it had.
 */
package com.ibm.se.api.location;

import com.ibm.se.api.system.WSESystemObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Base Implementation class for Locations
 * 
 * 
 */
public class LocationBase extends WSESystemObject  implements Serializable {
	
	
	private static final long serialVersionUID = 1L;
	 protected String locationId;
	 protected String userName;
	 protected String configGrp;
	 protected String controllerId;
	 protected String categoryName;
	 protected String alias;
	 protected String parent;
	 protected String childlocationid;
	 /**
	  * This field is package-private, unlike the others, and neither getAsMap nor fromMap touches
	  * it.
	  */
	 boolean containerLocation;
	 protected String [] deviceId;
	 protected HashMap  metaData;

	 /**
	  * A new location starts as a non-container until setContainerLocation is called.
	  */
	 public LocationBase()
	{
		 containerLocation = false;
	}
	 public String[] getDeviceId(){
		 return deviceId;
	 }
	 public HashMap getMetaData() {
		 return metaData;
	 }
	 public String getControllerId() {
		 return controllerId;
	 }
	 public String getAlias(){
		 return alias;
	 }
	 public String getParent() {
		 return parent;
	 }
	 public boolean getContainerLocation() {
		 return containerLocation;
	 }
	public void setDeviceId(String [] id) {
		 deviceId =id;
	}
	public void setMetaData(HashMap mymetaData) {
		 metaData=mymetaData;
	}
	public void setControllerId(String id) {
		 controllerId =id;
	}
	public void setAlias(String myalias) {
		alias =myalias;
	}
	public void setParent(String myparent) {
		parent =myparent;
	}
	public void setContainerLocation(boolean iscontainer){
		this.containerLocation = iscontainer;
	}
	public void setChildLocationID(String locationid){
		this.childlocationid = locationid;
	}
	public String getChildLocationID(){
		return this.childlocationid;
	}
	
	

	 @Override
	 public Map getAsMap(){
			
			Map wseSystemObjectMap = new HashMap(); 
			wseSystemObjectMap.put("ID", this.getID());
			wseSystemObjectMap.put("Location User Name", this.getName());
			wseSystemObjectMap.put("category", this.getCategory());
			// The configuration group is stored under "Location Type", and fromMap reads that same
			// label back into the group.
			wseSystemObjectMap.put("Location Type", this.getConfigurationGroup());
			wseSystemObjectMap.put("description", this.getDescription());
			wseSystemObjectMap.put("Location Controller", this.getControllerId());
			wseSystemObjectMap.put("deviceid", this.getDeviceId());
			wseSystemObjectMap.put("metadata", this.getMetaData());
			wseSystemObjectMap.put("Location Alias", this.getAlias());
			wseSystemObjectMap.put("Location Parent", this.getParent());
			wseSystemObjectMap.put("childlocationid", this.getChildLocationID());
			
			// Inherited entries are put last, so one named like a fixed label, such as "ID",
			// overrides the value written above.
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
		
			
			
			// Every key is read whether or not it is present, so a key missing from the map sets
			// the matching field to null.
			this.setID((String) baseWSEObjcet.get("ID"));
			
			this.setName((String) baseWSEObjcet.get("Location User Name"));
			
			this.setCategory((String) baseWSEObjcet.get("category"));
			
			this.setConfigurationGroup((String) baseWSEObjcet.get("Location Type"));
			
			this.setDescription((String) baseWSEObjcet.get("description"));
			
			this.setControllerId((String) baseWSEObjcet.get("Location Controller"));
				
			// Only a String[] or null is accepted, and an ArrayList under "deviceid" throws
			// ClassCastException, because no conversion like ControllerBase.toArray is done.
			this.setDeviceId((String[])baseWSEObjcet.get("deviceid"));
		
					
			this.setMetaData((HashMap)baseWSEObjcet.get("metadata"));
		
	
			this.setAlias((String) baseWSEObjcet.get("Location Alias"));
		
			this.setParent((String) baseWSEObjcet.get("Location Parent"));
		
			this.setChildLocationID((String) baseWSEObjcet.get("childlocationid"));
		
	
		}

}
