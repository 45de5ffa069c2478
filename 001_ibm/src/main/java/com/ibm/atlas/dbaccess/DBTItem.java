/*
 * Reads and writes TItem rows, either from the current table IBMATLAS.TITEMS or, for the overloads
 * that take a Timestamp, from the history table HIST.TITEMS, where the state at a given time is
 * rebuilt from the newest history row per item. Each read uses the inherited statement slot:
 * prepareStatement fills preparedStatement, the code binds the parameters, and read and
 * extractResult leave mapped TItems in the inherited list, one per row, through extractRow. Many
 * finders then attach properties from DBTItemProperty and groups from DBGroup to each item.
 * Create, update and delete check the tag or CREDAT first, write the change and add a HIST.TITEMS
 * row stamped with the shared newCredat field. Most public methods first hand the call to the
 * asset-management delegate when it is set.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.Group;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.event.base.TItemProperty;
import com.ibm.atlas.exception.dataaccess.AtlasDBConcurrentException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.exception.dataaccess.AtlasDBTooManyRowsException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DBTItem extends DBObject {

	static final String cpr = 
	      "Licensed Materials - Property of IBM\r\n" +
	      "\r\n" +
	      "(C) Copyright IBM Corp. " +
	      "2005, 2007" +
	      " All Rights Reserved.\r\n" +
	      "\r\n" +
	      "US Government Users Restricted Rights - Use, duplication or\r\n" +
	      "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
	      "IBM Corp.\r\n";

	/**
	 * Fully qualified class name, used as the prefix of the messages carried by the exceptions
	 * thrown below.
	 */
	private static final String className = DBTItem.class.getName();

	public Connection internalConn = null;
	

	/**
	 * Every method that checks this field hands its call to the delegate and returns its result
	 * while the field is non-null; the initializer sets it for each instance, and nothing in this
	 * class assigns it again.
	 */
	private DBTItemWithAssetMgmtRUC dbTItemWithAssetMgmtRUC = new DBTItemWithAssetMgmtRUC();

	public DBTItem() throws AtlasDBException {

	}

	/**
	 * Constructor for creating a DBItem object with
	 * the connection flag handed to DBObject.
	 * @param preserveConnection
	 * @throws AtlasDBException
	 */
	public DBTItem(boolean preserveConnection) throws AtlasDBException {
		super(preserveConnection);
	}

	public DBTItem(Connection aConnection) {
		super(aConnection);
	}
	

	/**
	 * Rebuilds the set of items as it stood at ts from HIST.TITEMS, then attaches each item's
	 * properties and groups as they stood at the same ts. The result is a consistent snapshot
	 * rather than a mix of historic items with current details. It does not go through the
	 * delegate.
	 */
	public List findAll(Timestamp ts) throws AtlasDBException {
		// The inner query takes, per ITEMID, the newest CREDAT at or before ts; joining back picks
		// that one history row, which is dropped if it is a delete record. Example: item 7 has
		// rows C at t1, U at t3 and D at t5; with ts between t3 and t5 the U row is returned, and
		// with ts after t5 the item is left out.
		prepareStatement("SELECT PURE.ITEMID, PURE.CLASSID, PURE.TAGID, PURE.PARENTITEMID, PURE.ICONLINK," 
		+" PURE.ICONLABEL, PURE.CREDAT, PURE.EDGELENGTH FROM (SELECT ITEMID, MAX(CREDAT) AS CALCCREDAT" 
		+" FROM HIST.TITEMS WHERE CREDAT <= ?" 
		+" GROUP BY ITEMID) AS CALC, (SELECT * FROM HIST.TITEMS) AS PURE" 
		+" WHERE PURE.ITEMID = CALC.ITEMID AND PURE.CREDAT = CALC.CALCCREDAT" 
		+" AND PURE.CRUD <> 'D'");
		
		try {
			// The timestamp is the only placeholder; a bind failure is rethrown as
			// AtlasDBException, so no query runs with an unbound parameter.
			preparedStatement.setTimestamp(1, ts);
		} catch (SQLException se) {
			throw new AtlasDBException(null, null, se,  className + ", findAll:" 
				+ " Setting values on prepared statement failed for table IBMATLAS.TITEMS ");
		}
		// After read and extractResult the inherited list holds one TItem per result row, built by
		// extractRow.
		read();
		extractResult();
		DBTItemProperty dbTItemProperty = new DBTItemProperty();
		DBGroup dbGroup = new DBGroup();
		for (int i = 0; i < list.size(); i++) {
			TItem item = (TItem)list.get(i);
			// Properties and groups are looked up with the same ts so they match the historic item
			// row.
			item.setItemProperties(dbTItemProperty.findByTItemId(ts, item.getItemId()));
			List groups = dbGroup.findByTItemId(item.getItemId(),ts);
			// Groups are keyed by group id; if the lookup returns two Group objects with the same
			// id, the later one replaces the earlier in the map.
			Map<Integer, Group> itemGroups = new HashMap<Integer,Group>();
			for (int j = 0; j < groups.size(); j++) {
				Group group = (Group)groups.get(j);
				itemGroups.put(new Integer(group.getGroupId()),group);
			}
			item.setGroups(itemGroups);
		}
		return list;
	}

	/**
	 * This method reads all TItems from the table TItems.
	 */
	public List findAll() throws AtlasDBException {
		// Reads every current row with no filter and fills in the current properties and groups of
		// each item; it does not go through the delegate.
		String method = "findAll";
		if(RuntimeLogger.singleton().isTraceEnabled()) {RuntimeLogger.singleton().traceEntry(this, method);}
		// SELECT * works here because extractRow reads columns by name, not by position.
		prepareStatement("SELECT * FROM IBMATLAS.TITEMS");
        read();
        extractResult();
  		DBTItemProperty dbTItemProperty = new DBTItemProperty();
  		DBGroup dbGroup = new DBGroup();
  		for (int i = 0; i < list.size(); i++) {
			TItem item = (TItem)list.get(i);			
			// No timestamp is passed, so the current property and group rows are used.
			item.setItemProperties(dbTItemProperty.findByTItemId(item.getItemId()));
			List groups = dbGroup.findByTItemId(item.getItemId());
			Map<Integer, Group> itemGroups = new HashMap<Integer,Group>();
			for (int j = 0; j < groups.size(); j++) {
				Group group = (Group)groups.get(j);
				itemGroups.put(new Integer(group.getGroupId()),group);
			}
			item.setGroups(itemGroups);
		}
		// Trace output records the number of items loaded before the exit trace.
		if(RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().trace(this,
									method,
									"-=#* DBItem.findAll(): Size of AllTItemList" + list.size() + "-=#*");			
			RuntimeLogger.singleton().traceExit(this, method);
		}
		return list;
	}

	/**
	 * Returns a list of TItems witch has the the category id as a class.
	 * 
	 */
	public List findByCategoryId(int categoryId, Timestamp ts)
		throws AtlasDBException {
		// A correlated subquery picks, for each item, its newest history row at or before ts, and
		// only then is CLASSID tested on that row. Example: an item moved from class 4 to class 9
		// at t5 is not returned for categoryId 4 with ts after t5, but is returned for a ts before
		// t5.
		prepareStatement("SELECT ITEMID, CLASSID, TAGID, PARENTITEMID, ICONLINK, " 
			+ "ICONLABEL, CREDAT, EDGELENGTH FROM HIST.TITEMS AS O " 
			+ "WHERE CRUD <> 'D' AND CREDAT = " 
			+ "(SELECT MAX(M.CREDAT) FROM HIST.TITEMS AS M " 
			+ "WHERE M.ITEMID = O.ITEMID AND M.CREDAT <= ?) AND CLASSID = ?");
		try {
			// Parameter 1 is the time bound inside the subquery, parameter 2 the class filter,
			// matching their order in the SQL text.
			preparedStatement.setTimestamp(1,ts);
			preparedStatement.setInt(2, categoryId);
		} catch (SQLException se) {
			throw new AtlasDBException(null, null, se,  className + "," 
				+ "findByCategoryId" + ":" + " Setting values on prepared statement failed for table IBMATLAS.TITEMS ");
		}
		super.read();
		extractResult();
		DBTItemProperty dbTItemProperty = new DBTItemProperty();
		DBGroup dbGroup = new DBGroup();
		for (int i = 0; i < list.size(); i++) {
			TItem item = (TItem)list.get(i);
			item.setItemProperties(dbTItemProperty.findByTItemId(ts,item.getItemId()));
			List groups = dbGroup.findByTItemId(item.getItemId(),ts);
			Map<Integer, Group> itemGroups = new HashMap<Integer,Group>();
			for (int j = 0; j < groups.size(); j++) {
				Group group = (Group)groups.get(j);
				itemGroups.put(new Integer(group.getGroupId()),group);
			}
			item.setGroups(itemGroups);
		}
		return list;
	}
	
	/**
	 * Returns a list of TItems witch has the the category id as a class.
	 * 
	 */
	public List findByCategoryId(int categoryId, boolean tagOrder)
		throws AtlasDBException {
		// The tag order flag is passed on unchanged to the delegate.
		if (dbTItemWithAssetMgmtRUC != null) {
		   return dbTItemWithAssetMgmtRUC.findByCategoryId(categoryId, tagOrder);
		}
		// tagOrder true sorts by TAGID ascending, false descending; only one of the two fixed
		// keywords is concatenated into the SQL.
		prepareStatement("SELECT ITEMID, CLASSID, TAGID, PARENTITEMID, ICONLINK, " 
			+ "ICONLABEL, CREDAT, EDGELENGTH FROM IBMATLAS.TITEMS " 
			+ "WHERE CLASSID = ? ORDER BY TAGID " + (tagOrder ? "ASC" : "DESC") );
		try {
			preparedStatement.setInt(1, categoryId);
		} catch (SQLException e) {
			new SQLExceptionWrapper(e,"findByCategoryId: CLASSID:" + categoryId);
		}
		super.read();
		extractResult();
		DBTItemProperty dbTItemProperty = new DBTItemProperty();
		DBGroup dbGroup = new DBGroup();
		for (int i = 0; i < list.size(); i++) {
			TItem item = (TItem)list.get(i);
			// Current properties and groups are attached; the timestamped overload above uses
			// historic ones instead.
			item.setItemProperties(dbTItemProperty.findByTItemId(item.getItemId()));
			List groups = dbGroup.findByTItemId(item.getItemId());
			Map<Integer, Group> itemGroups = new HashMap<Integer,Group>();
			for (int j = 0; j < groups.size(); j++) {
				Group group = (Group)groups.get(j);
				itemGroups.put(new Integer(group.getGroupId()),group);
			}
			item.setGroups(itemGroups);
		}
		return list;
	}

	public List findByCategoryId(int categoryId)
			throws AtlasDBException {
		// Hands the class lookup to the delegate.
		if (dbTItemWithAssetMgmtRUC != null) {
		   return dbTItemWithAssetMgmtRUC.findByCategoryId(categoryId);
		}
		prepareStatement("SELECT ITEMID, CLASSID, TAGID, PARENTITEMID, ICONLINK, " 
			+ "ICONLABEL, CREDAT, EDGELENGTH FROM IBMATLAS.TITEMS " 
			+ "WHERE CLASSID = ?");
		try {
			preparedStatement.setInt(1, categoryId);
		} catch (SQLException e) {
			new SQLExceptionWrapper(e,"findByCategoryId: CLASSID:" + categoryId);
		}
		super.read();
		extractResult();
		DBTItemProperty dbTItemProperty = new DBTItemProperty();
		DBGroup dbGroup = new DBGroup();
		for (int i = 0; i < list.size(); i++) {
			TItem item = (TItem)list.get(i);
			item.setItemProperties(dbTItemProperty.findByTItemId(item.getItemId()));
			List groups = dbGroup.findByTItemId(item.getItemId());
			Map<Integer, Group> itemGroups = new HashMap<Integer,Group>();
			for (int j = 0; j < groups.size(); j++) {
				Group group = (Group)groups.get(j);
				itemGroups.put(new Integer(group.getGroupId()),group);
			}
			item.setGroups(itemGroups);
			// Unlike the two overloads above, this one calls clearFlagVars on each item after its
			// properties and groups are attached.
			item.clearFlagVars();
		}
		return list;
	}

	public List findByContainerId(int containerID)
		throws AtlasDBException {
		// Hands the container lookup to the delegate.
		if (dbTItemWithAssetMgmtRUC != null) {
		   return dbTItemWithAssetMgmtRUC.findByContainerId(containerID);
		}
		// Returns the items listed as children of the container in TITEMSHIERARCHY, leaving out
		// the row where the container is linked to itself. Because this is a join, a parent/child
		// pair stored twice would yield the item twice.
		prepareStatement("SELECT T.ITEMID, T.CLASSID, T.TAGID, " 
			+ "T.PARENTITEMID, T.ICONLINK, T.ICONLABEL, T.CREDAT, " 
			+ "T.EDGELENGTH " 
			+ "FROM IBMATLAS.TITEMS AS T, IBMATLAS.TITEMSHIERARCHY AS H " 
			+ "WHERE H.PARENTID = ? AND H.CHILDID <> ? "
			+ "AND H.CHILDID = T.ITEMID");
		try {
			preparedStatement.setInt(1, containerID);
			preparedStatement.setInt(2, containerID);
		} catch (SQLException e) {
			new SQLExceptionWrapper(e,"findByContainerId: CONTAINERID:" + containerID);
		}
		super.read();
		extractResult();
		DBTItemProperty dbTItemProperty = new DBTItemProperty();
		// Only properties are attached here; the groups of each item are not loaded by this
		// method.
		for (int i = 0; i < list.size(); i++) {
			TItem item = (TItem)list.get(i);
			item.setItemProperties(dbTItemProperty.findByTItemId(item.getItemId()));
		}
		return list;
	}

	public List findChildrenByParentId(int parentID)
		throws AtlasDBException {
		// The delegate's container lookup answers the child query.
		if (dbTItemWithAssetMgmtRUC != null) {
			return dbTItemWithAssetMgmtRUC.findByContainerId(parentID);
		}
		// Returns direct children only: children of the parent, minus any item that is also a
		// child of one of those children. Example with rows (A,A), (A,B), (A,C), (B,B), (B,C),
		// (C,C): the children of A are B and C, C is also a child of B, so only B is returned.
		prepareStatement("SELECT T.ITEMID, T.CLASSID, T.TAGID, " 
				+ "T.PARENTITEMID, T.ICONLINK, T.ICONLABEL, T.CREDAT, " 
				+ "T.EDGELENGTH " 
				+ "FROM IBMATLAS.TITEMS AS T "
			 	+ "WHERE ITEMID IN " 
			 	+ "(SELECT CHILDID FROM IBMATLAS.TITEMSHIERARCHY " 
			 	+ "WHERE PARENTID = ? AND PARENTID <> CHILDID "
			 	+ "AND CHILDID NOT IN " 
				+ "(SELECT CHILDID FROM IBMATLAS.TITEMSHIERARCHY " 
			 	+ "WHERE PARENTID IN " 
			 	+ "(SELECT CHILDID FROM IBMATLAS.TITEMSHIERARCHY " 
			 	+ "WHERE PARENTID <> CHILDID "
				+ "AND PARENTID = ?) "
				+ "AND PARENTID <> CHILDID))");	
		try {
		   // Both placeholders receive the same id: the outer parent and the parent whose children
		   // are looked up in the innermost subquery.
		   preparedStatement.setInt(1, parentID);
		   preparedStatement.setInt(2, parentID);
		} catch (SQLException e) {
			new SQLExceptionWrapper(e,"findChildrenByParentId: CONTAINERID:" + parentID);
		}
		read();
		extractResult();
		DBTItemProperty dbTItemProperty = new DBTItemProperty();
		DBGroup dbGroup = new DBGroup();
		for (int i = 0; i < list.size(); i++) {
			TItem item = (TItem)list.get(i);
			item.setItemProperties(dbTItemProperty.findByTItemId(item.getItemId()));
			List groups = dbGroup.findByTItemId(item.getItemId());
			Map<Integer, Group> itemGroups = new HashMap<Integer,Group>();
			for (int j = 0; j < groups.size(); j++) {
				Group group = (Group)groups.get(j);
				itemGroups.put(new Integer(group.getGroupId()),group);
			}
			item.setGroups(itemGroups);
		}
		return list;
	}


	public List findGrandChildrenByParentId(int grandParentID)
	throws AtlasDBException {
		// Hands the grandchild lookup to the delegate.
		if (dbTItemWithAssetMgmtRUC != null) {
			return dbTItemWithAssetMgmtRUC.findGrandChildrenByParentId(grandParentID);
		}
		// Takes all non-self children of the parent, removes the direct children as computed in
		// findChildrenByParentId, and returns what is left. Example with A over B over C over D,
		// and rows for every ancestor and descendant pair: the children of A are B, C and D, the
		// direct child is B, so C and D are returned, meaning every depth from two down.
		prepareStatement("SELECT T.ITEMID, T.CLASSID, T.TAGID, " 
  			+ "T.PARENTITEMID, T.ICONLINK, T.ICONLABEL, T.CREDAT, " 
	 		+ "T.EDGELENGTH " 
			+ "FROM IBMATLAS.TITEMS AS T "
		 	+ "WHERE ITEMID IN " 
		 	+ "(SELECT CHILDID FROM IBMATLAS.TITEMSHIERARCHY " 
		 	+ "WHERE PARENTID = ? AND PARENTID <> CHILDID "
		 	+ "AND CHILDID NOT IN " 
		 	+ "(SELECT CHILDID FROM IBMATLAS.TITEMSHIERARCHY " 
		 	+ "WHERE PARENTID = ? AND PARENTID <> CHILDID " 
			+ "AND CHILDID NOT IN "
			+ "(SELECT CHILDID FROM IBMATLAS.TITEMSHIERARCHY " 
			+ "WHERE PARENTID IN " 
			+ "(SELECT CHILDID FROM IBMATLAS.TITEMSHIERARCHY " 
			+ "WHERE PARENTID <> CHILDID "
		    + "AND PARENTID = ?) "
		    + "AND    PARENTID <> CHILDID)))");	
		try {
			// All three placeholders take the same id: the outer parent, the parent whose children
			// form the set of direct children, and the parent whose children's children are
			// excluded.
			preparedStatement.setInt(1, grandParentID);
			preparedStatement.setInt(2, grandParentID);
			preparedStatement.setInt(3, grandParentID);
		} catch (SQLException e) {
			new SQLExceptionWrapper(e,"findGrandChildrenByParentId: CONTAINERID:" + grandParentID);
		}
		read();
		extractResult();
		DBTItemProperty dbTItemProperty = new DBTItemProperty();
		DBGroup dbGroup = new DBGroup();
		for (int i = 0; i < list.size(); i++) {
			TItem item = (TItem)list.get(i);
			item.setItemProperties(dbTItemProperty.findByTItemId(item.getItemId()));
			List groups = dbGroup.findByTItemId(item.getItemId());
			Map<Integer, Group> itemGroups = new HashMap<Integer,Group>();
			for (int j = 0; j < groups.size(); j++) {
				Group group = (Group)groups.get(j);
				itemGroups.put(new Integer(group.getGroupId()),group);
			}
			item.setGroups(itemGroups);
		}
		return list;
	}
	


	public List findContainableItemsByContainerId(int containerID)
	throws AtlasDBException {
		// Hands the containable-items lookup to the delegate.
		if (dbTItemWithAssetMgmtRUC != null) {
		   return dbTItemWithAssetMgmtRUC.findContainableItemsByContainerId(containerID);
		}
		// Lists every item that could be placed in the container: all items except the container
		// itself, items already its children and items that are its parents, the last one keeping
		// a cycle from forming. Example for container 5: item 7 that is a child of 5 and item 2
		// that is a parent of 5 are both left out. The result is ordered by class.
		prepareStatement("SELECT T.ITEMID, T.CLASSID, T.TAGID, " 
			+ "T.PARENTITEMID, T.ICONLINK, T.ICONLABEL, T.CREDAT, " 
			+ "T.EDGELENGTH " 
			+ "FROM IBMATLAS.TITEMS AS T "
			+ "WHERE T.ITEMID <> ? AND T.ITEMID NOT IN " 
			+ "(SELECT CHILDID FROM IBMATLAS.TITEMSHIERARCHY " 
			+ "WHERE PARENTID = ?) AND T.ITEMID NOT IN " 
			+ "(SELECT PARENTID FROM IBMATLAS.TITEMSHIERARCHY " 
			+ "WHERE CHILDID = ?) " 
			+ "ORDER BY T.CLASSID");	
		try {
		   // All three placeholders take the container id, in the order: self, children, parents.
		   preparedStatement.setInt(1, containerID);
		   preparedStatement.setInt(2, containerID);
		   preparedStatement.setInt(3, containerID);
		} catch (SQLException e) {
			new SQLExceptionWrapper(e,"findContainableItemsByContainerId: CONTAINERID:" + containerID);
		}
		read();
		extractResult();
		DBTItemProperty dbTItemProperty = new DBTItemProperty();
		DBGroup dbGroup = new DBGroup();
		for (int i = 0; i < list.size(); i++) {
			TItem item = (TItem)list.get(i);
			item.setItemProperties(dbTItemProperty.findByTItemId(item.getItemId()));
			List groups = dbGroup.findByTItemId(item.getItemId());
			Map<Integer, Group> itemGroups = new HashMap<Integer,Group>();
			for (int j = 0; j < groups.size(); j++) {
				Group group = (Group)groups.get(j);
				itemGroups.put(new Integer(group.getGroupId()),group);
			}
			item.setGroups(itemGroups);
		}		
		return list;
	}

	public List findByCategoryIDInclSub(int categoryID)
		throws AtlasDBException {
		// The delegate's parent-category lookup covers the class and its subclasses.
		if (dbTItemWithAssetMgmtRUC != null) {
			// the class's own items and those of its subclasses
			return dbTItemWithAssetMgmtRUC.findByParentCategoryId(categoryID);
		}
		// Joins the items with CLASSHIERARCHY so that each item whose class is listed as a child
		// of categoryID is returned.
		prepareStatement("SELECT T.ITEMID, T.CLASSID, T.TAGID, "
			+ "T.PARENTITEMID, T.ICONLINK, T.ICONLABEL, T.CREDAT, "
			+ "T.EDGELENGTH "
			+ "FROM IBMATLAS.TITEMS AS T, IBMATLAS.CLASSHIERARCHY AS H "
			+ "WHERE H.PARENTID = ? AND H.CHILDID = T.CLASSID");
		try {
			preparedStatement.setInt(1, categoryID);
		} catch (SQLException e) {
			new SQLExceptionWrapper(e,"findByCategoryIDInclSub: CLASSID:" + categoryID);
		}
		super.read();
		extractResult();
		DBTItemProperty dbTItemProperty = new DBTItemProperty();
		DBGroup dbGroup = new DBGroup();
		for (int i = 0; i < list.size(); i++) {
			TItem item = (TItem)list.get(i);
			item.setItemProperties(dbTItemProperty.findByTItemId(item.getItemId()));
			List groups = dbGroup.findByTItemId(item.getItemId());
			Map<Integer, Group> itemGroups = new HashMap<Integer,Group>();
			for (int j = 0; j < groups.size(); j++) {
				Group group = (Group)groups.get(j);
				itemGroups.put(new Integer(group.getGroupId()),group);
			}
			item.setGroups(itemGroups);
		}
		return list;
	}

	public List findByGroupId(int groupId)
		throws AtlasDBException {
		// Hands the group lookup to the delegate.
		if (dbTItemWithAssetMgmtRUC != null) {
		   return dbTItemWithAssetMgmtRUC.findByGroupId(groupId);
		}
		// Returns the items that ITEM2GROUP assigns directly to the group, with no subgroups.
		prepareStatement("SELECT T.ITEMID, T.CLASSID, T.TAGID, "
			+ "T.PARENTITEMID, T.ICONLINK, T.ICONLABEL, T.CREDAT, "
			+ "T.EDGELENGTH "
			+ "FROM IBMATLAS.TITEMS AS T, IBMATLAS.ITEM2GROUP AS I "
			+ "WHERE I.GRPID = ? AND I.ITEMID = T.ITEMID");
		try {
			preparedStatement.setInt(1, groupId);
		} catch (SQLException e) {
			new SQLExceptionWrapper(e,className + "," + "findByGroupId" + ":"
				+ " Setting values on prepared statement failed for table IBMATLAS.TITEMS ");
		}
		super.read();
		extractResult();
		DBTItemProperty dbTItemProperty = new DBTItemProperty();
		DBGroup dbGroup = new DBGroup();
		for (int i = 0; i < list.size(); i++) {
			TItem item = (TItem)list.get(i);
			item.setItemProperties(dbTItemProperty.findByTItemId(item.getItemId()));
			List groups = dbGroup.findByTItemId(item.getItemId());
			Map<Integer, Group> itemGroups = new HashMap<Integer,Group>();
			for (int j = 0; j < groups.size(); j++) {
				Group group = (Group)groups.get(j);
				itemGroups.put(new Integer(group.getGroupId()),group);
			}
			item.setGroups(itemGroups);
		}
		return list;
	}

	/**
	 * Not routed through the delegate. Items assigned to the group and items assigned to any group
	 * listed as its child in GROUP2GROUP are returned together.
	 */
	public List findByGroupIdInclSub(int groupId)
		throws AtlasDBException {
		// UNION ALL keeps duplicates, so an item assigned both to the group and to one of its
		// child groups appears twice in the list. The second branch follows only the GROUP2GROUP
		// rows whose parent is groupId.
		prepareStatement("SELECT T.ITEMID, T.CLASSID, T.TAGID, "
			+ "T.PARENTITEMID, T.ICONLINK, T.ICONLABEL, T.CREDAT, "
			+ "T.EDGELENGTH "
			+ "FROM IBMATLAS.TITEMS AS T, IBMATLAS.ITEM2GROUP AS I "
			+ "WHERE I.GRPID = ? AND I.ITEMID = T.ITEMID "
			+ "UNION ALL "
			+ "SELECT T.ITEMID, T.CLASSID, T.TAGID, "
			+ "T.PARENTITEMID, T.ICONLINK, T.ICONLABEL, T.CREDAT, "
			+ "T.EDGELENGTH "
			+ "FROM IBMATLAS.TITEMS AS T, IBMATLAS.ITEM2GROUP AS I, " 
			+ "IBMATLAS.GROUP2GROUP AS R "
			+ "WHERE R.PARENTID = ? AND I.GRPID = R.CHILDID AND I.ITEMID = T.ITEMID" );
		try {
			// Both placeholders take the group id: the direct assignment and the GROUP2GROUP
			// parent.
			preparedStatement.setInt(1, groupId);
			preparedStatement.setInt(2, groupId);
		} catch (SQLException e) {
			new SQLExceptionWrapper(e,className + "," + "findByGroupId" + ":"
				+ " Setting values on prepared statement failed for table IBMATLAS.TITEMS ");
		}
		super.read();
		extractResult();
		DBTItemProperty dbTItemProperty = new DBTItemProperty();
		DBGroup dbGroup = new DBGroup();
		for (int i = 0; i < list.size(); i++) {
			TItem item = (TItem)list.get(i);
			item.setItemProperties(dbTItemProperty.findByTItemId(item.getItemId()));
			List groups = dbGroup.findByTItemId(item.getItemId());
			Map<Integer, Group> itemGroups = new HashMap<Integer,Group>();
			for (int j = 0; j < groups.size(); j++) {
				Group group = (Group)groups.get(j);
				itemGroups.put(new Integer(group.getGroupId()),group);
			}
			item.setGroups(itemGroups);
		}
		return list;
	}

	public TItem findByTagId(String tagId)
		throws AtlasDBException {
		// Hands the tag lookup to the delegate.
		if (dbTItemWithAssetMgmtRUC != null) {
			   return dbTItemWithAssetMgmtRUC.findByTagId(tagId);
		}
		// Exact, case-as-stored match on TAGID.
		prepareStatement("SELECT ITEMID, CLASSID, TAGID, PARENTITEMID, ICONLINK, " 
			+ "ICONLABEL, CREDAT, EDGELENGTH FROM IBMATLAS.TITEMS " 
			+ "WHERE TAGID = ?");
		try {
			preparedStatement.setString(1, tagId);
		} catch (SQLException e) {
			new SQLExceptionWrapper(e,className + "," + "findByTagId" + ":"
				+ " Setting values on prepared statement failed for table IBMATLAS.TITEMS ");
		}
		read();
		extractResult();
		// Zero rows give null, one row gives the item without properties or groups, and more rows
		// throw AtlasDBTooManyRowsException carrying the row count. create and update rely on the
		// null result to tell that a tag is unused.
		switch (list.size()) {
			case 0 :
				return null;
			case 1 :
			return (TItem)list.get(0);
			default :
				throw new AtlasDBTooManyRowsException(
					MessageCode.ATL08010E,
					null,
					className + "," + "findByTagId" + ":" 
								+ "Too many DB objects returned. No:"
								+ list.size());
		}
	}
	
	public TItem findByTagId(String tagId,Timestamp ts)
	throws AtlasDBException {
		// Finds the newest CREDAT among the history rows for the tag at or before ts, then returns
		// the rows with that CREDAT and tag. DISTINCT collapses fully identical rows. There is no
		// CRUD filter, so the row returned can be the delete record of the item.
		prepareStatement("SELECT DISTINCT ITEMID, CLASSID, TAGID, PARENTITEMID, ICONLINK, " 
			+ "ICONLABEL, CREDAT, EDGELENGTH FROM HIST.TITEMS "
			+ " WHERE CREDAT = "  
			+ "(SELECT MAX(CREDAT) FROM HIST.TITEMS WHERE "
			+ "TAGID = ? AND CREDAT <= ?) AND TAGID = ?");
		try {
			// The tag is bound twice, in the subquery and in the outer filter, with the time bound
			// between them.
			preparedStatement.setString(1, tagId);
			preparedStatement.setTimestamp(2, ts);
			preparedStatement.setString(3, tagId);
		} catch (SQLException e) {
			new SQLExceptionWrapper(e,className + "," + "findByTagId" + ":"
				+ " Setting values on prepared statement failed for table IBMATLAS.TITEMS ");
		}
		read();
		extractResult();
		switch (list.size()) {
			case 0 :
				return null;
			case 1 :
			return (TItem)list.get(0);
			default :
			throw new AtlasDBTooManyRowsException(
			   MessageCode.ATL08010E,
			   null,
			   className + "," + "findByTagId" + ":" 
						  + "Too many DB objects returned. No:"
						  + list.size());
		}
	}	
	
	public TItem findByTagIdAll(String tagId)
	throws AtlasDBException {
		// Hands the full tag lookup to the delegate.
		if (dbTItemWithAssetMgmtRUC != null) {
			   return dbTItemWithAssetMgmtRUC.findByTagIdAll(tagId);
		}
		prepareStatement("SELECT ITEMID, CLASSID, TAGID, PARENTITEMID, ICONLINK, " 
			+ "ICONLABEL, CREDAT, EDGELENGTH FROM IBMATLAS.TITEMS " 
			+ "WHERE TAGID = ?");
		try {
			preparedStatement.setString(1, tagId);
		} catch (SQLException e) {
			new SQLExceptionWrapper(e,className + "," + "findByTagId" + ":"
				+ " Setting values on prepared statement failed for table IBMATLAS.TITEMS ");
		}
		read();
		extractResult();
		switch (list.size()) {
			case 0 :
				return null;
			case 1 :
			// For a single match, the current properties are attached and clearFlagVars is called.
			// Groups are not loaded, unlike findByItemIDAll.
			DBTItemProperty dbTItemProperty = new DBTItemProperty();
			TItem item = (TItem)list.get(0);		
			item.setItemProperties(dbTItemProperty.findByTItemId(item.getItemId()));
			item.clearFlagVars();		
			return (TItem)list.get(0);
		default:
			throw new AtlasDBTooManyRowsException(
			   MessageCode.ATL08010E,
			   null,
			   className + "," + "findByItemID" + ":" 
							  + "Too many DB objects returned. No:"
							  + list.size());
		}
	}		

	/**
	 * This method returns the TItem object with the given icon label.
	 */
	public TItem findByLabel(String label)
		throws AtlasDBException {
		// Exact match on ICONLABEL against the current table, not routed through the delegate,
		// with no properties or groups attached.
		prepareStatement("SELECT ITEMID, CLASSID, TAGID, PARENTITEMID, ICONLINK, " 
			+ "ICONLABEL, CREDAT, EDGELENGTH FROM IBMATLAS.TITEMS "
			+ "WHERE ICONLABEL = ?");
		try {
			preparedStatement.setString(1, label);
		} catch (SQLException e) {
			new SQLExceptionWrapper(e,className + "," + "findByLabel" + ":"
				+ " Setting values on prepared statement failed for table IBMATLAS.TITEMS ");
		}
		read();
		extractResult();
		// More than one item with the same label throws AtlasDBTooManyRowsException rather than
		// picking one.
		switch (list.size()) {
			case 0 :
				return null;
			case 1 :
			return (TItem)list.get(0);
			default :
				throw new AtlasDBTooManyRowsException(
					MessageCode.ATL08010E,
					null,
					className + "," + "findByTagId" + ":" 
								+ "Too many DB objects returned. No:"
								+ list.size());
		}
	}

	public TItem findByItemID(int itemID)
		throws AtlasDBException {
		if (dbTItemWithAssetMgmtRUC != null) {
			   // Hands the id lookup to the delegate.
			   return dbTItemWithAssetMgmtRUC.findByItemID(itemID);
		}
		// Returns the bare item row; properties and groups are left unloaded, which is the
		// difference from findByItemIDAll.
		prepareStatement("SELECT ITEMID, CLASSID, TAGID, PARENTITEMID, ICONLINK, " 
			+ "ICONLABEL, CREDAT, EDGELENGTH FROM IBMATLAS.TITEMS " 
			+ "WHERE ITEMID = ?");
		try {
			preparedStatement.setInt(1, itemID);
		} catch (SQLException e) {
			new SQLExceptionWrapper(e,className + "," + "findByItemID" + ":"
				+ " Setting values on prepared statement failed for table IBMATLAS.TITEMS ");
		}
		read();
		extractResult();
		switch (list.size()) {
			case 0 :
				return null;
			case 1 :
				return (TItem)list.get(0);
			default :
				throw new AtlasDBTooManyRowsException(
					MessageCode.ATL08010E,
					null,
					className + "," + "findByItemID" + ":" 
								+ "Too many DB objects returned. No:"
								+ list.size());
		}
	}

	/**
	 * This method returns the TItem object with the given item id,
	 * including its properties and groups.
	 */
	public TItem findByItemIDAll(int itemID)
		throws AtlasDBException {
		if (dbTItemWithAssetMgmtRUC != null) {
			   // Hands the full id lookup to the delegate.
			   return dbTItemWithAssetMgmtRUC.findByItemIDAll(itemID);
		}
		prepareStatement("SELECT ITEMID, CLASSID, TAGID, PARENTITEMID, ICONLINK, " 
			+ "ICONLABEL, CREDAT, EDGELENGTH FROM IBMATLAS.TITEMS " 
			+ "WHERE ITEMID = ?");
		try {
		    preparedStatement.setInt(1, itemID);
		} catch (SQLException sqlEx) {
				new SQLExceptionWrapper (
				sqlEx,
					"findByItemIDAll: Setting values on prepared statement failed for table IBMATLAS.TITEMS: "
					+ "ITEM:" + itemID);
		}
		read();
		extractResult();
		switch (list.size()) {
			case 0 :
				return null;
			case 1:
				// For exactly one row, properties and groups are loaded before clearFlagVars is
				// called, so the flags are cleared after everything is attached.
				DBTItemProperty dbTItemProperty = new DBTItemProperty();
				DBGroup dbGroup = new DBGroup();
				TItem item = (TItem)list.get(0);
				item.setItemProperties(dbTItemProperty.findByTItemId(item.getItemId()));
				List groups = dbGroup.findByTItemId(item.getItemId());
				Map<Integer, Group> itemGroups = new HashMap<Integer,Group>();
				for (int j = 0; j < groups.size(); j++) {
					Group group = (Group)groups.get(j);
					itemGroups.put(new Integer(group.getGroupId()),group);
				}
				item.setGroups(itemGroups);		
				item.clearFlagVars();
				return (TItem)list.get(0);
			default :
				throw new AtlasDBTooManyRowsException(
					MessageCode.ATL08010E,
					null,
					className + "," + "findByItemID" + ":" 
								+ "Too many DB objects returned. No:"
								+ list.size());
		}
	}
	
	public TItem findByItemIDAll(int itemID, Timestamp timeStamp)
	throws AtlasDBException {
		// Picks the newest history row of the item at or before timeStamp. If that row is a delete
		// record, the CRUD filter removes it and the method returns null, so an item deleted
		// before timeStamp reads as absent.
		prepareStatement("SELECT DISTINCT ITEMID, CLASSID, TAGID, PARENTITEMID, ICONLINK, " 
			+ "ICONLABEL, CREDAT, EDGELENGTH FROM HIST.TITEMS "
			+ " WHERE CREDAT = "  
			+ "(SELECT MAX(CREDAT) FROM HIST.TITEMS WHERE "
			+ " ITEMID = ? AND CREDAT <= ?) AND ITEMID = ? AND CRUD <> 'D'");
		try {
		    // The item id is bound in both the subquery and the outer filter, with the time bound
		    // between them.
		    preparedStatement.setInt(1, itemID);
		    preparedStatement.setTimestamp(2, timeStamp);
		    preparedStatement.setInt(3, itemID);
		} catch (SQLException sqlEx) {
				new SQLExceptionWrapper (
				sqlEx,
					"findByItemIDAll: Setting values on prepared statement failed for table HIST.TITEMS: "
					+ "ITEM:" + itemID + " TIMESTAMP:" + timeStamp);
		}
		read();
		extractResult();
		switch (list.size()) {
			case 0 :
				return null;
			case 1:
				DBTItemProperty dbTItemProperty = new DBTItemProperty();
				DBGroup dbGroup = new DBGroup();
				TItem item = (TItem)list.get(0);
				// Properties and groups are read as of the same timestamp as the item row.
				item.setItemProperties(dbTItemProperty.findByTItemId(timeStamp,item.getItemId()));
				List groups = dbGroup.findByTItemId(item.getItemId(),timeStamp);
				Map<Integer, Group> itemGroups = new HashMap<Integer,Group>();
				for (int j = 0; j < groups.size(); j++) {
					Group group = (Group)groups.get(j);
					itemGroups.put(new Integer(group.getGroupId()),group);
				}
				item.setGroups(itemGroups);		
				item.clearFlagVars();
				return (TItem)list.get(0);
			default :
				throw new AtlasDBTooManyRowsException(
					MessageCode.ATL08010E,
					null,
					className + "," + "findByItemID" + ":" 
								+ "Too many DB objects returned. No:"
								+ list.size());
		}
	}
	
	/**
	 * Looks up items of a class in history by exact property pairs. timeStamp is not bound into
	 * the SQL; it is used only when properties and groups are attached to a single match.
	 */
	public List findByClassIdAndKeyProperties(int classID, List keyProperties, Timestamp timeStamp)
	throws AtlasDBException {
		String stmnt = "SELECT * FROM HIST.TITEMS WHERE ITEMID IN ( SELECT ITEMID FROM HIST.TITEMS AS I WHERE CLASSID = ?";
        if (keyProperties != null && keyProperties.size() > 0) {
        	for (int i = 0; i < keyProperties.size(); i++) {
        		// Each key property adds one EXISTS clause with an attribute and a value
        		// placeholder. The clause only accepts a property history row whose CREDAT equals
        		// the newest CREDAT among all property history rows of that item.
        		stmnt = stmnt + " AND EXISTS (SELECT P.ITEMID FROM HIST.TITEM_PROPERTIES AS P WHERE I.ITEMID = P.ITEMID AND P.ATTRIBUTE = ? AND P.VALUE = ? " +
        					 " AND CREDAT IN (SELECT MAX(CREDAT)" +
              			 "                FROM HIST.TITEM_PROPERTIES AS T " +
        					 "                WHERE P.ITEMID = T.ITEMID))";
			}
        }
    // Closes the ITEMID IN subquery opened in the base statement.
    stmnt += ")";		
		try {
			prepareStatement(stmnt);
		    preparedStatement.setInt(1, classID);
		    TItemProperty prop;
		    for (int i = 0; i < keyProperties.size(); i++) {
		    	prop = (TItemProperty)keyProperties.get(i);
		    	// Placeholder 1 is the class, and property i takes the pair 2(i+1) and 2(i+1)+1.
		    	// Example: the first property binds 2 and 3, the second binds 4 and 5, matching
		    	// the order of the EXISTS clauses.
		    	preparedStatement.setString(2*(i+1), prop.getAttribute());
		    	preparedStatement.setString((2*(i+1))+1, prop.getValue());
			}
		} catch (SQLException sqlEx) {
				new SQLExceptionWrapper (
				sqlEx,
					className + ",findByClassIdAndKeyProperties:"
					+ " Setting values on prepared statement failed for table IBMATLAS.TITEMS or IBMATLAS.TITEM_PROPERTIES ");
		}
		read();
		extractResult();
		// No match returns null, and exactly one match returns the list holding that item with
		// properties and groups attached. Any larger count throws AtlasDBTooManyRowsException, so
		// callers get a list only for a unique match.
		switch (list.size()) {
			case 0 :
				return null;
			case 1:
				DBTItemProperty dbTItemProperty = new DBTItemProperty();
				DBGroup dbGroup = new DBGroup();
				TItem item = (TItem)list.get(0);
				item.setItemProperties(dbTItemProperty.findByTItemId(timeStamp,item.getItemId()));
				List groups = dbGroup.findByTItemId(item.getItemId(),timeStamp);
				Map<Integer, Group> itemGroups = new HashMap<Integer,Group>();
				for (int j = 0; j < groups.size(); j++) {
					Group group = (Group)groups.get(j);
					itemGroups.put(new Integer(group.getGroupId()),group);
				}
				item.setGroups(itemGroups);		
				item.clearFlagVars();
				return list;
			default :
				throw new AtlasDBTooManyRowsException(
					MessageCode.ATL08010E,
					null,
					className + "," + "findByItemID" + ":" 
								+ "Too many DB objects returned. No:"
								+ list.size());
		}
	}

	public List findByClassIdAndKeyProperties(int classID, List keyProperties)
		throws AtlasDBException {
		// Current-table version: every pair must be matched by some property row of the item, each
		// pair through its own EXISTS clause.
		String stmnt = "SELECT * FROM IBMATLAS.TITEMS AS I WHERE CLASSID = ?";
	        if (keyProperties != null && keyProperties.size() > 0) {
	        	for (int i = 0; i < keyProperties.size(); i++) {
	        		stmnt = stmnt + " AND EXISTS (SELECT P.ITEMID FROM IBMATLAS.TITEM_PROPERTIES AS P WHERE I.ITEMID = P.ITEMID AND P.ATTRIBUTE = ? AND P.VALUE = ?)";
				}
	        }

	        
			try {
				prepareStatement(stmnt);
		        preparedStatement.setInt(1, classID);
		        TItemProperty prop;
		        for (int i = 0; i < keyProperties.size(); i++) {
		        	prop = (TItemProperty)keyProperties.get(i);
		        	// Same placeholder layout as the history overload: pair i binds indices 2(i+1)
		        	// and 2(i+1)+1.
		        	preparedStatement.setString(2*(i+1), prop.getAttribute());
		        	preparedStatement.setString((2*(i+1))+1, prop.getValue());
				}
			} catch (SQLException sqlEx) {
					new SQLExceptionWrapper (
					sqlEx,
						className + ",findByClassIdAndKeyProperties:"
						+ " Setting values on prepared statement failed for table IBMATLAS.TITEMS or IBMATLAS.TITEM_PROPERTIES ");
			}
			read();
			extractResult();
			
		// Returns every match without properties or groups; zero matches give the list as it is
		// after extractResult.
		return list;
	}
	
	/**
	 * Searches for TItems of the given class whose properties match all
	 * of the given exact key/value pairs.
	 * @param classID
	 * @param exactKeyValues
	 * @return the matching TItems, an empty list if none match
	 * @throws AtlasDBException
	 */
	public List findByClassIDKeyValues(int classID, Map exactKeyValues)
			throws AtlasDBException {
		// An empty map returns a new empty list with no query. Otherwise the three-argument
		// overload gets null for the like map, which is never read there because its emptiness
		// test is short-circuited.
		if (exactKeyValues.isEmpty()) {
			return new ArrayList();
		} else {
			return findByClassIDKeyValues(classID, exactKeyValues, null);
		}
	}
	
	/**
	 * This Methode is to search for TItems with the given ClassID (categoryID) 
	 * whose properties match all key/value pairs of the exact map.
	 * A search with the like map is not implemented.
	 * 
	 * @param classID
	 * @param exactKeyValues as a map with key/value combinations
	 * @param likeKeyValues as a map with key/value combinations
	 * @return a list of matching TItems, an empty list if none match,
	 *         null if only like key/values are given
	 * @throws AtlasDBException  
	 */
	public List findByClassIDKeyValues(int classID, Map exactKeyValues, Map likeKeyValues)
			throws AtlasDBException {
		String method="findByClassIDKeyValues";
		if(RuntimeLogger.singleton().isTraceEnabled()){RuntimeLogger.singleton().traceEntry(this, method);}
		// Counts placeholders; it ends one past the number of attributes and is decremented after
		// the loop.
		int keyValNum=1;
		boolean itemsFound=false;
		DBTItemProperty tempDBProp;
		TItemProperty tempPropItem;
		String attribute;
		List<String> valueList = new ArrayList<String>();
		List returnList = new ArrayList<TItem>();
		Iterator attIterator;

		//prepare the statement
		String value;
		// Stage one: select items of the class that have at least one property whose attribute is
		// among the given keys. Values are checked in Java afterwards.
		String prepStmt = new String("SELECT * FROM "
				+ "IBMATLAS.TITEMS "
				+ "WHERE CLASSID = ? AND "
				+ "ITEMID IN (SELECT ITEMID FROM IBMATLAS.TITEM_PROPERTIES "
				+ "WHERE ATTRIBUTE IN ("); 

		// With a non-empty exact map, && stops before likeKeyValues is touched, which is why a
		// null like map from the two-argument overload is accepted.
		if ((exactKeyValues.isEmpty()) && (likeKeyValues.isEmpty())) {
			return new ArrayList();
		}

		if (!exactKeyValues.isEmpty()){
			// Appends one placeholder per key. Example: keys a and b give ATTRIBUTE IN (?, ?),
			// keyValNum ends at 3 and is decremented to 2, and a and b bind to indices 2 and 3.
			attIterator = exactKeyValues.keySet().iterator();
			while (attIterator.hasNext()) {
				attribute = (String)attIterator.next();
				if(keyValNum!=1) {
					prepStmt += ", ?";
				} else {
					prepStmt += "?";
				}
				valueList.add(attribute);
				keyValNum++;
			}
			prepStmt += "))";
			prepareStatement(prepStmt);
			keyValNum--;
			
			//set the statement parameter
			try {
				preparedStatement.setInt(1, classID);
				for(int idx=0;idx<keyValNum;idx++){
					// Each attribute being searched is printed to standard output as well as
					// bound.
					System.out.println("Searching " + (idx+1) + ":" + valueList.get(idx));
					// Index 1 holds the class id, so the attributes start at 2.
					preparedStatement.setString(idx+2, valueList.get(idx));
				}
			} catch (SQLException se) {
				new SQLExceptionWrapper(se,className + "," + "findByClassIDKeyValues" +  ":"
					+ " Setting values on prepared statement failed for table IBMATLAS.TITEMS ");
			}
			read();
			extractResult();
			
			//step 2
			//check the properties keys and the values
			if(RuntimeLogger.singleton().isTraceEnabled()){RuntimeLogger.singleton().trace(this, method, "Items found: " + list.size());}
			// No candidate items means no property lookups; the list from extractResult is
			// returned as is.
			if (list.isEmpty()) {
				return list;
			} else {
				for (int idx = 0; idx < list.size(); idx++){
					TItem tempItem = (TItem) list.get(idx);
					if(RuntimeLogger.singleton().isTraceEnabled()){RuntimeLogger.singleton().trace(this, method, "Check Item: " + tempItem.getItemId());}
					tempDBProp = new DBTItemProperty();
					// The current properties of each candidate are loaded and stored on the item;
					// they are then compared against every exact pair.
					tempItem.setItemProperties(tempDBProp.findByTItemId(tempItem.getItemId()));
					if(RuntimeLogger.singleton().isTraceEnabled()){RuntimeLogger.singleton().trace(this, method, "ItemsProp found: " + tempItem.getItemProperties().size());}
					List tempPropList = tempItem.getItemProperties();
					attIterator = exactKeyValues.keySet().iterator();
					boolean allPropFound = true;
					// An item is kept only if every key/value pair is matched; the loop stops at
					// the first pair that is missing.
					while(attIterator.hasNext() && allPropFound){
						attribute=(String) attIterator.next();
						value=(String)exactKeyValues.get(attribute);
						boolean propFound=false;
						// Every property is scanned, so an attribute that appears several times
						// matches if any one of its values equals the wanted value.
						for(int propIdx=0; propIdx<tempPropList.size(); propIdx++){
							tempPropItem = (TItemProperty) tempPropList.get(propIdx);
							if(tempPropItem.getAttribute().equals(attribute)){
								if(tempPropItem.getValue().equals(value)){
									 propFound=true;
								}
							}
						}
						//no match found for the key/value pair
						if (!propFound){
							allPropFound=false;
						}
					}
					if(allPropFound){
						returnList.add(tempItem);
						itemsFound=true;
					}
				}
			}
		}

		// Reached with an empty exact map only when the like map is non-empty, since both being
		// empty returned earlier; that case returns null.
		if(exactKeyValues.isEmpty()){
			//search with key%, %key and %key% not implemented
			return null;
		}
		if(RuntimeLogger.singleton().isTraceEnabled()){
			RuntimeLogger.singleton().trace(this, method, 
									"-=#* DBTItem.findByClassIDKey(): itemsFound:" + itemsFound + "No:" +returnList.size() +  "*#=-");			
			RuntimeLogger.singleton().traceExit(this, method);
		}
		// itemsFound is set exactly when an item was added, so both branches amount to returning
		// the matches, or an empty list when there are none.
		if (itemsFound){
			return returnList;
		}else {
			return new ArrayList();
		}
	}

	public List findByPropertyValue(int categoryId, String aValue, boolean exactSearch)
		throws AtlasDBException {
		if (dbTItemWithAssetMgmtRUC != null) {
			   // Hands the value search to the delegate.
			   return dbTItemWithAssetMgmtRUC.findByPropertyValue(categoryId, aValue, exactSearch);
		}
		// Matches the value against any property value, the tag, the icon link or the icon label,
		// always limited to the class. The two branches differ only in using = or LIKE.
		if (exactSearch) {
			prepareStatement("SELECT ITEMID, CLASSID, TAGID, PARENTITEMID, ICONLINK, "
				+ "ICONLABEL, CREDAT, EDGELENGTH FROM IBMATLAS.TITEMS "
				+ "WHERE (ITEMID IN (SELECT T.ITEMID FROM IBMATLAS.TITEMS AS T, IBMATLAS.TITEM_PROPERTIES AS TIP "
				+ " WHERE TIP.VALUE = ? AND T.ITEMID = TIP.ITEMID) "
				+ "OR ITEMID IN (SELECT ITEMID FROM IBMATLAS.TITEMS WHERE TAGID = ?) "
				+ "OR ITEMID IN (SELECT ITEMID FROM IBMATLAS.TITEMS WHERE ICONLINK = ?) "
				+ "OR ITEMID IN (SELECT ITEMID FROM IBMATLAS.TITEMS WHERE ICONLABEL = ?) "
				+ ") "
				+ "AND CLASSID = ?");
		} else {
			prepareStatement("SELECT ITEMID, CLASSID, TAGID, PARENTITEMID, ICONLINK, "
				+ "ICONLABEL, CREDAT, EDGELENGTH FROM IBMATLAS.TITEMS "
				+ "WHERE (ITEMID IN (SELECT T.ITEMID FROM IBMATLAS.TITEMS AS T, IBMATLAS.TITEM_PROPERTIES AS TIP "
				+ "WHERE TIP.VALUE LIKE ? AND T.ITEMID = TIP.ITEMID) "
				+ "OR ITEMID IN (SELECT ITEMID FROM IBMATLAS.TITEMS WHERE TAGID LIKE ?) "
				+ "OR ITEMID IN (SELECT ITEMID FROM IBMATLAS.TITEMS WHERE ICONLINK LIKE ?) "
				+ "OR ITEMID IN (SELECT ITEMID FROM IBMATLAS.TITEMS WHERE ICONLABEL LIKE ?) "
				+ ") "
				+ "AND CLASSID = ?");
		}
		try {
			if (exactSearch) {
				preparedStatement.setString(1, aValue);
				preparedStatement.setString(2, aValue);
				preparedStatement.setString(3, aValue);
				preparedStatement.setString(4, aValue);
				preparedStatement.setInt(5, categoryId);
			} else {
				// The value is wrapped for a substring match, so "ab" becomes "%ab%". Any % or _
				// inside aValue also acts as a LIKE wildcard because it is not escaped.
				String likeValue = "%" + aValue + "%";
				preparedStatement.setString(1, likeValue);
				preparedStatement.setString(2, likeValue);
				preparedStatement.setString(3, likeValue);
				preparedStatement.setString(4, likeValue);
				preparedStatement.setInt(5, categoryId);
			}
		} catch (SQLException e) {
			new SQLExceptionWrapper(e,"findByPropertyValue: ClassID/PropertyValue/exactSearch:" + categoryId + "/" + aValue + "/" + exactSearch);
		}
		
		read();
		extractResult();
		DBTItemProperty dbTItemProperty = new DBTItemProperty();
		DBGroup dbGroup = new DBGroup();
		for (int i = 0; i < list.size(); i++) {
			TItem item = (TItem)list.get(i);
			// Properties and groups are attached to every match, whichever search mode was used.
			item.setItemProperties(dbTItemProperty.findByTItemId(item.getItemId()));
			List groups = dbGroup.findByTItemId(item.getItemId());
			Map<Integer, Group> itemGroups = new HashMap<Integer,Group>();
			for (int j = 0; j < groups.size(); j++) {
				Group group = (Group)groups.get(j);
				itemGroups.put(new Integer(group.getGroupId()),group);
			}
			item.setGroups(itemGroups);
		}
		return list;
	}
	
	public int delete(TItem delTItem) throws AtlasDBException {
		// Hands the delete to the delegate.
		if (dbTItemWithAssetMgmtRUC != null) {
		   return dbTItemWithAssetMgmtRUC.delete(delTItem);
		}

		TItem item;
		int rowCount = 0;
		// FOR UPDATE locks the row for the rest of the transaction, so the CREDAT comparison below
		// and the delete see the same row.
		prepareStatement("SELECT * FROM IBMATLAS.TITEMS WHERE ITEMID = ? FOR UPDATE");
		try {
			preparedStatement.setInt(1, delTItem.getItemId());
		} catch (SQLException sqlEx) {
				new SQLExceptionWrapper (
				sqlEx,
					"update: prepared statement failed for IBMATLAS.TITEMS: "
					+ "ITEMID:" + delTItem.getItemId());
		}
		read();
		extractResult();
		// A missing row returns 0 with no history entry and no delete.
		if (list.size() == 0) {
			return rowCount;
		}
		item = (TItem)list.get(0);
		// Optimistic concurrency check. Example: the caller read the item with CREDAT t1, someone
		// else then updated it to t2, and the delete throws AtlasDBConcurrentException instead of
		// removing a version the caller never saw.
		if (!item.getCredat().equals(delTItem.getCredat())) {
			HashMap<String,String> aKeyList = new HashMap<String,String>();
			aKeyList.put("ITEMID",String.valueOf(delTItem.getItemId()));
			aKeyList.put("tablename","IBMATLAS.TITEMS");

			throw new AtlasDBConcurrentException(MessageCode.ATL08004E,
				aKeyList,
				className + ".update; Credat act/upd:" +
					item.getCredat() + "/" + delTItem.getCredat());
		}
		// newCredat must be set before addHistoryEntry, which stamps the history row with it.
		newCredat = getServerTimestamp();
		// The D history row is written from the caller's TItem before the row is removed, and it
		// goes through the second statement slot.
		addHistoryEntry(delTItem,"D");
		prepareStatement("DELETE FROM IBMATLAS.TITEMS WHERE ITEMID = ?");
		try {		
			preparedStatement.setInt(1, delTItem.getItemId());
		} catch (SQLException se) {
			new SQLExceptionWrapper(se,"Setting values '" + delTItem.toString()
				+ "' in prepared statement(DELETE) failed for table IBMATLAS.TITEMS");
		}
		// Returns the number of rows the DELETE removed.
		return super.insertupdatedelete();
	}

	
	public void create(TItem creItem) throws AtlasDBException {
		// Hands the create to the delegate; the local insert path is skipped.
		if (dbTItemWithAssetMgmtRUC != null) {
		   dbTItemWithAssetMgmtRUC.create(creItem);
		   return;
		}
		// A null item is ignored without an error.
		if (creItem == null) {
			return;
		}	
		try {
			// A non-null tag must not already be in use; a null tag skips the check. This runs
			// before the INSERT is prepared, since findByTagId reuses the same statement slot.
			if (creItem.getTagId() != null) {
				if (findByTagId(creItem.getTagId()) != null) {
					   throw new AtlasDBException(
								   MessageCode.ATL08037E,
								   new Object[] {creItem.getTagId()},
								   className + ", create: Tag ID is not unique");
				}
			}
			newCredat = this.getServerTimestamp();
			prepareStatement("INSERT INTO IBMATLAS.TITEMS " +
				"(ITEMID, CLASSID, " +
				"TAGID, PARENTITEMID, " + 
				"ICONLINK, ICONLABEL, " +
				"CREDAT, EDGELENGTH) " +
				"VALUES (?, ?, ?, ?, ?, ?, ?, ?)");
			try {
			   // Parameter 1, ITEMID, is not bound here. insertWithGenKey receives the sequence
			   // name, and its return value becomes the item's id.
			   preparedStatement.setInt(2, creItem.getClassId());
			   if (creItem.getTagId() != null) {
				 preparedStatement.setString(3,creItem.getTagId());
			   } else {
				 preparedStatement.setNull(3,java.sql.Types.VARCHAR);
			   }
			   if (creItem.getParentItemId() != null) {
				 preparedStatement.setInt(4,creItem.getParentItemId().intValue());
			   } else {
				 preparedStatement.setNull(4,java.sql.Types.INTEGER);
			   }
			   if (creItem.getIconLink() != null) {
				 preparedStatement.setString(5, creItem.getIconLink());
			   } else {
				 preparedStatement.setNull(5,java.sql.Types.VARCHAR);
			   }
			   if (creItem.getIconLabel() != null) {
				 preparedStatement.setString(6, creItem.getIconLabel());
			   } else {
				 preparedStatement.setNull(6,java.sql.Types.VARCHAR);
			   }
			   preparedStatement.setTimestamp(7, newCredat);
			   preparedStatement.setDouble(8,creItem.getEdgeLength());
			} catch (SQLException se) {
				new SQLExceptionWrapper(se,"Setting values '" + creItem.toString()
					+ "' in prepared statement(CREATE) failed for table IBMATLAS.TITEMS");
			}
			creItem.setItemId(insertWithGenKey("IBMATLAS.TITEMS_SEQID"));
			// The id is set before the history row is written, so the C entry carries the new
			// ITEMID.
			addHistoryEntry(creItem,"C");
			// The caller's item takes the stored CREDAT, which a later update or delete on it must
			// match.
			creItem.setCredat(newCredat);
		} catch (AtlasDBException dbEx) {
			// Any AtlasDBException, including a duplicate tag, rolls back the transaction before
			// it is rethrown.
			rollbackTransaction();
			throw dbEx;
		}
	}	

	public int update(TItem updItem) throws AtlasDBException {
		if (dbTItemWithAssetMgmtRUC != null) {
		   // Hands the update to the delegate.
		   return dbTItemWithAssetMgmtRUC.update(updItem);
		}

		TItem item;
		int rowCount = 0;
		// A null item or a missing row returns 0 rows updated.
		if (updItem == null) {
			return rowCount;
		}	
		try {
			// The row is locked and re-read so its CREDAT and tag can be compared with the
			// caller's copy.
			prepareStatement("SELECT * FROM IBMATLAS.TITEMS WHERE ITEMID = ? FOR UPDATE");
			try {
				preparedStatement.setInt(1, updItem.getItemId());
			} catch (SQLException sqlEx) {
					new SQLExceptionWrapper (
					sqlEx,
						"update: prepared statement failed for IBMATLAS.TITEMS: "
						+ "ITEMID:" + updItem.getItemId());
			}
			read();
			extractResult();
			if (list.size() == 0) {
				return rowCount;
			}
			item = (TItem)list.get(0);
			// Optimistic check. Example: the caller's copy has CREDAT t1 while the table holds t2
			// from another change, so AtlasDBConcurrentException is thrown and the catch below
			// rolls back.
			if (!item.getCredat().equals(updItem.getCredat())) {
				HashMap<String,String> aKeyList = new HashMap<String,String>();
				aKeyList.put("ITEMID",String.valueOf(updItem.getItemId()));
				aKeyList.put("tablename","IBMATLAS.TITEMS");
	
				throw new AtlasDBConcurrentException(MessageCode.ATL08004E,
					aKeyList,
					className + ".update; Credat act/upd:" +
						item.getCredat() + "/" + updItem.getCredat());
			}
			// Uniqueness is checked only when the tag actually changes, so keeping the item's own
			// tag does not count as a clash with itself.
			if (updItem.getTagId() != null) {
				if (!updItem.getTagId().equals(item.getTagId())) {
					if (findByTagId(updItem.getTagId()) != null) {
					   throw new AtlasDBException(
								   MessageCode.ATL08037E,
								   new Object[] {updItem.getTagId()},
								   className + ", create: Tag ID is not unique");
					}
				}
			}
			newCredat = this.getServerTimestamp();
			// The UPDATE uses the second statement slot, and addHistoryEntry re-prepares that same
			// slot, so the update must run before the history entry is written.
			prepareStatement2(
				"UPDATE IBMATLAS.TITEMS SET " +
				"CLASSID=?, TAGID=?, PARENTITEMID=?, " +
				"ICONLINK=?, ICONLABEL=?, " +
				"CREDAT=?, EDGELENGTH=? " +
				"WHERE ITEMID=?"
				);
				try {
				   preparedStatement2.setInt(1, updItem.getClassId());
				   if (updItem.getTagId() != null) {
					 preparedStatement2.setString(2,updItem.getTagId());
				   } else {
					 preparedStatement2.setNull(2,java.sql.Types.VARCHAR);
				   }
				   if (updItem.getParentItemId() != null) {
					 preparedStatement2.setInt(3,updItem.getParentItemId().intValue());
				   } else {
					 preparedStatement2.setNull(3,java.sql.Types.INTEGER);
				   }
				   if (updItem.getIconLink() != null) {
					 preparedStatement2.setString(4, updItem.getIconLink());
				   } else {
					 preparedStatement2.setNull(4,java.sql.Types.VARCHAR);
				   }
				   if (updItem.getIconLabel() != null) {
					 preparedStatement2.setString(5, updItem.getIconLabel());
				   } else {
					 preparedStatement2.setNull(5,java.sql.Types.VARCHAR);
				   }
				   preparedStatement2.setTimestamp(6, newCredat);
				   preparedStatement2.setDouble(7, updItem.getEdgeLength());
				   preparedStatement2.setInt(8,updItem.getItemId());
				} catch (SQLException sqlEx) {
						new SQLExceptionWrapper (
						sqlEx,
							"update: prepared statement failed for IBMATLAS.TITEMS: "
							+ "ITEM:" + updItem.toString());
				}
			// The U history row and the new CREDAT are applied only if a row was changed.
			rowCount = super.insertupdatedelete2();
			if (rowCount > 0) {
				addHistoryEntry(updItem,"U");
				// The caller's copy gets the new CREDAT so its next update or delete passes the
				// concurrency check.
				updItem.setCredat(newCredat);
			}
		} catch (AtlasDBException dbEx) {
			rollbackTransaction();
			throw dbEx;
		}
		return rowCount;
	}

	/**
	 * Appends one HIST.TITEMS row with the item's fields, the given CRUD code and newCredat. The
	 * caller sets newCredat first, and this method replaces whatever the second statement slot
	 * held.
	 */
	protected void addHistoryEntry(TItem histTItem, String crudValue) throws AtlasDBException {
		prepareStatement2(
			"INSERT INTO HIST.TITEMS " +
			"(ITEMID, CLASSID, TAGID, PARENTITEMID, ICONLINK, ICONLABEL, CRUD, CREDAT, EDGELENGTH)"+
			" VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)");
		try {
			preparedStatement2.setInt(1, histTItem.getItemId());
			preparedStatement2.setInt(2, histTItem.getClassId());
		   if (histTItem.getTagId() != null) {
			 preparedStatement2.setString(3,histTItem.getTagId());
		   } else {
			 preparedStatement2.setNull(3,java.sql.Types.VARCHAR);
		   }
		   if (histTItem.getParentItemId() != null) {
			 preparedStatement2.setInt(4,histTItem.getParentItemId().intValue());
		   } else {
			 preparedStatement2.setNull(4,java.sql.Types.INTEGER);
		   }
		   if (histTItem.getIconLink() != null) {
			 preparedStatement2.setString(5, histTItem.getIconLink());
		   } else {
			 preparedStatement2.setNull(5,java.sql.Types.VARCHAR);
		   }
		   if (histTItem.getIconLabel() != null) {
			 preparedStatement2.setString(6, histTItem.getIconLabel());
		   } else {
			 preparedStatement2.setNull(6,java.sql.Types.VARCHAR);
		   }
			// The codes used in this class are C, U and D; the history finders leave out rows
			// whose CRUD is D.
			preparedStatement2.setString(7, crudValue);
			// All history rows of one change share the CREDAT stamp that the caller placed in
			// newCredat.
			preparedStatement2.setTimestamp(8, newCredat);
			preparedStatement2.setDouble(9,histTItem.getEdgeLength());
		} catch (SQLException se) {
			new SQLExceptionWrapper(se,"Setting values '" + histTItem.toString()
				+ "' and CRUD='" + crudValue + "' in prepared statement(INSERT) failed for table HIST.TITEMS");
		}
		super.insertupdatedelete2();
	}

	/**
	 * Maps the current result-set row to a new TItem and appends it to the inherited list; it
	 * reads columns by name, so SELECT * and explicit column lists both work.
	 */
	public void extractRow(ResultSet resultSet) throws SQLException {
		TItem item = new TItem();	
		item.setItemId(resultSet.getInt("ITEMID"));
		item.setClassId(resultSet.getInt("CLASSID"));
		String tagId = resultSet.getString("TAGID");
		// wasNull keeps a database NULL as an unset field instead of storing a value read from it.
		if (!resultSet.wasNull()) {
		   item.setTagId(tagId);
		}
		// getInt returns 0 for NULL, so the wasNull check is what keeps parentItemId null instead
		// of 0.
		int parentItemId = resultSet.getInt("PARENTITEMID");
		if (!resultSet.wasNull()) {		
			item.setParentItemId(new Integer(parentItemId)); 
		}
		String iconLink = resultSet.getString("ICONLINK");
		if (!resultSet.wasNull()) {
			item.setIconLink(iconLink);
		}
		String iconLabel = resultSet.getString("ICONLABEL");
		if (!resultSet.wasNull()) {
			item.setIconLabel(iconLabel);
		}	
		try {
			// A failure reading EDGELENGTH prints the stack trace and the item is still added,
			// without an edge length set from this row.
			item.setEdgeLength(resultSet.getDouble("EDGELENGTH"));	
		} catch (Exception ex) {
			ex.printStackTrace();	
		}
		item.setCredat(resultSet.getTimestamp("CREDAT"));
		// Flags are cleared after all setters have run, so a freshly loaded item starts with
		// cleared flag variables.
		item.clearFlagVars();
		list.add(item);
	}

	/**
	 * @param args
	 */
	public static void main(String[] args) {
		// Connects through ConnectionManager with a JDBC URL and a login, then prints the children
		// and then the grandchildren of the ids 1, 3, 5, 8 and 4, with any exception printed.
		try {
			ConnectionManager.initialize("jdbc:db2:KAtlas","administrator","<password>");
			DBTItem dbTItem = new DBTItem();
			List results = dbTItem.findChildrenByParentId(1);
			dbTItem.showResult(1,results);
			results = dbTItem.findChildrenByParentId(3);
			dbTItem.showResult(3,results);
			results = dbTItem.findChildrenByParentId(5);
			dbTItem.showResult(5,results);
			results = dbTItem.findChildrenByParentId(8);
			dbTItem.showResult(8,results);
			results = dbTItem.findChildrenByParentId(4);
			dbTItem.showResult(4,results);
			results = dbTItem.findGrandChildrenByParentId(1);
			dbTItem.showResult(1,results);
			results = dbTItem.findGrandChildrenByParentId(3);
			dbTItem.showResult(3,results);
			results = dbTItem.findGrandChildrenByParentId(5);
			dbTItem.showResult(5,results);
			results = dbTItem.findGrandChildrenByParentId(8);
			dbTItem.showResult(8,results);
			results = dbTItem.findGrandChildrenByParentId(4);
			dbTItem.showResult(4,results);
		} catch (Exception ex) {
			ex.printStackTrace();	
		}

	}

	/**
	 * Prints a header with x and then one item id per line; a null list prints only the header.
	 */
	private void showResult(int x,List list) {
		System.out.println("******* " + x + "*******"); 
		if (list != null) {
			int n = list.size();
			for (int i = 0; i < n; i++) {
				System.out.println(((TItem)list.get(i)).getItemId());	
			}
		}
	}
	
	public void updateCredat(TItem item, Timestamp newTS) throws AtlasDBException {
		// While the delegate is set, the method returns without writing anything, as the inner
		// comment notes.
		if (dbTItemWithAssetMgmtRUC != null) {
			// the asset management dates each change of an item itself
			return;
		}
		// Only CREDAT changes; the history row below copies the other fields from the caller's
		// item, not from the table.
		prepareStatement2("UPDATE IBMATLAS.TITEMS SET CREDAT=? WHERE ITEMID=?");
		try {
			preparedStatement2.setTimestamp(1, newTS);
			preparedStatement2.setInt(2,item.getItemId());
			int rowCount = insertupdatedelete2();
			if (rowCount > 0) {
				// newCredat is set to newTS so the U history row carries the same timestamp as the
				// updated item row.
				newCredat = newTS;
				addHistoryEntry(item,"U");
			}
		} catch (SQLException se) {
			new SQLExceptionWrapper(se,"Updating CREDAT for itemID " + ((item !=null)?item.getItemId():" -no itemID -" ));
		}

	}

	/**
	 * Items whose class is a child of categoryId in CLASSHIERARCHY (the class itself or one of its
	 * subclasses, at any depth). Each item is returned
	 * with its properties and groups, and its change flags are cleared.
	 */
	public List findByParentCategoryId(int categoryId)
		throws AtlasDBException {
		if (dbTItemWithAssetMgmtRUC != null) {
		   // Hands the parent-category lookup to the delegate.
		   return dbTItemWithAssetMgmtRUC.findByParentCategoryId(categoryId);
		}
		// Uses IN over CLASSHIERARCHY rather than a join, so each item appears once even if a
		// parent/class pair is listed twice.
		prepareStatement("SELECT ITEMID, CLASSID, TAGID, PARENTITEMID, ICONLINK, " 
			+ "ICONLABEL, CREDAT, EDGELENGTH FROM IBMATLAS.TITEMS " 
			+ "WHERE CLASSID IN (SELECT CHILDID FROM IBMATLAS.CLASSHIERARCHY WHERE PARENTID = ?)");
		try {
			preparedStatement.setInt(1, categoryId);
		} catch (SQLException e) {
			new SQLExceptionWrapper(e,"findByCategoryId: CLASSID:" + categoryId);
		}
		read();
		extractResult();
		DBTItemProperty dbTItemProperty = new DBTItemProperty();
		DBGroup dbGroup = new DBGroup();
		for (int i = 0; i < list.size(); i++) {
			TItem item = (TItem)list.get(i);
			item.setItemProperties(dbTItemProperty.findByTItemId(item.getItemId()));
			List groups = dbGroup.findByTItemId(item.getItemId());
			Map<Integer, Group> itemGroups = new HashMap<Integer,Group>();
			for (int j = 0; j < groups.size(); j++) {
				Group group = (Group)groups.get(j);
				itemGroups.put(new Integer(group.getGroupId()),group);
			}
			item.setGroups(itemGroups);
			// clearFlagVars runs after properties and groups are attached to each item.
			item.clearFlagVars();
		}
		return list;
	}

	public List findItemsContainingOthersByCategoryName(String category)
		throws AtlasDBException {
		// Returns the items of the class with the given CLASSNAME that are the parent of at least
		// one other item in TITEMSHIERARCHY; self-links alone do not count.
		prepareStatement("SELECT T.ITEMID, T.CLASSID, T.TAGID, " 
			+ "T.PARENTITEMID, T.ICONLINK, T.ICONLABEL, T.CREDAT, " 
			+ "T.EDGELENGTH " 
			+ "FROM IBMATLAS.CLASSES AS C, IBMATLAS.TITEMS AS T " 
			+ "WHERE C.CLASSNAME = ? AND C.CLASSID = T.CLASSID AND " 
			+ "EXISTS (SELECT * FROM IBMATLAS.TITEMSHIERARCHY AS H " 
			+ "WHERE T.ITEMID = H.PARENTID AND H.PARENTID <> H.CHILDID)");
		try {
			preparedStatement.setString(1, category);
		} catch (SQLException e) {
			new SQLExceptionWrapper(e,className + "," + "findContainedItemsByCategoryName" + ":" 
				+ " Setting values on prepared statement failed for table IBMATLAS.TITEMS ");
		}
		read();
		extractResult();
		// Neither properties nor groups are attached, and the delegate is not consulted.
		return list;
	}

}
