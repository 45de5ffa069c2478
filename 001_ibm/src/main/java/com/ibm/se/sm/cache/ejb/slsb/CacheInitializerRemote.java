/*
 * Remote EJB view offering the same seven operations as CacheInitializerLocal, for callers outside
 * the module.
 */
package com.ibm.se.sm.cache.ejb.slsb;

import java.util.Map;

import javax.ejb.Remote;

/**
 * Remote interface for Enterprise Bean: CacheInitializerBean
 */
@Remote
public interface CacheInitializerRemote {
	
	/**
	 * Declares no checked exception, so any load failure reaches callers unchecked.
	 */
	public abstract void loadCache();
	
	public abstract Map getAgentProps();
	
	public abstract Map getCategoryProps();
	
	public abstract Map getConfiggrpProps();
	
	public abstract Map getLocOrcntProps();
	
	public abstract Map getProfileProps();
	
	public abstract Map getSystemProps();
	
}
