/*
 * Exception under AssetRUCException carrying an integer id plus a given and an actual update time,
 * held only in fields, read through getters and replaceable by setters.
 */
package com.ibm.se.ruc.utils.exceptions;

import java.sql.Timestamp;

public class ConcurrentException extends AssetRUCException{

	private static final long serialVersionUID = 3685340079671577506L;

	public static final String COPYRIGHT = 
			"Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " + 
			"(c) Copyright IBM Corp. 2009  All rights reserved. US Government Users " + 
			"Restricted Rights - Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule Contract with IBM Corp.";

	private int id;
	private Timestamp givenUpdateTime;
	private Timestamp actualUpdateTime;
	
	/**
	 * Implicitly calls the no-argument superclass constructor, so no message is built from these
	 * values; parameter updateTime is stored as givenUpdateTime, and both timestamps are kept by
	 * reference, not copied.
	 */
	public ConcurrentException(int id, Timestamp updateTime, Timestamp actualUpdateTime) {
		this.id = id;
		this.givenUpdateTime = updateTime;
		this.actualUpdateTime = actualUpdateTime;
	}

	public Timestamp getActualUpdateTime() {
		return actualUpdateTime;
	}

	public void setActualUpdateTime(Timestamp actualUpdateTime) {
		this.actualUpdateTime = actualUpdateTime;
	}

	public Timestamp getGivenUpdateTime() {
		return givenUpdateTime;
	}

	public void setGivenUpdateTime(Timestamp givenUpdateTime) {
		this.givenUpdateTime = givenUpdateTime;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
