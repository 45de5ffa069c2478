/*
 * Runs as an asynchronous work item that wakes every interval, asks its data manager whether newer
 * data exists and, if so, resynchronizes its cache. It stops when release is called, when its
 * sleep is interrupted, or after three database errors in a row.
 */
package com.ibm.atlas.datamanager;

import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;
import com.ibm.websphere.asynchbeans.Work;

/**
 * Periodically synchronizes a cache.
 * Stops when release is called, or when it is unable to recover from repeated database access errors.
 */
public class CacheSynchronizationThread implements Work {
	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n" +
    "(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n\r\n" +
    "US Government Users Restricted Rights - Use, duplication or\r\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
    "Example Vendor\r\n";
	/**
	 * Loop stop flag, set by release or by the loop itself on interruption or repeated errors.
	 */
	private boolean interrupted;
	private DataManager dataManager;
	private long intervalInMilliseconds;
	
	
	public CacheSynchronizationThread(DataManager dataManager, long intervalInMilliseconds) {
		super();
		this.dataManager = dataManager;
	    this.intervalInMilliseconds = intervalInMilliseconds;
	    this.interrupted = false;
	}
	
	
	public void release(){
		this.interrupted = true;
	}
	
	public void run(){
		String method = "run";
		int errorCount = 0;
		while(!interrupted){
			try {
				// The loop sleeps before its first check, so the first check happens one interval
				// after start.
				Thread.sleep(intervalInMilliseconds);
			} catch (InterruptedException ex) {
				if (RuntimeLogger.singleton().isTraceEnabled())
				{	
					RuntimeLogger.singleton().trace(this,method,"CacheSynchronizationThread: Interrupt, stopping....");
				}	
				RuntimeLogger.singleton().exception(this,method, ex.getMessage());
				this.interrupted = true;
			}
			if (!interrupted){
				try {
					if (dataManager.isUpdateAvailable()){
						if (RuntimeLogger.singleton().isTraceEnabled())
						{	
							RuntimeLogger.singleton().trace(this,method,"CacheSynchronizationThread: Synchronize!");
						}	
						dataManager.synchronizeCache();
					}
					// Reset after every error-free check, so only consecutive failures count: two
					// errors, one success, then two more errors do not stop the loop.
					errorCount = 0;
				} catch (AtlasDBException ex) {
					errorCount ++;
					//if an error happens, try max 3 times in a row recovering from it, if can not recover, exit
					RuntimeLogger.singleton().trace(this,method,"CacheSynchronizationThread: Database access error.");
					if (errorCount >= 3){
						RuntimeLogger.singleton().trace(this,method,"CacheSynchronizationThread: Unrecoverable database access error, stopping....");
						this.interrupted = true;
					}
				}			
			}
		}	
	}
}
