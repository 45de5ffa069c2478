package com.ibm.sensorevent.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.atlas.event.base.LASLocationEvent;
import com.ibm.atlas.event.base.LASNotificationEvent;
import com.ibm.se.las.event.model.IBMLASSensorEvent;
import com.ibm.se.las.event.model.payload.ActiveRFIDAggregatedLocationPayload;
import com.ibm.sensorevent.model.converter.CBEConverter;
import com.ibm.sensorevent.model.converter.ConverterException;
import com.ibm.sensorevent.model.converter.WBEConverter;
import com.ibm.sensorevent.model.converter.XMLConverter;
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
		LASNotificationEvent buttons = new LASNotificationEvent();
		buttons.setButtons(new boolean[] { true, false });
		event.setNotificationEvent(buttons);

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
		assertEquals(1.12, back.getX(), 0);
		assertEquals(2.12, back.getY(), 0);
		assertEquals(3.12, back.getZ(), 0);
		assertEquals(5.123f, back.getSpeed(), 0);
		// values never set stay unset
		assertTrue(Float.isNaN(back.getYaw()));
		// the nested notification comes back with the controller its processor needs
		assertTrue(Arrays.equals(new boolean[] { true, false }, back.getNotificationEvent().getButtons()));
		assertEquals("7", back.getNotificationEvent().getControllerID());
	}

	@Test
	public void readingOtherXmlFails() throws Exception {
		try {
			new XMLConverter().toIBMSensorEvent("<connector name=\"x\"/>");
			fail();
		} catch (ConverterException expected) {
		}
		try {
			new CBEConverter().toIBMSensorEvent("not xml");
			fail();
		} catch (ConverterException expected) {
		}
	}

	@Test
	public void mapEventKeepsTypedValuesAsCommonBaseEvent() throws Exception {
		Map map = new HashMap();
		map.put("com.ibm.premises.reusable.taglist", Arrays.asList(new String[] { "urn:a", "urn:b" }));
		map.put("count", Integer.valueOf(4));
		ISensorEvent event = IBMSensorEvent.getInstance("rucaction/aggregation/aggregate", map);
		event.getHeader().setSourceId("dock 1");

		CBEConverter converter = CBEConverter.getInstance();
		ISensorEvent back = converter.toIBMSensorEvent(converter.toXMLString(event));

		assertEquals("dock 1", back.getHeader().getSourceId());
		assertEquals(event.getHeader().getDateTime(), back.getHeader().getDateTime());
		Group group = (Group) back.getPayload().getGroup("rucaction/aggregation/aggregate");
		assertArrayEquals(new String[] { "urn:a", "urn:b" }, group.getStringAttributeArrayValue("com.ibm.premises.reusable.taglist"));
		assertEquals(4, group.getIntAttributeValue("count"));
	}

	@Test
	public void aggregatedLocationsStayApartThroughXml() throws Exception {
		ISensorEvent aggregate = IBMLASSensorEvent.getActiveRTLSAggregatedLocationInstance("rtls/report/aggregation");
		ActiveRFIDAggregatedLocationPayload payload = (ActiveRFIDAggregatedLocationPayload) aggregate.getPayload();
		for (int i = 1; i <= 2; i++) {
			LASLocationEvent location = new LASLocationEvent();
			location.setTagID("tag " + i);
			payload.addLasBaseEvent((Group) location.lasEvent2SensorEvent().getPayload());
		}

		ISensorEvent back = new XMLConverter().toIBMSensorEvent(new XMLConverter().toXMLString(aggregate));

		ActiveRFIDAggregatedLocationPayload backPayload = (ActiveRFIDAggregatedLocationPayload) back.getPayload();
		assertEquals(2, backPayload.getCount());
		Object[] groups = backPayload.getEventGroup().getGroups().toArray();
		assertEquals(2, groups.length);
		Group second = (Group) ((Group) groups[1]).getGroup("rtls/report/location");
		assertEquals("tag 2", new LASLocationEvent((Group) second.getGroup("LASLocationEvent")).getTagID());
	}

	@Test
	public void businessEventsPacketGivesTagRead() throws Exception {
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
		assertTrue(WBEConverter.isWBEEvent(packet));

		ISensorEvent event = new WBEConverter().toIBMSensorEvent(packet);

		assertEquals("dock 2", event.getHeader().getSourceId());
		assertEquals(1212062804000L, event.getHeader().getDateTime());
		PassiveRFIDTagRead read = (PassiveRFIDTagRead) ((PassiveRFIDTagReadPayload) event.getPayload()).getTagRead();
		assertEquals(3, read.getCount());
		assertEquals("3034257BF7194E4000001A85", ((EPCTag) read.getTag()).getTagID());
	}
}
