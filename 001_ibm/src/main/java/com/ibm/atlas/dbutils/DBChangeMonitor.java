/*
 * Watches three data sets, areas, zones and classes, each through its own DBChangeAgent, and hands
 * out their change times as one array. getChangeTimestamps returns the cached array except when
 * the query switches between live and replay, is live, or the recheck time has passed; then it
 * asks every agent again and schedules the next recheck.
 */
package com.ibm.atlas.dbutils;

import com.ibm.atlas.datamanager.AreaManager;
import com.ibm.atlas.datamanager.CategoryManager;
import com.ibm.atlas.datamanager.ZoneManager;

import java.sql.Timestamp;

public class DBChangeMonitor
{
    final static String cpr = "Licensed Materials - Property of Acme Ltd.\r\n" 
            + "\r\n"
            + "(C) Copyright Acme Ltd. 2005, 2007 All Rights Reserved.\r\n"
            + "\r\n"
            + "US Government Users Restricted Rights - Use, duplication or\r\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
            + "Acme Ltd.\r\n"; 
    private static long RECHECK_INTERVAL_IN_MILLISECS = 60000;
    private DBChangeAgent[] changeMonitors = null;
    private NamedTimestamp[] namedTimestamps = null;
    private long recheckTime;
    private Timestamp lastQuery = null;

		public DBChangeMonitor(Timestamp startTime)
		{
			try {
			changeMonitors = new DBChangeAgent[3];
			changeMonitors[0] = new DBChangeAgent("areas", startTime, AreaManager.getInstance());
			changeMonitors[1] = new DBChangeAgent("zones", startTime, ZoneManager.getInstance());
			changeMonitors[2] = new DBChangeAgent("classes", startTime, CategoryManager.getInstance());
			}
			catch( Exception e) {}
			namedTimestamps = new NamedTimestamp[3];
			namedTimestamps[0] = changeMonitors[0].getChangeTimestamp(startTime);
			namedTimestamps[1] = changeMonitors[1].getChangeTimestamp(startTime);
			namedTimestamps[2] = changeMonitors[2].getChangeTimestamp(startTime);
			recheckTime = System.currentTimeMillis() + RECHECK_INTERVAL_IN_MILLISECS;
			return;
		}

		public NamedTimestamp[] getChangeTimestamps(Timestamp timeStamp)
		{
			long ts,nts0,nts1;
			// modeToggled comes first so it runs on every call and keeps lastQuery current even
			// when a later condition is also true.
			if (modeToggled(timeStamp) || timeStamp == null || System.currentTimeMillis() > recheckTime) {
				namedTimestamps[0] = changeMonitors[0].getChangeTimestamp(timeStamp);
				namedTimestamps[1] = changeMonitors[1].getChangeTimestamp(timeStamp);
				namedTimestamps[2] = changeMonitors[2].getChangeTimestamp(timeStamp);
				if (timeStamp == null) {
					recheckTime = System.currentTimeMillis() + RECHECK_INTERVAL_IN_MILLISECS;
				} else {
					ts = timeStamp.getTime();
					// In replay the next recheck waits for the nearer next update of areas or
					// zones, capped at the interval, and the classes agent is not consulted; a
					// query at 1000 with next updates at 21000 and 91000 gives 20000 and 60000, so
					// the recheck is 20000 ms away.
					nts0 = Math.min(namedTimestamps[0].getTimeStamp().getTime() - ts, RECHECK_INTERVAL_IN_MILLISECS);
					nts1 = Math.min(namedTimestamps[1].getTimeStamp().getTime() - ts, RECHECK_INTERVAL_IN_MILLISECS);
					recheckTime = System.currentTimeMillis() + Math.min(Math.min(nts0,nts1),RECHECK_INTERVAL_IN_MILLISECS);
				}
			}
			return namedTimestamps;
		}

		// resets the agents when switching between live (null) and replay timestamps
		private boolean modeToggled(Timestamp timeStamp)
		{
			boolean ret = false;
			if ((timeStamp == null && lastQuery != null) ||
			    (timeStamp != null && lastQuery == null)) {
				// Resetting makes each agent work out its next update from the new query time, not
				// from the other mode's state.
				changeMonitors[0].reset();
				changeMonitors[1].reset();
				changeMonitors[2].reset();
				ret = true;
			}
			lastQuery = timeStamp;
			return ret;
		}


}
