/*
 * Routes an integer transaction code and an argument array to one transaction object per code. It
 * checks the argument count first, then casts each argument to the type that transaction's
 * constructor takes. processTransactionAsync hands the object to a WorkManager found by a JNDI
 * lookup in init, so it needs an instance built with true. processTransactionSync calls run() on
 * the current thread and needs no WorkManager. Both paths reject unknown codes with an INTERNAL
 * AtlasException, and a failure to obtain or use the WorkManager also raises an infrastructure
 * alert before the exception is thrown.
 */
package com.ibm.atlas.transactions;

import com.ibm.atlas.adminobjects.CRReports;
import com.ibm.atlas.adminobjects.Device2Zones;
import com.ibm.atlas.adminobjects.Devices;
import com.ibm.atlas.adminobjects.Hub;
import com.ibm.atlas.alert.handler.AlertProcessor;
import com.ibm.atlas.constant.Transaction;
import com.ibm.atlas.event.AtlasIBMInfrastructureAlertEvent;
import com.ibm.atlas.event.base.TItem;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;
import com.ibm.se.cmn.utils.logger.WseLogger;
import com.ibm.websphere.asynchbeans.WorkException;
import com.ibm.websphere.asynchbeans.WorkManager;

import java.util.List;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * TransactionHandler dispatches transactions by their transaction code, either asynchronously through a
 * WorkManager or synchronously in the calling thread.
 */

public class TransactionHandler {

	static final String cpr = "Licensed Materials - Property of IBM\r\n\r\n(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nIBM Corp.\r\n";

	/**
	 * Set only by init, so it stays null for instances built with the no-argument constructor or
	 * with false, and those instances can use only the synchronous path.
	 */
	private WorkManager workManager = null;

	/** A logger object to trace the execution of the program */
    private static final WseLogger logger = RuntimeLogger.singleton();

	/**
	 * Passing false gives the same object as the no-argument constructor, with no JNDI lookup.
	 */
	public TransactionHandler(boolean init) throws AtlasException {
	    if (init) {
	        init();
	    }
	}
	
	public TransactionHandler() throws AtlasException {
	}

	private void init() throws AtlasException {

		try {

			InitialContext ic = new InitialContext();

			// The lookup and cast happen once per instance. A lookup failure goes to the catch
			// below, while a bound object of another type would throw ClassCastException, which
			// this catch does not handle.
			workManager = (WorkManager) ic.lookup("java:comp/env/wm/IBMAtlas");

		} catch (NamingException nEx) {

			// Raise IBM internal (alert)
			AtlasIBMInfrastructureAlertEvent alertEvent = new AtlasIBMInfrastructureAlertEvent(null);
			alertEvent.setMessage("WorkManager initialization failed.");
			alertEvent.setCause(nEx);
			try {
				// Alert delivery is best effort: any exception from it is swallowed so the caller
				// still gets the AtlasException below rather than an alert error.
				AlertProcessor.getInstance().processAlert(alertEvent);
			} catch (Exception ec) {
				// failures while raising the alert are ignored
			}

			Object[] args = new Object[1];
			args[0] = "Workmanager: java:comp/env/wm/IBMAtlas";
			// The NamingException is kept as the cause, and the single message argument names the
			// JNDI resource that could not be found.
			throw new AtlasException(MessageCode.INTERNAL, args, nEx);

		}

	}

