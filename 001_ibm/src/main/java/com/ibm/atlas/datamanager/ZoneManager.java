package com.ibm.atlas.datamanager;

import com.ibm.atlas.adminobjects.Area;
import com.ibm.atlas.adminobjects.AreaView;
import com.ibm.atlas.adminobjects.Boundary;
import com.ibm.atlas.adminobjects.Device2Zones;
import com.ibm.atlas.adminobjects.SurfaceAreaComparator;
import com.ibm.atlas.adminobjects.Zone;
import com.ibm.atlas.adminobjects.ZoneProperty;
import com.ibm.atlas.dbaccess.DBBoundaries;
import com.ibm.atlas.dbaccess.DBDevice2Zones;
import com.ibm.atlas.dbaccess.DBHub2Area;
import com.ibm.atlas.dbaccess.DBTag2Zone;
import com.ibm.atlas.dbaccess.DBZone;
import com.ibm.atlas.dbaccess.DBZoneBusinessRules;
import com.ibm.atlas.dbaccess.DBZoneProperties;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.atlas.exception.AtlasTypeException;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;
import com.ibm.atlas.message.MessageCode;
import com.ibm.atlas.types.AtlasNumeric;
import com.ibm.atlas.types.AtlasTypeFactory;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;

import java.awt.geom.Point2D;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * This class serves as a data manager for zones. It serves as interface between upper layers and the database in terms
 * of zones*
 */

public class ZoneManager extends DataManager {
    private static ZoneManager zm; /* implements singleton pattern */

    private DBZone dbZone;

    private DBBoundaries dbBoundaries;

    private DBDevice2Zones dbDevice2Zones;

    private DBHub2Area dbHub2Area;

    static private int highestID = 0;

    static private AreaManager am = null;

    private List zoneList = new ArrayList();

    /* stores a list of zones for any hub used */
    private HashMap zonesPerHub = new HashMap();

    private List boundaryList = new ArrayList();

    /**
     * List to hold set of group assignments from DB
     */
    private List device2ZoneList = new ArrayList();

    /**
     * Gates List for Gates loaded from DB
     */
    private List gatesList = new ArrayList();

    /**
     * List to hold set of Virtual Group Assignments
     */
    private List groupAssigments = new ArrayList();

    /* stores a list of boundaries for any hub used */
    private HashMap boundariesPerHub = new HashMap();

    /* stores the reader IDs for each hub */
    private HashMap receiverPerHub = new HashMap();

    private ZoneManager() throws AtlasDBException {
        this.dbZone = new DBZone();

        // improve performance: load boundaries at startup time
        this.dbBoundaries = new DBBoundaries();

        this.dbDevice2Zones = new DBDevice2Zones();
        this.dbHub2Area = new DBHub2Area();
        synchronizeCache();
        // The area manager is fetched after the cache load, so synchronizeCache runs before am is
        // set.
        am = AreaManager.getInstance();
    }

    /**
     * Implements singleton pattern
     *
     * @return the ZoneManager
     * @uml.property  name="zm"
     */
    public static ZoneManager getInstance() throws AtlasDBException {
        // The instance, and with it the first cache load, is created on the first call.
        if (zm == null) {
            zm = new ZoneManager();
        }
        return zm;
    }

    /**
     * Gets a zone by given zone id
     *
     * @param zoneID ID of the zone to return
     */
    public Zone get(int zoneID) {
        Zone z = null;

        /* thread safety first */
        synchronized (this.zoneList) {
            for (int i = 0; i < this.zoneList.size(); i++) {
                if (zoneID == ((Zone) this.zoneList.get(i)).getZoneId()) {
                    z = (Zone) this.zoneList.get(i);
                    break;
                }
            }

            // Try to retrieve the zone from the database
            if (z == null) {
                try {
                    // On a cache miss the database is asked. A database error is swallowed and the
                    // method returns null. A zone that is found is cached through addZone.
                    z = dbZone.findByZoneID(zoneID);
                    if (z != null) {
                        addZone(z);
                    }
                } catch (AtlasDBException dbEx) {

                }
            }
            return z;
        }
    }

    /**
     * Adds a zone bounded by a polygon to the geofence system. If the passed ID equals -1, a new id is assigned by
     * incrementing the highest ID found in the manager.
     *
     * @param z the zone to add
     */
    public void addZone(Zone z) {
        final String method = "addZone";

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }

        boolean alreadyExisting = false;

