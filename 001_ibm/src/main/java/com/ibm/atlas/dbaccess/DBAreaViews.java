/*
 * Maps the IBMATLAS.AREA_VIEWS table to AreaView objects and keeps a HIST.AREA_VIEWS history table
 * beside it. The finders prepare a query, bind its parameters, call read() and extractResult(),
 * and then return the inherited list, to which extractRow appends one AreaView per result row.
 * create and update write the live row and a matching history row in one transaction, tagging the
 * history row 'C' or 'U'. update also refuses to write when the stored CREDAT differs from the one
 * the caller holds. The point-in-time finder reads the history table.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.AreaView;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBConcurrentException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.exception.dataaccess.AtlasDBTooManyRowsException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;

import java.io.ByteArrayInputStream;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.HashMap;
import java.util.List;

/**
 * Data-access object for area views, built on DBObject's statement slots (preparedStatement,
 * preparedStatement2, preparedStatement3), its transaction calls and its shared result list.
 */
public class DBAreaViews extends DBObject {

  /**
   * Fully qualified class name, used as the first part of every error message this class builds.
   */
  private static final String className = DBAreaViews.class.getName();

  /**
   * Declares AtlasDBException because the inherited no-argument constructor can throw it.
   */
  public DBAreaViews() throws AtlasDBException {
    super();
  }

  /**
   * Uses the given JDBC connection for all statements run by this instance.
   */
  public DBAreaViews(Connection aConnection) {
    super(aConnection);
  }

  /**
   * Finds all Area Views
   */
  public List findAll() throws AtlasDBException {
    // The same method string is passed to both traceEntry and traceExit so the two trace lines
    // pair up.
    String method = "findAll";
    if (RuntimeLogger.singleton().isTraceEnabled()) {
      RuntimeLogger.singleton().traceEntry(this, method);
    }

    // Has no WHERE clause, so every live area view is mapped into list, whatever its area.
    prepareStatement("SELECT * FROM IBMATLAS.AREA_VIEWS");
    read();
    this.extractResult();

    if (RuntimeLogger.singleton().isTraceEnabled()) {
      RuntimeLogger.singleton().traceExit(this, method);
    }

    // The returned list is the inherited field filled by extractResult, not a new copy, so a later
    // query on the same instance works on that same field.
    return list;
  }

  /**
   * Finds all Area Views by given Area ID
   */
  public List findByAreaId(int areaId) throws AtlasDBException {
    String method = "findByAreaId";
    if (RuntimeLogger.singleton().isTraceEnabled()) {
      RuntimeLogger.singleton().traceEntry(this, method);
    }

    // The statement is prepared and its single parameter bound inside one try, so an SQLException
    // from either step reaches the same catch.
    try {
    // Create a statement for reading
    prepareStatement("SELECT * FROM IBMATLAS.AREA_VIEWS WHERE AREAID = ?");
    // set the parameters
      preparedStatement.setInt(1, areaId);
    } catch (SQLException aSQLException) {
      new SQLExceptionWrapper(aSQLException, new StringBuilder(String.valueOf(className)).append(",").append(method).append(":").append(" Setting values on prepared statement failed for table IBMATLAS.AREA_VIEWS").toString());
    }
    // Returns every live view whose AREAID matches, in database order; an area with no views gives
    // an empty list.
    read();
    this.extractResult();
    if (RuntimeLogger.singleton().isTraceEnabled()) {
      RuntimeLogger.singleton().traceExit(this, method);
    }
    return list;
  }

