package com.ibm.atlas.dbaccess;

import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * This class provides methods to allocate database connection using the
 * underlying J2EE connection pooling mechanism.
 */
public class ConnectionManager {

	static final String cpr = "Licensed Materials - Property of IBM\r\n"
			+ "\r\n"
			+ "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n"
			+ "\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "IBM Corp.\r\n";

	// Singleton instance of ConnectionManager
	private static ConnectionManager cm = null;

	// data source
	private static String dataSourceName = null;

	// Connection Pool reference
	private ConnectionPool cp = null;

	// flag to use connection pool or basic connections
	private boolean testMode = false;

	// user id
	private String user = null;

	// password
	private String password = null;

	/**
	 * This method initializes the ConnectionManager for the given data source.
	 * 
	 * @param dataSourceName
	 *            The data source name.
	 * @throws AtlasDBException
	 */
	private ConnectionManager(String dataSourceName) throws AtlasDBException {
		String method = "ConnectionManager";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
			RuntimeLogger.singleton().trace(this, method,
					"dataSourceName :" + dataSourceName);
		}

		try {
			// The data source is resolved through JNDI once, when the singleton is built. A naming
			// failure is reported as ATL08029E and leaves cm unset.
			DataSource ds = (DataSource) JndiServiceFactory
					.getSingleton().getTargetObject(dataSourceName);
			cp = new ConnectionPool(ds);
		} catch (NamingException excep) {
			throw new AtlasDBException(MessageCode.ATL08029E, null, excep);
		}
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
	}

	/**
	 * This method initializes the ConnectionManager for the given data source
	 * in test mode. It uses the plain JDBC interface for running without the
	 * help of a web application server.
	 * 
	 * @param base
	 *            The JDBC URL of the database.
	 * @param usr
	 *            User id
	 * @param pwd
	 *            Password
	 * @throws Exception
	 */
	private ConnectionManager(String base, String usr, String pwd)
			throws Exception {
		String method = "ConnectionManager";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
			RuntimeLogger.singleton().trace(this, method,
					"dataSourceName :" + dataSourceName);
			RuntimeLogger.singleton().trace(this, method, "userId :" + usr);
		}
		// In test mode the data source name field holds the JDBC URL that is later passed to
		// DriverManager.
		dataSourceName = base;
		// Loading the class registers the DB2 driver with DriverManager, which getConnection needs
		// in test mode.
		Class.forName("com.ibm.db2.jcc.DB2Driver");
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().trace(this, method,
					"Loaded JDBC driver com.ibm.db2.jcc.DB2Driver");
		}
		testMode = true;
		user = usr;
		password = pwd;
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
	}

	/**
	 * Initialize the singleton instance with given data source name
	 * 
	 * @param dataSourceName
	 * @return
	 * @throws AtlasDBException
	 */
	public static ConnectionManager initialize(String dataSourceName)
			throws AtlasDBException {
		if (cm == null) {
			ConnectionManager.dataSourceName = dataSourceName;
			// The name is stored before construction, so it stays set even if the constructor
			// throws while cm remains null.
			cm = new ConnectionManager(dataSourceName);
		} else {
			// Only one data source per JVM is allowed. Asking for a different name fails with
			// ATL08030E, which reports the name already in use.
			if (!ConnectionManager.dataSourceName.equals(dataSourceName)) {
				Object[] args = new Object[1];
				args[0] = ConnectionManager.dataSourceName;
				throw new AtlasDBException(MessageCode.ATL08030E, args);
			}
		}
		return cm;
	}

	/**
	 * This method initializes the ConnectionManager for the given data source
	 * in test mode. It uses the plain JDBC interface for running without the
	 * help of a web application server.
	 * 
	 * @param base
	 *            The data source name.
	 * @param usr
	 *            User id
	 * @param pwd
	 *            Password
	 * @throws Exception
	 */
	public static ConnectionManager initialize(String base, String usr,
			String pwd) throws Exception {
		// The arguments are ignored if any instance already exists, including one made for a
		// pooled data source.
		if (cm == null) {
			cm = new ConnectionManager(base, usr, pwd);
		}
		return cm;
	}

	/**
	 * If the singleton instance has not yet created, create it and return the
	 * instance, otherwise, return the existing instance.
	 * 
	 * @return
	 * @throws AtlasDBException
	 */
	public static ConnectionManager getInstance() throws AtlasDBException {
		if (cm != null)
			return cm;
		else {
			// default WSEDB datasource
			cm = initialize("jdbc/ibmse");
			return cm;
		}
	}

	/**
	 * Obtain a free connection from this ConnectionManager's connection pool.
	 * 
	 * @return A free connection, which has to be returned to this
	 *         ConnectionManager by use of the releaseConnection method.
	 * @throws AtlasDBException
	 */
	public Connection getConnection() throws AtlasDBException {
		// The lock is the data source name string, shared by all callers, so connection requests
		// are handed out one at a time.
		synchronized (dataSourceName) {
			Connection con = null;
			if (testMode == false) {
				con = cp.getConnection();
			} else {
				try {
					con = DriverManager.getConnection(dataSourceName, user,
							password);
				} catch (SQLException sqlEx) {
					// Only the SQL message text is passed on, not the SQLException itself.
					throw new AtlasDBException(MessageCode.ATL08002E, null, sqlEx.getMessage());
				}
			}
			return con;
		}
	}

	/**
	 * Releases the given free connection and returns it to this
	 * ConnectionManager's pool of free connections.
	 * 
	 * @param connection
	 *            The connection to be released.
	 * @throws AtlasDBException
	 */
	public void releaseConnection(Connection connection)
			throws AtlasDBException {
		// A connection must be released through the same manager mode it came from. In test mode
		// it is closed, not pooled.
		if (testMode == false) {
			cp.releaseConnection(connection);
		} else {
			try {
				connection.close();
			} catch (SQLException sqlEx) {
				throw new AtlasDBException(MessageCode.ATL08031E, null, sqlEx);
			}
		}
	}
}
