package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.Devices;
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

/**
 * This class is used to access the database and to manipulate table DEVICES.
 */
public class DBDevices extends DBObject {

	// Constants
	final static String cpr = "Licensed Materials - Property of Examplesoft" + "\r\n\r\n"
			+ "(C) Copyright Examplesoft Corp. 2005, 2007 All Rights Reserved." + "\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or" + "\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with" + "\r\n" + "Examplesoft Corp." + "\r\n";

	/**
	 * Full class name used as a prefix in log and exception texts, so messages keep this name even
	 * when getClass() would give a subclass.
	 */
	private static final String className = com.ibm.atlas.dbaccess.DBDevices.class.getName();

	/**
	 * Empty DBDevices constructor, if needed.
	 * 
	 */
	public DBDevices() {
		super();
	}

	/**
	 * Initialize the DBDevices with the supplied database connection aConnection.
	 * 
	 * @param aConnection
	 *            Database connection.
	 */
	public DBDevices(Connection aConnection) {
		super(aConnection);
	}

	/**
	 * Select all rows from table DEVICES.
	 * 
	 * @return List all rows as List[Devices].
	 * @exception AtlasDBException
	 *                Throws if failure occured.
	 */
	public List findAll() throws AtlasDBException {
		// The order by hub and then device ID gives callers a stable, grouped listing; findByHubID
		// keeps the same DEVICEID order within one hub.
		prepareStatement("SELECT * FROM IBMATLAS.DEVICES ORDER BY HUBID ASC, DEVICEID ASC");
		read();
		// extractResult fills the inherited list through extractRow, so the returned list holds
		// Devices objects, one per row, in query order.
		extractResult();
		return list;
	}

	/**
	 * Select row from table DEVICES by its generated device ID (GENDEVID).
	 * 
	 * @param deviceID
	 *            Generated device ID of the DEVICES table
	 * @return Devices Found row as java object, null if row is not found in the DB, throws exception if more than one
	 *         row found
	 * @exception AtlasDBException
	 *                Throws if failure occured.
	 */
	public Devices findByDeviceID(int deviceID) throws AtlasDBException {
		// GENDEVID is the generated key, so this lookup works only for rows already created; a
		// device whose generated ID is still 0 is never matched by a real row.
		prepareStatement("SELECT * FROM IBMATLAS.DEVICES WHERE GENDEVID = ?");
		try {
			preparedStatement.setInt(1, deviceID);
		} catch (SQLException se) {
			new SQLExceptionWrapper(se,
					"Setting values GENDEVID:'" + deviceID + "' in prepared statement(SELECT) failed for table IBMATLAS.DEVICES");
		}
		read();
		extractResult();
		// Zero rows gives null rather than an exception, so callers must check for null. More than
		// one row means the column did not act as a unique key, and that is reported as
		// AtlasDBTooManyRowsException.
		switch (list.size()) {
		case 0:
			return null;
		case 1:
			return (Devices) list.get(0);
		default: {
			Object[] args = new Object[2];
			args[0] = "IBMATLAS.DEVICES";
			args[1] = "GENDEVID = " + deviceID;
			throw new AtlasDBTooManyRowsException(MessageCode.ATL08010E, args,
					"findByDeviceID: Too many DB objects returned (Expect 1). No: " + list.size());
		}
		}
	}

	/**
	 * Select row from table DEVICES by a device ID.
	 * 
	 * @param deviceID
	 *            Unique identifier for a device
	 * @return Devices Found row as java object, null if row is not found in the DB, throws exception if more than one
	 *         row found
	 * @exception AtlasDBException
	 *                Throws if failure occured.
	 */
	public Devices findByDeviceID(String deviceID) throws AtlasDBException {
		// DEVICEID is matched across all hubs here. If the same device ID exists in two hubs, this
		// throws the too-many-rows exception; findByHubIDDeviceID is the per-hub lookup.
		prepareStatement("SELECT * FROM IBMATLAS.DEVICES WHERE DEVICEID = ?");
		try {
			preparedStatement.setString(1, deviceID);
		} catch (SQLException se) {
			new SQLExceptionWrapper(se,
					"Setting values DEVICEID:'" + deviceID + "' in prepared statement(SELECT) failed for table IBMATLAS.DEVICES");
		}
		read();
		extractResult();
		switch (list.size()) {
		case 0:
			return null;
		case 1:
			return (Devices) list.get(0);
		default: {
			Object[] args = new Object[2];
			args[0] = "IBMATLAS.DEVICES";
			args[1] = "DEVICEID = " + deviceID;
			throw new AtlasDBTooManyRowsException(MessageCode.ATL08010E, args,
					"findByDeviceID: Too many DB objects returned (Expect 1). No: " + list.size());
		}
		}
	}

	/**
	 * Select row from table DEVICES by a device name.
	 * 
	 * @param deviceName
	 *            Name of a device
	 * @return Devices Found row as java object, null if row is not found in the DB, throws exception if more than one
	 *         row found
	 * @exception AtlasDBException
	 *                Throws if failure occured.
	 */
	public Devices findByDeviceName(String deviceName) throws AtlasDBException {
		// NAME is matched across all hubs, so a name used in two hubs ends in the too-many-rows
		// exception rather than a result.
		prepareStatement("SELECT * FROM IBMATLAS.DEVICES WHERE NAME = ?");
		try {
			preparedStatement.setString(1, deviceName);
		} catch (SQLException se) {
			new SQLExceptionWrapper(se,
					"Setting values DEVICEID:'" + deviceName + "' in prepared statement(SELECT) failed for table IBMATLAS.DEVICES");
		}
		read();
		extractResult();
		// The same contract as the ID lookups: null when nothing is found, the single row when
		// exactly one is found, and an exception when there are duplicates.
		switch (list.size()) {
		case 0:
			return null;
		case 1:
			return (Devices) list.get(0);
		default: {
			Object[] args = new Object[2];
			args[0] = "IBMATLAS.DEVICES";
			args[1] = "DEVICENAME = " + deviceName;
			throw new AtlasDBTooManyRowsException(MessageCode.ATL08010E, args,
					"findByDeviceID: Too many DB objects returned (Expect 1). No: " + list.size());
		}
		}
	}

