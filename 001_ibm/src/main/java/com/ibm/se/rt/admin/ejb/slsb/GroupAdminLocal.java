package com.ibm.se.rt.admin.ejb.slsb;

import javax.ejb.Local;

/**
 * The Local interface for the GroupAdmin session bean.
 */
@Local
public interface GroupAdminLocal {
    /**
     * Declared without a throws clause, so an implementation can only fail with unchecked
     * exceptions.
     */
    public String getGroupName(String groupId);
}
