/*
 * Stand-in for the application server's distributed object cache (the server is not available
 * here): the members the project calls. InMemoryDistributedMap implements it; the server stand-in
 * binds instances under the cache names the code looks up.
 */
package com.ibm.websphere.cache;

import java.util.Map;

public interface DistributedObjectCache extends Map {

	/**
	 * Puts a value that is dropped timeToLive seconds after the put, or inactivityTime seconds after
	 * it was last read (0 or less: never). Priority, sharing policy and dependency ids are taken and
	 * not used: this cache lives in one process.
	 */
	Object put(Object key, Object value, int priority, int timeToLive, int inactivityTime,
			int sharingPolicy, Object[] dependencyIds);

	/** As the other put, with no inactivity limit. */
	Object put(Object key, Object value, int priority, int timeToLive, int sharingPolicy,
			Object[] dependencyIds);

	/** Drops the entry; waitOnInvalidation has no meaning in one process. */
	void invalidate(Object key, boolean waitOnInvalidation);

	/** Seconds that entries put without their own time to live are kept (0 or less: for ever). */
	void setTimeToLive(int timeToLive);
}
