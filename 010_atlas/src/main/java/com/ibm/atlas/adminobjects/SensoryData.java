package com.ibm.atlas.adminobjects;

/**
 * Sensory data provided by devices.
 *
 */
public class SensoryData extends CommonObject {

    static final String cpr =
        "Licensed Materials - Property of Sample Vendor" + "\r\n"
            + "\r\n"
            + "(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved." + "\r\n"
            + "\r\n"
            + "US Government Users Restricted Rights - Use, duplication or" + "\r\n"
            + "disclosure restricted by GSA ADP Schedule Contract with" + "\r\n"
            + "Sample Vendor." + "\r\n";
    /**
     * Changing this value makes previously serialized SensoryData instances fail to deserialize.
     */
    private static final long serialVersionUID = -6233878201931705186L;
    private int hubID;
    private String deviceID;
    private String deviceType;
    private String units;
    private String valueType;
    /**
     * The reading is kept as text; nothing here checks it against valueType or units.
     */
    private String value;

    /**
     * Default constructor. Initialize attributes.
     */
    public SensoryData() {
        super();
        // An int cannot hold null like the String fields, so -1 is the hub ID until setHubID is
        // called.
        hubID = -1;
        deviceID = null;
        deviceType = null;
        units = null;
        valueType = null;
        value = null;
    }

    /**
     * @return unique Device ID.
     */
    public String getDeviceID() {
        return deviceID;
    }

    /**
     * Sets the unique Device ID
     * @param deviceID the unique Device ID
     */
    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    /**
     * @return Device type.
     */
    public String getDeviceType() {
        return deviceType;
    }

    /**
     * Sets the device type
     * @param deviceType device type
     */
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * @return Units of value.
     */
    public String getUnits() {
        return units;
    }

    /**
     * Sets the value units.
     * @param units value units
     */
    public void setUnits(String units) {
        this.units = units;
    }

    /**
     * @return Sensory data value.
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets Sensory Data value.
     * @param value Sensory Data value
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * @return value type.
     */
    public String getValueType() {
        return valueType;
    }

    /**
     * Sets value type.
     * @param valueType value type
     */
    public void setValueType(String valueType) {
        this.valueType = valueType;
    }

    /**
     * @return the ID of the Hub that originated this Sensory Data
     */
    public int getHubID() {
        return hubID;
    }

    /**
     * Sets the ID of the Hub that originated this Sensory Data
     * 
     * @param hubID the Hub ID
     */
    public void setHubID(int hubID) {
        // Any int is accepted, including -1, which is the unset value.
        this.hubID = hubID;
    }
}
