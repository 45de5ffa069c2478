package com.ibm.atlas.event.base;

import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IBMLASSensorEvent;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.converter.CBEConverter;
import com.ibm.sensorevent.model.generic.SensorEventException;
import com.ibm.sensorevent.model.payload.ActiveRTLSTelemetryPayload;
import com.ibm.sensorevent.model.payload.LASTelemetry;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * This class represents a complete generic Telemetry. A
 * Telemetry is always convertible to a com.ibm.sensorevent.model.ISensorEvent.
 */
public class LASTelemetryEvent extends LASBaseEvent {

	/** Copyright */
	static final String cpr =
		"Licensed Materials - Property of IBM" + 
		"\r\n\r\n" +
		"(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved." + 
		"\r\n\r\n" +
		"US Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nIBM Corp." + "\r\n";
		
	/** Root XML tag */
	public static final String XML_ROOT_TAG = "TelemetricData";
	
	/** Sensors XML tag */
	private static final String XML_SENSORS_TAG = "Sensors";
	
	/** Sensor XML tag */
	public static final String XML_SENSOR_TAG = "Sensor";
	
	/** ID XML attribute */
	public static final String XML_SENSOR_ATTR_ID = "ID";
	
	/** Type XML attribute */
	public static final String XML_SENSOR_ATTR_TYPE = "type";
	
	/** Units XML attribute */
	public static final String XML_SENSOR_ATTR_UNITS = "units";
	
	/** Value type XML attribute */
	public static final String XML_SENSOR_ATTR_VALTYPE = "valueType";
	
	/** Value XML attribute */
	public static final String XML_SENSOR_ATTR_VALUE = "value";
	
	// Simple data members
	
	/** Telemetric data XML */
	private String telemetricDataXML = null;
	
	/** Telemetric data List of SensorData */
	private List<SensoryData> telemetricData = null;

	/** Default constructor */
	public LASTelemetryEvent() {
		// Call base class constructor
		super();
		
		// Set after super() so this name takes the place of the base class default.
		eventName = "LASTelemetryEvent";
	}

	/**
	 * Constructor for a LASTelemetryEvent from a IBM Sensor Event.
	 * @param ise The IBM Sensor Event to use to construct this Telemetry from.
	 * @throws com.ibm.sensorevent.model.generic.SensorEventException Thrown for illegal IBM Sensor Event formats
	 */
	public LASTelemetryEvent(ISensorEvent ise) 
		throws SensorEventException  
	{
		// Call base class constructor
		super();

		eventName = "LASTelemetryEvent";
		
		sensorEvent2lasEvent(ise);
	}

	/**
	 * Constructor for a LASTelemetryEvent from a Common Base Event String.
	 * @param cbeXML The Common Base Event String to use to construct this Telemetry from.
	 * @throws com.ibm.sensorevent.model.generic.SensorEventException Thrown if converting the string or the resulting Common Base Event is unexpected format
	 */
	public LASTelemetryEvent(String cbeXML) throws SensorEventException {
		// Call base class constructor
		super();

		eventName = "LASTelemetryEvent";
		
		CBEConverter converter = CBEConverter.getInstance();
		ISensorEvent ise = converter.toIBMSensorEvent(cbeXML);
		sensorEvent2lasEvent(ise);
	}

	/**
	 * Gets List of sensory data
	 * @return List of sensory data
	 */
	public List getTelemetricData() {
		return telemetricData;
	}

	/**
	 * Sets a List of sensory data
	 * @param telemetricData List of sensory data
	 */
	public void setTelemetricData(List<SensoryData> telemetricData) {
		this.telemetricData = telemetricData;
		// The XML copy is rebuilt on every set so both forms stay in step; a null list makes the
		// XML null.
		telemetricDataXML = stringifyList();
	}

	/**
	 * Gets telemetric data XML
	 * @return the telemetric data XML
	 */
	public String getTelemetricDataXML() {
		return telemetricDataXML;
	}

	/**
	 * Sets telemetric data XML
	 * @param telemetricDataXML telemetric data XML
	 * @throws IllegalArgumentException if the XML does not parse
	 */
	public void setTelemetricDataXML(String telemetricDataXML) {
		this.telemetricDataXML = telemetricDataXML;
		// The list is rebuilt from the text; null text gives an empty list, not null.
		createList(telemetricDataXML);
	}
	
	/**
	 * Add sensor data
	 * @param sensorID Sensor identifier
	 * @param sensorType Sensor type
	 * @param units Sensor units
	 * @param valueType Sensor value type
	 * @param value Sensor value
	 */
	public void setTelemetricData(
		String sensorID, 
		String sensorType, 
		String units, 
		String valueType, 
		String value) 
	{
		SensoryData sensoryData = new SensoryData();
		sensoryData.setDeviceID(sensorID);
		sensoryData.setDeviceType(sensorType);
		sensoryData.setUnits(units);
		sensoryData.setValueType(valueType);
		sensoryData.setValue(value);
		// The list is created on first add, so this call works on a new event.
		if (null == telemetricData) {
			telemetricData = new ArrayList<SensoryData>();
		}
		telemetricData.add(sensoryData);
		// Each single add rebuilds the whole XML, so adding n sensors one at a time costs about n
		// squared work.
		telemetricDataXML = stringifyList();
	}
	
