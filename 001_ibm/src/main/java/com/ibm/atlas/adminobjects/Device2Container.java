package com.ibm.atlas.adminobjects;

import java.io.Serializable;

/**
 * Represents the the 0D Zigbee tag that is associated to a container.
 * 
 * Device2Container d2i=new Device2Container();
 * d2i.setHubID(2);
 * ...
 */
public class Device2Container extends CommonObject implements Serializable {

    private static final long serialVersionUID = 5417276736926675382L;

	
	static final String cpr = "Licensed Materials - Property of Sample Vendor\r\n\r\n"
			+ "(C) Copyright Sample Vendor Ltd. 2005, 2007 All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Sample Vendor Ltd.\r\n";
	/** the name of the container. */
	private String name = null;
    /** contains the user defined description for this item to device relationship */
	private String description = null;
	/** identifier (unique to all hubs) of the hub that is related to this Item2 Device relationship */
	private int hubID;
    /**  identifier of the device (reporter) that is related to this Item2 Device relationship */
	private String deviceID = null;
	/** identifier of the zone that is related to this container relationship */
	private int zoneID;
	/** the old Zigbee hub identifier. */
	private int hubIDOld = -1;
    /** the old Zigbee device identifier. */
	private String deviceIDOld = null;
    /** the container identifier for this 0D tag and container. */
	private String itemID;
    /** previous value of the item identifier. */
	private String itemIDOld;
	/** indicates if an item is an ingate, outgate, or simple reporter */
	private char type = 0;
	/** the status associated to this item to device relationship object.*/
	private String status = "A";
	/** the visibility of the container for this 0D tag. */
	private boolean itemVisibility = true;
	/**
	 * @return Gets the description for this Item 2 Device relationship.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @return Gets the Device ID for this Item 2 Device relationship.
	 */
	public String getDeviceID() {
		return deviceID;
	}

	/**
	 * @return Gets the Zigbee hub id for this Zigbee container  relationship.
	 */
	public int getHubID() {
		return hubID;
	}

	/**
	 * @return Gets the Item 2 Device relationship name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return Gets the status for this Item 2 Device relationship.
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @return Gets the type for this Item 2 Device relationship.
	 */
	public char getType() {
		return type;
	}

	/**
	 * @return Gets the container Item ID for this Item 2 Device relationship.
	 */
	public String getItemID() {
		return itemID;
	}

	/**
	 * Sets the description of this Item 2 Device relationship to the provided description.
	 * 
	 * @param description The description of this Item 2 Device relationship
	 */
	public void setDescription(String description) {
		// Each setter marks the object changed only when the value really differs; a null current
		// value always counts as a change.
		if ((this.description == null) || (!(this.description.equals(description)))) {
			this.description = description;
			this.setChanged(true);
		}

	}

	/**
	 * Sets the device id of this Item 2 Device  to the provided device id.
	 * 
	 * @param deviceID The device id  of this Item 2 Device relationship
	 */
	public void setDeviceID(String deviceID) {
		// Only the first replaced value is kept in deviceIDOld until clearFlagVars, so after
		// several changes it still holds the value present before the first one.
		if ((this.deviceID == null) || (!(this.deviceID.equals(deviceID)))) {
			this.deviceIDOld =(deviceIDOld == null) ? this.deviceID: this.deviceIDOld;
			this.deviceID = deviceID;
			this.setChanged(true);
		}

	}

	/**
	 * Sets the hub id of this Item 2 Device relationship to the provided hub id.
	 * 
	 * @param hubID The hub id of this Item 2 Device relationship
	 */
	public void setHubID(int hubID) {
		if (this.hubID != hubID) {
			// -1 marks "no old value", so an original hub id of -1 cannot be told apart from no
			// change.
			this.hubIDOld = (hubIDOld == -1) ? this.hubID: this.hubIDOld;
			this.hubID = hubID;
			this.setChanged(true);
		}

	}

	/**
	 * Sets the item id of this Item 2 Device  to the provided device id.
	 * 
	 * @param itemID The device id of this Item 2 Device relationship
	 */
	public void setItemID(String itemID) {
		if ((this.itemID == null) || (!(this.itemID.equals(itemID)))) {
			this.itemIDOld = (itemIDOld == null) ? this.itemID: this.itemIDOld;
			this.itemID = itemID;
			this.setChanged(true);
		}

	}

	/**
	 * Sets the name of this Item 2 Device relationship to the provided name.
	 * 
	 * @param name The name of this Item 2 Device relationship
	 */
	public void setName(String name) {
		if ((this.name == null) || (!(this.name.equals(name)))) {
			this.name = name;
			this.setChanged(true);
		}

	}

	/**
	 * Sets the status of this Item 2 Device relationship to the provided status.
	 * 
	 * @param status The status of this Item 2 Device relationship
	 */
	public void setStatus(String status) {
		if (this.status == null || !this.status.equals(status)) {
			this.status = status;
			this.setChanged(true);
		}
	}

	/**
	 * @return Gets the zone id of this container relationship.
	 */
	public int getZoneID() {
		return zoneID;
	}

	/**
	 * Sets the zone id of this container relationship to the provided zone id.
	 * 
	 * @param zoneID The zone id of this container relationship
	 */
	public void setZoneID(int zoneID) {
		if (this.zoneID != zoneID) {
			this.zoneID = zoneID;
			this.setChanged(true);
		}
	}

	/**
	 * Sets the type of this Item 2 Device relationship to the provided type.
	 * 
	 * @param type The type of this Item 2 Device relationship
	 */
	public void setType(char type) {
		if (this.type != type) {
			this.type = type;
			this.setChanged(true);
		}
	}
	
	/**
	 * Clears this Item 2 Device relationship's flagged and non-persistent properties.
	 */
	public void clearFlagVars() {
		// After a save this resets the old-value fields so the next change records a fresh
		// starting value.
		super.clearFlagVars();
		this.hubIDOld = -1;
		this.deviceIDOld = null;
		this.itemIDOld = null;
	}

	/**
	 * Returns a string representation of this Item 2 Device relationship.
	 * @return a string representation of this Item 2 Device relationship.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("hubiD=");buf.append(this.hubID);
		buf.append(", itemID=");buf.append(this.itemID);
		buf.append(", itemIDOld=");buf.append(this.itemIDOld);		
		buf.append(", deviceID=");buf.append(this.deviceID) ;
		// There is no comma before "hubIDOld=", and itemID is printed twice.
		buf.append("hubIDOld=");buf.append(this.hubIDOld); 
		buf.append(", deviceIDOld=");buf.append(this.deviceIDOld) ;
		buf.append(", itemID=");buf.append(this.itemID) ;
		buf.append(", name=");buf.append(this.name) ;
		buf.append(", type=");buf.append(this.type) ;	
		buf.append(", status=");buf.append(this.status); 
		buf.append(", description=");buf.append(this.description) ;
		buf.append(", ");		
		buf.append(super.toString());
		return buf.toString(); 	
	}

	/**
	 * @return Returns item visibility for this 0D Zigbee tag.
	 */
	public boolean isItemVisibility() {
		return itemVisibility;
	}

	
	public void setItemVisibility(boolean itemVisibility) {
		this.itemVisibility = itemVisibility;
	}	
}
