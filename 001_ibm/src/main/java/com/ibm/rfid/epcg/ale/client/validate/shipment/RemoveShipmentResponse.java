package com.ibm.rfid.epcg.ale.client.validate.shipment;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.sensorevent.model.IBMSensorEvent;
import com.ibm.sensorevent.model.IHeader;
import com.ibm.sensorevent.model.IPayload;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.generic.IGenericAttribute;
import com.ibm.sensorevent.model.generic.IGenericGroup;

import java.util.Dictionary;
import java.util.Hashtable;

/**
 * A response to a {@link RemoveShipmentCommand}.
 * <p>
 * Supports {@link java.io.Serializable}.
 * <p>Event type: <code><i>&lt;profile&gt;</i>/validation/shipment/response/remove</code>
 */
public class RemoveShipmentResponse extends AbstractResponse {

    /**
     * The serial version UID.
     * <p>Used when serializing instances of this class.
     */
    private static final long serialVersionUID = 7635316621459252726L;

    /**
     * Creates an instance of this object from the specified sensor event.
     * <p>
     * The sensor event must of the event type
     * <i>&lt;profile&gt;</i>/validation/shipment/response/remove<code></code>.
     * <p>
     * Note: Support for Domain Object Notation is not supported.
     * @param profile The optional profile used in the construction of the
     *                response event type.
     *                The response event type is in the form
     *                <i>&lt;profile&gt;</i>/validation/shipment/response/remove<code></code>.
     * @param sensorEvent The sensor event from which to create this object.
     * @return The resulting instance.
     * @throws SensorEventException Thrown if the event type of the specified sensor
     *                              event is malformed.
     *                              Or if the field data contained within does not
     *                              represent a <code>AbstractResponse</code>.
     *                              Or if the sensor event is missing some required
     *                              field data.
     * @throws NullPointerException Thrown if <code>sensorEvent</code> is <code>null</code>.
     */
    public static RemoveShipmentResponse newInstance(String profile, ISensorEvent sensorEvent) throws SensorEventException {
        // The profile must match the one used in toSensorEvents, since it picks the group to read.
        return newInstance(profile, sensorEvent.getPayload());
    }

    /**
     * Same rule as the command, but ending in "response/remove"; a null or empty profile gives no
     * leading slash.
     */
    private static String computeEventType(String profile) {

        if (profile == null || profile.length() == 0)
            return "validation/shipment/response/remove";
        else
            return new StringBuilder(profile).append("/validation/shipment/response/remove").toString();
    }

    /**
     * Creates an instance of this class from the specified payload.
     * <p>
     * The group of the payload is in the form <i>&lt;profile&gt;</i>/validation/shipment/response/remove.
     * Contains attribute <code>id</code>.
     * @param profile The event profile context.
     * @param payload The payload to be used to create the instance of this class.
     * @return An instance of this class from the specified payload.
     * @throws SensorEventException Thrown if error in accessing the payload group.
     */
    private static RemoveShipmentResponse newInstance(String profile, IPayload payload) throws SensorEventException {
    
        String eventType = computeEventType(profile);
        // If the group for this event type is absent, newInstance(group) fails on the first
        // getAttribute call.
        IGenericGroup group = payload.getGroup(eventType);
        return newInstance(group);
    }

    /**
     * Creates an instance of this class from a generic group.
     * <p>
     * The generic group is the form of the group within a generic sensor event.
     * @param group Attributes <code>id</code>, <code>message</code>,
     *              and <code>stackTrace</code> are expected.
     * @return An instance of this class from a generic group.
     * @throws SensorEventException Thrown if error in accessing the generic group.
     */
    public static RemoveShipmentResponse newInstance(IGenericGroup group) throws SensorEventException {

        // Unlike the command, every attribute here is optional; a missing one becomes null instead
        // of throwing.
        IGenericAttribute attribute = group.getAttribute("id");
        String id = (attribute == null) ? null : attribute.getStringValue();
        attribute = group.getAttribute("message");
        String message = (attribute == null) ? null : attribute.getStringValue();
        attribute = group.getAttribute("stackTrace");
        String stackTrace = (attribute == null) ? null : attribute.getStringValue();
        return new RemoveShipmentResponse(id, message, stackTrace);
    }

    // Constructors.
    /**
     * Creates an instance of this class with the specific values.
     * @param id The identification of the shipment for this response.
     */
    public RemoveShipmentResponse(String id) {

        // The cast picks the (String, String) constructor; without it the call would be ambiguous
        // with (String, Exception).
        this(id, (String)null);
    }

    /**
     * Creates an instance of this class with the specific values.
     * <p>
     * The message of the exception is used as the error message.
     * @param exception The exception; if this object represents a failure.
     */
    public RemoveShipmentResponse(Exception exception) {

        // Throws NullPointerException if exception is null. The id is left null, and the message
        // is taken from the exception.
        this(exception.getMessage(), exception);
    }

