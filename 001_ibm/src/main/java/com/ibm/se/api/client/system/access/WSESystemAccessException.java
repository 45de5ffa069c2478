/*
 * Exception type for the system-access classes, built either from a message key or by wrapping a
 * caught exception. The three public constants are message keys that callers can pass to the key
 * constructor.
 */
package com.ibm.se.api.client.system.access;

import com.ibm.se.cmn.utils.exception.WSEException;

public class WSESystemAccessException extends WSEException {

	private static final String COPYRIGHT = "(C) COPYRIGHT Sample Vendor Co., 2009. All Rights Reserved "
		+ "* Licensed Materials - Property of Sample Vendor "
		+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Co.";
	
	private static final long serialVersionUID = 1L;

	public static final String MSG_ERROR_NULL_INPUT_TYPE_CALCULATED = "MSG_ERROR_MULL_TYPE_CALCULATED";
	public static final String MSG_ERROR_INDICATOR_DIGIT_LENGTH_NOT_1 = "MSG_ERROR_INDICATOR_DIGIT_LENGTH_NOT_1";
	public static final String MSG_ERROR_INDICATOR_DIGIT_NULL = "MSG_ERROR_INDICATOR_DIGIT_NULL";

	/**
	 * Constructor that specifies message key
	 * @param msgKey message key
	 */
	public WSESystemAccessException(String msgKey) {
		super(msgKey);
		
	}
	
	/**
	 * Constructor to handle caught exceptions
	 * @param e caught exception
	 */
	public WSESystemAccessException(Exception e){
		// The caught exception goes to the parent constructor. The command wrappers use this form
		// to rethrow any failure from the remote interface.
		super(e);
	}

}
