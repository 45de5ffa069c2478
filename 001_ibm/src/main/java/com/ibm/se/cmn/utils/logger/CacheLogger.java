/*
 * Provides the cache logger as one instance, made on the first singleton() call and reused after
 * that. The private constructor sets the inherited message logger, which looks up its text in the
 * shared resource bundle, and the trace logger.
 */
package com.ibm.se.cmn.utils.logger;

import java.util.logging.Logger;

/**
 * Common utility to allow Cache solution within WSE to log messages
 */
public class CacheLogger extends WseBaseLogger implements WseLogger {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor 2007-2010  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * This name shares its dotted prefix with AgentLogger, so a level set on that parent in the
	 * logging configuration reaches both loggers unless a child sets its own level.
	 */
	public static final String COMPONENT_NAME = "com.ibm.se.rt.engine.CacheLogger";
	
	private static WseLogger mySingleton;
	
	private CacheLogger() {
		this.myWseLogger = Logger.getLogger(COMPONENT_NAME,"com.ibm.se.cmn.utils.resources.WseResourcesBundle");
		this.myWseTraceLogger = Logger.getLogger(COMPONENT_NAME);
	}
	
	public static WseLogger singleton() {
		if (mySingleton == null) {
			mySingleton = new CacheLogger();
		}
		return mySingleton;
	}
}
