/*
 * Reads the database server's current timestamp and wraps it in a ServerTime. getServerTime runs a
 * one-row query through the inherited read and extractResult calls, while extractRow adds each
 * fetched timestamp to the inherited list, from which the first entry is taken.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.ServerTime;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public class DBServerTime extends DBObject
{
	static final String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. All Rights Reserved.\r\n";
  private static final String classname = DBServerTime.class.getName();

  public DBServerTime(boolean preserveConnection) throws AtlasDBException
  {
      super(preserveConnection);
  }

  public ServerTime getServerTime() throws AtlasDBException
  {
    ServerTime serverTime = null;
    // the column is aliased so that extractRow can read it by name
    prepareStatement("SELECT (CURRENT_TIMESTAMP) AS CT FROM SYSIBM.SYSDUMMY1 FETCH FIRST 1 ROW ONLY");
    read();
    extractResult();

    // An empty list means no row came back, which is raised as an AtlasDBException instead of
    // returning null.
    if (list.size() > 0)
    {
      serverTime = new ServerTime((Timestamp)list.get(0));
    }
    else
    { 
      throw new AtlasDBException(null, null, "Server timestamp could not be retrieved.");
    }  
    return serverTime;
  }

  public void extractRow(ResultSet resultSet) throws java.sql.SQLException
  {
    // Must use the alias CT from the query.
    Timestamp ts = resultSet.getTimestamp("CT");
    list.add(ts);
  }
}