	// this method is WM enabled
	public void processTransactionAsync(int transactionID, Object[] transArgs) throws AtlasException {
	    final String methodName = "processTransactionAsync";
	    
		// The guard avoids building the trace string when tracing is off.
		if( logger.isTraceEnabled() ) {
		    logger.traceEntry(this, methodName);
		    logger.trace(this, methodName, "transactionID = "+transactionID);
		}
		
		AcknowledgeAlerts alertTransaction = null;
		SaveSystemProperties saveSysPropTransaction = null;

		try {
			// Each case checks the count, builds the work object and calls startWork, so a wrong
			// count or argument type fails in the caller's thread before any work is queued.
			// TRAN_DELETE_DEVICE is handled only in the synchronous method; here it falls to
			// default.
			switch (transactionID) {
			case Transaction.TRAN_SET_ALERT_SPECIFIC_TAGID:
				// For example, passing two arguments here throws ATL04001E carrying the code, 3
				// expected and 2 given.
				checkArgs(transArgs, transactionID, 3);
				alertTransaction = new AcknowledgeAlerts((String) transArgs[0], (String) transArgs[1], (String) transArgs[2]);
				workManager.startWork(alertTransaction);
				break;
			case Transaction.TRAN_SET_ALERT_SPECIFIC_ZONEID:
				checkArgs(transArgs, transactionID, 2);
				alertTransaction = new AcknowledgeAlerts(((Integer) transArgs[0]).intValue(), (String) transArgs[1]);
				workManager.startWork(alertTransaction);
				break;
			case Transaction.TRAN_SAVE_SYSPROP_LIST:
				checkArgs(transArgs, transactionID, 1);
				saveSysPropTransaction = new SaveSystemProperties((List) transArgs[0]);
				workManager.startWork(saveSysPropTransaction);
				break;
			case Transaction.TRAN_SAVE_HUB: 
			{
			    checkArgs(transArgs, transactionID, 1);			    
			    SaveHub saveHub = new SaveHub((Hub)transArgs[0]);
			    workManager.startWork(saveHub);
			    break;
			}		
			case Transaction.TRAN_DELETE_HUB: 
			{
			    checkArgs(transArgs, transactionID, 1);			    
			    DeleteHub deleteHub = new DeleteHub((Hub)transArgs[0]);
			    workManager.startWork(deleteHub);
			    break;
			}		
			case Transaction.TRAN_SAVE_DEVICE2ZONES:
			case Transaction.TRAN_DELETE_DEVICE2ZONES: 
			{
				checkArgs(transArgs, transactionID, 1);			    
			    // The save and delete codes share one constructor, and the code itself is passed
			    // on so the work object can tell which operation to perform.
			    SaveDevice2Zones newD2Z = new SaveDevice2Zones((Device2Zones)transArgs[0], transactionID);
			    workManager.startWork(newD2Z);
			    break;
			}			
			case Transaction.TRAN_SAVE_TITEM: 
			case Transaction.TRAN_DELETE_TITEM:
			case Transaction.TRAN_SAVE_TITEM_PROPERTIES:
			case Transaction.TRAN_DELETE_TITEMS:
			{
			    TItem aNewTItem = null;
			    checkArgs(transArgs, transactionID, 1);
			    
			    SaveTItems saveTItems = null; 
			    // codes 28 and 31 carry a list of items, the others a single item
			    if (transactionID == Transaction.TRAN_SAVE_TITEM_PROPERTIES || transactionID == Transaction.TRAN_DELETE_TITEMS) {
			        saveTItems = new SaveTItems((List) transArgs[0], transactionID);
			    } else {
			        aNewTItem = (TItem)transArgs[0];
			        saveTItems = new SaveTItems(aNewTItem, transactionID);
			    }
			    
			    workManager.startWork(saveTItems);
			    break;
			}
            case Transaction.TRAN_SAVE_CR_REPORT:
            case Transaction.TRAN_DELETE_CR_REPORT:
                checkArgs(transArgs, transactionID, 1);
                SaveCRReports saveCRReport = new SaveCRReports((CRReports) transArgs[0], transactionID);
                workManager.startWork(saveCRReport);
                break;
			// transArgs[0] is cast to Integer and unboxed into the int group ID that
			// UpdateI2GRelation takes. transArgs[1] is the member list that UpdateI2GRelation
			// compares against the group's current members.
			case Transaction.TRAN_UPDATE_I2G_RELATION:
			    checkArgs(transArgs, transactionID, 2);
			    UpdateI2GRelation updI2GRel = new UpdateI2GRelation(
			            (Integer)transArgs[0], (List)transArgs[1], transactionID);
			    workManager.startWork(updI2GRel);
			break;
			case Transaction.TRAN_SAVE_DEVICES:
			{
			    checkArgs(transArgs, transactionID, 2);
			    SaveDevices saveDevices = new SaveDevices((Devices) transArgs[0], (List) transArgs[1]);
			    workManager.startWork(saveDevices);
			    break;
			}
			// This AtlasException is not a WorkException, so it passes the catch below unchanged
			// and no alert is raised for an unknown code.
			default:
			    Object[] args = new Object[1];
				args[0] = "Transaction: Unknown or not set; Code:" + transactionID;
				throw new AtlasException(MessageCode.INTERNAL, args);
			}

		} catch (WorkException wEx) {

			// Raise IBM internal (alert)
			AtlasIBMInfrastructureAlertEvent alertEvent = new AtlasIBMInfrastructureAlertEvent(null);
			// Only a failure of startWork to schedule the work lands here; exceptions thrown later
			// by the work's run() occur on the work thread and do not reach this catch.
			alertEvent.setMessage("Could not start transaction(" + transactionID + ") work thread.");
			alertEvent.setCause(wEx);
			try {
				AlertProcessor.getInstance().processAlert(alertEvent);
			} catch (Exception ec) {
				// failures while raising the alert are ignored
			}

			Object[] args = new Object[1];
			args[0] = "Could not start transaction(" + transactionID + ") work thread.";
			throw new AtlasException(MessageCode.INTERNAL, args, wEx);

		}
		// Reached only on success; every exception path leaves without the exit trace.
		if( logger.isTraceEnabled() ) {
		    logger.traceExit(this, methodName);
		}
	}

