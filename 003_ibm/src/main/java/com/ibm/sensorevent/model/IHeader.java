package com.ibm.sensorevent.model;

import java.io.Serializable;

/**
 * The header of a sensor event: what happened (event type and id), where (source, location) and
 * when (date-time in milliseconds since the epoch).
 */
public interface IHeader extends Serializable {

	String getEventId();

	void setEventId(String eventId);

	String getEventType();

	void setEventType(String eventType);

	String getSourceId();

	void setSourceId(String sourceId);

	String getSourceLocation();

	void setSourceLocation(String sourceLocation);

	/**
	 * Milliseconds since the epoch, not seconds. getDateTimeAsString renders the same instant.
	 */
	long getDateTime();

	void setDateTime(long dateTime);

	/** The date-time in ISO 8601 form. */
	String getDateTimeAsString();

	/**
	 * A short, so a priority above 32767 cannot be held.
	 */
	short getPriority();

	void setPriority(short priority);

	String getAssetId();

	void setAssetId(String assetId);

	String getGeoLocation();

	void setGeoLocation(String geoLocation);

	String getOriginatingEventId();

	void setOriginatingEventId(String originatingEventId);

	String getTargetId();

	void setTargetId(String targetId);
}
