/*
 * Local EJB business view of commissioning, usable by callers inside the same container. Each
 * overload takes the event in a different shape (XML string, SensorEvents, ISensorEvent or
 * metadata map), returns nothing, and reports failure as ReusableComponentException.
 */
package com.ibm.se.ruc.commissioning.ejb.slsb;

import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.sensorevent.model.ISensorEvent;

import java.util.Map;

import javax.ejb.Local;

@Local
public interface CommissioningLocal {
    /**
     * commissioning method
     *
     * @param xml Input event in standard RFID event XML format.
     * @throws ReusableComponentException
     */
    public void commission(final java.lang.String xml)
            throws ReusableComponentException;

    public void commissionEvent(SensorEvents event)
            throws ReusableComponentException;

    public void commissionEvent(ISensorEvent event)
            throws ReusableComponentException;

    public void commissionMap(Map metadata)
            throws ReusableComponentException;

    /**
     * Adds the event type function and vendor URI as explicit arguments beside the raw metadata
     * map.
     */
    public void commissionMap(Map metadata, String event_type_function,
                              String vendor_uri)
            throws ReusableComponentException;

}