	// this method runs the transaction in the calling thread
	public void processTransactionSync(int transactionID, Object[] transArgs) throws AtlasException {
	    final String methodName = "processTransactionSync";
	    
        if( logger.isTraceEnabled() ) {
            logger.traceEntry(this, methodName);
            logger.trace(this, methodName, "transactionID = "+transactionID);
        }
        
        AcknowledgeAlerts alertTransaction = null;
        SaveSystemProperties saveSysPropTransaction = null;
		// Unlike the asynchronous method, there is no WorkManager and no alert here; each case
		// runs its transaction to completion before returning.
		switch (transactionID) {
		case Transaction.TRAN_SET_ALERT_SPECIFIC_TAGID:
			checkArgs(transArgs, transactionID, 3);
			alertTransaction = new AcknowledgeAlerts((String) transArgs[0], (String) transArgs[1], (String) transArgs[2]);
			alertTransaction.run();
			break;
		case Transaction.TRAN_SET_ALERT_SPECIFIC_ZONEID:
			checkArgs(transArgs, transactionID, 2);
			alertTransaction = new AcknowledgeAlerts(((Integer) transArgs[0]).intValue(), (String) transArgs[1]);
			alertTransaction.run();
			break;
		case Transaction.TRAN_SAVE_SYSPROP_LIST:
			checkArgs(transArgs, transactionID, 1);
			// Transactions such as UpdateI2GRelation wrap their AtlasException in a
			// RuntimeException inside run(), because run() can declare no checked exception. This
			// block unwraps that cause so the caller sees the AtlasException, while any other
			// RuntimeException is rethrown as is.
			try{
			    saveSysPropTransaction = new SaveSystemProperties((List) transArgs[0]);
			    saveSysPropTransaction.run();
			} catch (RuntimeException excp) {
			    if (excp.getCause() instanceof AtlasException) {
			        throw (AtlasException) excp.getCause();
			    } else {
			        throw excp;
			    }
			}
			break;
		case Transaction.TRAN_SAVE_HUB: 
		{
		    checkArgs(transArgs, transactionID, 1);
            try {
                SaveHub saveHub = new SaveHub((Hub)transArgs[0]);
                saveHub.run();
            } catch (RuntimeException excp) {
                if (excp.getCause() instanceof AtlasException) {
                    throw (AtlasException) excp.getCause();
                } else {
                    throw excp;
                }
            }
            break;
		}
		case Transaction.TRAN_DELETE_HUB: 
        {
            checkArgs(transArgs, transactionID, 1);
            try {
                DeleteHub deleteHub = new DeleteHub((Hub)transArgs[0]);
                deleteHub.run();
            } catch (RuntimeException excp) {
                if (excp.getCause() instanceof AtlasException) {
                    throw (AtlasException) excp.getCause();
                } else {
                    throw excp;
                }
            }
            break;
        }        
		case Transaction.TRAN_SAVE_DEVICE2ZONES:
		case Transaction.TRAN_DELETE_DEVICE2ZONES: 
		{
		    checkArgs(transArgs, transactionID, 1); 
		    // Here, as in the alert, item, CR report, I2G and save-devices cases, run() is not
		    // wrapped. Any RuntimeException from it reaches the caller unchanged, without the
		    // unwrapping done for the system property, hub and device-delete cases.
		    SaveDevice2Zones newD2Z = new SaveDevice2Zones((Device2Zones)transArgs[0], transactionID);
            newD2Z.run();
            break;
		}			
		case Transaction.TRAN_SAVE_TITEM: 
		case Transaction.TRAN_DELETE_TITEM:
		case Transaction.TRAN_SAVE_TITEM_PROPERTIES:
		case Transaction.TRAN_DELETE_TITEMS:
		{
		    TItem aNewTItem = null;
            checkArgs(transArgs, transactionID, 1);
            
            SaveTItems saveTItems = null; 
            // codes 28 and 31 carry a list of items, the others a single item
            if (transactionID == Transaction.TRAN_SAVE_TITEM_PROPERTIES || transactionID == Transaction.TRAN_DELETE_TITEMS) {
                saveTItems = new SaveTItems((List) transArgs[0], transactionID);
            } else {
                aNewTItem = (TItem)transArgs[0];
                saveTItems = new SaveTItems(aNewTItem, transactionID);
            }
            
            saveTItems.run();
            break;
		}
		case Transaction.TRAN_DELETE_CR_REPORT:
		case Transaction.TRAN_SAVE_CR_REPORT:
		    checkArgs(transArgs, transactionID, 1);
		    SaveCRReports saveCRReport = new SaveCRReports((CRReports) transArgs[0], transactionID);
		    saveCRReport.run();
		break;
		case Transaction.TRAN_UPDATE_I2G_RELATION:
		    checkArgs(transArgs, transactionID, 2);
		    UpdateI2GRelation updI2GRel = new UpdateI2GRelation(
		            (Integer)transArgs[0], (List)transArgs[1], transactionID);
		    updI2GRel.run();
		break;
		case Transaction.TRAN_SAVE_DEVICES:
		{
            checkArgs(transArgs, transactionID, 2);
            SaveDevices saveDevices = new SaveDevices((Devices) transArgs[0], (List) transArgs[1]);
            saveDevices.run();
            break;
		}
		// Supported only synchronously; the asynchronous method has no case for this code. It
		// takes a single Devices argument, whereas TRAN_SAVE_DEVICES also takes a list.
		case Transaction.TRAN_DELETE_DEVICE: 
        {
            checkArgs(transArgs, transactionID, 1);
            try {
                DeleteDevice deleteDevice = new DeleteDevice((Devices)transArgs[0]);
                deleteDevice.run();
            } catch (RuntimeException excp) {
                if (excp.getCause() instanceof AtlasException) {
                    throw (AtlasException) excp.getCause();
                } else {
                    throw excp;
                }
            }
            break;
        }
		default:
            Object[] args = new Object[1];
			args[0] = "Transaction: Unknown or not set; Code:" + transactionID;
			throw new AtlasException(MessageCode.INTERNAL, args);
		}
		// As in the asynchronous method, the exit trace is skipped whenever a case throws.
		if( logger.isTraceEnabled() ) {
		    logger.traceExit(this, methodName);
		}
	}

	/**
	 * Checks only the number of arguments. Element types are left to the casts in each case, which
	 * throw ClassCastException on a mismatch.
	 */
	private void checkArgs(Object[] transArgs, int tID, int numArgs) throws AtlasException {
		if (transArgs.length != numArgs) {
			Object[] excArgs = new Object[3];
			excArgs[0] = tID;
			excArgs[1] = numArgs;
			excArgs[2] = transArgs.length;

			// The three message arguments are the transaction code, the expected count and the
			// actual count, in that order, each autoboxed into the Object array.
			throw new AtlasException(MessageCode.ATL04001E, excArgs);
		}
	}
	
	

}
