/*
 * Holds string constants shared by the main application module and declares no methods or state.
 * The constants fall into four kinds: message keys for missing or already-used input, display
 * labels for controller, location, contact, printer, device and reader attributes, property keys
 * for several channel kinds, and database column names. Every field of an interface is implicitly
 * public, static and final, so the fields declared only as "static String" are constants just like
 * the "static final" ones. Each value is a compile-time constant, so javac copies it into every
 * class that reads it, and a changed value reaches those classes only after they are recompiled.
 */
package com.ibm.se.cmn.utils.constants;

/**
 * This consists of constants used by the Main Application module
 */
public interface EventMainConstants
{
    /**
     * The three literal pieces are joined at compile time into one constant string. The first
     * piece ends in two spaces and the second ends in one, so the joined text keeps its word
     * breaks. Altering it changes the text only in classes that are recompiled.
     */
    public static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft Ltd. 5724-Y62 WebSphere Sensor Events (c) Copyright Examplesoft Ltd. 2003, 2009  "
            + "All rights reserved. US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

    /**
     * From here through the last IBMRFID_ constant, each message-key value spells its own constant
     * name exactly. A key printed in a log can therefore be traced back to its constant by text
     * search. A misspelled suffix in calling code fails to compile rather than yielding a wrong
     * key. The two category constants further down are the only IBMRFID_ names that hold ordinary
     * words instead.
     */
    static String IBMRFID_EVENT_MAIN_EXCEPTION_CONTROLLER_ID_MISSING_DETAIL =
        "IBMRFID_EVENT_MAIN_EXCEPTION_CONTROLLER_ID_MISSING_DETAIL";
    static String IBMRFID_EVENT_MAIN_EXCEPTION_CONTROLLER_DETAILS_MISSING_CREATE =
        "IBMRFID_EVENT_MAIN_EXCEPTION_CONTROLLER_DETAILS_MISSING_CREATE";
    static String IBMRFID_EVENT_MAIN_EXCEPTION_CONTROLLER_ID_MISSING_CREATE =
        "IBMRFID_EVENT_MAIN_EXCEPTION_CONTROLLER_ID_MISSING_CREATE";
    static String IBMRFID_EVENT_MAIN_EXCEPTION_CONTROLLER_DETAILS_MISSING_UPDATE =
        "IBMRFID_EVENT_MAIN_EXCEPTION_CONTROLLER_DETAILS_MISSING_UPDATE";
    static String IBMRFID_EVENT_MAIN_EXCEPTION_CONTROLLER_ID_MISSING_UPDATE =
        "IBMRFID_EVENT_MAIN_EXCEPTION_CONTROLLER_ID_MISSING_UPDATE";
    static String IBMRFID_EVENT_MAIN_EXCEPTION_CONTROLLER_ID_MISSING_DELETE =
        "IBMRFID_EVENT_MAIN_EXCEPTION_CONTROLLER_ID_MISSING_DELETE";
    /**
     * Separate in-use keys exist per entity: controller here, location at 39, reader at 67 and
     * printer at 157. Reporting a clash therefore means picking the key that matches the entity
     * being saved.
     */
    static String IBMRFID_EVENT_MAIN_EXCEPTION_CONTROLLER_USERNAME_IN_USE =
        "IBMRFID_EVENT_MAIN_EXCEPTION_CONTROLLER_USERNAME_IN_USE";
    /**
     * This key has no operation suffix and no entity word. It is distinct from
     * READER_CHANNEL_ID_MISSING and TASK_CHANNEL_ID_MISSING, which hold their own names as values,
     * so the three never compare equal.
     */
    static String IBMRFID_EVENT_MAIN_EXCEPTION_CHANNEL_ID_MISSING =
        "IBMRFID_EVENT_MAIN_EXCEPTION_CHANNEL_ID_MISSING";

    /**
     * The location keys repeat the controller pattern: the entity, then what is missing, then the
     * operation (DETAIL, CREATE, UPDATE or DELETE).
     */
    static String IBMRFID_EVENT_MAIN_EXCEPTION_LOCATION_ID_MISSING_DETAIL =
        "IBMRFID_EVENT_MAIN_EXCEPTION_LOCATION_ID_MISSING_DETAIL";
    static String IBMRFID_EVENT_MAIN_EXCEPTION_LOCATION_DETAILS_MISSING_CREATE =
        "IBMRFID_EVENT_MAIN_EXCEPTION_LOCATION_DETAILS_MISSING_CREATE";
    static String IBMRFID_EVENT_MAIN_EXCEPTION_LOCATION_ID_MISSING_CREATE =
        "IBMRFID_EVENT_MAIN_EXCEPTION_LOCATION_ID_MISSING_CREATE";
    /**
     * The name carries no LOCATION word, yet it sits among the location keys. It is the only alias
     * key declared in this interface.
     */
    static String IBMRFID_EVENT_MAIN_EXCEPTION_ALIAS_IN_USE =
        "IBMRFID_EVENT_MAIN_EXCEPTION_ALIAS_IN_USE";
    static String IBMRFID_EVENT_MAIN_EXCEPTION_LOCATION_USERNAME_IN_USE =
        "IBMRFID_EVENT_MAIN_EXCEPTION_LOCATION_USERNAME_IN_USE";
    static String IBMRFID_EVENT_MAIN_EXCEPTION_LOCATION_DETAILS_MISSING_UPDATE =
        "IBMRFID_EVENT_MAIN_EXCEPTION_LOCATION_DETAILS_MISSING_UPDATE";
    static String IBMRFID_EVENT_MAIN_EXCEPTION_LOCATION_ID_MISSING_UPDATE =
        "IBMRFID_EVENT_MAIN_EXCEPTION_LOCATION_ID_MISSING_UPDATE";
    static String IBMRFID_EVENT_MAIN_EXCEPTION_LOCATION_ID_MISSING_DELETE =
        "IBMRFID_EVENT_MAIN_EXCEPTION_LOCATION_ID_MISSING_DELETE";

