/*
 * Exception for ASN parsing failures. It is a ReusableComponentException subtype, so callers that
 * catch the base type also catch it. Its four constructors pass the message and cause straight to
 * the superclass.
 */
package com.ibm.se.ruc.asnparser.backend.interfaces;

import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;

public class ASNParserException extends ReusableComponentException{

	/**
	 * A fixed serialization version keeps serialized instances compatible.
	 */
	private static final long serialVersionUID = -4278853554985069139L;

	public static final String COPYRIGHT = "Licensed Materials - Property of Acme 5724-Y62 WebSphere Sensor Events "+
    "(c) Copyright Acme Corp. 2009  All rights reserved. US Government Users Restricted Rights " +
    "- Use, duplication or disclosure restricted by GSA ADP" +
    " Schedule Contract with Acme Corp.";

	public ASNParserException() {
		super();
	}

	public ASNParserException(String message) {
		super(message);
	}

	public ASNParserException(Throwable cause) {
		super(cause);
	}
	
	public ASNParserException(String message, Throwable cause) {
		super(message, cause);
	}
}
