/*
 * Handles one incoming alert end to end as a stateless session bean. processAlert first normalizes
 * the caller's attribute map in place. It then builds an AlertRouter from the map's "targets"
 * value, which handleGlobalRuleTargets may override for two rule alert types from system
 * properties, and converts a copy of the map into event converters. For each converter it flags
 * the affected tags for display, sends the event through AtlasActionEventHandler and calls the
 * notification plug-ins that match, as the router allows, and it writes failures to the alerting
 * error table through escalateAlerting. ejbCreate must run first, because it sets spManager, which
 * the rule override reads.
 */
package com.ibm.atlas.alert.handler;

import com.ibm.atlas.adminobjects.AlertingError;
import com.ibm.atlas.adminobjects.Plugin;
import com.ibm.atlas.alert.customization.CustomizedAlertNotificationException;
import com.ibm.atlas.alert.customization.ICustomizedAlertNotification;
import com.ibm.atlas.alert.helper.AlertAttributeWrapper;
import com.ibm.atlas.alert.helper.AlertRouter;
import com.ibm.atlas.cei.AtlasActionEventHandler;
import com.ibm.atlas.cei.converter.AtlasAlertXmlConverterManager;
import com.ibm.atlas.cei.converter.ICeiEventConverter;
import com.ibm.atlas.cei.utils.AtlasCeiConvertException;
import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.atlas.dbaccess.ConnectionManager;
import com.ibm.atlas.dbaccess.DBAlertingError;
import com.ibm.atlas.dbaccess.DBCurrentTag;
import com.ibm.atlas.dbaccess.DBPlugin;
import com.ibm.atlas.event.base.ItemAttribute;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.AtlasPluginException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.logging.AtlasLogger;
import com.ibm.atlas.message.MessageCode;
import com.ibm.atlas.types.AtlasTimestamp;
import com.ibm.atlas.types.AtlasTypeFactory;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * AMiT Alert Handler Bean
 * Handles every incoming AMiT alert.
 * 1) Converts incoming alert into CEI event 
 * 2) Routes the CEI event to the configured targets (display, CEI, customized notification plug-ins).
 * 3) Sets the visual alert flag of the affected tags, if the alert is routed to the display.   
 */
public class AlertHandlerBean implements SessionBean
{
	private static final long serialVersionUID = -2210606254306080490L;

    static final String cpr = 
	    "Licensed Materials - Property of IBM\r\n\r\n" +
	    "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\n" +
	    "US Government Users Restricted Rights - Use, duplication or\r\n" +
	    "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
	    "IBM Corp.\r\n";    

    /**
     * Set by the container through setSessionContext; only getSessionContext reads it.
     */
    private SessionContext mySessionCtx;
	/**
	 * Set by initializeDBAccess during ejbCreate and null until then; handleGlobalRuleTargets
	 * dereferences it for the two rule alert types.
	 */
	private SystemPropertiesManager spManager = null;
	
	private static final AtlasLogger logger = AtlasLogger.getLogger(AlertHandlerBean.class);
	
	public SessionContext getSessionContext() 
	{
		return mySessionCtx;
	}

	public void setSessionContext(SessionContext ctx)
	{
		mySessionCtx = ctx; 
	}

	/**
	 * Turns a database setup failure into CreateException, keeping only its message, so no
	 * instance is created without database access.
	 */
	public void ejbCreate() throws CreateException
	{
		try{
			this.initializeDBAccess();
		} catch (AtlasDBException dbEx) {
			throw new CreateException(dbEx.getMessage());
		}			
	}

	public void ejbActivate() {}

	public void ejbPassivate() {}

	public void ejbRemove() {}

