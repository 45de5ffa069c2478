package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.CommonObject;
import com.ibm.atlas.adminobjects.Device2Zones;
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
 *
 * This class provides access to the database for the DEVICE2ZONES table
 * @see com.ibm.atlas.adminobjects.Device2Zones
 */
public class DBDevice2Zones extends DBObject {
	
	static final String cpr = "Licensed Materials - Property of Example Corp.\r\n" +
	"\r\n" +
	"(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n" +
	"\r\n" +
	"US Government Users Restricted Rights - Use, duplication or\r\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
	"Example Corp.\r\n";

	//Constant value with the classname of DBDevice2Zones
	private static final String className = DBDevice2Zones.class.getName();
	
/**
 * Creates a new object.
 */
public DBDevice2Zones() {
	
}

/**
 * Creates a new object using the given connection.
 * @param aConnection java.sql.Connection
 */
public DBDevice2Zones(Connection aConnection) {
	super(aConnection);
	
}

/**
 * Method to find all Device2Zones for a given hubID.
 * @exception AtlasDBException
 */
public List findByHubID(int hubID) throws AtlasDBException {
	
	prepareStatement("SELECT * FROM IBMATLAS.DEVICE2ZONES WHERE HUBID = ?");
	try {
		preparedStatement.setInt(1,hubID);
	} catch (SQLException se) {
		new SQLExceptionWrapper(se,
		"Setting values HUBID:'"+hubID +
		"' in prepared statement(SELECT) failed for table IBMATLAS.DEVICE2ZONES");
	}
	read();
	extractResult();
		
	return list;
}

/**
 * Method to find all Device2Zones for a given hubID, deviceID.
 * 
 * @param hubId
 * @param deviceId
 * @return
 * @throws AtlasDBException
 */
public List findByHubAndDeviceID(int hubID, String deviceID) throws AtlasDBException {
	
	prepareStatement("SELECT * FROM IBMATLAS.DEVICE2ZONES WHERE HUBID = ? AND DEVICEID = ?");
	try {
		preparedStatement.setInt(1,hubID);
		preparedStatement.setString(2,deviceID);
	} catch (SQLException se) {
		new SQLExceptionWrapper(se,
		"Setting values HUBID:'"+hubID + "', DEVICEID:'" + deviceID +
		"' in prepared statement(SELECT) failed for table IBMATLAS.DEVICE2ZONES");
	}
	read();
	extractResult();
		
	return list;
}

/**
 * find all Device2Zones
 * @return List of Device2Zones objects
 * @throws AtlasDBException
 */
public List findAll() throws AtlasDBException {
	
	prepareStatement("SELECT * FROM IBMATLAS.DEVICE2ZONES");
	read();
	
	extractResult();
		
	return list;
}

/**
 * Method to find a Device2Zone item by all primary keys given.
 * (there can only one be - no more, no less - exists)
 * All keys must be provided
 */
public Device2Zones findByAllKeys(int hubID, int zoneID, String deviceID)
throws AtlasDBException {
	
	prepareStatement("SELECT * FROM IBMATLAS.DEVICE2ZONES WHERE HUBID = ? AND ZONEID = ? AND DEVICEID = ? ");
	try {
		preparedStatement.setInt(1, hubID);
		preparedStatement.setInt(2, zoneID);
		preparedStatement.setString(3, deviceID);
	} catch (SQLException se) {
		new SQLExceptionWrapper(se,
				"Setting values HUBID:'" + hubID + ";ZONEID=" + zoneID + ";DEVICEID=" + deviceID +
				"' in prepared statement(SELECT) failed for table IBMATLAS.DEVICE2ZONES");
	}
	read();
	extractResult();
    // More than one row for a full key means the table breaks its uniqueness rule, so this raises
    // an exception rather than picking a row. No match returns null.
    switch (list.size())  {
    case 0:
        return null;
        
    case 1:
        return (Device2Zones) list.get(0);
    
    default:
        Object [] args = new Object[2];
        args[0] = "IBMATLAS.DEVICE2ZONES";
        args[1] = "HUBID = " + hubID + ", ZONEID = " + zoneID + ", DEVICEID = " + deviceID;
        throw new AtlasDBTooManyRowsException(MessageCode.ATL08010E, 
                args,
                "findByAllKeys: Too many DB objects returned (Expect 1). No: " +
                list.size());
             
    }
}

/**
 * create a new Device2Zone entry and write it to the History table.
 */
public void create(Device2Zones newDevice2Zones)
throws AtlasDBException {
	final String method = "create";
	
	if (RuntimeLogger.singleton().isTraceEnabled()) {
	    RuntimeLogger.singleton().traceEntry(this, method);
	  }

	String debugText = null;		//String for error message creation
	String deviceString = null;		//String for table row
	//check parameter
	if (newDevice2Zones == null) {
		return;
	}

	deviceString =
			newDevice2Zones.toString();
	
	try {
		//set the current time before writing the object to the database
		newCredat = getServerTimestamp();

		//2. Insert device object into IBMATLAS.DEVICE2ZONES

		debugText =
				"Setting values " +
				"'" +
				deviceString +
				"' in prepared statement(INSERT) " +
				"for table IBMATLAS.DEVICE2ZONES"
				;

		prepareStatement(
		"INSERT INTO IBMATLAS.DEVICE2ZONES (" +
			/* 1/2*/ "GENDEVID, " +
			/* 2/2*/ "HUBID, " +
			/* 3/2*/ "ZONEID, " +
			/* 4/2*/ "CREDAT, " +
			/* 5/2*/ "DEVICEID, " +
			/* 6/2*/ "NAME, " +
			/* 7/2*/ "TYPE, " +
			/* 8/2*/ "STATUS, " +
			/* 9/2*/ "DESCRIPTION" +
		") " +
		"VALUES(" +
			"?, " + /* 1/2*/
			"?, " + /* 2/2*/
			"?, " + /* 3/2*/
			"?, " + /* 4/2*/
			"?, " + /* 5/2*/
			"?, " + /* 6/2*/
			"?, " + /* 7/2*/
			"?, " + /* 8/2*/
			"?"   + /* 9/2*/
		")"
		);

		preparedStatement.setInt(1, newDevice2Zones.getGenDevID());
		preparedStatement.setInt(2, newDevice2Zones.getHubID());
		preparedStatement.setInt(3, newDevice2Zones.getZoneID());
		preparedStatement.setTimestamp(4, newCredat);
		preparedStatement.setString(5, newDevice2Zones.getDeviceID());
		preparedStatement.setString(6, newDevice2Zones.getName());
		preparedStatement.setString(7, String.valueOf(newDevice2Zones.getType()));
		preparedStatement.setString(8, newDevice2Zones.getStatus());
		// A null description is stored as SQL NULL rather than the string "null" that
		// String.valueOf would produce.
		if (newDevice2Zones.getDescription() != null) {
			preparedStatement.setString(9, String.valueOf(newDevice2Zones.getDescription()));
		} else {
			preparedStatement.setNull(9, java.sql.Types.VARCHAR);
		}
		debugText =
		"Insert row " +
		"'" +
		deviceString +
		"' " +
		"into table IBMATLAS.DEVICE2ZONES"
		;

		insertupdatedelete();

//		 Insert also into history table
		debugText =
				"Setting values " +
				"'" +
				deviceString +
				"' in prepared statement(INSERT) " +
				"for table HIST.DEVICE2ZONES"
				;

		// The live insert and the history insert go through the same prepared statement field. The
		// history insert therefore has to come after insertupdatedelete has finished.
		writeHistoryRecord(newDevice2Zones, "C");
	} catch (SQLException se) {
		new SQLExceptionWrapper(se,
		debugText);
	}
	
	catch (AtlasDBException exception) {
		RuntimeLogger.singleton().exception(this, method, exception.getMessage());
		throw exception;
	}	    	
	if (RuntimeLogger.singleton().isTraceEnabled()) {
	    RuntimeLogger.singleton().traceExit(this, method);
	}
	
}

/**
 * delete an existing Device2Zone entry and write it to the History table.
 */
public int delete(Device2Zones delDevice2Zones)
throws AtlasDBException {
    int rowCount = 0;		//update count
	Device2Zones actDevice2Zones;
	String deviceString = null;		//String for table row
	if (delDevice2Zones == null){
		return rowCount;
	}
//		set the current time before
	newCredat = getServerTimestamp();
	// toString is called before the null-safe checks on the object's fields, so an object whose
	// toString throws fails here first.
	deviceString = delDevice2Zones.toString();

//	1. Select locked device object from IBMATLAS.DEVICE2ZONES
	prepareStatement(
			"SELECT * FROM " +
			"IBMATLAS.DEVICE2ZONES " +
			"WHERE HUBID = ? " +
			"AND DEVICEID = ? " +
			"AND ZONEID = ? " +
			"FOR UPDATE"
			);
	try {
		preparedStatement.setInt(1, delDevice2Zones.getHubID());
		preparedStatement.setString(2, delDevice2Zones.getDeviceID());
		preparedStatement.setInt(3, delDevice2Zones.getZoneID());
	} catch (SQLException sqlEx) {
		new SQLExceptionWrapper(sqlEx,
		"Setting values " +
		"Device:" +
		"'" +
		deviceString +
		"' " +
		"in prepared statement(SELECT FOR UPDATE) " +
		"failed for table IBMATLAS.DEVICE2ZONES");
	}

	read();
	extractResult();
	// An empty result means there is nothing to delete, and 0 is returned without writing history.
	// At most one row is expected because all three key columns are bound.
	if(list.size()==0){
	//no device exist
		return rowCount;
	}else{
//		2. Take the found device object from the list
		actDevice2Zones = (Device2Zones)list.get(0);
//		3. Check credat
		if(!actDevice2Zones.getCredat().equals(delDevice2Zones.getCredat())){
//			4	delete failed due optimistic locking mechanism
			HashMap<String, String> aKeyList = new HashMap<String, String>();
			aKeyList.put("HUBID", String.valueOf(delDevice2Zones.getHubID()));
			aKeyList.put("ZONEID", String.valueOf(delDevice2Zones.getZoneID()));
			aKeyList.put("DEVICEID", String.valueOf(delDevice2Zones.getDeviceID()));
			aKeyList.put("tablename", "IBMATLAS.DEVICES");
			throw new AtlasDBConcurrentException(
					MessageCode.ATL08004E,
					aKeyList,
					className +
					".delete; " +
					"Credat act/del:" +
					actDevice2Zones.getCredat() +
					"/" +
					delDevice2Zones.getCredat());
		}
	}

//	5. Delete device object by primary key from IBMATLAS.DEVICE2ZONES; one row will be deleted
	prepareStatement(
			"DELETE FROM " +
			"IBMATLAS.DEVICE2ZONES " +
			"WHERE HUBID = ? " +
			"AND DEVICEID = ? " +
			"AND ZONEID = ?"
			);
	try {
		preparedStatement.setInt(1, delDevice2Zones.getHubID());
		preparedStatement.setString(2, delDevice2Zones.getDeviceID());
		preparedStatement.setInt(3, delDevice2Zones.getZoneID());
	} catch (SQLException sqlEx) {
		new SQLExceptionWrapper(sqlEx,
		"Setting values " +
		"Device:" +
		"'" +
		deviceString +
		"' " +
		"in prepared statement(DELETE) " +
		"failed for table IBMATLAS.DEVICE2ZONES");
	}
	rowCount = insertupdatedelete();
	// The history record is written even if the DELETE removed no rows. Its CREDAT is the
	// timestamp taken at the start of delete.
	writeHistoryRecord(delDevice2Zones, "D");
	return rowCount;
}

/**
 * update an existing Device2Zone entry and write it to the History table.
 */
public int update(Device2Zones updDevice2Zones)
throws AtlasDBException {
    int rowCount = 0;		//update count

	Device2Zones actDevice2Zones;
	String deviceString = null;		//String for table row
	if (updDevice2Zones == null){
		return rowCount;
	}
//		set the current time before
	newCredat = getServerTimestamp();
	deviceString = updDevice2Zones.toString();

//1. Select locked device object from IBMATLAS.DEVICE2ZONES

	prepareStatement(
			"SELECT * FROM " +
			"IBMATLAS.DEVICE2ZONES " +
			"WHERE HUBID = ? " +
			"AND DEVICEID = ? " +
			"AND ZONEID = ? " +
			"FOR UPDATE"
			);
	
	try {
		preparedStatement.setInt(1, updDevice2Zones.getHubID());
		preparedStatement.setString(2, updDevice2Zones.getDeviceID());
		preparedStatement.setInt(3, updDevice2Zones.getZoneID());
	} catch (SQLException sqlEx) {
		new SQLExceptionWrapper(sqlEx,
		"Setting values " +
		"Device:" +
		"'" +
		deviceString +
		"' " +
		"in prepared statement(SELECT FOR UPDATE) " +
		"failed for table IBMATLAS.DEVICE2ZONES");
	}
	read();

	extractResult();
	if(list.size()==0){
//	 no device exist
		
		return rowCount;
	}else{
//	2. Take the found device object from the list
		actDevice2Zones = (Device2Zones)list.get(0);

//	3. Check credat
		if(!actDevice2Zones.getCredat().equals(updDevice2Zones.getCredat())){
//	4	update failed due optimistic locking mechanism
			HashMap<String, String> aKeyList = new HashMap<String, String>();
			aKeyList.put("HUBID", String.valueOf(updDevice2Zones.getHubID()));
			aKeyList.put("ZONEID", String.valueOf(updDevice2Zones.getZoneID()));
			aKeyList.put("DEVICEID", String.valueOf(updDevice2Zones.getDeviceID()));
			aKeyList.put("tablename", "IBMATLAS.DEVICES");
			throw new AtlasDBConcurrentException(
					MessageCode.ATL08004E,
					aKeyList,
					className +
					".delete; " +
					"Credat act/del:" +
					actDevice2Zones.getCredat() +
					"/" +
					updDevice2Zones.getCredat());
		}
	}

//	5. Update device object by primary key in IBMATLAS.DEVICE2ZONES; one row will be update
	prepareStatement2(
			"UPDATE " +
			"IBMATLAS.DEVICE2ZONES " +
			"SET " +
			"NAME = ?, " +
			"TYPE = ?, " +
			"STATUS = ?, " +
			"DESCRIPTION = ?, " +
			"CREDAT = ? " +
			"WHERE HUBID = ? " +
			"AND DEVICEID = ? " +
			"AND ZONEID = ?"
			);
	try {
		preparedStatement2.setString(1, updDevice2Zones.getName());
		preparedStatement2.setString(2, String.valueOf(updDevice2Zones.getType()));
		preparedStatement2.setString(3, updDevice2Zones.getStatus());
		if (updDevice2Zones.getDescription() != null) {
			preparedStatement2.setString(4, updDevice2Zones.getDescription());
		} else {
			preparedStatement2.setNull(4, java.sql.Types.VARCHAR);
		}
		preparedStatement2.setTimestamp(5, newCredat);
		preparedStatement2.setInt(6, updDevice2Zones.getHubID());
		preparedStatement2.setString(7, updDevice2Zones.getDeviceID());
		preparedStatement2.setInt(8, updDevice2Zones.getZoneID());
	} catch (SQLException sqlEx) {
		new SQLExceptionWrapper(sqlEx,
		"Setting values " +
		"Device:" +
		"'" +
		deviceString +
		"' " +
		"in prepared statement(UPDATE) " +
		"failed for table IBMATLAS.DEVICE2ZONES");
	}
	// The count returned by this call is dropped, so update returns 0 whether or not a row
	// changed.
	insertupdatedelete2();
//	Also insert updated object in history table
	writeHistoryRecord(updDevice2Zones, "U");
	// rowCount is never assigned after its initial 0, so callers always get 0 from this method.
	return rowCount;
}
/**
 * Method to write the object to the history table with CRUD as provided.
 * Uses the current credat; the server timestamp is fetched if none is set.
 * @param anObject CommonObject
 * @exception AtlasDBException
 */

protected void writeHistoryRecord(CommonObject anObject, String crudValue) throws AtlasDBException {

	final String method = "writeHistoryRecord";
	
	if (RuntimeLogger.singleton().isTraceEnabled()) {
	    RuntimeLogger.singleton().traceEntry(this, method);
	  }
	
    String debugText = null;        //String for error message creation
	String deviceString = null;		//String for table row

	Device2Zones histD2Z;

	// Only Device2Zones objects are accepted. Any other CommonObject raises ClassCastException
	// before any SQL runs.
	histD2Z = (Device2Zones)anObject;

	deviceString =
			histD2Z.toString();

	try {
		debugText =
				"Setting values " +
				"'" +
				deviceString +
				"' in prepared statement(INSERT) " +
				"for table HIST.DEVICE2ZONES"
				;

		prepareStatement(
		"INSERT INTO HIST.DEVICE2ZONES (" +
			/* 1/2*/ "GENDEVID, " +
			/* 2/2*/ "HUBID, " +
			/* 3/2*/ "ZONEID, " +
			/* 4/2*/ "CREDAT, " +
			/* 5/2*/ "DEVICEID, " +
			/* 6/2*/ "NAME, " +
			/* 7/2*/ "TYPE, " +
			/* 8/2*/ "STATUS, " +
			/* 9/2*/ "DESCRIPTION, " +
			/* 10/2*/ "CRUD" +
		") " +
		"VALUES(" +
			"?, " + /* 1/2*/
			"?, " + /* 2/2*/
			"?, " + /* 3/2*/
			"?, " + /* 4/2*/
			"?, " + /* 5/2*/
			"?, " + /* 6/2*/
			"?, " + /* 7/2*/
			"?, " + /* 8/2*/
			"?, " + /* 9/2*/
			"?"   + /* 10/2*/
		")"
	);

		preparedStatement.setInt(1, histD2Z.getGenDevID());
		preparedStatement.setInt(2, histD2Z.getHubID());
		preparedStatement.setInt(3, histD2Z.getZoneID());
		// Callers that did not set newCredat get a fresh server timestamp here. After that, the
		// value stays on this object for every later history write.
		if (newCredat == null){
			newCredat = getServerTimestamp();
		}
		preparedStatement.setTimestamp(4, newCredat);
		preparedStatement.setString(5, histD2Z.getDeviceID());
		preparedStatement.setString(6, histD2Z.getName());
		preparedStatement.setString(7, String.valueOf(histD2Z.getType()));
		preparedStatement.setString(8, histD2Z.getStatus());
		if (histD2Z.getDescription() != null) {
			preparedStatement.setString(9, String.valueOf(histD2Z.getDescription()));
		} else {
			preparedStatement.setNull(9, java.sql.Types.VARCHAR);
		}
		preparedStatement.setString(10, crudValue);
		debugText =
		"Insert row " +
		"'" +
		deviceString +
		"' " +
		"into table HIST.DEVICE2ZONES"
		;

		insertupdatedelete();
	} catch (SQLException se) {
		new SQLExceptionWrapper(se,
		debugText);
	} catch (AtlasDBException exception) {
		RuntimeLogger.singleton().exception(this, method, exception.getMessage());
		throw exception;
	}
	    if (RuntimeLogger.singleton().isTraceEnabled()) {
	        RuntimeLogger.singleton().traceExit(this, method);
	      }
}
/**
 * Get latest timestamp from the DB table
 */
	public Timestamp getLatestTimestamp()throws AtlasDBException{
		return getLatestTimestamp("DEVICE2ZONES");
	}
	
public void delete(int zoneId) {
}
	/**
	 * Method to delete all Device2Zone objects for given hub and deviceID
	 * and write a history record for each of them.
	 * @return No of deleted objects
	 */
	public int delete(int hubID, String deviceID) throws AtlasDBException  {
		int rowCount = 0;		//update count
		int listSize;
		int idx;
		Device2Zones actDevice2Zones = null;
//			set the current time before
		newCredat = getServerTimestamp();

//		Select locked device2zone object from IBMATLAS.DEVICE2ZONES

		prepareStatement(
				"SELECT * FROM " +
				"IBMATLAS.DEVICE2ZONES " +
				"WHERE HUBID = ? " +
				"AND DEVICEID = ? " +
				"FOR UPDATE"
				);
		try {
			preparedStatement.setInt(1, hubID);
			preparedStatement.setString(2, deviceID);
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx,
			"Setting values " +
			"HubID/DeviceID:" +
			"'" +
			hubID +
			"/" + deviceID +
			"' " +
			"in prepared statement(SELECT FOR UPDATE) " +
			"failed for table IBMATLAS.DEVICE2ZONES");
		}
		read();
		extractResult();
		if(list.size()==0){
//			no device2zone exist for deviceID
			return rowCount;
		}else{
			// All matching rows are locked by the SELECT FOR UPDATE before any is deleted. Each
			// row is then deleted by its full key and gets its own "D" history record.
			listSize = list.size();
			// The DELETE statement is prepared again on each pass, because writeHistoryRecord
			// replaces it with its own INSERT.
			for(idx=0; idx<listSize; idx++){
				actDevice2Zones = (Device2Zones)list.get(idx);
//				Delete device2Zone object by primary key from IBMATLAS.DEVICE2ZONES; one row will be deleted
				prepareStatement(
						"DELETE FROM " +
						"IBMATLAS.DEVICE2ZONES " +
						"WHERE HUBID = ? " +
						"AND DEVICEID = ? " +
						"AND ZONEID = ?"
						);
				try {
					preparedStatement.setInt(1, actDevice2Zones.getHubID());
					preparedStatement.setString(2, actDevice2Zones.getDeviceID());
					preparedStatement.setInt(3, actDevice2Zones.getZoneID());
				} catch (SQLException sqlEx) {
					new SQLExceptionWrapper(sqlEx,
					"Setting values " +
					"Device:" +
					"'" +
					actDevice2Zones.toString() +
					"' " +
					"in prepared statement(DELETE) " +
					"failed for table IBMATLAS.DEVICE2ZONES");
				}
				// The total is the sum of per-row counts. For example, three matching rows each
				// deleting 1 gives a total of 3.
				rowCount =
						rowCount +
						(insertupdatedelete());
				writeHistoryRecord(actDevice2Zones, "D");
			}
		}
		return rowCount;

	}

		/**
		 * Method to delete all Device2Zone objects for given hub and GenDevID
		 * and write a history record for each of them.
		 * 
		 * @param gendevID.
		 * @param hubID
		 * @return No of deleted objects thru this method
		 * @exception AtlasDBException
		 
		 */
		public int delete(int hubID, Integer genDevID) throws AtlasDBException  {
			int rowCount = 0;		//update count
			int listSize;
			int idx;
			Device2Zones actDevice2Zones = null;
//				set the current time before
			newCredat = getServerTimestamp();

//			Select locked device2zone object from IBMATLAS.DEVICE2ZONES

			prepareStatement(
					"SELECT * FROM " +
					"IBMATLAS.DEVICE2ZONES " +
					"WHERE HUBID = ? " +
					"AND GENDEVID = ? " +
					"FOR UPDATE"
					);
			try {
				preparedStatement.setInt(1, hubID);
				// genDevID is unboxed here, so a null argument throws NullPointerException.
				preparedStatement.setInt(2, genDevID);
			} catch (SQLException sqlEx) {
				new SQLExceptionWrapper(sqlEx,
				"Setting values " +
				"HubID/genDevID:" +
				"'" +
				hubID +
				"/" + genDevID +
				"' " +
				"in prepared statement(SELECT FOR UPDATE) " +
				"failed for table IBMATLAS.DEVICE2ZONES");
			}
			read();
			extractResult();
			if(list.size()==0){
	//			no device2zone exist for genDevID
				return rowCount;
			}else{
				// Rows are selected by GENDEVID but deleted by HUBID, DEVICEID and ZONEID taken
				// from each row that was read.
				listSize = list.size();
				for(idx=0; idx<listSize; idx++){
					actDevice2Zones = (Device2Zones)list.get(idx);
//					Delete device2Zone object by primary key from IBMATLAS.DEVICE2ZONES; one row will be deleted
					prepareStatement(
							"DELETE FROM " +
							"IBMATLAS.DEVICE2ZONES " +
							"WHERE HUBID = ? " +
							"AND DEVICEID = ? " +
							"AND ZONEID = ?"
							);
					try {
						preparedStatement.setInt(1, actDevice2Zones.getHubID());
						preparedStatement.setString(2, actDevice2Zones.getDeviceID());
						preparedStatement.setInt(3, actDevice2Zones.getZoneID());
					} catch (SQLException sqlEx) {
						new SQLExceptionWrapper(sqlEx,
						"Setting values " +
						"Device:" +
						"'" +
						actDevice2Zones.toString() +
						"' " +
						"in prepared statement(DELETE) " +
						"failed for table IBMATLAS.DEVICE2ZONES");
					}
					rowCount =
							rowCount +
							(insertupdatedelete());
					writeHistoryRecord(actDevice2Zones, "D");
				}
			}
			return rowCount;

		}

