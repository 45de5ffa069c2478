package com.ibm.se.cmn.utils.logger;

import java.util.logging.Logger;

public class AleLogger extends WseBaseLogger implements WseLogger {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor 2009-2010  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	/**
	 * This class provides logging framework for ALE component.
	 */
	
	public static final String COMPONENT_NAME = "com.ibm.se.ale.AleLogger";
	
	private static WseLogger mySingleton;
	
	protected AleLogger() {
		// The bundled lookup runs first, so the shared Logger for this name carries the resource
		// bundle. The second lookup returns that same Logger for trace output.
		this.myWseLogger = Logger.getLogger(COMPONENT_NAME,"com.ibm.se.cmn.utils.resources.WseResourcesBundle");
		this.myWseTraceLogger = Logger.getLogger(COMPONENT_NAME);	
	}
	
	/**
	 * Get the singleton instance of this logger
	 * 
	 * @return singleton instance of this logger
	 */
	public static WseLogger singleton() {
		// The instance is created only when first requested. Every later call returns the cached
		// logger.
		if (mySingleton == null) {
			mySingleton = new AleLogger();
		}
		return mySingleton;
	}
}
