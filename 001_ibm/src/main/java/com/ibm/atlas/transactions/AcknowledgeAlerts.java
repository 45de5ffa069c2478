/*
 * Clears alert state on current tags as a unit of asynchronous work. Each constructor selects a
 * job by setting transActionID, and run dispatches on it: one tag gets the given alert flag, or
 * every tag found in a zone gets "N", and in both cases the alert details are updated for the
 * user. Each job takes a connection with auto-commit off from the base class, commits tag and
 * alert changes together, and rolls them back when the alert update fails. After run, release
 * returns the connection and clears the fields.
 */
package com.ibm.atlas.transactions;

import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.alert.utils.AtlasAlertHelper;
import com.ibm.atlas.constant.Transaction;
import com.ibm.atlas.dbaccess.DBCurrentTag;
import com.ibm.atlas.dbutils.SQLExceptionWrapper;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;
import com.ibm.se.cmn.utils.logger.WseLogger;
import com.ibm.websphere.asynchbeans.Work;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public class AcknowledgeAlerts extends BaseTransactionHandler implements Work {

	final static String cpr = 
        "Licensed Materials - Property of IBM" + "\r\n" +
        "\r\n" + 
        "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved." + "\r\n" +
        "\r\n" + 
        "US Government Users Restricted Rights - Use, duplication or" + "\r\n" +
        "disclosure restricted by GSA ADP Schedule Contract with" + "\r\n" +
        "IBM Corp." + "\r\n";


	private static final WseLogger logger = RuntimeLogger.singleton();

	// the alert action constants
	public static final int NO_ACKNOWLEDGEMENT = 0;
	/**
	 * Values for the actions field, which only the list constructor sets; NO_ACKNOWLEDGEMENT is
	 * the default.
	 */
	public static final int CEI_ACKNOWLEDGEMENT = 1;
	public static final int GUI_ACKNOWLEDGEMENT = 2;
	public static final int ALL_ACKNOWLEDGEMENT = 3;

	// data members
	private String tagID = null;
	private String user = null;    // ID of the user
	/**
	 * -1 means no zone; only the zone constructor sets a real value, and release puts -1 back.
	 */
	private int zoneID = -1;
	/**
	 * Passed unchanged to updateAlertFlag by the single-tag job; the zone job writes "N" instead.
	 */
	private String alertState = null;
	private List alertList = null;
	private int actions = NO_ACKNOWLEDGEMENT;
	// A HashMap used to store the event for CEI acknowledgement
	//   key => tagID for this map is stored as String
	//   value => TBD. Event to be specified
	private HashMap<String, Object> cepEventMap = null;

	/**
	 * constructor
	 */
	public AcknowledgeAlerts(String tagID, String alertFlag, String user) throws AtlasException {
		super();
		// A null tag ID is refused here, so the single-tag job never reaches the database without
		// one.
		if (tagID == null) {
			throw new AtlasException(MessageCode.INTERNAL, new Object[] {"Transaction: AcknowledgeAlerts; " + "Tagid is null"});
		}
		this.tagID = tagID;
		this.user = user;
		this.alertState = alertFlag;
		transActionID = Transaction.TRAN_SET_ALERT_SPECIFIC_TAGID;
	}


	/**
	 * constructor
	 */
	public AcknowledgeAlerts(int zoneID, String user) throws AtlasException {
		super();
		this.zoneID = zoneID;
		this.user = user;
		transActionID = Transaction.TRAN_SET_ALERT_SPECIFIC_ZONEID;
	}


	/**
	 *	constructor
	 */
	public AcknowledgeAlerts(List alertList, int actions, String user) throws AtlasException {
		super();
		// A null list is refused at construction rather than at run time.
		if (alertList == null) {
			throw new AtlasException(MessageCode.INTERNAL, new Object[] {"Transaction: AcknowledgeAlerts; " + "AlertList is null"});
		}
		this.alertList = alertList;
		this.actions = actions;
		this.user = user;
		transActionID = Transaction.TRAN_SET_ALERT_FROM_LIST;
	}


	/**
	 * Transaction commit/executor method
	 */
	public void run() {

		final String methodName = "run"; 
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
			logger.trace(this, methodName, "transActionID = " + transActionID);
		}

		try {
			// Dispatches on the code set by a constructor; release resets it to -1, so calling run
			// again on the same object reaches the default branch and throws.
			switch (transActionID) {

				case Transaction.TRAN_SET_ALERT_SPECIFIC_TAGID : 
					setAlertStateForSpecificTagID(tagID, alertState, user);
					break;

				case Transaction.TRAN_SET_ALERT_SPECIFIC_ZONEID : 
					setAlertStateForSpecificZoneID(zoneID, user);
					break;

				case Transaction.TRAN_SET_ALERT_FROM_LIST : 
					//TODO implement me 
					break;

				default: 
					throw new AtlasException(MessageCode.INTERNAL, new Object[] {"Transaction: Unknown or not set; Code:" + transActionID});
			}
		} catch (AtlasException excp) {
			excp.printStackTrace();
			try {
				transactionConnection.rollback();
			} catch (SQLException sqlEx) {
				sqlEx.printStackTrace();
			}
			throw new RuntimeException(excp);
		} finally {
			// Runs on success and on failure, so the connection goes back to the pool and the
			// fields are cleared either way.
			release();
		}

		// Reached only when no exception escaped; a failed run logs no trace exit.
		if (logger.isTraceEnabled()) {
			logger.traceExit(this, methodName);
		}
	} // end run()


	/**
	 *	Reset alert Information for given the tag Id
	 */

	private void setAlertStateForSpecificTagID(String tagID, String alertState, String user) throws AtlasDBException {

		final String methodName  = "setAlertStateForSpecificTagID"; 
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
			logger.trace(this, methodName, "tagID = " + tagID);
			logger.trace(this, methodName, "alertState = " + alertState);
			logger.trace(this, methodName, "user = " + user);
		}

		// The connection has auto-commit off, so the flag update and the alert update below form
		// one transaction.
		setupConnection();
		try {
			DBCurrentTag updTag = new DBCurrentTag(transactionConnection);

			CurrentTag tagData = updTag.selectForUpdateByTagId(tagID);
			// A null result means no current tag exists for the ID; the empty transaction is
			// committed and nothing else happens.
			if(tagData == null)
			{
			   //commit the transaction and proceed - if the tagdata is null.
			   //The CurrentTag object is not created in certain scenarios.
			   transactionConnection.commit();
			}
			else
			{
				// This flag change is not committed yet; if updateAlertDetails fails it is rolled
				// back together with the alert changes.
				updTag.updateAlertFlag(tagData, alertState);

				try {
					AtlasAlertHelper.updateAlertDetails(tagID, user);
					transactionConnection.commit();      //Commits the alert and tag changes
				} catch (AtlasDBException dbExc) {
					dbExc.printStackTrace();
					// The AtlasDBException is consumed here, so run completes normally and the
					// caller sees no error.
					transactionConnection.rollback();    //Rollsback the alert and tag changes
				}
			}
		} catch (SQLException sqlExc) {
			// A SQLException from commit or rollback ends up here and is handed to
			// SQLExceptionWrapper with the tag and alert as context.
			new SQLExceptionWrapper(sqlExc, "Transaction: setAlertStateForSpecificTagID; " + "TagID:" + tagID + "; " + "Alert:" + alertState + ";");
		}

		if (logger.isTraceEnabled()) {
			logger.traceExit(this, methodName);
		}

	} // end setAlertStateForSpecificTagID()


	/**
	 * Acknowledge all alerts for the given Zone Id
	 */
	private void setAlertStateForSpecificZoneID(int zoneID, String user) throws AtlasDBException {

		final String methodName = "setAlertStateForSpecificZoneID"; 
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
			logger.trace(this, methodName, "zoneID = " + zoneID);
			logger.trace(this, methodName, "user = " + user);
		}

		setupConnection();
		try {
			DBCurrentTag updTag = new DBCurrentTag(transactionConnection);

			List tagList = updTag.findByZoneID(zoneID);  //List of tags for a ZoneID, on which no action is being taken. Only Acknowledgements.

			// A null list gives zero iterations. Each tag is committed on its own, and a failure
			// rolls back only that tag before the loop goes on; with three tags and a failure on
			// the second, the first and third end up with "N".
			for (int i = 0; tagList != null && i < tagList.size(); i++) {
				try {
					updTag.updateAlertFlag((CurrentTag)tagList.get(i), "N");  //Set the Alert state to 'N' (for no alert).
					AtlasAlertHelper.updateAlertDetails(((CurrentTag)tagList.get(i)).getTagId(), user);
					transactionConnection.commit();
				} catch (AtlasDBException atlasDBExcp) {
					atlasDBExcp.printStackTrace();
					transactionConnection.rollback();
				}
			}
		} catch (SQLException sqlExc) {
			new SQLExceptionWrapper(sqlExc, "Transaction: setAlertStateForSpecificTagID(all)");
		}

		if (logger.isTraceEnabled()) {
			logger.traceExit(this, methodName);
		}
	} // end setAlertStateForSpecificZoneID()


	/**
	 * cleans up the object
	 */
	public void release() {
		// The connection is returned first, then this object's fields are cleared; actions and
		// cepEventMap keep their values.
		super.release();
		transActionID = -1;
		tagID = null;
		user = null;
		zoneID = -1;
		alertState = null;
		alertList = null;
	}

}
