package com.ibm.atlas.processor;

import com.ibm.atlas.adminobjects.Category;
import com.ibm.atlas.adminobjects.CurrentTag;
import com.ibm.atlas.adminobjects.Group;
import com.ibm.atlas.adminobjects.Hub;
import com.ibm.atlas.adminobjects.TItem;
import com.ibm.atlas.alert.exception.AtlasAlertException;
import com.ibm.atlas.alert.handler.AlertProcessor;
import com.ibm.atlas.constant.RGBConstants;
import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.atlas.datamanager.ZoneManager;
import com.ibm.atlas.dbaccess.DBCategory;
import com.ibm.atlas.dbaccess.DBChokePoint;
import com.ibm.atlas.dbaccess.DBCurrentTag;
import com.ibm.atlas.dbaccess.DBGroup;
import com.ibm.atlas.dbaccess.DBTItem;
import com.ibm.atlas.dbutils.ClockSynchronizer;
import com.ibm.atlas.event.AtlasALOEInfrastructureAlertEvent;
import com.ibm.atlas.event.AtlasChokePointEvent;
import com.ibm.atlas.event.AtlasTagAlertEvent;
import com.ibm.atlas.event.AtlasTagLocationEvent;
import com.ibm.atlas.event.base.LASNotificationEvent;
import com.ibm.atlas.event.properties.ExtendedTagProperties;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.initial.filtering.InitialFilter;
import com.ibm.atlas.logging.AtlasLogger;
import com.ibm.atlas.message.MessageCode;
import com.ibm.atlas.smoothing.PositionEstimate;
import com.ibm.atlas.smoothing.PositionSmoothing;
import com.ibm.atlas.smoothing.SmoothingWeightedUpdate;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Objects;

/**
 * LocationStorer is the business class that stores (creates or
 * updates) location information in the current tags table. The
 * events passed as input are expected to be already validated; no
 * validation is done in this class. If invalid events are passed for
 * processing, the outcome is undefined.
 */
public class LocationStorer {

    /**
     * Copyright
     */
    static final String cpr = "Licensed Materials - Property of Acme Systems\r\n\r\n(C) Copyright Acme Systems 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nAcme Systems.\r\n";

    // Logging
    private static final AtlasLogger logger =
            AtlasLogger.getLogger(LocationStorer.class);

    /**
     * Db accessor for current tags table
     */
    private DBCurrentTag dbFindCurrentTag = null;
    private DBCurrentTag dbCreateCurrentTag = null;
    private DBCurrentTag dbUpdateCurrentTag = null;

    /**
     * Db accessor for T_ITEM table to retrieve the object Id
     */
    private DBTItem dbTItem = null;

    /**
     * Db accessor for CATEGORY table to retrieve the object Id
     */
    private DBCategory dbCategory = null;

    /**
     * Db accessor for DBGroups table to retrieve the color tag
     */
    private DBGroup dbGroup = null;

    /**
     * Hub Id for this instance
     */
    private int hubId;

    /**
     * Number of reads to operate on
     */
    private int seriesLength = 2;

    // Last smoother object reference
    private PositionSmoothing smoother = null;

    private double averagingFactor;

    /**
     * Table of position references, keyed by tag id
     */
    private Hashtable tagTable = null;

    // System Properties manager
    private SystemPropertiesManager spManager = null;

    // Zone manager
    private ZoneManager zoneManager = null;

    private static final double ALMOST_NULL = 0.0010;

    private ClockSynchronizer clockSynchronizer = null;

    private String className = null;

    private long inactivityDelay;

    private boolean isContainerSupportOn = false;

    private InitialFilter initialFilter = null;

    /**
     * LocationStorer constructor
     * 
     * @param hub
     *            Hub for which the LocationStorer is to operate
     * @exception AtlasException
     */
    public LocationStorer(Hub hub) throws AtlasException {

        // Capture the class name
        className = getClass().getName();

        // Retrieve the Id of the hub
        hubId = hub.getHubId();
        averagingFactor = hub.getAveragingFactor();

        // Retrieve the series length from the hub smoother's object
        Object smootherCandidate = hub.getSmoother();
        // Any smoother object that is not a PositionSmoothing is dropped. In that case
        // seriesLength stays at 2 and estimatePosition copies coordinates without smoothing.
        if (smootherCandidate instanceof PositionSmoothing) {
            smoother = (PositionSmoothing) smootherCandidate;
        } else {
            // Unknown smoothing object
            smoother = null;
        }

        if (smoother != null) {
            seriesLength = smoother.getTimeSeriesLength();
        }

        // Create the table of tag position references
        tagTable = new Hashtable();

        // Separate accessors are kept for find, create and update so that each can be replaced on
        // its own by the single-retry logic in the store methods.
        try {
            dbFindCurrentTag = new DBCurrentTag(true);
            dbCreateCurrentTag = new DBCurrentTag(true);
            dbUpdateCurrentTag = new DBCurrentTag(true);

            dbTItem = null;
            dbCategory = null;
            dbGroup = null;

            // Get system properties manager
            spManager = SystemPropertiesManager.getInstance();

            // Get Zone Manager
            zoneManager = ZoneManager.getInstance();
            clockSynchronizer = new ClockSynchronizer();
            isContainerSupportOn =
                    spManager.getSystemProperty("ContainerSupportOn", false);

        } catch (AtlasDBException dbEx) {
            throw new AtlasException(MessageCode.ATL03001E, null, dbEx);
        }

        // The enforcement interval is read in seconds and passed to the filter in milliseconds.
        // UpdateEnforcementInterval falls back to MinRefreshInterval and then to 10, which gives
        // 10000 ms.
        initialFilter =
                new InitialFilter(
                        (spManager.getSystemProperty("UpdateEnforcementInterval",
                                                     spManager.getSystemProperty("MinRefreshInterval",
                                                                                 10)) * 1000),
                        spManager.getSystemProperty("MaxUnrecognizedMovement",
                                                    1),
                        spManager.getSystemProperty("MaxToleratedMovement", 2),
                        isContainerSupportOn);

        inactivityDelay = spManager.getSystemProperty("InactivityDelay", 60L);
    }

