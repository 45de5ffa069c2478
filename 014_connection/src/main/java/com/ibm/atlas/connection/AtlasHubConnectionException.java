package com.ibm.atlas.connection;

import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.message.MessageCode;

/**
 * Exception class that is used to signal connection problems
 */
public class AtlasHubConnectionException extends AtlasException {
	
	/** the serialVersionUID of this class */
	private static final long serialVersionUID = 1L;
	
	static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n" +
			"(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\n" +
			"US Government Users Restricted Rights - Use, duplication or\r\n" + 
			"disclosure restricted by GSA ADP Schedule Contract with\r\n" + 
			"Example Corp.\r\n";
	
	/**
	 * Construct the exception
	 */
	public AtlasHubConnectionException(String msg, Throwable cause) {
		// Plain-message form used where a JMS call fails, with the original exception kept as the
		// cause.
		super(msg, cause, true);
	}

	
	/**
	 * Constructs the exception
	 * 
	 * @param msgCode
	 *            - Reference to a message object in the system
	 * @param msgArgs
	 *            - Arguments to be replaced in the error string
	 * @param cause
	 *            - The exception that caused this exception
	 * @param callerInfo
	 *            - Information from the caller that can help debug this situation
	 */
	public AtlasHubConnectionException(MessageCode msgCode,
			Object[] msgArgs, Throwable cause, String callerInfo) {
		super(msgCode, msgArgs, cause, callerInfo);
	}
	
	/**
	 * Same as the four-argument form without caller information.
	 */
	public AtlasHubConnectionException(MessageCode msgCode,
			Object[] msgArgs, Throwable cause) {
		super(msgCode, msgArgs, cause);
	}

	/**
	 * Form for a coded message with no underlying cause.
	 */
	public AtlasHubConnectionException(MessageCode msgCode,
			Object[] msgArgs) {
		super(msgCode, msgArgs);
	}	

}
