/*
 * Keeps SmoothingDetails per SmoothingKey in a DistributedMap found by JNDI name, shared through
 * one lazily created instance. Entries are stored under key.toString(), so every read, write and
 * removal must convert the key the same way. removeAll turns the stored strings back into keys to
 * compare them by prefix. Each map access locks on the map object, so within this class the bulk
 * prefix removal runs as one step against the other calls.
 */
package com.ibm.atlas.smoothing;

import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.websphere.cache.DistributedMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class SmoothingCache implements Serializable {
	private static final long serialVersionUID = 1;
	static final String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";
	/**
	 * Set on the first successful getInstance call; if the lookup fails it stays null, so the next
	 * call tries again.
	 */
	static private SmoothingCache thisInstance = null;
	private DistributedMap dm = null;
	private final static String MAP_NAME = "atlas/maps/smoothing";
	private SmoothingCache() throws AtlasException {
		super();

		InitialContext ic;
		try {
			ic = new InitialContext();
			// The cast assumes the name is bound to a DistributedMap; a NamingException is wrapped
			// with the map name as message argument.
			dm = (DistributedMap) ic.lookup(MAP_NAME);
		} catch (NamingException namEx) {
			throw new AtlasException(MessageCode.ATL02040E, new Object[]{MAP_NAME}, namEx);
		}
	}
	static synchronized public SmoothingCache getInstance()
		throws AtlasException {
		if(thisInstance == null)
			thisInstance = new SmoothingCache();
		return thisInstance;
	}

	public SmoothingDetails getSmoothingDetails(SmoothingKey key) {
		SmoothingDetails details;
		synchronized(dm) {
			details = (SmoothingDetails) dm.get(key.toString());
		}
		return details;
	}

	public void putSmoothingDetails(
		SmoothingKey key,
		SmoothingDetails details) {
		synchronized(dm) {
			dm.put(key.toString(), details);
		}
	}

	public void clear() {
		synchronized(dm) {
			dm.clear();
		}
	}

	public void removeAll(SmoothingKey key) {
		synchronized(dm) {
			Set keys = dm.keySet();
			if (keys != null){
				List matchingKeys = new ArrayList();
				Iterator iter = keys.iterator();
				while (iter.hasNext()) {
					String keyString = (String) iter.next();
					SmoothingKey thisKey = new SmoothingKey(keyString);
					// Relies on new SmoothingKey(keyString) rebuilding a key from its toString
					// form; an entry matches when equalsByPrefix(key) is true.
					if (thisKey.equalsByPrefix(key)) {
						matchingKeys.add(keyString);
					}
				}
				// entries are stored under string keys; remove them after iterating the key set
				for (int i = 0; i < matchingKeys.size(); i++) {
					// Removal happens only after the walk so the key set is not changed while it
					// is being iterated.
					dm.remove(matchingKeys.get(i));
				}
			}
		}
	}

	
	public void remove(SmoothingKey key) {
		synchronized(dm) {
			dm.remove(key.toString());
		}
	}
    
	/**
	 * Behaves like putSmoothingDetails: an entry already stored under the same key string is
	 * replaced.
	 */
	public void add(SmoothingKey key, SmoothingDetails details) {
		synchronized(dm) {
			dm.put(key.toString(), details);
		}
	}
}