	/**
	 * Handles every incoming AMiT alert.
	 * @param alertTypeName Name of the alert.
	 * @param attributes a map of alert attributes. Content is dependent on the invoker.
	 * @throws AtlasException
	 */
	public void processAlert(String alertTypeName, Map attributes) throws AtlasException
	{
		logger.finer("----------------------------------------------------------");
		logger.finer("AMiT alert received: '" + alertTypeName + "'");
		// The caller's map is changed in place, so the caller sees the filled-in detectionTime,
		// the rename of "type" and the added "tagLabel". A null map skips this step and gives
		// AlertRouter a null targets value.
		if (attributes != null) {
			// The loop only reads, and every put and remove waits until it ends, so the key-set
			// iterator never sees the map change under it.
			Iterator iter = attributes.keySet().iterator();
			String key, typeValue = null;
			String detectionTime = null;
	    	ArrayList itemAttributes = null;
			while (iter.hasNext()) {
	    		key = (String) iter.next();
	    		// Logs each entry with the runtime class of its value, or "null" when the value is
	    		// null.
	    		logger.finer(key + "='" + attributes.get(key) + "' (" + (attributes.get(key) != null ? attributes.get(key).getClass().getName() : "null") + ")");
	    		if ("type".equals(key)) {
	    			typeValue = (String) attributes.get(key);
	    		}
	    		if ("attributes".equals(key)) {
	    			itemAttributes = (ArrayList) attributes.get(key);
	    		}
	    		if ("detectionTime".equals(key)) {
	    			// A Date value is only checked here, and the map keeps the Date object itself.
	    			// A String value makes this cast throw ClassCastException, and the catch reads
	    			// the value as a String instead; a value of any other type leaves
	    			// detectionTime null.
	    			try {
	    				Date detectionDate = (Date) attributes.get(key);
	    				if (detectionDate != null) {
	    					detectionTime = detectionDate.toString();
	    				}
	    			} catch (Exception ex) {
	    				try {
	    					detectionTime = (String) attributes.get(key);
	    				} catch (Exception e) {
	    				}
	    			}
	    		}
	    	}
			// Runs when the key is missing or its value is null or of neither type, and stores the
			// current time as a String formatted by AtlasTimestamp in the default locale.
			if (detectionTime == null) {
				AtlasTimestamp ats = AtlasTypeFactory.getTimestamp(false, false);
				ats.setLocale(Locale.getDefault());
				ats.setTimestamp(new Timestamp(System.currentTimeMillis()));
				attributes.put("detectionTime", ats.getStringValue());
			}
			// The "AlertType" key matters later, because the CEI step is skipped for any alert
			// whose copied map lacks it.
			if (typeValue != null) {
				attributes.remove("type");
				attributes.put("AlertType", typeValue);
			}
			// Takes the Value of the first ItemAttribute named "Label". The "attributes" entry
			// must be an ArrayList of ItemAttribute objects, or a cast throws.
			if (itemAttributes != null) {
				String label = null;
				int size = itemAttributes.size();
				for (int i = 0; i < size; i++) {
					ItemAttribute prop = (ItemAttribute) itemAttributes.get(i);
					if ("Label".equals(prop.getName())) {
						label = prop.getValue();
						break;
					}
				}
				if (label != null) {
					attributes.put("tagLabel", label);
				}
			}
		}
		logger.finer("----------------------------------------------------------");

		// Only plug-in failures and conversion failures are counted here, for one escalation at
		// the end. Display and CEI failures escalate at once inside the loop.
		int errorCount = 0;
		String errorMessage = null;
		try {
	    	// A "targets" value that is not an Integer throws ClassCastException, which the catch
	    	// at the end of this try does not handle.
	    	AlertRouter alertRouter = new AlertRouter(attributes != null ? (Integer) attributes.get("targets") : null);
			alertRouter = handleGlobalRuleTargets(alertRouter, alertTypeName);
			if (alertRouter.hasRoutingTargets()) {
		    	// Convert incoming AMiT alert into CEI event
		    	HashMap hm = attributes != null ? new HashMap(attributes) : new HashMap();
				if (alertRouter.routeToDisplay()) {
					hm.put("display", "true");
				}
		    	AtlasAlertXmlConverterManager messageConverterManager = AtlasAlertXmlConverterManager.getInstance();
		    	// A null result skips every target, and the method then ends without escalation.
		    	ICeiEventConverter[] messageConverters = messageConverterManager.addEventConverter(hm);
				if (messageConverters != null) {
				    // Handle every message of every converted incoming AMiT alert
					String[] tagIDs=null;
					String messageID=null, message=null;
			    	int numOfMessages=messageConverters.length;
			    	// Each converter is handled in turn. The display, CEI and plug-in steps catch
			    	// their own listed failures, so the remaining converters still run.
			    	for (int i=0;i<numOfMessages;i++){
						// Visual alerting: flag the affected tags for display
						if (alertRouter.routeToDisplay()) {
							tagIDs = messageConverters[i].getAffectedTags();
							if (tagIDs != null) {
								int numOfTags=tagIDs.length;
								for (int j=0;j<numOfTags;j++){
									// Each tag has its own try, so one failed database update
									// escalates once and the remaining tags are still flagged.
									try {
										setAlertFlagForDisplay(tagIDs[j]);
									} catch (Exception ex) {
									    ex.printStackTrace(System.out);
									    errorMessage = "Visual Alert Notification failed: " + ex.getMessage();
										escalateAlerting(alertTypeName, attributes, messageID, message, errorMessage);
									}
								}
							}
						}
						
						// Notification via CEI
						if (alertRouter.routeToCEI() && hm.containsKey("AlertType")) {
							try {
									// Receives the copied map, including the "display" marker when
									// display routing is on.
									AtlasActionEventHandler.handleSendEvent(messageConverters[i], hm);
							} catch (Exception ex) {
							    ex.printStackTrace(System.out);
							    errorMessage = "Alert Notification via CEI failed: " + ex.getMessage();
								escalateAlerting(alertTypeName, attributes, messageID, message, errorMessage);
							}
						}
			    		
						if (alertRouter.routeToCustomizedTarget()) {
							// Notification via customized Alert Notification Plug-in
							// Determine messageID
							try {
			    				messageID = messageConverters[i].getMessageId();
								// Load and call all customized Alert Notification Plug-ins
								ICustomizedAlertNotification[] customizedAlertNotifications = loadCustomizedAlertNotificationPlugins(messageID);
								if (customizedAlertNotifications != null && customizedAlertNotifications.length > 0) {
									// Determine message only on demand
									message = messageConverters[i].getCeiMessageDetails();
									int size = customizedAlertNotifications.length;
									for (int j=0; j<size; j++) {
										try {
											// A failing plug-in only raises the count; the loop
											// moves on to the next plug-in, and errorMessage keeps
											// the latest failure.
											customizedAlertNotifications[j].sendNotification(alertTypeName, attributes, messageID, message);
										} catch (CustomizedAlertNotificationException canEx) {
											errorCount++;
											errorMessage = "Customized Alert Notification failed: " + canEx.getMessage();
										}
									}
								}
							} catch (AtlasPluginException plugEx) {
								errorCount++;
								errorMessage = "Customized Alert Notification Plug-in access failed: " + plugEx.getMessage();
							}
			    			// "Catch and continue" for customized Alert Notification Plug-in errors.
						}
			    	}
		    	}
			}
		} catch (AtlasCeiConvertException convEx) {
			// Any AtlasCeiConvertException thrown in the try ends up here and stops routing for
			// the remaining converters.
			errorCount++;
			errorMessage = "CEI conversion failed: " + convEx.getMessage();
		}
		// Writes one record for all counted failures, with null messageID and message. It carries
		// whichever errorMessage was set last, which can come from a display or CEI failure. For
		// example, two failing plug-ins give errorCount 2 but a single record with the second
		// plug-in's message.
		if (errorCount > 0) {
			escalateAlerting(alertTypeName, attributes, null, null, errorMessage);
		}
	}
	/**
	 * Initializes the database connection manager and the system properties manager.
	 * @throws AtlasDBException
	 */
	private void initializeDBAccess() throws AtlasDBException {
		// The catch only rethrows, so any AtlasDBException reaches ejbCreate unchanged.
		try {
			// Binds the connection manager to the "jdbc/ibmse" data source, the one name it takes
			// per JVM, as the 001 core opens it; ejbCreate turns a failure here into a CreateException.
			ConnectionManager.initialize("jdbc" + "/ibmse");
			// Initialize the SystemPropertiesManager.
			spManager = SystemPropertiesManager.getInstance();
		} catch (AtlasDBException dbEx) {
			throw dbEx;
		}
	}

