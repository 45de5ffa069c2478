package com.ibm.atlas.adminobjects;

import java.io.Serializable;

/**
 * Represents the relationship between a 0D Zigbee tag and a zone. This class is used to add, 
 * update, or delete relationships.
 * 
 * Device2Zones d2i=new Device2Zones();
 * d2i.setHubID(2);
 * d2i.setDeviceID("20000");
 * d2i.setZoneID(5);
 * ...
 */
public class Device2Zones extends CommonObject implements Serializable {

    private static final long serialVersionUID = 7745736681225901663L;

	
	static final String cpr = "Licensed Materials - Property of Sample Vendor\r\n\r\n"
			+ "(C) Copyright Sample Vendor Ltd. 2005, 2007 All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Sample Vendor Ltd.\r\n";
	/** indicates that this is an Ingate zone relationship */
	public static final char IN_GATE = 'I';
	/** indicates that this is an Outgate zone relationship */
	public static final char OUT_GATE = 'O';
	/** indicates that this is a 0D proximity zone relationship */
	public static final char PROXIMITY = 'P';
	/** indicates that this is a boundary zone relationship */
	public static final char BOUNDARY = 'B';

	
	/** the name of the zone that this 0D tag is related to. */
	private String name = null;
    /** contains the user defined description for this zone to device relationship */
	private String description = null;
	/** the generated unique id. */
	private int genDevID = -1;
	/** identifier (unique to all hubs) of the hub that is related to this zone to Device relationship */
	private int hubID;
    /** identifier (unique to the hub) of the device (reporter) that is related to this Item2 Device relationship */
	private String deviceID = null;
	/** the old Zigbee hub identifier. */
	private int hubIDOld = -1;
    /** the old Zigbee device identifier. */
	private String deviceIDOld = null;
    /** the zone identifier for this 0D tag and zone. */
	private int zoneID;
    /** previous value of the zone identifier. */
	private int zoneIDOld = -1;
	/** indicates if this is a 0D proximity or a zone boundary relationship */
	private char type = 0;
	/** the status associated to this 0D to zone relationship object.*/
	private String status = "A";
	/**
	 * @return Gets description for this Device 2 Zone relationship.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @return Gets the deviceID for this Device 2 Zone relationship.
	 */
	public String getDeviceID() {
		return deviceID;
	}

	/**
	 * @return Gets the Zigbee hubID for this Zigbee zone relationship.
	 */
	public int getHubID() {
		return hubID;
	}

	/**
	 * @return Gets the zone name for this Zigbee zone relationship.
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return Gets the status for this Zigbee zone relationship.
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @return Gets the type of this relationship.
	 */
	public char getType() {
		return type;
	}

	/**
	 * @return Gets the zoneID for this zone relationship.
	 */
	public int getZoneID() {
		return zoneID;
	}

	/**
	 * Sets the description of this Zone 2 Device relationship to the provided description.
	 * 
	 * @param description The description of this Zigbee zone to Device relationship
	 */
	public void setDescription(String description) {
		if ((this.description == null) || (!(this.description.equals(description)))) {
			this.description = description;
			this.setChanged(true);
		}

	}

	/**
	 * Sets the Device ID of this Zigbee zone to Device relationship.
	 * 
	 * @param deviceID The Device ID of this Device 2 Zone relationship
	 */
	public void setDeviceID(String deviceID) {
		if ((this.deviceID == null) || (!(this.deviceID.equals(deviceID)))) {
			this.deviceIDOld =(deviceIDOld == null) ? this.deviceID: this.deviceIDOld;
			this.deviceID = deviceID;
			this.setChanged(true);
		}

	}

	/**
	 * Sets the hub id of this Zigbee zone to Device relationship to the provided hub id.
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
	 * Sets the ZoneID of this Zigbee zone to Device relationship .
	 * 
	 * @param zoneID The Zone ID of this Device 2 Zone relationship
	 */
	public void setZoneID(int zoneID) {
		if (this.zoneID != zoneID) {
			this.zoneIDOld = (zoneIDOld == -1) ? this.zoneID: this.zoneIDOld;
			this.zoneID = zoneID;
			this.setChanged(true);
		}

	}

	/**
	 * Sets the name of this Zigbee zone to Device relationship to the provided name.
	 * 
	 * @param name The name of this Zigbee zone to Device relationship
	 */
	public void setName(String name) {
		if ((this.name == null) || (!(this.name.equals(name)))) {
			this.name = name;
			this.setChanged(true);
		}

	}

	/**
	 * Sets the status of this Zigbee zone to Device relationship to the provided status.
	 * 
	 * @param status The status of this Zigbee zone to Device relationship
	 */
	public void setStatus(String status) {
		if (this.status == null || !this.status.equals(status)) {
			this.status = status;
			this.setChanged(true);
		}
	}

	/**
	 * Sets the type of this Zigbee zone to Device relationship to the provided type.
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
	 * Clears this Device 2 Zone relationships flagged and non-persistent properties.
	 */
	public void clearFlagVars() {
		super.clearFlagVars();
		this.hubIDOld = -1;
		this.deviceIDOld = null;
		this.zoneIDOld = -1;
	}

	/**
	 * Returns a string representation of this Device2Zone relationship.
	 * @return a string representation of this Device2Zone relationship.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		// There is no comma between the fields, and zoneID is printed twice.
		buf.append("genDevID=");buf.append(this.genDevID) ;
		buf.append("hubiD=");buf.append(this.hubID);
		buf.append(", zoneID=");buf.append(this.zoneID);
		buf.append(", zoneIDOld=");buf.append(this.zoneIDOld);		
		buf.append(", deviceID=");buf.append(this.deviceID) ;
		buf.append("hubIDOld=");buf.append(this.hubIDOld); 
		buf.append(", deviceIDOld=");buf.append(this.deviceIDOld) ;
		buf.append(", zoneID=");buf.append(this.zoneID) ;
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
		// deviceIDOld is compared with equals, so a null current deviceID counts as changed.
		if (((hubIDOld != -1) && (hubID != hubIDOld)) || ((zoneIDOld != -1) && (zoneID != zoneIDOld))||(((deviceIDOld != null) && (!deviceIDOld.equals(deviceID))))) {
			ret = true;
		}
		return ret;
	}

	/**
	 * Returns a new Device2Zone instance with the DB values and pk variables restored.
	 * @return a new Device2Zone instance with the DB values and pk variables restored.
	 */
	public Device2Zones restore() {
		
		if (this.isChanged()) {
			Device2Zones d2z = new Device2Zones();
			d2z.setName(this.name);
			d2z.setStatus(this.status);
			d2z.setType(this.type);
			// As in Device2Item, the old key values are used where recorded so the result points
			// at the stored relationship; genDevID is not copied and stays -1.
			d2z.setZoneID((this.zoneIDOld != -1) ? this.zoneIDOld : this.zoneID);
			d2z.setHubID((this.hubIDOld != -1) ? this.hubIDOld : this.hubID);
			d2z.setDeviceID((this.deviceIDOld != null) ? this.deviceIDOld : this.deviceID);
			d2z.setDescription(this.description);
			d2z.setCredat(this.getCredat());
			return d2z;
		}
		return this;
	}

	/**
	 * @return Returns the genDevID.
	 */
	public int getGenDevID() {
		return genDevID;
	}

	/**
	 * @param genDevID The genDevID to set.
	 */
	public void setGenDevID(int genDevID) {
		this.genDevID = genDevID;
	}
}
