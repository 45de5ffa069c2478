/*
 * Builds and runs a filtered query on IBMATLAS.VIEW_MOVEMENTLIST and turns each row into a
 * View_MovementList held in the inherited list. findByZoneDate first assembles the WHERE clause
 * from whichever filters are given and prepares it. It then binds values in the same order the
 * conditions were appended, so the two passes must stay in step. Rows come back sorted by ENTERDAT
 * ascending.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.View_MovementList;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

public class DBView_MovementList extends DBObject {

    static final String cpr =
        "Licensed Materials - Property of Acme Systems\r\n" + "\r\n" + "(C) Copyright Acme Systems 2005, 2007 All Rights Reserved.\r\n" + "\r\n" + "US Government Users Restricted Rights - Use, duplication or\r\n" + "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "Acme Systems.\r\n";

    public DBView_MovementList() {}

    public DBView_MovementList(Connection aConnection) {
        super(aConnection);
    }

    /**
     * A zone of "all" drops the zone filter, and a null startTime or endTime drops that bound.
     * zone itself must not be null, since equals is called on it. Together the time conditions
     * keep rows that overlap the window: rows that left at or after startTime or have not left,
     * and that entered at or before endTime.
     */
    public List findByZoneDate(String zone, Timestamp startTime, Timestamp endTime)
        throws AtlasDBException
    {
        boolean hasConditions = false;
        StringBuffer query = new StringBuffer();
        query.append("SELECT * FROM IBMATLAS.VIEW_MOVEMENTLIST WHERE ");
        // zone condition
        if(!zone.equals("all")) {
            query.append("ZONEID = ?");
            hasConditions = true;
        }
        // startTime condition
        if(startTime != null) {
            if (hasConditions) {
                query.append(" AND ");
            }
            // The OR is wrapped in parentheses so that a following AND ENTERDAT condition cannot
            // bind tighter and split it.
            query.append("(LEAVEDAT >= ? OR ");
            query.append("LEAVEDAT IS NULL)");
            hasConditions = true;
        }
        // endTime
        if(endTime != null) {
            if (hasConditions) {
                query.append(" AND ");
            }
            query.append("ENTERDAT <= ?");
            hasConditions = true;
        }
        // With zone "all" and both times null, nothing follows WHERE. An always-true condition
        // keeps the SQL valid and returns every row.
        if (!hasConditions) {
            query.append("1 = 1");
        }
        // order
        query.append(" ORDER BY ENTERDAT ASC");
        // execute
        prepareStatement(query.toString());
        // bind the parameters in the order their conditions were added
        try {
            // Placeholders are numbered from 1 and counted only for conditions that are present.
            // For example, zone "all" with both times set binds startTime at 1 and endTime at 2.
            int index = 1;
            if (!zone.equals("all")) {
                preparedStatement.setString(index++, zone);
            }
            if (startTime != null) {
                preparedStatement.setTimestamp(index++, startTime);
            }
            if (endTime != null) {
                preparedStatement.setTimestamp(index++, endTime);
            }
        } catch (SQLException se) {
            new SQLExceptionWrapper(se, "Setting values in prepared statement(SELECT) failed for table IBMATLAS.VIEW_MOVEMENTLIST");
        }
        read();
        extractResult();
        return list;
    }

    public void extractRow(ResultSet resultSet) throws SQLException
    {
        View_MovementList vml = new View_MovementList();
        vml.setZoneID(new Integer(resultSet.getInt("ZONEID")));
        vml.setZoneName(resultSet.getString("ZONENAME"));
        vml.setTagID(resultSet.getString("TAGID"));

        // getInt returns 0 for SQL NULL, so wasNull is checked right after the read to leave
        // ItemID unset instead of storing 0.
        int itemID = resultSet.getInt("ITEMID");
        if (!resultSet.wasNull()) {
            vml.setItemID(new Integer(itemID));
        }

        Timestamp enterDate = resultSet.getTimestamp("ENTERDAT");
        if (!resultSet.wasNull()) {
            vml.setEnterDate(enterDate);
        }

        // wasNull reflects only the most recent column read, so each nullable column is checked
        // immediately after its own get. A row with no LEAVEDAT keeps its leave date unset.
        Timestamp leaveDate = resultSet.getTimestamp("LEAVEDAT");
        if (!resultSet.wasNull()) {
            vml.setLeaveDate(leaveDate);
        }

        vml.setAttribute(resultSet.getString("ATTRIBUTE"));
        vml.setValue(resultSet.getString("VALUE"));

        list.add(vml);
    }
}
