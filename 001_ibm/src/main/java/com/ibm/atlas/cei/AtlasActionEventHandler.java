package com.ibm.atlas.cei;

import com.ibm.atlas.cei.converter.AtlasAlertXmlConverterManager;
import com.ibm.atlas.cei.converter.ICeiEventConverter;
import com.ibm.atlas.cei.utils.AtlasCeiException;
import com.ibm.atlas.dbaccess.DBAlerts;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.atlas.types.AtlasTimestamp;
import com.ibm.atlas.types.AtlasTypeFactory;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Sends the events of alerts: each event is recorded in IBMATLAS.ALERTS once for every tag it is
 * about, with the rule name (attribute ruleName), the message id of the event as alert name, the
 * zone (attribute zoneId) and the detection time (attribute detectionTime, the current time for
 * an event that has none, as the alert handler bean gives it); attribute names are
 * matched in any case. These records are the alerts that the tag queries show and that
 * acknowledging removes (see AtlasCeiHelper).
 */
public class AtlasActionEventHandler {

	/**
	 * Converts the given event properties into events and sends them.
	 *
	 * @param eventProps the event properties, AlertType naming the alert type
	 * @throws AtlasCeiException the events cannot be converted or recorded
	 */
	public static void handleSendEvent(HashMap eventProps) throws AtlasCeiException {
		// The lookup ignores case, so a detectionTime key in any case counts as present and is
		// kept. The time is filled before conversion so that templates and every recorded row see
		// the same value.
		if (attribute(eventProps, "detectionTime") == null) {
			AtlasTimestamp ats = AtlasTypeFactory.getTimestamp(false, false);
			ats.setLocale(Locale.getDefault());
			ats.setTimestamp(new Timestamp(System.currentTimeMillis()));
			// The time is stored as text formatted for the default locale, not as a Timestamp. The
			// caller's map is changed as well.
			eventProps.put("detectionTime", ats.getStringValue());
		}
		// All converters have converted before any event is recorded, so a conversion failure
		// records nothing.
		ICeiEventConverter[] converters = AtlasAlertXmlConverterManager.getInstance().addEventConverter(eventProps);
		for (int i = 0; i < converters.length; i++) {
			// A failure in one event stops the remaining ones; events already recorded are not
			// undone here.
			handleSendEvent(converters[i], eventProps);
		}
	}

	/**
	 * Sends the event held by the converter.
	 *
	 * @param converter a converter that has converted the alert
	 * @param attributes the alert attributes
	 * @throws AtlasCeiException the event cannot be recorded
	 */
	public static void handleSendEvent(ICeiEventConverter converter, Map attributes) throws AtlasCeiException {
		String[] tags = converter.getAffectedTags();
		// An event about no tag records nothing and is not an error.
		if (tags == null) {
			return;
		}
		try {
			DBAlerts dbAlerts = new DBAlerts();
			// There is one row per tag. If a later create fails, rows created for earlier tags are
			// not removed here.
			for (int i = 0; i < tags.length; i++) {
				dbAlerts.create(tags[i], attribute(attributes, "ruleName"), converter.getMessageId(),
						attribute(attributes, "zoneId"), attribute(attributes, "detectionTime"));
			}
		} catch (AtlasDBException dbEx) {
			throw new AtlasCeiException(MessageCode.ATL12004E, new Object[] { converter.getMessageId() }, dbEx);
		}
	}

	/**
	 * Keys are scanned one by one so that a key matches in any case. If several keys differ only
	 * in case, whichever the map yields first wins. A null value and an absent key both give null.
	 */
	private static String attribute(Map attributes, String name) {
		Iterator iter = attributes.keySet().iterator();
		while (iter.hasNext()) {
			Object key = iter.next();
			if (name.equalsIgnoreCase(String.valueOf(key))) {
				Object value = attributes.get(key);
				return value == null ? null : value.toString();
			}
		}
		return null;
	}
}
