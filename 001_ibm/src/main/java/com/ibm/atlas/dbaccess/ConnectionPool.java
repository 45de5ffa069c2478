package com.ibm.atlas.dbaccess;

import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.sql.DataSource;

/**
 * Hands out JDBC connections from the given DataSource and keeps released ones in a free list for
 * reuse. getConnection and releaseConnection are both synchronized on the pool, so the list and
 * connectionCount change together.
 */
public class ConnectionPool {
	static final String cpr = "Licensed Materials - Property of Examplesoft\r\n\r\n(C) Copyright Examplesoft Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExamplesoft Corp.\r\n";
	/**
	 * releaseConnection keeps a connection only while the free list holds fewer than this many
	 * entries, otherwise it closes it.
	 */
	private static final int MAX_POOL_SIZE=0;
	// list of free connections
	private List<Connection> freeConnections = Collections.synchronizedList(new ArrayList<Connection>());
	
    // DataSource to connect to DB2
    private DataSource dataSource = null;
    
    // field to keep track of the total number of connections for messaging purposes
    private int connectionCount = 0;

    /**
     * Constructor that creates a connection pool
     * @throws AtlasDBException
     */
    public ConnectionPool(DataSource dataSource) throws AtlasDBException {
        //initialize data source
        this.dataSource = dataSource;
    }

    /**
     * Method to get a connection, reusing a free one if it is still valid
     * @return Connection
     * @throws AtlasDBException if no connection could be created
     */
    public synchronized Connection getConnection() throws AtlasDBException {
        Statement statement = null;
        ResultSet rs = null;
        
        // Each free connection is tested before it is handed out. One that fails the query is
        // dropped from the list without lowering connectionCount, and the loop tries the next.
        while (!freeConnections.isEmpty()) {
	        // take the first free connection
	        Connection conn = freeConnections.remove(0);
            //test the connection with a trivial query
            try {
                statement = conn.createStatement();
                // Running without error is the whole test; the returned row is never read.
                rs = statement.executeQuery("SELECT 1 FROM SYSCAT.TABLES FETCH FIRST ROW ONLY");
                // The finally block below still runs before the caller gets the connection,
                // closing the test result set and statement.
                return conn;
            } catch (SQLException sqlEx) {
            	// the connection is unusable, try the next one
                sqlEx.printStackTrace();
            } finally {
                try {
                    if (rs != null) {
                        rs.close();
                    }
                    if (statement != null) {
                        statement.close();
                    }
                } catch (SQLException sqlEx) {
                    sqlEx.printStackTrace();
                }
            }
        }
        
        //no connection found create a new one
        Connection conn = null;
        
        try {
            // Reached when the free list is empty or every entry failed the test.
            conn = dataSource.getConnection();
                try {
                // A failure here is ignored. releaseConnection will then close this connection
                // instead of keeping it, because its isolation level differs.
                conn.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
            } catch (SQLException e) {
                //do nothing
            }
            //increment connection count
            connectionCount++;
        } 
        catch (SQLException e) {
            // If creation fails, the wrapper throws the AtlasDBException that fits the SQL error.
            new SQLExceptionWrapper(e, "Unable to create a valid connection; Number of used connection = " + connectionCount);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (statement != null) {
                    statement.close();
                }
            } catch (SQLException e) {
                // do nothing
            }
        }
        
        return conn;
    }

    /**
     * A Method to release a connection given the connection object
     * @param connection a connection object
     * @throws AtlasDBException
     */
    public synchronized void releaseConnection(Connection connection) throws AtlasDBException {
    	// if the pool is already full then close this connection
        if (freeConnections.size() >= MAX_POOL_SIZE) {
            try {
                connection.close();
                //decrement connection count
                connectionCount--;
            } catch (SQLException sqlEx) {
                new SQLExceptionWrapper(sqlEx, "Cannot release connection ");
            }
        } else {
	        try {
	            // Only connections still at read-uncommitted go back to the list, so a level
	            // changed by one caller is never passed to the next.
	            if (connection.getTransactionIsolation() == Connection.TRANSACTION_READ_UNCOMMITTED) {
	                freeConnections.add(connection);
	            } else {
	                //decrement connection count
	                connection.close();
	                connectionCount--;
	            }
	        } catch (SQLException sqlEx) {
	            new SQLExceptionWrapper(sqlEx, "Cannot release connection ");
	        }
        }
    }
    
}
