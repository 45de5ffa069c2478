package com.ibm.se.cmn.utils.logger;

import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The class provide an implementation of the WseLogger interface, serving as a
 * wrapper for message logging and tracing functions.
 * <p>
 * The logger encapsulates the Java logger component and provides a set of
 * simplification functions to ease the development of message logging and
 * trace features. Messages go to a logger backed by the resource bundle,
 * traces go to a separate logger without a bundle.
 */
public class WseBaseLogger implements WseLogger {
    public static final String COPYRIGHT = 
    	"Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009-2010  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    // Configuration parameters for component
    public static final String PRODUCT_NAME = "com.ibm.se.WseBaseLogger";
    public static final String RESOURCES_BUNDLE_NAME = 
    	"com.ibm.se.cmn.utils.resources.WseResourcesBundle";

    // Working variables.
	protected Logger myWseLogger;
	protected Logger myWseTraceLogger;
	
    // Singleton object variable
	private static WseLogger mySingleton = null;
	
	/**
	 * Constructor that initializes the message and trace Java loggers.
	 */
	protected WseBaseLogger() {
		// Logger.getLogger throws if a logger of this name already exists with a different
		// resource bundle name.
		myWseLogger = Logger.getLogger(PRODUCT_NAME,
				RESOURCES_BUNDLE_NAME);
		// With the same name, this returns the same Logger object as the message logger, so both
		// fields share one level and one set of handlers.
		myWseTraceLogger = Logger.getLogger(PRODUCT_NAME);
	}
	
	/**
	 * Access the singleton instance of the WseBaseLogger.
	 * @return	An instance of WseLogger
	 */
	public static WseLogger singleton() {
		// There is no synchronization, so concurrent first calls may create more than one
		// instance. Each subclass keeps its own private singleton field.
		WseLogger result = mySingleton;
		if (result == null)
			result = mySingleton = new WseBaseLogger();
		return result;
	}
	
	/**
	 * Method to check if message level is enabled for client.
	 * @return true message level is enabled and otherwise false
	 */
	public boolean isMessageEnabled() {
		// The message check uses the INFO level. Because of that, CONFIG debug messages can still
		// be dropped while this returns true.
		return myWseLogger.isLoggable(MESSAGE_TYPE_INFO);
	}
	
	/**
	 * Method to check if trace level is enabled for client.
	 * @return true trace level is enabled and otherwise false
	 */
	public boolean isTraceEnabled() {
		// TRACE_TYPE_EVENT and TRACE_TYPE_FINE are both Level.FINE, so this check and
		// isFineTraceEnabled always give the same answer.
		return myWseTraceLogger.isLoggable(TRACE_TYPE_EVENT);
	}
	
	/**
	 * Method to check if fine trace level is enabled for client.
	 * @return true trace level is enabled and otherwise false
	 */
	public boolean isFineTraceEnabled() {
		return myWseTraceLogger.isLoggable(TRACE_TYPE_FINE);
	}
	
	/**
	 * Method to check if finer trace level is enabled for client.
	 * @return true trace level is enabled and otherwise false
	 */
	public boolean isFinerTraceEnabled() {
		return myWseTraceLogger.isLoggable(TRACE_TYPE_FINER);
	}
	
	/**
	 * Method to check if finest trace level is enabled for client.
	 * @return true trace level is enabled and otherwise false
	 */
	public boolean isFinestTraceEnabled() {
		return myWseTraceLogger.isLoggable(TRACE_TYPE_FINEST);
	}

    /** 
	 * Log a message of the given type to the logger. The issuer class, issuer
	 * method and log message key (to be located in the resources bundle) are
	 * required for execution of this method. The message is only logged when
	 * the given type is loggable.
     *  
	 * @param type	The message type and only supports MESSAGE_TYPE_INFO, 
	 * 				MESSAGE_TYPE_ERROR, MESSAGE_TYPE_WARN and MESSAGE_TYPE_DEBUG.
	 * @param anObject	The class object where the message is logged
	 * @param aString	The method where the message is logged
	 * @param aKey		The message to be formatted and logged
     */
	public void message(Level type, Object anObject, String aString,
			String aKey) {
		// The level is tested first so that disabled messages skip the logp call. A null anObject
		// throws NullPointerException only when the level is loggable.
		if (myWseLogger.isLoggable(type))
			myWseLogger.logp(type, anObject.getClass().getName(),
					aString, aKey);
	}

