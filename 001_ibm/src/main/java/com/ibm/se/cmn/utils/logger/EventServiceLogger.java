package com.ibm.se.cmn.utils.logger;

import java.util.logging.Logger;

public class EventServiceLogger extends WseBaseLogger implements WseLogger  {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor 2009-2010  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 * This class provides logging framework for EventService component.
	 */
	
	public static final String COMPONENT_NAME = "com.ibm.se.rt.es.EventServiceLogger";
	
	private static WseLogger mySingleton;
	
	protected EventServiceLogger() {
		// The named Logger receives the bundle here. The trace lookup below returns the same
		// object, so both fields log through identical handlers and levels.
		this.myWseLogger = Logger.getLogger(COMPONENT_NAME,"com.ibm.se.cmn.utils.resources.WseResourcesBundle");
		this.myWseTraceLogger = Logger.getLogger(COMPONENT_NAME);	
	}
	
	/**
	 * Get the singleton instance of this logger
	 * 
	 * @return singleton instance of this logger
	 */
	public static WseLogger singleton() {
		// Created on first demand. All subsequent callers share this instance.
		if (mySingleton == null) {
			mySingleton = new EventServiceLogger();
		}
		return mySingleton;
	}
}
