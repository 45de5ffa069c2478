package com.ibm.se.rt.admin.ejb.slsb;

import javax.ejb.Remote;

/**
 * The Remote interface for the GroupAdmin session bean.
 */
@Remote
public interface GroupAdminRemote {
    /**
     * Mirrors the local view; no checked exception is declared, unlike most other admin interfaces
     * here.
     */
    public String getGroupName(String groupId);
}