  /**
   * Finds all Area Views by given Area ID and the given Timestamp
   */
  public List findByAreaId(int areaId, Timestamp timeStamp) throws AtlasDBException {
    // Point-in-time lookup on the history table: for the area it takes the rows whose CREDAT is
    // the latest one at or before timeStamp and drops them if their CRUD is 'D'. Example: history
    // rows for area 5 at t1 ('C') and t2 ('U'); a timeStamp between t1 and t2 returns the t1 row,
    // a timeStamp after t2 returns the t2 row, and a timeStamp before t1 returns nothing.
    String method = "findByAreaId";
    if (RuntimeLogger.singleton().isTraceEnabled())
      RuntimeLogger.singleton().traceEntry(this, method);

    // Create a statement for reading
    prepareStatement("SELECT * FROM HIST.AREA_VIEWS A1 " + "WHERE A1.AREAID = ? " + "AND A1.CRUD <> 'D' AND A1.CREDAT = (SELECT MAX(CREDAT) FROM HIST.AREA_VIEWS A2 " + "WHERE A1.AREAID = A2.AREAID AND A2.CREDAT <= ?)");

    // set the parameters
    try {
      // Parameter 1 is the outer AREAID and parameter 2 is the cutoff used in the MAX(CREDAT)
      // subquery.
      preparedStatement.setInt(1, areaId);
      preparedStatement.setTimestamp(2, timeStamp);
    } catch (SQLException aSQLException) {
      new SQLExceptionWrapper(aSQLException, new StringBuilder(String.valueOf(className)).append(",").append(method).append(":").append(" Setting values on prepared statement failed for table IBMATLAS.AREA_VIEWS").toString());
    }
    read();
    this.extractResult();

    if (RuntimeLogger.singleton().isTraceEnabled())
      RuntimeLogger.singleton().traceExit(this, method);

    return list;
  }

  /**
   * Finds all Area Views which belong to the children of the area with given areaId
   */
  public List findAreaHierarchy(int areaId) throws AtlasDBException {
    // Joins the hierarchy table to the views, so the result holds the views of the direct child
    // rows of areaId in IBMATLAS.AREAHIERARCHY, not the view of areaId itself.
    String method = "findAreaHierarchy";
    if (RuntimeLogger.singleton().isTraceEnabled()) {
      RuntimeLogger.singleton().traceEntry(this, method);
    }

    // The column list is spelled out because of the join, and it must keep every column that
    // extractRow reads by name, CREDAT included, or mapping a row fails with an SQLException.
    try {
    // Create a statement for reading
      prepareStatement("SELECT V.VIEWID, " +
                     "V.AREAID, " +
                     "V.X_OFFSET, " +
                     "V.Y_OFFSET, " +
                     "V.HORIZ_ROTATION, " +
                     "V.SCALING, " +
                     "V.DESCRIPTION, " +
                     "V.XY_PERMUTATION, " +
                     "V.MAP, " +
                     "V.VIEWNAME, " +
                     "V.CREDAT, " +
                     "V.MAPNAME, " +
                     "V.MAPIMPORTNAME, " +
                     "V.NAVMAPNAME, " +
                     "V.NAVMAPIMPORTNAME, " +
                     "V.SVGWIDTH, " +
                     "V.SVGHEIGHT, " +
                     "V.TAGSCALE, " +
                     "V.NAVCONTAINERSCALE, " +
                     "V.CARTESIAN " +
                     " FROM IBMATLAS.AREA_VIEWS V, IBMATLAS.AREAHIERARCHY H " +
                     "WHERE H.PARENTID = ? AND H.CHILDID = V.AREAID");
    // set the parameters
      preparedStatement.setInt(1, areaId);
    } catch (SQLException aSQLException) {
      new SQLExceptionWrapper(aSQLException, new StringBuilder(String.valueOf(className)).append(",findAreaHierarchy:").append(" Setting values on prepared statement failed for table IBMATLAS.AREA_VIEWS, IBMATLAS.AREAHIERARCHY").toString());
    }
    // A parent with no children, or whose children have no views, yields an empty list.
    read();
    this.extractResult();

    if (RuntimeLogger.singleton().isTraceEnabled()) {
      RuntimeLogger.singleton().traceExit(this, method);
    }

    return list;
  }

