/*
 * Serializable bean holding one tag history entry as three strings: location, reader and dts. Its
 * no-argument constructor and setters let HistoryForTagOutput_Deser create it empty and fill each
 * field from its XML element.
 */
package com.ibm.se.api.tag.query;

import java.io.Serializable;

public class HistoryForTagOutput implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String location;
	private String reader;
	private String dts;
	
	public HistoryForTagOutput() {
		
	}
	public HistoryForTagOutput(String location, String reader, String dts) {
		this.location = location;
		this.reader = reader;
		this.dts = dts;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public void setReader(String reader) {
		this.reader = reader;
	}
	public void setDts(String dts) {
		this.dts = dts;
	}	
	public String getLocation() {
		return this.location;
	}
	public String getReader() {
		return this.reader;
	}
	public String getDts() {
		return this.dts;
	}
}
