package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.Group;
import com.ibm.atlas.adminobjects.Item2Group;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Db access for Item2Group objects.
 * 
 * 
 */

public class DBItem2Group extends com.ibm.atlas.dbaccess.DBObject {

	final static String cpr = "Licensed Materials - Property of IBM"
			+ "\r\n\r\n(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved."
			+ "\r\n\r\nUS Government Users Restricted Rights - Use, duplication or"
			+ "\r\ndisclosure restricted by GSA ADP Schedule Contract with"
			+ "\r\nIBM Corp."
			+ "\r\n";							

	private static final String className = DBItem2Group.class.getName();

	private DBTItemWithAssetMgmtRUC dbTItemWithAssetMgmtRUC = new DBTItemWithAssetMgmtRUC();

	private static final int USETITEM = 1;

	private static final int SIMPLEI2G = 2;

	private static final int I2GOBJECT = 0;

	protected java.sql.Connection internalConn = null; 

	protected int returnObject = I2GOBJECT;
	
	/**
	*
	* DBItem2Group constructor.
	*
	* @param preserveConnection A boolean value, true indicates a preserved connection.
	*
	* @exception AtlasDBException
	*
	*/
	
	public DBItem2Group(boolean preserveConnection) throws AtlasDBException{
		super(preserveConnection);
	}
	
	/**
	*
	* DBItem2Group default constructor.
	*
	* @exception AtlasDBException
	*
	*/

	public DBItem2Group() throws AtlasDBException
	{
	}
	
	/**
	*
	* DBItem2Group constructor.
	*
	* @param aConnection A Connection.
	*
	*/
	
	public DBItem2Group(Connection aConnection)
	{
		super(aConnection);
	}	
	
	/**
	*
	* DBItem2Group constructor.
	*
	* @param preserveConnection A boolean value, true indicates a preserved connection.
	* @param preserveStatement A boolean value, true indicates a preserved statement.
	*
	* @exception AtlasDBException
	*
	*/		
	
	public DBItem2Group(boolean preserveConnection, boolean preserveStatement) throws AtlasDBException {
		super(preserveConnection, preserveStatement);
	}
	
	/**
	*
	* findByItemID.
	*
	*
	* @exception AtlasDBException
	*
	*/	
	
	 public List findByItemID(int itemID) throws AtlasDBException {
    	final String M_NAME = "findByItemID";
    	// Start trace

    	if (RuntimeLogger.singleton().isTraceEnabled()) {
    		RuntimeLogger.singleton().traceEntry(this, M_NAME);                
                
    	}     	

    	// initTarget is called before the loop, and the mappings are then built from the groups
    	// found for the item, not read from ITEM2GROUP. CREDAT and STATUS stay unset.
    	initTarget();  

    	DBGroup dbGroup = new DBGroup();

    	List groups = dbGroup.findByTItemId(itemID);
    	
    	for (int i=0; i<groups.size(); i++) {
    		
    		Group group = (Group) groups.get(i);
    		
    		Item2Group newItem2Group = new Item2Group(); 
    		newItem2Group.setTItemID(itemID);
    		newItem2Group.setGroupID(group.getGroupId());
    		list.add(newItem2Group);
    		
    	}

	    	// Trace exit

	    if (RuntimeLogger.singleton().isTraceEnabled()) {
	    	RuntimeLogger.singleton().traceExit(this, M_NAME);
	    }		    
		    
	    return list;

	}
	 
		public List findByGroupID(int groupID) throws AtlasDBException {
	    	final String M_NAME = "findByGroupID";
	    	// Start trace

	    	if (RuntimeLogger.singleton().isTraceEnabled()) {
	    		RuntimeLogger.singleton().traceEntry(this, M_NAME);                
	    	}     	

	    	// Mappings are derived from the items in the group. Only the item id and the given
	    	// group id are filled in.
	    	initTarget();  

	    	DBTItem dbTitem = new DBTItem();

	    	List items = dbTitem.findByGroupId(groupID);
	    	
	    	for (int i=0; i<items.size(); i++) {
	    		
	    		TItem item = (TItem) items.get(i);
	    		
	    		Item2Group newItem2Group = new Item2Group(); 
	    		newItem2Group.setTItemID(item.getItemId());
	    		newItem2Group.setGroupID(groupID);
	    		list.add(newItem2Group);
	    		
	    	}

		    	// Trace exit

		    if (RuntimeLogger.singleton().isTraceEnabled()) {
		    	RuntimeLogger.singleton().traceExit(this, M_NAME);
		       }
		    
		    return list;
	}
	 
