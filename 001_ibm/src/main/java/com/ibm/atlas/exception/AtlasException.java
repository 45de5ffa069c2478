/*
 * Checked exception that carries a message code, substitution arguments and debug text, which
 * ExceptionLogger reads to build log entries, beans and XML. Every constructor except the
 * noOutput=true form logs the exception through ExceptionLogger as soon as its fields are set, and
 * the string-message constructors use MessageCode.GENERAL as the code.
 */
package com.ibm.atlas.exception;

import com.ibm.atlas.message.MessageCode;

import java.util.Locale;
import java.util.logging.Level;

/**
 * When throwing Atlas Exception be sure to provide MessageCode if appropriate
 * and provide substitution parameters.
 */
public class AtlasException extends Exception {

	private static final long serialVersionUID = -8337665895665388249L;

	static final String cpr = "Licensed Materials - Property of Sample Vendor\r\n"
			+ "\r\n"
			+ "(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n"
			+ "\r\n" + "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Sample Vendor.\r\n";

	private final MessageCode msgCode;

	protected Object[] msgArgs;

	private final String debugInfo;

	// cache exception bean for multiple calls to getExceptionBean()
	private AtlasExceptionBean exceptionBean = null;

	public AtlasException(MessageCode msgCode, Object[] msgArgs,
			Throwable cause, String debugInfo) {
		super(cause);
		this.debugInfo = debugInfo;
		this.msgCode = msgCode;
		this.msgArgs = msgArgs;
		// Logging runs last, after the fields are assigned, because the log entry reads the code,
		// arguments and debug info back from this object.
		ExceptionLogger.getInstance().logException(this);
	}

	public AtlasException(MessageCode msgCode, Object[] msgArgs, Throwable cause) {
		this(msgCode, msgArgs, cause, null);
	}

	public AtlasException(MessageCode msgCode, Object[] msgArgs) {
		this(msgCode, msgArgs, null, null);
	}

	public void writeToLog(Level logLevel) {
		ExceptionLogger.getInstance().logException(this, logLevel);
	}

	/**
	 * @return Returns the msgCode.
	 */
	public MessageCode getMessageCode() {
		return msgCode;
	}

	/**
	 * @return Returns the msgArgs.
	 */
	public Object[] getMessageArguments() {
		return msgArgs;
	}

	/**
	 * @return Returns the debugInfo.
	 */
	public String getDebugInfo() {
		return debugInfo;
	}

	public AtlasExceptionBean getExceptionBean(Locale locale) {
		// The first bean built is cached and returned on every later call, so a later call with
		// another locale still gets the first locale's texts.
		if (exceptionBean == null) {
			exceptionBean = ExceptionLogger.getInstance().createExceptionBean(
					this, locale);
		}
		return exceptionBean;
	}

	public AtlasException(String msg) {
		super(msg);
		msgArgs = null;
		debugInfo = null;
		msgCode = MessageCode.GENERAL;
		ExceptionLogger.getInstance().logException(this);
		// Prints the constructor's own call stack to standard error, since this form has no cause
		// to show.
		Thread.dumpStack();
	}

	public AtlasException(String msg, Throwable cause) {
		super(msg, cause);
		if (cause != null)
			cause.printStackTrace();
		msgArgs = null;
		debugInfo = null;
		msgCode = MessageCode.GENERAL;
		ExceptionLogger.getInstance().logException(this);
		if (cause == null)
			Thread.dumpStack();
	}

	/**
	 * With noOutput true the fields are set the same way but nothing is printed or logged.
	 */
	public AtlasException(String msg, Throwable cause, boolean noOutput) {
		super(msg, cause);
		if (!noOutput)
		{
			if (cause != null)
				cause.printStackTrace();
			msgArgs = null;
			debugInfo = null;
			msgCode = MessageCode.GENERAL;
			ExceptionLogger.getInstance().logException(this);
			if (cause == null)
				Thread.dumpStack();
		}
		else
		{
			msgArgs = null;
			debugInfo = null;
			msgCode = MessageCode.GENERAL;
		}
	}

	/**
	 * No cause is passed to the superclass here, so getCause() is null and logged entries show no
	 * caused-by part.
	 */
	public AtlasException(MessageCode msgCode, String debugInfo) {
		this.msgCode = msgCode;
		this.msgArgs = null;
		this.debugInfo = debugInfo;
		ExceptionLogger.getInstance().logException(this);
	}

	/**
	 * @param msgArgs
	 */
	public void setMsgArgs(Object[] msgArgs) {
		this.msgArgs = msgArgs;
	}

}
