/*
 * Local view that reads a value by key and lists the profiler ids for a type id.
 */
package com.ibm.se.rt.admin.ejb.slsb;

import java.util.Collection;

import javax.ejb.Local;

@Local
public interface ProfilerAdminLocal {

    public String getValue(String key);
    public Collection findAllProfilerIds(String typeID) throws Exception;

}
