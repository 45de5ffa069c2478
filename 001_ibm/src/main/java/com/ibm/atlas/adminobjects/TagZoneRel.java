package com.ibm.atlas.adminobjects;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * this CommonObject is used to store TagZoneRel information from table TagZoneRel.
 */
public class TagZoneRel extends CommonObject implements Serializable
{
    private static final long serialVersionUID = -7037116329499368570L;

    static final String cpr = "Licensed Materials - Property of Example Vendor\r\n\r\n"
        + "(C) Copyright Example Vendor Inc. 2005, 2007 All Rights Reserved.\r\n\r\n"
        + "US Government Users Restricted Rights - Use, duplication or\r\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\r\n"
        + "Example Vendor Inc.\r\n";

	private String	tagId	= null;
	/**
	 * Set to -1 by the no-argument constructor to mean no zone assigned.
	 */
	private int		zoneId;

	private String	zoneName	= null;
	private Timestamp time = null;
	
	// CRUD operation identifier (C=create, R=Read, U=Update, D=Delete)
	private char crud;


	public TagZoneRel()
	{
		super();

		tagId = null;
		zoneId = -1;
		zoneName = null;
		time = null;

	}

	public TagZoneRel(String atagId, int azoneId, String azoneName, Timestamp atime)
	{
		super();

		this.tagId = atagId;
		this.zoneId = azoneId;
		this.zoneName = azoneName;
		this.time = atime;
	}

	/**
	 * Copy constructor
	 *
	 */
	public TagZoneRel( TagZoneRel cTagZone ) {
		
		super();
		if( cTagZone.tagId != null ) {
			this.tagId = new String( cTagZone.tagId );
		}
		this.zoneId = cTagZone.zoneId;
		if( cTagZone.zoneName != null ) {
			this.zoneName = new String( cTagZone.zoneName );
		}
		if( cTagZone.time != null ) {
			this.time = new Timestamp( cTagZone.time.getTime() );
		}
	}
	
	/**
	 * @return Returns the zoneId.
	 */
	public int getZoneId()
	{
		return zoneId;
	}

	/**
	 * @param azoneId The zoneId to set.
	 */
	public void setZoneId(int azoneId)
	{
		this.zoneId = azoneId;
	}

	/**
	 * @return Returns the zoneName.
	 */
	public String getZoneName()
	{
		return zoneName;
	}

	/**
	 * @param azoneName The zoneName to set.
	 */
	public void setZoneName(String azoneName)
	{
		this.zoneName = azoneName;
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

	/**
	 * @return Returns the crud.
	 */
	public char getCrud() {
		return crud;
	}

	/**
	 * @param crud The crud to set.
	 */
	public void setCrud(char crud) {
		this.crud = crud;
	}
	
	/**
	 * Lists only tag, zone id and zone name; time and crud are left out.
	 */
	public String toString() {
		
		StringBuffer buf = new StringBuffer();	
		
		buf.append( "tagID=" );
		buf.append( this.tagId );
		buf.append( ", zoneID=" );
		buf.append( this.zoneId );
		buf.append( ", zoneName=" );
		buf.append( this.zoneName );
		
		return buf.toString();
	}
}
