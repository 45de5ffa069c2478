/*
 * Factory for sensor events whose payload is one of the ActiveRTLS payload types. Each static
 * getActiveRTLS...Instance method first creates a payload of its kind tagged with the given event
 * type. It then hands that payload, with the same event type, to IBMSensorEvent.getInstance, which
 * builds the returned event. The protected constructor takes a different route and fills the
 * inherited header, metadata and payload fields with generic objects. Callers then fill the
 * payload through its own add methods, such as addCei or addContainer.
 */
package com.ibm.sensorevent.model;

import com.ibm.sensorevent.model.generic.SensorEventException;
import com.ibm.sensorevent.model.payload.ActiveRTLSCeiPayload;
import com.ibm.sensorevent.model.payload.ActiveRTLSContainerPayload;
import com.ibm.sensorevent.model.payload.ActiveRTLSDiagnosticPayload;
import com.ibm.sensorevent.model.payload.ActiveRTLSLocationPayload;
import com.ibm.sensorevent.model.payload.ActiveRTLSNotificationPayload;
import com.ibm.sensorevent.model.payload.ActiveRTLSTelemetryPayload;
import com.ibm.sensorevent.model.payload.ActiveRTLSZonePayload;

public class IBMLASSensorEvent extends IBMSensorEvent implements ISensorEvent  {

	private static final long serialVersionUID = 2139698676070538438L;
	
	private static final String COPYRIGHT =
		"(C) COPYRIGHT International Business Machines Corp., 2007. All Rights Reserved * " +
		"Licensed Materials - Property of IBM US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Protected, so callers outside the package and its subclasses must use the static factories.
	 * Each of the three inherited fields gets the object returned by its class's getInstance, and
	 * the casts narrow those results to the interface types the fields hold.
	 */
	protected IBMLASSensorEvent() throws SensorEventException {
		super();
		header = Header.getInstance();
		payloadMetaData = (IPayloadMetaData) PayloadMetaData.getInstance();
		payload = (IPayload) Payload.getInstance();
	}

	/**
	 * The payload and the event receive the same eventType string. Any SensorEventException from
	 * either step reaches the caller.
	 */
	public static ISensorEvent getActiveRTLSDiagnosticInstance(String eventType) throws SensorEventException {
		ActiveRTLSDiagnosticPayload payload = (ActiveRTLSDiagnosticPayload) ActiveRTLSDiagnosticPayload.getInstance(eventType);
		return IBMSensorEvent.getInstance(eventType,payload);
	}

	public static ISensorEvent getActiveRTLSLocationInstance(String eventType) throws SensorEventException {
		ActiveRTLSLocationPayload payload = (ActiveRTLSLocationPayload) ActiveRTLSLocationPayload.getInstance(eventType);
		return IBMSensorEvent.getInstance(eventType,payload);
	}

	public static ISensorEvent getActiveRTLSNotificationInstance(String eventType) throws SensorEventException {
		ActiveRTLSNotificationPayload payload = (ActiveRTLSNotificationPayload) ActiveRTLSNotificationPayload.getInstance(eventType);
		return IBMSensorEvent.getInstance(eventType,payload);
	}

	public static ISensorEvent getActiveRTLSTelemetryInstance(String eventType) throws SensorEventException {
		ActiveRTLSTelemetryPayload payload = (ActiveRTLSTelemetryPayload) ActiveRTLSTelemetryPayload.getInstance(eventType);
		return IBMSensorEvent.getInstance(eventType,payload);
	}

	public static ISensorEvent getActiveRTLSCeiInstance(String eventType) throws SensorEventException {
		ActiveRTLSCeiPayload payload = (ActiveRTLSCeiPayload) ActiveRTLSCeiPayload.getInstance(eventType);
		return IBMSensorEvent.getInstance(eventType,payload);
	}

	public static ISensorEvent getActiveRTLSZoneInstance(String eventType) throws SensorEventException {
		ActiveRTLSZonePayload payload = (ActiveRTLSZonePayload) ActiveRTLSZonePayload.getInstance(eventType);
		return IBMSensorEvent.getInstance(eventType,payload);
	}

	/**
	 * ActiveRTLSContainerPayload.getInstance(String) returns a new ActiveRTLSContainerPayload, so
	 * this cast always succeeds.
	 */
	public static ISensorEvent getActiveRTLSContainerInstance(String eventType) throws SensorEventException {
		ActiveRTLSContainerPayload payload = (ActiveRTLSContainerPayload) ActiveRTLSContainerPayload.getInstance(eventType);
		return IBMSensorEvent.getInstance(eventType,payload);
	}

}
