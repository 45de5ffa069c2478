package com.ibm.atlas.adminobjects;

import com.ibm.atlas.exception.AtlasTypeException;
import com.ibm.atlas.types.AtlasNumeric;
import com.ibm.atlas.types.AtlasTypeFactory;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class represents a simple device.
 */
public class Devices extends CommonObject implements Serializable {
    
    private static final long serialVersionUID = 3452515609566739706L;

    static final String cpr = "Licensed Materials - Property of Sample Vendor\r\n" +
    "\r\n" +
    "(C) Copyright Sample Vendor 2005, 2007 All Rights Reserved.\r\n" +
    "\r\n" +
    "US Government Users Restricted Rights - Use, duplication or\r\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
    "Sample Vendor.\r\n";

    //Primary key
    private int genDevID;
    
    //column for user
    private int hubID = -1;
    private String deviceID = null;

    //column with old values for reference e.g. user
    private int hubIDOld = -1;
    private String deviceIDOld = null;

    // coordinate values
    private AtlasNumeric xCoord = AtlasTypeFactory.getNumeric(false, false);
    private AtlasNumeric yCoord = AtlasTypeFactory.getNumeric(false, false);
    private AtlasNumeric zCoord = AtlasTypeFactory.getNumeric(false, false);

    //simple columns
    private String name = null;
    private String description = null;
    /**
     * Defaults to "A"; setStatus compares against this value.
     */
    private String status = "A";
    private boolean visualized = false;
    private Integer areaId = null;
    private Integer devTypeId = null;
    private String iconLink = null;
    private String label = null;
    private String runtimeStatus = null;

    public static final int LOCATION_TYPE_NONE = 0;
    public static final int LOCATION_TYPE_FIXED = 1;
    public static final int LOCATION_TYPE_MOBILE = 2;
    
    // During a movement from one GLN to another the value is 'mobile' ,
    //After the movement ended and the device is at a fixed location the value
    // can be reset to 'fixed' or to 'none'.
    private int locationType = LOCATION_TYPE_NONE;
    
    private String tagID = null;



    /**
     * @return description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return deviceID
     */
    public String getDeviceID() {
        return deviceID;
    }

    /**
     * @return hubID
     */
    public int getHubID() {
        return hubID;
    }

    /**
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * @return status  
     */
    public String getStatus() {
        return status;
    }



    /**
     * @return xCoord as double
     */
    public double getXCoord() {
        return xCoord.getNumericValue();
    }

    /**
     * @return xCoord as string
     */
    public String getLocalizedXCoord() {
        return xCoord.getStringValueNotNull();
    }

    /**
     * @return yCoord
     */
    public double getYCoord() {
        return yCoord.getNumericValue();
    }

    /**
     * @return yCoord as string
     */
    public String getLocalizedYCoord() {
        return yCoord.getStringValueNotNull();
    }

    /**
     * @return zCoord
     */
    public double getZCoord() {
        return zCoord.getNumericValue();
    }

    /**
     * @return zCoord as string
     */
    public String getLocalizedZCoord() {
        return zCoord.getStringValueNotNull();
    }

    /**
     * @param pDescription
     */
    public void setDescription(String pDescription) {
        // Skips the change flag when the value is equal. A null current value always counts as a
        // change, even when the new value is also null.
        if (description == null || !description.equals(pDescription)) {
        this.description = pDescription;
        setChanged(true);
        }
    }

    /**
     * @param pDeviceID
     */
    public void setDeviceID(String pDeviceID) {
        if (deviceID == null || !deviceID.equals(pDeviceID)) {
            // Only the first change since the last clearFlagVars is recorded, so deviceIDOld keeps
            // the value loaded from storage across several edits. If deviceID was still null,
            // deviceIDOld stays null and later edits are not tracked as key changes.
            if (deviceIDOld == null)
                deviceIDOld = deviceID;
            this.deviceID = pDeviceID;
            setChanged(true);
        }
    }

    /**
     * @param pHubID
     */
    public void setHubID(int pHubID) {
        if (this.hubID != pHubID) {
            // -1 is the "nothing captured" marker. A real hub id of -1 cannot be told apart from
            // it, and the default hubID is also -1.
            if (hubIDOld == -1)
                hubIDOld = hubID;
            this.hubID = pHubID;
            setChanged(true);
        }
    }

    /**
     * @param pName
     */
    public void setName(String pName) {
        if (name == null || !name.equals(pName)) {
            this.name = pName;
            setChanged(true);
        }
    }

    /**
     * @param pStatus
     */
    public void setStatus(String pStatus) {
        // status starts as "A". A null current value always counts as a change, even when the new
        // value is also null.
        if (status == null || !status.equals(pStatus)) {
            this.status = pStatus;
            setChanged(true);
        }
    }


