/*
 * Round-trips the LAS event classes and map-built sensor events through the sensor event
 * converters and checks which values survive. Most tests fill an event through setters or a map
 * and convert it with lasEvent2SensorEvent or lasEvent2CBE, or with the XML, CBE or business
 * events converters. They then rebuild it through the event class's constructor or
 * toIBMSensorEvent and compare fields, including the time, controller and source that processors
 * read. Other tests fill the container, telemetry, attribute and CEI groups of both payload models
 * and read them back. The last of them passes foreign text to the converters and expects a
 * ConverterException.
 */
package com.ibm.sensorevent.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.atlas.event.base.ItemAttribute;
import com.ibm.atlas.event.base.LASCeiEvent;
import com.ibm.atlas.event.base.LASContainerEvent;
import com.ibm.atlas.event.base.LASLocationEvent;
import com.ibm.atlas.event.base.LASNotificationEvent;
import com.ibm.atlas.event.base.LASTelemetryEvent;
import com.ibm.atlas.event.base.LASZoneEvent;
import com.ibm.atlas.event.base.SensoryData;
import com.ibm.se.las.event.model.IBMLASSensorEvent;
import com.ibm.se.las.event.model.payload.ActiveRFIDAggregatedLocationPayload;
import com.ibm.sensorevent.model.converter.CBEConverter;
import com.ibm.sensorevent.model.converter.ConverterException;
import com.ibm.sensorevent.model.converter.WBEConverter;
import com.ibm.sensorevent.model.converter.XMLConverter;
import com.ibm.sensorevent.model.payload.ActiveRTLSNotificationPayload;
import com.ibm.sensorevent.model.payload.EPCTag;
import com.ibm.sensorevent.model.payload.PassiveRFIDTagRead;
import com.ibm.sensorevent.model.payload.PassiveRFIDTagReadPayload;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class SensorEventConversionTest {

	@Test
	public void locationEventTravelsAsSensorEventXml() throws Exception {
		// Every field read back below is set here except yaw, which stays unset so that its NaN
		// can be checked.
		LASLocationEvent event = new LASLocationEvent();
		event.setControllerID("7");
		event.setEventSourceID("reader 4");
		event.setTagID("tag 1");
		event.setEventID("11212");
		event.setEventTime(1212062804687L);
		event.setLocationType(1);
		event.setCoordSysID_Address("hall");
		event.setDimensionality(3);
		event.setReliability(2);
		event.setDormant(true);
		event.setBatteryStatus(3);
		event.setX(1.12);
		event.setY(2.12);
		event.setZ(3.12);
		event.setSpeed(5.123f);
		// The nested notification gets no controller ID of its own, so the "7" checked at the end
		// must come from the outer event.
		LASNotificationEvent buttons = new LASNotificationEvent();
		buttons.setButtons(new boolean[] { true, false });
		event.setNotificationEvent(buttons);

		// The event becomes a sensor event and then XML text, and the LASLocationEvent string
		// constructor parses that text back.
		String xml = new XMLConverter().toXMLString(event.lasEvent2SensorEvent());
		LASLocationEvent back = new LASLocationEvent(xml);

		assertEquals("7", back.getControllerID());
		assertEquals("reader 4", back.getEventSourceID());
		assertEquals("tag 1", back.getTagID());
		assertEquals("11212", back.getEventID());
		assertEquals(1212062804687L, back.getEventTime());
		assertEquals(1, back.getLocationType());
		assertEquals("hall", back.getCoordSysID_Address());
		assertEquals(3, back.getDimensionality());
		assertEquals(2, back.getReliability());
		assertTrue(back.isDormant());
		assertEquals(3, back.getBatteryStatus());
		// A delta of 0 requires exactly the same double, so the coordinates must pass through text
		// without rounding.
		assertEquals(1.12, back.getX(), 0);
		assertEquals(2.12, back.getY(), 0);
		assertEquals(3.12, back.getZ(), 0);
		assertEquals(5.123f, back.getSpeed(), 0);
		// values never set stay unset
		assertTrue(Float.isNaN(back.getYaw()));
		// the nested notification comes back with the controller its processor needs
		assertTrue(Arrays.equals(new boolean[] { true, false }, back.getNotificationEvent().getButtons()));
		// The nested notification must get the outer event's controller ID, since its processor
		// needs it.
		assertEquals("7", back.getNotificationEvent().getControllerID());
	}

	/**
	 * Event time shared by the tests below. The business events test expects 1212062804000, this
	 * value cut to whole seconds, because its text date has no milliseconds.
	 */
	private static final long TIME = 1212062804687L;

	@Test
	public void zoneEventKeepsItsTimeThroughXml() throws Exception {
		// as the zone check builds an entry
		LASZoneEvent event = new LASZoneEvent();
		// The event type string marks an entry and must come back unchanged.
		event.setEventType("LASZoneEntryEvent");
		event.setTagID("tag 1");
		event.setZoneID(4);
		event.setZoneName("dock");
		event.setControllerID("7");
		event.setEventTime(TIME);

		// The zone event is rebuilt by its constructor from what lasEvent2CBE returns.
		LASZoneEvent back = new LASZoneEvent(event.lasEvent2CBE());

		assertEquals(TIME, back.getEventTime());
		assertEquals("7", back.getControllerID());
		assertEquals("tag 1", back.getTagID());
		assertEquals(4, back.getZoneID());
		assertEquals("LASZoneEntryEvent", back.getEventType());
	}

	@Test
	public void containerEventKeepsItsTimeThroughXml() throws Exception {
		// as the container check builds an entry
		LASContainerEvent event = new LASContainerEvent();
		event.setEventType("LASContainerEntryEvent");
		event.setContainerTagID("box");
		event.setContainerItemID(3);
		event.setContentItemID(4);
		event.setContentTagID("item");
		event.setEventTime(TIME);

		// The sensor event is kept so that its header can be checked as well as the rebuilt event.
		ISensorEvent sensorEvent = event.lasEvent2SensorEvent();
		LASContainerEvent back = new LASContainerEvent(new XMLConverter().toXMLString(sensorEvent));

		assertEquals(TIME, back.getEventTime());
		assertEquals("box", back.getContainerTagID());
		assertEquals(4, back.getContentItemID());
		// the header names the content's tag
		assertEquals("item", sensorEvent.getHeader().getAssetId());
	}

	@Test
	public void containerCountsItsOwnAndItsContentsAttributes() throws Exception {
		ItemAttribute color = new ItemAttribute();
		color.setName("color");
		color.setType("string");
		color.setValue("red");
		LASContainerEvent event = new LASContainerEvent();
		event.setEventType("LASContainerEntryEvent");
		// The container gets the same attribute twice and the content gets it once, so counts of 2
		// and 1 show that entries are counted, not distinct attributes.
		event.setContainerAttributes(new ItemAttribute[] { color, color });
		event.setContentAttributes(new ItemAttribute[] { color });

		com.ibm.se.las.event.model.payload.LASContainer container =
				(com.ibm.se.las.event.model.payload.LASContainer) com.ibm.se.las.event.model.payload.LASContainer.getInstance();
		// The LAS payload model is filled through the event's setContainer.
		event.setContainer(container);
		assertEquals(2, container.getContainerCount());
		assertEquals(1, container.getContentCount());
		// The one content attribute is expected in a group named contentAttributes_1.
		assertTrue(container.getGroup("contentAttributes_1") != null);
		// and the sensor event model's own container group
		com.ibm.sensorevent.model.payload.LASContainer group =
				(com.ibm.sensorevent.model.payload.LASContainer) com.ibm.sensorevent.model.payload.LASContainer.getInstance();
		// The sensor event model's container reads the event itself, the reverse of the call
		// above.
		group.setContainer(event);
		assertEquals(2, group.getContainerCount());
		assertEquals(1, group.getContentCount());
		assertTrue(group.getGroup("contentAttributes_1") != null);
	}

	@Test
	public void ceiAlertKeepsItsTimeThroughXml() throws Exception {
		// as the notification processor raises it
		LASCeiEvent event = new LASCeiEvent();
		// The CEI properties are plain strings, and after the round trip they are looked up by
		// key.
		HashMap properties = new HashMap();
		properties.put("AlertType", "LASNotification");
		properties.put("buttons", "10");
		event.setCeiHash(properties);
		event.setControllerID("7");
		event.setEventTime(TIME);

		LASCeiEvent back = new LASCeiEvent(event.lasEvent2CBE());

		assertEquals(TIME, back.getEventTime());
		assertEquals("10", back.getCeiHash().get("buttons"));
	}

	@Test
	public void telemetryEventGivesItsProcessorTheReadingTime() throws Exception {
		// as the adapter sends a reading
		LASTelemetryEvent event = new LASTelemetryEvent();
		event.setControllerID("7");
		event.setEventSourceID("sensor 2");
		event.setEventTime(TIME);
		event.setTelemetricData("t1", "temperature", "C", "float", "21.5");

		LASTelemetryEvent back = new LASTelemetryEvent(event.lasEvent2CBE());

		// converting leaves the event as it was
		assertNull(event.getTagID());
		// the telemetry processor hands this map on in its alert
		assertEquals(TIME, back.getHashMap().get("eventTime"));
		// Besides the time in the hash map, the source and the first reading's value must survive.
		assertEquals("sensor 2", back.getEventSourceID());
		assertEquals("21.5", ((SensoryData) back.getTelemetricData().get(0)).getValue());
	}

	@Test
	public void telemetryGroupKeepsEveryReading() throws Exception {
		LASTelemetryEvent event = new LASTelemetryEvent();
		event.setEventSourceID("sensor 2");
		event.setTelemetricData("t1", "temperature", "C", "float", "21.5");
		// A second call adds a second reading, and the group round trip must keep both in the
		// order of the calls.
		event.setTelemetricData("h1", "humidity", "%", "float", "40");

		com.ibm.sensorevent.model.payload.LASTelemetry group =
				(com.ibm.sensorevent.model.payload.LASTelemetry) com.ibm.sensorevent.model.payload.LASTelemetry.getInstance();
		group.setTelemetry(event);
		// getTelemetry is static and builds a new event from the filled group.
		LASTelemetryEvent back = com.ibm.sensorevent.model.payload.LASTelemetry.getTelemetry(group);

		assertEquals(2, back.getTelemetricData().size());
		assertEquals("21.5", ((SensoryData) back.getTelemetricData().get(0)).getValue());
		assertEquals("40", ((SensoryData) back.getTelemetricData().get(1)).getValue());
	}

	/** The notification payload made of a location carries the location's notification. */
	@Test
	public void notificationPayloadOfALocationHoldsItsNotification() throws Exception {
		LASNotificationEvent buttons = new LASNotificationEvent();
		buttons.setEventSourceID("exciter 3");
		buttons.setButtons(new boolean[] { true, false });
		LASLocationEvent location = new LASLocationEvent();
		location.setNotificationEvent(buttons);

		// The payload is built from a location that has no source of its own, so the EventSourceID
		// in its map can only come from the nested notification.
		ActiveRTLSNotificationPayload payload = (ActiveRTLSNotificationPayload) ActiveRTLSNotificationPayload.fromLASLocationEvent(location, "rtls/report/notification");

		assertEquals("exciter 3", payload.toMap().get("EventSourceID"));
		assertTrue(Arrays.equals(new boolean[] { true, false }, payload.toLASNotificationEvent().getButtons()));
	}

	@Test
	public void notificationKeepsItsSourceAndTime() throws Exception {
		// as the adapter sends a button press: the source is the exciter, not the controller
		LASNotificationEvent event = new LASNotificationEvent();
		event.setControllerID("7");
		event.setEventSourceID("exciter 3");
		event.setTagID("tag 1");
		event.setEventTime(TIME);
		event.setButtons(new boolean[] { false, true });

		// The source, controller and time must each keep their own values through lasEvent2CBE.
		LASNotificationEvent back = new LASNotificationEvent(event.lasEvent2CBE());

		assertEquals("exciter 3", back.getEventSourceID());
		assertEquals("7", back.getControllerID());
		assertEquals(TIME, back.getEventTime());

		// nested in a location, as the converters attach it, it keeps them as well
		LASLocationEvent location = new LASLocationEvent();
		location.setEventSourceID("reader 4");
		// The location gets its own source and a time 5 ms later. The nested notification must
		// keep "exciter 3" and TIME rather than take the outer values.
		location.setEventTime(TIME + 5);
		location.setNotificationEvent(event);

		LASNotificationEvent nested = new LASLocationEvent(location.lasEvent2CBE()).getNotificationEvent();

		assertEquals("exciter 3", nested.getEventSourceID());
		assertEquals(TIME, nested.getEventTime());
	}

	@Test
	public void readingOtherXmlFails() throws Exception {
		try {
			// A business events connector element is not sensor event XML and must be refused.
			// fail throws an AssertionError that the catch does not take, so quietly accepting the
			// text fails the test.
			new XMLConverter().toIBMSensorEvent("<connector name=\"x\"/>");
			fail();
		} catch (ConverterException expected) {
		}
		try {
			// Text that is not XML at all must also end in a ConverterException.
			new CBEConverter().toIBMSensorEvent("not xml");
			fail();
		} catch (ConverterException expected) {
		}
	}

	@Test
	public void mapEventKeepsTypedValuesAsCommonBaseEvent() throws Exception {
		Map map = new HashMap();
		// The list of strings should come back as a string array attribute, and the Integer as an
		// int attribute.
		map.put("com.ibm.premises.reusable.taglist", Arrays.asList(new String[] { "urn:a", "urn:b" }));
		map.put("count", Integer.valueOf(4));
		ISensorEvent event = IBMSensorEvent.getInstance("rucaction/aggregation/aggregate", map);
		event.getHeader().setSourceId("dock 1");

		// One converter instance writes the text and also reads it back.
		CBEConverter converter = CBEConverter.getInstance();
		ISensorEvent back = converter.toIBMSensorEvent(converter.toXMLString(event));

		assertEquals("dock 1", back.getHeader().getSourceId());
		// The header time must be exactly the same after the round trip through text.
		assertEquals(event.getHeader().getDateTime(), back.getHeader().getDateTime());
		Group group = (Group) back.getPayload().getGroup("rucaction/aggregation/aggregate");
		assertArrayEquals(new String[] { "urn:a", "urn:b" }, group.getStringAttributeArrayValue("com.ibm.premises.reusable.taglist"));
		assertEquals(4, group.getIntAttributeValue("count"));
	}

	@Test
	public void mapEventTakesListOfMixedNumbers() throws Exception {
		Map map = new HashMap();
		// Integer, Long and Double in one list become one string array of their decimal text: "1",
		// "2", "3.5".
		map.put("readings", Arrays.asList(new Object[] { Integer.valueOf(1), Long.valueOf(2), Double.valueOf(3.5) }));

		ISensorEvent event = IBMSensorEvent.getInstance("rucaction/observation/observe", map);

		Group group = (Group) event.getPayload().getGroup("rucaction/observation/observe");
		assertArrayEquals(new String[] { "1", "2", "3.5" }, group.getStringAttributeArrayValue("readings"));
	}

	@Test
	public void attributeFromMapKeepsNameTypeAndValue() throws Exception {
		Map map = new HashMap();
		map.put("name", "color");
		map.put("type", "string");
		map.put("value", "red");

		// The same map and group name are given to both copies of the attribute payload model.
		Group attribute = (Group) com.ibm.sensorevent.model.payload.LASAttribute.fromMap(map, "ItemAttribute");
		assertEquals("color", attribute.getStringAttributeValue("name"));
		assertEquals("string", attribute.getStringAttributeValue("type"));
		assertEquals("red", attribute.getStringAttributeValue("value"));
		// and the copy of the event model the LAS events use
		attribute = (Group) com.ibm.se.las.event.model.payload.LASAttribute.fromMap(map, "ItemAttribute");
		assertEquals("color", attribute.getStringAttributeValue("name"));
		assertEquals("red", attribute.getStringAttributeValue("value"));
	}

	@Test
	public void ceiFromMapKeepsTheAlertsValues() throws Exception {
		Map map = new HashMap();
		map.put("AlertType", "LASNotification");
		map.put("buttons", "10");

		// Same check for the CEI group in both payload models.
		Group cei = (Group) com.ibm.sensorevent.model.payload.LASCei.fromMap(map, "cei");
		assertEquals("LASNotification", cei.getStringAttributeValue("AlertType"));
		assertEquals("10", cei.getStringAttributeValue("buttons"));
		// and the copy of the event model the LAS events use
		cei = (Group) com.ibm.se.las.event.model.payload.LASCei.fromMap(map, "cei");
		assertEquals("10", cei.getStringAttributeValue("buttons"));
	}

	@Test
	public void aggregatedLocationsStayApartThroughXml() throws Exception {
		// An aggregated location event whose payload collects location groups.
		ISensorEvent aggregate = IBMLASSensorEvent.getActiveRTLSAggregatedLocationInstance("rtls/report/aggregation");
		ActiveRFIDAggregatedLocationPayload payload = (ActiveRFIDAggregatedLocationPayload) aggregate.getPayload();
		for (int i = 1; i <= 2; i++) {
			LASLocationEvent location = new LASLocationEvent();
			location.setTagID("tag " + i);
			// Each location adds its own payload group, and the different tag IDs let the check
			// below tell the two apart after the round trip.
			payload.addLasBaseEvent((Group) location.lasEvent2SensorEvent().getPayload());
		}

		ISensorEvent back = new XMLConverter().toIBMSensorEvent(new XMLConverter().toXMLString(aggregate));

		ActiveRFIDAggregatedLocationPayload backPayload = (ActiveRFIDAggregatedLocationPayload) back.getPayload();
		// The count and the group list must both still hold two entries.
		assertEquals(2, backPayload.getCount());
		Object[] groups = backPayload.getEventGroup().getGroups().toArray();
		assertEquals(2, groups.length);
		// The groups are expected in the order they were added. The tag is reached through the
		// report location group and then the LASLocationEvent group.
		Group second = (Group) ((Group) groups[1]).getGroup("rtls/report/location");
		assertEquals("tag 2", new LASLocationEvent((Group) second.getGroup("LASLocationEvent")).getTagID());
	}

	@Test
	public void businessEventsPacketGivesTagRead() throws Exception {
		// A business events connector bundle with a header object and a passive tag read payload
		// object, each field typed by its type attribute.
		String packet = "<connector name=\"WebSphere Sensor Events\" version=\"2.2\">"
				+ "<connector-bundle name=\"WSE_PassiveRFIDTagRead\" type=\"event\">"
				+ "<connector-object name=\"IBMSE_Header\">"
				+ "<field name=\"eventType\" type=\"String\">report/TagReport</field>"
				+ "<field name=\"sourceId\" type=\"String\">dock 2</field>"
				+ "<field name=\"dateTime\" type=\"DateTime\">2008-05-29T14:06:44+0200</field></connector-object>"
				+ "<connector-object name=\"IBMSE_PassiveRFIDTagRead_Payload\">"
				+ "<field name=\"count\" type=\"Integer\">3</field>"
				+ "<field name=\"tagid\" type=\"String\">3034257BF7194E4000001A85</field></connector-object>"
				+ "</connector-bundle></connector>";
		// The packet must first be recognised as a business events packet.
		assertTrue(WBEConverter.isWBEEvent(packet));

		ISensorEvent event = new WBEConverter().toIBMSensorEvent(packet);

		assertEquals("dock 2", event.getHeader().getSourceId());
		// The text date with its +0200 offset is expected to parse to 1212062804000, TIME cut to
		// whole seconds.
		assertEquals(1212062804000L, event.getHeader().getDateTime());
		PassiveRFIDTagRead read = (PassiveRFIDTagRead) ((PassiveRFIDTagReadPayload) event.getPayload()).getTagRead();
		// The Integer count field becomes the read count, and the tagid string becomes the EPC
		// tag's ID.
		assertEquals(3, read.getCount());
		assertEquals("3034257BF7194E4000001A85", ((EPCTag) read.getTag()).getTagID());
	}
}
