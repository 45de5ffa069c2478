package com.ibm.atlas.processor;

import com.ibm.atlas.adminobjects.Category;
import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.adminobjects.EPC2Category;
import com.ibm.atlas.adminobjects.Group;
import com.ibm.atlas.adminobjects.Hub;
import com.ibm.atlas.adminobjects.TItem;
import com.ibm.atlas.adminobjects.TItemProperty;
import com.ibm.atlas.alert.exception.AtlasAlertException;
import com.ibm.atlas.alert.handler.AlertProcessor;
import com.ibm.atlas.constant.RGBConstants;
import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.atlas.datamanager.ZoneManager;
import com.ibm.atlas.dbaccess.DBCategory;
import com.ibm.atlas.dbaccess.DBChokePoint;
import com.ibm.atlas.dbaccess.DBCurrentTag;
import com.ibm.atlas.dbaccess.DBEPC2Category;
import com.ibm.atlas.dbaccess.DBGroup;
import com.ibm.atlas.dbaccess.DBTItem;
import com.ibm.atlas.dbutils.ClockSynchronizer;
import com.ibm.atlas.event.AtlasTagAlertEvent;
import com.ibm.atlas.event.base.LASDiagnosticEvent;
import com.ibm.atlas.event.base.LASLocationEvent;
import com.ibm.atlas.event.base.LASNotificationEvent;
import com.ibm.atlas.event.properties.ExtendedTagProperties;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.initial.filtering.InitialFilter;
import com.ibm.atlas.logging.AtlasLogger;
import com.ibm.atlas.message.MessageCode;
import com.ibm.atlas.smoothing.PositionEstimate;
import com.ibm.esc.epc.Epc;
import com.ibm.esc.epc.EpcSgtin96;
import com.ibm.sensorevent.model.LASEventConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * The LocationStorer stores the Location Event in the database by storing in CURRENTTAGS.
 * It is executed on each Event Processor instance.
 */
public class LocationStorer {

	/** copyright statement */
	static final String cpr = "(C) Copyright Example Corp. All Rights Reserved.";

	private static final AtlasLogger logger = AtlasLogger.getLogger(LocationStorer.class);

	/** The CurrentTag db access object (query) */
	private DBCurrentTag dbFindCurrentTag = null;

	/** The CurrentTag db access object (insert) */
	private DBCurrentTag dbCreateCurrentTag = null;

	/** The CurrentTag db access object (update) */
	private DBCurrentTag dbUpdateCurrentTag = null;

	/** The TITEM db access object (used for item lookup) */
	private DBTItem dbTItem = null;

	/** The Category db access object (used for category lookup) */
	private DBCategory dbCategory = null;

	/** The Group db access object (used for asset group lookup) */
	private DBGroup dbGroup = null;

	/** Reference to the SystemPropertiesManager */
	private SystemPropertiesManager spManager = null;

	/** Reference to the ZoneManager */
	private ZoneManager zoneManager = null;

	/** Coordinates below this value are stored as zero */
	private static final double ALMOST_NULL = 0.001;

	/** The clock synchronizer to compute message age */
	private ClockSynchronizer clockSynchronizer = null;

	/** The period to switch a tag out of scope */
	private long inactivityDelay;

	/** If to use container management logic */
	private boolean isContainerSupportOn = false;

	/** The InitialFilter used to eliminate unneccessary events */
	private InitialFilter initialFilter = null;

	/** The event smoother */
	private Smoother smoother = null;
	
	/** How old the most recent event for a tag needs to be to be considered old enough to be replaced*/
	private int maxAgeParameter = 10;

	/**
	 * The LocationStorer stores the Location Event in the database by storing in CURRENTTAGS.
	 * It is executed on each Event Processor instance.
	 *
	 * @throws AtlasException
	 */
	public LocationStorer(Hub hub) throws AtlasException {
		// create the db access objects
		try {
			// Separate access objects are kept for query, insert and update, so each can be
			// replaced on its own after an error.
			dbFindCurrentTag = new DBCurrentTag(true);
			dbCreateCurrentTag = new DBCurrentTag(true);
			dbUpdateCurrentTag = new DBCurrentTag(true);
			// These access objects are created lazily on first use.
			dbTItem = null;
			dbCategory = null;
			dbGroup = null;

			// set references to the SystemPropertyManager and the ZoneManager
			spManager = SystemPropertiesManager.getInstance();
			zoneManager = ZoneManager.getInstance();

			// initialize the clock synchronizer (once only!)
			clockSynchronizer = new ClockSynchronizer();

			// check if container support is on
			isContainerSupportOn = spManager.getSystemProperty("ContainerSupportOn", false)
					|| spManager.getSystemProperty("DynamicContainerSupportOn", false);

			// create the smoother
			smoother = new Smoother();
			
			// set value for age over which events are considered old enough to be replaced
			try {
				// A value that is not a number falls back to 10 seconds instead of failing the
				// constructor.
				maxAgeParameter = new Integer(spManager.getSystemProperty("MaxTagSignalAge", "10"));
			} catch (Exception except) {
				maxAgeParameter = 10;
			}
		} catch (AtlasDBException dbEx) {
			throw new AtlasException(MessageCode.ATL03001E, null, dbEx);
		}

		// create the initial filter
		initialFilter = new InitialFilter(
				(spManager.getSystemProperty("UpdateEnforcementInterval",
						spManager.getSystemProperty("MinRefreshInterval", 10)) * 1000),
				spManager.getSystemProperty("MaxUnrecognizedMovement", 1),
				spManager.getSystemProperty("MaxToleratedMovement", 2),
				isContainerSupportOn);

		// the period to switch a tag out of scope
		inactivityDelay = spManager.getSystemProperty("InactivityDelay", 60L);
	}

