package com.ibm.rfid.epcg.ale.client.validate.shipment;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.sensorevent.model.IBMSensorEvent;
import com.ibm.sensorevent.model.IHeader;
import com.ibm.sensorevent.model.IPayload;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.Payload;
import com.ibm.sensorevent.model.generic.GenericAttribute;
import com.ibm.sensorevent.model.generic.GenericGroup;
import com.ibm.sensorevent.model.generic.IGenericAttribute;
import com.ibm.sensorevent.model.generic.IGenericGroup;

import java.io.Serializable;
import java.util.Dictionary;
import java.util.Map;

/**
 * A command to remove a shipment during validation.
 * <p>
 * Supports {@link Serializable}.
 * <p>Event type: <code><i>&lt;profile&gt;</i>/validation/shipment/command/remove</code>
 */
public class RemoveShipmentCommand implements Serializable {

    /**
     * The serial version UID.
     * <p>Used when serializing instances of this class.
     */
    private static final long serialVersionUID = -205483474358730454L;

    // Constructors.
    /**
     * Creates an instance of this class without an identification.
     */
    public RemoveShipmentCommand() {
        // Only this constructor allows a null id; the String constructor rejects null and empty
        // values.
        this.id = null;
    }

    /**
     * Creates an instance of this object from the specified sensor event.
     * <p>
     * The sensor event must of the event type
     * <i>&lt;profile&gt;</i>/validation/shipment/command/remove<code></code>.
     * <p>
     * Note: Support for Domain Object Notation is not supported.
     * @param profile The optional profile used in the construction of the
     *                command event type.
     *                The command event type is in the form
     *                <i>&lt;profile&gt;</i>/validation/shipment/command/remove<code></code>.
     * @param sensorEvent The sensor event from which to create this object.
     * @return The resulting instance.
     * @throws SensorEventException Thrown if the event type of the specified sensor
     *                              event is malformed.
     *                              Or if the field data contained within does not
     *                              represent a <code>RemoveShipmentCommand</code>.
     *                              Or if the sensor event is missing some required
     *                              field data.
     * @throws NullPointerException Thrown if <code>sensorEvent</code> is <code>null</code>.
     */
    public static RemoveShipmentCommand newInstance(String profile, ISensorEvent sensorEvent) throws SensorEventException {
        // Only the payload group matching the computed event type is read; the header is ignored.
        return newInstance(profile, sensorEvent.getPayload());
    }

    /**
     * Creates an instance of this object from the specified sensor event fields.
     * The dictionary data is from a non-serializable sensor event.
     * <p>
     * Note: Support for Domain Object Notation is not supported.
     * @param profile The optional profile used in the construction of the
     *                command event type.
     *                The command event type is in the form
     *                <i>&lt;profile&gt;</i>/validation/shipment/command/remove<code></code>.
     * @param dictionary The dictionary of key-value pairs that represent the sensor
     *                   event conent.
     * @return The resulting instance.
     * @throws NullPointerException Thrown if <code>dictionary</code> is <code>null</code>.
     */
    public static RemoveShipmentCommand newInstance(String profile, Dictionary dictionary) {

        // The profile must match the one used when the data was written, because it forms the key
        // looked up here.
        String eventType = computeEventType(profile);
        // If the key is missing, data is null and the next line throws NullPointerException.
        Map data = (Map)dictionary.get(eventType);
        // The id is then checked by the constructor, so a missing or empty id throws.
        String id = (String)data.get("id");
        return new RemoveShipmentCommand(id);
    }

    /**
     * A null or empty profile gives the bare event type with no leading slash; "p" gives
     * "p/validation/shipment/command/remove".
     */
    private static String computeEventType(String profile) {

        // Null and empty are handled alike, so both give the same event type.
        if (profile == null || profile.length() == 0)
            return "validation/shipment/command/remove";
        else
            return new StringBuilder(profile).append("/validation/shipment/command/remove").toString();
    }

