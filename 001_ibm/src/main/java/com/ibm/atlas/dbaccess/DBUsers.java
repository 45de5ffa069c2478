/*
 * Maps rows of IBMATLAS.USERS to User objects and back, and writes every create, update and delete
 * into a HIST.USERS row tagged with a CRUD letter of C, U or D. Reads go through the inherited
 * prepareStatement, read and extractResult calls, and extractRow adds each row as a User to the
 * inherited list that the finders return. Update and delete first select the row FOR UPDATE inside
 * a transaction and compare its CREDAT with the caller's copy, so a stale User gets false and a
 * rollback instead of changing the row. On failure each method rolls back; an AtlasDBException is
 * rethrown as is, and any other exception becomes one with code ATL08035E.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.User;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBDataNotFoundException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class DBUsers extends DBObject {

	static final String cpr =
		"Licensed Materials - Property of ACME\r\n\r\n" +
		"(C) Copyright ACME Corp. 2005, 2007 All Rights Reserved.\r\n\r\n" +
		"US Government Users Restricted Rights - Use, duplication or\r\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
		"ACME Corp.\r\n";

	/**
	 * Used as the prefix of the SQLExceptionWrapper messages so they name this class.
	 */
	private static final String className = DBUsers.class.getName();

	/**
	 * Each constructor only forwards its arguments to the matching DBObject constructor.
	 */
	public DBUsers() throws AtlasDBException {
		super();
	}

	public DBUsers(boolean pC) throws AtlasDBException {
		super( pC );
	}

	public DBUsers( boolean pC, boolean pS ) throws AtlasDBException
	{
		super( pC, pS );
	}

	/**
	 * Returns every stored user, in whatever order the database yields, since the query has no
	 * ORDER BY.
	 */
	public List findAll() throws AtlasDBException  {
		try {
			prepareStatement( "SELECT * FROM IBMATLAS.USERS" );
			read();
			extractResult();
			return list ;
		} catch (AtlasDBException adbe) {
			rollbackTransaction();
			throw adbe;
		} catch (Exception e) {
			rollbackTransaction();
			throw new AtlasDBException( "DBUsers --> findAll fatal exception : " + e.getMessage() );
		}
	}

	/**
	 * Returns null when no row has this USERID; when several match, only the first User in the
	 * list is returned.
	 */
	public User findByUserID( String userID ) throws AtlasDBException {
		try {
			prepareStatement( "SELECT * FROM IBMATLAS.USERS WHERE USERID = ?" );
			try {
				preparedStatement.setString(1, userID);
			} catch (SQLException sqle) {
				new SQLExceptionWrapper( sqle, className + ",findByUserId: Setting values on prepared statement failed for table IBMATLAS.USERS " );
			}
			read();
			extractResult();
			
			if ( list.size() == 0 ) {
				return null;
			} else {
				return (User)list.get( 0 );
			}
		} catch (AtlasDBException adbe) {
			rollbackTransaction();
			throw adbe;
		} catch (Exception e) {
			// Index 0 stays null; only the slots named in the trailing comment are filled.
			Object arguments[] = new Object[3]; //1 = primary table in error (get), 2 = primary key
			arguments[1] = "IBMATLAS.USERS";
			arguments[2] = "USERID = " + userID;
			rollbackTransaction();
			throw new AtlasDBException(MessageCode.ATL08035E, arguments);
		}
	}

	/**
	 * Both inserts run between startTransaction and endTransaction, so a failure in either rolls
	 * back the user row and its history row together.
	 */
	public void create( User user ) throws AtlasDBException {
		try {
			startTransaction();
			prepareStatement("INSERT INTO IBMATLAS.USERS (" +
					"USERID, " +
					"PASSWORD, " +
					"USERTYPE" +
					") VALUES(?, ?, ?)" );
			try {
				preparedStatement.setString( 1, user.getUserId() );
				preparedStatement.setString( 2, user.getPassword() );
				preparedStatement.setString( 3, user.getUserType() );
			} catch (SQLException sqle) {
				new SQLExceptionWrapper( sqle, className + ",create: Setting values on prepared statement failed for table IBMATLAS.USERS " );
			}
			insertupdatedelete();

			// The history row repeats the same three values, with CRUD "C" marking a create, on
			// the second statement slot.
			prepareStatement2("INSERT INTO HIST.USERS (" +
					"USERID, PASSWORD, USERTYPE, CRUD" +
					") VALUES(?, ?, ?, ?)");
			try {
				preparedStatement2.setString(1, user.getUserId());
				preparedStatement2.setString(2, user.getPassword());
				preparedStatement2.setString(3, user.getUserType());
				preparedStatement2.setString(4, "C");
			} catch (SQLException sqle) {
				new SQLExceptionWrapper( sqle, className + ",create: Setting values on prepared statement failed for table HIST.USERS ");
			}
			insertupdatedelete2();
			
			endTransaction();
		} catch (AtlasDBException adbe) {
			rollbackTransaction();
			throw adbe;
		} catch (Exception e) {
			Object arguments[] = new Object[4]; //1 = operation, 2 = primary table in error, 3 = primary key
			arguments[1] = "create";
			arguments[2] = "IBMATLAS.USERS";
			arguments[3] = "USERID = " + user.getUserId();
			rollbackTransaction();
			throw new AtlasDBException(MessageCode.ATL08035E, arguments);
		}
	}

	/**
	 * Returns true once the change is committed and false, after rolling back, when the stored
	 * CREDAT differs from the caller's; a missing user is thrown from inside the try, so a catch
	 * block below rolls back first.
	 */
	public boolean update( User user ) throws AtlasDBException {
		try {
			startTransaction();
			// FOR UPDATE locks the row until endTransaction or a rollback, so no other writer can
			// change CREDAT between the check below and the UPDATE.
			prepareStatement( "SELECT * FROM IBMATLAS.USERS WHERE USERID = ? FOR UPDATE" );
			try {
				preparedStatement.setString( 1, user.getUserId() );
			} catch (SQLException sqle) {
				new SQLExceptionWrapper( sqle, className + ",create: Setting values on prepared statement failed for table IBMATLAS.USERS " );
			}
			
			read();
			extractResult();
			
			if (list.size() == 0) {
				// Error - user not found
				Object arguments[] = new Object[4]; //1 = operation, 2 = primary table in error, 3 = primary key
				arguments[1] = "update";
				arguments[2] = "IBMATLAS.USERS";
				arguments[3] = "USERID = " + user.getUserId();
				throw new AtlasDBDataNotFoundException( arguments, null, "Unable to find user " + user.getUserId() + "in the database" );
			}
			User currentUser = (User)list.get(0);
			// Example: the caller read the user when CREDAT was t1, another update then set it to
			// t2; t1 does not equal t2, so nothing is written and false is returned.
			if (!(user.getCredat().equals(currentUser.getCredat()))) {
				// Optimistic locking failure: the record changed since it was read
				rollbackTransaction();
				return false;
			}
			
			// Setting CREDAT to CURRENT_TIMESTAMP makes every successful update outdate any User
			// copy read before it, which is what the check above relies on.
			prepareStatement2("UPDATE IBMATLAS.USERS " + 
						"SET " +
						"PASSWORD = ?, " +
						"USERTYPE = ?, " +
						"CREDAT = CURRENT_TIMESTAMP " +
						"WHERE USERID = ?" );
			try {
				preparedStatement2.setString(1, user.getPassword());
				preparedStatement2.setString(2, user.getUserType());
				preparedStatement2.setString(3, user.getUserId());
			} catch (SQLException sqle) {
				new SQLExceptionWrapper( sqle, className + ",update: Setting values on prepared statement failed for table IBMATLAS.USERS " );
			}
			insertupdatedelete2();
			
			// Logs the new values with CRUD "U", in the same transaction as the update.
			prepareStatement3("INSERT INTO HIST.USERS (" +
				"USERID, PASSWORD, USERTYPE, CRUD" +
				") VALUES (?, ?, ?, ?)" );
			try {
				preparedStatement3.setString(1, user.getUserId());
				preparedStatement3.setString(2, user.getPassword());
				preparedStatement3.setString(3, user.getUserType());
				preparedStatement3.setString(4, "U");
			} catch (SQLException sqle) {
				new SQLExceptionWrapper( sqle, className + ",update: Setting values on prepared statement failed for table IBMATLAS.USERS " );
			}
			insertupdatedelete3();
			
			endTransaction();
			
			return true;
		} catch (AtlasDBException adbe) {
			rollbackTransaction();
			throw adbe;
		} catch (Exception e) {
			Object arguments[] = new Object[4]; //1 = operation, 2 = primary table in error, 3 = primary key
			arguments[1] = "update";
			arguments[2] = "IBMATLAS.USERS";
			arguments[3] = "USERID = " + user.getUserId();
			rollbackTransaction();
			throw new AtlasDBException(MessageCode.ATL08035E, arguments);
		}
	}

	/**
	 * Same lock, lookup and CREDAT check as update, then the delete must remove exactly one row
	 * before the history row is written.
	 */
	public boolean delete( User user ) throws AtlasDBException {
		try {
			startTransaction();
			prepareStatement( "SELECT * FROM IBMATLAS.USERS WHERE USERID = ? FOR UPDATE" );
			try {
				preparedStatement.setString( 1, user.getUserId() );
			} catch (SQLException sqle) {
				new SQLExceptionWrapper( sqle, className + ",delete: Setting values on prepared statement failed for table IBMATLAS.USERS " );
			}
			
			read();
			extractResult();
			
			if (list.size() == 0) {
				// Error - user not found
				Object arguments[] = new Object[4]; //1 = operation, 2 = primary table in error, 3 = primary key
				arguments[1] = "delete";
				arguments[2] = "IBMATLAS.USERS";
				arguments[3] = "USERID = " + user.getUserId();
				throw new AtlasDBDataNotFoundException( arguments, null, "Unable to find user " + user.getUserId() + "in the database" );
			}
			User currentUser = (User)list.get(0);
			if (!(user.getCredat().equals(currentUser.getCredat()))) {
				// Optimistic locking failure: the record changed since it was read
				rollbackTransaction();
				return false;
			}
			
			prepareStatement2( "DELETE FROM IBMATLAS.USERS WHERE USERID = ?" );
			try {
				preparedStatement2.setString( 1, user.getUserId() );
			} catch (SQLException sqle) {
				new SQLExceptionWrapper( sqle, className + ",delete: Setting values on prepared statement failed for table IBMATLAS.USERS " );
			}
			int count = insertupdatedelete2();
			// Zero or several removed rows throw here, and the catch blocks below roll the delete
			// back instead of committing it.
			if( count != 1) {
				// Not exactly one record with that key removed
				Object arguments[] = new Object[4]; //1 = operation, 2 = primary table in error, 3 = primary key
				arguments[1] = "delete";
				arguments[2] = "IBMATLAS.USERS";
				arguments[3] = "USERID = " + user.getUserId();
				throw new AtlasDBException(MessageCode.ATL08033E, arguments, "Commit within this transaction would result in " + count + "users being removed - therefore rolling back");
			}
			
			// The history row takes its values from currentUser, the row as stored before the
			// delete, not from the caller's object.
			prepareStatement3("INSERT INTO HIST.USERS (" +
				"USERID, PASSWORD, USERTYPE, CRUD" +
				") VALUES (?, ?, ?, ?)" );
			try {
				preparedStatement3.setString(1, currentUser.getUserId());
				preparedStatement3.setString(2, currentUser.getPassword());
				preparedStatement3.setString(3, currentUser.getUserType());
				preparedStatement3.setString(4, "D");
			} catch (SQLException sqle) {
				new SQLExceptionWrapper( sqle, className + ",delete: Setting values on prepared statement failed for table HIST.USERS " );
			}
			insertupdatedelete3();
			
			endTransaction();
			
			return true;
		} catch (AtlasDBException adbe) {
			rollbackTransaction();
			throw adbe;
		} catch (Exception e) {
			Object arguments[] = new Object[4]; //1 = operation, 2 = primary table in error, 3 = primary key
			arguments[1] = "delete";
			arguments[2] = "IBMATLAS.USERS";
			arguments[3] = "USERID = " + user.getUserId();
			rollbackTransaction();
			throw new AtlasDBException(MessageCode.ATL08035E, arguments);
		}
	}

	/**
	 * CREDAT is copied into the User because update and delete compare it against the stored row.
	 */
	@Override
	public void extractRow( ResultSet resultSet ) throws SQLException //Converts a Result set row to an object
	{
		User user = new User(
				resultSet.getString("USERID"),
				resultSet.getString("PASSWORD"),
				resultSet.getString("USERTYPE")
		);
		user.setCredat(resultSet.getTimestamp("CREDAT"));
		list.add( user );
	}
}
