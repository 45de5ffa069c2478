/*
 * Writes a sensor event as a Common Base Event document and reads one back. Writing puts header
 * values on the root, every set header field plus version, payload class and payload event type as
 * string children of a header element, then metadata and payload through
 * ConverterSupport.writeContent, then fixed source and situation elements. Reading uses only the
 * header, metadata and payload elements, rebuilding the payload through the stored class name.
 */
package com.ibm.sensorevent.model.converter;

import com.ibm.sensorevent.model.IHeader;
import com.ibm.sensorevent.model.IPayload;
import com.ibm.sensorevent.model.IPayloadMetaData;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.PayloadMetaData;
import com.ibm.sensorevent.model.generic.SensorEventException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The sensor event as XML, in the form of a Common Base Event:
 * <pre>
 * &lt;CommonBaseEvent version="1.0.1" creationTime="2008-05-29T12:06:44.687Z" globalInstanceId="event id" msg="event type" priority="50"&gt;
 *   &lt;extendedDataElements name="header" type="noValue"&gt;
 *     &lt;children name="eventType" type="string"&gt;&lt;values&gt;rtls/report/location&lt;/values&gt;&lt;/children&gt; ...
 *     (and version, payloadClass, payloadEventType)
 *   &lt;/extendedDataElements&gt;
 *   &lt;extendedDataElements name="payloadMetaData" type="noValue"&gt; attributes and groups &lt;/extendedDataElements&gt;
 *   &lt;extendedDataElements name="payload" type="noValue"&gt;
 *     &lt;children name="rtls/report/location" type="noValue"&gt;
 *       &lt;children name="x" type="double"&gt;&lt;values&gt;1.12&lt;/values&gt;&lt;/children&gt;
 *       &lt;children name="classes" type="intArray"&gt;&lt;values&gt;1&lt;/values&gt;&lt;values&gt;2&lt;/values&gt;&lt;/children&gt;
 *     &lt;/children&gt;
 *   &lt;/extendedDataElements&gt;
 *   &lt;sourceComponentId component="source id" .../&gt; &lt;situation .../&gt;
 * &lt;/CommonBaseEvent&gt;
 * </pre>
 * Groups are children of type noValue, attributes children of their own type with one values
 * element per value (none, and nil="true", for no value). Reading it back restores the payload's
 * class, so typed payloads stay typed.
 */
public class XMLConverter implements IConverter {

	public static final String ROOT = "CommonBaseEvent";

	private static final String ELEMENT = "extendedDataElements";

	public XMLConverter() {
	}

	public static XMLConverter getInstance() {
		return new XMLConverter();
	}

	public String toXMLString(ISensorEvent event) throws SensorEventException {
		Document document = ConverterSupport.newDocument();
		Element root = document.createElement(ROOT);
		document.appendChild(root);
		IHeader header = event.getHeader();
		// The root attributes repeat header values; globalInstanceId and msg are left out when the
		// event id or type is null, and version 1.0.1 is fixed.
		root.setAttribute("version", "1.0.1");
		root.setAttribute("creationTime", header.getDateTimeAsString());
		if (header.getEventId() != null) {
			root.setAttribute("globalInstanceId", header.getEventId());
		}
		if (header.getEventType() != null) {
			root.setAttribute("msg", header.getEventType());
		}
		root.setAttribute("priority", String.valueOf(header.getPriority()));

		// After the header fields come version, payloadClass and payloadEventType; these may be
		// null, as for a generic payload's event type, and the loop skips null values.
		Map fields = ConverterSupport.headerToMap(header);
		fields.put(ConverterSupport.VERSION, event.getVersion());
		IPayload payload = event.getPayload();
		if (payload != null) {
			fields.put(ConverterSupport.PAYLOAD_CLASS, payload.getPayloadClassName());
			fields.put(ConverterSupport.PAYLOAD_EVENT_TYPE, ConverterSupport.payloadEventType(payload));
		}
		Element headerElement = dataElement(root, "header");
		for (Iterator it = fields.entrySet().iterator(); it.hasNext();) {
			Map.Entry field = (Map.Entry) it.next();
			if (field.getValue() != null) {
				// Each header field is a string child with one values element, read back as text;
				// priority 50 is written as the text 50 and parsed again by headerFromMap.
				Element child = (Element) headerElement.appendChild(document.createElement(ConverterSupport.CHILD));
				child.setAttribute("name", (String) field.getKey());
				child.setAttribute("type", "string");
				child.appendChild(document.createElement(ConverterSupport.VALUE)).appendChild(document.createTextNode((String) field.getValue()));
			}
		}
		// A null metadata or payload writes no element, and reading then gives an empty metadata
		// group or a null payload.
		if (event.getPayloadMetaData() != null) {
			ConverterSupport.writeContent(dataElement(root, "payloadMetaData"), event.getPayloadMetaData());
		}
		if (payload != null) {
			ConverterSupport.writeContent(dataElement(root, "payload"), payload);
		}

		Element source = (Element) root.appendChild(document.createElement("sourceComponentId"));
		// sourceComponentId and situation carry fixed values, with the text unknown when source
		// id, location or event type is null; reading ignores them and the root attributes.
		source.setAttribute("component", header.getSourceId() != null ? header.getSourceId() : "unknown");
		source.setAttribute("componentIdType", "DeviceName");
		source.setAttribute("componentType", "SensorEvent");
		source.setAttribute("location", header.getSourceLocation() != null ? header.getSourceLocation() : "unknown");
		source.setAttribute("locationType", "Unknown");
		source.setAttribute("subComponent", header.getEventType() != null ? header.getEventType() : "unknown");
		Element situation = (Element) root.appendChild(document.createElement("situation"));
		situation.setAttribute("categoryName", "ReportSituation");
		Element situationType = (Element) situation.appendChild(document.createElement("situationType"));
		situationType.setAttribute("reasoningScope", "EXTERNAL");
		situationType.setAttribute("reportCategory", "STATUS");
		return ConverterSupport.write(document);
	}

