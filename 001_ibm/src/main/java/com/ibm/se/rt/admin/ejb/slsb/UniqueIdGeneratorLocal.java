package com.ibm.se.rt.admin.ejb.slsb;

import javax.ejb.Local;

/**
 * The Local interface for the UniqueIdGenerator session bean.
 */
@Local
public interface UniqueIdGeneratorLocal {
    /**
     * Three separate id generators; callers pick the one matching the id's use.
     */
    public String generateUniqueId() throws Exception;
    public String generateEventId() throws Exception;
    public String generatePlainUniqueId() throws Exception;
}
