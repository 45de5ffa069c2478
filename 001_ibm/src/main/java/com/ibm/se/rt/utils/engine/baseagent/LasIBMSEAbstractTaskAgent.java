package com.ibm.se.rt.utils.engine.baseagent;

import com.ibm.atlas.adminobjects.LasPerformance;
import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.atlas.dbaccess.DBLasPerformance;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.se.cmn.utils.logger.EventServiceLogger;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;
import com.ibm.se.las.event.model.IBMLASSensorEvent;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.converter.CBEConverter;
import com.ibm.sensorevent.model.converter.MapConverter;
import com.ibm.sensorevent.model.generic.converter.GenericConverter;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.TextMessage;

/**
 * This abstract class is for implementing IBMLASSensorEvent processing.  Usually runtime
 * developers will extend this class in their runtime project.
 * 
 * The event type of an incoming message (IBMSE, CBE, or MAP) is determined here.
 * Depending on the event type, the appropriate onXXX methods will be called.
 */

public abstract class LasIBMSEAbstractTaskAgent extends IBMSEAbstractTaskAgent {

	
	/**
	 * Set by each isIBMSE call as a side effect and read by the onIBMSensorEvent overloads, so an
	 * isIBMSE check must run right before dispatch. Being one shared field, concurrent onMessage
	 * calls on the same instance would overwrite each other's event.
	 */
	private IBMLASSensorEvent ise = null;
	
	/* The next parameters are used to control the performance records to be written */
	protected DBLasPerformance dBLasPerformance = null;                  //!< local DAO to use for record creation
	protected LasPerformance       aPerfRecord  = null;                  //!< local object for record creation (values in) and creation (values in + DB insert)
    protected boolean              writePerformanceRecords = false;      //!< flag governing the creation of the record
    protected boolean              writePerformanceRecordsDetails = false;      //!< flag governing the creation of a more detailed record
    protected String               analysedTagID    = "";                 //!< Tag ID that should be analysed
    protected Connection conn = null;

    /**
     * Reused for every map message and cleared first, so a later message overwrites the map an
     * earlier handler may still hold.
     */
    private Map mapPayLoad= new HashMap();
    protected Message originalMsg;

