/*
 * Gives the persistence component one logger instance, created when singleton() first finds the
 * field null and reused after that. The constructor points the inherited message and trace fields
 * at java.util.logging loggers under COMPONENT_NAME.
 */
package com.ibm.se.cmn.utils.logger;

import java.util.logging.Logger;

public class PersistenceLogger extends WseBaseLogger implements WseLogger  {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor 2009-2010  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	
	public static final String COMPONENT_NAME = "com.ibm.se.pm.PersistenceLogger";
	
	
	private static WseLogger mySingleton;
	
	/**
	 * Protected, so same-package code or a subclass can create further instances outside the
	 * singleton.
	 */
	protected PersistenceLogger() {
		this.myWseLogger = Logger.getLogger(COMPONENT_NAME,"com.ibm.se.cmn.utils.resources.WseResourcesBundle");
		this.myWseTraceLogger = Logger.getLogger(COMPONENT_NAME);	
	}
	
	
	public static WseLogger singleton() {
		if (mySingleton == null) {
			mySingleton = new PersistenceLogger();
		}
		return mySingleton;
	}
}
