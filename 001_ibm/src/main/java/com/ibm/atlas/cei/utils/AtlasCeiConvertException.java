package com.ibm.atlas.cei.utils;

import com.ibm.atlas.message.MessageCode;

/**
 * Indicates that an alert could not be converted into events.
 */
public class AtlasCeiConvertException extends AtlasCeiException {

	private static final long serialVersionUID = 1L;

	/**
	 * @param msgCode message code
	 * @param objs substitution values for the message
	 * @param cause the cause of this exception
	 */
	public AtlasCeiConvertException(MessageCode msgCode, Object[] objs, Throwable cause) {
		super(msgCode, objs, cause);
	}
}
