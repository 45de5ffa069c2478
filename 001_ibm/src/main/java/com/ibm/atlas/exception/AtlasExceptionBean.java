package com.ibm.atlas.exception;

import java.io.Serializable;

/**
 * The texts of an AtlasException as the views and the SOAP faults show them: message code, full
 * message text, explanation, user response and debug information.
 */
public class AtlasExceptionBean implements Serializable {

	/**
	 * Kept fixed so a bean serialized before a field change still reads back; change it only when
	 * old forms must be rejected.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Every field starts null and stays so until its setter runs.
	 */
	private String code;

	private String text;

	private String explanation;

	private String userresponse;

	private String debug;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getExplanation() {
		return explanation;
	}

	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}

	public String getUserresponse() {
		return userresponse;
	}

	public void setUserresponse(String userresponse) {
		this.userresponse = userresponse;
	}

	public String getDebug() {
		return debug;
	}

	public void setDebug(String debug) {
		this.debug = debug;
	}
}
