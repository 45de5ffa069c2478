/*
 * Gives agents one shared logger object, built on the first call to singleton() and returned on
 * every later call. The constructor fills the two logger fields inherited from WseBaseLogger: a
 * message logger tied to the shared resource bundle and a trace logger, both named by
 * COMPONENT_NAME.
 */
package com.ibm.se.cmn.utils.logger;

import java.util.logging.Logger;

/**
 * Common utility to allow Agents within WSE to log messages
 * 
 */
public class AgentLogger extends WseBaseLogger implements WseLogger {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor 2007-2010  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	public static final String COMPONENT_NAME = "com.ibm.se.rt.engine.AgentLogger";
	
	private static WseLogger mySingleton;
	
	/**
	 * Private, so singleton() is the only way to get an instance.
	 */
	private AgentLogger() {
		this.myWseLogger = Logger.getLogger(COMPONENT_NAME,"com.ibm.se.cmn.utils.resources.WseResourcesBundle");
		this.myWseTraceLogger = Logger.getLogger(COMPONENT_NAME);
	}
	
	public static WseLogger singleton() {
		if (mySingleton == null) {
			mySingleton = new AgentLogger();
		}
		return mySingleton;
	}
	
}