    /**
     * Creates (or updates) location information in current tags table
     * from an AtlasTagLocationEvent passed as an event
     * 
     * @param tagLocationEvent
     *            Location information to be stored
     * @return Event reflecting the location information used for update
     * @exception AtlasException
     */
    public AtlasTagLocationEvent store(AtlasTagLocationEvent tagLocationEvent)
            throws AtlasException {

        // Obtain the CurrentTag object equivalent to the receive event
        CurrentTag tag = null;
        CurrentTag newTag = null;
        try {
            tag = eventToCurrentTag(tagLocationEvent);

            // Get current position information from current tag table
            CurrentTag oldTag = null;

            try {
                // A failed lookup is retried once on a fresh accessor. A second failure leaves
                // this method as AtlasException ATL03002E.
                oldTag = dbFindCurrentTag.findByTagId(tag.getTagId());
            } catch (AtlasDBException dbEx1) {
                logger.error("Retrying after getting error during CURRENTTAGS select: "
                        + dbEx1.getMessage());

                // Try one more time on a new instance (new connection)
                dbFindCurrentTag = new DBCurrentTag(true);
                oldTag = dbFindCurrentTag.findByTagId(tag.getTagId());
            }

            // A tag seen for the first time bypasses the initial filter and is always returned. A
            // known tag may come back null from updateTag when the filter drops it.
            if (oldTag != null) {

                // There is information regarding this tag, update the
                // current tag table
                newTag = updateTag(tag,
                        oldTag);
            } else {
                // No information retrieved, create a new tag entry in the
                // current tag
                // table
                createNewTagEntry(tag);
                // currentTagToEvent returns null when newTag is null, so a filtered location event
                // yields a null result for the caller.
                newTag = tag;
            }
        } catch (AtlasDBException dbEx) {
            throw new AtlasException(MessageCode.ATL03002E, null, dbEx);
        }

        // Return the location event
        return currentTagToEvent(tagLocationEvent,
                newTag);

    }

    /**
     * Creates (or updates) location information in current tags table
     * from an AtlasChokePointEvent passed as an event
     * 
     * @param chokePointEvent
     *            Event to be stored
     * @return Event reflecting the location information used for update
     * @exception AtlasException
     */
    public AtlasChokePointEvent store(AtlasChokePointEvent chokePointEvent)
            throws AtlasException {
        // Obtain the CurrentTag object equivalent to the receive event
        CurrentTag tag = null;
        CurrentTag newTag = null;

        try {
            tag = eventToCurrentTag(chokePointEvent);

            // Get current position information from current tag table
            CurrentTag oldTag = null;

            try {
                oldTag = dbFindCurrentTag.findByTagId(tag.getTagId());
            } catch (AtlasDBException dbEx1) {
                logger.error("Retrying after getting error during CURRENTTAGS select: "
                        + dbEx1.getMessage());

                // Try one more time on a new instance (new connection)
                dbFindCurrentTag = new DBCurrentTag(true);
                oldTag = dbFindCurrentTag.findByTagId(tag.getTagId());
            }
            if (oldTag != null) {

                // There is information regarding this tag, update the
                // current tag table
                newTag = updateTag(tag,
                        oldTag);
            } else {
                // No information retrieved, create a new tag entry in the
                // current tag
                // table
                createNewTagEntry(tag);
                newTag = tag;
            }
        } catch (AtlasDBException dbEx) {
            throw new AtlasException(MessageCode.ATL03002E, null, dbEx);
        }

        // Return the location event if the choke point event was not
        // filtered, return null otherwise.
        return ((newTag != null) ? chokePointEvent : null);
    }

    /**
     * Stores the button information received in a tag notification
     * event.
     * 
     * @param tagNotificationEvent
     *            Notification event
     * @return Event which was processed
     * @exception AtlasException
     */
    public LASNotificationEvent store(LASNotificationEvent tagNotificationEvent)
            throws AtlasException {

        // Get current position information from current tag table
        CurrentTag currentTag;

        try {
            currentTag =
                    dbFindCurrentTag.findByTagId(tagNotificationEvent.getTagID());
        } catch (AtlasDBException dbEx1) {
            logger.error("Retrying after getting error during CURRENTTAGS select: "
                    + dbEx1.getMessage());

            // Try one more time on a new instance (new connection)
            dbFindCurrentTag = new DBCurrentTag(true);
            currentTag =
                    dbFindCurrentTag.findByTagId(tagNotificationEvent.getTagID());
        }

        // Buttons are stored only for tags already in the table. A notification for an unknown tag
        // is returned without creating a record.
        if (currentTag != null) {

            // Copy the boolean array to the buttons string
            currentTag.setButtons(booleanArrayToString(tagNotificationEvent.getButtons()));

            // Store it into the DB.
            dbUpdateCurrentTag.update(currentTag);
        }

        // Return the event
        return tagNotificationEvent;
    }

