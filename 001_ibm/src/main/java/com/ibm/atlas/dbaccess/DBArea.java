/*
 * Reads and writes areas: the current rows in IBMATLAS.AREAS, point-in-time views rebuilt from
 * HIST.AREAS, and areas reached through the hub link table and the area hierarchy. Each finder
 * prepares a statement with the inherited DBObject helpers, binds its parameters, runs read and
 * extractResult, and returns the inherited list, into which extractRow puts one Area per row. Each
 * write runs in one transaction. create and update change the live table, append a history row
 * marked C or U, and keep a matching zone and the AREAHIERARCHY entry in step. delete records a D
 * history row, then removes the area and its zone. An AtlasDBException thrown during a write rolls
 * the transaction back and is then rethrown.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.Area;
import com.ibm.atlas.adminobjects.Zone;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBConcurrentException;
import com.ibm.atlas.exception.dataaccess.AtlasDBDataNotFoundException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.exception.dataaccess.AtlasDBTooManyRowsException;
import com.ibm.atlas.message.MessageCode;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of DBObject that supplies the area SQL and, through extractRow, the mapping from a
 * result row to an Area.
 */
public class DBArea extends DBObject {

    /**
     * Licence notice kept as a string constant.
     */
    static final String cpr = "Licensed Materials - Property of Acme Holdings" + "\r\n" + "\r\n" +
                              "(C) Copyright Acme Holdings 2005, 2007 All Rights Reserved." + "\r\n" +
                              "\r\n" + "US Government Users Restricted Rights - Use, duplication or" +
                              "\r\n" + "disclosure restricted by GSA ADP Schedule Contract with" + "\r\n" +
                              "Acme Holdings" + "\r\n";

    /**
     * Fully qualified class name, placed at the start of the error texts so a failure shows which
     * class and method raised it.
     */
    private static final String className = DBArea.class.getName();

    /**
     * Holds the connection returned by startTransaction in the write methods. It is passed to
     * DBZoneProperties, DBZone and DBTreeHierarchy so their statements run on the same connection
     * as the area changes, and it is reassigned by each write.
     */
    public Connection internalConn = null;
    /**
     * Cached zone class id for zones of type "area". -1 means it has not been looked up yet, so
     * the first create or update on this instance queries DBZoneProperties and later calls reuse
     * the value.
     */
    private int areaZoneClassId = -1;

    // no-arg constructor
    public DBArea() throws AtlasDBException {
        // Leaves connection setup to DBObject's no-arg constructor, which is why this one declares
        // AtlasDBException.
        super();
    }

    // constructor which takes a connection
    public DBArea(Connection aConnection) {
        // Hands the supplied connection to DBObject, so this instance's statements run on it.
        super(aConnection);
    }

    /**
     * This method finds all the areas
     *
     * @return the list that contains the found area
     * @throws AtlasDBException
     */
    public List findAll() throws AtlasDBException {
        // Returns every current area ordered by name, as the inherited list filled row by row in
        // extractRow.
        String sql = "SELECT * FROM IBMATLAS.AREAS ORDER BY NAME";

        prepareStatement(sql);
        read();
        extractResult();
        return list;
    }

    /**
     * find all the areas at the given timestamp from the AREAS history table
     *
     * @param timeStamp
     * @return the list that contains all the found area
     * @throws AtlasDBException
     */
    public List findAll(Timestamp timeStamp) throws AtlasDBException {
        // Point-in-time rule: for each area, keep the history row whose CREDAT is the newest at or
        // before the timestamp, then drop it if that row is a delete. Example: area 7 has rows C
        // at 10:00, U at 11:00 and D at 12:00. A query for 11:30 returns the U row, and a query
        // for 12:30 returns nothing because the newest row by then is the D row.
        String sql = "SELECT * FROM HIST.AREAS A1 WHERE A1.CRUD <> 'D' AND A1.CREDAT = (SELECT MAX(CREDAT) FROM HIST.AREAS A2 WHERE A1.AREAID = A2.AREAID AND A2.CREDAT <= ?) ORDER BY NAME";

        prepareStatement(sql);
        try {
            // The same timestamp feeds the subquery's <= comparison, so a change made exactly at
            // that instant is already visible.
            preparedStatement.setTimestamp(1, timeStamp);
        } catch (SQLException sqlEx) {
            SQLExceptionWrapper tempSQLWrapper =
                new SQLExceptionWrapper(sqlEx, "\n Class: " + className +
                                        " , Method: findByAreaName \n" +
                                        " Setting values on prepared statement failed for table " +
                                        "HIST.AREAS ");
        }
        read();
        extractResult();
        return list;
    }

