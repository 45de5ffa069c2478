/*
 * Reads and writes rows of IBMATLAS.CURRENTDEVICES, selected by hub id and device id, on top of
 * inherited statement, execution and result-list helpers. Each write method binds its values into
 * the first prepared statement and runs it with insertupdatedelete. When the LogHistory system
 * property is on, it then binds the passed device into the second prepared statement as a
 * HIST.CURRENTDEVICES row tagged C, U or D and runs it with insertupdatedelete2. An
 * AtlasDBException raised anywhere in a write triggers rollbackTransaction and is rethrown. The
 * find methods prepare a SELECT, call read and extractResult, and return the inherited list that
 * extractRow fills with one CurrentDevice per row.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.CurrentDevice;
import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

/**
 * Changes are also written to HIST.CURRENTDEVICES if the LogHistory property is on.
 */
public class DBCurrentDevice extends DBObject {

    static final String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";
    /**
     * Becomes true once logHistory has read the LogHistory property, so the lookup runs at most
     * once per instance; historize then holds the cached answer.
     */
    private boolean historizationParmChecked = false;
    private boolean historize = false;

    public DBCurrentDevice() {
        super();
    } // DBCurrentDevice

    public DBCurrentDevice(Connection aConnection) {
        super(aConnection);
    } // DBCurrentDevice

    /**
     * Reads the LogHistory property on the first call, with a default of false, and treats any
     * exception during the lookup as false. Later calls return the cached value, so a change to
     * the property after the first check is not seen by this instance.
     */
    private boolean logHistory() {
        if(!historizationParmChecked) {
            try {
                historize = SystemPropertiesManager.getInstance().
                        getSystemProperty("LogHistory", false);
            } catch(Exception ex) {
                historize = false;
            } // catch
            historizationParmChecked = true;
        } // if
        return historize;
    } // logHistory

