/*
 * Holds a snapshot of one device's current state as a CommonObject, which adds the creation
 * timestamp and the new, changed and deleted flags. The state covers a hub id, device id and type,
 * an x/y/z position, display and alert flags, status, icon details and an extended attribute
 * string. Each setter only assigns its field, and none of them marks the object as changed.
 */
package com.ibm.atlas.adminobjects;

import java.io.Serializable;

/**
 * CurrentDevice describes the current properties of a device
 */
public class CurrentDevice extends CommonObject implements Serializable {
	/**
	 * class version
	 */
	private static final long serialVersionUID = 6808502413534507145L;

	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n" +
		"(C) Copyright Example Vendor 2005, 2007 All Rights Reserved.\r\n\r\n" + 
		"US Government Users Restricted Rights - Use, duplication or\r\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
		"Example Vendor.\r\n";

	// Instance variables
	private int     hubID;
	/**
	 * The device id stays null until set, and toString then prints the word null for it.
	 */
	private String  deviceID = null;
	/**
	 * The int ids and the coordinates default to 0 rather than to an undefined marker, so an unset
	 * value cannot be told apart from a real 0.
	 */
	private int     deviceTypeID;
	private double  x;
	private double  y;
	private double  z;
	/**
	 * Both flags start false, and toString writes them as the words true or false.
	 */
	private boolean display = false;
	private boolean alert = false;
	/**
	 * toString tests status for null explicitly, which gives the same text as appending the null
	 * directly: both print null.
	 */
	private String  status = null;  // may be null
	private String  iconLink = null;
	private String  iconLabel = null;
	/**
	 * The extended attribute is held as an opaque string that nothing in this class parses.
	 */
	private String  extendedAttr = null;
	
	/**
	 * @return alert
	 */
	public boolean isAlert() {
		return alert;
	}
	
	/**
	 * @param alert
	 */
	public void setAlert(boolean alert) {
		this.alert = alert;
	}
	
	/**
	 * @return deviceID
	 */
	public String getDeviceID() {
		return deviceID;
	}
	
	/**
	 * @param deviceID
	 */
	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}
	
	/**
	 * @return deviceTypeID
	 */
	public int getDeviceTypeID() {
		return deviceTypeID;
	}
	
	/**
	 * @param deviceTypeID
	 */
	public void setDeviceTypeID(int deviceTypeID) {
		this.deviceTypeID = deviceTypeID;
	}
	
	/**
	 * @return display
	 */
	public boolean isDisplay() {
		return display;
	}
	
	/**
	 * @param display
	 */
	public void setDisplay(boolean display) {
		this.display = display;
	}
	
	/**
	 * @return extendedAttr
	 */
	public String getExtendedAttr() {
		return extendedAttr;
	}
	
	/**
	 * @param extendedAttr
	 */
	public void setExtendedAttr(String extendedAttr) {
		this.extendedAttr = extendedAttr;
	}
	
	/**
	 * @return hubID
	 */
	public int getHubID() {
		return hubID;
	}
	
	/**
	 * @param hubID
	 */
	public void setHubID(int hubID) {
		this.hubID = hubID;
	}
	
	/**
	 * @return iconLabel
	 */
	public String getIconLabel() {
		return iconLabel;
	}
	
	/**
	 * @param iconLabel
	 */
	public void setIconLabel(String iconLabel) {
		this.iconLabel = iconLabel;
	}
	
	/**
	 * @return iconLink
	 */
	public String getIconLink() {
		return iconLink;
	}

	/**
	 * @param iconLink
	 */
	public void setIconLink(String iconLink) {
		this.iconLink = iconLink;
	}

	/**
	 * @return status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param status
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @return x
	 */
	public double getX() {
		return x;
	}

	/**
	 * @param x
	 */
	public void setX(double x) {
		this.x = x;
	}

	/**
	 * @return y
	 */
	public double getY() {
		return y;
	}
	
	/**
	 * @param y
	 */
	public void setY(double y) {
		this.y = y;
	}
	
	/**
	 * @return z
	 */
	public double getZ() {
		return z;
	}
	
	/**
	 * @param z
	 */
	public void setZ(double z) {
		this.z = z;
	}
	
	/**
	 * @return a string representation of this instance.
	 */
	public String toString() {
		// Unlike CommonObject.toString, this override does not call super.toString, so credat and
		// the new, changed and deleted flags are left out of the output.
		StringBuffer buf = new StringBuffer();
		buf.append("hubID="); buf.append(hubID);
		buf.append(", deviceID="); buf.append(deviceID);
		buf.append(", deviceTypeID="); buf.append(deviceTypeID);
		// Doubles are appended in Java's default form, so a coordinate of 0 prints as 0.0 and one
		// of 1.5 prints as 1.5.
		buf.append(", x="); buf.append(x);
		buf.append(", y="); buf.append(y);
		buf.append(", z="); buf.append(z);
		buf.append(", display="); buf.append(display ? "true" : "false");
		buf.append(", alert="); buf.append(alert ? "true" : "false");
		buf.append(", status="); buf.append(status != null ? status : "null");
		buf.append(", iconLink="); buf.append(iconLink);
		buf.append(", iconLabel="); buf.append(iconLabel);
		buf.append(", extendedAttr="); buf.append(extendedAttr);
		return buf.toString();
	}
}
