/*
 * Maps rows of IBMATLAS.DEVICE2ITEMS to Device2Item objects and back, using the connection and
 * statement slots inherited from DBObject. Each finder prepares a SELECT, binds its keys, then
 * calls read and extractResult, which turns rows into objects through extractRow and collects them
 * in the inherited list. Create, update and delete each add a row to HIST.DEVICE2ITEMS through
 * writeHistoryRecord, tagged "C", "U" or "D". Update and delete first lock the row with SELECT FOR
 * UPDATE and compare its CREDAT with the caller's copy, so a changed timestamp blocks a stale
 * write. The inherited field newCredat is set from the server clock before each write and is
 * reused for the history row.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.CommonObject;
import com.ibm.atlas.adminobjects.Device2Item;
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
import java.sql.Types;
import java.util.HashMap;
import java.util.List;

public class DBDevice2Items extends DBObject {

	static final String cpr =
		"Licensed Materials - Property of IBM" + "\r\n" +
		"\r\n" +
		"(C) Copyright IBM Corp. 2005, 2007 " + "All Rights Reserved." + "\r\n" +
		"\r\n" +
		"US Government Users Restricted Rights - " + "Use, duplication or" + "\r\n" +
		"disclosure restricted by GSA ADP Schedule " + "Contract with" + "\r\n" +
		"IBM Corp." + "\r\n";

	public DBDevice2Items() {
		super();
	}

	public DBDevice2Items(Connection aConnection) {
		super(aConnection);
	}
	
	//Class name used in error messages
	private final static String className = DBDevice2Items.class.getName();
	

	//find with the primary key
	public Device2Item findByPrimaryKey(int d2iID) throws AtlasDBException {
		// Returns null when the list is null or empty; otherwise the first row, which is the only
		// one when D2IID is unique.
		prepareStatement("SELECT * FROM IBMATLAS.DEVICE2ITEMS WHERE D2IID = ?");

		try {
			preparedStatement.setInt(1, d2iID);
		} catch (SQLException se) {
			new SQLExceptionWrapper(se, "Setting values D2IID:'" + d2iID + "' in prepared statement(SELECT) failed for table IBMATLAS.DEVICE2ITEMS");
		}
		read();
		extractResult();
		if(list == null || list.size() == 0) {
			return null;
		} else {
			return (Device2Item) list.get(0);
		}
	}

	/**
	 * Returns the inherited list as extractResult left it, with every mapping for the item,
	 * possibly none.
	 */
	public List findByItemID(int itemID) throws AtlasDBException {
		prepareStatement("SELECT * FROM IBMATLAS.DEVICE2ITEMS WHERE ITEMID = ?");

		try {
			preparedStatement.setInt(1, itemID);
		} catch (SQLException se) {
			new SQLExceptionWrapper(se, "Setting values ITEMID:'" + itemID + "' in prepared statement(SELECT) failed for table IBMATLAS.DEVICE2ITEMS");
		}
		read();
		extractResult();
		return list;
	}

	/**
	 * No parameters to bind, so it goes straight from prepare to read; every row in the table ends
	 * up in the list.
	 */
	public List findAll() throws AtlasDBException {
		prepareStatement("SELECT * FROM IBMATLAS.DEVICE2ITEMS");

		read();

		extractResult();
		return list;
	}


	//find with the key for an uniqueness check
	public Device2Item findByAllKeys(int hubID, int itemID, String deviceID) throws AtlasDBException {
		// Zero rows gives null and one row gives the object. With two or more the code throws
		// AtlasDBTooManyRowsException whose detail ends with the count, such as "No: 2"; the
		// message arguments name only HUBID and ITEMID.
		prepareStatement("SELECT * FROM IBMATLAS.DEVICE2ITEMS WHERE HUBID = ? "
				+ "AND ITEMID = ? AND DEVICEID = ? ");

		try {
			preparedStatement.setInt(1, hubID);
			preparedStatement.setInt(2, itemID);
			preparedStatement.setString(3, deviceID);
		} catch (SQLException se) {
			new SQLExceptionWrapper(se, "Setting values HUBID:'" + hubID + ";ITEMID=" + itemID + ";DEVICEID=" + deviceID + "' in prepared statement(SELECT) failed for table IBMATLAS.DEVICE2ITEMS");
		}
		read();			 
		extractResult();
		switch (list.size()) {
			case 0:
				return null;
			case 1:
				return (Device2Item) list.get(0);
			default:
				Object[] args = new Object[2];
				args[0] = "IBMATLAS.DEVICE2ITEMS";
				args[1] = "HUBID = " + hubID + ", ITEMID = " + itemID ;
				throw new AtlasDBTooManyRowsException(
						MessageCode.ATL08010E,
						args,
						"findByAllKeys: Too many DB objects returned (Expect 1). No: " +
						list.size()
					);
		}
	}

	/**
	 * A null argument returns at once without writing anything. Note that it then skips the
	 * trace-exit call.
	 */
	public void create(Device2Item newDevice2Items) throws AtlasDBException {
		String method = "create";

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		
		String debugText = null;
		String deviceString = null;

		if (newDevice2Items == null) {
			return;
		} else {
			deviceString = newDevice2Items.toString();
		}

		try {
			// Taken once here so the main row and its history row carry the same CREDAT.
			newCredat = getServerTimestamp();

			debugText = "Setting values '" + deviceString + "' in prepared statement(INSERT) for table IBMATLAS.DEVICE2ITEMS";
			// Parameter 1, D2IID, is not bound here; insertWithGenKey receives the sequence name,
			// and its return value is stored as the object's D2iID before the history row is
			// written.
			prepareStatement("INSERT INTO IBMATLAS.DEVICE2ITEMS (D2IID, HUBID, ITEMID, CREDAT, DEVICEID, NAME, TYPE, STATUS, DESCRIPTION)" + " VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?)");
			preparedStatement.setInt(2, newDevice2Items.getHubID());
			preparedStatement.setInt(3, newDevice2Items.getItemID());
			preparedStatement.setTimestamp(4, newCredat);
			preparedStatement.setInt(5, newDevice2Items.getDeviceID());
			preparedStatement.setString(6, newDevice2Items.getName());
			// TYPE is stored in its String.valueOf form.
			preparedStatement.setString(7, String.valueOf(newDevice2Items.getType()));
			preparedStatement.setString(8, newDevice2Items.getStatus());
			// A missing description is written as SQL NULL with type VARCHAR rather than passed as
			// a null string.
			if (newDevice2Items.getDescription() != null) {
				preparedStatement.setString(9, String.valueOf(newDevice2Items.getDescription()));
			} else {
				preparedStatement.setNull(9, Types.VARCHAR);
			}
			
			debugText = "Insert row '" + deviceString + "' into table IBMATLAS.DEVICE2ITEMS";
			newDevice2Items.setD2iID(insertWithGenKey("IBMATLAS.D2IID_SEQID"));

			debugText = "Setting values '" + deviceString + "' in prepared statement(INSERT) for table HIST.DEVICE2ITEMS";
			// Runs after setD2iID, so the history row carries the generated key.
			writeHistoryRecord(newDevice2Items, "C");
		} catch (SQLException se) {
			new SQLExceptionWrapper(se, debugText);
		} catch (AtlasDBException exception) {
			RuntimeLogger.singleton().trace(this, method, "ERROR: Operation failed: " + debugText);
			throw exception;
		}

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
	}

	/**
	 * Returns 0 for a null argument or when no row has that D2IID; otherwise it returns the count
	 * from the DELETE.
	 */
	public int delete(Device2Item delDevice2Items) throws AtlasDBException {
		String method = "delete";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}
		
		int rowCount = 0;
		String debugText = null;
		String deviceString = null;
		
		if (delDevice2Items == null) {
			return rowCount;
		}

		newCredat = getServerTimestamp();
		deviceString = delDevice2Items.toString();

		// FOR UPDATE locks the row, so nothing can change it between the CREDAT check and the
		// DELETE.
		prepareStatement("SELECT * FROM IBMATLAS.DEVICE2ITEMS WHERE D2IID = ?" + " FOR UPDATE");
		try {
			preparedStatement.setInt(1, delDevice2Items.getD2iID());
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, "Setting values Device:'" + deviceString + "' in prepared statement(SELECT FOR UPDATE) failed for table IBMATLAS.DEVICE2ITEMS");
		}

		read();

		extractResult();
		if (list.size() == 0) {
			return rowCount;
		}

		Device2Item actDevice2Items = (Device2Item) list.get(0);
		// Optimistic check: if the caller loaded the row at time T1 and another writer has since
		// stored T2, then T2 does not equal T1. The code throws AtlasDBConcurrentException, keyed
		// by D2IID and table name, and deletes nothing.
		if (!actDevice2Items.getCredat().equals(delDevice2Items.getCredat())) {
			HashMap aKeyList = new HashMap();
			aKeyList.put("D2IID", String.valueOf(delDevice2Items.getD2iID()));
			aKeyList.put("tablename", "IBMATLAS.DEVICE2ITEMS");
			throw new AtlasDBConcurrentException(MessageCode.ATL08004E, aKeyList, className + ".delete; Credat act/del:" + actDevice2Items.getCredat() + "/" + delDevice2Items.getCredat());
		}

		prepareStatement("DELETE FROM IBMATLAS.DEVICE2ITEMS WHERE D2IID = ?");
		try {
			preparedStatement.setInt(1, delDevice2Items.getD2iID());
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, "Setting values Device:'" + deviceString + "' in prepared statement(DELETE) failed for table IBMATLAS.DEVICE2ITEMS");
		}

		rowCount = insertupdatedelete();

		// The history row is built from the caller's object, not from the locked row, and gets the
		// newCredat taken at the start.
		writeHistoryRecord(delDevice2Items, "D");

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
		return rowCount;
	}

	/**
	 * Same lock-and-compare sequence as delete. It returns 0 for null input or a missing row;
	 * otherwise it returns the count from the UPDATE. Unlike create and delete, it writes no trace
	 * entry or exit.
	 */
	public int update(Device2Item updDevice2Items) throws AtlasDBException {
		int rowCount = 0;
		String debugText = null;
		String deviceString = null;
		
		
		if (updDevice2Items == null) {
			return rowCount;
		}

		newCredat = getServerTimestamp();
		deviceString = updDevice2Items.toString();
		
		prepareStatement("SELECT * FROM IBMATLAS.DEVICE2ITEMS WHERE D2IID = ?" + " FOR UPDATE");
		try {
			preparedStatement.setInt(1, updDevice2Items.getD2iID());
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, "Setting values Device:'" + deviceString + "' in prepared statement(SELECT FOR UPDATE) failed for table IBMATLAS.DEVICE2ITEMS");
		}

		read();

		extractResult();
		if (list.size() == 0) {
			return rowCount;
		}

		Device2Item actDevice2Items = (Device2Item) list.get(0);
		// The CREDAT the caller holds must equal the stored one. Because the UPDATE below writes
		// newCredat into CREDAT, a caller that keeps its old copy fails this check on its next
		// update or delete.
		if (!actDevice2Items.getCredat().equals(updDevice2Items.getCredat())) {
			HashMap aKeyList = new HashMap();
			aKeyList.put("D2IID", String.valueOf(updDevice2Items.getD2iID()));
			aKeyList.put("tablename", "IBMATLAS.DEVICE2ITEMS");
			throw new AtlasDBConcurrentException(MessageCode.ATL08004E, aKeyList, className + ".delete; Credat act/del:" + actDevice2Items.getCredat() + "/" + updDevice2Items.getCredat());
		}

		// Uses the second statement slot and insertupdatedelete2 rather than the slot that ran the
		// locking SELECT.
		prepareStatement2("UPDATE IBMATLAS.DEVICE2ITEMS SET NAME = ?, TYPE = ?, STATUS = ?, DESCRIPTION = ?, CREDAT = ?, HUBID = ?, DEVICEID = ?, ITEMID = ?"
				+ " WHERE D2IID = ?");
		try {
			preparedStatement2.setString(1, updDevice2Items.getName());
			preparedStatement2.setString(2, String.valueOf(updDevice2Items.getType()));
			preparedStatement2.setString(3, updDevice2Items.getStatus());
			if (updDevice2Items.getDescription() != null) {
				preparedStatement2.setString(4, updDevice2Items.getDescription());
			} else {
				preparedStatement2.setNull(4, Types.VARCHAR);
			}
			// CREDAT is replaced by the current server time; the other values are copied from the
			// caller's object, keyed by D2IID.
			preparedStatement2.setTimestamp(5, newCredat);
			preparedStatement2.setInt(6, updDevice2Items.getHubID());
			preparedStatement2.setInt(7, updDevice2Items.getDeviceID());
			preparedStatement2.setInt(8, updDevice2Items.getItemID());
			preparedStatement2.setInt(9, updDevice2Items.getD2iID());
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, "Setting values Device:'" + deviceString + "' in prepared statement(UPDATE) failed for table IBMATLAS.DEVICE2ITEMS");
		}

		rowCount = insertupdatedelete2();

		writeHistoryRecord(updDevice2Items, "U");

		return rowCount;
	}

	/**
	 * Casts anObject to Device2Item, so any other CommonObject fails with a ClassCastException. It
	 * reuses the first statement slot, which replaces any statement prepared there before.
	 */
	protected void writeHistoryRecord(CommonObject anObject, String crudValue) throws AtlasDBException {
		String method = "writeHistoryRecord";

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}

		String debugText = null;
		String deviceString = null;
		
		Device2Item histD2Z = (Device2Item) anObject;
		deviceString = histD2Z.toString();

		try {
			debugText = "Setting values '" + deviceString + "' in prepared statement(INSERT) for table HIST.DEVICE2ITEMS";

			prepareStatement("INSERT INTO HIST.DEVICE2ITEMS (D2IID, HUBID, ITEMID, CREDAT, DEVICEID, NAME, TYPE, STATUS, DESCRIPTION, CRUD)" + " VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
			preparedStatement.setInt(1, histD2Z.getD2iID());
			preparedStatement.setInt(2, histD2Z.getHubID());
			preparedStatement.setInt(3, histD2Z.getItemID());
			// Falls back to the server time only if no write method has set newCredat yet.
			if (newCredat == null) {
				newCredat = getServerTimestamp();
			}
			preparedStatement.setTimestamp(4, newCredat);
			preparedStatement.setInt(5, histD2Z.getDeviceID());
			preparedStatement.setString(6, histD2Z.getName());
			preparedStatement.setString(7, String.valueOf(histD2Z.getType()));
			preparedStatement.setString(8, histD2Z.getStatus());
			if (histD2Z.getDescription() != null) {
				preparedStatement.setString(9, String.valueOf(histD2Z.getDescription()));
			} else {
				preparedStatement.setNull(9, Types.VARCHAR);
			}
			// CRUD holds the single-letter code the caller passes: "C", "U" or "D".
			preparedStatement.setString(10, crudValue);

			debugText = "Insert row '" + deviceString + "' into table HIST.DEVICE2ITEMS";
			insertupdatedelete();
		} catch (SQLException se) {
			new SQLExceptionWrapper(se, debugText);
		} catch (AtlasDBException exception) {
			// Logs through the exception channel rather than trace, then rethrows so the caller's
			// write fails as well.
			RuntimeLogger.singleton().exception(this, method, exception.getMessage());
			throw exception;
		}

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
	}

	public java.sql.Timestamp getLatestTimestamp() throws AtlasDBException {
		// Passes the bare table name, without the IBMATLAS schema prefix.
		return getLatestTimestamp("DEVICE2ITEMS");
	}

	/**
	 * Called for each row that extractResult processes; it builds one Device2Item and appends it
	 * to the inherited list. Columns are read by name, so their order in SELECT * does not matter.
	 * clearFlagVars runs last, after every setter has been applied.
	 */
	@Override
	public void extractRow(ResultSet resultSet) throws SQLException {
		Device2Item newDevice2Items = new Device2Item();

		newDevice2Items.setD2iID(resultSet.getInt("D2IID"));
		newDevice2Items.setHubID(resultSet.getInt("HUBID"));
		newDevice2Items.setDeviceID(resultSet.getInt("DEVICEID"));
		newDevice2Items.setDescription(resultSet.getString("DESCRIPTION"));
		newDevice2Items.setName(resultSet.getString("NAME"));
		newDevice2Items.setType(resultSet.getString("TYPE"));
		newDevice2Items.setStatus(resultSet.getString("STATUS"));
		newDevice2Items.setCredat(resultSet.getTimestamp("CREDAT"));
		newDevice2Items.setItemID(resultSet.getInt("ITEMID"));

		newDevice2Items.clearFlagVars();
		list.add(newDevice2Items);
	}
}
