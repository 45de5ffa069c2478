/*
 * Holds one database connection for a transaction subclass, together with the steps to open it
 * with auto-commit off, commit, roll back and return it to ConnectionManager. Subclasses call
 * setupConnection before their database work and release when they finish, and transActionID
 * carries the job code that subclasses set and dispatch on.
 */
package com.ibm.atlas.transactions;

import com.ibm.atlas.dbaccess.ConnectionManager;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.websphere.asynchbeans.WorkManager;

import java.sql.Connection;
import java.sql.SQLException;

public abstract class BaseTransactionHandler {
    
    final static String cpr = 
        "Licensed Materials - Property of IBM" + "\r\n" +
        "\r\n" + 
        "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved." + "\r\n" +
        "\r\n" + 
        "US Government Users Restricted Rights - Use, duplication or" + "\r\n" +
        "disclosure restricted by GSA ADP Schedule Contract with" + "\r\n" +
        "IBM Corp." + "\r\n";
    
	/**
	 * Null until setupConnection succeeds and again after release; subclasses call commit and
	 * rollback on it directly.
	 */
	protected Connection transactionConnection = null;
	protected WorkManager workManager = null;
	protected int transActionID = -1;
	/**
	 * True only between a successful setupConnection and release; while it is false,
	 * setupConnection fetches a new connection.
	 */
	protected boolean connSetupComplete = false;
	protected boolean foreignConnection = false;   //Did we get the transactionConnection from one of the DB_ objects.

	/**
	 * release method
	 */
	public void release() {
		try {
			if (transactionConnection != null) {
				// Auto-commit is switched back on before the connection returns to the pool, so
				// the next borrower does not inherit the manual-commit mode set by
				// setupConnection.
				transactionConnection.setAutoCommit(true);
				ConnectionManager.getInstance().releaseConnection(transactionConnection);
				transactionConnection = null;
				connSetupComplete = false;
			}
		} catch (AtlasDBException dbExc) {
			dbExc.printStackTrace();
		} catch (SQLException sqlEx) {
			try {
				new SQLExceptionWrapper(sqlEx, "setupConnection: Cleanup of connection failed.");
			} catch (AtlasDBException dbExc) {
				dbExc.printStackTrace();
			}
		}
	} // end release()


	/**
	 * Set the connection up to the database for a given transaction,
	 * with auto-commit switched off.
	 */

	protected void setupConnection() throws AtlasDBException {
		try {
			// Repeated calls reuse the connection already held, so every step of one transaction
			// shares it.
			if (transactionConnection == null || (!connSetupComplete)) {
				transactionConnection = ConnectionManager.getInstance().getConnection();
				transactionConnection.setAutoCommit(false);
				connSetupComplete = true;
			}
		} catch (SQLException sqlEx) {
			new SQLExceptionWrapper(sqlEx, "setupConnection: Setup of connection failed.");
		}
	}


	/**
	 * Make the commit
	 */
	protected void commit() throws AtlasDBException {
		if (transactionConnection != null || (connSetupComplete)) {
			try {
				transactionConnection.commit();
			} catch (SQLException except) {
				new SQLExceptionWrapper(except, "Commit: Commit of transaction failed ");
			}
		}
	}


	/**
	 * Make the rollback
	 */
	protected void rollback() throws AtlasDBException {
		if (transactionConnection != null || (connSetupComplete)) {
			try {
				transactionConnection.rollback();
			} catch (SQLException except) {
				new SQLExceptionWrapper(except, "rollback: Rollback of transaction failed ");
			}
		}
	}
} // end class
