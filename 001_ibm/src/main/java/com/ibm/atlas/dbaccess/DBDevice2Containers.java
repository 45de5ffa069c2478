/*
 * Reads and writes rows of IBMATLAS.DEVICE2CONTAINERS, keyed by hub, zone and device, and copies
 * each successful create, update and delete into HIST.DEVICE2CONTAINERS with a C, U or D marker.
 * Each finder prepares SQL on the inherited preparedStatement, binds its parameters, then calls
 * read and extractResult and returns the inherited list that extractRow fills. Update and delete
 * treat CREDAT as a row version: they lock the row with SELECT ... FOR UPDATE, compare its CREDAT
 * with the caller's copy and throw a concurrency exception on a mismatch. The inherited newCredat
 * field carries the server timestamp from each write into its history row.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.CommonObject;
import com.ibm.atlas.adminobjects.Device2Container;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBConcurrentException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.exception.dataaccess.AtlasDBTooManyRowsException;
import com.ibm.atlas.message.MessageCode;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.HashMap;
import java.util.List;

public class DBDevice2Containers extends DBObject {
 static final String cpr = "Licensed Materials - Property of Acme Systems\r\n\r\n" +
       "(C) Copyright Acme Systems 2005, 2007 All Rights Reserved.\r\n\r\n" +
       "US Government Users Restricted Rights - Use, duplication or\r\n" +
       "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
       "Acme Systems\r\n";
	private static final String className = DBDevice2Containers.class.getName();
    /**
     * Set by create to the connection that startTransaction returns, before the insert and history
     * write run.
     */
    public Connection internalConn = null;

     
    public DBDevice2Containers() {
        super();
            
    }
       
    public DBDevice2Containers(Connection aConnection) {
		super(aConnection);

	}

	/**
	 * Returns every container row for one hub; the list is empty when the hub has none.
	 */
	public List findByHubID(int hubID) throws AtlasDBException {

		prepareStatement(
			"SELECT * FROM IBMATLAS.DEVICE2CONTAINERS WHERE HUBID = ?");
		try {
			preparedStatement.setInt(1, hubID);
		} catch (SQLException se) {
			new SQLExceptionWrapper(
				se,
				"Setting values HUBID:'"
					+ hubID
					+ "' in prepared statement(SELECT) failed for table IBMATLAS.DEVICE2CONTAINERS");
		}

		read();
		extractResult();

		return list;
	}
    
	public List findAll() throws AtlasDBException {

		prepareStatement("SELECT * FROM IBMATLAS.DEVICE2CONTAINERS");

		read();
		extractResult();

		return list;
	}
    
	/**
	 * Looks up one row by the full key of hub, zone and device. No row gives null and one row
	 * gives that object. More than one throws AtlasDBTooManyRowsException. For example, hub 3,
	 * zone 7 and device D1 with two rows give the key text "HUBID = 3, ZONEID = 7, DEVICEID = D1".
	 */
	public Device2Container findByAllKeys(int hubID, int zoneID,
		String deviceID)
		throws AtlasDBException {

		prepareStatement("SELECT * FROM IBMATLAS.DEVICE2CONTAINERS WHERE HUBID = ? " +
		 "AND ZONEID = ? AND DEVICEID = ? ");
		try {
			preparedStatement.setInt(1, hubID);
			preparedStatement.setInt(2, zoneID);
			preparedStatement.setString(3, deviceID);
		} catch (SQLException se) {
			new SQLExceptionWrapper(
				se,
				"Setting values HUBID:'"
					+ hubID + ";ZONEID=" + zoneID + ";DEVICEID=" + deviceID 
					+ "' in prepared statement(SELECT) failed for table IBMATLAS.DEVICE2CONTAINERS");
		}

		read();
		extractResult();
		// The list size decides the outcome, so extractResult must have refilled list for this
		// query alone.
		switch (list.size()) {
			case 0 :
				return null;
			case 1 :
				return (Device2Container) list.get(0);
			default :
				Object[] args = new Object[2];
				args[0] = "IBMATLAS.DEVICE2CONTAINERS";
				args[1] =
					"HUBID = "
						+ hubID
						+ ", ZONEID = " 
						+ zoneID 
						+ ", DEVICEID = "
						+ deviceID;



				throw new AtlasDBTooManyRowsException(
					MessageCode.ATL08010E,
					args,
					"\n Class: " + className + " , Method:findByAllKeys\n"
						+ "Too many DB objects returned. No:"
						+ list.size());
		}
	}
	
	public void create(Device2Container newDevice2Container)
	throws AtlasDBException {

       	// A null argument returns at once, before any transaction is started.
       	if (newDevice2Container == null)
       		return;
       	
		try {
			// The insert and its history row share one transaction. Any AtlasDBException from
			// either is rolled back and rethrown, so a row is never kept without its history
			// entry.
			internalConn = startTransaction();
			try {
				// Fetched once so the new row and its history record carry the same CREDAT. Later
				// update or delete calls must present this value.
				newCredat = getServerTimestamp();	
				prepareStatement(
					"INSERT INTO IBMATLAS.DEVICE2CONTAINERS (HUBID, ZONEID, CREDAT, DEVICEID, NAME, TYPE, STATUS, DESCRIPTION) "
						+ "VALUES(?, ?, ?, ?, ?, ?, ?, ?)");
				preparedStatement.setInt(
					1,
					newDevice2Container.getHubID());
				preparedStatement.setInt(
					2,
					newDevice2Container.getZoneID());
				preparedStatement.setTimestamp(
					3,
					newCredat
					);
				preparedStatement.setString(
					4,
					newDevice2Container.getDeviceID());
				preparedStatement.setString(
					5,
					newDevice2Container.getName());
				// The char type is stored as a one-character string, so type 'C' is stored as "C".
				// extractRow turns it back with charAt(0).
				preparedStatement.setString(
					6,
					String.valueOf(newDevice2Container.getType()));
				preparedStatement.setString(
					7,
					newDevice2Container.getStatus());
				// A null description is bound as SQL NULL of type VARCHAR rather than as a string.
				if (newDevice2Container.getDescription() != null)
					preparedStatement.setString(
						8,
						String.valueOf(newDevice2Container.getDescription()));
				else
					preparedStatement.setNull(
						8,
						Types.VARCHAR);
	
			} catch (SQLException se) {
				new SQLExceptionWrapper(
					se,
					"Setting values '"
						+ 	 newDevice2Container.toString()
						+ "' in prepared statement(INSERT) for table IBMATLAS.DEVICE2CONTAINERS");
			}

			insertupdatedelete();
			// Runs only after the insert succeeds, so a failed insert leaves no history row.
			writeHistoryRecord(newDevice2Container, "C");
			endTransaction();
		}
		catch (AtlasDBException exception) {
			rollbackTransaction();
			throw exception;
		}
	}
    
	public int delete(Device2Container delDevice2Container)
	throws AtlasDBException {

		int rowCount = 0;
		String debugText = null;
		String deviceString = null;
    	
		if (delDevice2Container == null)
    		return rowCount;
    	
		// Taken before the locking read, so the delete's history row is stamped with the time of
		// deletion, not with the row's own CREDAT.
		newCredat = getServerTimestamp();
       	
		deviceString = delDevice2Container.toString();

    	// read record and compare timestamp with recent timstamp

		prepareStatement(
		"SELECT * FROM IBMATLAS.DEVICE2CONTAINERS WHERE HUBID = ? AND DEVICEID = ? " +
		"AND ZONEID = ? FOR UPDATE");
		try {
			preparedStatement.setInt(1, delDevice2Container.getHubID());
			preparedStatement.setString(2, delDevice2Container.getDeviceID());
			preparedStatement.setInt(3, delDevice2Container.getZoneID());
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(
				sqlEx,
				"Setting values Device:'"
					+ deviceString
					+ "' in prepared statement(SELECT FOR UPDATE) failed for table IBMATLAS.DEVICE2CONTAINERS"
		);}
		read();
		extractResult();

		// No matching row means nothing is deleted and no history is written.
		if (list.size() == 0)
			return rowCount;

		Device2Container actDevice2Container = (Device2Container)list.get(0);
		// Optimistic check: every update replaces CREDAT with the server time. If the caller read
		// the row at T1 and another update has since stored T2, then T1 differs from T2 and the
		// delete is refused with AtlasDBConcurrentException.
		if (!actDevice2Container.getCredat().equals(delDevice2Container.getCredat())) {
    		HashMap aKeyList = new HashMap();
    		aKeyList.put("HUBID", String.valueOf(delDevice2Container.getHubID()));
    		aKeyList.put("DEVICEID", String.valueOf(delDevice2Container.getDeviceID()));   		
    		aKeyList.put("tablename", "IBMATLAS.DEVICES");
    		throw new AtlasDBConcurrentException(MessageCode.ATL08004E,aKeyList, 
    				className + ".delete; Credat act/del:" +
    				actDevice2Container.getCredat() + "/" + delDevice2Container.getCredat());
		
    	} else {
			// record not changed in the meantime, now delete record
			// construct intermediate DELETE-statement
			prepareStatement(
					"DELETE FROM IBMATLAS.DEVICE2CONTAINERS WHERE HUBID = ? AND DEVICEID = ? " +
					"AND ZONEID = ?");
					try {
						preparedStatement.setInt(1, delDevice2Container.getHubID());
						preparedStatement.setString(2, delDevice2Container.getDeviceID());
						preparedStatement.setInt(3, delDevice2Container.getZoneID());
					} catch (SQLException sqlEx) {
						new SQLExceptionWrapper(
					sqlEx,
					"Setting values Device:'"
						+ deviceString
						+ "' in prepared statement(DELETE) failed for table IBMATLAS.DEVICE2CONTAINERS"
			);}
			insertupdatedelete();
			// History is written from the caller's object with marker D, after the DELETE has run.
			writeHistoryRecord(delDevice2Container, "D");
	
    	}

		return rowCount;
	}

	public int update(Device2Container updDevice2Container)
		throws AtlasDBException {

			int rowCount = 0;
			String debugText = null;
			String deviceString = null;
        	
			if(updDevice2Container == null)
				return rowCount;
        	
			// The new CREDAT is taken before locking. It becomes both the row's new version and
			// the history timestamp.
			newCredat = getServerTimestamp();
           	
			deviceString = updDevice2Container.toString();

//			read record and compare timestamp with recent timstamp

			prepareStatement(
				"SELECT * FROM IBMATLAS.DEVICE2CONTAINERS WHERE HUBID = ? AND DEVICEID = ? " +
				"AND ZONEID = ? FOR UPDATE");
			try {
				preparedStatement.setInt(1, updDevice2Container.getHubID());
				preparedStatement.setString(2, updDevice2Container.getDeviceID());
				preparedStatement.setInt(3, updDevice2Container.getZoneID());
			} catch (SQLException sqlEx) {
				new SQLExceptionWrapper(
					sqlEx,
					"Setting values Device:'"
						+ deviceString
						+ "' in prepared statement(SELECT FOR UPDATE) failed for table IBMATLAS.DEVICE2CONTAINERS"
			);}
			read();
			extractResult();

			// A missing row leaves the table and history unchanged.
			if (list.size() == 0)
				return rowCount;

			Device2Container actDevice2Container = (Device2Container)list.get(0);
			// Same version check as delete: the caller's CREDAT must equal the stored one, or no
			// update happens.
			if (!actDevice2Container.getCredat().equals(updDevice2Container.getCredat())) {
				HashMap aKeyList = new HashMap();
				aKeyList.put("HUBID", String.valueOf(updDevice2Container.getHubID()));
				aKeyList.put("DEVICEID", String.valueOf(updDevice2Container.getDeviceID()));   		
				aKeyList.put("tablename", "IBMATLAS.DEVICES");
				throw new AtlasDBConcurrentException(MessageCode.ATL08004E, aKeyList, 
						className + "." +
						"delete; Credat act/del:" +
						actDevice2Container.getCredat() + "/" + updDevice2Container.getCredat());
			
			} else {
				// construct intermediate UPDATE-statement
				prepareStatement2(
						"UPDATE IBMATLAS.DEVICE2CONTAINERS SET NAME = ?, TYPE = ?, STATUS = ?, DESCRIPTION = ?, CREDAT = ?" +
						" WHERE HUBID = ? AND DEVICEID = ? " +
						"AND ZONEID = ?");
				try { 
					preparedStatement2.setString(1, updDevice2Container.getName());
					preparedStatement2.setString(2, String.valueOf(updDevice2Container.getType()));
					preparedStatement2.setString(3, updDevice2Container.getStatus());
					if (updDevice2Container.getDescription() != null)
						preparedStatement2.setString(4, updDevice2Container.getDescription());
					else 
						preparedStatement2.setNull(4, Types.VARCHAR);
					// CREDAT is replaced by newCredat, so any caller still holding the old value
					// fails the version check on its next update or delete.
					preparedStatement2.setTimestamp(5, newCredat);
					preparedStatement2.setInt(6, updDevice2Container.getHubID());
					preparedStatement2.setString(7, updDevice2Container.getDeviceID());
					preparedStatement2.setInt(8, updDevice2Container.getZoneID());
					
						} catch (SQLException sqlEx) {
									new SQLExceptionWrapper(
										sqlEx,
										"Setting values Device:'"
											+ deviceString
											+ "' in prepared statement(UPDATE) failed for table IBMATLAS.DEVICE2CONTAINERS"
								);}
				insertupdatedelete2();
				// History marker U, stamped with the same newCredat as the updated row.
				writeHistoryRecord(updDevice2Container, "U");
			}
			return rowCount;
		}




    /**
	 * Writes a history entry for the given record with the given CRUD marker.
	 */
	protected void writeHistoryRecord(CommonObject anObject, String crudValue) throws AtlasDBException {
		String debugText = null;
		String deviceString = null;
		// The cast requires a Device2Container. Any other CommonObject fails here with
		// ClassCastException before any SQL is prepared.
		Device2Container histD2Z = (Device2Container) anObject;
		deviceString = histD2Z.toString();
		
		try {
			
			debugText = "Setting values '"
				+ deviceString
				+ "' in prepared statement(INSERT) for table HIST.DEVICE2CONTAINERS";
			prepareStatement(
				"INSERT INTO HIST.DEVICE2CONTAINERS (HUBID, ZONEID, CREDAT, DEVICEID, NAME, TYPE, STATUS, " +
				"DESCRIPTION, CRUD) "
					+ "VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?)");
			
			preparedStatement.setInt(1, histD2Z.getHubID());
			preparedStatement.setInt(2, histD2Z.getZoneID());
			// Falls back to the current server time if no write has set newCredat. Each caller in
			// this class sets it first, so the history row matches the data row.
			if (newCredat == null)
				newCredat = getServerTimestamp();
			preparedStatement.setTimestamp(3, newCredat);
			preparedStatement.setString(4, histD2Z.getDeviceID());
			preparedStatement.setString(5, histD2Z.getName());
			preparedStatement.setString(6, String.valueOf(histD2Z.getType()));
			preparedStatement.setString(7, histD2Z.getStatus());
			if (histD2Z.getDescription() != null)
				preparedStatement.setString(
					8,
					String.valueOf(histD2Z.getDescription()));
			else
				preparedStatement.setNull(
					8,
					Types.VARCHAR);
			
			// The CRUD marker is stored exactly as passed; this class passes C, U or D.
			preparedStatement.setString(9, crudValue);	

			debugText = "Insert row '"
				+ deviceString
				+ "' into table HIST.DEVICE2CONTAINERS";
					
			insertupdatedelete();
			
		} catch (SQLException se) {
			new SQLExceptionWrapper(se, debugText);
		}
	}
 

	/**
	 * Passes this table's name to the inherited timestamp lookup.
	 */
	public Timestamp getLatestTimestamp() throws AtlasDBException {
		return getLatestTimestamp("DEVICE2CONTAINERS");
	}

 /* (non-Javadoc)
  * @see com.ibm.atlas.dbaccess.DBObject#extractRow(java.sql.ResultSet)
  */
 @Override
 public void extractRow(ResultSet resultSet) throws SQLException {

	 // Builds one Device2Container per result row and appends it to the inherited list that the
	 // finders and the version checks read.
	 Device2Container newDevice2Container = new Device2Container();
	 newDevice2Container.setHubID(resultSet.getInt("HUBID"));
	 newDevice2Container.setDeviceID(resultSet.getString("DEVICEID"));
	 newDevice2Container.setZoneID(resultSet.getInt("ZONEID"));
	 newDevice2Container.setDescription(resultSet.getString("DESCRIPTION"));
	 newDevice2Container.setName(resultSet.getString("NAME"));
	 // TYPE must be non-null and non-empty. Otherwise charAt(0) throws, because only the first
	 // character is kept.
	 newDevice2Container.setType(resultSet.getString("TYPE").charAt(0));
	 newDevice2Container.setStatus(resultSet.getString("STATUS"));
	 newDevice2Container.setCredat(resultSet.getTimestamp("CREDAT"));
	 // Called after every setter has run, so any flag state the setters leave is reset before the
	 // object is added to the list.
	 newDevice2Container.clearFlagVars();
	 list.add(newDevice2Container);
 }  

}
