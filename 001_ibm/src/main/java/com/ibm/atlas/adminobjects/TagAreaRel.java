package com.ibm.atlas.adminobjects;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * this CommonObject is used to store TagAreaRel information from table TagAreaRel.
 */
public class TagAreaRel extends CommonObject  implements Serializable
{

    private static final long serialVersionUID = -5982281507550482052L;


    static final String cpr = 
        "Licensed Materials - Property of Example Vendor\r\n\r\n"
      + "(C) Copyright Example Vendor Inc. 2005, 2007 All Rights Reserved.\r\n\r\n"
      + "US Government Users Restricted Rights - Use, duplication or\r\n"
      + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
      + "Example Vendor Inc.\r\n";


	private String tagId = null;
	/**
	 * Set to -1 by the no-argument constructor to mean no area assigned.
	 */
	private int areaId;
	private String areaName = null;
	private Timestamp time = null;

	/**
	 * Starts with areaId -1 and all references null.
	 */
	public TagAreaRel()
	{
		super();

		tagId = null;
		areaId = -1;
		areaName = null;
		time = null;

	}

	/**
	 * Values are stored as given; the Timestamp is not copied, so later changes by the caller show
	 * through.
	 */
	public TagAreaRel(String atagId, int aareaId, String aareaName, Timestamp atime)
	{
		super();

		this.tagId = atagId;
		this.areaId = aareaId;
		this.areaName = aareaName;
		this.time = atime;
	}

	/**
	 * @return Returns the areaId.
	 */
	public int getAreaId()
	{
		return areaId;
	}

	/**
	 * @param aareaId The areaId to set.
	 */
	public void setAreaId(int aareaId)
	{
		this.areaId = aareaId;
	}

	/**
	 * @return Returns the areaName.
	 */
	public String getAreaName()
	{
		return areaName;
	}

	/**
	 * @param aareaName The areaName to set.
	 */
	public void setAreaName(String aareaName)
	{
		this.areaName = aareaName;
	}

	/**
	 * @return Returns the tagId.
	 */
	public String getTagId()
	{
		return tagId;
	}

	/**
	 * @param atagId The tagId to set.
	 */
	public void setTagId(String atagId)
	{
		this.tagId = atagId;
	}

	/**
	 * @return Returns the time.
	 */
	public Timestamp getTime()
	{
		return time;
	}

	/**
	 * @param atime The time to set.
	 */
	public void setTime(Timestamp atime)
	{
		this.time = atime;
	}

}
