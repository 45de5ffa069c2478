/*
 * Saves or deletes one report record as a WebSphere Work item, with the action chosen by the
 * transaction code the caller passes in. run() sends TRAN_SAVE_CR_REPORT to saveCRReport() and
 * TRAN_DELETE_CR_REPORT to deleteCRReport(). Each of these checks the record's flags, opens the
 * inherited connection, calls DBCRReports and then clears the flags. Failures roll back the
 * connection and are rethrown inside a RuntimeException, and release() always runs.
 */
package com.ibm.atlas.transactions;

import com.ibm.atlas.adminobjects.CRReports;
import com.ibm.atlas.constant.Transaction;
import com.ibm.atlas.dbaccess.DBCRReports;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.websphere.asynchbeans.Work;

import java.sql.SQLException;

public class SaveCRReports extends BaseTransactionHandler implements Work{
	
    static final String cpr = "Licensed Materials - Property of IBM\r\n\r\n(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nIBM Corp.\r\n"; 

    CRReports updCRReport = null;

    public SaveCRReports( CRReports newCRReport, int transactionID )
     {
     	updCRReport = newCRReport;
        // The caller picks the action; any code other than the two report codes fails in run().
        transActionID = transactionID;
     }//constructor
    
    // Method to implement Work 
    public void run()
    {
		try
		{
			switch ( transActionID )
			{ 

				case  Transaction.TRAN_SAVE_CR_REPORT :    
									saveCRReport();
									break;
				case Transaction.TRAN_DELETE_CR_REPORT :
									deleteCRReport();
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
				// The null check covers the default branch, which throws before any method has
				// called setupConnection().
				if( transactionConnection != null )
					transactionConnection.rollback();
			}
			catch (SQLException sqlExcp)
			{
				sqlExcp.printStackTrace();
			}//catch 
			throw new RuntimeException(excp);
		} finally {
			release();
		}//catch
    }//run


	private void deleteCRReport() throws AtlasDBException 
	{
		// Delete runs only for a record flagged deleted; otherwise no connection is opened.
		if( ! updCRReport.isDeleted() )
		  return;
	  
	  	setupConnection();
		
	  	DBCRReports updateCRReport = new DBCRReports(transactionConnection);
	  	updateCRReport.delete( updCRReport);
		updCRReport.clearFlagVars();
	}//deleteCRReport
    
	private void saveCRReport() throws AtlasDBException 
	{
		// A record that is neither new nor changed needs no write and is skipped.
		if( !updCRReport.isChanged() && !updCRReport.isNew() )
		  return;
	  
	  	setupConnection();
		
		DBCRReports updateCRReport = new DBCRReports(transactionConnection);
		
		// A record that is both new and changed is created, not updated.
		if( updCRReport.isNew() )
		{
			updateCRReport.create(updCRReport);    
		}
		else if( updCRReport.isChanged() )
		  		updateCRReport.update(updCRReport);
		try 
		{
			transactionConnection.commit();
		}
		catch (SQLException except)
		{
		    //SQL Exceptions are wrapped
		    new SQLExceptionWrapper(except, "Save CRReport; ID=" + updCRReport.getReportID() ); 
		}//catch 
		// Flags are reset only after the write and the commit attempt, so they stay set if create
		// or update throws.
		updCRReport.clearFlagVars();
		    
	}//saveCRReport
    
	public void release()
	{
		super.release();
	   transActionID = -1;
	}//release
}//class SaveCRReports
