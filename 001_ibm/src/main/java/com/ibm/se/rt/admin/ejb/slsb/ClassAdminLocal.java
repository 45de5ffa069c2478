package com.ibm.se.rt.admin.ejb.slsb;

import javax.ejb.Local;

/**
 * Interface for session bean: ClassAdmin.
 */
@Local
public interface ClassAdminLocal {
	/**
	 * Declares no checked exception, unlike most admin operations here.
	 */
	String getClassName(String id);
}
