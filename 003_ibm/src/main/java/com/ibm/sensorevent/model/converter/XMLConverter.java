package com.ibm.sensorevent.model.converter;

import com.ibm.sensorevent.model.IHeader;
import com.ibm.sensorevent.model.IPayload;
import com.ibm.sensorevent.model.IPayloadMetaData;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.PayloadMetaData;
import com.ibm.sensorevent.model.generic.SensorEventException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

/**
 * The sensor event as XML:
 * <pre>
 * &lt;IBMSensorEvent version="1.0"&gt;
 *   &lt;header eventId=".." eventType=".." sourceId=".." dateTime="2008-05-29T14:06:44.687+02:00" priority="50" .../&gt;
 *   &lt;payloadMetaData&gt; attributes and groups &lt;/payloadMetaData&gt;
 *   &lt;payload class="payload class" eventType="payload event type"&gt;
 *     &lt;group name=".." type="noValue"&gt;
 *       &lt;attribute name="x" type="double"&gt;&lt;value&gt;1.12&lt;/value&gt;&lt;/attribute&gt;
 *       &lt;attribute name="classes" type="intArray"&gt;&lt;value&gt;1&lt;/value&gt;&lt;value&gt;2&lt;/value&gt;&lt;/attribute&gt;
 *     &lt;/group&gt;
 *   &lt;/payload&gt;
 * &lt;/IBMSensorEvent&gt;
 * </pre>
 * Reading it back restores the payload's class, so typed payloads stay typed.
 */
public class XMLConverter implements IConverter {

	public static final String ROOT = "IBMSensorEvent";

	static final ConverterSupport.Dialect DIALECT = new ConverterSupport.Dialect("group", "attribute", "value");

	public XMLConverter() {
	}

	public static XMLConverter getInstance() {
		return new XMLConverter();
	}

	public String toXMLString(ISensorEvent event) throws SensorEventException {
		Document document = ConverterSupport.newDocument();
		Element root = document.createElement(ROOT);
		document.appendChild(root);
		if (event.getVersion() != null) {
			root.setAttribute(ConverterSupport.VERSION, event.getVersion());
		}
		Element header = (Element) root.appendChild(document.createElement("header"));
		Map fields = ConverterSupport.headerToMap(event.getHeader());
		for (Iterator it = fields.entrySet().iterator(); it.hasNext();) {
			Map.Entry field = (Map.Entry) it.next();
			header.setAttribute((String) field.getKey(), (String) field.getValue());
		}
		if (event.getPayloadMetaData() != null) {
			ConverterSupport.writeContent((Element) root.appendChild(document.createElement("payloadMetaData")),
					event.getPayloadMetaData(), DIALECT);
		}
		IPayload payload = event.getPayload();
		if (payload != null) {
			Element element = (Element) root.appendChild(document.createElement("payload"));
			element.setAttribute("class", payload.getPayloadClassName());
			if (ConverterSupport.payloadEventType(payload) != null) {
				element.setAttribute("eventType", ConverterSupport.payloadEventType(payload));
			}
			ConverterSupport.writeContent(element, payload, DIALECT);
		}
		return ConverterSupport.write(document);
	}

	public ISensorEvent toIBMSensorEvent(String xml) throws SensorEventException {
		Element root = ConverterSupport.parse(xml).getDocumentElement();
		if (!ROOT.equals(root.getTagName())) {
			throw new ConverterException("Not a sensor event: root element " + root.getTagName());
		}
		Element headerElement = ConverterSupport.child(root, "header");
		if (headerElement == null) {
			throw new ConverterException("Sensor event without header");
		}
		Map fields = new HashMap();
		NamedNodeMap attributes = headerElement.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			fields.put(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
		}
		IHeader header = ConverterSupport.headerFromMap(fields);
		IPayloadMetaData payloadMetaData = (IPayloadMetaData) PayloadMetaData.getInstance();
		Element metaDataElement = ConverterSupport.child(root, "payloadMetaData");
		if (metaDataElement != null) {
			ConverterSupport.readContent(metaDataElement, payloadMetaData, DIALECT);
		}
		IPayload payload = null;
		Element payloadElement = ConverterSupport.child(root, "payload");
		if (payloadElement != null) {
			payload = ConverterSupport.newPayload(attribute(payloadElement, "class"), attribute(payloadElement, "eventType"));
			ConverterSupport.readContent(payloadElement, payload, DIALECT);
		}
		return ConverterSupport.newEvent(attribute(root, ConverterSupport.VERSION), header, payloadMetaData, payload);
	}

	private static String attribute(Element element, String name) {
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}

	/** The event's XML. */
	public String toString(ISensorEvent event) throws SensorEventException {
		return toXMLString(event);
	}
}
