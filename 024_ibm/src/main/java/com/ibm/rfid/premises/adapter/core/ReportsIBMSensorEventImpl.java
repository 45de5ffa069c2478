/*
 * Turns the fields a caller reports into LAS event objects and sends them through one shared
 * IReportSender. Each send method builds a diagnostic, location, notification or telemetry event
 * and stamps it with the controller ID as a string. It then hands the event to serializeAndSend.
 * That method first writes a performance record. It then sends either the event's CBE text or the
 * event object itself, depending on the format flag chosen at construction. A report sender and a
 * performance tracker must both be set before any send; otherwise the send fails and is reported
 * as CommunicationException.
 */
package com.ibm.rfid.premises.adapter.core;

import com.ibm.atlas.event.base.LASBaseEvent;
import com.ibm.atlas.event.base.LASDiagnosticEvent;
import com.ibm.atlas.event.base.LASLocationEvent;
import com.ibm.atlas.event.base.LASNotificationEvent;
import com.ibm.atlas.event.base.LASTelemetryEvent;
import com.ibm.rfid.premises.adapter.exceptions.CommunicationException;
import com.ibm.rfid.premises.adapter.exceptions.InvalidInputException;
import com.ibm.rfid.premises.adapter.exceptions.NotSupportedException;
import com.ibm.rfid.premises.adapter.performance.measuring.PerformanceTracker;
import com.ibm.rfid.premises.adapter.reports.IEvents;
import com.ibm.rfid.premises.adapter.reports.IReports;

import java.io.Serializable;
import java.sql.Timestamp;

import org.apache.log4j.Logger;

public class ReportsIBMSensorEventImpl implements IReports, ISupportReportSender, IEvents
{
	static final String cpr = 
		"Licensed Materials - Property of IBM\r\n" +
		"\r\n" +
		"(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n" +
		"\r\n" +
		"US Government Users Restricted Rights - Use, duplication or\r\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
		"IBM Corp.\r\n";	

	private Logger          logger;
	private IReportSender   iReportSender;
	private int controllerID;
	/**
	 * true sends lasEvent2CBE() text; false sends the event object through the Serializable
	 * overload; fixed for the instance's life.
	 */
	private boolean isStringFormat;
	private PerformanceTracker performanceTracker;
	/**
	 * Static, so one counter is shared by every instance; only the short sendLocationData reads
	 * it.
	 */
	private static long eventID = 1L;
	
	public ReportsIBMSensorEventImpl(int controllerID, boolean isStr){
		logger = Logger.getLogger( getClass() );
		this.controllerID = controllerID;
		isStringFormat = isStr;
		performanceTracker = null;
	}
	
	public void setControllerID(int controllerID){
		this.controllerID = controllerID;
	}
	
	public void setPerformanceTracker(PerformanceTracker tracker){
		this.performanceTracker = tracker;
	}
	
	public PerformanceTracker getPerformanceTracker(){
		return performanceTracker;
	}

	/* sets the specified IReportSender for communication with remote application */
	public void setReportSender(IReportSender iReportSender){
		
		// Replacing a sender closes the old one first, so an instance holds at most one open
		// sender.
		if (this.iReportSender != null)
			this.iReportSender.close();
		this.iReportSender = iReportSender;
	}
	
	public IReportSender getReportSender(){
        
        return iReportSender;
    }
	
	/**
	 * eventId is not set on the diagnostic event; eventTime must be non-null, since getTime() is
	 * called on it.
	 */
	public void sendDiagnosticData(String eventSourceID,long eventId,Timestamp eventTime,String tagID,int batteryStatus,String componentID,int severity,String errorID,String errorDescription)
    throws InvalidInputException,CommunicationException,NotSupportedException{
		LASDiagnosticEvent diagnosticEvent = new LASDiagnosticEvent();
		// Controller ID goes out as decimal text, e.g. 7 becomes "7".
		diagnosticEvent.setControllerID(String.valueOf(controllerID));
		diagnosticEvent.setEventSourceID(eventSourceID);
		diagnosticEvent.setErrorID(errorID);
		diagnosticEvent.setEventTime(eventTime.getTime());
    	diagnosticEvent.setTagID(tagID);
		diagnosticEvent.setBatteryStatus(batteryStatus);
		diagnosticEvent.setComponentID(componentID);
		diagnosticEvent.setSeverity(severity);
		diagnosticEvent.setErrorID(errorID);
		diagnosticEvent.setErrorDescription(errorDescription);
		serializeAndSend(diagnosticEvent);
    }
	
