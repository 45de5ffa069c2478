/*
 * Holds shared application constants: XML output format and charset, record codes, gate
 * directions, performance-report component and operation codes with display text, event processor
 * names, cache and publishing names. Two switches, writeToDB and useCache, read a system property
 * once through PropertiesUtility and keep the parsed flag in a static Boolean, so every later call
 * returns that first answer. All other members are fixed when the class loads and hold no mutable
 * state.
 */
package com.ibm.atlas.constant;

import com.ibm.se.cmn.utils.properties.PropertiesUtility;

import java.util.Locale;

import org.jdom.output.Format;

public final class Global {
    
    static final String cpr =
        "Licensed Materials - Property of Northwind\r\n" + //$NON-NLS-1$
        "\r\n" + //$NON-NLS-1$
        "(C) Copyright Northwind Ltd. 2005, 2007 All Rights Reserved.\r\n" + //$NON-NLS-1$
        "\r\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights - Use, duplication or\r\n" + //$NON-NLS-1$
        "disclosure restricted by GSA ADP Schedule Contract with\r\n" + //$NON-NLS-1$
        "Northwind Ltd.\r\n"; //$NON-NLS-1$
    /**
     * One pretty-print JDOM Format is built at class load and shared by every user of this field;
     * Format has setters, so changing its settings here changes them for all callers.
     */
    public static final Format XML_FORMAT = Format.getPrettyFormat();

    public static final String CHARSET = "UTF-8"; //$NON-NLS-1$
    /**
     * Captured once when the class loads, so a later Locale.setDefault call is not reflected in
     * this value.
     */
    public static final Locale DEFAULT_LOCALE = Locale.getDefault();
    public static final String EXCEP_TABLE_NAME = "tablename"; //$NON-NLS-1$
    public static final String RUN_TRANSACTIONS_FOR_SERVLETS_IN_SYNC_MODE = "RunTransactionsForServletSynchronous"; //$NON-NLS-1$


    public static final String DB_RECORD_TYPE_REGULAR = "R"; //$NON-NLS-1$
    public static final String DB_RECORD_STATUS_ACTIVE = "A"; //$NON-NLS-1$
    public static final String DB_RECORD_STATUS_INACTIVE = "I"; //$NON-NLS-1$
    
    public static final String GATE_IN = "IN"; //$NON-NLS-1$
    public static final String GATE_OUT = "OUT"; //$NON-NLS-1$
    
    public static final String HIERARCHICALGROUPS_PROP = "HierarchicalGroups"; //$NON-NLS-1$
    public static final String REPLAY_ID = "replayid";//$NON-NLS-1$
    
    /**
	 * Parameters within parameter value delimiter
	 */
    public static final String VALUE_DELIMITER = ";";


    /**
     * REQUIRED FOR PERFORMANCE REPORT
     */
    //add new entry to support new component to generate performance report

    //Tag Processing
    public static final int PERF_TAG_PROCESSING_ID = 1;
    /**
     * Component IDs run from 1 to 7, each followed by its display text constant; the
     * unknown-component text sits between IDs 5 and 6 and has no ID of its own.
     */
    public static final String PERF_TAG_PROCESSING_TXT = "Tag Processing"; //$NON-NLS-1$

    //Search
    public static final int PERF_SEARCH_ID = 2;
    public static final String PERF_SEARCH_TXT = "Search"; //$NON-NLS-1$

    //Reports
    public static final int PERF_REPORTS_ID = 3;
    public static final String PERF_REPORTS_TXT = "Reports"; //$NON-NLS-1$
    
    //LAS througput
    public static final int PERF_LAS_THROUGHPUT_ID = 4;
    public static final String PERF_LAS_THROUPUT_TXT = "LAS througput"; //$NON-NLS-1$

    //Tracking GUI Service
    public static final int PERF_TRACKING_GUI_ID = 5;
    public static final String PERF_TRACKING_GUI_TXT = "Tracking GUI"; //$NON-NLS-1$
    
    /**
     * Unknown component
     */
    public static final String PERF_UNKNOWN_COMP_ID_TXT = "Unknown Component ID"; //$NON-NLS-1$
    //Import utilities
    public static final int PERF_IMPORT_TRAN_ID = 6;
    public static final String PERF_IMPORT_TRAN_TXT = "Import utilities"; //$NON-NLS-1$
    
    //Alert Latency
    public static final int PERF_ALERT_LATENCY_ID = 7;
    public static final String PERF_ALERT_LATENCY_TXT = "Alert Latency"; //$NON-NLS-1$
    

    /**
     * Tag Processing Service
     * operations
     */
    public static final int PERF_TP_START_LOC_EVENT_REC = 1; 
    /**
     * Tag Processing operation codes are not contiguous: 4, 6 and 8 are not defined here, so check
     * this list before adding a new number.
     */
    public static final int PERF_TP_END_LOC_EVENT_REC = 2; 
    public static final int PERF_TP_PERSIST_LOC = 3;
    public static final int PERF_TP_ZONE_CHECKING = 5;
    public static final int PERF_TP_CONTAINER_CHECKING = 7;
    public static final int PERF_TP_EVENT_PROCESSING_DONE = 9;
    public static final int PERF_TP_LOW_LEVEL_TASKAGENT_START = 10;
    public static final int PERF_TP_CEI_ALERT_TASKAGENT_START = 11;
    public static final int PERF_TP_CEI_ALERT_TASKAGENT_END = 12;
    public static final int PERT_TP_ALERT_CEI_NOTIFICATION = 13;

   /**
    * Performance categories
    */
    public static final String PERF_CATEGORY_IMPORT =
        "Performance4ImportUtility";//$NON-NLS-1$

