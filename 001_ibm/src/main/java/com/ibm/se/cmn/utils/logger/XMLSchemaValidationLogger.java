package com.ibm.se.cmn.utils.logger;

import java.util.logging.Logger;

/**
 * The class provide an implementation of the WseLogger interface, serving as a
 * wrapper for message logging and tracing functions for XML schema
 * validation.
 * <p>
 * The logger encapsulates the Java logger component and provides a set of
 * simplification functions to ease the development of message logging and
 * trace features.
 */
public class XMLSchemaValidationLogger extends WseBaseLogger implements WseLogger {
    public static final String COPYRIGHT = 
    	"Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009-2010  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    // Configuration parameters for component
    public static final String COMPONENT_NAME = "com.ibm.se.unifiedmsg.XMLSchemaValidationLogger";
    /**
     * This field hides the base class constant of the same name. The constructor here uses this
     * bundle name, while the inherited formatMessage still uses the base bundle.
     */
    public static final String RESOURCES_BUNDLE_NAME = 
    	"com.ibm.se.common.logger.WseResourcesBundle";

    // Singleton object variable
	private static WseLogger mySingleton = null;

	/**
	 * Constructor that initializes the message and trace Java loggers for
	 * this component.
	 */
	protected XMLSchemaValidationLogger() {
		// These assignments replace the loggers the base constructor already created under the
		// product name.
		myWseLogger = Logger.getLogger(COMPONENT_NAME, 
				RESOURCES_BUNDLE_NAME);
		myWseTraceLogger = Logger.getLogger(COMPONENT_NAME);
	}

	/**
	 * Access the singleton instance of the XMLSchemaValidationLogger.
	 * @return	An instance of WseLogger
	 */
	public static WseLogger singleton() {
		// The singleton is unsynchronized, like the other loggers, so concurrent first calls can
		// create duplicate instances that share the same named loggers.
		WseLogger result = mySingleton;
		if (result == null) {
			result = new XMLSchemaValidationLogger();
			mySingleton = result;
		}
		return mySingleton;

	}

}
