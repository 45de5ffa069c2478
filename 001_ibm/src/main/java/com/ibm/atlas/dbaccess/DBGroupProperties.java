/*
 * Reads and writes group property rows in the IBMATLAS.GROUP_PROPERTIES table. Each write except
 * delete runs inside a transaction and also inserts a row into HIST.GROUP_PROPERTIES, whose CRUD
 * column holds "C" for create or "U" for update. Every query follows the same sequence of
 * inherited steps: prepare the statement, bind its parameters, then read and extractResult, after
 * which extractRow turns each result row into a GroupProperty in the shared inherited list. Update
 * uses optimistic locking: the caller's CREDAT must still match the stored one, and the write then
 * sets CREDAT to a new timestamp.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.GroupProperty;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBConcurrentException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

/**
 * Takes care of db read and writes of group properties
 *
 */
public class DBGroupProperties extends DBObject {

	static final String cpr = "Licensed Materials - Property of Examplesoft\r\n"
			+ "\r\n"
			+ "(C) Copyright Examplesoft Corp. 2005, 2007 All Rights Reserved.\r\n"
			+ "\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Examplesoft Corp.\r\n";

	/**
	 * Goes at the front of every error message, followed by the method name, for example
	 * "<className>,update: Unable to find entry ...".
	 */
	private static final String className = 
		DBGroupProperties.class.getName();
	
	/**
	 * Instantiates new db access for group properties (requires own db)
	 * @throws AtlasDBException throws AtlasDBException
	 */
	public DBGroupProperties () throws AtlasDBException {
		super();
	}

	/**
	 * Instantiates new db access for group properties (requires own db)
	 * @param pC commit
	 * @param pS passed on to the DBObject constructor
	 * @throws AtlasDBException throws AtlasDBException
	 */
	public DBGroupProperties (boolean pC, boolean pS) throws AtlasDBException {
		super(pC, pS);
	}

	/**
	 * Instantiates new db access for group properties
	 * @param aConnection connection
	 */
	public DBGroupProperties (Connection aConnection) {
		// Works on a connection the caller supplies instead of opening its own, so several DB
		// objects can share one connection.
		super (aConnection);
	}

	/**
	 * Reads the data in the table
	 * @return	List of groupProperties
	 * @throws AtlasDBException	Any Database error
	 */
	public List findAll() throws AtlasDBException {
		// Unfiltered, so the list holds one GroupProperty per row of the table, across all groups.
		prepareStatement("SELECT * FROM IBMATLAS.GROUP_PROPERTIES");
		read();
		// Fills the inherited list through extractRow, and that same list object is what this
		// method returns.
		extractResult();
		return list;
	}

	/**
	 * Reads the group properties with group id
	 * @param groupId	group Id
	 * @return	List of groupProperties
	 * @throws AtlasDBException	Any Database error
	 */
	public List findByGroupId(int groupId) throws AtlasDBException {
		try {
			// GRPID is the only filter, so every property row of the group comes back.
			prepareStatement("SELECT * FROM IBMATLAS.GROUP_PROPERTIES WHERE GRPID = ?");		
			preparedStatement.setInt(1,groupId);	
		} catch (SQLException sqlEx) {		    
			new SQLExceptionWrapper (
					sqlEx,
					className + "," + 
					"findByGroupId" + ":" +
					" Setting values on prepared statement failed for table IBMATLAS.GROUP_PROPERTIES ");
		}
		read();
		extractResult();
		return list;
	}
	
