/*
 * Holds the names of the message bundles and the building blocks of message codes. A code starts
 * with the product prefix and a component code and ends with a one-letter severity suffix. The
 * customer and adapter start strings are built from these parts at class load.
 */
package com.ibm.atlas.constant;

/**
 * Message related constants: bundle names, component codes and suffixes
 * for the message codes.
 */
public final class Message
{
	static final String cpr = "Licensed Materials - Property of Example\r\n\r\n"
 + "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\n"
 + "US Government Users Restricted Rights - Use, duplication or\r\n"
 + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
 + "Example Corp.\r\n";

	/* ATL Message bundle names */
	public static final String MSG_CODES_FILE = "nls.MessageCodes";

	public static final String MSG_CODES_CONSTANTS_FILE = "nls.MessageCodeConstants";

	// message context that is used whenever an unknown error occures
	public static final String DEFAULT_MSG = "An unknown problem occured";

	public static final String PREFIX_PRODUCT = "ATL";

	// sub categories
	public static final String COMPCODE_DATA_ACCESS_LAYER = "08";

	public static final String COMPCODE_PORTLET_ADMIN = "09";

	public static final String COMPCODE_PORTLET_OPERATION = "10";

	public static final String COMPCODE_TRACKING_GUI = "11";

	public static final String COMPCODE_CEI_EVENT = "12";

	public static final String COMPCODE_SEARCH = "13";

	public static final String COMPCODE_REPORT = "14";

	public static final String COMPCODE_EVENT_SUBSCRIBER = "15";

	public static final String COMPCODE_RESERVED_FOR_CUSTOMER = "99";

	public static final String COMPCODE_RESERVED_FOR_ADAPTER = "995";

	//customer message files
	public static final String CUSTOMER_MSG_CODES_FILE = "LasCustomerMessageCodes";

	public static final String CUSTOMER_MSG_CODE_CONSTANTS_FILE = "LasCustomerMessageCodeConstants";

	/**
	 * Concatenation gives "ATL99", the start of every customer message code.
	 */
	public static final String CUSTOMER_MSG_STARTSTRING = PREFIX_PRODUCT
			+ COMPCODE_RESERVED_FOR_CUSTOMER;

	//adapter message files
	public static final String ADAPTER_MSG_CODES_FILE = "LasAdapterMessageCodes";

	public static final String ADAPTER_MSG_CODE_CONSTANTS_FILE = "LasADapterMessageCodeConstants";

	/**
	 * Concatenation gives "ATL995", the start of adapter message codes.
	 */
	public static final String ADAPTER_MSG_STARTSTRING = PREFIX_PRODUCT
			+ COMPCODE_RESERVED_FOR_ADAPTER;

	// suffixes for the error codes
	public static final String SUFFIX_CRITICAL = "C";

	public static final String SUFFIX_ERROR = "E";

	public static final String SUFFIX_WARNING = "W";

	public static final String SUFFIX_INFO = "I";
}
