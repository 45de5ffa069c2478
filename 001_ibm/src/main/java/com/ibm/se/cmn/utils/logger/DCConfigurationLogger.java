package com.ibm.se.cmn.utils.logger;

import java.util.logging.Logger;

public class DCConfigurationLogger extends WseBaseLogger implements WseLogger  {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor 2009-2010  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 * This class provides logging framework for Data Collector Configration Agent component.
	 */
	
	public static final String COMPONENT_NAME = "com.ibm.se.dcc.DCConfigurationLogger";
	
	
	private static WseLogger mySingleton;
	
	protected DCConfigurationLogger() {
		// Both fields resolve to one Logger registered under the component name. The bundle
		// attached here is what localized messages for this component look up their keys in.
		this.myWseLogger = Logger.getLogger(COMPONENT_NAME,"com.ibm.se.cmn.utils.resources.WseResourcesBundle");
		this.myWseTraceLogger = Logger.getLogger(COMPONENT_NAME);	
	}
	
	/**
	 * Get the singleton instance of this logger
	 * 
	 * @return singleton instance of this logger
	 */
	public static WseLogger singleton() {
		// The first call creates the logger. Each later call returns that identical instance.
		if (mySingleton == null) {
			mySingleton = new DCConfigurationLogger();
		}
		return mySingleton;
	}
}