    /**
     * Retrieve Areas by given Hub ID
     *
     * @param hubId Hub ID
     * @return List of area objects
     * @throws AtlasDBException
     */
    public List findByHubId(int hubId) throws AtlasDBException {
        // Areas linked to the hub through HUB2AREA. An area appears once for each matching link
        // row, and there is no ORDER BY, so rows come back in whatever order the database returns
        // them.
        String sql =
            "SELECT A.* FROM IBMATLAS.AREAS A, IBMATLAS.HUB2AREA R WHERE R.AREAID = A.AREAID AND R.HUBID = ?";
        prepareStatement(sql);
        try {
            preparedStatement.setInt(1, hubId);
        } catch (SQLException sqlEx) {
            SQLExceptionWrapper tempSQLWrapper =
                new SQLExceptionWrapper(sqlEx, "\n Class: " + className +
                                        " , Method: findByHubId \n" +
                                        " Setting values on prepared statement failed for table " +
                                        "IBMATLAS.AREAS ");
        }
        read();
        extractResult();
        return list;
    }

    /**
     * find area with a given area id from the AREAS table
     *
     * @param areaID
     * @return area
     * @throws AtlasDBException
     */
    public Area findByAreaID(int areaID) throws AtlasDBException {
        // Exact lookup by key in the live table.
        String sql = "SELECT * FROM IBMATLAS.AREAS WHERE AREAID = ?";

        prepareStatement(sql);
        try {
            preparedStatement.setInt(1, areaID);
        } catch (SQLException sqlEx) {
            SQLExceptionWrapper tempSQLWrapper =
                new SQLExceptionWrapper(sqlEx, "\n Class: " + className +
                                        " , Method: findByAreaID \n" +
                                        " Setting values on prepared statement failed for table " +
                                        "IBMATLAS.AREAS ");
        }
        read();
        extractResult();

        // Zero rows gives null and one row gives the Area. More than one row raises
        // AtlasDBTooManyRowsException, with the row count in its text.
        switch (list.size()) {
        case 0:
            return null;
        case 1:
            return (Area)list.get(0);
        default:
            throw new AtlasDBTooManyRowsException(MessageCode.ATL08010E,
                                                  null,
                                                  "\n Class: " + className +
                                                  " , Method: findByAreaID \n" +
                                                  "Too many DB objects returned. No:" +
                                                  list.size());
        }
    }


    /**
     * find area with a given area name from the AREAS table
     *
     * @param areaName
     * @return area
     * @throws AtlasDBException
     */
    public Area findByAreaName(String areaName) throws AtlasDBException {
        // The name is compared with =, so the match is exact.
        String sql = "SELECT * FROM IBMATLAS.AREAS WHERE NAME = ?";

        prepareStatement(sql);
        try {
            preparedStatement.setString(1, areaName);
        } catch (SQLException sqlEx) {
            SQLExceptionWrapper tempSQLWrapper =
                new SQLExceptionWrapper(sqlEx, "\n Class: " + className +
                                        " , Method: findByAreaName \n" +
                                        " Setting values on prepared statement failed for table " +
                                        "IBMATLAS.AREAS ");
        }
        read();
        extractResult();


        // Unlike the id lookup, several matches do not raise an error: the first row as returned
        // is used. No match gives null.
        switch (list.size()) {
        case 0:
            return null;
        default:
            return (Area)list.get(0);
        }

    }