    /**
     * Update the battery level for tags that report containers health
     * information.
     * 
     * @param alertEvent
     *            Alert event
     * @return Event which was processed
     * @exception AtlasException
     */
    public AtlasALOEInfrastructureAlertEvent store(AtlasALOEInfrastructureAlertEvent alertEvent)
            throws AtlasException {

        try {
            // A battery value that is not an integer, and any database failure, is reported as
            // ATL03002E.
            int batteryStatus = Integer.parseInt(alertEvent.getBattery());

            // Get current position information from current tag table
            CurrentTag oldTag = null;

            try {
                oldTag = dbFindCurrentTag.findByTagId(alertEvent.getTag());
            } catch (AtlasDBException dbEx1) {
                logger.error("Retrying after getting error during CURRENTTAGS select: "
                        + dbEx1.getMessage());

                // Try one more time on a new instance (new connection)
                dbFindCurrentTag = new DBCurrentTag(true);
                oldTag = dbFindCurrentTag.findByTagId(alertEvent.getTag());
            }
            // The database is written only when the battery level differs from the stored one.
            if (oldTag != null && oldTag.getBattery() != batteryStatus) {
                oldTag.setBattery(batteryStatus);
                try {
                    dbUpdateCurrentTag.updateLocation(oldTag);
                } catch (AtlasDBException dbEx1) {
                    logger.error("Retrying after getting error during CURRENTTAGS update: "
                            + dbEx1.getMessage());

                    // Try one more time on a new instance (new connection)
                    dbUpdateCurrentTag = new DBCurrentTag(true);
                    dbUpdateCurrentTag.update(oldTag);
                }
            }

            // Return the event
            return alertEvent;

        } catch (Exception ex) {
            throw new AtlasException(MessageCode.ATL03002E,
                                     null,
                                     ex);
        }
    }

    /**
     * Creates a new entry in the current tag table for an event
     * locating a previously unknown tag. Creating an entry includes
     * creating a system alert to notify about unknown tag detection,
     * based on the UnknownTagAlertAction system property.
     * 
     * @param tag
     *            Current tag table record to be created
     * @exception AtlasException
     */
    private void createNewTagEntry(CurrentTag tag)
            throws AtlasException {

        // The in-memory series is started from the first reading, so later smoothing for this tag
        // includes it.
        TagRef tagRef;

        tagRef = new TagRef(tag.getTagId(),
                hubId,
                seriesLength);

        // Add the tag's first reading
        LASPositionReport pos =
                new LASPositionReport(tag.getX(),
                        tag.getY(),
                        tag.getZ());

        // Add the reading to the tag position information
        tagRef.newPosition(pos);

        // Add the tag information
        tagTable.put(tag.getTagId(),
                tagRef);

        // Flag about unknown tag
        boolean isUnknown = false;

        try {
            // get the pertinent category information
            // for the tag
            if (dbTItem == null) {
                // DBTItem is created on first use and then kept for later calls.
                dbTItem = new DBTItem(false);
            }
            TItem tItem = dbTItem.findByTagId(tag.getTagId());
            if (tItem != null) {

                // A known tag. Add item information to it
                tag.setTItemID(new Integer(tItem.getItemId()));
                tag.setClassId(new Integer(tItem.getClassId()));
                tag.setIconLabel(tItem.getIconLabel());
                tag.setIconLink(tItem.getIconLink());

                // Not a container by default; the category decides
                tag.setContainer(false);

                // Get category information
                if (dbCategory == null) {
                    dbCategory = new DBCategory(false);
                }
                Category cat =
                        dbCategory.findByCategoryId(tItem.getClassId());
                if (cat != null) {

                    // Don't override the tag's icon link, if one was
                    // already
                    // assigned
                    if (tag.getIconLink() == null
                            || tag.getIconLink().length() == 0) {
                        tag.setIconLink(cat.getIconLink());
                    }

                    // A category without an update interval is stored as 0.
                    tag.setUpdateInterval(cat.getUpdateInterval() != null ? cat.getUpdateInterval()
                            .intValue() : 0);
                    tag.setStationary(cat.isStationary() ? 1 : 0);
                    tag.setContainer(cat.isContainer());
                }

                // Get the color tag for the tag, if any.

                tag.setExtendedAttr(getGroupColor(tItem.getItemId()));

            } else {

                // An unknown tag, add information about its "unknownness"
                tag.setIconLink(null);
                tag.setIconLabel(null);
                tag.setUpdateInterval(0);
                tag.setStationary(0);
                tag.setContainer(false); // Unknown tags cannot be containers
                isUnknown = true;

            }

            // Initialize the rest of the attributes
            tag.setAlert('N');
            tag.setHubID(0);

            // The tag should not be ignored, initially
            int ignoreCnt = 0;

            /**
             * If it's a tag created for the first time only set that
             * it should be ignored if its quality is '2' or 'C'.
             */
            if (tag.getTagType() == 'C' || tag.getTagType() == '2') {
                // New choke point and low-quality tags start with the counter one past
                // InactivityDelay (61 with the default of 60).
                ignoreCnt = (int) inactivityDelay + 1;
            }

            tag.setIgnoreCnt(ignoreCnt);

            // Finally, save created tag information (retry on a new
            // connection on failure)
            try {

                if (logger.isFineEnabled()) {
                    logger.fine("Tag.buttons:"
                            + tag.getButtons());
                }
                dbCreateCurrentTag.create(tag);
            } catch (AtlasDBException dbEx1) {
                logger.error("Retrying after getting error during CURRENTTAGS create: "
                        + dbEx1.getMessage());

                // Try one more time on a new instance (new connection)
                dbCreateCurrentTag = new DBCurrentTag(true);
                dbCreateCurrentTag.create(tag);
            }

            // Check if the tag is not known to create an alert
            if (isUnknown) {
                // The unknown tag alert is raised only after the record has been created.
                createUnknownTagAlert(tag.getTagId());
            }
        } catch (AtlasDBException e) {
        }

    }

