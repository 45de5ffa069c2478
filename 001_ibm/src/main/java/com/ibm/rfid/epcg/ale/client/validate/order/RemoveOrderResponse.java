/*
 * Holds the outcome of removing a whole inventory order (id, message, stack trace text) and
 * converts it to and from sensor-event payloads. Reading goes newInstance(namespace, event), then
 * the payload, then the group named by computeEventType, then the "id", "message" and "stackTrace"
 * attributes. Writing uses the inherited toPayload; toSensorEvent, toSensorEvents and toDictionary
 * wrap that data under the same namespace-derived event type. Reader and writer must use the same
 * namespace for the group lookup to match.
 */
package com.ibm.rfid.epcg.ale.client.validate.order;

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
 * <p>An immutable response from the Validation ALE when removing an inventory order.</p>
 *
 */
public class RemoveOrderResponse
    extends AbstractResponse
{


    private static final long serialVersionUID = 7166448024129353805L;


    /**
     * Creates a new instance a RemoveOrderResponse from a sensor event.
     *
     * @param namespace The event topic namespace
     * @param event The sensor event
     * @return The instance
     * @throws SensorEventException on error
     * @throws NullPointerException if event is null
     */
    public static RemoveOrderResponse newInstance(String namespace, ISensorEvent event)
        throws SensorEventException
    {
        IPayload payload = event.getPayload();
        return newInstance(namespace, payload);
    }


    private static String computeEventType(String namespace)
    {
        if ((namespace != null) && (namespace.length() != 0)) {
            // For example, namespace "ns" yields "ns/validation/order/response/remove"; null or ""
            // yields the bare type with no leading slash.
            return new StringBuilder(namespace).append("/validation/order/response/remove").toString();
        }

        return "validation/order/response/remove";
    }


    private static RemoveOrderResponse newInstance(String namespace, IPayload payload)
        throws SensorEventException
    {
        // Compute the event type using the namespace
        String eventType = computeEventType(namespace);

        IGenericGroup group = payload.getGroup(eventType);

        return newInstance(group);
    }


    private static RemoveOrderResponse newInstance(IGenericGroup group)
        throws SensorEventException
    {
        // A missing attribute becomes null rather than throwing, so partial responses, such as
        // error-only ones, can be read.
        IGenericAttribute id = group.getAttribute("id");
        String idStringValue = (id == null ? null : id.getStringValue());

        IGenericAttribute msg = group.getAttribute("message");
        String msgStringValue = (msg == null ? null : msg.getStringValue());

        IGenericAttribute error = group.getAttribute("stackTrace");
        String errorStringValue = (error == null ? null : error.getStringValue());

        return new RemoveOrderResponse(idStringValue, msgStringValue, errorStringValue);
    }


    /**
     * Creates a new RemoveOrderResponse with a specific id.
     */
    public RemoveOrderResponse(String id)
    {
        // The String cast selects the (String, String) constructor; a bare null would be ambiguous
        // with (String, Exception).
        this(id, (String)null);
    }


    public RemoveOrderResponse(Exception error)
    {
        // Uses the exception message as the response message and leaves id null; a null error
        // throws NullPointerException.
        this(error.getMessage(), error);
    }


    public RemoveOrderResponse(String id, String message)
    {
        // The cast chooses the String stack-trace overload over the Exception one.
        this(id, message, (String)null);
    }


    public RemoveOrderResponse(String message, Exception error)
    {
        this(null, message, error);
    }


    public RemoveOrderResponse(String id, String message, String error)
    {
        super(id, message, error);
    }


    /**
     * Creates a new RemoveOrderResponse from the specified parameters.
     */
    public RemoveOrderResponse(String id, String message, Exception error)
    {
        super(id, message, error);
    }


    /**
     * Returns a dictionary representation of ths response.
     */
    public Dictionary toDictionary(String namespace)
    {
        String eventType = computeEventType(namespace);

        Dictionary data = new Hashtable();
        data.put("eventType", eventType);

        // Unlike the item response, no extra fields are added: the superclass map is stored as the
        // "value" entry unchanged.
        data.put("value", toMap());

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
        // Deprecated path: builds a single ISensorEvent and sets target and source ids on its
        // header.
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
        // The payload is keyed by the event type, matching the group name inside it.
        sdo.setField(type, payload);

        return sdo;
    }


    @Override
    public String toString()
    {
        StringBuffer buf = new StringBuffer();

        // The output includes the message and stack-trace text, which are null for successful
        // responses.
        buf.append("[RemoveOrderResponse: id=");
        buf.append(getId());
        buf.append(", message=");
        buf.append(getMessage());
        buf.append(", stackTrace=");
        buf.append(getStackTrace());
        buf.append("]");

        return buf.toString();
    }
}