	/**
	 * Nested diagnostic, notification and telemetry parts are attached only when errorID, buttons
	 * or deviceID respectively is non-null; exciterID, motion and manipulationAttempt are not
	 * placed on the event.
	 */
	public void sendLocationData(String eventSourceID,long eventId,Timestamp eventTime,String tagID,int locationType,
    		String coordinateSystemID,double x,double y,double z,int dimensionality,int reliability,
    		float yaw,float pitch,float roll,float distance,float speed,boolean dormant,String exciterID,int batteryStatus,
    		String componentID,int severity,String errorID,String errorDescription,boolean buttons[],
    		boolean motion,boolean manipulationAttempt,String deviceID,String deviceType,String units,String valueType,
    		String value) throws InvalidInputException,CommunicationException,NotSupportedException{
		LASLocationEvent locationEvent = new LASLocationEvent();    			
    	locationEvent.setControllerID(String.valueOf(controllerID));
    	locationEvent.setEventSourceID(eventSourceID);
    	locationEvent.setEventID(String.valueOf(eventId));
    	locationEvent.setEventTime(eventTime.getTime());
    	locationEvent.setTagID(tagID);
    	locationEvent.setLocationType(locationType);
    	locationEvent.setCoordSysID_Address(coordinateSystemID);
    	locationEvent.setX(x);
    	locationEvent.setY(y);
    	locationEvent.setZ(z);
    	locationEvent.setDimensionality(dimensionality);
    	locationEvent.setReliability(reliability);
    	locationEvent.setYaw(yaw);
    	locationEvent.setPitch(pitch);
    	locationEvent.setRoll(roll);
    	locationEvent.setDistance(distance);
    	locationEvent.setSpeed(speed);
    	locationEvent.setDormant(dormant);
    	locationEvent.setBatteryStatus(batteryStatus);
    	
		if (errorID != null) {
			// The nested diagnostic gets only component, severity, error ID and description;
			// controller, source and time live on the outer location event.
			LASDiagnosticEvent diagnosticEvent = new LASDiagnosticEvent();
			diagnosticEvent.setComponentID(componentID);
			diagnosticEvent.setSeverity(severity);
			diagnosticEvent.setErrorID(errorID);
			diagnosticEvent.setErrorDescription(errorDescription);
			locationEvent.setDiagnosticEvent(diagnosticEvent);
		}    	    	
		if (buttons != null) {
			LASNotificationEvent notificationEvent = new LASNotificationEvent();
			notificationEvent.setButtons(buttons);
			locationEvent.setNotificationEvent(notificationEvent);
		}   	 
		// deviceID alone decides whether telemetry is attached; the other four telemetry values
		// are copied as given, even if null.
		if (deviceID != null) {
			LASTelemetryEvent telemetryEvent = new LASTelemetryEvent();
			telemetryEvent.setTelemetricData(deviceID,deviceType,units,valueType,value);
			locationEvent.setTelemetryEvent(telemetryEvent);
		}   	 
    	serializeAndSend(locationEvent);
	}
	
	/**
	 * Same fields as the full version, but with no nested parts; exciterID is not used.
	 */
	public void sendLocationData(String eventSourceID,long eventId,Timestamp eventTime,String tagID,
			int locationType,String coordinateSystemID,double x,double y,double z,int dimensionality,
			int reliability,float yaw,float pitch,float roll,float distance,float speed,boolean dormant,
			String exciterID,int batteryStatus) throws InvalidInputException,CommunicationException,NotSupportedException{
		
		LASLocationEvent locationEvent = new LASLocationEvent();    			
    	locationEvent.setControllerID(String.valueOf(controllerID));
    	locationEvent.setEventSourceID(eventSourceID);
    	locationEvent.setEventID(String.valueOf(eventId));
    	locationEvent.setEventTime(eventTime.getTime());
    	locationEvent.setTagID(tagID);
    	locationEvent.setLocationType(locationType);
    	locationEvent.setCoordSysID_Address(coordinateSystemID);
    	locationEvent.setX(x);
    	locationEvent.setY(y);
    	locationEvent.setZ(z);
    	locationEvent.setDimensionality(dimensionality);
    	locationEvent.setReliability(reliability);
    	locationEvent.setYaw(yaw);
    	locationEvent.setPitch(pitch);
    	locationEvent.setRoll(roll);
    	locationEvent.setDistance(distance);
    	locationEvent.setSpeed(speed);
    	locationEvent.setDormant(dormant);
    	locationEvent.setBatteryStatus(batteryStatus);    	
    	serializeAndSend(locationEvent);
	}
	