	/**
	*
	* Get ITEM2GROUP object(s) for the given time (history).
	*
	* @param itemID ITEMID
	*
	* @return A List of matching ITEM2GROUP objects. 
	*
	* @exception AtlasDBException
	*
	*/		    
	
	public List findByItemIDHistory(int itemID, String timestamp) throws AtlasDBException {
		// Switches extractRow to the two-column history shape; the finally block restores
		// I2GOBJECT so later reads on this instance expect the full ITEM2GROUP row again.
		returnObject = SIMPLEI2G;
		
		// For every ITEMID/GRPID pair, the inner query keeps the newest history row at or before
		// the given time, and rows whose last action was 'D' are dropped. For example, a pair with
		// C at 10:00 and D at 11:00 queried at 10:30 is returned, but queried at 12:00 it is not.
		String sql = "SELECT ITEMID, GRPID FROM (" + 
				" SELECT H.ITEMID, H.GRPID, H.CRUD FROM HIST.ITEM2GROUP AS H WHERE H.CREDAT IN " +
				"(SELECT  MAX(H2.CREDAT) FROM HIST.ITEM2GROUP AS H2 WHERE H2.CREDAT <= ? AND H2.ITEMID = H.ITEMID AND H2.GRPID = H.GRPID)" +
						")" +
				" AS TEMP WHERE CRUD <> 'D' AND ITEMID=?";
		
		prepareStatement(sql);
		try {
			preparedStatement.setString(1, timestamp);
			preparedStatement.setInt(2, itemID);
		} catch (SQLException se) {

			// Resets the row shape here as well, because the wrapper object is only constructed
			// and not thrown, so execution continues into the read below.
			returnObject = I2GOBJECT;
			
			new com.ibm.atlas.dbutils.SQLExceptionWrapper(se, className
					+ ",findByItemID: Setting values on "
					+ "prepared statement failed for table HIST.ITEM2GROUP."
					+ " ITEMID=" + itemID);

		}
		
		try {
			read();
			extractResult();
		} finally {
	
			returnObject = I2GOBJECT;
		}
	
		return list;		
	}
	    
	/**
	*
	* Get ITEM2GROUP object(s) for the given tagID
	*
	*
	* @return A List of matching ITEM2GROUP objects.
	*
	* @exception AtlasDBException
	*
	*/

	public List findByTagId(String tagId) throws AtlasDBException {

		prepareStatement("SELECT R.ITEMID, R.GRPID, R.CREDAT, R.STATUS FROM IBMATLAS.TITEMS AS T, IBMATLAS.ITEM2GROUP AS R "
				+ "WHERE T.TAGID = ? AND T.ITEMID = R.ITEMID");

		try {
			preparedStatement.setString(1, tagId);
		} catch (SQLException sqlEx) {

			new com.ibm.atlas.dbutils.SQLExceptionWrapper(sqlEx, className
					+ ",findByTagId:" + " Setting values on "
					+ "prepared statement failed for table "
					+ "IBMATLAS.TITEMS , IBMATLAS.ITEM2GROUP ");
		}

		read();
		extractResult();
		
		return list;		
	}
	
	/**
	*
	* Get ITEM2GROUP object(s) for the given ITEMID and GRPID
	*
	* @exception AtlasDBException
	*
	*/

	public void findByItemAndGroupId(int itemId, int groupId) throws AtlasDBException {

		prepareStatement("SELECT * FROM IBMATLAS.ITEM2GROUP WHERE ITEMID = ? And GRPID = ?");

		try {
			preparedStatement.setInt(1, itemId);
			preparedStatement.setInt(2, groupId);
		} catch (SQLException sqlEx) {

			new com.ibm.atlas.dbutils.SQLExceptionWrapper(sqlEx, className
					+ ",findByItemAndGroupId:" + " Setting values on "
					+ "prepared statement failed for table "
					+ "IBMATLAS.ITEM2GROUP ");
		}

		read();
		extractResult();
		
	}
	
