package com.ibm.se.cmn.utils.cache;

import com.ibm.se.cmn.utils.logger.CacheLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * ChannelsUtility is a singleton that lets callers pull the cached
 * event templates and channels.
 * It has several maps which will have events and the necessary details 
 * for those events 
 *
 */
public class ChannelsUtility extends ChannelsCacheMgr {
    private static ChannelsUtility theSingleton; 

    public synchronized static ChannelsUtility singleton() { 
        if ( theSingleton == null ) { 
            theSingleton = new ChannelsUtility(); 
            // The first call loads the cache before returning, so every later getter starts with
            // data unless the load failed.
            theSingleton.loadCache();
        }
        return theSingleton; 
    }
  
    private ChannelsUtility() {
        super();
    }
    
	public synchronized Collection<String> getEvent_templates() {
       	Collection<String> list = new ArrayList<String>();
		if (cacheContainsKey(EVENTTEMPLATES)) {
        	list = getList( EVENTTEMPLATES );
          	// A null here means the entry expired or was invalidated between the containsKey check
          	// and the read, so the cache is reloaded.
          	if (list == null) {
				list = getLoadedList(EVENTTEMPLATES);
			}
        } else {
        	list = getLoadedList(EVENTTEMPLATES);
        }
		return list;
	}

	/**
	 * getTemplateDetails returns a Map for a EVENTID  key and includes columns
	 * such as EVENTID, DESCRIPTION
	 */
	public synchronized Map<String, String> getTemplateDetails(String template) {
	    Map<String, Object> tempMap = new HashMap<String, Object>();
		if (cacheContainsKey(TEMPLATEDETAILS)) {
        	tempMap = getMap( TEMPLATEDETAILS );
          	if (tempMap == null) {
				tempMap = getLoadedMap(TEMPLATEDETAILS);
			}
        } else {
        	tempMap = getLoadedMap(TEMPLATEDETAILS);
        }
		// The template entry may be null when the template is unknown; cloneAndConvert receives
		// that null.
		return cloneAndConvert((Map<String, Object>)tempMap.get(template));
	}
	
	public synchronized Collection<String> getChannels() {
        Collection<String> list = new ArrayList<String>();
		if (cacheContainsKey(EVENTCHANNELS)) {
            list = getList( EVENTCHANNELS );
            if (list == null) {
				list = getLoadedList(EVENTCHANNELS);
			}
        } else {
        	list = getLoadedList(EVENTCHANNELS);
        }
		return list;
	}

	/**
	 * getTemplatesToChannels returns a copy of the map of event names to
	 * the channels of each event
	 */
	public synchronized Map<String, Object> getTemplatesToChannels() {
	    Map<String, Object> tempMap = new HashMap<String, Object>();
		if (cacheContainsKey(TEMPLATESTOCHANNELS)) {
        	tempMap = getMap( TEMPLATESTOCHANNELS );
          	if (tempMap == null) {
				tempMap = getLoadedMap(TEMPLATESTOCHANNELS);
			}
        } else {
        	tempMap = getLoadedMap(TEMPLATESTOCHANNELS);
        }
		return clone(tempMap);
	}
	
	/**
	 * getChannelsForTemplate returns the channels of the given event,
	 * or an empty collection if it has none
	 */
	public synchronized Collection<String> getChannelsForTemplate(String template) {
	    // The map is cloned again, on top of the clone getTemplatesToChannels already makes; the
	    // collection returned is still the object held in the cache.
	    Map<String, Object> tempMap = clone(getTemplatesToChannels());
		Collection<String> channels = null;	
		channels = (Collection<String>)tempMap.get(template);
		if (channels == null) {
			channels =  new ArrayList<String>();
		}
		return channels;
	}
	
	public void addChannelConfigCMP(String channelId, Object channelConfig) {
		// This is a read, change and write of the whole map, with no lock shared with other
		// writers; two concurrent adds can lose one of the entries.
		Map<String, Object> tempMap = Collections.synchronizedMap(new HashMap<String, Object>());
		if (cacheContainsKey(CHANNELCONFIG)) {
        	tempMap = getMap( CHANNELCONFIG );
        }
		tempMap.put(channelId, channelConfig);
		// A timetolive of -1 is passed to the cache as it stands.
		setPremisesCache(CHANNELCONFIG, tempMap,-1);
	}
	
	public Object getChannelConfigCMP(String channelId) {
		Object obj = null;
		Map<String, Object> tempMap = Collections.synchronizedMap(new HashMap<String, Object>());
		if (cacheContainsKey(CHANNELCONFIG)) {
        	tempMap = getMap( CHANNELCONFIG );
        }
		obj = tempMap.get(channelId);
		if (obj == null) {
			CacheLogger.singleton().trace(this, "getChannelConfigCMP", "the requested channel: "+channelId+" didn't have a CMP in the cache");
			// An unknown channel returns a new plain Object, not null, so callers cannot tell a
			// miss by checking for null.
			obj = new Object();
		}
		
		return obj;		
	}
}
