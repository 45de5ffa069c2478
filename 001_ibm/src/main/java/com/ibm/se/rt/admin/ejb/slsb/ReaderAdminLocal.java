/*
 * Declares the in-process view for reader administration. It covers readers with plain and cached
 * detail lookups, reader types, and RFID antennas tied to a reader and a location, plus removal of
 * references to a channel. Every method declares Exception, and details travel as raw Maps.
 */
package com.ibm.se.rt.admin.ejb.slsb;

import java.util.Collection;
import java.util.Map;

import javax.ejb.Local;

/**
 * The EJB3 local interface definition of ReaderAdmin.
 */
@Local
public interface ReaderAdminLocal {
   
    // Readers
    public void createReader(Map details) throws Exception;
    public void deleteReader(String readerId) throws Exception;
    public void updateReader(Map details) throws Exception;
    public Map getReaderDetails(String readerId) throws Exception;
    /**
     * Has the same signature as getReaderDetails, so a caller chooses the cached or the plain
     * lookup by method name alone.
     */
    public Map getCachedReaderDetails(String readerId) throws Exception;
    public boolean isWRDIOnlyReader(String rid) throws Exception;
    public Map getReaderUserNames() throws Exception;
    public Collection getAllReaderIds() throws Exception;
    public Collection getAllReadersLike(String pattern) throws Exception;
    public void createReaderType(String readerTypeId, String description, String className, String responseHandler) throws Exception;
    public void deleteReaderType(String readerTypeId) throws Exception;
    public void updateReaderType(String readerTypeId, String description, String className, String responseHandler) throws Exception;
    public Map getReaderTypeDetails(String readerTypeId) throws Exception;
    public Collection getAllReaderTypes() throws Exception;
    /**
     * Create and update take the same triple of antenna, reader and location ids.
     * getAntennaLocation and getAntennaReader below read each link back separately.
     */
    public void createRFIDAntenna(String antennaId, String readerId, String locationId) throws Exception;
    public void updateRFIDAntenna(String antennaId, String readerId, String locationId) throws Exception;
    public void deleteRFIDAntenna(String antennaId) throws Exception;
    public String getAntennaLocation(String antennaId) throws Exception;
    public String getAntennaReader(String antennaId) throws Exception;
    public Collection getReaderAntennas(String readerId) throws Exception;
    public void removeChannelReferences(String channelId) throws Exception;
    
}