    public void create(CurrentDevice newDevice) throws AtlasDBException {
        try {

            // One server timestamp is taken and written as CREDAT in both the main row and the
            // history row, so the two rows carry the same time.
            Timestamp ts = DBObject.getServerTimestamp();
            try {
                prepareStatement("INSERT INTO " + "IBMATLAS.CURRENTDEVICES (HUBID, DEVICEID, " +
                                 "DEVTYPEID, X_COORD, Y_COORD, Z_COORD, CREDAT, DISPLAY, ALERT, " +
                                 "STATUS, ICONLINK, ICONLABEL, EXTENDED_ATTR) " +
                                 "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
                preparedStatement.setInt(1, newDevice.getHubID());
                preparedStatement.setString(2, newDevice.getDeviceID());
                preparedStatement.setInt(3, newDevice.getDeviceTypeID());
                preparedStatement.setDouble(4, newDevice.getX());
                preparedStatement.setDouble(5, newDevice.getY());
                preparedStatement.setDouble(6, newDevice.getZ());
                preparedStatement.setTimestamp(7, ts);
                // Booleans are stored as 1 or 0; extractRow maps any nonzero value back to true.
                preparedStatement.setInt(8, newDevice.isDisplay() ? 1 : 0);
                preparedStatement.setInt(9, newDevice.isAlert() ? 1 : 0);
                preparedStatement.setString(10, newDevice.getStatus());
                preparedStatement.setString(11, newDevice.getIconLink());
                preparedStatement.setString(12, newDevice.getIconLabel());
                preparedStatement.setString(13, newDevice.getExtendedAttr());
            } catch(SQLException sqlEx) {
                new SQLExceptionWrapper(sqlEx, getClass().getName() + ",create:" + " Setting values on prepared statement failed for table IBMATLAS.CURRENTDEVICES ");
            } // exception
            // The main insert runs before the history branch, so a history row is written only
            // after this call returns without an exception.
            insertupdatedelete();

            if(logHistory()) {
                try {
                    // Binds the same thirteen values as the main insert, plus a literal CRUD code
                    // of 'C' marking a create.
                    prepareStatement2("INSERT INTO " + "HIST.CURRENTDEVICES (HUBID, DEVICEID, " +
                                      "DEVTYPEID, X_COORD, Y_COORD, Z_COORD, CREDAT, DISPLAY, ALERT, " +
                                      "STATUS, ICONLINK, ICONLABEL, EXTENDED_ATTR, CRUD) " +
                                      "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'C')");
                    preparedStatement2.setInt(1, newDevice.getHubID());
                    preparedStatement2.setString(2, newDevice.getDeviceID());
                    preparedStatement2.setInt(3, newDevice.getDeviceTypeID());
                    preparedStatement2.setDouble(4, newDevice.getX());
                    preparedStatement2.setDouble(5, newDevice.getY());
                    preparedStatement2.setDouble(6, newDevice.getZ());
                    preparedStatement2.setTimestamp(7, ts);
                    preparedStatement2.setInt(8, newDevice.isDisplay() ? 1 : 0);
                    preparedStatement2.setInt(9, newDevice.isAlert() ? 1 : 0);
                    preparedStatement2.setString(10, newDevice.getStatus());
                    preparedStatement2.setString(11, newDevice.getIconLink());
                    preparedStatement2.setString(12, newDevice.getIconLabel());
                    preparedStatement2.setString(13, newDevice.getExtendedAttr());
                } catch(SQLException sqlEx) {
                    new SQLExceptionWrapper(sqlEx, getClass().getName() + ",create:" + " Setting values on prepared statement failed for table HIST.CURRENTDEVICES ");
                } // exception
                insertupdatedelete2();
            } // if
        } catch(AtlasDBException dbEx) {
            // Any AtlasDBException raised in the try block, from either insert, reaches here.
            // rollbackTransaction runs before the same exception is rethrown to the caller.
            rollbackTransaction();
            throw dbEx;
        } // catch
    } // create

    public int update(CurrentDevice updDevice) throws AtlasDBException {
        int rowCount = 0;
        try {

            // This timestamp is written as CREDAT in the UPDATE, so every full update moves CREDAT
            // to the current server time. The history row gets the same value.
            Timestamp ts = DBObject.getServerTimestamp();
            try {
                prepareStatement("UPDATE IBMATLAS.CURRENTDEVICES SET DEVTYPEID = ?, " +
                                 "X_COORD = ?, Y_COORD = ?, Z_COORD = ?, CREDAT = ?, DISPLAY = ?, ALERT = ?, " +
                                 "STATUS = ?, ICONLINK = ?, ICONLABEL = ?, " +
                                 "EXTENDED_ATTR = ? WHERE HUBID = ? AND DEVICEID = ?");
                preparedStatement.setInt(1, updDevice.getDeviceTypeID());
                preparedStatement.setDouble(2, updDevice.getX());
                preparedStatement.setDouble(3, updDevice.getY());
                preparedStatement.setDouble(4, updDevice.getZ());
                preparedStatement.setTimestamp(5, ts);
                preparedStatement.setInt(6, updDevice.isDisplay() ? 1 : 0);
                preparedStatement.setInt(7, updDevice.isAlert() ? 1 : 0);
                preparedStatement.setString(8, updDevice.getStatus());
                preparedStatement.setString(9, updDevice.getIconLink());
                preparedStatement.setString(10, updDevice.getIconLabel());
                preparedStatement.setString(11, updDevice.getExtendedAttr());
                // The key values are bound last because the WHERE placeholders follow the eleven
                // SET placeholders in the statement text.
                preparedStatement.setInt(12, updDevice.getHubID());
                preparedStatement.setString(13, updDevice.getDeviceID());
            } catch(SQLException sqlEx) {
                new SQLExceptionWrapper(sqlEx, getClass().getName() + ",update:" + " Setting values on prepared statement failed for table IBMATLAS.CURRENTDEVICES ");
            } // exception
            // rowCount is the number of rows the UPDATE changed, and 0 means no row had this hub
            // and device id. The history insert below does not depend on this count, so a 'U' row
            // is written even when it is 0.
            rowCount = insertupdatedelete();

            if(logHistory()) {
                try {
                    prepareStatement2("INSERT INTO " + "HIST.CURRENTDEVICES (HUBID, DEVICEID, " +
                                      "DEVTYPEID, X_COORD, Y_COORD, Z_COORD, CREDAT, DISPLAY, ALERT, " +
                                      "STATUS, ICONLINK, ICONLABEL, EXTENDED_ATTR, CRUD) " +
                                      "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'U')");
                    preparedStatement2.setInt(1, updDevice.getHubID());
                    preparedStatement2.setString(2, updDevice.getDeviceID());
                    preparedStatement2.setInt(3, updDevice.getDeviceTypeID());
                    preparedStatement2.setDouble(4, updDevice.getX());
                    preparedStatement2.setDouble(5, updDevice.getY());
                    preparedStatement2.setDouble(6, updDevice.getZ());
                    preparedStatement2.setTimestamp(7, ts);
                    preparedStatement2.setInt(8, updDevice.isDisplay() ? 1 : 0);
                    preparedStatement2.setInt(9, updDevice.isAlert() ? 1 : 0);
                    preparedStatement2.setString(10, updDevice.getStatus());
                    preparedStatement2.setString(11, updDevice.getIconLink());
                    preparedStatement2.setString(12, updDevice.getIconLabel());
                    preparedStatement2.setString(13, updDevice.getExtendedAttr());
                } catch(SQLException sqlEx) {
                    new SQLExceptionWrapper(sqlEx, getClass().getName() + "," + "update" + ":" + " Setting values on prepared statement failed for table HIST.CURRENTDEVICES ");
                } // exception
                insertupdatedelete2();
            } // if
        } catch(AtlasDBException dbEx) {
            // Rolling back before rethrowing means the caller sees the exception with neither the
            // update nor its history row kept by this method.
            rollbackTransaction();
            throw dbEx;
        } // catch
        return rowCount;
    } // update

    /**
     * Changes only the STATUS column and, unlike update, leaves CREDAT as stored. The timestamp
     * taken below is used only for the history row.
     */
    public int updateStatus(CurrentDevice updDevice) throws AtlasDBException {
        int rowCount = 0;
        try {

            Timestamp ts = DBObject.getServerTimestamp();
            try {
                prepareStatement("UPDATE IBMATLAS.CURRENTDEVICES SET STATUS = ? WHERE HUBID = ? AND DEVICEID = ?");
                preparedStatement.setString(1, updDevice.getStatus());
                preparedStatement.setInt(2, updDevice.getHubID());
                preparedStatement.setString(3, updDevice.getDeviceID());
            } catch(SQLException sqlEx) {
                new SQLExceptionWrapper(sqlEx, getClass().getName() + ",updateStatus:" + " Setting values on prepared statement failed for table IBMATLAS.CURRENTDEVICES ");
            } // exception
            rowCount = insertupdatedelete();

            if(logHistory()) {
                try {
                    prepareStatement2("INSERT INTO " + "HIST.CURRENTDEVICES (HUBID, DEVICEID, " +
                                      "DEVTYPEID, X_COORD, Y_COORD, Z_COORD, CREDAT, DISPLAY, ALERT, " +
                                      "STATUS, ICONLINK, ICONLABEL, EXTENDED_ATTR, CRUD) " +
                                      "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'U')");
                    // Every history column except STATUS and the key comes from the passed object,
                    // not from the stored row, so the history row records whatever the caller's
                    // object holds.
                    preparedStatement2.setInt(1, updDevice.getHubID());
                    preparedStatement2.setString(2, updDevice.getDeviceID());
                    preparedStatement2.setInt(3, updDevice.getDeviceTypeID());
                    preparedStatement2.setDouble(4, updDevice.getX());
                    preparedStatement2.setDouble(5, updDevice.getY());
                    preparedStatement2.setDouble(6, updDevice.getZ());
                    preparedStatement2.setTimestamp(7, ts);
                    preparedStatement2.setInt(8, updDevice.isDisplay() ? 1 : 0);
                    preparedStatement2.setInt(9, updDevice.isAlert() ? 1 : 0);
                    preparedStatement2.setString(10, updDevice.getStatus());
                    preparedStatement2.setString(11, updDevice.getIconLink());
                    preparedStatement2.setString(12, updDevice.getIconLabel());
                    preparedStatement2.setString(13, updDevice.getExtendedAttr());
                } catch(SQLException sqlEx) {
                    new SQLExceptionWrapper(sqlEx, getClass().getName() + ",updateStatus:" + " Setting values on prepared statement failed for table HIST.CURRENTDEVICES ");
                } // exception
                insertupdatedelete2();
            } // if
        } catch(AtlasDBException dbEx) {
            rollbackTransaction();
            throw dbEx;
        } // catch
        return rowCount;
    } // updateStatus

    public int delete(CurrentDevice delDevice) throws AtlasDBException {
        int rowCount = 0;
        try {

            Timestamp ts = DBObject.getServerTimestamp();
            try {
                // Only the hub id and device id of delDevice select the row; its other fields
                // matter only for the history row.
                prepareStatement("DELETE FROM IBMATLAS.CURRENTDEVICES WHERE " + "HUBID = ? AND DEVICEID = ?");
                preparedStatement.setInt(1, delDevice.getHubID());
                preparedStatement.setString(2, delDevice.getDeviceID());
            } catch(SQLException sqlEx) {
                new SQLExceptionWrapper(sqlEx, getClass().getName() + ",delete:" + " Setting values on prepared statement failed for table IBMATLAS.CURRENTDEVICES ");
            } // exception

            // The history row is built from the passed object after the DELETE has run, and it is
            // written even when rowCount is 0.
            rowCount = insertupdatedelete();

            if(logHistory()) {
                try {
                    prepareStatement2("INSERT INTO " + "HIST.CURRENTDEVICES (HUBID, DEVICEID, " +
                                      "DEVTYPEID, X_COORD, Y_COORD, Z_COORD, CREDAT, DISPLAY, ALERT, " +
                                      "STATUS, ICONLINK, ICONLABEL, EXTENDED_ATTR, CRUD) " +
                                      "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'D')");
                    preparedStatement2.setInt(1, delDevice.getHubID());
                    preparedStatement2.setString(2, delDevice.getDeviceID());
                    preparedStatement2.setInt(3, delDevice.getDeviceTypeID());
                    preparedStatement2.setDouble(4, delDevice.getX());
                    preparedStatement2.setDouble(5, delDevice.getY());
                    preparedStatement2.setDouble(6, delDevice.getZ());
                    preparedStatement2.setTimestamp(7, ts);
                    preparedStatement2.setInt(8, delDevice.isDisplay() ? 1 : 0);
                    preparedStatement2.setInt(9, delDevice.isAlert() ? 1 : 0);
                    preparedStatement2.setString(10, delDevice.getStatus());
                    preparedStatement2.setString(11, delDevice.getIconLink());
                    preparedStatement2.setString(12, delDevice.getIconLabel());
                    preparedStatement2.setString(13, delDevice.getExtendedAttr());
                } catch(SQLException sqlEx) {
                    new SQLExceptionWrapper(sqlEx, getClass().getName() + ",delete:" + " Setting values on prepared statement failed for table HIST.CURRENTDEVICES");
                } // exception
                insertupdatedelete2();
            } // if
        } catch(AtlasDBException dbEx) {
            rollbackTransaction();
            throw dbEx;
        } // catch
        return rowCount;
    } // delete

    /**
     * With no WHERE clause, every row of the table is turned into a CurrentDevice by extractRow.
     */
    public List findAll() throws AtlasDBException {
        prepareStatement("SELECT * FROM IBMATLAS.CURRENTDEVICES");
        read();
        extractResult();
        return list;
    } // findAll

    /**
     * Each non-null argument adds one equality condition, joined with AND in the fixed order
     * HUBID, DEVTYPEID, STATUS. With all three arguments null the query selects the whole table.
     * For hubID 1, typeID null and status "OK", the SQL ends in WHERE HUBID = ? AND STATUS = ?,
     * and the binding below sets index 1 to 1 and index 2 to "OK".
     */
    public List findBySelection(Integer hubID, Integer typeID, String status) throws AtlasDBException {
        String sqlStatement = "SELECT * FROM IBMATLAS.CURRENTDEVICES";
        // add selection for each given criterion
        if(((hubID != null) || (typeID != null)) || (status != null)) sqlStatement += " WHERE";
        if(hubID != null) sqlStatement += " HUBID = ?";
        if(typeID != null) {
            if(hubID != null)   // add an AND
                sqlStatement += " AND";
            sqlStatement += " DEVTYPEID = ?";
        } // if
        if(status != null) {
            if((hubID != null) || (typeID != null))  // add an AND
                sqlStatement += " AND";
            sqlStatement += " STATUS = ?";
        } // if

        try {
            prepareStatement(sqlStatement);
            // index advances only for arguments that are present, so the parameter positions
            // follow the same order and count as the conditions added above.
            int index = 1;
            if(hubID != null) {
                preparedStatement.setInt(index, hubID.intValue());
                index++;
            } // if
            if(typeID != null) {
                preparedStatement.setInt(index, typeID.intValue());
                index++;
            } // if
            // STATUS is always the last condition, so index needs no further increment after it.
            if(status != null) preparedStatement.setString(index, status);
        } catch(SQLException sqlEx) {
            new SQLExceptionWrapper(sqlEx, getClass().getName() + ",findBySelection:" + " Setting values on prepared statement failed for table IBMATLAS.CURRENTDEVICES");
        } // exception
        read();
        extractResult();
        return list;
    } // findBySelection

    public CurrentDevice findByPrimaryKey(int hubID, String deviceID) throws AtlasDBException {
        try {
            prepareStatement("SELECT * FROM IBMATLAS.CURRENTDEVICES WHERE HUBID = ? AND " + "DEVICEID = ?");
            preparedStatement.setInt(1, hubID);
            preparedStatement.setString(2, deviceID);
        } catch(SQLException sqlEx) {
            new SQLExceptionWrapper(sqlEx, getClass().getName() + ",findByPrimaryKey:" + " Setting values on prepared statement failed for table IBMATLAS.CURRENTDEVICES");
        } // exception
        read();
        extractResult();
        // Returns null when no row matches and the first CurrentDevice in the list otherwise; if
        // several rows match, the rest are ignored.
        switch(list.size()) {
            case 0:
                return null;
            default:
                return (CurrentDevice)list.get(0);
        } // switch
    } // findByPrimaryKey

    /**
     * Maps one CURRENTDEVICES row to a CurrentDevice and appends it to the inherited list. No
     * wasNull checks are made, so NULL numeric columns come back as 0 and NULL string or timestamp
     * columns as null.
     */
    public void extractRow(ResultSet resultSet) throws SQLException {
        CurrentDevice currentDevice = new CurrentDevice();
        currentDevice.setHubID(resultSet.getInt("HUBID"));
        currentDevice.setDeviceID(resultSet.getString("DEVICEID"));
        currentDevice.setDeviceTypeID(resultSet.getInt("DEVTYPEID"));
        currentDevice.setX(resultSet.getDouble("X_COORD"));
        currentDevice.setY(resultSet.getDouble("Y_COORD"));
        currentDevice.setZ(resultSet.getDouble("Z_COORD"));
        // DISPLAY and ALERT hold the 1 or 0 written by create and update; any nonzero value reads
        // as true.
        currentDevice.setDisplay(resultSet.getInt("DISPLAY") != 0);
        currentDevice.setAlert(resultSet.getInt("ALERT") != 0);
        currentDevice.setStatus(resultSet.getString("STATUS"));
        currentDevice.setIconLink(resultSet.getString("ICONLINK"));
        currentDevice.setIconLabel(resultSet.getString("ICONLABEL"));
        currentDevice.setExtendedAttr(resultSet.getString("EXTENDED_ATTR"));
        currentDevice.setCredat(resultSet.getTimestamp("CREDAT"));
        list.add(currentDevice);
    } // extractRow

} // DBCurrentDevice