    /**
     * Contact keys report a missing name rather than a missing id. Their suffixes are DETAILS
     * (plural) for the lookup case and DETAIL (singular) for create and update, so callers must
     * use these exact spellings.
     */
    static String IBMRFID_EVENT_MAIN_EXCEPTION_CONTACT_NAME_MISSING_DETAILS =
        "IBMRFID_EVENT_MAIN_EXCEPTION_CONTACT_NAME_MISSING_DETAILS";
    static String IBMRFID_EVENT_MAIN_EXCEPTION_CONTACT_DETAIL_MISSING_CREATE =
        "IBMRFID_EVENT_MAIN_EXCEPTION_CONTACT_DETAIL_MISSING_CREATE";
    static String IBMRFID_EVENT_MAIN_EXCEPTION_CONTACT_NAME_MISSING_CREATE =
        "IBMRFID_EVENT_MAIN_EXCEPTION_CONTACT_NAME_MISSING_CREATE";
    static String IBMRFID_EVENT_MAIN_EXCEPTION_CONTACT_DETAIL_MISSING_UPDATE =
        "IBMRFID_EVENT_MAIN_EXCEPTION_CONTACT_DETAIL_MISSING_UPDATE";
    static String IBMRFID_EVENT_MAIN_EXCEPTION_CONTACT_NAME_MISSING_UPDATE =
        "IBMRFID_EVENT_MAIN_EXCEPTION_CONTACT_NAME_MISSING_UPDATE";
    static String IBMRFID_EVENT_MAIN_EXCEPTION_CONTACT_NAME_MISSING_DELETE =
        "IBMRFID_EVENT_MAIN_EXCEPTION_CONTACT_NAME_MISSING_DELETE";

    /**
     * Reader keys come in two parallel sets, one for a missing id and one for a missing name (from
     * 76). Each set covers create, update, delete and details.
     */
    static String IBMRFID_EVENT_MAIN_EXCEPTION_READER_DETAILS_MISSING_CREATE =
        "IBMRFID_EVENT_MAIN_EXCEPTION_READER_DETAILS_MISSING_CREATE";
    static String IBMRFID_EVENT_MAIN_EXCEPTION_READER_ID_MISSING_CREATE =
        "IBMRFID_EVENT_MAIN_EXCEPTION_READER_ID_MISSING_CREATE";
    static String IBMRFID_EVENT_MAIN_EXCEPTION_READER_ID_MISSING_DELETE =
        "IBMRFID_EVENT_MAIN_EXCEPTION_READER_ID_MISSING_DELETE";
    static String IBMRFID_EVENT_MAIN_EXCEPTION_READER_USERNAME_IN_USE =
        "IBMRFID_EVENT_MAIN_EXCEPTION_READER_USERNAME_IN_USE";
    static String IBMRFID_EVENT_MAIN_EXCEPTION_READER_DETAILS_MISSING_UPDATE =
        "IBMRFID_EVENT_MAIN_EXCEPTION_READER_DETAILS_MISSING_UPDATE";
    static String IBMRFID_EVENT_MAIN_EXCEPTION_READER_ID_MISSING_UPDATE =
        "IBMRFID_EVENT_MAIN_EXCEPTION_READER_ID_MISSING_UPDATE";
    static String IBMRFID_EVENT_MAIN_EXCEPTION_READER_ID_MISSING_DETAILS =
        "IBMRFID_EVENT_MAIN_EXCEPTION_READER_ID_MISSING_DETAILS";

    /**
     * These four keys mirror the id-based reader keys above, so a reader operation can report
     * whichever identifier it lacked.
     */
    static String IBMRFID_EVENT_MAIN_EXCEPTION_READER_NAME_MISSING_CREATE =
        "IBMRFID_EVENT_MAIN_EXCEPTION_READER_NAME_MISSING_CREATE";
    static String IBMRFID_EVENT_MAIN_EXCEPTION_READER_NAME_MISSING_DELETE =
        "IBMRFID_EVENT_MAIN_EXCEPTION_READER_NAME_MISSING_DELETE";
    static String IBMRFID_EVENT_MAIN_EXCEPTION_READER_NAME_MISSING_UPDATE =
        "IBMRFID_EVENT_MAIN_EXCEPTION_READER_NAME_MISSING_UPDATE";
    static String IBMRFID_EVENT_MAIN_EXCEPTION_READER_NAME_MISSING_DETAILS =
        "IBMRFID_EVENT_MAIN_EXCEPTION_READER_NAME_MISSING_DETAILS";
    /**
     * The antenna keys split by context: create and delete here, then location and reader lookups
     * at 89 and 93.
     */
    static String IBMRFID_EVENT_MAIN_EXCEPTION_READER_ANTENNA_ID_MISSING_CREATE =
        "IBMRFID_EVENT_MAIN_EXCEPTION_READER_ANTENNA_ID_MISSING_CREATE";

    static String IBMRFID_EVENT_MAIN_EXCEPTION_READER_ANTENNA_ID_MISSING_DELETE =
        "IBMRFID_EVENT_MAIN_EXCEPTION_READER_ANTENNA_ID_MISSING_DELETE";
    static String IBMRFID_EVENT_MAIN_EXCEPTION_READER_ANTENNA_ID_MISSING_LOCATION =
        "IBMRFID_EVENT_MAIN_EXCEPTION_READER_ANTENNA_ID_MISSING_LOCATION";
    /**
     * This reader channel key and TASK_CHANNEL_ID_MISSING at 122 are separate strings, so code
     * that compares keys can tell a reader's missing channel from a task's.
     */
    static String IBMRFID_EVENT_MAIN_EXCEPTION_READER_CHANNEL_ID_MISSING =
        "IBMRFID_EVENT_MAIN_EXCEPTION_READER_CHANNEL_ID_MISSING";
    static String IBMRFID_EVENT_MAIN_EXCEPTION_READER_ANTENNA_ID_MISSING_READER =
        "IBMRFID_EVENT_MAIN_EXCEPTION_READER_ANTENNA_ID_MISSING_READER";

