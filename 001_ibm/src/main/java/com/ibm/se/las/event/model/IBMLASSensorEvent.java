package com.ibm.se.las.event.model;

import com.ibm.se.las.event.model.payload.ActiveRFIDAggregatedLocationPayload;
import com.ibm.se.las.event.model.payload.ActiveRTLSCeiPayload;
import com.ibm.se.las.event.model.payload.ActiveRTLSContainerPayload;
import com.ibm.se.las.event.model.payload.ActiveRTLSDiagnosticPayload;
import com.ibm.se.las.event.model.payload.ActiveRTLSLocationPayload;
import com.ibm.se.las.event.model.payload.ActiveRTLSNotificationPayload;
import com.ibm.se.las.event.model.payload.ActiveRTLSTelemetryPayload;
import com.ibm.se.las.event.model.payload.ActiveRTLSZonePayload;
import com.ibm.sensorevent.model.Header;
import com.ibm.sensorevent.model.IBMSensorEvent;
import com.ibm.sensorevent.model.IHeader;
import com.ibm.sensorevent.model.IPayload;
import com.ibm.sensorevent.model.IPayloadMetaData;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.Payload;
import com.ibm.sensorevent.model.PayloadMetaData;
import com.ibm.sensorevent.model.generic.IGenericGroup;
import com.ibm.sensorevent.model.generic.SensorEventException;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Sensor event for active RTLS data. The static factories build a typed payload and hand it to the
 * inherited getInstance; the instance accessors below are stubs.
 */
public class IBMLASSensorEvent extends IBMSensorEvent implements ISensorEvent {
	private static final long serialVersionUID = 2139698676070538438L;
	private static final String COPYRIGHT = "(C) COPYRIGHT International Business Machines Corp., 2007. All Rights Reserved "
            + "* Licensed Materials - Property of IBM "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with IBM Corp.";

    /**
     * Protected so that instances come from the factory methods or from subclasses. It fills
     * header, metadata and payload with default instances from their own factories.
     */
    protected IBMLASSensorEvent() throws SensorEventException {

        this.header = Header.getInstance();
        this.payloadMetaData = (IPayloadMetaData) PayloadMetaData.getInstance();
        this.payload = (IPayload) Payload.getInstance();

    }

    /**
     * Factory method that creates a sensor event with a diagnostic payload
     * built for the given event type.
     */
    public static ISensorEvent getActiveRTLSDiagnosticInstance(String eventType)
            throws SensorEventException {
        ISensorEvent ise;

        // The cast fixes the payload type this factory builds; if getInstance returned another
        // type, it would throw ClassCastException.
        ActiveRTLSDiagnosticPayload payload = (ActiveRTLSDiagnosticPayload) ActiveRTLSDiagnosticPayload
                .getInstance(eventType);
        // Event type and payload come from the same eventType, so the two stay consistent.
        ise = getInstance(eventType, payload);

        return ise;
    }

    /**
     * Factory method that creates a sensor event with a location payload
     * built for the given event type.
     */
    public static ISensorEvent getActiveRTLSLocationInstance(String eventType)
            throws SensorEventException {
        ISensorEvent ise;
        ActiveRTLSLocationPayload payload = (ActiveRTLSLocationPayload) ActiveRTLSLocationPayload
                .getInstance(eventType);
        ise = getInstance(eventType, payload);

        return ise;
    }

    /**
     * Factory method that creates a sensor event with a notification payload
     * built for the given event type.
     */
    public static ISensorEvent getActiveRTLSNotificationInstance(String eventType)
            throws SensorEventException {
        ISensorEvent ise;
        ActiveRTLSNotificationPayload payload = (ActiveRTLSNotificationPayload) ActiveRTLSNotificationPayload
                .getInstance(eventType);
        ise = getInstance(eventType, payload);

        return ise;
    }

