/*
 * Formats AtlasException data three ways: log text printed to standard output, AtlasExceptionBean
 * objects for callers, and an XML fragment. Message code, text, explanation and response come from
 * MessageCode, resolved by the default locale, a given locale or a ResourceBundleResolver. Stack
 * traces always come from the exception's cause, joined by getStackTrace with a delimiter that
 * fits the output form. One lazily created instance is shared by the whole program.
 */
package com.ibm.atlas.exception;

import com.ibm.atlas.message.MessageCode;
import com.ibm.atlas.message.ResourceBundleResolver;
import com.ibm.se.cmn.utils.xml.XmlUtility;

import java.util.Locale;
import java.util.logging.Level;

public class ExceptionLogger {
	static final String cpr = "Licensed Materials - Property of Sample Vendor\r\n"
			+ "\r\n"
			+ "(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n"
			+ "\r\n" + "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Sample Vendor.\r\n";

	private static ExceptionLogger instance = null;

	private ExceptionLogger() {

	}

	/**
	 * Synchronized so concurrent first calls cannot create two instances.
	 */
	public static synchronized ExceptionLogger getInstance() {
		if (instance == null) {
			instance = new ExceptionLogger();
		}
		return instance;
	}

	/**
	 * Frames are joined with the delimiter between them and none at the end, so three frames a, b,
	 * c with <br> give a<br>b<br>c; a null cause gives an empty string.
	 */
	private String getStackTrace(Throwable cause, String delimeter) {
		if (cause != null) {
			StringBuffer buf = new StringBuffer();
			StackTraceElement[] elements = cause.getStackTrace();
			for (int i = 0; i < elements.length; i++) {
				buf.append(elements[i].toString());
				if (i + 1 < elements.length) {
					buf.append(delimeter);
				}
			}
			return buf.toString();
		}
		return "";
	}

	private void buildMessageLogEntry(MessageCode msgCode, Object[] args,
			StringBuffer logBuf) {
		Locale locale = Locale.getDefault();
		logBuf.append("MsgText: ");
		logBuf.append(msgCode.getMsgCode());
		logBuf.append(": ");
		logBuf.append(msgCode.getMessageText(locale, args));
		logBuf.append("\n");

		logBuf.append("MsgExpl: ");
		logBuf.append(msgCode.getMsgCode());
		logBuf.append(": ");
		logBuf.append(msgCode.getMessageExplanation(locale));
		logBuf.append("\n");

		logBuf.append("MsgResp: ");
		logBuf.append(msgCode.getMsgCode());
		logBuf.append(": ");
		logBuf.append(msgCode.getMessageResponse(locale));
	}

	private void buildLogEntry(Throwable t, StringBuffer logBuf,
			boolean appendStackTrace) {
		// An AtlasException yields three lines, for example "MsgText: CODE: text", "MsgExpl: CODE:
		// ..." and "MsgResp: CODE: ...", plus a DebugInfo line when debug info is set; any other
		// throwable yields its class and, if present, its message.
		if (t instanceof AtlasException) {
			AtlasException atlasEx = (AtlasException) t;
			MessageCode msgCode = atlasEx.getMessageCode();
			if (msgCode == null) {
				msgCode = MessageCode.GENERAL;
			}

			Locale locale = Locale.getDefault();
			logBuf.append("MsgText: ");
			logBuf.append(msgCode.getMsgCode());
			logBuf.append(": ");
			logBuf.append(msgCode.getMessageText(locale, atlasEx
					.getMessageArguments()));
			logBuf.append("\n");

			logBuf.append("MsgExpl: ");
			logBuf.append(msgCode.getMsgCode());
			logBuf.append(": ");
			logBuf.append(msgCode.getMessageExplanation(locale));
			logBuf.append("\n");

			logBuf.append("MsgResp: ");
			logBuf.append(msgCode.getMsgCode());
			logBuf.append(": ");
			logBuf.append(msgCode.getMessageResponse(locale));

			String debugInfo = atlasEx.getDebugInfo();
			if (debugInfo != null) {
				logBuf.append("\nDebugInfo: ");
				logBuf.append(debugInfo);
			}
		} else {
			logBuf.append(t.getClass());
			if (t.getMessage() != null) {
				logBuf.append("\nmessage: ");
				logBuf.append(t.getMessage());
			}
		}

		// Walks the cause chain recursively; only the top call prints the cause's stack trace,
		// since each nested call passes false, so a three-level chain gets one trace and two
		// caused-by sections.
		Throwable cause = t.getCause();
		if (cause != null) {
			if (appendStackTrace) {
				logBuf.append("\nstack trace follows:\n");
				logBuf.append(getStackTrace(cause, System
						.getProperty("line.separator")));
			}
			logBuf.append("\ncaused by:\n");
			buildLogEntry(cause, logBuf, false);
		}
	}

	public void logException(AtlasException atlasEx) {
		logException(atlasEx, Level.SEVERE);
	}

	/**
	 * Rejects null with IllegalArgumentException; the assembled entry, including the cause chain,
	 * is written to standard output.
	 */
	public void logException(AtlasException atlasEx, Level aLevel) {
		if (atlasEx == null) {
			throw new IllegalArgumentException("Passed null.");
		}
		StringBuffer logBuf = new StringBuffer();

		buildLogEntry(atlasEx, logBuf, true);
		System.out.println(logBuf.toString());
	}