	private static Element dataElement(Element root, String name) {
		// Appends a new extendedDataElements of type noValue, so elements appear in the order of
		// the calls.
		Element element = (Element) root.appendChild(root.getOwnerDocument().createElement(ELEMENT));
		element.setAttribute("name", name);
		element.setAttribute("type", "noValue");
		return element;
	}

	public ISensorEvent toIBMSensorEvent(String xml) throws SensorEventException {
		Element root = ConverterSupport.parse(xml).getDocumentElement();
		// Any other root is refused, including a connector packet, which WBEConverter reads
		// instead.
		if (!ROOT.equals(root.getTagName())) {
			throw new ConverterException("Not a Common Base Event: root element " + root.getTagName());
		}
		Map elements = new HashMap();
		// Data elements are keyed by name; with two of the same name the later one wins.
		for (Iterator it = ConverterSupport.children(root, ELEMENT).iterator(); it.hasNext();) {
			Element element = (Element) it.next();
			elements.put(element.getAttribute("name"), element);
		}
		Element headerElement = (Element) elements.get("header");
		if (headerElement == null) {
			throw new ConverterException("Common Base Event without sensor event header");
		}
		Map fields = new HashMap();
		for (Iterator it = ConverterSupport.children(headerElement, ConverterSupport.CHILD).iterator(); it.hasNext();) {
			Element field = (Element) it.next();
			List values = ConverterSupport.children(field, ConverterSupport.VALUE);
			// A header field with no values element is left out, and for one with several only the
			// first text is kept.
			if (!values.isEmpty()) {
				fields.put(field.getAttribute("name"), ((Element) values.get(0)).getTextContent());
			}
		}
		IHeader header = ConverterSupport.headerFromMap(fields);
		IPayloadMetaData payloadMetaData = (IPayloadMetaData) PayloadMetaData.getInstance();
		// Without a payloadMetaData element the event still gets an empty metadata group.
		if (elements.get("payloadMetaData") != null) {
			ConverterSupport.readContent((Element) elements.get("payloadMetaData"), payloadMetaData);
		}
		IPayload payload = null;
		if (elements.get("payload") != null) {
			// The payload is rebuilt as the class named in the header, with the stored event type,
			// before readContent adds its content; an unknown class yields a generic payload.
			payload = ConverterSupport.newPayload((String) fields.get(ConverterSupport.PAYLOAD_CLASS),
					(String) fields.get(ConverterSupport.PAYLOAD_EVENT_TYPE));
			ConverterSupport.readContent((Element) elements.get("payload"), payload);
		}
		return ConverterSupport.newEvent((String) fields.get(ConverterSupport.VERSION), header, payloadMetaData, payload);
	}

	/** The event's XML. */
	public String toString(ISensorEvent event) throws SensorEventException {
		// An overload taking the event, not an override of Object.toString.
		return toXMLString(event);
	}
}
