/*
 * Pairs a CurrentTag with a TItem in one serializable holder so both can be passed or stored
 * together; each starts null and is read and replaced only through its getter and setter, with no
 * checks.
 */
package com.ibm.atlas.adminobjects;

import com.ibm.atlas.event.base.TItem;

public class AdvanceSearchWrapper implements java.io.Serializable  {

	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n"
        + "\r\n"
        + "(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n"
        + "\r\n" + "US Government Users Restricted Rights - Use, duplication or\r\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
        + "Example Vendor.\r\n";
	private static final long serialVersionUID = -1808856942871485006L;
	/**
	 * Java serialization of this wrapper fails unless any object stored here is itself
	 * serializable.
	 */
	CurrentTag tagInfo = null;
	TItem itemInfo = null;
	
	public TItem getItemInfo() {
		return itemInfo;
	}
	public void setItemInfo(TItem itemInfo) {
		this.itemInfo = itemInfo;
	}	
	
	public CurrentTag getTagInfo() {
		return tagInfo;
	}
	public void setTagInfo(CurrentTag tagInfo) {
		this.tagInfo = tagInfo;
	}	
}
