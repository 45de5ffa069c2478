/*
 * Saves devices within one transaction connection, as a Work item run by a WebSphere
 * asynchronous-beans runner. run dispatches on the transaction ID set by the constructor to
 * saveDevices; on an AtlasException it rolls the connection back, rethrows as a RuntimeException,
 * and always calls release in finally. saveDevices has two modes: with no parent device, each
 * listed device is created, updated or deleted by its own flags; with a parent, the parent is
 * saved and the listed children are linked to or unlinked from it in the device hierarchy table.
 */
package com.ibm.atlas.transactions;

import com.ibm.atlas.adminobjects.Devices;
import com.ibm.atlas.constant.Transaction;
import com.ibm.atlas.dbaccess.DBDevices;
import com.ibm.atlas.dbaccess.DBTreeHierarchy;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.websphere.asynchbeans.Work;

import java.sql.SQLException;
import java.util.List;

public class SaveDevices extends BaseTransactionHandler implements Work {

	static final String cpr = "Licensed Materials - Property of Acme" + "\r\n\r\n"
    + "(C) Copyright Acme Ltd. 2005, 2007 All Rights Reserved." + "\r\n\r\n"
    + "US Government Users Restricted Rights - Use, duplication or"
    + "\r\ndisclosure restricted by GSA ADP Schedule Contract with" + "\r\nAcme Ltd."
    + "\r\n";
	private Devices 	pDevice = null;
	/**
	 * Holds Devices objects, cast one by one in both loops; may be null, which counts as an empty
	 * list.
	 */
	private List 		devList = null;
	
	public SaveDevices(Devices parentDevice,List childDevices) {
		
		pDevice 			= parentDevice;
		devList 			= childDevices;
		// The ID is fixed here, so run takes the save branch unless transActionID is changed
		// before it runs.
		transActionID 		= Transaction.TRAN_SAVE_DEVICES;
	}

	public void run() {

		try {
			
			switch (transActionID) {
				case Transaction.TRAN_SAVE_DEVICES:
					saveDevices();
					break;
				default:
					// Reached only when transActionID no longer equals TRAN_SAVE_DEVICES; the
					// exception falls into the catch below like any save failure.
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
                // Undoes whatever writes saveDevices made on this connection before it failed.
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
            release();
        }
	}
	
	private void saveDevices() throws AtlasDBException {

		// Both branches below write through this one connection, so a rollback covers every device
		// and hierarchy change.
		setupConnection();
		
		int listSize = 0;
		

		// The flags are tested in the order new, changed, deleted, so a device that is both new
		// and deleted is only created.
		if(pDevice == null) {

			
			if(devList !=null)
				listSize							= devList.size(); 

            // listSize stays 0 for a null list, so the loop is skipped.
            for(int idx = 0; idx < listSize; idx++) {
    			
                Devices	curDevice = (Devices) devList.get(idx);
                DBDevices dBDevices = new DBDevices(transactionConnection);

            	if(curDevice.isNew()) 	{
            		dBDevices.create(curDevice);
            	} else if(curDevice.isChanged()) {
                    // When the hub changed, the device's rows in DEVICESHIERARCHY are removed by
                    // its generated ID before the device row is updated.
                    if (curDevice.getHubIDOld() != curDevice.getHubID()) {
                        DBTreeHierarchy dBTreeHierarchy = 
                            new DBTreeHierarchy(
                                "DEVICESHIERARCHY", transactionConnection
                            ); 
                        dBTreeHierarchy.delete(curDevice.getGenDevID());
                    }

                    dBDevices.update(curDevice); 
            	} else if(curDevice.isDeleted()) {
                    dBDevices.delete(curDevice);
                }
            } // end of for
			
		} else {
		
            DBDevices dBDevices 	= new DBDevices(transactionConnection);

            if (devList != null) {
                listSize = devList.size();
            }
            
            // The parent row is written before any child link, so a new parent exists when
            // children are attached to it.
            if(listSize > 0) {
                DBTreeHierarchy dBTreeHierarchy = 
                    new DBTreeHierarchy(
                        "DEVICESHIERARCHY", transactionConnection
                    );
                if(pDevice.isNew()) {
                    dBDevices.create(pDevice);
                    // nothing to change in device hierarchy table, yet
                } else if(pDevice.isChanged()) {
                        if (pDevice.getHubIDOld() != pDevice.getHubID()) {
                            dBTreeHierarchy.delete(pDevice.getGenDevID()); // deletes from device heirarchy table
                        }
                        dBDevices.update(pDevice);
                } 
                
                // Only child links are written here; the child device rows themselves are not
                // created, updated or deleted, and children flagged only as changed are skipped.
                for(int idx = 0; idx < listSize; idx++) {
                    Devices chgDev = (Devices)devList.get(idx);
                    if (chgDev.isNew()) {
                        // A new child is linked under the parent: (parent, child, null); a deleted
                        // child is unlinked from it: (null, child, parent).
                        dBTreeHierarchy.modifyTree(
                            new Integer(pDevice.getGenDevID()),
                            new Integer(chgDev.getGenDevID()),
                            null
                        );
                    } else if (chgDev.isDeleted()) {
                        dBTreeHierarchy.modifyTree(
                            null,
                            new Integer(chgDev.getGenDevID()),
                            new Integer(pDevice.getGenDevID())
                        );
                    }
                }
            } else if(pDevice.isNew()) {
                dBDevices.create(pDevice);
                // nothing to put in device hierarchy table, yet
            } else if(pDevice.isChanged()) {                
                    if (pDevice.getHubIDOld() != pDevice.getHubID()) {
                        DBTreeHierarchy dBTreeHierarchy = 
                            new DBTreeHierarchy(
                                "DEVICESHIERARCHY", transactionConnection
                            ); 
                        dBTreeHierarchy.delete(pDevice.getGenDevID());
                    }
                    dBDevices.update(pDevice);
            } else if(pDevice.isDeleted()) {
                DBTreeHierarchy dBTreeHierarchy = 
                    new DBTreeHierarchy(
                        "DEVICESHIERARCHY", transactionConnection
                    ); 
                // Hierarchy rows are removed before the device row itself is deleted.
                dBTreeHierarchy.delete(pDevice.getGenDevID());
                dBDevices.delete(pDevice);
            }
		}
	}
}