	/**
	 * Map the LASLocationEvent to a CurrentTag object, merge it with the existing CurrentTag and
	 * store in the database. Return the resulting location by converting it back to an Event
	 *
	 * @param tagLocationEvent
	 * @throws AtlasException
	 * @return the resulting LAS Location Event
	 */
	public LASLocationEvent store(LASLocationEvent tagLocationEvent) throws AtlasException {
		CurrentTag tag = null;
		CurrentTag newTag = null;
		try {
			// initial mapping of tag locationEvent to localEvent.CurrentTag
			tag = eventToCurrentTag(tagLocationEvent);
			CurrentTag oldTag = null;

			// check if tag is existing in database
			try {
				oldTag = dbFindCurrentTag.findByTagId(tag.getTagId());
			} catch (AtlasDBException dbEx1) {
				// retry once with a new db access object
				logger.error("Retrying after getting error during CURRENTTAGS select: " + dbEx1.getMessage());
				// The query is retried once with a new access object. A second failure is wrapped
				// as ATL03002E.
				dbFindCurrentTag = new DBCurrentTag(true);
				oldTag = dbFindCurrentTag.findByTagId(tag.getTagId());
			}
			if (oldTag != null) {
				// Events must arrive with increasing sequence numbers. An older one is dropped
				// without touching the database, while an equal number is still processed.
				if (tag.getSequenceNo() < oldTag.getSequenceNo()) {
					// we received an older event than the one already
					// processed
					logger.info("Location events out of sequence: " + tag.getSequenceNo() + " followed "
							+ oldTag.getSequenceNo());
					return null;
				}
				newTag = updateTag(tag, oldTag);
			} else {
				// A tag seen for the first time is created only when its coordinates are to be
				// used; otherwise no row is created and null is returned.
				if (coordinatesRequired(tag)) {
					createNewTagEntry(tag);
					newTag = tag;
				}
			}
		} catch (AtlasDBException dbEx) {
			throw new AtlasException(MessageCode.ATL03002E, null, dbEx);
		}

		if (newTag != null) {
			return currentTagToEvent(tagLocationEvent, newTag);
		} else {
			return null;
		}
	}
	
	
	/**
	 * Checks if the tag's coordinates are to be used: tags with an unknown location are only
	 * used if the coordinates are to be shown on the display.
	 *
	 * @param ct
	 * @return false if the location is unknown and coordinates are not shown on the display
	 */
	private boolean coordinatesRequired(CurrentTag ct) {
		boolean updateCoords = true;
		if ((Double.isNaN(ct.getX()) ||
				Double.isNaN(ct.getY()) ||
				Double.isNaN(ct.getZ())) &&  // unknown location
				!spManager.getSystemProperty("TagCoordinatesOnDisplay", true)) {
			updateCoords = false;
		}
		return updateCoords;
	}	

	/**
	 * Update the CURRENTTAG entry with the button status.
	 *
	 * @param tagNotificationEvent
	 * @throws AtlasException
	 * @return the resulting LAS Notification Event
	 */
	public LASNotificationEvent store(LASNotificationEvent tagNotificationEvent) throws AtlasException {
		CurrentTag currentTag;
		try {
			currentTag = dbFindCurrentTag.findByTagId(tagNotificationEvent.getTagID());
		} catch (AtlasDBException dbEx1) {
			// retry once with a new db access object
			logger.error("Retrying after getting error during CURRENTTAGS select: " + dbEx1.getMessage());
			dbFindCurrentTag = new DBCurrentTag(true);
			currentTag = dbFindCurrentTag.findByTagId(tagNotificationEvent.getTagID());
		}
		if (currentTag != null) {
			String buttons = booleanArrayToString(tagNotificationEvent.getButtons());
			// Notification events with no buttons are still returned, but nothing is written.
			if (buttons != null && !buttons.equals(currentTag.getButtons())) {
				currentTag.setButtons(buttons);
				dbUpdateCurrentTag.update(currentTag);
			} else if (currentTag == null) {
				// create an empty tag
				currentTag = new CurrentTag();
				currentTag.setTagId(tagNotificationEvent.getTagID());
				currentTag.setBattery(-1);
				currentTag.setHubID(Integer.parseInt(tagNotificationEvent.getControllerID()));
				currentTag.setTagType('U');
				currentTag.setX(0);
				currentTag.setY(0);
				currentTag.setZ(-1E06);
				currentTag.setVGrpID(tagNotificationEvent.getEventSourceID());

				currentTag.setSequenceNo(tagNotificationEvent.getUid());
				createNewTagEntry(currentTag);
			} else {
				// button status unchanged, nothing to forward
				tagNotificationEvent = null;
			}
		}

		// Returns null when the button status is unchanged, so the event is not forwarded.
		return tagNotificationEvent;
	}