    /**
     * find area with a given area name at a particular timestamp from the AREAS history table
     *
     * @param timeStamp
     * @param areaName
     * @return area
     * @throws AtlasDBException
     */
    public Area findByAreaName(Timestamp timeStamp, String areaName) throws AtlasDBException {
        // Same point-in-time rule as findAll(Timestamp), but the name is tested on each area's
        // newest row. Example: an area named North at 10:00 and renamed South at 11:00 is found as
        // South, not as North, for 11:30.
        String sql = "SELECT * FROM HIST.AREAS A1 WHERE A1.NAME = ? AND A1.CRUD <> 'D' AND A1.CREDAT = " +
                     "(SELECT MAX(CREDAT) FROM HIST.AREAS A2 WHERE A1.AREAID = A2.AREAID AND A2.CREDAT <= ?)";
        prepareStatement(sql);
        try {
            preparedStatement.setString(1, areaName);
            preparedStatement.setTimestamp(2, timeStamp);
        } catch (SQLException sqlEx) {
            SQLExceptionWrapper tempSQLWrapper =
                new SQLExceptionWrapper(sqlEx, "\n Class: " + className +
                                        " , Method: findByAreaName \n" +
                                        " Setting values on prepared statement failed for table " +
                                        "HIST.AREAS ");
        }
        read();
        extractResult();


        // Null when no area had that name at the time. When several did, the first row returned is
        // used.
        switch (list.size()) {
        case 0:
            return null;
        default:
            return (Area)list.get(0);
        }
    }

    /**
     * find area with a given area id at particular timestamp from the AREAS history table
     *
      * @param timeStamp
      * @param areaId
      * @return area
      * @throws AtlasDBException
     */
    public Area findByAreaId(Timestamp timeStamp , int areaId) throws AtlasDBException {
        // Same point-in-time rule, applied to a single area id, so a deleted or not-yet-created
        // area gives no row.
        String sql = "SELECT * FROM HIST.AREAS A1 WHERE A1.AREAID = ? AND A1.CRUD <> 'D' AND A1.CREDAT = " +
                     "(SELECT MAX(CREDAT) FROM HIST.AREAS A2 WHERE A1.AREAID = A2.AREAID AND A2.CREDAT <= ?)";
        prepareStatement(sql);
        try {
            preparedStatement.setInt(1, areaId);
            preparedStatement.setTimestamp(2, timeStamp);
        } catch (SQLException sqlEx) {
            SQLExceptionWrapper tempSQLWrapper = new SQLExceptionWrapper(sqlEx, "\n Class: " + className +
                                        " , Method: findByAreaId \n" +
                                        " Setting values on prepared statement failed for table " +
                                        "HIST.AREAS ");
        }
        read();
        extractResult();


        // Null when the area did not exist at the timestamp or was deleted by then. Otherwise the
        // first row is returned.
        switch (list.size()) {
        case 0:
            return null;
        default:
            return (Area) list.get(0);
        }
    }

    
    
    /**
     * find list of areas with parent area Id
     *
     * @param timeStamp
     * @param areaId
     * @return list of areas
     * @throws AtlasDBException
     */
    public List findByParentAreaId(Timestamp timeStamp , int areaId) throws AtlasDBException {
        // Children of the given parent as of the timestamp. The parent is tested on each child's
        // newest history row, so a child moved to another parent before the timestamp is not
        // returned.
        String sql = "SELECT * FROM HIST.AREAS A1 WHERE A1.PARENTAREAID = ? AND A1.CRUD <> 'D' AND A1.CREDAT = " +
                     "(SELECT MAX(CREDAT) FROM HIST.AREAS A2 WHERE A1.AREAID = A2.AREAID AND A2.CREDAT <= ?)";
        prepareStatement(sql);
        try {
            preparedStatement.setInt(1, areaId);
            preparedStatement.setTimestamp(2, timeStamp);
        } catch (SQLException sqlEx) {
            SQLExceptionWrapper tempSQLWrapper = new SQLExceptionWrapper(sqlEx, "\n Class: " + className +
                                        " , Method: findByAreaId \n" +
                                        " Setting values on prepared statement failed for table " +
                                        "HIST.AREAS ");
        }
        read();
        extractResult();

        return list;
    }
    
    

