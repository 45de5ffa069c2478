/*
 * Declares the remote counterpart of object class administration, with the same sixteen operations
 * as the local view, each declaring Exception. Under the EJB rules for remote interfaces, the
 * ObjectClassDTO, Map and Collection values are passed by value and must be serializable.
 */
package com.ibm.se.rt.admin.ejb.slsb;

import com.ibm.se.cmn.utils.dto.ObjectClassDTO;

import java.util.Collection;
import java.util.Map;

import javax.ejb.Remote;

@Remote
public interface ObjectClassAdminRemote {

    public boolean doesObjectClassAlreadyExist(String name) throws Exception;
    /**
     * Create, update and hardUpdateObjectClass each take a whole ObjectClassDTO, so the class name
     * travels inside the DTO rather than as a separate argument.
     */
    public void createObjectClass(ObjectClassDTO dto) throws Exception;
    public void updateObjectClass(ObjectClassDTO dto) throws Exception;
    public Collection getDevices(String name) throws Exception;
    public Collection getLocations(String name) throws Exception;
    public Collection getControllers(String name) throws Exception;
    public void deleteObjectClass(String name) throws Exception;
    public void deleteObjectClasswithCascade(String name) throws Exception;
    public Collection getAllObjectClass(String categoryName) throws Exception;
    public ObjectClassDTO getObjectClass(String name) throws Exception;
    public String getCategoryNameForObjectClass(String name) throws Exception;
    public Collection getCategoryMetaDataForCategory(String name) throws Exception;
    public Map getCategoryMetaDataForCategoryAsMap(String name) throws Exception;
    public Map getConfigGroupMetaDataAsMap(String name) throws Exception;
    public String getConfigGroupMetaDataAttributeValue(String name, String attribute) throws Exception;
    public void hardUpdateObjectClass(ObjectClassDTO dto) throws Exception;
}
