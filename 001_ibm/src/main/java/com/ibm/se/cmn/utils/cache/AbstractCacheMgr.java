package com.ibm.se.cmn.utils.cache;

import com.ibm.se.cmn.utils.db.DBUtils;
import com.ibm.se.cmn.utils.logger.CacheLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public abstract class AbstractCacheMgr {
	
	/**
	 * One context shared by all subclasses, created lazily under the instance lock; if creation
	 * fails it stays null and the next call tries again.
	 */
	protected static InitialContext theInitialContext;
	protected static Hashtable<String,Object> jndiLocalObjects = new Hashtable<String,Object>();	
	
	protected static final String CACHEREFRESHINTERVAL = "cache.refresh.interval";
	protected static final String CACHEREFRESHDELAY = "cache.refresh.initial.delay";
	protected static final int DEFAULTINTERVAL = 60; 		
	protected static final long DEFAULTDELAY = 60L; 

	/**
	 * Initializes the caches
	 */
	protected abstract void loadCache(); 
	
	/**
	 * This method is used to get the InitialContext
	 *
	 * @return 
	 *     InitialContext
	 */
	protected synchronized InitialContext getInitialContext() {
		try {
			if (theInitialContext == null) {
				theInitialContext = new InitialContext();				
			}
		} catch (NamingException nex) {
			// On failure it logs and returns null, so callers must handle a null context.
			CacheLogger.singleton().exception(this, "InitialContext", nex);
			nex.printStackTrace();
		}
		return theInitialContext;
	}	

	/**
	 * This method is used to get local object with the JNDI name specified.
	 *
	 * @param jndiName 
	 *      the JNDI name to lookup
	 *     
	 * @return 
	 *     Object
	 */	
	public Object getLocalObject(String jndiName) {
		// Lookups are cached forever per name; a failed lookup is not cached and returns null.
		Object object = null;
		try {
			synchronized (jndiLocalObjects) {
				if ( jndiLocalObjects.containsKey(jndiName) ) {
					return jndiLocalObjects.get(jndiName);
				}
			}
			// Another thread can look up the same name between the two blocks; the later put wins.
			synchronized (jndiLocalObjects) {
				object = getInitialContext().lookup(jndiName);
				jndiLocalObjects.put(jndiName, object);				
			}
		} catch (NamingException nex) {
			CacheLogger.singleton().exception(this, "getLocalObject", nex);
			nex.printStackTrace();
		}
		return object;
	}

	/** 
	 * This method is used to clone a given Map into a new Map 
	 * 
	 * @param localMap
	 * 		The map to be cloned
	 * @return 
	 * 		a new Map that is cloned from the given Map
	 */
	public Map<String,Object> clone(Map<String,Object> localMap) {
		//check log level before assembling log message
		String methodName = "clone";
	   	if (CacheLogger.singleton().isTraceEnabled())  {
	   		CacheLogger.singleton().traceEntry(this, methodName);
			CacheLogger.singleton().trace(this, methodName, 
					"The map to be cloned is: " + localMap);
		}
	    // Insertion order of the source map is kept; entries with null keys are dropped, and
	    // values are shared, not copied.
	    Map<String, Object> map = Collections.synchronizedMap(new LinkedHashMap<String, Object>());
		String mapkey = null;
		
		if (localMap != null && !localMap.isEmpty()) {
			Iterator<String> keys = localMap.keySet().iterator();			
			while (keys.hasNext()) {
				Object tmpkey = keys.next();
				mapkey = (tmpkey == null) ? null : (String)tmpkey;
				if (mapkey != null) {
					map.put(mapkey, localMap.get(mapkey));
				}
			}
		}
	   	if (CacheLogger.singleton().isTraceEnabled())  {
			CacheLogger.singleton().traceExit(this, methodName);
			CacheLogger.singleton().trace(this, methodName, 
			      "The new map is: " + map);
		}
		return map;
	}

	/** 
	 * This method is used to clone a given Map of name value pairs into a Map
	 * of HashMap<String, String> name value pairs.
	 * 
	 * @param myMap
	 * 		The map to be cloned and converted
	 * @return
	 * 		a new Map that is cloned from the given Map
	 */
	protected Map<String,String> cloneAndConvert(Map<String, Object> myMap) {
	
		//check log level before assembling log message
		String methodName = "cloneAndConvert";
		if (CacheLogger.singleton().isTraceEnabled()) {
			CacheLogger.singleton().traceEntry(this, methodName);
			CacheLogger.singleton().trace(this, methodName, 
					"The map to be cloned and converted is: " + myMap);
		}
		Map<String, String> map = Collections.synchronizedMap(new HashMap<String,String>());
		if (myMap != null && !myMap.isEmpty()) {
			Set<String> keys = myMap.keySet();				
			for (String myKey : keys) {
				// Every value must be a String or null, otherwise ClassCastException; null keys or
				// values make HashMap accept them as they are.
				map.put(myKey, (String)myMap.get(myKey));
			}
		}
		if (CacheLogger.singleton().isTraceEnabled()) {
			CacheLogger.singleton().traceExit(this, methodName);
			CacheLogger.singleton().trace(this, methodName, 
			      "The new map is: " + map);
		}
		return map;
	}	

	private static final String FIND_SYSTEM_PROPERTY = 
		"SELECT PROP_VALUE FROM SAGE.DCAGENTPROP WHERE AGENT_NAME = ? AND " +
		"AGENT_PID = ? AND PROP_NAME = ?";
	private static final String SYSTEMAGENTNAME="SystemAgent";
	private static final String SYSTEMAGENTPID="com.ibm.premises.SystemAgent";	
		
	//convenience method to allow to retrieve system properties from db
	public static String getSystemProperty(String propertyName) {
		String methodName = "getSystemProperty";
		if (CacheLogger.singleton().isTraceEnabled()) {
			CacheLogger.singleton().traceEntry(AbstractCacheMgr.class, methodName);
			CacheLogger.singleton().trace(AbstractCacheMgr.class, methodName, 
					"looking for propertyName: " + propertyName);
		}
		String result = null;
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
    	try {
    		connection = DBUtils.getDataSource().getConnection();
    		ps = 
				connection.prepareStatement(FIND_SYSTEM_PROPERTY);
    		ps.setString(1, SYSTEMAGENTNAME);
    		ps.setString(2, SYSTEMAGENTPID);
    		ps.setString(3, propertyName);
			rs = ps.executeQuery();
			while(rs.next()) {
				result = rs.getString(1); 
			}
		} catch (Exception e) {
			CacheLogger.singleton().exception(AbstractCacheMgr.class, methodName, e);
			e.printStackTrace();
		} finally {
			// The result set, statement and connection are closed on success and on failure.
			try { if (rs != null) rs.close(); } catch (Exception ignore) { }
			try { if (ps != null) ps.close(); } catch (Exception ignore) { }
			try { if (connection != null) connection.close(); } catch (Exception ignore) { }
		}
		if (CacheLogger.singleton().isTraceEnabled()) {
			CacheLogger.singleton().traceExit(AbstractCacheMgr.class, methodName);			
		}
		return result;
	}
	
	public int getCacheRefresh() {
		String methodName = "getCacheRefresh";
		if (CacheLogger.singleton().isTraceEnabled()) {
			CacheLogger.singleton().traceEntry(AbstractCacheMgr.class, methodName);			
		}
		// Falls back to 60 when the property is missing or not positive; for example "0" or "-5"
		// gives 60 and "120" gives 120.
		long cacheRefreshInterval = Long.valueOf(DEFAULTINTERVAL);
		String temprefresh = getSystemProperty(CACHEREFRESHINTERVAL);
		int intVal = 0;
		
		if (temprefresh != null ) {
			// A non-numeric value throws NumberFormatException, which is not caught here and
			// reaches the caller.
			intVal = Integer.valueOf(temprefresh);
			if ( intVal > 0 ) {
				cacheRefreshInterval = Long.valueOf(temprefresh);
			}
		}		

		if (CacheLogger.singleton().isTraceEnabled()) {
			CacheLogger.singleton().traceExit(AbstractCacheMgr.class, methodName);
			CacheLogger.singleton().trace(AbstractCacheMgr.class, methodName, 
			      "returning: " + cacheRefreshInterval);
		}
		return (int)cacheRefreshInterval;	
	}
}
