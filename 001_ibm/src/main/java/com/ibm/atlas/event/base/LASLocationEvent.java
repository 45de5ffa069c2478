package com.ibm.atlas.event.base;

import com.ibm.atlas.event.LASExtendedEvent;
import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.las.event.model.IBMLASSensorEvent;
import com.ibm.se.las.event.model.payload.ActiveRTLSLocationPayload;
import com.ibm.se.las.event.model.payload.LASDiagnostic;
import com.ibm.se.las.event.model.payload.LASLocation;
import com.ibm.se.las.event.model.payload.LASNotification;
import com.ibm.se.las.event.model.payload.LASTelemetry;
import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IBMSensorEventException;
import com.ibm.sensorevent.model.IPayload;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.converter.XMLConverter;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * extended LASBaseEvent class that implements extend() and getHashMap()
 * 
 * The location of a tag as a location system reports it: coordinates in a coordinate system
 * (CoordSysID_ADDR) with their dimensionality and reliability, the kind of location, motion
 * values, the battery status, and the telemetry, notification and diagnostic events that came
 * with it. In a sensor event it is the group "LASLocationEvent" of an ActiveRTLSLocationPayload,
 * holding those events as nested groups. Of the extended location info, the actions a converter
 * asks for (container and zone checking) go with it as the attribute "Actions"; the rest stays
 * with the Java object.
 */
public class LASLocationEvent extends LASBaseEvent {

    private String coordRef = null;
    /**
     * Integer.MIN_VALUE marks a qualifier that was never set; a caller checking for an unset value
     * must compare against it, not 0.
     */
    private int tagQualifier = Integer.MIN_VALUE;
    /**
     * NaN marks an unset float or double; NaN never equals itself, so test with Float.isNaN or
     * Double.isNaN rather than ==.
     */
    private float confidenceLevel = Float.NaN;
    private double x = Double.NaN;
    private double y = Double.NaN;
    private double z = Double.NaN;
    private String zoneID = null;
    private float yaw = Float.NaN;
    private float pitch = Float.NaN;
    private float roll = Float.NaN;
    private float distance = Float.NaN;
    private float speed = Float.NaN;
    /**
     * Unset timestamps and strings stay null and are stored in the map and printed as null.
     */
    private Timestamp rtlsBlinkTime = null;
    private Timestamp locateTime = null;
    private String tagModel = null;
    private String resourceType = null;
    private String readerID = null;
    private String states = null;
    private String general = null;
    /**
     * The setter keeps the caller's array reference, so later changes to that array show through
     * this event.
     */
    private byte[] buttons = null;
    private String exciterID = null;
    /**
     * Boxed Boolean flags allow a third, null state for values that were never set, separate from
     * true and false.
     */
    private Boolean motion = null;
    private Boolean batteryLow = null;
    private Boolean blinking = null;
    private Boolean registered = null;
    private Boolean manipulationAttempt = null;
    private String vendorSection = null;

    private String eventID = null;
    /**
     * Integer.MIN_VALUE marks an unset location type, dimensionality or reliability, as for
     * tagQualifier; such values are left out of the sensor event.
     */
    private int locationType = Integer.MIN_VALUE;
    private String coordSysID_Address = null;
    private int dimensionality = Integer.MIN_VALUE;
    private int reliability = Integer.MIN_VALUE;
    private boolean dormant = false;
    /**
     * -1 means no battery reading, as in LASDiagnosticEvent.
     */
    private int batteryStatus = -1;
    private ExtendedLocationInfo extendedLocationInfo = new ExtendedLocationInfo();
    private LASTelemetryEvent telemetryEvent = null;
    private LASNotificationEvent notificationEvent = null;
    private LASDiagnosticEvent diagnosticEvent = null;

    /**
     * Constructor
     */
    public LASLocationEvent() {
        eventName = "LASLocationEvent";
    }

    /**
     * Constructor using ISensorEvent: the fields of its location group and its header. A sensor
     * event without a location payload sets nothing.
     */
    public LASLocationEvent(ISensorEvent ise) throws SensorEventException {
        eventName = "LASLocationEvent";
        sensorEvent2lasEvent(ise);
    }