	/**
	 * Sets the visual alert flag of the given tag.
	 * @param tagID - TagID
	 * @throws AtlasDBException
	 */
    public void setAlertFlagForDisplay(String tagID) throws AtlasDBException
    {
		// Builds a new DBCurrentTag on each call and sets the tag's alert flag to true. Database
		// errors go to the caller, and processAlert escalates them tag by tag.
		try {
			DBCurrentTag currentTag = new DBCurrentTag(false);
				currentTag.updateAlertFlag(tagID, true);
		} catch (AtlasDBException dbEx) {
			throw dbEx;
		}
    }
    
    /**
	 * Loads the customized alert notification plug-ins that cover the given message ID.
	 * 
	 * @param messageID message ID, or null for all plug-ins
	 * @return array of ICustomizedAlertNotification
	 * @throws AtlasDBException
	 * @throws AtlasPluginException
	 */
	public ICustomizedAlertNotification[] loadCustomizedAlertNotificationPlugins(String messageID)
			throws AtlasDBException, AtlasPluginException {
		// Returns null when no "CustomizedNotification" plug-in rows exist, an empty array when
		// rows exist but none match, and otherwise one new instance for each matching row.
		ICustomizedAlertNotification[] customizedAlertNotifications = null;
		ICustomizedAlertNotification[] customizedNotis = null;
		String className = null;
		Vector buffer = new Vector();
		
		try {
			DBPlugin dbPlugin = new DBPlugin();
			List plugins = dbPlugin.findByType("CustomizedNotification");
			
			if (plugins != null && plugins.size() > 0) {
				customizedAlertNotifications = new ICustomizedAlertNotification[0];
				
				int size = plugins.size();
				for (int i = 0; i < size; i++) {
					className = ((Plugin) plugins.get(i)).getImplClass();
					String parameters = ((Plugin) plugins.get(i))
							.getParmTemplate();
					// If plug-in covers all alert type or for specified type
					if (messageID == null || parameters == null
							|| parameters.indexOf(messageID) >= 0) {
						// Each call makes a new instance through the class's no-argument
						// constructor.
						buffer
								.add((ICustomizedAlertNotification) Class
										.forName(className).newInstance());
					}
				}
				
				if (buffer.size() > 0) {
					customizedNotis = new ICustomizedAlertNotification[buffer
							.size()];
					customizedAlertNotifications = (ICustomizedAlertNotification[]) buffer
							.toArray(customizedNotis);
				}

			}
		} catch (AtlasDBException dbEx) {
			throw dbEx;
		} catch (IllegalAccessException iaEx) {
			// All three reflection failures are reported as ATL01001E, with the name of the class
			// that failed.
			Object[] objs = new Object[1];
			objs[0] = className;
			throw new AtlasPluginException(MessageCode.ATL01001E, objs, iaEx);
		} catch (ClassNotFoundException cnfEx) {
			Object[] objs = new Object[1];
			objs[0] = className;
			throw new AtlasPluginException(MessageCode.ATL01001E, objs, cnfEx);
		} catch (InstantiationException iEx) {
			Object[] objs = new Object[1];
			objs[0] = className;
			throw new AtlasPluginException(MessageCode.ATL01001E, objs, iEx);
		}
		
		return customizedAlertNotifications;
	}

