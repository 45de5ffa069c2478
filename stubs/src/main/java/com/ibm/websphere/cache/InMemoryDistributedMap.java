/*
 * Stand-in for the application server's cache service (the server is not available here): one
 * in-memory map per cache name, with the time-to-live and inactivity limits of the put members.
 */
package com.ibm.websphere.cache;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Holds each value in a HashMap with its own deadline and inactivity window, both set in seconds
 * at the put (0 or less gives Long.MAX_VALUE, so never); get refreshes the last use and drops a
 * dead entry, while entrySet works on a copy of the live ones.
 */
public class InMemoryDistributedMap extends AbstractMap implements DistributedMap {

	private static final class Entry {
		final Object value;
		final long expires;
		final long inactivityMillis;
		long lastUsed;

		Entry(Object value, int timeToLive, int inactivityTime) {
			this.value = value;
			this.lastUsed = System.currentTimeMillis();
			this.expires = timeToLive > 0 ? lastUsed + timeToLive * 1000L : Long.MAX_VALUE;
			this.inactivityMillis = inactivityTime > 0 ? inactivityTime * 1000L : Long.MAX_VALUE;
		}

		boolean isLive(long now) {
			return now < expires && now - lastUsed < inactivityMillis;
		}
	}

	private final Map entries = new HashMap();

	private int defaultTimeToLive;

	public synchronized Object put(Object key, Object value, int priority, int timeToLive,
			int inactivityTime, int sharingPolicy, Object[] dependencyIds) {
		Entry old = (Entry) entries.put(key, new Entry(value, timeToLive, inactivityTime));
		return old == null ? null : old.value;
	}

	public Object put(Object key, Object value, int priority, int timeToLive, int sharingPolicy,
			Object[] dependencyIds) {
		return put(key, value, priority, timeToLive, 0, sharingPolicy, dependencyIds);
	}

	public Object put(Object key, Object value) {
		return put(key, value, 1, defaultTimeToLive, 0, 0, null);
	}

	public synchronized Object get(Object key) {
		Entry entry = (Entry) entries.get(key);
		long now = System.currentTimeMillis();
		if (entry == null || !entry.isLive(now)) {
			entries.remove(key);
			return null;
		}
		entry.lastUsed = now;
		return entry.value;
	}

	public synchronized boolean containsKey(Object key) {
		Entry entry = (Entry) entries.get(key);
		return entry != null && entry.isLive(System.currentTimeMillis());
	}

	public synchronized Object remove(Object key) {
		Entry old = (Entry) entries.remove(key);
		return old == null ? null : old.value;
	}

	public void invalidate(Object key, boolean waitOnInvalidation) {
		remove(key);
	}

	public synchronized void setTimeToLive(int timeToLive) {
		defaultTimeToLive = timeToLive;
	}

	public synchronized void clear() {
		entries.clear();
	}

	public Set entrySet() {
		return liveEntries().entrySet();
	}

	/** A copy of the live entries; expired ones are dropped on the way. */
	private synchronized Map liveEntries() {
		long now = System.currentTimeMillis();
		Map live = new HashMap();
		for (Iterator it = entries.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			Entry entry = (Entry) e.getValue();
			if (entry.isLive(now)) {
				live.put(e.getKey(), entry.value);
			} else {
				it.remove();
			}
		}
		return live;
	}
}