    /**
     * Tag keys name the relation being read when the tag id is absent: history, object, parent,
     * children or extensions. OBJECT_LINK_ID_MISSING is the only one here about a link id rather
     * than a tag id.
     */
    static String IBMRFID_EVENT_MAIN_EXCEPTION_TAG_ID_MISSING_HISTORY =
        "IBMRFID_EVENT_MAIN_EXCEPTION_TAG_ID_MISSING_HISTORY";
    static String IBMRFID_EVENT_MAIN_EXCEPTION_TAG_ID_MISSING_OBJECT =
        "IBMRFID_EVENT_MAIN_EXCEPTION_TAG_ID_MISSING_OBJECT";
    static String IBMRFID_EVENT_MAIN_EXCEPTION_OBJECT_LINK_ID_MISSING =
        "IBMRFID_EVENT_MAIN_EXCEPTION_OBJECT_LINK_ID_MISSING";
    static String IBMRFID_EVENT_MAIN_EXCEPTION_TAG_ID_MISSING_PARENT =
        "IBMRFID_EVENT_MAIN_EXCEPTION_TAG_ID_MISSING_PARENT";
    /**
     * This value spells its constant name exactly, with no trailing space. A string comparison or
     * key lookup sees the two as the same.
     */
    static String IBMRFID_EVENT_MAIN_EXCEPTION_TAG_ID_MISSING_CHILDREN =
        "IBMRFID_EVENT_MAIN_EXCEPTION_TAG_ID_MISSING_CHILDREN";
    static String IBMRFID_EVENT_MAIN_EXCEPTION_TAG_ID_MISSING_EXTENSIONS =
        "IBMRFID_EVENT_MAIN_EXCEPTION_TAG_ID_MISSING_EXTENSIONS";
    static String IBMRFID_EVENT_MAIN_EXCEPTION_FIELD_MISSING_EXTENSION =
        "IBMRFID_EVENT_MAIN_EXCEPTION_FIELD_MISSING_EXTENSION";
    /**
     * UID_MISSING and EVENT_ID_MISSING carry no entity or operation suffix, unlike most keys in
     * this interface.
     */
    static String IBMRFID_EVENT_MAIN_EXCEPTION_UID_MISSING =
        "IBMRFID_EVENT_MAIN_EXCEPTION_UID_MISSING";
    static String IBMRFID_EVENT_MAIN_EXCEPTION_EVENT_ID_MISSING =
        "IBMRFID_EVENT_MAIN_EXCEPTION_EVENT_ID_MISSING";
    /**
     * Task keys cover create, a missing channel and delete. No update or details key is declared
     * for tasks.
     */
    static String IBMRFID_EVENT_MAIN_EXCEPTION_TASK_DETAIL_MISSING_CREATE =
        "IBMRFID_EVENT_MAIN_EXCEPTION_TASK_DETAIL_MISSING_CREATE";
    static String IBMRFID_EVENT_MAIN_EXCEPTION_TASK_ID_MISSING_CREATE =
        "IBMRFID_EVENT_MAIN_EXCEPTION_TASK_ID_MISSING_CREATE";
    static String IBMRFID_EVENT_MAIN_EXCEPTION_TASK_CHANNEL_ID_MISSING =
        "IBMRFID_EVENT_MAIN_EXCEPTION_TASK_CHANNEL_ID_MISSING";
    static String IBMRFID_EVENT_MAIN_EXCEPTION_TASK_ID_MISSING_DELETE =
        "IBMRFID_EVENT_MAIN_EXCEPTION_TASK_ID_MISSING_DELETE";
    /**
     * Device type keys refer to a missing name and cover only create and delete.
     */
    static String IBMRFID_EVENT_MAIN_EXCEPTION_DEVICE_TYPE_NAME_MISSING_CREATE =
        "IBMRFID_EVENT_MAIN_EXCEPTION_DEVICE_TYPE_NAME_MISSING_CREATE";
    static String IBMRFID_EVENT_MAIN_EXCEPTION_DEVICE_TYPE_NAME_MISSING_DELETE =
        "IBMRFID_EVENT_MAIN_EXCEPTION_DEVICE_TYPE_NAME_MISSING_DELETE";
    /**
     * The three entity-instance keys differ in one word each (NAME, none, TYPE).
     * ENTITYINSTANCE_MISSING is a prefix of the other two values, so a startsWith test on it
     * matches all three.
     */
    static String IBMRFID_EVENT_MAIN_EXCEPTION_ENTITYINSTANCENAME_MISSING =
        "IBMRFID_EVENT_MAIN_EXCEPTION_ENTITYINSTANCENAME_MISSING";
    static String IBMRFID_EVENT_MAIN_EXCEPTION_ENTITYINSTANCE_MISSING =
        "IBMRFID_EVENT_MAIN_EXCEPTION_ENTITYINSTANCE_MISSING";
    static String IBMRFID_EVENT_MAIN_EXCEPTION_ENTITYINSTANCETYPE_MISSING =
        "IBMRFID_EVENT_MAIN_EXCEPTION_ENTITYINSTANCETYPE_MISSING";
    /**
     * The update-site keys cover four operations, including a primary-key lookup, whose key is the
     * longest name in this group.
     */
    static String IBMRFID_EVENT_MAIN_EXCEPTION_UPDATESITE_DATA_MISSING_CREATE =
        "IBMRFID_EVENT_MAIN_EXCEPTION_UPDATESITE_DATA_MISSING_CREATE";
    static String IBMRFID_EVENT_MAIN_EXCEPTION_UPDATESITE_DATA_MISSING_DELETE =
        "IBMRFID_EVENT_MAIN_EXCEPTION_UPDATESITE_DATA_MISSING_DELETE";
    static String IBMRFID_EVENT_MAIN_EXCEPTION_UPDATESITE_DATA_MISSING_UPDATE =
        "IBMRFID_EVENT_MAIN_EXCEPTION_UPDATESITE_DATA_MISSING_UPDATE";
    static String IBMRFID_EVENT_MAIN_EXCEPTION_UPDATESITE_DATA_MISSING_FIND_BY_PRIMARY_KEY =
        "IBMRFID_EVENT_MAIN_EXCEPTION_UPDATESITE_DATA_MISSING_FIND_BY_PRIMARY_KEY";
    /**
     * These two hold category words, not message keys. They differ from PRINTER ("printer") and
     * LOGICALPRINTER ("logical printer") at 278 and 279 only in letter case. String.equals treats
     * "Printer" and "printer" as different, while equalsIgnoreCase treats them as the same.
     */
    static String IBMRFID_EVENT_MAIN_PRINTER_CATEGORTY = "Printer";
    static String IBMRFID_EVENT_MAIN_LOGICAL_PRINTER_CATEGORTY = "Logical Printer";
    
