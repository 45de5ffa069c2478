package com.ibm.rfid.premises.adapter.core;

import com.ibm.rfid.premises.adapter.exceptions.CommunicationException;
import com.ibm.rfid.premises.adapter.exceptions.InvalidInputException;
import com.ibm.rfid.premises.adapter.exceptions.NotSupportedException;
import com.ibm.rfid.premises.adapter.performance.measuring.PerformanceTracker;
import com.ibm.rfid.premises.adapter.reports.IEvents;
import com.ibm.rfid.premises.adapter.reports.IReports;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Serializable;
import java.sql.Timestamp;

import org.apache.log4j.Logger;

/**
 * Builds text reports from an XML template file. Only the full location overload sends anything.
 * Every other report and send method accepts its input and does nothing.
 */
public class ReportsTemplateImpl implements IReports, IEvents, ISupportReportSender {
	final static String cpr="Licensed Materials - Property of IBM\r\n\r\n(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nIBM Corp.\r\n";
	
	private Logger logger=Logger.getLogger(this.getClass());
	
	private IReportSender iReportSender;
	
	// Management data
	private int controllerID;
	/**
	 * Field initializers run before the constructor body, so the template file is read once,
	 * whenever an instance is built. If reading fails, the template is an empty string and the
	 * reports sent are empty.
	 */
	private String locationTemplate = getLocationTemplate();
	// Statistics
	private PerformanceTracker performanceTracker=null;
	
	public ReportsTemplateImpl(int id) {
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
	 * No performance record is written here, unlike the other report implementations.
	 */
	private void sendData(String tagId, String data) throws CommunicationException{
		//send data
		try {
			iReportSender.send(tagId, data);
		} catch (Exception e) {
			logger.debug(e);
			throw new CommunicationException();
		}
	}

	public void sendDiagnosticData(String eventSourceID,
		long eventID,
		Timestamp eventTime,
		String tagID,
		int batteryStatus,
		String componentID,
		int severity,
		String errorID,
		String errorDescription
		) throws InvalidInputException, CommunicationException
	{
	}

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
		) throws InvalidInputException, CommunicationException
	{
		// A null tagID throws a NullPointerException here. Only the tagId placeholder is filled
		// in, and only for the two timer tag IDs. In that case any other placeholders stay in the
		// text.
		String dataToSend = locationTemplate;
		if(tagID.equalsIgnoreCase("starttimer")){
			dataToSend = dataToSend.replaceAll("\\$\\{tagId\\}", tagID);
		}
		else if(tagID.equalsIgnoreCase("stoptimer")){
			dataToSend = dataToSend.replaceAll("\\$\\{tagId\\}", tagID);
		}
		else{
			// For all other tags, every ${...} placeholder is removed, including tagId itself. The
			// lazy match keeps two placeholders on one line from being removed as a single span.
			dataToSend = dataToSend.replaceAll("\\$\\{.*?\\}", ""); //remove all other occurrences
		}
		sendData(tagID,dataToSend);
	}
	
	/**
	 * Lines are joined without line separators, so the template becomes one line of text. The path
	 * is relative to the process working directory.
	 */
	private String getLocationTemplate() {
		String line = null;
		StringBuilder result = new StringBuilder();
		try {
			BufferedReader br = new BufferedReader(new FileReader(
					new File("res/xml/exampleReport.xml")));
			while ((line = br.readLine()) != null) {
				result.append(line);
			}
			// Not reached if readLine throws, so the reader stays open on a read error.
			br.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result.toString();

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
	 * @param batteryStatus reports the tag battery status.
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
		int batteryStatus )throws InvalidInputException, CommunicationException
	{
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
	 * @param batteryStatus reports the tag battery status.
	 */
	public void sendLocationData(String eventSourceID,
		String tagID,
		int locationType,
		double x,
		double y,
		double z,
		int dimensionality,
		int locationConfidence,
		int batteryStatus )throws InvalidInputException, CommunicationException
	{
	}

	/**
	 * @param eventSourceID identifies (to LAS) the host that generate this notification data
	 * @param eventID identifies this event.
	 * @param eventTime is the time of this event.
	 * @param tagID is the string representation of the tag Id.
	 */
	public void sendNotificationData(String eventSourceID,
		long eventID,
		Timestamp eventTime,
		String tagID,
		boolean[] buttons,
		boolean motion,
		boolean manipulationAttempt
		) throws InvalidInputException, CommunicationException
	{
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
		) throws InvalidInputException, CommunicationException
	{
	}
	
	/**
	 * @param id is the string representation of the sender Id.
	 * @param event contains the text representation of the event.
	 */
	public void send(String id,
		String event
		) throws InvalidInputException, CommunicationException, NotSupportedException
	{
	}


	/**
	 * @param id is the string representation of the sender Id.
	 * @param event contains the serializable representation of the event.
	 */
	public void send(String id,
		Serializable event
		) throws InvalidInputException, CommunicationException, NotSupportedException
	{
	}
	public void setReportSender(IReportSender iReportSender) {
		if(this.iReportSender!=null){
			this.iReportSender.close();
		}
		this.iReportSender = iReportSender;
	}

	public IReportSender getReportSender() {
		return iReportSender;
	}

}
