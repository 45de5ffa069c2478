/*
 * Local EJB view of a cache bean: one load operation plus six getters, each returning a property
 * map.
 */
package com.ibm.se.sm.cache.ejb.slsb;

import java.util.Map;

import javax.ejb.Local;

/**
 * Component Interface for Enterprise Bean: CacheInitializerBean
 */
@Local
public interface CacheInitializerLocal {
	
	public abstract void loadCache();
	
	/**
	 * Each getter returns a raw Map, so key and value types are left to callers.
	 */
	public abstract Map getAgentProps();
	
	public abstract Map getCategoryProps();
	
	public abstract Map getConfiggrpProps();
	
	public abstract Map getLocOrcntProps();
	
	public abstract Map getProfileProps();
	
	public abstract Map getSystemProps();

}
