package com.ibm.atlas.engine.businessrules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.atlas.event.AtlasAlertEvent;
import com.ibm.atlas.event.AtlasEventToAlertConverter;
import com.ibm.atlas.event.AtlasZoneEvent;
import com.ibm.atlas.testdb.TestDatabase;

import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/**
 * Zone rules and alerts on zone events, the tag's classes carried by the event (its class and
 * those above).
 */
public class ZoneRulesTest {

	/** A class rule alerts a tag of its class or of one below it, not a tag of an unrelated class. */
	@Test
	public void aClassRuleAlertsOnlyTagsOfItsClass() throws Exception {
		try (Connection c = TestDatabase.start().getConnection(); Statement st = c.createStatement()) {
			st.execute("INSERT INTO SAGE.ASSETTYPES (ASSETTYPEID, ASSETTYPENAME, PARENTTYPEID)"
					+ " VALUES (961, 'rule cart', NULL), (962, 'rule small cart', 961), (963, 'rule forklift', NULL)");
		}
		BusinessRuleInstance[] rules = {new ZoneBusinessRuleInstance(5, null, 961, -1, "dock", "must not enter", "Display"),
				new OverflowBusinessRuleInstance(5, null, 961, -1, "dock", "must not enter", "Display")};
		for (BusinessRuleInstance rule : rules) {
			assertEquals("SMALL", ((AtlasAlertEvent) rule.validate(entry("SMALL", 962, 961))).getTag());
			assertNull(rule.validate(entry("LIFT", 963)));
		}
	}

	/** An entry converts to a zone-entry alert, an exit to a zone-exit alert. */
	@Test
	public void zoneEventsConvertToAlertsOfTheirOwnDirection() {
		assertEquals("LasZoneEntry", AtlasEventToAlertConverter.convert(entry("SMALL")).getType());
		assertEquals("LasZoneExit", AtlasEventToAlertConverter.convert(new AtlasZoneEvent(AtlasZoneEvent.LEFT_ZONE)).getType());
	}

	private static AtlasZoneEvent entry(String tagId, Integer... classes) {
		AtlasZoneEvent event = new AtlasZoneEvent(AtlasZoneEvent.ENTERED_ZONE);
		event.setTagID(tagId);
		event.setZoneID(5);
		event.setClasses(new ArrayList(Arrays.asList(classes)));
		return event;
	}
}