	/**
	 * Update the CURRENTTAG entry with the battery status if it differs from the existing one.
	 * 
	 * @param diagnosticEvent
	 *            the diagnostic event containing the tag to update
	 */
	public LASDiagnosticEvent store(LASDiagnosticEvent diagnosticEvent) throws AtlasException {
		try {
			int batteryStatus = diagnosticEvent.getBatteryStatus();
			CurrentTag oldTag = null;
			try {
				oldTag = dbFindCurrentTag.findByTagId(diagnosticEvent.getTagID());
			} catch (AtlasDBException dbEx1) {
				// retry once with a new db access object
				logger.error("Retrying after getting error during CURRENTTAGS select: " + dbEx1.getMessage());
				dbFindCurrentTag = new DBCurrentTag(true);
				oldTag = dbFindCurrentTag.findByTagId(diagnosticEvent.getTagID());
			}

			// A write happens only when the battery level changes; an unchanged level causes no
			// database access.
			if (oldTag != null && oldTag.getBattery() != batteryStatus) {
				// battery status has changed
				oldTag.setBattery(batteryStatus);
				try {
					dbUpdateCurrentTag.update(oldTag);
				} catch (AtlasDBException dbEx1) {
					logger.error("Retrying after getting error during CURRENTTAGS update: " + dbEx1.getMessage());
					dbUpdateCurrentTag = new DBCurrentTag(true);
					dbUpdateCurrentTag.update(oldTag);
				}
			} else if (oldTag == null) {
				// create an empty tag
				oldTag = new CurrentTag();
				oldTag.setTagId(diagnosticEvent.getTagID());
				oldTag.setBattery(batteryStatus);
				oldTag.setHubID(Integer.parseInt(diagnosticEvent.getControllerID()));
				oldTag.setTagType('U');
				oldTag.setX(0);
				oldTag.setY(0);
				oldTag.setZ(-1E06);
				oldTag.setVGrpID(diagnosticEvent.getEventSourceID());
				oldTag.setSequenceNo(diagnosticEvent.getUid());

				createNewTagEntry(oldTag);
			}
		} catch (Exception ex) {
			throw new AtlasException(MessageCode.ATL03002E, null, ex);
		}

		// This method always returns null, so diagnostic events are never forwarded.
		return null;
	}