    protected abstract void onIBMSensorEvent(ISensorEvent ibmse);

    
    /** 
	 * Passes the sensor event parsed by isIBMSE(String) on to the abstract
	 * onIBMSensorEvent(ise).
	 */
	public void onIBMSensorEvent(String ibmse_xml) {
	    String method = "onIBMSensorEvent";
	    if (RuntimeLogger.singleton().isTraceEnabled()) {
	    	RuntimeLogger.singleton().traceEntry(this, method);
			RuntimeLogger.singleton().trace(this, method, "ibmse_xml : " + ibmse_xml);
	    }
		// The XML argument is only traced. The event dispatched is the one isIBMSE(String) stored
		// in ise.
		onIBMSensorEvent(ise);
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
	}
	
	
	/** 
	 * Passes the sensor event parsed by isIBMSE(Map) on to the abstract
	 * onIBMSensorEvent(ise).
	 */
	public void onIBMSensorEvent(java.util.Map ibmse_map) {
	    String method = "onIBMSensorEvent";		
	    if (RuntimeLogger.singleton().isTraceEnabled()) {
	    	RuntimeLogger.singleton().traceEntry(this, method);
			RuntimeLogger.singleton().trace(this, method, "ibmse_map : " + ibmse_map);
	    }
		// The map argument is only traced. The event dispatched is the one isIBMSE(Map) stored in
		// ise.
		onIBMSensorEvent(ise);
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
	}
	
	
	/**
	 * This method gets an event, which can be of any type.  Object messages are handed
	 * to the super class.  Text messages are checked for a CBE event first, then parsed as
	 * SensorEvents.  Map messages are checked for a sensor event map.
	 * 
	 * The onEvent() method is called in case the message does not contain
	 * a SensorEvent payload.
	 */
	public void onMessage(Message message) {
	    String method = "onMessage";		
	    if (RuntimeLogger.singleton().isTraceEnabled()) {
	    	RuntimeLogger.singleton().traceEntry(this, method);
	    }
	    // Kept so subclass handlers can still reach the raw JMS message after the payload has been
	    // converted.
	    originalMsg = message;
		try {
			if (message instanceof ObjectMessage) {
			    if (RuntimeLogger.singleton().isTraceEnabled()) {
			        RuntimeLogger.singleton().trace(this, method, "Objcet message");
			    }
				super.onMessage(message);
			} else if (message instanceof TextMessage) {
			    if (RuntimeLogger.singleton().isTraceEnabled()) {
			        RuntimeLogger.singleton().trace(this, method, "Text message");
			    }
				String XMLPayLoad = ((TextMessage)message).getText();
				
				// This guard checks EventServiceLogger but writes to RuntimeLogger, so the payload
				// is traced only when the event service trace is on.
				if (EventServiceLogger.singleton().isTraceEnabled()) {
					String tracemsg = "Receiving message:" + XMLPayLoad;
					RuntimeLogger.singleton().trace(this, "onMessage", tracemsg);
				}
				// The CBE check comes first. It both tests the text and stores the parsed event
				// that onIBMSensorEvent(String) dispatches.
				if (isIBMSE(XMLPayLoad)) {
					onIBMSensorEvent(XMLPayLoad);
				} else {
					try {
						// Any failure to parse as SensorEvents, including a null or non-XML text,
						// falls back to onEvent with the original message.
						SensorEvents sensorEvents = SensorEvents.create(XMLPayLoad);
					    if (RuntimeLogger.singleton().isTraceEnabled()) {
					        RuntimeLogger.singleton().trace(this, method, "New Sensorevents :" + sensorEvents.toXML());
					    }
						onIBMSensorEvent(sensorEvents);
					} catch (Exception e) {
						onEvent(message);
					}
				}
				
			} else if (message instanceof MapMessage) {
			    if (RuntimeLogger.singleton().isTraceEnabled()) {
			        RuntimeLogger.singleton().trace(this, method, "Map message");
			    }
				MapMessage mapMsgPayLoad = (MapMessage) message; 
				Enumeration enumer = mapMsgPayLoad.getMapNames();
                // Cleared so keys from a previous map message do not leak into this one.
                mapPayLoad.clear();
				while(enumer.hasMoreElements()){
					String key=(String)enumer.nextElement();
					mapPayLoad.put(key , mapMsgPayLoad.getObject(key));
				}
				if (RuntimeLogger.singleton().isTraceEnabled()) {
					String tracemsg = "Receiving message:" + mapPayLoad;
					RuntimeLogger.singleton().trace(this, "onMessage", tracemsg);
				}
				if (isIBMSE(mapPayLoad)) {
					onIBMSensorEvent(mapPayLoad);
				} else {
					onEvent(message);
				}
			}
		} catch (Exception ex) {
			// Every failure, including JMS errors and exceptions thrown by subclass handlers, is
			// printed and swallowed. The message is therefore never redelivered because of an
			// exception here.
			ex.printStackTrace(System.out);
		}
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
	}
	

	/**
	 * To handle the CBE message.
	 * @param xml XML stirng
	 * @return true if xml is CBE.
	 */
	public boolean isIBMSE(String xml) {
	    String method = "isIBMSE";		    
	    if (RuntimeLogger.singleton().isTraceEnabled()) {
	    	RuntimeLogger.singleton().traceEntry(this, method);
	    }	    
		try {
			// A conversion exception means the text is not a CBE event. In that case ise keeps
			// whatever value it held before.
			ise = (IBMLASSensorEvent)CBEConverter.getInstance().toIBMSensorEvent(xml);
			if (RuntimeLogger.singleton().isTraceEnabled()) {
				RuntimeLogger.singleton().traceExit(this, method);
				RuntimeLogger.singleton().trace(this, method, "isIBMSE is true");
			}
			return true;
		} catch (Exception ex) {
			if (RuntimeLogger.singleton().isTraceEnabled()) {
				// The exit trace is written before the result trace, so the result line appears
				// after the exit in the log.
				RuntimeLogger.singleton().traceExit(this, method);
				RuntimeLogger.singleton().trace(this, method, "isIBMSE is false");
			}
			return false;
		}
	}

