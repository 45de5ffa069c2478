/*
 * A plain holder for an alert's message, hub id, IP address and port. Each value is only stored
 * and returned, with no checks, and nothing here links one field to another. The event type goes
 * straight to the parent constructor.
 */
package com.ibm.atlas.event;

/**
 * Infrastructure alert from an RTLS provider, identifying the hub by id,
 * IP address and port.
 */
public class AtlasRTLSProviderInfrastructureAlertEvent extends
		AtlasInfrastructureAlertEvent {

	private static final long serialVersionUID = 1L;

	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n"
			+ "(C) Copyright Example Vendor 2005, 2009 All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Example Vendor\r\n";

	/**
	 * Constructs an AtlasEvent with the given type
	 */
	public AtlasRTLSProviderInfrastructureAlertEvent(String s) {
		super(s);
	}

	/**
	 * Without an argument the event type is the literal class name, so every event built this way
	 * shares that one type.
	 */
	public AtlasRTLSProviderInfrastructureAlertEvent() {
		super("AtlasRTLSProviderInfrastructureAlertEvent");
	}

	private static final String CLASSNAME = AtlasTechnicalAlertEvent.class
			.getName();

	private static final String PACKAGENAME = AtlasTechnicalAlertEvent.class
			.getPackage().getName();

	private String message;
	/**
	 * hubId and port stay 0 until set, and message and ipAddress stay null; no range or format is
	 * checked on any of them.
	 */
	private int hubId;
	private String ipAddress;
	private int port;

	public int getHubId() {
		return hubId;
	}

	public void setHubId(int hubId) {
		this.hubId = hubId;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}
	
}
