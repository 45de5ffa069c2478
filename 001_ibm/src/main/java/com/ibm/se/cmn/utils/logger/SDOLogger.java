package com.ibm.se.cmn.utils.logger;

import java.util.logging.Logger;

public class SDOLogger extends WseBaseLogger implements WseLogger  {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor 2010  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * This class provides logging framework for Model.SDO component.
	 */

	public static final String COMPONENT_NAME = "com.ibm.se.mdl.sdo.SDOLogger";

	private static WseLogger mySingleton;

	protected SDOLogger() {
		// The named Logger gets its resource bundle on this lookup. The next line returns the very
		// same Logger, so messages and trace share one level and one set of handlers.
		this.myWseLogger = Logger.getLogger(COMPONENT_NAME,"com.ibm.se.cmn.utils.resources.WseResourcesBundle");
		this.myWseTraceLogger = Logger.getLogger(COMPONENT_NAME);	
	}

	/**
	 * Get the singleton instance of this logger
	 * 
	 * @return singleton instance of this logger
	 */
	public static WseLogger singleton() {
		// Created lazily on the first request and cached for all later calls.
		if (mySingleton == null) {
			mySingleton = new SDOLogger();
		}
		return mySingleton;
	}
	
}
