package com.ibm.atlas.transactions;

import com.ibm.atlas.adminobjects.Device2Zones;
import com.ibm.atlas.constant.Transaction;
import com.ibm.atlas.dbaccess.DBDevice2Zones;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.websphere.asynchbeans.Work;

import java.sql.SQLException;

/**
 * <tt>SaveDevice2Zones</tt> makes any requested updates or deletions to the persistent
 * Device2Zones relationship.
 * 
 */
public class SaveDevice2Zones extends BaseTransactionHandler implements Work {
    
  static final String cpr = "Licensed Materials - Property of Acme" + "\r\n\r\n"
      + "(C) Copyright Acme Ltd. 2005, 2007 All Rights Reserved." + "\r\n\r\n"
      + "US Government Users Restricted Rights - Use, duplication or"
      + "\r\ndisclosure restricted by GSA ADP Schedule Contract with" + "\r\nAcme Ltd."
      + "\r\n";
  
  private Device2Zones updD2Zones = null;
  
  
    /**
     * Class constructor
     *
     * @param aD2Zones Device2Zones The Existing Device2Zones object
     * @param aTranID int           The transaction ID
     * of the mode of operation for this transaction.
     */
    public SaveDevice2Zones(Device2Zones aD2Zones, int aTranID) {
        super();
        updD2Zones    = aD2Zones;
        transActionID = aTranID;
    }

    /**
     * Runs the requested update or delete operations
     * by using the DB versions of the affected objects. 
     */
    public void run() {

        try {
            
            // Only codes 14 (save) and 16 (delete) are handled; after release() the ID is -1, so a
            // second run() without a new ID ends in the INTERNAL error and a rollback.
            switch (transActionID) {
                case Transaction.TRAN_SAVE_DEVICE2ZONES:
                    saveDevice2Z();
                    break;
                case Transaction.TRAN_DELETE_DEVICE2ZONES:
                    deleteDevice2Z();
                    break;
                default:
                    throw new AtlasException(
                        MessageCode.INTERNAL, 
                        new Object[]{"Transaction: Unknown or not set; Code:" + transActionID}
                    );
            }// end switch    
        } catch (AtlasException excp) {
            excp.printStackTrace();
            
            // all transaction errors which are generated internally
            //  keep the transaction bound to this manager
            //  so that rollback is operational
            try {
                // transactionConnection may still be null here if the error came before
                // setupConnection(), and then this call throws rather than rolling back.
                transactionConnection.rollback();
            } catch (SQLException sqlExcp) {
                sqlExcp.printStackTrace();
            }
            
            // any exception caught here will rethrow as Runtime
            //  to notify the foriegn transaction manager
            //  that this transaction has encountered an error
            //  and rollback is advised
            throw new RuntimeException(excp);
            
        } finally {// initialize this object so it can be reused
            // Runs on both success and failure, so the handler must be given a fresh transaction
            // ID before it can run again.
            release();
        }
    }       

    /**
     * Remove device2zone relationship.
     * 
     * @throws AtlasDBException If there is a database access exception.
     * 
     */
    private void deleteDevice2Z() throws AtlasDBException {
        // A delete request is ignored unless the object itself is flagged deleted; no connection
        // is opened in that case.
        if (updD2Zones.isDeleted()) {
            setupConnection();
            DBDevice2Zones newD2Z = new DBDevice2Zones(transactionConnection);
            newD2Z.delete(updD2Zones);
        }
    }

    /**
     * Saves device2zone relationship to the persistent store.
     * 
     * @throws AtlasDBException If there is a database access exception.
     *
     */
    private void saveDevice2Z() throws AtlasDBException {
            
        // Objects that are neither new nor changed cause no database work and no connection setup.
        if (updD2Zones.isNew() || updD2Zones.isChanged()) {
            setupConnection();
            DBDevice2Zones newD2Z = new DBDevice2Zones(transactionConnection);
            // New takes precedence over changed, so an object flagged both is created, never
            // updated.
            if (updD2Zones.isNew()) {
                newD2Z.create(updD2Zones);
            } else {
                newD2Z.update(updD2Zones);
            }
        }
    }

    @Override
    public void release() {
        super.release();
        transActionID = -1;
    }
    
}
