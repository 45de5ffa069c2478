package com.ibm.se.cmn.utils.logger;

import java.util.logging.Logger;

/**
 * This is the class for AppServices component logger.
 */
public class AppServicesLogger extends WseBaseLogger implements WseLogger {

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor 2009-2010  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    public static final String COMPONENT_NAME = "com.ibm.se.as.AppServicesLogger";

    /**
     * The single instance for this class
     */
    private static WseLogger mySingleton;

    /**
     * Constructor of AppServicesLogger to set logger property
     */
    protected AppServicesLogger() {
        // The named Logger gets the resource bundle on this lookup. The trace lookup on the next
        // line returns the identical object, so changing one logger's level or handlers affects
        // both fields.
        this.myWseLogger = Logger.getLogger(COMPONENT_NAME,
                "com.ibm.se.cmn.utils.resources.WseResourcesBundle");
        this.myWseTraceLogger = Logger.getLogger(COMPONENT_NAME);
    }

    /**
     * Get the singleton instance of this logger
     * 
     * @return singleton instance of this logger
     */
    public static WseLogger singleton() {
        // Only the first call constructs an instance. Subsequent calls return the stored logger
        // unchanged.
        if (mySingleton == null) {
            mySingleton = new AppServicesLogger();
        }
        return mySingleton;
    }

}
