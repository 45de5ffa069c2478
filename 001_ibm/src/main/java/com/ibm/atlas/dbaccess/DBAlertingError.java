/*
 * Writes one alerting error record into IBMATLAS.ALERTING_ERRORS: create binds the error's fields
 * into an INSERT, clipping each to a column length, then calls the inherited insertWithGenKey with
 * a sequence name.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.adminobjects.AlertingError;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.sql.ResultSet;
import java.sql.SQLException;

public class DBAlertingError extends DBObject
{
	static final String cpr = "Licensed Materials - Property of Acme Vendor\r\n\r\n(C) Copyright Acme Vendor 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Vendor.\r\n";


	/**
	 * Empty, so this class maps no columns from a result set.
	 */
	@Override
	public void extractRow( ResultSet resultSet) throws SQLException {}
	
	/**
	 * @param alertingError
	 * @throws AtlasDBException
	 */
	public void create( AlertingError alertingError ) throws AtlasDBException
	{
		try
		{
			prepareStatement(	"INSERT INTO IBMATLAS.ALERTING_ERRORS ("+
												  "ID, "+
												  "ALERT_TYPE, "+
												  "ATTRIBUTES, "+
												  "MESSAGE_ID, "+
												  "MESSAGE, "+
								  					  "ERROR) "+
								  "VALUES (?, ?, ?, ?, ?, ?)");

			// Parameters 2 to 6 are bound with limits of 255 or 1023 characters; parameter 1, the
			// ID, is not bound here.
			preparedStatement.setString( 2, truncateIfRequired(alertingError.getAlertType(), 255));
			preparedStatement.setString( 3, truncateIfRequired(alertingError.getAlertAttributes(), 1023));
			preparedStatement.setString( 4, truncateIfRequired(alertingError.getMessageID(), 255));
			preparedStatement.setString( 5, truncateIfRequired(alertingError.getMessage(), 1023));
			preparedStatement.setString( 6, truncateIfRequired(alertingError.getError(), 1023));
		}
		catch(SQLException se)
		{
			new SQLExceptionWrapper(se, "Setting values '"+alertingError.toString()+"' in prepared statement(INSERT) failed for table IBMATLAS.ALERTING_ERRORS");
		}

		insertWithGenKey("IBMATLAS.ALERTERRID_SEQID");
	}	
		
	/**
	 * Null is returned as is; with maxLength 1023, a 2000-character string comes back as its first
	 * 1023 characters, and shorter strings are unchanged.
	 */
	private String truncateIfRequired( String in, int maxLength )
	{
		if( in != null &&
			in.length() > maxLength )
		{
			return in.substring(0,maxLength);			
		}
		return in;
	}
}
