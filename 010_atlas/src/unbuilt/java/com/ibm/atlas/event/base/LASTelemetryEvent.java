/*
 * Carries the sensor readings of one event in two linked forms: a list of SensoryData, and XML
 * with a TelemetricData root, a Sensors child and one Sensor element per reading. Setting the
 * list, or appending one reading, rebuilds the XML through stringifyList; setting the XML parses
 * it through createList into a fresh list. Parsing stamps each reading with the numeric value of
 * getControllerID(), so that ID must be set and numeric before any XML with Sensor elements is
 * supplied. getHashMap and toString expose the data, using empty lists or regenerated XML where
 * fields are null.
 */
package com.ibm.atlas.event.base;

import com.ibm.atlas.adminobjects.SensoryData;
import com.ibm.atlas.event.LASBaseEvent;
import com.ibm.atlas.event.LASExtendedEvent;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class LASTelemetryEvent extends LASBaseEvent {

	static final String cpr = "Licensed Materials - Property of Example Systems Inc.\r\n"
			+ "\r\n"
			+ "(C) Copyright Example Systems Inc. 2005, 2007 All Rights Reserved.\r\n"
			+ "\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Example Systems Inc.\r\n";

	/**
	 * These names are shared by createList and stringifyList, so changing one changes both the XML
	 * that is produced and the XML that is accepted.
	 */
	private static final String XML_ROOT_TAG = "TelemetricData";
	private static final String XML_SENSORS_TAG = "Sensors";
	private static final String XML_SENSOR_TAG = "Sensor";
	private static final String XML_SENSOR_ATTR_ID = "ID";
	private static final String XML_SENSOR_ATTR_TYPE = "type";
	private static final String XML_SENSOR_ATTR_UNITS = "units";
	private static final String XML_SENSOR_ATTR_VALTYPE = "valueType";
	private static final String XML_SENSOR_ATTR_VALUE = "value";

	// private instance variables
	private String telemetricDataXML = null;
	/**
	 * Stored by reference, so the five-argument setTelemetricData appends to whatever list was
	 * last set, including a caller's own list.
	 */
	private List telemetricData = null;
	/**
	 * Set only through setTagIDs and reported by getHashMap under the key forTagID.
	 */
	private List tagIDs = null;

	public LASTelemetryEvent() {
		super("LASTelemetryEvent");
		eventName = "LASTelemetryEvent";
	}

	/**
	 * @return Returns the telemetricData.
	 */
	public List getTelemetricData() {
		return telemetricData;
	}

	/**
	 * @param telemetricData
	 *            The telemetricData to set.
	 */
	public void setTelemetricData(List telemetricData) {
		this.telemetricData = telemetricData;
		telemetricDataXML = stringifyList();
	}

	/**
	 * @return Returns the telemetricDataXML.
	 */
	public String getTelemetricDataXML() {
		return telemetricDataXML;
	}

	/**
	 * @param telemetricDataXML
	 *            The telemetricDataXML to set.
	 * @throws IllegalArgumentException if the XML does not parse or the controller ID is not
	 *            numeric
	 */
	public void setTelemetricDataXML(String telemetricDataXML) {
		this.telemetricDataXML = telemetricDataXML;
		// The string is stored before parsing, so if createList throws, the object keeps the new
		// XML alongside a list that is empty or only partly filled.
		this.createList(telemetricDataXML);
	}

	public void setTelemetricData(String sensorID, String sensorType,
			String units, String valueType, String value) {
		SensoryData sensoryData = new SensoryData();
		sensoryData.setDeviceID(sensorID);
		sensoryData.setDeviceType(sensorType);
		sensoryData.setUnits(units);
		sensoryData.setValueType(valueType);
		sensoryData.setValue(value);

		// Creates the list on first use so that appending works on a fresh event; the whole XML is
		// then rebuilt after each append.
		if (telemetricData == null)
			telemetricData = new ArrayList();

		telemetricData.add(sensoryData);
		telemetricDataXML = stringifyList();
	}

	/**
	 * Malformed XML, or a controller ID that is unset or not numeric, throws
	 * IllegalArgumentException. Missing Sensors or Sensor elements give an empty list.
	 */
	private void createList(String telemetricDataXML) {
		// The list is replaced before the null check, so a null XML string leaves an empty list
		// rather than null.
		this.telemetricData = new ArrayList();
		if (telemetricDataXML != null) {
			Document doc = null;

			SAXBuilder builder = new SAXBuilder();
			// do not resolve external entities or DTDs
			builder.setFeature(
					"http://xml.org/sax/features/external-general-entities",
					false);
			builder.setFeature(
					"http://xml.org/sax/features/external-parameter-entities",
					false);
			builder.setFeature(
					"http://apache.org/xml/features/nonvalidating/load-external-dtd",
					false);
			try {
				doc = builder.build(new StringReader(telemetricDataXML));
				Element root = doc.getRootElement();
				if (root != null) {
					Element sensors = root.getChild(XML_SENSORS_TAG);
					if (sensors != null) {
						List children = sensors.getChildren(XML_SENSOR_TAG);
						if (children != null) {
							int size = children.size();
							// Two Sensor elements give two entries in document order;
							// getAttributeValue returns null for any attribute an element lacks.
							for (int i = 0; i < size; i++) {
								Element sensor = (Element) children.get(i);

								SensoryData sensoryData = new SensoryData();
								// The controller ID must parse as an integer; otherwise the
								// exception lands in the catch below, which throws it on.
								sensoryData.setHubID(Integer
										.parseInt(getControllerID()));
								sensoryData.setDeviceID(sensor
										.getAttributeValue(XML_SENSOR_ATTR_ID));
								sensoryData
										.setDeviceType(sensor
												.getAttributeValue(XML_SENSOR_ATTR_TYPE));
								sensoryData
										.setUnits(sensor
												.getAttributeValue(XML_SENSOR_ATTR_UNITS));
								sensoryData
										.setValueType(sensor
												.getAttributeValue(XML_SENSOR_ATTR_VALTYPE));
								sensoryData
										.setValue(sensor
												.getAttributeValue(XML_SENSOR_ATTR_VALUE));
								telemetricData.add(sensoryData);

							}
						}
					}
				}

			} catch (Exception ex) {
				// Any failure, including a NumberFormatException from the controller ID, is
				// rethrown with the full input XML in the message and the cause attached.
				throw new IllegalArgumentException(
						"Erroneous telemetric data XML: " + telemetricDataXML,
						ex);
			}

		}
	}

	/**
	 * Returns null when there is no list, while an empty list yields a root with an empty Sensors
	 * element. Every entry must be a SensoryData, or the cast fails.
	 */
	private String stringifyList() {
		if (telemetricData != null) {
			Element root = new Element(XML_ROOT_TAG);
			Element sensors = new Element(XML_SENSORS_TAG);

			int size = telemetricData.size();
			for (int i = 0; i < size; i++) {
				SensoryData sensoryData = (SensoryData) telemetricData.get(i);
				Element sensor = new Element(XML_SENSOR_TAG);
				sensor.setAttribute(XML_SENSOR_ATTR_ID, sensoryData
						.getDeviceID());
				sensor.setAttribute(XML_SENSOR_ATTR_TYPE, sensoryData
						.getDeviceType());
				sensor.setAttribute(XML_SENSOR_ATTR_UNITS, sensoryData
						.getUnits());
				sensor.setAttribute(XML_SENSOR_ATTR_VALTYPE, sensoryData
						.getValueType());
				sensor.setAttribute(XML_SENSOR_ATTR_VALUE, sensoryData
						.getValue());

				sensors.addContent(sensor);

			}
			root.addContent(sensors);

			Document document = new Document(root);
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();

			XMLOutputter outputter = new XMLOutputter();
			outputter.setFormat(Format.getPrettyFormat());

			String output = null;
			try {
				outputter.output(document, buffer);
				// Decodes the bytes with the platform default charset.
				output = buffer.toString();
			} catch (Exception ex) {
				// On output failure the stack trace is printed and null is returned, so callers
				// store null as the XML.
				ex.printStackTrace();
			}

			return output;
		}
		return null;
	}

	private String printList() {
		String output = stringifyList();
		// Lets toString show the text "null" when there is no list.
		return (output != null ? output : "null");
	}

	public HashMap getHashMap() {
		HashMap hm = super.getHashMap();
		// Null fields are reported as empty lists, so consumers of the map need no null checks.
		if (telemetricData != null) {
			hm.put("telemetricData", telemetricData);
		} else {
			hm.put("telemetricData", new ArrayList());
		}
		hm.put("forTagID", tagIDs != null ? tagIDs : new ArrayList());
		return hm;
	}

	public String toString() {
		StringBuffer buf = new StringBuffer(super.toString());
		buf.append(eventName);
		buf.append(":");
		buf.append("[");
		buf.append("telemetricData=");
		// Prefers the stored XML. After setTelemetricDataXML(null), for example, that field is
		// null and the empty list renders as a root with an empty Sensors element.
		buf.append((this.telemetricDataXML != null) ? telemetricDataXML
				: printList());
		buf.append("]");
		return buf.toString();
	}

	public LASExtendedEvent extend() {
		// extended events not supported
		return null;
	}

	/**
	 * @return the tagIDs
	 */
	public List getTagIDs() {
		return tagIDs;
	}

	/**
	 * @param tagIDs
	 *            the tagIDs to set
	 */
	public void setTagIDs(ArrayList tagIDs) {
		this.tagIDs = tagIDs;
	}
}
