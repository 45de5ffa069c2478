/*
 * Holds message code parts and resource bundle names. Codes join the product prefix "ATL", a
 * component code and a one-letter severity suffix. Separate code ranges and bundle names are set
 * aside for customer and adapter messages.
 */
package com.ibm.atlas.constant;

/**
 * Constants for message codes and message resource files.
 */
public final class Message {
    /**
     * Same notice text as Global, readable here because both classes share a package.
     */
    static final String cpr = Global.cpr;

    public static final String MSG_CODES_FILE = "nls.MessageCodes";
    public static final String MSG_CODES_CONSTANTS_FILE = "nls.MessageCodeConstants";

    public static final String DEFAULT_MSG = "An unknown problem occured";

    // Message code components
    public static final String PREFIX_PRODUCT = "ATL"; 
    /**
     * Component codes are strings, so the leading zero of "08" is kept when joined after the
     * prefix.
     */
    public static final String COMPCODE_DATA_ACCESS_LAYER ="08";

    // System messages
    public static final String COMPCODE_PORTLET_ADMIN ="09";
    public static final String COMPCODE_PORTLET_OPERATION ="10";
    public static final String COMPCODE_TRACKING_GUI ="11";
    public static final String COMPCODE_CEI_EVENT ="12";
    public static final String COMPCODE_SEARCH ="13";
    public static final String COMPCODE_REPORT ="14";
    public static final String COMPCODE_EVENT_SUBSCRIBER = "15";
    
    // Space reserved for customer
    public static final String COMPCODE_RESERVED_FOR_CUSTOMER ="99"; // reserved for the customer
    public static final String CUSTOMER_MSG_CODES_FILE = "LasCustomerMessageCodes";
    public static final String CUSTOMER_MSG_CODE_CONSTANTS_FILE = "LasCustomerMessageCodeConstants";
    /**
     * Evaluates to "ATL99", the start of every customer message code.
     */
    public static final String CUSTOMER_MSG_STARTSTRING = PREFIX_PRODUCT + COMPCODE_RESERVED_FOR_CUSTOMER;
    
    //Space reserved for adapter
    public static final String COMPCODE_RESERVED_FOR_ADAPTER ="995"; // reserved for the adapter
    public static final String ADAPTER_MSG_CODES_FILE = "LasAdapterMessageCodes";
    public static final String ADAPTER_MSG_CODE_CONSTANTS_FILE = "LasADapterMessageCodeConstants";
    /**
     * Evaluates to "ATL995", which itself starts with "ATL99", so a prefix test against
     * CUSTOMER_MSG_STARTSTRING alone also matches adapter codes.
     */
    public static final String ADAPTER_MSG_STARTSTRING = PREFIX_PRODUCT + COMPCODE_RESERVED_FOR_ADAPTER;

    // Types of messages

    public static final String SUFFIX_CRITICAL = "C";
    public static final String SUFFIX_ERROR = "E";
    public static final String SUFFIX_WARNING = "W";
    public static final String SUFFIX_INFO = "I";

}
