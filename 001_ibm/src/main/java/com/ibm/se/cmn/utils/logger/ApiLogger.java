/*
 * Supplies the API component's logger as one lazily built instance, which callers see only through
 * WseLogger. Construction binds two inherited java.util.logging fields under the same name, and
 * only the first of them is given the shared message bundle.
 */
package com.ibm.se.cmn.utils.logger;

import java.util.logging.Logger;

public class ApiLogger extends WseBaseLogger implements WseLogger {

	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor 2009-2010  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	public static final String COMPONENT_NAME = "com.ibm.se.api.ApiLogger";

	private static WseLogger mySingleton;

	/**
	 * Protected, so subclasses or classes in this package can still build extra instances beside
	 * the singleton.
	 */
	protected ApiLogger() {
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
		if (mySingleton == null) {
			mySingleton = new ApiLogger();
		}
		return mySingleton;
	}
	
}
