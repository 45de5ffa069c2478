/*
 * Holds one tag's last known position (x, y, z), its area and zone, and three creation timestamps
 * as a mutable bean on top of CommonObject. Callers fill it through the setters and read it back
 * through the getters; the class does no checks or conversion of its own. Its only logic is
 * toString, which writes every field as label=value text and then appends the inherited
 * CommonObject text.
 */
package com.ibm.atlas.adminobjects;

import java.sql.Timestamp;

public class TempTagData extends CommonObject {

	private static final long serialVersionUID = -8711938537134323913L;

	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n" + "(C) Copyright Example Vendor Inc. 2005, 2007 All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n" + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Example Vendor Inc.\r\n";

	/**
	 * The ids, battery and classId start at -1 rather than 0 until a setter runs, and every String
	 * and Timestamp field starts at null, so callers can test those starting values.
	 */
	private int			areaID			= -1;
	private String		areaName		= null;
	private int			zoneID			= -1;
	private String		zoneName		= null;
	private String		tagId			= null;
	private int			battery			= -1;
	private int			classId			= -1;

	private int			itemID			= -1;
	/**
	 * These three have no initializer, so they start at 0.0, which looks the same as a real
	 * coordinate of zero.
	 */
	private double x	;
	private double y	;
	private double z	;
	private String 		alert			= null;
	private String		tagType			= null;
	private String		iconLabel		= null;

	/**
	 * These timestamps are set only through their setters below; none of them is filled in by the
	 * constructor.
	 */
	private Timestamp	cur_credat		= null;
	private Timestamp	are_credat		= null;
	private Timestamp	zon_credat		= null;

	public TempTagData()
	{
		super();
	}

	public String getAlert()
	{
		return alert;
	}

	/**
	 * Returns the areaName field, so it gives the same value as getAreaName further down.
	 */
	public String getAraName()
	{
		return areaName;
	}

	public int getAreaID()
	{
		return areaID;
	}

	public int getBattery()
	{
		return battery;
	}

	public int getClassId()
	{
		return classId;
	}

	public String getIconLabel()
	{
		return iconLabel;
	}

	public String getTagId()
	{
		return tagId;
	}

	public int getItemID()
	{
		return itemID;
	}

	public int getZoneID()
	{
		return zoneID;
	}

	public String getZoneName()
	{
		return zoneName;
	}

	public void setAlert(String newalert)
	{
		alert = newalert;
	}

	public void setAreaName(String newareaName)
	{
		areaName = newareaName;
	}

	public void setAreaID(int newareaID)
	{
		areaID = newareaID;
	}

	public void setBattery(int newbattery)
	{
		battery = newbattery;
	}

	public void setClassId(int newclasss)
	{
		classId = newclasss;
	}

	public void setIconLabel(String iconLabel)
	{
		this.iconLabel = iconLabel;
	}

	public void setTagId(String tagId)
	{
		this.tagId = tagId;
	}

	public void setItemID(int aitemID)
	{
		itemID = aitemID;
	}

	public void setZoneID(int newzoneID)
	{
		zoneID = newzoneID;
	}

	public void setZoneName(String newzoneName)
	{
		zoneName = newzoneName;
	}

	/**
	 * @return Returns the x.
	 */
	public double getX()
	{
		return x;
	}

	/**
	 * @param x The x to set.
	 */
	public void setX(double x)
	{
		this.x = x;
	}

	/**
	 * @return Returns the y.
	 */
	public double getY()
	{
		return y;
	}

	/**
	 * @param y The y to set.
	 */
	public void setY(double y)
	{
		this.y = y;
	}

	/**
	 * @return Returns the z.
	 */
	public double getZ()
	{
		return z;
	}

	/**
	 * @param z The z to set.
	 */
	public void setZ(double z)
	{
		this.z = z;
	}

	/**
	 * Builds one line of comma-separated label=value pairs with StringBuffer, where a null field
	 * prints as "null", for example "tagID=T1, cur_credat=null, ...". The order differs from the
	 * field declarations, and CommonObject's own toString output comes last after a ", ".
	 */
	public String toString()
	{

		StringBuffer buf = new StringBuffer();

		buf.append("tagID=");
		buf.append(this.tagId);
		buf.append(", cur_credat=");
		buf.append(this.cur_credat);
		buf.append(", areadId=");
		buf.append(areaID);
		buf.append(", areaName=");
		buf.append(areaName);
		buf.append(", are_credat=");
		buf.append(are_credat);
		buf.append(", zoneId=");
		buf.append(zoneID);
		buf.append(", zoneName=");
		buf.append(zoneName);
		buf.append(", zon_credat=");
		buf.append(zon_credat);
		buf.append(", alert=");
		buf.append(alert);
		buf.append(", tagType=");
		buf.append(tagType);
		buf.append(", X=");
		buf.append(x);
		buf.append(", Y=");
		buf.append(y);
		buf.append(", Z=");
		buf.append(z);
		buf.append(", battery=");
		buf.append(battery);
		buf.append(", iconLabel=");
		buf.append(iconLabel);
		// itemID is printed under the label tItemID, so any code that reads this text must look
		// for that label and not itemID.
		buf.append(", tItemID=");
		buf.append(itemID);
		buf.append(", classId=");
		buf.append(classId);
		buf.append(", ");
		buf.append(super.toString());

		return buf.toString();
	}

	/**
	 * @return Returns the are_credat.
	 */
	public Timestamp getAre_credat()
	{
		return are_credat;
	}

	/**
	 * @return Returns the areaName.
	 */
	public String getAreaName()
	{
		return areaName;
	}

	/**
	 * @return Returns the cur_credat.
	 */
	public Timestamp getCur_credat()
	{
		return cur_credat;
	}

	/**
	 * @return Returns the zon_credat.
	 */
	public Timestamp getZon_credat()
	{
		return zon_credat;
	}

	/**
	 * @param timestamp The are_credat to set.
	 */
	public void setAre_credat(Timestamp timestamp)
	{
		are_credat = timestamp;
	}

	/**
	 * @param timestamp The cur_credat to set.
	 */
	public void setCur_credat(Timestamp timestamp)
	{
		cur_credat = timestamp;
	}

	/**
	 * @param timestamp The zon_credat to set.
	 */
	public void setZon_credat(Timestamp timestamp)
	{
		zon_credat = timestamp;
	}

	/**
	 * @return Returns the tagType.
	 */
	public String getTagType()
	{
		return tagType;
	}

	/**
	 * @param tagType The tagType to set.
	 */
	public void setTagType(String tagType)
	{
		this.tagType = tagType;
	}

}
