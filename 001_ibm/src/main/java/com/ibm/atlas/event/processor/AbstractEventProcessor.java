package com.ibm.atlas.event.processor;

import com.ibm.atlas.adminobjects.Hub;
import com.ibm.atlas.adminobjects.LasPerformance;
import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.atlas.dbaccess.DBLasPerformance;
import com.ibm.atlas.event.base.LASBaseEvent;
import com.ibm.atlas.event.base.LASEventList;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;

/**
 * Superclass for all event processors. 
 * 
 */
public abstract class AbstractEventProcessor {

	static final String cpr = "Licensed Materials - Property of Northwind Systems\r\n\r\n(C) Copyright Northwind Systems 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nNorthwind Systems.\r\n";
	
	// The controller object
	protected Hub controller = null;
	// Attributes to support performance measuring
	protected DBLasPerformance dBLasPerformance = null; 
	protected LasPerformance aPerfRecord = null; 
	protected boolean writePerformanceRecords = false;
	protected boolean writePerformanceRecordsDetail = false;
	protected String analysedTagID = null;
	protected boolean isContainerSupportOn = false; // if this flag is on (system property ContainerSupportOn or DynamicContainerSupportOn), the RTLS processing invokes container checking

	/**
	 * Constructor (no controller passed)
	 */
	public AbstractEventProcessor () throws AtlasException {
		initialize(null);
	}

	/**
	 * Constructor
	 * @param controller A reference to a controller object
	 */	
	public AbstractEventProcessor (Hub controller) throws AtlasException {
		initialize(controller);
	}
	
	/**
	 * Initialization code called from the constructor
	 */
	public void initialize(Hub controller) throws AtlasException {
		String methodName = "initialize";
		if (RuntimeLogger.singleton().isTraceEnabled()) 
			RuntimeLogger.singleton().traceEntry(this, methodName);

		this.controller = controller;
		try {
			// Each property defaults to false when it is not set, so performance recording stays
			// off unless it is switched on explicitly.
			writePerformanceRecords = SystemPropertiesManager.getInstance().getSystemProperty("Performance4TagProcessing", false);
			writePerformanceRecordsDetail = SystemPropertiesManager.getInstance().getSystemProperty("Performance4TagProcessingDetail", false);		
			// Detail recording only works with the base flag on, so turning on detail alone also
			// turns on the base recording.
			if (writePerformanceRecordsDetail)
				writePerformanceRecords = true;
			if (writePerformanceRecords)
			{
				// An empty tag ID means no filter: records are written for every tag. A non-empty
				// value limits records to that one tag.
				analysedTagID = SystemPropertiesManager.getInstance().getSystemProperty("AnalysePerf4TagID", "");
				if (RuntimeLogger.singleton().isTraceEnabled()) 
					RuntimeLogger.singleton().trace(this, methodName, "Current peformance measurement settings: writePerformanceRecords:"+writePerformanceRecords+"; analysed tagID: "+analysedTagID);
				dBLasPerformance = new DBLasPerformance();
				aPerfRecord = new LasPerformance();
				// One record object is created here and reused for every write, so subclasses set
				// the time and tag on it before each step is written.
				aPerfRecord.setComponent(1);
			}
			// Either container property turns container checking on. Subclasses read this flag in
			// their constructors to decide whether to build a container engine.
			isContainerSupportOn = SystemPropertiesManager.getInstance().getSystemProperty("ContainerSupportOn", false) ||
					SystemPropertiesManager.getInstance().getSystemProperty("DynamicContainerSupportOn", false);
		} catch (Exception excep) {
			writePerformanceRecords = false;
		}

		if (RuntimeLogger.singleton().isTraceEnabled()) 
			RuntimeLogger.singleton().traceExit(this, methodName);							

	}


	/**
	 * Abstract method for processing events
	 * @param inputEvent The input event
	 * @return LASEventList Result events
	 */
	public abstract LASEventList process(LASBaseEvent inputEvent) throws AtlasException;
	
	/**
	 * Writes a performance record to the database. It is called only by subclasses that support performance measurements.
	 * This method reuses information that was collected in the calling subclass and only fills the rest, which is specific to the monitored step. <br>
	 * @param converterName The name of the monitored converter.  
	 * @param stepNo The number of the monitored step.  
	 * @param parameters String with parameters from the calling subclass
	 */
	protected void writePerformanceRecord(String converterName, int stepNo, String parameters){
		// Nothing is written when recording is off, or when a tag filter is set and the current
		// record's tag is missing or different.
		if ((!writePerformanceRecords) ||
				(analysedTagID != null && analysedTagID.length()>0 && (aPerfRecord.getTagId() == null || (!analysedTagID.equals(aPerfRecord.getTagId()))))) 
				return;
		try {
			//Set PerReading data
			aPerfRecord.setStep(stepNo);
			// The parameters column holds the converter name, a semicolon, then the parameters.
			// Null parameters become an empty string, so "X" with null gives "X;".
			aPerfRecord.setParameters(converterName + ";" + (parameters != null ? parameters : ""));
			dBLasPerformance.create(aPerfRecord);
		}
		catch (Exception exception) {
			// The exception object is created but never thrown, so a database failure does not
			// stop event processing.
			new AtlasException(MessageCode.ATL01002E, null, exception, parameters);
			// After one failed write, recording stays off for the rest of this processor's life.
			writePerformanceRecords = false; // Prevent running into the same problem often
			writePerformanceRecordsDetail = false;
		}	
	}

	/**
	 * Getter method for isContainerSupportOn
	 * @return value of isContainerSupportOn
	 */
	public boolean isContainerSupportOn() {
		return isContainerSupportOn;
	}

	/**
	 * Setter method for isContainerSupportOn
	 * @param isContainerSupportOn Flag for container support
	 */
	public void setContainerSupportOn(boolean isContainerSupportOn) {
		this.isContainerSupportOn = isContainerSupportOn;
	}

}
