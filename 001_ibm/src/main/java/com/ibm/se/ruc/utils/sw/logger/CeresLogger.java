package com.ibm.se.ruc.utils.sw.logger;

import com.ibm.se.cmn.utils.logger.WseBaseLogger;
import com.ibm.se.cmn.utils.logger.WseLogger;

import java.util.logging.Logger;

/**
 * The class that supplies access to log the Ceres events.
 * 
 * @see WseLogger
 * @see WseBaseLogger
 */
public class CeresLogger extends WseBaseLogger {

	public final static String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " +
	"(c) Copyright IBM Corp. 2008, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication " +
	 "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Component name used to open <code>Logger</code>
	 */
	public static final String COMPONENT_NAME = "com.ibm.se.ruc.utils.sw.logger.CeresLogger";

	
	/**
	 * Resource Bundle Base Name properties file name used to open <code>Logger</code>
	 */
	public static final String RESOURCES_BUNDLE_NAME = "com.ibm.se.ruc.utils.sw.logger.resources.Messages";

	/**
	 * Private variable reference to the singleton object
	 */
	private static WseLogger mySingleton;


	/**
	 * Private constructor that initializes <code>myWseLogger</code> variable by opening the
	 * standard <code>Logger</code> object with the resource bundle, and <code>myWseTraceLogger</code>
	 * without it.
	 * @see WseLogger
	 */
	private CeresLogger() {
		// Message logging uses the resource bundle so message keys get resolved; the trace logger
		// is opened without a bundle and logs plain text.
		myWseLogger      = Logger.getLogger(COMPONENT_NAME,RESOURCES_BUNDLE_NAME);
		myWseTraceLogger = Logger.getLogger(COMPONENT_NAME);
	}


	/**
	 * Returns an object reference to this component's Logger object.
	 * 
	 * @return a reference to this component's Logger object.
	 */
	public static WseLogger singleton() {
		// Lazy creation has no synchronization, so two threads on first use may each build a
		// CeresLogger; only the last one assigned is kept, but both Logger lookups return the same
		// named Logger.
		WseLogger logger = mySingleton;
		if (logger == null) {
			logger = new CeresLogger();
			mySingleton = logger;
		}	
		return logger;
	}	// singleton
}