	/**
	 * Store the new tagID and create an unknown tag alert.
	 * 
	 * @param proposedTag
	 *            the tag to store
	 * @throws AtlasException
	 */
	private void createNewTagEntry(CurrentTag proposedTag) throws AtlasException {
		boolean isUnknown = false;
		try {
			// test for known tag
			if (dbTItem == null) {
				dbTItem = new DBTItem();
			}
			TItem tItem = dbTItem.findByTagId(proposedTag.getTagId());
			if (tItem != null) {
				proposedTag.setTItemID(new Integer(tItem.getItemId()));

				// get the class id
				proposedTag.setClassId(new Integer(tItem.getClassId()));
				proposedTag.setIconLabel(tItem.getIconLabel());
				proposedTag.setIconLink(tItem.getIconLink());
				proposedTag.setContainer(false);

				// get update interval, stationary flag and container flag from
				// Category table
				if (dbCategory == null) {
					// get db access if none existing
					dbCategory = new DBCategory(false);
				}
				Category cat = dbCategory.findByCategoryId(tItem.getClassId());
				if (cat != null) {
					if (proposedTag.getIconLink() == null || proposedTag.getIconLink().length() == 0) {
						// no icon set for the item: use the one from the category
						proposedTag.setIconLink(cat.getIconLink());
					}
					proposedTag.setUpdateInterval(cat.getUpdateInterval() != null ? cat.getUpdateInterval()
							.intValue() : 0);
					proposedTag.setStationary(cat.isStationary() ? 1 : 0);
					proposedTag.setContainer(cat.isContainer());
				}

				// store the color of the item's group, if any
				proposedTag.setExtendedAttr(getGroupColor(tItem.getItemId()));
			} else {
				Category cat = null;
				// unknown tag...check EPC class if turned on
				if (spManager.getSystemProperty("TranslateEPCToClass", false)) {
					logger.finer("PASSIVE TAG READS: TagID = '" + proposedTag.getTagId() + "'");
					try {
						// The tag id is assumed to encode an SGTIN-96 EPC; any failure here only
						// logs an error and leaves the tag unknown.
						Epc epc = new EpcSgtin96(proposedTag.getTagId().getBytes());

						DBEPC2Category dbEPC2Category = new DBEPC2Category();

						// use the first four digits of the tag id as item reference,
						// fall back to the item reference of the EPC
						long iTagID = epc.getItemReference();
						String tagID = proposedTag.getTagId();
						// A numeric prefix of the first four characters takes precedence over the
						// EPC item reference. A shorter id is parsed as a whole.
						if ((tagID != null) && (tagID.length() >= 4)) {
							tagID = tagID.substring(0, 4);
						}
						try {
							iTagID = Long.parseLong(tagID);
						} catch (Exception e) {
							// ignore exception and use iTagID from EPC
						}

						EPC2Category e2c = dbEPC2Category.findByEPCItemReference(iTagID);

						logger.finer("PASSIVE TAG READS: Item reference = " + epc.getItemReference() + ", company = "
								+ epc.getCompany());
						logger.finer("PASSIVE TAG READS: EPC item reference = " + iTagID);

						if (e2c != null) {

							logger.finer("PASSIVE TAG READS: ClassID = " + e2c.getCategoryID());

							// get update interval from Category table
							if (dbCategory == null) {
								// get db access if none existing
								dbCategory = new DBCategory(false);
							}
							cat = dbCategory.findByCategoryId(e2c.getCategoryID());
							if (cat != null) {
								proposedTag.setTItemID(createItem(cat, proposedTag.getTagId(), epc));
							}
						}
					} catch (Exception ex) {
						logger.error("EPC to Class translation failed: " + ex.getMessage());
					}
				}
				if (cat != null) {
					proposedTag.setClassId(cat.getCategoryId());

					if (proposedTag.getIconLink() == null || proposedTag.getIconLink().length() == 0) {
						// no icon set for the tag: use the one from the category
						proposedTag.setIconLink(cat.getIconLink());
					}
					proposedTag.setUpdateInterval(cat.getUpdateInterval() != null ? cat.getUpdateInterval().intValue()
							: 0);
					proposedTag.setStationary(cat.isStationary() ? 1 : 0);
					proposedTag.setContainer(cat.isContainer());

					// store current EPC ID in database label field
					proposedTag.setIconLabel("EPC:" + proposedTag.getTagId());
				} else {
					// no category number -> we do not know this asset!
					proposedTag.setIconLink(null);
					proposedTag.setIconLabel(null);
					proposedTag.setUpdateInterval(0);
					proposedTag.setStationary(0);
					proposedTag.setContainer(false);

					// generate an unknown tag alert
					isUnknown = true;
				}
			}
			proposedTag.setAlert('N');

			// tags of type '2' and 'C' start with an ignore count beyond the inactivity delay
			int ignoreCnt = 0;
			// New tags of these types start with an ignore count just above the inactivity delay.
			if (proposedTag.getTagType() == '2'
					|| proposedTag.getTagType() == 'C') {
				ignoreCnt = (int) inactivityDelay + 1;
			}
			proposedTag.setIgnoreCnt(ignoreCnt);
			// Every negative battery value is stored as -1.
			if (proposedTag.getBattery() < 0) {
				proposedTag.setBattery(-1);
			}
			// write the created tag into the db
			try {
				dbCreateCurrentTag.create(proposedTag);
			} catch (AtlasDBException dbEx1) {
				// retry once with a new db access object
				logger.error("Retrying after getting error during CURRENTTAGS create: " + dbEx1.getMessage());
				dbCreateCurrentTag = new DBCurrentTag(true);
				dbCreateCurrentTag.create(proposedTag);
			}

			// after creation of tag for display we are trying to create
			// ALERT
			if (isUnknown) {
				createUnknownTagAlert(proposedTag.getTagId());
			}
		} catch (AtlasDBException dbEx1) {
			// do nothing
		}
	}

