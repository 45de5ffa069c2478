package com.ibm.atlas.dbutils;

import com.ibm.atlas.exception.AtlasException;

import java.util.Map;

/**
 * Strategy for finding the current tags that match a battery, alert and zone filter. One
 * implementation filters the in-memory cache, another builds a SQL query, so callers get the same
 * map of tag ID to tag either way.
 */
public interface SearchEngineStrategy {
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM \r\n" +
    		"\r\n" +
    		"5724-Y62 WebSphere Sensor Events (c) \r\n" +
    		"\r\n" +
    		"Copyright IBM Corp. 2005, 2010  All rights reserved. \r\n" +
    		"\r\n" +
    		"US Government Users Restricted Rights - Use, duplication or \r\n" +
    		"disclosure restricted by GSA ADP Schedule Contract with \r\n" +
    		"IBM Corp.\r\n";

	/**
	 * Retrieve all the "currently" existed tags matching the given parameters.
	 * 
	 * @param battery
	 *            the status of battery; a negative value matches any battery
	 * @param alert
	 *            the alert of tags<code>("true" or "false")</code>
	 * @param locationName
	 *            the zone name the tags must be in; null or "all" matches any zone
	 * @return a map of tag IDs to the tags matching the given parameters.
	 * @throws AtlasException
	 */
	public Map<String, Object> getAllTags(int battery, String alert, String locationName)
			throws AtlasException;

}
