package com.ibm.se.cmn.utils.logger;

import java.util.logging.Level;

/**
 * The interface provides message logging and tracing functions.
 * <p>
 * Implementations encapsulate the Java logger component and provide a set of
 * simplification functions to ease the development of message logging and
 * trace features.
 */
public interface WseLogger {
    public static final String COPYRIGHT = 
    	"Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /** Message types
     */
	public static final Level MESSAGE_TYPE_ERROR = Level.SEVERE;
	/**
	 * The message types map onto standard JUL levels, from highest to lowest: SEVERE, WARNING,
	 * INFO, CONFIG.
	 */
	public static final Level MESSAGE_TYPE_INFO = Level.INFO;
	public static final Level MESSAGE_TYPE_WARN = Level.WARNING;
	/**
	 * DEBUG is CONFIG, which ranks below INFO. Because of that, a logger set to INFO drops debug
	 * messages.
	 */
	public static final Level MESSAGE_TYPE_DEBUG = Level.CONFIG;
	
    /** Trace types
     */
	public static final Level TRACE_TYPE_EVENT = Level.FINE;
	/**
	 * EVENT and FINE deliberately share Level.FINE. Changing one of them alone changes which trace
	 * calls appear together.
	 */
	public static final Level TRACE_TYPE_FINE = Level.FINE;
	public static final Level TRACE_TYPE_FINER = Level.FINER;
	/**
	 * The finest trace level lies below every message level, so it is reported only when the trace
	 * logger allows FINEST.
	 */
	public static final Level TRACE_TYPE_FINEST = Level.FINEST;


	/**
	 * Method to check if message level is enabled for client.
	 * @return true if level is enabled and otherwise false
	 */
	boolean isMessageEnabled();
	
	/**
	 * Method to check if trace level is enabled for client.
	 * @return true if level is enabled and otherwise false
	 */
	boolean isTraceEnabled();
	
	/**
	 * Method to check if fine trace level is enabled for client.
	 * @return true if level is enabled and otherwise false
	 */
	boolean isFineTraceEnabled();
	
	/**
	 * Method to check if finer trace level is enabled for client.
	 * @return true if level is enabled and otherwise false
	 */
	boolean isFinerTraceEnabled();
	
	/**
	 * Method to check if finest trace level is enabled for client.
	 * @return true if level is enabled and otherwise false
	 */
	boolean isFinestTraceEnabled();

    /** Log a message of the given type. The issuer class, issuer method and
	 * log message key (to be located in the resources bundle) are required
	 * for execution of this method.
     *  
	 * @param type	The message type and only supports MESSAGE_TYPE_INFO, 
	 * 				MESSAGE_TYPE_ERROR, MESSAGE_TYPE_WARN and MESSAGE_TYPE_DEBUG.
	 * @param anObject	The class object where the message is logged
	 * @param aString	The method where the message is logged
	 * @param aKey		The message to be formatted and logged
     */
	void message(Level type, Object anObject, String aString, String aKey);

	/** Log a message of the given type. The issuer class, issuer method, log
	 * message key (to be located in the resources bundle) and single object
	 * (parameter) are required for execution of this method.
     *  
	 * @param type	The message type and only supports MESSAGE_TYPE_INFO, 
	 * 				MESSAGE_TYPE_ERROR, MESSAGE_TYPE_WARN and MESSAGE_TYPE_DEBUG.
	 * @param anObject	The class object where the message is logged
	 * @param aString	The method where the message is logged
	 * @param aKey		The message to be formatted and logged
	 * @param aValue	The parameter to be formatted to the log message
     */
	void message(Level type, Object anObject, String aString, String aKey, Object aValue);

	/** Log a message of the given type. The issuer class, issuer method, log
	 * message key (to be located in the resources bundle) and two objects
	 * (parameters) are required for execution of this method.
     *  
	 * @param type	The message type and only supports MESSAGE_TYPE_INFO, 
	 * 				MESSAGE_TYPE_ERROR, MESSAGE_TYPE_WARN and MESSAGE_TYPE_DEBUG.
	 * @param anObject	The class object where the message is logged
	 * @param aString	The method where the message is logged
	 * @param aKey		The message to be formatted and logged
	 * @param aValue	The first parameter to be formatted to the log message
	 * @param bValue	The second parameter to be formatted to the log message
     */
	void message(Level type, Object anObject, String aString, String aKey, Object aValue, Object bValue);

	/** Log a message of the given type. The issuer class, issuer method, log
	 * message key (to be located in the resources bundle) and an object array
	 * (parameters) are required for execution of this method.
     *  
	 * @param type	The message type and only supports MESSAGE_TYPE_INFO, 
	 * 				MESSAGE_TYPE_ERROR, MESSAGE_TYPE_WARN and MESSAGE_TYPE_DEBUG.
	 * @param anObject	The class object where the message is logged
	 * @param aString	The method where the message is logged
	 * @param aKey		The message to be formatted and logged
	 * @param aValue	The parameter object list to be formatted to the log message
     */
    void message(Level type, Object anObject, String aString, String aKey, Object[] aValue);

