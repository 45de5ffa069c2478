package com.ibm.atlas.initial.filtering;

import com.ibm.atlas.adminobjects.CurrentTag;

/**
 * Filter used to determine if the tag type is a bad quality tag.
 */
public class QualityFilter {
	
	static final String cpr = 
	"Licensed Materials - Property of IBM\r\n\r\n" +
	"(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\n" +
	"US Government Users Restricted Rights - Use, duplication or\r\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\r\n"  +
	"IBM Corp.\r\n";
	/**
	 * 'X' and 'P' are here as well as the unreliable digits. 'X' is also ignored outright by
	 * storeEvent.
	 */
	private static final char[] BAD_QUALITY_TYPES = {'P', 'X', '0', '3', '6', '9'};
	private static final int NUM_OF_TYPES = BAD_QUALITY_TYPES.length;

	public QualityFilter() {
		super();
	}

	/**
	 * determines if the tag is a bad quality tag.
	 *
	 * @param current the tag to check
	 */
	public static boolean isBadQuality(CurrentTag current) {
		boolean ret = false;
		char quality = current.getTagType();
		// Linear scan; returns true on the first match.
		for (int i = 0 ; i < NUM_OF_TYPES; i++) {			
			if(quality == BAD_QUALITY_TYPES[i]) {
				ret = true;
				break;
			}
		}
		return ret;
	}
}