	/**
	 * 
	 * @param cat the category associated with the tag
	 * @param tagID unique id for tag
	 * @param epc tag epc
	 * @return identification number associated with the Titem object
	 */
	private int createItem(Category cat, String tagID, Epc epc) {
		// Create & store new asset/item
		if (cat != null) {
			TItem item = new TItem();
			item.setClassId(cat.getCategoryId());
			item.setIconLink(cat.getIconLink());
			item.setTagId(tagID);

			List<TItemProperty> itemProperties = new ArrayList<TItemProperty>();

			TItemProperty prop = new TItemProperty();
			prop.setAttribute("ID");
			prop.setType("STRING");
			prop.setValue(String.valueOf(epc.getSerialNumber()));
			prop.setAttOrder(1);
			prop.setItemPos(1);
			prop.setKeyProp(true);
			itemProperties.add(prop);

			prop = new TItemProperty();
			prop.setAttribute("Company");
			prop.setType("STRING");
			prop.setValue(String.valueOf(epc.getCompany()));
			prop.setAttOrder(2);
			prop.setItemPos(2);
			prop.setKeyProp(false);
			itemProperties.add(prop);
			item.setItemProperties(itemProperties);

			try {
				// dbTItem is set, because createNewTagEntry created it before this call. A failed
				// create is only logged, and the item id is still returned.
				dbTItem.create(item);
			} catch (Exception ex) {
				logger.error("createItem() failed: " + ex.getMessage());
			}
			return item.getItemId();
		} else {
			return -1;
		}

	}

	/**
	 * Convert a LASLocationEvent object to a currentTag
	 *
	 * @param tagLocationEvent
	 * @return the resulting currentTag
	 */
	private CurrentTag eventToCurrentTag(LASLocationEvent tagLocationEvent) {
		CurrentTag currentTag = new CurrentTag();
		currentTag.setTagId(tagLocationEvent.getTagID());
		currentTag.setTagType(LASEventConstants.determineTagType(tagLocationEvent.getDimensionality(),
				tagLocationEvent.getReliability()).charAt(0));
		currentTag.setX(tagLocationEvent.getX());
		currentTag.setY(tagLocationEvent.getY());
		currentTag.setZ(tagLocationEvent.getZ());
		currentTag.setBattery(tagLocationEvent.getBatteryStatus());
		currentTag.setVGrpID(tagLocationEvent.getEventSourceID());
		// A non-numeric controller id throws NumberFormatException, which is not caught in store.
		currentTag.setHubID(Integer.parseInt(tagLocationEvent.getControllerID()));
		currentTag.setSequenceNo(tagLocationEvent.getUid());
		// getExtendedLocationInfo() must not return null here, because its result is dereferenced
		// directly.
		currentTag.setContainer(tagLocationEvent.getExtendedLocationInfo().isContainer());

		// copy the button states if a notification event is attached
		if (tagLocationEvent.getNotificationEvent() != null) {
			currentTag.setButtons(booleanArrayToString(tagLocationEvent.getNotificationEvent().getButtons()));
		}

		// mark the current tag as containing telemetric data if applicable
		currentTag.setHasTelemetricData(tagLocationEvent.getTelemetryEvent() != null);
		return currentTag;
	} // eventToCurrentTag

	/**
	 * Map a boolean array to string. Only create the string if the array is not null and contains
	 * at least one element
	 * 
	 * @param flags
	 *            the boolean array to map
	 * @return null if the boolean array is null or contains no values, the string representation
	 *         otherwise
	 */
	private static String booleanArrayToString(boolean[] flags) {
		if (flags != null && flags.length > 0) {
			char[] cFlags = new char[flags.length];

			// map each boolean to its char representation
			int size = flags.length;
			for (int i = 0; i < size; i++) {
				// Example: {true, false, true} becomes "101".
				cFlags[i] = (flags[i] ? '1' : '0');
			}

			return String.valueOf(cFlags);
		}

		// nothing to convert
		return null;
	}

	/**
	 * Convert a CurrentTag to an Event
	 *
	 * @param event
	 * @param currentTag
	 * @return the LASLocationEvent
	 */
	private LASLocationEvent currentTagToEvent(LASLocationEvent event, CurrentTag currentTag) {
		if (currentTag != null) {
			event.setDimensionality(LASEventConstants.getDimensionality(String
					.valueOf(currentTag.getTagType())));
			event.setReliability(LASEventConstants
					.getReliability(String.valueOf(currentTag.getTagType())));
			event.setX(currentTag.getX());
			event.setY(currentTag.getY());
			event.setZ(currentTag.getZ());
			event.getExtendedLocationInfo().setClassID(
					currentTag.getClassId() != null ? currentTag.getClassId().intValue() : -1);
			// Any stationary value above zero marks the event as stationary. Values above 1000
			// also involve CEP, as handled below.
			if (currentTag.getStationary() > 0) {
				ExtendedTagProperties extProp = new ExtendedTagProperties();
				extProp.setStationary(true);
				event.getExtendedLocationInfo().setExtendedProperties(extProp.toString());
			} else {
				event.getExtendedLocationInfo().setExtendedProperties(null);
			}
			event.getExtendedLocationInfo().setContainer(currentTag.isContainer());
			event.getExtendedLocationInfo().setItemID(
					currentTag.getTItemID() != null ? currentTag.getTItemID().intValue() : -1);
			if (currentTag.getStationary() > 1000) {
				// The action setting is compared without regard to case, and a match anywhere in
				// the text counts, for example "Event,Display".
				String procStationary = spManager.getSystemProperty("IsStationaryRuleAlertAction", "None").toUpperCase();
				if ((procStationary.indexOf("EVENT") >= 0) || (procStationary.indexOf("DISPLAY") >= 0)) {
					// make it known to CEP if alerts are generated at either point
					event.getExtendedLocationInfo().setToCEP(true);
				} else {
					// no alerts of IS_Stationary, don't evaluate
					event.getExtendedLocationInfo().setToCEP(false);
				}
			} else {
				// not marked by storer as immobilized, don't let CEP know at all
				event.getExtendedLocationInfo().setToCEP(false);
			}
			logger.finer("PASSIVE TAG READS: Follow-on event = " + event.toString());
			return event;
		}
		logger.finer("PASSIVE TAG READS: Follow-on event = null");
		return null;
	}

