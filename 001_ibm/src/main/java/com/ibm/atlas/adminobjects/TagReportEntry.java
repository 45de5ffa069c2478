package com.ibm.atlas.adminobjects;

import com.ibm.atlas.event.base.TItem;

import java.util.Locale;

/**
 * Holds one report row: tag, zone, and entry and exit times as preformatted strings.
 */
public class TagReportEntry {

	/**
	 * <ol>
	 * <li>
	 * Tag ID
	 * <li>
	 * Zone Name
	 * <li>
	 * In
	 * <li>
	 * Out
	 * </ol>
	 */

	private String tagID;

	private String zoneName;

	private String in_time;

	private String out_time;

	private LasItem	item;
	

	/**
	 * Extract a LasItem out of the TItem and make the LasItem available via a getter
	 *
	 */
	public void extractLasItem( TItem citem, Locale locale ) {
	
		// Replaces any item set earlier; the locale is passed through to LasItem.
		this.item = new LasItem( citem, locale);
	}
	
	public LasItem getItem() {
		return item;
	}
	
	public void setItem(LasItem cItem) {
		item = cItem;
	}
	
	public String getIn_time() {
		return in_time;
	}

	public void setIn_time(String in_time) {
		this.in_time = in_time;
	}

	public String getOut_time() {
		return out_time;
	}

	public void setOut_time(String out_time) {
		this.out_time = out_time;
	}

	public String getTagID() {
		return tagID;
	}

	public void setTagID(String tagID) {
		this.tagID = tagID;
	}

	public String getZoneName() {
		return zoneName;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

}
