/*
 * Reserves a replay slot and fills it with history, and later empties it again. init takes the
 * first slot that DBSlots.findFreeSlots returns, records the user and the status DATA REQUEST,
 * then copies rows from the HIST schema into that slot's SLOTD<id> schema, CURRENTTAGS first and
 * TAG2ZONES second. releaseSlot empties CURRENTTAGS and TAG2ZONES in both the SLOTD<id> and
 * SLOTR<id> schemas. extractRow turns one result row into a CurrentTag and appends it to the
 * inherited list.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.adminobjects.Slots;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

/**
 * Each insert is prepared with the inherited prepareStatement, bound on the inherited
 * preparedStatement field and run by insertupdatedelete, and each one is bound and run before the
 * next prepareStatement call.
 */
public class DBReplay extends DBObject {
    static final String cpr = "Licensed Materials - Property of Northwind Labs\r\n\r\n"
        + "(C) Copyright Northwind Labs 2005, 2007 All Rights Reserved.\r\n\r\n"
        + "US Government Users Restricted Rights - Use, duplication or\r\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
        + "Northwind Labs\r\n";

    public DBReplay(Connection aConnection) {
        super(aConnection);
    }

    public DBReplay() {
        super();
    }
    /**
     * Inits a replay account
     * @param userName owner of the reserved slot
     * @return the free replayAccount
     * @throws AtlasDBException if no free slot is available
     */
    public Slots init(Timestamp startTimeStamp, 
                      Timestamp endTimeStamp, 
                      String userName) throws AtlasDBException {
        // get a free slot
        long start = System.currentTimeMillis();
        Slots aSlot = null;
        DBSlots aDBSLots = new DBSlots();
        List freeSlots = aDBSLots.findFreeSlots();
        // At least one free slot is required; a null or empty list ends the call with ATL03012E
        // before anything is reserved or copied.
        if (freeSlots == null || freeSlots.size() <= 0)
            throw new AtlasDBException(MessageCode.ATL03012E, null);
        // take the first free slot
        else {
            // Only the first free slot is used, in the order findFreeSlots returns them, and the
            // user name is set on it before requestSlot and update receive it.
            aSlot = (Slots)freeSlots.get(0);
            aSlot.setUserName(userName);
            // make a reservation on the relevant slot
            aDBSLots.requestSlot(aSlot);
            // The target schema name comes from the slot ID, so slot ID 3 gives SLOTD3 and the
            // inserts below write into SLOTD3.CURRENTTAGS and SLOTD3.TAG2ZONES.
            String slot = "SLOTD" + aSlot.getSlotID();
            // The DATA REQUEST status is saved after the reservation and before any copying, so it
            // is already stored while the replay tables are filled.
            aSlot.setStatus("DATA REQUEST");
            aDBSLots.update(aSlot);
            // fill the replay tables of the slot
            initCurrentTagsReplayTable(startTimeStamp, endTimeStamp, slot);
            // Both copies use the same start and end; if either one throws AtlasDBException, init
            // stops there and the slot stays reserved with status DATA REQUEST.
            initTag2ZonesReplayTable(startTimeStamp, endTimeStamp, slot);
            return aSlot;
        }
    }
    /**
     * Fills the tag2zones table for the replay Session
     */
    private void initTag2ZonesReplayTable(Timestamp startTimeStamp, 
            Timestamp endTimeStamp, String slot) throws AtlasDBException {
        // Get the last value before startTimeStamp
        prepareStatement(
               ("INSERT INTO @@SCHEMA@@.TAG2ZONES" +
                "(TAGID, ZONEID, TIME_IN_SEC, CREDAT, CRUD)" +
                "SELECT TAGID, ZONEID, TIME_IN_SEC, CREDAT, CRUD " +
                "FROM HIST.TAG2ZONES AS T " + 
                "WHERE T.CREDAT IN (SELECT MAX(CREDAT) FROM HIST.TAG2ZONES " + 
                  "WHERE CREDAT < ? AND T.TAGID = TAGID AND T.ZONEID  = ZONEID GROUP BY TAGID, ZONEID) " + 
                "AND T.CRUD IN ('C', 'U')").
                replaceAll("@@SCHEMA@@", slot));
        // Seeds the state at the start of the session. For each TAGID/ZONEID pair, the correlated
        // subquery finds the newest CREDAT strictly before the start, and the row is copied only
        // if that entry has CRUD C or U. For example, with rows at 09:00 C, 09:30 U and 10:15 D
        // and a start of 10:00, the 09:30 U row is copied. Had the 09:30 row been D, the pair
        // would be left out.
        try {
            preparedStatement.setTimestamp(1, startTimeStamp);
        } catch (SQLException sqlEx) {
            new SQLExceptionWrapper(sqlEx, 
                    "initTag2ZonesReplayTable: Setting values (TIMESTAMP/Slot):'/" + 
                    (startTimeStamp != null ? startTimeStamp.toString() : "null") + "/" +
                    slot + "' in prepared statement(INSERT old entries) failed for table " + 
                    "slot.TAG2ZONES");
        }
        insertupdatedelete();
        
        // Get the the values between startTimeStamp and endTimeStamp of the replay session
        prepareStatement(
                ("INSERT INTO @@SCHEMA@@.TAG2ZONES" +
                 "(TAGID, ZONEID, TIME_IN_SEC, CREDAT, CRUD)" +
                 "SELECT TAGID, ZONEID, TIME_IN_SEC, CREDAT, CRUD " +
                 "FROM HIST.TAG2ZONES " + 
                 "WHERE CREDAT BETWEEN ? AND ?").
                 replaceAll("@@SCHEMA@@", slot));
        // Adds every history row inside the window, whatever its CRUD value. BETWEEN includes both
        // ends, and the strict < in the first insert keeps a row written exactly at the start from
        // being copied twice.
        try {
            preparedStatement.setTimestamp(1, startTimeStamp);
            preparedStatement.setTimestamp(2, endTimeStamp);
        } catch (SQLException sqlEx) {
            new SQLExceptionWrapper(sqlEx, 
                     "initTag2ZonesReplayTable: Setting values (TIMESTAMP start:end/Slot):'/" + 
                     (startTimeStamp != null ? startTimeStamp.toString() : "null") + 
                     (endTimeStamp != null ? endTimeStamp.toString() : "null") + "/" + 
                     slot + "' in prepared statement(INSERT new entries) failed for table " + 
                     "slot.TAG2ZONES");
        }
        insertupdatedelete();
    }
    /**
     * Fills the currenttag table for the replay session
     */
    private void initCurrentTagsReplayTable(Timestamp startTimeStamp, 
            Timestamp endTimeStamp, String slot) throws AtlasDBException {
        // The filter uses TIME rather than CREDAT, with both ends included. Unlike TAG2ZONES, no
        // state from before the start is seeded here.
        prepareStatement(
            ("INSERT INTO @@SCHEMA@@.CURRENTTAGS" +
            "(TAGID, TAGTYPE, X_COORD, Y_COORD, Z_COORD, BAT, TIME_IN_SEC, TIME, CREDAT, CLASSID, ITEMID, ALERT, ICONLINK, ICONLABEL, EXTENDED_ATTR, CRUD) " +
            "(SELECT TAGID, TAGTYPE, X_COORD, Y_COORD, Z_COORD, BAT, TIME_IN_SEC, TIME, CREDAT, CLASSID, ITEMID, ALERT, ICONLINK, ICONLABEL, EXTENDED_ATTR, CRUD " +
            "FROM HIST.CURRENTTAGS " + 
            "WHERE TIME BETWEEN ? AND ? )").
            replaceAll("@@SCHEMA@@", slot));
        try {
           preparedStatement.setTimestamp(1, startTimeStamp);
           preparedStatement.setTimestamp(2, endTimeStamp);
        } catch (SQLException sqlEx) {
            new SQLExceptionWrapper(sqlEx, 
                "initCurrentTagsReplayTable: Setting values (TIMESTAMP start:end/Slot):'/" + 
                (startTimeStamp != null ? startTimeStamp.toString() : "null") + 
                (endTimeStamp != null ? endTimeStamp.toString() : "null") + "/" + 
                slot + "' in prepared statement(INSERT) failed for table " + "slot.CURRENTTAGS");
        }
        insertupdatedelete();
    }

