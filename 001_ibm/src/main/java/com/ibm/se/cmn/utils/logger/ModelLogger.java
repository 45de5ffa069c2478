package com.ibm.se.cmn.utils.logger;

import java.util.logging.Logger;

public class ModelLogger extends WseBaseLogger implements WseLogger  {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor 2009-2010  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 * This class provides logging framework for Model component.
	 */
	
	public static final String COMPONENT_NAME = "com.ibm.se.mdl.ModelLogger";
	
	/**
	 * The single instance for this class
	 */
	
	private static WseLogger mySingleton;
	
	/**
	 * Constructor of ModelLogger to set logger property
	 */
	protected ModelLogger() {
		// The bundle is set on the named Logger by this lookup. The next line fetches that
		// identical Logger, so both fields share level and handler settings.
		this.myWseLogger = Logger.getLogger(COMPONENT_NAME,"com.ibm.se.cmn.utils.resources.WseResourcesBundle");
		this.myWseTraceLogger = Logger.getLogger(COMPONENT_NAME);	
	}
	
	/**
	 * Get the singleton instance of this logger
	 * 
	 * @return singleton instance of this logger
	 */
	public static WseLogger singleton() {
		// The instance is created only on the first call. It is returned unchanged after that.
		if (mySingleton == null) {
			mySingleton = new ModelLogger();
		}
		return mySingleton;
	}
}