	/**
	*
	* Create a new ITEM2GROUP from the given object (both IBMATLAS.ITEM2GROUP and HIST.ITEM2GROUP).
	*
	* @param newItem2Group New ITEM2GROUP object to be written to database.
	*
	* @exception AtlasDBException
	*
	*/

	public void create(Item2Group newItem2Group) throws AtlasDBException {

    	final String M_NAME = "create(Item2Group newItem2Group)";

	    	// Start trace

	  if (RuntimeLogger.singleton().isTraceEnabled()) {
        RuntimeLogger.singleton().traceEntry(this, M_NAME + ", newItem2Group: " + newItem2Group);
       }
	  // This method writes no SQL itself. It adds the group to the item's group map and leaves
	  // persistence to DBTItem.update, and a missing item or group is only traced.
	  if (newItem2Group != null) {
		  int itemId = newItem2Group.getTItemID();

		  int groupId = newItem2Group.getGroupID();

		  DBTItem dbTitem = new DBTItem();
		  TItem tItem = dbTitem.findByItemID(itemId);
	
		  if (tItem != null) {
	
			  DBGroup dbGroup = new DBGroup();
			  Group group = dbGroup.findByGrpID(groupId);
	
			  if (group != null) {
	
				  Map groups = tItem.getGroups();
	
				  // Items without groups may return a null map, so one is created and attached
				  // before the put.
				  if (groups == null) {
					  groups = new Hashtable();
					  tItem.setGroups(groups);
				  }
	
				  // The key is the group id, so adding an existing group replaces its entry
				  // instead of duplicating it.
				  groups.put(new Integer(groupId), group);
	
     		if (RuntimeLogger.singleton().isTraceEnabled()) {
   		      RuntimeLogger.singleton().trace(this, M_NAME, "Add item " + itemId + " to group " + groupId);
   		    }
  
     		dbTitem.update(tItem);
     		
			  } else  if (RuntimeLogger.singleton().isTraceEnabled()) {
   		      RuntimeLogger.singleton().trace(this, M_NAME, "Can't find Group " + groupId);
   		    }
		  }  else  if (RuntimeLogger.singleton().isTraceEnabled()) {
  		      RuntimeLogger.singleton().trace(this, M_NAME, "Can't find TItem " + itemId);
  		  	}
	  }

	  // Trace exit.

	  if (RuntimeLogger.singleton().isTraceEnabled()) {
        RuntimeLogger.singleton().traceExit(this, M_NAME);
       }

	}    
	
	/**
	*
	* Create multiple items to groups mappings with the same timestamp (both IBMATLAS.ITEM2GROUP and HIST.ITEM2GROUP).<br>
	* <b>Used when items are created together with mappings. </b>
	*
	* @param itemId Item Id
	*
	* @param group Group to which the items are to be added.
	*
	* @exception AtlasDBException
	*
	*/

	public void create(int itemId, Group group) throws AtlasDBException {
				
		try {
			// Both tables are written in one transaction under the same newCredat, so a failure in
			// either insert rolls back both.
			startTransaction();

			newCredat = getServerTimestamp();
	
			prepareStatement("INSERT INTO IBMATLAS.ITEM2GROUP (ITEMID, GRPID, CREDAT) VALUES(?, ?, ?)");
	
			try {
				preparedStatement.setInt(1, itemId);
				preparedStatement.setInt(2, group.getGroupId());
				preparedStatement.setTimestamp(3, newCredat);
				
			} catch (SQLException sqlEx) {
	
				endTransaction();
	
				new com.ibm.atlas.dbutils.SQLExceptionWrapper(sqlEx, className
						+ ",create" + ":" + " Setting values on "
						+ "prepared statement failed for table "
						+ "IBMATLAS.ITEM2GROUP ");
			}
	
			insertupdatedelete();
			
			prepareStatement2("INSERT INTO HIST.ITEM2GROUP (ITEMID, GRPID, CRUD, CREDAT) VALUES(?, ?, ?, ?)");
	
			try {
				preparedStatement2.setInt(1, itemId);
				preparedStatement2.setInt(2, group.getGroupId());
				preparedStatement2.setString(3, "C");
				preparedStatement2.setTimestamp(4, newCredat);
	
			} catch (SQLException sqlEx) {
	
				endTransaction();
	
				new com.ibm.atlas.dbutils.SQLExceptionWrapper(sqlEx, className
						+ ",create" + ":" + " Setting values on "
						+ "prepared statement failed for table "
						+ "HIST.ITEM2GROUP ");
			}
			
			insertupdatedelete2();
	
			endTransaction();
		} catch (AtlasDBException dbEx) {
			// Roll-back the transaction.
	
			rollbackTransaction();
	
			throw dbEx;
		}
		
	}