    /**
     * This block uses an ADMIN prefix instead of EVENT_MAIN, but it follows the same rule that
     * each value equals its constant name.
     */
    static String IBMRFID_ADMIN_EXCEPTION_PRINTER_ID_MISSING_FROM_REQUEST = "IBMRFID_ADMIN_EXCEPTION_PRINTER_ID_MISSING_FROM_REQUEST";
    static String IBMRFID_ADMIN_EXCEPTION_PRINTER_DETAILS_MISSING = "IBMRFID_ADMIN_EXCEPTION_PRINTER_DETAILS_MISSING";
    static String IBMRFID_ADMIN_EXCEPTION_PRINTER_DETAILS_MISSING_LOGICAL = "IBMRFID_ADMIN_EXCEPTION_PRINTER_DETAILS_MISSING_LOGICAL";
    static String IBMRFID_ADMIN_EXCEPTION_PRINTER_ID_MISSING_LOGICAL = "IBMRFID_ADMIN_EXCEPTION_PRINTER_ID_MISSING_LOGICAL";
    static String IBMRFID_ADMIN_EXCEPTION_COULD_NOT_LOCATE_PRINTERTYPE = "IBMRFID_ADMIN_EXCEPTION_COULD_NOT_LOCATE_PRINTERTYPE";
    static String IBMRFID_ADMIN_EXCEPTION_ERROR_SETTING_PRINTTYPE = "IBMRFID_ADMIN_EXCEPTION_ERROR_SETTING_PRINTTYPE";
    static String IBMRFID_ADMIN_EXCEPTION_PRINTER_ID_MISSING_DELETE = "IBMRFID_ADMIN_EXCEPTION_PRINTER_ID_MISSING_DELETE";
    static String IBMRFID_ADMIN_EXCEPTION_PRINTER_DETAILS_MISSING_FROM_UPDATE = "IBMRFID_ADMIN_EXCEPTION_PRINTER_DETAILS_MISSING_FROM_UPDATE";
    static String IBMRFID_ADMIN_EXCEPTION_PRINTER_ID_MISSING_FROM_UPDATE = "IBMRFID_ADMIN_EXCEPTION_PRINTER_ID_MISSING_FROM_UPDATE";
    static String IBMRFID_ADMIN_EXCEPTION_PRINTER_ID_MISSING_FROM_DETAILS = "IBMRFID_ADMIN_EXCEPTION_PRINTER_ID_MISSING_FROM_DETAILS";
    static String IBMRFID_ADMIN_EXCEPTION_PRINTER_USERNAME_IN_USE = "IBMRFID_ADMIN_EXCEPTION_PRINTER_USERNAME_IN_USE";
    static String IBMRFID_ADMIN_EXCEPTION_PRINTERTYPE_NAME_MISSING_FROM_CREATE = "IBMRFID_ADMIN_EXCEPTION_PRINTERTYPE_NAME_MISSING_FROM_CREATE";
    static String IBMRFID_ADMIN_EXCEPTION_PRINTERTYPE_NAME_MISSING_FROM_DELETE = "IBMRFID_ADMIN_EXCEPTION_PRINTERTYPE_NAME_MISSING_FROM_DELETE";
    static String IBMRFID_ADMIN_EXCEPTION_PRINTERTYPE_NAME_MISSING_FROM_UPDATE = "IBMRFID_ADMIN_EXCEPTION_PRINTERTYPE_NAME_MISSING_FROM_UPDATE";
    static String IBMRFID_ADMIN_EXCEPTION_PRINTERTYPE_NAME_MISSING_FROM_DETAILS = "IBMRFID_ADMIN_EXCEPTION_PRINTERTYPE_NAME_MISSING_FROM_DETAILS";
    static String IBMRFID_ADMIN_EXCEPTION_PRINTTEMPLATE_NAME_MISSING_FROM_CREATE = "IBMRFID_ADMIN_EXCEPTION_PRINTTEMPLATE_NAME_MISSING_FROM_CREATE";
    static String IBMRFID_ADMIN_EXCEPTION_PRINTTEMPLATE_NAME_MISSING_FROM_DELETE = "IBMRFID_ADMIN_EXCEPTION_PRINTTEMPLATE_NAME_MISSING_FROM_DELETE";
    static String IBMRFID_ADMIN_EXCEPTION_PRINTTEMPLATE_NAME_MISSING_FROM_UPDATE = "IBMRFID_ADMIN_EXCEPTION_PRINTTEMPLATE_NAME_MISSING_FROM_UPDATE";
    static String IBMRFID_ADMIN_EXCEPTION_PRINTTEMPLATE_NAME_MISSING_FROM_DETAILS = "IBMRFID_ADMIN_EXCEPTION_PRINTTEMPLATE_NAME_MISSING_FROM_DETAILS";
    /**
     * The LOGICAL-suffixed keys separate failures on logical printers and their properties from
     * the plain printer keys. For example, a missing printer id on delete has two keys:
     * PRINTER_ID_MISSING_DELETE and PRINTER_ID_MISSING_FROM_DELETE_LOGICAL.
     */
    static String IBMRFID_ADMIN_EXCEPTION_PRINTER_ID_MISSING_FROM_REQUEST_LOGICAL = "IBMRFID_ADMIN_EXCEPTION_PRINTER_ID_MISSING_FROM_REQUEST_LOGICAL";
    static String IBMRFID_ADMIN_EXCEPTION_PROPERTY_PRINTER_ID_MISSING_FROM_REQUEST_LOGICAL = "IBMRFID_ADMIN_EXCEPTION_PROPERTY_PRINTER_ID_MISSING_FROM_REQUEST_LOGICAL";
    static String IBMRFID_ADMIN_EXCEPTION_PROPERTY_ID_MISSING_FROM_REQUEST_LOGICAL = "IBMRFID_ADMIN_EXCEPTION_PROPERTY_ID_MISSING_FROM_REQUEST_LOGICAL";
    static String IBMRFID_ADMIN_EXCEPTION_PRINTER_ID_MISSING_FROM_DELETE_LOGICAL = "IBMRFID_ADMIN_EXCEPTION_PRINTER_ID_MISSING_FROM_DELETE_LOGICAL";
    static String IBMRFID_ADMIN_EXCEPTION_PROPERTY_ID_MISSING_FROM_DELETE_LOGICAL = "IBMRFID_ADMIN_EXCEPTION_PROPERTY_ID_MISSING_FROM_DELETE_LOGICAL";
    static String IBMRFID_ADMIN_EXCEPTION_PRINTER_ID_MISSING_FROM_ADD_LOGICAL = "IBMRFID_ADMIN_EXCEPTION_PRINTER_ID_MISSING_FROM_ADD_LOGICAL";
    static String IBMRFID_ADMIN_EXCEPTION_PROPERTY_NAME_MISSING_FROM_ADD_LOGICAL = "IBMRFID_ADMIN_EXCEPTION_PROPERTY_NAME_MISSING_FROM_ADD_LOGICAL";
    static String IBMRFID_ADMIN_EXCEPTION_PROPERTY_VALUE_MISSING_FROM_ADD_LOGICAL = "IBMRFID_ADMIN_EXCEPTION_PROPERTY_VALUE_MISSING_FROM_ADD_LOGICAL";
    /**
     * Both the name and the value read IBMRFID_AMDIN_. Code must use that spelling, because no
     * IBMRFID_ADMIN_ constant with this suffix is declared.
     */
    static String IBMRFID_AMDIN_EXCEPTION_PRINTER_NAME_MISSING_FROM_IS_LOGICAL = "IBMRFID_AMDIN_EXCEPTION_PRINTER_NAME_MISSING_FROM_IS_LOGICAL";
    static String IBMRFID_ADMIN_EXCEPTION_PROPNAME_NULL = "IBMRFID_ADMIN_EXCEPTION_PROPNAME_NULL";
    static String IBMRFID_ADMIN_EXCEPTION_NO_CONFIG = "IBMRFID_ADMIN_EXCEPTION_NO_CONFIG";
    
    
    
