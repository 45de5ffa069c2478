/*
 * Holds one notification program as a serializable bean: a numeric id, a name, a call type, call
 * details and a description, all set and read through paired accessors. toString formats these
 * fields together with the creation value that getCredat supplies from CommonObject. Numeric
 * fields start at zero and text fields start as null until a setter is called.
 */
package com.ibm.atlas.adminobjects;

public class NotificationProgram extends CommonObject implements
		java.io.Serializable {

	/**
	 * copyright statement
	 */
	static final String cpr = "Licensed Materials - Property of Acme Widgets\r\n" + "\r\n"
			+ "(C) Copyright Acme Widgets 2005, 2007 All Rights Reserved.\r\n" + "\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Acme Widgets\r\n";

	private int notificationProgramId;

	private String notificationProgramName;

	private String callType;

	private String callDetails;

	private String description;

	public NotificationProgram() {
		notificationProgramId = 0;
		notificationProgramName = null;
		callType = null;
		callDetails = null;
		description = null;
	}

	public String getCallDetails() {
		return callDetails;
	}

	public void setCallDetails(String callDetails) {
		this.callDetails = callDetails;
	}

	public String getCallType() {
		return callType;
	}

	public void setCallType(String callType) {
		this.callType = callType;
	}

	public int getNotificationProgramId() {
		return notificationProgramId;
	}

	public void setNotificationProgramId(int notificationProgramId) {
		this.notificationProgramId = notificationProgramId;
	}

	public String getNotificationProgramName() {
		return notificationProgramName;
	}

	public void setNotificationProgramName(String notificationProgramName) {
		this.notificationProgramName = notificationProgramName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String toString() {

		StringBuffer buf = new StringBuffer();
		buf.append("id=" + notificationProgramId + ", ");
		// A null name prints as the word "Null", so id 7 with no name gives "id=7, name=Null, ".
		buf.append(
				"name=" + ((notificationProgramName == null) ? "Null" : notificationProgramName)
						+ ", ");
		// These three labels have no "=", so a description "abc" prints as "descabc, ".
		buf.append("desc" + ((description == null) ? "Null" : description) + ", ");
		buf.append("callType" + ((callType == null) ? "Null" : callType) + ", ");
		buf.append("callDetails" + ((callDetails == null) ? "Null" : callDetails) + ", ");
		// getCredat is null-checked before toString is called on it, and as the last entry it gets
		// no trailing separator.
		buf.append("credat" + ((getCredat() == null) ? "Null" : getCredat().toString()));

		return buf.toString();
	}

}
