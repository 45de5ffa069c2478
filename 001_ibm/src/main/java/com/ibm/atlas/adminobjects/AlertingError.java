package com.ibm.atlas.adminobjects;

/**
 * Error record for alerting. Every field is a free string that defaults to null, and none of the
 * setters validates or marks the object as changed.
 */
public class AlertingError extends CommonObject {

	/**
	 * This string constant is never read by the class itself.
	 */
	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n"
        + "\r\n"
        + "(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n"
        + "\r\n" + "US Government Users Restricted Rights - Use, duplication or\r\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
        + "Example Vendor.\r\n";
	private static final long serialVersionUID = -6185116659039579918L;
	
	private String alertType = null;
	private String alertAttributes = null;
	private String messageID = null;
	private String message = null;
	private String error = null;
	/**
	 * @return Returns the alertAttributes.
	 */
	public String getAlertAttributes() {
		return alertAttributes;
	}
	/**
	 * @param alertAttributes The alertAttributes to set.
	 */
	public void setAlertAttributes(String alertAttributes) {
		this.alertAttributes = alertAttributes;
	}
	/**
	 * @return Returns the alertType.
	 */
	public String getAlertType() {
		return alertType;
	}
	/**
	 * @param alertType The alertType to set.
	 */
	public void setAlertType(String alertType) {
		this.alertType = alertType;
	}
	/**
	 * @return Returns the error.
	 */
	public String getError() {
		return error;
	}
	/**
	 * @param error The error to set.
	 */
	public void setError(String error) {
		this.error = error;
	}
	/**
	 * @return Returns the message.
	 */
	public String getMessage() {
		return message;
	}
	/**
	 * @param message The message to set.
	 */
	public void setMessage(String message) {
		this.message = message;
	}
	/**
	 * @return Returns the messageID.
	 */
	public String getMessageID() {
		return messageID;
	}
	/**
	 * @param messageID The messageID to set.
	 */
	public void setMessageID(String messageID) {
		this.messageID = messageID;
	}

}