    /**
     * create a new area
     *
     * @param newArea
     * @throws AtlasDBException
     */
    public void create(Area newArea) throws AtlasDBException {
        // A null area is ignored: nothing is written and no transaction is started.
        if (newArea == null) {
            return;
        }

        try {
            internalConn = super.startTransaction();

            // The id is drawn from the ZONES_SEQID sequence and reused below as the zone id, so an
            // area and its zone share one number.
            int id = generateKey(new String("ZONES_SEQID"));
            newArea.setAreaId(id);
            // One server timestamp is stored as CREDAT in the live row, in the C history row and
            // in the zone, and is also set on newArea. That value is what a later update must pass
            // back for its concurrency check.
            newCredat = super.getServerTimestamp();
            newArea.setCredat(newCredat);

            String sql = "INSERT INTO IBMATLAS.AREAS (AREAID, NAME, MINZ, MAXZ, DESCRIPTION, PARENTAREAID, COORDINATES, CREDAT)" +
                         " VALUES(?, ?, ?, ?, ?, ?, ?, ?)";

            prepareStatement(sql);
            try {
                preparedStatement.setInt(1, newArea.getAreaId());
                preparedStatement.setString(2, newArea.getName());
                preparedStatement.setDouble(3, newArea.getMinZ());
                preparedStatement.setDouble(4, newArea.getMaxZ());
                preparedStatement.setString(5, newArea.getDescription());
                // A null parent is written as SQL NULL, because a null Integer cannot be unboxed
                // for setInt.
                if (newArea.getParentAreaId() == null)
                    preparedStatement.setNull(6, java.sql.Types.INTEGER);
                else
                    preparedStatement.setInt(6, newArea.getParentAreaId());
                preparedStatement.setString(7, newArea.getCoordinates());
                preparedStatement.setTimestamp(8, newCredat);
            } catch (SQLException sqlEx) {
                SQLExceptionWrapper tempSQLWrapper =
                    new SQLExceptionWrapper(sqlEx, "\n Class: " + className +
                                            " , Method: create \n" +
                                            " Setting values on prepared statement failed for table " +
                                            "IBMATLAS.AREAS ");
            }

            // The live row is written first, on the primary statement. The history copy below uses
            // the second statement.
            insertupdatedelete();

            sql =
"INSERT INTO HIST.AREAS" +
" (AREAID, NAME, MINZ, MAXZ, DESCRIPTION, PARENTAREAID, COORDINATES, CRUD, CREDAT) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?)";
            prepareStatement2(sql);
            try {
                preparedStatement2.setInt(1, newArea.getAreaId());
                preparedStatement2.setString(2, newArea.getName());
                preparedStatement2.setDouble(3, newArea.getMinZ());
                preparedStatement2.setDouble(4, newArea.getMaxZ());
                preparedStatement2.setString(5, newArea.getDescription());
                if (newArea.getParentAreaId() == null) {
                    preparedStatement2.setNull(6, java.sql.Types.INTEGER);
                } else {
                    preparedStatement2.setInt(6, newArea.getParentAreaId()); 
                }
                preparedStatement2.setString(7, newArea.getCoordinates());
                // 'C' marks the creation row, which is where the point-in-time queries first see
                // the area.
                preparedStatement2.setString(8, "C");
                // The history row carries the same CREDAT as the live row, so a point-in-time
                // query at that instant already returns the new area.
                preparedStatement2.setTimestamp(9, newCredat);
            } catch (SQLException sqlEx) {
                SQLExceptionWrapper tempSQLWrapper =
                    new SQLExceptionWrapper(sqlEx, "\n Class: " + className +
                                            " , Method: create \n" +
                                            " Setting values on prepared statement failed for table " +
                                            "HIST.AREAS ");
            }

            insertupdatedelete2();

            // The "area" zone class is looked up on this transaction's connection only while the
            // cache still holds -1.
            if (areaZoneClassId < 0)
            {
              DBZoneProperties dbZoneProperties = new DBZoneProperties(internalConn);
              areaZoneClassId = dbZoneProperties.getZClassIDByAttr("zonetype", "area");
            }

            // The zone mirrors the area's id, name, coordinates and height range, points back to
            // the area, and is created active.
            Zone newZone = new Zone();
            newZone.setZoneId(newArea.getAreaId());
            newZone.setName(newArea.getName());
            newZone.setAreaID(new Integer(newArea.getAreaId()));
            newZone.setZoneClassID(areaZoneClassId);
            newZone.setActive(true);
            newZone.setCoordinates(newArea.getCoordinates());
            newZone.setMinZ(newArea.getMinZ());
            newZone.setMaxZ(newArea.getMaxZ());
            newZone.setCredat(newCredat);
            DBZone dbZone = new DBZone(internalConn);
            dbZone.create(newZone);

            // Records the area under its parent in AREAHIERARCHY. The parent may be null for a
            // top-level area.
            DBTreeHierarchy dbTreeHierarchy = new DBTreeHierarchy("AREAHIERARCHY", internalConn);
            dbTreeHierarchy.create(newArea.getParentAreaId(), new Integer(newArea.getAreaId()));

            // The commit happens only after the live row, the history row, the zone and the
            // hierarchy entry have all been written.
            super.endTransaction();
        } catch (AtlasDBException dbEx) {
            // Undoes every write made so far in this transaction, then passes the original
            // exception on.
            super.rollbackTransaction();
            throw dbEx;
        }
    }

