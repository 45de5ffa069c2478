/*
 * Keeps one shared ProcessingStatus for the whole process, created on first request and starting
 * at STATUS_UNKNOWN. Callers read and change it through getStatus and setStatus, which both lock
 * on that status object.
 */
package com.ibm.atlas.processor;

import com.ibm.atlas.logging.AtlasLogger;

public class ProcessingStatusWrapper
{
	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Vendor\r\n";

	private static final AtlasLogger logger = AtlasLogger
			.getLogger(ProcessingStatusWrapper.class);

	private static ProcessingStatusWrapper thisInstance = null;

	private ProcessingStatus processingStatus = null;

	private ProcessingStatusWrapper()
	{
		processingStatus = new ProcessingStatus(ProcessingStatus.STATUS_UNKNOWN);
	}

	/**
	 * The class-level lock keeps two first callers from each creating an instance.
	 */
	public static synchronized ProcessingStatusWrapper getInstance()
	{
		if (thisInstance == null)
		{
			thisInstance = new ProcessingStatusWrapper();
		}
		return thisInstance;
	}

	public void setStatus(String status)
	{
		// processingStatus is set once in the constructor and never reassigned, so every caller
		// locks the same monitor.
		synchronized (processingStatus)
		{
			processingStatus.setStatus(status);
		}
	}

	public String getStatus()
	{
		String status;
		synchronized (processingStatus)
		{
			status = processingStatus.getStatus();
		}
		return status;
	}

}
