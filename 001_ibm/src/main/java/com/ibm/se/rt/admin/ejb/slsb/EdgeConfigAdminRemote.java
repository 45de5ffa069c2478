/*
 * Remote counterpart of the edge configuration lookups. It lists the agents of a controller or
 * device location and each agent's PIDs, fetches property maps per agent, PID and owner id, and
 * reads meta data for classes, devices, locations and controllers. Returned Maps and Collections
 * arrive as copies, so local edits do not reach the server.
 */
package com.ibm.se.rt.admin.ejb.slsb;

import java.util.Collection;
import java.util.Map;

import javax.ejb.Remote;

@Remote
public interface EdgeConfigAdminRemote {
    /**
     * The answer comes back as a String rather than a boolean, so callers must read the returned
     * text.
     */
    String isFactoryPid( String controllerAgent, String pid ) throws Exception;
    Collection findPIDsForControllerAgent( String agentId, String controllerId ) throws Exception;
    Collection findAllControllerAgentsForId( String controllerId ) throws Exception;
    Collection findAllDeviceLocationAgentsForId( String deviceLocationId ) throws Exception;
    Collection findPIDsForDeviceLocationAgent( String agentId, String deviceLocationId ) throws Exception;
    /**
     * The 60-suffixed finders mirror the unsuffixed ones below in arguments and Map result, so
     * callers choose between them by name alone.
     */
    Map findPropsByDeviceLocationAgentAndPidAndId60( String agentId, String pid, String deviceLocationId ) throws Exception;
    Map findPropsByControllerAgentAndPidAndId60( String agentId, String pid, String controllerId ) throws Exception;
    Map findPropsByControllerAgentAndPidAndId( String agentId, String pid, String controllerId ) throws Exception;
    Map findPropsByDeviceLocationAgentAndPidAndId( String agentId, String pid, String deviceLocationId ) throws Exception;
    Map findDeviceInstanceNameForLocation( String location ) throws Exception;
    String findLocationInstanceNameForLocation( String location ) throws Exception;
    Map getEntityCategoryMetadata( String objectClas ) throws Exception;
    Map getObjectMetadata( String deviceInstanceId ) throws Exception;
    Map getLocationInstanceMetadata( String locationInstanceId ) throws Exception;
    Map getControllerInstanceMetadata( String controllerInstanceId ) throws Exception;
    Collection findPIDsForCommunicationAgent( String agentId ) throws Exception;
    Map findCommunicationAgentProp( String agentId, String pid ) throws Exception;
    /**
     * Narrows to one named property for an agent, PID and device location, returning its value as
     * a String.
     */
    String findAgentPropertyValue( String agentId, String pid, String deviceLocationId, String propName ) throws Exception;
}
