package com.ibm.se.ruc.bae.ejb.slsb;

import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.sensorevent.model.ISensorEvent;

import java.util.Map;

import javax.ejb.Local;

/**
 * Local view of the business action event bean; besides the remote methods it also accepts the
 * SensorEvents type, which BAERemote does not offer.
 */
@Local
public interface BAELocal {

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
     * Delivers an event given as XML to the outbound queue; this same signature is exposed by the
     * remote and web service interfaces.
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

    /**
     * SensorEvents overload that exists only on this local view; remote callers must pass an
     * ISensorEvent instead.
     */
    public abstract String generateBAEEvent(SensorEvents sapevent)
            throws ReusableComponentException;

    /**
     * Delivery counterpart of the SensorEvents generate overload, and like it available only
     * locally.
     */
    public abstract void publishBAEOutboundEvent(SensorEvents sapevent)
            throws ReusableComponentException;


}