    private CurrentTag eventToCurrentTag(AtlasTagLocationEvent tagLocationEvent) {

        // Map event information to CurrentTag object
        CurrentTag currentTag = new CurrentTag();

        currentTag.setTagId(tagLocationEvent.getTag());
        // Only the first character of the quality string is kept. An empty quality string throws
        // StringIndexOutOfBoundsException.
        currentTag.setTagType(tagLocationEvent.getQuality().charAt(0));
        currentTag.setX(new Double(tagLocationEvent.getXCoordinate()));
        currentTag.setY(new Double(tagLocationEvent.getYCoordinate()));
        currentTag.setZ(new Double(tagLocationEvent.getZCoordinate()));
        // The signal strength must be an integer string, otherwise NumberFormatException is
        // thrown.
        currentTag.setBattery(Integer.parseInt(tagLocationEvent.getSignalStrength()));

        // If reader is hex, strip 0x prefix
        String reader = tagLocationEvent.getReader();
        // Only a lowercase "0x" prefix is removed; "0X" is kept as part of the reader id.
        if (reader.startsWith("0x")) {
            reader = reader.substring(2);
        }
        currentTag.setVGrpID(reader);

        currentTag.setHubID(Integer.parseInt(tagLocationEvent.getHub()));
        currentTag.setContainer(tagLocationEvent.isContainer());

        // Mapping of tag notifications to current tags.

        if (tagLocationEvent.getNotificationEvent() != null) {
            currentTag.setButtons(booleanArrayToString(tagLocationEvent.getNotificationEvent()
                    .getButtons()));

            System.out.println("ABCDEFG: "
                    + currentTag.getButtons());
        }

        currentTag.setHasTelemetricData(tagLocationEvent.getTelemetryEvent() != null);
        return currentTag;

    }

    /**
     * Creates a string from the boolean array. True is mapped to a
     * 1, False is mapped to a 0.
     * 
     * @param flags
     * @return String, or null for a null or empty array
     */
    private static String booleanArrayToString(boolean[] flags) {
        // A null or empty array gives null rather than an empty string. For example, {true, false,
        // true} gives "101".
        if (flags != null
                && flags.length > 0) {
            char[] cFlags = new char[flags.length];

            int size = flags.length;
            for (int i = 0; i < size; i++)
                cFlags[i] = flags[i] ? '1' : '0';

            return String.valueOf(cFlags);
        }
        return null;
    }

    private CurrentTag eventToCurrentTag(AtlasChokePointEvent chokePointEvent) {
        CurrentTag currentTag = new CurrentTag();

        currentTag.setTagId(chokePointEvent.getTagId());
        currentTag.setTagType('C');

        String coord = chokePointEvent.getXCoordinate();
        if (coord == null) {
            // -1E06 marks a missing coordinate from a choke point event.
            currentTag.setX(-1E06);
        } else {
            currentTag.setX(new Double(coord));
        }

        coord = chokePointEvent.getYCoordinate();
        if (coord == null) {
            currentTag.setY(-1E06);
        } else {
            currentTag.setY(new Double(coord));
        }

        coord = chokePointEvent.getZCoordinate();
        if (coord == null) {
            currentTag.setZ(-1E06);
        } else {
            currentTag.setZ(new Double(coord));
        }

        // Here, we use the extended properties of the event to
        // set the
        // battery information
        try {
            currentTag.setBattery(Integer.parseInt(chokePointEvent.getExtendedProperties()));
        } catch (Exception ex) {
            // 15 is used whenever the extended properties are missing or are not an integer.
            currentTag.setBattery(15); // Default battery level, since that
            // information
            // is not available in this kind of
            // event.
        }

        // If reader is hex, strip 0x prefix
        String reader = chokePointEvent.getChokePointId();
        if (reader.startsWith("0x")) {
            reader = reader.substring(2);
        }

        currentTag.setVGrpID(reader);

        // The controller id must be an integer string. A non-numeric value throws
        // NumberFormatException, which is not handled here.
        currentTag.setHubID(Integer.parseInt(chokePointEvent.getControllerId()));

        return currentTag;
    }

