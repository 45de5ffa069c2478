/*
 * Declares the remote business view of location administration, with the same operations as the
 * local view, for clients that reach the bean remotely. Under the EJB rules for remote interfaces,
 * arguments and results are passed by value. The Map, HashMap, TreeMap and CategoryDTO values
 * crossing this interface must therefore be serializable, and edits a caller makes to a returned
 * map stay on the caller's side.
 */
package com.ibm.se.rt.admin.ejb.slsb;

import com.ibm.se.cmn.utils.dto.CategoryDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.ejb.Remote;

/**
 * The Remote interface for the LocationAdmin session bean.
 */
@Remote
public interface LocationAdminRemote {
    public ArrayList getParentLocationIds(String locId) throws Exception;
    public Collection getAllLocationIds() throws Exception;
    public Map getLocationUserNames() throws Exception;
    /**
     * The three tree methods share one shape, a root id in and a sorted TreeMap out, so a caller
     * can switch between the all, DC and WRDI trees without other changes.
     */
    public TreeMap getLocationTree(String rootId) throws Exception;
    public TreeMap getDCLocationTree(String rootId) throws Exception;
    public TreeMap getWRDILocationTree(String rootId) throws Exception;
    public Collection getAllDeviceLocationsList() throws Exception;
    public Collection getAllWRDILocationIds() throws Exception;
    public Collection getAllDCLocationIds() throws Exception;
    public Collection getAllLocationsList() throws Exception;
    public String getLocationConfigGroup(String locId) throws Exception;
    public Map getLocationDetails(String locId) throws Exception;
    public void createLocation(Map details) throws Exception;
    public void updateLocation(Map details) throws Exception;
    public void hardUpdateLocation(Map details) throws Exception;
    public Collection getAllContacts() throws Exception;
    public void deleteLocation(String name) throws Exception;
    public void XMLdeleteLocation(String id) throws Exception;
    public boolean isLocationDC(String name) throws Exception;
    public boolean doesLocationExist(String name) throws Exception;
    public boolean isLocationWRDI(String name) throws Exception;
    public void createLocationMetaData(String name, CategoryDTO categoryDTO) throws Exception;
    public void updateLocationMetaData(String name, CategoryDTO categoryDTO) throws Exception;
    public Map getContactDetail(String contactName) throws Exception;
    public void createContact(Map details) throws Exception;
    public void updateContact(Map details) throws Exception;
    public boolean doesContactExist(String name) throws Exception;
    public void hardUpdateContact(Map details) throws Exception;
    public void deleteContact(String name) throws Exception;
    public String getLocIdGivenAlias(String alias) throws Exception;
    public String getAliasGivenLocId(String locationId) throws Exception;
    public HashMap getMetaData(String locId) throws Exception;
    public Map getMetaDataDTO(String locId) throws Exception;
    /**
     * Unlike the rest of this interface, the three metadata mutators declare no checked exception,
     * so callers need no try block around them.
     */
    public void setMetaData(String locationId, HashMap metaData);
    public void deleteMetaData(String locationId, String type );
    public void updateMetaData(String locId, Map metaData);
}
