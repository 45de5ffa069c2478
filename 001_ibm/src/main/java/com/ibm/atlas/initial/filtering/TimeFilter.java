package com.ibm.atlas.initial.filtering;

import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.dbutils.ClockSynchronizer;
import com.ibm.atlas.exception.AtlasException;

/**
 * Filter used to determine if the time has passed to the required update interval.
 */
public class TimeFilter {
	
	static final String cpr = 
	"Licensed Materials - Property of IBM\r\n\r\n" +
	"(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\n" +
	"US Government Users Restricted Rights - Use, duplication or\r\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\r\n"  +
	"IBM Corp.\r\n";
	private double minRefreshInterval = Double.NaN;
	private ClockSynchronizer clockSynchronizer = null;

	public TimeFilter( double minRefreshInterval) {
		this.minRefreshInterval = minRefreshInterval;
		try {
			// If construction fails, the filter cannot be created and the cause is passed on.
			clockSynchronizer = new ClockSynchronizer();
		} catch(AtlasException ex) {
			throw new IllegalStateException("Clock synchronizer could not be created", ex);
		}
	}
	
	public boolean isRefreshRequired(CurrentTag last, double minRefreshInterval) {
		// A null creation time always forces a refresh. Otherwise the age is now minus the
		// synchronized creation time, compared in milliseconds against the interval. The interval
		// argument shadows the field.
		return last.getCredat() != null ? 
			System.currentTimeMillis() -
				clockSynchronizer.synchronize(last.getCredat()).getTime() > minRefreshInterval : true;				
	}

	public boolean isRefreshRequired(CurrentTag last) {
		return last.getCredat() != null ? 
			System.currentTimeMillis() - 
				clockSynchronizer.synchronize(last.getCredat()).getTime() > minRefreshInterval : true;
	}

}