    /**MAP message format**/	
	public boolean isIBMSE(Map map) {
	    String method = "isIBMSE";			    
	    if (RuntimeLogger.singleton().isTraceEnabled()) {
	    	RuntimeLogger.singleton().traceEntry(this, method);
	    }    	
		try {
			// The cast assumes GenericConverter's instance implements MapConverter. If it does
			// not, the ClassCastException is caught and the map is reported as not a sensor event.
			MapConverter mpcvtr =(MapConverter) GenericConverter.getInstance();
			ise = (IBMLASSensorEvent)mpcvtr.toIBMSensorEvent(map);
			if (RuntimeLogger.singleton().isTraceEnabled()) {
				RuntimeLogger.singleton().traceExit(this, method);
				RuntimeLogger.singleton().trace(this, method, "isIBMSE(map) is true");
			}
			return true;
		} catch (Exception ex) {
			if (RuntimeLogger.singleton().isTraceEnabled()) {
				RuntimeLogger.singleton().traceExit(this, method);
				RuntimeLogger.singleton().trace(this, method, "isIBMSE(map) is false");
			}
			return false;
		}		
	}
		
    /**
	 * To write a performance record to the database
	 * @param stepNo Step number of performance record
	 * @param tagId Tag ID of performance record
	 * @param time Time of performance record
	 * @param credat New date of performance record
	 * @param parameters Parameter of performance record
	 */
	protected void writePerformanceRecord(int stepNo, String tagId, Timestamp time, Timestamp credat, String parameters)
	{
		String method = "writePerformanceRecord";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
		}
        // When the flag is off, neither the trace exit nor anything else runs; only the entry
        // trace is written.
        if (writePerformanceRecords) {
          try {
			// An empty or null analysedTagID writes records for every tag. Otherwise only a
			// non-null tagId equal to it is written. For example, with AnalysePerf4TagID "A1", tag
			// "A1" is written and tag "B2" is skipped.
			if ((analysedTagID == null) || (analysedTagID.length() <= 0) ||  
				((analysedTagID != null) && (analysedTagID.length() > 0) && (tagId != null) &&
				 ( analysedTagID.equals(tagId)))) {
			  // aPerfRecord comes from prepareWritePerformance, which must have run with recording
			  // on. A null record throws here and recording is then turned off.
			  aPerfRecord.setStep(stepNo);
			  aPerfRecord.setTagId(tagId);
			  aPerfRecord.setTime(time);
			  aPerfRecord.setCredat(credat);
			  aPerfRecord.setParameters((parameters != null ? parameters : ""));
			  // A new DAO is created for every record, so the dBLasPerformance field only holds
			  // the most recent one.
			  dBLasPerformance = new DBLasPerformance();
			  dBLasPerformance.create(aPerfRecord);	
			}
  		  } // try
          catch(Exception exception) {
            // The exception object is built but not thrown.
            new AtlasException(MessageCode.ATL01002E, null, exception, parameters);
            // One failed write turns recording off for this agent until prepareWritePerformance
            // runs again.
            writePerformanceRecords = false;  // no further writing of this
  		  } // catch

          if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
          }
        } // if writePerformanceRecords
	} // writePerformanceRecord
	
	/**
	This method will check if performence records are to be written, and, if so, prepare the information to be used for writing them
	Two paramaters are used to govern this: 
		   Performance4TagProcessing: if true, records are written (limited to the tag ID in AnalysePerf4TagID, if set)
		   Performance4TagProcessingDetail: if true, records are written as well
	@param component integer value for the component, to be filled into the record
	*/
	protected void prepareWritePerformance(int component) {
        String method = "prepareWritePerformance";        
	    if (RuntimeLogger.singleton().isTraceEnabled()) {
	        RuntimeLogger.singleton().traceEntry(this, method);
	    }    	

        try {
          // If the system dynamic properties define that a performance record shall be written
		  writePerformanceRecords = SystemPropertiesManager.getInstance().getSystemProperty("Performance4TagProcessing", false);
		  writePerformanceRecordsDetails = SystemPropertiesManager.getInstance().getSystemProperty("Performance4TagProcessingDetail", false);
          // The detail flag implies the basic flag, so turning on detail alone still produces
          // records.
          if (writePerformanceRecordsDetails) writePerformanceRecords = true;
          if (writePerformanceRecords) { // create the record to be used
		    // This is read only when recording is on, so analysedTagID keeps its previous value
		    // otherwise.
		    analysedTagID    = SystemPropertiesManager.getInstance().getSystemProperty("AnalysePerf4TagID", "");

            aPerfRecord = new LasPerformance();
            aPerfRecord.setComponent(component);
          } // if writePerformanceRecords
        }
        catch(Exception excep) { // If some exception occurs, set no performance record write
          // A properties failure disables recording. Flags already read, and any earlier record
          // object, stay as they were.
          writePerformanceRecords = false;		
        } // catch
	    if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        } // if isTraceEnabled
    } // prepareWritePerformance
}
