/*
 * String constants for a controller record: a one-letter prefix "C" and a set of human-readable
 * field labels, each spelled with spaces and initial capitals.
 */
package com.ibm.se.cmn.utils.constants;

public class DataServiceConstants {
    // controller
    public static final String CONTROLLER_PREFIX = "C";

    /**
     * Any lookup matches the label values, not the constant names, so
     * CONTROLLER_ALERTAGENTTHRESHOLD stands for "Controller Alert Agent Threshold", and editing a
     * value changes the key text.
     */
    public static final String CONTROLLER_ID = "Controller Id";

    public static final String CONTROLLER_CHANNEL = "Controller Channel";

    public static final String CONTROLLER_LOCATIONS = "Controller Locations";

    public static final String CONTROLLER_READERS = "Controller Readers";

    public static final String CONTROLLER_ALERTAGENTTHRESHOLD = "Controller Alert Agent Threshold";

    public static final String CONTROLLER_MAC_ADDRESS = "Controller MAC Address";

    public static final String CONTROLLER_TASKS = "Controller Tasks";

    public static final String CONTROLLER_USER_NAME = "Controller User Name";

    public static final String CONTROLLER_EDGE_ON_PREMISES = "Controller Edge On Premises";
    
    public static final String CONTROLLER_AGENT_TYPE = "Controller Agent Type";
    
    public static final String CONTROLLER_CONFIG_GROUP="Controller Configuration Group";
    
    /**
     * Unlike the other labels, this one has no "Controller" word in front.
     */
    public static final String IP_ADDRESS = "IP Address";

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
