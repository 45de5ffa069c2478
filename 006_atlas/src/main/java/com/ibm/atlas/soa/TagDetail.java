/*
 * Serializable transfer object returned by the tag query, holding one tag's class name, position,
 * battery, alerts, visited zones and display fields. Getters and setters hold the state;
 * convertToMap turns keyword/value arrays into HashMaps, and print writes a short summary to
 * standard out.
 */
package com.ibm.atlas.soa;

import com.ibm.atlas.adminobjects.KeywordValuePair;

import java.sql.Timestamp;
import java.util.HashMap;

public class TagDetail implements java.io.Serializable {
	private String className;
	private int itemID;
	private String tagID;
	private KeywordValuePair[] eventList;
	private KeywordValuePair[] zoneTimes;
	private double[] coordinates;
	private int battery;
	private String itemLabel;
	private String iconLink;
	private int parentID;
	private String lastSeenTime;
	
	
	/**
	 * A new instance starts with className "clas1", itemID 12 and two-entry event and zone arrays;
	 * callers overwrite these through the setters, as getTagDetail does for all but itemID.
	 */
	public TagDetail() {
		setClassName("clas1");
		setItemID(12);
		KeywordValuePair kw1 = new KeywordValuePair("event1","text1");
		KeywordValuePair kw2 = new KeywordValuePair("event2","text2");
		KeywordValuePair[] kwArr = new KeywordValuePair[2];
		kwArr[0] = kw1;
		kwArr[1] = kw2;
		this.setEventList(kwArr);
		KeywordValuePair kw3 = new KeywordValuePair("heute", "zone1");
		KeywordValuePair kw4 = new KeywordValuePair("morgen", "zone2");
		KeywordValuePair[] kwArr2 = new KeywordValuePair[2];
		kwArr2[0] = kw3;
		kwArr2[1] = kw4;
		this.setZoneTimes(kwArr2);
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public KeywordValuePair[] getZoneTimes() {
		return zoneTimes;
	}

	public void setZoneTimes(KeywordValuePair[] zoneTimes) {
		this.zoneTimes = zoneTimes;
	}
	
	/**
	 * Reads element 0 of both zoneTimes and eventList, so it needs each array non-null and
	 * non-empty.
	 */
	public void print() {
		System.out.println("C:" +this.getClassName());
		System.out.println("Z:" +this.getZoneTimes()[0].getKeyword() +":" + this.getZoneTimes()[0].getValue());
		System.out.println("G:" + this.getEventList()[0].getKeyword() + ":" + this.getEventList()[0].getValue());
	}
	
	/**
	 * Null or empty input gives null, not an empty map; a repeated keyword keeps its last value,
	 * e.g. (a,1),(a,2) maps a to 2.
	 */
	public HashMap convertToMap(KeywordValuePair[]  kws) {
		HashMap map = null;
		if(kws!= null && kws.length> 0) {
			map = new HashMap();
			for(int i=0; i< kws.length; i++) {
				
				map.put(kws[i].getKeyword(), kws[i].getValue());
			}
		}
		return map;
	}
	
	/**
	 * Single-pair form: null gives null, otherwise a one-entry map.
	 */
	public HashMap convertToMap(KeywordValuePair kws) {
		HashMap map = null;
		if(kws!= null) {
			map = new HashMap();
			
			
				map.put(kws.getKeyword(), kws.getValue());
			
		}
		return map;
	}

	public int getItemID() {
		return itemID;
	}

	public void setItemID(int itemID) {
		this.itemID = itemID;
	}

	public int getBattery() {
		return battery;
	}

	public void setBattery(int battery) {
		this.battery = battery;
	}

	public double[] getCoordinates() {
		// Returns the stored array itself, so changes by the caller show through.
		return coordinates;
	}

	public void setCoordinates(double[] coordinates) {
		this.coordinates = coordinates;
	}
	
	/**
	 * Always allocates a fresh array, so an array passed earlier to the other overload is no
	 * longer referenced.
	 */
	public void setCoordinates(double x, double y, double z) {
		coordinates = new double[3];
		coordinates[0] = x;
		coordinates[1] = y;
		coordinates[2] = z;
	}

	public String getLastSeenTime() {
		return lastSeenTime;
	}

	public void setLastSeenTime(String lastSeenTime) {
		this.lastSeenTime = lastSeenTime;
	}
	
	/**
	 * Stores the Timestamp.toString form, yyyy-mm-dd hh:mm:ss.fffffffff; a null argument throws
	 * NullPointerException.
	 */
	public void setLastSeenTime(Timestamp lastSeenTime) {
		this.lastSeenTime = lastSeenTime.toString();
	}

	public int getParentID() {
		return parentID;
	}

	public void setParentID(int parentID) {
		this.parentID = parentID;
	}

	public String getTagID() {
		return tagID;
	}

	public void setTagID(String tagID) {
		this.tagID = tagID;
	}

	public String getIconLink() {
		return iconLink;
	}

	public void setIconLink(String iconLink) {
		this.iconLink = iconLink;
	}

	public String getItemLabel() {
		return itemLabel;
	}

	public void setItemLabel(String itemLabel) {
		this.itemLabel = itemLabel;
	}

	public void setEventList(KeywordValuePair[] eventList) {
		this.eventList = eventList;
	}

	public KeywordValuePair[] getEventList() {
		return eventList;
	}
	

}
