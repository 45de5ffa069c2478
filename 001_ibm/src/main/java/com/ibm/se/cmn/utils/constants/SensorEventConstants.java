/*
 * Central, instance-free store of the fixed strings and small integers shared by the sensor-event
 * code: bus, topic and queue names, extended-data keys, event-name paths, metadata and
 * configuration keys, SQL and XQuery statement texts, and rule attribute keys. Several topic and
 * event names are not literals but are built by concatenating earlier constants, so they depend on
 * those constants being declared above them. The statement texts carry ? parameters that callers
 * must bind in the listed column order, and several XQuery texts embed a "~" inside the XPath
 * instead of a ? parameter. No state changes at run time; every member is a static final value.
 */
package com.ibm.se.cmn.utils.constants;

/**
 * Every member is a static final String or int with a constant initializer, including the
 * concatenated ones, so the Java compiler inlines these values into classes that reference them;
 * changing a value here takes effect in another class only after that class is recompiled.
 */
public class SensorEventConstants 
{
	//Copyright
	static public final String COPYRIGHT = 
			"Licensed Materials - Property of Example Corp " +
			"5724-Y62 WebSphere Sensor Events " +
			"(c) Copyright Example Corp. 2009  All rights reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
			"Contract with Example Corp.";
	
    //SibBus Name
	static public final String IBMSENSOREVENT_BUS_NAME = "ibmsensorevent";
	
	// Topic Space Name
    static public final String IBMSENSOREVENT_TOPIC_SPACE_NAME = "ibmse";
    
    //Versions
    static public final String IBMSENSOREVENT_VERSION_ISENSOREVENT = "6.1";
    
    /**
     * Separate from the version above; the tag-history queries further down filter on the literal
     * VERSION='6.1' rather than referring to IBMSENSOREVENT_VERSION_ISENSOREVENT, so editing
     * either version constant leaves those queries unchanged.
     */
    static public final String IBMSENSOREVENT_VERSION_SDO = "7.0";
	    
    
	//extendedDataElements Keys
    static public final String IBMSENSOREVENT_VERSION = "ibmse_version";

    /**
     * The extended-data keys from here through IBMSENSOREVENT_PRIORITY all share the "ibmse_"
     * prefix and are lowercase; lookups by these keys are exact string matches, so spelling and
     * case must stay as written.
     */
    static public final String IBMSENSOREVENT_TARGETID = "ibmse_targetid";

    static public final String IBMSENSOREVENT_SOURCEID = "ibmse_sourceid";
    
    static public final String IBMSENSOREVENT_PROFILEID = "ibmse_profileid";
    
    static public final String IBMSENSOREVENT_APPLICATIONID = "ibmse_applicationid";

    static public final String IBMSENSOREVENT_ASSETID = "ibmse_assetid";

    static public final String IBMSENSOREVENT_DATETIME = "ibmse_datetime";
    
    static public final String IBMSENSOREVENT_EVENTID = "ibmse_eventid";
    
    static public final String IBMSENSOREVENT_EVENTTYPE = "ibmse_eventtype";

    static public final String IBMSENSOREVENT_GEOLOCATION = "ibmse_geolocation";

    static public final String IBMSENSOREVENT_ORIGINATINGEVENTID = "ibmse_originatingeventid";

    static public final String IBMSENSOREVENT_PRIORITY = "ibmse_priority";
    
    /**
     * Holds the same text as IBMSENSOREVENT_TOPIC_PREFIX below, "ibmse/~/", while the short form
     * drops the trailing "~/"; DeadLetter_Topic_Name "ibmse/deadletter" starts with the short form
     * but not with this one.
     */
    static public final String EVENT_PREFIX ="ibmse/~/";
    static public final String EVENT_PREFIX_SHORT ="ibmse/";
    
    static public final String SLASH = "/";
    
    static public final String ANY = "any";
    
    static public final String COLON = ":";
    
    static public final String WILDCARD = "*";
    
    /**
     * Key and value pair: IBMSENSOREVENT_COMPRESSED names an extended-data entry and GZIP is a
     * value for it, the name of the well-known gzip compression format.
     */
    static public final String IBMSENSOREVENT_COMPRESSED = "ibmse_eventcompressed";
    
    static public final String GZIP = "gzip";
    
