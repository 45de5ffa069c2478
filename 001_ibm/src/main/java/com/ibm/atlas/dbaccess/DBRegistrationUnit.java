/*
 * Maps registration units between the IBMATLAS.REGISTRATIONUNITS table and RegistrationUnit
 * objects, using the statement, list and transaction helpers inherited from DBObject. Each read
 * follows the same order: prepareStatement, bind the parameters, read, then extractResult; the
 * rows then sit in the inherited list as units built by extractRow. Reads join each unit to its
 * hub in IBMATLAS.HUBS and, for units with a generic device, to IBMATLAS.DEVICES for the device
 * name. Two instance flags steer which columns extractRow reads, so they must match the query
 * about to be extracted. create, update and the hub-and-device delete also copy each changed row
 * into HIST.REGISTRATIONUNITS with a CRUD code of C, U or D.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.RegistrationUnit;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBConcurrentException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.exception.dataaccess.AtlasDBTooManyRowsException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.List;

public class DBRegistrationUnit extends DBObject {
  static final String cpr =
      "Licensed Materials - Property of Example Corp\r\n\r\n"
          + "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\n"
          + "US Government Users Restricted Rights - Use, duplication or\r\n"
          + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
          + "Example Corp.\r\n";

  /**
   * Prefix for the context text passed to SQLExceptionWrapper and to the exceptions thrown below.
   */
  private static final String className = DBRegistrationUnit.class.getName();

  /**
   * When true, extractRow reads only REGISTRATIONUNITS columns and skips the hub columns; update
   * and the hub-and-device delete set it around their SELECT * reads, because those results have
   * no hub columns and reading a missing label from a ResultSet raises SQLException.
   */
  private boolean regUnitAttributesOnly = false;
  /**
   * When true, extractRow also reads DEVICE_NAME, which only the queries joined to
   * IBMATLAS.DEVICES return; it must be false before extracting any other query.
   */
  private boolean extendedAttributes = false;

  /**
   * Class constructor
   */
  public DBRegistrationUnit() throws AtlasDBException {
    super();
  }

  /**
   * Class constructor
   * 
   * @param aConnection a database connection object
   */
  public DBRegistrationUnit(Connection aConnection) {
    super(aConnection);
  }

  /**
   * Reads all <code>RegistrationUnit</code> objects.
   * 
   * @return a list of <code>RegistrationUnit</code> objects
   * @exception AtlasDBException
   */
  public List findAll() throws AtlasDBException {
    // Extended attributes list with devicename param...
    extendedAttributes = true;
    // First pass: units with a generic device, joined to hubs and devices; D.NAME is aliased
    // DEVICE_NAME so it does not clash with the hub's NAME column that extractRow reads.
    prepareStatement("SELECT R.HUBID, R.DEVICEID, R.UNITNAME, "
        + "R.DESCRIPTION, R.CREDAT, R.GENDEVID, R.REGID, "
        + "H.CONN_TYPE, H.CONN_PARAM, H.CONV_CLASS, H.CONV_PARAM,"
        + " H.NAME, D.NAME AS DEVICE_NAME FROM IBMATLAS.REGISTRATIONUNITS AS R, "
        + "IBMATLAS.HUBS AS H, IBMATLAS.DEVICES AS D WHERE H.HUBID = R.HUBID "
        + "AND R.GENDEVID = D.GENDEVID");
    read();
    extractResult();
    // take over result, now append non extended attributes result
    List results = list;
    // manually attached registration units...
    extendedAttributes = false;
    // Extended attributes without devicename param..
    prepareStatement("SELECT R.HUBID, R.DEVICEID, R.UNITNAME, R.DESCRIPTION,"
        + " R.CREDAT, R.GENDEVID, R.REGID, H.CONN_TYPE, H.CONN_PARAM, "
        + "H.CONV_CLASS, H.CONV_PARAM, H.NAME FROM IBMATLAS.REGISTRATIONUNITS AS R,"
        + " IBMATLAS.HUBS AS H WHERE H.HUBID = R.HUBID AND R.GENDEVID IS NULL");
    // Second pass: units with GENDEVID null, which the device join above cannot return, so each
    // unit lands in at most one pass; a unit whose hub row, or whose device row, is missing is in
    // neither.
    read();
    extractResult();
    // append
    results.addAll(list);
    // The result is the first pass's units followed by the second pass's units.
    return results;
  }

  /**
   * Reads a <code>RegistrationUnit</code> object.
   * 
   * @param regid the unique registration unit id
   * @return a <code>RegistrationUnit</code> object
   * @exception AtlasDBException
   */
  public RegistrationUnit findByID(int regid) throws AtlasDBException {
    // TRACE: Method entry
    String method = "findByID";

    if (RuntimeLogger.singleton().isTraceEnabled()) {
      RuntimeLogger.singleton().traceEntry(this, method);

      // TRACE: First parameter
      RuntimeLogger.singleton().trace(this, method, "findByID:" + "Setting values '" + regid);
    }

    // Extended attributes list with devicename param...
    extendedAttributes = true;

    // Same two-pass split as findAll, narrowed by REGID; the id is bound again for the second
    // statement below.
    prepareStatement("SELECT R.HUBID, R.DEVICEID, R.UNITNAME,"
        + " R.DESCRIPTION, R.CREDAT, R.GENDEVID, R.REGID, H.CONN_TYPE,"
        + " H.CONN_PARAM, H.CONV_CLASS, H.CONV_PARAM, H.NAME, D.NAME AS DEVICE_NAME"
        + " FROM IBMATLAS.REGISTRATIONUNITS AS R, IBMATLAS.HUBS AS H, "
        + "IBMATLAS.DEVICES AS D WHERE H.HUBID = R.HUBID AND R.REGID=? AND R.GENDEVID = D.GENDEVID");
    try {
      preparedStatement.setInt(1, regid);
    } catch (SQLException se) {
      new SQLExceptionWrapper(se, className + "," + "findByID" + ":" + "Setting values '" + regid
          + "' in prepared statement(SELECT) failed for table IBMATLAS.REGISTRATIONUNITS");
    }
    read();
    extractResult();

    // Take over result, append from non extended attributes result
    List results = list;

    // manually attached registration units...
    extendedAttributes = false;

    prepareStatement("SELECT R.HUBID, R.DEVICEID, R.UNITNAME, R.DESCRIPTION, R.CREDAT, "
        + "R.GENDEVID, R.REGID, H.CONN_TYPE, H.CONN_PARAM, H.CONV_CLASS, "
        + "H.CONV_PARAM, H.NAME FROM IBMATLAS.REGISTRATIONUNITS AS R, IBMATLAS.HUBS AS H "
        + "WHERE H.HUBID = R.HUBID AND R.REGID=? AND R.GENDEVID IS NULL");
    try {
      preparedStatement.setInt(1, regid);
    } catch (SQLException se) {
      new SQLExceptionWrapper(se, className + "," + "findByID" + ":" + "Setting values '" + regid
          + "' in prepared statement(SELECT) failed for table IBMATLAS.REGISTRATIONUNITS");
    }
    read();
    extractResult();

    // attach
    results.addAll(list);

    // Only 0 or 1 rows are expected for one REGID: none returns null, one returns that unit, and
    // two or more (say a device join matching twice) raise AtlasDBTooManyRowsException with the
    // count in its message.
    switch (results.size()) {
    case 0:
      // TRACE: Exit of method with no results
      if (RuntimeLogger.singleton().isTraceEnabled())
        RuntimeLogger.singleton().traceExit(this, method);
      return null;
    case 1:
      // TRACE: Exit of method with one result
      if (RuntimeLogger.singleton().isTraceEnabled())
        RuntimeLogger.singleton().traceExit(this, method);
      return (RegistrationUnit) results.get(0);
    default:
      throw new AtlasDBTooManyRowsException(MessageCode.ATL08010E, null, className + "," + "findByID"
          + ":" + "Too many DB objects returned. No:" + results.size());
    }
  }

  /**
   * Reads a <code>RegistrationUnit</code> object.
   * 
   * @param regUnitName the unique registration unit name
   * @return a <code>RegistrationUnit</code> object
   * @exception AtlasDBException
   */
  public RegistrationUnit findByName(String regUnitName) throws AtlasDBException {
    // TRACE: Method entry
    String method = "findByName";
    if (RuntimeLogger.singleton().isTraceEnabled()) {
      RuntimeLogger.singleton().traceEntry(this, method);
      // TRACE: First parameter
      RuntimeLogger.singleton().trace(this, method,
          "findByName:" + "Setting values '" + regUnitName);
    }
    // Joins only hubs, not devices, so device names are never filled here; this relies on
    // extendedAttributes being false, as findAll and findByID leave it after their second pass.
    prepareStatement("SELECT R.HUBID, R.DEVICEID, R.UNITNAME, R.DESCRIPTION, R.CREDAT, "
        + "R.GENDEVID, R.REGID, H.CONN_TYPE, H.CONN_PARAM, H.CONV_CLASS, "
        + "H.CONV_PARAM, H.NAME FROM IBMATLAS.REGISTRATIONUNITS AS R, IBMATLAS.HUBS AS H "
        + "WHERE H.HUBID = R.HUBID AND R.UNITNAME=?");
    try {
      preparedStatement.setString(1, regUnitName);
    } catch (SQLException se) {
      new SQLExceptionWrapper(se, className + "," + "findByName" + ":" + "Setting values '"
          + regUnitName + "' in prepared statement(SELECT) failed for table IBMATLAS.REGISTRATIONUNITS");
    }
    read();
    extractResult();
    // Unlike findByID, several units with the same name raise no error: the first row returned is
    // used, and there is no ORDER BY deciding which one that is.
    switch (list.size()) {
    case 0:
      // TRACE: Exit of method with no results
      if (RuntimeLogger.singleton().isTraceEnabled())
        RuntimeLogger.singleton().traceExit(this, method);
      return null;
    default:
      // TRACE: Exit of method with one result
      if (RuntimeLogger.singleton().isTraceEnabled())
        RuntimeLogger.singleton().traceExit(this, method);
      return (RegistrationUnit) list.get(0);
    }
  }

  /**
   * Reads the <code>RegistrationUnit</code> objects of a hub.
   * 
   * @param hubID the unique hubID the <code>RegistrationUnits</code> are linked to
   * @return list of <code>RegistrationUnit</code> objects
   * @exception AtlasDBException
   */
  public List findByHubID(int hubID) throws AtlasDBException {

    // Method entry
    String method = "findByHubID";
    if (RuntimeLogger.singleton().isTraceEnabled()) {
      RuntimeLogger.singleton().traceEntry(this, method);
      // TRACE: First parameter
      RuntimeLogger.singleton().trace(this, method, "findByID:" + "Setting values '" + hubID);
    }

    // Both placeholders receive hubID, so hub and unit are each filtered to the same hub, which
    // gives the same rows as joining on HUBID for that one hub.
    prepareStatement("SELECT R.HUBID, R.DEVICEID, R.UNITNAME, R.DESCRIPTION, R.CREDAT,"
        + " R.GENDEVID, R.REGID, H.CONN_TYPE, H.CONN_PARAM, H.CONV_CLASS, H.CONV_PARAM,"
        + " H.NAME FROM IBMATLAS.REGISTRATIONUNITS AS R, IBMATLAS.HUBS AS H "
        + "WHERE H.HUBID = ? AND R.HUBID = ?");
    try {
      preparedStatement.setInt(1, hubID);
      preparedStatement.setInt(2, hubID);
    } catch (SQLException se) {
      new SQLExceptionWrapper(se, className + "," + "findByHubID" + ":" + "Setting values '" + hubID
          + "' in prepared statement(SELECT) failed for table IBMATLAS.REGISTRATIONUNITS");
    }
    read();
    extractResult();

    if (RuntimeLogger.singleton().isTraceEnabled())
      RuntimeLogger.singleton().traceExit(this, method);
    return list;
  }

  /**
   * Creates a <code>RegistrationUnit</code> object.
   * 
   * @param creRegUnit the database object to create
   * @exception AtlasDBException
   */
  public void create(RegistrationUnit creRegUnit) throws AtlasDBException {
    // TRACE: Method entry
    String method = "create";

    if (RuntimeLogger.singleton().isTraceEnabled())
      RuntimeLogger.singleton().traceEntry(this, method);

    // A null unit returns without touching the database and without the trace exit.
    if (creRegUnit == null) {
      return;
    }

    try {
      // The main insert and the history insert share one transaction; an AtlasDBException from
      // either rolls both back in the catch below.
      startTransaction();

      prepareStatement("INSERT INTO IBMATLAS.REGISTRATIONUNITS (REGID, HUBID, DEVICEID, "
          + "GENDEVID, UNITNAME, DESCRIPTION) VALUES(?, ?, ?, ?, ?, ?)");

      try {
        // REGID, parameter 1, is not bound here; the id comes from insertWithGenKey, which is
        // handed the IBMATLAS.REGUNIT_SEQ sequence name.
        preparedStatement.setInt(2, creRegUnit.getHubId());

        // Optional columns are bound as typed SQL NULL when the getter returns null; GENDEVID is
        // an Integer, so null stands for a unit with no generic device.
        if (creRegUnit.getDeviceID() != null) {
          preparedStatement.setString(3, creRegUnit.getDeviceID());
        } else {
          preparedStatement.setNull(3, Types.VARCHAR);
        }
        if (creRegUnit.getGenDevID() != null) {
          preparedStatement.setInt(4, creRegUnit.getGenDevID().intValue());
        } else {
          preparedStatement.setNull(4, Types.INTEGER);
        }

        preparedStatement.setString(5, creRegUnit.getName());

        if (creRegUnit.getDescription() != null) {
          preparedStatement.setString(6, creRegUnit.getDescription());
        } else {
          preparedStatement.setNull(6, Types.VARCHAR);
        }
      } catch (SQLException se) {
        new SQLExceptionWrapper(
            se,
            "Setting values '"
                + creRegUnit.toString()
                + "' in prepared statement(INSERT) failed for table IBMATLAS.REGISTRATIONUNITS");
      }

      // The returned id is stored on the caller's object, so after create the passed unit carries
      // its new REGID, which the history row below reuses.
      creRegUnit.setRegistrationUnitId(insertWithGenKey("IBMATLAS.REGUNIT_SEQ"));

      // History copy of the new row, with CRUD fixed to 'C' in the SQL text rather than bound.
      prepareStatement2("INSERT INTO HIST.REGISTRATIONUNITS (REGID, HUBID, DEVICEID, "
          + "GENDEVID, UNITNAME, DESCRIPTION, CRUD) VALUES(?, ?, ?, ?, ?, ?, 'C')");

      try {
        preparedStatement2.setInt(1, creRegUnit.getRegistrationUnitId());
        preparedStatement2.setInt(2, creRegUnit.getHubId());

        if (creRegUnit.getDeviceID() != null) {
          preparedStatement2.setString(3, creRegUnit.getDeviceID());
        } else {
          preparedStatement2.setNull(3, Types.VARCHAR);
        }
        if (creRegUnit.getGenDevID() != null) {
          preparedStatement2.setInt(4, creRegUnit.getGenDevID().intValue());
        } else {
          preparedStatement2.setNull(4, Types.INTEGER);
        }

        preparedStatement2.setString(5, creRegUnit.getName());

        if (creRegUnit.getDescription() != null) {
          preparedStatement2.setString(6, creRegUnit.getDescription());
        } else {
          preparedStatement2.setNull(6, Types.VARCHAR);
        }
      } catch (SQLException se) {
        new SQLExceptionWrapper(se, "Setting values '" + creRegUnit.toString()
            + "' in prepared statement(INSERT) failed for table HIST.REGISTRATIONUNITS");
      }

      insertupdatedelete2();
      endTransaction();
    } catch (AtlasDBException dbEx) {
      // Rolls back both inserts, logs the message whether or not tracing is on, and rethrows the
      // same exception.
      rollbackTransaction();
      // TRACE: Technical exception (needed for first level support)
      RuntimeLogger.singleton().exception(this, method, dbEx.getMessage());

      throw dbEx;
    }

    if (RuntimeLogger.singleton().isTraceEnabled())
      RuntimeLogger.singleton().traceExit(this, method);
  }

  /**
   * Updates a <code>RegistrationUnit</code> object.
   * 
   * @param updRegUnit the database object to update
   * @return number of affected rows
   * @exception AtlasDBException
   */
  public int update(RegistrationUnit updRegUnit) throws AtlasDBException {
    RegistrationUnit regunit;
    int rowCount = 0;

    // A null unit returns 0 without starting a transaction.
    if (updRegUnit == null) {
      return rowCount;
    }

    try {
      startTransaction();

      regUnitAttributesOnly = true;
      // FOR UPDATE holds a lock on the current row until endTransaction or rollbackTransaction,
      // covering the gap between the CREDAT check and the UPDATE; SELECT * has no hub columns,
      // hence the flag.
      prepareStatement("SELECT * FROM IBMATLAS.REGISTRATIONUNITS WHERE REGID = ? FOR UPDATE");
      try {
        preparedStatement.setInt(1, updRegUnit.getRegistrationUnitId());
      } catch (SQLException sqlEx) {
        new SQLExceptionWrapper(sqlEx, "Setting values '" + updRegUnit.toString()
            + "' in prepared statement(FOR UPDATE) failed for table IBMATLAS.REGISTRATIONUNITS");
      }
      read();
      extractResult();
      regUnitAttributesOnly = false;

      // No row for this REGID: the transaction is closed normally and 0 is returned, with no
      // history row written.
      if (list.size() == 0) {
        endTransaction();
        return rowCount;

      }

      regunit = (RegistrationUnit) list.get(0);

      // check the modification date
      if (!updRegUnit.getCredat().equals(regunit.getCredat())) {
        HashMap aKeyList = new HashMap();
        aKeyList.put("REGID", String.valueOf(updRegUnit.getRegistrationUnitId()));
        aKeyList.put("tablename", "IBMATLAS.REGISTRATIONUNITS");
        throw new AtlasDBConcurrentException(MessageCode.ATL08004E, aKeyList, className + ".update;"
            + " Credat act/upd:" + regunit.getCredat() + "/" + updRegUnit.getCredat());
      }

      // CREDAT is reset to the database time on every update, so the caller's unit is stale
      // afterwards and must be re-read before another update can pass the check above.
      prepareStatement2("UPDATE IBMATLAS.REGISTRATIONUNITS SET CREDAT = CURRENT_TIMESTAMP, "
          + "HUBID = ?, DEVICEID = ?, GENDEVID = ?, UNITNAME = ?, DESCRIPTION = ? "
          + "WHERE REGID = ?");
      try {
        preparedStatement2.setInt(1, updRegUnit.getHubId());
        if (updRegUnit.getDeviceID() != null) {
          preparedStatement2.setString(2, updRegUnit.getDeviceID());
        } else {
          preparedStatement2.setNull(2, Types.INTEGER);
        }
        if (updRegUnit.getGenDevID() != null) {
          preparedStatement2.setInt(3, updRegUnit.getGenDevID().intValue());
        } else {
          preparedStatement2.setNull(3, Types.INTEGER);
        }

        preparedStatement2.setString(4, updRegUnit.getName());

        if (updRegUnit.getDescription() != null) {
          preparedStatement2.setString(5, updRegUnit.getDescription());
        } else {
          preparedStatement2.setNull(5, Types.VARCHAR);
        }
        preparedStatement2.setInt(6, updRegUnit.getRegistrationUnitId());
      } catch (SQLException se) {
        new SQLExceptionWrapper(se, "Setting values '" + updRegUnit.toString()
            + "' in prepared statement(UPDATE) failed for table IBMATLAS.REGISTRATIONUNITS");
      }
      // This UPDATE's row count is what the method returns; the history insert's count is not
      // used.
      rowCount = insertupdatedelete2();

      // History row with the new values; here CRUD is bound as parameter 7 with 'U'.
      prepareStatement3("INSERT INTO HIST.REGISTRATIONUNITS (REGID, HUBID, DEVICEID, "
          + "GENDEVID, UNITNAME, DESCRIPTION, CRUD) VALUES(?, ?, ?, ?, ?, ?, ?)");

      try {
        preparedStatement3.setInt(1, updRegUnit.getRegistrationUnitId());
        preparedStatement3.setInt(2, updRegUnit.getHubId());
        if (updRegUnit.getDeviceID() != null) {
          preparedStatement3.setString(3, updRegUnit.getDeviceID());
        } else {
          preparedStatement3.setNull(3, Types.INTEGER);
        }
        if (updRegUnit.getGenDevID() != null) {
          preparedStatement3.setInt(4, updRegUnit.getGenDevID().intValue());
        } else {
          preparedStatement3.setNull(4, Types.INTEGER);
        }

        preparedStatement3.setString(5, updRegUnit.getName());
        if (updRegUnit.getDescription() != null) {
          preparedStatement3.setString(6, updRegUnit.getDescription());
        } else {
          preparedStatement3.setNull(6, Types.VARCHAR);
        }
        preparedStatement3.setString(7, "U");
      } catch (SQLException se) {
        new SQLExceptionWrapper(se, "Setting values '" + updRegUnit.toString()
            + "' in prepared statement(INSERT) failed for table HIST.REGISTRATIONUNITS");
      }

      insertupdatedelete3();
      endTransaction();
      return rowCount;
    } catch (AtlasDBException dbEx) {
      rollbackTransaction();
      // Rolls back the lock, the update and the history row together, then rethrows.
      throw dbEx;
    }
  }

  /**
   * Deletes a <code>RegistrationUnit</code> object.
   * 
   * @param regUnitId the unique id to the database object to delete
   * @exception AtlasDBException
   */
  public void delete(int regUnitId) throws AtlasDBException {
    // Removes one unit by REGID; unlike the hub-and-device delete it writes no HIST row and
    // returns no count.
    prepareStatement("DELETE FROM IBMATLAS.REGISTRATIONUNITS WHERE REGID = ?");
    try {
      preparedStatement.setInt(1, regUnitId);
    } catch (SQLException se) {
      new SQLExceptionWrapper(se, "Setting values '" + regUnitId
          + "' in prepared statement(DELETE) failed for table IBMATLAS.REGISTRATIONUNITS");
    }
    insertupdatedelete();
  }

  /**
   * Fills a <code>RegistrationUnit</code> object with values from a database row.
   * 
   * @param resultSet the database row
   * @exception SQLException
   */
  @Override
  public void extractRow(ResultSet resultSet) throws SQLException {
    // Builds one unit from the current row and appends it to the inherited list; the columns read
    // depend on the two flags.
    int id;
    // create new Registration Unit object
    RegistrationUnit regUnit = new RegistrationUnit();

    // read columns from result row
    regUnit.setRegistrationUnitId(resultSet.getInt("REGID"));
    regUnit.setHubId(resultSet.getInt("HUBID"));
    regUnit.setDeviceID(resultSet.getString("DEVICEID"));
    // Handling generic device ID
    id = resultSet.getInt("GENDEVID");
    if (resultSet.wasNull()) {
      regUnit.setGenDevID(null);
    } else {
      regUnit.setGenDevID(new Integer(id));
    }
    regUnit.setName(resultSet.getString("UNITNAME"));
    regUnit.setDescription(resultSet.getString("DESCRIPTION"));
    regUnit.setCredat(resultSet.getTimestamp("CREDAT"));
    // Hub columns are read by label; NAME means the hub's name because the device join renames
    // D.NAME to DEVICE_NAME.
    if (!regUnitAttributesOnly) {
      regUnit.setHubName(resultSet.getString("NAME"));
      regUnit.setHubConnectionType(resultSet.getString("CONN_TYPE"));
      regUnit.setHubConnectionParms(resultSet.getString("CONN_PARAM"));
      regUnit.setHubEventConverter(resultSet.getString("CONV_CLASS"));
      regUnit.setHubEventConverterParms(resultSet.getString("CONV_PARAM"));
    }
    // if extended attribute mode read device name to
    if (extendedAttributes) {
      regUnit.setDeviceName(resultSet.getString("DEVICE_NAME"));
    }

    regUnit.clearFlagVars();

    // add new object to list
    list.add(regUnit);
  }

  /**
   * Deletes the <code>RegistrationUnit</code> objects of a hub and generic device.
   * 
   * @param hubID the hub id of the database objects to delete
   * @param genDevID the generic deviceID of the database objects to delete
   * @return number of deleted rows
   * @exception AtlasDBException
   */
  public int delete(int hubID, int genDevID) throws AtlasDBException {
    RegistrationUnit regUnit = null;
    int listSize;
    int rowCount = 0;

    newCredat = getServerTimestamp();
    // SELECT * returns no hub columns, so extractRow must skip them; the flag is reset straight
    // after.
    regUnitAttributesOnly = true;
    // Locks and reads every unit of this hub with this generic device, keeping full values so each
    // history row can be written after its unit is deleted.
    prepareStatement("SELECT * FROM IBMATLAS.REGISTRATIONUNITS WHERE HUBID = ? AND GENDEVID = ? FOR UPDATE");
    try {
      preparedStatement.setInt(1, hubID);
      preparedStatement.setInt(2, genDevID);
    } catch (SQLException sqlEx) {
      new SQLExceptionWrapper(sqlEx, "Setting values HUBID/GENDEVID: '" + hubID + "/" + genDevID
          + "' in prepared statement(FOR UPDATE) failed for table IBMATLAS.REGISTRATIONUNITS");
    }
    read();
    extractResult();
    regUnitAttributesOnly = false;

    // No matching units: returns 0 and prepares no delete.
    if (list.size() == 0) {
      return rowCount;
    }

    listSize = list.size();
    // Prepared once and rebound for each unit; REGID picks the row and HUBID repeats the value
    // just selected.
    prepareStatement2("DELETE FROM IBMATLAS.REGISTRATIONUNITS WHERE REGID = ? AND HUBID = ?");
    for (int idx = 0; idx < listSize; idx++) {

      regUnit = (RegistrationUnit) list.get(idx);
      // Delete attached registration unit

      try {
        preparedStatement2.setInt(1, regUnit.getRegistrationUnitId());
        preparedStatement2.setInt(2, regUnit.getHubId());
      } catch (SQLException se) {
        new SQLExceptionWrapper(se, "Setting values '" + regUnit.toString()
            + "' in prepared statement(DELETE) failed for table IBMATLAS.REGISTRATIONUNITS");
      }
      // Sums the count of each DELETE, so two matched units normally give 2.
      rowCount += insertupdatedelete2();
      // History row built from the values read before the delete, with CRUD 'D'.
      prepareStatement3("INSERT INTO HIST.REGISTRATIONUNITS (REGID, HUBID, DEVICEID, "
          + "GENDEVID, UNITNAME, DESCRIPTION, CRUD) VALUES(?, ?, ?, ?, ?, ?, ?)");

      try {
        preparedStatement3.setInt(1, regUnit.getRegistrationUnitId());
        preparedStatement3.setInt(2, regUnit.getHubId());
        if (regUnit.getDeviceID() != null) {
          preparedStatement3.setString(3, regUnit.getDeviceID());
        } else {
          preparedStatement3.setNull(3, Types.INTEGER);
        }
        if (regUnit.getGenDevID() != null) {
          preparedStatement3.setInt(4, regUnit.getGenDevID().intValue());
        } else {
          preparedStatement3.setNull(4, Types.INTEGER);
        }

        preparedStatement3.setString(5, regUnit.getName());
        if (regUnit.getDescription() != null) {
          preparedStatement3.setString(6, regUnit.getDescription());
        } else {
          preparedStatement3.setNull(6, Types.VARCHAR);
        }
        preparedStatement3.setString(7, "D");
        insertupdatedelete3();
      } catch (SQLException se) {
        new SQLExceptionWrapper(se, "Setting values '" + regUnit.toString()
            + "' in prepared statement(INSERT) failed for table HIST.REGISTRATIONUNITS");
      }
    }

    // Total rows removed from IBMATLAS.REGISTRATIONUNITS across all matched units.
    return rowCount;
  }

}