    public static final String PERF_CATEGORY_SEARCH =
        "Performance4Search";//$NON-NLS-1$

    public static final String PERF_CATEGORY_TAGPROCESSING =
        "Performance4TagProcessing";//$NON-NLS-1$

    public static final String PERF_CATEGORY_TAGPROCESSING_DETAIL =
        "Performance4TagProcessingDetail";//$NON-NLS-1$

    public static final String PERF_CATEGORY_REPLAY =
        "Performance4Replay";//$NON-NLS-1$

    public static final String PERF_CATEGORY_REPORT =
        "Performance4TagProcessingDetail";//$NON-NLS-1$

    public static final String PERF_CATEGORY_TAGID =
    	"AnalysePerf4TagID";//$NON-NLS-1$

    public static final String TIME_HOUR_NAME = "Hour"; //$NON-NLS-1$
    public static final String TIME_MINUTE_NAME = "Minute"; //$NON-NLS-1$
    public static final String TIME_SECOND_NAME = "Second"; //$NON-NLS-1$

    /**
     * Pattern in SimpleDateFormat style: two-digit month, two-digit day and four-digit year,
     * separated by slashes.
     */
    public static final String DEFAULT_DATE_FORMAT = "MM/dd/yyyy"; //$NON-NLS-1$
    public static final String DATE_FORMAT_PROPERTY = "DefaultDateFormat"; //$NON-NLS-1$
 
    public static final String DEV_TYPE_DEVICEGROUP = "Device Group"; //$NON-NLS-1$
    public static final String DEV_TYPE_READER = "Reader"; //$NON-NLS-1$
    public static final String DEV_TYPE_HUB = "Hub"; //$NON-NLS-1$
    
    
    //EventProcessors names
    public static final String LOCATION_EVENT_PROCESSOR_NAME = "LocationEventProcessor";  //$NON-NLS-1$
    /**
     * The chokepoint value is spelled with a lowercase p, unlike the constant name, so name
     * comparisons must use this exact string.
     */
    public static final String CHOKE_POINT_EVENT_PROCESSOR_NAME = "ChokepointEventProcessor";  //$NON-NLS-1$
    public static final String ALERT_EVENT_PROCESSOR_NAME= "AlertEventProcessor";  //$NON-NLS-1$
    
    //RTLS cache constants
    public static final String RTLS_CACHE_JNDI_NAME= "cache/rtls";  //$NON-NLS-1$
    public static final String RTLS_CACHE_CURRENTTAG_MAP = "CURRENTTAG_MAP";
    public static final String RTLS_CACHE_TAG2ZONE_MAP = "TAG2ZONE_MAP";
    
    
    
    //publishing constants
    public static final String TOPIC_SPACE = "ibmse";  //$NON-NLS-1$
    /**
     * Slash-separated event type paths; the tag and tag-to-zone variants differ only in their
     * fifth segment.
     */
    public static final String TAG_HISTORY_EVENT_TYPE = 
    	"report/asset/observation/location/tag/history";
    public static final String TAG2ZONE_HISTORY_EVENT_TYPE = 
    	"report/asset/observation/location/tag2zone/history";
    
    //Tag2Zone history table constants
    public static final String TAG2ZONE_HIST_TABLE_TAG_ID = 
    	"tagid";
    /**
     * Lowercase column names for the tag and zone IDs of the tag-to-zone history table.
     */
    public static final String TAG2ZONE_HIST_TABLE_ZONE_ID = 
    	"zoneid";

    public static final String BUS_QUEUE_NAME = "rtal.persistence.bus.q"; //$NON-NLS-1$
	
	public static final String BUS_NAME = "ibmsensorevent"; //$NON-NLS-1$
    /**
     * Property key read by writeToDB; it is already lowercase, and writeToDB still lowercases it
     * before the lookup.
     */
    public static final String WRITE_TAG_TO_DB_KEY = "rtls.write.tag.to.db"; //$NON-NLS-1$
    public static final String WRITE_TAG_TO_DB_DEFAULT = "true"; //$NON-NLS-1$
    /**
     * Cached result of writeToDB; null means the property has not been read yet.
     */
    private static Boolean WRITE_TAG_TO_DB = null;
	public static boolean writeToDB() {
		// On the first call, reads the property with "true" as the fallback and stores whether the
		// value equals "true" ignoring case: TRUE gives true, while yes, 1 or an empty value give
		// false.
		if (WRITE_TAG_TO_DB == null) {
			WRITE_TAG_TO_DB = WRITE_TAG_TO_DB_DEFAULT.equalsIgnoreCase(
					PropertiesUtility.singleton().getSystemPropertyValue(WRITE_TAG_TO_DB_KEY.toLowerCase(), WRITE_TAG_TO_DB_DEFAULT));
		}
		
		// Auto-unboxes the cached Boolean; it is never reset, so a property change after the first
		// call has no effect.
		return WRITE_TAG_TO_DB;
	}
	
    public static final String USE_CACHE_KEY = "rtls.use.cache"; //$NON-NLS-1$
    public static final String USE_CACHE_DEFAULT = "true"; //$NON-NLS-1$
    private static Boolean USE_CACHE = null;
	public static boolean useCache() {
		// Same one-time read and cache as writeToDB, using the rtls.use.cache key; only a
		// case-insensitive "true" turns it on.
		if (USE_CACHE == null) {
			USE_CACHE = USE_CACHE_DEFAULT.equalsIgnoreCase(
					PropertiesUtility.singleton().getSystemPropertyValue(USE_CACHE_KEY.toLowerCase(), USE_CACHE_DEFAULT));
		}
		
		return USE_CACHE;
	}
}
