package com.ibm.se.ruc.epc.ejb.slsb;

import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.sensorevent.model.ISensorEvent;

import java.util.Map;

import javax.ejb.Local;

/**
 * Local EPC view; of the three EPC interfaces only this one accepts SensorEvents.
 */
@Local
public interface EPCLocal {
    /**
     * epc generation
     *
     * @return the generated epc string array.
     */
    public String[] epcgenEvent(SensorEvents sapevent)
            throws ReusableComponentException;

    /**
     * ISensorEvent form; like the other generate methods it returns an array, so one event can
     * yield several EPCs.
     */
    public String[] epcgenEvent(ISensorEvent sapevent)
            throws ReusableComponentException;


    /**
     * Takes the event as an XML string, matching the web service operation.
     */
    public java.lang.String[] epcgen(final java.lang.String xml)
            throws ReusableComponentException;

    /**
     * Map form without event type function or vendor URI.
     */
    public String[] epcgenMap(Map business_metadata)
            throws ReusableComponentException;

    /**
     * Map form with an explicit event type function and vendor URI.
     */
    public String[] epcgenMap(Map business_metadata,
                              String event_type_function, String vendor_uri)
            throws ReusableComponentException;

    /**
     * epc decoding
     *
     * @param epc an EPC in string format.
     * @return a map that contains decoding result.
     */
    public java.util.Map epcdecode(final java.lang.String epc)
            throws ReusableComponentException;

}
