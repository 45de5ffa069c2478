package com.ibm.se.cmn.utils.logger;

import java.util.logging.Logger;

public class CommonUtilsLogger extends WseBaseLogger implements WseLogger  {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor 2009-2010  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 * This class provides logging framework for CommonUtils component.
	 */
	
	public static final String COMPONENT_NAME = "com.ibm.se.utils.CommonUtilsLogger";
	
	private static WseLogger mySingleton;
	
	protected CommonUtilsLogger() {
		// The bundled lookup comes first so the shared Logger for this component name has its
		// message bundle. The trace field receives that same instance.
		this.myWseLogger = Logger.getLogger(COMPONENT_NAME,"com.ibm.se.cmn.utils.resources.WseResourcesBundle");
		this.myWseTraceLogger = Logger.getLogger(COMPONENT_NAME);	
	}
	
	/**
	 * Get the singleton instance of this logger
	 * 
	 * @return singleton instance of this logger
	 */
	public static WseLogger singleton() {
		// Constructed on first use only. All later calls return the same cached instance.
		if (mySingleton == null) {
			mySingleton = new CommonUtilsLogger();
		}
		return mySingleton;
	}
}
