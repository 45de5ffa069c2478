/*
 * Turns the XML of a connector packet into sensor events. The is... checks and mulipleEvents only
 * search the raw text; toIBMSensorEvents parses it and hands each event bundle to toEvent. toEvent
 * sorts a bundle's objects by name prefix into header, metadata, tag reads and other fields, then
 * picks the payload class from the number of tag reads and fills its event group.
 */
package com.ibm.sensorevent.model.converter;

import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.Header;
import com.ibm.sensorevent.model.IHeader;
import com.ibm.sensorevent.model.IPayload;
import com.ibm.sensorevent.model.IPayloadMetaData;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.PayloadMetaData;
import com.ibm.sensorevent.model.generic.GenericUtils;
import com.ibm.sensorevent.model.generic.IGenericAttribute;
import com.ibm.sensorevent.model.generic.IGenericGroup;
import com.ibm.sensorevent.model.generic.SensorEventException;
import com.ibm.sensorevent.model.payload.EPCTag;
import com.ibm.sensorevent.model.payload.IBMSensorEventPayload;
import com.ibm.sensorevent.model.payload.PassiveRFIDAggregatedTagReadPayload;
import com.ibm.sensorevent.model.payload.PassiveRFIDTagRead;
import com.ibm.sensorevent.model.payload.PassiveRFIDTagReadPayload;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.w3c.dom.Element;

/**
 * Reads the events of a business events connector packet: each connector-bundle of type event is
 * one sensor event. Its connector-objects give the header (IBMSE_Header...), the payload metadata
 * (IBMSE_PayloadMetaData...), passive RFID tag reads (IBMSE_PassiveRFIDTagRead_Payload) and the
 * fields of any other payload object, which go to the event group. A field is written
 * &lt;field name="n" type="String"&gt;v&lt;/field&gt;, or &lt;n type="String"&gt;v&lt;/n&gt; in the
 * 6.2 form, whose objects are elements named like the object.
 */
public class WBEConverter {

	/**
	 * Matches "<connector" followed by whitespace or ">", so "<connector-bundle" alone does not
	 * count as a packet.
	 */
	private static final Pattern CONNECTOR = Pattern.compile("<connector[\\s>]");
	private static final Pattern BUNDLE = Pattern.compile("<connector-bundle[\\s>]");
	private static final String WBE7_NAMESPACE = "http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70";

	private static final String HEADER = "IBMSE_Header";
	private static final String METADATA = "IBMSE_PayloadMetaData";
	private static final String TAGREAD = "IBMSE_PassiveRFIDTagRead_Payload";

	public WBEConverter() {
	}

	public static WBEConverter getInstance() {
		return new WBEConverter();
	}

	/** Whether the text is a connector packet. */
	public static boolean isWBEEvent(String message) {
		return message != null && CONNECTOR.matcher(message).find();
	}

	/** Whether the packet carries events of the 7.0 form, written in the 7.0 event namespace. */
	public static boolean isWBE7Event(String message) {
		// A plain substring search for the 7.0 namespace anywhere in the text, after the connector
		// check.
		return isWBEEvent(message) && message.indexOf(WBE7_NAMESPACE) >= 0;
	}

	/** Whether the packet holds more than one connector-bundle. */
	public static boolean mulipleEvents(String message) {
		// Two successful finds mean at least two bundle start tags in the raw text; nothing is
		// parsed.
		java.util.regex.Matcher matcher = BUNDLE.matcher(message);
		return matcher.find() && matcher.find();
	}

	/** The event of the packet's first bundle. */
	public ISensorEvent toIBMSensorEvent(String message) throws SensorEventException {
		// toIBMSensorEvents throws when no bundle is an event, so index 0 exists here.
		return toIBMSensorEvents(message)[0];
	}