public void extractRow(ResultSet resultSet) throws java.sql.SQLException {
	Device2Zones newDevice2Zones = new Device2Zones();
	newDevice2Zones.setGenDevID(resultSet.getInt("GENDEVID"));
	newDevice2Zones.setHubID(resultSet.getInt("HUBID"));
	newDevice2Zones.setDeviceID(resultSet.getString("DEVICEID"));
	newDevice2Zones.setDescription(resultSet.getString("DESCRIPTION"));
	newDevice2Zones.setName(resultSet.getString("NAME"));
	// TYPE is stored as a string but held as a char. Only its first character is kept, so a value
	// "AB" reads back as 'A'.
	newDevice2Zones.setType((resultSet.getString("TYPE")).charAt(0));
	newDevice2Zones.setStatus(resultSet.getString("STATUS"));
	newDevice2Zones.setCredat(resultSet.getTimestamp("CREDAT"));
	newDevice2Zones.setZoneID(resultSet.getInt("ZONEID"));
	// Flags are cleared only after every setter has run, so a freshly read object starts out
	// unmodified.
	newDevice2Zones.clearFlagVars();
	list.add(newDevice2Zones);
	
}

	/**
	 * Method to find all Device2Zones for a given zone.
	 * 
	 * 
	 * @param zoneId
	 * @return
	 * @throws AtlasDBException
	 */
	public List findByZoneId(int zoneID) throws AtlasDBException {
		
		prepareStatement("SELECT * FROM IBMATLAS.DEVICE2ZONES WHERE ZONEID = ?");
		try {
			preparedStatement.setInt(1,zoneID);
		} catch (SQLException se) {
			new SQLExceptionWrapper(se,
			"Setting values ZONEID="+zoneID +
			"' in prepared statement(SELECT) failed for table IBMATLAS.DEVICE2ZONES");
		}
		read();
		extractResult();
		return list;
	}


}