    /**
     * Releases a slot
     */
    public void releaseSlot(Slots aSlot) throws AtlasDBException {
        // Both schema names come from one slot ID, so ID 3 gives SLOTD3 and SLOTR3.
        String slotd = "SLOTD" + aSlot.getSlotID();
        // ALTER TABLE ... ACTIVATE NOT LOGGED INITIALLY WITH EMPTY TABLE is DB2 syntax that
        // removes all rows without logging each one. It runs for CURRENTTAGS and TAG2ZONES in both
        // schemas.
        String slotr = "SLOTR" + aSlot.getSlotID();
        // delete all the content
        exectuteStatement(("ALTER TABLE @@SCHEMA@@.CURRENTTAGS " + 
                            "ACTIVATE NOT LOGGED INITIALLY WITH EMPTY TABLE").
                          replaceFirst("@@SCHEMA@@", slotd));
        exectuteStatement(("ALTER TABLE @@SCHEMA@@.CURRENTTAGS " + 
                          "ACTIVATE NOT LOGGED INITIALLY WITH EMPTY TABLE").
                          replaceFirst("@@SCHEMA@@", slotr));
        exectuteStatement(("ALTER TABLE @@SCHEMA@@.TAG2ZONES " + 
                          "ACTIVATE NOT LOGGED INITIALLY WITH EMPTY TABLE").
                          replaceFirst("@@SCHEMA@@", slotd));
        exectuteStatement(("ALTER TABLE @@SCHEMA@@.TAG2ZONES " + 
                          "ACTIVATE NOT LOGGED INITIALLY WITH EMPTY TABLE").
                          replaceFirst("@@SCHEMA@@", slotr));
        // The four tables emptied above are each cleared again with DELETE, in the same order.
        // Only table contents change here; the Slots record is not updated, so its status and user
        // name stay as they were.
        exectuteStatement(("DELETE FROM @@SCHEMA@@.CURRENTTAGS").
                    replaceFirst("@@SCHEMA@@", slotd));
        exectuteStatement(("DELETE FROM @@SCHEMA@@.CURRENTTAGS").
                    replaceFirst("@@SCHEMA@@", slotr));
        exectuteStatement(("DELETE FROM @@SCHEMA@@.TAG2ZONES").
                    replaceFirst("@@SCHEMA@@", slotd));
        exectuteStatement(("DELETE FROM @@SCHEMA@@.TAG2ZONES").
                    replaceFirst("@@SCHEMA@@", slotr));
        
    }
    /**
     * Builds one CurrentTag from the row the result set is positioned on and appends it to the
     * inherited list.
     */
    @Override
    public void extractRow(ResultSet rs) throws SQLException {
        CurrentTag tag = new CurrentTag();
        tag.setTagId(rs.getString("TAGID"));
        tag.setTagType(rs.getString("TAGTYPE").charAt(0));
        tag.setBattery(rs.getInt("BAT"));
        tag.setCredat(rs.getTimestamp("CREDAT"));
        tag.setTime(rs.getTimestamp("TIME"));
        tag.setX(rs.getDouble("X_COORD"));
        tag.setY(rs.getDouble("Y_COORD"));
        tag.setZ(rs.getDouble("Z_COORD"));
        // getDouble returns 0 for SQL NULL, and the wasNull check after each read sets that 0
        // explicitly for SPEED, YAW, PITCH and ROLL.
        tag.setSpeed(rs.getDouble("SPEED"));
        if (rs.wasNull()) tag.setSpeed(0);
        tag.setYaw(rs.getDouble("YAW"));
        if (rs.wasNull()) tag.setYaw(0);
        tag.setPitch(rs.getDouble("PITCH"));
        if (rs.wasNull()) tag.setPitch(0);
        tag.setRoll(rs.getDouble("ROLL"));
        if (rs.wasNull()) tag.setRoll(0);
        tag.setUpdateInterval(rs.getInt("UPDATEINTERVAL"));
        tag.setIgnoreCnt(rs.getInt("IGNORECNT"));
        tag.setVGrpID(rs.getString("VGRPID"));
        // CLASSID and ITEMID keep SQL NULL as a null value, where getInt alone would have turned
        // it into 0.
        int tempID = resultSet.getInt("CLASSID");
        if (resultSet.wasNull()) {
            tag.setClassId(null);
        } else {
            tag.setClassId(tempID);
        }
        tempID = rs.getInt("ITEMID");
        if (resultSet.wasNull()) {
            tag.setTItemID(null);
        } else {
            tag.setTItemID(new Integer(tempID));
        }
        // A NULL ALERT becomes 'N'; otherwise only the first character of the stored value is
        // kept.
        String isInAlert = rs.getString("ALERT");
        if (resultSet.wasNull()) {
            tag.setAlert('N');
        } else {
            tag.setAlert(isInAlert.charAt(0));
        }
        tag.setButtons(rs.getString("BUTTONS"));
        tag.setIconLink(rs.getString("ICONLINK"));
        tag.setIconLabel(rs.getString("ICONLABEL"));
        tag.setHubID(rs.getInt("HUBID"));
        tag.setStationary(resultSet.getInt("STATIONARY"));
        tag.setExtendedAttr(rs.getString("EXTENDED_ATTR"));
        // CONTAINER maps to true only for the value 1; NULL, 0 or any other number gives false.
        int isContainer = rs.getInt("CONTAINER");
        if (rs.wasNull()) {
            tag.setContainer(false);
        } else {
            tag.setContainer(isContainer == 1 ? true : false);
        }
        tag.setSequenceNo(rs.getLong("SEQUENCENO"));
        tag.clearFlagVars();
        list.add(tag); //append to the list
    }
}