	/**
	 * Creates a new group property
	 * @param creGroupProp creGroupProp
	 * @throws AtlasDBException Any Database error
	 */
	public void create(GroupProperty creGroupProp) throws AtlasDBException {
		try{		
			// Both inserts below belong to this one transaction, so a failure in either one rolls
			// back both.
			startTransaction();
			prepareStatement("INSERT " +
					"INTO IBMATLAS.GROUP_PROPERTIES (GRPID, ATTRIBUTE, TYPE, VALUE, COMPERATOR) " +
					"VALUES(?,?,?,?,?)");
			try{
				preparedStatement.setInt(1, creGroupProp.getGrpId());
				preparedStatement.setString(2,creGroupProp.getAttribute());
				preparedStatement.setString(3,creGroupProp.getType());
				preparedStatement.setString(4,creGroupProp.getValue());
				preparedStatement.setString(5,creGroupProp.getComperator());
			} catch (SQLException sqlEx) {				
				new SQLExceptionWrapper (
						sqlEx,
						className + "," + 
						"create" + ":" +
						" Setting values on prepared statement failed for table IBMATLAS.GROUP_PROPERTIES ");
			}
			// The history row is written only after the main insert has run, so any
			// AtlasDBException from the main insert skips the history insert and goes straight to
			// the rollback.
			insertupdatedelete();
			
			// Uses the second statement slot so that the first prepared insert is not replaced.
			prepareStatement2("INSERT INTO HIST.GROUP_PROPERTIES (GRPID, ATTRIBUTE, TYPE, VALUE, COMPERATOR, CRUD) VALUES(?,?,?,?,?,?)");
			try{
				preparedStatement2.setInt(1, creGroupProp.getGrpId());
				preparedStatement2.setString(2,creGroupProp.getAttribute());
				preparedStatement2.setString(3,creGroupProp.getType());
				preparedStatement2.setString(4,creGroupProp.getValue());
				preparedStatement2.setString(5,creGroupProp.getComperator());
				preparedStatement2.setString(6,"C");
			} catch (SQLException sqlEx) {				
				new SQLExceptionWrapper (
						sqlEx,
						className + "," + 
						"create" + ":" +
						" Setting values on prepared statement failed for table HIST.GROUP_PROPERTIES ");
			}
			insertupdatedelete2();
			endTransaction();
		} catch (AtlasDBException dbEx) {
			// Undoes whatever part of the transaction ran before the exception is rethrown to the
			// caller.
			rollbackTransaction();
			throw dbEx;
		}
	}
	
