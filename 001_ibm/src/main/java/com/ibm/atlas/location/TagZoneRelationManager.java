package com.ibm.atlas.location;

import com.ibm.atlas.adminobjects.Area;
import com.ibm.atlas.adminobjects.TagZoneRel;
import com.ibm.atlas.adminobjects.Zone;
import com.ibm.atlas.constant.LASEventConstants;
import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.atlas.datamanager.ZoneManager;
import com.ibm.atlas.dbaccess.DBArea;
import com.ibm.atlas.dbaccess.DBTag2Zone;
import com.ibm.atlas.event.base.LASEventList;
import com.ibm.atlas.event.base.LASLocationEvent;
import com.ibm.atlas.event.base.LASZoneEvent;
import com.ibm.atlas.event.base.SensorEventList;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;
import com.ibm.se.cmn.utils.properties.PropertiesUtility;
import com.ibm.se.mdl.sdo.Location;
import com.ibm.se.mdl.sdo.SensorEvent;
import com.ibm.se.mdl.sdo.Subject;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles tag / zone relations.
 * This manager collects zone entry and exit
 * information it is notified about. At the end,
 * all updates are stored in the db and events are generated.
 */
public class TagZoneRelationManager {

    final static String cpr = "Licensed Materials - Property of IBM\r\n\r\n(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nIBM Corp.\r\n";

    /**
     * Reference to the zone manager service.
     */
    protected ZoneManager zoneManager;
    /**
     * System properties manager.
     */
    protected SystemPropertiesManager spManager;
    /**
     * DBTag2Zone access.
     */
    private DBTag2Zone dbTag2Zone = null;
    /**
     * Access to the area table.
     */
    private DBArea dbArea = null;
    /**
     * Current tag ID.
     */
    private String tagId = null;
    /**
     * Current item ID.
     */
    private int itemId;
    /**
     * Current tag's class ID.
     */
    private int tagClass;
    /**
     * Current zone.
     */
    private Zone currentZone = null;
    /**
     * Zones the tag was in before this update.
     */
    private List<TagZoneRel> oldContainingZones = null;
    /**
     * Temporary collection for added tags to zones.
     */
    private List<TagZoneRel> additionalContainingZones = null;
    /**
     * Temporary collection for deleted tag from zones.
     */
    private List<TagZoneRel> outdatedContainingZones = null;
    /**
     * True, if Maximo should be used as backend.
     */
    private boolean isMaximo = false;

    /**
     * Constructor of <code>TagZoneRelationManager</code>.
     */
    public TagZoneRelationManager() throws AtlasDBException {
        zoneManager = ZoneManager.getInstance();
        spManager = SystemPropertiesManager.getInstance();
        dbTag2Zone = new DBTag2Zone();
        dbArea = new DBArea();
        String maximoBackend =
            PropertiesUtility.singleton().getAgentPropertyValue("AssetManagementAgent", null, "ruc.targetBackend", "none");
        // Maximo mode is on only when the agent property equals "ruc.maximo"; the default "none"
        // turns it off.
        isMaximo = "ruc.maximo".equals(maximoBackend);
    }

    /**
     * Initializes the manager for the tag of the given location event.
     *
     * @param locationEvent the location event.
     * @param selectiveUpdate if true, previously contained zones are not treated as left by default.
     * @throws AtlasDBException
     */

    public void initialize(LASLocationEvent locationEvent, boolean selectiveUpdate) throws AtlasDBException {

        // The item and class ids are kept for the LAS zone events built in store.
        tagId = locationEvent.getTagID();
        itemId = locationEvent.getExtendedLocationInfo().getItemID();
        tagClass = locationEvent.getExtendedLocationInfo().getClassID();

        // Get current zone details for tagID
        getContainingZones(tagId);

        additionalContainingZones = new ArrayList<TagZoneRel>();
        // With selectiveUpdate, old zones are kept unless tagLeftZone names them explicitly.
        if (selectiveUpdate) {
            outdatedContainingZones = new ArrayList<TagZoneRel>();
        }
        else {
            // When not selective, every previously contained zone starts out as left; each
            // tagInZone call for a zone the tag is still in removes it again, so whatever remains
            // in this list at store time becomes an exit.
            outdatedContainingZones = new ArrayList<TagZoneRel>(oldContainingZones);
        }
    }