	/** The events of the packet's bundles, in order. */
	public ISensorEvent[] toIBMSensorEvents(String message) throws SensorEventException {
		Element root = ConverterSupport.parse(message).getDocumentElement();
		// Only direct connector-bundle children of a connector root are read; a bundle with no
		// type attribute counts as an event, one of any other type is skipped.
		if (!"connector".equals(root.getTagName())) {
			throw new ConverterException("Not a connector packet: root element " + root.getTagName());
		}
		List events = new ArrayList();
		for (Iterator it = ConverterSupport.children(root, "connector-bundle").iterator(); it.hasNext();) {
			Element bundle = (Element) it.next();
			if (!bundle.hasAttribute("type") || "event".equals(bundle.getAttribute("type"))) {
				events.add(toEvent(bundle));
			}
		}
		if (events.isEmpty()) {
			throw new ConverterException("Connector packet without events");
		}
		return (ISensorEvent[]) events.toArray(new ISensorEvent[events.size()]);
	}

	private ISensorEvent toEvent(Element bundle) throws SensorEventException {
		IHeader header = Header.getInstance();
		IPayloadMetaData payloadMetaData = (IPayloadMetaData) PayloadMetaData.getInstance();
		Group content = new Group();
		List tagReads = new ArrayList();
		String version = null;
		for (Iterator it = ConverterSupport.children(bundle, null).iterator(); it.hasNext();) {
			Element object = (Element) it.next();
			// A connector-object is named by its name attribute; in the 6.2 form the element's own
			// tag is the name.
			String objectName = "connector-object".equals(object.getTagName()) ? object.getAttribute("name") : object.getTagName();
			Group fields = readFields(object);
			// Names match by prefix, so the header prefix followed by _1 still counts as a header;
			// a later header object is applied over an earlier one, while fields of all unmatched
			// objects pile up in content.
			if (objectName.startsWith(HEADER)) {
				version = fields.getStringAttributeValue("ibmseversion");
				setHeader(header, fields);
			} else if (objectName.startsWith(METADATA)) {
				copyAttributes(fields, payloadMetaData);
			} else if (objectName.startsWith(TAGREAD)) {
				tagReads.add(toTagRead(fields));
			} else {
				copyAttributes(fields, content);
			}
		}
		// With no eventType field the bundle's name attribute is used, an empty string when that
		// is missing too.
		if (header.getEventType() == null) {
			header.setEventType(bundle.getAttribute("name"));
		}
		String eventType = header.getEventType();
		IBMSensorEventPayload payload;
		// The number of tag reads picks the class: one gives a single tag read payload, more an
		// aggregated one, none the base typed payload, each built for the event type.
		if (tagReads.size() == 1) {
			payload = (IBMSensorEventPayload) ConverterSupport.newPayload(PassiveRFIDTagReadPayload.class.getName(), eventType);
		} else if (tagReads.size() > 1) {
			payload = (IBMSensorEventPayload) ConverterSupport.newPayload(PassiveRFIDAggregatedTagReadPayload.class.getName(), eventType);
		} else {
			payload = (IBMSensorEventPayload) ConverterSupport.newPayload(IBMSensorEventPayload.class.getName(), eventType);
		}
		Group eventGroup = payload.getEventGroup();
		// Other objects' fields go in as attributes first, then each tag read as a nested group;
		// with three reads they are renamed to the TAGREAD constant followed by _1, _2 and _3,
		// while a single read keeps its name.
		copyAttributes(content, eventGroup);
		for (int i = 0; i < tagReads.size(); i++) {
			PassiveRFIDTagRead tagRead = (PassiveRFIDTagRead) tagReads.get(i);
			if (tagReads.size() > 1) {
				tagRead.setName(PassiveRFIDTagRead.TAGREAD + "_" + (i + 1));
			}
			eventGroup.addGroup(tagRead);
		}
		return ConverterSupport.newEvent(version, header, payloadMetaData, (IPayload) payload);
	}

