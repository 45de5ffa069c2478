/*
 * Passes already-built reports straight to a pluggable IReportSender, writing a performance record
 * for each one, while every typed report method is refused with NotSupportedException. Callers
 * must set both the report sender and the performance tracker before using either send overload,
 * since the tracker starts as null and the sender has no default. Replacing the sender through
 * setReportSender closes the one held before.
 */
package com.ibm.rfid.premises.adapter.core;

import com.ibm.rfid.premises.adapter.exceptions.CommunicationException;
import com.ibm.rfid.premises.adapter.exceptions.InvalidInputException;
import com.ibm.rfid.premises.adapter.exceptions.NotSupportedException;
import com.ibm.rfid.premises.adapter.performance.measuring.PerformanceTracker;
import com.ibm.rfid.premises.adapter.reports.IEvents;
import com.ibm.rfid.premises.adapter.reports.IReports;

import java.io.Serializable;
import java.sql.Timestamp;

import org.apache.log4j.Logger;

public class ReportsProviderEventImpl  implements IReports, ISupportReportSender, IEvents {
	final static String cpr="Licensed Materials - Property of IBM\r\n\r\n(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nIBM Corp.\r\n";
	private Logger logger=Logger.getLogger(this.getClass());
	/**
	 * Destination for both send overloads; it stays null until setReportSender is called, and any
	 * send before then ends in CommunicationException.
	 */
	private IReportSender iReportSender;
	// Management data
	private int controllerID;

	// Statistics
	private PerformanceTracker performanceTracker=null;

	
	/**
	 * Typed diagnostic reports are not built here; the caller gets NotSupportedException without
	 * the sender or the tracker being touched.
	 */
	public void sendDiagnosticData(String eventSourceID,
			long eventID,
			Timestamp eventTime,
			String tagID,
			int batteryStatus,
			String componentID,
			int severity,
			String errorID,
			String errorDescription) throws InvalidInputException,
			CommunicationException, NotSupportedException 
	{
		throw new NotSupportedException();
	}

	/**
	 * All three location overloads, like the notification and telemetry methods below, reject the
	 * call whatever the argument values, so even null arguments lead only to
	 * NotSupportedException.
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
			String value) throws InvalidInputException,
			CommunicationException, NotSupportedException 
	{
		throw new NotSupportedException();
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
			int batteryStatus) throws InvalidInputException,
			CommunicationException, NotSupportedException 
	{
		throw new NotSupportedException();
	}

	public void sendLocationData(String eventSourceID,
			String tagID,
			int locationType,
			double x,
			double y,
			double z,
			int dimensionality,
			int locationConfidence,
			int batteryStatus) throws InvalidInputException,
			CommunicationException, NotSupportedException 
	{
		throw new NotSupportedException();
	}

	public void sendNotificationData(String eventSourceID,
			long eventID,
			Timestamp eventTime,
			String tagID,
			boolean[] buttons,
			boolean motion,
			boolean manipulationAttempt) throws InvalidInputException,
			CommunicationException, NotSupportedException 
	{
		throw new NotSupportedException();
	}

	public void sendTelemetryData(String eventSourceID,
			long eventID,
			Timestamp eventTime,
			String deviceID,
			String deviceType,
			String units,
			String valueType,
			String value) throws InvalidInputException,
			CommunicationException, NotSupportedException 
	{
		throw new NotSupportedException();
	}

	public void setControllerID(int id) {
		this.controllerID=id;
	}

	public void setPerformanceTracker(PerformanceTracker performanceTracker) {
		this.performanceTracker = performanceTracker;
	}

	public PerformanceTracker getPerformanceTracker() {
		return performanceTracker;
	}

	public IReportSender getReportSender() {
		return iReportSender;
	}

	/**
	 * Closes the previous sender before storing the new one; passing null closes the current
	 * sender and leaves this instance with no destination.
	 */
	public void setReportSender(IReportSender iReportSender) {
		if(this.iReportSender!=null){
			this.iReportSender.close();
		}
		this.iReportSender = iReportSender;
	}

	public void send(String id, String event) throws InvalidInputException,
	CommunicationException {
		try {
			// The tracker is called first, so a null tracker raises NullPointerException before
			// anything is sent; that, like any failure from the sender, is caught below and
			// rethrown as a plain CommunicationException.
			performanceTracker.writePerformanceRecord(1, id, "????");
			
			iReportSender.send(id, event);
		} catch (Exception e) {
			// Only the caught exception goes to the debug log; the new CommunicationException
			// carries no cause, so callers see no detail of what failed.
			logger.debug(e);
			throw new CommunicationException();
		}
	}

	public void send(String id, Serializable event)
	throws InvalidInputException, CommunicationException {
		try {
			performanceTracker.writePerformanceRecord(1, id, "????");
			
			// Same path as the text overload, but the Serializable goes to the sender's object
			// overload unchanged; error handling is identical.
			iReportSender.send(id, event);
		} catch (Exception e) {
			logger.debug(e);
			throw new CommunicationException();
		}
	}

}
