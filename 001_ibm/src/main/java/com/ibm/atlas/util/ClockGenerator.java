package com.ibm.atlas.util;

import java.sql.Timestamp;

/** 
 * 
 * Utility to return a Timestamp generated based on ways that time is calculated
 */
public class ClockGenerator {
    static final String cpr = "Licensed Materials - Property of Northwind" + "\r\n\r\n"
    + "(C) " + "Copyright Northwind Ltd. 2005, 2007 All Rights Reserved." + "\r\n\r\n"
    + "US Government Users Restricted Rights - Use, duplication or" + "\r\n"
    + "disclosure restricted by GSA ADP Schedule Contract with" + "\r\n"
    + "Northwind Ltd." + "\r\n";    
    private static float REALTIME_PLAYSPEED = 1;
    /**
     * This is the default end when none is given, so replays without an end time never stop early.
     */
    private static long FUTURE_TIME = Long.parseLong("4102441201000");  //unix time in milliseconds
    private Timestamp startTime;
    private Timestamp endTime;
    private float playSpeed;
    private Timestamp activationTime;
    
    /** 
     * constructor sets initial replay times
     */
    
    public ClockGenerator(Timestamp startTime, Timestamp endTime, float playSpeed){
       this.startTime = startTime;
       // A null endTime is replaced by FUTURE_TIME.
       this.endTime = endTime==null?new Timestamp(FUTURE_TIME):endTime;
       this.playSpeed = playSpeed;
       this.activationTime = new Timestamp(System.currentTimeMillis());
    }
    
    /**
     *returns the simulated time, defined using starttime (when the user 
     *wants the simulator to begin), playspeed (multiple to slow down or 
     *speed up the replay) and the time elapsed since activation
     * @return ts the Timestamp of when the simulator is supposed to be
     */
    
    public Timestamp getSimulationTimestamp(){
      
        // Simulated time is start + elapsed real time × playSpeed. For example, with start 1000,
        // 2000 ms elapsed and speed 0.5, the result is 2000. Times beyond endTime
        // are limited to endTime.
        Double simulationMillis = new Double((System.currentTimeMillis() - activationTime.getTime())*(double)playSpeed + startTime.getTime());
        Timestamp ts = new Timestamp(simulationMillis.longValue());
        if (ts.after(endTime)) ts = new Timestamp(endTime.getTime());

        return ts;
    }
    
    /**
     *returns the simulated time, defined using starttime (when the user 
     *wants the simulator to begin), playspeed (multiple to slow down or 
     *speed up the replay) and the given current real time
     * @return ts a Timestamp 
     */
    
    public Timestamp getSimulationTimestamp(Timestamp now){
      
        // This is the same formula as above, with "now" supplied by the caller instead of the
        // system clock.
        Double simulationMillis = new Double((now.getTime() - activationTime.getTime())*(double)playSpeed + startTime.getTime());
        Timestamp ts = new Timestamp(simulationMillis.longValue());
        if (ts.after(endTime)) ts = new Timestamp(endTime.getTime());

        return ts;
    }
    
}