    /**
     * The prefixes in this interface are one character each: "C" for controller, "L" for location,
     * "P" for printer and "R" for reader and for the default device prefixes.
     */
    static final String CONTROLLER_PREFIX = "C";
    /**
     * The constants from here on are readable labels made of the entity word and then the
     * attribute, such as "Controller Id". String.equals compares them with their spaces and case
     * intact.
     */
    static final String CONTROLLER_ID = "Controller Id";
    static final String CONTROLLER_CHANNEL = "Controller Channel";
    static final String CONTROLLER_LOCATIONS = "Controller Locations";
    static final String CONTROLLER_READERS = "Controller Readers";

    static final String CONTROLLER_ALERTAGENTTHRESHOLD = "Controller Alert Agent Threshold";
    static final String CONTROLLER_MAC_ADDRESS = "Controller MAC Address";
    static final String CONTROLLER_TASKS = "Controller Tasks";
    static final String CONTROLLER_USER_NAME = "Controller User Name";
    static final String CONTROLLER_EDGE_ON_PREMISES = "Controller Edge On Premises";
    static final String CONTROLLER_AGENT_TYPE = "Controller Agent Type";
    static final String CONTROLLER_CONFIG_GROUP = "Controller Configuration Group";
    /**
     * These generic labels carry no entity word. Printer, device and reader each have their own IP
     * labels (250, 300, 329), which are distinct strings.
     */
    static final String IP_ADDRESS = "IP Address";
    static final String IP_PORT = "IP Port";
    
    /**
     * "RTLS Hub" is a two-word value. Although the name contains CONTROLLER, its value does not
     * follow the "Controller ..." pattern of the labels above.
     */
    static final String HUB_CONTROLLER = "RTLS Hub";
    
    /**
     * Unlike the spaced labels, these are lowercase keys joined by underscores. They are the only
     * constants here in that style, apart from the lowercase device kinds.
     */
    static final String AVGFACTOR = "averaging_factor";
    static final String XOFFSET = "x_offset";
    static final String YOFFSET = "y_offset";
    static final String ZOFFSET = "z_offset";
    static final String HORZROTATION = "horiz_rotation";
    static final String XYPERM = "xy_permutation";
    static final String SMOOTHCLS = "smoothing_class";
    static final String SMOOTHPARM = "smoothing_params";
    static final String SERVERID = "serverid";
    static final String SCALING = "scaling";
    static final String AREAS = "areas";

    /**
     * The address labels carry no entity word, so the same strings serve any entity whose code
     * reads them.
     */
    static final String ADDRESS_STREET1 = "Address Street 1";
    static final String ADDRESS_STREET2 = "Address Street 2";
    static final String ADDRESS_CITY = "Address City";
    static final String ADDRESS_STATE = "Address State";
    static final String ADDRESS_ZIP = "Address Zip";

