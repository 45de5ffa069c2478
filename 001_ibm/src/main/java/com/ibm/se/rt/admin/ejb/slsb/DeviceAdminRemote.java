/*
 * Declares the remote contract for devices held as DeviceSDO. It covers creating, updating,
 * hard-updating, finding and deleting devices and listing their ids. It also answers whether an id
 * is used, a device is a reader, or a device is linked to a location. A DeviceSDO from
 * findDeviceById arrives as a copy, so edits take effect only when passed to updateDevice or
 * hardupdateDevice.
 */
package com.ibm.se.rt.admin.ejb.slsb;

import com.ibm.se.cmn.utils.sdo.DeviceSDO;

import java.util.Collection;
import java.util.HashMap;

import javax.ejb.Remote;

/**
 * Remote interface for session bean: DeviceAdmin
 */
@Remote
public interface DeviceAdminRemote {

    DeviceSDO findDeviceById(String id) throws Exception;
    
    /**
     * doesDeviceExist is the only method here without a throws clause, so failures reach callers
     * only as unchecked exceptions.
     */
    boolean doesDeviceExist(String deviceId);

    Collection findAllDevices() throws Exception;

    Collection findAllDevicesByName(String deviceId) throws Exception;

    void createDevice(DeviceSDO device) throws Exception;

    void deleteDevice(String device) throws Exception;
    
    void deleteDevicesForObjectClass(String deviceObjectClass) throws Exception;

    void updateDevice(DeviceSDO device) throws Exception;

    void hardupdateDevice(DeviceSDO device) throws Exception;

    boolean isDeviceIdUsed(String deviceId) throws Exception;

    boolean isReaderDevice(String deviceInstanceId) throws Exception;

    Collection getDeviceIdsForLocation(String locationId) throws Exception;

    boolean isDeviceAssociated(String deviceId) throws Exception;

    boolean isDeviceAssociatedToLocation(String deviceId, String locationId) throws Exception;

    String getAssociatedLocationId(String deviceId) throws Exception;

    Collection getAllDeviceIds() throws Exception;

    Collection getAllWrdiReaderIds() throws Exception;

    Collection getAllWrdiPrinterIds() throws Exception;
    
    public HashMap getMetaData(String id) throws Exception;
    
    /**
     * The wildcard lookup returns a raw Collection like the other list methods.
     */
    public Collection getAllDevicesLike(String deviceIdWildCard) throws Exception;

}
