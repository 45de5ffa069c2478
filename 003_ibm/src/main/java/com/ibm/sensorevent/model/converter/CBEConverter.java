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
 * The sensor event as a Common Base Event: the header fields, the payload metadata and the payload
 * are the extended data elements "header", "payloadMetaData" and "payload"; groups are children
 * of type noValue, attributes children of their own type with one values element per value. The
 * event's source, type, id, time and priority are also given as the Common Base Event's own.
 */
public class CBEConverter implements IConverter {

	public static final String ROOT = "CommonBaseEvent";

	static final ConverterSupport.Dialect DIALECT = new ConverterSupport.Dialect("children", "children", "values");

	private static final String ELEMENT = "extendedDataElements";

	public CBEConverter() {
	}

	public static CBEConverter getInstance() {
		return new CBEConverter();
	}

	public String toXMLString(ISensorEvent event) throws SensorEventException {
		Document document = ConverterSupport.newDocument();
		Element root = document.createElement(ROOT);
		document.appendChild(root);
		IHeader header = event.getHeader();
		root.setAttribute("version", "1.0.1");
		root.setAttribute("creationTime", header.getDateTimeAsString());
		if (header.getEventId() != null) {
			root.setAttribute("globalInstanceId", header.getEventId());
		}
		if (header.getEventType() != null) {
			root.setAttribute("msg", header.getEventType());
		}
		root.setAttribute("priority", String.valueOf(header.getPriority()));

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
				Element child = (Element) headerElement.appendChild(document.createElement(DIALECT.attribute));
				child.setAttribute("name", (String) field.getKey());
				child.setAttribute("type", "string");
				child.appendChild(document.createElement(DIALECT.value)).appendChild(document.createTextNode((String) field.getValue()));
			}
		}
		if (event.getPayloadMetaData() != null) {
			ConverterSupport.writeContent(dataElement(root, "payloadMetaData"), event.getPayloadMetaData(), DIALECT);
		}
		if (payload != null) {
			ConverterSupport.writeContent(dataElement(root, "payload"), payload, DIALECT);
		}

		Element source = (Element) root.appendChild(document.createElement("sourceComponentId"));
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
		Element element = (Element) root.appendChild(root.getOwnerDocument().createElement(ELEMENT));
		element.setAttribute("name", name);
		element.setAttribute("type", "noValue");
		return element;
	}

	public ISensorEvent toIBMSensorEvent(String xml) throws SensorEventException {
		Element root = ConverterSupport.parse(xml).getDocumentElement();
		if (!ROOT.equals(root.getTagName())) {
			throw new ConverterException("Not a Common Base Event: root element " + root.getTagName());
		}
		Map elements = new HashMap();
		for (Iterator it = ConverterSupport.children(root, ELEMENT).iterator(); it.hasNext();) {
			Element element = (Element) it.next();
			elements.put(element.getAttribute("name"), element);
		}
		Element headerElement = (Element) elements.get("header");
		if (headerElement == null) {
			throw new ConverterException("Common Base Event without sensor event header");
		}
		Map fields = new HashMap();
		for (Iterator it = ConverterSupport.children(headerElement, DIALECT.attribute).iterator(); it.hasNext();) {
			Element field = (Element) it.next();
			List values = ConverterSupport.children(field, DIALECT.value);
			if (!values.isEmpty()) {
				fields.put(field.getAttribute("name"), ((Element) values.get(0)).getTextContent());
			}
		}
		IHeader header = ConverterSupport.headerFromMap(fields);
		IPayloadMetaData payloadMetaData = (IPayloadMetaData) PayloadMetaData.getInstance();
		if (elements.get("payloadMetaData") != null) {
			ConverterSupport.readContent((Element) elements.get("payloadMetaData"), payloadMetaData, DIALECT);
		}
		IPayload payload = null;
		if (elements.get("payload") != null) {
			payload = ConverterSupport.newPayload((String) fields.get(ConverterSupport.PAYLOAD_CLASS),
					(String) fields.get(ConverterSupport.PAYLOAD_EVENT_TYPE));
			ConverterSupport.readContent((Element) elements.get("payload"), payload, DIALECT);
		}
		return ConverterSupport.newEvent((String) fields.get(ConverterSupport.VERSION), header, payloadMetaData, payload);
	}
}