	/**
	 * Create List from xml
	 * @param telemetricDataXML telemetric data xml
	 */
	private void createList(String telemetricDataXML) {
		// The old list is always dropped first; XML that does not parse throws
		// IllegalArgumentException, so the event is not taken with an empty list.
		telemetricData = new ArrayList<SensoryData>();
		if (telemetricDataXML == null) {
			return;
		}
		Document doc = null;
		SAXBuilder builder = new SAXBuilder();
		// Do not resolve external entities or DTDs
		builder.setExpandEntities(false);
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		try {	
			String xml = telemetricDataXML;
			doc = builder.build(new StringReader(xml));
			Element root = doc.getRootElement();
			if (root == null) {
				return;
			}
			// Expects TelemetricData, then Sensors, then Sensor elements; any other shape gives an
			// empty list without an error.
			root = root.getChild(XML_SENSORS_TAG);
			if (root == null) {
				return;
			}
			List children = root.getChildren(XML_SENSOR_TAG);
			if (children == null) {
				return;
			}
			int size = children.size();
			for (int i = 0; i < size; i++) {
				Element sensor = (Element) children.get(i);
				SensoryData sensoryData = new SensoryData();
				// A missing attribute gives null for that field, which SensoryData.isValid later
				// rejects.
				sensoryData.setDeviceID(sensor.getAttributeValue(XML_SENSOR_ATTR_ID));
				sensoryData.setDeviceType(sensor.getAttributeValue(XML_SENSOR_ATTR_TYPE));
				sensoryData.setUnits(sensor.getAttributeValue(XML_SENSOR_ATTR_UNITS));
				sensoryData.setValueType(sensor.getAttributeValue(XML_SENSOR_ATTR_VALTYPE));
				sensoryData.setValue(sensor.getAttributeValue(XML_SENSOR_ATTR_VALUE));
				telemetricData.add(sensoryData);
			}
		} catch (Exception ex) {
			throw new IllegalArgumentException("Erroneous telemetric data XML: " + telemetricDataXML, ex);
		}
	}