	/** The fields of a connector object as typed attributes. */
	private static Group readFields(Element object) throws SensorEventException {
		Group fields = new Group(object.getTagName());
		for (Iterator it = ConverterSupport.children(object, null).iterator(); it.hasNext();) {
			Element field = (Element) it.next();
			// A field is a field element named by its name attribute or, in the 6.2 form, an
			// element named like the field; its text is trimmed first.
			String name = "field".equals(field.getTagName()) ? field.getAttribute("name") : field.getTagName();
			String type = field.getAttribute("type");
			String text = field.getTextContent().trim();
			// Types compare without case: Integer becomes a long, Real a double, Boolean is true
			// only for the text true in any case, DateTime goes through parseDateTime, and any
			// other or missing type stays a string. For example type="integer" with text " 3 "
			// gives a long 3.
			if ("Integer".equalsIgnoreCase(type)) {
				fields.addAttribute(GenericUtils.fromTexts(name, IGenericAttribute.TYPE_LONG, new String[] { text }));
			} else if ("Real".equalsIgnoreCase(type)) {
				fields.addAttribute(GenericUtils.fromTexts(name, IGenericAttribute.TYPE_DOUBLE, new String[] { text }));
			} else if ("Boolean".equalsIgnoreCase(type)) {
				fields.addBooleanAttribute(name, Boolean.valueOf(text).booleanValue());
			} else if ("DateTime".equalsIgnoreCase(type)) {
				fields.addDateAttribute(name, parseDateTime(text));
			} else {
				fields.addStringAttribute(name, text);
			}
		}
		return fields;
	}

	/** Reads a date-time such as 2008-05-29T14:06:44+0200, or in ISO 8601 form. */
	private static Date parseDateTime(String text) throws SensorEventException {
		try {
			// A new formatter per call, as SimpleDateFormat is not thread-safe; the Z pattern
			// takes an offset like +0200, non-lenient parsing refuses out-of-range fields, and any
			// text it cannot read is tried as ISO 8601.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
			format.setLenient(false);
			return format.parse(text);
		} catch (ParseException e) {
			return GenericUtils.parseISO8601Date(text);
		}
	}

	private static void setHeader(IHeader header, Group fields) throws SensorEventException {
		header.setEventId(fields.getStringAttributeValue("eventId"));
		header.setEventType(fields.getStringAttributeValue("eventType"));
		header.setSourceId(fields.getStringAttributeValue("sourceId"));
		header.setTargetId(fields.getStringAttributeValue("targetId"));
		header.setAssetId(fields.getStringAttributeValue("assetId"));
		header.setGeoLocation(fields.getStringAttributeValue("geoLocation"));
		header.setOriginatingEventId(fields.getStringAttributeValue("originatingEventId"));
		Date dateTime = fields.getDateAttributeValue("dateTime");
		// A header object without a dateTime field gets the time of conversion.
		header.setDateTime(dateTime != null ? dateTime.getTime() : System.currentTimeMillis());
		header.setPriority((short) fields.getIntAttributeValue("priority"));
	}

	private static PassiveRFIDTagRead toTagRead(Group fields) throws SensorEventException {
		PassiveRFIDTagRead tagRead = new PassiveRFIDTagRead();
		EPCTag tag = new EPCTag();
		// The four tag identity fields move into a nested EPCTag group; count and antenna are
		// added again as int attributes, since readFields stores an Integer field as a long; other
		// fields stay on the tag read.
		String[] tagFields = { EPCTag.TAGID, EPCTag.TAGURI, EPCTag.TAGIDURI, EPCTag.RAWURI };
		for (Iterator it = fields.getAttributes().iterator(); it.hasNext();) {
			IGenericAttribute field = (IGenericAttribute) it.next();
			if (java.util.Arrays.asList(tagFields).contains(field.getName())) {
				tag.addAttribute(field);
			} else if (PassiveRFIDTagRead.COUNT.equals(field.getName()) || PassiveRFIDTagRead.ANTENNA.equals(field.getName())) {
				tagRead.addIntAttribute(field.getName(), field.getIntValue());
			} else {
				tagRead.addAttribute(field);
			}
		}
		tagRead.addGroup(tag);
		return tagRead;
	}

	private static void copyAttributes(IGenericGroup source, IGenericGroup target) throws SensorEventException {
		// Adds each attribute of source to target in order; nested groups of source are not
		// carried over.
		for (Iterator it = source.getAttributes().iterator(); it.hasNext();) {
			target.addAttribute((IGenericAttribute) it.next());
		}
	}
}