    /**
     * Creates an Atlas location event to be forwarded to the next
     * processing stage using the one received as parameter as an
     * input and setting the values from the stored current tags
     * information.
     * 
     * @param event
     * @param currentTag
     * @return AtlasTagLocationEvent
     */
    private AtlasTagLocationEvent currentTagToEvent(AtlasTagLocationEvent event,
            CurrentTag currentTag) {
        if (currentTag != null) {
            event.setQuality(String.valueOf(currentTag.getTagType()));
            event.setXCoordinate(String.valueOf(currentTag.getX()));
            event.setYCoordinate(String.valueOf(currentTag.getY()));
            event.setZCoordinate(String.valueOf(currentTag.getZ()));
            // -1 marks a tag with no class id.
            event.setTagClass(currentTag.getClassId() != null ? currentTag.getClassId().intValue()
                    : -1);
            if (currentTag.getStationary() > 0) {
                ExtendedTagProperties extProp = new ExtendedTagProperties();
                extProp.setStationary(true);
                event.setExtendedProperties(extProp.toString());
            } else {
                event.setExtendedProperties(null);
            }
            event.setContainer(currentTag.isContainer());

            event.setItemId(currentTag.getTItemID());

            // For a stationary value above 1000, the event is forwarded to
            // CEP only if the IsStationaryRuleAlertAction property contains
            // EVENT or DISPLAY.
            if (currentTag.getStationary() > 1000) {
                String procStationary =
                        spManager.getSystemProperty("IsStationaryRuleAlertAction",
                                                    "None").toUpperCase();
                if (procStationary.indexOf("EVENT") >= 0
                        || procStationary.indexOf("DISPLAY") >= 0) {
                    event.setToCEP(true);
                } else {
                    event.setToCEP(false);
                }
            } else {
                event.setToCEP(false);
            }
            return event;
        } else {
            return null;
        }
    }