   /**
     * Creates an instance of this class with the specific values.
     * @param id The identification of the shipment for this response.
     * @param message The optional error message; if this object represents a failure.
     */
    public RemoveShipmentResponse(String id, String message) {

        // The cast picks the String stack-trace overload rather than the Exception one.
        this(id, message, (String)null);
    }

    /**
     * Creates an instance of this class with the specific values.
     * @param message The optional error message; if this object represents a failure.
     * @param exception The optional exception; if this object represents a failure.
     */
    public RemoveShipmentResponse(String message, Exception exception) {

        // The id stays null, since a failure may have no shipment to refer to.
        this(null, message, exception);
    }

    /**
     * Creates an instance of this class with the specific values.
     * @param id The identification of the shipment for this response.
     * @param message The optional error message; if this object represents a failure.
     * @param stackTrace The optional stack trace of any exception; if this object represents a failure.
     */
    public RemoveShipmentResponse(String id, String message, String stackTrace) {

        super(id, message, stackTrace);
    }

    /**
     * Creates an instance of this class with the specific values.
     * @param id The identification of the shipment for this response.
     * @param message The optional error message; if this object represents a failure.
     * @param exception The optional exception; if this object represents a failure.
     */
    public RemoveShipmentResponse(String id, String message, Exception exception) {

        super(id, message, exception);
    }

    /**
     * Creates a dictionary of key-value pairs with event data contained within.
     * <p>
     * Note: Support for Domain Object Notation is not supported.
     * <p>
     * The dictionary contains the following keys:
     * <ul>
     *  <li>eventType</li>
     *   <ul>
     *    <li>the value is a string that is the event type of the property</li>
     *   <ul>
     *  <li>value</li>
     *   <ul>
     *    <li>the value</li>
     *   <ul>
     *  </li>
     * </ul>
     * @param profile The event profile context.
     * @return The dictionary of key-value pairs with event data contained within.
     */
    public Dictionary toDictionary(String profile) {

        // The event type is stored next to the data under "eventType", so a reader can recover it
        // without knowing the profile.
        String eventType = computeEventType(profile);
        Dictionary dictionary = new Hashtable();
        dictionary.put("eventType", eventType);
        // toMap comes from the superclass; its keys decide what readers of "value" will find.
        dictionary.put("value", toMap());
        return dictionary;
    }

    /**
     * Creates an instance of <code>ISensorEvent</code> from this object.
     * @param target The target of the sensor event.
     * @param source The source of the sensor event.
     * @param profile The optional profile used in the construction of the
     *                response event type.
     *                The response event type is in the form
     *                <i>&lt;profile&gt;</i>/validation/shipment/response/remove<code></code>.
     * @return This object as an instance of <code>ISensorEvent</code>.
     * @throws SensorEventException Thrown if sensor event creation fails.
     * @deprecated Use {@link #toSensorEvents(String, String, String)}.
     */
    @Deprecated
    public ISensorEvent toSensorEvent(String target, String source, String profile) throws SensorEventException {

        // toPayload is not declared in this class, so the payload layout comes from the
        // superclass.
        String eventType = computeEventType(profile);
        IPayload payload = toPayload(eventType);
        ISensorEvent sensorEvent = IBMSensorEvent.getInstance(eventType, payload);
        IHeader header = sensorEvent.getHeader();
        header.setTargetId(target);
        header.setSourceId(source);
        return sensorEvent;
    }

    /**
     * Creates an instance of <code>SensorEvents</code> from this object.
     * <p>
     * Note: Support for Domain Object Notation is not supported.
     * @param target The target of the sensor event.
     * @param source The source of the sensor event.
     * @param profile The optional profile used in the construction of the
     *                event type.
     *                The response event type is in the form
     *                <i>&lt;profile&gt;</i>/validation/shipment/response/remove<code></code>.
     * @return This object as an instance of <code>SensorEvents</code>.
     * @throws SensorEventException Thrown if sensor event creation fails.
     */
    public SensorEvents toSensorEvents(String target, String source, String profile) throws SensorEventException {

        // The event type is used as the field key as well as the event type, matching what
        // newInstance reads.
        String eventType = computeEventType(profile);
        IPayload payload = toPayload(eventType);
        SensorEvents sensorEvents = SensorEvents.create();
        sensorEvents.setEventType(eventType);
        sensorEvents.setTargetId(target);
        sensorEvents.setSourceId(source);
        sensorEvents.setField(eventType, payload);
        return sensorEvents;
    }

    /**
     * Returns this object as a string.
     * @return This object as a string.
     */
    @Override
    public String toString() {

        StringBuffer buffer = new StringBuffer();
        buffer.append('[').append("RemoveShipmentResponse: ");
        // Goes through the superclass getters, so any null values print as "null".
        buffer.append("id").append('=').append(this.getId());
        buffer.append(", ").append("message").append('=').append(this.getMessage());
        buffer.append(", ").append("stackTrace").append('=').append(this.getStackTrace());
        buffer.append(']');
        return buffer.toString();
    }
}