	/**
	 * Create XML from List
	 * @return String
	 */
	private String stringifyList() {
		if (null == telemetricData) {
			return null;
		}
		Element root = new Element(XML_ROOT_TAG);
		Element sensors = new Element(XML_SENSORS_TAG);
		int size = telemetricData.size();
		for (int i = 0; i < size; i++) {
			SensoryData sensoryData = telemetricData.get(i);
			Element sensor = new Element(XML_SENSOR_TAG);
			sensor.setAttribute(XML_SENSOR_ATTR_ID, sensoryData.getDeviceID());
			sensor.setAttribute(XML_SENSOR_ATTR_TYPE, sensoryData.getDeviceType());
			sensor.setAttribute(XML_SENSOR_ATTR_UNITS, sensoryData.getUnits());
			sensor.setAttribute(XML_SENSOR_ATTR_VALTYPE, sensoryData.getValueType());
			sensor.setAttribute(XML_SENSOR_ATTR_VALUE, sensoryData.getValue());
			sensors.addContent(sensor);
		}
		root.addContent(sensors);
		Document document = new Document(root);
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		XMLOutputter outputter = new XMLOutputter();
		// Pretty format adds line breaks and indents, so this text will not match compact XML
		// written elsewhere byte for byte.
		outputter.setFormat( Format.getPrettyFormat() );
		String output = null;
		try {
			outputter.output(document, buffer);
			// Uses the platform default charset to turn the bytes into a string.
			output = buffer.toString();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return output;
	}
	
	/**
	 * Get printable List of sensory data
	 * @return printable List of sensory data
	 */
	private String printList() {
		String output = stringifyList();
		return (output != null) ? output : "null";
	}

	/**
	 * Gets a wrapper class instance for this Telemetry.
	 * @return HashMap wrapper class for this Telemetry
	 */
	public HashMap<String,Object>  getHashMap() {
		HashMap<String,Object> hm = super.getHashMap();

		if (null != telemetricData) {
			hm.put("telemetricData", telemetricData);
		} else {
			// A null list is stored as an empty list, so the map always holds a list under this
			// key.
			hm.put("telemetricData", new ArrayList());
		}

		return hm;
	}

	/**
	 * Get string that represents this telemetric data event for serialization and other debug purposes.
	 * @return string that represents this telemetric data event for serialization and other debug purposes
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer(super.toString());

		buf.append(eventName);
		buf.append(":");
		buf.append("[telemetricData=");
		// The stored XML is printed as it is; only when it is null is it built from the list,
		// which prints "null" if both are missing.
		buf.append((null != telemetricDataXML) ? telemetricDataXML : printList());
		buf.append("]");

		return buf.toString();
	}

	/**
	 * Converts this class to an IBM Sensor Event
	 * @return A new IBM Sensor Event representation of this class
	 * @throws com.ibm.sensorevent.model.generic.SensorEventException Thrown if can't setup the group 
	 */
	public ISensorEvent lasEvent2SensorEvent() 
		throws SensorEventException
	{
		// Local vars
		String eventType = "rtls/report/telemetry";
		// Create an IBMSensorEvent
		ISensorEvent ise = IBMLASSensorEvent.getActiveRTLSTelemetryInstance(eventType);

		ise.getPayloadMetaData().addStringAttribute("payloadmetadata1", "payloadmetadatavalue1");

		// Get the payload object	
		ActiveRTLSTelemetryPayload payload = (ActiveRTLSTelemetryPayload) ise.getPayload();

		// Create a LASTelemetry object
		LASTelemetry tel = (LASTelemetry) LASTelemetry.getInstance();
		tel.setTelemetry(this);

		setInSensorEventHeaderFields(eventType, ise);
		
		payload.addGroup(tel);
		
		return ise;
	}

	/**
	 * Sets up this class based on an instance of an ISensorEvent.
	 * @param ise The ISensorEvent to convert this class's contents from
	 * @throws com.ibm.sensorevent.model.generic.SensorEventException Thrown if there exist problems with the mapping of the elements
	 */
	private void sensorEvent2lasEvent(ISensorEvent ise) 
		throws SensorEventException
	{
		// Local vars
		ActiveRTLSTelemetryPayload trpayload;

		trpayload = (ActiveRTLSTelemetryPayload) ise.getPayload();

		Group grp = (Group) trpayload.getLASTelemetry();

		group2lasEvent(ise, grp);
	}

	/**
	 * Convert an extensible group to this class.
	 * @param ise The ISensorEvent to convert this class's contents from
	 * @param grp The extensible group to convert this class's contents from
	 * @return true if the converted extensibility was the one we were searching for and false otherwise
	 * @throws com.ibm.sensorevent.model.generic.SensorEventException Thrown if there exist problems with the mapping of the elements
	 */
	public boolean group2lasEvent(ISensorEvent ise, Group grp) 
		throws SensorEventException 
	{
		// Local vars
		boolean isSet = false;

		if(grp != null) {
			isSet = true;
			LASTelemetry e = (LASTelemetry) grp;
			LASTelemetry.setTelemetry(e, this);

			// Unlike the notification event, every header field is copied here through the base
			// class.
			setFromSensorEventHeaderFields(ise);
		}

		return isSet;
	}


	/**
	 * Gets a hash map of properties for this telemetric data event.
	 * @param ise The ISensorEvent to convert this class's contents from
	 * @return Properties for this telemetric data event.
	 * @throws com.ibm.sensorevent.model.generic.SensorEventException Thrown if there exist problems with the mapping of the elements
	 */
	public Map toAmitMap(ISensorEvent ise) 
		throws SensorEventException 
	{
		ActiveRTLSTelemetryPayload trpayload = (ActiveRTLSTelemetryPayload) ise.getPayload();
		
		Map map = trpayload.toAmitMap();

		super.setAmitMapFromHeaderFields(map, ise);
		
		return map;
	}

	/**
	 * Determine if this telemetric data event is valid. This includes enforcing the not null constraints
	 * on the data contained within the telemetric data event. This returns true if all of these tests pass.
	 * @return True if this telemetric data event is valid and false otherwise.
	 * @throws com.ibm.sensorevent.model.generic.SensorEventException Thrown if any of the constraints fail with a message that describes the exact constraint.
	 */
	public boolean isValid() throws SensorEventException {
		boolean valid = true;
		
		if(getEventTime() == 0) {
			valid = false;
			throw new SensorEventException("event time not set");			
		}
		
		if(getEventSourceID() == null) {
			valid = false;
			throw new SensorEventException("EventSourceID is not filled");
		}

		if(getControllerID() == null) {
			valid = false;
			throw new SensorEventException("ControllerID is not filled");
		}

		List list = getTelemetricData();
		
		// Only the first sensor is checked; any later entries are never validated.
		if(list == null || list.size() == 0) {
			valid = false;
			throw new SensorEventException("TelemetricData  not set");			
		} else {
			SensoryData data = (SensoryData) list.get(0);
			
			// SensoryData.isValid throws on any missing field, so this false branch is not reached
			// from a failed check.
			if(!data.isValid()) {
				valid = false;
			}
		}
		
		return valid;
	}	
	
}
