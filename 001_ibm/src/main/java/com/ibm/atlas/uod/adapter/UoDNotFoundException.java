/*
 * Signals that a lookup's identifier couldn't be resolved; LASUoDAdapter throws it around the
 * NumberFormatException from a non-numeric zone id. Its constructors match
 * UoDNotAccessibleException and forward to AtlasException.
 */
package com.ibm.atlas.uod.adapter;

import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.message.MessageCode;

public class UoDNotFoundException extends AtlasException {
	private static final long serialVersionUID = 3475277939998811693L;
	
	final static String cpr = "Licensed Materials - Property of Acme Systems\r\n\r\n(C) Copyright Acme Systems 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Systems\r\n";


	/**
	 * Carries only the cause, with a null message code and null arguments; this is the form
	 * LASUoDAdapter uses.
	 */
	public UoDNotFoundException(Throwable cause) {
		super(null,null,cause);
	}

	public UoDNotFoundException(
		MessageCode msgCode,
		Object[] msgArgs,
		Throwable cause,
		String debugInfo) {
		super(msgCode,msgArgs,cause,debugInfo);
	}

	public UoDNotFoundException(
		MessageCode msgCode,
		Object[] msgArgs,
		Throwable cause) {
		super(msgCode,msgArgs,cause);
	}

	public UoDNotFoundException(
		MessageCode msgCode,
		Object[] msgArgs) {
		super(msgCode,msgArgs);	
	}

}
