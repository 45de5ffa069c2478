package com.ibm.rfid.premises.adapter.core;

import com.ibm.atlas.event.base.LASBaseEvent;
import com.ibm.rfid.premises.adapter.exceptions.CommunicationException;
import com.ibm.rfid.premises.adapter.exceptions.InvalidInputException;
import com.ibm.rfid.premises.adapter.exceptions.NotSupportedException;
import com.ibm.rfid.premises.adapter.performance.measuring.PerformanceTracker;
import com.ibm.rfid.premises.adapter.report.schema.LASSimpleDiagnosticEvent;
import com.ibm.rfid.premises.adapter.report.schema.LASSimpleEvent;
import com.ibm.rfid.premises.adapter.report.schema.LASSimpleLocationEvent;
import com.ibm.rfid.premises.adapter.report.schema.LASSimpleNotificationEvent;
import com.ibm.rfid.premises.adapter.report.schema.LASSimpleTelemetricEvent;
import com.ibm.rfid.premises.adapter.reports.IEvents;
import com.ibm.rfid.premises.adapter.reports.IReports;

import java.io.Serializable;
import java.sql.Timestamp;

import org.apache.log4j.Logger;

/**
 * Adapts the report calls to LAS simple events: each call builds one event object and hands its
 * text form to the current report sender. Every send needs both a report sender and a performance
 * tracker to be set first.
 */
public class ReportsLASEventImpl implements IReports, IEvents, ISupportReportSender {
	final static String cpr="Licensed Materials - Property of IBM\r\n\r\n(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nIBM Corp.\r\n";
	
	private Logger logger=Logger.getLogger(this.getClass());
	
	private IReportSender iReportSender;
	
	// Management data
	private int controllerID;

	// Statistics
	private PerformanceTracker performanceTracker=null;
	
	/**
	 * Shared by every instance and not synchronized. Only the two overloads that ignore the
	 * caller's event ID advance it, so concurrent callers can get the same ID.
	 */
	private static long eventID=1;
	
	public ReportsLASEventImpl(int id) {
		this.controllerID=id;	
	}
	
	public void setControllerID(int id){
		this.controllerID=id;	
	}
	
	public void setPerformanceTracker(PerformanceTracker performanceTracker) {
		this.performanceTracker = performanceTracker;
	}

	public PerformanceTracker getPerformanceTracker() {
		return performanceTracker;
	}

	/**
	 * The tag ID is not put into the diagnostic event. An eventTime of null fails with a
	 * NullPointerException before anything is sent.
	 */
	public void sendDiagnosticData(String eventSourceID,
		long eventID,
		Timestamp eventTime,
		String tagID,
		int batteryStatus,
		String componentID,
		int severity,
		String errorID,
		String errorDescription
		) throws InvalidInputException, CommunicationException, NotSupportedException
	{
		// The leading letter gives the event kind: D for diagnostic, L for location, N for
		// notification, T for telemetric.
		LASSimpleDiagnosticEvent event = new LASSimpleDiagnosticEvent(
				"D",
				eventID,
				eventTime.getTime(),
				severity,
				errorID,
				eventSourceID,
				componentID,
				errorDescription,
				batteryStatus);

		serializeAndSend(event);
	}

