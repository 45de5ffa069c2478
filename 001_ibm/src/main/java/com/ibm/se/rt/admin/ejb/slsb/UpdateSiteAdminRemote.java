package com.ibm.se.rt.admin.ejb.slsb;

import com.ibm.se.cmn.utils.sdo.UpdateSiteSDO;

import java.util.Collection;

import javax.ejb.Remote;

@Remote
public interface UpdateSiteAdminRemote {
    /**
     * Takes the whole site object; the site id is its primary key for the later find and delete.
     */
    public void createUpdateSite(UpdateSiteSDO sdo) throws Exception;
    
    
    /**
     * delete the UpdateSite with the corresponding siteID.
     */
    public void deleteUpdateSite(String updateSiteId) throws Exception;
    
    /**
     * Takes the whole site object, matched by its site id.
     */
    public void updateUpdateSite(UpdateSiteSDO sdo) throws Exception;
    
    /**
     *  find a update site based on the primary key (siteID).
     * @return UpdateSiteSDO
     */
    public UpdateSiteSDO findByPrimaryKey(String updateSiteId) throws Exception;
    
    /**
     * Find all registered sites.
     * @return Collection
     */
    public Collection findAll() throws Exception;

}
