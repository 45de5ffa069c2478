/*
 * Combines time, distance and quality checks into per-event decisions for a tag reading, given the
 * previous reading (possibly null) and the current one. storeEvent applies its rules in order and
 * stops at the first match, and ignoreEvent is true only when neither storeEvent nor processEvent
 * accepts the event.
 */
package com.ibm.atlas.initial.filtering;

import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.logging.AtlasLogger;

public class InitialFilter
{
	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Vendor\r\n";

	private static final AtlasLogger logger = AtlasLogger
			.getLogger(InitialFilter.class);

	private TimeFilter timeFilter = null;

	private DistanceFilter distanceFilter = null;

	private boolean isContainerSupportOn = false;

	public InitialFilter(double minRefreshInterval,
			double maxUnrecognizedMovement, double maxToleratedMovement,
			boolean containerSupportOn)
	{
		timeFilter = new TimeFilter(minRefreshInterval);
		distanceFilter = new DistanceFilter(maxUnrecognizedMovement,
				maxToleratedMovement);
		this.isContainerSupportOn = containerSupportOn;
	}

	public boolean processEvent(CurrentTag last, CurrentTag current)
	{
		boolean ret = true;
		if (current.getButtons() != null || current.hasTelemetricData())
		{
			ret = true;
		}
		else
		{
			if (last != null)
			{
				// A container previous tag with container support on, or a current 'C' tag, skips
				// the quality check.
				if ((isContainerSupportOn && last.isContainer())
						|| current.getTagType() == 'C')
				{
					ret = true;
				}
				else
					ret = !QualityFilter.isBadQuality(current);
			}
		}
		return ret;
	}

	public boolean storeEvent(CurrentTag last, CurrentTag current)
	{
		boolean ret = true;
		if (current.getButtons() != null || current.hasTelemetricData())
		{
			ret = true;
		}
		else if (last == null)
		{
			ret = true;
		}
		else if (current.getTagType() == 'X')
		{
			ret = false;
		}
		else if (current.getTagType() == 'C')
		{
			// Two consecutive 'C' readings with the same VGrpID are not stored again.
			if ((last.getTagType() == 'C')
					&& (last.getVGrpID() == current.getVGrpID()))
			{
				ret = false;
			}
		}
		else if (last.getUpdateInterval() > 0)
		{
			// A positive per-tag update interval replaces the configured minRefreshInterval and
			// skips the distance check entirely.
			ret = timeFilter.isRefreshRequired(last, last.getUpdateInterval());
		}
		else
		{
			ret = distanceFilter.doesMovementExceedTolerance(last, current);
			if (!ret)
			{
				ret = timeFilter.isRefreshRequired(last);
			}
		}
		return ret;
	}

	public boolean ignoreEvent(CurrentTag last, CurrentTag current)
	{
		// storeEvent is always evaluated first and may raise the current tag's stationary value
		// through DistanceFilter; processEvent runs only when storeEvent is false.
		return !storeEvent(last, current) && !processEvent(last, current);
	}
}
