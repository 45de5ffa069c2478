/*
 * Provides the runtime component's logger as a single lazily created instance returned through
 * WseLogger. The constructor fills the inherited message field, which is bound to the shared
 * resource bundle, and the trace field under one name.
 */
package com.ibm.se.cmn.utils.logger;

import java.util.logging.Logger;

public class RuntimeLogger extends WseBaseLogger implements WseLogger  {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor 2009-2010  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	 
	/**
	 * This class provides logging framework for Runtime component.
	 */
	
	public static final String COMPONENT_NAME = "com.ibm.se.rt.RuntimeLogger";
	
	
	private static WseLogger mySingleton;
	
	protected RuntimeLogger() {
		this.myWseLogger = Logger.getLogger(COMPONENT_NAME,"com.ibm.se.cmn.utils.resources.WseResourcesBundle");
		// This uses the same name as the line above, so java.util.logging returns the one
		// registered Logger, and both fields point at it.
		this.myWseTraceLogger = Logger.getLogger(COMPONENT_NAME);	
	}
	
	
	public static WseLogger singleton() {
		if (mySingleton == null) {
			mySingleton = new RuntimeLogger();
		}
		return mySingleton;
	}
}
