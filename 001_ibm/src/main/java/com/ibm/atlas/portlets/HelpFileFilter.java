package com.ibm.atlas.portlets;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Can be used to sort around help-files. It assumes that help file names contain .htm and match the regular expression .*elp.* (which should result into what the analyst should find himself).
 */
public class HelpFileFilter implements FilenameFilter
{

	/**
	 * Check whether a given file is to be displayed or not.
	 * 
	 * @param dir
	 *            The directory of the file.
	 * @param name
	 *            The name of the file that should be checked.
	 */
	public boolean accept(File dir, String name)
	{
		// Both substrings may appear anywhere and the check is case-sensitive, so "Help.htm" and
		// "help.html" match but "HELP.htm" does not.
		if (name.indexOf(".htm") != -1 && name.indexOf("elp") != -1)
		{
			return true;
		}

		return false;
	}

}
