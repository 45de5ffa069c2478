/*
 * Accepts directory entries whose names start with "wps_", so the log-tailing tool's listing picks
 * only those files.
 */
package com.ibm.atlas.portal;

import java.io.File;
import java.io.FilenameFilter;

class WpsLogFilenameFilter implements FilenameFilter
{
	static final String cpr = "Licensed Materials - Property of Examplesoft\r\n\r\n(C) Copyright Examplesoft 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExamplesoft\r\n";
	
	public boolean accept(File dir, String name)
	{
		// Case-sensitive test on the name alone; directories named this way pass too.
		return (name.startsWith("wps_"));
	}
	
}
