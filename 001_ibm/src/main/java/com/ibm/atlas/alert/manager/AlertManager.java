package com.ibm.atlas.alert.manager;

import com.ibm.atlas.dbaccess.DBCurrentTag;
import com.ibm.atlas.event.AtlasAlertEvent;
import com.ibm.atlas.event.AtlasEventList;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Manager for operational alerts.
 * 
 * The alert manager holds in memory the list of all alert events of a given tag,
 * until the alert is removed. When none of the remaining alerts of a tag has a
 * display action, the alert flag of the tag is cleared in the current tags table.
 */
public class AlertManager
{
	final static String cpr	= "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";
	
	/**
	 * Lazily created by getInstance(); the public constructor still lets callers build separate,
	 * unshared instances.
	 */
	private static AlertManager	alertManager = null;
	
	/**
	 * Maps a tag id to the AtlasEventList of its alerts. Every read and write happens in a
	 * synchronized method, so the map needs no locking of its own.
	 */
	private HashMap	alertsPerTagTable = null;
	
	public AlertManager()
	{
		alertsPerTagTable = new HashMap();
	}

	/** 
	 * Gets the singleton instance of the AlertManager
	 * 
	 * @return	The singleton instance of the alert manager.
	 */
	synchronized public static AlertManager getInstance() 
	{
		// The check and the creation both run under the class lock, so concurrent first callers
		// all get the same instance.
		if (alertManager == null) 
		{
			alertManager = new AlertManager();
		}

		return alertManager;
	}

	/**
	 * Adds an alert event for a given tag, if not already present.
	 * 
	 * @param tagId			Tag id
	 * @param alertEvent	The new alert event to add.
	 * @return	true if the alert is added successfully
	 * 			false if the alert is already in the manager
	 */
	synchronized public boolean addAlert(String tagId, AtlasAlertEvent alertEvent)
	{
		boolean ret = false;
		// get alerts for this tag from our alert collection
		AtlasEventList alertsOfThisTag = (AtlasEventList) alertsPerTagTable.get(tagId);
		if (alertsOfThisTag == null)
		{
			// this is the first alert for this tag. Add it
			alertsOfThisTag = new AtlasEventList();
			alertsOfThisTag.addEvent(alertEvent);
			// add this alert to this tag's list
			alertsPerTagTable.put(tagId, alertsOfThisTag);
			ret = true;
		}
		else
		{
			// make sure that the alert is not already in the list
			if (alertsOfThisTag.getEvent(alertEvent) == null)
			{
				alertsOfThisTag.addEvent(alertEvent);
				// (re)put it in our table:
				alertsPerTagTable.put(tagId, alertsOfThisTag);
				ret = true;
			}
		}
		
		return ret;
	}
	
	/**
	 * Deletes an alert event by tag id
	 * 
	 * @param tagId			Tag id
	 * @param alertEvent	The alert event to delete
	 * @return	true if the alert is removed successfully
	 * 			false if the alert is not present in the manager
	 */
	synchronized public boolean deleteAlert(String tagId, AtlasAlertEvent alertEvent)
	{
		boolean ret = false;
		// get alerts for this tag from our alert collection
		AtlasEventList alertsOfThisTag = (AtlasEventList) alertsPerTagTable.get(tagId);
		if (alertsOfThisTag != null)
		{
			// This tag does have alerts. Try to remove this alert:
			AtlasAlertEvent event = alertsOfThisTag.removeAlertEvent(alertEvent);
			if (event != null)
			{
				// The emptied list is dropped from the table so the tag has no entry left, but the
				// same list object is still checked for display actions below.
				if (alertsOfThisTag.size() == 0)
				{
					// removed the last elemet from the list. Remove the tag entry
					// from the table
					alertsPerTagTable.remove(tagId);
				}
				else
				{
					// The list is still non empty.
					// (re)put it in our table:
					alertsPerTagTable.put(tagId, alertsOfThisTag);
				}
				
				// check if there is still an alert after deleting alert
				if(isDisplayFlagOn(alertsOfThisTag) == false)
					setAlertFlagInCurrentTagsTable(alertEvent.getTag(),false);
				ret = true;
			}
		}
		return ret;
	}

	
	/**
	 * Deletes the alert events of a tag by alert type
	 * 
	 * @param tagId			Tag id
	 * @param alertType		The type of the alert events to delete
	 * @return	true if the tag has alerts in the manager
	 * 			false if the tag has no alerts in the manager
	 */
	
	synchronized public boolean deleteAlertByType(String tagId, String alertType)
	{
		boolean ret = false;
		// get alerts for this tag from our alert collection
		AtlasEventList alertsOfThisTag = (AtlasEventList) alertsPerTagTable.get(tagId);
		if (alertsOfThisTag != null)
		{
			// size() is never negative, so this branch always runs, the else branch never does,
			// and the tag entry stays in the table even when emptied.
			if (alertsOfThisTag.size() >= 0)
			{
				//Get the list of alerts for this tag which are of type param passed
				List ls = alertsOfThisTag.getEventsByType(alertType);
				
				// getEventsByType returns a list separate from alertsOfThisTag, so removing events
				// here does not disturb this loop's indexing.
				for(int i=0;i<ls.size();i++)
				{
					AtlasAlertEvent event = (AtlasAlertEvent)ls.get(i);
					alertsOfThisTag.removeAlertEvent(event);
					System.out.println("alert - "+ event.getTag() + " : " +event.getType());
				}
			}
			else
			{
				// Remove the tag entry from the table
				alertsPerTagTable.remove(tagId);
			}
			// Returns true whenever the tag has an entry, even if no alert of that type was found.
			ret = true;
			
			// check if there is still an alert after deleting alert
			if(isDisplayFlagOn(alertsOfThisTag) == false)
				setAlertFlagInCurrentTagsTable(tagId,false);
			
		}
		return ret;
	}
	
	/**
	 * Returns true if any alert's action contains "display" in any letter case. getAction() must
	 * not be null, or toLowerCase fails.
	 */
	private boolean isDisplayFlagOn(AtlasEventList eventList)
	{
		boolean ret = false;
		List alertList = eventList.getAll();
		
		Iterator iter = alertList.iterator();
		while(iter.hasNext())
		{
			AtlasAlertEvent alert = (AtlasAlertEvent)iter.next();
			String action = alert.getAction().toLowerCase();
			if (action.indexOf("display")>=0)
			{
				ret = true;
				break;
			}
		}
		return ret;
	}
	
	
	/**
	 * A database failure is only printed, so the in-memory alerts and the stored flag can drift
	 * apart without the caller knowing.
	 */
	public void setAlertFlagInCurrentTagsTable(String tagId,boolean value)
	{
		 try
		 {
			 // A new DBCurrentTag is created on every call.
			 DBCurrentTag  dbCurrentTag = new DBCurrentTag(false);
			 dbCurrentTag.updateAlertFlag(tagId,value);
		 }
		 catch(AtlasDBException dbEx)
		 {
			 dbEx.printStackTrace();
		 }
	}
}
