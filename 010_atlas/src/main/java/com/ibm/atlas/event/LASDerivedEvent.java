package com.ibm.atlas.event;

import com.ibm.atlas.exception.dataaccess.AtlasDBException;

/**
 * LAS event whose values are derived from other data through augment().
 */
public abstract class LASDerivedEvent extends LASEvent
{
	/** copyright statement **/
	static final String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n" + "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "Example Corp.\r\n";

	/** Constructor **/
	public LASDerivedEvent()
	{
		// Construction computes nothing; derived values exist only after augment() runs, and that
		// call can fail with AtlasDBException.
		super();
	}

	/**
	 * Computes the derived values of this event.
	 */
	abstract public void augment() throws AtlasDBException;
}
