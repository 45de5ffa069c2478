package com.ibm.se.cmn.utils.cache;

import com.ibm.se.cmn.utils.logger.CacheLogger;
import com.ibm.websphere.cache.DistributedObjectCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.naming.NamingException;

/**
 * CacheMgr is a concrete implementation used as a place holder for data.
 *
 * CacheMgr contains several management methods built on the WebSphere
 * DistributedObjectCache found at the JNDI name cache/ibmseMaps.
 *
 * Subclasses must implement loadCache to autoload data into the cache.
 *
 * The map caching service offers a time to live parm for the cached data.
 *
 */

public class CacheMgr extends AbstractCacheMgr {

  /**
   * JNDI name of the WebSphere DistributedObjectCache that every method in this class reads and
   * writes.
   */
  protected static String IBMSEMAPS_CACHE = "cache/ibmseMaps";
  /**
   * Static, so one call to setPremisesCache(Map) on any instance makes arePropertiesSet true for
   * all instances; nothing resets it.
   */
  protected static boolean propertiesSet = false;

  public CacheMgr() {
  }

  /**
   * Retrieve the Cache
   * @return - the cache, or null if the lookup failed
   * @exception None
   */
  private DistributedObjectCache getCacheIBMSEMaps() {
    // Stays null when the lookup fails, and no caller checks for that, so callers then fail on
    // their first use of the cache.
    DistributedObjectCache cache = null;
    try {
      cache = (DistributedObjectCache) getInitialContext().lookup(
              IBMSEMAPS_CACHE);
    } catch (NamingException nex) {
      CacheLogger
              .singleton()
              .exception(
                      this,
                      "getCahceIBMSEMaps",
                      nex);
      nex.printStackTrace();
    }
    return cache;

  }

  /**
   * setPremisesCache adds every entry of the given map to the cache
   * and marks the properties as set
   *
   */
  public void setPremisesCache(Map<String, Object> newCacheMap)  {
    String methodName = "setPremisesCache";
    if(CacheLogger.singleton().isTraceEnabled()){
    	CacheLogger.singleton().traceEntry(this, methodName);
    	CacheLogger.singleton().trace(this, methodName, "The map passed in: "+newCacheMap);
    }
    addToCache(newCacheMap);
    if(CacheLogger.singleton().isTraceEnabled()){
    	CacheLogger.singleton().traceExit(this, methodName);
    	CacheLogger.singleton().trace(this, methodName, "The cache map after set: "+ getCacheIBMSEMaps());
    }
    propertiesSet = true;
  }

  /**
   * @return whether setPremisesCache(Map) has been called
   */
  public boolean arePropertiesSet() {
    return propertiesSet;
  }

  /**
   * setPremisesCache sets map data at a cache key
   * with a specific timetolive and inactivity timeout time
   *
   */
  public void setPremisesCache(String keyname, Map<String, Object> cacheMap, int timetolive, int inactivity){
    String methodName = "setPremisesCache";
    if(CacheLogger.singleton().isTraceEnabled()){
      CacheLogger.singleton().traceEntry(this, methodName);
      CacheLogger.singleton().trace(this, methodName, "The map passed in: "+cacheMap
    		  +" with the key to use: "+keyname
    		  +" timetolive: "+timetolive
    		  +" inactivity: "+inactivity);
    }
    DistributedObjectCache cache = getCacheIBMSEMaps();
    // Locks on the shared cache object, so writers across all managers in this JVM are serialised;
    // a null cache fails here.
    synchronized(cache){
    	// Priority 1 and sharing policy 2 are passed as they stand; timetolive and inactivity go
    	// straight through to the cache without checks.
    	cache.put(keyname, cacheMap, 1, timetolive, inactivity, 2, null);
    }
    if(CacheLogger.singleton().isTraceEnabled()){
      CacheLogger.singleton().traceExit(this, methodName);
      CacheLogger.singleton().trace(this, methodName, "The cache map after set: "+cache);
    }
  }