    /**
     * LOCATION_PREFIX is "L", which differs from every other prefix here, so a location prefix
     * never matches a controller, printer or reader prefix.
     */
    static final String LOCATION_PREFIX = "L";
    static final String LOCATION_ID = "Location Id";
    static final String LOCATION_USER_NAME = "Location User Name";
    static final String LOCATION_ALIAS = "Location Alias";
    static final String LOCATION_PARENT = "Location Parent";
    static final String LOCATION_DESCRIPTION = "Location Description";
    static final String LOCATION_ADDRESSABLE = "Location Addressable";
    /**
     * This value keeps the mixed-case word "InSelfTestMode" after the space, so an exact
     * comparison needs that casing.
     */
    static final String LOCATION_InSelfTestMode = "Location InSelfTestMode";

    static final String LOCATION_TASKS = "Location Tasks";
    static final String LOCATION_READERS = "Location Readers";
    static final String LOCATION_PRINTER = "Location Printer";
    static final String LOCATION_CONTROLLER = "Location Controller";
    static final String LOCATION_ANTENNAS = "Location Antennas";
    static final String LOCATION_DEVICES = "Location Devices";
    static final String LOCATION_CONTAINED_LOCATIONS = "Location Contained Locations";
    /**
     * The name doubles the word LOCATION, but the value is "Location Type", not "Location Location
     * Type".
     */
    static final String LOCATION_LOCATION_TYPE = "Location Type";
    static final String LOCATION_CONTACT = "Location Contact";
    static final String LOCATION_CATEGORY = "Location Category";

    /**
     * Contact labels include CONTACT_LOCATIONS, which links back to the locations that use
     * LOCATION_CONTACT at 233.
     */
    static final String CONTACT_NAME = "Contact Name";
    static final String CONTACT_PHONE = "Contact Phone";
    static final String CONTACT_EMAIL = "Contact Email";
    static final String CONTACT_PAGER = "Contact Pager";
    static final String CONTACT_MOBILE = "Contact Mobile";
    static final String CONTACT_LOCATIONS = "Contact Locations";

    /**
     * PRINTER_PREFIX is "P", while DEFAULT_PRINTER_DEVICE_PREFIX at 271 is "R". Joining each with
     * 7 gives "P7" and "R7" respectively, so the two never produce the same string.
     */
    static final String PRINTER_PREFIX = "P";
    static final String PRINTER_ID = "Printer Id";
    static final String PRINTER_CHANNELID = "Printer ChannelId";
    static final String PRINTER_PRINTERTYPE = "Printer PrinterType";
    static final String PRINTER_LOCATION = "Printer Location";
    static final String PRINTER_ANTENNA = "Printer Antenna";
    static final String PRINTER_CONTROLLER = "Printer Controller";
    static final String PRINTER_IP_ADDRESS = "Printer IP Address";
    static final String PRINTER_IP_PORT = "Printer IP Port";
    static final String PRINTER_SERIAL_PORT = "Printer Serial Port";
    static final String PRINT_COMM_PROTOCOL = "Printer Communication Protocol";
    /**
     * Unlike the other printer labels, the value is lowercase after the first word ("Printer
     * logical name").
     */
    static final String PRINTER_LOGICALNAME = "Printer logical name";
    
    /**
     * Printer type labels begin with "PrinterType", written as one word, which keeps them distinct
     * from the "Printer ..." labels above.
     */
    static final String PRINTERTYPE_MODEL = "PrinterType Model";
    static final String PRINTERTYPE_MANUFACTURER = "PrinterType Manufacturer";
    static final String PRINTERTYPE_DESCRIPTION = "PrinterType Description";
    static final String PRINTERTYPE_IS_LOGICAL = "PrinterType IsLogical";
    
    /**
     * Print template and print job labels start with "Print", not "Printer", so none of them
     * equals any printer label.
     */
    static final String PRINT_TEMPLATE_NAME = "Print Template Name";
    static final String PRINT_TEMPLATE_LOCATION_URL = "Print Template Location URL";
    
    static final String PRINT_JOB_ID = "Print Job ID";
    static final String PRINT_JOB_DESCRIPTION = "Print Job Description";
    
    static final String PRINTER_USER_NAME = "Printer User Name";
    
    /**
     * All three default device prefixes, and READER_PREFIX at 322, are "R". A comparison cannot
     * tell which constant produced an "R".
     */
    static final String DEFAULT_DEVICE_PREFIX = "R";
    static final String DEFAULT_READER_DEVICE_PREFIX = "R";
    static final String DEFAULT_PRINTER_DEVICE_PREFIX = "R";
    /**
     * DEVICEPREFIX holds its own name, like the upper-case tokens below it, not a prefix letter.
     */
    static final String DEVICEPREFIX = "DEVICEPREFIX";
    
    /**
     * The device kind words are lowercase, except the two RTLS values, which keep upper case and
     * spaces.
     */
    static final String READER = "reader";
    static final String RTLSDEVICE = "RTLS Device";
    static final String RTLSDEVICEGROUP = "RTLS Device Group";
	/**
	 * The value is two words with a space, so it does not equal READER even though it contains
	 * "reader".
	 */
	static final String SIMULATEDREADER = "simulated reader";
    static final String PRINTER = "printer";
    static final String LOGICALPRINTER = "logical printer";
    /**
     * These are upper-case tokens whose values match their names, apart from any underscores.
     * LOGICAL differs from LOGICALPRINTER ("logical printer") in both case and content.
     */
    static final String LOGICAL = "LOGICAL";
    static final String COMMPROTOCOL = "COMMPROTOCOL";
    static final String TCPIP = "TCPIP";
    static final String SERIAL = "SERIAL";