	/**
	*
	* Create multiple items to groups mappings with the same timestamp (both IBMATLAS.ITEM2GROUP and HIST.ITEM2GROUP).<br>
	* <b>Used when items are created together with mappings. </b>
	*
	* @param itemId Item Id
	*
	* @param groups Groups to which the items are to be added.
	*
	* @return Timestamp Timestamp that was used in the insert.
	*
	* @exception AtlasDBException
	*
	*/

	public Timestamp create(int itemId, Map groups) throws AtlasDBException {
			
		// With null or empty groups, no transaction is started and null is returned instead of a
		// timestamp.
		if (groups == null || groups.isEmpty()) {
			return null;
		}
		
		try {
			// The connection and statement are preserved because insertupdatedelete runs once per
			// group on the same prepared statement.
			preserveConnectionAndStatement();
			
			startTransaction();
	
			newCredat = getServerTimestamp();
	
			prepareStatement("INSERT INTO IBMATLAS.ITEM2GROUP (ITEMID, GRPID, CREDAT) VALUES(?, ?, ?)");
			
			try {
				// ITEMID and CREDAT are bound once and stay set, so only GRPID changes on each
				// loop iteration.
				preparedStatement.setInt(1, itemId);
				
				preparedStatement.setTimestamp(3, newCredat);
				
				Group newGroup;
				Iterator grpIterator = groups.values().iterator();
				
				while (grpIterator.hasNext()) {
					newGroup = (Group)grpIterator.next();
					
					preparedStatement.setInt(2, newGroup.getGroupId());
					
					insertupdatedelete();
				}
			
			} catch (SQLException sqlEx) {
	
				endTransaction();
				
				releaseConnectionAndStatement();
	
				new com.ibm.atlas.dbutils.SQLExceptionWrapper(sqlEx, className
						+ ",create" + ":" + " Setting values on "
						+ "prepared statement failed for table "
						+ "IBMATLAS.ITEM2GROUP ");
			}
			
			prepareStatement2("INSERT INTO HIST.ITEM2GROUP (ITEMID, GRPID, CRUD, CREDAT) VALUES(?, ?, ?, ?)");
	
			try {
				preparedStatement2.setInt(1, itemId);
				preparedStatement2.setString(3, "C");
				preparedStatement2.setTimestamp(4, newCredat);
				
				Group newHistGroup;
				Iterator grpIterator = groups.values().iterator();
				
				while (grpIterator.hasNext()) {
					newHistGroup = (Group)grpIterator.next();
					
					preparedStatement2.setInt(2, newHistGroup.getGroupId());
					
					insertupdatedelete2();
				}
				
			} catch (SQLException sqlEx) {
				
				new com.ibm.atlas.dbutils.SQLExceptionWrapper(sqlEx, className
						+ ",create" + ":" + " Setting values on "
						+ "prepared statement failed for table "
						+ "HIST.ITEM2GROUP ");
			}
	
			endTransaction();
	
			releaseConnectionAndStatement();
		} catch (AtlasDBException dbEx) {
			
			rollbackTransaction();
			
			throw dbEx;
		}
		
		return newCredat;

	}
	
	/**
	*
	* Create multiple items to groups mappings with the same timestamp (both IBMATLAS.ITEM2GROUP and HIST.ITEM2GROUP).<br>
	* <b>Used when items are updated together with mappings.</b>
	*
	* @param itemId Item Id
	*
	* @param groups Group to which the items are to be added.
	*
	* @param timestamp Timestamp to be used in the add.
	*
	* @exception AtlasDBException
	*
	*/

