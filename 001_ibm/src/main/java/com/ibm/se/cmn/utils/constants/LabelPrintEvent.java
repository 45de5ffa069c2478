/*
 * Interface used as a shared pool of constants for label printing. It holds keys for a
 * print-request map, field labels for printers, printer types, templates and jobs, paired
 * job-status texts and short keys, package and format names, and property keys for several print
 * back ends. Any implementing class can use these names unqualified. Several groups reuse
 * identical string values, so a lookup with one constant also matches its twin.
 */
package com.ibm.se.cmn.utils.constants;

public interface LabelPrintEvent {
	
	// print information map
	public static final String LABEL_PRINT_MAP_REQUEST_KEY = "$FUNCTION";
	/**
	 * Every key in this group begins with "$", which keeps it distinct from the plain property
	 * keys further down.
	 */
	public static final String LABEL_PRINT_MAP_JOB_ID_KEY = "$JOBID";
	public static final String LABEL_PRINT_MAP_DATA_KEY = "$DATA";
	public static final String LABEL_PRINT_MAP_TEMPLATE_KEY = "$TEMPLATE_NAME";
	public static final String LABEL_PRINT_MAP_DUPLICATE_KEY = "$DUPLICATE_LABEL_COUNT";
	public static final String LABEL_PRINT_MAP_PRINTER_NAME_KEY = "$PRINTER_NAME";
	public static final String LABEL_PRINT_MAP_QUANTITY_KEY = "$QUANTITY";
	public static final String LABEL_PRINT_MAP_PROFILE_NAME_KEY = "$PROFILE_NAME";
	public static final String LABEL_PRINT_MAP_LOGICAL_PRINTER_PROPS_KEY = "$LOGICAL_PRINTER_PROPS";	
	public static final String LABEL_PRINT_MAP_REQUEST_CLASSNAME_KEY = "$CLASSNAME";
	
	public static final String LABEL_PRINT_MAP_REQUEST_NEW = "NEW";
	
	// presence printer	
	public static final String PRINTER_PREFIX = "P";	
	/**
	 * The printer labels follow the same pattern as the controller labels in DataServiceConstants:
	 * a one-letter prefix "P" and spaced, capitalized names.
	 */
	public static final String PRINTER_ID = "Printer Id";
	public static final String PRINTER_CHANNELID = "Printer ChannelId"; 
	public static final String PRINTER_PRINTERTYPE = "Printer PrinterType"; 
	public static final String PRINTER_LOCATION = "Printer Location"; 
	public static final String PRINTER_ANTENNA = "Printer Antenna"; 
	public static final String PRINTER_CONTROLLER = "Printer Controller";
	public static final String PRINTER_IP_ADDRESS = "Printer IP Address";
	public static final String PRINTER_IP_PORT = "Printer IP Port";
	public static final String PRINTER_SERIAL_PORT = "Printer Serial Port";
	public static final String PRINT_COMM_PROTOCOL = "Printer Communication Protocol";
	/**
	 * Only this label uses lowercase words ("logical name"), and string matching is
	 * case-sensitive, so it must be spelled exactly this way.
	 */
	public static final String PRINTER_LOGICALNAME = "Printer logical name";
	
	
	
	// presence printer type
	public static final String PRINTERTYPE_MODEL = "PrinterType Model";
	public static final String PRINTERTYPE_MANUFACTURER = "PrinterType Manufacturer";
	public static final String PRINTERTYPE_DESCRIPTION = "PrinterType Description";	
	public static final String PRINTERTYPE_IS_LOGICAL = "PrinterType IsLogical";
	
	// print template
	public static final String PRINT_TEMPLATE_NAME = "Print Template Name";
	public static final String PRINT_TEMPLATE_LOCATION_URL = "Print Template Location URL";
	
	//print job
	public static final String PRINT_JOB_ID = "Print Job ID";
	public static final String PRINT_JOB_DESCRIPTION = "Print Job Description";
	public static final String PRINTER_USER_NAME = "Printer User Name";
	
	/**
	 * The ten status texts and the ten status keys below run in the same order, SUBMITTED through
	 * PRINTING, so entry n of one group pairs with entry n of the other, and a new status needs a
	 * line in both.
	 */
	public static final String LABEL_PRINT_STATUS_SUBMITTED_JOB = "PRINT: Submitted Job";
	public static final String LABEL_PRINT_STATUS_STARTING_JOB = "PRINT: Starting Job";
	public static final String LABEL_PRINT_STATUS_STARTED_JOB = "PRINT: Started Job";
	public static final String LABEL_PRINT_STATUS_PROCESSING_JOB = "PRINT: Processing Job";
	public static final String LABEL_PRINT_STATUS_PROCESSED_JOB = "PRINT: Processed Job";
	public static final String LABEL_PRINT_STATUS_QUEUING_JOB = "PRINT: Queuing Job";
	public static final String LABEL_PRINT_STATUS_QUEUED_JOB = "PRINT: Queued Job";
	public static final String LABEL_PRINT_STATUS_FAILED_JOB = "PRINT: Job failed";
	public static final String LABEL_PRINT_STATUS_SUCCESSFUL_JOB = "PRINT: Job successful";
	public static final String LABEL_PRINT_STATUS_PRINTING_JOB = "PRINT: Job printing";

