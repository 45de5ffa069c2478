/*
 * Names the columns of the slots table as plain strings for building or reading database rows.
 */
package com.ibm.atlas.constant;

public class TableColumnNames {
	
	/**
	 * Table Slot Columns
	 */
	public final static String SLOTS_SLOTID = "SLOTID";
	public final static String SLOTS_USERNAME = "USERNAME";
	public final static String SLOTS_REQDAT = "REQDAT";
	public final static String SLOTS_LASTACCESS = "LASTACCESS";
	public final static String SLOTS_STATUS = "STATUS";
}
