/*
 * Writes one performance measurement row into IBMATLAS.LASPERFORMANCE through the
 * prepared-statement helpers inherited from DBObject, and reads nothing back. create prepares the
 * INSERT, binds the record's fields by position, then runs the statement with insertupdatedelete,
 * so binding must finish before that call.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.LasPerformance;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Db access for LasPerformance objects.
 *
 * 
 */

public class DBLasPerformance extends com.ibm.atlas.dbaccess.DBObject {

	final static String cpr = "Licensed Materials - Property of IBM"
			+ "\r\n\r\n(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved."
			+ "\r\n\r\nUS Government Users Restricted Rights - Use, duplication or"
			+ "\r\ndisclosure restricted by GSA ADP Schedule Contract with"
			+ "\r\nIBM Corp."
			+ "\r\n";							

	private static final String className = DBLasPerformance.class.getName();

	/**
	*
	* Add a LASPERFORMANCE record to the database.
	*
	* @param newPerfRecord The object to be inserted.
	*
	* @exception AtlasDBException
	*
	*/

	public void create(LasPerformance newPerfRecord) throws AtlasDBException {

		newCredat = getServerTimestamp();
		
	    // PTIME is filled by the database's CURRENT_TIMESTAMP rather than bound, so only five
	    // placeholders remain and PARAMETERS is parameter 5, not 6.
	    prepareStatement("INSERT INTO IBMATLAS.LASPERFORMANCE (TIME, STEP, COMPONENT, TAGID, PTIME, PARAMETERS) VALUES(?, ?, ?, ?, CURRENT_TIMESTAMP, ?)");
	    
	    try {
	        preparedStatement.setTimestamp(1, newPerfRecord.getTime());
	        preparedStatement.setInt(2, newPerfRecord.getStep());
	        preparedStatement.setInt(3, newPerfRecord.getComponent());
	        
	        // A null tag id is bound with setNull and type VARCHAR, so the row stores SQL NULL in
	        // TAGID.
	        if (newPerfRecord.getTagId() == null) {
	            preparedStatement.setNull(4, java.sql.Types.VARCHAR);
	        } else {
	            preparedStatement.setString(4, newPerfRecord.getTagId());
	        }
	        
	        // Parameters follow the same rule: null becomes SQL NULL of type VARCHAR in column
	        // five.
	        if (newPerfRecord.getParameters() == null) {
	            preparedStatement.setNull(5, java.sql.Types.VARCHAR);
	        } else {
	            preparedStatement.setString(5, newPerfRecord.getParameters());
	        }
	    } catch (SQLException se) {
	        new com.ibm.atlas.dbutils.SQLExceptionWrapper(se, 
	                "Setting values '"+newPerfRecord.toString()
					+"' in prepared statement(INSERT) failed for table " + "IBMATLAS.LASPERFORMANCE");
	    }
			
	    // Executes the statement prepared and bound above on the inherited preparedStatement.
	    insertupdatedelete();
	} // create

	@Override
	public void extractRow(ResultSet resultSet) throws SQLException {
		// Nothing is read back from this table.
	}
	
}
