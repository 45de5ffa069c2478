package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.AlertDetails;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * This is the DBAlerts class and is used for performing all database
 * operations pertinent to the ALERTS table found in the database. It extends
 * the DBObject class.
 */
public class DBAlerts extends DBObject {

    /**
     * Inserts an alert into the ALERTS table.
     * 
     */
    public void create(String tagId, String ruleName, String alertName, String zoneId, String alertTime) throws AtlasDBException {
        final String method = "create";
        
        // The trace check guards both entry and exit, so nothing is logged or built when tracing
        // is off.
        if (RuntimeLogger.singleton().isTraceEnabled()) {
        	RuntimeLogger.singleton().traceEntry(this, method);
        }

        try {
        	// The column order here sets parameter indexes 1 to 5 below. alertTime is bound as the
        	// given string, with no date conversion.
        	prepareStatement("INSERT INTO IBMATLAS.ALERTS (TAG_ID, RULE_NAME, ALERT_NAME, ZONE_ID, ALERT_TIME) VALUES (?, ?, ?, ?, ?)");
            preparedStatement.setString(1, tagId);
            preparedStatement.setString(2, ruleName);
            preparedStatement.setString(3, alertName);
            preparedStatement.setString(4, zoneId);
            preparedStatement.setString(5, alertTime);
        } catch (SQLException se) {
            new SQLExceptionWrapper(se,
                            "Setting values for '" + tagId + "' in prepared statement(INSERT) failed for table IBMATLAS.ALERTS");
        }

        // perform the insert
        insertupdatedelete();
        
    	if (RuntimeLogger.singleton().isTraceEnabled()) {
    		RuntimeLogger.singleton().traceExit(this, method);
    	}
    }
    
    /**
     * Deletes the alerts of a tag.
     * 
     * @param tagId		id of the tag (key)
     * 
     * @throws AtlasDBException
     */
    public void delete(String tagId) throws AtlasDBException {
        final String method = "delete";

        if (RuntimeLogger.singleton().isTraceEnabled()) {
        	RuntimeLogger.singleton().traceEntry(this, method);
        }

        try {
        	// Removes every alert row for the tag. A tag with no alerts is not an error; rowCount
        	// is then zero.
        	prepareStatement("DELETE FROM IBMATLAS.ALERTS WHERE TAG_ID = ?");
        	preparedStatement.setString(1, tagId);
        } catch (SQLException se) {
            new SQLExceptionWrapper(se, this.getClass().getName()
                    + ",delete: Update or setting values on prepared statement failed for table IBMATLAS.ALERTS");
        }

        // perform the delete
        int rowCount = insertupdatedelete();

    	if (RuntimeLogger.singleton().isTraceEnabled()) {
        	// rowCount comes from insertupdatedelete and is logged only when tracing is on.
        	RuntimeLogger.singleton().trace(this, method, "Number of rows deleted: " + rowCount);
        	RuntimeLogger.singleton().traceExit(this, method);
    	}
    }

    /**
     * Find the alerts of a tag.
     * 
     * @param tagId		id of the tag (key)
     * @return			list of AlertDetails objects for the specified tag
     * 
     * @throws AtlasDBException
     */
    public List findAlertsByTagId(String tagId) throws AtlasDBException {
        final String method = "findAlertsByTagId";

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }

        try {
            // Every column selected here must match a name that extractRow reads.
            prepareStatement("SELECT TAG_ID, RULE_NAME, ALERT_NAME, ZONE_ID, ALERT_TIME FROM IBMATLAS.ALERTS WHERE TAG_ID = ?");
            preparedStatement.setString(1, tagId);
        } catch (SQLException sqlEx) {
            new SQLExceptionWrapper(
                       sqlEx,
                       this.getClass().getName() + " findAlertsByTagId:" + " Setting values on prepared statement failed for table IBMATLAS.ALERTS ");
        }

        // perform the select
        read();
        // extractRow, overridden below, appends each row to the inherited list, and that same list
        // is returned.
        extractResult();

    	if (RuntimeLogger.singleton().isTraceEnabled()) {
    		// list.size() is evaluated only when tracing is enabled.
    		RuntimeLogger.singleton().trace(this, method, "number of AlertDetail entries returned: " + list.size());
    		RuntimeLogger.singleton().traceExit(this, method);
    	}
        return list;
    }

    /**
     * Extracts a single row into an AlertDetails object and adds it to the list.
     * 
     * @throws SQLException
     */
    @Override
    public void extractRow(ResultSet resultSet) throws SQLException {
        final String method = "extractRow";

    	if (RuntimeLogger.singleton().isTraceEnabled()) {
    		RuntimeLogger.singleton().traceEntry(this, method);
    	}
        // One AlertDetails is built per row. Columns are read by name, so their order in the
        // SELECT does not matter, but each must be present in it.
        AlertDetails ad = new AlertDetails();
        ad.setAlertName(resultSet.getString("ALERT_NAME"));
        ad.setAlertTime(resultSet.getString("ALERT_TIME"));
        ad.setRuleName(resultSet.getString("RULE_NAME"));
        ad.setTagId(resultSet.getString("TAG_ID"));
        ad.setZoneId(resultSet.getString("ZONE_ID"));
        list.add(ad);
        
    	if (RuntimeLogger.singleton().isTraceEnabled()) {
    		// ad.toString() is only built when tracing is enabled.
    		RuntimeLogger.singleton().trace(this, method, "extracted new AlertDetails: " + ad.toString());
    		RuntimeLogger.singleton().traceExit(this, method);
    	}
    }
}
