/*
 * Declares local operations that tie DC agent instances, given as DCAgentDTO, to device location
 * object classes. They create, update, reset, update with cascade, check, look up, list and delete
 * them. Every method throws Exception.
 */
package com.ibm.se.rt.admin.ejb.slsb;

import com.ibm.se.cmn.utils.dto.DCAgentDTO;

import java.util.Collection;

import javax.ejb.Local;

@Local
public interface DCDeviceLocationAgentAdminLocal {
    void createAgentInstance( String id, DCAgentDTO agentDTO ) throws Exception;
    void updateAgentInstanceClass( String classId, DCAgentDTO agentDTO ) throws Exception;
    void resetDeviceLocationAgentInstanceClass( DCAgentDTO agentDTO ) throws Exception;
    void deleteAgentInstanceClass( String classId ) throws Exception;
    /**
     * Removes one agent by class id and object id pair; deleteAllAgentsForObjectClass below drops
     * every agent for one object id.
     */
    void deleteAgentFromObjClass( String classId, String objectId ) throws Exception;
    boolean IsAgentThere(String agentId) throws Exception;

    Collection getAllAgentsForObjectClass( String typeName ) throws Exception;

    DCAgentDTO getAgentInstance( String objectId ) throws Exception;

    void deleteAllAgentsForObjectClass( String objectId ) throws Exception;

    void updateWithCascade(DCAgentDTO agentDTO) throws Exception;
}
