/*
 * Remote view for looking up profiler values by key and listing profiler ids by type.
 */
package com.ibm.se.rt.admin.ejb.slsb;

import java.util.Collection;

import javax.ejb.Remote;

@Remote
public interface ProfilerAdminRemote {
    
    public String getValue(String key);
    public Collection findAllProfilerIds(String typeID) throws Exception;

}
