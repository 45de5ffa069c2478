package com.ibm.se.cmn.utils.sdo;

import java.io.Serializable;

/**
 * Serializable record of an update site: its id, display name and URL, as the update site
 * entity holds them.
 */
public class UpdateSiteSDO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Every field starts null; the fixed serialVersionUID keeps serialized copies compatible while
	 * the fields stay the same.
	 */
	private String id;
	private String name;
	private String url;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
