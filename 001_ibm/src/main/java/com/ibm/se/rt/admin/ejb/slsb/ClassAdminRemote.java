package com.ibm.se.rt.admin.ejb.slsb;

import javax.ejb.Remote;

/**
 * Remote interface for session bean: ClassAdmin.
 */
@Remote
public interface ClassAdminRemote {
	/**
	 * Same signature as the local view, with no checked exception.
	 */
	String getClassName(String id);
}
