package com.ibm.se.ruc.utils.sw.logger;

import com.ibm.se.cmn.utils.logger.RUCLogger;

import java.util.Arrays;

/**
 * This class defines the utility methods to aid the trace functionality
 *
 */
public class LogUtil {
	public final static String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " +
	"(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication " +
	 "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


	/**
	 * The reference to the RUCLogger
	 */
	private static RUCLogger log = (RUCLogger) RUCLogger.singleton();

	/**
	 * The reference to the CeresLogger
	 */
	private static CeresLogger logger = (CeresLogger) CeresLogger.singleton();
	
	
	/**
	 * This method traces the entrance of the given method. It prints trace statements to show
	 * the entrance of the given method and the passed-in input parameter(s).
	 * @param sourceClass the source class
	 * @param method the method
	 * @param params the incoming parameter(s)
	 */
	public static void entry(Object sourceClass, String method, String... params) {
		// The entry message is built even when trace is off; only the logging call is guarded.
		StringBuilder sb = new StringBuilder("Entry method: ");
		sb.append(method);
		String msg = sb.toString();
		if (isTraceEnabled()) {
			log.traceEntry(sourceClass, msg);
		}
		// Parameters are traced separately after the entry line, and only when at least one
		// parameter is given.
		traceEntry(sourceClass, method, params);
	}
	
	/**
	 * This method traces the entrance of the given method. It prints trace statements to show
	 * the entrance of the given method and the passed-in input parameter(s).
	 * @param sourceClass the source class
	 * @param method the method
	 * @param params the incoming parameter(s)
	 */
	public static void entry(Object sourceClass, String method, Object... params) {
		StringBuilder sb = new StringBuilder("Entry method: ");
		sb.append(method);
		String msg = sb.toString();
		if (isTraceEnabled()) {
			log.traceEntry(sourceClass, msg);
		}
		traceEntry(sourceClass, method, params);
	}
	
	
	/**
	 * This method traces the exit of the given method. It prints trace statements to show
	 * the output of the given method and exit message.
	 * @param sourceClass the source class
	 * @param method the method
	 * @param result the return result of the method
	 */
	public static void exit(Object sourceClass, String method, String... result) {
		// For exits the order is the reverse of entry: the output line is traced before the exit
		// message.
		traceExit(sourceClass, method, result);
		StringBuilder sb = new StringBuilder("Exit method: ");
		sb.append(method);
		String msg = sb.toString();
		if (isTraceEnabled()) {
			log.traceExit(sourceClass, msg);
		}
	}
	
	
	/**
	 * This method traces the exit of the given method. It prints trace statements to show
	 * the output of the given method and exit message.
	 * @param sourceClass the source class
	 * @param method the method
	 * @param result the return result of the method
	 */
	public static void exit(Object sourceClass, String method, Object... result) {
		traceExit(sourceClass, method, result);
		StringBuilder sb = new StringBuilder("Exit method: ");
		sb.append(method);
		String msg = sb.toString();
		if (isTraceEnabled()) {
			log.traceExit(sourceClass, msg);
		}
	}
	
	
	/**
	 * This method prints trace output showing the input parameters of the invoked method.
	 * @param sourceClass the source class
	 * @param method the method
	 * @param params the input parameters
	 */
	public static void traceEntry(Object sourceClass, String method, String... params) {
		// A null or empty varargs array produces no input line.
		if (params != null && params.length > 0) {
			StringBuilder sb = new StringBuilder("Input: ");
			sb.append(Arrays.asList(params));
			trace(sourceClass, method, sb.toString());
		}
	}
	
	
	/**
	 * This method prints trace output showing the input parameters of the invoked method.
	 * @param sourceClass the source class
	 * @param method the method
	 * @param params the input parameters
	 */
	public static void traceEntry(Object sourceClass, String method, Object... params) {
		// Arrays.asList turns the elements into a list, so toString prints them as "[a, b]".
		if (params != null && params.length > 0) {
			StringBuilder sb = new StringBuilder("Input: ");
			sb.append(Arrays.asList(params));
			trace(sourceClass, method, sb.toString());
		}
	}
	
	
	/**
	 * This method prints trace output showing the output parameters of the invoked method.
	 * @param sourceClass the source class
	 * @param method the method
	 * @param result the output result
	 */
	public static void traceExit(Object sourceClass, String method, String... result) {
		if (result != null && result.length > 0) {
			StringBuilder sb = new StringBuilder("Output: ");
			sb.append(Arrays.asList(result));
			trace(sourceClass, method, sb.toString());
		} else {
			// An empty or null result is printed as "Output: void", so a method returning nothing
			// still leaves an exit trace.
			trace(sourceClass, method, "Output: void");
		}
	}
	
	
	/**
	 * This method prints trace output showing the output parameters of the invoked method.
	 * @param sourceClass the source class
	 * @param method the method
	 * @param result the output result
	 */
	public static void traceExit(Object sourceClass, String method, Object... result) {
		if (result != null && result.length > 0) {
			StringBuilder sb = new StringBuilder("Output: ");
			sb.append(Arrays.asList(result));
			trace(sourceClass, method, sb.toString());
		} else {
			trace(sourceClass, method, "Output: void");
		}	
	}
	
	/**
	 * This method prints trace statements with given <code>msg</code> if and only if
	 * the trace functionality was turned on.
	 * @param sourceClass the source class
	 * @param method the method
	 * @param msg the message to be traced
	 */
	public static void trace(Object sourceClass, String method, String msg) {
		if(isTraceEnabled()) {
			// Debug traces go through the RUC logger as literal text, not as a resource key.
			log.message(CeresLogger.MESSAGE_TYPE_DEBUG, sourceClass, method, msg);
		}
	}
	
	public static void exception(Object sourceClass, String method, Throwable e) {
		// Only getMessage() is logged, which can be null; the stack trace is not recorded, and a
		// null e throws NullPointerException.
		log.message(CeresLogger.MESSAGE_TYPE_ERROR, sourceClass, method, e.getMessage());
	}
	
	public static void warn(Object sourceClass, String method, String msgKey, Object... msgParam) {
		// msgKey is a key into the Messages resource bundle of CeresLogger, with msgParam as its
		// arguments; this is not literal text.
		logger.message(CeresLogger.MESSAGE_TYPE_WARN, sourceClass, method, msgKey, msgParam);
	}
	
	public static void info(Object sourceClass, String method, String msgKey, Object... msgParam) {
		logger.message(CeresLogger.MESSAGE_TYPE_INFO, sourceClass, method, msgKey, msgParam);
	}
	
	public static void debug(Object sourceClass, String method, String msgKey, Object... msgParam) {
		logger.message(CeresLogger.MESSAGE_TYPE_DEBUG, sourceClass, method, msgKey, msgParam);
	}
	
	public static void error(Object sourceClass, String method, String msgKey, Object... msgParam) {
		logger.message(CeresLogger.MESSAGE_TYPE_ERROR, sourceClass, method, msgKey, msgParam);
	}
	
	/**
	 * Returns 'true' if and only if the trace functionality is turned on or there
	 * loggers are configured to log out trace entries
	 * @return 'true' if the trace functionality was turned on or 'false' otherwise
	 */
	private static boolean isTraceEnabled() {
		// Only the RUC logger setting controls trace output; CeresLogger levels play no part here.
		return log.isTraceEnabled();
	}
}
