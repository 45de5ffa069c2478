/*
 * Holds one zone's numeric and text properties and converts them to and from a Map, which is how
 * the system object base class exchanges them. getAsMap writes eight fixed keys, then copies every
 * entry the object itself holds as a map, and fromMap reads those same eight keys back through the
 * setters.
 */
package com.ibm.se.api.zone;

import com.ibm.se.api.system.WSESystemObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Base class for WSE Area objects.
 */
public class ZoneBase extends WSESystemObject implements Serializable{
	
	private static final long serialVersionUID = 1L;
		
	/**
	 * Backs getAreaID and the "Area ID" map key; the "ID" key carries zoneid instead.
	 */
	protected int id;
	
	// this is the ID of the zone
	protected int zoneid;
	
	protected int classid;
	
	protected double area;
	
	protected double maxz;
	
	protected double minz;
	
	protected String coordinates;
	
	protected String name;
	
	
	public int getAreaID() {
		
		return id;
	}

	public void setAreaID(int areadid) {
		id = areadid;
	}

	public double getBoundingArea() {
		
		return area;
	}

	public void setBoundingArea(double boundingArea) {
		area = boundingArea;
	}

	public String getCoordinates() {
		return coordinates;
	}

	public void setCoordinates(String areaCoordinates) {
		coordinates = areaCoordinates;
	}

	public double getMaxZ() {
		
		return maxz;
	}

	public void setMaxZ(double areaMaxZ) {
		maxz = areaMaxZ;
	}

	public double getMinZ() {
		
		return minz;
	}

	public void setMinZ(double areaMinZ) {
		minz = areaMinZ;
	}
	
	@Override
	public String getName() {
		
		return name;
	}

	@Override
	public void setName(String areaName) {
		name = areaName;
	}
	
	public int getZoneClassID() {
		
		return classid;
	}

	public void setZoneClassID(int zoneClassid) {
		classid = zoneClassid;
	}
	public int getZoneId() {
		
		return zoneid;
	}

	public void setZoneId(int zoneID) {
		zoneid = zoneID;
	}
	
	@Override
	public Map getAsMap(){
		// A fresh HashMap is built on each call, so callers can change it without touching this
		// zone's fields.
		Map wseSystemObjectMap = new HashMap();
				wseSystemObjectMap.put("ID", this.getZoneId());
		wseSystemObjectMap.put("Area ID",this.getAreaID());
		wseSystemObjectMap.put("BoundingArea",this.getBoundingArea());
		wseSystemObjectMap.put("Coordinates",this.getCoordinates());
		wseSystemObjectMap.put("MaxZ",this.getMaxZ());
		wseSystemObjectMap.put("MinZ",this.getMinZ());
		wseSystemObjectMap.put("name",this.getName());
		wseSystemObjectMap.put("ZoneClassID",this.getZoneClassID());
				// load all the key/values that we got from the generic map
		Iterator iter = this.keySet().iterator();
		int i=0;
		// Inherited entries go in after the fixed keys, so an entry with the same key, such as
		// "name", replaces the field value.
		while(iter.hasNext())
		{
			Object key = iter.next();
			wseSystemObjectMap.put(key, this.get(key));
			i++;
		}
		return wseSystemObjectMap;
	}
		
	@Override
	public void fromMap(Map baseWSEObjcet) {
		// Each numeric key must be present with the exact boxed type: a missing "ID" unboxes null
		// and throws NullPointerException, and a Long value throws ClassCastException; only
		// Coordinates and name may be absent.
		setZoneId(((Integer) baseWSEObjcet.get("ID")).intValue());        
		setAreaID(((Integer) baseWSEObjcet.get("Area ID")).intValue());
		setBoundingArea((Double) baseWSEObjcet.get("BoundingArea"));    
		setCoordinates((String) baseWSEObjcet.get("Coordinates"));    
		setMaxZ(((Double) baseWSEObjcet.get("MaxZ")).doubleValue());
		setMinZ(((Double) baseWSEObjcet.get("MinZ")).doubleValue());
		setName((String) baseWSEObjcet.get("name"));
		setZoneClassID(((Integer) baseWSEObjcet.get("ZoneClassID")).intValue());
	}
	

}