  /**
   * Finds the AreaView for the given viewId
   */
  public AreaView findByViewId(int viewId) throws AtlasDBException {
    // Unlike the other finders this method writes no trace entry or exit.
    String method = "findByViewId";
    try {
      // Create a statement for reading
      prepareStatement("SELECT * FROM IBMATLAS.AREA_VIEWS WHERE VIEWID = ?");
      // set the parameters
      preparedStatement.setInt(1, viewId);
    } catch (SQLException aSQLException) {
      new SQLExceptionWrapper(aSQLException, new StringBuilder(String.valueOf(className)).append(",").append(method).append(":").append(" Setting values on prepared statement failed for table IBMATLAS.AREA_VIEWS").toString());
    }
    read();
    this.extractResult();

    // VIEWID is expected to pick out at most one row; the row count decides the result.
    switch (list.size()) {
      case 0:
        // No matching view gives null rather than an exception, so callers must check for null.
        return null;
      case 1:
        // Exactly one row gives that row as an AreaView.
        return (AreaView) list.get(0);
      // Two or more rows raise AtlasDBTooManyRowsException, with the row count appended to the
      // message.
      default: {
        throw new AtlasDBTooManyRowsException(MessageCode.ATL08010E, null, new StringBuilder(String.valueOf(className)).append(",").append(method).append(":").append("Too many DB objects returned. No:").append(list.size()).toString());
      }
    }
  }