  /**
   * setPremisesCache sets a list at a cache key
   * with a specific timetolive and inactivity timeout time
   *
   */
  public void setPremisesCache(String keyname, Collection<String> cacheList, int timetolive, int inactivity){
    String methodName = "setPremisesCache";
    if(CacheLogger.singleton().isTraceEnabled()){
      CacheLogger.singleton().traceEntry(this, methodName);
      CacheLogger.singleton().trace(this, methodName, "The list passed in: "+cacheList
    		  +" with the key to use: "+keyname
    		  +" timetolive: "+timetolive
    		  +" inactivity: "+inactivity);
    }
    DistributedObjectCache cache = getCacheIBMSEMaps();
    synchronized(cache){
    	cache.put(keyname, cacheList, 1, timetolive, inactivity, 2, null);
    }
    if(CacheLogger.singleton().isTraceEnabled()){
      CacheLogger.singleton().traceExit(this, methodName);
      CacheLogger.singleton().trace(this, methodName, "The cache map after set: "+cache);
    }
  }

  /**
   * setPremisesCache sets map data at a cache key
   * with a specific timetolive time
   *
   */
  public void setPremisesCache(String keyname, Map<String, Object> cacheMap, int timetolive){
    String methodName = "setPremisesCache";
    if(CacheLogger.singleton().isTraceEnabled()){
      CacheLogger.singleton().traceEntry(this, methodName);
      CacheLogger.singleton().trace(this, methodName, "The map passed in: "+cacheMap
    		  +" with the key to use: "+keyname
    		  +" timetolive: "+timetolive);
    }
    DistributedObjectCache cache = getCacheIBMSEMaps();
    // This put has no inactivity argument, so the entry expires only by timetolive.
    synchronized(cache){ cache.put(keyname, cacheMap, 1, timetolive, 2, null); }
    if(CacheLogger.singleton().isTraceEnabled()){
      CacheLogger.singleton().traceExit(this, methodName);
      CacheLogger.singleton().trace(this, methodName, "The cache map after set: "+cache);
    }
  }

  /**
   * setPremisesCache sets a list at a cache key
   * with a specific timetolive time
   *
   */
  public void setPremisesCache(String keyname, Collection<String> cacheList, int timetolive){
    String methodName = "setPremisesCache";
    if(CacheLogger.singleton().isTraceEnabled()){
      CacheLogger.singleton().traceEntry(this, methodName);
      CacheLogger.singleton().trace(this, methodName, "The list passed in: "+cacheList
    		  +" with the key to use: "+keyname
    		  +" timetolive: "+timetolive);
    }
    DistributedObjectCache cache = getCacheIBMSEMaps();
    // Same call as the map overload with timetolive only; the value stored is the collection
    // itself.
    synchronized(cache){ cache.put(keyname, cacheList, 1, timetolive, 2, null); }
    if(CacheLogger.singleton().isTraceEnabled()){
      CacheLogger.singleton().traceExit(this, methodName);
      CacheLogger.singleton().trace(this, methodName, "The cache map after set: "+cache);
    }
  }

  /**
   * getMap returns the map cached at the key, or an empty map
   * if the key is null or not in the cache
   *
   */
  public Map<String, Object> getMap(String mapKey) {
    String methodName = "getMap";
    if(CacheLogger.singleton().isTraceEnabled()){
      CacheLogger.singleton().traceEntry(this, methodName);
      CacheLogger.singleton().trace(this, methodName, "The key for the map is: "+mapKey);
    }
    // Empty default returned when the key is null or absent, so callers never get null for a
    // missing key.
    Map<String, Object> localMap = Collections
            .synchronizedMap(new HashMap<String, Object>());

    DistributedObjectCache premisesCache = getCacheIBMSEMaps();
    // mapKey is checked for null before containsKey is called, so a null key never reaches the
    // cache.
    if( mapKey != null &&  premisesCache.containsKey(mapKey)) {
      // The cached object is returned as it is, not copied; changing it changes what other readers
      // see. A stored value that is not a Map fails here with ClassCastException.
      localMap = (Map<String, Object>) premisesCache.get(mapKey);
    }
    if(CacheLogger.singleton().isTraceEnabled()){
      CacheLogger.singleton().traceExit(this, methodName);
      CacheLogger.singleton().trace(this, methodName, "The Map returned was: "+localMap);
    }
    return localMap;
  }

