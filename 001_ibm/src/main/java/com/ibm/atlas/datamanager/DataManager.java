package com.ibm.atlas.datamanager;

import com.ibm.atlas.dbaccess.DBObject;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.websphere.asynchbeans.WorkManager;

import java.sql.Timestamp;

import javax.naming.InitialContext;

/**
 * Base class for the cache manager implementation.
 * It contains a thread to poll on a regular basis for updated values of the cache.
 * When direct access is requested, no thread is started.
 * 
 */
public abstract class  DataManager
{
	static final String cpr = 
		"Licensed Materials - Property of Example Vendor\r\n" +
		"\r\n" +
		"(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n" +
		"\r\n" +
		"US Government Users Restricted Rights - Use, duplication or\r\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
		"Example Vendor.\r\n";

	// Default interval for cache synchronization: 1 minute 
	protected static final long DEFAULT_REFRESH_INTERVAL = 60000L;

	private CacheSynchronizationThread cacheSynchronization = null;
	protected Timestamp latestUpdateTimestamp = null;

	// Flag to control direct access to DB objects rather than read from cache object
	protected boolean useDirectAccess = false;

	/**
	 * Constructor
	 */
	protected DataManager(boolean directAccess)
	{
		this.useDirectAccess = directAccess;

		if (!this.useDirectAccess)
		{
			initTimestamp();
			// Start cache synchronization when the cache is used
			startCacheSynchronizationThread(this, DataManager.DEFAULT_REFRESH_INTERVAL);
		}
	}
	
	/**
	 * Constructor
	 */
	protected DataManager()
	{
		// a cache kept up to date by the synchronization thread
		this(false);
	}
	

	/**
	 * Constructor for cache manager instances that are invoked on a per request basis 
	 * rather than keep cached copies of database information (most likely filtered).
	 * 
	 * @param intervalInMilliseconds - interval for polling data base to check for updated values
	 */
	protected DataManager(long intervalInMilliseconds)
	{
		initTimestamp();
	}

	private void initTimestamp()
	{
		try 
		{
			// Any failure is swallowed and leaves the timestamp null, so isNewTimestamp later
			// adopts the first database timestamp without reporting an update.
			latestUpdateTimestamp = DBObject.getServerTimestamp();
		} 
		catch (Exception ex) {
			// ignore exception
		}
	}

	/**
	 * Creates and starts cache synchronization thread in one of the available work mangers
	 */	
	private void startCacheSynchronizationThread(DataManager dataManager, long intervalInMilliseconds)
	{
		try
		{
			// create work manager cache synch thread
			InitialContext ic = new InitialContext();
			// Work manager looked up by this JNDI name; if the lookup or startWork throws, the
			// catch falls back to a single updateCache call on the current thread.
			WorkManager wm = (WorkManager) ic.lookup("wm/IBMAtlas");
			this.cacheSynchronization = new CacheSynchronizationThread(dataManager, intervalInMilliseconds);
			wm.startWork(cacheSynchronization);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			// work manager may not be available; just update cache from this thread
			updateCache();
		}
	}
	
	/**
	 * Must be called during server shutdown to terminate the thread
	 */
	protected void stopCacheSynchronizationThread()
	{
		// Precondition: the synchronization thread was created; the field stays null for
		// direct-access instances and for those built with the interval constructor.
		cacheSynchronization.release();
	}
	
	/**
	 * Check if latest timestamp in cache is still current.
	 * 
	 * @param latestTimestampFromDB
	 * @return flag: false -> cache is still current up - but not more, true -> cache is out-of-date
	 */
	protected boolean isNewTimestamp(Timestamp latestTimestampFromDB)
	{
		boolean ret = false;
		
		if (latestTimestampFromDB != null) {
			// If local latestUpdateTimestamp is null DataManager is either just initialized or nothing is in the database.
			// Either case, just return false.
			// Only when manager is initialized and new timestamp comes, latestUpdateTimestamp will be updated.
			if (latestUpdateTimestamp != null) {
				// Only a strictly later timestamp counts, and it is stored at once. A true result
				// is therefore reported only once per change, so the caller must resynchronize
				// when it gets true.
				if (latestTimestampFromDB.after(latestUpdateTimestamp)) {
					latestUpdateTimestamp = latestTimestampFromDB;
					ret = true;	  // cache is out-of-date --> need to be updated now!
				}
			}
			else {
				// The first non-null timestamp is adopted as the baseline without signalling an
				// update.
				latestUpdateTimestamp = latestTimestampFromDB;
			}
		}
		
		return ret;
	}

	/**
	 * Returns latest update timestamp 
	 * @return latest update timestamp; may be null
	 */
	public Timestamp getLastUpdateTimestamp()
	{
		return latestUpdateTimestamp;
	}
	
	/**
	 * Derived classes overwrite this method to return when the next update will take place.
	 * This is used as a starting point for refreshing historical data.
	 * 
	 * @param timeStamp - current point in time
	 * @return timestamp for next cache update
	 */
	public Timestamp getNextUpdateTimestamp(Timestamp timeStamp)
	{
		// The default treats the given time itself as the next update point.
		return timeStamp;
	}

	protected abstract boolean isUpdateAvailable() throws AtlasDBException;
	protected abstract void synchronizeCache() throws AtlasDBException;
	
	/**
	 * Executed when cache manager should directly read from the database.
	 * If direct access is enabled and no synchronization thread runs, the cache update
	 * is performed whenever the app invokes this method.
	 */
	protected void updateCache()
	{
		String method = "updateCache";
		// Exit if updateCache is performed by the cache synchronization thread
		if (this.useDirectAccess && cacheSynchronization == null) {
			try {
				synchronizeCache();
			}
			catch (Exception ex) {
			}
		}
	}
}