	/**
	 * @param eventSourceID identifies (to LAS) the host that generate this location data
	 * @param eventID identifies this event.
	 * @param eventTime is the time of this event.
	 * @param tagID is the string representation of the tag Id.
	 * @param locationType is the location type.
	 * @param coordinateSystemID is the reference system ID.
	 * @param x Numeric position X coordinate (in reference system units).
	 * @param y Numeric position Y coordinate (in reference system units).
	 * @param z  Numeric position Z coordinate (in reference system units).
	 * @param dimensionality 2=2D, 3=3D
	 * @param locationConfidence is the confidence factor of the provided location.
	 * @param orientationYaw is an optional value for the location orientation.
	 * @param orientationPitch is an optional value for the location orientation.
	 * @param orientationRoll is an optional value for the location orientation.
	 * @param speedDistance is the distance traveled since the previous location report.
	 * @param speedTime is the time elapsed since the previous location report.
	 * @param speedMotion is the motion detection field of the location report.
	 * @param readerEventID contains the ID of the last reader event associated to this location report.
	 * @param batteryStatus reports the tag battery status; a negative value omits the diagnostic event.
	 * @param componentID identifies which component in the tag generated this diagnostic data request.
	 * @param severity identifies the severity of the diagnostic data request.
	 * @param errorID is an error code for this diagnostic data request.
	 * @param errorDescription contains the text explanation of this error
	 * @param buttons button states; null omits the notification event.
	 * @param deviceID is the ID of the target device; null omits the telemetric event.
	 * @param deviceType is the type of device the telemetry data is coming from.
	 * @param units Is the units of the reported value.
	 * @param valueType is an identifier to specify the type of data being reported.
	 * @param value Is the actual telemetry data value being reported.
	 */
	public void sendLocationData(String eventSourceID,
		long eventID,
		Timestamp eventTime,
		String tagID,
		int locationType,
		String coordinateSystemID, 
		double x,
		double y,
		double z,
		int dimensionality,
		int locationConfidence,
		float orientationYaw,
		float orientationPitch,
		float orientationRoll,
		float speedDistance,
		float speedTime,
		boolean speedMotion,
		String readerEventID,
		int batteryStatus,
		String componentID,
		int severity,
		String errorID,
		String errorDescription,
		boolean[] buttons,
		boolean motion,
		boolean manipulationAttempt,
		String deviceID,
		String deviceType,
		String units,
		String valueType,
		String value
		) throws InvalidInputException, CommunicationException, NotSupportedException
	{
		// Only position, confidence, dimensionality, source and tag go into the location event.
		// Location type, coordinate system, orientation, speed and reader event ID are accepted
		// but not sent.
		LASSimpleLocationEvent event = new LASSimpleLocationEvent(
				"L",
				eventID,
				eventTime.getTime(),
				tagID,
				x,
				y,
				z,
				eventSourceID,
				locationConfidence,
				dimensionality);

		//Diagnostics event
		if(batteryStatus >=0){
			LASSimpleDiagnosticEvent diagnosticEvent = new LASSimpleDiagnosticEvent(
					"D",
					eventID,
					eventTime.getTime(),
					severity,
					errorID,
					eventSourceID,
					componentID,
					errorDescription,
					batteryStatus);
			
			event.setDiagnosticEvent(diagnosticEvent);
		}

		//Notification event (buttons)
		if(buttons !=null){
			LASSimpleNotificationEvent notificationEvent = new LASSimpleNotificationEvent(
					"N",
					eventID,
					eventTime.getTime(),
					tagID,
					eventSourceID,
					buttons);
			
			event.setNotificationEvent(notificationEvent);
		}
		
		//Telemetric event
		if(deviceID != null){
			LASSimpleTelemetricEvent telemetricEvent = new LASSimpleTelemetricEvent(
					"T",
					eventID,
					eventTime.getTime(),
					deviceID,
					deviceType,
					units,
					valueType,
					value);
			
			event.setTelemetricEvent(telemetricEvent);
		}

		serializeAndSend(event);
	}
	
