package com.ibm.atlas.constant;

import com.ibm.atlas.logging.AtlasLevel;

import java.util.Locale;

import org.jdom.output.Format;

/**
 * Global parameters/constants.
 */
public final class Global {
  
    static final String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

    /** XML output format */
    public static final Format XML_FORMAT = Format.getPrettyFormat();

    /** default character encoding charset*/
    public static final  String CHARSET = "UTF-8";
    
    //Logging
    /** default logging level */
    public static final AtlasLevel DEFAULT_LOG_LEVEL = AtlasLevel.INFO;

    /** default exception logging level */
    public static final AtlasLevel DEFAULT_EXCEPTION_LOG_LEVEL = AtlasLevel.ERROR;
        
    
    /** default locale used by the system*/
    public static final Locale DEFAULT_LOCALE = Locale.getDefault();

    /** Key for the table name of an exception */ 
    public static final String EXCEP_TABLE_NAME="tablename";

    /** Parameter name for transactions executed in Syncronous mode*/ 	
	public static final String RUN_TRANSACTIONS_FOR_SERVLETS_IN_SYNC_MODE = "RunTransactionsForServletSynchronous";

    public static final String DB_RECORD_TYPE_REGULAR = "R";
    public static final String DB_RECORD_STATUS_ACTIVE = "A";
    public static final String DB_RECORD_STATUS_INACTIVE = "I";

    public static final String GATE_IN = "IN";
    public static final String GATE_OUT = "OUT";
 
    // Property to specify whether groups are hierarchical or not
    public static final String HIERARCHICALGROUPS_PROP = "HierarchicalGroups";   
	public static final String REPLAY_ID = "replayid";

    // separator for multiple string values
    public static final String VALUE_DELIMITER = ";";	 // semi-colon
    
    // component id for performance statistics
	public static final int PERF_TAG_PROCESSING_ID = 1;
	public static final String PERF_TAG_PROCESSING_TXT = "Tag Processing";
	public static final int PERF_SEARCH_ID = 2;
	public static final String PERF_SEARCH_TXT = "Search";
	public static final int PERF_REPORTS_ID = 3;
	public static final String PERF_REPORTS_TXT = "Reports";
	public static final int PERF_LAS_THROUGHPUT_ID = 4;
	public static final String PERF_LAS_THROUPUT_TXT = "LAS througput";
	public static final int PERF_TRACKING_GUI_ID = 5;
	public static final String PERF_TRACKING_GUI_TXT = "Tracking GUI";
	public static final String PERF_UNKNOWN_COMP_ID_TXT = "Unknown Component ID";
	public static final int PERF_IMPORT_TRAN_ID = 6;
	public static final String PERF_IMPORT_TRAN_TXT = "Import utilities";


	// Names of the time components
	public static final String TIME_HOUR_NAME = "Hour";
	public static final String TIME_MINUTE_NAME = "Minute";
	public static final String TIME_SECOND_NAME = "Second";

   	// Default date format and the name of the property for the date format
	public static final String DEFAULT_DATE_FORMAT = "MM/dd/yyyy";
	public static final String DATE_FORMAT_PROPERTY = "DefaultDateFormat";

    // Device type strings
    public static final String DEV_TYPE_DEVICEGROUP = "Device Group";
    public static final String DEV_TYPE_READER = "Reader";
    public static final String DEV_TYPE_HUB = "Hub";


}
