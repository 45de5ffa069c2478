package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.Group2Group;
import com.ibm.atlas.adminobjects.Zone2ZoneGroup;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBConcurrentException;
import com.ibm.atlas.exception.dataaccess.AtlasDBDataNotFoundException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * ****************************************************************************
 * Class DBZone2ZoneGroups Database access on the relational tables
 * IBMATLAS.ZONE2ZONEGROUPS and HIST.ZONE2ZONEGROUPS
 *          
 */
public class DBZone2ZoneGroups extends DBObject {

    static final String cpr = "Licensed Materials - Property of Sample Vendor\r\n\r\n"
            + "(C) Copyright Sample Vendor Corp. 2005, 2007 All Rights Reserved.\r\n\r\n"
            + "US Government Users Restricted Rights - Use, duplication or\r\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
            + "Sample Vendor Corp.\r\n";

    private static final String className = DBZone2ZoneGroups.class.getName();

    /**
     * The constructors pass the connection options straight to DBObject.
     */
    public DBZone2ZoneGroups() throws AtlasDBException {
        super();
    }

    public DBZone2ZoneGroups(boolean preserveConnection) throws AtlasDBException {
        super(preserveConnection);
    }

    public DBZone2ZoneGroups(boolean preserveConnection, boolean preserveStatement) throws AtlasDBException {
        super(preserveConnection, preserveStatement);
    }

    /**
     * FindAll to get all entries from Zone2ZoneGroups table.
     * @return List of all Group2Group.
     * @throws com.ibm.atlas.exception.dataaccess.AtlasDBException
     */
    public List findAll() throws AtlasDBException {

        prepareStatement("SELECT * FROM IBMATLAS.ZONE2ZONEGROUPS");
        read();
        extractResult();
        return list;
    }

    /**
     * findByZoneId to get all entries where ZoneId = zone.id  (1 Zone)
     * @param zoneId zone id
     * @return List of all zone group ids having the zone id
     * @throws com.ibm.atlas.exception.dataaccess.AtlasDBException
     */
    public List findByZoneId(int zoneId) throws AtlasDBException {

        prepareStatement("SELECT GRPID FROM IBMATLAS.ZONE2ZONEGROUPS WHERE ZONEID = ?");
        try {
            preparedStatement.setInt(1, zoneId);
        } catch (SQLException sqlEx) {
            new SQLExceptionWrapper(sqlEx,
                    className + ",findByZoneId: Setting values on prepared statement failed for table IBMATLAS.ZONE2ZONEGROUPS ");
        }
        read();
        List zone2zoneGrps = new ArrayList();
        try {
            while (resultSet.next()) {
                zone2zoneGrps.add(new Integer(resultSet.getInt("GRPID")));
            }
        } catch (SQLException sqlEx) {
            new SQLExceptionWrapper(sqlEx,
                    className + ",findByZoneId: Reading from result set failed ");
        }
        return zone2zoneGrps;
    }

     /**
     * Saves the given Zone2ZoneGroup object to the  table IBMATLAS.ZONE2ZONEGROUPS.
     * Changes are tracked in HIST.ZONE2ZONEGROUPS.
     *
     * @param creZoneGroup the object to persist; must not be null
     * @throws AtlasDBException if a database operation fails 
     */
    public void create(Zone2ZoneGroup creZoneGroup) throws AtlasDBException {
        try {
            // Main insert and history insert must commit together; the history row records CRUD
            // "C".
            startTransaction();
            //----- IBMATLAS.ZONE2ZONEGROUPS
            prepareStatement("INSERT INTO IBMATLAS.ZONE2ZONEGROUPS (ZONEID, GRPID) VALUES(?,?)");
            try {
                preparedStatement.setInt(1, creZoneGroup.getZoneId());
                preparedStatement.setInt(2, creZoneGroup.getGrpId());
            } catch (SQLException sqlEx) {
                new SQLExceptionWrapper(sqlEx,
                        className + ",create: Setting values on prepared statement failed for table IBMATLAS.ZONE2ZONEGROUPS ");
            }
            insertupdatedelete();
            //------- HIST.ZONE2ZONEGROUPS
            prepareStatement2("INSERT INTO HIST.ZONE2ZONEGROUPS (ZONEID,GRPID,CRUD) VALUES(?,?,?)");
            try {
                preparedStatement2.setInt(1, creZoneGroup.getZoneId());
                preparedStatement2.setInt(2, creZoneGroup.getGrpId());
                preparedStatement2.setString(3, "C");
            } catch (SQLException sqlEx) {
                new SQLExceptionWrapper(sqlEx,
                        className + ",create: Setting values on prepared statement failed for table HIST.ZONE2ZONEGROUPS ");
            }
            insertupdatedelete2();
            endTransaction();
        } catch (AtlasDBException dbEx) {
            rollbackTransaction();
            throw dbEx;
        }
    }

