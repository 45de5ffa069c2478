/*
 * Carries an x, y, z position as a PositionReport subtype; it adds no behaviour of its own and
 * only hands coordinates to the superclass.
 */
package com.ibm.atlas.processor;

import com.ibm.atlas.logging.AtlasLogger;
import com.ibm.atlas.smoothing.PositionReport;

public class LASPositionReport extends PositionReport
{
	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Vendor\r\n";

	private static final AtlasLogger logger = AtlasLogger
			.getLogger(LASPositionReport.class);

	public LASPositionReport()
	{
	}

	/**
	 * Coordinates go to PositionReport unchanged.
	 */
	public LASPositionReport(double x, double y, double z)
	{
		super(x, y, z);
	}
}