    private CurrentTag updateTag(CurrentTag newTag,
            CurrentTag oldTag)
            throws AtlasDBException {
        // The untouched copy is taken before any field of oldTag changes, because the initial
        // filter below compares the stored state against the updated one. Mutating savedOldTag, or
        // cloning after the switch, would make the filter see two equal records.
        CurrentTag savedOldTag = (CurrentTag) oldTag.clone();

        int numOfBadMsgIgnored =
                spManager.getSystemProperty("NumOfBadMsgIgnored",
                                            10);

        // Map quality to a "simple quality" code
        char newTagType = mapEventQuality(newTag.getTagType());
        char oldTagType = mapEventQuality(oldTag.getTagType());

        // The age of the stored record is converted from milliseconds to whole seconds, so the
        // ignore counters below accumulate seconds rather than message counts.
        long ageOfLastMessage = (clockSynchronizer.age(oldTag.getTime()) / 1000);
        // maxAge is at least 10 seconds and otherwise one more than the ignore counter. For
        // example, an ignore count of 4 gives max(5, 10) = 10, and an ignore count of 30 gives 31.
        long maxAge = Math.max(oldTag.getIgnoreCnt() + 1,
                10);

        boolean isFromVG = false;

        TagRef tagRef = (TagRef) tagTable.get(newTag.getTagId());

        // A '7' quality may come from a virtual group with zones
        if (newTagType == '7') {
            try {
                List boundaryList =
                        zoneManager.getZonesForHubAndVirtualGroup(hubId,
                                newTag.getVGrpID(),
                                false);
                // Only a non-empty zone list marks the reading as coming from a virtual group. A
                // null list, an empty list or any exception leaves isFromVG false.
                isFromVG = (boundaryList != null && boundaryList.size() > 0);
            } catch (Exception ex) {

            }
        }

        // The switch works on the simplified quality from mapEventQuality. The tag type actually
        // stored is the raw quality of the new tag, so '8' or '5' readings are saved as '8' or
        // '5', not as 'A' or '7'.
        switch (newTagType) {
            case '2':

                // A low-quality reading does not replace a better one. It is adopted only when the
                // stored tag is already '2' or 'C', or when more than NumOfBadMsgIgnored seconds
                // have been accumulated while ignoring.
                if (oldTagType != '2' && oldTagType != 'C') {
                    if (oldTag.getIgnoreCnt() > numOfBadMsgIgnored) {
                        // Too many messages ignored, take over the new
                        // tag type and reset the ignore count
                        oldTag.setTagType(newTag.getTagType());
                        // After a takeover the counter restarts at zero, but the coordinates are
                        // left as they were. Only the type changes here.
                        oldTag.setIgnoreCnt(0);
                        break;
                    }
                    // The container flag of the stored record is not changed here. A switch to
                    // container is marked by the 'X' type only.
                    if (newTag.isContainer()
                            && (!oldTag.isContainer())
                            && (oldTag.getIgnoreCnt() >= (seriesLength - 1))
                            && (ageOfLastMessage > maxAge)) {
                        oldTag.setTagType('X');
                        break;
                    }
                    // Add the time elapsed to a counter
                    oldTag.setIgnoreCnt(oldTag.getIgnoreCnt() + (int) ageOfLastMessage);
                    break;
                }

                /**
                 * Set the position values to the location where the tag
                 * went.
                 */
                oldTag.setX(newTag.getX());
                oldTag.setY(newTag.getY());
                oldTag.setZ(newTag.getZ());
                oldTag.setTagType('2');

                // To keep track of inactivity
                oldTag.setIgnoreCnt(oldTag.getIgnoreCnt() + (int) ageOfLastMessage);
                break;
            case '7':
                if (!isFromVG
                        && oldTag.getIgnoreCnt() <= numOfBadMsgIgnored
                        && ageOfLastMessage <= maxAge
                        && (oldTagType == 'B' || oldTagType == 'A')) {
                    // The tag has a recent beacon or initial position,
                    // ignore this message
                    if (newTag.isContainer()
                            && (!oldTag.isContainer())
                            && (oldTag.getIgnoreCnt() >= (seriesLength - 1))
                            && (ageOfLastMessage > maxAge)) {
                        oldTag.setTagType('X');
                        break;
                    }
                    // Add the time elapsed to a counter
                    oldTag.setIgnoreCnt(oldTag.getIgnoreCnt() + (int) ageOfLastMessage);
                    break;
                }

                // The smoothing history is restarted instead of extended when the stored quality
                // is not compatible, when enough readings were ignored to fill a series
                // (seriesLength - 1, which is 1 with the default of 2), or when the last message
                // is older than maxAge.
                if ((oldTagType != 'B' && oldTagType != 'A' && oldTagType != '7')
                        || oldTag.getIgnoreCnt() >= (seriesLength - 1)
                        || ageOfLastMessage > maxAge) {
                    /**
                     * "Initialize" the old tag to the position of the new
                     * tag.
                     */
                    oldTag.setX(newTag.getX());
                    oldTag.setY(newTag.getY());
                    oldTag.setZ(newTag.getZ());
                    resetPositions(tagRef,
                            oldTag);
                } else if (newTag.isContainer()
                        && (!oldTag.isContainer())
                        && (oldTag.getIgnoreCnt() >= (seriesLength - 1))
                        && (ageOfLastMessage > maxAge)) {
                    oldTag.setTagType('X');
                } else {
                    // Recalculate the position
                    estimatePosition(oldTag,
                            newTag,
                            oldTag.getIgnoreCnt(),
                            tagRef);
                }

                // Give the class its new tag type
                oldTag.setTagType(newTag.getTagType());
                // And clear the ignore counter
                oldTag.setIgnoreCnt(0);
                break;
            case 'A':
                /**
                 * Start processing around an initial position. The individual
                 * position is treated as a moving position for smoothing
                 * purposes.
                 */
                if ((oldTagType != 'B' && oldTagType != 'A')
                        || oldTag.getIgnoreCnt() >= (seriesLength - 1)
                        || ageOfLastMessage > maxAge) {
                    /**
                     * The old tag is not in position yet, or a new stationary
                     * position has taken place. "Initialize" the old tag to the
                     * position of the new tag.
                     */
                    oldTag.setX(newTag.getX());
                    oldTag.setY(newTag.getY());
                    oldTag.setZ(newTag.getZ());
                    resetPositions(tagRef,
                            oldTag);
                } else if (newTag.isContainer()
                        && (!oldTag.isContainer())
                        && (oldTag.getIgnoreCnt() >= (seriesLength - 1))
                        && (ageOfLastMessage > maxAge)) {
                    oldTag.setTagType('X');
                } else {
                    // Recalculate the position
                    estimatePosition(oldTag,
                            newTag,
                            oldTag.getIgnoreCnt(),
                            tagRef);
                }

                // Give the class its new tag type
                oldTag.setTagType(newTag.getTagType());
                // And clear the ignore counter
                oldTag.setIgnoreCnt(0);

                break;
            case 'B':
                // A beacon tag
                if ((oldTagType != 'B' && oldTagType != 'A')
                        || oldTag.getIgnoreCnt() >= (seriesLength - 1)
                        || ageOfLastMessage > maxAge) {
                    /**
                     * Initialize the old tag to the position of the new tag.
                     */
                    oldTag.setX(newTag.getX());
                    oldTag.setY(newTag.getY());
                    oldTag.setZ(newTag.getZ());
                    resetPositions(tagRef,
                            oldTag);
                } else if (newTag.isContainer()
                        && (!oldTag.isContainer())
                        && (oldTag.getIgnoreCnt() >= (seriesLength - 1))
                        && (ageOfLastMessage > maxAge)) {
                    oldTag.setTagType('X');
                } else {
                    // Recalculate the position
                    estimatePosition(oldTag,
                            newTag,
                            oldTag.getIgnoreCnt(),
                            tagRef);
                }

                // Give the class its new tag type
                oldTag.setTagType(newTag.getTagType());
                // And clear the ignore counter
                oldTag.setIgnoreCnt(0);
                break;
            case 'C':
                // A choke point tag is accounted only if it is in a
                // logout zone
                if (oldTagType != 'C') {
                    if (isTagInLogoutZone(newTag.getTagId(),
                            newTag.getHubID(),
                            newTag.getVGrpID())) {
                        oldTag.setX(newTag.getX());
                        oldTag.setY(newTag.getY());
                        oldTag.setZ(newTag.getZ());
                        oldTag.setTagType('C');

                        // To keep track of inactivity
                        oldTag.setIgnoreCnt((int) inactivityDelay + 1);
                        break;
                    }
                    oldTag.setIgnoreCnt(oldTag.getIgnoreCnt() + (int) ageOfLastMessage);
                    break;
                }

                // Already at a choke point: only a different device counts
                if (!Objects.equals(newTag.getVGrpID(), oldTag.getVGrpID())
                        && isTagInLogoutZone(newTag.getTagId(),
                                newTag.getHubID(),
                                newTag.getVGrpID())) {
                    oldTag.setX(newTag.getX());
                    oldTag.setY(newTag.getY());
                    oldTag.setZ(newTag.getZ());
                    oldTag.setTagType('C');

                    // To keep track of inactivity
                    oldTag.setIgnoreCnt((int) inactivityDelay + 1);
                    break;
                }
                oldTag.setIgnoreCnt(oldTag.getIgnoreCnt() + (int) ageOfLastMessage);
                break;
            // Unmapped qualities such as 'U' or 'X' fall through without changing position, type
            // or counter. Battery, device, hub and buttons are still copied below.
            default:

                break;
        }

        // If old coordinate is too small, null it out still
        if (oldTag.getX() < ALMOST_NULL) {
            oldTag.setX(0.0);
        }
        if (oldTag.getY() < ALMOST_NULL) {
            oldTag.setY(0.0);
        }
        if (oldTag.getZ() < ALMOST_NULL) {
            oldTag.setZ(0.0);
        }

        // Battery, device, hub and buttons always take the new reading's values, even when the
        // position reading was ignored.
        oldTag.setBattery(newTag.getBattery());
        oldTag.setVGrpID(newTag.getVGrpID());
        oldTag.setHubID(newTag.getHubID());

        // Copy the buttons data.

        oldTag.setButtons(newTag.getButtons());

        // Apply the filtering for not needed events

        if (initialFilter.storeEvent(savedOldTag,
                oldTag)) {
            // The filter allows storing this tag information
            try {
                dbUpdateCurrentTag.updateLocation(oldTag);
            } catch (AtlasDBException dbEx) {
                logger.error("Retrying after getting error during CURRENTTAGS update: "
                        + dbEx.getMessage());

                // Try one more time on a new instance (new connection)
                dbUpdateCurrentTag = new DBCurrentTag(true);
                dbUpdateCurrentTag.update(oldTag);
            }

            if (initialFilter.processEvent(savedOldTag,
                    oldTag)) {
                // The event has to be processed further
                oldTag.setTagType(newTag.getTagType());
                return oldTag;
            } else {
                return null;
            }

        } else {
            // Filter has commanded no storage and/or processing
            return null;
        }

    }