	//IBMSENSOREVENT MQ Related strings
    static public final String IBMSENSOREVENT_MQ_QM_NAME = "IBM.WSE.QM";

    /**
     * The four MQ queue names here match the four SIBUS queue names further down one for one: WSE
     * in, DC out, enterprise in and enterprise out.
     */
    static public final String IBMSENSOREVENT_MQ_WSE_IN_QUEUE_NAME = "WSE.IN.Q";
    
    static public final String IBMSENSOREVENT_MQ_DC_OUT_QUEUE_NAME = "DC.OUT.Q";
    
    static public final String IBMSENSOREVENT_MQ_ENTERPRISE_IN_QUEUE_NAME = "ENTERPRISE.IN.Q";
    
    static public final String IBMSENSOREVENT_MQ_ENTERPRISE_OUT_QUEUE_NAME = "ENTERPRISE.OUT.Q";
    
    // Topic strings
    static public final String DEFAULT_MESSAGE_REGEX = "~";
    /**
     * Topic names below are built as this prefix plus DEFAULT_MESSAGE_REGEX plus a suffix that
     * begins with a slash, so START_STOP_READ_READ_TOPIC_NAME works out to
     * "ibmse/~/~/command/portalcontrol/activation".
     */
    static public final String IBMSENSOREVENT_TOPIC_PREFIX = "ibmse/~/";
    /**
     * Begins with a slash, the same form as the suffixes appended after DEFAULT_MESSAGE_REGEX in
     * the derived topic names further down.
     */
    static public final String IBMSENSOREVENT_DC_INPUT_TOPIC = "/dccontroller/generic/event/to/datacapture";

    static public final String IBMSENSOREVENT_TARGET = "target";
    
    static public final String IBMSENSOREVENT_INTERNAL_PROFILE = "internal";
    
    static public final String IBMSENSOREVENT_INTERNAL_SOURCEID = "internal";
    
    static public final String IBMSENSOREVENT_SIBUS_WSE_IN_QUEUE_NAME = "wse.in.bus.q ";

    static public final String IBMSENSOREVENT_SIBUS_DC_OUT_QUEUE_NAME = "dc.out.bus.q ";

    static public final String IBMSENSOREVENT_SIBUS_ENTERPRISE_IN_QUEUE_NAME = "enterprise.in.bus.q ";

    static public final String IBMSENSOREVENT_SIBUS_ENTERPRISE_OUT_QUEUE_NAME = "enterprise.out.bus.q ";

    // known event names strings
    //IBMSENSOREVENT_ALERT_HANDLER
    static public final String Alert_Event_Name = "dccontroller/report/diagnostic/alert";
    /**
     * Alert_Event_Name is a prefix of each of these four names, and the last segment of each
     * equals one of the alert level strings below, for example ".../alert/error" ends in
     * Alert_Error.
     */
    static public final String Alert_Error_Event_Name = "dccontroller/report/diagnostic/alert/error";
    static public final String Alert_Warning_Event_Name = "dccontroller/report/diagnostic/alert/warning";
    static public final String Alert_Info_Event_Name = "dccontroller/report/diagnostic/alert/info";
    static public final String Alert_Debug_Event_Name = "dccontroller/report/diagnostic/alert/debug";
    //HEARBEAT_HANDLER
    static public final String Heartbeat_Event_Name = "dccontroller/report/diagnostic/heartbeat";
    //APPLICATION_PING_HANDLER
    static public final String ApplicationPing_Event_Name = "dccontroller/command/diagnostic/applping";
    //PORTAL_REPORT_HANDLER
    static public final String PortalReport_Event_Name = "report/portal";
    //TAG_READ_HANDLER
    static public final String TagRead_Event_Name = "report/TagReport";
    /**
     * Shares its last segment "TagReport" with TagRead_Event_Name and differs only in the first
     * segment, "RfidInventory" against "report"; the aggregation pair below follows the same
     * pattern.
     */
    static public final String RawTagRead_Event_Name = "RfidInventory/TagReport";
    //TAG_AGGREGATION_REPORT_HANDLER
    static public final String TagAggregationReport_Event_Name = "report/TagAggregationReport";
    static public final String RawTagAggregationReport_Event_Name = "RfidInventory/TagAggregationReport";
    //SYSTEM_RELOAD_COMMAND_HANDLER
    static public final String ReloadCommand_Event_Name = "dccontroller/command/system/reload";
    static public final String RestartCommand_Event_Name = "dccontroller/command/system/restart";
    //START_STOP_COMMAND_HANDLER
    static public final String PortalCommand_Event_Name = "command/portalcontrol/activation";
    /**
     * Counterpart of ApplicationPing_Event_Name: the ping sits under
     * "command/diagnostic/applping", while this pong sits under "report/diagnostic/applpong".
     */
    static public final String ApplicationPong_Event_Name = "dccontroller/report/diagnostic/applpong";
    //TAG_READ_FEEDBACK_HANDLER
    static public final String TagReadFeedback_Event_Name = "report/tag/feedback";
    
