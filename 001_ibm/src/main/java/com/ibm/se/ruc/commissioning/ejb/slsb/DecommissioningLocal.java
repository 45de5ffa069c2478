/*
 * Local EJB business view of decommissioning for callers in the same container. Every overload
 * returns nothing and reports failure as ReusableComponentException; they differ only in how the
 * event arrives: SensorEvents, ISensorEvent, XML string or metadata map.
 */
package com.ibm.se.ruc.commissioning.ejb.slsb;

import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.sensorevent.model.ISensorEvent;

import java.util.Map;

import javax.ejb.Local;

@Local
public interface DecommissioningLocal {
    /**
     * Decommissioning a SAP event
     *
     * @param event Input sensor event.
     * @throws ReusableComponentException
     */
    public void decommissionEvent(SensorEvents event)
            throws ReusableComponentException;

    public void decommissionEvent(ISensorEvent event)
            throws ReusableComponentException;

    public void decommission(String xml)
            throws ReusableComponentException;

    public void decommissionMap(Map metadata)
            throws ReusableComponentException;

    /**
     * Variant that takes the event type function and vendor URI as explicit strings.
     */
    public void decommissionMap(Map metadata, String event_type_function,
                                String vendor_uri)
            throws ReusableComponentException;
}
