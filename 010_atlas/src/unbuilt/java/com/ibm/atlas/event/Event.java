package com.ibm.atlas.event;

/**
 * Simple event holding a type, an ID and a description.
 */
public class Event
{
	// ---------------------------------------------------------------------------
	// Constants
	// ---------------------------------------------------------------------------
	/** copyright statement **/
	static final String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n" + "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "Example Corp.\r\n";

	protected final String type;

	protected final String ID;

	protected final String description;

	/**
	 * Constructor
	 */
	Event(String type, String ID, String description)
	{
		// Values are stored as given, null included, and stay fixed because the fields are final.
		// The constructor is package-private, so only classes in com.ibm.atlas.event can create an
		// Event.
		this.type = type;
		this.ID = ID;
		this.description = description;

	}

	/**
	 * @return Returns the description.
	 */
	public String getDescription()
	{
		return description;
	}

	/**
	 * @return Returns the ID.
	 */
	public String getID()
	{
		return ID;
	}

	/**
	 * @return Returns the type.
	 */
	public String getType()
	{
		return type;
	}
}
