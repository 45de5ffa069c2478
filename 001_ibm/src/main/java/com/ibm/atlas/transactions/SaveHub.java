package com.ibm.atlas.transactions;

import com.ibm.atlas.adminobjects.Hub;
import com.ibm.atlas.constant.Transaction;
import com.ibm.atlas.dbaccess.DBHub;
import com.ibm.atlas.dbaccess.DBHub2Area;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.websphere.asynchbeans.Work;

import java.sql.SQLException;

/**
 * <tt>SaveHub</tt> saves a new or changed Hub and its associated areas
 * to the persistent store.
 *
 */
public class SaveHub extends BaseTransactionHandler implements Work {
    
    static final String cpr = "Licensed Materials - Property of Acme" + "\r\n\r\n"
            + "(C) Copyright Acme Ltd. 2005, 2007 All Rights Reserved." + "\r\n\r\n"
            + "US Government Users Restricted Rights - Use, duplication or"
            + "\r\ndisclosure restricted by GSA ADP Schedule Contract with" + "\r\nAcme Ltd."
            + "\r\n";
    
    private Hub updHub = null;
    
    /**
     * Class constructor
     *
     * @param aHub Hub  The Existing Hub object
     */
    public SaveHub(Hub aHub) {
        super();
        updHub = aHub;
        transActionID = Transaction.TRAN_SAVE_HUB;
    }

	public void run() {
        try {
            switch (transActionID) {
            	case Transaction.TRAN_SAVE_HUB:
                    saveHubToDB();
                    break;
                default:
                    throw new AtlasException(MessageCode.INTERNAL, new Object[] { "Transaction: Unknown or not set; Code:" + transActionID });
            }
        }
        catch (AtlasException excp) {
            excp.printStackTrace();
             // all transaction errors which are generated internally
            //  keep the transaction bound to this manager
            //  so that rollback is operational
            try {
                transactionConnection.rollback();
            }
            catch (SQLException sqlExcp) {
                sqlExcp.printStackTrace();
            }
            throw new RuntimeException(excp);
            
        } finally {
            // initialize this object so it can be reused
            release();
        }
	}

    /**
     * Creates or updates the Hub and its Hub2Area associations,
     * then commits the transaction.
     *
     * @throws AtlasDBException
     * 
     */
    private void saveHubToDB() throws AtlasDBException {
        DBHub dBHub = null;
        
        setupConnection();  // obtain a connection for this transaction scope
        
        dBHub = new DBHub(transactionConnection);

        // A new hub gets its area links created; a changed hub updates them only if the hub row
        // update touched at least one row.
        if(updHub.isNew()) {
            dBHub.create(updHub);
            new DBHub2Area(transactionConnection).create(updHub.getHubId(), updHub.getAssociatedAreas());
        } else if (updHub.isChanged()) {
            int rowCount = dBHub.update(updHub);
            if (rowCount > 0) { // associated areas may have changed
                new DBHub2Area(transactionConnection).updateOrCreate(updHub.getHubId(), updHub.getAssociatedAreas());
            }
        }
        
        // Flags are cleared only after a successful commit, so after a failed commit the hub still
        // shows as new or changed.
        try {            
            transactionConnection.commit();
            updHub.clearFlagVars();
        }
        catch (SQLException except) {
            // The SQLExceptionWrapper constructor throws the translated exception, so a failed
            // commit reaches run() and the transaction is rolled back.
            new SQLExceptionWrapper(except, "Save Hub; ID=" + updHub.getHubId());
        }
    }
    
    @Override
    public void release() {
        super.release();
        transActionID = -1;
    }
}
