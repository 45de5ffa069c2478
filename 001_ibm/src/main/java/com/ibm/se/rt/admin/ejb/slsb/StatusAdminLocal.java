/*
 * Local view that reads and writes one string status value per parameter id; both calls declare
 * Exception.
 */
package com.ibm.se.rt.admin.ejb.slsb;

import javax.ejb.Local;

@Local
public interface StatusAdminLocal {

    public String getStatus(String parameterId) throws Exception;
    public void setStatus(String parameterId, String value) throws Exception;

}
