/*
 * Represents a notification event that carries one tag ID and an array of button flags. The
 * setters store the values as given. getHashMap extends the base map with both values, turning the
 * array into a list of Boolean, and toString appends them after the base text. extend always
 * returns null for this type.
 */
package com.ibm.atlas.event.base;

import com.ibm.atlas.event.LASBaseEvent;
import com.ibm.atlas.event.LASExtendedEvent;

import java.util.ArrayList;
import java.util.HashMap;

public class LASNotificationEvent extends LASBaseEvent {

	static final String cpr = "Licensed Materials - Property of Example Systems Inc.\r\n" 
        + "\r\n" 
        + "(C) Copyright Example Systems Inc. 2005, 2007 All Rights Reserved.\r\n" 
        + "\r\n" 
        + "US Government Users Restricted Rights - Use, duplication or\r\n" 
        + "disclosure restricted by GSA ADP Schedule Contract with\r\n" 
        + "Example Systems Inc.\r\n";
	


	
	// private instance variables
	private String tagID = null;
	
	/**
	 * Held by reference: setButtons stores the caller's array and getButtons returns that same
	 * array, so a change on either side shows through.
	 */
	private boolean [] buttons = null;


	public LASNotificationEvent() {
		super ("LASNotificationEvent");
		eventName = "LASNotificationEvent";
	}
	
	public boolean[] getButtons() {
		return buttons;
	}

	/**
	 * @param buttons the buttons to set
	 */
	public void setButtons(boolean[] buttons) {
		this.buttons = buttons;
	}


	/**
	 * @return the tagID
	 */
	public String getTagID() {
		return tagID;
	}
	/**
	 * @param tagID the tagID to set
	 */
	public void setTagID(String tagID) {
		this.tagID = tagID;
	}
	
	public LASExtendedEvent extend() {
		// extended events not supported
		return null;
	}
	public HashMap getHashMap() {
		HashMap hm = super.getHashMap(); 
		hm.put("tagID", tagID);
		// A null array still yields an empty list under "buttons", so the map never holds null for
		// that key; for example {true, false} becomes [TRUE, FALSE].
		ArrayList buttonList = new ArrayList();
		if (buttons != null) {
			int size = buttons.length;
			for (int i = 0; i< size; i++) {
				buttonList.add(Boolean.valueOf(buttons[i]));
			}
		}
		
		hm.put("buttons", buttonList);
		return hm;
	}

	public String toString() {
		StringBuffer buf =  new StringBuffer(super.toString());
		buf.append(eventName);
		buf.append(":");
		buf.append("[");
		buf.append("tagID=");
		buf.append(tagID);
		buf.append(", buttons=");
		// Appends the array's default Object string form, not its elements.
		buf.append(buttons);
		buf.append("]");
		return buf.toString();
	}
	
	
}
