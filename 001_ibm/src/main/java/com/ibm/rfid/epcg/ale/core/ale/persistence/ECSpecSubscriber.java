package com.ibm.rfid.epcg.ale.core.ale.persistence;

import java.io.Serializable;

/**
 * A stored subscription: the ECSpec's name and the URI its reports are sent to.
 */
public class ECSpecSubscriber implements Serializable {

	/**
	 * Java deserialization rejects a stored form whose value differs, so keep it when fields
	 * change compatibly.
	 */
	private static final long serialVersionUID = 1L;

	private final String specName;
	private final String notificationURI;

	public ECSpecSubscriber(String specName, String notificationURI) {
		this.specName = specName;
		this.notificationURI = notificationURI;
	}

	public String getSpecName() {
		return specName;
	}

	public String getNotificationURI() {
		return notificationURI;
	}
}
