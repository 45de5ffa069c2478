/*
 * Carries sensor readings for an event in two forms that the setters keep in step: a list of
 * SensoryData and an XML text with a TelemetricData root, a Sensors element and one Sensor element
 * per reading, whose five attributes hold the reading's fields. Setters that change the list
 * rebuild the XML through stringifyList, and the XML setter rebuilds the list through createList.
 * getHashMap hands the list and the tag IDs to consumers, and toString flattens the event into one
 * semicolon-separated record.
 */
package com.ibm.atlas.event;

import com.ibm.atlas.adminobjects.SensoryData;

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
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class AtlasTelemetryEvent extends AtlasEvent 
{ 
	private static final String XML_ROOT_TAG = "TelemetricData";
	private static final String XML_SENSORS_TAG = "Sensors";
	private static final String XML_SENSOR_TAG = "Sensor";
	private static final String XML_SENSOR_ATTR_ID = "ID";
	private static final String XML_SENSOR_ATTR_TYPE = "type";
	private static final String XML_SENSOR_ATTR_UNITS = "units";
	private static final String XML_SENSOR_ATTR_VALTYPE = "valueType";
	private static final String XML_SENSOR_ATTR_VALUE = "value";
		
	/**
	 * eventType starts empty and eventTime starts at construction time; the other fields stay
	 * null, or -1 for uid, until set.
	 */
	private String eventType = "";
	private long eventTime = System.currentTimeMillis();
	private String controllerID = null;
	private String eventSourceID = null;
	private String tagID = null;
	private long uid = -1;
	private String telemetricDataXML = null;
	/**
	 * Every element is cast to SensoryData when serialized, so any other element type throws
	 * ClassCastException in stringifyList.
	 */
	private List telemetricData = null;
	private List tagIDs = null;

	public AtlasTelemetryEvent() {
		super("LASTelemetryEvent");
	}

	/**
	 * Returns the telemetricData.
	 * @return List
	 */
	public List getTelemetricData() {
		return telemetricData;
	}

	/**
	 * Sets the telemetricData.
	 * @param telemetricData The telemetricData to set
	 */
	public void setTelemetricData(List telemetricData) {
		// The caller's list is stored by reference, so later changes made to it directly do not
		// reach telemetricDataXML until stringifyList runs again.
		this.telemetricData = telemetricData;
		this.telemetricDataXML = stringifyList();
	}

	/**
	 * Gets telemetric data XML
	 * @return
	 */
	public String getTelemetricDataXML() {
		return telemetricDataXML;
	}

	/**
	 * Sets telemetric data XML
	 * @param string
	 * @throws IllegalArgumentException if the XML does not parse
	 */
	public void setTelemetricDataXML(String string) {
		// The text is stored before parsing, so if parsing fails this field keeps the rejected XML
		// while the list has already been reset to empty; a null argument leaves an empty list
		// rather than null.
		telemetricDataXML = string;
		createList(telemetricDataXML);
	}

	/**
	 * Set single element of telemetric data
	 * @param sensorID
	 * @param sensorType
	 * @param units
	 * @param valueType
	 * @param value
	 */
	public void setTelemetricData(String sensorID, String sensorType, String units, String valueType, String value)
	{
		// Example: on an event with no data, ("s1", "temp", "C", "float", "21.5") yields a
		// one-item list and XML with one Sensor element carrying ID="s1", type="temp", units="C",
		// valueType="float" and value="21.5".
		SensoryData sd = new SensoryData();
		sd.setDeviceID(sensorID);
		sd.setDeviceType(sensorType);
		sd.setUnits(units);
		sd.setValueType(valueType);
		sd.setValue(value);

		if (telemetricData == null)
			telemetricData = new ArrayList();
			
		telemetricData.add(sd);
		// The whole XML is rebuilt after each append, so adding n readings one by one serializes 1
		// + 2 + ... + n items in total.
		telemetricDataXML = stringifyList();
	}

	/**
	 * Create telemetric data list from XML
	 * @param telemetricDataXML
	 */
	private void createList (String telemetricDataXML)
	{
		// The list is replaced before parsing; XML that does not parse throws
		// IllegalArgumentException, so the event is not taken with an empty list.
		telemetricData = new ArrayList();
		
		if (telemetricDataXML != null)
		{
			Document doc = null;
			
			SAXBuilder builder = new SAXBuilder();
			// never resolve external entities or DTDs
			builder.setEntityResolver(new EntityResolver() {
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
			try 
			{
				doc = builder.build(new StringReader(telemetricDataXML));
				Element root = doc.getRootElement();				
				if (root != null)
				{
					// Only direct children are read: a root without a Sensors child, or Sensors
					// without Sensor children, yields an empty list, and other elements are
					// ignored.
					Element sensorsElement = root.getChild(XML_SENSORS_TAG);
					if (sensorsElement != null)
					{
						List l = sensorsElement.getChildren(XML_SENSOR_TAG);		
						if (l != null)
						{
							for (int i = 0, size = l.size(); i < size; i++)
							{
								Element sensorElement = (Element)l.get(i);
								SensoryData sd = new SensoryData();
								// getAttributeValue returns null for an absent attribute, so a
								// Sensor lacking some attributes still becomes an item with those
								// fields null.
								sd.setDeviceID(sensorElement.getAttributeValue(XML_SENSOR_ATTR_ID));
								sd.setDeviceType(sensorElement.getAttributeValue(XML_SENSOR_ATTR_TYPE));
								sd.setUnits(sensorElement.getAttributeValue(XML_SENSOR_ATTR_UNITS));
								sd.setValueType(sensorElement.getAttributeValue(XML_SENSOR_ATTR_VALTYPE));
								sd.setValue(sensorElement.getAttributeValue(XML_SENSOR_ATTR_VALUE));
								telemetricData.add(sd);
							}
						}
					}
				}
			}
			
			catch (Exception e) 
			{
				throw new IllegalArgumentException("Erroneous telemetric data XML: " + telemetricDataXML, e);
			}
		}
	}


	/**
	 * Serializes the telemetric data list to XML.
	 * @return XML string, or null if there is no data
	 */
	public String stringifyList()
	{
		// A null list gives null, while an empty list still gives a root holding an empty Sensors
		// element.
		if (telemetricData != null)
		{
			Element root = new Element(XML_ROOT_TAG);
			Element sensorsElement = new Element(XML_SENSORS_TAG);

			for (int i = 0, size = telemetricData.size(); i < size; i++)
			{			
				SensoryData sd = (SensoryData)telemetricData.get(i);
				Element sensorElement = new Element(XML_SENSOR_TAG);
				sensorElement.setAttribute(XML_SENSOR_ATTR_ID, sd.getDeviceID());
				sensorElement.setAttribute(XML_SENSOR_ATTR_TYPE, sd.getDeviceType());
				sensorElement.setAttribute(XML_SENSOR_ATTR_UNITS, sd.getUnits());
				sensorElement.setAttribute(XML_SENSOR_ATTR_VALTYPE, sd.getValueType());
				sensorElement.setAttribute(XML_SENSOR_ATTR_VALUE, sd.getValue());
				sensorsElement.addContent(sensorElement);
			}
			
			root.addContent(sensorsElement);
			
			Document document = new Document(root);			
			ByteArrayOutputStream outBuff = new ByteArrayOutputStream();	
			XMLOutputter xmlOutter= new XMLOutputter();		
			// Pretty format adds line breaks and indentation, so the stored text need not match
			// XML given earlier to setTelemetricDataXML.
			xmlOutter.setFormat(Format.getPrettyFormat());
			String xmlReturn = null;
			try 
			{
				xmlOutter.output(document,outBuff);
				xmlReturn = outBuff.toString();
			}
			catch (Exception e) 
			{
				// An output failure is only printed, and the method then returns null as if there
				// were no data.
				e.printStackTrace();
			}
			return xmlReturn;
		}
		return null;
	}

	/**
	 * Serialized telemetric data list, or "null" if there is none.
	 */
	private String printList()
	{
		String r = stringifyList();
		return (r != null) ? r : "null";
	}

	/* (non-Javadoc)
	* @see com.ibm.atlas.event.AtlasEvent#getHashMap()
	*/
	public HashMap getHashMap() 
	{
		HashMap hm = new HashMap();
		// Both keys get an empty list instead of null, so consumers can iterate without a null
		// check; the stored list itself is put, not a copy.
		if (telemetricData != null)
			hm.put("telemetricData", telemetricData);
		else
			hm.put("telemetricData", new ArrayList());
		hm.put("forTagID", tagIDs != null ? tagIDs : new ArrayList());
		return hm;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		
		StringBuffer buff = new StringBuffer();
		buff.append("L");
		buff.append(";");
		// This field is the time toString is called, not eventTime; the next one is the inherited
		// timestamp.
		buff.append(System.currentTimeMillis());
		buff.append(";");
		buff.append(getTimeStamp());
		buff.append(";");
		buff.append(getEventSourceID());
		buff.append(";");
		// Pretty-printed XML contains line breaks, so the record can span several lines; a null
		// XML is written as "null".
		buff.append(getTelemetricDataXML());
		buff.append(";");  
		return buff.toString();
	}



	/**
	* @return List
	*/
	public List getTagIDs() {
		return tagIDs;
	}

	/**
	* @param tagIDs
	*/
	public void setTagIDs(ArrayList  tagIDs) {
		this.tagIDs = tagIDs;
	}


	public String getControllerID() {
		return controllerID;
	}


	public void setControllerID(String string) {
		controllerID = string;
	}


	public String getEventSourceID() {
		return eventSourceID;
	}



	public void setEventSourceID(String string) {
		eventSourceID = string;
	}


	public String getEventType() {
		return eventType;
	}


	public void setEventType(String string) {
		eventType = string;
	}

	public long getEventTime() {
		return eventTime;
	}


	public void setEventTime(long eventTime) {
		this.eventTime = eventTime;
	}


	public String getTagID() {
		return tagID;
	}


	public void setTagID(String string) {
		tagID = string;
	}


	public long getUid() {
		return uid;
	}



	public void setUid(long l) {
		uid = l;
	}

}
