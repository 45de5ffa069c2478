/*
 * Remote counterpart of the device location agent instance operations. DCAgentDTO values are
 * copied across the call, and every method throws Exception. Here getAllAgentsForObjectClass names
 * its parameter objectId, where the local interface says typeName; the type is String in both.
 */
package com.ibm.se.rt.admin.ejb.slsb;

import com.ibm.se.cmn.utils.dto.DCAgentDTO;

import java.util.Collection;

import javax.ejb.Remote;

@Remote
public interface DCDeviceLocationAgentAdminRemote {

    void createAgentInstance( String id, DCAgentDTO classDTO ) throws Exception;

    void updateAgentInstanceClass( String classId, DCAgentDTO classDTO ) throws Exception;

    /**
     * The reset takes only a DCAgentDTO, with no separate class id, unlike
     * updateAgentInstanceClass.
     */
    void resetDeviceLocationAgentInstanceClass( DCAgentDTO classDTO ) throws Exception;

    void deleteAgentInstanceClass( String classId ) throws Exception;

    void deleteAgentFromObjClass( String classId, String objectId ) throws Exception;

    boolean IsAgentThere(String agentId) throws Exception;

    Collection getAllAgentsForObjectClass( String objectId ) throws Exception;

    DCAgentDTO getAgentInstance( String objectId ) throws Exception;

    void deleteAllAgentsForObjectClass( String objectId ) throws Exception;

    void updateWithCascade(DCAgentDTO agentDTO) throws Exception;
}
