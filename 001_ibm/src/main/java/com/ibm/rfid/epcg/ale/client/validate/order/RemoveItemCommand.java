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
 * <p>An immutable command to remove an {@linkplain Order} item from the Validation ALE.</p>
 *
 */
public class RemoveItemCommand
    implements Serializable
{


    private static final long serialVersionUID = 7095729967490364434L;


    /**
     * The default RemoveItemCommand.
     */
    public RemoveItemCommand()
    {
        // The no-arg constructor leaves both fields null, so an instance made this way breaks the
        // non-null, non-empty rule that the two-argument constructor enforces.
        this.id = null;
        this.tag = null;
    }


    /**
     * Creates a new RemoveItemCommand from a sensor event.
     *
     * @param namespace The event topic namespace
     * @param event The SensorEvent
     * @return A RemoveItemCommand
     * @throws SensorEventException on error
     * @throws NullPointerException if event is null
     */
    public static RemoveItemCommand newInstance(String namespace, ISensorEvent event)
        throws SensorEventException
    {
        IPayload payload = event.getPayload();
        return newInstance(namespace, payload);
    }


    /**
     * Creates a new RemoveItemCommand from a map.
     *
     * @param namespace The event topic namespace
     * @param data The map data
     * @return A RemoveItemCommand
     */
    public static RemoveItemCommand newInstance(String namespace, Dictionary data)
    {
        String eventType = computeEventType(namespace);

        // The command map is stored under the full event type, so the namespace must match the one
        // used when sending. A missing key makes command null, and the next line then throws a
        // NullPointerException.
        Map command = (Map)data.get(eventType);

        // A missing or empty "id" or "tag" entry surfaces as the constructor's
        // NullPointerException or IllegalArgumentException. A value that is not a String fails
        // here with a ClassCastException.
        String id = (String)command.get("id");
        String tag = (String)command.get("tag");

        return new RemoveItemCommand(id, tag);
    }


    /**
     * With namespace "acme" the type is "acme/validation/order/command/remove/item". Null and ""
     * both give the bare type with no leading slash.
     */
    private static String computeEventType(String namespace)
    {

        if ((namespace != null) && (namespace.length() != 0)) {
            return new StringBuilder(namespace).append("/validation/order/command/remove/item").toString();
        }

        return "validation/order/command/remove/item";
    }


    private static RemoveItemCommand newInstance(String namespace, IPayload payload)
        throws SensorEventException
    {
        // Compute the event type using the namespace
        String eventType = computeEventType(namespace);

        // The group is looked up by the namespaced event type, so sender and receiver must agree
        // on the namespace.
        IGenericGroup cmd = payload.getGroup(eventType);

        return newInstance(cmd);
    }


    private static RemoveItemCommand newInstance(IGenericGroup cmd)
        throws SensorEventException
    {
        // A missing attribute fails here with a NullPointerException rather than reaching the
        // constructor's checks.
        String id = cmd.getAttribute("id").getStringValue();
        String tag = cmd.getAttribute("tag").getStringValue();

        return new RemoveItemCommand(id, tag);
    }


    /**
     * Creates a new RemoveItemCommand instance.
     *
     * @param id The id of the inventory order to remove the item from
     * @param tag The EPC tag of the inventory item to remove
     */
    public RemoveItemCommand(String id, String tag)
    {

        // The id is checked before tag, so when both are invalid the error names "id".
        if (id == null) {
            throw new NullPointerException(Constants.NullParameterError + "id");
        }

        if (id.length() == 0) {
            throw new IllegalArgumentException(Constants.ZeroLengthParameterError + "id");
        }

        this.id = id;

        if (tag == null) {
            throw new NullPointerException(Constants.NullParameterError + "tag");
        }

        if (tag.length() == 0) {
            throw new IllegalArgumentException(Constants.ZeroLengthParameterError + "tag");
        }

        this.tag = tag;
    }


    /**
     * Returns the id of the inventory order to remove the item from.
     *
     * @return The id of the inventory order to remove the item from.
     */
    public String getId()
    {
        return this.id;
    }


    /**
     * Returns the EPC tag of the inventory item to remove.
     *
     * @return The EPC tag of the inventory item to remove.
     */
    public String getTag()
    {
        return this.tag;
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

        // The payload's group name and the event type are the same string. The newInstance methods
        // rely on this to find the group again.
        IPayload payload = toPayload(eventType);
        ISensorEvent event = IBMSensorEvent.getInstance(eventType, payload);

        IHeader header = event.getHeader();
        header.setTargetId(targetId);
        header.setSourceId(sourceId);

        return event;
    }


    /**
     * Both target and source are passed through unchecked, and the payload is stored under the
     * event type as its field name.
     */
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

        buf.append("[RemoveItemCommand: id=");
        buf.append(this.id);
        buf.append(", tag=");
        buf.append(this.tag);
        buf.append("]");

        return buf.toString();
    }


    /**
     * The group is named after the event type and holds exactly the attributes "id" and "tag",
     * which are the names the newInstance methods read back.
     */
    private IPayload toPayload(String eventType)
        throws SensorEventException
    {
        IPayload payload = (IPayload)Payload.getInstance();

        IGenericGroup cmd = GenericGroup.getInstance(eventType);

        IGenericAttribute id = GenericAttribute.getInstance("id");
        id.setStringValue(this.id);
        cmd.addAttribute(id);

        IGenericAttribute tag = GenericAttribute.getInstance("tag");
        tag.setStringValue(this.tag);
        cmd.addAttribute(tag);

        payload.addGroup(cmd);

        return payload;
    }


    private final String id;
    private final String tag;
}