    /**
     * Factory method that creates a sensor event with a telemetry payload
     * built for the given event type.
     */
    public static ISensorEvent getActiveRTLSTelemetryInstance(String eventType)
            throws SensorEventException {
        ISensorEvent ise;
        ActiveRTLSTelemetryPayload payload = (ActiveRTLSTelemetryPayload) ActiveRTLSTelemetryPayload
                .getInstance(eventType);
        ise = getInstance(eventType, payload);

        return ise;
    }

    /**
     * Factory method that creates a sensor event with a CEI payload
     * built for the given event type.
     */
    public static ISensorEvent getActiveRTLSCeiInstance(String eventType)
            throws SensorEventException {
        ISensorEvent ise;
        ActiveRTLSCeiPayload payload = (ActiveRTLSCeiPayload) ActiveRTLSCeiPayload
                .getInstance(eventType);
        ise = getInstance(eventType, payload);

        return ise;
    }

    /**
     * Factory method that creates a sensor event with a zone payload
     * built for the given event type.
     */
    public static ISensorEvent getActiveRTLSZoneInstance(String eventType)
            throws SensorEventException {
        ISensorEvent ise;

        ActiveRTLSZonePayload payload = (ActiveRTLSZonePayload) ActiveRTLSZonePayload
                .getInstance(eventType);
        ise = getInstance(eventType, payload);

        return ise;
    }

    /**
     * Factory method that creates a sensor event with a container payload
     * built for the given event type.
     */
    public static ISensorEvent getActiveRTLSContainerInstance(String eventType)
            throws SensorEventException {
        ISensorEvent ise;
        ActiveRTLSContainerPayload payload = (ActiveRTLSContainerPayload) ActiveRTLSContainerPayload
                .getInstance(eventType);
        ise = getInstance(eventType, payload);

        return ise;
    }

    /**
     * Factory method that creates a sensor event with an aggregated location
     * payload built for the given event type.
     */
    public static ISensorEvent getActiveRTLSAggregatedLocationInstance(String eventType)
            throws SensorEventException {
        ISensorEvent ise;
        // This factory builds an RFID aggregated location payload, though the method name says
        // RTLS.
        ActiveRFIDAggregatedLocationPayload payload = (ActiveRFIDAggregatedLocationPayload) ActiveRFIDAggregatedLocationPayload
                .getInstance(eventType);
        ise = getInstance(eventType, payload);

        return ise;
    }

    /**
     * Always returns null; callers get no map form of this event.
     */
    public Map toMap() throws SensorEventException {
        return null;
    }

    @Override
    public IHeader getHeader() throws SensorEventException {
        return null;
    }

    @Override
    public IPayload getPayload() throws SensorEventException {
        return null;
    }

    @Override
    public IPayloadMetaData getPayloadMetaData() throws SensorEventException {
        return null;
    }

    @Override
    public String getVersion() throws SensorEventException {
        return null;
    }

    /**
     * The setters and updateEventType do nothing, so values passed here are dropped.
     */
    public void setHeader(IHeader header) throws SensorEventException {

    }

    public void setPayload(IPayload payload) throws SensorEventException {

    }

    public void setPayloadMetaData(IPayloadMetaData payloadMetaData) throws SensorEventException {

    }

    public void setVersion(String version) throws SensorEventException {

    }

    public void updateEventType(String newEventType) throws SensorEventException {

    }

    public void addGroup(IGenericGroup group) throws SensorEventException {

    }

    /**
     * Group accessors always return null, and mutators have no effect.
     */
    public IGenericGroup getGroup(String id) throws SensorEventException {
        return null;
    }

    public Collection getGroups() {
        return null;
    }

    public String getName() {
        return null;
    }

    public void removeGroups() {

    }

    public void setGroups(Collection groups) throws SensorEventException {

    }

    public void setName(String name) throws SensorEventException {

    }

    /**
     * Always returns null, whatever path is given.
     */
    public IGenericGroup traverseGroupPath(List path) throws SensorEventException {
        return null;
    }
}
