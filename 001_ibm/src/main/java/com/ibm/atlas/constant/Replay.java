/*
 * Five fixed status strings for a replay slot, covering a free slot, one in use, a pending data
 * request, ready data and an active replay.
 */
package com.ibm.atlas.constant;

public class Replay 
{
	static final String cpr = "Licensed Materials - Property of Example\r\n\r\n"
        + "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\n"
        + "US Government Users Restricted Rights - Use, duplication or\r\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
        + "Example Corp.\r\n";
	
	/**
	 * Callers compare statuses by these exact strings, so "IN USE" and "DATA REQUEST" keep their
	 * spaces.
	 */
	public final static String SLOT_STATUS_FREE         = "FREE";
	public final static String SLOT_STATUS_IN_USE       = "IN USE";
	public final static String SLOT_STATUS_DATA_REQUEST = "DATA REQUEST";
	public final static String SLOT_STATUS_DATA_READY   = "DATA READY";
	public final static String SLOT_STATUS_REPLAY       = "REPLAY";
}
