/*
 * Deletes one boundary, chosen by its ID, as a unit of asynchronous work. The constructor fixes
 * the job code, and run dispatches on it to deleteBoundaryToDB, which opens the base-class
 * connection and hands it to DBBoundaries. Any AtlasException rolls the work back and is rethrown
 * unchecked, and release returns the connection in every case.
 */
package com.ibm.atlas.transactions;

import com.ibm.atlas.adminobjects.Boundary;
import com.ibm.atlas.constant.Transaction;
import com.ibm.atlas.dbaccess.DBBoundaries;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.websphere.asynchbeans.Work;

import java.sql.SQLException;

public class DeleteBoundary extends BaseTransactionHandler implements Work {
	
	final static String cpr = 
        "Licensed Materials - Property of IBM" + "\r\n" +
        "\r\n" + 
        "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved." + "\r\n" +
        "\r\n" + 
        "US Government Users Restricted Rights - Use, duplication or" + "\r\n" +
        "disclosure restricted by GSA ADP Schedule Contract with" + "\r\n" +
        "IBM Corp." + "\r\n";
	
	private Boundary boundary = null;
	private DBBoundaries dbBoundaries = null;
	
	/**
	 * constructor
	 */
	public DeleteBoundary(Boundary boundary) {
		super();
		this.boundary = boundary;
		// The only code run accepts; release sets it to -1, so each object serves a single run.
		transActionID = Transaction.TRAN_DELETE_BOUNDARY;
	}
	
	
	/**
	 * Transaction commit/executor method
	 */
	public void run() {
		try {
			switch (transActionID) {

				case Transaction.TRAN_DELETE_BOUNDARY : 
					deleteBoundaryToDB();
					break;
					
				default: 
					// Reached only when run is called again after release has reset the code.
					throw new AtlasException(MessageCode.INTERNAL, new Object[] {"Transaction: Unknown or ID not set; Code: " + transActionID});
			}
		}catch (AtlasException ex) {
			ex.printStackTrace();
			try {
				transactionConnection.rollback();
			} catch (SQLException sqlEx) {
				sqlEx.printStackTrace();
			}
			throw new RuntimeException(ex);
		} finally {
			release();
		}
	}

	/**
	 *	The method deletes the Boundary from the database.
	 */
	private void deleteBoundaryToDB() throws AtlasDBException {
		// The delete goes through this connection with auto-commit off, so a failure can be rolled
		// back in run.
		setupConnection();
		dbBoundaries = new DBBoundaries(transactionConnection);
		// boundary must be non-null here; the constructor stores it without checking.
		dbBoundaries.delete(boundary.getBoundaryId());
	}
	

	/**
	 * cleans up the object
	 */
	public void release() {
		super.release();
		transActionID = -1;
	}
}
