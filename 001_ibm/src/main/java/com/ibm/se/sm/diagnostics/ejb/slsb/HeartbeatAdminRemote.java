package com.ibm.se.sm.diagnostics.ejb.slsb;

import javax.ejb.Remote;
import javax.ejb.TimerHandle;

/**
 * Remote interface for Enterprise Bean: HeartbeatAdmin
 */
@Remote
public interface HeartbeatAdminRemote {
	
	/**
	 * Log a message at the given level
	 * 
	 * @param loggingLevel
	 * @param message
	 * @throws Exception
	 */
	public void logEntry(String loggingLevel, String message) throws Exception;
	
	/**
	 * Refreshes the bean's state.
	 */
	public void refresh();
	
	/**
	 * Starts the heartbeat timer; the name is capitalized, so callers must match it exactly.
	 */
	public void CreateHeartbeatTimer();
	
	/**
	 * Cancels the heartbeat timer.
	 */
	public void cancelTimer();
	
	/**
	 * Reports on the timer behind the handle; it returns nothing.
	 */
	public void getTimerInfo(TimerHandle handle);

}
