package com.ibm.se.cmn.utils.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.annotation.Resource;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * An utilities class for ibmse database operation
 *
 *
 */
public class DBUtils {
    
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009" +
        "  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Represents the prefix used for a connected dbms product that is an
     * installation of DB2.
     */
    public static final String DB2 = "DB2";

    /**
     * Represents the prefix used for a connected dbms product that is an
     * installation of Oracle.
     */
    public static final String ORACLE = "Oracle";

    /**
     * Represents the prefix used for a connected dbms product that is an
     * installation of Apache Derby, which runs the DB2 SQL of this program.
     */
    public static final String DERBY = "Apache Derby";

	/**
	 * Stores the retrieved remote objects
	 */
	private static Hashtable<String, Object> jndiObjects = new Hashtable<String, Object>();
	
	private static volatile InitialContext context;
	
    @Resource(name = "jdbc/ibmse")
	private static volatile DataSource ds;

    /**
     * Checks to see if the dbms product in the connection established for {@code conn}
     * indicates it is an installation of DB2, or of Apache Derby, which takes the same SQL.
     *
     * @param conn An existing database connection.
     * @return True if and only if {@code conn} reports it is part of a DB2 or Derby installation.
     * @throws SQLException
     */
     public static boolean isDB2(Connection conn) throws SQLException {
        // Prefix match, case-sensitive: any product name starting with "DB2" or "Apache Derby"
        // counts.
        String dbmsName = conn.getMetaData().getDatabaseProductName();
        return dbmsName.startsWith(DB2) || dbmsName.startsWith(DERBY);
    }

    /**
     * Checks to see if the dbms product in the connection established for {@code conn}
     * indicates it is an installation of Oracle.
     *
     * @param conn An existing database connection.
     * @return True if and only if {@code conn} reports it is part of an Oracle installation.
     * @throws SQLException
     */
     public static boolean isOracle(Connection conn) throws SQLException {
        String dbmsName = conn.getMetaData().getDatabaseProductName();
        return dbmsName.startsWith(ORACLE);
    }

     
	/**
	 * Gets a datasource
	 * 
	 * @return a valid datasource to connect to the database.
	 * @throws NamingException
	 *             if the datasource cannot be retrieved
	 */
	public static DataSource getDataSource() throws NamingException {
		// Read once into a local so the volatile field is not read twice. Two threads may both
		// look up, and either result is kept.
		DataSource temp = ds;
		if (temp == null) {
			// Try the java:comp/env reference first, then the plain JNDI name
			try{
			    // When the java:comp/env name fails, the plain name is tried. A failure there
			    // propagates.
			    temp = (DataSource) getRemoteObject("java:comp/env/jdbc/ibmse");
			}catch(NamingException e){
			    temp = (DataSource) getRemoteObject("jdbc/ibmse");
			}
			ds = temp;
		}
		return temp;		
	}
			
	// Helper methods
	/**
	 * Gets a remote object from the specified name
	 * 
	 * @param ejbRef
	 *            the JNDI name of the resource to get
	 * @return the remote object
	 * @throws NamingException
	 *             if the lookup fails
	 */
	@SuppressWarnings("unchecked")
	private static Object getRemoteObject(String ejbRef) throws NamingException {
		Object obj;
		if (jndiObjects == null) {
			jndiObjects = new Hashtable<String, Object>();
		}
		
		// Names are cached forever after a successful lookup. A failed lookup throws before put,
		// so it is retried on the next call.
		synchronized(jndiObjects ) {
			if (jndiObjects.containsKey(ejbRef)) {
				return jndiObjects.get(ejbRef);
			}
		}
		
		obj = null;
		synchronized (jndiObjects) {
			// Retrieve the initial context from the application server
			obj = getInitialContext().lookup(ejbRef);
			jndiObjects.put(ejbRef, obj);
		}

		return obj;
	}
	
	private static InitialContext getInitialContext() throws NamingException {
        InitialContext temp = context;
        if(temp == null) {
            temp = new InitialContext();
            context = temp;
        }
        return temp;
    }

	/**
	 * The statement with its parameters set; a null parameter is set as the SQL NULL of its
	 * column's type.
	 */
	public static PreparedStatement prepare(Connection c, String sql, Object... params) throws SQLException {
		PreparedStatement ps = c.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			if (params[i] == null) {
				// The SQL type comes from the driver's parameter metadata. With no params the
				// statement is returned unbound.
				ps.setNull(i + 1, ps.getParameterMetaData().getParameterType(i + 1));
			} else {
				ps.setObject(i + 1, params[i]);
			}
		}
		return ps;
	}

	/** The rows of the query, each the array of its column values. */
	public static List<Object[]> query(Connection c, String sql, Object... params) throws SQLException {
		try (PreparedStatement ps = prepare(c, sql, params); ResultSet rs = ps.executeQuery()) {
			List<Object[]> rows = new ArrayList<Object[]>();
			while (rs.next()) {
				// Each row is a new array sized to the column count. A query with no rows gives an
				// empty list, never null.
				Object[] row = new Object[rs.getMetaData().getColumnCount()];
				for (int i = 0; i < row.length; i++) {
					row[i] = rs.getObject(i + 1);
				}
				rows.add(row);
			}
			return rows;
		}
	}

	/** The number of rows the statement changed. */
	public static int update(Connection c, String sql, Object... params) throws SQLException {
		try (PreparedStatement ps = prepare(c, sql, params)) {
			return ps.executeUpdate();
		}
	}

	/** Statements of one transaction, over its connection. */
	public interface Transaction<T, E extends Exception> {
		T run(Connection c) throws E, SQLException;
	}

	/**
	 * Runs the statements in one transaction on a connection of the data source: committed when
	 * they return, rolled back when they throw.
	 */
	public static <T, E extends Exception> T inTransaction(Transaction<T, E> statements) throws E, SQLException, NamingException {
		// The connection is closed on every path. Autocommit is turned off so the statements' work
		// stays pending until commit.
		try (Connection c = getDataSource().getConnection()) {
			c.setAutoCommit(false);
			try {
				T result = statements.run(c);
				c.commit();
				return result;
			} finally {
				// This runs after a commit too, where nothing is pending, so it only discards work
				// when run or commit threw.
				c.rollback();
			}
		}
	}
}
