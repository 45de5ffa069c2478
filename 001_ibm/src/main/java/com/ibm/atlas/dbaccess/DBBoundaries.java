package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.Boundary;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBConcurrentException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.HashMap;
import java.util.List;

/**
 ** This class implements access to the BOUNDARIES table.
 */

public class DBBoundaries
        extends DBObject
{
    static final String cpr = "Licensed Materials - Property of Examplesoft\r\n\r\n(C) Copyright Examplesoft Inc. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExamplesoft Inc.\r\n";
    private static final String className = DBBoundaries.class.getName();

    public DBBoundaries(boolean pC)
            throws AtlasDBException
    {
        super(pC);
    }


    public DBBoundaries()
            throws AtlasDBException
    {
    }

    public DBBoundaries(Connection aConnection)
    {
        super(aConnection);
    }

    public DBBoundaries(boolean pC, boolean pS)
            throws AtlasDBException
    {
        super(pC, pS);
    }

    //------------- SELECT ----------------------


    /**
     * find all Boundaries
     */
    public List findAll()
            throws AtlasDBException
    {

        //Prepare statement for SELECT
        prepareStatement("SELECT * FROM IBMATLAS.BOUNDARIES");

        //Execute SQL select statement
        read();

        //Extract data and creat Boundary object
        extractResult();
        return list;
    }


    /**
     * find all boundaries for the given spec zoneid
     */
    public List findByZoneID(int zoneId) throws AtlasDBException
    {
        //Prepare statement for SELECT
        try
        {
            // The result replaces the shared list that extractResult fills. The list is empty when
            // the zone has no boundaries.
            prepareStatement("SELECT * FROM IBMATLAS.BOUNDARIES WHERE ZONEID = ?");
            preparedStatement.setInt(1, zoneId);
        }
        catch (SQLException sqlEx)
        {
            new SQLExceptionWrapper(sqlEx,
                                    className + "," +
                                            "findByZoneID" + ":" +
                                            " Setting values on prepared statement failed for table " +
                                            "IBMATLAS.BOUNDARIES ");
        }

        //Execute SQL select statement
        read();

        //Extract data and creat Boundary object
        extractResult();
        return list;
    }

    /**
     * find all boundaries for the given spec boundaryId
     */
    public List findByBoundaryID(int boundaryId) throws AtlasDBException
    {
        //Prepare statement for SELECT
        try
        {
            // BOUNDID identifies a row, so this list normally holds at most one boundary.
            prepareStatement("SELECT * FROM IBMATLAS.BOUNDARIES WHERE BOUNDID = ?");
            preparedStatement.setInt(1, boundaryId);
        }
        catch (SQLException sqlEx)
        {
            new SQLExceptionWrapper(sqlEx,
                                    className + "," +
                                            "findByBoundaryID" + ":" +
                                            " Setting values on prepared statement failed for table " +
                                            "IBMATLAS.BOUNDARIES ");
        }

        //Execute SQL select statement
        read();

        //Extract data and creat Boundary object
        extractResult();
        return list;
    }


    /**
     * find all boundaries with the given relzoneid
     */
    public List findByRelZoneId(int relZoneId) throws AtlasDBException
    {
        //Prepare statement for SELECT
        try
        {
            // RELZONEID is the related zone, so this finds boundaries seen from the other side,
            // not those owned by the zone.
            prepareStatement("SELECT * FROM IBMATLAS.BOUNDARIES WHERE RELZONEID = ?");
            preparedStatement.setInt(1, relZoneId);
        }
        catch (SQLException sqlEx)
        {
            new SQLExceptionWrapper(sqlEx,
                                    className + "," +
                                            "findByRelZoneId" + ":" +
                                            " Setting values on prepared statement failed for table " +
                                            "IBMATLAS.BOUNDARIES ");
        }

        //Execute SQL select statement
        read();

        //Extract data and creat Boundary object
        extractResult();
        return list;
    }


    //------------- INSERT ----------------------

    /**
     * Updates a Boundary.  The following steps:
     * 1.  Attempts to update the table
     * 2.  If no table row affected then create
     */
    public void updateOrCreate(Boundary boundary)
            throws AtlasDBException
    {
        // The update returns 0 when no row with this boundary id exists. Only then is a new row
        // inserted, so an existing row is never duplicated.
        int rowCount = update(boundary);
        if (rowCount == 0)
        {
            // create assigns a fresh id from the sequence, so the boundary id set on the object
            // before this call is replaced.
            create(boundary);
        }

    }

    /**
     * Creates a new Boundary table entry.  The following steps are taken:
     * 1.  SQL insert using the new boundary object
     * 2.  get the new generated bondaryId
     * 3.  write the history row
     */

    public void create(Boundary newBoundary)
            throws AtlasDBException
    {
        try
        {

            //Prepare statement for INSERT; the boundary id is set by insertWithGenKey
            prepareStatement("INSERT INTO IBMATLAS.BOUNDARIES (BOUNDID, ZONEID, RELZONEID, HUBID, GENDEVID, BOUNDARYTYPE) VALUES(?, ?, ?, ?, ?, ?)");
            try
            {
                preparedStatement.setInt(2, newBoundary.getZoneId());
                preparedStatement.setInt(3, newBoundary.getRelZoneId());

                // HUBID is optional. A null Integer is written as SQL NULL because setInt cannot
                // take null.
                if (newBoundary.getHubId() != null)
                {
                    preparedStatement.setInt(4, newBoundary.getHubId().intValue());
                }
                else
                {
                    preparedStatement.setNull(4, Types.INTEGER);
                }
                if (newBoundary.getGenDevID() != null)
                {
                    preparedStatement.setInt(5, newBoundary.getGenDevID());
                }
                else
                {
                    preparedStatement.setNull(5, Types.INTEGER);
                }
                // The boundary type is a single char stored as a one-character string. extractRow
                // reads it back with charAt(0).
                preparedStatement.setString(6, String.valueOf(newBoundary.getBoundaryType()));
            }
            catch (SQLException se)
            {
                new SQLExceptionWrapper(se, className + "," +
                                            "create" + ":" +
                                            "Setting values '" + newBoundary.toString() +
                                            "' in prepared statement(INSERT) failed for table " +
                                            "IBMATLAS.BOUNDARIES");
            }

            // The new id must be known before the history row is written, because the history row
            // copies BOUNDID.
            newBoundary.setBoundaryId(insertWithGenKey("IBMATLAS.BOUNDARY_SEQ"));

            // Every insert into the live table is mirrored into the history table with CRUD "C".
            // Both statements run on the same connection, so a rollback undoes both.
            prepareStatement2("INSERT INTO HIST.BOUNDARIES (BOUNDID, ZONEID, RELZONEID, HUBID, GENDEVID, BOUNDARYTYPE, CRUD) VALUES(?, ?, ?, ?, ?, ?, ?)");

            try
            {
                preparedStatement2.setInt(1, newBoundary.getBoundaryId());
                preparedStatement2.setInt(2, newBoundary.getZoneId());
                preparedStatement2.setInt(3, newBoundary.getRelZoneId());

                if (newBoundary.getHubId() != null)
                {
                    preparedStatement2.setInt(4, newBoundary.getHubId().intValue());
                }
                else
                {
                    preparedStatement2.setNull(4, Types.INTEGER);
                }
                if (newBoundary.getGenDevID() != null)
                {
                    preparedStatement2.setInt(5, newBoundary.getGenDevID());
                }
                else
                {
                    preparedStatement2.setNull(5, Types.INTEGER);
                }
                preparedStatement2.setString(6, String.valueOf(newBoundary.getBoundaryType()));
                // "C" marks a create in the history table. update writes "U" for the same columns.
                preparedStatement2.setString(7, "C");
            }
            catch (SQLException se)
            {
                new SQLExceptionWrapper(se, className + "," +
                                            "create" + ":" +
                                            "Setting values '" + newBoundary.toString() +
                                            "' in prepared statement(INSERT) failed for table " +
                                            "HIST.BOUNDARIES");
            }
            //Insert values 
            insertupdatedelete2();
        }
        catch (AtlasDBException dbEx)
        {
            //rollback;
            rollbackTransaction();
            //Re-throw the exception
            throw dbEx;
        }

    }  // end create


    //------------- UPDATE ----------------------

    /**
     * Updates a Boundary table entry.  The following steps are taken:
     * 1.  select the current row for update
     * 2.  check to see if credat for database row and updated object are equal
     * 3.  SQL update using the updated boundary object
     * 4.  write the history row
     */
    public int update(Boundary updBoundary)
            throws AtlasDBException
    {
        // Stays 0 when the row no longer exists. updateOrCreate relies on this value to decide to
        // insert.
        int rowCount = 0;
        try
        {

            //Prepare statement for SELECT
            prepareStatement("SELECT * FROM IBMATLAS.BOUNDARIES WHERE BOUNDID = ? FOR UPDATE");
            try
            {
                preparedStatement.setInt(1, updBoundary.getBoundaryId());
            }
            catch (SQLException sqlEx)
            {
                new SQLExceptionWrapper(sqlEx, className + "," +
                                            "update" + ": " +
                                            "Setting values " + updBoundary.toString() +
                                            " in prepared statement failed for table " +
                                            "IBMATLAS.BOUNDARIES ");
            }

            //Execute SQL select statement
            read();

            //Extract data and creat Boundary object
            extractResult();

            //if there was no result, then the object has been deleted by another transcation
            if (list.size() == 0)
            {
                //We leave this up to the caller so they can handle it
                return rowCount;
            }
            //Compare the credat
            Boundary boundary = (Boundary) list.get(0);
            // This is an optimistic concurrency check. The caller's credat must match the one
            // stored in the row. A different value means someone updated the row since the caller
            // read it, and the change is rejected rather than overwriting theirs.
            if (!boundary.getCredat().equals(updBoundary.getCredat()))
            {
                // These keys fill the message text for ATL08004E.
                HashMap aKeyList = new HashMap();
                aKeyList.put("BOUNDARYID", String.valueOf(updBoundary.getBoundaryId()));
                aKeyList.put("tablename", "IBMATLAS.BOUNDARIES");

                throw new
                        AtlasDBConcurrentException(MessageCode.ATL08004E, aKeyList,
                                                   className + ".update; Credat bound/upd:" + boundary.getCredat() +
                                                           "/" + updBoundary.getCredat());
            }

            //Prepare statement for UPDATE
            prepareStatement2("UPDATE IBMATLAS.BOUNDARIES SET CREDAT = CURRENT_TIMESTAMP, " +
                              "HUBID=?, " +
                              "GENDEVID=?, " +
                              "BOUNDARYTYPE=?, " +
                              "ZONEID=?, " +
                              "RELZONEID = ? " +
                              "WHERE BOUNDID=?");
            try
            {

                if (updBoundary.getHubId() != null)
                {
                    preparedStatement2.setInt(1, updBoundary.getHubId().intValue());
                }
                else
                {
                    preparedStatement2.setNull(1, Types.INTEGER);
                }

                if (updBoundary.getGenDevID() != null)
                {
                    preparedStatement2.setInt(2, updBoundary.getGenDevID());
                }
                else
                {
                    preparedStatement2.setNull(2, Types.INTEGER);
                }

                preparedStatement2.setString(3, String.valueOf(updBoundary.getBoundaryType()));
                preparedStatement2.setInt(4, updBoundary.getZoneId());
                preparedStatement2.setInt(5, updBoundary.getRelZoneId());
                // BOUNDID is only used in the WHERE clause. The id itself is never changed by an
                // update.
                preparedStatement2.setInt(6, updBoundary.getBoundaryId());
            }
            catch (SQLException sqlEx)
            {
                new SQLExceptionWrapper(sqlEx, className + "," +
                                            "update" + ": " +
                                            "Setting values " + updBoundary.toString() +
                                            " in prepared statement failed for table " +
                                            "IBMATLAS.BOUNDARIES ");
            }

            //Execute update
            rowCount = insertupdatedelete2();
            //Prepare statement for INSERT
            prepareStatement3("INSERT INTO HIST.BOUNDARIES (BOUNDID,ZONEID,RELZONEID,HUBID,GENDEVID,BOUNDARYTYPE,CRUD) " +
                              "VALUES(?,?,?,?,?,?,?)");
            try
            {
                preparedStatement3.setInt(1, updBoundary.getBoundaryId());
                preparedStatement3.setInt(2, updBoundary.getZoneId());
                preparedStatement3.setInt(3, updBoundary.getRelZoneId());
                if (updBoundary.getHubId() != null)
                {
                    preparedStatement3.setInt(4, updBoundary.getHubId().intValue());
                }
                else
                {
                    preparedStatement3.setNull(4, Types.INTEGER);
                }
                if (updBoundary.getGenDevID() != null)
                {
                    preparedStatement3.setInt(5, updBoundary.getGenDevID());
                }
                else
                {
                    preparedStatement3.setNull(5, Types.INTEGER);
                }
                preparedStatement3.setString(6, String.valueOf(updBoundary.getBoundaryType()));
                // "U" marks an update in the history table, so each change adds a row and earlier
                // history is kept.
                preparedStatement3.setString(7, "U");
            }
            catch (SQLException sqlEx)
            {
                new SQLExceptionWrapper(sqlEx, className + "," +
                                            "update" + ": " +
                                            "Setting values " + updBoundary.toString() +
                                            " in prepared statement failed for table " +
                                            "HIST.BOUNDARIES ");
            }

            // Any AtlasDBException from the select, the check or either write rolls back the whole
            // transaction before being rethrown. A concurrency failure therefore also undoes
            // earlier work on this connection.
            insertupdatedelete3();
        }
        catch (AtlasDBException dbEx)
        {
            //rollback;
            rollbackTransaction();
            //Re-throw the exception
            throw dbEx;
        }

        //Return the number of row counts updated.  The
        //method updateOrCreate checks for this
        return rowCount;

    }  // end update


    //------------- DELETE ----------------------

    /**
     * Deletes the Boundary with the given id from the BOUNDARIES table.
     */
    public void delete(int boundaryId)
            throws AtlasDBException
    {
        // The delete goes into the history ('D'), where the zone manager's change check reads it
        prepareStatement2("INSERT INTO HIST.BOUNDARIES (BOUNDID, ZONEID, RELZONEID, HUBID, GENDEVID, BOUNDARYTYPE, CRUD) "
                + "SELECT BOUNDID, ZONEID, RELZONEID, HUBID, GENDEVID, BOUNDARYTYPE, 'D' FROM IBMATLAS.BOUNDARIES WHERE BOUNDID=?");
        try
        {
            preparedStatement2.setInt(1, boundaryId);
        }
        catch (SQLException sqlEx)
        {
            new SQLExceptionWrapper(sqlEx, className + ",delete: Setting values on prepared statement failed for table HIST.BOUNDARIES ");
        }
        insertupdatedelete2();

        //Prepare statement for DELETE
        prepareStatement("DELETE FROM IBMATLAS.BOUNDARIES WHERE BOUNDID=?");
        try
        {
            // No credat check. A missing id simply affects no rows.
            preparedStatement.setInt(1, boundaryId);
        }
        catch (SQLException sqlEx)
        {
            new SQLExceptionWrapper(sqlEx, className + "," +
                                        "delete" + ":" +
                                        " Setting values on prepared statement failed for table " +
                                        "IBMATLAS.BOUNDARIES ");
        }
        insertupdatedelete();
    }  // end delete



    /**
     * Get the lastest timestamp from the BOUNDARIES table
     * @return latest timestamp of the BOUNDARIES table
     * @throws AtlasDBException
     */
    public Timestamp getLatestTimestamp()
            throws AtlasDBException
    {
        // Only the table name is passed, without the IBMATLAS schema.
        return getLatestTimestamp("BOUNDARIES");
    }


    /** extract the data from the resultset and creates a Boundary object
     */
    @Override
    public void extractRow(ResultSet resultSet)
            throws SQLException
    {
        //Create new Boundary object
        Boundary b = new Boundary();

        //set the boundary id
        b.setBoundaryId(resultSet.getInt("BOUNDID"));

        //set the ZoneId
        b.setZoneId(resultSet.getInt("ZONEID"));

        //set the RelZoneId
        b.setRelZoneId(resultSet.getInt("RELZONEID"));

        //set the HubId (could be null)
        int hubId = resultSet.getInt("HUBID");
        // getInt returns 0 for SQL NULL, so wasNull is what tells an absent hub apart from hub id
        // 0. It must be called right after the getInt it refers to.
        if (!resultSet.wasNull())
        {
            b.setHubId(new Integer(hubId));
        }

        //set the GenDevID - (could be null)
        int genDevId = resultSet.getInt("GENDEVID");
        // Same rule as HUBID: an absent GENDEVID leaves the field null rather than 0.
        if (!resultSet.wasNull())
        {
            b.setGenDevID(new Integer(genDevId));
        }

        //set the BoudaryType
        b.setBoundaryType((resultSet.getString("BOUNDARYTYPE")).charAt(0));

        //set the Credat
        b.setCredat(resultSet.getTimestamp("CREDAT"));

        //Clear the flag vars
        b.clearFlagVars();

        //Add the object to the result list
        list.add(b);
    }

}  // End class
