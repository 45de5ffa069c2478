/*
 * Declares the JAX-RPC service that gives out EventPublish ports, either at the default address or
 * at a caller-given URL.
 */
package com.ibm.sensorevent.gateway;

/**
 * Service interface giving access to the EventPublish port.
 */
public interface EventPublishService extends javax.xml.rpc.Service {
    public java.lang.String getEventPublishAddress();

    public com.ibm.sensorevent.gateway.EventPublish getEventPublish() throws javax.xml.rpc.ServiceException;

    public com.ibm.sensorevent.gateway.EventPublish getEventPublish(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
