package com.ibm.rfid.epcg.ale.client.validate.order;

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
 * <p>An immutable command to remove an {@linkplain Order} from the Validation ALE.</p>
 *
 */
public class RemoveOrderCommand
    implements Serializable
{


    private static final long serialVersionUID = 6797549412939779626L;


    /**
     * Default, no-arg constructor.
     */
    public RemoveOrderCommand()
    {
        // The no-arg constructor leaves id null, bypassing the check in
        // RemoveOrderCommand(String).
        this.id = null;
    }


    /**
     * Creates a new instance of RemoveOrderCommand from a sensor event.
     *
     * @param namespace The event topic namespace
     * @param event The sensor event
     * @return The instance
     * @throws SensorEventException on error
     * @throws NullPointerException if event is null
     */
    public static RemoveOrderCommand newInstance(String namespace, ISensorEvent event)
        throws SensorEventException
    {
        IPayload payload = event.getPayload();
        return newInstance(namespace, payload);
    }


    /**
     * Creates a new instance of RemoveOrderCommand from a map.
     *
     * @param namespace The event topic namespace
     * @param data The map data
     * @return A RemoveOrderCommand
     */
    public static RemoveOrderCommand newInstance(String namespace, Dictionary data)
    {
        String eventType = computeEventType(namespace);

        // The key is the namespaced event type. If no entry exists, command is null and get()
        // throws a NullPointerException.
        Map command = (Map)data.get(eventType);

        // A missing or empty id is rejected by the constructor. A value that is not a String fails
        // with a ClassCastException.
        String id = (String)command.get("id");

        return new RemoveOrderCommand(id);
    }


    /**
     * With namespace "acme" the type is "acme/validation/order/command/remove". This is the prefix
     * of the remove-item type, so the two differ only by the trailing "/item".
     */
    private static String computeEventType(String namespace)
    {
        if ((namespace != null) && (namespace.length() != 0)) {
            return new StringBuilder(namespace).append("/validation/order/command/remove").toString();
        }

        return "validation/order/command/remove";
    }


    private static RemoveOrderCommand newInstance(String namespace, IPayload payload)
        throws SensorEventException
    {
        // Compute the event type using the namespace
        String eventType = computeEventType(namespace);

        IGenericGroup cmd = payload.getGroup(eventType);

        return newInstance(cmd);
    }


    private static RemoveOrderCommand newInstance(IGenericGroup cmd)
        throws SensorEventException
    {
        // A missing "id" attribute throws a NullPointerException before the constructor runs.
        String id = cmd.getAttribute("id").getStringValue();

        return new RemoveOrderCommand(id);
    }


    /**
     * Constructs an instance with the specified id.
     *
     * @param id The id of the inventory order to remove
     */
    public RemoveOrderCommand(String id)
    {

        // A null id throws a NullPointerException and an empty id an IllegalArgumentException, so
        // every instance built here has a usable id.
        if (id == null) {
            throw new NullPointerException(Constants.NullParameterError + "id");
        }

        if (id.length() == 0) {
            throw new IllegalArgumentException(Constants.ZeroLengthParameterError + "id");
        }

        this.id = id;
    }


    /**
     * Returns the id of the order to be removed.
     *
     * @return The id of the order to be removed.
     */
    public String getId()
    {
        return this.id;
    }


    /**
     * @deprecated
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    public ISensorEvent toSensorEvent(String targetId, String sourceId, String namespace)
        throws SensorEventException
    {
        // Compute the event type from the namespace
        String eventType = computeEventType(namespace);

        IPayload payload = toPayload(eventType);
        ISensorEvent event = IBMSensorEvent.getInstance(eventType, payload);

        IHeader header = event.getHeader();
        header.setTargetId(targetId);
        header.setSourceId(sourceId);

        return event;
    }


    public SensorEvents toSensorEvents(String targetId, String sourceId, String namespace)
        throws SensorEventException
    {
        String type = computeEventType(namespace);
        IPayload payload = toPayload(type);

        SensorEvents sdo = SensorEvents.create();
        sdo.setEventType(type);
        sdo.setTargetId(targetId);
        sdo.setSourceId(sourceId);
        sdo.setField(type, payload);

        return sdo;
    }


    @Override
    public String toString()
    {
        StringBuffer buf = new StringBuffer();

        buf.append("[RemoveOrderCommand: id=");
        buf.append(this.id);
        buf.append("]");

        return buf.toString();
    }


    /**
     * The group is named after the event type, which is the name that newInstance(String,
     * IPayload) reads back.
     */
    private IPayload toPayload(String eventType)
        throws SensorEventException
    {
        IPayload payload = (IPayload)Payload.getInstance();

        IGenericGroup cmd = GenericGroup.getInstance(eventType);

        IGenericAttribute id = GenericAttribute.getInstance("id");
        id.setStringValue(this.id);
        cmd.addAttribute(id);

        payload.addGroup(cmd);

        return payload;
    }


    private final String id;
}
