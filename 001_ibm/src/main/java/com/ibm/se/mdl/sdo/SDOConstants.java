/*
 * Holds the shared constants for the SDO classes in this package: the schema file, the namespaces
 * and their prefixes, XML element and attribute names, type names paired with schema element
 * names, severity and priority levels, and hierarchical event-type strings. All fields are static,
 * so instances carry no state. Other classes read these values directly. For example,
 * SensorCommand and SensorEvent build their root type name from WSE_XML_NAMESPACE_PREFIX and pass
 * WSE_XML_NAMESPACE to SDOHelper.defineTypes before they create a data object.
 */
package com.ibm.se.mdl.sdo;

import java.io.Serializable;

/**
 * This class contains all the constant that are used for SDO/WSE generated classes.
 *
 */
public class SDOConstants implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String COPYRIGHT =
	    "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events "+
	    "(c) Copyright Example Vendor Inc. 2010  All rights reserved. "+
	    "US Government Users Restricted Rights - Use, duplication or " +
	    "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	/**
	 * Feeds WSE_XML_SCHEMALOCATION, which joins the namespace URI, one space and this file name
	 * into the namespace-and-location pair form used by xsi:schemaLocation.
	 */
	public static final String WSE_XSD_FILE = "WSE_7_0.xsd";

	/** The XML namespace for the WSE SDO API. */
	public static final String WSE_XML_NAMESPACE = "http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70";

	/** The XML extension namespace for the WSE SDO API. */
	public static final String WSE_XML_EXTENSION_NAMESPACE = "http://www.ibm.com/xmlns/prod/websphere/sensorevents/wse70/wse_ext";

	/** The XML schema instance namespace for the WSE SDO API. */
	public static final String WSE_XML_SCHEMA_NAMESPACE = "http://www.w3.org/2001/XMLSchema-instance";

	/** The XML schema location. */
	public static final String WSE_XML_SCHEMALOCATION = WSE_XML_NAMESPACE + " " + WSE_XSD_FILE;

	/** The XML namespace prefix for the WSE SDO API. */
	public static final String WSE_XML_NAMESPACE_PREFIX = "wse";

	/** The XML extension namespace prefix for the WSE SDO API. */
	public static final String WSE_XML_EXTENSION_NAMESPACE_PREFIX = "wse_ext";

	/** The XML schema instance namespace prefix for the WSE SDO API. */
	public static final String WSE_XML_SCHEMA_NAMESPACE_PREFIX = "xsi";


	/** The sensor_events WSE XML Root element. */
	public static final String WSE_XML_ROOT_ELEMENT = "sensor_events";

	/** The value element. */
	public static final String ELEM_VALUE = "value";

	/** The field element. */
	public static final String ELEM_FIELD = "field";

	/**
	 * Attribute names are plain local names with no namespace prefix attached.
	 */
	public static final String ATTR_NAMESPACE = "namespace";
	public static final String ATTR_PREFIX = "prefix";
	public static final String ATTR_NAME = "name";
	public static final String ATTR_TYPE = "type";

	/**
	 * Each TYPE_ name is followed by the schema element name that holds a value of that type.
	 * TYPE_ELEMENT is "Object" and pairs with the generic wse_element rather than a typed one.
	 */
	public static final String TYPE_BOOLEAN = "Boolean";
	public static final String WSE_XML_TYPE_BOOLEAN_ELEMENT = "wse_boolean_element";
	public static final String TYPE_DATETIME = "DateTime";
	public static final String WSE_XML_TYPE_DATETIME_ELEMENT = "wse_datetime_element";
	public static final String TYPE_INTEGER = "Integer";
	public static final String WSE_XML_TYPE_INTEGER_ELEMENT = "wse_integer_element";
	public static final String TYPE_REAL = "Real";
	public static final String WSE_XML_TYPE_REAL_ELEMENT = "wse_real_element";
	public static final String TYPE_STRING = "String";
	public static final String WSE_XML_TYPE_STRING_ELEMENT = "wse_string_element";
	public static final String TYPE_ELEMENT = "Object";
	public static final String WSE_XML_TYPE_ELEMENT = "wse_element";

	/**
	 * Has no TYPE_ partner, unlike the typed element names above it.
	 */
	public static final String WSE_XML_TYPE_FIELD_ELEMENT = "wse_field_element";

	/**
	 * A higher number means more severe. DEBUG is -1 rather than 0, so no level uses zero and
	 * DEBUG still sorts below INFO.
	 */
	public final static int SEVERITY_ERROR = 3;
	public final static int SEVERITY_WARNING = 2;
	public final static int SEVERITY_INFO = 1;
	public final static int SEVERITY_DEBUG = -1;

	/**
	 * PRIORITY_DEFAULT and PRIORITY_MEDIUM are both 50, so code cannot tell from the value alone
	 * whether a priority was left at its default. The values are shorts ranging from 10 to 70.
	 */
	public static final short PRIORITY_DEFAULT = 50;
	public static final short PRIORITY_LOW = 10;
	public static final short PRIORITY_MEDIUM = 50;
	public static final short PRIORITY_HIGH = 70;

	/**
	 * Event types form a slash-separated tree in which each deeper type extends its parent's
	 * string. For example, "report/asset/observation/location" begins with "report",
	 * "report/asset" and "report/asset/observation".
	 */
	public static final String EVENT_TYPE_COMMAND = "command";
	/**
	 * The placeholders {0} to {2} fill three path segments. Formatted with MessageFormat using
	 * "a", "b" and "c", the template gives "command/a/b/c".
	 */
	public static final String EVENT_TYPE_COMMAND_TEMPLATE = "command/{0}/{1}/{2}";
	public static final String EVENT_TYPE_REPORT = "report";
	public static final String EVENT_TYPE_REPORT_COLLECTION = "report/collection";
	public static final String EVENT_TYPE_REPORT_ASSET = "report/asset";
	public static final String EVENT_TYPE_REPORT_ASSET_OBSERVATION = "report/asset/observation";
	public static final String EVENT_TYPE_REPORT_ASSET_OBSERVATION_LOCATION =
	    "report/asset/observation/location";
	public static final String EVENT_TYPE_REPORT_ASSET_OBSERVATION_NOTIFICATION =
	    "report/asset/observation/notification";
	/**
	 * The path segment is "tagreport", although the constant name says TAGREAD. The same holds for
	 * the aggregation and response variants.
	 */
	public static final String EVENT_TYPE_REPORT_ASSET_OBSERVATION_TAGREAD =
	    "report/asset/observation/tagreport";
	public static final String EVENT_TYPE_REPORT_ASSET_OBSERVATION_AGGTAGREAD =
	    "report/asset/observation/tagreport/aggregation";
	public static final String EVENT_TYPE_REPORT_DIAGNOSTIC = "report/diagnostic";
	/**
	 * Alerts sit under report/diagnostic rather than at the top level. Their error, warning and
	 * info leaves use the same words as the SEVERITY_ constants.
	 */
	public static final String EVENT_TYPE_ALERT = "report/diagnostic/alert";
	public static final String EVENT_TYPE_ALERT_ERROR = "report/diagnostic/alert/error";
	public static final String EVENT_TYPE_ALERT_WARNING = "report/diagnostic/alert/warning";
	public static final String EVENT_TYPE_ALERT_INFO = "report/diagnostic/alert/info";
	/**
	 * Heartbeats have three leaves, one each for controller, device and location.
	 */
	public static final String EVENT_TYPE_HEARTBEAT = "report/diagnostic/heartbeat";
	public static final String EVENT_TYPE_HEARTBEAT_CONTROLLER = "report/diagnostic/heartbeat/controller";
	public static final String EVENT_TYPE_HEARTBEAT_DEVICE = "report/diagnostic/heartbeat/device";
	public static final String EVENT_TYPE_HEARTBEAT_LOCATION = "report/diagnostic/heartbeat/location";
	/**
	 * The response branch mirrors the report asset branch and adds "feedback" leaves under both
	 * tagreport paths.
	 */
	public static final String EVENT_TYPE_RESPONSE = "response";
	public static final String EVENT_TYPE_RESPONSE_ASSET = "response/asset";
	public static final String EVENT_TYPE_RESPONSE_ASSET_OBSERVATION =
	    "response/asset/observation";
	public static final String EVENT_TYPE_RESPONSE_ASSET_OBSERVATION_LOCATION =
	    "response/asset/observation/location";
	public static final String EVENT_TYPE_RESPONSE_ASSET_OBSERVATION_NOTIFICATION =
	    "response/asset/observation/notification";
	public static final String EVENT_TYPE_RESPONSE_ASSET_OBSERVATION_TAGREAD =
	    "response/asset/observation/tagreport";
	public static final String EVENT_TYPE_RESPONSE_ASSET_OBSERVATION_TAGREAD_FEEDBACK =
	    "response/asset/observation/tagreport/feedback";
	public static final String EVENT_TYPE_RESPONSE_ASSET_OBSERVATION_AGGTAGREAD =
	    "response/asset/observation/tagreport/aggregation";
	public static final String EVENT_TYPE_RESPONSE_ASSET_OBSERVATION_AGGTAGREAD_FEEDBACK =
	    "response/asset/observation/tagreport/aggregation/feedback";
	public static final String EVENT_TYPE_RESPONSE_COLLECTION = "response/collection";
	public static final String EVENT_TYPE_RESPONSE_DIAGNOSTIC = "response/diagnostic";
	public static final String EVENT_TYPE_RESPONSE_DIAGNOSTIC_APPLPING =
	    "response/diagnostic/applping";
	/**
	 * "query/diagnostic/applping" pairs with the response type "response/diagnostic/applping"
	 * declared above.
	 */
	public static final String EVENT_TYPE_QUERY = "query";
	public static final String EVENT_TYPE_QUERY_DIAGNOSTIC = "query/diagnostic";
	public static final String EVENT_TYPE_QUERY_DIAGNOSTIC_APPLPING =
	    "query/diagnostic/applping";
	/**
	 * Label-print status splits into two leaves, job and tag.
	 */
	public static final String EVENT_TYPE_SIGNAL = "signal";
	public static final String EVENT_TYPE_SIGNAL_LABELPRINT = "signal/labelprint";
	public static final String EVENT_TYPE_SIGNAL_LABELPRINT_STATUS = "signal/labelprint/status";
	public static final String EVENT_TYPE_SIGNAL_LABELPRINT_STATUS_JOB =
	    "signal/labelprint/status/job";
	public static final String EVENT_TYPE_SIGNAL_LABELPRINT_STATUS_TAG =
	    "signal/labelprint/status/tag";
}