	/** Log a message of the given type to the logger. The issuer class,
	 * issuer method, log message key (to be located in the resources bundle)
	 * and single object (parameter) are required for execution of this method.
	 * The message is only logged when the given type is loggable.
     *  
	 * @param type	The message type and only supports MESSAGE_TYPE_INFO, 
	 * 				MESSAGE_TYPE_ERROR, MESSAGE_TYPE_WARN and MESSAGE_TYPE_DEBUG.
	 * @param anObject	The class object where the message is logged
	 * @param aString	The method where the message is logged
	 * @param aKey		The message to be formatted and logged
	 * @param aValue	The parameter to be formatted to the log message
     */
	public void message(Level type, Object anObject, String aString,
			String aKey, Object aValue) {
		if (myWseLogger.isLoggable(type))
			myWseLogger.logp(type, anObject.getClass().getName(),
					aString, aKey, aValue);
	}

	/** Log a message of the given type to the logger. The issuer class,
	 * issuer method, log message key (to be located in the resources bundle)
	 * and two objects (parameters) are required for execution of this method.
	 * The message is only logged when the given type is loggable.
     *  
	 * @param type	The message type and only supports MESSAGE_TYPE_INFO, 
	 * 				MESSAGE_TYPE_ERROR, MESSAGE_TYPE_WARN and MESSAGE_TYPE_DEBUG.
	 * @param anObject	The class object where the message is logged
	 * @param aString	The method where the message is logged
	 * @param aKey		The message to be formatted and logged
	 * @param aValue	The first parameter to be formatted to the log message
	 * @param bValue	The second parameter to be formatted to the log message
     */
	public void message(Level type, Object anObject, String aString,
			String aKey, Object aValue, Object bValue) {
		// Both values are packed into an array so that the bundle pattern can reference them as
		// {0} and {1}.
		if (myWseLogger.isLoggable(type))
			myWseLogger.logp(type, anObject.getClass().getName(),
					aString, aKey, new Object[] {aValue, bValue});
	}

	/** Log a message of the given type to the logger. The issuer class,
	 * issuer method, log message key (to be located in the resources bundle)
	 * and an object array (parameters) are required for execution of this
	 * method. The message is only logged when the given type is loggable.
     *  
	 * @param type	The message type and only supports MESSAGE_TYPE_INFO, 
	 * 				MESSAGE_TYPE_ERROR, MESSAGE_TYPE_WARN and MESSAGE_TYPE_DEBUG.
	 * @param anObject	The class object where the message is logged
	 * @param aString	The method where the message is logged
	 * @param aKey		The message to be formatted and logged
	 * @param aValue	The parameter object list to be formatted to the log message
     */
	public void message(Level type, Object anObject, String aString,
			String aKey, Object[] aValue) {
		if (myWseLogger.isLoggable(type))
			myWseLogger.logp(type, anObject.getClass().getName(),
					aString, aKey, aValue);
	}
    
	/** Log an error message to the logger. The issuer class, issuer method
	 * and log message key (to be located in the resources bundle) are
	 * required for execution of this method. The message is only logged when
	 * MESSAGE_TYPE_ERROR is loggable.
     *  
	 * @param anObject	The class object where the message is logged
	 * @param aString	The method where the message is logged
	 * @param aKey		The message to be formatted and logged
     */
	public void error(Object anObject, String aString, String aKey) {
		if (myWseLogger.isLoggable(MESSAGE_TYPE_ERROR))
    		myWseLogger.logp(MESSAGE_TYPE_ERROR, anObject.getClass().getName(),
    				aString, aKey);
	}

	/** Log a warning message to the logger. The issuer class, issuer method
	 * and log message key (to be located in the resources bundle) are
	 * required for execution of this method. The message is only logged when
	 * MESSAGE_TYPE_WARN is loggable.
     *  
	 * @param anObject	The class object where the message is logged
	 * @param aString	The method where the message is logged
	 * @param aKey		The message to be formatted and logged
     */
	public void warning(Object anObject, String aString, String aKey) {
		if (myWseLogger.isLoggable(MESSAGE_TYPE_WARN))
    		myWseLogger.logp(MESSAGE_TYPE_WARN, anObject.getClass().getName(),
    				aString, aKey);
	}

