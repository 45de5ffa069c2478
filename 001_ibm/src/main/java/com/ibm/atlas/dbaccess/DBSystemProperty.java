/*
 * Reads and writes rows of IBMATLAS.SYSTEMPROPERTIES, and records each create, and each update or
 * delete that finds its row, in HIST.SYSTEMPROPERTIES with a CRUD code of C, U or D. The statement
 * helpers, the shared list, newCredat and the transaction calls are inherited from DBObject. Each
 * query prepares a statement, calls read and extractResult, and then reads list, which the
 * extractRow override below fills with one SystemProperty per row. Writes run in the order
 * startTransaction, main statement, history insert through the second statement, then
 * endTransaction. Update and delete use CREDAT as an optimistic lock, so the caller's object must
 * carry the CREDAT it last read.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.SystemProperty;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBConcurrentException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.exception.dataaccess.AtlasDBTooManyRowsException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;

/**
 * This class contains methods for accessing/updating SystemProperty in the database.
 *
 */
public class DBSystemProperty extends DBObject {
 
	static final String cpr =
         "Licensed Materials - Property of IBM\r\n\r\n"
        +"(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\n"
        +"US Government Users Restricted Rights - Use, duplication or\r\n"
        +"disclosure restricted by GSA ADP Schedule Contract with\r\n"
        +"IBM Corp.\r\n";

    /**
     * Fully qualified class name that prefixes the text of the exceptions thrown below, so a
     * message shows which data access class raised it.
     */
    private static final String className = DBSystemProperty.class.getName();

	/**
	 * Holds the connection returned by startTransaction in create, update and delete; each of
	 * those calls overwrites it.
	 */
	public Connection internalConn = null;
	
    /** Constructor */
    public DBSystemProperty() throws AtlasDBException {
        super();
    } //======================================================

	/** Constructor */
	public DBSystemProperty(Connection aConnection) {
		super(aConnection);
	} //======================================================

    /**
     * DB read of all Props.
     */
    public List findAll() throws AtlasDBException {

        String method = "findAll";
        if (RuntimeLogger.singleton().isTraceEnabled())
            RuntimeLogger.singleton().traceEntry(this, method);
        // Ordering by PROPERTY gives callers an alphabetical list; the inherited list field itself
        // is returned rather than a new collection.
        prepareStatement("SELECT * FROM IBMATLAS.SYSTEMPROPERTIES ORDER BY PROPERTY ASC");
        read();
        extractResult();
        if (RuntimeLogger.singleton().isTraceEnabled())
            RuntimeLogger.singleton().traceExit(this, method);
        return list;

    } //======================================================

