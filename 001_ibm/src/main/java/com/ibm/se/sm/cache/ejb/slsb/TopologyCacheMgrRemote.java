package com.ibm.se.sm.cache.ejb.slsb;

import javax.ejb.Remote;

/**
 * Remote interface for Enterprise Bean: TopologyCacheMgr
 */
@Remote
public interface TopologyCacheMgrRemote {
	
}
