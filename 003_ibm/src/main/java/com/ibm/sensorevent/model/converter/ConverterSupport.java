/*
 * Gathers the static helpers the converters share, with no state of their own. A header travels as
 * a map of texts, newPayload and newEvent rebuild an event from a header, metadata and a payload
 * whose class is named by text, and parse and write move between text and a DOM document.
 * writeContent and readContent mirror each other: a group becomes children elements, its
 * attributes before its nested groups, and reading adds them back in document order.
 */
package com.ibm.sensorevent.model.converter;

import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.Header;
import com.ibm.sensorevent.model.IBMSensorEvent;
import com.ibm.sensorevent.model.IHeader;
import com.ibm.sensorevent.model.IPayload;
import com.ibm.sensorevent.model.IPayloadMetaData;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.Payload;
import com.ibm.sensorevent.model.generic.GenericAttribute;
import com.ibm.sensorevent.model.generic.GenericUtils;
import com.ibm.sensorevent.model.generic.IGenericAttribute;
import com.ibm.sensorevent.model.generic.IGenericGroup;
import com.ibm.sensorevent.model.generic.SensorEventException;
import com.ibm.sensorevent.model.payload.IBMSensorEventPayload;

import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * What the converters share: the header as a map of texts, rebuilding an event and its payload
 * class, and reading and writing XML with groups and attributes as Common Base Event children.
 */
final class ConverterSupport {

	/**
	 * Keys of the extra header fields XMLConverter writes and both XMLConverter and MapConverter
	 * read back: the version, the payload's class name and, for a typed payload, its event type.
	 */
	static final String VERSION = "version";
	static final String PAYLOAD_CLASS = "payloadClass";
	static final String PAYLOAD_EVENT_TYPE = "payloadEventType";

	/** Element of a group, an attribute or a header field. */
	static final String CHILD = "children";

	/** Element of one value of an attribute. */
	static final String VALUE = "values";

	private ConverterSupport() {
	}

	/** The header's fields that are set, as texts; the date-time in ISO 8601 form. */
	static Map headerToMap(IHeader header) {
		// A LinkedHashMap keeps the fields in this order, which is the order XMLConverter writes
		// them in; put leaves out null fields, but priority is always present, since
		// String.valueOf of a number is never null.
		Map map = new LinkedHashMap();
		put(map, "eventId", header.getEventId());
		put(map, "eventType", header.getEventType());
		put(map, "sourceId", header.getSourceId());
		put(map, "sourceLocation", header.getSourceLocation());
		put(map, "dateTime", header.getDateTimeAsString());
		put(map, "priority", String.valueOf(header.getPriority()));
		put(map, "assetId", header.getAssetId());
		put(map, "geoLocation", header.getGeoLocation());
		put(map, "originatingEventId", header.getOriginatingEventId());
		put(map, "targetId", header.getTargetId());
		return map;
	}

	private static void put(Map map, String key, String value) {
		if (value != null) {
			map.put(key, value);
		}
	}

	/** The header the map gives; the date-time and priority may be numbers or texts. */
	static IHeader headerFromMap(Map map) throws SensorEventException {
		IHeader header = Header.getInstance();
		header.setEventId(text(map.get("eventId")));
		header.setEventType(text(map.get("eventType")));
		header.setSourceId(text(map.get("sourceId")));
		header.setSourceLocation(text(map.get("sourceLocation")));
		// The date-time may be milliseconds (a Number), a Date, or a text parsed as ISO 8601, as
		// XMLConverter's header values are; when absent, the header keeps what Header.getInstance
		// gave it.
		Object dateTime = map.get("dateTime");
		if (dateTime instanceof Number) {
			header.setDateTime(((Number) dateTime).longValue());
		} else if (dateTime instanceof Date) {
			header.setDateTime(((Date) dateTime).getTime());
		} else if (dateTime != null) {
			header.setDateTime(GenericUtils.parseISO8601Date(dateTime.toString()).getTime());
		}
		Object priority = map.get("priority");
		if (priority != null) {
			// Priority must fit a short after trimming: " 50 " gives 50, while "abc" or "40000"
			// (above 32767) fail to parse and become a ConverterException naming the value.
			try {
				header.setPriority(Short.parseShort(priority.toString().trim()));
			} catch (NumberFormatException e) {
				throw new ConverterException("Priority is not a number: " + priority);
			}
		}
		header.setAssetId(text(map.get("assetId")));
		header.setGeoLocation(text(map.get("geoLocation")));
		header.setOriginatingEventId(text(map.get("originatingEventId")));
		header.setTargetId(text(map.get("targetId")));
		return header;
	}

