package com.ibm.atlas.portlets;

import java.util.HashMap;

/**
 * The ErrorHighlighter is used by the portlets to determine which fields of the data-mask need to be highlighted.
 */
public final class ErrorHighLighter
{
	/**
	  * Contains the default color
	  */
	private final static String DEFAULT_COLOR = "#000000";

	/**
	 * contains the error color
	 */
	private final static String ERROR_COLOR = "#FF0000";

	/**
	 * Used as a set: keys and values are the same control name.
	 */
	private final HashMap falseControls = new HashMap();

	/**
	 * Resets and therefore switches off every wrong field (or control-)mark
	 */
	void resetErrors()
	{
		falseControls.clear();
	}

   /**
	 * 
	 * @param name returns the error color if control with name is in list, else the default color
	 * @return String
	 */
	public String getColor(String name)
	{
		// shortcut, highlight only when there are errors
		if (falseControls.size() == 0)
		{
			return DEFAULT_COLOR;
		}

		if (falseControls.containsKey(name))
		{
			return ERROR_COLOR;
		}
		
		return DEFAULT_COLOR;
	}

   /**
	 * Highlight the given name
	 * @param name
	 */
	public void setError(String name)
	{
		falseControls.put(name, name);
	}
}
