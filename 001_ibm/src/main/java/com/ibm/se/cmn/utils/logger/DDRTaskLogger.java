package com.ibm.se.cmn.utils.logger;

import java.util.logging.Logger;

public class DDRTaskLogger extends WseBaseLogger implements WseLogger {

	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor 2009-2010  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * This is the class for DDR Task component logger.
	 */

	public static final String COMPONENT_NAME = "com.ibm.se.ddr.DDRTaskLogger";

	/**
	 * The single instance for this class
	 */
	private static WseLogger mySingleton;

	/**
	 * Constructor of DDRTaskLogger to set logger property
	 */
	protected DDRTaskLogger() {
		// The resource bundle is bound on this lookup. Because the next lookup uses the same name,
		// the trace field points at the very same Logger, sharing its level and handlers.
		this.myWseLogger = Logger.getLogger(COMPONENT_NAME,
				"com.ibm.se.cmn.utils.resources.WseResourcesBundle");
		this.myWseTraceLogger = Logger.getLogger(COMPONENT_NAME);
	}

	/**
	 * Get the singleton instance of this logger
	 * 
	 * @return singleton instance of this logger
	 */
	public static WseLogger singleton() {
		// Instantiated lazily on the first request and returned unchanged afterwards.
		if (mySingleton == null) {
			mySingleton = new DDRTaskLogger();
		}
		return mySingleton;
	}
}
