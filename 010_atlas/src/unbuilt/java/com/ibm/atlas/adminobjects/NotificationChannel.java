/*
 * Holds one notification channel as a serializable bean: an id, a subscriber name, the id of a
 * notification program kept as a plain int rather than an object, a selector string, a description
 * and a list of filters. Callers fill and read it through paired getters and setters, and toString
 * renders most fields on one line for logging.
 */
package com.ibm.atlas.adminobjects;

public class NotificationChannel extends CommonObject implements
		java.io.Serializable {

	/**
	 * copyright statement
	 */
	static final String cpr = "Licensed Materials - Property of Acme Widgets\r\n" + "\r\n"
			+ "(C) Copyright Acme Widgets 2005, 2007 All Rights Reserved.\r\n" + "\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Acme Widgets\r\n";

	private int channelId;

	private String subscriberName;

	private int notificationProgramId;

	private String channelSelector;

	private String description;

	private java.util.List filters;

	public NotificationChannel() {
		channelId = 0;
		subscriberName = null;
		notificationProgramId = 0;
		channelSelector = null;
		description = null;
		// Filters start as an empty list rather than null, so a fresh channel prints "Filter=[]".
		filters = new java.util.ArrayList();
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getChannelId() {
		return channelId;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	public String getChannelSelector() {
		return channelSelector;
	}

	public void setChannelSelector(String channelSelector) {
		this.channelSelector = channelSelector;
	}

	public int getNotificationProgramId() {
		return notificationProgramId;
	}

	public void setNotificationProgramId(int notificationProgramId) {
		this.notificationProgramId = notificationProgramId;
	}

	public String getSubscriberName() {
		return subscriberName;
	}

	public void setSubscriberName(String subscriberName) {
		this.subscriberName = subscriberName;
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("ChannelId=" + channelId);
		buf.append(", ");
		buf.append("SubscriberName=" + subscriberName);
		buf.append(", ");
		buf.append("Description=" + description);
		buf.append(", ");
		buf.append("ChannelSelector=" + channelSelector);
		buf.append(", ");
		// setFilters accepts null, so this check prints "Filter=null" instead of throwing.
		buf.append("Filter=" + ((filters != null) ? filters.toString() : "null"));
		return buf.toString();
	}

	public java.util.List getFilters() {
		// Returns the stored list itself, so adding to it changes this channel's filters.
		return filters;
	}

	public void setFilters(java.util.List filters) {
		// Keeps the caller's list reference as given and accepts null.
		this.filters = filters;
	}

}
