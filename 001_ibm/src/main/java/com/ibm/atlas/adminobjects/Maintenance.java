/*
 * Holds four values: a creation timestamp, a description, an aparID and a link, all null until
 * set, with plain getters and setters. toString starts with the superclass text, then adds a
 * "*#MAINTENANCE#* " marker and semicolon-separated label:value pairs.
 */
package com.ibm.atlas.adminobjects;

import java.sql.Timestamp;

public class Maintenance extends CommonObject {
	static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";
	
	private static final long serialVersionUID = 6370032388966756325L;
	
	
	/**
	 * getCredat here overrides the one NotificationProgram inherits from CommonObject. It returns
	 * this class's own field, so setCredat must be used to fill it.
	 */
	private Timestamp credat = null;
	
	private String description = null;
	
	private String aparID = null;
	
	private String link = null;
	
	
	public String getAparID(){
		return aparID;
	}
	
	/**
	 * @return Returns the credat.
	 */
	public Timestamp getCredat() {
		return credat;
	}
	public String getDescription(){
		return description;
	}
	public String getLink(){
		return link;
	}
	
		/**
		 * @param aparID The aparID to set.
		 */
		public void setAparID(String aparID) {
			this.aparID = aparID;
		}

	
	/**
	 * @param credat The credat to set.
	 */
	public void setCredat(Timestamp credat) {
		this.credat = credat;
	}
	/**
	 * @param description The description to set.
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @param link The link to set.
	 */
	public void setLink(String link) {
		this.link = link;
	}

	
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// StringBuffer appends the text "null" for unset fields, as in "AparID:null;". No
		// separator is placed between the superclass text and the marker.
		StringBuffer buf = new StringBuffer(super.toString());
		
		buf.append("*#MAINTENANCE#* ")
		.append("Credat:").append(credat).append(";")
		.append("AparID:").append(aparID).append(";")
		.append("Description:").append(description).append(";")
		.append("link:").append(link);
		return buf.toString();
	}

	
}