	/**
	 * Update the TAGS table with a new CurrentTag
	 *
	 * @param newTag
	 * @param oldTag
	 * @throws AtlasDBException
	 * @return the complete updated CurrentTag
	 */
	private CurrentTag updateTag(CurrentTag newTag, CurrentTag oldTag) throws AtlasDBException {
		// save a clone of the old tag for the initial filter
		CurrentTag savedOldTag = (CurrentTag)oldTag.clone();
		int numOfBadMsgIgnored = spManager.getSystemProperty("NumOfBadMsgIgnored", 10);

		// map the event qualities to a few classes to simplify the logic below
		char newTagType = mapEventQuality(newTag.getTagType());
		char oldTagType = mapEventQuality(oldTag.getTagType());

		// Age of the stored message in whole seconds, so it can be compared with maxAge and added
		// to the ignore count, which are both in seconds.
		long ageOfLastMessage = clockSynchronizer.age(oldTag.getTime()) / 1000;

		// The allowed age grows with the ignore count, so a tag that has been skipping messages
		// gets a longer window. Example: ignore count 14 and MaxTagSignalAge 10 give a maximum age
		// of 15 seconds.
		long maxAge = Math.max((oldTag.getIgnoreCnt() + 1), maxAgeParameter);


		boolean isFromVG = false;
		if (newTagType == '7') {
			try {
				// test if there are zones for this hub and virtual group
				@SuppressWarnings("rawtypes")
				List boundaryList = zoneManager.getZonesForHubAndVirtualGroup(newTag.getHubID(), newTag.getVGrpID(), false);
				// A '7' quality event counts as coming from a virtual group only when the hub and
				// virtual group have zones; lookup errors leave this false.
				isFromVG = (boundaryList != null && boundaryList.size() > 0);
			} catch (Exception e) {
			}
		}

		// Dispatch on the mapped quality class of the new event; the old tag's mapped class and
		// the age of its last message decide whether the new position replaces, is smoothed into,
		// or is ignored in favour of the stored one.
		switch (newTagType) {
		case '2':
			if ((oldTagType == '2' || oldTagType == 'C')
					&& coordinatesRequired(newTag)) {
				// take over the new location
				oldTag.setX(newTag.getX());
				oldTag.setY(newTag.getY());
				oldTag.setZ(newTag.getZ());
				oldTag.setTagType('2');
				// The ignore count is raised by the seconds since the last message, so it works as
				// an accumulated time rather than a message count.
				oldTag.setIgnoreCnt(oldTag.getIgnoreCnt() + (int) ageOfLastMessage);
				break;
			} else if (oldTag.getIgnoreCnt() > numOfBadMsgIgnored) {
				// ignored long enough: continue processing these events
				oldTag.setTagType(newTag.getTagType());
				oldTag.setIgnoreCnt(0);
				break;

			} else if (newTag.isContainer() && !oldTag.isContainer() && ageOfLastMessage > maxAge) {
				oldTag.setTagType('X');
				break;
			}
			// ignore the message
			oldTag.setIgnoreCnt(oldTag.getIgnoreCnt() + (int) ageOfLastMessage);
			break;
			
		case '7':
			if (!isFromVG && oldTag.getIgnoreCnt() <= numOfBadMsgIgnored
					&& ageOfLastMessage <= maxAge
					&& (oldTagType == 'B' || oldTagType == 'A')) {
				// existing tag has recent position information: ignore the repeated message
				if (newTag.isContainer() && !oldTag.isContainer() && ageOfLastMessage > maxAge) {
					oldTag.setTagType('X');
					break;
				}
				oldTag.setIgnoreCnt(oldTag.getIgnoreCnt() + (int) ageOfLastMessage);
			} else {
				if ((oldTagType != 'B' && oldTagType != 'A' && oldTagType != '7') || ageOfLastMessage > maxAge) {
					// take over the new location and restart smoothing
					oldTag.setX(newTag.getX());
					oldTag.setY(newTag.getY());
					oldTag.setZ(newTag.getZ());
					resetPositions(oldTag);
				} else if (newTag.isContainer() && !oldTag.isContainer() && ageOfLastMessage > maxAge) {
					oldTag.setTagType('X');
				} else {
					estimatePosition(oldTag, newTag);
				}
				// enable message processing
				oldTag.setTagType(newTag.getTagType());
				oldTag.setIgnoreCnt(0);
			}
			break;
		case 'A':
		case 'B':
			if ((oldTagType != 'B' && oldTagType != 'A') || ageOfLastMessage > maxAge) {
				// take over the new location and restart smoothing
				oldTag.setX(newTag.getX());
				oldTag.setY(newTag.getY());
				oldTag.setZ(newTag.getZ());
				resetPositions(oldTag);
			} else if (newTag.isContainer() && !oldTag.isContainer() && ageOfLastMessage > maxAge) {
				oldTag.setTagType('X');
			} else {
				estimatePosition(oldTag, newTag);
			}
			// This also overwrites any 'X' set in the branch above.
			oldTag.setTagType(newTag.getTagType());
			oldTag.setIgnoreCnt(0);
			break;
		case 'C':
			if (oldTagType != 'C') {
				// A failed logout zone check counts as being in the zone, so the tag is still
				// taken over.
				if (isTagInLogoutZone(newTag.getTagId(), newTag.getHubID(), newTag.getVGrpID())) {
					// first message about a tag that has just entered the logout zone
					oldTag.setX(newTag.getX());
					oldTag.setY(newTag.getY());
					oldTag.setZ(newTag.getZ());
					oldTag.setTagType('C');
					// An ignore count beyond the inactivity delay matches the value
					// createNewTagEntry gives to new tags of type '2' and 'C'.
					oldTag.setIgnoreCnt((int) inactivityDelay + 1);
					break;
				}
				oldTag.setIgnoreCnt(oldTag.getIgnoreCnt() + (int) ageOfLastMessage);
				break;
			}
			// A report from another virtual group is taken as a new position. A null virtual group
			// never replaces the stored one.
			if ((newTag.getVGrpID() != null) && !newTag.getVGrpID().equals(oldTag.getVGrpID())) {
				// reported by another virtual group
				oldTag.setX(newTag.getX());
				oldTag.setY(newTag.getY());
				oldTag.setZ(newTag.getZ());
				oldTag.setTagType('C');
				oldTag.setIgnoreCnt((int) inactivityDelay + 1);
				break;
			}
			// ignore the repeated message
			oldTag.setIgnoreCnt(oldTag.getIgnoreCnt() + (int) ageOfLastMessage);
			break;
		default:
			break;
		}

		// ---------------------------------------------------------------
		// store coordinates below ALMOST_NULL as zero
		if (oldTag.getX() < ALMOST_NULL) {
			oldTag.setX(0);
		}
		if (oldTag.getY() < ALMOST_NULL) {
			oldTag.setY(0);
		}
		if (oldTag.getZ() < ALMOST_NULL) {
			oldTag.setZ(0);
		}

		// store the new battery status
		if (newTag.getBattery() >= 0) {
			oldTag.setBattery(newTag.getBattery());
		}
		oldTag.setVGrpID(newTag.getVGrpID());
		oldTag.setHubID(newTag.getHubID());
		oldTag.setButtons(newTag.getButtons());
		oldTag.setSequenceNo(newTag.getSequenceNo());

		// The filter compares the state before and after this event and decides whether to skip
		// the write, write only the location, or write the whole row.
		int storeLevel = initialFilter.storeEvent(savedOldTag, oldTag);
		if (storeLevel > InitialFilter.STORE_IGNORE) {

			// write modifications into the db
			try {
				if (storeLevel == InitialFilter.STORE_UPDATE_LOCATION) {
					dbUpdateCurrentTag.updateLocation(oldTag);
				} else {
					dbUpdateCurrentTag.update(oldTag);
				}
			} catch (AtlasDBException dbEx1) {
				// retry once with a new db access object
				logger.error("Retrying after getting error during CURRENTTAGS update: " + dbEx1.getMessage());
				dbUpdateCurrentTag = new DBCurrentTag(true);
				if (storeLevel == InitialFilter.STORE_UPDATE_LOCATION) {
					dbUpdateCurrentTag.updateLocation(oldTag);
				} else {
					dbUpdateCurrentTag.update(oldTag);
				}
			}

			// the event has been stored
			if (initialFilter.processEvent(savedOldTag, oldTag)) {
				// The raw type of the event is restored, because the switch above may have left a
				// mapped class or 'X' in the tag type.
				oldTag.setTagType(newTag.getTagType());
				return oldTag;
			}
		}

		return null;
	} // updateTag

