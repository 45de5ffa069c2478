/*
 * Numbers transaction types and diagnostic trace points. The transaction codes run without gaps
 * from 10 to 35, each distinct, so one int selects one kind of save, delete, update, create or
 * alert setting. The trace points form a separate set numbered 1 to 15 and 20. Since values 10 to
 * 15 occur in both sets, which set a number belongs to comes from where it is used, not from its
 * value.
 */
package com.ibm.atlas.constant;

public final class Transaction {

	static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

	/**
	 * Codes start at 10 and rise by one; the next free value is 36.
	 */
	public final static int TRAN_SET_ALERT_SPECIFIC_TAGID   = 10;
	public final static int TRAN_SET_ALERT_SPECIFIC_ZONEID  = 11;
	public final static int TRAN_SAVE_SYSPROP_LIST   		= 12;
    public final static int TRAN_SAVE_HUB                   = 13;
    public final static int TRAN_SAVE_DEVICE2ZONES          = 14;
    public final static int TRAN_DELETE_HUB                 = 15;
    public final static int TRAN_DELETE_DEVICE2ZONES        = 16;
    public final static int TRAN_SAVE_CATEGORY              = 17;
    public final static int TRAN_SAVE_GROUP                 = 18;
    public final static int TRAN_DELETE_GROUP        		= 19;
    public final static int TRAN_DELETE_CATEGORY        	= 20;
    public final static int TRAN_SAVE_BOUNDARY             	= 21;
    public final static int TRAN_DELETE_BOUNDARY        	= 22;
	public final static int TRAN_SET_ALERT_FROM_LIST   		= 23;
    public final static int TRAN_SAVE_TITEM             	= 24;
    public final static int TRAN_DELETE_TITEM             	= 25;
	public final static int TRAN_SAVE_CR_REPORT             = 26;
    public final static int TRAN_DELETE_CR_REPORT           = 27;
	public final static int TRAN_SAVE_TITEM_PROPERTIES      = 28;
    public final static int TRAN_UPDATE_CONTAINER           = 29;
    public final static int TRAN_UPDATE_I2G_RELATION        = 30;
	public final static int TRAN_DELETE_TITEMS              = 31;
	public final static int TRAN_SAVE_TITEM4IMP             = 32;
	public final static int TRAN_CREATE_CONTAINER           = 33;
	public final static int TRAN_SAVE_DEVICES               = 34;
	public final static int TRAN_DELETE_DEVICE              = 35;
	
    // Diagnostic Performance Trace points
    
	public static final int TRAN_PERF_START_IMPORT_UTIL = 1;
    /**
     * Grouped by phase, each group opening with its start point: 2 to 5 for delete, 6 to 8 for
     * view, 9 to 12 for update and 13 to 15 for create.
     */
    public static final int TRAN_PERF_START_DEL_IMPORT_UTIL = 2;
    public static final int TRAN_PERF_DEL_VERF_DONE = 3;
    public static final int TRAN_PERF_DEL_SEARCH_ITEM = 4;
    public static final int TRAN_PERF_DEL_ITEM = 5;
    public static final int TRAN_PERF_START_VIEW_IMPORT_UTIL = 6;
    public static final int TRAN_PERF_VIEW_VERF_DONE = 7;
    public static final int TRAN_PERF_VIEW_LOCAL_ITEM = 8;
    public static final int TRAN_PERF_START_UPD_IMPORT_UTIL = 9;
    public static final int TRAN_PERF_UPD_FIND_ITEM = 10;
    public static final int TRAN_PERF_UPD_BASIC_VAL = 11;
    public static final int TRAN_PERF_UPD_UPD_ITEM = 12;
    public static final int TRAN_PERF_START_CRE_IMPORT_UTIL = 13;
    public static final int TRAN_PERF_CRE_BASIC_VAL = 14;
    public static final int TRAN_PERF_CRE_CRE_ITEM = 15;
    /**
     * The end point is 20, leaving 16 to 19 unassigned between the create points and the end.
     */
    public static final int TRAN_PERF_END_IMPORT_UTIL = 20;
    


}
