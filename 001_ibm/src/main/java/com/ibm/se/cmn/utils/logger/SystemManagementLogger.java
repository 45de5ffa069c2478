package com.ibm.se.cmn.utils.logger;

import java.util.logging.Logger;

/**
 * The class provide an implementation of the WseLogger interface, serving as a
 * wrapper for message logging and tracing functions for system management
 * components.
 * <p>
 * The logger encapsulates the Java logger component and provides a set of
 * simplification functions to ease the development of message logging and
 * trace features.
 */

public class SystemManagementLogger extends WseBaseLogger implements WseLogger {
    public static final String COPYRIGHT = 
    	"Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009-2010  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    // Configuration parameters for component
    public static final String COMPONENT_NAME = "com.ibm.se.sm.SystemManagementLogger";

    // Singleton object variable
	private static WseLogger mySingleton = null;

	/**
	 * The subclass constructor runs the base constructor first, which creates the product-wide
	 * loggers, and these assignments then replace them with loggers named after this component.
	 */
	protected SystemManagementLogger() {
		myWseLogger = Logger.getLogger(COMPONENT_NAME, 
				WseBaseLogger.RESOURCES_BUNDLE_NAME);
		// The trace logger shares the component name, so java.util.logging returns the same Logger
		// object that was just given the bundle.
		myWseTraceLogger = Logger.getLogger(COMPONENT_NAME);
	}

	/**
	 * Access the singleton instance of the SystemManagementLogger.
	 * @return	An instance of WseLogger
	 */
	public static WseLogger singleton() {
		// The null check is not synchronized, so two threads arriving together can each build an
		// instance; both share the same named loggers.
		WseLogger result = mySingleton;
		if (result == null) {
			result = new SystemManagementLogger();
			mySingleton = result;
		}
		return mySingleton;

	}

}
