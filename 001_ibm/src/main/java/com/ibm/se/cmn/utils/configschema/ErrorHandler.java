/*
 * Collects SAX parse problems without throwing them. Each callback sets the error flag and
 * overwrites the type, line number and message, so after a parse the fields describe only the last
 * problem reported. ConfigValidation reads isInerror and the getters once parsing has ended.
 */
package com.ibm.se.cmn.utils.configschema;

import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class ErrorHandler implements org.xml.sax.ErrorHandler {

	public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " +
			"(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, " +
			"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Once a callback sets it, it stays true for the life of this instance, because no callback
	 * clears it.
	 */
	boolean inerror = false;
	String errlinenumber = null;
	String errmessage = null;
	String errtype = null;

	public String getErrlinenumber() {
		return errlinenumber;
	}

	public void setErrlinenumber(String errlinenumber) {
		this.errlinenumber = errlinenumber;
	}

	public String getErrmessage() {
		return errmessage;
	}

	public void setErrmessage(String errmessage) {
		this.errmessage = errmessage;
	}

	public String getErrtype() {
		return errtype;
	}

	public void setErrtype(String errtype) {
		this.errtype = errtype;
	}

	/**
	 * Warnings are recorded the same way as errors, so a warning alone also marks the parse as
	 * failed.
	 */
	@Override
	public void warning(SAXParseException exception) throws SAXException {
		setInerror(true);
		errtype = "WARNING";
		// SAX returns -1 when the line is unknown, and that value is stored as the string "-1".
		errlinenumber = Integer.toString(exception.getLineNumber());
		errmessage = exception.getLocalizedMessage();
	}

	@Override
	public void error(SAXParseException exception) throws SAXException {
		setInerror(true);
		errtype = "ERROR";
		errlinenumber = Integer.toString(exception.getLineNumber());
		errmessage = exception.getLocalizedMessage();
	}

	@Override
	public void fatalError(SAXParseException exception) throws SAXException {
		setInerror(true);
		errtype = "FATALERROR";
		errlinenumber = Integer.toString(exception.getLineNumber());
		errmessage = exception.getLocalizedMessage();
	}

	public static void main(String[] args) {
	}

	public boolean isInerror() {
		return inerror;
	}

	public void setInerror(boolean inerror) {
		this.inerror = inerror;
	}

}
