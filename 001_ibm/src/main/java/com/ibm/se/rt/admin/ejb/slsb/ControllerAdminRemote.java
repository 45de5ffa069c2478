/*
 * Declares the remote contract for controller instances. It covers creating, updating and deleting
 * controllers from a Map of details and reading their config group, category, user names and ids.
 * It also manages controller meta data as HashMaps or CategoryDTOs. Remote calls pass values by
 * copy, so a map a caller gets back and edits must be sent again through updateController,
 * setMetaData or updateMetaData to reach the server.
 */
package com.ibm.se.rt.admin.ejb.slsb;

import com.ibm.se.cmn.utils.dto.CategoryDTO;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.ejb.Remote;

/**
 * Remote interface for session bean: ControllerAdmin
 */
@Remote
public interface ControllerAdminRemote {
    
    Map getControllerDetails(String id) throws Exception;

    /**
     * @param controllerId id of the controller of interest
     * @return config group id
     * @throws Exception
     */
    String getControllerConfigGroup(String controllerId) throws Exception;

    /**
     * Create a controller instance.
     * @param controller controller details
     * @throws Exception
     */
    void createController(Map controller) throws Exception;

    void updateController(Map controller) throws Exception;

    void hardUpdateController(Map controller) throws Exception;

    void deleteController(String id) throws Exception;

    Map getControllerUserNames() throws Exception;

    Collection getAllControllerIds() throws Exception;
    
    void removeChannelReferences(String channelId) throws Exception;
    
    /**
     * This method and doesControllerExist declare no checked exception, so a failed lookup can
     * reach callers only as an unchecked exception.
     */
    public String getAssociatedControllerIdByLocationId(String locationId);
    
    public boolean doesControllerExist(String controllerId);

    /**
     * getMetaData returns a concrete HashMap while getMetaDataDTO is declared with Map.
     * setMetaData, deleteMetaData and updateMetaData take plain strings or a HashMap and declare
     * no checked exception.
     */
    public HashMap getMetaData(String id) throws Exception;
    public void setMetaData(String id, HashMap newProperties);
    public Map getMetaDataDTO(String id) throws Exception;
    public void deleteMetaData(String controller, String category);
    public void updateMetaData(String id, HashMap newProperties);
    
    void createControllerMetaData(String controller, CategoryDTO category) throws Exception;
    void updateControllerMetaData(String controller, CategoryDTO category) throws Exception;
    public String getControllerCategory(String controllerId) throws Exception;

}