	private static String text(Object value) {
		return value == null ? null : value.toString();
	}

	/** The event type of a typed payload, null for a generic one. */
	static String payloadEventType(IPayload payload) {
		// XMLConverter stores this so newPayload can pass it to the typed class's constructor on
		// reading.
		return payload instanceof IBMSensorEventPayload ? ((IBMSensorEventPayload) payload).getEventType() : null;
	}

	/**
	 * A new payload of the named class, built for the event type when there is one; a generic
	 * payload when the class is not known or cannot be built.
	 */
	static IPayload newPayload(String className, String eventType) throws SensorEventException {
		// A null name or the generic Payload class goes straight to a new generic payload, with no
		// reflection.
		if (className != null && !className.equals(Payload.class.getName())) {
			try {
				// The class is loaded without running its static initialisers, so a class that is
				// not a payload is turned away before any of its code runs.
				Class payloadClass = Class.forName(className, false, ConverterSupport.class.getClassLoader());
				if (!IPayload.class.isAssignableFrom(payloadClass)) {
					return (IPayload) Payload.getInstance();
				}
				// With an event type the constructor taking one String is used, otherwise the
				// no-argument one; setAccessible lets a protected or private constructor be
				// called. For example a PassiveRFIDTagReadPayload class name with an event type
				// calls its String constructor with that type.
				Constructor constructor = eventType != null ? payloadClass.getDeclaredConstructor(new Class[] { String.class })
						: payloadClass.getDeclaredConstructor(new Class[0]);
				constructor.setAccessible(true);
				Object payload = constructor.newInstance(eventType != null ? new Object[] { eventType } : new Object[0]);
				if (payload instanceof IPayload) {
					return (IPayload) payload;
				}
			} catch (Exception e) {
				// not a payload class of this program: the content is kept in a generic payload
			}
		}
		// Reached for a null name, the generic class, or when loading, finding the constructor or
		// building fails; the content then still goes into a generic payload.
		return (IPayload) Payload.getInstance();
	}

	static ISensorEvent newEvent(String version, IHeader header, IPayloadMetaData payloadMetaData, IPayload payload)
			throws SensorEventException {
		// The event is created with the header's event type and the payload, then given this
		// header and metadata in place of what getInstance set; a null version leaves the one
		// getInstance gave.
		ISensorEvent event = IBMSensorEvent.getInstance(header.getEventType(), payload);
		event.setHeader(header);
		event.setPayloadMetaData(payloadMetaData);
		if (version != null) {
			event.setVersion(version);
		}
		return event;
	}

	static Document newDocument() throws SensorEventException {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (Exception e) {
			throw new ConverterException(e);
		}
	}

