package com.ibm.rfid.premises.adapter.filtering;

import java.sql.Timestamp;
import java.util.HashMap;

/* *****************************************************************************
 * This class implements a simple filter which allows to remove
 * duplicate reads of the same tag within given time and distance.
 * Usage example: 
 *      SimpleFilter myFilter = new SimpleFilter(0.1, 3600000.0); // 0.1m and 1 hr
 *      
 *      for(reads) {
 *         ...
 *         if (myFilter.processTag(tagID, x, y, z, eventTime, dimensionality, eventSourceID)) {
 *            process... 
 *         } else {
 *            further processing is not needed. The tag is too recent and too close to a previous one.
 *            (same tag so must be the same event or a more precise one).
 *         }
 *         ...
 *      }
 * *****************************************************************************
 */
public class SimpleFilter {
	/**
	 * The copyright string for the read library.
	 */
	static final String cpr = "Licensed Materials - Property of Acme\r\n\r\n" + 
	"(C) Copyright Acme Ltd. 2005, 2007 All Rights Reserved.\r\n\r\n" +
	"US Government Users Restricted Rights - Use, duplication or\r\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
	"Acme Ltd.\r\n";

	
	/**
	 * Compared with a strictly greater-than test, so a move of exactly minDistance still counts as
	 * a duplicate.
	 */
	private double minDistance;
	/**
	 * Kept as a double and added to epoch milliseconds, so fractional values act as a finer
	 * threshold.
	 */
	private double ageInMillis;
	/**
	 * Holds one entry per tagID, keyed case-sensitively, and entries are never removed. Not
	 * synchronized, so concurrent calls to processTag need outside locking.
	 */
	private HashMap<String, SimpleObjectForFiltering> tagMap = null;
	/**
	 * Creates a simple filter with minimum distance and age parameters.
	 * @param minDistance: minimum interval between the events in meters (used with 2-D and 3-D data).
	 * @param ageInMillis: time interval considered to be a very short time duration (in milliseconds).
	 */
	public SimpleFilter(double minDistance, double ageInMillis) {
		this.minDistance = minDistance;
		this.ageInMillis = ageInMillis;
		tagMap = new HashMap<String, SimpleObjectForFiltering>();
	}	
	
	/**
	 * @return the ageInMillis
	 */
	public double getAgeInMillis() {
		return ageInMillis;
	}
	/**
	 * @param ageInMillis the ageInMillis to set
	 */
	public void setAgeInMillis(double ageInMillis) {
		this.ageInMillis = ageInMillis;
	}
	/**
	 * @return the minDistance
	 */
	public double getMinDistance() {
		return minDistance;
	}
	/**
	 * @param minDistance the minDistance to set
	 */
	public void setMinDistance(double minDistance) {
		this.minDistance = minDistance;
	}

	/**
	 * Processes a tag and determines if it needs to be further processed.
	 * @param tagID
	 * @param x
	 * @param y
	 * @param z
	 * @param eventTime
	 * @param dimensionality
	 * @param eventSourceID
	 * @return if false, the event should be ignored; if true, it should be further processed and all associated data structures need to be changed/written to storage.
	 */
	public boolean processTag(String tagID, double x, double y, double z, Timestamp eventTime, int dimensionality, String eventSourceID) {
		SimpleObjectForFiltering soff;
		boolean process = false;
		
		//check if the object has been previously seen
		soff = tagMap.get(tagID);
		
		// The first read of a tag is always passed on, and it becomes the reference for later
		// reads.
		if (soff == null) {
			//new object, has not been seen: add to the map
			tagMap.put(tagID, new SimpleObjectForFiltering(x, y, z, eventTime, dimensionality, eventSourceID));
			process = true;
		} else { //old object: compare with previous state
			//higher resolution always should be considered more important:
			if (soff.getDimensionality() < dimensionality) {
				// A read with higher dimensionality passes and replaces the stored entry.
				// Later reads are compared with this higher-dimensional one.
				tagMap.put(tagID, new SimpleObjectForFiltering(x, y, z, eventTime, dimensionality, eventSourceID));
				process = true;
			} else if (dimensionality <= 1) { //no location map and distance is unknown: check whether the old event
				//came from the same source and how old it is
				if ((eventSourceID == null) || (!eventSourceID.equalsIgnoreCase(soff.getEventSourceID())) 
					|| (eventTime.getTime()>soff.getEventTime().getTime()+ageInMillis)) {
					// With no usable location, a read passes if the source is null or differs
					// (case-insensitive), or the stored read is older than ageInMillis. The stored
					// entry is then replaced, so its age counts from the last passed read.
					// Example: age 1000, first read at t=0, a read at t=1001 passes and becomes
					// the new reference.
					tagMap.put(tagID, new SimpleObjectForFiltering(x, y, z, eventTime, dimensionality, eventSourceID));
					process = true;
				}
			}
			else if ((eventTime.getTime()>soff.getEventTime().getTime()+ageInMillis) || 
				(Distance3D.distance(soff.getX(), soff.getY(), soff.getZ(), x, y, z)>minDistance)) {
				//replace old with new object in the list:
				tagMap.put(tagID, new SimpleObjectForFiltering(x, y, z, eventTime, dimensionality, eventSourceID));
				// This branch also refreshes the reference entry. A read passes if it is older
				// than ageInMillis past the stored read, or farther than minDistance from it.
				// eventTime must not be null on repeat reads.
				process = true;
			}
		}
		// A false result means the read was judged a duplicate within both the time and distance
		// limits.
		return process;
	}
}
