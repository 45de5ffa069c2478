/*
 * AssetRUCException subtype carrying a tag id string, read via getTagId and replaceable via
 * setTagId.
 */
package com.ibm.se.ruc.utils.exceptions;

public class DuplicateTagAssignmentException extends AssetRUCException{

	private static final long serialVersionUID = -3738006211415594818L;

	public static final String COPYRIGHT = 
			"Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " + 
			"(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users " + 
			"Restricted Rights - Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule Contract with IBM Corp.";

	private String tagId;

	/**
	 * Only constructor; the superclass is built through its no-argument constructor, so the tag id
	 * does not become part of the exception message.
	 */
	public DuplicateTagAssignmentException(String tagId) {
		this.tagId = tagId;
	}

	public String getTagId() {
		return tagId;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}
}
