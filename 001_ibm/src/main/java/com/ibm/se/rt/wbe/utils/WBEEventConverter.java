/*
 * Turns one alert XML message into a SensorEvents container that holds a single SensorEvent.
 * toSensorEvents first rewrites the XML declaration to version 1.0. It then reads named elements
 * and one attribute through XmlUtility and copies time, type and source onto both the container
 * and the event. The tag ID becomes the only subject, the zone becomes the location, and the
 * condition has ALERT status plus any rule or alert fields present. Nothing is kept between calls.
 */
package com.ibm.se.rt.wbe.utils;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.cmn.utils.logger.GatewayLogger;
import com.ibm.se.cmn.utils.xml.XmlUtility;
import com.ibm.se.mdl.sdo.Condition;
import com.ibm.se.mdl.sdo.Location;
import com.ibm.se.mdl.sdo.SensorEvent;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.se.mdl.sdo.Subject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class WBEEventConverter {
	
	public static final String COPYRIGHT =
	    "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " +
	    "(c) Copyright IBM Corp. 2003, 2009  All rights reserved. " +
	    "US Government Users Restricted Rights - Use, duplication or disclosure " +
	    "restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Default constructor
	 */
	public WBEEventConverter(){
		super();
	}

	/**
	 * 
	 * @param sensorEventXml
	 * @return SensorEvents
	 * @throws SensorEventException
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 */
	public SensorEvents toSensorEvents(String sensorEventXml) 
	       throws SensorEventException, IOException, ParserConfigurationException, SAXException{
		String methodName = "toSensorEvents";
		if(GatewayLogger.singleton().isTraceEnabled()){
			GatewayLogger.singleton().traceEntry(this, methodName);
		}
		  // For 1.0 support, we need to replace the xml version from 1.1 to 1.0 
		  sensorEventXml = sensorEventXml.replaceFirst("xml version=\"1.1\"", "xml version=\"1.0\"");
		if(GatewayLogger.singleton().isTraceEnabled()){
			GatewayLogger.singleton().trace(this, methodName, "new xml :"+ sensorEventXml);
		}
		  XmlUtility xmlu = new XmlUtility(sensorEventXml);
		  String EventTime = xmlu.findElementValue("alert_time");
		  String EventType = xmlu.findElementValue("eventType");
		  // Double quotes are removed from event type and source, so "\"X\"" becomes X. Unlike
		  // rule_name and the alert fields, which are null-checked later, these two values are
		  // dereferenced here, so the message needs both elements.
		  EventType = EventType.replaceAll("\"","");		  
		  String SourceId = xmlu.findElementValue("sourceID");
		  SourceId = SourceId.replaceAll("\"","");	 
		  // Read from the id attribute of the connector-bundle element, and used only in the trace
		  // output below.
		  String EventId = xmlu.findAttributeValue("id", "connector-bundle");

		  String TagId = xmlu.findElementValue("tagID");
		  String ZoneId = xmlu.findElementValue("zoneID");
		  String RuleName = xmlu.findElementValue("rule_name");
		  String AlertName = xmlu.findElementValue("alertName");
		  String AlertAction = xmlu.findElementValue("alertAction");
		  String ori_event_id = xmlu.findElementValue("originating_event_id");
		if(GatewayLogger.singleton().isTraceEnabled()){
			GatewayLogger.singleton().trace(this, methodName, 
					"EventTime="+EventTime);
			GatewayLogger.singleton().trace(this, methodName, 
					"EventType="+EventType);
			GatewayLogger.singleton().trace(this, methodName, 
					"SourceId="+SourceId);
			GatewayLogger.singleton().trace(this, methodName, 
					"EventId="+EventId);
			GatewayLogger.singleton().trace(this, methodName, 
					"TagId="+TagId);			
			GatewayLogger.singleton().trace(this, methodName, 
					"ZoneId="+ZoneId);
			GatewayLogger.singleton().trace(this, methodName, 
					"RuleName="+RuleName);
			GatewayLogger.singleton().trace(this, methodName, 
					"AlertName="+AlertName);
			GatewayLogger.singleton().trace(this, methodName, 
					"AlertAction="+AlertAction);
			GatewayLogger.singleton().trace(this, methodName, 
					"ori_event_id="+ori_event_id);
		}		  
		  // The same time, type and source values are set on the container and then again on the
		  // single event built below.
		  SensorEvents sensorEvents = SensorEvents.create();
		  sensorEvents.setOriginatingEventId(ori_event_id);
		  sensorEvents.setEventTime(EventTime) ;
		  sensorEvents.setEventType(EventType);
		  sensorEvents.setSourceId(SourceId);
		  sensorEvents.setSensorXml(sensorEventXml);
		  
		  
		  SensorEvent sensorEvent = SensorEvent.create();
		  sensorEvent.setEventTime(EventTime);
		  sensorEvent.setEventType(EventType);
		  sensorEvent.setSourceId(SourceId);
		 
		  Subject subject = Subject.create();
		  subject.setId(TagId);
		  // Capacity 1 because only the tag ID is attached as a subject.
		  List<Subject> subjectList = new ArrayList<Subject>(1);
		  subjectList.add(subject);
		  
		  Location location = Location.create();
		  location.setZone(ZoneId);
		  Condition condition = Condition.create();
		  // Status is always ALERT. Each of the three optional fields is set only when its element
		  // value is non-null, so an absent element leaves no field.
		  condition.setStatus("ALERT");
		  if (RuleName != null) {
			  condition.setField("RuleName",RuleName);
		  }
		  if (AlertName != null) {
			  condition.setField("AlertName",AlertName);
		  }
		  if (AlertAction != null) {
			  condition.setField("AlertAction",AlertAction);
		  }
		  sensorEvent.setSubjectList(subjectList);
		  sensorEvent.setLocation(location);
		  sensorEvent.setCondition(condition);

		  sensorEvents.add(sensorEvent);
		if(GatewayLogger.singleton().isTraceEnabled()){
			// Serialising with toXML costs work, so it runs only while tracing is enabled.
			GatewayLogger.singleton().trace(this, methodName, 
					"SensorEventsXML="+sensorEvents.toXML());
			GatewayLogger.singleton().traceExit(this, methodName);
		}
		  return sensorEvents;
	}


}
