package com.ibm.atlas.datamanager;

import com.ibm.atlas.adminobjects.Group;
import com.ibm.atlas.adminobjects.Group2Group;
import com.ibm.atlas.dbaccess.DBGroup;
import com.ibm.atlas.dbaccess.DBGroup2Group;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.jdom.Element;

/** The group manager is designed to provide caching and
 * retrieval services for Groups related data objects
 * 
 */
public class GroupManager extends DataManager
{
	static final String cpr = 
		"Licensed Materials - Property of Example Vendor\r\n" +
		"\r\n" +
		"(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n" +
		"\r\n" +
		"US Government Users Restricted Rights - Use, duplication or\r\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
		"Example Vendor.\r\n";

	// Private class members
	private static GroupManager gm = null;
	private static DBGroup dbGroup = null;
	private static DBGroup2Group dbGroup2Group = null;

	private List groupsList = new ArrayList(); 
	private final Object groupsLock = new Object();
	private HashMap groupRelationshipMap = new HashMap();

	/** 
	 * This method is used as part of the singleton pattern.
	 */
	public GroupManager() throws AtlasDBException
	{
		initGroupManager();
	}
	
	/**
	 * Constructor.
	 * 
	 * @param directAccess direct db access flag
	 * @throws AtlasDBException
	 */
	public GroupManager(boolean directAccess) throws AtlasDBException
	{
		// The superclass constructor runs first, so any thread it starts exists before the DB
		// objects here are assigned.
		super(directAccess);
		initGroupManager();
	}
	
	private void initGroupManager() throws AtlasDBException
	{
		String method = "initGroupManager";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, method);