  /**
   * getList returns the collection cached at the key, or an empty
   * collection if the key is null or not in the cache
   *
   */
  public Collection<String> getList(String mapKey) {
    // The trace name is "getMap" although this method is getList, so trace lines from both look
    // alike.
    String methodName = "getMap";
    if(CacheLogger.singleton().isTraceEnabled()){
      CacheLogger.singleton().traceEntry(this, methodName);
      CacheLogger.singleton().trace(this, methodName, "The key for the map is: "+mapKey);
    }
    Collection<String> localList = Collections
            .synchronizedCollection(new ArrayList<String>());

    DistributedObjectCache premisesCache = getCacheIBMSEMaps();
    // The same null-key rule as getMap applies; a value stored under the key that is not a
    // Collection throws ClassCastException.
    if( mapKey != null && premisesCache.containsKey(mapKey)) {
      localList = (Collection<String>) premisesCache.get(mapKey);
    }
    if(CacheLogger.singleton().isTraceEnabled()){
      CacheLogger.singleton().traceExit(this, methodName);
      CacheLogger.singleton().trace(this, methodName, "The List returned was: "+localList);
    }
    return localList;
  }

  /**
   * cacheContainsKey tells whether the key is not null and present in the cache
   *
   */
  public boolean cacheContainsKey(String mapKey) {
	String methodName = "cacheContainsMap";
	if(CacheLogger.singleton().isTraceEnabled()){
	  CacheLogger.singleton().traceEntry(this, methodName);
	  CacheLogger.singleton().trace(this, methodName, "The key for the map is: "+mapKey);
	}
    boolean result = false;
    DistributedObjectCache premisesCache = getCacheIBMSEMaps();
    if(mapKey != null && premisesCache.containsKey(mapKey)) { result = true; }
    if(CacheLogger.singleton().isTraceEnabled()){
      CacheLogger.singleton().traceExit(this, methodName);
      CacheLogger.singleton().trace(this, methodName, "The cache contains key: "+result);
    }
    return result;
  }

  /**
   * Invalidate removes a map from the cache
   * @param - mapKey, the key for the cache map
   * @return - void
   * @exception None
   */
  public void invalidateMap( String mapKey ){
	String methodName = "invalidateMap";
    if(CacheLogger.singleton().isTraceEnabled()){
      CacheLogger.singleton().traceEntry(this, methodName);
      CacheLogger.singleton().trace(this, methodName, "The key for the map is: "+mapKey);
    }
	DistributedObjectCache cache = getCacheIBMSEMaps();
	// The key is passed without a null check; the second argument is true.
	cache.invalidate( mapKey, true ); 
    if(CacheLogger.singleton().isTraceEnabled()){
      CacheLogger.singleton().traceExit(this, methodName);
    }
  }
  
  /**
   * addToCache adds maps to Map
   *
   */
  protected void addToCache(Map<String, Object> secondaryMap) {
    String methodName = "addToCache";
    if(CacheLogger.singleton().isTraceEnabled()){
      CacheLogger.singleton().traceEntry(this, methodName);
      CacheLogger.singleton().trace(this, methodName, "Full set of maps to add to cache: "+secondaryMap);
      }
    // A null map adds nothing and does not throw; entries with null keys are skipped.
    if (secondaryMap != null) {
      Iterator<String> keys = secondaryMap.keySet().iterator();
      while (keys.hasNext()) {
        String mapkey = keys.next();
        if(mapkey != null){
          // The cache is looked up again for each key; any put fails if the lookup returned null.
          DistributedObjectCache cacheMap = getCacheIBMSEMaps();
          // This two-argument put uses the cache defaults, so entries added here have no
          // timetolive or inactivity limit set by this class.
          synchronized(cacheMap){ cacheMap.put(mapkey, secondaryMap.get(mapkey)); }
        }
      }
    }
    if(CacheLogger.singleton().isTraceEnabled()){
      CacheLogger.singleton().traceExit(this, methodName);
      }
  }