    //Dead Letter Topic Name
    static public final String DeadLetter_Topic_Name = "ibmse/deadletter";

    
    //Alert levels
    static public final String Alert_Error = "error";
    
    static public final String Alert_Warning = "warning";
    
    static public final String Alert_Info = "info";
    
    static public final String Alert_Debug = "debug";
    
    //Command to start/stop reading
    static public final String START_STOP_READ_READ_TOPIC_NAME = IBMSENSOREVENT_TOPIC_PREFIX  + DEFAULT_MESSAGE_REGEX + "/command/portalcontrol/activation";
    /**
     * Equals DEFAULT_MESSAGE_REGEX plus "/" plus PortalCommand_Event_Name, giving
     * "~/command/portalcontrol/activation"; the topic name above is this event string with
     * IBMSENSOREVENT_TOPIC_PREFIX in front.
     */
    static public final String START_STOP_READ_EVENT = DEFAULT_MESSAGE_REGEX + "/command/portalcontrol/activation";

    //report from script to accept / reject a tag trying to activate an asset
    static public final String TAG_ACCEPT_REJECT_TOPIC_NAME = IBMSENSOREVENT_TOPIC_PREFIX  + DEFAULT_MESSAGE_REGEX + "/report/tag/feedback";
    /**
     * Works out to "~/report/tag/feedback", that is "~/" plus TagReadFeedback_Event_Name, and the
     * topic above adds "ibmse/~/" in front of it.
     */
    static public final String TAG_ACCEPT_REJECT_EVENT = DEFAULT_MESSAGE_REGEX + "/report/tag/feedback";

    /**
     * Event and topic differ only by the IBMSENSOREVENT_TOPIC_PREFIX in front; here the event is
     * declared before the topic, the reverse of the two pairs above.
     */
    static public final String SET_LOCATION_META_DATA_EVENT= DEFAULT_MESSAGE_REGEX + "/command/portalcontrol/set/dataextensions";
    static public final String SET_LOCATION_META_DATA_TOPIC_NAME= IBMSENSOREVENT_TOPIC_PREFIX  + DEFAULT_MESSAGE_REGEX + "/command/portalcontrol/set/dataextensions";
    static public final String PRINT_TASK_QUEUE_NAME = "print.task.bus.q";

    /**
     * Both GPIO topics expand to "ibmse/~/~/dccontroller/command/light/" plus "accepted" or
     * "rejected", lowercase, while ACCEPTEDVALUE and REJECTEDVALUE below are uppercase, so the two
     * cannot be compared directly.
     */
    static public final String GPIO_COMMAND_ACCEPT_TOPIC_NAME  = IBMSENSOREVENT_TOPIC_PREFIX  + DEFAULT_MESSAGE_REGEX +"/dccontroller/command/light/accepted";
    static public final String GPIO_COMMAND_REJECTED_TOPIC_NAME  = IBMSENSOREVENT_TOPIC_PREFIX  + DEFAULT_MESSAGE_REGEX +"/dccontroller/command/light/rejected";
    static public final String ONVALUE = "ON";
    static public final String OFFVALUE = "OFF";    
    static public final String ACCEPTEDVALUE = "ACCEPTED";
    static public final String REJECTEDVALUE = "REJECTED";
    
    /**
     * Uppercase "APPLICATIONID" is a different key from the lowercase extended-data key
     * "ibmse_applicationid" above.
     */
    static public final String APPLICATION_ID     = "APPLICATIONID";
    
    static public final String OUTBOUND="/outbound";
    
