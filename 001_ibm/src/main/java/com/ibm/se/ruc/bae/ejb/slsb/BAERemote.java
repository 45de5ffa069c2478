package com.ibm.se.ruc.bae.ejb.slsb;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.sensorevent.model.ISensorEvent;

import java.util.Map;

import javax.ejb.Remote;

/**
 * Remote view of the business action event bean; it lists the local methods except the two that
 * take SensorEvents.
 */
@Remote
public interface BAERemote {
    /**
     * Method to generate business action event from a SAP
     * event
     */
    public abstract String generateBAEEvent(ISensorEvent sapevent)
            throws ReusableComponentException;

    /**
     * Method to generate business action event from a
     * XML.
     */
    public abstract String generateBAE(String inputxml)
            throws ReusableComponentException;

    /**
     * Method to generate business action event from a map
     */
    public abstract String generateBAEMap(Map business_metadata,
                                          String event_type_function,
                                          String event_type_parameter)
            throws ReusableComponentException;

    /**
     * Method to generate business action event from a map
     */
    public abstract String generateBAEMap(Map business_metadata)
            throws ReusableComponentException;

    /**
     * method to deliver SAP events to the outbound queue
     */
    public abstract void publishBAEOutboundEvent(ISensorEvent sapevent)
            throws ReusableComponentException;

    /**
     * Takes the event as an XML string, which is the only input form this method shares with
     * BAEBean_SEI.
     */
    public abstract void publishBAEOutbound(final java.lang.String xml)
            throws ReusableComponentException;

    /**
     * Method to deliver business action event from a map to the outbound queue
     */
    public abstract void publishBAEOutboundMap(Map business_metadata,
                                               String event_type_function,
                                               String event_type_parameter)
            throws ReusableComponentException;

    /**
     * Method to deliver business action event from a map to the outbound queue
     */
    public abstract void publishBAEOutboundMap(Map business_metadata)
            throws ReusableComponentException;

}