	/** Parses the text; document type declarations are refused. */
	static Document parse(String xml) throws SensorEventException {
		if (xml == null) {
			throw new ConverterException("No XML given");
		}
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// With this feature any DOCTYPE makes parsing fail, entity references stay unexpanded,
			// and the handler rethrows recoverable errors too, so every problem ends in a
			// ConverterException carrying the parser's message.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			builder.setErrorHandler(new DefaultHandler() {
				public void error(SAXParseException e) throws SAXParseException {
					throw e;
				}

				public void fatalError(SAXParseException e) throws SAXParseException {
					throw e;
				}
			});
			return builder.parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			throw new ConverterException("Not well-formed XML: " + e.getMessage());
		}
	}

	/** One line: the adapter's socket channel and the server's receiver carry an event per line. */
	static String write(Document document) throws SensorEventException {
		try {
			// No output properties are set, so the identity transform adds no indentation and no
			// line breaks between elements; any failure becomes a ConverterException.
			TransformerFactory factory = TransformerFactory.newDefaultInstance();
			factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			Transformer transformer = factory.newTransformer();
			StringWriter writer = new StringWriter();
			transformer.transform(new DOMSource(document), new StreamResult(writer));
			return writer.toString();
		} catch (Exception e) {
			throw new ConverterException(e);
		}
	}

	/** The child elements of the element with the given tag name, in document order. */
	static List children(Element parent, String tagName) {
		// Only direct children count, unlike getElementsByTagName, which also returns descendants;
		// text and other non-element nodes are skipped, and a null tag name keeps every element
		// child.
		List children = new ArrayList();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && (tagName == null || tagName.equals(((Element) node).getTagName()))) {
				children.add(node);
			}
		}
		return children;
	}

	static Element child(Element parent, String tagName) {
		List children = children(parent, tagName);
		return children.isEmpty() ? null : (Element) children.get(0);
	}

	/** Writes the group's attributes and, recursively, its groups as children of the element. */
	static void writeContent(Element parent, IGenericGroup group) throws SensorEventException {
		Document document = parent.getOwnerDocument();
		// All attributes are written before any nested group, each kind in its iteration order.
		if (group.getAttributes() != null) {
			for (Iterator it = group.getAttributes().iterator(); it.hasNext();) {
				IGenericAttribute attribute = (IGenericAttribute) it.next();
				Element element = document.createElement(CHILD);
				if (attribute.getName() != null) {
					element.setAttribute("name", attribute.getName());
				}
				element.setAttribute("type", GenericUtils.typeName(attribute.getType()));
				// A null value is marked nil=true with no values element; otherwise each text from
				// GenericUtils.toTexts becomes one values element, so an int array of 1 and 2
				// gives two of them.
				if (attribute.getValue() == null) {
					element.setAttribute("nil", "true");
				} else {
					String[] texts = GenericUtils.toTexts(attribute);
					for (int i = 0; i < texts.length; i++) {
						element.appendChild(document.createElement(VALUE)).appendChild(document.createTextNode(texts[i]));
					}
				}
				parent.appendChild(element);
			}
		}
		if (group.getGroups() != null) {
			for (Iterator it = group.getGroups().iterator(); it.hasNext();) {
				IGenericGroup nested = (IGenericGroup) it.next();
				Element element = document.createElement(CHILD);
				if (nested.getName() != null) {
					element.setAttribute("name", nested.getName());
				}
				// Nested groups take the type name of code 0, which readContent treats as a group,
				// and their content is written recursively beneath them.
				element.setAttribute("type", GenericUtils.typeName(0));
				writeContent(element, nested);
				parent.appendChild(element);
			}
		}
	}

	/** Adds the attributes and groups that writeContent wrote under the element to the group. */
	static void readContent(Element parent, IGenericGroup group) throws SensorEventException {
		for (Iterator it = children(parent, null).iterator(); it.hasNext();) {
			Element element = (Element) it.next();
			// DOM gives an empty string for a missing attribute, so hasAttribute keeps a missing
			// name null, matching writeContent, which writes no name for a null one.
			String name = element.hasAttribute("name") ? element.getAttribute("name") : null;
			String type = element.getAttribute("type");
			if (!element.getTagName().equals(CHILD)) {
				continue;
			}
			// A missing type reads as an empty string and, like the group type name, yields a
			// nested Group filled recursively; elements not named children were skipped just
			// above.
			if (type.length() == 0 || type.equals(GenericUtils.typeName(0))) {
				Group nested = new Group(name);
				readContent(element, nested);
				group.addGroup(nested);
			} else {
				int code = GenericUtils.typeCode(type);
				// nil=true gives an attribute with a null value whatever follows; otherwise the
				// values elements' texts, in order, are turned back into a typed value by
				// GenericUtils.fromTexts.
				if ("true".equals(element.getAttribute("nil"))) {
					group.addAttribute(GenericAttribute.getInstance(name, code, null));
				} else {
					List values = children(element, VALUE);
					String[] texts = new String[values.size()];
					for (int i = 0; i < texts.length; i++) {
						texts[i] = ((Element) values.get(i)).getTextContent();
					}
					group.addAttribute(GenericUtils.fromTexts(name, code, texts));
				}
			}
		}
	}
}