	/**
	 * Improve coordinates by smoothing them via the event smoother
	 *
	 * @param oldTag
	 * @param newTag
	 */
	private void estimatePosition(CurrentTag oldTag, CurrentTag newTag) {
		try {
			PositionEstimate ePos = smoother.estimate(newTag.getHubID(), newTag.getClassId(), newTag.getTagId(),
					newTag.getX(), newTag.getY(), newTag.getZ());
			oldTag.setX(ePos.getX());
			oldTag.setY(ePos.getY());
			oldTag.setZ(ePos.getZ());
			return;
		} catch (AtlasException aEx) {
			// fallback solution : no smoothing!
			oldTag.setX(newTag.getX());
			oldTag.setY(newTag.getY());
			oldTag.setZ(newTag.getZ());
		}
	}

	/**
	 * Create a Tag Alert for an unknown tag. The message is composed out of the tag's ID.
	 */
	private void createUnknownTagAlert(String tagId) throws AtlasAlertException {
		AtlasTagAlertEvent alertEvent = new AtlasTagAlertEvent("LasUnknownTag");
		alertEvent.setTag(tagId);
		alertEvent.setTagID(tagId);
		alertEvent.setAction(spManager.getSystemProperty("UnknownTagAlertAction", "Event"));
		alertEvent.setMessage("Unknown tag '" + tagId + "' detected.");
		AlertProcessor.getInstance().processAlert(alertEvent);
	}

