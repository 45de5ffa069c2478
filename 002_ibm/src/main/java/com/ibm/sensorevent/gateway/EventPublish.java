package com.ibm.sensorevent.gateway;

/**
 * Interface for the Publish web-service methods used to send sensor event messages.
 */

public interface EventPublish extends java.rmi.Remote {
    /**
     * The int result is the service's xsd:int reply, and the parameter order matches the operation
     * description.
     */
    public int sensoreventPublish(java.lang.String eventType, java.lang.String topic, java.lang.String sensoreventXML) throws java.rmi.RemoteException;
    public int publish(java.lang.String sensoreventXML) throws java.rmi.RemoteException;
}
