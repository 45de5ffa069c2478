/*
 * Wraps logging for the RUC component in one instance, built on the first singleton() call and
 * reused after that. The class has no implements clause and reaches WseLogger through
 * WseBaseLogger. Its private constructor sets the inherited message and trace loggers.
 */
package com.ibm.se.cmn.utils.logger;

import java.util.logging.Logger;

/**
 * This RUCLogger is a wrapper of common LOGGER using for RUC component.
 * 
 * 
 */
public class RUCLogger extends WseBaseLogger {

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor 2007-2010  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    public static final String COMPONENT_NAME = "com.ibm.se.ruc.RUCLogger";

    private static WseLogger mySingleton;

    private RUCLogger() {
        // If a logger with this name already exists with a different resource bundle name,
        // java.util.logging throws IllegalArgumentException here.
        this.myWseLogger = Logger.getLogger(COMPONENT_NAME,
                "com.ibm.se.cmn.utils.resources.WseResourcesBundle");
        this.myWseTraceLogger = Logger.getLogger(COMPONENT_NAME);
    }

    public static WseLogger singleton() {
        if (mySingleton == null) {
            mySingleton = new RUCLogger();
        }
        return mySingleton;
    }

}
