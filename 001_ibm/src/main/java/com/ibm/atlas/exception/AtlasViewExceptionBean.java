package com.ibm.atlas.exception;

import java.io.Serializable;

/**
 * An AtlasException as a portlet view shows it: the message and its details, both as HTML.
 */
public class AtlasViewExceptionBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String msg;

	/**
	 * Holds HTML like msg, so text placed here is read as markup.
	 */
	private String msgDetails;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getMsgDetails() {
		return msgDetails;
	}

	public void setMsgDetails(String msgDetails) {
		this.msgDetails = msgDetails;
	}
}
