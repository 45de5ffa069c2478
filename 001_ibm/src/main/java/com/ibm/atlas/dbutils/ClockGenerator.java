/*
 * Keeps a pausable, speed-adjustable simulation clock. The simulated time is the start time plus a
 * stored offset plus the real milliseconds since activation, scaled by the play speed. play()
 * records the activation moment. pause() and changeSpeed() fold the running span into stored
 * state, so a later resume or speed applies only from then on. The getters compute the sum on each
 * call instead of ticking, and ClockGeneratorManager keeps instances in its map under their
 * generator id.
 */
package com.ibm.atlas.dbutils;

import com.ibm.atlas.dbaccess.DBReplayTables;
import com.ibm.atlas.exception.AtlasClockException;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.message.MessageCode;

import java.rmi.server.UID;
import java.sql.Timestamp;

/*
 *  This class represents the core algorithm of generating timestamps based on the simulation clock.
 *  Depending on specific start and end times as well as on a speed value the clock calculates the
 *  actual simulation time. 
 */

public class ClockGenerator
{
    static final String cpr =
               "Licensed Materials - Property of Example Vendor\r\n\r\n"+
               "(C) Copyright Example Vendor Inc. 2005, 2007 All Rights Reserved.\r\n\r\n"+
               "US Government Users Restricted Rights - Use, duplication or\r\n"+
               "disclosure restricted by GSA ADP Schedule Contract with\r\n"+
               "Example Vendor Inc.\r\n";
    private static double REALTIME_PLAYSPEED = 1.0;
    private static int DIRECTION_FORWARD = 1;
    private static int DIRECTION_BACKWARD = -1;
	/**
	 * Far-off end time used when the constructor gets no end; getSynchronizedSimulationTimestamp
	 * compares against it to keep such an open end unchanged.
	 */
	public static long FUTURE_TIME = 	Long.parseLong("4102441201000");
    private Timestamp startTime; // startTime as passed as argument
    private Timestamp endTime;   // endTime as passed as argument
    private double playSpeed;    // how fast is the simulation running compared to real time
    private Timestamp activationTime; // activation Time of Clock, null if paused
    private String generatorId;
    private Timestamp synchronizedStartTime;
    private Timestamp synchronizedEndTime;
    private long elapsedTime;	// in simulation mode the time which is already simulated
    private int direction; // direction when clocking (forward or backward)
    private DBReplayTables dbReplayTables = null;
    
    /**
     * A null start time, or a speed of zero or less such as 0.0, is rejected before any field is
     * set. A null end becomes FUTURE_TIME, and the clock starts paused with no offset until play()
     * is called.
     */
    public ClockGenerator( Timestamp startTime, Timestamp endTime, double playSpeed, String uid, 
    		               DBReplayTables dbReplayTables ) throws AtlasClockException 
    {
    	if ( startTime == null )
    	{
    	    throw new AtlasClockException( MessageCode.ATL08019E, null , null );
    	}
    	if ( playSpeed <= 0.0 )
    	{
    	    throw new AtlasClockException( MessageCode.ATL08020E, new Object[] { playSpeed },
    	    		                       "" );
    	}
      this.startTime = startTime;
      this.endTime = ( endTime != null ? endTime : new Timestamp( FUTURE_TIME ) );
      this.playSpeed = playSpeed;
      this.activationTime = null;
      this.synchronizedStartTime = null;
      this.synchronizedEndTime   = null;
      this.elapsedTime = 0L;
      this.direction = DIRECTION_FORWARD;
      if ( uid == null ) 
      {
      	this.generatorId = new UID().toString();
      }
      else 
      {
      	this.generatorId = uid;
      }
      this.dbReplayTables = dbReplayTables;
    }
    
    public ClockGenerator( Timestamp startTime, Timestamp endTime, double playSpeed ) 
    throws AtlasClockException 
    {
      this( startTime, endTime, playSpeed, new UID().toString(), null );
    }
 
    public Timestamp getSimulationTimestamp() throws AtlasClockException
    {
      // The sum is offset plus scaled running span plus start. For example, start T, speed 2.0,
      // 1500 real ms running and offset 0 give T+3000; while paused the middle term is 0.
      // longValue truncates the double, dropping fractions of a millisecond.
      Double simulationMillis = new Double( elapsedTime 
           + ( activationTime != null ? ( System.currentTimeMillis() - activationTime.getTime() ) * playSpeed : 0.0 )
      	   + startTime.getTime() );
      return new Timestamp( simulationMillis.longValue() );
    }
    