    /**
     * @param pXCoord
     */
    public void setXCoord(double pXCoord) {
        // Exact double comparison; any difference in the last bit marks the device as changed.
        if (xCoord.getNumericValue() != pXCoord) {
            xCoord.setNumericValue(pXCoord);
            setChanged(true);
        }
    }

    /**
     * @param pXCoord
     */
    public void setXCoord(String pXCoord) throws AtlasTypeException{
        // The numeric type reports whether the parsed string altered the value, so unchanged input
        // leaves the change flag untouched. Unparsable input raises AtlasTypeException.
        boolean change = xCoord.setStringValueCheckChanged(pXCoord);
        if (change) setChanged(true);
    }

    /**
     * @param pYCoord
     */
    public void setYCoord(double pYCoord) {
        if (yCoord.getNumericValue() != pYCoord) {
            yCoord.setNumericValue(pYCoord);
            setChanged(true);
        }
    }

    /**
     * @param pYCoord
     */
    public void setYCoord(String pYCoord) throws AtlasTypeException{
        boolean change = yCoord.setStringValueCheckChanged(pYCoord);
        if (change) setChanged(true);
    }

    /**
     * @param pZCoord
     */
    public void setZCoord(double pZCoord) {
        if (zCoord.getNumericValue() != pZCoord) {
            zCoord.setNumericValue(pZCoord);
            setChanged(true);
        }
    }

    /**
     * @param pZCoord
     */
    public void setZCoord(String pZCoord) throws AtlasTypeException{
        boolean change = zCoord.setStringValueCheckChanged(pZCoord);
        if (change) setChanged(true);
    }

    /**
     * @return isVisualized
     */
    public boolean isVisualized() {
        return visualized;
    }

    /**
     * @param flag
     */
    public void setVisualized(boolean flag) {
        // Visualized, areaId, iconLink, label, devTypeId, runtimeStatus and tagID are set without
        // touching the change flag.
        visualized = flag;
    }

    /**
     * @return areaId
     */
    public Integer getAreaId() {
        return areaId;
    }

    /**
     * @param pAreaId
     */
    public void setAreaId(Integer pAreaId) {
        this.areaId = pAreaId;
    }

    /**
     * @return iconLink
     */
    public String getIconLink() {
        return iconLink;
    }

    /**
     * @param pIconLink
     */
    public void setIconLink(String pIconLink) {
        this.iconLink = pIconLink;
    }

    /**
     * @return label
     */
    public String getLabel() {
        return label;
    }

    /**
     * @param pLabel
     */
    public void setLabel(String pLabel) {
        this.label = pLabel;
    }

    /**
     * @return devTypeId
     */
    public Integer getDevTypeId() {
        return devTypeId;
    }

    /**
     * @param pDevTypeId
     */
    public void setDevTypeId(Integer pDevTypeId) {
        this.devTypeId = pDevTypeId;
    }

    /**
     * @return old HubID
     */
    public int getHubIDOld() {
        return this.hubIDOld;
    }

    /**
     * Gets the genDevID. The genDevID is the database generated primary key.
     *
     * @return Returns the genDevID.
     */
    public int getGenDevID() {
        return genDevID;
    }

    /**
     * Sets the genDevID. The genDevID is the database generated primary key.
     *
     * @param pGenDevID The genDevID to set.
     */
    public void setGenDevID(int pGenDevID) {
        this.genDevID = pGenDevID;
    }

    /**
     * Gets the runtimeStatus of this device. The runtime status is not persisted and
     * is also part of the state of a device but may be different from the
     * status member of this class. For example the status member may be "ACTIVE"
     * while the device does not send any events (then this run mode would 
     * be something like "INOP" = inoperative). 
     * @return runtimeStatus
     */
    public String getRuntimeStatus() {
        return runtimeStatus;
    }
    
    /**
     * Sets the runtime status of this device. The runtime status is not
     * persisted and is also part of the state of a device but may be
     * different from the status member of this class. For example the status
     * member may be "ACTIVE" while the device does not send any events (then
     * this run mode would be something like "INOP" = inoperative).
     * @param pRunMode The runtime mode to set.
     */
    public void setRuntimeStatus(String pRunMode) {
        this.runtimeStatus = pRunMode;
    }

    /**
     * The location service may be used to attach a Tag or RFID Tag to a device. But physically the tag can attached to
     * a:
     * <ul>
     * <li>Person
     * <li>Mobile Device
     * <li>Fixed Device
     * </ul>
     * The location type determines whether a device is a mobile, fixed or none of both.
     * @see #LOCATION_TYPE_NONE
     * @see #LOCATION_TYPE_FIXED
     * @see #LOCATION_TYPE_MOBILE
     * @return the locationType.
     */
    public int getLocationType() {
        return locationType;
    }