  /**
   * Creates a new Area View
   */
  public void create(AreaView creAreaView) throws AtlasDBException {
    // Inserts the view into the live table and a copy tagged 'C' into the history table, both in
    // one transaction.
    String method = "create";
    if (RuntimeLogger.singleton().isTraceEnabled()) {
      RuntimeLogger.singleton().traceEntry(this, method);
    }

    // Any AtlasDBException thrown in this block, from either insert or from endTransaction, leads
    // to the rollback below.
    try {
      // the view id is taken over from the area id
      creAreaView.setViewId(creAreaView.getAreaId());
      // Starts the transaction before the first insert so that the live row and the history row
      // are committed or rolled back together.
      startTransaction();

      // Create a statement for writing
      prepareStatement("INSERT INTO IBMATLAS.AREA_VIEWS " +
                     "(VIEWID, " + 
                     "AREAID, " + 
                     "X_OFFSET, " + 
                     "Y_OFFSET, " + 
                     "HORIZ_ROTATION, " + 
                     "SCALING, " + 
                     "DESCRIPTION, " + 
                     "XY_PERMUTATION, " + 
                     "MAP, " + 
                     "VIEWNAME, " + 
                     "MAPNAME, " + 
                     "MAPIMPORTNAME, " + 
                     "NAVMAPNAME, " + 
                     "NAVMAPIMPORTNAME, " + 
                     "SVGWIDTH, " + 
                     "SVGHEIGHT, " + 
                     "TAGSCALE, " + 
                     "NAVCONTAINERSCALE, " + 
                     "CARTESIAN ) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
      // Bind positions must match the column order of the INSERT above: 1 VIEWID through 19
      // CARTESIAN.
      try {
        preparedStatement.setInt(1, creAreaView.getViewId());
        preparedStatement.setInt(2, creAreaView.getAreaId());
        preparedStatement.setDouble(3, creAreaView.getXOffset());
        preparedStatement.setDouble(4,creAreaView.getYOffset());
        preparedStatement.setFloat(5, creAreaView.getHorizRotation());
        preparedStatement.setDouble(6, creAreaView.getScaling());
        preparedStatement.setString(7, creAreaView.getDescription());
        // The char fields XY_PERMUTATION and CARTESIAN are stored as one-character strings, and
        // extractRow reads back their first character.
        preparedStatement.setString(8, String.valueOf(creAreaView.getXyPermutation()));
        // A null map is written as SQL NULL of type BLOB; otherwise the bytes are streamed with
        // their exact array length.
        if (creAreaView.getMap() != null)
          preparedStatement.setBinaryStream(9, new ByteArrayInputStream(creAreaView.getMap()), creAreaView.getMap().length);
        else
          preparedStatement.setNull(9, Types.BLOB);
        preparedStatement.setString(10, creAreaView.getViewName());
        preparedStatement.setString(11, creAreaView.getMapName());
        preparedStatement.setString(12, creAreaView.getMapImportName());
        preparedStatement.setString(13, creAreaView.getNavMapName());
        preparedStatement.setString(14, creAreaView.getNavMapImportName());
        preparedStatement.setInt(15, creAreaView.getSvgWidth());
        preparedStatement.setInt(16, creAreaView.getSvgHeight());
        preparedStatement.setDouble(17, creAreaView.getTagScale());
        preparedStatement.setDouble(18, creAreaView.getNavContainerScale());
        preparedStatement.setString(19, String.valueOf(creAreaView.getCartesian()));
      } catch (SQLException aSQLException) {
        new SQLExceptionWrapper(aSQLException, new StringBuilder(String.valueOf(className)).append(",").append(method).append(":").append(" Setting values on prepared statement failed for table IBMATLAS.AREA_VIEWS").toString());
      }
      // Runs the live insert before the history statement is prepared on preparedStatement2, so
      // the first statement slot is left unchanged.
      this.insertupdatedelete();

      prepareStatement2("INSERT INTO HIST.AREA_VIEWS " +
                      "(VIEWID, " +
                      "AREAID, " +
                      "X_OFFSET, " +
                      "Y_OFFSET, " +
                      "HORIZ_ROTATION, " +
                      "SCALING, " +
                      "DESCRIPTION, " +
                      "XY_PERMUTATION, " +
                      "MAP, " +
                      "VIEWNAME , " +
                      "MAPNAME, " +
                      "MAPIMPORTNAME, " +
                      "NAVMAPNAME, " +
                      "NAVMAPIMPORTNAME, " +
                      "SVGWIDTH, " +
                      "SVGHEIGHT, " +
                      "TAGSCALE, " +
                      "NAVCONTAINERSCALE, " +
                      "CARTESIAN, " +
                      "CRUD) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
      // Binds the same values as the live insert, plus the CRUD code in position 20.
      try {
        preparedStatement2.setInt(1, creAreaView.getViewId());
        preparedStatement2.setInt(2, creAreaView.getAreaId());
        preparedStatement2.setDouble(3, creAreaView.getXOffset());
        preparedStatement2.setDouble(4,creAreaView.getYOffset());
        preparedStatement2.setFloat(5, creAreaView.getHorizRotation());
        preparedStatement2.setDouble(6, creAreaView.getScaling());
        preparedStatement2.setString(7, creAreaView.getDescription());
        preparedStatement2.setString(8, String.valueOf(creAreaView.getXyPermutation()));
        if (creAreaView.getMap() != null)
          preparedStatement2.setBinaryStream(9, new ByteArrayInputStream(creAreaView.getMap()), creAreaView.getMap().length);
        else
          preparedStatement2.setNull(9, Types.BLOB);
        preparedStatement2.setString(10, creAreaView.getViewName());
        preparedStatement2.setString(11, creAreaView.getMapName());
        preparedStatement2.setString(12, creAreaView.getMapImportName());
        preparedStatement2.setString(13, creAreaView.getNavMapName());
        preparedStatement2.setString(14, creAreaView.getNavMapImportName());
        preparedStatement2.setInt(15, creAreaView.getSvgWidth());
        preparedStatement2.setInt(16, creAreaView.getSvgHeight());
        preparedStatement2.setDouble(17, creAreaView.getTagScale());
        preparedStatement2.setDouble(18, creAreaView.getNavContainerScale());
        preparedStatement2.setString(19, String.valueOf(creAreaView.getCartesian()));
        // 'C' marks this history row as a create; the point-in-time finder only filters out 'D'.
        preparedStatement2.setString(20, "C");
      } catch (SQLException aSQLException) {
        new SQLExceptionWrapper(aSQLException, new StringBuilder(String.valueOf(className)).append(",").append(method).append(":").append(" Setting values on prepared statement failed for table HIST.AREA_VIEWS").toString());
      }
      this.insertupdatedelete2();

      // Commits both inserts; it is reached only if neither insert threw.
      endTransaction();
    } 
    catch (AtlasDBException dbEx) {
      // Undoes the live insert if the history insert failed, then rethrows the same exception.
      rollbackTransaction();
      throw dbEx;
   }

    if (RuntimeLogger.singleton().isTraceEnabled()) {
      RuntimeLogger.singleton().traceExit(this, method);
    }
  }

  /**
   * Updates an existing Area View
   */
  public void update(AreaView updAreaView) throws AtlasDBException {
    // Optimistic update: locks the row, checks that the caller's CREDAT still matches the stored
    // one, rewrites the row with a new CREDAT and logs a 'U' history row, all in one transaction.
    String method = "update";
    if (RuntimeLogger.singleton().isTraceEnabled()) {
      RuntimeLogger.singleton().traceEntry(this, method);
    }

    try {
      // The transaction must start before the SELECT ... FOR UPDATE, so the row lock is held until
      // endTransaction or rollbackTransaction.
      startTransaction();

      // Create a statement for reading
      prepareStatement("SELECT * FROM IBMATLAS.AREA_VIEWS WHERE VIEWID = ? FOR UPDATE");
      // set the parameters
      try {
        preparedStatement.setInt(1, updAreaView.getViewId());
      } catch (SQLException aSQLException) {
        new SQLExceptionWrapper(aSQLException, new StringBuilder(String.valueOf(className)).append(",").append(method).append(":").append(" Setting values on prepared statement failed for table IBMATLAS.AREA_VIEWS ").toString());
      }
      // Reading the row is also what sets the lock that keeps other writers out until this
      // transaction ends.
      read();
      this.extractResult();

      // A VIEWID with no stored row stops the update with AtlasDBTooManyRowsException, whose
      // arguments name the table and the key.
      if (list.size() == 0) {
        throw new AtlasDBTooManyRowsException(MessageCode.ATL08010E, new Object[] {"IBMATLAS.AREA_VIEWS", "VIEWID = " + updAreaView.getViewId()}, new StringBuilder(String.valueOf(className)).append(",").append(method).append(":").toString());
      }
      // Only the first row is compared; VIEWID is used as a single-row key throughout this class.
      AreaView areaView = (AreaView) list.get(0);

      // A different CREDAT means the row was changed after the caller read it. Example: the caller
      // loaded the view at T1, another update set CREDAT to T2, so T1 is not equal to T2 and
      // AtlasDBConcurrentException is thrown before any write.
      if (areaView.getCredat().equals(updAreaView.getCredat()) == false) {
        HashMap aKeyList = new HashMap();
        aKeyList.put("AREAVIEWID", String.valueOf(updAreaView.getViewId()));
        aKeyList.put("tablename", "IBMATLAS.AREA_VIEWS");

        throw new AtlasDBConcurrentException(MessageCode.ATL08004E, aKeyList, new StringBuilder(String.valueOf(className)).append(".update").append("; Credat areaview/upd:").append(areaView.getCredat()).append("/").append(updAreaView.getCredat()).toString());
      }
      // CREDAT is set by the database to CURRENT_TIMESTAMP, so the parameter numbers shift down by
      // one against the insert: AREAID is 1 and VIEWID moves to the WHERE clause.
      prepareStatement2("UPDATE IBMATLAS.AREA_VIEWS SET CREDAT = CURRENT_TIMESTAMP," +
                      " AREAID=?, " +
                      "X_OFFSET=?, " +
                      "Y_OFFSET=?, " +
                      "HORIZ_ROTATION=?, " +
                      "SCALING=?, " +
                      "DESCRIPTION=?, " +
                      "XY_PERMUTATION=?, " +
                      "MAP=?, " +
                      "VIEWNAME=?, " +
                      "MAPNAME=?, " +
                      "MAPIMPORTNAME=?, " +
                      "NAVMAPNAME=?, " +
                      "NAVMAPIMPORTNAME=?, " +
                      "SVGWIDTH=?, " +
                      "SVGHEIGHT=?, " +
                      "TAGSCALE=?, " +
                      "NAVCONTAINERSCALE=?, " +
                      "CARTESIAN=?  WHERE VIEWID=?");
      // The passed object's credat is not refreshed here, so using the same object for a second
      // update fails the CREDAT check unless it is reloaded first.
      try {
        preparedStatement2.setInt(1, updAreaView.getAreaId());
        preparedStatement2.setDouble(2, updAreaView.getXOffset());
        preparedStatement2.setDouble(3,updAreaView.getYOffset());
        preparedStatement2.setFloat(4, updAreaView.getHorizRotation());
        preparedStatement2.setDouble(5, updAreaView.getScaling());
        preparedStatement2.setString(6, updAreaView.getDescription());
        preparedStatement2.setString(7, String.valueOf(updAreaView.getXyPermutation()));
        if (updAreaView.getMap() != null)
          preparedStatement2.setBinaryStream(8, new ByteArrayInputStream(updAreaView.getMap()), updAreaView.getMap().length);
        else
          preparedStatement2.setNull(8, Types.BLOB);
        preparedStatement2.setString(9, updAreaView.getViewName());
        preparedStatement2.setString(10, updAreaView.getMapName());
        preparedStatement2.setString(11, updAreaView.getMapImportName());
        preparedStatement2.setString(12, updAreaView.getNavMapName());
        preparedStatement2.setString(13, updAreaView.getNavMapImportName());
        preparedStatement2.setInt(14, updAreaView.getSvgWidth());
        preparedStatement2.setInt(15, updAreaView.getSvgHeight());
        preparedStatement2.setDouble(16, updAreaView.getTagScale());
        preparedStatement2.setDouble(17, updAreaView.getNavContainerScale());
        preparedStatement2.setString(18, String.valueOf(updAreaView.getCartesian()));
        // Position 19 is the VIEWID in the WHERE clause, which picks out the row locked above.
        preparedStatement2.setInt(19, updAreaView.getViewId());
      } catch (SQLException aSQLException) {
        new SQLExceptionWrapper(aSQLException, new StringBuilder(String.valueOf(className)).append(",").append(method).append(":").append(" Setting values on prepared statement failed for table IBMATLAS.BOUNDERIES ").toString());
      }
      // Runs the UPDATE on the second statement slot, so the locking SELECT on the first slot is
      // left as it was.
      this.insertupdatedelete2();

      prepareStatement3("INSERT INTO HIST.AREA_VIEWS " +
                      "(VIEWID, " +
                      "AREAID, " +
                      "X_OFFSET, " +
                      "Y_OFFSET, " +
                      "HORIZ_ROTATION, " +
                      "SCALING, " +
                      "DESCRIPTION, " +
                      "XY_PERMUTATION, " +
                      "MAP, " +
                      "VIEWNAME , " +
                      "MAPNAME, " +
                      "MAPIMPORTNAME, " +
                      "NAVMAPNAME, " +
                      "NAVMAPIMPORTNAME, " +
                      "SVGWIDTH, " +
                      "SVGHEIGHT, " +
                      "TAGSCALE, " +
                      "NAVCONTAINERSCALE, " +
                      "CARTESIAN, " +
                      "CRUD) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
      // Binds the caller's new values with CRUD 'U' in position 20, so the history row records the
      // state after the update.
      try {
        preparedStatement3.setInt(1, updAreaView.getViewId());
        preparedStatement3.setInt(2, updAreaView.getAreaId());
        preparedStatement3.setDouble(3, updAreaView.getXOffset());
        preparedStatement3.setDouble(4,updAreaView.getYOffset());
        preparedStatement3.setFloat(5, updAreaView.getHorizRotation());
        preparedStatement3.setDouble(6, updAreaView.getScaling());
        preparedStatement3.setString(7, updAreaView.getDescription());
        preparedStatement3.setString(8, String.valueOf(updAreaView.getXyPermutation()));
        if (updAreaView.getMap() != null)
          preparedStatement3.setBinaryStream(9, new ByteArrayInputStream(updAreaView.getMap()), updAreaView.getMap().length);
        else
          preparedStatement3.setNull(9, Types.BLOB);
        preparedStatement3.setString(10, updAreaView.getViewName());
        preparedStatement3.setString(11, updAreaView.getMapName());
        preparedStatement3.setString(12, updAreaView.getMapImportName());
        preparedStatement3.setString(13, updAreaView.getNavMapName());
        preparedStatement3.setString(14, updAreaView.getNavMapImportName());
        preparedStatement3.setInt(15, updAreaView.getSvgWidth());
        preparedStatement3.setInt(16, updAreaView.getSvgHeight());
        preparedStatement3.setDouble(17, updAreaView.getTagScale());
        preparedStatement3.setDouble(18, updAreaView.getNavContainerScale());
        preparedStatement3.setString(19, String.valueOf(updAreaView.getCartesian()));
        preparedStatement3.setString(20, "U");
      } catch (SQLException aSQLException) {
        new SQLExceptionWrapper(aSQLException, new StringBuilder(String.valueOf(className)).append(",").append(method).append(":").append(" Setting values on prepared statement failed for table HIST.AREA_VIEWS ").toString());
      }
      this.insertupdatedelete3();
      // Commits the update and the history row together and releases the row lock.
      endTransaction();
    }
    catch (AtlasDBException dbEx) {
      // Any AtlasDBException, including the concurrency and missing-row exceptions thrown above,
      // rolls back the whole transaction before it is rethrown.
      rollbackTransaction();
      throw dbEx;
    }

    if (RuntimeLogger.singleton().isTraceEnabled()) {
      RuntimeLogger.singleton().traceExit(this, method);
    }
  }

  /**
   * Deletes an Area View
   */
  public void delete(int viewId) throws AtlasDBException {
    // Removes the live row by VIEWID; it runs without startTransaction and writes no history row.
    String method = "delete";
    if (RuntimeLogger.singleton().isTraceEnabled()) {
      RuntimeLogger.singleton().traceEntry(this, method);
    }

    prepareStatement("DELETE FROM IBMATLAS.AREA_VIEWS WHERE VIEWID = ?");
    try {
      preparedStatement.setInt(1, viewId);
    } catch (SQLException aSQLException) {
      new SQLExceptionWrapper(aSQLException, new StringBuilder(String.valueOf(className)).append(",").append(method).append(":").append(" Setting values on prepared statement failed for table IBMATLAS.AREA_VIEWS ").toString());
    }
    // Deleting a VIEWID that does not exist affects zero rows; the code here does not check that
    // count.
    this.insertupdatedelete();

    if (RuntimeLogger.singleton().isTraceEnabled()) {
      RuntimeLogger.singleton().traceExit(this, method);
    }
  }

  /**
   * Deletes existing Area Views with the given Area ID
   */
  public void deleteByAreaId(int areaId) throws AtlasDBException {
    // Removes every live view of the area in one statement; given that create sets VIEWID to
    // AREAID, this usually covers the view with that same id.
    String method = "deleteByAreaId";
    if (RuntimeLogger.singleton().isTraceEnabled()) {
      RuntimeLogger.singleton().traceEntry(this, method);
    }

    prepareStatement("DELETE FROM IBMATLAS.AREA_VIEWS WHERE AREAID = ?");
    try {
      preparedStatement.setInt(1, areaId);
    } catch (SQLException aSQLException) {
      // The error text names the method as delete, so messages from here look the same as those
      // from delete.
      new SQLExceptionWrapper(aSQLException, new StringBuilder(String.valueOf(className)).append(",delete:").append(" Setting values on prepared statement failed for table IBMATLAS.AREA_VIEWS ").toString());
    }
    this.insertupdatedelete();

    if (RuntimeLogger.singleton().isTraceEnabled()) {
      RuntimeLogger.singleton().traceExit(this, method);
    }
  }

  @Override
  public void extractRow(ResultSet resultSet) throws SQLException {
    // Maps the current row of resultSet to one AreaView by column name, so it works for both
    // SELECT * and the explicit column list in findAreaHierarchy.
    String method = "extractRow";
    if (RuntimeLogger.singleton().isTraceEnabled()) {
      RuntimeLogger.singleton().traceEntry(this, method);
    }

    AreaView areaView = new AreaView();
    // getInt and getDouble return 0 for SQL NULL, so a NULL numeric column cannot be told apart
    // from a stored 0.
    areaView.setViewId(resultSet.getInt("VIEWID"));
    areaView.setAreaId(resultSet.getInt("AREAID"));
    areaView.setXOffset(resultSet.getDouble("X_OFFSET"));
    areaView.setYOffset(resultSet.getDouble("Y_OFFSET"));
    areaView.setHorizRotation(resultSet.getFloat("HORIZ_ROTATION"));
    areaView.setScaling(resultSet.getDouble("SCALING"));
    // Only the first character of XY_PERMUTATION is kept, matching the one-character string
    // written by create and update.
    areaView.setXyPermutation(resultSet.getString("XY_PERMUTATION").charAt(0));
    areaView.setDescription(resultSet.getString("DESCRIPTION"));
    // A NULL MAP column leaves the view's map unset instead of setting an empty array.
    Blob mapBlob = resultSet.getBlob("MAP");
    if (mapBlob != null) {
      // The blob length is cast to int because getBytes takes an int length; a blob over
      // Integer.MAX_VALUE bytes would not fit.
      int len = (int) mapBlob.length();
      if (RuntimeLogger.singleton().isTraceEnabled()) {
        RuntimeLogger.singleton().trace(this, method, new StringBuilder("length of blob is ").append(len).toString());
      }
      long start = 0;
      // JDBC blob positions start at 1, so getBytes(1, len) copies the whole blob.
      areaView.setMap(mapBlob.getBytes(1, len));
    }
    areaView.setViewName(resultSet.getString("VIEWNAME"));
    areaView.setMapName(resultSet.getString("MAPNAME"));
    areaView.setMapImportName(resultSet.getString("MAPIMPORTNAME"));
    areaView.setNavMapName(resultSet.getString("NAVMAPNAME"));
    areaView.setNavMapImportName(resultSet.getString("NAVMAPIMPORTNAME"));
    areaView.setSvgWidth(resultSet.getInt("SVGWIDTH"));
    areaView.setSvgHeight(resultSet.getInt("SVGHEIGHT"));
    areaView.setTagScale(resultSet.getDouble("TAGSCALE"));
    areaView.setNavContainerScale(resultSet.getDouble("NAVCONTAINERSCALE"));
    // CARTESIAN is stored as a one-character string, like XY_PERMUTATION, and only its first
    // character is read.
    areaView.setCartesian(resultSet.getString("CARTESIAN").charAt(0));
    // CREDAT is the timestamp that update compares for its concurrency check, so it must be loaded
    // with every row.
    areaView.setCredat(resultSet.getTimestamp("CREDAT"));
    areaView.clearFlagVars();

    // Appends to the shared list that the finders return, so each call adds one entry per row
    // read.
    list.add(areaView);

    if (RuntimeLogger.singleton().isTraceEnabled()) {
      RuntimeLogger.singleton().traceExit(this, method);
    }
  }
}
