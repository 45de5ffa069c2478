/*
 * Stores one boundary as a WebSphere Work item, inserting it when it is new and updating it
 * otherwise. run() dispatches on the transaction code to saveBoundaryToDB(), which opens the
 * inherited transactionConnection and calls the matching DBBoundaries method. An AtlasException
 * rolls the connection back and is rethrown as a RuntimeException, and release() always runs.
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

public class SaveBoundary extends BaseTransactionHandler implements Work {

    static final String cpr = "Licensed Materials - Property of IBM\r\n\r\n(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nIBM Corp.\r\n";

    private Boundary boundary = null;

    /**
     * Accessor created on each run over the transaction connection.
     */
    private DBBoundaries dbBoundaries = null;

    public SaveBoundary(Boundary boundary) {
        this.boundary = boundary;
        transActionID = Transaction.TRAN_SAVE_BOUNDARY;
    }//constructor

    // Method to implement Work
    public void run() {

        try {
            switch (transActionID) {
                case Transaction.TRAN_SAVE_BOUNDARY:
                    saveBoundaryToDB();
                    break;
                default:
                    throw new AtlasException(MessageCode.INTERNAL,
                        new Object[] {"Transaction: Unknown or ID not set; Code: " + transActionID});
            }
        } catch (AtlasException ex) {
            ex.printStackTrace();
            // rollback all SQL Statements
            try {

                transactionConnection.rollback();
            } catch (SQLException sqlEx) {
                sqlEx.printStackTrace();
            }
            throw new RuntimeException(ex);
        } finally {
            release();
        }

    }//run

    private void saveBoundaryToDB() throws AtlasDBException {

        // The new-or-existing flag is read before the connection is set up, and it decides between
        // create and update.
        boolean isNew = boundary.isNew();

        setupConnection();

        dbBoundaries = new DBBoundaries(transactionConnection);

        if (isNew) {
            dbBoundaries.create(boundary);
        } else {
            dbBoundaries.update(boundary);
        }

    }//saveBoundaryToDB

    public void release() {
        super.release();
        // Clears the transaction code once the inherited cleanup is done.
        transActionID = -1;
    }//release
}//class SaveBoundary
