package com.ibm.atlas.util;

import java.sql.Timestamp;

/**
 * The clock generator's purpose is to simulate a real-time clock, or to 
 * speed up or slow down a real-time clock.
 *   
 *
 */

public class ClockGenerator
{
	/* 
	 * Copyright notice string.
	 */
	static final String cpr = 	"Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";  

	//the play speed of real time.
	private static float REALTIME_PLAYSPEED = 1.0f;
	
	// a time far in the future, used when no end time is specified.
	private static long FUTURE_TIME = Long.parseLong("4102441201000");
	
	/** the time at the beginning (sim)*/
	private Timestamp startTime;
	
	/** the time at the end (sim) */
	private Timestamp endTime;

	//speed factor applied to the elapsed real time.
	private float playSpeed;
	
	/** (real time) The time at which the play started */
	private Timestamp activationTime;
	
	/**
	 * a ClockGenerator returns the time between (start, end) relative to the time that the process started. 
	 * it knows the simulation start/end and relative realtime speed.   
	 * you give it a realtime and it returns you a sim time.
	 * 
	 * @param inStartSimTime The start time of the simulation.
	 * @param inEndSimTime The end time of the simultation - or null if
	 *                     not bounded.
	 * @param inPlaySpeed The play speed of the simulator.
	 */		
	public ClockGenerator(Timestamp inStartSimTime, Timestamp inEndSimTime, float inPlaySpeed)
	{
		startTime = inStartSimTime;
		// An open end is replaced by a fixed far-future time, so the clamp in
		// getSimulationTimestamp always has a bound.
		endTime = inEndSimTime==null ? new Timestamp(FUTURE_TIME) : inEndSimTime ;
		playSpeed = inPlaySpeed;
		// Real-time zero point; simulated time equals startTime at this instant.
		activationTime = new Timestamp(System.currentTimeMillis());
	}

	/** 
	 * returns you the current simulated time. returns you smth in [start_sim_time, end_sim_time]
	 * with the current estimation.
	 */
	public Timestamp getSimulationTimestamp()
	{
		//relativize: start by finding delta times [current - start]...
		Double lvl2 = new Double((System.currentTimeMillis() - activationTime.getTime())*playSpeed + startTime.getTime());
		// Simulated time = startTime + (real elapsed ms × playSpeed). For example, with playSpeed
		// 2.0, 5000 ms after activation gives startTime + 10000 ms.
		Timestamp retval = new Timestamp(lvl2.longValue());
		// Clamped to endTime so the result never passes the end; there is no clamp below
		// startTime.
		if (retval.after(this.endTime)) {
			retval = new Timestamp(this.endTime.getTime());
		}
		return retval;
	}
	
	/** 
	 * returns you the simulated time that corresponds to the given real time,
	 * measured from the activation time.
	 */
    public Timestamp getSimulationTimestamp(Timestamp now)
    {
        //relativize: start by finding delta times [current - start]...
        Double lvl2 = new Double((now.getTime() - activationTime.getTime())*playSpeed + startTime.getTime());
        // Same formula as the no-argument form, with a caller-given real time; a time before
        // activation gives a result before startTime.
        Timestamp retval = new Timestamp(lvl2.longValue());
        if (retval.after(this.endTime)) { //do not go past the end time.
            retval = new Timestamp(this.endTime.getTime());
        }
        return retval;
    }
}