	/**
	 * Retrieves the color from the group record for the associated asset if the asset belongs to
	 * exactly one group. If a color is found, it is returned formatted as "color=&lt;rgb&gt;".
	 * 
	 * @param itemId
	 *            the asset id
	 * @return the formatted color.
	 */
	private String getGroupColor(int itemId) {
		String color = null;
		if (spManager.getSystemProperty("HierarchicalGroups", true)) {
			try {
				if (dbGroup == null) {
					dbGroup = new DBGroup();
				}
				@SuppressWarnings("rawtypes")
				List groupsOfItem = dbGroup.findByTItemId(itemId);
				// The colour is taken only when the item belongs to exactly one group, because
				// with several groups the choice would be ambiguous.
				if (groupsOfItem != null && groupsOfItem.size() == 1) {
					Group itemGroup = (Group) groupsOfItem.get(0);
					RGBConstants rgb = itemGroup.getRgb();
					// NONE and INHERITED carry no colour of their own, so no attribute is stored
					// for them.
					if (rgb != null && rgb != RGBConstants.NONE && rgb != RGBConstants.INHERITED) {
						color = "color=" + rgb.getRgb();
					}
				}
			} catch (AtlasDBException e) {
				// Not much else we can do here.
				color = null;
			}
		}

		return color;
	}

	/**
	 * Adjust smoothing parameters to reflect a new event sent to the event storer.
	 * 
	 * @param newTag
	 *            the new event
	 */
	private void resetPositions(CurrentTag newTag) {
		try {
			smoother.reset(newTag.getHubID(), newTag.getClassId(), newTag.getTagId(), newTag.getX(), newTag.getY(),
					newTag.getZ());
			return;
		} catch (AtlasException ignore) {
		}
	}

	/**
	 * 
	 * @param tagId
	 *            tag to check
	 * @param hubId
	 *            hub id associated with the tag
	 * @param deviceID
	 *            id of device associated with the tag
	 * @return true if the tag is in a logout zone or the check failed
	 */
	private boolean isTagInLogoutZone(String tagId, int hubId, String deviceID) {
		// Starting with true means a failed check treats the tag as being in a logout zone.
		boolean ret = true;
		try {
			DBChokePoint dbChokePoint = new DBChokePoint();
			ret = dbChokePoint.isTagInLogoutZone(tagId, hubId, deviceID);
		} catch (Exception ex) {
			logger.error(ex);
		}
		return ret;
	}

	/**
	 * Map an event quality to the class of qualities handled by updateTag
	 */
	private char mapEventQuality(char newQuality) {
		String quality = String.valueOf(newQuality);
		// if B, good to go - no mapping needed
		if ("B".equals(quality)) {
			return 'B';
		} else if ("A".equals(quality) || "8".equals(quality)) {
			// map A and 8 to A
			return 'A';
		} else if ("7".equals(quality) || "5".equals(quality)) {
			// map 7 and 5 to 7
			return '7';
		} else if (newQuality == 'C' || (newQuality == 'U')
				|| newQuality == 'X') {
			// no mapping needed
			return newQuality;
		} else {
			// everything else maps to 2
			return '2';
		}
	}
}
