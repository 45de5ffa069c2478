/*
 * Loads the items assigned to a device. Each item's own columns are paired with its
 * device-assignment record. findByDeviceID binds the device identifier into a three-table join,
 * runs it through the inherited read and extractResult steps, and returns the inherited list.
 * extractRow builds one ContainerDevice per result row, attaches a Device2Item holding the
 * assignment columns, and appends it to that list.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.ContainerDevice;
import com.ibm.atlas.adminobjects.Device2Item;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class DBContainerDevice extends DBObject {

    static final String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

    public ContainerDevice findByContainerAndDeviceID(int containerID, int deviceID) throws AtlasDBException {
        return null;
    } // findByContainerAndDeviceID

    public List findByDeviceID(String deviceID) throws AtlasDBException {
        // The caller's deviceID is matched against DEVICES.DEVICEID. The join then goes through
        // that device's GENDEVID to DEVICE2ITEMS.DEVICEID, so the assignment DEVICEID read back in
        // extractRow is the GENDEVID value, not the string passed in. Each assignment row joined
        // to its item gives one result row, so an item assigned to the device twice appears twice.
        prepareStatement("SELECT T.ITEMID, T.CLASSID, T.TAGID, T.PARENTITEMID, T.ICONLINK, T.ICONLABEL, T.CREDAT, T.EDGELENGTH, R.D2IID, R.HUBID, R.DEVICEID, R.DESCRIPTION, R.NAME, R.TYPE, R.STATUS " + "FROM IBMATLAS.TITEMS T, IBMATLAS.DEVICE2ITEMS R, IBMATLAS.DEVICES D " + "WHERE D.DEVICEID = ? AND D.GENDEVID = R.DEVICEID AND R.ITEMID = T.ITEMID");
        try {
            preparedStatement.setString(1, deviceID);
        } catch(SQLException se) {
            new SQLExceptionWrapper(se, "Setting values deviceID:'" + deviceID + "' in prepared statement(SELECT) failed for table IBMATLAS.DEVICE2ITEMS");
        } // exception
        read();
        extractResult();
        return list;
    } // findByDeviceID

    public void extractRow(ResultSet resultSet) throws SQLException {
        ContainerDevice containerDevice = new ContainerDevice();
        containerDevice.setItemId(resultSet.getInt("ITEMID"));
        containerDevice.setClassId(resultSet.getInt("CLASSID"));
        String tagId = resultSet.getString("TAGID");
        // TAGID, PARENTITEMID, ICONLINK and ICONLABEL are set only when the column was not SQL
        // NULL, so a null column leaves the new object's field at its default. wasNull must be
        // checked right after the matching get call.
        if(!resultSet.wasNull()) containerDevice.setTagId(tagId);
        int parentItemId = resultSet.getInt("PARENTITEMID");
        // getInt yields 0 for a NULL column, so this check is what keeps a missing parent from
        // being stored as item 0. The value is boxed because the setter takes an Integer.
        if(!resultSet.wasNull()) containerDevice.setParentItemId(new Integer(parentItemId));
        String iconLink = resultSet.getString("ICONLINK");
        if(!resultSet.wasNull()) containerDevice.setIconLink(iconLink);
        String iconLabel = resultSet.getString("ICONLABEL");
        if(!resultSet.wasNull()) containerDevice.setIconLabel(iconLabel);
        containerDevice.setEdgeLength(resultSet.getDouble("EDGELENGTH"));
        containerDevice.setCredat(resultSet.getTimestamp("CREDAT"));
        Device2Item newDevice2Items = new Device2Item();
        newDevice2Items.setD2iID(resultSet.getInt("D2IID"));
        newDevice2Items.setHubID(resultSet.getInt("HUBID"));
        newDevice2Items.setDeviceID(resultSet.getInt("DEVICEID"));
        newDevice2Items.setDescription(resultSet.getString("DESCRIPTION"));
        newDevice2Items.setName(resultSet.getString("NAME"));
        newDevice2Items.setType(resultSet.getString("TYPE"));
        newDevice2Items.setStatus(resultSet.getString("STATUS"));
        // The query selects only TITEMS.CREDAT and TITEMS.ITEMID, so the assignment object gets
        // the item's creation time and item id rather than values from DEVICE2ITEMS.
        newDevice2Items.setCredat(resultSet.getTimestamp("CREDAT"));
        newDevice2Items.setItemID(resultSet.getInt("ITEMID"));
        newDevice2Items.clearFlagVars();
        containerDevice.setDeviceAssignment(newDevice2Items);
        list.add(containerDevice);
    } // extractRow

} // DBContainerDevice
