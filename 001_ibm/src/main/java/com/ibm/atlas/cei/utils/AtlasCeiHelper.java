package com.ibm.atlas.cei.utils;

import com.ibm.atlas.adminobjects.KeywordValuePair;
import com.ibm.atlas.alert.utils.AtlasAlertHelper;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;

import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.List;

import org.jdom.Element;

/**
 * Reads and acknowledges the alerts recorded for tags (see AtlasActionEventHandler), as
 * time/message pairs.
 */
public class AtlasCeiHelper {

	/**
	 * Acknowledges an event. Alerts are recorded per tag, so the id of an event is the id of its
	 * tag, and all alerts of that tag are acknowledged.
	 *
	 * @param id the event id
	 * @param user the user who acknowledges
	 * @throws AtlasCeiException the alerts cannot be removed
	 */
	public static void updateAlertDetailsById(String id, String user) throws AtlasCeiException {
		// The event id is used directly as the tag id, so this acknowledges every alert of that
		// tag.
		updateAlertDetails(id, user);
	}

	/**
	 * Acknowledges all alerts of a tag: they are removed.
	 *
	 * @param tagID the tag
	 * @param user the user who acknowledges
	 * @throws AtlasCeiException the alerts cannot be removed
	 */
	public static void updateAlertDetails(String tagID, String user) throws AtlasCeiException {
		try {
			// Only database failures are wrapped; the tag id is the substitution value of the
			// message.
			AtlasAlertHelper.updateAlertDetails(tagID, user);
		} catch (AtlasDBException dbEx) {
			throw new AtlasCeiException(MessageCode.ATL12005E, new Object[] { tagID }, dbEx);
		}
	}

	/**
	 * @param tagID the tag
	 * @param locales the locales of the caller (the messages use the server's)
	 * @return the current alerts of the tag: alert time and message text
	 * @throws AtlasCeiException the alerts cannot be read
	 */
	public static KeywordValuePair[] getAlertKeyValues(String tagID, Enumeration locales) throws AtlasCeiException {
		try {
			return toKeyValues(AtlasAlertHelper.getAlertDetails(tagID));
		} catch (AtlasDBException dbEx) {
			throw new AtlasCeiException(MessageCode.ATL12010E, new Object[] { tagID }, dbEx);
		}
	}

	/**
	 * @see #getAlertKeyValues(String, Enumeration)
	 */
	public static KeywordValuePair[] getAlertGlobalKeyValues(String tagID, Enumeration locales) throws AtlasCeiException {
		return getAlertKeyValues(tagID, locales);
	}

	/**
	 * @param tagID the tag
	 * @param timeStamp the time of the snapshot
	 * @param locales the locales of the caller (the messages use the server's)
	 * @return the alerts of the tag up to that time: alert time and message text
	 */
	public static KeywordValuePair[] getAlertGlobalKeyValues(String tagID, Timestamp timeStamp, Enumeration locales) {
		// Unlike the overload without a timestamp, this one declares no checked exception.
		return toKeyValues(AtlasAlertHelper.getAlertDetails(tagID, timeStamp));
	}

	private static KeywordValuePair[] toKeyValues(List alerts) {
		// Order follows the list from AtlasAlertHelper, and an empty list gives an empty array.
		// Each entry is cast to a JDOM Element. A missing alerttime or content attribute gives a
		// null keyword or value.
		KeywordValuePair[] kw = new KeywordValuePair[alerts.size()];
		for (int i = 0; i < kw.length; i++) {
			Element alert = (Element) alerts.get(i);
			kw[i] = new KeywordValuePair(alert.getAttributeValue("alerttime"), alert.getAttributeValue("content"));
		}
		return kw;
	}
}
