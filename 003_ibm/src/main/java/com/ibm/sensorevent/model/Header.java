/*
 * A mutable bean for event header values. Every field starts as null or 0 and is set only through
 * its setter. The date-time is kept as milliseconds, and getDateTimeAsString formats it on each
 * call through GenericUtils. toString lists every field and shows the date-time in that formatted
 * form rather than as the raw number.
 */
package com.ibm.sensorevent.model;

import com.ibm.sensorevent.model.generic.GenericUtils;

/**
 * The header of a sensor event.
 */
public class Header implements IHeader {

	private static final long serialVersionUID = 1L;

	private String eventId;
	private String eventType;
	private String sourceId;
	private String sourceLocation;
	/**
	 * Milliseconds since the epoch. It stays 0 until set, and the formatter is handed whatever
	 * value is held, including 0.
	 */
	private long dateTime;
	/**
	 * A short, so it reads 0 until set. Values outside the short range must be narrowed by the
	 * caller before setPriority.
	 */
	private short priority;
	private String assetId;
	private String geoLocation;
	private String originatingEventId;
	private String targetId;

	/**
	 * Protected, so instances come from getInstance or from subclasses.
	 */
	protected Header() {
	}

	/** A header with no values, to be filled by its setters. */
	public static IHeader getInstance() {
		return new Header();
	}

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public String getSourceLocation() {
		return sourceLocation;
	}

	public void setSourceLocation(String sourceLocation) {
		this.sourceLocation = sourceLocation;
	}

	public long getDateTime() {
		return dateTime;
	}

	public void setDateTime(long dateTime) {
		this.dateTime = dateTime;
	}

	/**
	 * Nothing is cached: every call formats the current dateTime again, so it always reflects the
	 * last setDateTime.
	 */
	public String getDateTimeAsString() {
		return GenericUtils.formatISO8601Date(dateTime);
	}

	public short getPriority() {
		return priority;
	}

	public void setPriority(short priority) {
		this.priority = priority;
	}

	public String getAssetId() {
		return assetId;
	}

	public void setAssetId(String assetId) {
		this.assetId = assetId;
	}

	public String getGeoLocation() {
		return geoLocation;
	}

	public void setGeoLocation(String geoLocation) {
		this.geoLocation = geoLocation;
	}

	public String getOriginatingEventId() {
		return originatingEventId;
	}

	public void setOriginatingEventId(String originatingEventId) {
		this.originatingEventId = originatingEventId;
	}

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	/**
	 * Builds the date-time part through getDateTimeAsString, so toString depends on GenericUtils
	 * formatting the held value, 0 included.
	 */
	public String toString() {
		return "Header[eventId=" + eventId + ", eventType=" + eventType + ", sourceId=" + sourceId
				+ ", sourceLocation=" + sourceLocation + ", dateTime=" + getDateTimeAsString() + ", priority="
				+ priority + ", assetId=" + assetId + ", geoLocation=" + geoLocation + ", originatingEventId="
				+ originatingEventId + ", targetId=" + targetId + "]";
	}
}