    static public final String SE_COMMAND_ACTION =  "action";
    /**
     * COMMAND_KEY holds "value", not "command", so a lookup written with the constant name's
     * wording would miss the entry.
     */
    static public final String COMMAND_KEY = "value";
    static public final String START_STOP_GPIO_COMMAND_EVENT_TYPE = "Control/Bits/write";
    static public final String GPIO_COMMAND_EVENT_TYPE = "Gpio/OutputRequest/execute";
    
    //Location Meta Data common to all location types
    static public final String ID = "ID";
    static public final String NAME = "name";
    static public final String CATEGORY = "category";
    static public final String DESCRIPTION = "description";
    /**
     * Location keys mix casing and spacing: "ID" is uppercase, "name" is lowercase, and "Area ID"
     * contains a space; all must be matched exactly.
     */
    static public final String AREA_ID = "Area ID";
    static public final String BOUNDING_AREA = "BoundingArea";
    static public final String COORDINATES = "Coordinates";
    static public final String MAX_Z = "MaxZ";
    static public final String MIN_Z = "MinZ";
    static public final String ZONE_CLASS_ID = "ZoneClassID";

    //configurationGroup Keys
    static public final String CONFIGURATIONGROUP = "configurationgroup";
    
    // metadata Keys
    static public final String METADATA = "metadata";
    /**
     * The constant name is spelled CONTANINER while its value is "containerlocation"; callers must
     * refer to the constant by that spelling.
     */
    static public final String LOCATION_CONTANINERLOCATION = "containerlocation";
    static public final String LOCATION_CHILD_LOCATION_ID = "childlocationid";
    
    //zone Meta Data
    static public final String ZONE_DEVICE_ID = "zone device id";
    /**
     * Zone keys are lowercase words separated by spaces, unlike the title-case location
     * configuration keys further down.
     */
    static public final String ZONE_CONTROLLER_ID = "zone controller id";
    static public final String ZONE_ALIAS = "zone alias";
    static public final String ZONE_PARENT = "zone parent";
    static public final String ZONE_CONTAINER = "zone container";
    static public final String ZONE_CHILD_ID = "zone child id";
    
    
  //Controller config management
    static public final String CONTROLLER_COMMAND = "controller";
    /**
     * CONTROLLER_COMMAND and CONTROLLER_RELOAD_COMMAND are separate tokens, "controller" and
     * "reload", kept apart rather than joined into one string.
     */
    static public final String CONTROLLER_RELOAD_COMMAND = "reload";

    //Device config management
    static public final String DEVICE_COMMAND = "device";

    //Location config management
    static public final String LOCATION_ID = "locationid";
    /**
     * Lowercase keys with no spaces, distinct from the spaced title-case keys such as "Controller
     * User Name" just below.
     */
    static public final String DEVICE_ID = "deviceid";
    static public final String CONTROLLER_ID = "controllerid";
    static public final String CONTROLLER_USER_NAME = "Controller User Name";
    static public final String CONTROLLER_CONFIG_GROUP = "Controller Configuration Group";
    static public final String CONTROLLER_LOCATIONS = "Controller Locations";
    static public final String CONTROLLER_READERS = "Controller Readers";

    /**
     * Each location key here carries the "Location " prefix, just as the controller keys above
     * carry "Controller ".
     */
    static public final String LOCATION_USER_NAME = "Location User Name";
    static public final String LOCATION_LOCATION_TYPE = "Location Type";
    static public final String LOCATION_CONTROLLER = "Location Controller";
    static public final String LOCATION_ALIAS = "Location Alias";
    static public final String LOCATION_PARENT = "Location Parent";
    static public final String LOCATION_COMMAND = "location";
    static public final String LOCATION_COMMAND_ACTIVATION = "activation";

    //Non SensorEvent Message Topic Name Key
    static public final String NON_IBMSENSOREVENT_TOPIC_NAME_KEY = "Topic Name";
    //Non SensorEvent Message Event Type Key
    static public final String NON_IBMSENSOREVENT_EVENT_TYPE_KEY = "Event Type";
    //Non SensorEvent Message Source ID Key
    static public final String NON_IBMSENSOREVENT_EVENT_SOURCE_ID_KEY = "Source ID";
  
    //The resource reference id
    static public final String JDBC_CON_DRIVER = "java:comp/env/jdbc/ibmsession";

