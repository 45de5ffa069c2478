/*
 * Remote counterpart of the controller agent instance operations. DCAgentDTO values are copied
 * across the call, and every method throws Exception. The parameter names differ from the local
 * interface, but the types and order are the same.
 */
package com.ibm.se.rt.admin.ejb.slsb;

import com.ibm.se.cmn.utils.dto.DCAgentDTO;

import java.util.Collection;

import javax.ejb.Remote;

@Remote
public interface DCControllerAgentAdminRemote {

    void createAgentInstance( String id, DCAgentDTO classDTO ) throws Exception;

    void updateAgentInstanceClass( String classId, DCAgentDTO classDTO ) throws Exception;

    void resetControllerAgentInstanceClass( DCAgentDTO classDTO ) throws Exception;

    void deleteAgentInstanceClass( String classId ) throws Exception;
    Collection getAllAgentsForObjectClass( String typeId ) throws Exception;
    DCAgentDTO getAgentInstance( String objClassId ) throws Exception;
    /**
     * Bulk delete by object id sits beside the single delete that needs both a class id and an
     * object id.
     */
    void deleteAllAgentsForObjectClass( String objectId ) throws Exception;
    void deleteAgentFromObjClass( String classId, String objectId ) throws Exception;
    boolean IsAgentThere(String agentId) throws Exception;

    void updateWithCascade(DCAgentDTO agentDTO) throws Exception;
}
