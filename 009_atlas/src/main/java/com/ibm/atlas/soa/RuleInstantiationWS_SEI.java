package com.ibm.atlas.soa;

import com.ibm.atlas.adminobjects.KeywordValuePair;
import com.ibm.atlas.exception.webservices.AtlasSOAException;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Interface used to manage Rule Instances through SOA services
 *
 */
public interface RuleInstantiationWS_SEI 
    extends Remote
{
    /**
     * Create a rule instance
     * 
     * @param type - The rule instance type
     * @param name - The rule instance name
     * @param description - The rule instance description
     * @param attributes - The rule instance attributes
     * @param deploy - Indicate whether the rule should be deployed to the rule engine or not
     * @throws AtlasSOAException
     * @throws RemoteException
     */
    void createRuleInstance(String type,
                            String name,
                            String description,
                            KeywordValuePair[] attributes,
                            boolean deploy)
      throws AtlasSOAException, RemoteException;
    
    /**
     * Deploy a rule instance
     * 
     * @param type - The rule instance type
     * @param name - The rule instance name
     * @throws AtlasSOAException
     */
    void deployRuleInstance(String type,
                            String name)
      throws AtlasSOAException, RemoteException;
    
    /**
     * Undeploy a rule instance
     * 
     * @param type - The rule instance type
     * @param name - The rule instance name
     * @throws AtlasSOAException
     */
    void undeployRuleInstance(String type,
                              String name)
      throws AtlasSOAException, RemoteException;
        
    /**
     * Update a rule instance
     * 
     * @param type - The rule instance type
     * @param name - The rule instance name
     * @param description - The rule instance description
     * @param attributes - The rule instance attributes
     * @param deploy - Indicate whether the rule should be deployed to the rule engine or not
     * @throws AtlasSOAException
     */
    void updateRuleInstance(String type,
                            String name,
                            String description,
                            KeywordValuePair[] attributes,
                            boolean deploy)
      throws AtlasSOAException, RemoteException;
        
    /**
     * Delete a rule instance
     * 
     * @param type - The rule instance type
     * @param name - The rule instance name
     * @throws AtlasSOAException
     */
    void deleteRuleInstance(String type,
                            String name)
      throws AtlasSOAException, RemoteException;
}
