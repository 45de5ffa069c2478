package com.ibm.se.cmn.utils.logger;

import java.util.logging.Logger;

public class AdminUILogger extends WseBaseLogger implements WseLogger  {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor 2009-2010  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * This class provides logging framework for AdminUI component.
	 */
	
	public static final String COMPONENT_NAME = "com.ibm.se.aui.AdminUILogger";
	
	private static WseLogger mySingleton;
	
	protected AdminUILogger() {
		// Both lookups use the same name, so the standard logging manager hands back one shared
		// Logger. The first lookup attaches the resource bundle, which message keys are localized
		// through.
		this.myWseLogger = Logger.getLogger(COMPONENT_NAME,"com.ibm.se.cmn.utils.resources.WseResourcesBundle");
		this.myWseTraceLogger = Logger.getLogger(COMPONENT_NAME);	
	}
	
	/**
	 * Get the singleton instance of this logger
	 * 
	 * @return singleton instance of this logger
	 */
	public static WseLogger singleton() {
		// Built on first call and then reused. Every later call returns this same instance.
		if (mySingleton == null) {
			mySingleton = new AdminUILogger();
		}
		return mySingleton;
	}
}
