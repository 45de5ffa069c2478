/*
 * Deletes one device and the rows that refer to it, run as a WebSphere asynchronous Work item. The
 * constructor stores the device and the transaction code, and run() dispatches on that code to
 * deleteDeviceFromDB(). That method opens the inherited transactionConnection through
 * setupConnection(), then removes the device's zone links, its matching registration units and
 * finally the device row. Any AtlasException triggers a rollback and is rethrown wrapped in a
 * RuntimeException, and release() always runs last.
 */
package com.ibm.atlas.transactions;

import com.ibm.atlas.adminobjects.Device2Zones;
import com.ibm.atlas.adminobjects.Devices;
import com.ibm.atlas.adminobjects.RegistrationUnit;
import com.ibm.atlas.constant.Transaction;
import com.ibm.atlas.dbaccess.DBDevice2Zones;
import com.ibm.atlas.dbaccess.DBDevices;
import com.ibm.atlas.dbaccess.DBRegistrationUnit;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.websphere.asynchbeans.Work;

import java.sql.SQLException;
import java.util.List;

public class DeleteDevice extends BaseTransactionHandler implements Work{
	
    static final String cpr = "Licensed Materials - Property of IBM\r\n\r\n(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nIBM Corp.\r\n"; 

    /**
     * Device to delete; it is acted on only when its isDeleted() flag is set.
     */
    private Devices delDevice = null;

    public DeleteDevice( Devices aDevice)
    {
    	delDevice = aDevice;
        transActionID = Transaction.TRAN_DELETE_DEVICE;
    }
    
    // Method to implement Work - used for WAS's scheduler
    public void run()
    {
    
        try
        {
            // Only TRAN_DELETE_DEVICE is handled; any other code ends in an internal
            // AtlasException that names the code.
            switch ( transActionID )
            {
                case  Transaction.TRAN_DELETE_DEVICE :    
                    deleteDeviceFromDB();
                    break;
                default: Object[] args = new Object[1];
                        args[0]= "Transaction: Unknown or not set; Code:" + transActionID;
                        throw new AtlasException(MessageCode.INTERNAL , args );
            }//switch
        }
        catch ( AtlasException excp )
        {
    	    excp.printStackTrace();
            //rollback all SQL Statements
            try 
           { 
                // Undoes every statement already issued on the connection, so a failure part-way
                // does not leave zone links or registration units half removed.
                transactionConnection.rollback();
            }
            catch (SQLException sqlExcp)
            {
                sqlExcp.printStackTrace();
            }//catch 
            // Wrapping lets the failure leave run(), whose signature declares no exceptions.
            throw new RuntimeException(excp);
        } finally {
        	release();
        }//catch
    }//run

	private void deleteDeviceFromDB() throws AtlasDBException 
	{
		// A device not marked deleted is left untouched, and no connection is opened.
		if( ! delDevice.isDeleted() )
            return;
		
		setupConnection();

		DBDevice2Zones		dBD2Zones	  = new DBDevice2Zones(transactionConnection);
		DBDevices		    dBDevices	  = new DBDevices(transactionConnection);
		DBRegistrationUnit	dBRegistration= new DBRegistrationUnit(transactionConnection);

		// Zone links are matched on both hub ID and device ID; for example, a device with two zone
		// links produces two delete calls.
		List aList = dBD2Zones.findByHubAndDeviceID(delDevice.getHubID(),delDevice.getDeviceID());
		
		if (aList != null && aList.size()>0 ) 
		{
			int listSize = aList.size();
			Device2Zones dev2Zone = null;
			for(int counter = 0 ; counter < listSize ; counter++)
			{
				dev2Zone = (Device2Zones) aList.get(counter);
				dBD2Zones.delete(dev2Zone);
			}
		}//if
		
		// get ALL registration ENtries and delete 
		aList = dBRegistration.findAll();
		
		if ( aList != null && aList.size() > 0 ) 
		{
			int listSize = aList.size();
			RegistrationUnit registrationUnits = null;
			for(int counter = 0 ; counter < listSize ; counter++)
			{
				registrationUnits = (RegistrationUnit) aList.get(counter);
				// Registration units are matched on device ID alone, across all hubs; a unit whose
				// device ID is null throws NullPointerException here.
				if(registrationUnits.getDeviceID().equals(delDevice.getDeviceID()) )
				{
					// if the deviceID is the same delete ALL references having this ID
					dBRegistration.delete(registrationUnits.getRegistrationUnitId());
				}
			}
		}//if
		
		// The device row goes last, after the rows that point at it.
		dBDevices.delete(delDevice);
	}//deleteDeviceFromDB

	public void release()
	{
		super.release();
	   // Clears the transaction code after the inherited cleanup, so the instance no longer holds
	   // its transaction code.
	   transActionID = -1;
	}//release
}//class DeleteDevice