	/**
	 * Updates the existing group property
	 * @param updGroupProp updGroupProp
	 * @throws AtlasDBException Any Database error
	 */	
	public void update(GroupProperty updGroupProp) throws AtlasDBException {
		try{		
			startTransaction();
			// FOR UPDATE locks the group's rows for the rest of the transaction, so no one else
			// can change CREDAT between the check and the UPDATE below.
			prepareStatement("SELECT * FROM IBMATLAS.GROUP_PROPERTIES WHERE GRPID = ? FOR UPDATE");	
			try{
				preparedStatement.setInt(1,updGroupProp.getGrpId());
			} catch (SQLException sqlEx) {		    
				new SQLExceptionWrapper (
						sqlEx,
						className + "," + 
						"update" + ":" +
						" Setting values " + updGroupProp.toString() +
						" in prepared statement failed for table IBMATLAS.GROUP_PROPERTIES ");
			}
			read();
			extractResult();
			// A group id with no rows is reported as a plain AtlasDBException rather than a
			// concurrency error.
			if (list.size() == 0 ) {
				throw new AtlasDBException( null,null,
						className + "," + 
						"update" + ":" +
						" Unable to find entry in table IBMATLAS.GROUP_PROPERTIES ");
			} else {
				// Only the first row returned is checked, even when the group has several rows.
				GroupProperty groupProp = (GroupProperty) list.get(0);
				// check activity line credate
				if (!groupProp.getCredat().equals(updGroupProp.getCredat())) {
					// The stored timestamp differs from the one the caller read, so someone else
					// changed the row. For example, the caller loaded CREDAT T1 and another update
					// has since set it to T2, so T2 is not equal to T1 and this exception is
					// thrown. The key map tells the message which GRPID and which table were
					// affected.
					HashMap aKeyList = new HashMap();
					aKeyList.put( "GRPID",
							String.valueOf(updGroupProp.getGrpId()));
					aKeyList.put("tablename", "IBMATLAS.GROUP_PROPERTIES");
					throw new AtlasDBConcurrentException(
							MessageCode.ATL08004E,
							aKeyList,
							className + "." +
							"update" +
							"; Credat grpProp/upd:" +
							groupProp.getCredat() + "/" +
							updGroupProp.getCredat());
				}
			} 
			// Matching on the old CREDAT and then setting CURRENT_TIMESTAMP makes the caller's
			// copy stale. Reusing the same object for a second update therefore fails the check
			// above.
			prepareStatement2("UPDATE IBMATLAS.GROUP_PROPERTIES SET CREDAT = CURRENT_TIMESTAMP, ATTRIBUTE=?, TYPE=?, VALUE=?, COMPERATOR=? WHERE GRPID=? AND CREDAT=?");
			try{
				preparedStatement2.setString(1,updGroupProp.getAttribute());
				preparedStatement2.setString(2,updGroupProp.getType());
				preparedStatement2.setString(3,updGroupProp.getValue());
				preparedStatement2.setString(4,updGroupProp.getComperator());
				preparedStatement2.setInt(5,updGroupProp.getGrpId());
				// setObject passes the timestamp value unchanged, so it must equal the stored
				// CREDAT exactly for the WHERE clause to match.
				preparedStatement2.setObject(6,updGroupProp.getCredat());
			} catch (SQLException sqlEx) {		    
				new SQLExceptionWrapper (
						sqlEx,
						className + "," + 
						"update" + ":" +
						" Setting values " + updGroupProp.toString() +
						" in prepared statement failed for table IBMATLAS.GROUP_PROPERTIES ");
			}
			insertupdatedelete2();
			// A third statement slot is used because the first slot holds the locking select and
			// the second holds the update.
			prepareStatement3("INSERT INTO HIST.GROUP_PROPERTIES (GRPID, ATTRIBUTE, TYPE, VALUE, COMPERATOR, CRUD) VALUES(?,?,?,?,?,?)");
			try{
				preparedStatement3.setInt(1, updGroupProp.getGrpId());
				preparedStatement3.setString(2,updGroupProp.getAttribute());
				preparedStatement3.setString(3,updGroupProp.getType());
				preparedStatement3.setString(4,updGroupProp.getValue());
				preparedStatement3.setString(5,updGroupProp.getComperator());
				preparedStatement3.setString(6,"U");
			} catch (SQLException sqlEx) {				
				new SQLExceptionWrapper (
						sqlEx,
						className + "," + 
						"update" + ":" +
						" Setting values " + updGroupProp.toString() +
						" in prepared statement failed for table HIST.GROUP_PROPERTIES ");
			}
			// Adds the history row with CRUD "U". It records the new values but not CREDAT.
			insertupdatedelete3();
			endTransaction();
		} catch (AtlasDBException dbEx) {
			rollbackTransaction();
			throw dbEx;
		}
	}
	
	/**
	 * Deletes the group property
	 * @param groupId groupId
	 * @throws AtlasDBException Any Database error
	 */
	public void delete(int groupId) throws AtlasDBException {
		// Removes every property row of the group. It runs without startTransaction and without a
		// history insert.
		prepareStatement("DELETE FROM IBMATLAS.GROUP_PROPERTIES WHERE GRPID = ?");
		try{ 
			preparedStatement.setInt(1, groupId);	    
		} catch (SQLException sqlEx) {	    
			new SQLExceptionWrapper (
					sqlEx,
					className + "," + 
					"delete" + ":" +
					" Setting values on prepared statement failed for table IBMATLAS.GROUP_PROPERTIES ");
		}
		insertupdatedelete();
	}

	/* (non-Javadoc)
	 * @see com.ibm.atlas.dbaccess.DBObject#extractRow(java.sql.ResultSet)
	 */
	@Override
	public void extractRow(ResultSet resultSet) throws SQLException {
		GroupProperty groupProp = new GroupProperty();
		groupProp.setGrpId(resultSet.getInt("GRPID"));
		groupProp.setAttribute(resultSet.getString("ATTRIBUTE"));
		groupProp.setType(resultSet.getString("TYPE"));
		groupProp.setValue(resultSet.getString("VALUE"));
		groupProp.setComperator(resultSet.getString("COMPERATOR"));
		// CREDAT is what update later compares against, so callers must keep this value on the
		// object they pass to update.
		groupProp.setCredat(resultSet.getTimestamp("CREDAT"));
		// Resets the object's change flags after it is loaded, so it starts out unmodified.
		groupProp.clearFlagVars();
		// Adds to the inherited list, the same list that findAll and findByGroupId return.
		list.add(groupProp);
	}
	
}
