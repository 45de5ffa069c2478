/*
 * Holds one mutable status string, meant to take one of the four STATUS constants, with plain get
 * and set access and no locking of its own.
 */
package com.ibm.atlas.processor;

import com.ibm.atlas.logging.AtlasLogger;

public class ProcessingStatus
{
	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Vendor\r\n";

	private static final AtlasLogger logger = AtlasLogger
			.getLogger(ProcessingStatus.class);

	public static final String STATUS_INIT = "Not started";

	public static final String STATUS_STARTED = "Started";

	public static final String STATUS_STOPPED = "Stopped";

	public static final String STATUS_UNKNOWN = "Unknown";

	/**
	 * The STATUS_INIT default is always replaced, because the only constructor assigns its
	 * argument.
	 */
	private String status = ProcessingStatus.STATUS_INIT;

	public ProcessingStatus(String status)
	{
		this.status = status;
	}

	public String getStatus()
	{
		return status;
	}

	/**
	 * Accepts any string, including null, not just the constants above.
	 */
	public void setStatus(String status)
	{
		this.status = status;
	}

}
