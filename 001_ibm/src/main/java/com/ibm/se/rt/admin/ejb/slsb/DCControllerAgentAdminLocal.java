/*
 * Declares local operations that tie DC agent instances, given as DCAgentDTO, to controller object
 * classes. They create, update, reset, update with cascade, look up, list and delete those
 * instances. Every method throws Exception.
 */
package com.ibm.se.rt.admin.ejb.slsb;

import com.ibm.se.cmn.utils.dto.DCAgentDTO;

import java.util.Collection;

import javax.ejb.Local;

@Local
public interface DCControllerAgentAdminLocal {

    void createAgentInstance( String id, DCAgentDTO agentDTO ) throws Exception;

    void updateAgentInstanceClass( String classId, DCAgentDTO agentDTO ) throws Exception;

    void resetControllerAgentInstanceClass( DCAgentDTO agentDTO ) throws Exception;

    void deleteAgentInstanceClass( String classId ) throws Exception;

    Collection getAllAgentsForObjectClass( String typeId ) throws Exception;

    DCAgentDTO getAgentInstance( String agentId ) throws Exception;

    /**
     * One call drops every agent for an object id; the next removes only the agent matching one
     * class id and object id pair.
     */
    void deleteAllAgentsForObjectClass( String objectId ) throws Exception;

    void deleteAgentFromObjClass( String classId, String objectId ) throws Exception;

    boolean IsAgentThere(String agentId) throws Exception;

    void updateWithCascade(DCAgentDTO agentDTO) throws Exception;
}
