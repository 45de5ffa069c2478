/*
 * Declares the in-process business view of location administration. It covers creating, updating,
 * deleting and querying locations, their contacts, aliases and metadata, plus tree and list views
 * limited to DC or WRDI locations. Under the EJB rules for local interfaces, arguments and results
 * pass by reference, so a caller that edits a returned map is editing the very object the bean
 * handed back. Most operations declare Exception. The three metadata mutators, deleteMetaData,
 * setMetaData and updateMetaData, declare none.
 */
package com.ibm.se.rt.admin.ejb.slsb;

import com.ibm.se.cmn.utils.dto.CategoryDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.ejb.Local;

/**
 * The Local interface for the LocationAdmin session bean.
 */
@Local
public interface LocationAdminLocal {
    // Locations
    public void createLocation(Map details) throws Exception;
    public void deleteLocation(String id) throws Exception;
    public void createLocationMetaData(String id, CategoryDTO categoryDto) throws Exception;
    public void createContact(Map details) throws Exception;
    public void deleteContact(String id) throws Exception;
    public void deleteMetaData(String locationId, String type );
    public Collection getAllDCLocationIds() throws Exception;
    public Collection getAllContacts() throws Exception;
    public boolean doesLocationExist(String name) throws Exception;
    public boolean doesContactExist(String name) throws Exception;
    public String getAliasGivenLocId(String locationId) throws Exception;
    public Collection getAllLocationIds() throws Exception;
    /**
     * Because the return type is TreeMap, callers iterate the tree's keys in sorted order whatever
     * root they pass.
     */
    public TreeMap  getDCLocationTree(String rootId) throws Exception;
    public Collection getAllDeviceLocationsList() throws Exception;
    public Collection getAllWRDILocationIds() throws Exception;
    public Collection getAllLocationsList() throws Exception;
    public Map getContactDetail(String contactName) throws Exception;
    public Map getLocationUserNames() throws Exception;
    public TreeMap  getLocationTree(String rootId) throws Exception;
    public String getLocationConfigGroup(String locId) throws Exception;
    public Map getLocationDetails(String locationId) throws Exception;
    public String getLocIdGivenAlias(String alias) throws Exception;
    /**
     * Returns the concrete HashMap, whereas getMetaDataDTO returns a plain Map. setMetaData below
     * also requires a HashMap, so a caller holding another Map type must copy it into one first.
     */
    public HashMap getMetaData(String locId) throws Exception;
    public Map getMetaDataDTO(String locId) throws Exception;
    /**
     * Returns an ArrayList, so callers can read the parent ids by position in the order the bean
     * put them.
     */
    public ArrayList getParentLocationIds(String locId) throws Exception;
    public TreeMap  getWRDILocationTree(String rootId) throws Exception;
    public void hardUpdateLocation(Map details) throws Exception;
    public boolean isLocationDC(String name) throws Exception;
    public boolean isLocationWRDI(String name) throws Exception;
    public void hardUpdateContact(Map details) throws Exception;
    public void updateLocation(Map details) throws Exception;
    public void XMLdeleteLocation(String id) throws Exception;
    public void updateLocationMetaData(String name, CategoryDTO categoryDTO) throws Exception;
    public void updateContact(Map details) throws Exception;
    public void setMetaData(String locationId, HashMap metaData);
    public void updateMetaData(String locId, Map metaData);
}