    //JDBC Statements
    static public final String FINDALLENTRIES = "SELECT UID1, TAGID, LOCATION_ID, READER_ID, CONTAINER1, DTS, ANTENNA_ID, COUNT, EVENTID FROM SAGE.TAGHISTORY WHERE TAGID=?";
    
    //Tag History JDBC
    static public final String TAG_HISTORY_UID = "uid";
    /**
     * Lowercase names chosen here rather than the SQL column names, for example "location" for
     * LOCATION_ID and "container" for CONTAINER1.
     */
    static public final String TAG_HISTORY_TAGID = "tagid";
    static public final String TAG_HISTORY_LOCID = "location";
    static public final String TAG_HISTORY_RDRID = "reader";
    static public final String TAG_HISTORY_CNTER = "container";
    static public final String TAG_HISTORY_DTS = "dts";
    static public final String TAG_HISTORY_ANTID = "antenna";
    static public final String TAG_HISTORY_COUNT = "count";
    static public final String TAG_HISTORY_EVENTID = "eventid";

    /**
     * The ? binds SOURCE_ID; it returns four columns: EVENT_ID, EVENT_DTS, the tagid values and
     * the reader values. Tagid sits one children level deeper than reader in the XPath, four
     * levels against three.
     */
    static public final String DB2_XQUERY_TAG_HISTORY_FOR_LOCATION = "SELECT EVENT_ID, EVENT_DTS, xmlquery('$c/CommonBaseEvent/extendedDataElements/children/children/children/children[@name=\"tagid\"]/values' passing event_xml as \"c\"), xmlquery('$y/CommonBaseEvent/extendedDataElements/children/children/children[@name=\"reader\"]/values' passing event_xml as \"y\") FROM SAGE.EVENT WHERE SOURCE_ID=? and VERSION='6.1'";
    /**
     * Has no ? marker, so the reader to match appears only as the "~" inside the xmlexists
     * comparison; run unchanged, it compares against a literal tilde. It returns three columns:
     * EVENT_ID, EVENT_DTS and the tagid values.
     */
    static public final String DB2_XQUERY_TAG_HISTORY_FOR_READER = "SELECT EVENT_ID, EVENT_DTS, xmlquery('$c/CommonBaseEvent/extendedDataElements/children/children/children/children[@name=\"tagid\"]/values' passing event_xml as \"c\") FROM SAGE.EVENT WHERE xmlexists('$y/CommonBaseEvent/extendedDataElements/children/children/children[@name=\"reader\"]=\"~\"' passing event_xml as \"y\") and VERSION='6.1'";
    /**
     * Also has no ? marker; the tag value sits where the "~" is. It starts its path with "//", the
     * descendant axis, and returns four columns: EVENT_ID, EVENT_DTS, SOURCE_ID and the reader
     * values.
     */
    static public final String DB2_XQUERY_TAG_HISTORY_FOR_TAG = "SELECT EVENT_ID, EVENT_DTS, SOURCE_ID, xmlquery('$c/CommonBaseEvent/extendedDataElements/children/children/children[@name=\"reader\"]/values' passing event_xml as \"c\") FROM SAGE.EVENT WHERE xmlexists('$y//CommonBaseEvent/extendedDataElements/children/children/children/children[@name=\"tagid\"]=\"~\"' passing event_xml as \"y\") and VERSION='6.1'";


