/*
 * Writes and reads rows of IBMATLAS.SENSORYDATA, keyed by HUBID, DEVICEID and DEVICETYPE, and
 * mirrors each change made here into HIST.SENSORYDATA. create, update and delete each run their
 * statement and then call writeToHistory with CRUD C, U or D, so the history insert follows the
 * live change on the same inherited preparedStatement. The finders return the inherited list,
 * which extractRow fills. The timestamped findByTagID reads only HIST tables, to rebuild the state
 * at a past moment.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.SensoryData;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

public class DBSensoryData extends DBObject {
	static final String cpr =     (
            "Licensed Materials - Property of Northwind Labs\r\n\r\n"
                + "(C) Copyright Northwind Labs 2005, 2007 All Rights Reserved.\r\n\r\n"
                + "US Government Users Restricted Rights - Use, duplication or\r\n"
                + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
                + "Northwind Labs\r\n");
     
	/**
	 * A null argument is ignored and nothing is written. CREDAT is replaced by the server
	 * timestamp before binding, so the live row and its history row carry the same time.
	 */
	public void create(SensoryData sensoryData) throws AtlasDBException {
		String debugText = null;
		if (sensoryData == null)
			return;
		try {
            sensoryData.setCredat(getServerTimestamp());
    		debugText =
    			"Setting values '"
    				+ sensoryData.toString()
    				+ "' in prepared statement(INSERT) for table " + "IBMATLAS.SENSORY_DATA";		
    		prepareStatement(
    				"INSERT INTO IBMATLAS.SENSORYDATA (HUBID, DEVICEID, DEVICETYPE, UNITS, VALUETYPE, VALUE, CREDAT)"
    				+            " VALUES (?, ?, ?, ?, ?, ?, ?)");
    
    		// fill the parameters in sequence
    		preparedStatement.setInt(1, sensoryData.getHubID());
    		preparedStatement.setString(2, sensoryData.getDeviceID());
    		preparedStatement.setString(3, sensoryData.getDeviceType());
    		preparedStatement.setString(4, sensoryData.getUnits());
    		preparedStatement.setString(5, sensoryData.getValueType());
    		preparedStatement.setString(6, sensoryData.getValue());
    		preparedStatement.setTimestamp(7, sensoryData.getCredat());
		} catch (SQLException sqlEx) {
            // A binding failure is reported to the caller before the insert and history write.
            new SQLExceptionWrapper(sqlEx, debugText);
		} catch (AtlasDBException exception) {
			// An AtlasDBException from getServerTimestamp or prepareStatement passes through
			// unchanged and ends the method, so neither the statement nor the history insert runs;
			// every method below follows the same pattern.
			throw exception;
		}

		// set parameters done
		insertupdatedelete();
		
		// write change into the history
		writeToHistory(sensoryData, "C");
	}
	
	/**
	 * Only UNITS, VALUETYPE, VALUE and CREDAT change, because the three key columns select the
	 * row. A null argument returns 0 without touching the database.
	 */
	public int update(SensoryData sensoryData) throws AtlasDBException {
		int rowCount = 0;
		String debugText = null;
		if (sensoryData == null)
			return rowCount;
		try {
            sensoryData.setCredat(getServerTimestamp());
    		debugText =
    			"Setting values '"
    				+ sensoryData.toString()
    				+ "' in prepared statement(DELETE) for table " + "IBMATLAS.SENSORY_DATA";		
    		prepareStatement(
    				"UPDATE IBMATLAS.SENSORYDATA" +
                    " SET UNITS = ?, VALUETYPE = ?, VALUE = ?, CREDAT = ?" +
                    " WHERE HUBID = ? AND DEVICEID = ? AND DEVICETYPE = ?");
    
    		// fill the parameters in same sequence like in from table
    		preparedStatement.setString(1, sensoryData.getUnits());
    		preparedStatement.setString(2, sensoryData.getValueType());
    		preparedStatement.setString(3, sensoryData.getValue());
    		preparedStatement.setTimestamp(4, sensoryData.getCredat());
    
    		// set first key occurrence
    		preparedStatement.setInt(5, sensoryData.getHubID());
            // Placeholders 5 to 7 follow the WHERE order HUBID, DEVICEID, DEVICETYPE, after the
            // four SET values.
            preparedStatement.setString(6, sensoryData.getDeviceID());
            preparedStatement.setString(7, sensoryData.getDeviceType());
		} catch (SQLException sqlEx) {
            new SQLExceptionWrapper(sqlEx, debugText);
		} catch (AtlasDBException exception) {
			throw exception;
		}
		// set parameters done

		rowCount = insertupdatedelete();
		
		// write change into the history
		writeToHistory(sensoryData, "U");		
		// The history row is written whatever the row count is, so an update that matched 0 rows
		// still adds a U entry.
		return rowCount;
	}	

    /**
     * Unlike create and update, this method does not refresh CREDAT, so the history row takes the
     * object's existing CREDAT and falls back to server time only when that is null. A null
     * argument returns 0.
     */
    public int delete(SensoryData sensoryData) throws AtlasDBException {
        int rowCount = 0;
        String debugText = null;
        if (sensoryData == null)
            return rowCount;
        try {
            debugText =
                "Setting values '"
                    + sensoryData.toString()
                    + "' in prepared statement(DELETE) for table " + "IBMATLAS.SENSORY_DATA";        
            prepareStatement(
                    "DELETE FROM IBMATLAS.SENSORYDATA" + 
                    " WHERE HUBID = ? AND DEVICEID = ? AND DEVICETYPE = ?");
    
            preparedStatement.setInt(1, sensoryData.getHubID());
            preparedStatement.setString(2, sensoryData.getDeviceID());
            preparedStatement.setString(3, sensoryData.getDeviceType());
        } catch (SQLException sqlEx) {
            new SQLExceptionWrapper(sqlEx, debugText);
        } catch (AtlasDBException exception) {
            throw exception;
        }
        // set parameters done

        rowCount = insertupdatedelete();
        
        // write deletion into the history
        writeToHistory(sensoryData, "D");       
        // Returns the number of live rows removed; as with update, the D history row is written
        // even when that number is 0.
        return rowCount;
    }		
    
    // write modification into the history
    public void writeToHistory(SensoryData sensoryData, String crudValue) throws AtlasDBException {
        // Only inserts into HIST.SENSORYDATA, so each call adds one more row carrying the given
        // crudValue and never changes earlier history.
        String debugText = null;
        if (sensoryData == null)
            return;
        try {
            debugText =
                "Setting values '"
                    + sensoryData.toString()
                    + "' in prepared statement(INSERT) for table " + "HIST.SENSORY_DATA";        
            prepareStatement(
                    "INSERT INTO HIST.SENSORYDATA (HUBID, DEVICEID, DEVICETYPE, UNITS, VALUETYPE, VALUE, CREDAT, CRUD)"
                    +            " VALUES (?, ?, ?, ?, ?, ?, ?, ?)");
    
            // fill the parameters in sequence
            preparedStatement.setInt(1, sensoryData.getHubID());
            preparedStatement.setString(2, sensoryData.getDeviceID());
            preparedStatement.setString(3, sensoryData.getDeviceType());
            preparedStatement.setString(4, sensoryData.getUnits());
            preparedStatement.setString(5, sensoryData.getValueType());
            preparedStatement.setString(6, sensoryData.getValue());
            // CREDAT - if not set use the server timestamp
            preparedStatement.setTimestamp(7, sensoryData.getCredat() != null ? sensoryData.getCredat() : getServerTimestamp());
            // crudValue is stored as given; the callers in this class pass C, U or D.
            preparedStatement.setString(8, crudValue);
        } catch (SQLException sqlEx) {
            new SQLExceptionWrapper(sqlEx, debugText);
        } catch (AtlasDBException exception) {
            throw exception;
        }
        // set parameters done

        insertupdatedelete();
    }           
    
	/**
	 * Returns every live row sorted by HUBID and then DEVICEID; rows that share both values have
	 * no defined order by DEVICETYPE.
	 */
	public List findAll() throws AtlasDBException {
		prepareStatement(
			"SELECT * FROM IBMATLAS.SENSORYDATA" + " ORDER BY HUBID ASC, DEVICEID ASC");
		read();
		extractResult();
		return list;
	}
	
	/**
	 * Can return several rows, one for each DEVICETYPE, because DEVICETYPE is not part of the
	 * filter.
	 */
	public List findByDeviceID(int hubID, String deviceID) throws AtlasDBException {
		String debugText = null;
		try {
			debugText =
				"Setting values '"
					+ hubID
                    + ","
                    + deviceID
					+ "' in prepared statement(SELECT) for table " + "IBMATLAS.SENSORY_DATA";		
			prepareStatement("SELECT * FROM IBMATLAS.SENSORYDATA" + " WHERE HUBID = ? AND DEVICEID = ?");
            preparedStatement.setInt(1, hubID);
            preparedStatement.setString(2, deviceID);
		} catch (SQLException sqlEx) {
            new SQLExceptionWrapper(sqlEx, debugText);
		} catch (AtlasDBException exception) {
			throw exception;
		}
		read();
        extractResult();
		return list;       
	}

    public List findByTagID(String tagID) throws AtlasDBException {
        String debugText = null;
        try {
            debugText =
                "Setting values '"
                    + tagID
                    + "' in prepared statement(SELECT) for table " + "IBMATLAS.SENSORY_DATA";        
            // Joins each sensory row to the IBMATLAS.DEVICES row with the same HUBID and DEVICEID,
            // and keeps the rows whose device has the given TAGID.
            prepareStatement("SELECT * FROM IBMATLAS.SENSORYDATA" + " AS S, " + "IBMATLAS.DEVICES" + " AS D" +
                    				  " WHERE D.TAGID = ? AND S.HUBID = D.HUBID AND S.DEVICEID = D.DEVICEID");
            preparedStatement.setString(1, tagID);
        } catch (SQLException sqlEx) {
            new SQLExceptionWrapper(sqlEx, debugText);
        } catch (AtlasDBException exception) {
            throw exception;
        }
        read();
        extractResult();
        return list;       
    }

    /**
     * Reads the state at a past moment: the tag's device as of its newest history row before the
     * timestamp, and each of its sensory rows as of its own newest CREDAT before it; rows with CRUD
     * 'D' are left out.
     */
    public List findByTagID(Timestamp timestamp, String tagID) throws AtlasDBException {
        String debugText = null;
        try {
            debugText =
                "Setting values '"
                    + tagID
                    + "' in prepared statement(SELECT) for table " + "HIST.SENSORY_DATA";        
            prepareStatement("SELECT * FROM HIST.SENSORYDATA" + " AS S, " + "HIST.DEVICES" + " AS D" +
                             " WHERE D.CREDAT IN (SELECT MAX(CREDAT) FROM HIST.DEVICES WHERE CREDAT < ? AND TAGID = ?) AND D.CRUD <> 'D'" + 
                             " AND S.CREDAT IN (SELECT MAX(CREDAT) FROM HIST.SENSORYDATA S2 WHERE S2.CREDAT < ? AND S2.HUBID = S.HUBID AND S2.DEVICEID = S.DEVICEID AND S2.DEVICETYPE = S.DEVICETYPE)" +
                             " AND S.CRUD <> 'D' AND S.HUBID = D.HUBID AND S.DEVICEID = D.DEVICEID AND D.TAGID = ?");
            // Placeholders 1 and 3 both take the timestamp, and 2 and 4 take the tag ID. The
            // device subquery takes one MAX over all of the tag's device history, so only device
            // rows written at that newest moment join. For example, device rows at 08:00 and 09:00
            // with a timestamp of 10:00 give 09:00, and only the 09:00 rows count. Both
            // comparisons are strict, so a row written exactly at the timestamp is not seen.
            preparedStatement.setTimestamp(1, timestamp);
            preparedStatement.setString(2, tagID);
            preparedStatement.setTimestamp(3, timestamp);
            preparedStatement.setString(4, tagID);
        } catch (SQLException sqlEx) {
            new SQLExceptionWrapper(sqlEx, debugText);
        } catch (AtlasDBException exception) {
            throw exception;
        }
        read();
        extractResult();
        return list;       
    }
	
    /**
     * Maps the six data columns only; CREDAT and CRUD are not read, so objects built here get no
     * CREDAT from the row.
     */
    @Override
    public void extractRow(ResultSet resultSet) throws SQLException {
        // the result set is already positioned on a row;
        // extract the values of the current row into an object.
        // Using named columns makes it much more readable

        SensoryData sensoryData = new SensoryData();
        sensoryData.setHubID(resultSet.getInt("HUBID"));
        sensoryData.setDeviceID(resultSet.getString("DEVICEID"));
        sensoryData.setDeviceType(resultSet.getString("DEVICETYPE"));
        sensoryData.setUnits(resultSet.getString("UNITS"));
        sensoryData.setValueType(resultSet.getString("VALUETYPE"));
        sensoryData.setValue(resultSet.getString("VALUE"));
        
        list.add(sensoryData); //append to the list
    }
}