    /**
     * Constructor using the XML of a sensor event (see XMLConverter).
     */
    public LASLocationEvent(String cbeXML) throws SensorEventException {
        eventName = "LASLocationEvent";
        XMLConverter converter = XMLConverter.getInstance();
        ISensorEvent ise = converter.toIBMSensorEvent(cbeXML);
        sensorEvent2lasEvent(ise);
    }

    /**
     * Constructor using a location group, one named "LASLocationEvent" as lasEvent2SensorEvent
     * writes it.
     */
    public LASLocationEvent(Group group) throws SensorEventException {
        eventName = "LASLocationEvent";
        setLocationEvent(group);
    }

    /* *******GETTERS AND SETTERS********** */

    /**
     * @return Boolean
     */
    public Boolean getBatteryLow() {
        return batteryLow;
    }

    /**
     * @param batteryLow
     *            The batteryLow to set.
     */
    public void setBatteryLow(Boolean batteryLow) {
        this.batteryLow = batteryLow;
    }

    /**
     * @return Boolean
     */
    public Boolean getBlinking() {
        return blinking;
    }

    /**
     * @param blinking
     *            The blinking to set.
     */
    public void setBlinking(Boolean blinking) {
        this.blinking = blinking;
    }

    /**
     * @return byte[]
     */
    public byte[] getButtons() {
        return buttons;
    }

    /**
     * @param buttons
     *            The buttons to set.
     */
    public void setButtons(byte[] buttons) {
        this.buttons = buttons;
    }

    /**
     * @return float
     */
    public float getConfidenceLevel() {
        return confidenceLevel;
    }

    /**
     * @param confidenceLevel
     *            The confidenceLevel to set.
     */
    public void setConfidenceLevel(float confidenceLevel) {
        this.confidenceLevel = confidenceLevel;
    }

    /**
     * @return String
     */
    public String getCoordRef() {
        return coordRef;
    }

    /**
     * @param coordRef
     *            The coordRef to set.
     */
    public void setCoordRef(String coordRef) {
        this.coordRef = coordRef;
    }

    /**
     * @return float
     */
    public float getDistance() {
        return distance;
    }

    /**
     * @param distance
     *            The distance to set.
     */
    public void setDistance(float distance) {
        this.distance = distance;
    }

    /**
     * @return String
     */
    public String getExciterID() {
        return exciterID;
    }

    /**
     * @param exciterID
     *            The exciterID to set.
     */
    public void setExciterID(String exciterID) {
        this.exciterID = exciterID;
    }

    /**
     * @return String
     */
    public String getGeneral() {
        return general;
    }

    /**
     * @param general
     *            The general to set.
     */
    public void setGeneral(String general) {
        this.general = general;
    }

    /**
     * @return Timestamp
     */
    public Timestamp getLocateTime() {
        return locateTime;
    }

    /**
     * @param locateTime
     *            The locateTime to set.
     */
    public void setLocateTime(Timestamp locateTime) {
        this.locateTime = locateTime;
    }

    /**
     * @return Boolean
     */
    public Boolean getManipulationAttempt() {
        return manipulationAttempt;
    }

    /**
     * @param manipulationAttempt
     *            The manipulationAttempt to set.
     */
    public void setManipulationAttempt(Boolean manipulationAttempt) {
        this.manipulationAttempt = manipulationAttempt;
    }

    /**
     * @return Boolean
     */
    public Boolean getMotion() {
        return motion;
    }

    /**
     * @param motion
     *            The motion to set.
     */
    public void setMotion(Boolean motion) {
        this.motion = motion;
    }

    /**
     * @return float
     */
    public float getPitch() {
        return pitch;
    }

    /**
     * @param pitch
     *            The pitch to set.
     */
    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    /**
     * @return String
     */
    public String getReaderID() {
        return readerID;
    }

    /**
     * @param readerID
     *            The readerID to set.
     */
    public void setReaderID(String readerID) {
        this.readerID = readerID;
    }

    /**
     * @return Boolean
     */
    public Boolean getRegistered() {
        return registered;
    }

