/*
 * Declares the in-process view for managing object classes. It offers existence checks; create,
 * update and hard update from an ObjectClassDTO; lookups of devices, locations and controllers by
 * class name; plain and cascading delete; and category and config-group metadata queries. Every
 * method declares Exception.
 */
package com.ibm.se.rt.admin.ejb.slsb;

import com.ibm.se.cmn.utils.dto.ObjectClassDTO;

import java.util.Collection;
import java.util.Map;

import javax.ejb.Local;

@Local
public interface ObjectClassAdminLocal {

    // Object Classes
    public boolean doesObjectClassAlreadyExist(String name) throws Exception;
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
    /**
     * The Map forms of the metadata queries let a caller look values up by key, while
     * getConfigGroupMetaDataAttributeValue fetches a single attribute directly.
     */
    public Map getCategoryMetaDataForCategoryAsMap(String name) throws Exception;
    public Map getConfigGroupMetaDataAsMap(String name) throws Exception;
    public String getConfigGroupMetaDataAttributeValue(String name, String attribute) throws Exception;
    public void hardUpdateObjectClass(ObjectClassDTO dto) throws Exception;
}
