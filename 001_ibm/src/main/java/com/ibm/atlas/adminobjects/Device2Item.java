package com.ibm.atlas.adminobjects;

import java.io.Serializable;

/**
 * This represents the relationship between a tag reporter device and an item. 
 * Example:
 * <pre>
 * Device2Item d2i=new Device2Item();
 * d2i.setHubID(2);
 * d2i.setDeviceID(20000);
 * d2i.setItemID(5);
 * </pre>
 * The values for status should be the following:
 * <h4>Status</h4>
 * AA = Assigned
 * <br>
 * WC = Marked for Shipment to Customer
 * <br>
 * RC = Returned By Customer
 * <br>
 * WI = Marked for Return
 * <br>
 * RD = Discarded
 * <br>
 * A = Active (Future Use)
 * <br>
 * R = Require Repair (Future Use)
 * <br>
 * The values for type should be the following:
 * <h4>Type</h4>
 * I = Ingate
 * <br>
 * O = Outgate
 * <br>
 * The only valid action for this object are associate or disassociate. The role will be disassociate 
 * and the d2iID must be populated.
 *
 */
public class Device2Item extends CommonObject implements Serializable {


    private static final long serialVersionUID = 4375465692083920467L;
	static final String cpr = "Licensed Materials - Property of Sample Vendor\r\n\r\n"
			+ "(C) Copyright Sample Vendor Ltd. 2005, 2007 All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Sample Vendor Ltd.\r\n";
	/** indicates that this item to device relationship is used as an Ingate */
	public static final char IN_GATE = 'I';
	/** indicates that this item to device relationship is used as an Outgate */
	public static final char OUT_GATE = 'O';

	/** operation to create this relationship */
	public static final String ROLE_ASSOCIATE = "Associate";
	/** operation to delete this relationship */
	public static final String ROLE_DISASSOCIATE = "Disassociate";   
	

	/** unique system identifier for this Item to Device relationship (assigned by the system) */
	private int d2iID;
    /** contains the user defined name for this item to device relationship */
	private String name = null;
    /** contains the user defined description for this item to device relationship */
	private String description = null;
	/** identifier (unique to all hubs) of the hub that is related to this Item2 Device relationship */
	private int hubID;
    /** identifier (unique to the hub) of the device (reporter) that is related to this Item2 Device relationship */
	private int deviceID;
	/** the old Zigbee hub identifier. */
	private int hubIDOld = -1;
    /** the old device identifier. */
	private int deviceIDOld = -1;
    /** system identifier (assigned by the system) of the item that is related to this Item2 Device relationship */
	private int itemID;
    /** previous value of the item identifier. */
	private int itemIDOld = -1;
	/** indicates if an item is an ingate, outgate, or simple reporter */
	private String type = null;
	/**  status of this item to device relationship */
	private String status = "A";
	/**
	 * Returns the unique identifier for this relationship.
	 * 
	 * @return the unique identifier for this relationship
	 */
	public int getD2iID() {
		return d2iID;
	}

	/**
	 * Sets the unique identifier for this relationship
	 * @param d2iid The new identifier for this relationship
	 */
	public void setD2iID(int d2iid) {
		d2iID = d2iid;
	}

	/**
	 * @return Gets the description for this Item 2 Device relationship.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @return Gets the Device ID for this Item 2 Device relationship.
	 */
	public int getDeviceID() {
		return deviceID;
	}

	/**
	 * @return Gets the hub id for this Item 2 Device relationship.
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
	public String getType() {
		return type;
	}

	/**
	 * @return Gets the Item ID for this Item 2 Device  relationship .
	 */
	public int getItemID() {
		return itemID;
	}

	/**
	 * Sets the description of this Item 2 Device relationship to the provided description.
	 * 
	 * @param description The description of this Item 2 Device relationship
	 */
	public void setDescription(String description) {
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
	public void setDeviceID(int deviceID) {
		if (this.deviceID != deviceID) {
			// Only the value before the first change is kept until clearFlagVars; for example 5 to
			// 7 to 9 leaves deviceIDOld at 5.
			this.deviceIDOld = (deviceIDOld == -1) ? this.deviceID: this.deviceIDOld;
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
	public void setItemID(int itemID) {
		if (this.itemID != itemID) {
			this.itemIDOld = (itemIDOld == -1) ? this.itemID: this.itemIDOld;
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
	 * Sets the type of this Item 2 Device relationship to the provided type.
	 * 
	 * @param type The type of this Item 2 Device relationship
	 */
	public void setType(String type) {
		// Strings are compared by reference here, so an equal but separate String still marks the
		// object changed.
		if (this.type != type) {
			this.type = type;
			this.setChanged(true);
		}
	}
	
	/**
	 * Clears this Item 2 Device relationship's flagged and non-persistent properties.
	 */
	public void clearFlagVars() {
		super.clearFlagVars();
		this.hubIDOld = -1;
		this.deviceIDOld = -1;
		this.itemIDOld = -1;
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
	 * @return Returns boolean value to indicate if the object ID has changed.
	 */
	public boolean isPKChanged() {
		boolean ret = false;
		// True when any of hub, item or device id differs from its recorded old value; a value
		// changed and then set back reports false.
		if (((hubIDOld != -1) && (hubID != hubIDOld)) || ((itemIDOld != -1) && (itemID != itemIDOld))||(((deviceIDOld != -1) && (deviceID != deviceIDOld)))) {
			ret = true;
		}
		return ret;
	}

	/**
	 * Returns a new Device2Item instance with the DB values and pk variables restored.
	 * @return a new Device2Item instance with the DB values and pk variables restored.
	 */
	public Device2Item restore() {
		
		// An unchanged object is returned itself, not a copy.
		if (this.isChanged()) {
			Device2Item d2z = new Device2Item();
			d2z.setName(this.name);
			d2z.setStatus(this.status);
			d2z.setType(this.type);
			// The key fields take their pre-change values where recorded, so the result matches
			// the stored row; the new instance is itself marked changed by its setters.
			d2z.setItemID((this.itemIDOld != -1) ? this.itemIDOld : this.itemID);
			d2z.setHubID((this.hubIDOld != -1) ? this.hubIDOld : this.hubID);
			d2z.setDeviceID((this.deviceIDOld != -1) ? this.deviceIDOld : this.deviceID);
			d2z.setDescription(this.description);
			d2z.setCredat(this.getCredat());
			return d2z;
		}
		return this;
	}

}
