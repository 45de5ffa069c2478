/*
 * Answers tag searches from the in-memory current-tag map of an RtlsCacheMgr instead of querying
 * the tag table. getAllTags walks every cached entry, skips any that fail the battery, alert or
 * zone filter, and puts the rest into a new map keyed by tag ID. Zone matching still asks
 * DBTag2Zone once for each tag that passed the first two filters, so a zone filter adds one lookup
 * per such tag.
 */
package com.ibm.atlas.dbutils;

import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.adminobjects.TagZoneRel;
import com.ibm.atlas.dbaccess.DBTag2Zone;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.util.RtlsCacheMgr;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SearchEngineWithCache implements SearchEngineStrategy {
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM \r\n" +
    		"\r\n" +
    		"5724-Y62 WebSphere Sensor Events (c) \r\n" +
    		"\r\n" +
    		"Copyright IBM Corp. 2005, 2010  All rights reserved. \r\n" +
    		"\r\n" +
    		"US Government Users Restricted Rights - Use, duplication or \r\n" +
    		"disclosure restricted by GSA ADP Schedule Contract with \r\n" +
    		"IBM Corp.\r\n";

	private RtlsCacheMgr cacheMgr = new RtlsCacheMgr();

	public SearchEngineWithCache() {
	}

	/**
	 * Get all tags from the cache matching the given battery, alert and
	 * location filters.
	 */       	
	public Map<String, Object> getAllTags(int battery, String alert, String locationName)
			throws AtlasException {
		String method = "getAllTags"; 
		
		if ( RuntimeLogger.singleton().isTraceEnabled() ) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		// Each value in this map is cast to CurrentTag below, so the cache must hold only
		// CurrentTag values.
		Map<String, Object> currentTagMap = cacheMgr.getCurrentTagMap();
		Map<String, Object> tagsMap = new HashMap<String, Object>();
		Collection<Object> currentTags = currentTagMap.values();
		DBTag2Zone dbTag2Zone = new DBTag2Zone();
		for ( Object currentTag: currentTags ) {
			CurrentTag ct = (CurrentTag)currentTag;
			// A negative battery turns this filter off; with battery 3, only tags whose battery is
			// exactly 3 are kept.
			if (battery >= 0 && ct.getBattery() != battery) {
				continue;
			}
			// Only a case-insensitive "true" asks for alert 'Y'; any other non-null value, "both"
			// included, asks for 'N', and null skips the alert check.
			if ((alert != null && alert.equalsIgnoreCase("true")
					&& ct.getAlert() != 'Y')
					|| (alert != null && !alert.equalsIgnoreCase("true")
							&& ct.getAlert() != 'N')) {
				continue;
			}
			if (locationName != null && !"all".equalsIgnoreCase(locationName)) {
				List tag2Zones = dbTag2Zone.findZoneNameByTagId(ct.getTagId());
				// a tag may be in several zones; it matches if any of them
				// has the given name
				boolean foundLocation = false;
				for(Object tag2ZoneObj: tag2Zones) {
					TagZoneRel tagZone = (TagZoneRel)tag2ZoneObj;
					// Zone names are compared case-sensitively here, while the "all" keyword is
					// matched ignoring case.
					if( tagZone.getZoneName().equals(locationName) ) {
						foundLocation = true;
					}
				} // end of for.
				if( !foundLocation ) {
					continue; // continue to find next matched CurrentTag object.
				}
			}
			// Stores a CurrentTag built from the cached one, not the cached reference itself; a
			// later tag with the same ID would replace an earlier one.
			tagsMap.put(new String((ct.getTagId())), new CurrentTag(ct));
		} // end of for.
		
		if ( RuntimeLogger.singleton().isTraceEnabled() ) {
			RuntimeLogger.singleton().traceExit(this, method);
		}

		return tagsMap;

	}
}