    /** Log an error message. The issuer class, issuer method and log message
	 * key (to be located in the resources bundle) are required for execution
	 * of this method.
     *  
	 * @param anObject	The class object where the message is logged
	 * @param aString	The method where the message is logged
	 * @param aKey		The message to be formatted and logged
     */
	    void error(Object anObject, String aString, String aKey);

	    /** Log a warning message. The issuer class, issuer method and log
		 * message key (to be located in the resources bundle) are required for
		 * execution of this method.
	     *  
		 * @param anObject	The class object where the message is logged
		 * @param aString	The method where the message is logged
		 * @param aKey		The message to be formatted and logged
	     */
		    void warning(Object anObject, String aString, String aKey);
	
	    /** Log an informational message. The issuer class, issuer method and
		 * log message key (to be located in the resources bundle) are required
		 * for execution of this method.
	     *  
		 * @param anObject	The class object where the message is logged
		 * @param aString	The method where the message is logged
		 * @param aKey		The message to be formatted and logged
	     */
		    void info(Object anObject, String aString, String aKey);
	
		    /** Log a debug message. The issuer class, issuer method and log
			 * message are required for execution of this method.
		     *  
			 * @param anObject	The class object where the message is logged
			 * @param aString	The method where the message is logged
			 * @param aMsg		The message to be logged
		     */
			    void debug(Object anObject, String aString, String aMsg);
	
/**
 * Log a trace message at TRACE_TYPE_EVENT level. The issuer class, issuer
 * method and log message are required for execution of this method.
 * 
 * @param anObject	The class object where the message is logged
 * @param aString	The method where the message is logged
 * @param aMsg		The message to be logged
 */
				    void trace(Object anObject, String aString, String aMsg);
/**
 * Log a trace message at TRACE_TYPE_FINE level. The issuer class, issuer
 * method and log message are required for execution of this method.
 * 
 * @param anObject	The class object where the message is logged
 * @param aString	The method where the message is logged
 * @param aMsg		The message to be logged
 */
					    void traceFine(Object anObject, String aString, String aMsg);
					    
					    /**
 * Log a trace message at TRACE_TYPE_FINER level. The issuer class, issuer
 * method and log message are required for execution of this method.
 * 
 * @param anObject	The class object where the message is logged
 * @param aString	The method where the message is logged
 * @param aMsg		The message to be logged
 */
							    void traceFiner(Object anObject, String aString, String aMsg);
/**
 * Log a trace message at TRACE_TYPE_FINEST level. The issuer class, issuer
 * method and log message are required for execution of this method.
 * 
 * @param anObject	The class object where the message is logged
 * @param aString	The method where the message is logged
 * @param aMsg		The message to be logged
 */
							    void traceFinest(Object anObject, String aString, String aMsg);
					    
/**
	     * Log a method entry. The issuer class and issuer method are required
		 * for execution of this method.
		 * 
		 * @param anObject	The class object where the message is logged
		 * @param aString	The method where the message is logged
		 */
			    void traceEntry(Object anObject, String aString);
/**
	     * Log a method exit. The issuer class and issuer method are required
		 * for execution of this method.
		 * 
		 * @param anObject	The class object where the message is logged
		 * @param aString	The method where the message is logged
		 */
				    void traceExit(Object anObject, String aString);
/**
 * Log a trace message for an exception. The issuer class, issuer method and
 * final log message are required for execution of this method.
 * 
 * @param anObject	The class object where the message is logged
 * @param aString	The method where the message is logged
 * @param aMsg		The message to be logged
 */
					    void exception(Object anObject, String aString, String aMsg);
/**
 * Log a trace message for an exception object. The issuer class, issuer
 * method and exception are required for execution of this method.
 * 
 * @param anObject	The class object where the message is logged
 * @param aString	The method where the message is logged
 * @param aMsg		The exception to be logged
 */
							    void exception(Object anObject, String aString, Object aMsg);
/** Format general message defined in resource bundle identified with 
	     * the message ID.
		 * 
		 * @param aString		The message ID defined in resource bundle
		 * @return				The formatted message 
		 */
		    String formatMessage(String aString);

/** Format general message defined in resource bundle identified with 
	     * the message ID. Object parameter is required for execution of this method. 
		 * 
		 * @param aString		The message ID defined in resource bundle
		 * @param aValue		The parameter to be formatted to the log message
		 * @return				The formatted message
		 */
			    String formatMessage(String aString, Object aValue);

/** Format general message defined in resource bundle identified with 
	     * the message ID. Object array of parameters is required for execution 
		 * of this method. 
		 * 
		 * @param aString		The message ID defined in resource bundle
		 * @param aValue		The parameter to be formatted to the log message
		 * @return				The formatted message
		 */
			    String formatMessage(String aString, Object[] aValue);
			    
			    /** Format general message defined in resource bundle identified with 
		     * the message ID. Two object parameters is required for execution 
		     * of this method. 
		     * 
		     * @param aString		The message ID defined in resource bundle
		     * @param aValue		The first parameter to be formatted to the log message
		     * @param bValue		The second parameter to be formatted to the log message
		     * @return				The formatted message
		     */
				    String formatMessage(String aString, Object aValue, Object bValue);
}