	/**
	 * Same columns and ? binding as DB2_XQUERY_TAG_HISTORY_FOR_LOCATION, but each xmlquery ends in
	 * RETURNING CONTENT.
	 */
	static public final String ORCL_XQUERY_TAG_HISTORY_FOR_LOCATION = "SELECT EVENT_ID, EVENT_DTS, xmlquery('$c/CommonBaseEvent/extendedDataElements/children/children/children/children[@name=\"tagid\"]/values' passing event_xml as \"c\" RETURNING CONTENT ), xmlquery('$y/CommonBaseEvent/extendedDataElements/children/children/children[@name=\"reader\"]/values' passing event_xml as \"y\" RETURNING CONTENT)FROM SAGE.EVENT WHERE SOURCE_ID=? and VERSION='6.1'";
    /**
     * Replaces xmlexists with existsNode, which returns 1 when the path matches, hence the "=1"
     * test; the reader still goes in at the "~".
     */
    static public final String ORCL_XQUERY_TAG_HISTORY_FOR_READER = "SELECT EVENT_ID, EVENT_DTS, xmlquery('$c/CommonBaseEvent/extendedDataElements/children/children/children/children[@name=\"tagid\"]/values' passing event_xml as \"c\" RETURNING CONTENT) FROM SAGE.EVENT WHERE existsNode(event_xml, '/CommonBaseEvent/extendedDataElements/children/children/children[@name=\"reader\"]=\"~\"' )=1 and VERSION='6.1'";
    /**
     * This query has the same VERSION='6.1' filter as the other five tag history queries.
     */
    static public final String ORCL_XQUERY_TAG_HISTORY_FOR_TAG = "SELECT EVENT_ID, EVENT_DTS, SOURCE_ID, xmlquery('$c/CommonBaseEvent/extendedDataElements/children/children/children[@name=\"reader\"]/values' passing event_xml as \"c\" RETURNING CONTENT) FROM SAGE.EVENT WHERE existsNode(event_xml, '/CommonBaseEvent/extendedDataElements/children/children/children/children[@name=\"tagid\"]/values=\"~\"') = 1 and VERSION='6.1'";

    //Name lookups by ID
    static public final String QUERY_GROUP_NAME_FROM_GROUPS_TABLE = "SELECT GROUPNAME FROM IBMATLAS.GROUPS WHERE GRPID=?";
    /**
     * Each lookup takes one ? id and returns one name column; QUERY_CLASS_NAME_FROM_CLASSES_TABLE
     * and QUERY_ZONE_CLASS_NAME_FROM_ZONES_TABLE both read CLASSNAME by CLASSID, but from the
     * CLASSES and ZONECLASSES tables.
     */
    static public final String QUERY_CLASS_NAME_FROM_CLASSES_TABLE = "SELECT CLASSNAME FROM IBMATLAS.CLASSES WHERE CLASSID=?";
    static public final String QUERY_ZONE_NAME_FROM_ZONES_TABLE = "SELECT ZONENAME FROM IBMATLAS.ZONES WHERE ZONEID=?";
    static public final String QUERY_ZONE_CLASS_NAME_FROM_ZONES_TABLE = "SELECT CLASSNAME FROM IBMATLAS.ZONECLASSES WHERE CLASSID=?";

    //Rule attribute keys
    static public final String RULES_ATTRIBUTES_EXCLUSION_OPERATOR = "exclattrOperator1";
    /**
     * Exclusion keys add the "excl" prefix to their normal counterpart, for example
     * "attrOperator1" and "exclattrOperator1". Keys tied to a numbered attribute, class or group
     * end in 1, while zone, zoneType, activityPattern and alertActions have no number.
     */
    static public final String RULES_ATTRIBUTES_ALERT_ACTION = "alertActions";
    static public final String RULES_ATTRIBUTES_ACTIVITY_PATTERN = "activityPattern";
    static public final String RULES_ATTRIBUTES_EXCLUSION_ACTIVITY_PATTERN = "exclactivityPattern";
    static public final String RULES_ATTRIBUTES_EXCLUSION_ZONE_TYPE_ID = "exclZoneType";
    static public final String RULES_ATTRIBUTES_EXCLUSION_ZONE_ID = "exclZone";
    static public final String RULES_ATTRIBUTES_ZONE_TYPE_ID = "zoneType";
    static public final String RULES_ATTRIBUTES_ZONE_ID = "zone";
    static public final String RULES_ATTRIBUTES_EXCLUSION_GROUP_ID = "exclGroup1";
    static public final String RULES_ATTRIBUTES_EXCLUSION_ATT_VALUE = "exclattrValue1";
    static public final String RULES_ATTRIBUTES_ATT_VALUE = "attrValue1";
    static public final String RULES_ATTRIBUTES_GROUP_ID = "group1";
    static public final String RULES_ATTRIBUTES_ATT_NAME = "attrName1";
    static public final String RULES_ATTRIBUTES_EXCLUSION_CLASS_ID = "exclClass1";
    static public final String RULES_ATTRIBUTES_CLASS_ID = "class1";
    static public final String RULES_ATTRIBUTES_EXCLUSION_ATT_NAME = "exclattrName1";
    static public final String RULES_ATTRIBUTES_OPERATOR = "attrOperator1";
    static public final String RULES_ADDITIONAL_PARAMETER = "additionalParameter1";