		// Database errors are logged and swallowed; the instance is still created, possibly with
		// an empty cache.
		try
		{
			dbGroup = new DBGroup(true);
			dbGroup2Group = new DBGroup2Group();
			synchronizeCache();
		}
		catch (AtlasDBException dbEx)
		{
			RuntimeLogger.singleton().exception(this, method, dbEx.getMessage());

			if (RuntimeLogger.singleton().isTraceEnabled())
				RuntimeLogger.singleton().trace(this, method,"Init of DB objects failed");
		}

		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, method);
	}

	
	/**
	 * Method that enforces the singleton pattern. 
	 * @return instance of GroupManager
	 */
	synchronized public static GroupManager getInstance() throws AtlasDBException
	{
		if (gm == null)
			gm = new GroupManager();
		return gm;
	}
	
	/**
	 * This method will return all groups in as a list of GROUP objects.
	 * Caller is responsible for converting it to XML
	 * 
	 * @return List of groups
	 */
	public List getAllGroups()
	{
		String method = "getAllGroups";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, method);

		synchronized(groupsLock) 
		{
			// Reloads only in direct-access mode without a synchronization thread; otherwise the
			// cached list is returned as it is.
			this.updateCache();  // make sure cache is up-to-date
			
			if (RuntimeLogger.singleton().isTraceEnabled())
				RuntimeLogger.singleton().traceEntry(this, method);

			// Returns the live cached list, not a copy.
			return groupsList;
		}
	}

	/**
	 * This method will return all groups in XML format
	 * to be processed before sending out
	 * 
	 * @return List of groups in XML format
	 */
	public List getAllGroupsAsXML() throws AtlasException
	{
		String method = "getAllGroupsAsXML";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, method);

		ArrayList groupList = new ArrayList();
		Element newGrpElement = null;

		this.updateCache();  // make sure cache is up-to-date

		// Synchronize on the group list so no one can update it
        // while it's being transformed into XML		
		synchronized(groupsLock)
		{
	    	Group aGroup = null;
	    	int numGroups = groupsList.size();
			if (RuntimeLogger.singleton().isTraceEnabled())
				RuntimeLogger.singleton().trace(this, method, "GroupManager: numGroups: " + numGroups);
	    	for (int idx = 0; idx < numGroups; idx++)
	    	{
	    		aGroup = (Group)groupsList.get(idx);
	    		newGrpElement = new Element("group");
	    		newGrpElement.setAttribute("name", aGroup.getGroupName());
	    		newGrpElement.setAttribute("id", String.valueOf(aGroup.getGroupId()));
	    		groupList.add(newGrpElement);
	    	}
		}
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, method);

		return groupList;
	}

	/**
	 * This method will return a group based on group id.
	 * @param groupId
	 * @return Group object for given ID; null if that group id doesn't exist
	 */
	public Group getGroupById(int groupId)
	{
		String method = "getGroupById";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, method);

		Group group = null;
		
		// Direct access queries the database on each call, and any database error yields null.
		if (this.useDirectAccess) {
			try 
			{
				group = dbGroup.findByGrpID(groupId);
			}
			catch (AtlasDBException e) 
			{
				group = null;
			}
		}
		else	// get cached object
		{
			synchronized (groupsLock)
			{
				if (groupsList != null)
				{
					// Linear scan; the first group with a matching id wins.
					for (int i=0; i<groupsList.size(); i++)
					{
						Group thisGroup = (Group)groupsList.get(i);
						if (thisGroup.getGroupId() == groupId)
						{
							group = thisGroup;
							break;
						}
					}
				}
			}
		}
		
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, method);
		
		return group;
	}
	
	/**
	 * This method will load cache with Group relationships information.
	 * @throws AtlasDBException
	 */
	private void loadGroupSubTrees() throws AtlasDBException
	{
		String method = "loadGroupSubTrees";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, method);
		
		List groupRelationships = dbGroup2Group.findAll();
		synchronized(groupRelationshipMap)
		{
			synchronized(groupsLock) 
			{
				Group group = null;
				for (int i =0; i<groupsList.size(); i++)
				{
					HashSet relSet = new HashSet();					
					// relList grows while it is iterated, which gives the breadth-first order.
					// relSet rejects ids already seen, so cycles terminate. For example, 1->2,
					// 2->3 and 3->1 give {1,2,3} for group 1.
					ArrayList relList = new ArrayList();		// <relList> is used to hold snapshot of current group tree between iterations of search algorithm//
					group = (Group)groupsList.get(i);
					Integer iGroupId = new Integer(group.getGroupId());
					// Every subtree set includes the group itself, even when it has no children.
					relList.add(iGroupId);
					relSet.add(iGroupId);
					if (groupRelationships != null && groupRelationships.size() > 0)
					{
						// Breadth-first walk over the child relationships of every group found so far
						int groupId;
						for (int j = 0; j < relList.size(); j++) {
							groupId = ((Integer) relList.get(j)).intValue();
							for (int k = 0; k < groupRelationships.size(); k++) {
								Group2Group group2Group = (Group2Group) groupRelationships.get(k);
								if (groupId == group2Group.getParentGrpId()) {
									if (relSet.add(new Integer(group2Group.getGrpId()))) {
										// new group id was added to set --> add value to list
										relList.add(new Integer(group2Group.getGrpId()));
									}
								}
							}
						}
					}
					// Entries are only put; ids of groups no longer in the list keep their
					// previous sets.
					groupRelationshipMap.put(iGroupId,relSet);
				}
			}
		}
		
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, method);
	}
	
	/**
	 * Returns a HashSet of group IDs that are in the group subtree of group with ID <groupID>
	 * 
	 * @param groupId
	 * @return set of group IDs; null if the group id is unknown
	 */
	public HashSet getGroupSubTree(int groupId)
	{
		HashSet set;
		
		synchronized (groupRelationshipMap) 
		{
			// Returns null for an unknown id; otherwise the cached set itself is returned.
			set = (HashSet)groupRelationshipMap.get(new Integer(groupId));
		}

		return set;
	}
	
	public boolean isUpdateAvailable() throws AtlasDBException
	{
		String method = "isUpdateAvailable";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, method);
		
		// The relationship table is compared only when the group table reports no change.
		boolean ret = isNewTimestamp(dbGroup.getLatestTimestamp());
		if (!ret)
			ret = isNewTimestamp(dbGroup2Group.getLatestTimestamp());
		
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, method);

		return ret;
	}
	
	public Timestamp getNextUpdateTimestamp(Timestamp timeStamp)
	{
		String method = "getNextUpdateTimestamp";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, method);

		Timestamp updateTimeStamp = null;
		try 
		{
			// The earlier of the two next-update times is used. For example, 10:05 and 10:02 give
			// 10:02; any database error returns the input time unchanged.
			updateTimeStamp = dbGroup.getNextUpdateTimestamp(timeStamp);
			Timestamp ts = dbGroup2Group.getNextUpdateTimestamp(timeStamp);
			if (ts.before(updateTimeStamp))
				updateTimeStamp = ts;
		}
		catch (AtlasDBException dbEx)
		{
			updateTimeStamp = timeStamp;
		}
		
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, method);

		return updateTimeStamp;
	}
	
	public void synchronizeCache() throws AtlasDBException 
	{
		String method = "synchronizeCache";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, method);

		// get entire groups list from database
		synchronized(groupsLock) 
		{
			// Subtrees are rebuilt under the same lock so that the list and the relationship map
			// are refreshed together.
			groupsList = dbGroup.findAll();
			loadGroupSubTrees();
		}
		
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, method);
	}

	/**
	 * This method will return all groups as of the given timestamp in XML format
	 * to be processed before sending out
	 * 
	 * @return List of groups in XML format
	 */
	public List getAllGroupsAsXML(Timestamp histTimestamp) throws AtlasException
	{
		String method = "getAllGroupsAsXML";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, method);

		List histGroupList = null;
		Element newGrpElement = null;
		ArrayList groupList = new ArrayList();

		// Get the groups as of the given time stamp
		histGroupList = dbGroup.findAll(histTimestamp);

		// Synchronize on the group list so no one can update it
        // while it's being transformed into XML		
		synchronized(histGroupList)
		{
	    	Group aGroup = null;
	    	int numGroups = histGroupList.size();

			if (RuntimeLogger.singleton().isTraceEnabled())
				RuntimeLogger.singleton().trace(this, method, "GroupManager: numGroups: " + numGroups);

			for (int idx = 0; idx < numGroups; idx++)
	    	{
	    		aGroup = (Group)histGroupList.get(idx);
	    		newGrpElement = new Element("group");
	    		newGrpElement.setAttribute("name", aGroup.getGroupName());
	    		newGrpElement.setAttribute("id", String.valueOf(aGroup.getGroupId()));
	    		groupList.add(newGrpElement);
	    	}
		}
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, method);

		return groupList;
	}
}