	/** Log an informational message to the logger. The issuer class, issuer
	 * method and log message key (to be located in the resources bundle) are
	 * required for execution of this method. The message is only logged when
	 * MESSAGE_TYPE_INFO is loggable.
     *  
	 * @param anObject	The class object where the message is logged
	 * @param aString	The method where the message is logged
	 * @param aKey		The message to be formatted and logged
     */
	public void info(Object anObject, String aString, String aKey) {
		if (myWseLogger.isLoggable(MESSAGE_TYPE_INFO))
    		myWseLogger.logp(MESSAGE_TYPE_INFO, anObject.getClass().getName(),
    				aString, aKey);
	}

	/** Log a debug message to the logger. The issuer class, issuer method
	 * and log message are required for execution of this method. The message
	 * is only logged when MESSAGE_TYPE_DEBUG is loggable.
     *  
	 * @param anObject	The class object where the message is logged
	 * @param aString	The method where the message is logged
	 * @param aMsg		The message to be logged
     */
	public void debug(Object anObject, String aString, String aMsg) {
		// Debug text is passed as aMsg. The logger still tries it as a bundle key and prints it
		// unchanged if the key is missing.
		if (myWseLogger.isLoggable(MESSAGE_TYPE_DEBUG))
    		myWseLogger.logp(MESSAGE_TYPE_DEBUG, anObject.getClass().getName(),
    				aString, aMsg);
	}

	/** Log a trace message to the trace logger. The issuer class, issuer
	 * method and log message are required for execution of this method. The
	 * trace message is only logged when TRACE_TYPE_EVENT is loggable.
	 * 
	 * @param anObject	The class object where the message is logged
	 * @param aString	The method where the message is logged
	 * @param aMsg		The message to be logged
	 */
	public void trace(Object anObject, String aString, String aMsg) {
		// TRACE_TYPE_EVENT is FINE, so trace and traceFine log at the same level.
		if (myWseTraceLogger.isLoggable(TRACE_TYPE_EVENT))
			myWseTraceLogger.logp(TRACE_TYPE_EVENT, anObject.getClass()
				.getName(),
				aString, aMsg);
	}
	
	/** Log a trace message to the trace logger. The issuer class, issuer
	 * method and log message are required for execution of this method. The
	 * trace message is only logged when TRACE_TYPE_FINE is loggable.
	 * 
	 * @param anObject	The class object where the message is logged
	 * @param aString	The method where the message is logged
	 * @param aMsg		The message to be logged
	 */
	public void traceFine(Object anObject, String aString, String aMsg) {
		if (myWseTraceLogger.isLoggable(TRACE_TYPE_FINE))
			myWseTraceLogger.logp(TRACE_TYPE_FINE, anObject.getClass()
				.getName(),
				aString, aMsg);
	}
	
	/** Log a trace message to the trace logger. The issuer class, issuer
	 * method and log message are required for execution of this method. The
	 * trace message is only logged when TRACE_TYPE_FINER is loggable.
	 * 
	 * @param anObject	The class object where the message is logged
	 * @param aString	The method where the message is logged
	 * @param aMsg		The message to be logged
	 */
	public void traceFiner(Object anObject, String aString, String aMsg) {
		if (myWseTraceLogger.isLoggable(TRACE_TYPE_FINER))
			myWseTraceLogger.logp(TRACE_TYPE_FINER, anObject.getClass()
				.getName(),
				aString, aMsg);
	}
	
	/** Log a trace message to the trace logger. The issuer class, issuer
	 * method and log message are required for execution of this method. The
	 * trace message is only logged when TRACE_TYPE_FINEST is loggable.
	 * 
	 * @param anObject	The class object where the message is logged
	 * @param aString	The method where the message is logged
	 * @param aMsg		The message to be logged
	 */
	public void traceFinest(Object anObject, String aString, String aMsg) {
		if (myWseTraceLogger.isLoggable(TRACE_TYPE_FINEST))
			myWseTraceLogger.logp(TRACE_TYPE_FINEST, anObject.getClass()
				.getName(),
				aString, aMsg);
	}

	/** Log a method entry to the trace logger. The issuer class and issuer
	 * method are required for execution of this method. The entry is only
	 * logged when TRACE_TYPE_EVENT is loggable.
	 * 
	 * @param anObject	The class object where the message is logged
	 * @param aString	The method where the message is logged
	 */
	public void traceEntry(Object anObject, String aString) {
		// entering and exiting log at FINER inside java.util.logging, so this FINE check can pass
		// while the record is still filtered out.
		if (myWseTraceLogger.isLoggable(TRACE_TYPE_EVENT))
			myWseTraceLogger.entering(anObject.getClass().getName(),
				aString);
	}
	