  /**
   * addToCache adds maps to Map at a specific cache key
   * with a specific timetolive and inactivity timeout time
   *
   */
  protected void addToCache(Map<String, Object> secondaryMap, int timetolive, int inactivity){
    String methodName = "addToCache";
    if(CacheLogger.singleton().isTraceEnabled()){
      CacheLogger.singleton().traceEntry(this, methodName);
      CacheLogger.singleton().trace(this, methodName, "Full set of maps to add to cache: "+secondaryMap);
      }
    if (secondaryMap != null) {
      Iterator<String> keys = secondaryMap.keySet().iterator();
      while (keys.hasNext()) {
        String mapkey = keys.next();
        if(mapkey != null){
          Object value = secondaryMap.get(mapkey);
          // Values that are Maps go to the map overload. Every other value is cast to Collection,
          // so a value of any other type throws ClassCastException; a null value takes this
          // branch.
          if( value instanceof Map<?,?>){
        	setPremisesCache(mapkey, (Map<String, Object>)value, timetolive, inactivity);
          }else{
        	setPremisesCache(mapkey, (Collection<String>)value,timetolive, inactivity);
          }
          
        }
      }
    }
    if(CacheLogger.singleton().isTraceEnabled()){
      CacheLogger.singleton().traceExit(this, methodName);
      }
  }

  /**
   * addToCache adds maps to Map at a specific cache key
   * with a specific timetolive  time
   *
   */
  protected void addToCache(Map<String, Object> secondaryMap, int timetolive){
    String methodName = "addToCache";
    if(CacheLogger.singleton().isTraceEnabled()){
      CacheLogger.singleton().traceEntry(this, methodName);
      CacheLogger.singleton().trace(this, methodName, "Full set of maps to add to cache: "+secondaryMap);
      }
    if (secondaryMap != null) {
      Iterator<String> keys = secondaryMap.keySet().iterator();
      while (keys.hasNext()) {
        String mapkey = keys.next();
        if(mapkey != null){
          Object value = secondaryMap.get(mapkey);
          // Same dispatch as the timetolive-and-inactivity version, but the values are stored with
          // timetolive only.
          if( value instanceof Map<?,?>){
        	setPremisesCache(mapkey, (Map<String, Object>)value, timetolive);
          }else{
        	setPremisesCache(mapkey, (Collection<String>)value,timetolive);
          }
        }
      }
    }
    if(CacheLogger.singleton().isTraceEnabled()){
      CacheLogger.singleton().traceExit(this, methodName);
      }
  }

  /**
   * getLoadedMap takes a key and loads the cache
   * returns just the map
   *
   */
  protected synchronized Map<String, Object> getLoadedMap(String key) {
    String method = "getLoadedMap";
    if(CacheLogger.singleton().isTraceEnabled()){
      CacheLogger.singleton().traceEntry(this, method);
      CacheLogger.singleton().trace(this, method, "getLoadedMap parms: key= " + key);
      }
    Map<String, Object> map = null;
    // The cache is reloaded on every call, before the read, so the map returned comes from that
    // reload.
    loadCache();
    map = getMap(key);
    if(CacheLogger.singleton().isTraceEnabled()){
      CacheLogger.singleton().traceExit(this, method+"getLoadedMap returns: keyMap= " + map);
      }
    return map;
  } // end method getLoadedMap.


  /**
   * getLoadedList takes a key and loads the cache
   * returns just the Collection of values
   *
   */
  protected synchronized Collection<String> getLoadedList(String key) {
    String method = "getLoadedList";
    if(CacheLogger.singleton().isTraceEnabled()){
      CacheLogger.singleton().traceEntry(this, method);
      CacheLogger.singleton().trace(this, method, " parms: key= " + key);
      }
    // This empty collection is always replaced by getList, which itself returns an empty
    // collection when the key is missing.
    Collection<String> list = Collections.synchronizedCollection(new ArrayList<String>());
    loadCache();
    list = getList(key);
    if(CacheLogger.singleton().isTraceEnabled()){
      CacheLogger.singleton().traceExit(this, method+" returns: list= " + list);
      }
    return list;
  } // end method getLoadedList.


  /**
   * loadCache method place holder where will autoload data into the cache
   *
   */
  @Override
  protected void loadCache() {
    // Placeholder: only logs a stack trace and loads nothing, so getLoaded* on a plain CacheMgr
    // returns empty results.
    Exception ex = new Exception("Failed method: loadCache Method not implemented "
            + "in CachMgr. Must be implemented in subclass.");
    if(CacheLogger.singleton().isTraceEnabled()){
    	CacheLogger.singleton().exception(this, "loadCache",ex);
    } else {
      ex.printStackTrace();
    }
  }

} // end class Map caching service.