    /**
     * Implements a fading running average to the passed old and
     * reference values. The fading average is implemented as
     * old = (1 - averaging_factor) * old + averaging_factor *
     * reference
     * 
     * @param oldValue
     * @param newValue
     * @return double
     */
    private double getWeightedNewValue(double oldValue,
            double newValue) {
        // For example, with an averaging factor of 0.25, an old value of 10 and a new value of 20,
        // the result is 0.75·10 + 0.25·20 = 12.5.
        return (1.0 - averagingFactor) * oldValue + averagingFactor * newValue;
    }

    /**
     * Performs a position update estimate for a tag given its last
     * reading, based on the estimate algorithm packed in the smoothing
     * object assigned to this location storer. Estimation considers a
     * certain number of positions performed in the past and stored in
     * an internal table. Entries for tags not yet known are created. It
     * is the responsibility of the caller to update the database with
     * the estimated position information.
     * 
     * @param oldTag
     * @param newTag
     * @param newTagOccurrence
     * @param tagRef
     */
    private void estimatePosition(CurrentTag oldTag,
            CurrentTag newTag,
            int newTagOccurrence,
            TagRef tagRef) {

        LASPositionReport pos = null;

        if (tagRef != null) {
            // For the weighted update algorithm, reference the old
            // position first.
            if (smoother instanceof SmoothingWeightedUpdate) {
                LASPositionReport oldPos = new LASPositionReport(oldTag.getX(),
                        oldTag.getY(),
                        oldTag.getZ());

                tagRef.newPosition(oldPos);
            }

            pos = new LASPositionReport(newTag.getX(),
                    newTag.getY(),
                    newTag.getZ());

            tagRef.newPosition(pos);

        } else {
            // A tag with no in-memory history, for example one stored before this instance was
            // created, starts a fresh series here. Its first estimate then uses only the new
            // reading.
            tagRef = new TagRef(newTag.getTagId(),
                    hubId,
                    seriesLength);

            pos = new LASPositionReport(newTag.getX(),
                    newTag.getY(),
                    newTag.getZ());

            tagRef.newPosition(pos);

            tagTable.put(newTag.getTagId(),
                    tagRef);
        }

        // Generate a new position estimate and store the positions in the
        // requesting object.
        PositionEstimate ePos = null;
        ArrayList posReports = tagRef.getPositionReports();

        // Execute smoothing, if suitable smoothing object was retrieved
        // from the hub object
        if (smoother != null) {
            ePos = smoother.estimate(posReports);
            oldTag.setX(ePos.getX());
            oldTag.setY(ePos.getY());
            oldTag.setZ(ePos.getZ());
        } else {
            // No smoothing, directly set the tag's coordinates
            oldTag.setX(newTag.getX());
            oldTag.setY(newTag.getY());
            oldTag.setZ(newTag.getZ());
        }
    }

