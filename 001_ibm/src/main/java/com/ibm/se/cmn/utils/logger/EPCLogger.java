package com.ibm.se.cmn.utils.logger;

import java.util.logging.Logger;

public class EPCLogger extends WseBaseLogger implements WseLogger  {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor 2009-2010  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 * This class provides logging framework for EPC component.
	 */
	
	public static final String COMPONENT_NAME = "com.ibm.se.rt.epc.EPCLogger";
	
	private static WseLogger mySingleton;
	
	protected EPCLogger() {
		// Both lookups share one component name and so yield one Logger. Its message bundle is
		// attached by this first call.
		this.myWseLogger = Logger.getLogger(COMPONENT_NAME,"com.ibm.se.cmn.utils.resources.WseResourcesBundle");
		this.myWseTraceLogger = Logger.getLogger(COMPONENT_NAME);	
	}
	
	/**
	 * Get the singleton instance of this logger
	 * 
	 * @return singleton instance of this logger
	 */
	public static WseLogger singleton() {
		// Only the first call builds an instance. Every later call returns the cached one.
		if (mySingleton == null) {
			mySingleton = new EPCLogger();
		}
		return mySingleton;
	}
}
