package com.ibm.se.rt.admin.ejb.slsb;

import com.ibm.se.cmn.utils.dto.CategoryDTO;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.ejb.Local;

/**
 * Interface for session bean: ControllerAdmin
 * 
 */
@Local
public interface ControllerAdminLocal {

    /**
     * The parameter is named username here but id on the remote view; the result is a raw Map, so
     * its keys are set by the implementation.
     */
    public Map getControllerDetails( String username) throws Exception;
    
    /**
     * @param controllerId id of a controller instance
     * @return the config group id of the controller
     */
    public String getControllerConfigGroup(String controllerId) throws Exception;

    /**
     * Create Controller Instance.
     *
     * @param controllerDetails controller details.
     * @throws Exception
     */
    public void createController(Map controllerDetails) throws Exception;

    /**
     * Update Controller Instance.
     *
     * @param controllerDetails controller details.
     * @throws Exception
     */
    public void updateController(Map controllerDetails) throws Exception;

    /**
     * Update Controller Instance which resets meta data.
     *
     * @param controllerDetails controller details.
     * @throws Exception
     */
    public void hardUpdateController(Map controllerDetails) throws Exception;

    /**
     * Create meta data entries for a controller instance for an arbitrary
     * category.
     *
     * @param controller controller ID.
     * @param category categoryDTO meta data category details.
     * @throws Exception
     */
    public void createControllerMetaData(String controller, CategoryDTO category) throws Exception;

    /**
     * Update meta data entries for a controller instance for an arbitrary
     * category.
     *
     * @param controller controller ID.
     * @param category categoryDTO meta data category details.
     * @throws Exception
     */
    public void updateControllerMetaData(String controller, CategoryDTO category) throws Exception;

    /**
     * Delete controller and its corresponding meta data entries.
     *
     * @param controllerId device controller ID.
     * @throws Exception
     */
    public void deleteController(String controllerId) throws Exception;

    /**
     * Return controller user names
     *
     * @return a Map of user names
     * @throws Exception
     */
    public Map getControllerUserNames() throws Exception;

    /**
     * Get all controller IDs
     *
     * @throws Exception
     */
    public Collection getAllControllerIds() throws Exception;
    
    /**
     * Only removes references to the channel from controllers; it is not declared to delete the
     * channel.
     */
    public void removeChannelReferences(String channelId) throws Exception;
    
    /**
     * Declares no checked exception, unlike the lookups above.
     */
    public String getAssociatedControllerIdByLocationId(String locationId);
    
    public boolean doesControllerExist(String controllerId);

    /**
     * Returns the concrete HashMap type, which ties callers to that class rather than to Map.
     */
    public HashMap getMetaData(String id) throws Exception;
    
    /**
     * setMetaData and updateMetaData take the same arguments; the signature alone does not show
     * how they differ.
     */
    public void setMetaData(String id, HashMap newProperties);
    
    public Map getMetaDataDTO(String id) throws Exception;
    
    /**
     * Takes a controller and a category, so metadata is removed per category.
     */
    public void deleteMetaData(String controller, String category);
    public void updateMetaData(String id, HashMap newProperties);
    public String getControllerCategory(String controllerId) throws Exception;
}
