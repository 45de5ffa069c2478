/*
 * Reads and writes groups in IBMATLAS.GROUPS and keeps a HIST.GROUPS history trail next to them.
 * Each finder prepares a statement, binds its parameters, calls read and extractResult, and
 * returns the inherited list field itself; extractRow turns each row into a Group and appends it
 * to that list. The create, update and delete methods stamp the live row with a server timestamp
 * in CREDAT and append a history row with the same timestamp, marked 'C', 'U' or 'D'. Update and
 * delete first lock the row with SELECT FOR UPDATE and compare its CREDAT with the caller's copy.
 * The historical finders rebuild a past state by taking the newest history row at or before a
 * given time.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.Group;
import com.ibm.atlas.constant.RGBConstants;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.event.base.TItem;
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

import org.jdom.Element;

public class DBGroup extends DBObject {
	
	static final String cpr = "Licensed Materials - Property of IBM\r\n" + 
	"\r\n" + 
	"(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n" + 
	"\r\n" + 
	"US Government Users Restricted Rights - Use, duplication or\r\n" + 
	"disclosure restricted by GSA ADP Schedule Contract with\r\n" + 
	"IBM Corp.\r\n";
	
	
	
	
	 // Fields
   public Connection internalConn = null;
   /**
    * Prefix for the context text of every wrapper and exception raised here, so messages name this
    * class.
    */
   private static final String className = DBGroup.class.getName();

   
   public DBGroup () throws AtlasDBException {
   }

   public DBGroup (boolean preserveConnection) throws AtlasDBException {
   } // end DBGroup

   public DBGroup (boolean preserveConnection, boolean preserveStatement) throws AtlasDBException {
      // Only preserveConnection is handed to the base constructor.
      super (preserveConnection);
   } // end DBGroup

   public DBGroup (Connection aConnection){
        super(aConnection);  
    }
   
   public List findAll() throws AtlasDBException {
      // An empty table gives no rows; the list holds one Group per row, ordered by GROUPNAME.
      prepareStatement(  "SELECT * FROM IBMATLAS.GROUPS ORDER BY GROUPNAME");    
      read();
      extractResult();
      return list;
}

   public List findAll(Timestamp timeStamp) throws AtlasDBException {
      // For each GRPID the newest history row at or before the timestamp is chosen, and groups
      // whose newest row is a 'D' are dropped. Rows are matched by GRPID and CREDAT together.
      prepareStatement(  "SELECT * FROM (SELECT * FROM HIST.GROUPS H "
    		  +"WHERE CREDAT = (SELECT "
    		  +" MAX(CREDAT) FROM HIST.GROUPS WHERE CREDAT <= ? AND GRPID = H.GRPID))"
    		  +" AS temptable WHERE CRUD <> 'D'");	  
      try{
       // Example: group 5 has history rows C at 10:00, U at 11:00 and D at 12:00. A timestamp of
       // 11:30 picks the U row and keeps the group, while 12:30 picks the D row and drops it.
       preparedStatement.setTimestamp(1,timeStamp);
      }catch (SQLException  sqlEx){
         new SQLExceptionWrapper(sqlEx, "Setting values timestamp:"+timeStamp.toString()+" in prepared statement(findAll:SELECT) failed for table HIST.GROUPS");}                            
    
      read();
      extractResult();
      return list;
}


   /**
    * Returns the group as it was at timestamp. The inner query looks only at 'C' and 'U' rows, so
    * a group deleted before timestamp still comes back in its last state before the delete, unlike
    * findAll(Timestamp), which drops it.
    */
   public Group findByGrpID(int grpID, Timestamp timestamp) throws AtlasDBException {
      //Corresponding HIST table to be used for the historical group (param1).
      prepareStatement("SELECT * FROM HIST.GROUPS WHERE GRPID = ? AND CREDAT IN "+
                            "(SELECT MAX(CREDAT) FROM HIST.GROUPS "+
                                "WHERE GRPID = ? AND CRUD IN ('C','U') AND CREDAT <= ?)");
      try{
         // GRPID is bound twice because the outer query must also filter by it. CREDAT alone is
         // not unique: create(Map) writes many groups with one shared timestamp, so the outer IN
         // would otherwise match the rows of those other groups too.
         preparedStatement.setInt(1,grpID);
         preparedStatement.setInt(2,grpID);
         preparedStatement.setTimestamp(3,timestamp);

      }catch (SQLException  sqlEx){
         new SQLExceptionWrapper(sqlEx, className+",findByGrpID:"+
                                        " Setting values on prepared statement failed for table "+
                                        "HIST.GROUPS ");}
      read();
      extractResult();
      // Zero rows means the group had no state at that time and gives null. Two rows for the same
      // GRPID and CREDAT raise ATL08010E with the table name and key in the message arguments.
      switch(list.size()){
         case 0:
                return null;
         case 1:
                  return (Group) list.get(0);
         default:
                 Object[] args = new Object[2];
                 args[0] = "HIST.GROUPS";
                 args[1] = "GRPID = "+grpID+"; CREDAT  = "+timestamp;
                 throw new AtlasDBTooManyRowsException(MessageCode.ATL08010E, args,
                                                    className +","+"findByGrpID"+
                                                    ":"+
                                                    "Too many DB objects returned. No:"+list.size());
       }
   } // end
	
	
   public Group findByGrpID(int grpID) throws AtlasDBException {
      // Reads the current row, not the history.
      prepareStatement("SELECT * FROM IBMATLAS.GROUPS WHERE GRPID = ?");
      try{
         preparedStatement.setInt(1,grpID);
      }catch (SQLException  sqlEx){
         new SQLExceptionWrapper(sqlEx, className+","+"findByGrpID"+
                                        ":"+
                                        " Setting values on prepared statement failed for table "+
                                        "IBMATLAS.GROUPS ");}
      read();
      extractResult();
      // Zero rows gives null, one gives the group, and more raise the too-many-rows exception, the
      // same as the historical overload.
      switch(list.size()){
         case 0:
                return null;
         case 1:
                  return (Group) list.get(0);
         default:
                 Object[] args = new Object[2];
                 args[0] = "IBMATLAS.GROUPS";
                 args[1] = "GRPID = "+grpID;
                 throw new AtlasDBTooManyRowsException(MessageCode.ATL08010E, args,
                                                    className +","+"findByGrpID"+
                                                    ":"+
                                                    "Too many DB objects returned. No:"+list.size());
       }
   } // end findByGrpID
   
   /**
    * The time arrives as text and is bound with setString, so the database must convert it to
    * compare it with CREDAT. Unlike the Timestamp overload, the CRUD filter is applied after the
    * newest row is chosen. If that newest row at or before the time is a 'D', the result is null.
    */
   public Group findByGrpIDHist(int grpID, String timestamp) throws AtlasDBException {
	   prepareStatement("SELECT * FROM ( SELECT * FROM HIST.GROUPS WHERE " +
	   "CREDAT IN (SELECT "+
	   " MAX(CREDAT) FROM HIST.GROUPS WHERE CREDAT <= ? AND " +
	   "GRPID=? GROUP "+
	   "BY GRPID)) AS TEMP WHERE CRUD IN ('C', 'U') AND GRPID=?");
	   try {
	   	preparedStatement.setString(1, timestamp);
	   	preparedStatement.setInt(2, grpID);
	   	preparedStatement.setInt(3, grpID);
		}catch(SQLException se) {
			new SQLExceptionWrapper(se, className+
			",findByGrpIDHist: Setting values on prepared statement "+
			"failed for table IBMATLAS.GROUPS. GRPID= " + grpID);
		}
	   read();
	   extractResult();
       switch(list.size()){
           case 0:
              return null;
           case 1:
              return (Group) list.get(0);
           default:
              Object[] args = new Object[2];
              args[0] = "HIST.GROUPS";
              args[1] = "GRPID = "+grpID+"; CREDAT  = "+timestamp;
              throw new AtlasDBTooManyRowsException(MessageCode.ATL08010E, args,
                                                      className +","+"findByGrpIDHist"+ ":GRPID=" + grpID + ":"+
                                                    "Too many DB objects returned. No:"+list.size());
       }
   }
	
   /**
    * Group names are expected to be unique: zero matches give null, one gives the group, and two
    * or more raise ATL08010E.
    */
   public Group findByGroupName(String name) throws AtlasDBException {
      prepareStatement("SELECT * FROM IBMATLAS.GROUPS WHERE GROUPNAME = ?");
      try{
         preparedStatement.setString(1,name);
      }catch (SQLException se)
             {new SQLExceptionWrapper(se, className+","+"findByGroupName"+
                                          ":"+
                                          " Setting values on prepared statement failed for table "+
                                          "IBMATLAS.GROUPS ");}
      read();
      extractResult();
      switch(list.size()){
              case 0:
                           return null;
              case 1:
                           return (Group) list.get(0);
              default:
                      Object[] args = new Object[2];
                      args[0] = "IBMATLAS.GROUPS";
                      args[1] = "GROUPNAME = "+name;
                      throw new AtlasDBTooManyRowsException(MessageCode.ATL08010E, args,
                                                 className +","+"findByGroupName"+
                                                 ":"+
                                                 "Too many DB objects returned. No: "+list.size());
      }
   } // end findByGroupName


   public List findByTItemId(int tItemId) throws AtlasDBException {
      String method = "findByTItemId";
      if (RuntimeLogger.singleton().isTraceEnabled()) {
         RuntimeLogger.singleton().traceEntry(this, method);
      }
      // initTarget presumably resets list before the lookups. Each findByGrpID call below clears
      // and refills the same list, so the groups are gathered locally and copied in at the end.
      this.initTarget();
      DBTItem dbTItem = new DBTItem();
      TItem item = dbTItem.findByItemID(tItemId);
      // Only the keys of the item's group map are used. They must be Integer group ids, or the
      // cast below fails.
      Map groupMap = item.getGroups();
      Iterator groupIds = groupMap.keySet().iterator();
      List<Group> foundGroups = new ArrayList<Group>();
      while(groupIds.hasNext()) {
         Integer id = (Integer) groupIds.next();
         Group found = findByGrpID(id.intValue());
         // Ids that have no current row in IBMATLAS.GROUPS are skipped rather than added as null.
         if(found != null) {
            foundGroups.add(found);
         }
      }
      list.clear();
      list.addAll(foundGroups);
      if (RuntimeLogger.singleton().isTraceEnabled()) {
         RuntimeLogger.singleton().traceExit(this, method);
      }
      return list;
   }

   /**
    * Collects every ancestor of groupId, depth-first. It asks DBGroup2Group for the direct parent
    * ids, then for each parent adds that parent followed by the parent's own ancestors. Example:
    * with 3→2 and 2→1 as child→parent links, the result for 3 is [2, 1]. An ancestor reached by
    * two paths appears once per path. The parent links must form no cycle, because nothing tracks
    * visited groups and the recursion would not end.
    */
   private List<Group> findParentGroupsRecursive(int groupId) throws AtlasDBException {
	   String method = "findGroupsRecursive";
	   if (RuntimeLogger.singleton().isTraceEnabled()) {
		   RuntimeLogger.singleton().traceEntry(this, method);
	   }
	   List<Group> parentGroups = new ArrayList<Group>();
	   DBGroup2Group group2group = new DBGroup2Group();
	   List<Integer> parentGroupIds = group2group.findByChildId(groupId);
	   if(parentGroupIds.size() > 0) {
		   for(Integer parentGroupId:parentGroupIds){
			   // findByGrpID refills the shared list, but parentGroups is local, so results
			   // gathered earlier are kept.
			   Group group = findByGrpID(parentGroupId);
			   parentGroups.add(group);
			   parentGroups.addAll(findParentGroupsRecursive(parentGroupId));
		   }
	   }
	   if (RuntimeLogger.singleton().isTraceEnabled()) {
		   RuntimeLogger.singleton().traceExit(this, method);
	   }
	   return parentGroups;
   }
   
   /**
    * Like findByTItemId, but each of the item's groups is followed by all of its ancestors.
    * Example: an item in groups 7 and 9, where 7 has parent 4, gives [7, 4, 9], in the iteration
    * order of the map's keys. If no item is found, the list is returned as initTarget left it.
    */
   public List findByTItemIdRecursive(int tItemId) throws AtlasDBException {
	   String method = "findByTItemIdRecursive";
	   if (RuntimeLogger.singleton().isTraceEnabled()) {
		   RuntimeLogger.singleton().traceEntry(this, method);
	   }
	   this.initTarget();
	   DBTItem dbTItem = new DBTItem();
	   TItem item = dbTItem.findByItemID(tItemId);
	   if(item != null) {
		   Map groupMap = item.getGroups();
		   Iterator groupIds = groupMap.keySet().iterator();
		   List<Group> foundGroups = new ArrayList<Group>();
		   while(groupIds.hasNext()) {
			   Integer id = (Integer) groupIds.next();
			   // The groups are collected in a local list after each lookup returns, so the list
			   // clear inside findByGrpID does not lose earlier results. Parents follow each
			   // group in depth-first order.
			   Group group = this.findByGrpID(id);
			   if(group != null) {
				   foundGroups.add(group);
				   foundGroups.addAll(findParentGroupsRecursive(group.getGroupId()));
			   }
		   }
		   list.clear();
		   list.addAll(foundGroups);
	   }
	   if (RuntimeLogger.singleton().isTraceEnabled()) {
		   RuntimeLogger.singleton().traceExit(this, method);
	   }
	   return list;
   }
   
   public List findAllHSelectable(int grpID) throws AtlasDBException {
      // Lists top-level groups, meaning groups that appear as no one's child, leaving out grpID
      // itself. Example: groups 1, 2 and 3 with the link 1→2 (parent→child) and grpID 3 give only
      // group 1.
      prepareStatement("SELECT * FROM IBMATLAS.GROUPS WHERE GRPID NOT IN (SELECT DISTINCT(CHILDID) FROM IBMATLAS.GROUP2GROUP) AND GRPID != ?");
      try {
         preparedStatement.setInt(1,grpID);
      } catch (SQLException se) {
         new SQLExceptionWrapper(se, className+","+"findAllHSelectable"+":"
                                                       +" Setting values on prepared statement failed for table "
                                                       +"IBMATLAS.GROUPS");
      }
      read();
      extractResult();
      return list;
   }

   public List findAllSelectable() throws AtlasDBException {
      // The same top-level filter without leaving any group out.
      prepareStatement("SELECT * FROM IBMATLAS.GROUPS WHERE GRPID NOT IN (SELECT CHILDID FROM IBMATLAS.GROUP2GROUP)");
      read();
      extractResult();
      return list;
   }
	

   /**
    * Rebuilds the item's groups as of timestamp in three steps. First, for each GRPID, it finds
    * the item's newest 'C' or 'U' ITEM2GROUP row at or before the time. Next, it collects those
    * group ids. Then, for each of those groups, it finds the newest 'C' or 'U' HIST.GROUPS row at
    * or before the time. The outer query returns the HIST.GROUPS rows whose CREDAT equals one of
    * those maxima.
    */
   public List findByTItemId(int tItemId, Timestamp timestamp) throws AtlasDBException {
	   prepareStatement(
	   "SELECT * FROM HIST.GROUPS WHERE CREDAT IN (SELECT MAX(CREDAT) FROM HIST.GROUPS WHERE GRPID IN "+
	   "(SELECT DISTINCT(GRPID) FROM HIST.ITEM2GROUP WHERE ITEMID = ? AND CREDAT IN "+
	   "(SELECT MAX(CREDAT) FROM HIST.ITEM2GROUP WHERE ITEMID = ? AND CRUD IN ('C','U') AND CREDAT <= ? GROUP BY GRPID)) "+
	   "AND CRUD IN ('C','U') AND CREDAT <= ? GROUP BY GRPID)");
      try {
         // Parameters 1 and 2 are the item id and parameters 3 and 4 are the time, matching the
         // order of the placeholders in the nested queries.
         preparedStatement.setInt(1,tItemId);
         preparedStatement.setInt(2,tItemId);
         preparedStatement.setTimestamp(3,timestamp);
         preparedStatement.setTimestamp(4,timestamp);
      } catch (SQLException se) {
         new SQLExceptionWrapper(se, className+","+"findByTItemId"+":"+" Setting values on prepared statement failed for table "+"IBMATLAS.GROUPS ");
      }
      read();
      extractResult();
      return list;
   }

   
   /*returns false if found another Group with same name, else true
   */
   public boolean isGroupNameUnique(String name) throws AtlasDBException{
      prepareStatement("SELECT * FROM IBMATLAS.GROUPS WHERE GROUPNAME = ?");
      try{
         preparedStatement.setString(1,name);
      } catch (SQLException se) {
         new SQLExceptionWrapper(se, className+","+"isGroupNameUnique"
                                                       +":"+" Setting values on prepared statement failed for table "+"IBMATLAS.GROUPS ");
      }
      read();
      extractResult();
      // The check matches every row, including the group being edited. A group that keeps its own
      // name therefore gets false here, and the caller has to allow for that.
      if (list.size() == 0) {
         return true;
      }
      return false;
   }
   
   public List findSelectableGroups(int groupId) throws AtlasDBException{
      // Lists groups that could be attached under groupId: groupId itself and its current direct
      // children are left out. Only direct children are excluded, so grandchildren and ancestors
      // of groupId can still appear.
      prepareStatement("SELECT * FROM IBMATLAS.GROUPS WHERE GRPID NOT IN (SELECT CHILDID FROM IBMATLAS.GROUP2GROUP WHERE PARENTID = ?) AND GRPID != ?");
      try{
         preparedStatement.setInt(1,groupId);
         preparedStatement.setInt(2,groupId);
      }catch (SQLException  se){
         new SQLExceptionWrapper(se, className+",findSelectableGroups:"+
                          "Setting values '"+groupId+"' in prepared "+
                          "statement(SELECT) failed for table "+
                          "IBMATLAS.GROUPS");
      }
      read();
      extractResult();
      return list;
   }


   public void deleteByTItemId(int tItemId) throws AtlasDBException {
      String method = "deleteByTItemId";
      if (RuntimeLogger.singleton().isTraceEnabled()) {
         RuntimeLogger.singleton().traceEntry(this, method);
      }
      DBTItem dbTItem = new DBTItem();
      TItem item = dbTItem.findByItemID(tItemId);
      Map groupMap = item.getGroups();
      Iterator groupIds = groupMap.keySet().iterator();
      while(groupIds.hasNext()) {
         Integer id = (Integer) groupIds.next();
         // Each group has just been read, so its CREDAT equals the stored one and passes delete's
         // concurrency check.
         Group group = findByGrpID(id.intValue());
         delete(group);
      }
      if (RuntimeLogger.singleton().isTraceEnabled()) {
         RuntimeLogger.singleton().traceExit(this, method);
      }
   }

	/**
	 * method definition for deleting a group
	 * 
	 * @param delGroup
	 * @throws AtlasDBException
	 */
    public void delete(Group delGroup) throws AtlasDBException {

		String thisMethod = "delete";

		// FOR UPDATE locks the row so that no other writer can change it between the CREDAT check
		// and the DELETE.
		prepareStatement("SELECT * FROM IBMATLAS.GROUPS WHERE GRPID = ? FOR UPDATE");
		try {
			preparedStatement.setInt(1, delGroup.getGroupId());
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, className + "," + "deleteByGrpID" + ":"
					+ " Setting values on prepared statement (for update) failed for table IBMATLAS.GROUPS ");
		}
		read();
		this.extractResult();
		// A missing row means there is nothing to delete, so no history row is written either.
		if (list.size() == 0) {
			// no data found
			return;
		}
		Group group = (Group) list.get(0);
		// Optimistic concurrency check. If another writer changed the group since the caller read
		// it, the stored CREDAT differs from the caller's and ATL08004E is raised with the group
		// id and table name as keys.
		if (!(group.getCredat().equals(delGroup.getCredat()))) {
			HashMap<String, String> aKeyList = new HashMap<String, String>();
			aKeyList.put("GROUPID", String.valueOf(delGroup.getGroupId()));
			aKeyList.put("tablename", "IBMATLAS.GROUPS");
			throw new AtlasDBConcurrentException(MessageCode.ATL08004E, aKeyList,
					className + "." + thisMethod + "; Credat act/upd:" + group.getCredat() + "/"
							+ delGroup.getCredat());
		}

		prepareStatement2("DELETE FROM IBMATLAS.GROUPS WHERE GRPID = ?");
		try {
			preparedStatement2.setInt(1, delGroup.getGroupId());
		} catch (SQLException se) {
			new SQLExceptionWrapper(se, className + "," + "deleteByGrpID" + ":"
					+ " Setting values on prepared statement failed for table IBMATLAS.GROUPS ");
		}
		this.insertupdatedelete2();
		// The 'D' row ends the group in the history, as the history finders and the group
		// manager's change check read it.
		prepareStatement3("INSERT INTO HIST.GROUPS (GRPID, GROUPNAME, DESCRIPTION, ATTRIBUTE_SCHEMA, CRUD, CREDAT, COLOR, STATUS)"
				+ " VALUES(?, ?, ?, ?, 'D', ?, ?, ?)");
		try {
			// The history values come from the locked row (group), not from the caller's object,
			// so the 'D' row records what was actually stored.
			preparedStatement3.setInt(1, group.getGroupId());
			preparedStatement3.setString(2, group.getGroupName());
			preparedStatement3.setString(3, group.getDescription());
			preparedStatement3.setString(4, group.getAttributeSchema());
			// The 'D' row gets a fresh server timestamp, which orders it after every earlier
			// history row of the group.
			preparedStatement3.setTimestamp(5, getServerTimestamp());
			preparedStatement3.setString(6, group.getRgb() != null ? group.getRgb().getRgb(group.isInheritColor()) : null);
			preparedStatement3.setString(7, group.getStatus());
		} catch (SQLException se) {
			new SQLExceptionWrapper(se, className + "," + thisMethod + ": Setting values " + group + " in prepared statement failed for table HIST.GROUPS ");
		}
		this.insertupdatedelete3();

	}


   /**
    * Creates all groups in the map inside one transaction with a single shared CREDAT. A null or
    * empty map returns before any transaction starts. Any AtlasDBException rolls the transaction
    * back and is rethrown.
    */
   public void create(Map groups) throws AtlasDBException {
	   if((groups == null) ||( groups.isEmpty())) {
	     return;
	   }
	   try {
		  preserveConnectionAndStatement();
		   
		  internalConn = startTransaction();
		  // One timestamp for the whole batch, so every group and its 'C' history row carry the
		  // same CREDAT.
		  this.newCredat = this.getServerTimestamp();
		  prepareStatement("INSERT INTO IBMATLAS.GROUPS (GRPID, GROUPNAME, DESCRIPTION," +
			         " ATTRIBUTE_SCHEMA, CREDAT, COLOR, STATUS)"+
			         " VALUES(?, ?, ?, ?, ?, ?, ?)");
		  try{
			  Iterator grpIterator = groups.values().iterator();
			  while(grpIterator.hasNext()) {
				  Group newGroup = (Group)grpIterator.next();
				  // Don't set GroupID cause DB add it automatically
				  preparedStatement.setString(2,newGroup.getGroupName());
				  if(newGroup.getDescription() == null){
					  preparedStatement.setNull(3,java.sql.Types.VARCHAR);
				  }else{
					  preparedStatement.setString(3,newGroup.getDescription());
				  }
				  preparedStatement.setString(4,newGroup.getAttributeSchema());
				  preparedStatement.setTimestamp(5,newCredat); // Credat should never be NULL
				  if(newGroup.getRgb() != null) {
					  preparedStatement.setString(6,newGroup.getRgb().getRgb(newGroup.isInheritColor()));
				  }else{
					  preparedStatement.setNull(6,java.sql.Types.VARCHAR);
				  }	         
				  preparedStatement.setString(7,newGroup.getStatus());         	         
				  // The database assigns the key from IBMATLAS.GROUPS_SEQID. It is written back
				  // into the Group here, and the history loop below reads it, so the live inserts
				  // must finish before that loop runs.
				  int genKey = (this.insertWithGenKey("IBMATLAS.GROUPS_SEQID"));
				  newGroup.setGroupId(genKey);
			      newGroup.clearFlagVars();
			  }
		  }catch (SQLException se) {
			  new SQLExceptionWrapper(se, className+","+
                  "create:"+" Setting values on prepared statement failed for table "+"IBMATLAS.GROUPS ");
		  }
		  prepareStatement2("INSERT INTO HIST.GROUPS (GRPID, GROUPNAME, DESCRIPTION," +
		   " ATTRIBUTE_SCHEMA, CRUD, CREDAT, COLOR, STATUS) VALUES(?, ?, ?, ?, 'C', ?, ?, ?)");
		  try {
			  Iterator grpIterator = groups.values().iterator();
			  while(grpIterator.hasNext()) {
				  Group newHistGroup = (Group)grpIterator.next();

				  preparedStatement2.setInt(1, newHistGroup.getGroupId());
				  preparedStatement2.setString(2, newHistGroup.getGroupName());
				  if(newHistGroup.getDescription() == null) {
					  preparedStatement2.setNull(3,java.sql.Types.VARCHAR);
				  }else{
					  preparedStatement2.setString(3, newHistGroup.getDescription());
				  }
				  preparedStatement2.setString(4, newHistGroup.getAttributeSchema());
				  // Each pass binds the parameters and writes the history row for that group.
				  preparedStatement2.setTimestamp(5,newCredat);
				  if(newHistGroup.getRgb() != null){
					  preparedStatement2.setString(6,newHistGroup.getRgb().getRgb(newHistGroup.isInheritColor()));
				  }else{
					  preparedStatement2.setNull(6,java.sql.Types.VARCHAR);
				  }       
				  preparedStatement2.setString(7,newHistGroup.getStatus());        
				  this.insertupdatedelete2();
			  }
		  }catch (SQLException se) {
			  new SQLExceptionWrapper(se, className+","+
                  "create:"+" Setting values on prepared statement failed for table "+"IBMATLAS.GROUPS ");
		  }
		  this.endTransaction();
		  preserveConnectionAndStatement();
		  this.endTransaction();         
		  Iterator grpIterator = groups.values().iterator();
		  while(grpIterator.hasNext()) {
			  Group newGroup = (Group)grpIterator.next();
			  // CREDAT is stored on the caller's objects only after the inserts succeed, so a
			  // later update or delete on them passes the CREDAT check.
			  newGroup.setCredat(newCredat);
		  }
	   }catch(AtlasDBException dbEx){
		  // Undoes both the live and history inserts made so far in this transaction.
		  this.rollbackTransaction();
		  throw dbEx;
	   }
   } 
   
   
   /**
    * Single-group version of create(Map), without its own transaction handling. A null group is
    * ignored.
    */
   public void create(Group newGroup) throws AtlasDBException {
      if(newGroup == null) {
         return;
      }
      this.newCredat = this.getServerTimestamp();
      prepareStatement("INSERT INTO IBMATLAS.GROUPS (GRPID, GROUPNAME, DESCRIPTION," +
         " ATTRIBUTE_SCHEMA, CREDAT, COLOR, STATUS)"+
         " VALUES(?, ?, ?, ?, ?, ?, ?)");
      try{
         // Don't set GroupID cause DB add it automatically
         preparedStatement.setString(2,newGroup.getGroupName());
         if(newGroup.getDescription() == null) {
            preparedStatement.setNull(3,java.sql.Types.VARCHAR);
          }else{
            preparedStatement.setString(3,newGroup.getDescription());
          }
         preparedStatement.setString(4,newGroup.getAttributeSchema());
         preparedStatement.setTimestamp(5,newCredat); // Credat should never be NULL
         if(newGroup.getRgb() != null) {
            preparedStatement.setString(6,newGroup.getRgb().getRgb(newGroup.isInheritColor()));
          }else{
            preparedStatement.setNull(6,java.sql.Types.VARCHAR);
          }         
         preparedStatement.setString(7,newGroup.getStatus());
         int genKey = (this.insertWithGenKey("IBMATLAS.GROUPS_SEQID"));
         // The generated id must be set before the history insert below binds it at position 1.
         newGroup.setGroupId(genKey);
         newGroup.clearFlagVars();
      }catch (SQLException se){
          new SQLExceptionWrapper(se, className+","+
                                      "create:"+" Setting values on prepared statement failed for table "+"IBMATLAS.GROUPS ");
      }
      prepareStatement2("INSERT INTO HIST.GROUPS (GRPID, GROUPNAME, DESCRIPTION," +
      " ATTRIBUTE_SCHEMA, CRUD, CREDAT, COLOR, STATUS) VALUES(?, ?, ?, ?, 'C', ?, ?, ?)");
      try {
        preparedStatement2.setInt(1, newGroup.getGroupId());
        preparedStatement2.setString(2, newGroup.getGroupName());
        if(newGroup.getDescription() == null) {
            preparedStatement2.setNull(3,java.sql.Types.VARCHAR);
          }else{
            preparedStatement2.setString(3, newGroup.getDescription());
          }
        preparedStatement2.setString(4, newGroup.getAttributeSchema());
        preparedStatement2.setTimestamp(5,newCredat);
        if(newGroup.getRgb() != null){
            preparedStatement2.setString(6,newGroup.getRgb().getRgb(newGroup.isInheritColor()));
          }else{
            preparedStatement2.setNull(6,java.sql.Types.VARCHAR);
          }       
        preparedStatement2.setString(7,newGroup.getStatus());
      }catch (SQLException se) {
         new SQLExceptionWrapper(se, className+","+
                                     "create:"+" Setting values on prepared statement failed for table "+"IBMATLAS.GROUPS ");
      }
      this.insertupdatedelete2();
      // Keeps the caller's object in step with the stored CREDAT, so a later update or delete on
      // it is not rejected as concurrent.
      newGroup.setCredat(newCredat);
   } // end create

   /**
    * Returns the number of rows changed by the UPDATE. The result is 0 without any change if the
    * group no longer exists.
    */
   public int update(Group updGroup) throws AtlasDBException {
      int rowCount = 0;
       
      try {   
         this.newCredat = this.getServerTimestamp();
         prepareStatement("SELECT * FROM IBMATLAS.GROUPS WHERE GRPID = ? FOR UPDATE");
         try {
            preparedStatement.setInt(1,updGroup.getGroupId());
         } catch (SQLException se) {
            new SQLExceptionWrapper(se, className+","+"update:"+
                            " Setting values "
                            +updGroup.toString()
                            +" in prepared statement failed for table "+"IBMATLAS.GROUPS ");
         }
         read();
         extractResult();
         if(list.size() == 0){
            return rowCount;
         }
         Group group = (Group) list.get(0);
         // Example: the caller read the group when CREDAT was 10:00, and another update has since
         // set it to 10:05. The values differ, so the update is refused with ATL08004E.
         if (!(group.getCredat().equals(updGroup.getCredat()))) {
             HashMap<String, String> aKeyList = new HashMap<String, String>();
             aKeyList.put("GROUPID",String.valueOf(updGroup.getGroupId()));
             aKeyList.put("tablename","IBMATLAS.GROUPS");
             throw new AtlasDBConcurrentException(  MessageCode.ATL08004E,
                                                    aKeyList,
                                                    className+"."+"update"+"; Credat act/upd:"+group.getCredat()+"/"+updGroup.getCredat());                      
            }
         // ATTRIBUTE_SCHEMA is not in the SET list, so the live row keeps its stored value, while
         // the 'U' history row below records the caller's value.
         prepareStatement2("UPDATE IBMATLAS.GROUPS "
                         + "SET CREDAT = ?, "
                         + "GROUPNAME = ?, "
                         + "DESCRIPTION = ?, "
                         + "COLOR = ?, "
                         + "STATUS = ? "
                         + "WHERE GRPID = ?");
         try {
            preparedStatement2.setTimestamp(1,this.newCredat);
            preparedStatement2.setString(2,updGroup.getGroupName());
            preparedStatement2.setString(3,updGroup.getDescription());
            if(updGroup.getRgb() != null) {
               preparedStatement2.setString(4,updGroup.getRgb().getRgb(updGroup.isInheritColor()));
             }else{
               preparedStatement2.setNull(4,java.sql.Types.VARCHAR);
             }         
            preparedStatement2.setString(5,updGroup.getStatus());
            preparedStatement2.setInt(6,updGroup.getGroupId());
         }catch (SQLException se) {
            new SQLExceptionWrapper(se, className+","+"update:"+
                            " Setting values "
                            +updGroup.toString()
                            +" in prepared statement failed for table "+"IBMATLAS.GROUPS ");
         }
         rowCount = this.insertupdatedelete2();
         prepareStatement3("INSERT INTO HIST.GROUPS (GRPID, " +
                                             "GROUPNAME, " +
                                             "DESCRIPTION," +
                                             " ATTRIBUTE_SCHEMA, " +
                                             "CRUD, " +
                                             "CREDAT, " +
                                             "COLOR, " +
                                             "STATUS)" +
                                             " VALUES(?, ?, ?, ?, 'U', ?, ?, ?)");
         try {
            preparedStatement3.setInt(1, updGroup.getGroupId());
            preparedStatement3.setString(2, updGroup.getGroupName());
            if(updGroup.getDescription() == null) {
               preparedStatement3.setNull(3,java.sql.Types.VARCHAR);
             }else{
               preparedStatement3.setString(3, updGroup.getDescription());
             }
            preparedStatement3.setString(4, updGroup.getAttributeSchema());
            preparedStatement3.setTimestamp(5, this.newCredat);
            if(updGroup.getRgb() != null){
               preparedStatement3.setString(6,updGroup.getRgb().getRgb(updGroup.isInheritColor()));
             }else{
               preparedStatement3.setNull(6,java.sql.Types.VARCHAR);
             }       
            preparedStatement3.setString(7,updGroup.getStatus());
         } catch (SQLException se) {
            new SQLExceptionWrapper(se, className+","+"update:"+
                            " Setting values "
                            +updGroup.toString()
                            +" in prepared statement failed for table "+"HIST.GROUPS ");
         } // end try
         this.insertupdatedelete3();
         // The new CREDAT is copied back so that the same object can be updated or deleted again
         // without a concurrency error.
         updGroup.setCredat(this.newCredat);
         updGroup.clearFlagVars();
      } // end try
      catch (AtlasDBException dbEx) {
          // Rolls back the lock and any writes made so far before passing the error on.
          this.rollbackTransaction();
          throw dbEx;
       }
      return rowCount;
   } // end update

   public Timestamp getLatestTimestamp() throws AtlasDBException {
      // The table name alone is handed to the base class, which resolves the timestamp.
      return this.getLatestTimestamp("GROUPS");
   }

   public Timestamp getNextUpdateTimestamp(Timestamp ts) throws AtlasDBException {
      return this.getNextUpdateTimestamp("GROUPS", ts);
   }
   
   /**
    * Builds a WHERE fragment from the "id" attributes of the given XML elements. Example: ids "3",
    * "x" and "7" give " (GRPID IN (3,-1,7) )". A null or empty list gives null, so the caller must
    * then leave the condition out.
    */
   public String getSQLStatement(List groupSearchCriterias) {
      String sqlStatement = null;
      if (  groupSearchCriterias != null && 
            groupSearchCriterias.size() > 0 ) {
         int listSize = groupSearchCriterias.size();
         sqlStatement = " (GRPID IN (";
         for (int idxGrp = 0; idxGrp < listSize; idxGrp++) {
             Element groupNode = (Element) groupSearchCriterias.get(idxGrp);
             String groupID = groupNode.getAttributeValue("id");
             // only numeric ids are put into the SQL text
             if (groupID != null && groupID.trim().matches("-?\\d+")) {
                sqlStatement += groupID;
             } else {
                sqlStatement += "-1";
             }
             if ((idxGrp + 1) < listSize) {
                sqlStatement += ",";
             } else {
                sqlStatement += ")";
             }
         } // end for
         sqlStatement += " )";
      } // end if
      return sqlStatement;
   }

   @Override
   public void extractRow(ResultSet resultSet) throws SQLException{
      // Turns one result row into a Group and appends it to the inherited list that the finders
      // return.
      Group groupEntry = new Group();
      groupEntry.setGroupName(resultSet.getString("GROUPNAME"));
      groupEntry.setGroupId(resultSet.getInt("GRPID"));
      groupEntry.setAttributeSchema(resultSet.getString("ATTRIBUTE_SCHEMA"));
      String description = resultSet.getString("DESCRIPTION");
      if(resultSet.wasNull()){
         groupEntry.setDescription(null);
      }else{
         groupEntry.setDescription(description);
      }
      groupEntry.setCredat(resultSet.getTimestamp("CREDAT"));
      String color=resultSet.getString("COLOR");
      // A NULL COLOR leaves the Group without an RGB value and without changing inheritColor.
      // Otherwise inheritColor is set if either the constant or the raw color string marks the
      // color as inherited.
      if(resultSet.wasNull()){
         groupEntry.setRgb(null);
      }else{
         groupEntry.setRgb(RGBConstants.getRGBConstant(color));
         groupEntry.setInheritColor(groupEntry.getRgb().inheritColor()||RGBConstants.isInheritedColor(color));
      }
      groupEntry.setStatus(resultSet.getString("STATUS"));
      // Clears the change flags, so a freshly read group does not count as modified.
      groupEntry.clearFlagVars();
      list.add(groupEntry);
   }
}