    /**
     * update an existing area
     *
     * @param updArea
     * @throws AtlasDBException
     */
    public void update(Area updArea) throws AtlasDBException {

        try {
            // Also covers the concurrency check, so a stale or missing area rolls back before
            // anything changes.
            internalConn = super.startTransaction();

            // FOR UPDATE locks the row for the rest of the transaction. Another writer therefore
            // cannot change it between the CREDAT check and the update.
            String sql = "SELECT * FROM IBMATLAS.AREAS WHERE AREAID = ? FOR UPDATE";
            prepareStatement(sql);
            try {
                preparedStatement.setInt(1, updArea.getAreaId());
            } catch (SQLException sqlEx) {
                SQLExceptionWrapper tempSQLWrapper =
                    new SQLExceptionWrapper(sqlEx, "\n Class: " + className +
                                            " , Method: update \n" +
                                            " Setting values " +
                                            updArea.toString() +
                                            " in prepared statement failed for table IBMATLAS.AREAS ");
            }
            read();
            extractResult();

            // A missing area raises AtlasDBDataNotFoundException, naming the table and the key in
            // its parameters.
            if (list.size() == 0) {
                Object[] tableParams = { "IBMATLAS.AREAS", "AREAID = " + updArea.getAreaId() };
                throw new AtlasDBDataNotFoundException(tableParams,
                                                       null,
                                                       "\n Class: " + className +
                                                       " , Method: update \n");
            }

            Area area = (Area)list.get(0);
            // Optimistic check: the caller must pass the CREDAT it read. Example: the caller read
            // the area at 10:00 and another update set CREDAT to 10:05. The values differ, so
            // AtlasDBConcurrentException is raised with the key and table name.
            if (!area.getCredat().equals(updArea.getCredat())) {
                HashMap aKeyList = new HashMap();
                aKeyList.put("AREAID", String.valueOf(updArea.getAreaId()));
                aKeyList.put("tablename", "IBMATLAS.AREAS");
                throw new AtlasDBConcurrentException(MessageCode.ATL08004E,
                                                     aKeyList,
                                                     className + ".update; Credat area/upd:" +
                                                     area.getCredat() + "/" + updArea.getCredat());
            }

            // CREDAT is reset to the database's CURRENT_TIMESTAMP, and updArea is not given the
            // new value. The caller must therefore re-read the area before updating it again, or
            // the check above will fail.
            sql =
"UPDATE IBMATLAS.AREAS SET CREDAT = CURRENT_TIMESTAMP, NAME = ?," +
" MINZ = ?, MAXZ = ?, DESCRIPTION = ?, PARENTAREAID = ?," +
" COORDINATES = ? WHERE AREAID = ?";
            prepareStatement2(sql);

            try {
                preparedStatement2.setString(1, updArea.getName());
                preparedStatement2.setDouble(2, updArea.getMinZ());
                preparedStatement2.setDouble(3, updArea.getMaxZ());
                preparedStatement2.setString(4, updArea.getDescription());
                // A null parent is stored as SQL NULL, the same way create stores it.
                if (updArea.getParentAreaId() == null) {
                    preparedStatement2.setNull(5, java.sql.Types.INTEGER);
                } else {
                    preparedStatement2.setInt(5, updArea.getParentAreaId()); 
                }
                preparedStatement2.setString(6, updArea.getCoordinates());
                preparedStatement2.setInt(7, updArea.getAreaId());
            } catch (SQLException sqlEx) {
                SQLExceptionWrapper tempSQLWrapper =
                    new SQLExceptionWrapper(sqlEx, "\n Class: " + className +
                                            " , Method: update \n" +
                                            " Setting values " +
                                            updArea.toString() +
                                            " in prepared statement failed for table IBMATLAS.AREAS ");
            }

            insertupdatedelete2();

            // The history row is marked 'U'. CREDAT is not in the column list, so its value comes
            // from the table definition, not from this code.
            sql =
"INSERT INTO HIST.AREAS" +
" (AREAID, NAME, MINZ, MAXZ, DESCRIPTION, PARENTAREAID, COORDINATES, CRUD)" +
" VALUES(?, ?, ?, ?, ?, ?, ?, ?)";
            prepareStatement3(sql);
            try {
                preparedStatement3.setInt(1, updArea.getAreaId());
                preparedStatement3.setString(2, updArea.getName());
                preparedStatement3.setDouble(3, updArea.getMinZ());
                preparedStatement3.setDouble(4, updArea.getMaxZ());
                preparedStatement3.setString(5, updArea.getDescription());
                if (updArea.getParentAreaId() == null) {
                    preparedStatement3.setNull(6, java.sql.Types.INTEGER);
                } else {
                    preparedStatement3.setInt(6, updArea.getParentAreaId()); 
                }
                preparedStatement3.setString(7, updArea.getCoordinates());
                preparedStatement3.setString(8, "U");
            } catch (SQLException sqlEx) {
                SQLExceptionWrapper tempSQLWrapper =
                    new SQLExceptionWrapper(sqlEx, "\n Class: " + className +" ," +
                                            " Method: update \n" +
                                            " Setting values " +
                                            updArea.toString() +
                                            " in prepared statement failed for table HIST.AREAS ");
            }

            insertupdatedelete3();

            // The cached zone class is shared with create. Whichever call runs first does the
            // lookup.
            if (areaZoneClassId < 0)
            {
              DBZoneProperties dbZoneProperties = new DBZoneProperties(internalConn);
              areaZoneClassId = dbZoneProperties.getZClassIDByAttr("zonetype", "area");
            }

            // The zone is rebuilt from the area's new values with no CREDAT set, and it is passed
            // to DBZone.update with false as the second argument.
            Zone updZone = new Zone();
            updZone.setZoneId(updArea.getAreaId());
            updZone.setName(updArea.getName());
            updZone.setAreaID(new Integer(updArea.getAreaId()));
            updZone.setZoneClassID(areaZoneClassId);
            updZone.setActive(true);
            updZone.setCoordinates(updArea.getCoordinates());
            updZone.setMinZ(updArea.getMinZ());
            updZone.setMaxZ(updArea.getMaxZ());

            DBZone dbZone = new DBZone(internalConn);
            dbZone.update(updZone, false);

            // Moves the area under its possibly changed parent in AREAHIERARCHY.
            DBTreeHierarchy dbTreeHierarchy = new DBTreeHierarchy("AREAHIERARCHY", internalConn);
            dbTreeHierarchy.update(updArea.getParentAreaId(), new Integer(updArea.getAreaId()));

            // The commit also releases the row lock taken by the SELECT ... FOR UPDATE.
            super.endTransaction();
        } catch (AtlasDBException dbEx) {
            // Any failure after the lock, including the concurrency check, rolls back the whole
            // update before the exception is rethrown.
            super.rollbackTransaction();
            throw dbEx;
        }
    }

