/*
 * Holds integer codes in two separate numbering schemes: transaction logging IDs for save, delete,
 * update and alert-setting operations, and checkpoint numbers that mark stages of the import
 * utility's delete, view, update and create runs. The schemes overlap in value, so an int from
 * this class has meaning only alongside the scheme it was taken from.
 */
package com.ibm.atlas.constant;

/**
 *  This final class is a repository for constants and enumerations that
 *  are used within Atlas transaction logging and transaction logging statistics.
 *  
 *
 **/

public final class Transaction
{
    static final String cpr = "Licensed Materials - Property of Acme Systems\r\n" +
            "\r\n" +
            "(C) Copyright Acme Systems 2005, 2007 All Rights Reserved.\r\n" +
            "\r\n" +
            "US Government Users Restricted Rights - Use, duplication or\r\n" +
            "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
            "Acme Systems\r\n";

    // Transaction logging IDs
    public static final int TRAN_SET_ALERT_SPECIFIC_TAGID = 10;
    /**
     * Counting the alert-by-tag ID of 10 above, the transaction IDs run from 10 to 34 with no gaps
     * or repeats, so a new ID needs a value outside that range to stay distinct.
     */
    public static final int TRAN_SET_ALERT_SPECIFIC_ZONEID = 11;
    public static final int TRAN_SAVE_SYSPROP_LIST = 12;
    public static final int TRAN_SAVE_HUB = 13;
    public static final int TRAN_SAVE_DEVICE2ZONES = 14;
    public static final int TRAN_DELETE_HUB = 15;
    public static final int TRAN_DELETE_DEVICE2ZONES = 16;
    public static final int TRAN_SAVE_CATEGORY = 17;
    public static final int TRAN_SAVE_GROUP = 18;
    public static final int TRAN_DELETE_GROUP = 19;
    public static final int TRAN_DELETE_CATEGORY = 20;
    public static final int TRAN_SAVE_BOUNDARY = 21;
    public static final int TRAN_DELETE_BOUNDARY = 22;
    public static final int TRAN_SET_ALERT_FROM_LIST = 23;
    public static final int TRAN_SAVE_TITEM = 24;
    public static final int TRAN_DELETE_TITEM = 25;
    public static final int TRAN_SAVE_CR_REPORT = 26;
    public static final int TRAN_DELETE_CR_REPORT = 27;
    public static final int TRAN_SAVE_TITEM_PROPERTIES = 28;
    public static final int TRAN_UPDATE_CONTAINER = 29;
    public static final int TRAN_UPDATE_I2G_RELATION = 30;
    public static final int TRAN_DELETE_TITEMS = 31;
    public static final int TRAN_SAVE_TITEM4IMP = 32;
    public static final int TRAN_CREATE_CONTAINER = 33;
    public static final int TRAN_SAVE_DEVICES = 34;
    
    // Import utility performance checkpoints
    public static final int TRAN_PERF_START_IMPORT_UTIL = 1;
    /**
     * Checkpoints 2 through 15 are grouped by operation: delete stages are 2 to 5, view 6 to 8,
     * update 9 to 12 and create 13 to 15, each group opening with its own start marker.
     */
    public static final int TRAN_PERF_START_DEL_IMPORT_UTIL = 2;
    public static final int TRAN_PERF_DEL_VERF_DONE = 3;
    public static final int TRAN_PERF_DEL_SEARCH_ITEM = 4;
    public static final int TRAN_PERF_DEL_ITEM = 5;
    public static final int TRAN_PERF_START_VIEW_IMPORT_UTIL = 6;
    public static final int TRAN_PERF_VIEW_VERF_DONE = 7;
    public static final int TRAN_PERF_VIEW_LOCAL_ITEM = 8;
    public static final int TRAN_PERF_START_UPD_IMPORT_UTIL = 9;
    /**
     * Values 10 through 15 here equal the transaction IDs from TRAN_SET_ALERT_SPECIFIC_TAGID to
     * TRAN_DELETE_HUB, so the two groups cannot share one lookup keyed by the raw int.
     */
    public static final int TRAN_PERF_UPD_FIND_ITEM = 10;
    public static final int TRAN_PERF_UPD_BASIC_VAL = 11;
    public static final int TRAN_PERF_UPD_UPD_ITEM = 12;
    public static final int TRAN_PERF_START_CRE_IMPORT_UTIL = 13;
    public static final int TRAN_PERF_CRE_BASIC_VAL = 14;
    public static final int TRAN_PERF_CRE_CRE_ITEM = 15;
    
    /**
     * The end marker sits at 20 rather than 16, leaving 16 through 19 unassigned.
     */
    public static final int TRAN_PERF_END_IMPORT_UTIL = 20;

    /**
     * Instantiates a new transaction.
     */
    public Transaction()
    {
        super();
    }
}
