/*
 * Holds the current record of one device: hub and type numbers, a string identifier, x/y/z
 * coordinates, display and alert flags, status text, an icon link and label, and an extended
 * attribute string. Each value has a plain getter and setter that stores or returns it with no
 * checks or conversion. toString joins all twelve fields into one comma-separated line of
 * name=value pairs in declaration order. State inherited from CommonObject is not part of that
 * text.
 */
package com.ibm.atlas.adminobjects;

import java.io.Serializable;

public class CurrentDevice extends CommonObject implements Serializable
{
	/*
	 * Serial version UID for serialization.
	 */
	private static final long	serialVersionUID	= 6808502413534507145L;

	static final String cpr = 
        "Licensed Materials - Property of Example Corp\r\n" +
		"\r\n" +
		"(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n" +
		"\r\n" +
		"US Government Users Restricted Rights - Use, duplication or\r\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
		"Example Corp.\r\n"; //$NON-NLS-1$

	private int			hubID;
	private String		deviceID;
	private int			deviceTypeID;
	private double		x;
	private double		y;
	private double		z;
	private boolean		display;
	private boolean		alert;
	private String		status;
	private String		iconLink;
	private String		iconLabel;
	private String		extendedAttr;

	/**
	 * Strings start as null and flags as false, while hubID, deviceTypeID and the coordinates keep
	 * the Java default of 0. A new instance therefore reads as hub 0, type 0, at the origin.
	 */
	public CurrentDevice()
	{
		super();
		this.deviceID = null;
		this.display = false;
		this.alert = false;
		this.status = null;
		this.iconLink = null;
		this.iconLabel = null;
		this.extendedAttr = null;
	}

	public boolean isAlert()
	{
		return alert;
	}

	public void setAlert(boolean alert)
	{
		this.alert = alert;
	}

	public String getDeviceID()
	{
		return deviceID;
	}

	public void setDeviceID(String deviceID)
	{
		this.deviceID = deviceID;
	}

	public int getDeviceTypeID()
	{
		return deviceTypeID;
	}

	public void setDeviceTypeID(int deviceTypeID)
	{
		this.deviceTypeID = deviceTypeID;
	}

	public boolean isDisplay()
	{
		return display;
	}

	public void setDisplay(boolean display)
	{
		this.display = display;
	}

	public String getExtendedAttr()
	{
		return extendedAttr;
	}

	public void setExtendedAttr(String extendedAttr)
	{
		this.extendedAttr = extendedAttr;
	}

	public int getHubID()
	{
		return hubID;
	}

	public void setHubID(int hubID)
	{
		this.hubID = hubID;
	}

	public String getIconLabel()
	{
		return iconLabel;
	}

	public void setIconLabel(String iconLabel)
	{
		this.iconLabel = iconLabel;
	}

	public String getIconLink()
	{
		return iconLink;
	}

	public void setIconLink(String iconLink)
	{
		this.iconLink = iconLink;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public double getX()
	{
		return x;
	}

	public void setX(double x)
	{
		this.x = x;
	}

	public double getY()
	{
		return y;
	}

	public void setY(double y)
	{
		this.y = y;
	}

	public double getZ()
	{
		return z;
	}

	public void setZ(double z)
	{
		this.z = z;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		// StringBuffer writes a null String as "null", so the null test on status gives the same
		// text as the plain appends of the other strings. A new instance prints "hubID=0,
		// deviceID=null, deviceTypeID=0, x=0.0, y=0.0, z=0.0, display=false, alert=false,
		// status=null, ..." up to "extendedAttr=null".
		StringBuffer buf = new StringBuffer();
		
		buf.append("hubID=");
		buf.append(hubID);
		
		buf.append(", deviceID=");
		buf.append(deviceID);
		
		buf.append(", deviceTypeID=");
		buf.append(deviceTypeID);
		
		buf.append(", x=");
		buf.append(x);
		
		buf.append(", y=");
		buf.append(y);
		
		buf.append(", z=");
		buf.append(z);
		
		buf.append(", display=");
		// The ternaries give the same "true"/"false" text that append(boolean) would.
		buf.append(display ? "true" : "false");
		
		buf.append(", alert=");
		buf.append(alert ? "true" : "false");
		
		buf.append(", status=");
		buf.append(status != null ? status : "null");
		
		buf.append(", iconLink=");
		buf.append(iconLink);
		
		buf.append(", iconLabel=");
		buf.append(iconLabel);
		
		buf.append(", extendedAttr=");
		buf.append(extendedAttr);
		
		return buf.toString();
	}
}
