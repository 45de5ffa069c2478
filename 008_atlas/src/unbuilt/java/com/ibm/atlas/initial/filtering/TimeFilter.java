/*
 * Tells whether enough time has passed since a tag's last reading to require a refresh. The tag's
 * time is first passed through a ClockSynchronizer created in the constructor, then compared with
 * the current system time in milliseconds.
 */
package com.ibm.atlas.initial.filtering;

import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.dbutils.ClockSynchronizer;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.logging.AtlasLogger;


public class TimeFilter
{
	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Vendor\r\n";

	private static final AtlasLogger logger = AtlasLogger
			.getLogger(TimeFilter.class);

	private double minRefreshInterval = Double.NaN;

	private ClockSynchronizer clockSynchronizer = null;

	public TimeFilter(double minRefreshInterval)
	{
		this.minRefreshInterval = minRefreshInterval;
		try
		{
			// If construction fails, the refresh checks below cannot work, so the error is
			// raised here.
			clockSynchronizer = new ClockSynchronizer();
		}
		catch (AtlasException e)
		{
			throw new IllegalStateException("Clock synchronizer could not be created", e);
		}
	}

	/**
	 * The parameter shadows the field, so this overload uses the caller's interval; InitialFilter
	 * passes the tag's own update interval here.
	 */
	public boolean isRefreshRequired(CurrentTag last, double minRefreshInterval)
	{
		long lastTime = clockSynchronizer.synchronize(last.getTime()).getTime();
		// Intervals are compared against a millisecond difference: with an interval of 3000, a
		// reading 5000 ms old returns true and one exactly 3000 ms old returns false.
		if ((System.currentTimeMillis() - lastTime) > minRefreshInterval)
		{
			return true;
		}
		return false;
	}

	public boolean isRefreshRequired(CurrentTag last)
	{
		long lastTime = clockSynchronizer.synchronize(last.getTime()).getTime();
		if ((System.currentTimeMillis() - lastTime) > minRefreshInterval)
		{
			return true;
		}
		return false;
	}
}
