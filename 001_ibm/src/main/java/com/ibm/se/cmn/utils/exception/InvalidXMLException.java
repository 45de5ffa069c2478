package com.ibm.se.cmn.utils.exception;

/**
 * Thrown when a configuration document fails schema validation; carries the type (ERROR,
 * WARNING, ...), line number and text of the parser's report.
 */
public class InvalidXMLException extends Exception {

	private static final long serialVersionUID = 1L;

	private String errtype;
	private String errlinenumber;
	private String errmessage;

	public void setErrtype(String errtype) {
		this.errtype = errtype;
	}

	public void setErrlinenumber(String errlinenumber) {
		this.errlinenumber = errlinenumber;
	}

	public void setErrmessage(String errmessage) {
		this.errmessage = errmessage;
	}

	/**
	 * For example "ERROR at line 12: cvc-complex-type.2.4.a: ...".
	 */
	public String getMessage() {
		// Unset parts read as "null", so a bare exception gives "null at line null: null"; the
		// superclass message is not used.
		return errtype + " at line " + errlinenumber + ": " + errmessage;
	}
}