	/**
	 * Select rows from table DEVICES by a hubID.
	 * 
	 * @param hubID
	 *            Unique identifier for a hub
	 * @return List of found rows
	 * @exception AtlasDBException
	 *                Throws if failure occured.
	 */
	public List findByHubID(int hubID) throws AtlasDBException {
		prepareStatement("SELECT * FROM IBMATLAS.DEVICES WHERE HUBID = ? ORDER BY DEVICEID ASC");
		try {
			preparedStatement.setInt(1, hubID);
		} catch (SQLException se) {
			new SQLExceptionWrapper(se,
					"Setting values HUBID:'" + hubID + "' in prepared statement(SELECT) failed for table IBMATLAS.DEVICES");
		}
		read();
		extractResult();
		return list;
	}

	/**
	 * Select rows from table DEVICES of a hub that are assigned as children to the given parent device.
	 * 
	 * @param hubID
	 *            Unique identifier for a hub
	 * @param genDevID
	 *            Generated device ID of the parent device
	 * @return List of found rows
	 * @exception AtlasDBException
	 *                Throws if failure occured.
	 */
	public List findAssignedDevices(int hubID, int genDevID) throws AtlasDBException {
		// The hierarchy table can hold a row whose child equals its parent. "CHILDID <> ?" drops
		// that row, so the parent never appears among its own assigned devices. Parameters 2 and 3
		// must both carry genDevID.
		prepareStatement("SELECT * FROM IBMATLAS.DEVICES WHERE HUBID = ? AND GENDEVID IN (SELECT CHILDID FROM IBMATLAS.DEVICESHIERARCHY WHERE PARENTID = ? AND CHILDID <> ?) ORDER BY DEVICEID ASC");
		try {
			preparedStatement.setInt(1, hubID);
			preparedStatement.setInt(2, genDevID);
			preparedStatement.setInt(3, genDevID);
		} catch (SQLException se) {
			new SQLExceptionWrapper(se,
					"findAssignedDevices: Setting values HUBID:'" + hubID + "' in prepared statement(SELECT) failed for table IBMATLAS.DEVICES");
		}
		read();
		extractResult();
		return list;
	}

	/**
	 * Select rows from table DEVICES of a hub that are not yet assigned to the given parent device. Without a parent
	 * device all devices of the hub are returned.
	 * 
	 * @param hubID
	 *            Unique identifier for a hub
	 * @param genDevID
	 *            Generated device ID of the parent device, may be null
	 * @return List of found rows
	 * @exception AtlasDBException
	 *                Throws if failure occured.
	 */
	public List findAssignableDevices(int hubID, Integer genDevID) throws AtlasDBException {
		try {
			if (genDevID != null) {
				// The result is the complement of findAssignedDevices within the hub. It leaves
				// out current children and also the parent device itself, so a device cannot be
				// offered as its own child.
				prepareStatement("SELECT * FROM IBMATLAS.DEVICES WHERE HUBID = ? AND GENDEVID NOT IN (SELECT CHILDID FROM IBMATLAS.DEVICESHIERARCHY WHERE PARENTID = ?) AND GENDEVID <> ? ORDER BY DEVICEID ASC");
				preparedStatement.setInt(1, hubID);
				preparedStatement.setInt(2, genDevID);
				preparedStatement.setInt(3, genDevID);
			} else {
				// With no parent given there is nothing to exclude, so every device of the hub
				// counts as assignable.
				prepareStatement("SELECT * FROM IBMATLAS.DEVICES WHERE HUBID = ? ORDER BY DEVICEID ASC");
				preparedStatement.setInt(1, hubID);
			}
		} catch (SQLException se) {
			new SQLExceptionWrapper(se,
					"findAssignableDevices:Setting values HUBID/GENDEVID:'" + hubID + "/" + genDevID
							+ "' in prepared statement(SELECT) failed for table IBMATLAS.DEVICES");
		}
		read();
		extractResult();
		return list;
	}

	/**
	 * Select row from table DEVICES by a HubID and a deviceID.
	 * 
	 * @param hubID
	 *            Unique identifier for a hub.
	 * @param deviceID
	 *            Unique identifier for a device.
	 * @return Devices Found row as java object, null if row is not found in the DB, throws exception if more than one
	 *         row found
	 * @exception AtlasDBException
	 *                Throws if failure occured.
	 */
	public Devices findByHubIDDeviceID(int hubID, String deviceID) throws AtlasDBException {
		// Hub plus device ID is the per-hub device key. More than one row here means that pair is
		// duplicated in the table.
		prepareStatement("SELECT * FROM IBMATLAS.DEVICES WHERE HUBID = ? AND DEVICEID = ?");
		try {
			preparedStatement.setInt(1, hubID);
			preparedStatement.setString(2, deviceID);
		} catch (SQLException se) {
			new SQLExceptionWrapper(se,
					"Setting values HUBID:'" + hubID + "' in prepared statement(SELECT) failed for table IBMATLAS.DEVICES");
		}
		read();
		extractResult();
		switch (list.size()) {
		case 0:
			return null;
		case 1:
			return (Devices) list.get(0);
		default: {
			Object[] args = new Object[2];
			args[0] = "IBMATLAS.DEVICES";
			args[1] = "HUBID = " + hubID + ", DEVICEID = " + deviceID;
			throw new AtlasDBTooManyRowsException(MessageCode.ATL08010E, null,
					"findByDeviceID: Too many DB objects returned (Expect 1). No: " + list.size());
		}
		}
	}

