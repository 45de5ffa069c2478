package com.ibm.atlas.dbutils;

import com.ibm.atlas.dbaccess.DBObject;
import com.ibm.atlas.exception.AtlasException;

import java.sql.Timestamp;

/**
 * Difference between the application-server clock and the database clock, captured once when the
 * instance is created.
 */
public class ClockSynchronizer
{
  final static String cpr = "Licensed Materials - Property of Acme Ltd.\r\n" 
                            + "\r\n"
                            + "(C) Copyright Acme Ltd. 2005, 2007 All Rights Reserved.\r\n"
                            + "\r\n"
                            + "US Government Users Restricted Rights - Use, duplication or\r\n"
                            + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
                            + "Acme Ltd.\r\n"; 
  
   /**
    * Field initializers run before the constructor body, so a failing DB query surfaces from
    * construction.
    */
   private final Timestamp dbServerTimestamp   = DBObject.getServerTimestamp();
   private final Timestamp wasServerTimestamp  = new java.sql.Timestamp(System.currentTimeMillis());
   /**
    * Example: app clock 10 000 ms, DB clock 9 400 ms gives a difference of 600.
    */
   private final long      timeDifference      = wasServerTimestamp.getTime() - dbServerTimestamp.getTime();
  

  /**
   * Creates a new instance of the ClockSynchronizer object
   */
  public ClockSynchronizer()
      throws AtlasException
  {

  }
  
  /**
   * returns the synchronize (=add) Timestamps.
   */
  public Timestamp synchronize(Timestamp time)
  {
     return new Timestamp(time.getTime() + timeDifference);
  }
  
   /**
    * returns the synchronized (=add) time in milliseconds.
    */
  public long synchronize(long time)
  {
    return time + timeDifference;
  }

  /**
  * returns the desynchronized (=subtract) Timestamps.
  */
  public Timestamp desynchronize(Timestamp time)
  {
    // Converts application-server time to database time; with a difference of 600, 10 000 becomes
    // 9 400.
    return new Timestamp(time.getTime() - timeDifference);
  }
  
  /**
   * returns the desynchronized (=subtract) time in milliseconds.
   */
  public long desynchronize(long time)
  {
    return time - timeDifference;
  }
  
  /**
   * returns the difference between current time and a given date/time in milliseconds.
   */
  public long age(Timestamp time)
  {
    // Age measured against the database clock: now minus time minus the difference.
    return System.currentTimeMillis() - time.getTime() - timeDifference;
  }
  

  /**
   * returns the difference between current time and a given time in milliseconds.
   */
  public long age(long time)
  {
    return System.currentTimeMillis() - time - timeDifference;
  }
  
  /**
   * returns the calculated DB Server Timestamp
   *
   * @return Timestamp
   */
  public Timestamp getDbServerTimestamp()
  {
     return dbServerTimestamp;
  }

  /**
   * returns the calculated timeDifference between the Database Server and the Application Server 
   * ( time in milliseconds)
   * @return long
   */
  public long getTimeDifference()
  {
    return timeDifference;  
  }
  

  /**
   * returns the calculated WAS/"Application Server" Timestamp
   *
   * @return Timestamp
   */
   public Timestamp getWasServerTimestamp()
   {
      return wasServerTimestamp;
   }
      
  
}
