/*
 * Exception type extending ConverterException from the sensor event model package; its three
 * constructors forward to the matching ConverterException constructors, and none takes a message
 * and a cause together.
 */
package com.ibm.se.ruc.utils.exceptions;

import com.ibm.sensorevent.model.converter.ConverterException;

public class BAEConverterException extends ConverterException{

	private static final long serialVersionUID = -8770435496625471488L;

	public static final String COPYRIGHT = 
			"Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " + 
			"(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users " + 
			"Restricted Rights - Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule Contract with IBM Corp.";

	public BAEConverterException() {
		super();
	}

	public BAEConverterException(String message) {
		super(message);
	}

	public BAEConverterException(Throwable cause) {
		super(cause);
	}
	
	
}
