/*
 * Extends CurrentTag with the zone and the area a tag belongs to, each held as a numeric id and a
 * name. The constructor sets both ids to -1 and both names to null.
 */
package com.ibm.atlas.adminobjects;

public class CurrentTagExtend extends CurrentTag 
{
	/**
	 * Serial version UID for serialization.
	 */
	private static final long serialVersionUID = -7028504974649351218L;

	static final String cpr = 
		"Licensed Materials - Property of Example Corp\r\n" + 
		"\r\n" + 
		"(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n" + 
		"\r\n" + 
		"US Government Users Restricted Rights - Use, duplication or\r\n" + 
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" + 
		"Example Corp.\r\n";
    
    private int zoneId;
    private String zoneName;
    private int areaId;
    private String areaName;
	
	public CurrentTagExtend()
	{
		super();
		this.zoneId = -1;
		this.zoneName = null;
		this.areaId = -1;
		this.areaName = null;
	}
	
	@Override
    public String toString()
    {
        // Area comes first, then zone, then the CurrentTag text. No separator is appended before
        // "zoneId=", so a new instance yields "areadId=-1, name=nullzoneId=-1, zoneName=null, "
        // followed by the parent's output.
        StringBuffer buf = new StringBuffer();
        
        buf.append("areadId=");
        buf.append(areaId);
        
        buf.append(", name=");
        buf.append(areaName);
        
        buf.append("zoneId=");
        buf.append(zoneId);
        
        buf.append(", zoneName=");
        buf.append(zoneName);
        
        buf.append(", ");
        buf.append(super.toString());
        
        return buf.toString();
    }
}