        synchronized (this.zoneList) {
            int newID = z.getZoneId();
            if (newID != -1) {
                // check for update
                for (int i = 0; i < this.zoneList.size(); i++) {
                    if (newID == ((Zone) this.zoneList.get(i)).getZoneId()) {
                        // A zone with a known ID replaces the cached entry in place, keeping its
                        // list position.
                        zoneList.set(i, z);
                        alreadyExisting = true;
                        break;
                    }
                }
            } else {
                /* update id counter */
                highestID++;
                // The counter starts at 0, so the first zone added with ID -1 gets ID 1. The
                // counter is shared by all instances and is not derived from the zones loaded from
                // the database.
                z.setZoneId(highestID);
            }
            if (!alreadyExisting) {
                zoneList.add(z);
            }
        }

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }
    }

    /**
     * @param zoneID
     * @return true if deletion was successful, false in all other cases
     */
    public boolean removeZone(int zoneID) {
        final String method = "removeZone";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }

        boolean ok = false;
        try {
            // delete tag2zone association
            {
                DBTag2Zone dbT2Z = new DBTag2Zone(false);
                dbT2Z.delete(zoneID);
            }
            // delete zone business rules
            {
                DBZoneBusinessRules dbZM = new DBZoneBusinessRules(false);
                dbZM.delete(zoneID);
            }
            // delete zone from Zone table
            dbZone.delete(zoneID);
            RuntimeLogger.singleton().info(this, method, "Deleted zone " + zoneID);
            synchronized (this.zoneList) {
                for (int i = 0; i < this.zoneList.size(); i++) {
                    if (zoneID == ((Zone) this.zoneList.get(i)).getZoneId()) {
                        this.zoneList.remove(i);
                        // true is returned only if the database deletes succeeded and the zone was
                        // also in the cache.
                        ok = true;
                        break;
                    }
                }
            }
        } catch (AtlasDBException e) {
            RuntimeLogger.singleton().error(this, method, "Error in deleting zone " + zoneID);
            e.printStackTrace();
            // Any database failure, even after some deletes went through, gives false.
            ok = false;
        }

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
            RuntimeLogger.singleton().trace(this, method, "ok :" + ok);
        }

        return ok;
    }

    /**
     * Counts the instances of registered zones.
     *
     * @return the number of zones inserted
     */
    public int numberZones() {
        synchronized (this.zoneList) {
            return this.zoneList.size();
        }// end synchronized
    }

    /**
     * Parses the XML string defining zones and areas to be managed.
     *
     * @param xml the XML string representing areas/zones
     */
    public void processDefinitions(Locale locale, String xml) throws Exception {
        final String method = "processDefinitions";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
            RuntimeLogger.singleton().trace(this, method, "xml :" + xml);
        }

        Document doc = null;
        // create a JDOM document
        SAXBuilder builder = new SAXBuilder();
        // do not resolve external entities or load external DTDs
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        // External entities and external DTDs are turned off, so parsing reads only the given
        // string.
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        try {
            // Parse failures are wrapped in AtlasException with the raw XML attached. The next
            // steps assume a root element with a "polygon" child.
            doc = builder.build(new StringReader(xml));
        } catch (JDOMException e) {
            // indicates a well-formedness error
            throw new AtlasException(MessageCode.ATL08014E, null, e, "XML:" + xml);
        } catch (IOException e) {
            // the XML document could not be read
            throw new AtlasException(MessageCode.ATL08015E, null, e, "XML:" + xml);
        }

        // process the definition(s)
        Element root = doc.getRootElement();
        Element polygon = root.getChild("polygon");
        Attribute action = root.getAttribute("action");

        // action can be 'add', 'delete' or 'get' based on the definition DTD

        // get the function (either "area" or one of the zone functions)
        Attribute function = polygon.getAttribute("function");
        String functionVal = (function != null) ? function.getValue() : null;

        // final check if the XML doc recognizes this polygon as area or zone
        if (functionVal == null) {
            // check if there is a polygon with that name
            Attribute idAttr = polygon.getAttribute("id");
            if (idAttr != null) {
                String id = idAttr.getValue();
                // A polygon with no function attribute is treated as an area only when no cached
                // zone carries that name. Otherwise functionVal stays null and the polygon is
                // handled as a zone.
                Zone z = zm.lookup(id);
                if (z == null) {
                    functionVal = "area";
                }
            }
        }

        // A null function does not match "area", so it falls into the zone branch.
        if ("area".equals(functionVal)) {
            "add".equals(action);
            // create an area definition
            am.processAreaDefinition(locale, action.getValue(), polygon);
        } else {
            // create a zone definition
            processZoneDefinition(locale, action.getValue(), polygon, functionVal);
        } // end if

        // reload the cache from the database
        synchronizeCache();

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }
    }

    /**
     * Creates a zone from a zone definition.
     *
     * @throws com.ibm.atlas.exception.AtlasException
     *
     */
    private void processZoneDefinition(Locale locale, String action, Element polygon, String function)
            throws AtlasTypeException, AtlasDBException, AtlasException {
        final String method = "processZoneDefinition";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
            RuntimeLogger.singleton().trace(this, method, "locale :" + locale.toString());
            RuntimeLogger.singleton().trace(this, method, "action :" + action);
            RuntimeLogger.singleton().trace(this, method, "polygon :" + polygon.toString());
            RuntimeLogger.singleton().trace(this, method, "function :" + function);
        }

        DBZoneProperties dbZoneProperties = new DBZoneProperties(true);

        int zClassID;
        Attribute area = polygon.getAttribute("area");
        if (area == null) {
            // Definitions may name the parent area with either "area" or "level". If both are
            // missing, area is null and the next line throws.
            area = polygon.getAttribute("level");
        }
        String areaId = area.getValue();
        // Integer.parseInt throws NumberFormatException on a non-numeric area value, and that
        // exception is passed on to the caller.
        Area a = am.getAreaByID(Integer.parseInt(areaId));
        if (a != null) {
            if ("delete".equals(action)) {
                Attribute id = polygon.getAttribute("id");
                // On delete, the id attribute is read as a numeric zone ID. For add, the same
                // attribute is used as the zone name.
                int zoneId = Integer.parseInt(id.getValue());
                removeZone(zoneId);
                if (RuntimeLogger.singleton().isTraceEnabled()) {
                    RuntimeLogger.singleton().trace(this, method, "ZoneManager.processZoneDefinition: Delete");
                }
                return;
            } else {
                AreaView v = a.getAreaView();

                // get the name of the zone
                Attribute id = polygon.getAttribute("id");
                String zoneName = id.getValue();
                // reuse the existing zone of this area, otherwise create a new one
                boolean newZone = false;
                // An existing zone is reused only if its name matches within this same area. The
                // same name under another area creates a new zone.
                Zone z = lookup(zoneName, a.getAreaId());
                if (z == null) {
                    newZone = true;
                    z = new Zone();
                    z.setName(zoneName);

                    // get the zone class ID
                    zClassID = dbZoneProperties.getZClassIDByAttr("zonetype", function);
                    z.setZoneClassID(zClassID);
                }
                if (RuntimeLogger.singleton().isTraceEnabled()) {
                    RuntimeLogger.singleton().trace(this, method, "Zone " + polygon.getValue() + " defined");
                }

                // read the polygon describing this zone
                Attribute points = polygon.getAttribute("points");
                z.setCoordinates(points.getValue());
                // add offset
                Point2D.Double[] vertices = z.getVertices();
                if (vertices != null) {
                    for (int j = 0; j < vertices.length; j++) {
                        // Incoming points are relative to the area view and are stored in absolute
                        // terms. A point x of 5 with an X offset of 10 is stored as 15.
                        // addChildZones subtracts the same offset when it writes the XML.
                        vertices[j].x += v.getXOffset();
                        vertices[j].y += v.getYOffset();
                    }
                }
                // The vertices are set back even when they are null, so the zone holds exactly the
                // shifted array.
                z.setVertices(vertices);

                // get vertical boundaries, if they exist
                points = polygon.getAttribute("minZ");
                // One converter built with the caller's locale parses both minZ and maxZ, so
                // decimal separators follow that locale. When an attribute is absent, the zone
                // keeps the Z value it already had.
                AtlasNumeric numericConverter = AtlasTypeFactory.getNumeric(true, true);
                numericConverter.setLocale(locale);
                if (points != null) {
                    numericConverter.setStringValue(points.getValue());
                    z.setMinZ(numericConverter.getNumericValue());
                }

                points = polygon.getAttribute("maxZ");
                if (points != null) {
                    numericConverter.setStringValue(points.getValue());
                    z.setMaxZ(numericConverter.getNumericValue());
                }

                // A zone must lie within its area's vertical range. If either Z bound falls
                // outside it, the whole definition is rejected with all four values before
                // anything is written to the database.
                if (z.getMinZ() < a.getMinZ() || z.getMaxZ() > a.getMaxZ()) {
                    Object[] args = new Object[4];
                    args[0] = new Double(z.getMinZ());
                    args[1] = new Double(z.getMaxZ());
                    args[2] = new Double(a.getMinZ());
                    args[3] = new Double(a.getMaxZ());
                    throw new AtlasException(MessageCode.ATL08036E, args);
                }

                // set the area as parent
                z.setActive(true);
                z.setAreaID(a.getAreaId());

                if (RuntimeLogger.singleton().isTraceEnabled()) {
                    RuntimeLogger.singleton().trace(this, method,
                            "ZoneManager.processZoneDefinition: zone will be " + z.toString());
                }

                // Any action other than "add" or "delete" changes no stored data and is only
                // traced.
                if ("add".equals(action)) {
                    if (newZone) {
                        if (RuntimeLogger.singleton().isTraceEnabled()) {
                            RuntimeLogger.singleton().trace(this, method, "ZoneManager.processZoneDefinition: Create");
                        }
                        // The database row is created before the zone enters the cache. If
                        // create() throws, the cache is left unchanged.
                        this.dbZone.create(z);
                        addZone(z);
                    } // end if
                    else {
                        if (RuntimeLogger.singleton().isTraceEnabled()) {
                            RuntimeLogger.singleton().trace(this, method, "ZoneManager.processZoneDefinition: Update");
                        }
                        // Updated zones are not put back into the cache here. processDefinitions
                        // reloads the cache afterwards anyway.
                        this.dbZone.update(z);
                    } // end if else
                } // end if
                else {
                    if (RuntimeLogger.singleton().isTraceEnabled()) {
                        RuntimeLogger.singleton().trace(this, method,
                                "ZoneManager.processZoneDefinition: Invalid action '" + action + "'");
                    }
                } // end if else
            } // end if else
        } // end if
        else {
            // An unknown area ID is reported as a database-layer exception carrying the ID.
            Object[] excArgs = new Object[1];
            excArgs[0] = areaId;
            throw new AtlasDBException(MessageCode.ATL08028E, excArgs, "");
        } // end if else

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }
    }

    /**
     * Looks up a zone by the given name and given time stamp.
     *
     * @param timeStamp the time stamp of the record; <b>null</b> means a real time record
     * @param zoneName  name of the zone to look up
     * @return the zone if it has been found, <b>null</b> elsewise
     */
    public Zone lookup(Timestamp timeStamp, String zoneName) {
        final String method = "lookup";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
            RuntimeLogger.singleton().trace(this, method, "timeStamp :" + (timeStamp == null ? null : timeStamp.toString()));
            RuntimeLogger.singleton().trace(this, method, "zoneName :" + zoneName);
        }

        if (timeStamp == null) {
            if (RuntimeLogger.singleton().isTraceEnabled()) {
                RuntimeLogger.singleton().traceExit(this, method);
            }
            // A null timestamp means real-time data and is served from the name cache only, with
            // no database fallback.
            return lookup(zoneName);
        }

        Zone zone = null;
        try {
            zone = this.dbZone.findByZoneName(timeStamp, zoneName);
        } catch (AtlasDBException dbEx) {
            // No exception necessary here
        }
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }
        return zone;
    }

    /**
     * Looks up a zone by the given ID and given time stamp.
     *
     * @param timeStamp the time stamp of the record; <b>null</b> means a real time record
     * @param zoneID    the ID of the zone
     * @return the zone if it has been found, <b>null</b> elsewise
     */
    public Zone lookup(Timestamp timeStamp, int zoneID) {
        final String method = "lookup";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
            RuntimeLogger.singleton().trace(this, method, "timeStamp :" + (timeStamp == null ? null : timeStamp.toString()));
            RuntimeLogger.singleton().trace(this, method, "zoneID :" + zoneID);
        }

        if (timeStamp == null) {
            if (RuntimeLogger.singleton().isTraceEnabled()) {
                RuntimeLogger.singleton().traceExit(this, method);
            }
            // A null timestamp uses get(), which does fall back to the database.
            return get(zoneID);
        }

        Zone zone = null;
        try {
            zone = this.dbZone.findByZoneID(zoneID);
        } catch (AtlasDBException dbEx) {
            // No exception necessary here
        }
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }
        return zone;
    }

    /**
     * Looks up a zone by the given name.
     *
     * @param zoneName name of the zone to look up
     * @return the zone if it has been found in the zones list, <b>null</b> elsewise
     */
    public Zone lookup(String zoneName) {
        final String method = "lookup";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
            RuntimeLogger.singleton().trace(this, method, "zoneName :" + zoneName);
        }

        Zone z = null;
        synchronized (this.zoneList) {
            for (int i = 0; i < this.zoneList.size(); i++) {
                // Null names never match, so a null zoneName always returns null.
                if ((zoneName != null) && (zoneName.equals(((Zone) this.zoneList.get(i)).getName()))) {
                    z = (Zone) this.zoneList.get(i);
                    break;
                }
            }
        }
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }
        return z;
    }


    public Zone lookup(String zoneName, int parentAreaId) {
        final String method = "lookup";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
            RuntimeLogger.singleton().trace(this, method, "zoneName :" + zoneName);
            RuntimeLogger.singleton().trace(this, method, "parentAreaId :" + parentAreaId);
        }

        Zone z = null;
        synchronized (this.zoneList) {
            for (int i = 0; i < this.zoneList.size(); i++) {
                if (zoneName != null) {
                    Zone z2 = (Zone) this.zoneList.get(i);
                    // Zones with no area ID count as area -1, so a parentAreaId of -1 matches
                    // them.
                    int areaId = (z2.getAreaID() != null) ? z2.getAreaID().intValue() : -1;
                    if ((zoneName.equals(z2.getName())) && (areaId == parentAreaId)) {
                        z = (Zone) this.zoneList.get(i);
                        break;
                    }
                }
            }
        }
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }
        return z;
    }

    public Set allZones() {
        synchronized (this.zoneList) {
            // A copy is returned, so callers can iterate it without holding the lock.
            return new HashSet(this.zoneList);
        }
    }

    /**
     * @uml.property  name="zoneList"
     */
    public List getList() {
        synchronized (this.zoneList) {
            return this.zoneList;
        }
    }

    /**
     * provides an XML representation of a zone definition.
     *
     * @param areaName the name of the area to write as root
     * @return the ByteArrayOutputStream containing the complete XML
     */
    public ByteArrayOutputStream getZoneDefinitionXML(Locale locale, Timestamp timestamp, String areaName) {
        Area a = am.getAreaByName(timestamp, areaName);
        return getZoneDefinitionXML(locale, timestamp, a);
    }

    /**
     * provides an XML representation of a zone definition.
     *
     * @param areaID the ID of the area to write as root
     * @return the ByteArrayOutputStream containing the complete XML
     */
    public ByteArrayOutputStream getZoneDefinitionXML(Locale locale, Timestamp timestamp, int areaID) {
        Area a = am.getAreaByID(timestamp, areaID);
        return getZoneDefinitionXML(locale, timestamp, a);
    }

    /**
     * provides an XML representation of a zone definition.
     *
     * @param locale,    the locale to use for numeric strings
     * @param timestamp, the time stamp of the records to return
     * @param a,         the area to get the XML for
     * @return the ByteArrayOutputStream containing the complete XML
     */
    public ByteArrayOutputStream getZoneDefinitionXML(Locale locale, Timestamp timestamp, Area a) {
        final String method = "getZoneDefinitionXML";

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }

        Format format = Format.getPrettyFormat();
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // create a DOM document for the requested zone update
        Element root = new Element("zone");
        Document doc = new Document(root);
        root.setAttribute("action", "get");
        // The root is named after the area. Passing an unknown area name or ID leaves a null Area
        // here.
        root.setAttribute("level", a.getName());

        // This get can be used for both - all and barrier only area - func
        // selector is used to distinguish between the two.
        String selector = "all";

        // add all child areas (IDs and offsets)
        am.addChildAreas(locale, timestamp, root, a);

        // add all child zones (again: IDs and offsets)
        addChildZones(locale, timestamp, root, a, selector);

        // write the XML definition of the child areas out to the
        // ByteArrayOutputStream buffer
        try {
            XMLOutputter outputter = new XMLOutputter();
            // The output is pretty-printed UTF-8. A write failure is logged, and the buffer may
            // come back partly filled.
            format.setEncoding("UTF-8");
            outputter.setFormat(format);
            outputter.output(doc, buffer);
        } catch (IOException e) {
            RuntimeLogger.singleton().exception(this, method, e.getMessage());
            e.printStackTrace();
        }

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }

        // give back the XML
        return buffer;
    }

    /**
     * adds child elements of a root element
     *
     * @param timeStamp  if != null, we do a specific time stamp search
     * @param root       the root element to update
     * @param parentArea the parentArea we wanted to add the child <b>zones</b> from
     */
    private void addChildZones(Locale locale, Timestamp timeStamp, Element root, Area parentArea, String selector) {
        final String method = "addChildZones";

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }

        synchronized (this.zoneList) {
            if (this.zoneList != null) {

                /*
                 * this child zone List is a list of all zones and gates in this area level
                 */
                Comparator comp = new SurfaceAreaComparator();
                List childZones;

                // now create elements from the child zones and append
                // them to the root element
                if (timeStamp == null) {
                    childZones = new ArrayList();
                    Set childAreas = am.getChildAreas(parentArea.getAreaId());
                    for (int i = 0; i < this.zoneList.size(); i++) {
                        Zone zone = (Zone) this.zoneList.get(i);
                        // skip zones that don't belong to this or a child area
                        int areaId = (zone.getAreaID() != null) ? zone.getAreaID().intValue() : -1;
                        boolean belongsToTopLevel = areaId == parentArea.getAreaId();
                        // accept child zones only if the zone belongs to an area zone that
                        // is child of the parent area
                        boolean belongsToChildZone = false;

                        if (belongsToTopLevel || (belongsToChildZone && childAreas.contains(zone.getAreaID()))) {
                            /*
                             * Zone will be added when retrieving all zones or barriers only and zone is zone of one
                             * level below
                             */
                            String zoneType = "";
                            ZoneProperty zp = zone.getZoneProperty("zonetype");
                            if (zp != null) {
                                zoneType = zp.getValue();
                            }
                            // This method is called with "all", so every zone type passes except
                            // the skipped ones below.
                            if (selector.equals("all") || selector.equals(zoneType)) {
                                /*
                                 * Skip area zones
                                 */
                                if ("area".equals(zoneType)) {
                                    continue;
                                }
                                /*
                                 * Skip the Zone is zoneId = areaId
                                 */
                                if (zone.getZoneId() == parentArea.getAreaId()) {
                                    continue;
                                }
                                childZones.add(zone);
                            }
                        }
                    }// end for
                } // end if
                else { // timeStamp != null
                    try {
                        // The time-stamped branch takes zones straight from the database for that
                        // area, not from the cache.
                        childZones = this.dbZone.findByAreaId(timeStamp, parentArea.getAreaId());
                        // Get rid of the AreaZone also for the time stamped records. Conflict base only for those
                        // records
                        if (childZones != null) {
                            Zone zone = null;
                            for (int i = 0; i < childZones.size(); i++) {
                                zone = (Zone) childZones.get(i);
                                if (zone.getAreaID().intValue() == zone.getZoneId()) {
                                    // Now get rid of this entry in the list
                                    childZones.remove(i);
                                    break;
                                }
                            }// end for
                        } // end if
                    } // end try
                    catch (AtlasDBException dbEx) {
                        RuntimeLogger.singleton().exception(this, method, dbEx.getMessage());
                        // On a database error the result is an empty list, so only the root
                        // element is written.
                        childZones = new ArrayList();
                    } // end catch
                } // end if else

                Collections.sort(childZones, comp);

                double xOffset = 0;
                double yOffset = 0;
                Zone workZone = new Zone();
                /* add the parent area offset */
                AreaView parentAreaView = parentArea.getAreaView();
                // Without an area view the offsets stay 0 and coordinates are written as stored.
                if (parentAreaView != null) {
                    xOffset = parentAreaView.getXOffset();
                    yOffset = parentAreaView.getYOffset();
                }

                // We're counting backwards so that the smaller area(= inner zone)
                // gets added last, so it has higher 'z-order' and will be found first
                // when searching by coordinates
                for (int i = childZones.size() - 1; i >= 0; i--) {
                    Zone zone = (Zone) childZones.get(i);

                    ZoneProperty typeProperty = zone.getZoneProperty("zonetype");
                    String function = (typeProperty != null) ? typeProperty.getValue() : null;
                    Element zElement = new Element("polygon");
                    zElement.setAttribute("level", parentArea.getName());
                    if (function != null) {
                        if (function.equalsIgnoreCase("inner") || function.equalsIgnoreCase("outer")) {
                            // "inner" and "outer" are both reported as "barrier", in any letter
                            // case.
                            function = "barrier";
                        }
                        zElement.setAttribute("function", function);
                    }
                    // add the name of the zone
                    String zoneName = zone.getName();
                    if (zoneName != null) {
                        zElement.setAttribute("zoneName", zoneName);
                    }
                    // add the ID of the zone
                    int zoneId = zone.getZoneId();
                    // The zone ID is written as its decimal string.
                    zElement.setAttribute("zoneId", "" + zoneId);

                    // add the z-boundaries of the zone
                    AtlasNumeric numericConverter = AtlasTypeFactory.getNumeric(true, true);
                    numericConverter.setLocale(locale);
                    // add the z boundaries to the parent element
                    numericConverter.setNumericValue(zone.getMinZ());
                    zElement.setAttribute("minZ", numericConverter.getStringValue());
                    numericConverter.setNumericValue(zone.getMaxZ());
                    zElement.setAttribute("maxZ", numericConverter.getStringValue());

                    // have to adjust coordinates first then call getCoordinates()
                    Point2D.Double vertices[] = zone.getVertices();
                    if (vertices != null) {
                        for (int j = 0; j < vertices.length; j++) {
                            // Each vertex is moved back by the parent area offset, undoing the
                            // shift added in processZoneDefinition. With an offset of 10 and a
                            // stored x of 25, the written x is 15. The subtraction changes the
                            // array returned by getVertices().
                            vertices[j].x -= xOffset;
                            vertices[j].y -= yOffset;
                        }
                    }
                    // A scratch zone turns the shifted vertices into a points string, so
                    // getCoordinates() is never called on the listed zone itself.
                    workZone.setVertices(vertices);
                    String points = workZone.getCoordinates();

                    if (points != null) {
                        // add coordinates of the zone to the polygon element
                        zElement.setAttribute("points", points);
                    }
                    // append the new polygon element to the root XML element
                    root.addContent(zElement);
                } // end for
            } // end if
        } // end synchronized

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }
    }

    /**
     * collects all zones that are relevant for a particular hub and return them in a list.
     *
     * @param hubId the hub to find zones for
     * @return a List containing Zone objects
     */
    public synchronized List getZonesForHub(int hubId) throws AtlasDBException {
        final String method = "getZonesForHub";

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
            RuntimeLogger.singleton().trace(this, method, "hubId :" + hubId);
        }

        List zonesForThisHub;

        // A newer timestamp of any of the four tables checked by isUpdateAvailable is reported
        // only once, so the whole cache is resynchronized here (which flushes the per-hub lists).
        // Check, resynchronization and lookup run under the manager's lock, taken before a list's
        // as in synchronizeCache (isUpdateAvailable and getBoundariesByHub take it too): each of
        // the manager's database objects keeps one connection, which two receivers must not share.
        if (isUpdateAvailable()) {
            synchronizeCache();
        }
        synchronized (this.zonesPerHub) {
            // get the zones for this hub
            zonesForThisHub = (List) this.zonesPerHub.get(hubId);
            // The per-hub list is loaded on first use for a hub.
            if (zonesForThisHub == null) {
                if (RuntimeLogger.singleton().isTraceEnabled()) {
                    RuntimeLogger.singleton().trace(this, method, "zonesForThisHub is NULL or update is Available.. ");
                }
                zonesForThisHub = dbZone.findByHubId(hubId);
                // The key is the boxed hubId. It equals the new Integer(hubId) keys used
                // elsewhere, so lookups match.
                this.zonesPerHub.put(hubId, zonesForThisHub);
            } // end if
            if (RuntimeLogger.singleton().isTraceEnabled()) {
                RuntimeLogger.singleton().traceExit(this, method);
            }
            return zonesForThisHub;
        }
    }


    /**
     * Method getZonesForHubAndVirtualGroup allows to find all virtual group zones for a given hubID and deviceId
     *
     * @param hubId
     * @param deviceId
     * @param exclusive if true, the zones of all other devices are returned
     * @return the zones for a particular hub and deviceId
     */
    public List getZonesForHubAndVirtualGroup(int hubId, String deviceId, boolean exclusive) {
        final String method = "getZonesForHubAndVirtualGroup";

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }

        ArrayList zones = new ArrayList();

        synchronized (this.groupAssigments) {
            for (int i = 0; i < groupAssigments.size(); i++) {
                Device2Zones d2z = (Device2Zones) groupAssigments.get(i);
                // With exclusive false, only assignments of this device are kept. With exclusive
                // true, only assignments of all other devices on the hub are kept. In both cases
                // the hub must match.
                if (d2z.getHubID() == hubId && ((!exclusive && d2z.getDeviceID().equals(deviceId) || (exclusive && !d2z
                        .getDeviceID().equals(deviceId))))) {
                    // Assignments whose zone is in neither the cache nor the database are skipped.
                    Zone zone = get(d2z.getZoneID());
                    if (zone != null) {
                        zones.add(zone);
                    }
                }
            }
        }
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }
        return zones;
    }

    /**
     * loadBoundaries is synchronized on the manager as well as on each list, like
     * synchronizeCache, which calls it.
     */
    private synchronized void loadBoundaries() throws AtlasDBException {
        final String method = "loadBoundaries";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }
        synchronized (this.boundaryList) {
            // reload the boundaries list in synch with the database
            this.boundaryList = this.dbBoundaries.findAll();
        }
        synchronized (this.boundariesPerHub) {
            // flush the lists of boundaries and reader IDs stored for every hub
            this.boundariesPerHub = new HashMap();
        }
        synchronized (this.receiverPerHub) {
            this.receiverPerHub = new HashMap();
        }
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }
    }

    /**
     * collects all readers that are relevant for a particular hub and return their IDs as a set.
     */
    public synchronized Set getReceiversByHub(int hubId) throws AtlasDBException {
        final String method = "getReceiversByHub";

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }

        synchronized (this.receiverPerHub) {
            Set receiverSet = (Set) this.receiverPerHub.get(hubId);
            if (receiverSet == null) {
                // new hub - get boundaries for it and build list of receivers
                receiverSet = new HashSet();
                synchronized (this.boundaryList) {
                    for (int i = 0; i < this.boundaryList.size(); i++) {
                        Boundary bnd = (Boundary) this.boundaryList.get(i);

                        // Boundaries with no reader ID add nothing. The set collects reader IDs
                        // from the boundaries of zones used by this hub.
                        if (bnd.getReaderId() == null || !isInZoneList(hubId, bnd.getZoneId()))
                            continue;

                        receiverSet.add(bnd.getReaderId());
                    }

                    // The set built for a hub is cached until the next loadBoundaries call.
                    this.receiverPerHub.put(hubId, receiverSet);
                }
            }

            if (RuntimeLogger.singleton().isTraceEnabled()) {
                RuntimeLogger.singleton().traceExit(this, method);
            }

            return receiverSet;
        }
    }

    /**
     * collects all boundaries that are relevant for a particular hub and return them in a HashMap.
     */
    public synchronized HashMap getBoundariesByHub(int hubId) throws AtlasDBException {
        final String method = "getBoundariesByHub";

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }

        synchronized (this.boundariesPerHub) {
            // get the boundaries for this hub
            HashMap boundariesForThisHub = (HashMap) this.boundariesPerHub.get(hubId);

            if (boundariesForThisHub == null) {
                // new hub - get boundaries for it
                boundariesForThisHub = new HashMap();

                synchronized (this.boundaryList) {
                    /*
                     * The boundaries are stored grouped by related zone ID. Different boundaries around one zone
                     * may exist, and all of them are needed to set up a barrier, so each value is a list
                     * containing all boundaries around one zone.
                     */
                    for (int i = 0; i < this.boundaryList.size(); i++) {
                        Boundary bnd = (Boundary) this.boundaryList.get(i);

                        // is this zone ID used by this hub?
                        if (isInZoneList(hubId, bnd.getZoneId())) {
                            // here we have to check whether the zone ID is already
                            // in the map, so let's get the value for this key
                            Integer zoneId = bnd.getRelZoneId();
                            // this element is a List storing the
                            // Boundary objects around the zone
                            List boundariesOfZoneList = (List) boundariesForThisHub.remove(zoneId);
                            if (boundariesOfZoneList == null) {
                                boundariesOfZoneList = new ArrayList();
                            }
                            // add the boundary to the list for this zone ID
                            boundariesOfZoneList.add(bnd);
                            // add the element to the return value
                            boundariesForThisHub.put(zoneId, boundariesOfZoneList);
                        }

                    }
                }

                // The map is cached per hub until loadBoundaries swaps in a new outer map.
                this.boundariesPerHub.put(new Integer(hubId), boundariesForThisHub);
            }

            if (RuntimeLogger.singleton().isTraceEnabled()) {
                RuntimeLogger.singleton().traceExit(this, method);
            }

            return boundariesForThisHub;
        }
    }

    private boolean isInZoneList(int hubId, int zoneId) throws AtlasDBException {
        final String method = "isInZoneList";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }

        boolean ret = false;

        // Each call goes through getZonesForHub, which may reload from the database when an update
        // is available.
        List zonesOfHub = getZonesForHub(hubId);
        for (int i = 0; i < zonesOfHub.size(); i++) {
            Zone z = (Zone) zonesOfHub.get(i);
            if (z.getZoneId() == zoneId) {
                ret = true;
                break;
            }
        }
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }
        return ret;
    }

    public List getDeviceToZoneAssociations() throws AtlasDBException {
        synchronized (this.gatesList) {
            return this.gatesList;
        }
    }

    @Override
    public synchronized boolean isUpdateAvailable() throws AtlasDBException {
        final String method = "isUpdateAvailable";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }

        boolean isUpdateAvailable;
        // The checks stop at the first table that reports a newer timestamp, so the later tables
        // are not queried in that case.
        isUpdateAvailable = isNewTimestamp(dbZone.getLatestTimestamp());
        if (!isUpdateAvailable) {
            isUpdateAvailable = isNewTimestamp(dbBoundaries.getLatestTimestamp());
            if (!isUpdateAvailable) {
                isUpdateAvailable = isNewTimestamp(dbDevice2Zones.getLatestTimestamp());
                if (!isUpdateAvailable) {
                    isUpdateAvailable = isNewTimestamp(dbHub2Area.getLatestTimestamp());
                }
            }
        }

        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }

        return isUpdateAvailable;
    }

    @Override
    public Timestamp getNextUpdateTimestamp(Timestamp ts) {
        Timestamp updateTS = null;
        try {
            updateTS = dbZone.getNextUpdateTimestamp(ts);
        } catch (AtlasDBException dbEx) {
            // If the database cannot be read, the given timestamp is returned unchanged.
            updateTS = ts;
        } // end catch

        return updateTS;
    }

    @Override
    public synchronized void synchronizeCache() throws AtlasDBException {
        final String method = "synchronizeCache";
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceEntry(this, method);
        }

        // Zones are reloaded first, so the per-hub flush that follows forces getZonesForHub to
        // query the database again.
        synchronized (this.zoneList) {
            // reload the zones list in synch with the database, refilling it in place so that
            // addZone and removeZone lock the list they change
            List zones = this.dbZone.findAll();
            this.zoneList.clear();
            this.zoneList.addAll(zones);
        }

        synchronized (this.zonesPerHub) {
            // flush the list of zones stored for every hub
            this.zonesPerHub = new HashMap();
        }

        // Load GroupAssignments
        synchronized (this.device2ZoneList) {
            // device2ZoneList must be reloaded before loadGates and loadGroupAssignments, because
            // both only filter this list.
            device2ZoneList = this.dbDevice2Zones.findAll();
        }
        // Load virtual boundaries
        loadGates();
        // load virtual groups
        loadGroupAssignments();
        /*
         * This one loads the Boundaries
         */
        loadBoundaries();
        if (RuntimeLogger.singleton().isTraceEnabled()) {
            RuntimeLogger.singleton().traceExit(this, method);
        }

    }

    /**
     * Method loadGates.
     * <p/>
     * Load the virtual boundaries
     */

    private void loadGates() {
        synchronized (this.device2ZoneList) {
            synchronized (this.gatesList) {
                // A brute force avoiding potential duplicate entries
                gatesList.clear();

                int size = device2ZoneList.size();
                for (int i = 0; i < size; i++) {
                    Device2Zones d2z = (Device2Zones) device2ZoneList.get(i);

                    // Only types 'I', 'O' and 'P' count as gates. Other types are left to
                    // loadGroupAssignments or ignored.
                    if (d2z.getType() == 'I' || d2z.getType() == 'O' || d2z.getType() == 'P')
                        gatesList.add(d2z);
                }
            }
        }
    }

    /**
     * Method loadGroupAssignments.
     * <p/>
     * Builds the virtual groups list.
     */

    private void loadGroupAssignments() {
        synchronized (this.device2ZoneList) {
            synchronized (this.groupAssigments) {
                // A brute force avoiding potential duplicate entries
                groupAssigments.clear();

                int size = device2ZoneList.size();
                for (int i = 0; i < size; i++) {
                    Device2Zones d2z = (Device2Zones) device2ZoneList.get(i);
                    // Only type 'B' entries become group assignments.
                    if (d2z.getType() == 'B') {
                        groupAssigments.add(d2z);
                    }
                }
            }
        }
    }
}
