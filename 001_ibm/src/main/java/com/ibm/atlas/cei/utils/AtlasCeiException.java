package com.ibm.atlas.cei.utils;

import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.message.MessageCode;

/**
 * Indicates that an alert event could not be sent, read or acknowledged.
 */
public class AtlasCeiException extends AtlasException {

	private static final long serialVersionUID = 1L;

	/**
	 * @param msgCode message code
	 * @param objs substitution values for the message
	 * @param cause the cause of this exception
	 */
	public AtlasCeiException(MessageCode msgCode, Object[] objs, Throwable cause) {
		super(msgCode, objs, cause);
	}
}