    /**
     * This method deletes a given area from the AREAS table
     *
     * @param areaID
     * @throws AtlasDBException
     */
    public void delete(int areaID) throws AtlasDBException {
        String sql = "DELETE FROM IBMATLAS.AREAS WHERE AREAID = ?";

        try {
            internalConn = super.startTransaction();

            // The delete is recorded in the history table from the current row before that row is
            // removed, so the point-in-time queries stop returning the area from then on. It runs
            // before the delete is prepared, since running a statement closes the others.
            String histSql =
"INSERT INTO HIST.AREAS" +
" (AREAID, NAME, MINZ, MAXZ, DESCRIPTION, PARENTAREAID, COORDINATES, CRUD)" +
" SELECT AREAID, NAME, MINZ, MAXZ, DESCRIPTION, PARENTAREAID, COORDINATES, 'D'" +
" FROM IBMATLAS.AREAS WHERE AREAID = ?";
            prepareStatement2(histSql);
            try {
                preparedStatement2.setInt(1, areaID);
            } catch (SQLException sqlEx) {
                SQLExceptionWrapper tempSQLWrapper =
                    new SQLExceptionWrapper(sqlEx, "\n Class: " + className +
                                            " , Method: delete \n" +
                                            " Setting values on prepared statement failed for table " +
                                            "HIST.AREAS ");
            }
            insertupdatedelete2();

            // The live row is removed only after its copy has been saved. If no row has this id,
            // the INSERT ... SELECT adds nothing and the delete removes nothing.
            prepareStatement(sql);
            try {
                preparedStatement.setInt(1, areaID);
            } catch (SQLException sqlEx) {
                SQLExceptionWrapper tempSQLWrapper =
                    new SQLExceptionWrapper(sqlEx, "\n Class: " + className +
                                            " , Method: delete \n" +
                                            " Setting values on prepared statement failed for table " +
                                            "IBMATLAS.AREAS ");
            }
            insertupdatedelete();

            // Removes the zone that create gave the same id as the area, inside the same
            // transaction.
            DBZone dbZone = new DBZone(internalConn);
            dbZone.delete(areaID);

            // The history row, the area delete and the zone delete commit together.
            super.endTransaction();
        } catch (AtlasDBException dbEx) {
            super.rollbackTransaction();
            throw dbEx;
        }
    }

