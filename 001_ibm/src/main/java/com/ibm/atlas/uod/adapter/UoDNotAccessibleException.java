/*
 * Signals that an adapter lookup couldn't reach its data; LASUoDAdapter throws it around an
 * AtlasDBException. Each constructor hands its arguments straight to AtlasException.
 */
package com.ibm.atlas.uod.adapter;

import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.message.MessageCode;

public class UoDNotAccessibleException extends AtlasException {
	private static final long serialVersionUID = 3475277939998811693L;
	
	final static String cpr = "Licensed Materials - Property of Acme Systems\r\n\r\n(C) Copyright Acme Systems 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Systems\r\n";


	/**
	 * Carries only the cause, passing a null message code and null arguments to AtlasException;
	 * this is the form LASUoDAdapter uses.
	 */
	public UoDNotAccessibleException(Throwable cause) {
		super(null,null,cause);
	}

	public UoDNotAccessibleException(
		MessageCode msgCode,
		Object[] msgArgs,
		Throwable cause,
		String debugInfo) {
		super(msgCode,msgArgs,cause,debugInfo);
	}

	public UoDNotAccessibleException(
		MessageCode msgCode,
		Object[] msgArgs,
		Throwable cause) {
		super(msgCode,msgArgs,cause);
	}

	public UoDNotAccessibleException(
		MessageCode msgCode,
		Object[] msgArgs) {
		super(msgCode,msgArgs);	
	}

}
