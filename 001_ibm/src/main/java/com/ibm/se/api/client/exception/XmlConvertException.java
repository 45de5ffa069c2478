package com.ibm.se.api.client.exception;

/**
 * Thrown when a client object cannot be read from its XML form.
 */
public class XmlConvertException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * The message becomes the cause's toString, as Exception(Throwable) does.
	 */
	public XmlConvertException(Throwable cause) {
		super(cause);
	}
}