    /**
     * The location service may be used to attach a Tag or RFID Tag to a device. But physically the tag can attached to
     * a:
     * <ul>
     * <li>Person
     * <li>Mobile Device
     * <li>Fixed Device
     * </ul>
     * The location type determines whether a device is a mobile, fixed or none of both.
     * @see #LOCATION_TYPE_NONE
     * @see #LOCATION_TYPE_FIXED
     * @see #LOCATION_TYPE_MOBILE
     * @param pLocationType the locationType to set.
     */
    public void setLocationType(int pLocationType) {
        // Always marks the device changed, even when the location type is the same as before.
        locationType = pLocationType;
        setChanged(true);
    }

    /**
     * @return Returns the tagID.
     */
    public String getTagID() {
        return tagID;
    }

    /**
     * @param tagID The tagID to set.
     */
    public void setTagID(String tagID) {
        this.tagID = tagID;
    }

    /**
     * Removes all change flag vars.
     * @see com.ibm.atlas.adminobjects.CommonObject#clearFlagVars()
     */
    public void clearFlagVars() {
        super.clearFlagVars();
        // Resets the old-key markers, so the next key edit captures the then-current value as the
        // old one. Call this after the key change has been persisted.
        hubIDOld = -1;
        deviceIDOld = null;
    }

    /**
     * @return String
     */
    public String toString() {
        // Some labels lack a leading comma and a few ", " pairs appear twice; parsers of this text
        // must allow for that.
        StringBuffer buf = new StringBuffer();
        buf.append("genDevID=");
        buf.append(genDevID);
        buf.append("hubID=");
        buf.append(hubID);
        buf.append(", deviceID=");
        buf.append(deviceID);
        buf.append("hubIDOld=");
        buf.append(hubIDOld);
        buf.append(", deviceIDOld=");
        buf.append(deviceIDOld);
        buf.append(", name=");
        buf.append(name);
        buf.append(", status=");
        buf.append(status);
        buf.append(", description=");
        buf.append(description);
        buf.append(", xCoord=");
        buf.append(xCoord);
        buf.append(", yCoord=");
        buf.append(yCoord);
        buf.append(", zCoord=");
        buf.append(zCoord);
        buf.append(", deviceTypeId=");
        buf.append(devTypeId!=null?devTypeId.toString():"null");
        buf.append(", isDisplayed=");
        buf.append(String.valueOf(visualized));
        buf.append(", iconLink=");
        buf.append(iconLink!=null?iconLink:"null");
        buf.append(", label=");
        buf.append(label!=null?label:"null");
        buf.append(", ");
        buf.append(", locationType=");
        buf.append(locationType);
        buf.append(", ");
        buf.append(", tagID=");
        buf.append(tagID!=null?tagID:"null");
        buf.append(", ");
        buf.append(super.toString());
        return buf.toString();
    }

    /**
     * Computes if the primary key was changed or not.
     * @return <code>true</code> if the primary key was changed. <code>false</code> if not.
     */
    public boolean isPKChanged() {
    	boolean ret = false;
    	// The key counts as changed only when an old value was captured and differs from the
    	// current one. Changing hubID from 3 to 5 and back to 3 leaves hubIDOld at 3, so this
    	// returns false.
    	if ((hubIDOld != -1 && hubID != hubIDOld) || 
    		(deviceIDOld != null && !deviceIDOld.equals(deviceID)))
    	{
    		ret = true;
    	}
    	return ret;
    }

    /**
     * Builds a copy holding the old key values if this device was changed.
     * @return The restored copy, or this device if nothing was changed.
     */
    public Devices restore() {
        // Returns a new object only when changed. The copy holds the key and a few basic columns;
        // coordinates, type, area and location type keep their defaults.
        if (isChanged()) {
            Devices dev = new Devices();
            dev.setGenDevID(genDevID);
            // Because this is a fresh object, these setters mark the copy itself as changed.
            dev.setName(name);
            dev.setStatus(status);
            // Falls back to the current value when no old value was captured, so the copy carries
            // the key as it was before edits.
            dev.setHubID((hubIDOld!=-1)?hubIDOld:hubID);
            dev.setDeviceID((deviceIDOld!=null)?deviceIDOld:deviceID);
            dev.setDescription(description);
            dev.setCredat(getCredat());
            return dev;
        }
        else return this;
    }

	/**
	 * Creates a map<genDevId, Devices> of the devices list. 
	 * @param pDevices The list to convert. 
	 * @return The map with the devices.
	 */
	public static final Map createDevicesMap(List pDevices) {
		// A null list throws NullPointerException; an empty list gives an empty map.
		int size = pDevices.size();
		Map map = new HashMap(size);
		for (int i=0; i<size; i++) {
			Devices device = (Devices)pDevices.get(i);
			// Keys are autoboxed Integer genDevID values. A duplicate id keeps the later device in
			// the list.
			map.put(device.getGenDevID(), device);
		}
		return map;
	}
}
