/*
 * Wraps one non-null OrderResult and converts it to and from sensor-event forms. The event type
 * comes from an optional profile. Reading takes the payload group named by that event type and
 * rebuilds the result through OrderResult.newInstance. Writing puts OrderResult.toGroup output
 * into a new payload group with the same name, or puts OrderResult.toMap output into a Dictionary.
 */
package com.ibm.rfid.epcg.ale.client.validate.order;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.sensorevent.model.IBMSensorEvent;
import com.ibm.sensorevent.model.IHeader;
import com.ibm.sensorevent.model.IPayload;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.Payload;
import com.ibm.sensorevent.model.generic.GenericGroup;
import com.ibm.sensorevent.model.generic.IGenericGroup;

import java.util.Dictionary;
import java.util.Hashtable;

public class OrderValidationReport {

	public static OrderValidationReport newInstance(java.lang.String profile, ISensorEvent sensorEvent)
			throws SensorEventException {
		return newInstance(profile, sensorEvent.getPayload());
	}

	/**
	 * Example: profile "dock" gives "dock/validation/order/report"; a null or empty profile gives
	 * the bare "validation/order/report".
	 */
	private static String computeEventType(java.lang.String profile) {
		if (profile == null || profile.length() == 0) {
			return "validation/order/report";
		} else {
			return profile + "/validation/order/report";
		}
	}

	private static OrderValidationReport newInstance(IGenericGroup dict) throws SensorEventException {
		OrderResult orderResult = OrderResult.newInstance(dict);
		return new OrderValidationReport(orderResult);
	}

	private static OrderValidationReport newInstance(String profile, IPayload payload) throws SensorEventException {

		String eventType = computeEventType(profile);
		IGenericGroup dict = payload.getGroup(eventType);
		return OrderValidationReport.newInstance(dict);
	}

	private OrderResult orderResult;

	public OrderValidationReport(OrderResult orderResult) {
		this.setOrderResult(orderResult);
	}

	public OrderResult getOrderResult() {
		return orderResult;
	}

	/**
	 * Returns a Dictionary holding just two keys, "eventType" and "value", where value is the
	 * result's map.
	 */
	public Dictionary toDictionary(String profile) {

		String eventType = computeEventType(profile);
		Dictionary dict = new Hashtable();
		dict.put("eventType", eventType);
		dict.put("value", orderResult.toMap());

		return dict;
	}

	/**
	 * @deprecated use {@link #toSensorEvents(String, String, String)} instead
	 * @param targetId
	 * @throws SensorEventException
	 */
	@Deprecated
	public ISensorEvent toSensorEvent(String targetId, String sourceId, String profile) throws SensorEventException {

		String eventType = computeEventType(profile);
		IPayload payload = toPayload(eventType);
		ISensorEvent sensorEvent = IBMSensorEvent.getInstance(eventType, payload);
		IHeader header = sensorEvent.getHeader();
		header.setTargetId(targetId);
		header.setSourceId(sourceId);

		return sensorEvent;
	}

	/**
	 * The payload is stored as the field named by the event type, the same name as the group
	 * inside the payload.
	 */
	public SensorEvents toSensorEvents(String targetId, String sourceId, String profile) throws SensorEventException {

		String eventType = computeEventType(profile);
		IPayload payload = toPayload(eventType);
		SensorEvents sensorEvent = SensorEvents.create();
		sensorEvent.setEventType(eventType);
		sensorEvent.setTargetId(targetId);
		sensorEvent.setSourceId(sourceId);
		sensorEvent.setField(eventType, payload);

		return sensorEvent;
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("[OrderValidationReport: orderResult=");
		buffer.append(this.orderResult);
		buffer.append("]");
		return buffer.toString();
	}

	/**
	 * Throws NullPointerException for null, so orderResult is never null after construction.
	 */
	private void setOrderResult(OrderResult orderResult) {
		if (orderResult == null) {
			throw new NullPointerException(Constants.NullParameterError + "orderResult");
		}
		this.orderResult = orderResult;
	}

	/**
	 * The payload holds one group, named by the event type, filled by the result's toGroup.
	 */
	private IPayload toPayload(String eventType) throws SensorEventException {
		IPayload payload = (IPayload) Payload.getInstance();
		IGenericGroup dict = GenericGroup.getInstance(eventType);

		orderResult.toGroup(dict);

		payload.addGroup(dict);
		return payload;
	}
}
