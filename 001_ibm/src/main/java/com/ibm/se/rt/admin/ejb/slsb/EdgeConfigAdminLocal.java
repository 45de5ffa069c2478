/*
 * Declares local lookups of edge configuration. They find which agents belong to a controller or
 * device location and which PIDs each agent has there. They also return property maps for an
 * agent, PID and owner id, and meta data maps for object classes, devices, locations and
 * controllers. Results are raw Collections and Maps, and every method throws Exception.
 */
package com.ibm.se.rt.admin.ejb.slsb;

import java.util.Collection;
import java.util.Map;

import javax.ejb.Local;

@Local
public interface EdgeConfigAdminLocal {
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
     * The 60-suffixed finders take the same three strings as the unsuffixed ones below and also
     * return a Map, so callers pick between them by name alone.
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
    /**
     * Communication agent lookups key on agent id, and agent id plus PID, with no controller or
     * location id.
     */
    Collection findPIDsForCommunicationAgent( String agentId ) throws Exception;
    Map findCommunicationAgentProp( String agentId, String pid ) throws Exception;
    /**
     * Narrows to one named property for an agent, PID and device location, returning its value as
     * a String.
     */
    String findAgentPropertyValue( String agentId, String pid, String deviceLocationId, String propName ) throws Exception;
}