    /**
     * These upper-case property tokens match their names exactly, including CONFIG_GROUP_NAMES at
     * 291.
     */
    static final String IPADDRESS = "IPADDRESS";
    static final String IPPORT = "IPPORT";
    static final String SERIALPORT = "SERIALPORT";
    /**
     * The value includes the parentheses and the space, nine characters in all, so a search for it
     * without the brackets would need a different string.
     */
    static final String DCONLY = "(DC ONLY)";
    static final String MODEL = "MODEL";
    static final String MANUFACTURER = "MANUFACTURER";
    static final String CONFIG_GROUP_NAMES = "CONFIG_GROUP_NAMES";
    
    
    /**
     * The device labels mirror the reader labels at 323–336 word for word with "Device" in place
     * of "Reader". They add a category and a profile label, DEVICE_TYPE_CATEGORY and
     * DEVICETYPE_PROFILE.
     */
    static final String DEVICE_ID = "Device Id";
    static final String DEVICE_CHANNELID = "Device ChannelId";
    static final String DEVICE_TYPE_NAME = "Device Type Name";
    static final String DEVICE_LOCATION = "Device Location";
    static final String DEVICE_ANTENNA = "Device Antenna";
    static final String DEVICE_CONTROLLER = "Device Controller";
    static final String DEVICE_IP_ADDRESS = "Device IP Address";
    static final String DEVICE_IP_PORT = "Device IP Port";
    static final String DEVICETYPE_MODEL = "DeviceType Model";
    static final String DEVICE_USER_NAME = "Device User Name";
    static final String DEVICE_TYPE_CATEGORY = "Device Type Category";
    static final String DEVICE_SERIAL_PORT = "Device Serial Port";
    static final String DEVICE_COMM_PROTOCOL = "Device Communication Protocol";
    static final String DEVICETYPE_MANUFACTURER = "DeviceType Manufacturer";
    static final String DEVICETYPE_DESCRIPTION = "DeviceType Description";
    /**
     * The value ends in "ProfileName", not "Profile", even though the constant is named PROFILE.
     */
    static final String DEVICETYPE_PROFILE = "DeviceType ProfileName";

    /**
     * These are camelCase keys rather than spaced labels, such as "xCoord" and "tagID". They must
     * be matched with that exact casing.
     */
    static final String XCOORDINATE = "xCoord";
    static final String YCOORDINATE = "yCoord";
    static final String ZCOORDINATE = "zCoord";
    static final String STATUS = "status";
    static final String VISUALIZE = "visualized";
    /**
     * PLACEMENT and LOCATIONTYPE at 320 both hold "locationType". A map keyed by either constant
     * reaches the same entry, so they cannot hold separate values under those keys.
     */
    static final String PLACEMENT = "locationType";
    static final String ICONIMAGE = "iconLink";
    static final String TAGID = "tagID";
    static final String ICONLABEL = "label";
    static final String LOCATIONTYPE = "locationType";

    /**
     * This "R" is the same string as the three default device prefixes at 269–271.
     */
    static final String READER_PREFIX = "R";
    static final String READER_ID = "Reader Id";
    static final String READER_CHANNELID = "Reader ChannelId";
    static final String READER_READERTYPE = "Reader ReaderType";
    static final String READER_LOCATION = "Reader Location";
    static final String READER_ANTENNA = "Reader Antenna";
    static final String READER_CONTROLLER = "Reader Controller";
    static final String READER_IP_ADDRESS = "Reader IP Address";
    static final String READER_IP_PORT = "Reader IP Port";
    static final String READERTYPE_MODEL = "ReaderType Model";
    static final String READER_USER_NAME = "Reader User Name";
    static final String READER_SERIAL_PORT = "Reader Serial Port";
    static final String READER_COMM_PROTOCOL = "Reader Communication Protocol";
    static final String READERTYPE_MANUFACTURER = "ReaderType Manufacturer";
    static final String READERTYPE_DESCRIPTION = "ReaderType Description";


    /**
     * TYPE is the key "type". The constants after it are its possible values, one per channel
     * kind.
     */
    static final String TYPE = "type";
    static final String MQ_TYPE = "MQChannelConfig";
    static final String JMS_TYPE = "JMSChannelConfig";
    static final String JMST_TYPE = "JMSTopicConfig";
    static final String EMAIL_TYPE = "EMailChannelConfig";
    static final String HTTP_TYPE = "HttpChannelConfig";
    /**
     * Unlike the other six type values, this one writes "channel" with a lowercase c.
     * String.equals compares case, so only this exact spelling matches.
     */
    static final String WSN_TYPE = "WSNchannelConfig";
    static final String GATEWAY_TYPE = "GWChannelConfig";

    /**
     * The channel property keys are lowercase. PROP_CHANNELID ("channelid") differs from
     * COL_CHANNELID ("CHANNELID") only in case, so String.equals treats them as different while
     * equalsIgnoreCase treats them as the same.
     */
    static final String PROP_CHANNELID = "channelid";
    static final String PROP_XSLTRANSFORM = "xsltransform";
    static final String PROP_DESCRIPTION = "description";
    
    /**
     * These two keys describe property metadata (a display name and a value type) rather than the
     * channel properties themselves.
     */
    static final String PROPMETADATA_DISPLAYNAME = "displayname";
    static final String PROPMETADATA_VALUETYPE = "valuetype";
    
    /**
     * The queue-manager channel keys share the "mq." prefix, so a prefix test on "mq." selects
     * exactly these seven.
     */
    static final String MQ_PROP_CHANNEL = "mq.channel";
    static final String MQ_PROP_HOSTNAME = "mq.hostname";
    static final String MQ_PROP_PORT = "mq.port";
    static final String MQ_PROP_PWD = "mq.pwd";
    static final String MQ_PROP_QMANAGER = "mq.qmanager";
    static final String MQ_PROP_QUEUE = "mq.queue";
    static final String MQ_PROP_UID = "mq.uid";

    /**
     * The queue keys start with "jms." and the topic keys at 366 start with "jms.topic.". A
     * startsWith("jms.") test therefore matches both groups, while startsWith("jms.topic.")
     * matches only the topic keys.
     */
    static final String JMS_PROP_FACTORY = "jms.factory";
    static final String JMS_PROP_QUEUE = "jms.queue";

