package com.ibm.se.ruc.utils.sw;

import com.ibm.se.cmn.utils.logger.RUCLogger;
import com.ibm.se.rt.utils.locator.WSEResourceLocator;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import javax.sql.DataSource;

/**
 * Database Manager class.  Obtains a database connection from the data source, falling back
 * to a direct JDBC connection.
 * 
 */
public class DatabaseManager {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM " +
			"5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009  All rights reserved." +
			" US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
			"GSA ADP Schedule Contract with IBM Corp.";
	
    private static final String DBDRIVER = "com.ibm.db2.jcc.DB2Driver"; 
    private static final String DBURL = "jdbc:db2://localhost:50000/IBMRFID";
    
    private static final String DBUSER = "db2admin";
    private static final String DBPASSWORD = "<DB_PASSWORD>";

    private Connection conn = null;
    
    private RUCLogger logger = null;
    
    /**
     * Empty constructor.  Creates a new instance.
     * 
     */
	public DatabaseManager() {
		
	    logger = (RUCLogger)RUCLogger.singleton();
	    String methodName = "DatabaseManager()";

	    logger.traceEntry(this, methodName);
			    
	    logger.trace(this, methodName, "Getting Connection to DataSource");
	    
	    try {
			DataSource ds = WSEResourceLocator.singleton().getDataSource("jdbc/ibmse");
			// A failure here is only logged; conn stays null and the direct JDBC path below is
			// tried.
			conn = ds.getConnection();
		} catch (SQLException e) {
			logger.exception(this, methodName, e);
		}
	    
	    // Reached after the data source either failed or gave no connection.
	    if (conn==null) {
	    
		    logger.trace(this, methodName, "Getting JDBC Connection");
	    
			try {
		        // Loads the driver so DriverManager can serve the URL.
		        Class.forName(DBDRIVER); 
		        conn = DriverManager.getConnection(DBURL, DBUSER, DBPASSWORD);
			} catch (ClassNotFoundException e) {
				logger.exception(this, methodName, e);
			} catch (SQLException e) {
				logger.exception(this, methodName, e);
			}
			
	    }
		
	    // Both paths may fail; conn can then be null, and callers must check getConnection.
	    logger.traceExit(this, methodName);
		
	}
	
	/**
	 * Method for closing the database connection (important to be invoked).
	 * 
	 */
	public void close() {	
		
	    String methodName = "close";
		
	    logger.traceEntry(this, methodName);	    
	    
		// Safe to call when no connection was ever obtained; close errors are only logged.
		if (conn!=null) {
			
			try {
				conn.close();
			} catch (SQLException e) {
				logger.exception(this, methodName, e);
			}
			
		}
		
	    logger.traceExit(this, methodName);
		
	}
	
	/**
	 * Get the current database connection.
	 * 
	 * @return Current database connection.
	 */
	public Connection getConnection() {
		
		// May be null if both connection attempts failed in the constructor.
		return conn;
		
	}
	
	/**
	 * Get the current database product name (e.g. DB2, Derby).
	 * 
	 * @return The current database product name, or an empty string if unknown.
	 */
	public String getConnectionProductTpye() {
		
	    String methodName = "getConnectionProductTpye";
	    logger.traceEntry(this, methodName);

	    // Stays empty when there is no connection or the metadata call fails.
	    String s = "";
		
		if (conn!=null) {
			
			try {
				s = conn.getMetaData().getDatabaseProductName();
			} catch (SQLException e) {
				logger.exception(this, methodName, e);
			}
			
		}
		
		logger.trace(this, methodName, s);
		
		logger.traceExit(this, methodName);
		
		return s;
		
	}
	
	/**
	 * Checks if the current database type is DB2.
	 * 
	 * @return True of the current database is DB2, false otherwise.
	 */
	public boolean isDB2Databse() {
		
		boolean b = false;
		
	    String methodName = "isDB2Databse";
	    logger.traceEntry(this, methodName);

		// An empty product name fails the check, so false also means the database is unknown.
		if (getConnectionProductTpye().contains("DB2")) b = true;
		
		logger.trace(this, methodName, String.valueOf(b));
		
		logger.traceExit(this, methodName);
		
		return b;
		
	}
				
}
