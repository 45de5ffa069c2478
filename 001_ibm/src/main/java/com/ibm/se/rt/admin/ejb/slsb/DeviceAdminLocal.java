/*
 * Declares local operations on devices held as DeviceSDO. They create, update, hard-update, find
 * and delete devices one at a time or by object class, and list device, reader and printer ids
 * overall or for a location. Other calls answer yes or no on id use, reader type and location
 * links. Collection results are raw, so callers cast their elements.
 */
package com.ibm.se.rt.admin.ejb.slsb;

import com.ibm.se.cmn.utils.sdo.DeviceSDO;

import java.util.Collection;
import java.util.HashMap;

import javax.ejb.Local;

/**
 * Interface for session bean: DeviceAdmin
 */
@Local
public interface DeviceAdminLocal {
    void createDevice(DeviceSDO device) throws Exception;

    void deleteDevice(String device) throws Exception;
    
    void deleteDevicesForObjectClass(String deviceObjectClass) throws Exception;

    Collection findAllDevices() throws Exception;

    Collection findAllDevicesByName(String deviceId) throws Exception;
    
    Collection getDeviceIdsForLocation(String locationId) throws Exception;

    String getAssociatedLocationId(String deviceId) throws Exception;

    Collection getAllDeviceIds() throws Exception;

    Collection getAllWrdiReaderIds() throws Exception;

    Collection getAllWrdiPrinterIds() throws Exception;

    Collection getAllDevicesLike(String deviceIdWildCard) throws Exception;

    void hardupdateDevice(DeviceSDO device) throws Exception;

    boolean isDeviceIdUsed(String deviceId) throws Exception;

    boolean isReaderDevice(String deviceInstanceId) throws Exception;

    boolean isDeviceAssociated(String deviceId) throws Exception;

    boolean isDeviceAssociatedToLocation(String deviceId, String locationId) throws Exception;

    /**
     * Meta data comes back as a concrete HashMap for the given id.
     */
    public HashMap getMetaData(String id) throws Exception;
    
    public void updateDevice(DeviceSDO device) throws Exception;

    public DeviceSDO findDeviceById(String id) throws Exception;
    
    /**
     * doesDeviceExist is the only method here without a throws clause, so a failed lookup can
     * reach callers only as an unchecked exception.
     */
    public boolean doesDeviceExist(String deviceId);

}
