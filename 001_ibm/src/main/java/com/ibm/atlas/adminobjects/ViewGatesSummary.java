/*
 * Holds one gate row, meaning a device with its hub, zone and area, as a mutable bean on top of
 * CommonObject. The getters and setters only read and write the fields, with no checks. toString
 * writes the fields as label=value text and then appends the inherited CommonObject text.
 */
package com.ibm.atlas.adminobjects;

public class ViewGatesSummary extends CommonObject
{

    private static final long serialVersionUID = 3711993493594132500L;

	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n"
	+ "(C) Copyright Example Vendor Inc. 2005, 2007 All Rights Reserved.\r\n\r\n"
	+ "US Government Users Restricted Rights - Use, duplication or\r\n" + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Example Vendor Inc.\r\n";

	private String		deviceName		= null;
	private String		description		= null;
	/**
	 * hubID has no initializer, so it starts at 0, while areaID starts at -1. A hub that was never
	 * set therefore cannot be told apart from a real hub id of 0.
	 */
	private int			hubID;
	private String		hubName		= null;
	private String		deviceID		= null;
    private String  extDeviceName   = null;

	/**
	 * zoneID also starts at 0 until setZoneID runs, unlike areaID below.
	 */
	private int			zoneID;
	/**
	 * type and status start as the NUL character '\0' until a setter runs. toString appends the
	 * raw char, so an unset value shows up as an invisible character and not as a word.
	 */
	private char		type			= '\0';

	private char		status			= '\0';
	private String		zoneName		= null;

	private int			areaID			= -1;
	private String		areaName		= null;

	public ViewGatesSummary()
	{
		super();
	}

	public int getAreaID()
	{
		return areaID;
	}

	public String getAreaName()
	{
		return areaName;
	}

	public String getDescription()
	{
		return description;
	}

	public String getDeviceID()
	{
		return deviceID;
	}

	public String getDeviceName()
	{
		return deviceName;
	}

	public int getHubID()
	{
		return hubID;
	}

	public char getStatus()
	{
		return status;
	}

	public char getType()
	{
		return type;
	}

	public int getZoneID()
	{
		return zoneID;
	}

	public String getZoneName()
	{
		return zoneName;
	}

	public void setAreaID(int areaID)
	{
		this.areaID = areaID;
	}

	public void setAreaName(String areaName)
	{
		this.areaName = areaName;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public void setDeviceID(String deviceID)
	{
		this.deviceID = deviceID;
	}

	public void setDeviceName(String deviceName)
	{
		this.deviceName = deviceName;
	}

	public void setHubID(int hubID)
	{
		this.hubID = hubID;
	}

	public void setStatus(char status)
	{
		this.status = status;
	}

	public void setType(char type)
	{
		this.type = type;
	}

	public void setZoneID(int zoneID)
	{
		this.zoneID = zoneID;
	}

	public void setZoneName(String zoneName)
	{
		this.zoneName = zoneName;
	}

	/**
	 * @return Returns the hubName.
	 */
	public String getHubName()
	{
		return hubName;
	}

	/**
	 * @param hubName The hubName to set.
	 */
	public void setHubName(String hubName)
	{
		this.hubName = hubName;
	}
	
    /**
     * @return the extDeviceName
     */
    public String getExtDeviceName() {
        return extDeviceName;
    }

    /**
     * @param extDeviceName the extDeviceName to set
     */
    public void setExtDeviceName(String extDeviceName) {
        this.extDeviceName = extDeviceName;
    }
    
    
	/**
	 * Builds a single line with StringBuffer, where a null field prints as "null". hubName comes
	 * straight after the hubID value with no ", " between them: hubID 3 and hubName "H1" give
	 * "hubID=3hubName=H1, zoneID=...". The inherited CommonObject text is appended last.
	 */
	public String toString()
	{

		StringBuffer buf = new StringBuffer();

		buf.append("hubID=");
		buf.append(this.hubID);
		buf.append("hubName=");
		buf.append(this.hubName);
		buf.append(", zoneID=");
		buf.append(this.zoneID);
		buf.append(", deviceID=");
		buf.append(this.deviceID);
        buf.append(", extDeviceName=");
        buf.append(this.extDeviceName);
		buf.append(", zoneName=");
		buf.append(this.zoneName);
		buf.append(", areaID=");
		buf.append(this.areaID);
		buf.append(", areaName=");
		buf.append(this.areaName);
		buf.append(", deviceName=");
		buf.append(this.deviceName);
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

}
