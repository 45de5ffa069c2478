/*
 * Holds the output channel component's logger as a lazily created single instance, handed out by
 * singleton() as a WseLogger. The private constructor fills the inherited message and trace fields
 * with loggers named by COMPONENT_NAME.
 */
package com.ibm.se.cmn.utils.logger;

import java.util.logging.Logger;

/**
 * This is the class for OutputChannel component logger.
 * 
 */
public class OutputChannelLogger extends WseBaseLogger {

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor 2007-2010  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    public static final String COMPONENT_NAME = "com.ibm.se.gw.outputchannel.OutputChannelLogger";

    private static WseLogger mySingleton;

    private OutputChannelLogger() {
        // Only this logger gets the shared resource bundle, so message keys are resolved through
        // this field.
        this.myWseLogger = Logger.getLogger(COMPONENT_NAME,
                "com.ibm.se.cmn.utils.resources.WseResourcesBundle");
        this.myWseTraceLogger = Logger.getLogger(COMPONENT_NAME);
    }

    public static WseLogger singleton() {
        if (mySingleton == null) {
            // There is no implements clause on this class, yet this assignment compiles, so
            // WseBaseLogger itself must be a WseLogger.
            mySingleton = new OutputChannelLogger();
        }
        return mySingleton;
    }

}
