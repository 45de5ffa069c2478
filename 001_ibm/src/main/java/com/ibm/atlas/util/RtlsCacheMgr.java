/*
 * Gives access to a WebSphere distributed object cache bound in JNDI at cache/rtls. It reads two
 * maps stored under fixed keys and stores any map under a key the caller gives. The JNDI context
 * is created in the constructor, and the cache handle is looked up on first use and then reused.
 * Naming and lookup failures are logged through CacheLogger rather than thrown.
 */
package com.ibm.atlas.util;

import com.ibm.se.cmn.utils.logger.CacheLogger;
import com.ibm.websphere.cache.DistributedObjectCache;

import java.util.Map;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class RtlsCacheMgr {
	
	private InitialContext ic = null; /* used to get Distributed Map */
	private DistributedObjectCache cache = null; /* keep instance to distributed map for future reference */
	
	public RtlsCacheMgr(){
	     try {
		   // If this fails, the exception is only logged and ic stays null.
		   ic = new InitialContext();
		 } catch (NamingException e1) {
			 String methodName = "RtlsCacheMgr"; 
		     CacheLogger.singleton().exception(this, methodName, e1);
	     }
	}

	@SuppressWarnings("unchecked")
	public Map<String, Object> getTag2ZoneMap(){
		String methodName = "getMap";
		if (CacheLogger.singleton().isTraceEnabled())
			CacheLogger.singleton().traceEntry(this, methodName);
        DistributedObjectCache cache = getDistributedObjectCache("cache/rtls");
        // Returns null when nothing is stored under the key; the cast assumes whatever was put
        // there is a Map.
        Object cacheMap = cache.get("TAG2ZONE_MAP");
        if (CacheLogger.singleton().isTraceEnabled())
		    CacheLogger.singleton().traceExit(this, methodName);
        return (Map<String, Object>) cacheMap;

	}
	
	@SuppressWarnings("unchecked")
	public Map<String, Object> getCurrentTagMap(){
		String methodName = "getMap";
		if (CacheLogger.singleton().isTraceEnabled())
			CacheLogger.singleton().traceEntry(this, methodName);
        DistributedObjectCache cache = getDistributedObjectCache("cache/rtls");
        Object cacheMap = cache.get("CURRENTTAG_MAP");
        if (CacheLogger.singleton().isTraceEnabled())
		    CacheLogger.singleton().traceExit(this, methodName);
        return (Map<String, Object>) cacheMap;

	}

	public void putMap(String mapKey, Map<String, Object> map){
		String methodName = "putMap";
		if (CacheLogger.singleton().isTraceEnabled())
			CacheLogger.singleton().traceEntry(this, methodName);
        DistributedObjectCache cache = getDistributedObjectCache("cache/rtls");
        // Replaces any map already stored under mapKey; the getters read only TAG2ZONE_MAP and
        // CURRENTTAG_MAP.
        cache.put(mapKey, map);
        if (CacheLogger.singleton().isTraceEnabled())
		    CacheLogger.singleton().traceExit(this, methodName);
        
	}

	private DistributedObjectCache getDistributedObjectCache(String name){
		 try {
			// Once a handle is stored, it is returned for any name without a new lookup; a failed
			// lookup is logged and leaves the field as it was, possibly null.
			if (cache == null) cache = (com.ibm.websphere.cache.DistributedObjectCache)ic.lookup(name);
		} catch (Exception e) {
			String methodName = "getDistributedObjectCache";
			CacheLogger.singleton().exception(this, methodName, e);
		} 
		return cache;
	}
}
