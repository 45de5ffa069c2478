package com.ibm.se.rt.admin.ejb.slsb;

import javax.ejb.Remote;

/**
 * The Remote interface for the UniqueIdGenerator session bean.
 */
@Remote
public interface UniqueIdGeneratorRemote {
    /**
     * Three separate id generators; callers pick the one matching the id's use.
     */
    public String generateUniqueId() throws Exception;
    public String generateEventId() throws Exception;
    public String generatePlainUniqueId() throws Exception;
}
