/*
 * Declares the remote view of reader administration, with the same operations as the local view,
 * each declaring Exception. Under the EJB rules for remote interfaces, the detail Maps and id
 * Collections are passed by value. They must be serializable, and edits to a returned map stay
 * with the caller.
 */
package com.ibm.se.rt.admin.ejb.slsb;

import java.util.Collection;
import java.util.Map;

import javax.ejb.Remote;

/**
 * The EJB3 remote interface definition of ReaderAdmin.
 */
@Remote
public interface ReaderAdminRemote {
      
    // Readers
     public void createReader(Map details) throws Exception;
     public void deleteReader(String readerId) throws Exception;
     public void updateReader(Map details) throws Exception;
     /**
      * The plain and cached detail lookups share one signature, so switching between them changes
      * only the method name.
      */
     public Map getReaderDetails(String readerId) throws Exception;
     public Map getCachedReaderDetails(String readerId) throws Exception;
     public boolean isWRDIOnlyReader(String rid) throws Exception;
     public Map getReaderUserNames() throws Exception;
     public Collection getAllReaderIds() throws Exception;
     public Collection getAllReadersLike(String pattern) throws Exception;
     /**
      * createReaderType and updateReaderType take the same four strings in the same order, so one
      * argument list serves both calls.
      */
     public void createReaderType(String readerTypeId, String description, String className, String responseHandler) throws Exception;
     public void deleteReaderType(String readerTypeId) throws Exception;
     public void updateReaderType(String readerTypeId, String description, String className, String responseHandler) throws Exception;
     public Map getReaderTypeDetails(String readerTypeId) throws Exception;
     public Collection getAllReaderTypes() throws Exception;
     public void createRFIDAntenna(String antennaId, String readerId, String locationId) throws Exception;
     public void updateRFIDAntenna(String antennaId, String readerId, String locationId) throws Exception;
     public void deleteRFIDAntenna(String antennaId) throws Exception;
     public String getAntennaLocation(String antennaId) throws Exception;
     public String getAntennaReader(String antennaId) throws Exception;
     public Collection getReaderAntennas(String readerId) throws Exception;
     public void removeChannelReferences(String channelId) throws Exception;

}