	/**
	 * @param eventSourceID identifies (to LAS) the host that generate this location data
	 * @param eventID identifies this event.
	 * @param eventTime is not used; the current time is reported instead.
	 * @param tagID is the string representation of the tag Id.
	 * @param locationType is the location type.
	 * @param coordinateSystemID is the reference system ID.
	 * @param x Numeric position X coordinate (in reference system units).
	 * @param y Numeric position Y coordinate (in reference system units).
	 * @param z  Numeric position Z coordinate (in reference system units).
	 * @param dimensionality 2=2D, 3=3D
	 * @param locationConfidence is the confidence factor of the provided location.
	 * @param orientationYaw is an optional value for the location orientation.
	 * @param orientationPitch is an optional value for the location orientation.
	 * @param orientationRoll is an optional value for the location orientation.
	 * @param speedDistance is the distance traveled since the previous location report.
	 * @param speedTime is the time elapsed since the previous location report.
	 * @param speedMotion is the motion detection field of the location report.
	 * @param readerEventID contains the ID of the last reader event associated to this location report.
	 * @param batteryStatus reports the tag battery status; a negative value omits the diagnostic event.
	 */
	public void sendLocationData(String eventSourceID,
		long eventID,
		Timestamp eventTime,
		String tagID,
		int locationType,
		String coordinateSystemID, 
		double x,
		double y,
		double z,
		int dimensionality,
		int locationConfidence,
		float orientationYaw,
		float orientationPitch,
		float orientationRoll,
		float speedDistance,
		float speedTime,
		boolean speedMotion,
		String readerEventID,
		int batteryStatus )throws InvalidInputException, CommunicationException, NotSupportedException
	{
		// Uses the shared counter, not a caller value. With the counter at 7, the location event
		// gets 7 and the counter becomes 8.
		LASSimpleLocationEvent event = new LASSimpleLocationEvent("L",
				eventID++, System.currentTimeMillis(), tagID, x, y, z,
				eventSourceID, locationConfidence, dimensionality);

		LASSimpleDiagnosticEvent diagnosticEvent = null;
		if (batteryStatus >= 0) {
			// The counter was already incremented, so the diagnostic event gets the next value (8
			// in the example above), not the location event's ID. Its timestamp is read again and
			// can differ from the location event's by a few milliseconds.
			diagnosticEvent = new LASSimpleDiagnosticEvent("D", eventID,
					System.currentTimeMillis(), 0, null,
					eventSourceID, null, null, batteryStatus);

			event.setDiagnosticEvent(diagnosticEvent);
		}
		serializeAndSend(event);
	}

	/**
	 * @param eventSourceID identifies (to LAS) the host that generate this location data
	 * @param tagID is the string representation of the tag Id.
	 * @param locationType is the location type.
	 * @param x Numeric position X coordinate (in reference system units).
	 * @param y Numeric position Y coordinate (in reference system units).
	 * @param z  Numeric position Z coordinate (in reference system units).
	 * @param dimensionality 2=2D, 3=3D
	 * @param locationConfidence is the confidence factor of the provided location.
	 * @param batteryStatus reports the tag battery status; a negative value omits the diagnostic event.
	 */
	public void sendLocationData(String eventSourceID,
		String tagID,
		int locationType,
		double x,
		double y,
		double z,
		int dimensionality,
		int locationConfidence,
		int batteryStatus )throws InvalidInputException, CommunicationException, NotSupportedException
	{
		// Same numbering as the longer overload: the location event takes the counter value and
		// the diagnostic event the incremented one.
		LASSimpleLocationEvent event = new LASSimpleLocationEvent("L",
				eventID++, System.currentTimeMillis(), tagID, x, y, z,
				eventSourceID, locationConfidence, dimensionality);

		LASSimpleDiagnosticEvent diagnosticEvent = null;
		if (batteryStatus >= 0) {
			// Unlike the overload above, the event source is left null in the diagnostic part
			// here.
			diagnosticEvent = new LASSimpleDiagnosticEvent("D", eventID,
					System.currentTimeMillis(), 0, null,
					null, null, null, batteryStatus);

			event.setDiagnosticEvent(diagnosticEvent);
		}
		serializeAndSend(event);
	}

	/**
	 * @param eventSourceID identifies (to LAS) the host that generate this notification data
	 * @param eventID identifies this event.
	 * @param eventTime is the time of this event.
	 * @param tagID is the string representation of the tag Id.
	 * @param buttons button states of the tag.
	 */
	public void sendNotificationData(String eventSourceID,
		long eventID,
		Timestamp eventTime,
		String tagID,
		boolean[] buttons,
		boolean motion,
		boolean manipulationAttempt
		) throws InvalidInputException, CommunicationException, NotSupportedException
	{
		// The motion and manipulationAttempt flags are accepted but not sent.
		LASSimpleNotificationEvent event = new LASSimpleNotificationEvent(
				"N",
				eventID,
				eventTime.getTime(),
				tagID,
				eventSourceID,
				buttons);
		
		serializeAndSend(event);
	}