	/**
	 * Stores one AlertingError row, with the attribute map saved as XML by AlertAttributeWrapper.
	 * A database failure here propagates out of processAlert.
	 */
	public void escalateAlerting(String alertType, Map alertAttributes, String messageID, String message, String error) throws AtlasDBException {
		AlertingError alertingError = new AlertingError();
		alertingError.setAlertType(alertType);
		alertingError.setAlertAttributes(AlertAttributeWrapper.toXML(alertAttributes));
		alertingError.setMessageID(messageID);
		alertingError.setMessage(message);
		alertingError.setError(error);
		DBAlertingError dbAlertingError = new DBAlertingError();
		dbAlertingError.create(alertingError);
	}

	// Target bit flags: 1 = CEI, 2 = display, 4 = customized notification
	private AlertRouter handleGlobalRuleTargets(AlertRouter alertRouter, String alertTypeName) {
		// Only "LASStationaryMoved" and "LASManDown" are overridden; every other alert keeps the
		// targets from its attributes.
		if ("LASStationaryMoved".equals(alertTypeName)) {
			// The property is upper-cased and searched for keywords, so "Event, display" gives CEI
			// plus display. The default "None" gives zero targets, and that replaces whatever the
			// caller sent.
			String stationaryAlert = spManager.getSystemProperty("IsStationaryRuleAlertAction", "None").toUpperCase();
			int targets = 0;
			if (stationaryAlert.indexOf("EVENT") >= 0) {
				targets += AlertRouter.ALERT_TO_CEI;
			}
			if (stationaryAlert.indexOf("DISPLAY") >= 0) {
				targets += AlertRouter.ALERT_TO_DISPLAY;
			}
			if (stationaryAlert.indexOf("CUSTOM") >= 0) {
				targets += AlertRouter.ALERT_TO_CUSTOMIZED_TARGET;
			}
			alertRouter.setTargets(targets);
		} else if ("LASManDown".equals(alertTypeName)) {
			// Applies the same keyword rules to the ManDown property.
			String stationaryAlert = spManager.getSystemProperty("ManDownRuleAlertAction", "None").toUpperCase();
			int targets = 0;
			if (stationaryAlert.indexOf("EVENT") >= 0) {
				targets += AlertRouter.ALERT_TO_CEI;
			}
			if (stationaryAlert.indexOf("DISPLAY") >= 0) {
				targets += AlertRouter.ALERT_TO_DISPLAY;
			}
			if (stationaryAlert.indexOf("CUSTOM") >= 0) {
				targets += AlertRouter.ALERT_TO_CUSTOMIZED_TARGET;
			}
			alertRouter.setTargets(targets);
		}
		return alertRouter;
	}
}