    /**
     * get latest timestamp available
     *
     * @return timestamp
     * @throws AtlasDBException
     */
    public Timestamp getLatestTimestamp() throws AtlasDBException {
        // Delegates to DBObject with the table name AREAS.
        return super.getLatestTimestamp("AREAS");
    }

    public Timestamp getLatestTimestamp(Timestamp ts) throws AtlasDBException {
        // Same delegation, with the given timestamp passed through to DBObject.
        return super.getLatestTimestamp("AREAS", ts);
    }
    
    public Timestamp getNextUpdateTimestamp(Timestamp ts) throws AtlasDBException {
        // Delegates to DBObject with the table name AREAS and the given timestamp.
        return super.getNextUpdateTimestamp("AREAS", ts);
    }

    /**
     * find the area hierarchy
     *
     * @param areaId
     * @return list of child areas
     * @throws AtlasDBException
     */
    public List findAreaHierarchy(int areaId) throws AtlasDBException {
        // Returns the areas whose rows in AREAHIERARCHY name the given id as PARENTID. How deep
        // that reaches depends on what the hierarchy table holds.
        String sql = "SELECT A.* FROM IBMATLAS.AREAS A, IBMATLAS.AREAHIERARCHY H WHERE H.PARENTID = ? AND H.CHILDID = A.AREAID";
        prepareStatement(sql);
        try {
            preparedStatement.setInt(1, areaId);
        } catch (SQLException sqlEx) {
            SQLExceptionWrapper tempSQLWrapper =
                new SQLExceptionWrapper(sqlEx, "\n Class: " + className +
                                        " , Method: findAreaHierarchy \n" +
                                        " Setting values on prepared statement failed for table " +
                                        "IBMATLAS.AREAS, IBMATLAS.AREAHIERARCHY ");
        }
        read();
        extractResult();
        return list;
    }