    /**
     * Updates the given zone group object and records the 
     * update in the history table HIST.ZONE2ZONEGROUPS. 
     * @param  updZoneGroup the record to update
     * @throws com.ibm.atlas.exception.dataaccess.AtlasDBException if record does not exist
     *         or was changed concurrently
     */
    public void update(Zone2ZoneGroup updZoneGroup) throws AtlasDBException {
        try {
            startTransaction();
            // ---- IBMATLAS.ZONE2ZONEGROUPS     get the act table 
            prepareStatement("SELECT * FROM IBMATLAS.ZONE2ZONEGROUPS WHERE GRPID = ? FOR UPDATE");
            try {
                preparedStatement.setInt(1, updZoneGroup.getGrpId());
            } catch (SQLException sqlEx) {
                new SQLExceptionWrapper(sqlEx,
                        className + ",update: Setting values " + updZoneGroup.toString() + " in prepared statement failed for table IBMATLAS.ZONE2ZONEGROUPS ");
            }
            read();  // reads the data from the act table          
            extractResult();
            // No row has this GRPID, so the update is aborted before anything is written.
            if (list.size() == 0) {	// entry not found 
                Object[] args = {"IBMATLAS.ZONE2ZONEGROUPS", "GRPID = " + updZoneGroup.getGrpId()};
                throw new AtlasDBDataNotFoundException(args, null,
                        className + ",update: " + "Unable to find entry in table IBMATLAS.ZONE2ZONEGROUPS ");
            }
            // Only the first row is compared, because GRPID is the key this update filters on.
            Group2Group zoneGroup = (Group2Group) list.get(0);
            //-- check if the entry was changed since it was read by the caller 
            if (!updZoneGroup.getCredat().equals(zoneGroup.getCredat())) {
                HashMap aKeyList = new HashMap();
                aKeyList.put("GRPID", String.valueOf(updZoneGroup.getGrpId()));
                aKeyList.put("tablename", "IBMATLAS.ZONE2ZONEGROUPS");
                throw new AtlasDBConcurrentException(MessageCode.ATL08004E, aKeyList,
                        className + ".update; Credat act/upd:" + zoneGroup.getCredat() + "/"
                        + updZoneGroup.getCredat());
            }
            //----- IBMATLAS.ZONE2ZONEGROUPS    get updateable table 
            prepareStatement2("UPDATE IBMATLAS.ZONE2ZONEGROUPS SET CREDAT = (CURRENT_TIMESTAMP), ZONEID = ? WHERE GRPID = ?");
            try {
                preparedStatement2.setInt(1, updZoneGroup.getZoneId());
                preparedStatement2.setInt(2, updZoneGroup.getGrpId());
            } catch (SQLException sqlEx) {
                new SQLExceptionWrapper(sqlEx,
                        className + ",update: Setting values on prepared statement failed for table IBMATLAS.ZONE2ZONEGROUPS");
            }
            insertupdatedelete2();
            //------- HIST.ZONE2ZONEGROUPS   store update
            prepareStatement3("INSERT INTO HIST.ZONE2ZONEGROUPS (ZONEID,GRPID,CRUD) VALUES(?,?,?)");
            try {
                preparedStatement3.setInt(1, updZoneGroup.getZoneId());
                preparedStatement3.setInt(2, updZoneGroup.getGrpId());
                preparedStatement3.setString(3, "U");
            } catch (SQLException sqlEx) {
                new SQLExceptionWrapper(sqlEx,
                        className + ",update: Setting values on prepared statement failed for table HIST.ZONE2ZONEGROUPS");
            }
            insertupdatedelete3();
            endTransaction();
        } catch (AtlasDBException dbEx) {
            rollbackTransaction();
            throw dbEx;
        }
    }

    /**
     * Delete all rows of Zone2Zone groups with equal Group id
     * @param groupId Parameter
     * @throws com.ibm.atlas.exception.dataaccess.AtlasDBException
     */
    public void deleteByGroupId(int groupId) throws AtlasDBException {

        prepareStatement("DELETE FROM IBMATLAS.ZONE2ZONEGROUPS WHERE GRPID = ?");
        try {
            preparedStatement.setInt(1, groupId);
        } catch (SQLException sqlEx) {
            new SQLExceptionWrapper(sqlEx,
                    className + ",deleteByGroupId: Setting values on prepared statement failed for table IBMATLAS.ZONE2ZONEGROUPS ");
        }
        insertupdatedelete();
    }

    /**
     * Delete all rows of Zone2Zone groups with equal ZoneId
     * @param zoneId Parameter
     * @throws com.ibm.atlas.exception.dataaccess.AtlasDBException
     */
    public void deleteByZoneId(int zoneId) throws AtlasDBException {

        prepareStatement("DELETE FROM IBMATLAS.ZONE2ZONEGROUPS WHERE ZONEID = ?");
        try {
            preparedStatement.setInt(1, zoneId);
        } catch (SQLException sqlEx) {
            new SQLExceptionWrapper(sqlEx,
                    className + ",deleteByZoneId: Setting values on prepared statement failed for table IBMATLAS.ZONE2ZONEGROUPS ");
        }
        insertupdatedelete();
    }

    /** 
     * Extract the values of the current row and add a Group2Group object to the list
     * @param resultSet Result set positioned on the row
     * @throws java.sql.SQLException
     */
    @Override
    public void extractRow(ResultSet resultSet) throws SQLException {
        Group2Group group = new Group2Group();
        group.setGrpId(resultSet.getInt("GRPID"));
        // The ZONEID column is stored in the parent group id field of the row object.
        group.setParentGrpId(resultSet.getInt("ZONEID"));
        group.setCredat(resultSet.getTimestamp("CREDAT"));
        // The freshly loaded values are marked as unchanged.
        group.clearFlagVars();
        list.add(group);
    }
}