	public void create(int itemId, Map groups, Timestamp timestamp) throws AtlasDBException {
			
		// With null or empty groups, nothing is written, and no transaction or connection is
		// touched.
		if (groups == null || groups.isEmpty()) {
			return;
		}
		
		try {
			preserveConnectionAndStatement();
			
			startTransaction();
	
			// Column order differs from the other create methods, so the parameter indexes here
			// are 1 = CREDAT, 2 = ITEMID and 3 = GRPID.
			prepareStatement("INSERT INTO IBMATLAS.ITEM2GROUP (CREDAT, ITEMID, GRPID) VALUES(?, ?, ?)");
			
			try {
				preparedStatement.setTimestamp(1, timestamp);
				preparedStatement.setInt(2, itemId);
				
				Group newGroup;
				Iterator grpIterator = groups.values().iterator();
				
				while (grpIterator.hasNext()) {
					newGroup = (Group)grpIterator.next();
					
					preparedStatement.setInt(3, newGroup.getGroupId());
					
					insertupdatedelete();
				}
			
			} catch (SQLException sqlEx) {
	
				endTransaction();
				
				releaseConnectionAndStatement();
	
				new com.ibm.atlas.dbutils.SQLExceptionWrapper(sqlEx, className
						+ ",create" + ":" + " Setting values on "
						+ "prepared statement failed for table "
						+ "IBMATLAS.ITEM2GROUP ");
			}
			
			prepareStatement2("INSERT INTO HIST.ITEM2GROUP (CREDAT, ITEMID, GRPID, CRUD) VALUES(?, ?, ?, ?)");
	
			try {
				preparedStatement2.setTimestamp(1, timestamp);
				preparedStatement2.setInt(2, itemId);
				preparedStatement2.setString(4, "C");
				
				Group newHistGroup;
				Iterator grpIterator = groups.values().iterator();
				
				while (grpIterator.hasNext()) {
					newHistGroup = (Group)grpIterator.next();
					
					preparedStatement2.setInt(3, newHistGroup.getGroupId());
					
					insertupdatedelete2();
				}
				
			} catch (SQLException sqlEx) {
	
				endTransaction();
				
				releaseConnectionAndStatement();
	
				new com.ibm.atlas.dbutils.SQLExceptionWrapper(sqlEx, className
						+ ",create" + ":" + " Setting values on "
						+ "prepared statement failed for table "
						+ "HIST.ITEM2GROUP ");
			}
	
			endTransaction();
	
			releaseConnectionAndStatement();
		} catch (AtlasDBException dbEx) {
			
			rollbackTransaction();
			
			releaseConnectionAndStatement();
			
			throw dbEx;
		}
		
	}
	
	/**
	 * 
	 * Overwrite item group maps.<br>
	 * First deletes all existing records and inserts the given ones.
	 * 
	 * @param itemId
	 * @param groups
	 * @param credat
	 * @throws AtlasDBException
	 */
	
	public void updateOrCreate(int itemId, Map groups, Timestamp credat) throws AtlasDBException {
		// Deletes every mapping for the item before inserting, so the item ends up with exactly
		// the groups in the map. If the map is null or empty, the item is left with no groups.
		deleteByItemId(itemId);
		
		create(itemId, groups, credat);
	}
	
	/**
	*
	* Update the existing ITEMS object.
	*
	* @param tItem Object containing the new ITEM2GROUPs records.
	*
	* @exception AtlasDBException
	*
	*/
	