    //ZAR RTLS Rule constants
    static public final String ZAR_RTLS_RULE_TYPE = "Zone Access Restriction";
    /**
     * Each rule type below comes as a set: a display name, a table, a sequence name and insert and
     * delete statements for that table.
     */
    static public final String ZAR_RTLS_TABLE_NAME = "IBMATLAS.ZAR_RTLS";
    static public final String ZAR_RTLS_SEQUENCE_ID = "IBMATLAS.ZAR_RTLS_SEQID";
    /**
     * Thirteen columns, thirteen placeholders, bound 1 to 13 in the order listed, with ID first
     * and EXCLUSION_RULE last; ZER_RTLS_INSERT has the same layout.
     */
    static public final String ZAR_RTLS_INSERT = "INSERT INTO IBMATLAS.ZAR_RTLS(ID, RULE_NAME, ASSET_CLASS, ASSET_GROUP, ATTRIBUTE, ZONE, ZONE_CLASS, START_TIME, END_TIME, DAY_OF_WEEK, START_TIME_OF_DAY, END_TIME_OF_DAY, EXCLUSION_RULE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    /**
     * Deletes every row carrying the bound rule name, so if a name appears more than once, all of
     * its rows go.
     */
    static public final String ZAR_RTLS_DELETE_RULE_NAME = "DELETE FROM IBMATLAS.ZAR_RTLS WHERE RULE_NAME=?";

    //ZER RTLS Rule constants
    static public final String ZER_RTLS_RULE_TYPE = "Zone Exit Restriction";
    static public final String ZER_RTLS_TABLE_NAME = "IBMATLAS.ZER_RTLS";
    static public final String ZER_RTLS_SEQUENCE_ID = "IBMATLAS.ZER_RTLS_SEQID";
    static public final String ZER_RTLS_INSERT = "INSERT INTO IBMATLAS.ZER_RTLS(ID, RULE_NAME, ASSET_CLASS, ASSET_GROUP, ATTRIBUTE, ZONE, ZONE_CLASS, START_TIME, END_TIME, DAY_OF_WEEK, START_TIME_OF_DAY, END_TIME_OF_DAY, EXCLUSION_RULE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    static public final String ZER_RTLS_DELETE_RULE_NAME = "DELETE FROM IBMATLAS.ZER_RTLS WHERE RULE_NAME=?";


    //MIZT RTLS Rule constants
    static public final String MIZT_RTLS_RULE_TYPE = "Maximum Items per Zone Threshold";
    static public final String MIZT_RTLS_TABLE_NAME = "IBMATLAS.MIZT_RTLS";
    static public final String MIZT_RTLS_SEQUENCE_ID = "IBMATLAS.MIZT_RTLS_SEQID";
    /**
     * Adds MAX_ITEMS as the fourteenth column; the placeholder list is spaced unevenly but still
     * holds fourteen markers.
     */
    static public final String MIZT_RTLS_INSERT = "INSERT INTO IBMATLAS.MIZT_RTLS (ID, RULE_NAME, ASSET_CLASS, ASSET_GROUP, ATTRIBUTE, ZONE, ZONE_CLASS, START_TIME, END_TIME, DAY_OF_WEEK, START_TIME_OF_DAY, END_TIME_OF_DAY, EXCLUSION_RULE, MAX_ITEMS ) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?, ?)";
    static public final String MIZT_RTLS_DELETE_RULE_NAME = "DELETE FROM IBMATLAS.MIZT_RTLS WHERE RULE_NAME=?";
    
