package com.ibm.se.cmn.utils.logger;

import java.util.logging.Logger;

public class PublisherLogger extends WseBaseLogger implements WseLogger  {
	
	/**
	 * This class provides logging for the Publisher component through a single shared instance.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor 2009-2010  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * This class provides logging framework for Publisher component.
	 */
	
	public static final String COMPONENT_NAME = "com.ibm.se.rt.publisher.PublisherLogger";
	
	
	private static WseLogger mySingleton;
	
	/**
	 * Constructor of PublisherLogger to set logger property
	 */
	protected PublisherLogger() {
		// The bundle is bound on the first lookup. The second lookup returns that same Logger for
		// trace output.
		this.myWseLogger = Logger.getLogger(COMPONENT_NAME,"com.ibm.se.cmn.utils.resources.WseResourcesBundle");
		this.myWseTraceLogger = Logger.getLogger(COMPONENT_NAME);	
	}
	
	/**
	 * Get the singleton instance of this logger
	 * 
	 * @return singleton instance of this logger
	 */
	public static WseLogger singleton() {
		// The first call creates the logger. All later calls reuse it.
		if (mySingleton == null) {
			mySingleton = new PublisherLogger();
		}
		return mySingleton;
	}
}