	/**
	 * @param eventSourceID identifies (to LAS) the host that generate this telemetry data
	 * @param eventID identifies this event.
	 * @param eventTime is the time of this event.
	 * @param deviceID is the ID of the target device.
	 * @param deviceType is the type of device the telemetry data is coming from.
	 * @param units Is the units of the reported value.
	 * @param valueType is an identifier to specify the type of data being reported.
	 * @param value Is the actual telemetry data value being reported.
	 */
	public void sendTelemetryData(String eventSourceID,
		long eventID,
		Timestamp eventTime,
		String deviceID,
		String deviceType,
		String units,
		String valueType,
		String value
		) throws InvalidInputException, CommunicationException, NotSupportedException
	{
		LASSimpleTelemetricEvent event = new LASSimpleTelemetricEvent(
				"T",
				eventID,
				eventTime.getTime(),
				deviceID,
				deviceType,
				units,
				valueType,
				value);

		serializeAndSend(event);
	}

	/**
	 * Plain text events are not accepted.
	 * @param id is the string representation of the sender Id.
	 * @param event contains the text representation of the event.
	 */
	public void send(String id,
		String event
		) throws InvalidInputException, CommunicationException
	{
		// This class only sends event objects, so any string is rejected, including null.
		throw new InvalidInputException();
	}


	/**
	 * @param id is the string representation of the sender Id.
	 * @param event contains the serializable representation of the event.
	 */
	public void send(String id,
		Serializable event
		) throws InvalidInputException, CommunicationException
	{
		// LASSimpleEvent is checked first. Anything that is neither a LASSimpleEvent nor a
		// LASBaseEvent, including null, is rejected. The id argument is ignored; the event's own
		// tag ID is used as the routing key.
		if(event instanceof LASSimpleEvent){
			LASSimpleEvent simpleEvent = (LASSimpleEvent) event;
			serializeAndSend(simpleEvent);
		}else if (event instanceof LASBaseEvent){
			LASBaseEvent lasEvent = (LASBaseEvent)event;
			sendEvent(lasEvent);
		}
		else
			throw new InvalidInputException();
	}



	/**
	 * Mirrors serializeAndSend for LASBaseEvent. The text sent is whatever toString returns.
	 */
	private void sendEvent(LASBaseEvent event) throws InvalidInputException, CommunicationException {
		
		try {
			performanceTracker.writePerformanceRecord(1, event.getTagID(), this.getClass().getName());
			iReportSender.send(event.getTagID(), event.toString());
		} catch (Exception e) {
			logger.debug(e);
			throw new CommunicationException();
		}
	}

	/**
	 * Closes the previous sender before swapping it in, so a sender passed in here is owned by
	 * this object from then on. Setting the same instance again closes it and keeps it. Passing
	 * null closes the old one and leaves no sender.
	 */
	public void setReportSender(IReportSender iReportSender) {
		if(this.iReportSender!=null){
			this.iReportSender.close();
		}
		this.iReportSender = iReportSender;
	}

	public IReportSender getReportSender() {
		return iReportSender;
	}


	/**
	 * The performance record is written before the send attempt, so it is counted even when the
	 * send fails.
	 */
	private void serializeAndSend(LASSimpleEvent event) throws InvalidInputException, CommunicationException {
		//Serialize event
		
		try {
			performanceTracker.writePerformanceRecord(1, event.getTagID(), this.getClass().getName());
			iReportSender.send(event.getTagID(), event.toString());
		} catch (Exception e) {
			logger.debug(e);
			throw new CommunicationException();
		}
	}
}