	/**
	 * DB read of a single Prop using property as search criteria.
	 * Returns null if none is found; more than one row raises
	 * an AtlasDBTooManyRowsException.
	 */
	public SystemProperty findPropertyByProperty(String aProperty) throws AtlasDBException {

		String method = "findPropertyByProperty";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
			RuntimeLogger.singleton().trace(this, method,
					"aProperty :" + aProperty);
		}
		prepareStatement("SELECT * FROM IBMATLAS.SYSTEMPROPERTIES WHERE PROPERTY = ?");
		try {
			preparedStatement.setString(1, aProperty);
		} catch (SQLException se) {
			new SQLExceptionWrapper(se, "Setting values " + "'PROPERTY = "
					+ aProperty + "' " + "in prepared statement(SELECT) "
					+ "failed for table IBMATLAS.SYSTEMPROPERTIES");
		}
		read();
		extractResult();
		// PROPERTY is expected to identify one row. For example, two matching rows give a list of
		// size 2, and the exception text ends with "No:2".
		switch (list.size()) {
		case 0:
			if (RuntimeLogger.singleton().isTraceEnabled()) {
				RuntimeLogger.singleton().traceExit(this, method);
				RuntimeLogger.singleton().trace(this, method, "size is 0");
			}
			return null;
		case 1:
			if (RuntimeLogger.singleton().isTraceEnabled()) {
				RuntimeLogger.singleton().traceExit(this, method);
				RuntimeLogger.singleton().trace(this, method, "size is 1");
			}
			return (SystemProperty) list.get(0);
		default:
			throw new AtlasDBTooManyRowsException(MessageCode.ATL08010E,
					null, className + ","
							+ "findPropertyByProperty: "
							+ "Too many DB objects returned. No:" + list.size());
		}

	} //======================================================

	/** DB read of a single SystemProperty from the history table
	 * using property and a timestamp.
	 */
	public SystemProperty findPropertyByPropertyHist(String aProperty,
	                                              String timestamp) throws
	  AtlasDBException {
		String method = "findPropertyByPropertyHist";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
		  RuntimeLogger.singleton().traceEntry(this, method);
		  RuntimeLogger.singleton().trace(this, method,
		                                  "aProperty :" + aProperty);
		  RuntimeLogger.singleton().trace(this, method,
		                                  "timestamp :" + timestamp);
		}
		// The subquery collects, for each property, the newest CREDAT at or before the given time;
		// the outer query keeps the row with that CREDAT, drops it if it is a delete, and filters
		// by property. Example: versions C at 10:00, U at 11:00 and D at 12:00. At 11:30 the 11:00
		// U row is returned; at 12:30 the newest is the D row, which is filtered out, so null is
		// returned.
		prepareStatement(
				"SELECT * FROM ( SELECT * FROM HIST.SYSTEMPROPERTIES WHERE " +
				  "CREDAT IN (SELECT  MAX(CREDAT) FROM HIST.SYSTEMPROPERTIES " +
				  "WHERE CREDAT <= ? GROUP " +
				  "BY PROPERTY)) AS TEMP WHERE " +
				  "CRUD <> 'D' AND PROPERTY=?");
		try {
			// Parameter 1 is the time inside the subquery and parameter 2 the property in the
			// outer filter. The time is bound as a string, so its text must be in a form the
			// database can compare with CREDAT.
			preparedStatement.setString(1, timestamp);
			preparedStatement.setString(2, aProperty);
		}
		catch (SQLException se) {
			new SQLExceptionWrapper(se, "Setting values " + "'PROPERTY = " +
			    aProperty + "' " + "in prepared statement(SELECT) " +
			 "failed for table IBMATLAS.SYSTEMPROPERTIES");
		}
		read();
		extractResult();
		switch (list.size()) {
			case 0:
				if (RuntimeLogger.singleton().isTraceEnabled()) {
				  RuntimeLogger.singleton().traceExit(this, method);
				  RuntimeLogger.singleton().trace(this, method, "size is 0");
				}
				return null;
			case 1:
				if (RuntimeLogger.singleton().isTraceEnabled()) {
				  RuntimeLogger.singleton().traceExit(this, method);
				  RuntimeLogger.singleton().trace(this, method, "size is 1");
				}
				return (SystemProperty) list.get(0);
			default:
				// Both inputs go into the message, so a duplicate history match can be traced to
				// its property and point in time.
				throw new AtlasDBTooManyRowsException(MessageCode.ATL08010E,
					null, className + "," + "findPropertyByPropertyHist:" +
				  "Too many DB objects returned. No:" + list.size() +
				  "; Values(Property/Timestamp):" +
				  aProperty + "/" + timestamp + ";");
		}
  } //=======================================================

  /** DB read of the latest timestamp of the SYSTEMPROPERTIES table.
   * @return Timestamp object.
   */
  public Timestamp getLatestTimestamp() throws AtlasDBException {
    // Passes only the bare table name to the inherited helper.
    return super.getLatestTimestamp("SYSTEMPROPERTIES");
  }//============================================================

	/** DB insert of an SystemProperty object.
	 */
	public void create(SystemProperty prop) throws AtlasDBException {
		String method = "create";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, method);
		// timestamp for the new row
		newCredat = getServerTimestamp();
		// The server timestamp is taken before the transaction opens, so the main row and the
		// history row get the same CREDAT value.
		internalConn = startTransaction();
		prepareStatement("INSERT INTO IBMATLAS.SYSTEMPROPERTIES "
			+ "(PROPERTY, VALUE, PROPTYPE, CHANGEABLE, CREDAT) "
			+ "VALUES(?, ?, ?, ?, ?)");
		try {
			preparedStatement.setString(1, prop.getProperty());
			preparedStatement.setString(2, prop.getValue());
			preparedStatement.setString(3, prop.getProptype());
			// CHANGEABLE is stored as the single character Y or N; extractRow maps only Y back to
			// true.
			if (prop.isChangeable())
				preparedStatement.setString(4, "Y");
			else
				preparedStatement.setString(4, "N");
			preparedStatement.setTimestamp(5, newCredat);
		} catch (SQLException se) {
			new SQLExceptionWrapper(se, "Setting values "
				+ "Prop:'" + prop.toString() + "' "
				+ "in prepared statement(CREATE) "
				+ "failed for table IBMATLAS.SYSTEMPROPERTIES");
		}
		// Both inserts share one try, so a failure in either the main insert or the history insert
		// rolls back the transaction before the exception is rethrown.
		try {
		insertupdatedelete();

		// The history insert goes through the second statement slot, prepareStatement2 with
		// insertupdatedelete2, and repeats every column with CRUD 'C'.
		prepareStatement2("INSERT INTO HIST.SYSTEMPROPERTIES "
		  + "(PROPERTY, VALUE, PROPTYPE, CHANGEABLE, CREDAT, CRUD) "
		  + "VALUES(?, ?, ?, ?, ?, 'C')");
		try {
		  preparedStatement2.setString(1, prop.getProperty());
		  preparedStatement2.setString(2, prop.getValue());
	          preparedStatement2.setString(3, prop.getProptype());
		  if (prop.isChangeable())
		    preparedStatement2.setString(4, "Y");
		  else
		    preparedStatement2.setString(4, "N");
		  preparedStatement2.setTimestamp(5, newCredat);
		} catch (SQLException se) {
		  new SQLExceptionWrapper(se, "Setting values "
		  + "Prop:'" + prop.toString() + "' "
		  + "in prepared statement(CREATE) "
		  + "failed for table HIST.SYSTEMPROPERTIES");
		}
		insertupdatedelete2();
		endTransaction();
		} catch (AtlasDBException dbEx) {
			// The caller's object keeps its old CREDAT here, because setCredat is reached only
			// after endTransaction succeeds.
			rollbackTransaction();
			throw dbEx;
		}
		// update prop with the timestamp
		prop.setCredat( newCredat );
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, method);
	} //===========================================================

	/** DB update of an Prop.
	 * @param updProp The Prop including its property to be updated.
	 * @return The no of rows updated; either 0 or 1.
	 */
	public int update(SystemProperty updProp) throws AtlasDBException {

		String method = "update";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, method);
		// Stays 0 when no row matches, which tells the caller the property is not in the table.
		int rowCount = 0;
		try {
			// timestamp for the updated row
			newCredat = getServerTimestamp();
			internalConn = startTransaction();
			// prepare an SQL select statement for update
			prepareStatement(
				"SELECT * FROM IBMATLAS.SYSTEMPROPERTIES WHERE PROPERTY = ? FOR UPDATE");
			// add the Prop's property value to the prepared statement
			try {
				preparedStatement.setString(1, updProp.getProperty());
			} catch (SQLException sqlEx) {
				new SQLExceptionWrapper(
					sqlEx,
					"Setting values "
						+ "Prop:'"
						+ updProp.toString()
						+ "' "
						+ "in prepared statement(SELECT FOR UPDATE) "
						+ "failed for table IBMATLAS.SYSTEMPROPERTIES");
			}
			// submit and read the searched row(s)
			read();
			extractResult();

			// With no row to update, the transaction is ended without writing history, and 0 is
			// returned.
			if (list.size() == 0) {
				endTransaction();
				return rowCount;
			}
		
			// Only the first row is examined, with PROPERTY treated as the key, as in
			// findPropertyByProperty.
			SystemProperty actProp = (SystemProperty) list.get(0);
			// Optimistic lock check. Example: the caller read the row when CREDAT was T1, and
			// another writer has since updated it to T2. T2 differs from T1, so this update is
			// refused instead of overwriting the other change.
			if (!actProp.getCredat().equals(updProp.getCredat())) {
				// The key map gives the exception the property and table name for its message.
				HashMap aKeyList = new HashMap();
				aKeyList.put("PROPERTY", String.valueOf(updProp.getProperty())); 
				aKeyList.put("tablename", "IBMATLAS.SYSTEMPROPERTIES"); 
				throw new AtlasDBConcurrentException(
					MessageCode.ATL08004E,
					aKeyList,
					className
						+ ".update; Credat act/upd:" + actProp.getCredat()
						+ "/" + updProp.getCredat());
			}
			// prepare update statement
			prepareStatement("UPDATE IBMATLAS.SYSTEMPROPERTIES "
				+ "SET CREDAT = ?, VALUE = ?, PROPTYPE = ?, CHANGEABLE = ? "
				+ "WHERE PROPERTY = ?");

			try {
				// The new server timestamp replaces CREDAT, so anyone still holding the old value
				// fails the check above on their next update or delete.
				preparedStatement.setTimestamp(1, newCredat);
				preparedStatement.setString(2, updProp.getValue());
				preparedStatement.setString(3, updProp.getProptype());
				if (updProp.isChangeable())
					preparedStatement.setString(4, "Y");
				else
					preparedStatement.setString(4, "N");
				preparedStatement.setString(5, updProp.getProperty());
			} catch (SQLException sqlExc) {
				new SQLExceptionWrapper(
					sqlExc,
					className
						+ "(update): "
						+ "Setting values on prepared statement failed for table IBMATLAS.SYSTEMPROPERTIES");
			}
			// The returned count comes from this UPDATE, not from the history insert.
			rowCount = insertupdatedelete();
			// The U history row carries the new values and the same newCredat as the main row, so
			// findPropertyByPropertyHist finds this version from that time on.
			prepareStatement2("INSERT INTO HIST.SYSTEMPROPERTIES "
			  + "(PROPERTY, VALUE, PROPTYPE, CHANGEABLE, CREDAT, CRUD) "
			  + "VALUES(?, ?, ?, ?, ?, 'U')");
			try {
			  preparedStatement2.setString(1, updProp.getProperty());
			  preparedStatement2.setString(2, updProp.getValue());
	        	  preparedStatement2.setString(3, updProp.getProptype());
			  if (updProp.isChangeable())
			    preparedStatement2.setString(4, "Y");
			  else
			    preparedStatement2.setString(4, "N");
			  preparedStatement2.setTimestamp(5, newCredat);
			} catch (SQLException se) {
			  new SQLExceptionWrapper(se, "Setting values "
			  + "Prop:'" + updProp.toString() + "' "
			  + "in prepared statement(CREATE) "
			  + "failed for table HIST.SYSTEMPROPERTIES");
			}
			insertupdatedelete2();
			// After endTransaction, the caller's object receives newCredat, so it can go straight
			// into another update or delete without rereading.
			endTransaction();
			// update property object with the assigned timestamp
			updProp.setCredat( newCredat );
		}
		catch (AtlasDBException dbEx) {
			// Undoes the row update and history insert if either failed, then rethrows the same
			// exception.
			rollbackTransaction();
			throw dbEx;
		}
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, method);
		return rowCount;
	} //===========================================================

	/** DB delete of a SystemProperty.
	 * @param delProp The SystemProperty to be deleted.
	 * @return The no of rows deleted; either 0 or 1.
	 */
	public int delete(SystemProperty delProp) throws AtlasDBException {

		String method = "delete";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, method);
		int rowCount = 0;
		// Here the transaction is opened before the timestamp is taken, the reverse of the order
		// in create and update.
		internalConn = startTransaction();

		// time stamp to be used for the history table entry
		newCredat = getServerTimestamp();

		// prepare an SQL select statement for update
		prepareStatement(
			"SELECT * FROM IBMATLAS.SYSTEMPROPERTIES WHERE PROPERTY = ? FOR UPDATE");
		// add the Prop's property value to the prepared statement
		try {
			preparedStatement.setString(1, delProp.getProperty());
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(
				sqlEx,
				"Setting values "
					+ "Prop:'"
					+ delProp.toString()
					+ "' "
					+ "in prepared statement(SELECT FOR UPDATE) "
					+ "failed for table IBMATLAS.SYSTEMPROPERTIES");
		}
		// read the searched row(s)
		read();
		extractResult();
		// if no row found then nothing to delete: commit only
		if (list.size() == 0) {
			// With no row to delete, the transaction is ended without a history entry, and 0 is
			// returned.
			endTransaction();
			return rowCount;
		}
		// Determine if the credat is consistent; if not, throw
		// an "ATL08004E" exception
		SystemProperty actProp = (SystemProperty) list.get(0);
		// On a CREDAT mismatch the transaction is rolled back explicitly before the throw, so the
		// row lock from SELECT FOR UPDATE is released.
		if (!actProp.getCredat().equals(delProp.getCredat())) {
			rollbackTransaction();
			HashMap aKeyList = new HashMap();
			aKeyList.put("PROPERTY", String.valueOf(delProp.getProperty())); 
			aKeyList.put("tablename", "IBMATLAS.SYSTEMPROPERTIES"); 
			throw new AtlasDBConcurrentException(
				MessageCode.ATL08004E,
				aKeyList,
				className
					+ ".delete; Credat act/del:" + actProp.getCredat() + "/"
					+ delProp.getCredat());
		}
		prepareStatement(
			"DELETE FROM IBMATLAS.SYSTEMPROPERTIES WHERE PROPERTY = ?");
		// add the Prop's property to the prepared statement
		try {
			preparedStatement.setString(1, delProp.getProperty());
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(
				sqlEx,
				"Setting values "
					+ "Prop:'"
					+ delProp.toString()
					+ "' "
					+ "in prepared statement(DELETE) "
					+ "failed for table IBMATLAS.SYSTEMPROPERTIES");
		}
		
		// execute the delete
		rowCount = insertupdatedelete();

		// The D history row records the caller's values from delProp, stamped with newCredat.
		// findPropertyByPropertyHist then treats the property as gone from that time.
		prepareStatement2("INSERT INTO HIST.SYSTEMPROPERTIES "
			+ "(PROPERTY, VALUE, PROPTYPE, CHANGEABLE, CREDAT, CRUD) "
			+ "VALUES(?, ?, ?, ?, ?, 'D')");
		try {
			preparedStatement2.setString(1, delProp.getProperty());
			preparedStatement2.setString(2, delProp.getValue());
		  	preparedStatement2.setString(3, delProp.getProptype());
			if (delProp.isChangeable())
				preparedStatement2.setString(4, "Y");
			else
				preparedStatement2.setString(4, "N");
			preparedStatement2.setTimestamp(5, newCredat);
		} catch (SQLException se) {
			new SQLExceptionWrapper(se, "Setting values "
			  + "Prop:'" + delProp.toString() + "' "
			  + "in prepared statement(CREATE) "
			  + "failed for table HIST.SYSTEMPROPERTIES");
		}
		insertupdatedelete2();
		endTransaction();

		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, method);
		// The count comes from the DELETE statement, not from the history insert.
		return rowCount;
	} //===========================================================

	/** Move a SystemProperty from a database ResultSet to a
	 * SystemProperty object.
	 */
	@Override
	public void extractRow(ResultSet resultSet) throws SQLException {
		String method = "extractRow";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, method);

		// Each call builds a fresh object and appends it, so list follows the result-set order,
		// including the ORDER BY of findAll.
		SystemProperty prop = new SystemProperty();
		prop.setProperty(
			resultSet.getString("PROPERTY"));
		prop.setProptype( resultSet.getString("PROPTYPE"));
		// Only an exact "Y" gives true; "N" or any other text gives false.
		if ( resultSet.getString("CHANGEABLE").equals( "Y" ) )
		   prop.setChangeable(true);
		else
		   prop.setChangeable(false);
		prop.setCredat(
			resultSet.getTimestamp("CREDAT"));
	        prop.setValue(
			resultSet.getString("VALUE"));
		// clear the FLAG variable to indicate that nothing is to be
		// inserted/updated/deleted
		prop.clearFlagVars();
		// Appends to the inherited list that the find methods read after extractResult.
		list.add(prop);
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, method);

	} //===========================================================

} // end class DBSystemProperty