    /**
     * @param registered
     *            The registered to set.
     */
    public void setRegistered(Boolean registered) {
        this.registered = registered;
    }

    /**
     * @return String
     */
    public String getResourceType() {
        return resourceType;
    }

    /**
     * @param resourceType
     *            The resourceType to set.
     */
    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    /**
     * @return float
     */
    public float getRoll() {
        return roll;
    }

    /**
     * @param roll
     *            The roll to set.
     */
    public void setRoll(float roll) {
        this.roll = roll;
    }

    /**
     * @return Timestamp
     */
    public Timestamp getRtlsBlinkTime() {
        return rtlsBlinkTime;
    }

    /**
     * @param rtlsBlinkTime
     *            The rtlsBlinkTime to set.
     */
    public void setRtlsBlinkTime(Timestamp rtlsBlinkTime) {
        this.rtlsBlinkTime = rtlsBlinkTime;
    }

    /**
     * @return float
     */
    public float getSpeed() {
        return speed;
    }

    /**
     * @param speed
     *            The speed to set.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * @return String
     */
    public String getStates() {
        return states;
    }

    /**
     * @param states
     *            The states to set.
     */
    public void setStates(String states) {
        this.states = states;
    }

    /**
     * @return String
     */
    public String getTagModel() {
        return tagModel;
    }

    /**
     * @param tagModel
     *            The tagModel to set.
     */
    public void setTagModel(String tagModel) {
        this.tagModel = tagModel;
    }

    /**
     * @return int
     */
    public int getTagQualifier() {
        return tagQualifier;
    }

    /**
     * @param tagQualifier
     *            The tagQualifier to set.
     */
    public void setTagQualifier(int tagQualifier) {
        this.tagQualifier = tagQualifier;
    }

    /**
     * @return String
     */
    public String getVendorSection() {
        return vendorSection;
    }

    /**
     * @param vendorSection
     *            The vendorSection to set.
     */
    public void setVendorSection(String vendorSection) {
        this.vendorSection = vendorSection;
    }

    /**
     * @return double
     */
    public double getX() {
        return x;
    }

    /**
     * @param x
     *            The x to set.
     */
    public void setX(double x) {
        this.x = x;
    }

    /**
     * @return double
     */
    public double getY() {
        return y;
    }

    /**
     * @param y
     *            The y to set.
     */
    public void setY(double y) {
        this.y = y;
    }

    /**
     * @return float
     */
    public float getYaw() {
        return yaw;
    }

    /**
     * @param yaw
     *            The yaw to set.
     */
    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    /**
     * @return double
     */
    public double getZ() {
        return z;
    }

    /**
     * @param z
     *            The z to set.
     */
    public void setZ(double z) {
        this.z = z;
    }

    /**
     * @return String
     */
    public String getZoneID() {
        return zoneID;
    }

    /**
     * @param zoneID
     *            The zoneID to set.
     */
    public void setZoneID(String zoneID) {
        this.zoneID = zoneID;
    }

    public String getEventID() {
        return eventID;
    }

    public void setEventID(String eventID) {
        this.eventID = eventID;
    }

    /**
     * @return the kind of location (LASEventConstants.LAS_LOCATION_INFO_TYPE_...); 3 is a
     *         proximity, such as a read at a chokepoint
     */
    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public String getCoordSysID_Address() {
        return coordSysID_Address;
    }

    public void setCoordSysID_Address(String coordSysID_Address) {
        this.coordSysID_Address = coordSysID_Address;
    }

    public int getDimensionality() {
        return dimensionality;
    }

    public void setDimensionality(int dimensionality) {
        this.dimensionality = dimensionality;
    }

    public int getReliability() {
        return reliability;
    }

    public void setReliability(int reliability) {
        this.reliability = reliability;
    }

    public boolean isDormant() {
        return dormant;
    }

    public void setDormant(boolean dormant) {
        this.dormant = dormant;
    }

    public int getBatteryStatus() {
        return batteryStatus;
    }