	/**
	 * Select row from table DEVICES by a HubID and a device name.
	 * 
	 * @param hubID
	 *            Unique identifier for a hub.
	 * @param deviceName
	 *            Name of a device.
	 * @return Devices Found row as java object, null if row is not found in the DB, throws exception if more than one
	 *         row found
	 * @exception AtlasDBException
	 *                Throws if failure occured.
	 */
	public Devices findByHubIDAndName(int hubID, String deviceName) throws AtlasDBException {
		// Hub plus name is expected to identify at most one device. This is the hub-scoped form of
		// findByDeviceName.
		prepareStatement("SELECT * FROM IBMATLAS.DEVICES WHERE HUBID = ? AND NAME = ?");
		try {
			preparedStatement.setInt(1, hubID);
			preparedStatement.setString(2, deviceName);
		} catch (SQLException se) {
			new SQLExceptionWrapper(se,
					"Setting values HUBID:'" + hubID + "' in prepared statement(SELECT) failed for table IBMATLAS.DEVICES");
		}
		read();
		extractResult();
		switch (list.size()) {
		case 0:
			return null;
		case 1:
			return (Devices) list.get(0);
		default: {
			Object[] args = new Object[2];
			args[0] = "IBMATLAS.DEVICES";
			args[1] = "HUBID = " + hubID + ", NAME = " + deviceName;
			throw new AtlasDBTooManyRowsException(MessageCode.ATL08010E, null,
					"findByDeviceID: Too many DB objects returned (Expect 1). No: " + list.size());
		}
		}
	}

	/**
	 * Select rows from table DEVICES according to their device type
	 * 
	 * @param deviceTypeName
	 *            Name of the device type
	 * @return List of devices
	 * @exception AtlasDBException
	 *                Throws if failure occured.
	 */
	public List findByDeviceType(String deviceTypeName) throws AtlasDBException {

		try {
			// The columns are listed with the D. prefix because DEVICE_TYPES also has a NAME
			// column. SELECT * over the join would make the NAME read by extractRow ambiguous.
			// Every column that extractRow reads by name must stay in this list.
			prepareStatement("SELECT D.GENDEVID, D.HUBID, D.DEVICEID, D.DESCRIPTION, D.NAME, D.STATUS, D.X_COORD, D.Y_COORD, D.Z_COORD, D.CREDAT, D.DEVTYPE, D.DISPLAY, D.ICONLINK, D.ICONLABEL, D.LOCATION, D.TAGID "
					+ "FROM IBMATLAS.DEVICES D, IBMATLAS.DEVICE_TYPES T WHERE T.NAME = ? AND D.DEVTYPE = T.DEVTYPEID");
			preparedStatement.setString(1, deviceTypeName);
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(
					sqlEx,
					getClass().getName() + "," + "findByDeviceType" + ":"
							+ " Setting values on prepared statement failed for table IBMATLAS.CURRENTDEVICES");
		}
		read();
		extractResult();

		return list;
	}

	/**
	 * Select rows from table DEVICES according to their device type within a hub
	 * 
	 * @param hubID
	 *            The hub to query
	 * @param deviceTypeName
	 *            Name of the device type
	 * @return List of devices
	 * @exception AtlasDBException
	 *                Throws if failure occured.
	 */
	public List findByHubAndDeviceType(int hubID, String deviceTypeName) throws AtlasDBException {

		// This is the same column list as findByDeviceType, with the hub filter added. The
		// placeholder order is hub first and then the type name, matching the setters below.
		String sqlStatement = "SELECT D.GENDEVID, D.HUBID, D.DEVICEID, D.DESCRIPTION, D.NAME, D.STATUS, D.X_COORD, D.Y_COORD, D.Z_COORD,"
				+ " D.CREDAT, D.DEVTYPE, D.DISPLAY, D.ICONLINK, D.ICONLABEL, D.LOCATION, D.TAGID "
				+ "FROM IBMATLAS.DEVICES D, IBMATLAS.DEVICE_TYPES T WHERE D.HUBID = ? AND T.NAME = ? AND D.DEVTYPE = T.DEVTYPEID";

		try {
			prepareStatement(sqlStatement);
			preparedStatement.setInt(1, hubID);
			preparedStatement.setString(2, deviceTypeName);
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(
					sqlEx,
					getClass().getName() + "," + "findByHubAndDeviceType" + ":"
							+ " Setting values on prepared statement failed for table IBMATLAS.CURRENTDEVICES");
		}
		read();
		extractResult();

		return list;
	}

	/**
	 * Find devices for a selection of hub, device type and status. Null criteria are ignored.
	 * 
	 * @param hubID
	 * @param typeID
	 * @param status
	 * @return List of devices
	 * @throws AtlasDBException
	 */
	public List findBySelection(Integer hubID, Integer typeID, String status) throws AtlasDBException {

		// The base join pairs each device with its CURRENTDEVICES row by hub and device ID. The
		// filters below test the C. columns, so a device with no CURRENTDEVICES row never appears,
		// whatever the criteria.
		String sqlStatement = "SELECT D.GENDEVID, D.HUBID, D.DEVICEID, D.DESCRIPTION, D.NAME, D.STATUS, D.X_COORD, D.Y_COORD, D.Z_COORD, "
				+ "D.CREDAT, D.DEVTYPE, D.DISPLAY, D.ICONLINK, D.ICONLABEL, D.LOCATION, D.TAGID "
				+ "FROM IBMATLAS.DEVICES D, IBMATLAS.CURRENTDEVICES C WHERE D.HUBID = C.HUBID AND D.DEVICEID = C.DEVICEID";

		// Each filter is appended only when its argument is non-null. With all three null, the
		// query returns every device that has a current entry.
		if (hubID != null) {
			sqlStatement += " AND C.HUBID = ?";
		}
		if (typeID != null) {
			sqlStatement += " AND C.DEVTYPEID = ?";
		}
		if (status != null) {
			sqlStatement += " AND C.STATUS = ?";
		}
		// The placeholders are numbered in the order the filters were appended: hub, then type,
		// then status. For example, with hubID null, typeID 4 and status "A", the type goes to
		// index 1 and the status to index 2. The two if-chains must keep the same order.
		try {
			prepareStatement(sqlStatement);
			int index = 1;
			if (hubID != null) {
				preparedStatement.setInt(index, hubID.intValue());
				index++;
			}
			if (typeID != null) {
				preparedStatement.setInt(index, typeID.intValue());
				index++;
			}
			if (status != null) {
				preparedStatement.setString(index, status);
			}
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(
					sqlEx,
					getClass().getName() + "," + "findBySelection:"
							+ " Setting values on prepared statement failed for table IBMATLAS.CURRENTDEVICES");
		}
		read();
		extractResult();

		return list;
	}

