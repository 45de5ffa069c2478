/*
 * Reads rows of the IBMATLAS.VIEW_GATES_SUMMARY view into ViewGatesSummary objects, either every
 * row or only those of one hub. Each finder prepares its SQL, binds any parameter through the
 * inherited preparedStatement, then calls read and extractResult from DBObject and returns the
 * inherited list. extractRow fills that list with one object per row. The statement must be
 * prepared before binding, because binding goes through the statement that prepareStatement sets
 * up.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.ViewGatesSummary;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class DBViewGatesSummary extends DBObject {

     static final String cpr =
        "Licensed Materials - Property of Acme Systems\r\n" + "\r\n" + "(C) Copyright Acme Systems 2005, 2007 All Rights Reserved.\r\n" + "\r\n" + "US Government Users Restricted Rights - Use, duplication or\r\n" + "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "Acme Systems.\r\n";

    public DBViewGatesSummary()
    {
    }

    public DBViewGatesSummary(Connection aConnection)
    {
        super(aConnection);
    }

    public List findAll() throws AtlasDBException
    {
        prepareStatement("SELECT * FROM IBMATLAS.VIEW_GATES_SUMMARY");
        read();
        extractResult();
        return list;
    }

    /**
     * Same query as findAll() but limited to one HUBID. The single placeholder is parameter 1, so
     * for hubID 7 the query runs as WHERE HUBID = 7.
     */
    public List findAll(int hubID) throws AtlasDBException
    {
        prepareStatement("SELECT * FROM IBMATLAS.VIEW_GATES_SUMMARY WHERE HUBID = ?");
        try {
            preparedStatement.setInt(1, hubID);
        } catch(SQLException se) {
            new SQLExceptionWrapper(se, "Setting values HUBID:'" + hubID + "' in prepared statement(SELECT) failed for table IBMATLAS.VIEW_GATES_SUMMARY");
        }
        read();
        extractResult();
        return list;
    }

     public void extractRow(ResultSet resultSet) throws SQLException
     {
         ViewGatesSummary newViewGatesSummary = new ViewGatesSummary();
         newViewGatesSummary.setHubID(resultSet.getInt("HUBID"));
         newViewGatesSummary.setDeviceID(resultSet.getString("DEVICEID"));
         newViewGatesSummary.setDescription(resultSet.getString("DESCRIPTION"));
         newViewGatesSummary.setDeviceName(resultSet.getString("DEVICENAME"));
         newViewGatesSummary.setAreaID(resultSet.getInt("AREAID"));
         newViewGatesSummary.setAreaName(resultSet.getString("AREANAME"));
         // TYPE and STATUS are read as strings, but only their first character is kept. For
         // example, a stored value "AB" becomes the char 'A'.
         newViewGatesSummary.setType(resultSet.getString("TYPE").charAt(0));
         newViewGatesSummary.setStatus(resultSet.getString("STATUS").charAt(0));
         newViewGatesSummary.setZoneID(resultSet.getInt("ZONEID"));
         newViewGatesSummary.setZoneName(resultSet.getString("ZONENAME"));
         newViewGatesSummary.setHubName(resultSet.getString("HUBNAME"));
         newViewGatesSummary.setExtDeviceName(resultSet.getString("EXTDEVICENAME"));
         newViewGatesSummary.clearFlagVars();
         newViewGatesSummary.clearFlagVars();
         // Appends to the shared inherited list, so objects keep the order in which the view
         // returns rows. Neither finder has an ORDER BY, so the database decides that order.
         list.add(newViewGatesSummary);
     }

}
