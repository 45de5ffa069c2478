package com.ibm.atlas.event.base;

import com.ibm.atlas.event.LASBaseEvent;
import com.ibm.atlas.event.LASExtendedEvent;

import java.sql.Timestamp;
import java.util.HashMap;

/**
 * extended LASBaseEvent class that implements extend() and getHashMap()
 * 
 */
public class LASLocationEvent extends LASBaseEvent {

    private String tagID = null;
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
    private String controllerID = null;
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

    /**
     * Constructor
     */
    public LASLocationEvent() {
        eventName = "LASLocationEvent";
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
    public String getControllerID() {
        return controllerID;
    }

    /**
     * @param controllerID
     *            The controllerID to set.
     */
    public void setControllerID(String controllerID) {
        this.controllerID = controllerID;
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
    public String getTagID() {
        return tagID;
    }

    /**
     * @param tagID
     *            The tagID to set.
     */
    public void setTagID(String tagID) {
        this.tagID = tagID;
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

    /* *******END OF GETTERS AND SETTERS********** */

    /**
     * Invoked for the implementation of extend.
     * 
     * @see com.ibm.atlas.event.LASEvent#extend()
     */
    public LASExtendedEvent extend() {
        LASExtendedEvent exEvent = null;

        return exEvent;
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
        hm.put("tagID", tagID);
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
        hm.put("controllerID", controllerID);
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
      buf.append(tagID);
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
      buf.append(controllerID);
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
      // Appending a byte array uses its default Object string, a type-and-hash form, not the byte
      // values.
      buf.append(buttons);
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

      buf.append("]");
      
      return buf.toString();

    }
}
