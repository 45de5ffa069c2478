package com.ibm.atlas.dbutils;

import java.sql.Timestamp;

/**
 * The change time of one named data set (areas, zones, classes), as the change agents report it.
 */
public class NamedTimestamp
{
	private String name;
	private Timestamp timeStamp;

	public NamedTimestamp(String name, Timestamp timeStamp)
	{
		this.name = name;
		this.timeStamp = timeStamp;
	}

	public String getName()
	{
		return name;
	}

	public Timestamp getTimeStamp()
	{
		return timeStamp;
	}

	/**
	 * Only the time can change, so an entry keeps its name and can be updated in place.
	 */
	public void setTimeStamp(Timestamp timeStamp)
	{
		this.timeStamp = timeStamp;
	}
}
