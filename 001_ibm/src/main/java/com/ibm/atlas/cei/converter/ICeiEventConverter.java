package com.ibm.atlas.cei.converter;

import com.ibm.atlas.cei.utils.AtlasCeiConvertException;

import java.util.Map;

/**
 * Converts one alert, given as its attribute map, into an event. The converters of an alert type
 * are configured in IBMATLAS.CEI_EVENT_CONVERTER.
 */
public interface ICeiEventConverter {

	/**
	 * Converts the alert.
	 *
	 * @param eventName name of the event (the message id)
	 * @param xmlTemplate template of the message details, may be null
	 * @param attributes the alert attributes
	 * @throws AtlasCeiConvertException the alert cannot be converted
	 */
	public void convert(String eventName, String xmlTemplate, Map attributes) throws AtlasCeiConvertException;

	/**
	 * @return the id of the message of the event
	 */
	public String getMessageId();

	/**
	 * @return the tags the event is about; null if none
	 */
	public String[] getAffectedTags();

	/**
	 * @return the message details of the event
	 */
	public String getCeiMessageDetails();
}
