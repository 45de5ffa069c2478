/*
 * Remote counterpart of the DC agent operations. DCAgentDTO arguments and results cross the call
 * by value, so an edited DTO must be passed back through an add or update method to take effect.
 */
package com.ibm.se.rt.admin.ejb.slsb;

import com.ibm.se.cmn.utils.dto.DCAgentDTO;

import java.util.Collection;

import javax.ejb.Remote;

@Remote
public interface DCAgentAdminRemote {

    boolean addNewAgent( DCAgentDTO agentDTO ) throws Exception;
    void addANewAgent( DCAgentDTO agentDTO ) throws Exception;
    void updateAnAgent( DCAgentDTO agentDTO ) throws Exception;
    void updateAgent( DCAgentDTO agentDTO ) throws Exception;

    DCAgentDTO getAgentInfo( String agentId ) throws Exception;

    Collection findAgentsByType( String agentType ) throws Exception;

    Collection findAgents() throws Exception;

    boolean doesAgentExist( String name, String type );

    Collection findAgentTypes() throws Exception;
    
    void updateAgentDescription( String name, String description ) throws Exception;
    
    /**
     * The two deleteAgent overloads differ only in whether a type accompanies the id;
     * doesAgentExist alone declares no checked exception.
     */
    void deleteAgent( String id,  String type) throws Exception;
    void deleteAgent( String id ) throws Exception;
}
