/*
 * Follows the change times of one data set through a DataManager: a null query time asks for its
 * latest update, while a non-null time replays history, stepping from one update to the next as
 * the query time passes it.
 */
package com.ibm.atlas.dbutils;

import com.ibm.atlas.datamanager.DataManager;

import java.sql.Timestamp;

public class DBChangeAgent
{
    final static String cpr = "Licensed Materials - Property of Acme Ltd.\r\n" 
            + "\r\n"
            + "(C) Copyright Acme Ltd. 2005, 2007 All Rights Reserved.\r\n"
            + "\r\n"
            + "US Government Users Restricted Rights - Use, duplication or\r\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
            + "Acme Ltd.\r\n"; 
    
    private String name = null;
    private DataManager dataManager = null;
    private Timestamp lastUpdate = null;
    private Timestamp nextUpdate = null;
    private NamedTimestamp namedTimestamp = null;
    private Timestamp lastQuery = null;

		public DBChangeAgent(String name, Timestamp startTime, DataManager dataManager)
		{
			this.name = name;
			this.dataManager = dataManager;
			if (startTime != null)
			{
				this.lastUpdate = startTime;
				this.nextUpdate = this.dataManager.getNextUpdateTimestamp(this.lastUpdate);
			}
			else
			{
				this.lastUpdate = this.dataManager.getLastUpdateTimestamp();
				this.nextUpdate = null;
			}
			this.namedTimestamp = new NamedTimestamp(this.name, this.lastUpdate);
		}

		public NamedTimestamp getChangeTimestamp(Timestamp timeStamp)
		{
			if (timeStamp != null) {
				// Advances on the first query after construction or reset, once the query passes
				// nextUpdate, or while nextUpdate is ClockGenerator.FUTURE_TIME; with nextUpdate
				// at 5000, a query at 4000 changes nothing and one at 6000 moves lastUpdate to
				// 5000.
				if (lastQuery == null ||
				    timeStamp.after(nextUpdate) ||
				    nextUpdate.getTime() == ClockGenerator.FUTURE_TIME)
				{
					if (nextUpdate != null)
					{
						lastUpdate = nextUpdate;
					}
					else
					{
						lastUpdate = timeStamp;
					}
					nextUpdate = dataManager.getNextUpdateTimestamp(lastUpdate);
					namedTimestamp.setTimeStamp(nextUpdate);
				}
			} else {
					lastUpdate = dataManager.getLastUpdateTimestamp();
					namedTimestamp.setTimeStamp(lastUpdate);
			}
			lastQuery = timeStamp;
			return namedTimestamp;
		}

		public void reset()
		{
			// Clearing both makes the next non-null query restart from that query time.
			lastQuery = null;
			nextUpdate = null;
			return;
		}

}