    //MDOS RTLS Rule constants
    static public final String MDOS_RTLS_RULE_TYPE = "Duration of Stay in Zone";
    static public final String MDOS_RTLS_TABLE_NAME = "IBMATLAS.MDOS_RTLS";
    static public final String MDOS_RTLS_SEQUENCE_ID = "IBMATLAS.MDOS_RTLS_SEQID";
    /**
     * Same fourteen-column layout as MIZT_RTLS_INSERT, with DURATION_OF_STAY as parameter 14.
     */
    static public final String MDOS_RTLS_INSERT = "INSERT INTO IBMATLAS.MDOS_RTLS (ID, RULE_NAME, ASSET_CLASS, ASSET_GROUP, ATTRIBUTE, ZONE, ZONE_CLASS, START_TIME, END_TIME, DAY_OF_WEEK, START_TIME_OF_DAY, END_TIME_OF_DAY, EXCLUSION_RULE, DURATION_OF_STAY) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?, ?)";
    static public final String MDOS_RTLS_DELETE_RULE_NAME = "DELETE FROM IBMATLAS.MDOS_RTLS WHERE RULE_NAME=?";

    
    //MDT RTLS Rule constants
    static public final String MDT_RTLS_RULE_TYPE = "Man Down Detection";
    static public final String MDT_RTLS_TABLE_NAME = "IBMATLAS.MDT_RTLS";
    static public final String MDT_RTLS_SEQUENCE_ID = "IBMATLAS.MDT_RTLS_SEQID";
    /**
     * Same fourteen-column layout, with MAX_DOWN_TIME as parameter 14; only these three rule types
     * carry a fourteenth column.
     */
    static public final String MDT_RTLS_INSERT = "INSERT INTO IBMATLAS.MDT_RTLS(ID, RULE_NAME, ASSET_CLASS, ASSET_GROUP, ATTRIBUTE, ZONE, ZONE_CLASS, START_TIME, END_TIME, DAY_OF_WEEK, START_TIME_OF_DAY, END_TIME_OF_DAY, EXCLUSION_RULE, MAX_DOWN_TIME) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?, ?)";
    static public final String MDT_RTLS_DELETE_RULE_NAME = "DELETE FROM IBMATLAS.MDT_RTLS WHERE RULE_NAME=?";


    static public final String WEB_RULE_EMPTY_STRING ="WSE_EMPTY_VALUE_C37AC20A";
    
    //Time format string
    static public final String TIME_FORMAT = "HH:mm:ss";
    static public final String DATE_FORMAT = "yyyyy/MM/dd-HH:mm:ss";

    
    static public final String RTLS_STOP_COMMAND = "stop";
    static public final String RTLS_START_COMMAND = "start";
    /**
     * "queryAdapterStatus" and "issueCommand" are camel case, while "stop" and "start" are
     * lowercase; all are exact tokens.
     */
    static public final String RTLS_QUERY_STATUS_COMMAND = "queryAdapterStatus";
    static public final String RTLS_ISSUE_COMMAND = "issueCommand";
    /**
     * The parameter keys differ in case: "deviceID" and "tagID" carry capitals, while "sourceid"
     * and "targetid" are lowercase, unlike the "ibmse_"-prefixed extended-data keys for the same
     * ideas.
     */
    static public final String RTLS_ISSUE_COMMAND_DEVICE_ID = "deviceID";
    static public final String RTLS_ISSUE_COMMAND_TAG_ID = "tagID";
    static public final String RTLS_ISSUE_COMMAND_SOURCE_ID = "sourceid";
    static public final String RTLS_ISSUE_COMMAND_TARGET_ID = "targetid";
    static public final String RTLS_ISSUE_COMMAND_CATEGORY_ID = "category";
    static public final String RTLS_ISSUE_COMMAND_NAME = "commandName";
    
    /**
     * Print-job keys are all uppercase and have no prefix.
     */
    static public final String INBOUND_PRINT_PRINTJOB_STATUS = "STATUS";
    static public final String INBOUND_PRINT_PRINTJOB_TAGID = "TAGID";
    static public final String INBOUND_PRINT_PRINTJOB_JOBID = "JOBID";
    static public final String INBOUND_PRINT_PRINTJOB_PRINTERID = "PRINTERID";
    
    static public final String STATUS_CACHE_MAP_KEY ="Status Cache Map";
    
    //Portal List
    /*
     * portal list must be in the order of 1..5
     */
    static public final int RTAL_CORE = 1;
    /**
     * Values are distinct and consecutive, RTAL_CORE being 1 and RTAL_TRACKING_GUI being 5.
     */
    static public final int RTAL_WBE_RUC = 2;
    static public final int RTAL_WBE_RULE_ENGINE = 3;
    static public final int RTAL_ALERT_EVENT = 4;
    static public final int RTAL_TRACKING_GUI = 5;
    
   
}