	public void updateOrCreate(TItem tItem) throws AtlasDBException {
		
		if (tItem == null) {
			return;
		}
		
		// The connection returned here is kept in internalConn. The finally block always calls
		// endTransaction, even after a rollback or an early return.
		internalConn = startTransaction();
		
		Timestamp timestamp = getServerTimestamp();
				
		try {			
			// USETITEM makes extractRow build TItem objects from the two selected columns. It must
			// be set before read and extractResult.
			returnObject = USETITEM;
			
			// FOR UPDATE locks the TITEMS row so that the CREDAT check and the rewrite below
			// happen without a concurrent change in between.
			prepareStatement("SELECT ITEMID, CREDAT FROM IBMATLAS.TITEMS WHERE ITEMID = ? FOR UPDATE");
			
			try {
				preparedStatement.setInt(1, tItem.getItemId());
			
			} catch (SQLException sqlEx) {
							
				new com.ibm.atlas.dbutils.SQLExceptionWrapper(sqlEx, "Setting values '"+tItem.toString()
						+"' in prepared statement(FOR UPDATE) failed for table " + "IBMATLAS.TITEMS");
			}
			
			read();
			
			extractResult();
			
			// If no TITEMS row exists, nothing is written and the caller's TItem keeps its old
			// CREDAT until the final setCredat below.
			if (list.size() == 0) {
				returnObject = I2GOBJECT;
				
				endTransaction();
				
				return;
			}
			
			TItem item = (TItem)list.get(0);
			
			// Optimistic concurrency check. A CREDAT that differs from the one the caller read
			// means someone else has updated the item, so the method raises a concurrency
			// exception instead of overwriting.
			if (!(item.getCredat()).equals(tItem.getCredat())) {
				
				HashMap aKeyList = new HashMap();
				aKeyList.put("ITEMID", String.valueOf(tItem.getItemId()));
				aKeyList.put("tablename","IBMATLAS.TITEMS");				
				
				throw new com.ibm.atlas.exception.dataaccess.AtlasDBConcurrentException(
				MessageCode.ATL08004E, aKeyList, className + ".update; Credat item2grp/upd:"+
				tItem.getCredat()+"/"+item.getCredat());			
			}
	
			// Delete the existing ITEM2GROUP records.
			
			deleteByItemId(tItem.getItemId());
						
			// The mappings, TITEMS.CREDAT and the HIST.TITEMS row all share one server timestamp,
			// which ties these records together in the history.
			create(tItem.getItemId(), tItem.getGroups(), timestamp);
			
			/* Update the credat field in the TItem. */
			if (dbTItemWithAssetMgmtRUC != null) {
				// the item is kept by the asset management, with its groups; it dates the change
				// and gives the caller's item the new CREDAT
				dbTItemWithAssetMgmtRUC.update(tItem);
			} else {
			prepareStatement2("UPDATE IBMATLAS.TITEMS SET CREDAT = ? WHERE ITEMID = ?");
			
			preparedStatement2.setTimestamp(1, timestamp);
			preparedStatement2.setInt(2, tItem.getItemId());
			
			insertupdatedelete2();
			}
			
			prepareStatement2("INSERT INTO HIST.TITEMS "
					+ "(ITEMID, CLASSID, TAGID, PARENTITEMID, ICONLINK, ICONLABEL, CRUD, CREDAT) VALUES (?, ?, ?, ?, ?, ?, ?, ?)");
			
			preparedStatement2.setInt(1, tItem.getItemId());
			preparedStatement2.setInt(2, tItem.getClassId());
			
			if (tItem.getTagId() != null)
				preparedStatement2.setString(3, tItem.getTagId());
			else
				preparedStatement2.setNull(3, Types.VARCHAR);
			
			if (tItem.getParentItemId() != null)
				preparedStatement2.setInt(4, tItem.getParentItemId());
			else
				preparedStatement2.setNull(4, Types.INTEGER);
			
			if (tItem.getIconLink() != null)
				preparedStatement2.setString(5, tItem.getIconLink());
			else
				preparedStatement2.setNull(5, Types.VARCHAR);
			
			if (tItem.getIconLabel() != null)
				preparedStatement2.setString(6, tItem.getIconLabel());
			else
				preparedStatement2.setNull(6, Types.VARCHAR);
			
			preparedStatement2.setString(7, "U");
			preparedStatement2.setTimestamp(8, timestamp);
			
			insertupdatedelete2();
			
		} catch (SQLException sqlEx) {

			new com.ibm.atlas.dbutils.SQLExceptionWrapper(sqlEx, className
					+ "," + "update" + ":" + " Setting values on "
					+ "prepared statement failed for table "
					+ "IBMATLAS.TITEM2GROUP ");
		} catch (AtlasDBException dbEx) {
		
			// Roll-back the transaction and rethrow the exception.
			
			rollbackTransaction();
	
			throw dbEx;
		} finally {
			// Commit the transaction.

			returnObject = I2GOBJECT;
	
			endTransaction();
		}
		
		// Update the field with the time used in the update, unless the asset management dated it.
		if (dbTItemWithAssetMgmtRUC == null)
			tItem.setCredat(timestamp);		
	}