	/** Log a method exit to the trace logger. The issuer class and issuer
	 * method are required for execution of this method. The exit is only
	 * logged when TRACE_TYPE_EVENT is loggable.
	 * 
	 * @param anObject	The class object where the message is logged
	 * @param aString	The method where the message is logged
	 */
	public void traceExit(Object anObject, String aString) {
		if (myWseTraceLogger.isLoggable(TRACE_TYPE_EVENT))
			myWseTraceLogger.exiting(anObject.getClass().getName(),
				aString);
	}
	
	/** Log a trace message to the trace logger. The issuer class, issuer
	 * method and final log message are required for execution of this
	 * method. The trace message is only logged when TRACE_TYPE_EVENT is
	 * loggable.
	 * 
	 * @param anObject	The class object where the message is logged
	 * @param aString	The method where the message is logged
	 * @param aMsg		The message to be logged
	 */
	public void exception(Object anObject, String aString, String aMsg) {
		if (myWseTraceLogger.isLoggable(TRACE_TYPE_EVENT))
			myWseTraceLogger.logp(TRACE_TYPE_EVENT, anObject.getClass()
				.getName(),
				aString, aMsg);
	}
	
	/** Log an exception to the trace logger. The exception message is logged
	 * when present, otherwise its string form. The trace message is only
	 * logged when TRACE_TYPE_EVENT is loggable.
	 * 
	 * @param anObject	The class object where the message is logged
	 * @param aString	The method where the message is logged
	 * @param exception	The exception to be logged
	 */
	public void exception(Object anObject, String aString, Object exception) {
		// Order of preference: the Exception's message if it is non-null; otherwise toString,
		// which covers any Throwable or other object; and a fixed text when the argument is null.
		if (myWseTraceLogger.isLoggable(TRACE_TYPE_EVENT)) {
			if (null != exception) {
				// Only Exception is tested here. An Error or other Throwable always goes through
				// toString, which includes its class name.
				if (exception instanceof Exception &&
					((Exception) exception).getMessage() != null)
					myWseTraceLogger.logp(TRACE_TYPE_EVENT, anObject.getClass()
							.getName(),
						aString, ((Exception) exception).getMessage());
				else
					myWseTraceLogger.logp(TRACE_TYPE_EVENT, anObject.getClass()
							.getName(),
						aString, exception.toString());
			}
			else
				myWseTraceLogger.logp(TRACE_TYPE_EVENT, anObject.getClass()
						.getName(),
					aString, "The throwable object is null due to NullPointerException.");
		}
	}
    
    /** Format general message defined in resource bundle identified with 
     * the message ID.
     * 
     * @param aString		The message ID defined in resource bundle
     * @return				The formatted message 
     */
    public String formatMessage(String aString){
    	// The bundle is looked up with the default locale on every call. A missing key throws
    	// MissingResourceException.
    	return ResourceBundle.
    		getBundle(RESOURCES_BUNDLE_NAME).getString(aString);
    }

    /** Format general message defined in resource bundle identified with 
     * the message ID. Object parameter is required for execution of this method. 
     * 
     * @param aString		The message ID defined in resource bundle
     * @param aValue		The parameter to be formatted to the log message
     * @return				The formatted message
     */
    public String formatMessage(String aString, Object aValue){
    	// Example: the pattern "Queue {0} not found" with aValue "A" gives "Queue A not found". A
    	// single quote in the pattern escapes text, so a literal quote must be written twice.
    	return MessageFormat.format(formatMessage(aString),aValue);
    }
 
    /** Format general message defined in resource bundle identified with 
     * the message ID. Object array of parameters is required for execution 
     * of this method. 
     * 
     * @param aString		The message ID defined in resource bundle
     * @param aValue		The parameter to be formatted to the log message
     * @return				The formatted message
     */
    public String formatMessage(String aString, Object[] aValue){
    	return MessageFormat.format(formatMessage(aString),aValue);
    }
    
    /** Format general message defined in resource bundle identified with 
     * the message ID. Two object parameters is required for execution 
     * of this method. 
     * 
     * @param aString		The message ID defined in resource bundle
     * @param aValue		The first parameter to be formatted to the log message
     * @param bValue		The second parameter to be formatted to the log message
     * @return				The formatted message
     */
    public String formatMessage(String aString, Object aValue, Object bValue) {
    	// The two values fill {0} and {1} in that order.
    	return MessageFormat.format(formatMessage(aString), aValue, bValue);
    }
}
