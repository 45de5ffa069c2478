/*
 * Serializable bean carrying a single tag string for reader-based history results, built empty and
 * filled by setTag, or given the tag directly.
 */
package com.ibm.se.api.tag.query;

import java.io.Serializable;

public class TagHistoriesForReaderOutput implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String tag;
	
	public TagHistoriesForReaderOutput() 
	{
	}
	
	public TagHistoriesForReaderOutput(String tag) 
	{
		this.tag = tag;
	}
	
	public void setTag(String tag)
	{
		this.tag = tag;
	}
	
	public String getTag()
	{
		return this.tag;
	}
}
