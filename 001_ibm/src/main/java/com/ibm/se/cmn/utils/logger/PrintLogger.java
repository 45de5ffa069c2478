package com.ibm.se.cmn.utils.logger;

import java.util.logging.Logger;

public class PrintLogger extends WseBaseLogger implements WseLogger  {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor 2009-2010  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * This class provides logging framework for Print component.
	 */
	
	public static final String COMPONENT_NAME = "com.ibm.se.rt.print.PrintLogger";
	
	
	private static WseLogger mySingleton;
	
	/**
	 * Constructor of PrintLogger to set logger property
	 */
	protected PrintLogger() {
		// This lookup attaches the resource bundle to the print component logger. The trace field
		// below gets the identical Logger, so level or handler changes apply to both fields.
		this.myWseLogger = Logger.getLogger(COMPONENT_NAME,"com.ibm.se.cmn.utils.resources.WseResourcesBundle");
		this.myWseTraceLogger = Logger.getLogger(COMPONENT_NAME);	
	}
	
	/**
	 * Get the singleton instance of this logger
	 * 
	 * @return singleton instance of this logger
	 */
	public static WseLogger singleton() {
		// Lazily created once and then shared by all callers.
		if (mySingleton == null) {
			mySingleton = new PrintLogger();
		}
		return mySingleton;
	}
}
