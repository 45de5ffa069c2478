package com.ibm.atlas.constant;

public class Copyright {

	/**
	 * Notice text only; each line ends with CRLF so it prints the same on every platform.
	 */
	public static final String CPR =
		"Licensed Materials - Property of Northwind\r\n" + //$NON-NLS-1$
		"\r\n" + //$NON-NLS-1$
		"(C) Copyright Northwind Ltd. 2005, 2007 All Rights Reserved.\r\n" + //$NON-NLS-1$
		"\r\n" + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or\r\n" + //$NON-NLS-1$
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" + //$NON-NLS-1$
		"Northwind Ltd.\r\n"; //$NON-NLS-1$
		
}
