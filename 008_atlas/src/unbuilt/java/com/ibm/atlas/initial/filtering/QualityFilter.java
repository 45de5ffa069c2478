/*
 * Flags a reading as bad quality when its tag type appears in a fixed list of six characters,
 * found by a linear scan that stops at the first match.
 */
package com.ibm.atlas.initial.filtering;

import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.logging.AtlasLogger;

public class QualityFilter
{
	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Vendor\r\n";

	private static final AtlasLogger logger = AtlasLogger
			.getLogger(QualityFilter.class);

	/**
	 * Shares '0', '3', '6' and '9' with DistanceFilter.isReliable but also lists 'P' and 'X' and
	 * omits '2' and 'U'.
	 */
	private final static char[] BAD_QUALITY_TYPES =
	{
			'P',
			'X',
			'0',
			'3',
			'6',
			'9',
	};

	private static final int NUM_OF_TYPES = BAD_QUALITY_TYPES.length;

	public static boolean isBadQuality(CurrentTag current)
	{
		boolean ret = false;
		char quality = current.getTagType();
		for (int i = 0; i < NUM_OF_TYPES; i++)
		{
			if (quality == BAD_QUALITY_TYPES[i])
			{
				ret = true;
				break;
			}
		}
		return ret;
	}
}