	/**
	*
	* Delete a record from ITEM2GROUP.
	*
	*
	* @param delI2G The object to be removed.
	*
	* @exception AtlasDBException
	*
	*/

    public void delete(Item2Group delI2G) throws AtlasDBException
    {
    	final String M_NAME = "delete(Item2Group delI2G)";
    	
    	// Start trace
    	
    	if (RuntimeLogger.singleton().isTraceEnabled()) {
    		RuntimeLogger.singleton().traceEntry(this, M_NAME);                
    	}    	
    	
    	int itemId = delI2G.getTItemID();
		int groupId = delI2G.getGroupID();
		
        if (RuntimeLogger.singleton().isTraceEnabled()) {
  		      RuntimeLogger.singleton().trace(this, M_NAME, "Remove groupId " + groupId + " from TItem " + itemId);
  		    }
         
		DBTItem dbTItem = new DBTItem();
		
		// No null check is made on the item or its groups map. Removing a group that is absent
		// leaves the map unchanged, but the item is still updated.
		TItem tItem = dbTItem.findByItemID(itemId); 
		
		Map groups = tItem.getGroups();
		
		groups.remove(new Integer(groupId));
		
		dbTItem.update(tItem);
		
    	// Trace exit
    	
    	if (RuntimeLogger.singleton().isTraceEnabled()) {
    		RuntimeLogger.singleton().traceExit(this, M_NAME);
    	}    	
    }    
    
	/**
	*
	* Delete an record from ITEM2GROUP by ItemId.
	*
	*
	* @param itemId Item id.
	*
	* @exception AtlasDBException
	*
	*/

    public void deleteByItemId(int itemId) throws AtlasDBException
    {
    	prepareStatement("DELETE FROM IBMATLAS.ITEM2GROUP WHERE ITEMID = ?");
    	
    	try
    	{
    		preparedStatement.setInt(1, itemId);
    	}
    	catch(java.sql.SQLException se)
    	{
    		new com.ibm.atlas.dbutils.SQLExceptionWrapper(se, className
    		+ "," + "deleteByItemId" + ":" + " Setting values on "
    		+ "prepared statement failed for table "
    		+ "IBMATLAS.ITEM2GROUP ");
    	}
    	
    	insertupdatedelete();
    }
    
	/**
	*
	* Builds an object from the current row, depending on returnObject.
	*
	* @param resultSet ResultSet.
	*
	* @exception SQLException
	*
	*/	 
    
	@Override
	public void extractRow(ResultSet resultSet) throws SQLException {
		
		// The row shape follows returnObject. I2GOBJECT needs ITEMID, GRPID, CREDAT and STATUS,
		// USETITEM needs ITEMID and CREDAT, and SIMPLEI2G needs ITEMID and GRPID.
		switch(returnObject) {
		case I2GOBJECT:
			
		    Item2Group newItem2Group = new Item2Group();
	
	        newItem2Group.setTItemID(resultSet.getInt("ITEMID"));
	        newItem2Group.setGroupID(resultSet.getInt("GRPID"));		                          
	        
	        newItem2Group.setCredat(resultSet.getTimestamp("CREDAT"));
	        newItem2Group.setStatus(resultSet.getString("STATUS"));
	        
	        // Rows freshly read from the database are marked unchanged.
	        newItem2Group.clearFlagVars();
	
	        list.add(newItem2Group);
			
			break;
		
		case USETITEM:
			
			TItem item = new TItem();
			
			item.setItemId(resultSet.getInt("ITEMID"));
			item.setCredat(resultSet.getTimestamp("CREDAT"));
			
			item.clearFlagVars();
			
			list.add(item);
		
			break;
		
		case SIMPLEI2G:
			
			Item2Group newHistI2G = new Item2Group();
			newHistI2G.setTItemID(resultSet.getInt("ITEMID"));
			newHistI2G.setGroupID(resultSet.getInt("GRPID"));
			newHistI2G.clearFlagVars();
			
			list.add(newHistI2G);
			break;
		}
	}
}