    public Timestamp getSynchronizedSimulationTimestamp() throws AtlasClockException
    {
      // Computed only on the first call; later calls reuse the stored value.
      if ( synchronizedStartTime == null )      
      {
          try
          {
              ClockSynchronizer clockSynchronizer = new ClockSynchronizer();
              synchronizedStartTime = clockSynchronizer.desynchronize( startTime );
              if ( endTime.getTime() == FUTURE_TIME )
              {
                  synchronizedEndTime = new Timestamp( ClockGenerator.FUTURE_TIME );
              }
              else
              {
                  synchronizedEndTime = clockSynchronizer.desynchronize( endTime );
              }
          }
          catch ( AtlasException ex )
          {
              // If synchronizing fails, the plain start and end are used so a time is still
              // returned.
              synchronizedStartTime = startTime;
              synchronizedEndTime = endTime;
          }
      }
      Double simulationMillis = new Double( elapsedTime 
              + ( activationTime != null ? ( System.currentTimeMillis() - activationTime.getTime() ) * playSpeed : 0.0 )
              + synchronizedStartTime.getTime() );
      return new Timestamp( simulationMillis.longValue() );
    }
    
    /**
     * Same formula as the no-argument getter but with the caller's instant, so one given now maps
     * to one simulated time while the clock state stays unchanged.
     */
    public Timestamp getSimulationTimestamp( Timestamp now ) throws AtlasClockException
    {
       Double simulationMillis = new Double( elapsedTime 
            + ( activationTime != null ? ( now.getTime() - activationTime.getTime() ) * playSpeed : 0.0 )
      	    + startTime.getTime() );
       return new Timestamp( simulationMillis.longValue() );
    }
    
    public String getGeneratorId()
    {
       return generatorId; 
    }
    
    public void play()
    {
    	// Does nothing if already running, so a second play keeps the first activation moment. The
    	// offset is cleared because pause() has already moved it into startTime.
    	if ( activationTime == null )
    	{
    		activationTime = new Timestamp( System.currentTimeMillis() );
    		elapsedTime = 0L;
    	}
    }
    
    public void pause()
    {
    	if ( activationTime != null )
    	{
    	    // The compound assignment narrows the double product to long. Folding the span into
    	    // startTime and then clearing the offset keeps the time continuous: start T, speed 2
    	    // and 1000 ms running make startTime T+2000, which the getters return until play().
    	    elapsedTime += ( System.currentTimeMillis() - activationTime.getTime() ) * playSpeed;
      	    startTime = new Timestamp( startTime.getTime() + elapsedTime );
    		activationTime = null;
    		elapsedTime = 0L;
    	}
    }
    
    public void resume()
    {
    	play();
    }
    
    public void jumpBackward( long seconds )
    {
    	elapsedTime -= seconds;
    }
    
    public void jumpForward( long seconds )
    {
    	elapsedTime += seconds;
    }
    
    public void changeSpeed( double newSpeed )
    {
    	// A negative value is taken as a slowdown factor: -4 becomes 0.25.
    	if ( newSpeed < 0.0 ) newSpeed = 1.0 / ( newSpeed * -1.0 );
    	if ( activationTime != null )
    	{
    	    // The span run at the old speed is added to the offset and activation restarts now, so
    	    // the new speed covers only later time. For example, 3000 ms at speed 1 adds 3000
    	    // before doubling begins.
    	    elapsedTime += ( System.currentTimeMillis() - activationTime.getTime() ) * playSpeed;
    	    activationTime = new Timestamp( System.currentTimeMillis() );
    	}
    	playSpeed = newSpeed;
    }
    
    public void backward()
    {
    	direction = DIRECTION_BACKWARD;
    }
    
    public void forward()
    {
    	direction = DIRECTION_FORWARD;
    }

    /**
     * Advanced by every pause(), so this is the start of the current running segment, not the
     * constructor argument.
     */
    public Timestamp getStartTime()
    {
    	return startTime;
    }    
    
    public DBReplayTables getDbReplayTables() 
    {
        return dbReplayTables;
    }
    
}