    /**
     * overriding the super class's method
     *
     * @param resultSet
     * @throws SQLException
     */
    @Override
    public void extractRow(ResultSet resultSet) throws SQLException {
        // getInt returns 0 for SQL NULL, so wasNull is checked below to tell a missing parent
        // apart from a parent with id 0.
        int parentID;
        Area area = new Area();

        area.setAreaId(resultSet.getInt("AREAID"));
        area.setName(resultSet.getString("NAME"));
        area.setMinZ(resultSet.getDouble("MINZ"));
        area.setMaxZ(resultSet.getDouble("MAXZ"));
        area.setDescription(resultSet.getString("DESCRIPTION"));
        parentID = resultSet.getInt("PARENTAREAID");
        if (resultSet.wasNull()) {
            area.setParentAreaId(null);
        } else {
            area.setParentAreaId(new Integer(parentID));
        }
        area.setCoordinates(resultSet.getString("COORDINATES"));
        // The CREDAT read here is what update compares against, so a caller must keep it on the
        // Area it later passes back.
        area.setCredat(resultSet.getTimestamp("CREDAT"));
        // Called after every setter has run on the new Area.
        area.clearFlagVars();
        // Appends to the inherited list that every finder returns.
        list.add(area);
    }
    
    
    /**
     * Returns historical areas before a timestamp that is given as text and bound with setString,
     * so the database does the conversion.
     */
    public List findHistoricalAreas(String timestamp, String consistantRecordsOnly)
    throws AtlasDBException {
 
      // latest non-deleted history record of each area before the given timestamp
      String expressionArea = "SELECT * FROM (SELECT * FROM HIST.AREAS" +
                                " WHERE CREDAT IN (SELECT  MAX(CREDAT) FROM HIST.AREAS" +
                                " WHERE CREDAT < ? GROUP BY AREAID))" +
                                " AS temptable WHERE CRUD <> 'D'";

        // The comparison is strictly before (<), unlike the <= used by the other point-in-time
        // queries. A change made exactly at the given instant is therefore not included.
        prepareStatement(expressionArea);
        try {
            preparedStatement.setString(1, timestamp);
        } catch (SQLException sqlEx) {
            SQLExceptionWrapper tempSQLWrapper =
                new SQLExceptionWrapper(sqlEx, "\n Class: " + className +
                                        " , Method: findHistoricalAreas \n" +
                                        " Setting values on prepared statement failed for table " +
                                        "HIST.AREAS ");
        }
      
        read();
        extractResult();
     
      // Returns the inherited list, filled by extractRow from the rows that were not deletes.
      return list;
    }
    
    
}