	public void logMessage(MessageCode logMessageCode, Object[] args,
			Level aLevel) {
		// A null code is ignored and nothing is built.
		if (logMessageCode == null) {
			return;
		}

		StringBuffer logBuf = new StringBuffer();

		buildMessageLogEntry(logMessageCode, args, logBuf);
	}

	public AtlasExceptionBean createExceptionBean(AtlasException exception,
			ResourceBundleResolver resolver) {
		MessageCode msgCode = exception.getMessageCode();
		Object[] msgArgs = exception.getMessageArguments();
		exception.getCause();

		if (msgCode == null) {
			msgCode = MessageCode.GENERAL;
		}
		// Only the text takes the exception's arguments; explanation and response are resolved
		// without them.
		String msgText = msgCode.getMessageText(resolver, msgArgs);
		String msgExplanation = msgCode.getMessageExplanation(resolver);
		String msgResponse = msgCode.getMessageResponse(resolver);
		return createExceptionBean(exception, msgText, msgExplanation,
				msgResponse);
	}

	public AtlasExceptionBean createExceptionBean(AtlasException exception,
			Locale locale) {
		MessageCode msgCode = exception.getMessageCode();
		Object[] msgArgs = exception.getMessageArguments();
		exception.getCause();

		if (msgCode == null) {
			msgCode = MessageCode.GENERAL;
		}
		String msgText = msgCode.getMessageText(locale, msgArgs);
		String msgExplanation = msgCode.getMessageExplanation(locale);
		String msgResponse = msgCode.getMessageResponse(locale);
		return createExceptionBean(exception, msgText, msgExplanation,
				msgResponse);
	}

	/**
	 * Both lookup forms above end here with already-resolved texts; this form adds the code
	 * prefix, as in CODE: text, and builds the debug field.
	 */
	public AtlasExceptionBean createExceptionBean(AtlasException exception,
			String msgText, String msgExplanation, String msgResponse) {
		MessageCode msgCode = exception.getMessageCode();
		exception.getMessageArguments();
		Throwable cause = exception.getCause();

		if (msgCode == null) {
			msgCode = MessageCode.GENERAL;
		}
		StringBuffer fullMsgText = new StringBuffer();
		fullMsgText.append(msgCode.getMsgCode());
		fullMsgText.append(": ");
		fullMsgText.append(msgText);

		AtlasExceptionBean exceptionBean = new AtlasExceptionBean();
		exceptionBean.setCode(msgCode.getMsgCode());
		exceptionBean.setText(fullMsgText.toString());
		exceptionBean.setExplanation(msgExplanation);
		exceptionBean.setUserresponse(msgResponse);

		StringBuffer buf = new StringBuffer();
		final String delim = "<br>";
		// With debug info x and a cause with frames f1, f2 the debug field becomes
		// <br>x<br><br>f1<br>f2<br>; without a cause it is just <br><br> plus any debug block.
		String debugInfo = exception.getDebugInfo();
		if (debugInfo != null) {
			buf.append(delim);
			buf.append(debugInfo);
			buf.append(delim);
		}
		buf.append(delim);
		buf.append(getStackTrace(cause, delim));
		buf.append(delim);
		exceptionBean.setDebug(buf.toString());

		return exceptionBean;
	}

	public String getExceptionXML(AtlasException exception,
			ResourceBundleResolver resolver) {

		MessageCode msgCode = exception.getMessageCode();
		Object[] msgArgs = exception.getMessageArguments();
		Throwable cause = exception.getCause();
		// String message arguments are escaped before they go into the XML; the bundle texts
		// themselves are used as written.
		if (msgArgs != null) {
			// The arguments are cloned first so encoding does not change the array the exception
			// still holds; non-String arguments pass through unencoded.
			msgArgs = msgArgs.clone();
			for (int i = 0; i < msgArgs.length; i++) {
				if (msgArgs[i] instanceof String) {
					msgArgs[i] = XmlUtility.encode((String) msgArgs[i]);
				}
			}
		}
		String simpleMsgText = msgCode.getMessageText(resolver, msgArgs);

		StringBuffer buf = new StringBuffer();
		buf.append("<exception>\n");
		buf.append("<msg code=\"");
		buf.append(msgCode.getMsgCode());
		buf.append("\">\n");
		buf.append(simpleMsgText);
		buf.append("\n");
		buf.append("</msg>\n");

		buf.append("<msgDetails>\n");
		buf.append("<explanation>\n");
		buf.append(msgCode.getMessageExplanation(resolver));
		buf.append("\n");
		buf.append("</explanation>\n");

		buf.append("<userresponse>\n");
		buf.append(msgCode.getMessageResponse(resolver));
		buf.append("\n");
		buf.append("</userresponse>\n");
		buf.append("</msgDetails>\n");

		// The debug element appears only when there is a cause, with frames separated by newlines.
		if (cause != null) {
			buf.append("<debug>\n");
			buf.append(getStackTrace(cause, "\n"));
			buf.append("\n");
			buf.append("</debug>\n");
		}
		buf.append("</exception>\n");

		return buf.toString();
	}
}
