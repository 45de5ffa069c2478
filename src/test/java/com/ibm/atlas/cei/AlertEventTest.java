/*
 * Drives an alert through the converter manager, the action event handler and AtlasCeiHelper
 * against the test database. It checks the event built from a configured XML template and the
 * fallback event for an unconfigured type. A converter row is inserted once before the tests. The
 * first test then records the alert, reads the entry shown for a tag and acknowledges it, so its
 * steps depend on running in that order.
 */
package com.ibm.atlas.cei;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.atlas.adminobjects.KeywordValuePair;
import com.ibm.atlas.cei.converter.AtlasAlertXmlConverterManager;
import com.ibm.atlas.cei.converter.ICeiEventConverter;
import com.ibm.atlas.cei.utils.AtlasCeiConvertException;
import com.ibm.atlas.cei.utils.AtlasCeiHelper;
import com.ibm.atlas.testdb.TestDatabase;

import java.sql.Connection;
import java.sql.Statement;
import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * An alert converted into events with the converters configured for its type, recorded for its
 * tags, shown for a tag and acknowledged, as the alert handler and the event services do it.
 */
public class AlertEventTest {

	@BeforeClass
	public static void converters() throws Exception {
		try (Connection c = TestDatabase.start().getConnection(); Statement st = c.createStatement()) {
			// One converter for type ZoneExit; the template's $name$ placeholders are filled from
			// the alert attributes of the same name.
			st.executeUpdate("INSERT INTO IBMATLAS.CEI_EVENT_CONVERTER (ALERT_TYPE, EVENT_NAME, XML_TEMPLATE, CONVERTER_INDEX) "
					+ "VALUES ('ZoneExit', 'LASZoneExit', '<exit tag=\"$tagID$\" label=\"$tagLabel$\"/>', 1)");
		}
	}

	@Test
	public void alertIsConvertedRecordedShownAndAcknowledged() throws Exception {
		HashMap alert = new HashMap();
		alert.put("AlertType", "ZoneExit");
		alert.put("tagID", "T1, T2");
		alert.put("tagLabel", "a<b & \"c\"");
		alert.put("ruleName", "Gate rule");
		alert.put("zoneId", "4");
		alert.put("detectionTime", "2026-01-02 10:00:00");

		ICeiEventConverter[] converters = AtlasAlertXmlConverterManager.getInstance().addEventConverter(alert);
		assertEquals(1, converters.length);
		assertEquals("LASZoneExit", converters[0].getMessageId());
		// The tagID value "T1, T2" is split at the comma with the space dropped, giving two
		// affected tags.
		assertArrayEquals(new String[] { "T1", "T2" }, converters[0].getAffectedTags());
		// Placeholder values are escaped for XML: < and & become entities while the double quotes
		// stay as they are, so a<b & "c" appears as a&lt;b &amp; "c".
		assertEquals("<exit tag=\"T1, T2\" label=\"a&lt;b &amp; \"c\"\"/>", converters[0].getCeiMessageDetails());

		AtlasActionEventHandler.handleSendEvent(converters[0], alert);
		// The shown entry is keyed by the detection time, and its value is a sentence built from
		// event name, rule, tag, zone and time.
		KeywordValuePair[] shown = AtlasCeiHelper.getAlertKeyValues("T1", null);
		assertEquals(1, shown.length);
		assertEquals("2026-01-02 10:00:00", shown[0].getKeyword());
		assertEquals("Alert LASZoneExit of rule Gate rule for tag T1 in zone 4 at 2026-01-02 10:00:00", shown[0].getValue());

		// Acknowledging T1 as "operator" removes only T1's entry; T2, recorded from the same
		// alert, still shows one.
		AtlasCeiHelper.updateAlertDetails("T1", "operator");
		assertEquals(0, AtlasCeiHelper.getAlertKeyValues("T1", null).length);
		assertEquals(1, AtlasCeiHelper.getAlertKeyValues("T2", null).length);
	}

	@Test
	public void alertWithoutConfiguredConverterListsItsAttributes() throws Exception {
		HashMap alert = new HashMap();
		alert.put("AlertType", "Unconfigured");
		alert.put("zoneId", "5");
		ICeiEventConverter[] converters = AtlasAlertXmlConverterManager.getInstance().addEventConverter(alert);
		assertEquals(1, converters.length);
		assertEquals("Unconfigured", converters[0].getMessageId());
		// Without a configured converter the alert type becomes the message id, no tags are known,
		// and the details list the attributes as elements named by their keys.
		assertNull(converters[0].getAffectedTags());
		String details = converters[0].getCeiMessageDetails();
		assertTrue(details.startsWith("<AlertAttributes>") && details.contains("<zoneId>5</zoneId>")
				&& details.contains("<AlertType>Unconfigured</AlertType>"));

		// A key containing spaces cannot be an element name, so the fallback conversion must fail
		// with AtlasCeiConvertException.
		alert.put("not a name", "x");
		try {
			AtlasAlertXmlConverterManager.getInstance().addEventConverter(alert);
			fail("an attribute that is no XML name");
		} catch (AtlasCeiConvertException expected) {
		}
	}
}
