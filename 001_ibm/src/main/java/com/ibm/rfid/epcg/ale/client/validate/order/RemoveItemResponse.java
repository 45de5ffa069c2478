/*
 * Holds the outcome of removing one tagged item from an inventory order (order id, item tag,
 * message, stack trace text) and converts it to and from sensor-event payloads. Reading goes
 * newInstance(namespace, event), then the payload, then the group named by computeEventType, then
 * its attributes. Writing goes through toPayload, which extends the superclass payload with a
 * "tag" attribute; toSensorEvent, toSensorEvents and toDictionary wrap that data under the same
 * event type. Reader and writer must use the same namespace, or the group lookup uses a different
 * name.
 */
package com.ibm.rfid.epcg.ale.client.validate.order;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.sensorevent.model.IBMSensorEvent;
import com.ibm.sensorevent.model.IHeader;
import com.ibm.sensorevent.model.IPayload;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.generic.GenericAttribute;
import com.ibm.sensorevent.model.generic.IGenericAttribute;
import com.ibm.sensorevent.model.generic.IGenericGroup;

import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Map;

/**
 * <p>An immutable response from the Validation ALE when removing an inventory item from an
 * inventory order.</p>
 *
 */
public class RemoveItemResponse
    extends AbstractResponse
{



    private static final long serialVersionUID = 1626465330891062549L;


    /**
     * Throws NullPointerException when event is null, since getPayload is called on it directly.
     */
    public static RemoveItemResponse newInstance(String namespace, ISensorEvent event)
        throws SensorEventException
    {
        IPayload payload = event.getPayload();
        return newInstance(namespace, payload);
    }


    /**
     * Event types differ only by namespace prefix: "ns" gives
     * "ns/validation/order/response/remove/item", while null or "" gives the bare type with no
     * leading slash.
     */
    private static String computeEventType(String namespace)
    {
        if ((namespace != null) && (namespace.length() != 0)) {
            return new StringBuilder(namespace).append("/validation/order/response/remove/item").toString();
        }

        return "validation/order/response/remove/item";
    }


    private static RemoveItemResponse newInstance(String namespace, IPayload payload)
        throws SensorEventException
    {
        // Compute the event type using the namespace
        String eventType = computeEventType(namespace);

        // The group name must match the event type the sender used, so the namespace here has to
        // equal the one passed to toPayload on the sending side.
        IGenericGroup group = payload.getGroup(eventType);

        return newInstance(group);
    }


    private static RemoveItemResponse newInstance(IGenericGroup group)
        throws SensorEventException
    {
        // Every attribute is optional: a missing one becomes null instead of throwing, so error
        // responses without id or tag can still be read.
        IGenericAttribute id = group.getAttribute("id");
        String idStringValue = (id == null ? null : id.getStringValue());

        IGenericAttribute tag = group.getAttribute("tag");
        String tagStringValue = (tag == null ? null : tag.getStringValue());

        IGenericAttribute msg = group.getAttribute("message");
        String msgStringValue = (msg == null ? null : msg.getStringValue());

        IGenericAttribute error = group.getAttribute("stackTrace");
        String errorStringValue = (error == null ? null : error.getStringValue());

        return new RemoveItemResponse(idStringValue, tagStringValue, msgStringValue, errorStringValue);
    }


    /**
     * Creates a new RemoveItemResponse with the specified id and tag.
     */
    public RemoveItemResponse(String id, String tag)
    {
        this(id, tag, (String)null);
    }


    /**
     * Creates a new RemoveItemResponse with the specified Exception.
     */
    public RemoveItemResponse(Exception error)
    {
        // The exception's message becomes the response message, and id and tag stay null; a null
        // error throws NullPointerException here.
        this(error.getMessage(), error);
    }


    public RemoveItemResponse(String id, String tag, String message)
    {
        // The String cast picks the four-String constructor over the one taking an Exception,
        // which a bare null would make ambiguous.
        this(id, tag, message, (String)null);
    }


    public RemoveItemResponse(String message, Exception error)
    {
        this(null, null, message, error);
    }


    public RemoveItemResponse(String id, String tag, String message, String error)
    {
        super(id, message, error);
        this.tag = tag;
    }


    /**
     * Creates a new RemoveItemResponse from the specified parameters.
     */
    public RemoveItemResponse(String id, String tag, String message, Exception error)
    {
        super(id, message, error);
        this.tag = tag;
    }


    /**
     * Returns a dictionary representation of ths response.
     */
    public Dictionary toDictionary(String namespace)
    {
        // The "eventType" entry is never null, because computeEventType always returns a string.
        String eventType = computeEventType(namespace);

        Dictionary data = new Hashtable();
        data.put("eventType", eventType);

        Map val = toMap();
        // The tag is added to the superclass map so the "value" entry carries the same fields as
        // the payload.
        val.put("tag", this.tag);

        data.put("value", val);

        return data;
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
        // Deprecated path: builds a single ISensorEvent and sets routing ids on its header.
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
        // The payload is stored under the event-type key, the same name used for its group.
        sdo.setField(type, payload);

        return sdo;
    }


    @Override
    public String toString()
    {
        StringBuffer buf = new StringBuffer();

        buf.append("[RemoveItemResponse: id=");
        buf.append(getId());
        buf.append(", tag=");
        buf.append(this.tag);
        buf.append(", message=");
        buf.append(getMessage());
        buf.append(", stackTrace=");
        buf.append(getStackTrace());
        buf.append("]");

        return buf.toString();
    }


    @Override
    protected IPayload toPayload(String eventType)
        throws SensorEventException
    {
        // Relies on the superclass payload holding a group named eventType; the tag is appended to
        // that group, not to a new one.
        IPayload payload = super.toPayload(eventType);

        IGenericGroup group = payload.getGroup(eventType);
        IGenericAttribute tag = GenericAttribute.getInstance("tag");
        tag.setStringValue(this.tag);
        group.addAttribute(tag);

        return payload;
    }


    /**
     * Null when the response was built from an exception or read from a group without a "tag"
     * attribute.
     */
    private final String tag;
}
