/*
 * Local view for update site records: create and update pass a whole UpdateSiteSDO, while delete
 * and findByPrimaryKey take only the site id string.
 */
package com.ibm.se.rt.admin.ejb.slsb;

import com.ibm.se.cmn.utils.sdo.UpdateSiteSDO;

import java.util.Collection;

import javax.ejb.Local;

@Local
public interface UpdateSiteAdminLocal {

    public void createUpdateSite(UpdateSiteSDO sdo) throws Exception;
    
    public void deleteUpdateSite(String updateSiteId) throws Exception;
    
    public void updateUpdateSite(UpdateSiteSDO sdo) throws Exception;
    
    public UpdateSiteSDO findByPrimaryKey(String updateSiteId) throws Exception;
    
    public Collection findAll() throws Exception;

}
