package com.ibm.se.ruc.epcis.ejb.slsb;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.sensorevent.model.ISensorEvent;

import java.util.Map;

import javax.ejb.Remote;

/**
 * Remote EPCIS view; it matches the local one minus the SensorEvents overloads, and it keeps the
 * deprecated publishToEPCIS with its SQLException signature.
 */
@Remote
public interface EPCISRemote {

    /**
     * Generate EPCIS xml from an EPCIS event
     *
     * @param epcisevent event instance
     */

    public String generateEPCISXMLEvent(ISensorEvent epcisevent)
            throws ReusableComponentException;

    /**
     * Method to generate EPCIS Event from a transformed business event (XML).
     */
    public String generateEPCISXML(String inputxml)
            throws ReusableComponentException;

    /**
     * Method to generate EPCIS Event from a business metadata map.
     */
    public String generateEPCISXMLMap(Map business_metadata)
            throws ReusableComponentException;

    /**
     * Method to generate EPCIS Event from a business metadata map.
     */
    public String generateEPCISXMLMap(Map business_metadata,
                                      String event_type_function,
                                      String vendor_name)
            throws ReusableComponentException;

    /**
     * delivery of events to EPCIS service.
     */
    @Deprecated
    public void publishToEPCIS(ISensorEvent event)
            throws java.sql.SQLException;

    /**
     * delivery of events to EPCIS service queue
     */

    public void publishToEPCISQueueEvent(ISensorEvent epcisevent)
            throws ReusableComponentException;

    /**
     * method to deliver events to the EPCIS queue
     */
    public void publishToEPCISQueue(final java.lang.String xml)
            throws ReusableComponentException;

    /**
     * Method to send out EPCIS Event from a business metadata map.
     */
    public void publishToEPCISQueueMap(Map business_metadata)
            throws ReusableComponentException;

    /**
     * Method to send out EPCIS Event from a business metadata map.
     */
    public void publishToEPCISQueueMap(Map business_metadata,
                                       String event_type_function,
                                       String vendor_name)
            throws ReusableComponentException;

    /**
     * Method to deliver outbound EPCIS events from an outbound SAP event.
     */

    public void publishToEPCISOutboundEvent(ISensorEvent epcisevent)
            throws ReusableComponentException;

    /**
     * Method to publish to outbound EPCIS queue. The input is an EPCIS XML event.
     *
     * @param inputxml EPCIS XML event
     */
    public void publishToEPCISOutbound(String inputxml)
            throws ReusableComponentException;

    /**
     * Method to deliver outbound EPCIS events from a business event map.
     */
    public void publishToEPCISOutboundMap(Map business_metadata)
            throws ReusableComponentException;

    /**
     * Method to deliver outbound EPCIS events from a business event map.
     */
    public void publishToEPCISOutboundMap(Map business_metadata,
                                          String event_type_function,
                                          String vendor_name)
            throws ReusableComponentException;

}
