/*
 * Immutable holder of a type, ID and description; the package-private constructor means only code
 * in this package can create one.
 */
package com.ibm.atlas.event;

public class Event 
{
	protected final String type;
	protected final String ID;
	protected final String description;

	Event (String type, String ID, String description) 
	{
		this.type = type;
		this.ID = ID;
		this.description = description;
	}
	
	public String getDescription() 
	{
		return description;
	}

	public String getID() 
	{
		return ID;
	}

	public String getType() 
	{
		return type;
	}
}
