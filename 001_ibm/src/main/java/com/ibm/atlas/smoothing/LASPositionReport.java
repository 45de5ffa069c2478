/*
 * Serializable position report whose two constructors pass straight to PositionReport, one with no
 * arguments and one with x, y and z coordinates; it adds no fields or behaviour of its own.
 */
package com.ibm.atlas.smoothing;

import java.io.Serializable;

public class LASPositionReport extends PositionReport implements Serializable {
	private static final long serialVersionUID = 1;

	static final String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

	/**
	 * Constructor
	 */
	public LASPositionReport() {
		super();
	}
	
	/**
	 * Constructor
	 */
	public LASPositionReport(double x, double y, double z) {
		super(x, y, z);
	}
}