	/**
	 * Select all child devices of the given parent device from table DEVICES.
	 * 
	 * @param genDevID
	 *            Generated device ID of the parent device
	 * @return List of child devices as List[Devices].
	 * @exception AtlasDBException
	 *                Throws if failure occured.
	 */
	public List findAllByParentID(int genDevID) throws AtlasDBException {
		// This joins through DEVICESHIERARCHY so that only children of genDevID are returned. The
		// self-referencing hierarchy row is excluded, as in findAssignedDevices.
		prepareStatement("SELECT D.GENDEVID, D.HUBID, D.DEVICEID, D.DESCRIPTION, D.NAME, D.STATUS, D.X_COORD, D.Y_COORD, D.Z_COORD, D.CREDAT, D.DEVTYPE,"
				+ " D.DISPLAY, D.ICONLINK, D.ICONLABEL, D.LOCATION, D.TAGID "
				+ "FROM IBMATLAS.DEVICES D, IBMATLAS.DEVICESHIERARCHY H WHERE H.PARENTID = ? AND D.GENDEVID = H.CHILDID AND H.CHILDID <> ?");
		try {
			preparedStatement.setInt(1, genDevID);
			preparedStatement.setInt(2, genDevID);
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, className + ",findAllByParentID:"
					+ " Setting values on prepared statement failed for table IBMATLAS.DEVICES ");
		}
		read();
		extractResult();
		return list;
	}

	/**
	 * Create a row in table DEVICES based on the java object Devices.
	 * 
	 * @param newDevice
	 *            Java object Devices.
	 * @exception AtlasDBException
	 *                Throws if failure occured.
	 */
	public void create(Devices newDevice) throws AtlasDBException {
		// This writes the device into DEVICES and then a 'C' row into HIST.DEVICES, both with the
		// same server timestamp as CREDAT.
		String method = "create";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, method);

		String debugText = null;
		String deviceString = null;

		/* If nothing to create -> leave */
		if (newDevice == null)
			return;

		// Convert device to string
		deviceString = newDevice.toString();

		try {
			// Set new credat
			newCredat = getServerTimestamp();

			// #####
			// First, create device in DEVICES.
			// #####
			// Set values in prepared statement
			debugText = "Setting values '" + deviceString + "' in prepared statement(INSERT) for table IBMATLAS.DEVICES";

			// Prepare statement
			prepareStatement("INSERT INTO IBMATLAS.DEVICES (" + "GENDEVID, HUBID, CREDAT, X_COORD, Y_COORD, Z_COORD, "
					+ "DEVICEID, NAME, STATUS, " + "DESCRIPTION, DEVTYPE, DISPLAY, ICONLINK, ICONLABEL, LOCATION, TAGID)"
					+ "VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");

			// Parameter 1 (GENDEVID) is not set on this statement. The generated key comes back
			// from insertWithGenKey with the sequence name below and is stored into the device.
			preparedStatement.setInt(2, newDevice.getHubID());
			preparedStatement.setTimestamp(3, newCredat);
			preparedStatement.setDouble(4, newDevice.getXCoord());
			preparedStatement.setDouble(5, newDevice.getYCoord());
			preparedStatement.setDouble(6, newDevice.getZCoord());
			preparedStatement.setString(7, newDevice.getDeviceID());
			preparedStatement.setString(8, newDevice.getName());
			preparedStatement.setString(9, newDevice.getStatus());

			// Optional data
			if (newDevice.getDescription() != null) {
				// String.valueOf is applied only after the null check, so a missing description is
				// stored as SQL NULL and never as the text "null".
				preparedStatement.setString(10, String.valueOf(newDevice.getDescription()));
			} else {
				preparedStatement.setNull(10, Types.VARCHAR);
			}
			// A device without a type is stored with DEVTYPE -1. extractRow reads that back as
			// Integer -1, not as null.
			preparedStatement.setInt(11, newDevice.getDevTypeId() != null ? newDevice.getDevTypeId().intValue() : -1);
			// The visualized flag is stored as 1 or 0. extractRow treats any value above 0 as
			// true.
			preparedStatement.setInt(12, newDevice.isVisualized() ? 1 : 0);
			preparedStatement.setString(13, newDevice.getIconLink());
			preparedStatement.setString(14, newDevice.getLabel());
			preparedStatement.setInt(15, newDevice.getLocationType());
			preparedStatement.setString(16, newDevice.getTagID());

			// Create in table IBMATLAS.DEVICES
			// Create row in table via insert
			debugText = "Insert row '" + deviceString + "' into table IBMATLAS.DEVICES";

			// Get the generated GenDevId
			newDevice.setGenDevID(insertWithGenKey("IBMATLAS.DEVICES_SEQID"));

			// #####
			// Second, create device in history table HIST.DEVICES.
			// #####

			// Set values in prepared statement
			debugText = "Setting values '" + deviceString + "' in prepared statement(INSERT) for table HIST.DEVICES";

			// Prepare statement
			prepareStatement2("INSERT INTO HIST.DEVICES (" + "GENDEVID, HUBID, CREDAT, X_COORD, Y_COORD, Z_COORD, "
					+ "DEVICEID, NAME, STATUS, " + "DESCRIPTION, CRUD, "
					+ "DEVTYPE, DISPLAY, ICONLINK, ICONLABEL, LOCATION, TAGID)" + "VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'C', ?, ?, ?, ?, ?, ?)");

			// The DEVICES insert must come first, because the history row needs the generated key
			// that insertWithGenKey has just set on newDevice.
			preparedStatement2.setInt(1, newDevice.getGenDevID());
			preparedStatement2.setInt(2, newDevice.getHubID());
			preparedStatement2.setTimestamp(3, newCredat);
			preparedStatement2.setDouble(4, newDevice.getXCoord());
			preparedStatement2.setDouble(5, newDevice.getYCoord());
			preparedStatement2.setDouble(6, newDevice.getZCoord());
			preparedStatement2.setString(7, newDevice.getDeviceID());
			preparedStatement2.setString(8, newDevice.getName());
			preparedStatement2.setString(9, newDevice.getStatus());

			// Optional data
			if (newDevice.getDescription() != null) {
				preparedStatement2.setString(10, String.valueOf(newDevice.getDescription()));
			} else {
				preparedStatement2.setNull(10, Types.VARCHAR);
			}
			preparedStatement2.setInt(11, newDevice.getDevTypeId() != null ? newDevice.getDevTypeId().intValue() : -1);
			preparedStatement2.setInt(12, newDevice.isVisualized() ? 1 : 0);
			preparedStatement2.setString(13, newDevice.getIconLink());
			preparedStatement2.setString(14, newDevice.getLabel());
			preparedStatement2.setInt(15, newDevice.getLocationType());
			preparedStatement2.setString(16, newDevice.getTagID());

			// Create in table HIST.DEVICES
			// Create row in table via insert
			debugText = "Insert row '" + deviceString + "' into table HIST.DEVICES";
			// The history row is written through the second statement slot, so the first
			// statement's state is left untouched.
			insertupdatedelete2();
		} catch (SQLException se) {
			new SQLExceptionWrapper(se, debugText);
		} catch (AtlasDBException exception) {
			RuntimeLogger.singleton().exception(this, method, exception.getMessage());
			throw exception;
		}
		// Leave the method
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, method);
	}

	/**
	 * Update a row in table DEVICES based on the java object Devices.
	 * 
	 * @param updDevice
	 *            Java object Devices.
	 * @return Number of updated rows.
	 * @exception AtlasDBException
	 *                Throws if failure occured.
	 */
	public int update(Devices updDevice) throws AtlasDBException {
		// Optimistic update. The stored row is locked, its CREDAT is compared with the caller's
		// copy, and then the row is rewritten with a fresh CREDAT and logged as 'U' in the
		// history.
		String method = "update";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, method);

		// Declare the variables
		Devices actDevice = null;
		int rowCount = 0;
		String debugText = null;
		String deviceString = null;

		/* If nothing to update -> leave */
		if (updDevice == null)
			return rowCount;

		// Set new credat
		newCredat = getServerTimestamp();

		// Convert device to list of values;
		deviceString = updDevice.toString();

		// Get actual version of the device via select for update
		prepareStatement("SELECT * FROM IBMATLAS.DEVICES WHERE GENDEVID = ? FOR UPDATE");
		try {
			preparedStatement.setInt(1, updDevice.getGenDevID());
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, "Setting values Device:'" + deviceString
					+ "' in prepared statement(SELECT FOR UPDATE) failed for table IBMATLAS.DEVICES");
		}
		read();
		extractResult();
		// If Device does not exist in DB -> leave
		if (list.size() == 0) {
			return rowCount;
		}

		// Get device from DB.
		actDevice = (Devices) list.get(0);
		// A CREDAT that differs means someone changed the row after the caller read it. The update
		// is refused with AtlasDBConcurrentException, and the exception carries HUBID, DEVICEID
		// and the table name as message keys.
		if (!actDevice.getCredat().equals(updDevice.getCredat())) {
			HashMap<String, String> aKeyList = new HashMap<String, String>();
			aKeyList.put("HUBID", String.valueOf(updDevice.getHubID()));
			aKeyList.put("DEVICEID", String.valueOf(updDevice.getDeviceID()));
			aKeyList.put("tablename", "IBMATLAS.DEVICES");
			throw (new AtlasDBConcurrentException(MessageCode.ATL08004E, aKeyList, className + ".update; Credat act/del:"
					+ actDevice.getCredat() + "/" + updDevice.getCredat()));
		}

		// ##########
		// First, update device in DEVICES
		// ##########
		// Set values in prepared statement
		prepareStatement2("UPDATE IBMATLAS.DEVICES SET "
				+ "CREDAT = ?, NAME=?, DESCRIPTION=?, X_COORD=?, Y_COORD=?, Z_COORD=?, STATUS=?, DEVTYPE=?, "
				+ "DISPLAY=?, ICONLINK=?, ICONLABEL=?, HUBID=?, DEVICEID=?, LOCATION=?, TAGID=? WHERE GENDEVID = ?");
		try {
			preparedStatement2.setTimestamp(1, newCredat);
			preparedStatement2.setString(2, updDevice.getName());
			// Optional data
			if (updDevice.getDescription() != null) {
				preparedStatement2.setString(3, String.valueOf(updDevice.getDescription()));
			} else {
				preparedStatement2.setNull(3, Types.VARCHAR);
			}
			preparedStatement2.setDouble(4, updDevice.getXCoord());
			preparedStatement2.setDouble(5, updDevice.getYCoord());
			preparedStatement2.setDouble(6, updDevice.getZCoord());
			preparedStatement2.setString(7, updDevice.getStatus());
			preparedStatement2.setInt(8, updDevice.getDevTypeId() != null ? updDevice.getDevTypeId().intValue() : -1);
			preparedStatement2.setInt(9, updDevice.isVisualized() ? 1 : 0);
			preparedStatement2.setString(10, updDevice.getIconLink());
			preparedStatement2.setString(11, updDevice.getLabel());
			// HUBID and DEVICEID are also overwritten, so a device can move hub or be renamed;
			// only GENDEVID identifies the row.
			preparedStatement2.setInt(12, updDevice.getHubID());
			preparedStatement2.setString(13, updDevice.getDeviceID());
			preparedStatement2.setInt(14, updDevice.getLocationType());
			preparedStatement2.setString(15, updDevice.getTagID());
			preparedStatement2.setInt(16, updDevice.getGenDevID());
			debugText = "Update row '" + deviceString + "' into table IBMATLAS.DEVICES";
			rowCount = insertupdatedelete2();
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, "Setting values Device:'" + deviceString
					+ "' in prepared statement(UPDATE) failed for table IBMATLAS.DEVICES");
		} catch (AtlasDBException dbEx) {
			RuntimeLogger.singleton().exception(this, method, dbEx.getMessage());
			throw dbEx;
		}
		// ##########
		// Second, update device in history table HIST.DEVICES
		// ##########
		try {
			// Set values in prepared statement
			prepareStatement3("INSERT INTO HIST.DEVICES (" + "GENDEVID, HUBID, CREDAT, X_COORD, Y_COORD, Z_COORD, "
					+ "DEVICEID, NAME, STATUS, " + "DESCRIPTION, CRUD, "
					+ "DEVTYPE, DISPLAY, ICONLINK, ICONLABEL, LOCATION, TAGID)"
					+ "VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'U', ?, ?, ?, ?, ?, ?)");

			preparedStatement3.setInt(1, updDevice.getGenDevID());
			preparedStatement3.setInt(2, updDevice.getHubID());
			preparedStatement3.setTimestamp(3, newCredat);
			preparedStatement3.setDouble(4, updDevice.getXCoord());
			preparedStatement3.setDouble(5, updDevice.getYCoord());
			preparedStatement3.setDouble(6, updDevice.getZCoord());
			preparedStatement3.setString(7, updDevice.getDeviceID());
			preparedStatement3.setString(8, updDevice.getName());
			preparedStatement3.setString(9, updDevice.getStatus());
			// Optional data
			if (updDevice.getDescription() != null) {
				preparedStatement3.setString(10, String.valueOf(updDevice.getDescription()));
			} else {
				preparedStatement3.setNull(10, Types.VARCHAR);
			}
			preparedStatement3.setInt(11, updDevice.getDevTypeId() != null ? updDevice.getDevTypeId().intValue() : -1);
			preparedStatement3.setInt(12, updDevice.isVisualized() ? 1 : 0);
			preparedStatement3.setString(13, updDevice.getIconLink());
			preparedStatement3.setString(14, updDevice.getLabel());
			preparedStatement3.setInt(15, updDevice.getLocationType());
			preparedStatement3.setString(16, updDevice.getTagID());

			// Create in table HIST.DEVICES
			// Create row in table via insert
			debugText = "Insert row '" + deviceString + "' into table HIST.DEVICES";
			insertupdatedelete3();
		} catch (SQLException se) {
			new SQLExceptionWrapper(se, "Setting values Device:'" + deviceString
					+ "' in prepared statement(INSERT) failed for table HIST.DEVICES");
		} catch (AtlasDBException exception) {
			RuntimeLogger.singleton().exception(this, method, exception.getMessage());
			throw exception;
		}

		// Clear flag vars.
		updDevice.clearFlagVars();

		// Leave the method
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, method);

		return rowCount;
	}

	/**
	 * Delete a row in table DEVICES based on the java object Devices.
	 * 
	 * @param delDevice
	 *            Java object Devices.
	 * @return Number of deleted rows.
	 * @exception AtlasDBException
	 *                Throws if failure occured.
	 */
	public int delete(Devices delDevice) throws AtlasDBException {
		// This is the same optimistic check as update. The history row is built from the caller's
		// object, not from the row read from the database.
		String method = "delete";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, method);

		// Declare the variables
		Devices actDevice = null;
		int rowCount = 0;
		String debugText = null;
		String deviceString = null;

		/* If nothing to delete -> leave */
		if (delDevice == null)
			return rowCount;

		// Set new credat
		newCredat = getServerTimestamp();

		// Convert device to string var.
		deviceString = delDevice.toString();

		// ##########
		// First, check and delete device in DEVICES
		// ##########
		// Get actual version of the device via select for update.
		// If genDevID is not set, the record is looked up via its deviceID instead.
		if (delDevice.getGenDevID()!=0) {
			prepareStatement("SELECT * FROM IBMATLAS.DEVICES WHERE GENDEVID = ? FOR UPDATE");
			try {
				preparedStatement.setInt(1, delDevice.getGenDevID());
			} catch (SQLException sqlEx) {
				new SQLExceptionWrapper(sqlEx, "Setting values Device:'" + deviceString
						+ "' in prepared statement(SELECT FOR UPDATE) failed for table IBMATLAS.DEVICES");
			}
		} else {
			prepareStatement("SELECT * FROM IBMATLAS.DEVICES WHERE HUBID = ? AND DEVICEID = ? FOR UPDATE");
			try {
				preparedStatement.setInt(1, delDevice.getHubID());
				preparedStatement.setString(2, delDevice.getDeviceID());
			} catch (SQLException sqlEx) {
				new SQLExceptionWrapper(sqlEx, "Setting values Device:'" + deviceString
						+ "' in prepared statement(SELECT FOR UPDATE) failed for table IBMATLAS.DEVICES");
			}			
		}
		read();
		extractResult();
		// If Device does not exist in DB -> leave
		if (list.size() == 0) {
			return rowCount;
		}

		// Get the device and credat from DB for comparison
		actDevice = (Devices) list.get(0);
		// Deletion is refused when the stored CREDAT differs from the caller's copy, so stale
		// objects cannot delete newer data.
		if (!actDevice.getCredat().equals(delDevice.getCredat())) {
			HashMap<String, String> aKeyList = new HashMap<String, String>();
			aKeyList.put("HUBID", String.valueOf(delDevice.getHubID()));
			aKeyList.put("DEVICEID", String.valueOf(delDevice.getDeviceID()));
			aKeyList.put("tablename", "IBMATLAS.DEVICES");
			throw (new AtlasDBConcurrentException(MessageCode.ATL08004E, aKeyList, className + ".delete; Credat act/del:"
					+ actDevice.getCredat() + "/" + delDevice.getCredat()));
		}

		// The same key choice as the lookup above must be used here, otherwise the DELETE could
		// match different rows than the ones checked.
		if (delDevice.getGenDevID()!=0) {
			// Prepare statement
			prepareStatement("DELETE FROM IBMATLAS.DEVICES WHERE GENDEVID = ?");
			try {
				preparedStatement.setInt(1, delDevice.getGenDevID());
			} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, "Setting values Device:'" + deviceString
				+ "' in prepared statement(DELETE) failed for table IBMATLAS.DEVICES");
			}			
		} else {
			prepareStatement("DELETE FROM IBMATLAS.DEVICES WHERE HUBID = ? AND DEVICEID = ?");
			try {
				preparedStatement.setInt(1, delDevice.getHubID());
				preparedStatement.setString(2, delDevice.getDeviceID());
			} catch (SQLException sqlEx) {
				new SQLExceptionWrapper(sqlEx, "Setting values Device:'" + deviceString
					+ "' in prepared statement(DELETE) failed for table IBMATLAS.DEVICES");
			}			
		}
		// Delete from table IBMATLAS.DEVICES
		rowCount = insertupdatedelete();
		// ##########
		// Second, create device in history table HIST.DEVICES.
		// ##########
		try {
			// Set values in prepared statement
			debugText = "Setting values '" + deviceString + "' in prepared statement(INSERT) for table HIST.DEVICES";

			// Prepare statement
			prepareStatement2("INSERT INTO HIST.DEVICES (" + "GENDEVID, HUBID, CREDAT, X_COORD, Y_COORD, Z_COORD, "
					+ "DEVICEID, NAME, STATUS, " + "DESCRIPTION, CRUD, "
					+ "DEVTYPE, DISPLAY, ICONLINK, ICONLABEL, LOCATION, TAGID)"
					+ "VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'D', ?, ?, ?, ?, ?, ?)");

			preparedStatement2.setInt(1, delDevice.getGenDevID());
			preparedStatement2.setInt(2, delDevice.getHubID());
			preparedStatement2.setTimestamp(3, newCredat);
			preparedStatement2.setDouble(4, delDevice.getXCoord());
			preparedStatement2.setDouble(5, delDevice.getYCoord());
			preparedStatement2.setDouble(6, delDevice.getZCoord());
			preparedStatement2.setString(7, delDevice.getDeviceID());
			preparedStatement2.setString(8, delDevice.getName());
			preparedStatement2.setString(9, delDevice.getStatus());

			// Optional data
			if (delDevice.getDescription() != null) {
				preparedStatement2.setString(10, String.valueOf(delDevice.getDescription()));
			} else {
				preparedStatement2.setNull(10, Types.VARCHAR);
			}
			preparedStatement2.setInt(11, delDevice.getDevTypeId() != null ? delDevice.getDevTypeId().intValue() : -1);
			preparedStatement2.setInt(12, delDevice.isVisualized() ? 1 : 0);
			preparedStatement2.setString(13, delDevice.getIconLink());
			preparedStatement2.setString(14, delDevice.getLabel());
			preparedStatement2.setInt(15, delDevice.getLocationType());
			preparedStatement2.setString(16, delDevice.getTagID());

			// Create in table HIST.DEVICES
			// Create row in table via insert
			debugText = "Insert row '" + deviceString + "' into table HIST.DEVICES";
			insertupdatedelete2();
		} catch (SQLException sqlExcep) {
			new SQLExceptionWrapper(sqlExcep,debugText);
		} catch (AtlasDBException exception) {
			RuntimeLogger.singleton().exception(this, method, exception.getMessage());
			throw exception;
		}

		// Leave the method
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, method);

		return rowCount;
	}

	/**
	 * Delete a row in table DEVICES based on its hubID and deviceID
	 * 
	 * @param hubID
	 *            Unique identifier for a hub.
	 * @param deviceID
	 *            Unique identifier for a device.
	 * @return Number of deleted rows.
	 * @exception AtlasDBException
	 *                Throws if failure occured.
	 */
	public int delete(int hubID, String deviceID) throws AtlasDBException {
		// This delete has no CREDAT check. It deletes whatever is stored under hub and device ID,
		// and takes the history values from that stored row.
		String method = "delete";
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceEntry(this, method);

		// Declare the variables
		Devices actDevice = null;
		int rowCount = 0;
		String debugText = null;
		String deviceString = null;

		/* If nothing to delete -> leave */
		if (deviceID == null || hubID<=0) {
			return rowCount;
		}

		// Set new credat
		newCredat = getServerTimestamp();

		// Convert device to string
		deviceString = "HUBID=" + hubID + ";" + "DEVICEID=" + deviceID + ";";

		// ##########
		// First, check and delete device in DEVICES
		// ##########
		// Get actual version of the device via select for update
		prepareStatement("SELECT * FROM IBMATLAS.DEVICES WHERE HUBID = ? AND DEVICEID = ? FOR UPDATE");
		try {
			preparedStatement.setInt(1, hubID);
			preparedStatement.setString(2, deviceID);
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, "Setting values Device:'" + deviceString
					+ "' in prepared statement(SELECT FOR UPDATE) failed for table IBMATLAS.DEVICES");
		}
		read();
		extractResult();
		// If Device does not exist in DB -> leave
		if (list.size() == 0) {
			return rowCount;
		}

		// Get the device from DB for the history entry
		actDevice = (Devices) list.get(0);

		// Prepare statement
		prepareStatement("DELETE FROM IBMATLAS.DEVICES WHERE HUBID = ? AND DEVICEID = ?");
		try {
			preparedStatement.setInt(1, hubID);
			preparedStatement.setString(2, deviceID);
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, "Setting values Device:'" + deviceString
					+ "' in prepared statement(DELETE) failed for table IBMATLAS.DEVICES");
		}
		// Delete from table IBMATLAS.DEVICES
		rowCount = insertupdatedelete();
		// ##########
		// Second, create device in history table HIST.DEVICES.
		// ##########
		try {
			// Set values in prepared statement
			debugText = "Setting values '" + deviceString + "' in prepared statement(INSERT) for table HIST.DEVICES";

			// Prepare statement
			prepareStatement2("INSERT INTO HIST.DEVICES (" + "GENDEVID, HUBID, CREDAT, X_COORD, Y_COORD, Z_COORD, "
					+ "DEVICEID, NAME, STATUS, " + "DESCRIPTION, CRUD, "
					+ "DEVTYPE, DISPLAY, ICONLINK, ICONLABEL, LOCATION, TAGID)"
					+ "VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'D', ?, ?, ?, ?, ?, ?)");

			preparedStatement2.setInt(1, actDevice.getGenDevID());
			preparedStatement2.setInt(2, actDevice.getHubID());
			preparedStatement2.setTimestamp(3, newCredat);
			preparedStatement2.setDouble(4, actDevice.getXCoord());
			preparedStatement2.setDouble(5, actDevice.getYCoord());
			preparedStatement2.setDouble(6, actDevice.getZCoord());
			preparedStatement2.setString(7, actDevice.getDeviceID());
			preparedStatement2.setString(8, actDevice.getName());
			preparedStatement2.setString(9, actDevice.getStatus());

			// Optional data
			if (actDevice.getDescription() != null) {
				preparedStatement2.setString(10, String.valueOf(actDevice.getDescription()));
			} else {
				preparedStatement2.setNull(10, Types.VARCHAR);
			}
			preparedStatement2.setInt(11, actDevice.getDevTypeId() != null ? actDevice.getDevTypeId().intValue() : -1);
			preparedStatement2.setInt(12, actDevice.isVisualized() ? 1 : 0);
			preparedStatement2.setString(13, actDevice.getIconLink());
			preparedStatement2.setString(14, actDevice.getLabel());
			preparedStatement2.setInt(15, actDevice.getLocationType());
			preparedStatement2.setString(16, actDevice.getTagID());

			// Create in table HIST.DEVICES
			// Create row in table via insert
			debugText = "Insert row '" + deviceString + "' into table HIST.DEVICES";
			insertupdatedelete2();
		} catch (SQLException sqlExcep) {
			new SQLExceptionWrapper(sqlExcep,debugText);
		} catch (AtlasDBException exception) {
			RuntimeLogger.singleton().exception(this, method, exception.getMessage());
			throw exception;
		}

		// Leave the method
		if (RuntimeLogger.singleton().isTraceEnabled())
			RuntimeLogger.singleton().traceExit(this, method);

		return rowCount;
	}

	/**
	 * Select latest timestamp from DEVICES table.
	 * 
	 * @return Java object Timestamp which reflects the latest update from the table IBMATLAS.DEVICES.
	 * @exception AtlasDBException
	 *                Throws if failure occured.
	 */
	public Timestamp getLatestTimestamp() throws AtlasDBException {
		// This delegates to the inherited helper with the bare table name DEVICES.
		return getLatestTimestamp("DEVICES");
	}

	/**
	 * For each new ResultSet row the method extracts the result values and sets them in the result Java object Devices.
	 * At last the result object is added to the result list.
	 * 
	 */
	@Override
	public void extractRow(ResultSet resultSet) throws SQLException {

		// Create the java object for the result values.
		Devices newDevice = new Devices();

		// Set the result values in the object
		newDevice.setGenDevID(resultSet.getInt("GENDEVID"));
		// Columns are read by name, so every query whose rows pass through here must return all
		// sixteen of these columns.
		newDevice.setHubID(resultSet.getInt("HUBID"));
		newDevice.setDeviceID(resultSet.getString("DEVICEID"));
		newDevice.setDescription(resultSet.getString("DESCRIPTION"));
		newDevice.setName(resultSet.getString("NAME"));
		newDevice.setStatus(resultSet.getString("STATUS"));
		newDevice.setXCoord(resultSet.getDouble("X_COORD"));
		newDevice.setYCoord(resultSet.getDouble("Y_COORD"));
		newDevice.setZCoord(resultSet.getDouble("Z_COORD"));
		newDevice.setCredat(resultSet.getTimestamp("CREDAT"));
		// getInt gives 0 for SQL NULL, so devTypeId is never null after reading; it is 0 for NULL
		// and -1 for rows written without a type.
		newDevice.setDevTypeId(new Integer(resultSet.getInt("DEVTYPE")));
		newDevice.setVisualized(resultSet.getInt("DISPLAY") > 0);
		newDevice.setIconLink(resultSet.getString("ICONLINK"));
		newDevice.setLabel(resultSet.getString("ICONLABEL"));
		newDevice.setLocationType(resultSet.getInt("LOCATION"));
		newDevice.setTagID(resultSet.getString("TAGID"));

		// Clear flag vars.
		newDevice.clearFlagVars();

		// Add the Device to the result list.
		list.add(newDevice);
	}
}