    /**
     * @param locationEvent
     * @throws AtlasDBException
     * @throws SensorEventException
     */
    public void initialize(SensorEvent locationEvent, boolean selectiveUpdate) throws AtlasDBException, SensorEventException {
        final String method = "initialize";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
            RuntimeLogger.singleton().trace(this, method, "selectiveUpdate :" + selectiveUpdate);
        }
        // The first subject id is taken as the tag; an event without subjects makes get(0) throw.
        tagId = locationEvent.getAllSubjectId().get(0);
        locationEvent.getLocation().getLocationClassification();

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().trace(this, method, "this.tagId :" + tagId);
        }
        // Get current zone details for tagID
        getContainingZones(tagId);
        additionalContainingZones = new ArrayList<TagZoneRel>();
        if (selectiveUpdate) {
            outdatedContainingZones = new ArrayList<TagZoneRel>();
        }
        else {
            outdatedContainingZones = new ArrayList<TagZoneRel>(oldContainingZones);
        }

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }

    }

    /**
     * Set the current zone for the tag
     * 
     * @param myZone
     */

    public void setCurrentZone(Zone myZone) {
        final String method = "setCurrentZone";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }
        // Used only by store_se with coordinates, for the extra Maximo entry event.
        this.currentZone = myZone;
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }
    }

    /**
     * Get the last zone, which contains the current tag.
     */

    public Zone getLastZone() {
        final String method = "getLastZone";

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);

            RuntimeLogger.singleton().trace(this, method, "tagId :" + tagId);
        }
        Zone lastZone = null;
        try {
            // The zone returned is the one for the last row in list order. It is null when the tag
            // has no rows, when the last name is unknown to the zone manager, or when the query
            // fails, since the failure is only printed.
            List<TagZoneRel> zoneList = dbTag2Zone.findZoneDetailsByTagId(tagId);
            for (int i = 0; i < zoneList.size(); i++) {
                TagZoneRel tagZoneList = zoneList.get(i);
                lastZone = zoneManager.lookup(tagZoneList.getZoneName());
                if (RuntimeLogger.singleton().isTraceEnabled()) {
                    RuntimeLogger.singleton().trace(this, method, "Zone Name :" + tagZoneList.getZoneName());
                }
            }
        }
        catch (AtlasDBException e) {
            e.printStackTrace();
        }

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }
        return lastZone;
    }

    /**
     * Loads the zones the tag was in before this update.
     *
     * @param tagId the tag id.
     * @throws AtlasDBException
     */

    private void getContainingZones(String tagId) throws AtlasDBException {
        final String method = "getContainingZones";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
            RuntimeLogger.singleton().trace(this, method, "tagId :" + tagId);
        }
        // The result becomes the fixed baseline for wasInZone and is copied in initialize as the
        // default exit list.
        oldContainingZones = dbTag2Zone.findZoneNameByTagId(tagId);
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }
    }

    /**
     * Note, that a tag was in a particular zone.
     * 
     * @param zoneId the id of the zone.
     */
    public void tagInZone(int zoneId) {
        final String method = "tagInZone";

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
            RuntimeLogger.singleton().trace(this, method, "zoneId :" + zoneId);
        }
        // A zone from before this update is just confirmed by being dropped from the pending
        // exits. Only the first matching entry is removed, and none is added to the entries. A
        // zone not held before is recorded as entered instead.
        if (wasInZone(zoneId)) {
            for (int i = 0; i < outdatedContainingZones.size(); i++) {
                TagZoneRel tzRel = outdatedContainingZones.get(i);
                if (tzRel.getZoneId() == zoneId) {
                    outdatedContainingZones.remove(i);
                    break;
                }
            }
        }
        else {
            tagEnteredZone(zoneId);
        }
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }
    }

    /**
     * Note, that a tag was in a particular zone and in all its enclosing zones.
     * 
     * @param zoneId the id of the zone.
     */
    public void tagInZoneRecursive(int zoneId) {
        final String method = "tagInZoneRecursive";

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
            RuntimeLogger.singleton().trace(this, method, "zoneId :" + zoneId);
        }
        Zone zone;

        // Walks from the given zone up through its enclosing zones via getAreaID, marking each one
        // as containing the tag. The walk stops after the root zone, whose id equals its own area
        // id, which is marked too. It also stops as soon as a lookup returns null, so an unknown
        // starting id marks nothing.
        do {
            zone = zoneManager.get(zoneId);
            if (zone != null) {
                tagInZone(zoneId);
                zoneId = zone.getAreaID();
            }
            // up to the root zone
        } while (zone != null && (zone.getZoneId() != zone.getAreaID()));

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }
    }

    /**
     * Called, if a tag was in a particular zone.
     * 
     * @param xCoord the x-coordinate of a point.
     * @param yCoord the y-coordinate of a point.
     * @param zCoord the z-coordinate of a point.
     * 
     * @param zone the zone.
     */
    public void tagInZone(double xCoord, double yCoord, double zCoord, Zone zone) {
        final String method = "tagInZone";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }
        double maxUnrecognizedMovement;
        // Check whether the tag previously noted to be in this zone
        if (!wasInZone(zone.getZoneId())) {
            maxUnrecognizedMovement = spManager.getSystemProperty("MaxUnrecognizedMovement", 1);

            // Make sure intersection and containment are only checked, if
            // maxUnrecognizedMovement != 0
            if (maxUnrecognizedMovement != 0) {
                // Z coordinates will be only checked if maxUnrecognizedMovement != 0
                // and then it is checked to be contained into the zone
                if (((zCoord - maxUnrecognizedMovement / 2 > zone.getMinZ()) || (zone.getMinZ() <= 0) && (zCoord >= zone.getMinZ()))
                    && ((zCoord + maxUnrecognizedMovement / 2 <= zone.getMaxZ()))) {
                    // If so, check whether the new x, y coordinates are contained in it
                    if (zone.contains((xCoord - maxUnrecognizedMovement / 2), (yCoord - maxUnrecognizedMovement / 2), maxUnrecognizedMovement, maxUnrecognizedMovement)) {
                        // If so, Note, that the tag entered this zone
                        tagEnteredZone(zone.getZoneId());
                    }
                }
            }
            else {
                // Note, that the tag entered this zone
                tagEnteredZone(zone.getZoneId());

            }
        }
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }
    }

    /**
     * Check, whether a tag was in a particular zone.
     * 
     * @param zoneId the id of the zone.
     */
    public boolean wasInZone(int zoneId) {
        final String method = "wasInZone";
        if (RuntimeLogger.singleton().isTraceEnabled()) {

            RuntimeLogger.singleton().traceEntry(this, method);
            RuntimeLogger.singleton().trace(this, method, "zoneId :" + zoneId);
        }
        boolean success = false;
        // Checks against the snapshot loaded in initialize, not against the entries and exits
        // collected since, so it reports the state before this update.
        for (int i = 0; i < oldContainingZones.size(); i++) {
            TagZoneRel tzRel = oldContainingZones.get(i);
            if (tzRel.getZoneId() == zoneId) {
                success = true;
                break;
            }
        }
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
            RuntimeLogger.singleton().trace(this, method, "success :" + success);
        }
        return success;
    }

    /**
     * Check, whether a tag has entered the zone, identified by zoneId.
     * 
     * @param zoneId the id of the zone.
     * @return true, if this tag has entered the zone.
     */
    public boolean enteredZone(int zoneId) {
        final String method = "enteredZone";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
            RuntimeLogger.singleton().trace(this, method, "zoneId :" + zoneId);
        }
        boolean isAdded = false;
        for (int i = 0; i < additionalContainingZones.size(); i++) {
            TagZoneRel tzRel = additionalContainingZones.get(i);
            if (RuntimeLogger.singleton().isTraceEnabled()) {
                RuntimeLogger.singleton().trace(this, method, "tzRel.getZoneId() :" + tzRel.getZoneId());
            }
            if (tzRel.getZoneId() == zoneId) {
                isAdded = true;
                break;
            }
        }
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
            RuntimeLogger.singleton().trace(this, method, "isAdded  :" + isAdded);
        }
        return isAdded;
    }

    /**
     * Check, whether a tag has left the zone, identified by zoneId.
     * 
     * @param zoneId the id of the zone.
     * @return true, if this tag has left the zone.
     */
    public boolean leftZone(int zoneId) {
        final String method = "leftZone";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
            RuntimeLogger.singleton().trace(this, method, "zoneId :" + zoneId);
        }
        boolean isDeleted = false;
        for (int i = 0; i < outdatedContainingZones.size(); i++) {
            TagZoneRel tzRel = outdatedContainingZones.get(i);
            if (tzRel.getZoneId() == zoneId) {
                isDeleted = true;
                break;
            }
        }
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
            RuntimeLogger.singleton().trace(this, method, "isDeleted  :" + isDeleted);
        }
        return isDeleted;
    }

    /**
     * Check, whether a tag is in a particular zone.
     * 
     * @param zoneId the id of the zone.
     * @return true, if this tag was in the zone.
     */
    public boolean isInZone(int zoneId) {
        final String method = "isInZone";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
            RuntimeLogger.singleton().trace(this, method, "zoneId :" + zoneId);
        }
        boolean isInZone = enteredZone(zoneId);
        // Entering during this update wins. Otherwise the tag counts as in the zone only if it was
        // there before and no exit has been recorded for it.
        if (!isInZone && wasInZone(zoneId) && !leftZone(zoneId)) {
            isInZone = true;
        }
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
            RuntimeLogger.singleton().trace(this, method, "isInZone  :" + isInZone);
        }

        return isInZone;
    }

    /**
     * Check, whether a tag is in any zone.
     * 
     * @return true, if this tag was in any zone.
     */
    public boolean isInAnyZone() {
        final String method = "isInAnyZone";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            // The trace exit is never written here because the method returns directly.
            RuntimeLogger.singleton().traceEntry(this, method);
        }

        // True, if there are new zones or if not all previous zones
        // have been left.
        return !(additionalContainingZones.isEmpty()) || oldContainingZones.size() != outdatedContainingZones.size();
    }

    /**
     * Note, that a tag has entered a particular zone.
     * 
     * @param zoneId the id of the zone.
     */
    public void tagEnteredZone(int zoneId) {
        final String method = "tagEnteredZone";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }
        boolean alreadyAdded = false;
        for (int i = 0; i < additionalContainingZones.size(); i++) {
            TagZoneRel tzRel = additionalContainingZones.get(i);
            if (tzRel.getZoneId() == zoneId) {
                alreadyAdded = true;
                break;
            }
        }

        if (!alreadyAdded) {
            TagZoneRel tzRel = new TagZoneRel();
            tzRel.setTagId(tagId);
            tzRel.setZoneId(zoneId);
            additionalContainingZones.add(tzRel);
        }
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }
    }

    /**
     * Note, that a tag has left a zone.
     * 
     * @param zoneId the id of the zone.
     * @param recursive if the deletion should be applied on any inner zones also.
     */

    public void tagLeftZone(int zoneId, boolean recursive) {
        final String method = "tagLeftZone";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
            RuntimeLogger.singleton().trace(this, method, "zoneId :" + zoneId);
            RuntimeLogger.singleton().trace(this, method, "recursive :" + recursive);

        }

        boolean alreadyRemoved = false;

        // Make sure the tag was in this zone ever.
        if (wasInZone(zoneId)) {
            // Make sure, the tag has not been removed from the zone before.

            for (int i = 0; i < outdatedContainingZones.size(); i++) {

                if (RuntimeLogger.singleton().isTraceEnabled()) {
                    RuntimeLogger.singleton().trace(this, method, "Checking whether the tag has been removed from the zone before. :" + zoneId);
                }
                TagZoneRel tzRel = outdatedContainingZones.get(i);
                if (tzRel.getZoneId() == zoneId) {
                    alreadyRemoved = true;
                    break;
                }
            }

            // The same zone is never queued twice for exit.
            if (!alreadyRemoved) {
                if (RuntimeLogger.singleton().isTraceEnabled()) {
                    RuntimeLogger.singleton().trace(this, method, "Adding to the outdatedContainingZones list. :" + zoneId);
                }
                TagZoneRel tzRel = new TagZoneRel();
                tzRel.setTagId(tagId);
                tzRel.setZoneId(zoneId);
                outdatedContainingZones.add(tzRel);
                // The recursive delete writes to the database at once, ahead of store, and a
                // failure here is swallowed, so the caller still sees the exit as queued.
                if (recursive) {
                    try {
                        dbTag2Zone.deleteRecursively(tagId, zoneId);
                    }
                    catch (AtlasDBException e) {
                        // Will not pass to calling method
                    }
                }
            }
        }
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }

    }

    /**
     * Store all database updates for an tag/zone update and
     * return all zone events.
     * 
     * @throws AtlasDBException
     *             - associated exception type: AtlasDBException
     */
    public LASEventList store() throws AtlasDBException {
        LASEventList returnedEvents = new LASEventList();

        // Exits are written and reported before entries, so the returned list always lists all
        // exit events ahead of all entry events. Zones no longer known to the zone manager are
        // skipped without an event or a database change.
        for (int i = 0; i < outdatedContainingZones.size(); i++) {
            TagZoneRel tzRel = outdatedContainingZones.get(i);
            Zone zone = zoneManager.get(tzRel.getZoneId());
            if (zone != null) {
                returnedEvents.addEvent(removeTagFromZone(tagId, tagClass, zone));
            }
        }
        for (int i = 0; i < additionalContainingZones.size(); i++) {
            TagZoneRel tzRel = additionalContainingZones.get(i);
            Zone zone = zoneManager.get(tzRel.getZoneId());
            if (zone != null) {
                returnedEvents.addEvent(addTagToZone(tagId, tagClass, zone));
            }
        }
        return returnedEvents;
    }

    /**
     * SensorEvent variant of {@link #store()}.
     */
    public SensorEventList store_se() throws AtlasDBException, SensorEventException {

        final String method = "store_se";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }

        // Same order as store(): exits first, then entries, each as a regular event that updates
        // the database.
        SensorEventList returnedEvents = new SensorEventList();
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().trace(this, method, "this.outdatedContainingZones.size()" + this.outdatedContainingZones.size());
        }

        for (int i = 0; i < outdatedContainingZones.size(); i++) {
            TagZoneRel tzRel = outdatedContainingZones.get(i);
            Zone zone = zoneManager.get(tzRel.getZoneId());
            if (zone != null) {
                returnedEvents.addEvent(removeTagFromZoneSE(tagId, tagClass, zone, true));
            }
        }

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().trace(this, method, "this.additionalContainingZones.size()" + this.additionalContainingZones.size());
        }

        for (int i = 0; i < additionalContainingZones.size(); i++) {
            TagZoneRel tzRel = additionalContainingZones.get(i);
            Zone zone = zoneManager.get(tzRel.getZoneId());
            if (zone != null) {
                returnedEvents.addEvent(addTagToZoneSE(tagId, tagClass, zone, true));
            }
        }

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }
        return returnedEvents;
    }

    /**
     * Store all database updates for an tag/zone update and
     * return all zone events.
     * 
     * @param xCoord
     *            the x-coord of the location
     * @param yCoord
     *            the y-coord of the location
     * @param zCoord
     *            the z-coord of the location
     *            
     * @throws AtlasDBException
     *             - associated exception type: AtlasDBException
     */
    public LASEventList store(double xCoord, double yCoord, double zCoord) throws AtlasDBException {
        // Same as store(), except that exits from previously contained zones may be held back by
        // the movement tolerance.
        LASEventList returnedEvents = new LASEventList();
        Zone zone;

        TagZoneRel tzRel;
        // Read once per call. A value of 0 disables the tolerance checks below.
        double maxUnrecognizedMovement = spManager.getSystemProperty("MaxUnrecognizedMovement", 1);

        for (int i = 0; i < outdatedContainingZones.size(); i++) {
            tzRel = outdatedContainingZones.get(i);
            zone = zoneManager.get(tzRel.getZoneId());

            if (zone != null) {
                // Make sure intersection and containment are only checked, if
                // maxUnrecognizedMovement != 0
                if (maxUnrecognizedMovement != 0) {
                    // Create Zone exit only, if
                    // the new z-coordinate is not between maxUnrecognizedMovement/2 and
                    // -maxUnrecognizedMovement/2 below zone.getMinZ()
                    // or is above zone.getMaxZ()
                    if (zCoord + maxUnrecognizedMovement / 2 < zone.getMinZ() || zCoord - maxUnrecognizedMovement / 2 > zone.getMaxZ()
                        || !zone.intersects(xCoord - maxUnrecognizedMovement / 2, yCoord - maxUnrecognizedMovement / 2, maxUnrecognizedMovement, maxUnrecognizedMovement)) {
                        returnedEvents.addEvent(removeTagFromZone(tagId, tagClass, zone));
                    }
                }
                else {
                    returnedEvents.addEvent(removeTagFromZone(tagId, tagClass, zone));
                }
            }

        }
        
        for (int i = 0; i < additionalContainingZones.size(); i++) {
            tzRel = additionalContainingZones.get(i);
            zone = zoneManager.get(tzRel.getZoneId());
            if (zone != null) {
                returnedEvents.addEvent(addTagToZone(tagId, tagClass, zone));
            }
        }
        return returnedEvents;
    }

    /**
     * @param xCoord
     * @param yCoord
     * @param zCoord
     * @return
     * @throws AtlasDBException
     * @throws SensorEventException
     */
    public SensorEventList store_se(double xCoord, double yCoord, double zCoord) throws AtlasDBException, SensorEventException {
        final String method = "store_se(double xCoord, double yCoord, double zCoord)";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }

        SensorEventList returnedEvents = new SensorEventList();
        Zone zone;
        TagZoneRel tzRel;
        double maxUnrecognizedMovement = spManager.getSystemProperty("MaxUnrecognizedMovement", 1);

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().trace(this, method, "maxUnrecognizedMovement :" + maxUnrecognizedMovement);
            RuntimeLogger.singleton().trace(this, method, "this.outdatedContainingZones.size()" + this.outdatedContainingZones.size());
        }

        for (int i = 0; i < outdatedContainingZones.size(); i++) {
            tzRel = outdatedContainingZones.get(i);

            zone = zoneManager.get(tzRel.getZoneId());
            if (zone != null) {
                // Make sure intersection and containment are only checked, if
                // maxUnrecognizedMovement != 0
                if (maxUnrecognizedMovement != 0) {

                    // Create Zone exit only, if
                    // the new z-coordinate is not between maxUnrecognizedMovement/2
                    // and -maxUnrecognizedMovement/2 below zone.getMinZ()
                    // or is above zone.getMaxZ()
                    if (zCoord + maxUnrecognizedMovement / 2 < zone.getMinZ() || zCoord - maxUnrecognizedMovement / 2 > zone.getMaxZ()
                        || !zone.intersects(xCoord - maxUnrecognizedMovement / 2, yCoord - maxUnrecognizedMovement / 2, maxUnrecognizedMovement, maxUnrecognizedMovement)) {
                        returnedEvents.addEvent(processAndBuildZoneEntryExitEvent(tagId, zone, xCoord, yCoord, zCoord, true, false));
                        // With a Maximo backend and no new zone entered, each exit is followed by
                        // a non-regular entry event for the current zone. That event reports the
                        // zone's area name and writes nothing to the database. It is emitted once
                        // per exit produced, so several exits give several such events.
                        if (isMaximo && (currentZone != null) && additionalContainingZones.size() == 0) {
                            returnedEvents.addEvent(processAndBuildZoneEntryExitEvent(tagId, currentZone, xCoord, yCoord, zCoord, false, true));
                        }
                    }
                }
                else {
                    returnedEvents.addEvent(processAndBuildZoneEntryExitEvent(tagId, zone, xCoord, yCoord, zCoord, true, false));
                    if (isMaximo && (currentZone != null) && additionalContainingZones.size() == 0) {
                        returnedEvents.addEvent(processAndBuildZoneEntryExitEvent(tagId, currentZone, xCoord, yCoord, zCoord, false, true));
                    }

                }
            }

        }

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().trace(this, method, "this.additionalContainingZones.size()" + this.additionalContainingZones.size());
        }

        for (int i = 0; i < additionalContainingZones.size(); i++) {
            tzRel = additionalContainingZones.get(i);
            zone = zoneManager.get(tzRel.getZoneId());
            if (zone != null) {
                // New zones always produce regular entry events carrying the coordinates, and each
                // one creates its database row.
                returnedEvents.addEvent(processAndBuildZoneEntryExitEvent(tagId, zone, xCoord, yCoord, zCoord, true, true));
            }
        }

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }

        return returnedEvents;
    }

    // Private methods

    /**
     * Add a tag to a zone.
     * 
     * @param tagId
     *            the tagID.
     * @param itemClass
     *            the item's class.
     * @param zone
     *            the zone.
     * @throws AtlasDBException
     *             - associated exception type: AtlasDBException
     */
    private LASZoneEvent addTagToZone(String tagId, int itemClass, Zone zone) throws AtlasDBException {
        LASZoneEvent event = new LASZoneEvent();

        event.setEventType("LASZoneEntryEvent");
        event.setTagID(tagId);
        event.setItemID(this.itemId);
        event.setZoneID(zone.getZoneId());
        event.setZoneTypeID(zone.getZoneClassID());
        event.setZoneName(zone.getName());
        // The database row is created only after the event has been filled in, so a failing insert
        // throws and no event is returned for this zone.
        dbTag2Zone.create(tagId, zone.getZoneId());
        return event;
    }

    /**
     * Add a tag to a zone.
     * 
     * @param tagId
     *            the tagID.
     * @param itemClass
     *            the item's class.
     * @param zone
     *            the zone.
     * @throws AtlasDBException
     *             - associated exception type: AtlasDBException
     * @throws SensorEventException
     */
    private SensorEvent addTagToZoneSE(String tagId, int itemClass, Zone zone, boolean regularevent) throws AtlasDBException, SensorEventException {
        final String method = "addTagToZoneSE";

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
            RuntimeLogger.singleton().trace(this, method, "tagId :" + tagId);
            RuntimeLogger.singleton().trace(this, method, "itemClass :" + itemClass);
            RuntimeLogger.singleton().trace(this, method, "regularevent :" + regularevent);
            if (zone != null) {
                RuntimeLogger.singleton().trace(this, method, "zone :" + zone.getZoneId());
            }
        }
        SensorEvent event = SensorEvent.create();
        event.setEventType("report/asset/observation/location/zoneentry");

        Subject subject = Subject.create();
        subject.setId(tagId);
        event.add(subject);
        Location loc = Location.create();
        loc.setZoneClassification(Integer.toString(zone.getZoneId()));
        loc.setZone(zone.getName());
        event.setLocation(loc);

        // Non-regular events are reported only; the tag/zone table is left unchanged.
        if (regularevent) {
            dbTag2Zone.create(tagId, zone.getZoneId());
        }

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }
        return event;
    }

    /**
     * Remove a tag from a zone.
     * 
     * @param tagId
     *            the tagID.
     * @param itemClass
     *            the item's class.
     * @param zone
     *            the zone.
     * @throws AtlasDBException
     *             - associated exception type: AtlasDBException
     */
    private LASZoneEvent removeTagFromZone(String tagId, int itemClass, Zone zone) throws AtlasDBException {
        LASZoneEvent event = new LASZoneEvent();
        event.setEventType("LASZoneExitEvent");
        event.setTagID(tagId);
        event.setItemID(this.itemId);
        event.setZoneID(zone.getZoneId());
        event.setZoneTypeID(zone.getZoneClassID());
        event.setZoneName(zone.getName());

        // Any exception from the delete propagates, so store stops and the remaining zones in both
        // lists are not processed.
        dbTag2Zone.delete(tagId, zone.getZoneId());
        return event;
    }

    /**
     * Remove a tag from a zone.
     * 
     * @param tagId
     *            the tagID.
     * @param itemClass
     *            the item's class.
     * @param zone
     *            the zone.
     * @throws AtlasDBException
     *             - associated exception type: AtlasDBException
     * @throws SensorEventException
     */

    private SensorEvent removeTagFromZoneSE(String tagId, int itemClass, Zone zone, boolean regularevent) throws AtlasDBException, SensorEventException {
        final String method = "removeTagFromZoneSE";

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
            RuntimeLogger.singleton().trace(this, method, "tagId :" + tagId);
            RuntimeLogger.singleton().trace(this, method, "itemClass :" + itemClass);
            RuntimeLogger.singleton().trace(this, method, "regularevent :" + regularevent);
            if (zone != null) {
                RuntimeLogger.singleton().trace(this, method, "zone :" + zone.getZoneId());
            }
        }

        SensorEvent event = SensorEvent.create();
        event.setEventType("report/asset/observation/location/zoneexit");

        Subject subject = Subject.create();
        subject.setId(tagId);
        event.add(subject);
        Location loc = Location.create();
        loc.setZoneClassification(Integer.toString(zone.getZoneId()));
        loc.setZone(zone.getName());
        event.setLocation(loc);

        if (regularevent) {

            dbTag2Zone.delete(tagId, zone.getZoneId());
        }

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }

        return event;
    }

    /**
     * Build a zone entry or exit event with the given coordinates and,
     * for regular events, update the tag/zone relation in the database.
     * A non-regular entry event reports the enclosing area of the zone.
     * 
     * @param tagId
     *            the tagID.
     * @param zone
     *            the zone.
     * @param regularevent
     *            true, if the database is to be updated.
     * @param entryEvent
     *            true for an entry event, false for an exit event.
     * @throws AtlasDBException
     *             - associated exception type: AtlasDBException
     * @throws SensorEventException
     */

    private SensorEvent processAndBuildZoneEntryExitEvent(String tagId, Zone zone, double xCoord, double yCoord, double zCoord, boolean regularevent, boolean entryEvent)
        throws SensorEventException, AtlasDBException {

        final String method = "processAndBuildZoneEntryExitEvent";

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
            RuntimeLogger.singleton().trace(this, method, "tagId :" + tagId);
            RuntimeLogger.singleton().trace(this, method, "regularevent :" + regularevent);
            RuntimeLogger.singleton().trace(this, method, "entryEvent :" + entryEvent);
            if (zone != null) {
                RuntimeLogger.singleton().trace(this, method, "zone :" + zone.getName());
            }
        }

        SensorEvent event = SensorEvent.create();
        if (entryEvent) {
            event.setEventType("report/asset/observation/location/zoneentry");
        }
        else {
            event.setEventType("report/asset/observation/location/zoneexit");
        }

        Subject subject = Subject.create();
        subject.setId(tagId);
        event.add(subject);
        Location loc = Location.create();
        // A non-regular entry carries only the area name, which may be null if the area lookup
        // failed, and no zone classification. Every other combination reports the zone's own id
        // and name.
        if (!regularevent && entryEvent) {
            loc.setZone(getAreaName(zone.getAreaID()));
        }
        else {
            loc.setZoneClassification(Integer.toString(zone.getZoneId()));
            loc.setZone(zone.getName());
        }

        // Coordinates are narrowed from double to float for the event.
        loc.setReliability(LASEventConstants.LAS_LOCATION_INFO_RELIABILITY_ESTIMATED);
        loc.setX(new Float(xCoord));
        loc.setY(new Float(yCoord));
        loc.setZ(new Float(zCoord));
        event.setLocation(loc);

        // Only regular events touch the database: an exit deletes the row and an entry creates it.
        if (regularevent && !entryEvent) {
            dbTag2Zone.delete(tagId, zone.getZoneId());

        }

        if (regularevent && entryEvent) {
            dbTag2Zone.create(tagId, zone.getZoneId());
        }

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }
        return event;
    }

    /**
     * Returns the Area name for Area identified by <code>areaid</code>
     * 
     * @param areaid
     * @return String AreaName
     */

    private String getAreaName(int areaid) {
        final String method = "getAreaName";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);

            RuntimeLogger.singleton().trace(this, method, "areaid :" + areaid);
        }
        String areaname = null;
        try {
            // Any database error is printed and yields a null name instead of being rethrown.
            Area area = dbArea.findByAreaID(areaid);
            areaname = area.getName();
        }
        catch (AtlasDBException e) {
            e.printStackTrace();
        }
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().trace(this, method, "areaname :" + areaname);
            RuntimeLogger.singleton().traceExit(this, method);
        }
        return areaname;
    }

    /**
     * Print the lists for testing.
     *  
     */
    @SuppressWarnings("unused")
    private void print() {
        System.out.println("Old containing zones:");
        System.out.println("=====================");
        for (int i = 0; i < oldContainingZones.size(); i++) {
            TagZoneRel tzRel = oldContainingZones.get(i);
            System.out.println(tzRel.getZoneId());
        }

        System.out.println("Added to zones:");
        System.out.println("===============");
        for (int i = 0; i < additionalContainingZones.size(); i++) {
            TagZoneRel tzRel = additionalContainingZones.get(i);
            System.out.println(tzRel.getZoneId());
        }

        System.out.println("Deleted from zones:");
        System.out.println("===================");
        for (int i = 0; i < outdatedContainingZones.size(); i++) {
            TagZoneRel tzRel = outdatedContainingZones.get(i);
            System.out.println(tzRel.getZoneId());
        }
    }

}
