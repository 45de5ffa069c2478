package com.ibm.atlas.alert.handler;

import com.ibm.atlas.adminobjects.Category;
import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.adminobjects.Group;
import com.ibm.atlas.alert.manager.AlertManager;
import com.ibm.atlas.dbaccess.ConnectionManager;
import com.ibm.atlas.dbaccess.DBCategory;
import com.ibm.atlas.dbaccess.DBCurrentTag;
import com.ibm.atlas.dbaccess.DBGroup;
import com.ibm.atlas.event.AtlasAlertEvent;
import com.ibm.atlas.event.AtlasTagAlertEvent;
import com.ibm.atlas.exception.AtlasAlertException;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;
import com.ibm.se.rt.utils.locator.WSEResourceLocator;
import com.ibm.se.ruc.wbe.ejb.slsb.WBELocal;

import java.util.ArrayList;
import java.util.List;

/**
 * AlertProcessor<br>
 *
 * Processor for alert events.<br><br>
 *
 *
 */

public class AlertProcessor {
	static final String cpr =
		"Licensed Materials - Property of IBM\r\n\r\n"
			+ "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "IBM Corp.\r\n";

	/**
	 * Created lazily by getInstance, so there is one processor per class loader.
	 */
	private static AlertProcessor eventHandler = null;
	private static AlertManager alertManager;

	/**
	 * Constructor.<br><br>
	 *
	 */
	public AlertProcessor() throws AtlasAlertException {
		final String method = "AlertProcessor";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			// ENTRY LOG
			RuntimeLogger.singleton().traceEntry(this, method);
		}

		// The manager is static but set by every constructor call; through getInstance that
		// happens only once.
		alertManager = AlertManager.getInstance();

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			// EXIT LOG
			RuntimeLogger.singleton().traceExit(this, method);
		}
	}

	/**
	 * Returns the AlertProcessor singleton reference
	 *
	 * @return AlertProcessor
	 */
	public static synchronized AlertProcessor getInstance() throws AtlasAlertException {

		// getInstance is synchronized, so concurrent first calls still build only one processor.
		if (eventHandler == null) {
			eventHandler = new AlertProcessor();
		}
		return eventHandler;
	}

	/**
	 * Sets the alert flag of the tag if the alert is to be displayed, handing the alert to the
	 * alert manager, which clears the flag again when the tag's alerts are deleted, and
	 * publishes the event to the WBE map if it is to be logged in CEI.
	 *
	 * @param alertEvent
	 * @throws AtlasAlertException
	 */
	public synchronized void processAlert(AtlasAlertEvent alertEvent) throws AtlasAlertException {

		final String method = "processAlert";
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
			RuntimeLogger.singleton().trace(this, method, "alertEvent :" + alertEvent);
		}

		try {

			// The display flag is set before CEI publishing, so a later publishing failure leaves
			// the flag set.
			if (alertEvent.isDisplayAlert()) {
				/**
				 * Set the Alert flag of the tag
				 * in the CurrentTags table to true
				 */
				alertManager.setAlertFlagInCurrentTagsTable(alertEvent.getTag(), true);
				alertManager.addAlert(alertEvent.getTag(), alertEvent);
			}

			// Looked up even when the event is not logged in CEI; a failed lookup goes to the
			// outer catch and skips the trace.
			WBELocal wbe =
					(WBELocal) WSEResourceLocator
							.singleton()
							.getEJBLocalInterface("ejblocal:ejb/ruc/WBE");

			/**
			 * Send to CEI through the WBE map
			 */
			if (alertEvent.isLogInCEI()) {
				try {
					if (alertEvent.getType() != "LASDiagnosticEvent") {
						// put the data needed by CEI where it can be accessed by
						// the WBE reasoner
						this.enrichEvent((AtlasTagAlertEvent) alertEvent);
					}
					// Any enrichment failure lands in the catch below, which publishes the map
					// without the missing data; a publish failure there reaches the outer catch.
					wbe.publishToWBEMap(alertEvent.getHashMap());
				} catch (Exception ex) {
					new AtlasException(MessageCode.ATL12001E, "Error while starting CEIInterfaceThread: " + ex.getMessage() + "/Stack:"
							+ ex.getStackTrace());
					wbe.publishToWBEMap(alertEvent.getHashMap());

				}
			}

			if (RuntimeLogger.singleton().isTraceEnabled()) {
				RuntimeLogger.singleton().trace(this, method, "ALERT: " + alertEvent.toString());
			}

		} catch (Exception aEx) {
			// Every failure is logged and swallowed, so callers never get an AtlasAlertException
			// from this method.
			RuntimeLogger.singleton().exception(this, method,
					"Alert processing failed: " + aEx.getMessage());
		}
		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
	}

	/**
	 * Retrieves additional event information from the DB
	 * @param alertEvent
	 */
	private void enrichEvent(AtlasTagAlertEvent alertEvent) throws Exception {
		final String method = "enrichEvent";

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
			RuntimeLogger.singleton().trace(this, method, "alertEvent :" + alertEvent);
		}

		initializeDBAccess();
		String tagId = alertEvent.getTag();

		DBCurrentTag dbct = new DBCurrentTag(false);
		CurrentTag ct = dbct.findByTagId(tagId);

		// With no current-tag row the event keeps its existing data and is published unenriched.
		if (ct != null) {
			alertEvent.setBattery(ct.getBattery());
			alertEvent.setTagCoords(ct.getX(), ct.getY(), ct.getZ());
			alertEvent.setTagLabel(ct.getIconLabel());
			alertEvent.setEventTime(ct.getTime().toString());
			// Class and group names are looked up only when the tag has an item ID above zero; a
			// null or zero ID skips both.
			if (ct.getTItemID() != null && ct.getTItemID().intValue() > 0) {
				DBCategory dbCategory = new DBCategory();
				List classes = dbCategory.findParentsWithIdAndName(ct.getClassId());
				// A null result leaves the class names unset; an empty list sets an empty list.
				if (classes != null) {
					int size = classes.size();
					ArrayList classNames = new ArrayList(size);
					Category cat = null;

					for (int i = 0; i < size; i++) {
						cat = (Category) classes.get(i);
						// Adding by index keeps the order returned from the database.
						classNames.add(i, cat.getCategoryName());
					}
					alertEvent.setClassNames(classNames);
				}

				DBGroup dbGroup = new DBGroup();
				List groups = dbGroup.findByTItemId(ct.getTItemID().intValue());

				if (groups != null) {
					int size = groups.size();
					ArrayList groupNames = new ArrayList(size);
					Group group = null;

					for (int i = 0; i < size; i++) {
						group = (Group) groups.get(i);
						groupNames.add(i, group.getGroupName());
					}
					alertEvent.setGroupNames(groupNames);
				}
			}
		}

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
	}

	/**
	 * Sets up JNDI lookup to the DB instance.
	 * @throws Exception
	 */
	private void initializeDBAccess() throws Exception {
		final String method = "initializeDBAccess";

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
		}

		try {
			// Runs on every enrichment; a failed initialization is ignored, so any real connection
			// problem surfaces in the queries that follow.
			ConnectionManager.initialize("jdbc/ibmse");
		} catch (AtlasDBException ae) {
			// initialization failures are ignored
		}

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceExit(this, method);
		}
	}
}