    /**
     * Create an alert indicating that an event from an unrecognized
     * tag has been detected
     * 
     * @param tagId
     * @throws AtlasAlertException
     */
    private void createUnknownTagAlert(String tagId)
            throws AtlasAlertException {

        // Create a tag alert event
        AtlasTagAlertEvent alertEvent =
                new AtlasTagAlertEvent("LasUnknownTag");
        alertEvent.setTag(tagId);
        alertEvent.setTagID(tagId);
        alertEvent.setAction(spManager.getSystemProperty("UnknownTagAlertAction",
                                                         "Event"));
        alertEvent.setMessage("Unknown tag \'"
                + tagId + "\' detected.");

        // Let the alert processor process it, based on that
        // configuration
        AlertProcessor.getInstance().processAlert(alertEvent);
    }

    /**
     * Retrieves the color property for the group this item belongs
     * to, if hierarchy is supported. Returns null if groups are not
     * hierarchical, if the item does not belong to exactly one group,
     * or the group it belongs to does not set the color property.
     * 
     * @param itemId
     * @return String
     */
    private String getGroupColor(int itemId) {
        String color = null;
        if (spManager.getSystemProperty("HierarchicalGroups",
                                        true)) {
            try {
                if (dbGroup == null) {
                    dbGroup = new DBGroup();
                }
                List groupsOfItem = dbGroup.findByTItemId(itemId);

                // A color is returned only for an item in exactly one group. The result has the
                // form "color=" followed by the group's RGB value.
                if (groupsOfItem != null
                        && groupsOfItem.size() == 1) {
                    Group itemGroup = (Group) groupsOfItem.get(0);
                    RGBConstants rgb = itemGroup.getRgb();
                    // NONE and INHERITED are treated like no color.
                    if (!(rgb == null
                            || rgb == RGBConstants.NONE || rgb == RGBConstants.INHERITED)) {
                        color = "color=" + rgb.getRgb();
                    }
                }
            } catch (AtlasDBException e) {
            }
        }
        return color;
    }

    /**
     * Clears all positions stored in the passed TagRef, unless the
     * weighted update smoother is used, and inserts a single reference
     * to the passed tag. Creates the TagRef if there is none.
     */
    private void resetPositions(TagRef tagRef,
            CurrentTag newTag) {
        if (tagRef != null) {

            // If the smoothing algorithm uses positions (not just the last
            // one, then clear them and add the new position.

            if (!(smoother instanceof SmoothingWeightedUpdate)) {
                tagRef.clearPositions();
                tagRef.newPosition(new LASPositionReport(newTag.getX(),
                        newTag.getY(),
                        newTag.getZ()));
            }

        } else {
            // No tag being tracked at all, create one with the new
            // coordinates, add it to the table.
            tagRef = new TagRef(newTag.getTagId(),
                    hubId,
                    seriesLength);

            tagRef.newPosition(new LASPositionReport(newTag.getX(),
                    newTag.getY(),
                    newTag.getZ()));

            tagTable.put(newTag.getTagId(),
                    tagRef);
        }
    }

    private boolean isTagInLogoutZone(String tagId,
            int hubId,
            String deviceId) {
        // If the logout zone lookup fails, the tag is treated as being in a logout zone, so the
        // choke point reading is accepted.
        boolean ret = true;
        try {
            DBChokePoint dbChokePoint = new DBChokePoint();

            ret =
                    dbChokePoint.isTagInLogoutZone(tagId,
                            hubId,
                            deviceId);
        } catch (Exception ex) {
            logger.error(ex);
        }

        return ret;
    }

    /**
     * Maps the newQuality to a simpler overall classification:
     * <LI>'B' stays 'B'</LI>
     * <LI>'A' and '8' map to 'A'</LI>
     * <LI>'7' and '5' map to '7'</LI>
     * <LI>'C', 'U' and 'X' stay unchanged</LI>
     * <LI>anything else maps to '2'</LI>
     * 
     * @param newQuality
     * @return char
     */
    private char mapEventQuality(char newQuality) {

        // Comparing the one-character string and comparing the char give the same result. Any
        // quality outside B, A, 8, 7, 5, C, U and X, including an unexpected letter, is treated as
        // the lowest class '2'.
        String quality = String.valueOf(newQuality);

        if ("B".equals(quality)) {
            return 'B';

        } else if ("A".equals(quality)
                || "8".equals(quality)) {
            return 'A';
        } else if ("7".equals(quality)
                || "5".equals(quality)) {
            return '7';
        } else if (newQuality == 'C'
                || newQuality == 'U'
                || newQuality == 'X') {

            return newQuality;
        } // Legacies: If quality is not a supported one, map it to the default
        else {
            // '2' is the lowest quality class and the default for unsupported codes.
            return '2';
        }
    }
}