    public void setBatteryStatus(int batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public ExtendedLocationInfo getExtendedLocationInfo() {
        return extendedLocationInfo;
    }

    public void setExtendedLocationInfo(ExtendedLocationInfo extendedLocationInfo) {
        this.extendedLocationInfo = extendedLocationInfo;
    }

    public LASTelemetryEvent getTelemetryEvent() {
        return telemetryEvent;
    }

    public void setTelemetryEvent(LASTelemetryEvent telemetryEvent) {
        this.telemetryEvent = telemetryEvent;
    }

    public LASNotificationEvent getNotificationEvent() {
        return notificationEvent;
    }

    public void setNotificationEvent(LASNotificationEvent notificationEvent) {
        this.notificationEvent = notificationEvent;
    }

    public LASDiagnosticEvent getDiagnosticEvent() {
        return diagnosticEvent;
    }

    public void setDiagnosticEvent(LASDiagnosticEvent diagnosticEvent) {
        this.diagnosticEvent = diagnosticEvent;
    }

    /* *******END OF GETTERS AND SETTERS********** */

    /**
     * Invoked for the implementation of extend.
     * 
     * @see com.ibm.atlas.event.LASEvent#extend()
     */
    public LASExtendedEvent extend() {
        return null;
    }

    /**
     * Invoked for the implementation of getHashMap.
     * 
     * @see com.ibm.atlas.event.LASEvent#getHashMap()
     */
    public HashMap getHashMap() {
        // Entries are added on top of the parent map, so these keys replace any parent entries
        // with the same names.
        HashMap hm = super.getHashMap();
        hm.put("tagID", getTagID());
        hm.put("coordRef", coordRef);
        // Primitive fields are autoboxed, so unset numeric values go into the map as
        // Integer.MIN_VALUE or NaN, not null.
        hm.put("tagQualifier", tagQualifier);
        hm.put("confidenceLevel", confidenceLevel);
        hm.put("x", x);
        hm.put("y", y);
        hm.put("z", z);
        hm.put("zoneID", zoneID);
        hm.put("yaw", yaw);
        hm.put("pitch", pitch);
        hm.put("roll", roll);
        hm.put("distance", distance);
        hm.put("speed", speed);
        hm.put("rtlsBlinkTime", rtlsBlinkTime);
        hm.put("locateTime", locateTime);
        hm.put("tagModel", tagModel);
        hm.put("resourceType", resourceType);
        hm.put("readerID", readerID);
        hm.put("controllerID", getControllerID());
        hm.put("states", states);
        hm.put("general", general);
        // The array itself is stored, not a copy, so map readers see later changes to it.
        hm.put("buttons", buttons);
        hm.put("exciterID", exciterID);
        hm.put("motion", motion);
        hm.put("batteryLow", batteryLow);
        hm.put("blinking", blinking);
        hm.put("registered", registered);
        hm.put("manipulationAttempt", manipulationAttempt);
        hm.put("vendorSection", vendorSection);
        hm.put("eventID", eventID);
        hm.put("locationType", locationType);
        hm.put("coordSysID_Address", coordSysID_Address);
        hm.put("dimensionality", dimensionality);
        hm.put("reliability", reliability);
        hm.put("dormant", dormant);
        hm.put("batteryStatus", batteryStatus);

        return hm;
    }

    public String toString() {
      // The parent's text comes first, directly followed by the event name with no separator
      // between them.
      StringBuffer buf = new StringBuffer(super.toString());
      
      buf.append(eventName).append(":");

      buf.append("[");
      
      // tagID
      buf.append("tagID=");
      buf.append(getTagID());
      buf.append(", ");
      
      // coordRef
      buf.append("coordRef=");
      buf.append(coordRef);
      buf.append(", ");

      // tagQualifier
      buf.append("tagQualifier=");
      // An unset qualifier prints as -2147483648.
      buf.append(tagQualifier);
      buf.append(", ");
      
      // confidenceLevel
      buf.append("confidenceLevel=");
      // Unset float and double fields print as "NaN".
      buf.append(confidenceLevel);
      buf.append(", ");

      // x
      buf.append("x=");
      buf.append(x);
      buf.append(", ");

      // y
      buf.append("y=");
      buf.append(y);
      buf.append(", ");
      
      // z
      buf.append("z=");
      buf.append(z);
      buf.append(", ");
      
      // zoneID
      buf.append("zoneID=");
      buf.append(zoneID);
      buf.append(", ");
      
      // yaw
      buf.append("yaw=");
      buf.append(yaw);
      buf.append(", ");
      
      // pitch
      buf.append("pitch=");
      buf.append(pitch);
      buf.append(", ");
      
      // roll
      buf.append("roll=");
      buf.append(roll);
      buf.append(", ");
      
      // distance
      buf.append("distance=");
      buf.append(distance);
      buf.append(", ");
      
      // speed
      buf.append("speed=");
      buf.append(speed);
      buf.append(", ");
      
      // rtlsBlinkTime
      buf.append("rtlsBlinkTime=");
      buf.append(rtlsBlinkTime);
      buf.append(", ");
      
      // locateTime
      buf.append("locateTime=");
      buf.append(locateTime);
      buf.append(", ");
      
      // tagModel
      buf.append("tagModel=");
      buf.append(tagModel);
      buf.append(", ");
      
      // resourceType
      buf.append("resourceType=");
      buf.append(resourceType);
      buf.append(", ");
      
      // readerID
      buf.append("readerID=");
      buf.append(readerID);
      buf.append(", ");
      
      // controllerID
      buf.append("controllerID=");
      buf.append(getControllerID());
      buf.append(", ");
      
      // states
      buf.append("states=");
      buf.append(states);
      buf.append(", ");
      
      // general
      buf.append("general=");
      buf.append(general);
      buf.append(", ");
      
      // buttons
      buf.append("buttons=");
      buf.append(Arrays.toString(buttons));
      buf.append(", ");
      
      // exciterID
      buf.append("exciterID=");
      buf.append(exciterID);
      buf.append(", ");
      
      // motion
      buf.append("motion=");
      // Unset Boolean flags print as "null".
      buf.append(motion);
      buf.append(", ");
      
      // batteryLow
      buf.append("batteryLow=");
      buf.append(batteryLow);
      buf.append(", ");
      
      // blinking
      buf.append("blinking=");
      buf.append(blinking);
      buf.append(", ");
      
      // registered
      buf.append("registered=");
      buf.append(registered);
      buf.append(", ");
      
      // manipulationAttempt
      buf.append("manipulationAttempt=");
      buf.append(manipulationAttempt);
      buf.append(", ");
      
      // vendorSection
      buf.append("vendorSection=");
      buf.append(vendorSection);
      buf.append(", ");

      buf.append("eventID=").append(eventID).append(", ");
      buf.append("eventSourceID=").append(getEventSourceID()).append(", ");
      buf.append("eventType=").append(getEventType()).append(", ");
      buf.append("locationType=").append(locationType).append(", ");
      buf.append("coordSysID_Address=").append(coordSysID_Address).append(", ");
      buf.append("dimensionality=").append(dimensionality).append(", ");
      buf.append("reliability=").append(reliability).append(", ");
      buf.append("dormant=").append(dormant).append(", ");
      buf.append("batteryStatus=").append(batteryStatus).append(", ");
      buf.append("telemetryEvent=").append(telemetryEvent).append(", ");
      buf.append("notificationEvent=").append(notificationEvent).append(", ");
      buf.append("diagnosticEvent=").append(diagnosticEvent);

      buf.append("]");
      
      return buf.toString();

    }

    //==============================================
    // Convert Methods
    //==============================================

    /**
     * The sensor event of type "rtls/report/location" whose payload holds this location as the
     * group "LASLocationEvent"; unset values are left out of the group.
     */
    public ISensorEvent lasEvent2SensorEvent() throws SensorEventException {
        final String eventType = "rtls/report/location";
        ISensorEvent ise = IBMLASSensorEvent.getActiveRTLSLocationInstance(eventType);

        ise.getPayloadMetaData().addStringAttribute("payloadmetadata1", "payloadmetadatavalue1");

        ActiveRTLSLocationPayload payload = (ActiveRTLSLocationPayload) ise.getPayload();
        LASLocation location = (LASLocation) LASLocation.getInstance();
        setLocation(location);

        setInSensorEventHeaderFields(eventType, ise);
        payload.getEventGroup().addGroup(location);
        return ise;
    }

    private void sensorEvent2lasEvent(ISensorEvent ise) throws SensorEventException {
        IPayload payload = ise.getPayload();
        Group group = null;
        if (payload instanceof ActiveRTLSLocationPayload) {
            group = (Group) ((ActiveRTLSLocationPayload) payload).getLASLocation();
        }
        group2lasEvent(ise, group);
    }

    /**
     * Copies the location group and the sensor event header into this event. Returns false if no
     * group is given.
     */
    public boolean group2lasEvent(ISensorEvent ise, Group group) throws SensorEventException {
        boolean isSet = false;
        if (group != null) {
            isSet = true;
            setLocationEvent(group);
            setFromSensorEventHeaderFields(ise);
            inheritLocation(getTelemetryEvent());
            inheritLocation(getNotificationEvent());
            inheritLocation(getDiagnosticEvent());
        }
        return isSet;
    }

    /**
     * Gives a nested event the controller, tag and event source of this location where its own
     * group does not carry them, as the processors of nested events need the controller.
     */
    private void inheritLocation(LASBaseEvent nested) {
        if (nested != null) {
            if (nested.getControllerID() == null) {
                nested.setControllerID(getControllerID());
            }
            if (nested.getTagID() == null) {
                nested.setTagID(getTagID());
            }
            if (nested.getEventSourceID() == null) {
                nested.setEventSourceID(getEventSourceID());
            }
        }
    }

    /**
     * Writes this event's fields into the location group, and its telemetry, notification and
     * diagnostic events as nested groups.
     */
    public void setLocation(LASLocation location) throws SensorEventException {
        location.addStringAttribute("EventID", getEventID());
        location.addStringAttribute("EventSourceID", getEventSourceID());
        location.addStringAttribute("tagID", getTagID());
        location.addLongAttribute("eventTime", getEventTime());
        location.addStringAttribute("eventType", getEventType());
        location.addIntAttribute(LASLocation.LOCATIONTYPE, getLocationType());
        location.addStringAttribute(LASLocation.COORDSYSID_ADDR, getCoordSysID_Address());
        location.addIntAttribute(LASLocation.DIMENSIONALITY, getDimensionality());
        location.addIntAttribute(LASLocation.RELIABILITY, getReliability());
        location.addBooleanAttribute(LASLocation.DORMANT, isDormant());
        location.addIntAttribute(LASDiagnostic.BATTERYSTATUS, getBatteryStatus());
        location.addDoubleAttribute(LASLocation.X, getX());
        location.addDoubleAttribute(LASLocation.Y, getY());
        location.addDoubleAttribute(LASLocation.Z, getZ());
        location.addFloatAttribute(LASLocation.YAW, getYaw());
        location.addFloatAttribute(LASLocation.PITCH, getPitch());
        location.addFloatAttribute(LASLocation.ROLL, getRoll());
        location.addFloatAttribute(LASLocation.DISTANCE, getDistance());
        location.addFloatAttribute(LASLocation.SPEED, getSpeed());
        location.addStringAttribute("Actions", getExtendedLocationInfo().getActions());

        if (getTelemetryEvent() != null) {
            LASTelemetry telemetry = (LASTelemetry) LASTelemetry.getInstance();
            getTelemetryEvent().setTelemetry(telemetry);
            location.addGroup(telemetry);
        }
        if (getNotificationEvent() != null) {
            LASNotification notification = (LASNotification) LASNotification.getInstance();
            getNotificationEvent().setNotification(notification);
            location.addGroup(notification);
        }
        if (getDiagnosticEvent() != null) {
            LASDiagnostic diagnostic = (LASDiagnostic) LASDiagnostic.getInstance();
            getDiagnosticEvent().setDiagnostic(diagnostic);
            location.addGroup(diagnostic);
        }
    }

    /**
     * Reads this event's fields, and the nested telemetry, notification and diagnostic events,
     * from a location group; values the group leaves out read as unset.
     */
    private void setLocationEvent(Group group) throws SensorEventException {
        String grpname = group.getName();
        if (grpname == null || !grpname.startsWith(eventName)) {
            throw new IBMSensorEventException("Group Name " + grpname + " is not compatible with " + eventName);
        }
        LASLocation location = (LASLocation) LASLocation.getInstance(group);
        setEventID(location.getStringAttributeValue("EventID"));
        setEventSourceID(location.getStringAttributeValue("EventSourceID"));
        setTagID(location.getStringAttributeValue("tagID"));
        setEventTime(location.getLongAttributeValue("eventTime"));
        if (location.getStringAttributeValue("eventType") != null) {
            setEventType(location.getStringAttributeValue("eventType"));
        }
        setLocationType(location.getIntAttributeValue(LASLocation.LOCATIONTYPE));
        setCoordSysID_Address(location.getStringAttributeValue(LASLocation.COORDSYSID_ADDR));
        setDimensionality(location.getIntAttributeValue(LASLocation.DIMENSIONALITY));
        setReliability(location.getIntAttributeValue(LASLocation.RELIABILITY));
        setDormant(location.getBooleanAttributeValue(LASLocation.DORMANT));
        if (location.getAttribute(LASDiagnostic.BATTERYSTATUS) != null) {
            setBatteryStatus(location.getIntAttributeValue(LASDiagnostic.BATTERYSTATUS));
        }
        setX(location.getDoubleAttributeValue(LASLocation.X));
        setY(location.getDoubleAttributeValue(LASLocation.Y));
        setZ(location.getDoubleAttributeValue(LASLocation.Z));
        setYaw(location.getFloatAttributeValue(LASLocation.YAW));
        setPitch(location.getFloatAttributeValue(LASLocation.PITCH));
        setRoll(location.getFloatAttributeValue(LASLocation.ROLL));
        setDistance(location.getFloatAttributeValue(LASLocation.DISTANCE));
        setSpeed(location.getFloatAttributeValue(LASLocation.SPEED));
        if (location.getStringAttributeValue("Actions") != null) {
            getExtendedLocationInfo().setActions(location.getStringAttributeValue("Actions"));
        }

        if (location.getLASTelemetry() != null) {
            setTelemetryEvent(new LASTelemetryEvent((Group) location.getLASTelemetry()));
        }
        if (location.getLASNotification() != null) {
            setNotificationEvent(new LASNotificationEvent((Group) location.getLASNotification()));
        }
        if (location.getLASDiagnostic() != null) {
            setDiagnosticEvent(new LASDiagnosticEvent((Group) location.getLASDiagnostic()));
        }
    }

    public Map toAmitMap(ISensorEvent ise) throws SensorEventException {
        ActiveRTLSLocationPayload payload = (ActiveRTLSLocationPayload) ise.getPayload();
        Map map = payload.toAmitMap();
        super.setAmitMapFromHeaderFields(map, ise);
        return map;
    }

    /**
     * Never returns false: every failed check throws, naming the first missing field in the order
     * event time, tag, controller, location type.
     */
    public boolean isValid() throws SensorEventException {
        if (getEventTime() == 0) {
            throw new SensorEventException("event time not set");
        }
        if (getTagID() == null) {
            throw new SensorEventException("tagID is not filled");
        }
        if (getControllerID() == null) {
            throw new SensorEventException("ControllerID is not filled");
        }
        if (getLocationType() == Integer.MIN_VALUE) {
            throw new SensorEventException("LocationType not set");
        }
        return true;
    }

    /**
     * The location as a simulator line: L;now;event time;tag;x;y;z;event source;dimensionality;
     * reliability.
     */
    public String lasEvent2SimulatorEvent() throws SensorEventException {
        final StringBuffer buf = new StringBuffer();
        buf.append("L").append(";");
        buf.append(System.currentTimeMillis()).append(";");
        buf.append(getEventTime()).append(";");
        buf.append(getTagID()).append(";");
        buf.append(getX()).append(";");
        buf.append(getY()).append(";");
        buf.append(getZ()).append(";");
        buf.append(getEventSourceID()).append(";");
        buf.append(getDimensionality()).append(";");
        buf.append(getReliability());
        return buf.toString();
    }
}