    /**
     * Creates an instance of this class from the specified payload.
     * <p>
     * The group of the payload is in the form <i>&lt;profile&gt;</i>/validation/shipment/command/remove.
     * Contains attribute <code>id</code>.
     * @param profile The event profile context.
     * @param payload The payload to be used to create the instance of this class.
     * @return An instance of this class from the specified payload.
     * @throws SensorEventException Thrown if error in accessing the payload group.
     */
    private static RemoveShipmentCommand newInstance(String profile, IPayload payload) throws SensorEventException {
    
        String eventType = computeEventType(profile);
        // Looks up the group named by the full event type, the same name toPayload gives it.
        IGenericGroup group = payload.getGroup(eventType);
        return newInstance(group);
    }

    /**
     * Creates an instance of this class from a generic group.
     * <p>
     * The generic group is the form of the group within a generic sensor event.
     * @param group Attribute <code>id</code> is expected.
     * @return An instance of this class from a generic group.
     * @throws SensorEventException Thrown if error in accessing the generic group.
     */
    private static RemoveShipmentCommand newInstance(IGenericGroup group) throws SensorEventException {
        // Throws NullPointerException if the group has no "id" attribute, assuming getAttribute
        // returns null for a missing one.
        String id = group.getAttribute("id").getStringValue();
        return new RemoveShipmentCommand(id);
    }

    /**
     * Creates an instance of this class for the specified identification.
     * @param id A globally unique identifier for a shipment.
     * @throws NullPointerException Thrown if <code>id</code> is <code>null</code>.
     * @throws IllegalArgumentException Thrown if <code>id</code> is zero-length.
     */
    public RemoveShipmentCommand(String id) {

        // The checks run before the final field is assigned, so no instance exists with a null or
        // empty id.
        if (id == null)
            throw new NullPointerException(Constants.NullParameterError + "id");
        if (id.length() == 0)
            throw new IllegalArgumentException(Constants.ZeroLengthParameterError + "id");
        this.id = id;
    }

    // Public Methods.
    /**
     * Retrieves a globally unique identifier for a shipment.
     * @return A globally unique identifier for a shipment.
     */
    public String getId() {
        return this.id;
    }

    /**
     * Creates an instance of <code>ISensorEvent</code> from this object.
     * @param target The target of the sensor event.
     * @param source The source of the sensor event.
     * @param profile The optional profile used in the construction of the
     *                command event type.
     *                The command event type is in the form
     *                <i>&lt;profile&gt;</i>/validation/shipment/command/remove<code></code>.
     * @return This object as an instance of <code>ISensorEvent</code>.
     * @throws SensorEventException Thrown if sensor event creation fails.
     * @deprecated Use {@link #toSensorEvents(String, String, String)}.
     */
    @Deprecated
    public ISensorEvent toSensorEvent(String target, String source, String profile) throws SensorEventException {

        // The same event type names both the event and its payload group, which newInstance relies
        // on when reading it back.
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
     *                command event type.
     *                The command event type is in the form
     *                <i>&lt;profile&gt;</i>/validation/shipment/command/remove<code></code>.
     * @return This object as an instance of <code>SensorEvents</code>.
     * @throws SensorEventException Thrown if sensor event creation fails.
     */
    public SensorEvents toSensorEvents(String target, String source, String profile) throws SensorEventException {

        // The event type and the field key must be the same string for the payload to be found
        // under it.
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
        return new StringBuffer().append('[').append("RemoveShipmentCommand: ").
                append("id").append('=').append(this.id).
            append(']').toString();
    }

    // Private Methods.
    /**
     * Converts this object to a payload.
     * <p>
     * The group of the payload is in the form <i>&lt;profile&gt;</i>/validation/shipment/command/remove.
     * Contains attribute <code>id</code>.
     * @param eventType The event type of the payload group.
     * @return This object as a payload.
     * @throws SensorEventException Thrown if the payload generation fails.
     */
    private IPayload toPayload(String eventType) throws SensorEventException {

        // The payload holds exactly one group, named by the event type, with a single "id"
        // attribute.
        IPayload payload = (IPayload)Payload.getInstance();
        IGenericGroup group = GenericGroup.getInstance(eventType);
        IGenericAttribute attribute = GenericAttribute.getInstance("id");
        attribute.setStringValue(this.id);
        group.addAttribute(attribute);
        payload.addGroup(group);
        return payload;
    }

    // Fields.
    private final String id;
}
