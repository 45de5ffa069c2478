package com.ibm.se.sm.cache.ejb.slsb;

import javax.ejb.Local;

/**
 * Component Interface for Enterprise Bean: TopologyCacheMgr
 */
@Local
public interface TopologyCacheMgrLocal {
	
}