    static final String JMSTOPIC_PROP_FACTORY = "jms.topic.factory";
    static final String JMSTOPIC_PROP_TOPIC = "jms.topic.topic";

    /**
     * The email keys share "email.", and HTTP_PROP_URL uses "http.", following the same dotted
     * style.
     */
    static final String EMAIL_PROP_FROM = "email.from";
    static final String EMAIL_PROP_SUBJECT = "email.subject";
    static final String EMAIL_PROP_RECIPIENT = "email.recipient";
    static final String EMAIL_PROP_JNDI = "email.jndi";
    static final String HTTP_PROP_URL = "http.url";

    /**
     * WSN_TOPIC_NAMESPACE ends in ".url" even though its name does not say URL. It shares the
     * "wsn." prefix with the other two keys.
     */
    static final String WSN_ENDPOINT_URL = "wsn.endpoint.url";
    static final String WSN_TOPIC = "wsn.topic";
    static final String WSN_TOPIC_NAMESPACE = "wsn.topicns.url";
    
    /**
     * GW_ENDPOINT_URL is the only gateway key, matching GATEWAY_TYPE at 346.
     */
    static final String GW_ENDPOINT_URL = "gw.endpoint.url";

    /**
     * These are upper-case column names. COL_CHANNELPROPERTYVALUE holds "CHANNELPROPERTYVAL",
     * shorter than its constant name.
     */
    static final String COL_CHANNELID = "CHANNELID";
    static final String COL_CHANNELPROPERTY = "CHANNELPROPERTY";
    static final String COL_CHANNELPROPERTYVALUE = "CHANNELPROPERTYVAL";

    /**
     * Controller column names, in upper case with underscores. The controller id column is
     * "CONTROLLER_ID", while the location table refers to it as "CONTROLLER_CONTROLLER_ID" (397).
     */
    static final String CNTL_DBCOL_CONTROLLERID = "CONTROLLER_ID";
    static final String CNTL_DBCOL_ALERTAGENTTHRESHOLD = "ALERTAGENTTHRESHOLD";
    static final String CNTL_DBCOL_MACADDRESS = "MACADDRESS";
    static final String CNTL_DBCOL_USERNAME = "USERNAME";
    static final String CNTL_DBCOL_EDGEONPREMISES = "EDGEONPREMISES";
    static final String CNTL_DBCOL_AGENTTYPE = "AGENTTYPE";
    /**
     * Controller and location config-group columns both hold "ENTITY_TYPE_INSTANCE_NAME", while
     * the device one at 408 holds "INSTANCE_NAME", so device code must use its own constant.
     */
    static final String CNTL_DBCOL_CONFIGGROUP = "ENTITY_TYPE_INSTANCE_NAME";

    static final String LOC_DBCOL_LOCATIONID = "LOCATION_ID";
    static final String LOC_DBCOL_DESCRIPTION = "DESCRIPTION";
    static final String LOC_DBCOL_ISADDRESSABLE = "ISADDRESSABLE";
    static final String LOC_DBCOL_LOCATIONALIAS = "LOCATION_ALIAS";
    /**
     * LOC_DBCOL_CONTROLLERID and LOC_DBCOL_CONTAINERID name the columns that link a location to
     * its controller and to its containing location.
     */
    static final String LOC_DBCOL_CONTROLLERID = "CONTROLLER_CONTROLLER_ID";
    static final String LOC_DBCOL_CONTAINERID = "CONTAINER_LOCATION_ID";
    static final String LOC_DBCOL_CONTACT = "CONTACT_NAME";
    /**
     * This holds "USERNAME", the same string as CNTL_DBCOL_USERNAME at 388, so either constant
     * yields the same column name.
     */
    static final String LOC_DBCOL_USERAME = "USERNAME";
    static final String LOC_DBCOL_CONFIGGROUP = "ENTITY_TYPE_INSTANCE_NAME";
    
    
    /**
     * Device columns reuse "DESCRIPTION" and "LOCATION_ID", the same strings as the location
     * columns at 393–394, and add DEVICE_NAME and CATEGORY.
     */
    static final String DEV_DBCOL_DEVICEID = "DEVICE_ID";
    static final String DEV_DBCOL_DESCRIPTION = "DESCRIPTION";
    static final String DEV_DBCOL_LOCATIONID = "LOCATION_ID";
    static final String DEV_DBCOL_DEVICENAME = "DEVICE_NAME";
    static final String DEV_DBCOL_CONFIGGROUP = "INSTANCE_NAME";
    static final String DEV_DBCOL_CATEGORY = "CATEGORY";

    // From Channel table:
    static final String BASECOL_XSLTRANSFORM = "XSLTRANSFORM";
    /**
     * "DESCRIPTION" appears here a third time, equal to LOC_DBCOL_DESCRIPTION and
     * DEV_DBCOL_DESCRIPTION, so these constants differ only in which table they are meant for.
     */
    static final String BASECOL_DESCRIPTION = "DESCRIPTION";
    static final String BASECOL_DISCRIM_BASECHANNELCONFIG = "DISCRIM_BASECHANNELCONFIG";

    //From ChannelMetadata table:
    static final String METADATACOL_PROPERTYMETADATA = "CHNLPROPMETADATA";
    /**
     * The two metadata columns differ only by the trailing "VAL", which marks the value column.
     */
    static final String METADATACOL_PROPERTYMETADATAVAL = "CHNLPROPMETADATAVAL";

    //From EventRegistration join table:
    static final String DBCOL_EVENTID = "EVENTID";
    /**
     * DBCOL_DESCRIPTION and DBCOL_CHANNELID equal BASECOL_DESCRIPTION and COL_CHANNELID, so a
     * change to one of these strings leaves its twin unchanged.
     */
    static final String DBCOL_DESCRIPTION = "DESCRIPTION";
    static final String DBCOL_CHANNELID = "CHANNELID";

}
