/*
 * Response to an add-order command. It is built either directly from an id, message, stack trace
 * or exception, or read back from a sensor event payload group. Its event type is the profile
 * followed by the add-response topic suffix, or only the bare suffix when the profile is null or
 * empty, and that type names both the payload group and the event. toDictionary, toSensorEvent and
 * toSensorEvents all serialize the same three fields inherited from the base class.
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

public class AddOrderResponse extends AbstractResponse
{
	private static final long serialVersionUID = -2748931057077917464L;

	public static AddOrderResponse newInstance(String profile, ISensorEvent sensorEvent)
	throws SensorEventException {
		return newInstance(profile, sensorEvent.getPayload());
	}

	private static final String computeEventType(String profile) {
		// Profile "p" gives "p/validation/order/response/add"; without a profile the bare suffix
		// is used, with no leading slash.
		return profile == null || profile.length() == 0 ? Constants.AddOrderResponseEventTypeSuffix : new StringBuilder(profile).append(Constants.AddOrderResponseTopicSuffix).toString();
	}

	private static AddOrderResponse newInstance(String profile, IPayload payload)
	throws SensorEventException {
		final String eventType = computeEventType(profile);
		IGenericGroup group = payload.getGroup(eventType);
		return newInstance(group);
	}

	private static AddOrderResponse newInstance(IGenericGroup group) throws SensorEventException {
		// Each of id, message and stackTrace may be absent from the group; a missing attribute
		// becomes null, and an id left null stays unset.
		IGenericAttribute attribute = group.getAttribute(Constants.IdParameter);
		final String id = attribute == null ? null : attribute.getStringValue();
		attribute = group.getAttribute(Constants.MessageParameter);
		final String message = attribute == null ? null : attribute.getStringValue();
		attribute = group.getAttribute(Constants.StackTraceParameter);
		final String stackTrace = attribute == null ? null : attribute.getStringValue();
		return new AddOrderResponse(id, message, stackTrace);
	}

	/**
	 * An id-only response carries no message, trace or exception, so hasError returns false for
	 * it.
	 */
	public AddOrderResponse(String id) {
		// The String cast selects the stack-trace-string overload rather than the one taking an
		// exception.
		this(id, (String)null);
	}

	/**
	 * The exception's message goes into the message argument, not the id, and the exception itself
	 * supplies the trace; a null exception throws NullPointerException here.
	 */
	public AddOrderResponse(Exception exception) {
		this(exception.getMessage(), exception);
	}

	public AddOrderResponse(String id, String message) {
		this(id, message, (String)null);
	}

	public AddOrderResponse(String message, Exception exception) {
		this(null, message, exception);
	}

	public AddOrderResponse(String id, String message, String stackTrace) {
		super(id, message, stackTrace);
	}

	public AddOrderResponse(String id, String message, Exception exception) {
		super(id, message, exception);
	}

	/**
	 * Puts the event type under "eventType" and the base class map under "value"; building that
	 * map may render the exception trace.
	 */
	public Dictionary toDictionary(String profile) {
		final String eventType = computeEventType(profile);
		Dictionary dictionary = new Hashtable();
		dictionary.put(Constants.EventTypeParameter, eventType);
		dictionary.put(Constants.ValueParameter, toMap());
		return dictionary;
	}

	@Deprecated
	public ISensorEvent toSensorEvent(String target, String source, String profile)
	throws SensorEventException {
		final String eventType = computeEventType(profile);
		IPayload payload = toPayload(eventType);
		ISensorEvent result = IBMSensorEvent.getInstance(eventType, payload);
		IHeader header = result.getHeader();
		header.setTargetId(target);
		header.setSourceId(source);
		return result;
	}

	public SensorEvents toSensorEvents(String target, String source, String profile)
	throws SensorEventException {
		final String eventType = computeEventType(profile);
		IPayload payload = toPayload(eventType);
		SensorEvents result = SensorEvents.create();
		result.setEventType(eventType);
		result.setTargetId(target);
		result.setSourceId(source);
		result.setField(eventType, payload);
		return result;
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();

		buffer.append("[AddOrderResponse: ");

		buffer.append("id=");
		buffer.append(this.getId());
		buffer.append(", ");
		buffer.append("message=");
		buffer.append(this.getMessage());
		buffer.append(", ");
		buffer.append("stackTrace=");
		// getStackTrace may render and cache the exception trace as a side effect of printing.
		buffer.append(this.getStackTrace());

		buffer.append("]");
		return buffer.toString();
	}
}
