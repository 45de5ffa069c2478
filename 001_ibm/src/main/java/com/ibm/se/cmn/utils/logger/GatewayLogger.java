package com.ibm.se.cmn.utils.logger;

import java.util.logging.Logger;

public class GatewayLogger extends WseBaseLogger implements WseLogger  {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor 2009-2010  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 * This class provides logging framework for Gateway component.
	 */
	
	public static final String COMPONENT_NAME = "com.ibm.se.gw.GatewayLogger";
	
	/**
	 * The single instance for this class
	 */
	
	private static WseLogger mySingleton;
	
	/**
	 * Constructor of GatewayLogger to set logger property
	 */
	protected GatewayLogger() {
		// This lookup binds the resource bundle to the gateway logger name. If another bundle was
		// bound to that name earlier, this call throws IllegalArgumentException.
		this.myWseLogger = Logger.getLogger(COMPONENT_NAME,"com.ibm.se.cmn.utils.resources.WseResourcesBundle");
		// The same name returns the same Logger already obtained above.
		this.myWseTraceLogger = Logger.getLogger(COMPONENT_NAME);	
	}
	
	/**
	 * Get the singleton instance of this logger
	 * 
	 * @return singleton instance of this logger
	 */
	public static WseLogger singleton() {
		// Built lazily once and reused by all later callers.
		if (mySingleton == null) {
			mySingleton = new GatewayLogger();
		}
		return mySingleton;
	}
}
