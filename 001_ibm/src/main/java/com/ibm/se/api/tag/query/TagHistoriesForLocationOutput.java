/*
 * Serializable bean for one tag history row seen at a location, holding the tag and reader as
 * strings. The no-argument constructor lets TagHistoriesForLocationOutput_Deser create it before
 * filling the fields.
 */
package com.ibm.se.api.tag.query;

import java.io.Serializable;

public class TagHistoriesForLocationOutput implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String tag;
	private String reader;
	
	public TagHistoriesForLocationOutput() 
	{		
	}
	
	public TagHistoriesForLocationOutput(String tag, String reader) 
	{
		this.tag = tag;
		this.reader = reader;
	}
	
	public void setTag(String tag)
	{
		this.tag = tag;
	}
	
	public String getTag()
	{
		return this.tag;
	}
	
	public void setReader(String reader)
	{
		this.reader = reader;
	}
	
	public String getReader()
	{
		return this.reader;
	}
	
}
