/*
 * Serializable holder tying a PositionSmoothing instance to a TagRef and a controller id; it is
 * the value type that SmoothingCache stores, and -1 marks a controller id that was not given.
 */
package com.ibm.atlas.smoothing;

import java.io.Serializable;

public class SmoothingDetails implements Serializable {
	private static final long serialVersionUID = 1;
	static final String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";
	private PositionSmoothing smoother = null;
	private TagRef tagRef = null;
	private int controllerID = -1;

	public SmoothingDetails(
		PositionSmoothing smoother,
		TagRef tagRef,
		int controllerID) {
		this.smoother = smoother;
		this.tagRef = tagRef;
		this.controllerID = controllerID;
	}
    
	public SmoothingDetails(
			PositionSmoothing smoother,
			TagRef tagRef,
			Integer controllerID) {
			this.smoother = smoother;
			this.tagRef = tagRef;
			// A null Integer maps to -1, so both constructors give the same unset value when no id
			// is supplied.
			this.controllerID = (controllerID != null) ? controllerID.intValue() : -1;
	}

	public PositionSmoothing getSmoother() {
		return smoother;
	}

	public void setSmoother(PositionSmoothing smoother) {
		this.smoother = smoother;
	}

	public TagRef getTagRef() {
		return tagRef;
	}

	public void setTagRef(TagRef tagRef) {
		this.tagRef = tagRef;
	}

	public int getControllerID() {
		return controllerID;
	}

	public void setControllerID(int controllerID) {
		this.controllerID = controllerID;
	}

	/**
	 * Any id of zero or below counts as unset, so 0 is treated like the default -1.
	 */
	public boolean controllerIDNotSet() {
		if(controllerID <= 0)
			return true;
		else
			return false;
	}

}
