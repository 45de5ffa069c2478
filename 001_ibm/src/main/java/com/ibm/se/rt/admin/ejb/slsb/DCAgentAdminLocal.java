/*
 * Declares local operations on DC agents described by DCAgentDTO. They add, update and look up
 * agents by id or type, list all agents and agent types, change a description and delete agents.
 * Every method except doesAgentExist throws Exception.
 */
package com.ibm.se.rt.admin.ejb.slsb;

import com.ibm.se.cmn.utils.dto.DCAgentDTO;

import java.util.Collection;

import javax.ejb.Local;

@Local
public interface DCAgentAdminLocal {
    /**
     * addNewAgent reports a boolean while addANewAgent returns nothing. updateAgent and
     * updateAnAgent likewise take the same DCAgentDTO argument.
     */
    boolean addNewAgent( DCAgentDTO agentDTO ) throws Exception;
    void addANewAgent( DCAgentDTO agentDTO ) throws Exception;
    void updateAnAgent( DCAgentDTO agentDTO ) throws Exception;

    void updateAgent( DCAgentDTO agentDTO ) throws Exception;

    DCAgentDTO getAgentInfo( String agentId ) throws Exception;
    
    /**
     * @param agentType the type of agent
     */
    Collection findAgentsByType( String agentType ) throws Exception;

    Collection findAgents() throws Exception;

    boolean doesAgentExist( String name, String type );
    
    Collection findAgentTypes() throws Exception;

    void updateAgentDescription( String name, String description ) throws Exception;
    
    /**
     * deleteAgent is overloaded: one form picks the agent by id and type, the other by id alone.
     */
    void deleteAgent( String id,  String type) throws Exception;
    void deleteAgent( String id ) throws Exception;
}
