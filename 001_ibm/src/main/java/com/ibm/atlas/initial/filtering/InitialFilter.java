/*
 * Classifies each tag event against the previous event for the same tag by combining the time,
 * distance and quality filters. storeEvent returns one of three store codes and processEvent says
 * whether the event still needs processing. ignoreEvent drops an event only when storeEvent
 * returns the ignore code and processEvent returns false. In both methods, button data or
 * telemetric data takes priority over the filters.
 */
package com.ibm.atlas.initial.filtering;

import com.ibm.atlas.adminobjects.CurrentTag;

/**
 * Coordinates the filtering process. 
 */
public class InitialFilter {
	
	static final String cpr = 
	"Licensed Materials - Property of IBM\r\n\r\n" +
	"(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\n" +
	"US Government Users Restricted Rights - Use, duplication or\r\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\r\n"  +
	"IBM Corp.\r\n";
	private TimeFilter timeFilter = null;
	private DistanceFilter distanceFilter = null;
	/**
	 * When true, an event whose previous event was a container is always processed.
	 */
	private boolean isContainerSupportOn = false;
	public static int STORE_IGNORE = 0;
	public static int STORE_UPDATE = 1;
	public static int STORE_UPDATE_LOCATION = 2;
	
	public InitialFilter(double minRefreshInterval, 
		double maxUnrecognizedMovement, double maxToleratedMovement, boolean containerSupportOn) {	
		timeFilter = new TimeFilter(minRefreshInterval);
		distanceFilter = new DistanceFilter(maxUnrecognizedMovement, maxToleratedMovement);
		isContainerSupportOn = containerSupportOn;
	} 

	/**
	 * Returns false only for a bad-quality tag type that has a previous event, carries no buttons
	 * or telemetry, has no container previous event while container support is on, and is not type
	 * 'C'.
	 */
	public boolean processEvent(CurrentTag last, CurrentTag current) {
		boolean ret = true;			
		if(current.getButtons() != null || current.hasTelemetricData()) {
			//process in time only if the button is pressed or
			//the event contains sensory data
			return true;
		} else {
			if(last == null ||
				isContainerSupportOn && last.isContainer() ||
				current.getTagType() == 'C') return true;
			if(QualityFilter.isBadQuality(current)) ret = false;		
		}	
		return ret;
	}

	public int storeEvent(CurrentTag last, CurrentTag current) {
		int ret = STORE_IGNORE;
		// Only a button state that differs from the previous event's forces an update; a repeated
		// state falls through to the other checks.
		if(current.getButtons() != null && !current.getButtons().equals(last.getButtons())) {
			//process and store in time if the button is pressed
			ret = STORE_UPDATE;
		}
		if(ret == STORE_UPDATE || current.hasTelemetricData()) {
			//store in time if the event contains sensory data
			ret = STORE_UPDATE;
		} else {
			if(last == null) {
				//store in location if there is no previous data
				ret = STORE_UPDATE_LOCATION;
			} else {
				char currentTagType = current.getTagType();			
				if( currentTagType == 'X') {
					ret = STORE_IGNORE;					
				} else {
					if( currentTagType == 'C') {	
						// Repeated type 'C' events in the same group are ignored, and a change of
						// group or type is stored.
						if(last.getTagType() == 'C' && last.getVGrpID() == current.getVGrpID()) {
							ret = STORE_IGNORE;
						} else ret = STORE_UPDATE;
					} else {
						// A positive per-tag interval means time is checked first, so movement
						// upgrades to a location update only once the interval has passed; a moved
						// tag seen too soon stays ignored.
						if(last.getUpdateInterval() > 0) {
							if(timeFilter.isRefreshRequired(last, (double)last.getUpdateInterval())) ret = STORE_UPDATE;
							if(ret == STORE_UPDATE) {
								if(distanceFilter.doesMovementExceedTolerance(last, current)) ret = STORE_UPDATE_LOCATION;
							}
						} else {
							// Without a per-tag interval, movement wins, and the configured
							// minimum refresh interval decides a plain update.
							if(distanceFilter.doesMovementExceedTolerance(last, current)) ret = STORE_UPDATE_LOCATION;
							if(ret != STORE_UPDATE_LOCATION && timeFilter.isRefreshRequired(last)) {
								ret = STORE_UPDATE;
							}
						}
					}
				}
			}
		}
		return ret;
	}

	public boolean ignoreEvent(CurrentTag last, CurrentTag current) {
		// storeEvent runs first, and it may raise the current tag's stationary value through the
		// distance filter.
		if(storeEvent(last, current) == STORE_IGNORE && !processEvent(last, current)) {
			return true;
		} else return false;
	}
	
}
