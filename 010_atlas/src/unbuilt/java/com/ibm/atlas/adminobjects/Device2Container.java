/*
 * Holds a device-to-container link record (names, hub, device and item ids, type, status,
 * visibility) and tracks edits on it. Each setter stores a new value only when it differs, then
 * calls the inherited setChanged. setHubID, setDeviceID and setItemID also keep the value held
 * before the first such change, so the earlier key stays available. clearFlagVars ends a round of
 * edits and resets those saved values, so the next change records a new baseline.
 */
package com.ibm.atlas.adminobjects;

import java.io.Serializable;

/**
 * <p>Purpose: business object linking a device to a container</p>
 **/
public class Device2Container extends CommonObject implements Serializable {

	static final String cpr = "Licensed Materials - Property of IBM\r\n"
			+ "\r\n(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n"
			+ "\r\nUS Government Users Restricted Rights - Use, duplication or\r"
			+ "\ndisclosure restricted by GSA ADP Schedule Contract with\r"
			+ "\nIBM Corp.\r\n";
	
	/** default constructor */
	public Device2Container() {
		// The -1 and null "Old" values mean that no earlier value has been saved yet; hubID and
		// itemID keep Java defaults (0 and null).
		name = null;
		description = null;
		deviceID = null;
		hubIDOld = -1;
		deviceIDOld = null;
		type = 0;
		itemVisibility = true;
		status = "A";
	}
	
	/** get the description*/
	public String getDescription() {
		return description;
	}
	
	/** get the deviceID*/
	public String getDeviceID() {
		return deviceID;
	}

	/** get the hubID*/
	public int getHubID() {
		return hubID;
	}
	
	/** get the name*/
	public String getName() {
		return name ;
	}
	
	/** get the status*/
	public String getStatus() {
		return status;
	}
	
	/** get the type*/
	public char getType() {
		return type ;
	}
	
	/** get the itemID*/
	public String getItemID() {
		return itemID;
	}
	
	/** set the description*/
	public void setDescription(String description) {
		
		// A null current value always counts as a change, even when the argument is also null, so
		// setChanged(true) still runs.
		if (this.description == null || !(this.description.equals(description))) {
			this.description = description;
			setChanged(true);
		} 
	}
	
	/** set the deviceID*/
	public void setDeviceID(String deviceID) {
		
		if (this.deviceID == null || !(this.deviceID.equals(deviceID))) {
			// Only the first change since the last clearFlagVars saves the earlier value; later
			// changes leave deviceIDOld as it is.
			if (this.deviceIDOld == null) {
				this.deviceIDOld = this.deviceID;
			}
			this.deviceID = deviceID;
			setChanged(true);
		} 
	}
	
	/** set the hubID*/
	public void setHubID(int hubID) {
		
		if (this.hubID != hubID) {
			// Example: hubID 3, setHubID(7) saves hubIDOld 3, then setHubID(9) keeps 3. A real
			// earlier hubID of -1 reads as nothing saved, so it would be overwritten on the next
			// change.
			if (this.hubIDOld == -1) {
				this.hubIDOld = this.hubID;
			}
			this.hubID = hubID;
			setChanged(true);
		} 

	}
	
	/** set the itemID*/
	public void setItemID(String itemID) {
	
		if (this.itemID == null || !(this.itemID.equals(itemID))) {
			if (this.itemIDOld == null) {
				this.itemIDOld = this.itemID;
			}
			this.itemID = itemID;
			setChanged(true);
		} 
	}
	
	/** set the name*/
	public void setName(String name) {
		
		if (this.name == null || !(this.name.equals(name))) {
			this.name = name;
			setChanged(true);
		} 
	}
	
	/** set the status*/
	public void setStatus(String status) {
		
		if (this.status == null || !(this.status.equals(status))) {
			this.status = status;
			setChanged(true);
		} 
	}
	
	/** set the type*/
	public void setType(char type) {

		if (this.type != type) {
			this.type = type;
			setChanged(true);
		} 
	}
	
	/** clears the flag variables */
	public void clearFlagVars() {
		
		// The inherited flags are cleared first, then the saved values go back to their "nothing
		// saved" states.
		super.clearFlagVars();

		hubIDOld = -1;
		deviceIDOld = null;
		itemIDOld = null;
		
	}
	
	public String toString() {
		// Lists the current and saved values, then appends the inherited string.
		StringBuffer buf = new StringBuffer();
		buf.append("hubiD=");
		buf.append(this.hubID);
		
		buf.append(", itemID=");
		buf.append(this.itemID);

		buf.append(", itemIDOld=");
		buf.append(this.itemIDOld);

		buf.append(", deviceID=");
		buf.append(this.deviceID);

		buf.append("hubIDOld=");
		buf.append(this.hubIDOld);
		
		buf.append(", deviceIDOld=");
		buf.append(this.deviceIDOld);

		buf.append(", itemID=");
		buf.append(this.itemID);

		buf.append(", name=");
		buf.append(this.name);
		
		buf.append(", type=");
		buf.append(this.type);

		buf.append(", status=");
		buf.append(this.status);
		
		buf.append(", description=");
		buf.append(this.description);

		buf.append(", ");
		buf.append(super.toString());
		
		return buf.toString();
		
	}

	/** get the itemVisibility */
  public boolean isItemVisibility() {
      return this.itemVisibility;
  }

  /** set the itemVisibility */
  public void setItemVisibility(boolean itemVisibility) {
      // Unlike the other setters, this one does not compare values or call setChanged.
      this.itemVisibility = itemVisibility;
  }
	
	/**
	 * Declared explicitly so the serialized form keeps the same version id.
	 */
	private static final long serialVersionUID = 5417276736926675382L;
	private String name;
	private String description;
	private int hubID;
	private String deviceID;
	private int hubIDOld;
	private String deviceIDOld;
	private String itemID;
	private String itemIDOld;
	private char type;
	private boolean itemVisibility;
	private String status;
}