	/**
	 * The keys are single upper-case words, while the texts above begin with "PRINT: ", so FAILED
	 * pairs with "PRINT: Job failed".
	 */
	public static final String LABEL_PRINT_STATUS_SUBMITTED_KEY = "SUBMITTED";
	public static final String LABEL_PRINT_STATUS_STARTING_KEY = "STARTING";
	public static final String LABEL_PRINT_STATUS_STARTED_KEY = "STARTED";
	public static final String LABEL_PRINT_STATUS_PROCESSING_KEY = "PROCESSING";
	public static final String LABEL_PRINT_STATUS_PROCESSED_KEY = "PROCESSED";
	public static final String LABEL_PRINT_STATUS_QUEUING_KEY = "QUEUING";
	public static final String LABEL_PRINT_STATUS_QUEUED_KEY = "QUEUED";
	public static final String LABEL_PRINT_STATUS_FAILED_KEY = "FAILED";
	public static final String LABEL_PRINT_STATUS_SUCCESSFUL_KEY = "SUCCESSFUL";
	public static final String LABEL_PRINT_STATUS_PRINTING_KEY = "PRINTING";
	
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public static final String IBM_PREMISES_UNIFIED_FORMAT = "ibmPremisesUnifiedFormat"; 
	/**
	 * Fully qualified package names are held as plain strings, so the compiler will not catch a
	 * renamed package.
	 */
	public static final String XML_BEANS_PACKAGE = "com.ibm.rfid.premises.xmlschema";
	public static final String SUPPLY_CHAIN_XML_BEANS_PACKAGE = "com.ibm.rfid.premises.unifiedmsg.beans";
	public static final String IBMPREM_REQUESTTYPE ="ibmprem:RequestType";
	public static final String EPC_TAG_DATA ="EPCTagData";

	// MessageStore print data
	public static final String PRINT_GTIN_DATA="PrintGtin";
	/**
	 * Uses the "$" form of the print-map keys even though it sits with the message-store data.
	 */
	public static final String LABEL_TAGS_ARRAYLIST="$LABEL_TAGS_ARRAYLIST"; 
	
	// LabelFactory properties key 
	public static final String LABELS_FORMAT = "_FORMAT";
	/**
	 * Each LABELS_ constant has the same value as the LABEL_ constant with the same suffix, for
	 * example LABELS_FORMAT and LABEL_FORMAT are both "_FORMAT", so a properties map keyed with
	 * one set answers lookups made with the other.
	 */
	public static final String LABELS_JOBNAME = "_JOBNAME";
	public static final String LABELS_QUANTITY = "_QUANTITY";
	public static final String LABELS_DUPLICATES = "_DUPLICATES";
	public static final String LABELS_PAGES = "_PAGES";
	public static final String LABELS_PRINTERNUMBER = "_PRINTERNUMBER";
	public static final String LABELS_PRINTERNAME = "_PRINTERNAME";
	public static final String LABELS_TRAY = "_TRAY";
	
	// Label properties key 
	public static final String LABEL_FORMAT = "_FORMAT";
	/**
	 * Changing one of these values without changing its LABELS_ twin breaks that equivalence.
	 */
	public static final String LABEL_JOBNAME = "_JOBNAME";
	public static final String LABEL_QUANTITY = "_QUANTITY";
	public static final String LABEL_DUPLICATES = "_DUPLICATES";
	public static final String LABEL_PAGES = "_PAGES";
	public static final String LABEL_PRINTERNUMBER = "_PRINTERNUMBER";
	public static final String LABEL_PRINTERNAME = "_PRINTERNAME";
	public static final String LABEL_TRAY = "_TRAY";
	
	// RFID UP PRINT properties key
	public static final String EPC_DATA = "EPC";
	
	// RFID Loftware Print properties key
	public static final String LPS_SCAN_FOLDER = "LPS_SCAN_FOLDER";	
	/**
	 * The property keys for this back end are the value strings, and several differ from their
	 * constant names: PRINT_JOB_FILENAME looks up "PRINTJOBFILENAMEPREFIX", NO_IDENTICAL_TAG_PRINT
	 * looks up "IDENTICALTAGPRINT", DELIMITATION_CHARACTER looks up "DELIMETER" and RERINT_MODE
	 * looks up "REPRINT".
	 */
	public static final String LOFTWARE_LABEL_DTD = "LOFTWARE_LABEL_DTD";
	public static final String PRINT_JOB_FILENAME = "PRINTJOBFILENAMEPREFIX";
	public static final String NO_IDENTICAL_TAG_PRINT = "IDENTICALTAGPRINT";
	public static final String PRINTER_NAME = "PRINTERNAME";	
	/**
	 * SCAN_FOLDER holds the same string as LPS_SCAN_FOLDER, so either constant reads the same
	 * property.
	 */
	public static final String SCAN_FOLDER = "LPS_SCAN_FOLDER";			
	public static final String DELIMITATION_CHARACTER = "DELIMETER";
	/**
	 * The three mode values REPRINT, CANCELPRINT and PRINT are distinct strings, but "PRINT" also
	 * appears inside the other two, so modes should be compared with equals rather than a
	 * substring test.
	 */
	public static final String RERINT_MODE = "REPRINT";
	public static final String PRINT_CANCEL_MODE = "CANCELPRINT";
	public static final String PRINT_MODE = "PRINT";
	
	
}
