/*
 * Fetches the next value of a named database sequence through the inherited connection. It opens a
 * connection from ConnectionManager when none is held and releases it afterward.
 */
package com.ibm.atlas.dbaccess;

import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class DBTempObject extends DBObject
{ 
	static final String cpr = "Licensed Materials - Property of Example Corp.\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";
	public DBTempObject()
	{
		super();
	}

	public DBTempObject(Connection conn)
	{
		super(conn);
	}
	
	
	/**
	 * Left empty because getNextSequenceID reads its own result set directly instead of going
	 * through row extraction.
	 */
	@Override
	public void extractRow(ResultSet resultSet) throws SQLException
	{
	}
	
	public int getNextSequenceID(String sequencename) throws AtlasDBException
	{
		Statement temp_statement = null;
		ResultSet temp_resultset = null;
		// Stays -1 when the query fails before getInt returns.
		int key = -1;

		try
		{
			if (conn == null)
				conn = ConnectionManager.getInstance().getConnection();

			temp_statement = conn.createStatement();

			temp_resultset = temp_statement.executeQuery("VALUES NEXT VALUE FOR " + sequencename);
			temp_resultset.next();
			key = temp_resultset.getInt(1);
		}
		catch (SQLException e)
		{
			new SQLExceptionWrapper(e,"Insert with generated Keys failed-SequenceName:"+sequencename);
		}
		finally 
		{
			// Runs on success or failure, so the connection is released even when it was obtained
			// just above.
			releaseConnection();
		}
		
		
		return key;
	}
}
