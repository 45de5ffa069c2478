/*
 * Builds a sensor events document from its template, sets the time, raw sensor XML and one
 * user-data field, and writes it to XML. It checks that SDOHelper recognises that text, loads it
 * back, and compares the whole text and then single fields, including values that only the
 * template supplies.
 */
package com.ibm.se.mdl.sdo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

/** A sensor events document written to XML through SDOHelper and loaded back. */
public class SensorEventsXmlTest {

	@Test
	public void documentSurvivesXmlRoundTrip() throws Exception {
		SensorEvents events = SensorEvents.template();
		// A time with milliseconds, so Date equality after loading shows that the full precision
		// is written.
		Date time = new Date(1234567890123L);
		events.setEventTime(time);
		// Mixed double and single quotes inside the embedded XML must be escaped on writing and
		// come back exactly.
		events.setSensorXml("<read tag=\"1\" at='dock'/>");
		events.getSensorEventList().get(0).getUserDataElement().setField("zone", "dock 1");

		String xml = events.toXML();
		assertTrue(SDOHelper.singleton().isSDOEvent(xml));

		SensorEvents loaded = SensorEvents.create(xml);
		// Writing the loaded document must give the same text again, so nothing is lost or
		// reordered in the round trip.
		assertEquals(xml, loaded.toXML());
		assertEquals(events.getEventId(), loaded.getEventId());
		assertEquals(time, loaded.getEventTime());
		// Priority, version, location, condition, subject and command values are never set here,
		// so they come from the template.
		assertEquals(Integer.valueOf(50), loaded.getPriority());
		assertEquals("7.0", loaded.getVersion());
		assertEquals("<read tag=\"1\" at='dock'/>", loaded.getSensorXml());

		SensorEvent event = loaded.getSensorEventList().get(0);
		assertEquals(Float.valueOf(8), event.getLocation().getX());
		assertEquals(Boolean.TRUE, event.getCondition().getDormant());
		assertEquals(Integer.valueOf(-1), event.getCondition().getSeverity());
		assertEquals("id", event.getSubjectList().get(0).getId());
		// getField returns an object whose value is read directly from its public field.
		assertEquals("dock 1", event.getUserDataElement().getField("zone").value);

		Command command = loaded.getSensorCommandList().get(0).getCommandList().get(0);
		assertEquals("key_1", command.getKey());
		assertEquals("value", command.getValue());
		assertEquals("application_id", loaded.getUserDataElement().getApplicationId());
	}
}
