package com.ibm.se.rt.eventprocessor.ejb.slsb;

import com.ibm.atlas.adminobjects.CurrentTag;

import java.util.Map;

import javax.ejb.Local;

/**
 * A facade for the CurrentTag Entity Bean data access. The client 
 * controller to the entity bean layer
 *
 */

@Local
public interface WriteToCurrentTagHistLocal {
	/**
	 * Adds field changes to the TagHistory table
	 * @param tagInfo
	 * @param locAlias
	 */
	public void writeToTagHistoryTable(CurrentTag tagInfo, String locAlias);

	/**
	 * Adds tags to zone history, used by history when a tag's location change causes it to change zone.
	 * 
	 * @param tagIds
	 * @param status
	 */
	public void writeToTag2ZoneHistoryTable(Map tagIds, String status);

}