	/**
	 * Takes no id or time from the caller: it uses the next shared counter value and the current
	 * wall-clock milliseconds. Reliability, orientation, speed, distance and coordinate system are
	 * not set.
	 */
	public void sendLocationData(String eventSourceID, String tagID, int locationType, double x, double y, double z, int dimensionality, int reliablility, int batteryStatus) throws InvalidInputException,CommunicationException,NotSupportedException{
		
		LASLocationEvent locationEvent = new LASLocationEvent();    			
    	locationEvent.setControllerID(String.valueOf(controllerID));
    	locationEvent.setEventSourceID(eventSourceID);
    	// Post-increment uses the value and then adds one, so the first call sends "1", the next
    	// "2", across all instances.
    	locationEvent.setEventID(String.valueOf(eventID++));
    	locationEvent.setEventTime(System.currentTimeMillis());
    	locationEvent.setTagID(tagID);
    	locationEvent.setLocationType(locationType);
    	locationEvent.setX(x);
    	locationEvent.setY(y);
    	locationEvent.setZ(z);
    	locationEvent.setDimensionality(dimensionality);
    	locationEvent.setBatteryStatus(batteryStatus);    	
    	serializeAndSend(locationEvent);		
	}
	
	/**
	 * eventId, motion and manipulationAttempt are not set on the notification event.
	 */
	public void sendNotificationData(String eventSourceID,long eventId,Timestamp eventTime,String tagID,
			boolean[] buttons, boolean motion, boolean manipulationAttempt) throws InvalidInputException,CommunicationException,NotSupportedException{
		LASNotificationEvent notificationEvent = new LASNotificationEvent();
		notificationEvent.setControllerID(String.valueOf(controllerID));
    	notificationEvent.setEventSourceID(eventSourceID);
    	notificationEvent.setEventTime(eventTime.getTime());
    	notificationEvent.setTagID(tagID);
    	notificationEvent.setButtons(buttons);
		serializeAndSend(notificationEvent);
	}

	/**
	 * No tag ID is set on a telemetry event, so serializeAndSend passes whatever getTagID()
	 * returns by default.
	 */
	public void sendTelemetryData(String eventSourceID,long eventId,Timestamp eventTime,String deviceID,String deviceType,String units,
			String valueType,String value) throws InvalidInputException,CommunicationException,NotSupportedException{
		LASTelemetryEvent telemetryEvent = new LASTelemetryEvent();
		telemetryEvent.setControllerID(String.valueOf(controllerID));
		telemetryEvent.setEventSourceID(eventSourceID);
		telemetryEvent.setEventTime(eventTime.getTime());
		telemetryEvent.setTelemetricData(deviceID,deviceType,units,valueType,value);
		serializeAndSend(telemetryEvent);
	}
		
	/**
	 * The performance record (code 1, the tag ID, this class name) is written before the send. Any
	 * exception, including one from the record itself, is logged at debug and replaced by a
	 * CommunicationException that carries no cause.
	 */
	private void serializeAndSend(LASBaseEvent evt) throws InvalidInputException,CommunicationException {
        
		try {
			performanceTracker.writePerformanceRecord(1, evt.getTagID(), this.getClass().getName());
			// Object format sends the event itself; LASBaseEvent and what the events hold are
			// Serializable.
			if (isStringFormat)
				iReportSender.send(evt.getTagID(), evt.lasEvent2CBE());
			else
				iReportSender.send(evt.getTagID(), (Serializable) evt);
        }
        catch(Exception e){        	
            logger.debug(e);
            throw new CommunicationException();            
        }
	}

	/**
	 * Passes an already built CBE string straight to the sender, with the same performance record
	 * and error mapping as serializeAndSend.
	 */
	public void send(String id, String cbeEvent) throws InvalidInputException,	CommunicationException {
		try {
			performanceTracker.writePerformanceRecord(1, id, this.getClass().getName());
			iReportSender.send(id, cbeEvent);			
		} catch (Exception e) {
			logger.debug(e);
            throw new CommunicationException();            			
		}
	}
	
	/**
	 * Passes the object straight to the sender's Serializable overload, ignoring isStringFormat.
	 */
	public void send(String id, Serializable event) throws InvalidInputException,	CommunicationException {
		try {
			performanceTracker.writePerformanceRecord(1, id, this.getClass().getName());
			iReportSender.send(id, event);			
		} catch (Exception e) {
			logger.debug(e);
            throw new CommunicationException();            			
		}
	}
	
}
