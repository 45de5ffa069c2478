/*
 * Alert event for a zone that adds a zone name and numeric zone id to the inherited type and tag.
 * Fields are reached through typed accessors or through get and set, which pick a field by the
 * first letter of the key; getHashMap exports tag, zone fields and timestamp, and two equals
 * overloads compare type and tag, the narrower one also the zone id.
 */
package com.ibm.atlas.event;

import com.ibm.atlas.exception.AtlasEventException;
import com.ibm.atlas.message.MessageCode;

import java.sql.Date;
import java.util.HashMap;

public class AtlasZoneAlertEvent extends AtlasAlertEvent 
{
	private static final String CLASSNAME = AtlasZoneAlertEvent.class.getName();
	private static final String PACKAGENAME = AtlasZoneAlertEvent.class.getPackage().getName();
	private String zoneName = null;
	/**
	 * Stays 0 until set.
	 */
	private int zoneId;

	public AtlasZoneAlertEvent (String type)
	{
		super(type);
	}


	/**
	 * @param key
	 * @return String
	 * @throws AtlasEventException
	 */	
	public Object get(String key) throws Exception 
	{
		String res = null;		
		// Case-insensitive first-letter dispatch: "id" picks zoneId, "tag" picks tag, "zoneName"
		// picks zoneName; any other first letter throws ATL02021E, and an empty key throws
		// StringIndexOutOfBoundsException.
		char  selector = key.toLowerCase().charAt(0);		
		switch ( selector )
		{
			// The id comes back as text, e.g. 7 becomes "7".
			case 'i':res = String.valueOf(this.zoneId); 
				break;
				
			case 't':res = this.tag;
				break;
			
			case 'z':res = this.zoneName; 
				break;
	
			default:
				throw new AtlasEventException(MessageCode.ATL02021E, new Object[] {key}, null);
		}
		return res;	
	}
	
	/**
	 * @param key, value
	 * @throws AtlasEventException
	 */	
	public void set(String key, Object value) throws Exception 
	{
		char  selector = key.toLowerCase().charAt(0);		
		switch ( selector )
		{
			// Values must be Strings; for the id, "7" parses to 7 and non-numeric text throws
			// NumberFormatException.
			case 'i':  this.zoneId = Integer.parseInt((String)value); break;
			case 't':  this.tag = (String)value; break;
			case 'z':  this.zoneName = (String)value; break;
	
			default:
				throw new AtlasEventException(MessageCode.ATL02021E, new Object[] {key}, null);
		}
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() 
	{
		StringBuffer stringbuffer = new StringBuffer(super.toString());
		// Drops the last character of the parent's text, appends both zone fields and closes with
		// "]".
		stringbuffer.setLength(stringbuffer.length()-1);		
		stringbuffer.append(new StringBuilder(", ").append("zoneName").append("=").append(zoneName).toString());
		stringbuffer.append(new StringBuilder(", ").append("zoneId").append("=").append(zoneId).toString());
		stringbuffer.append("]");
		return stringbuffer.toString();
	}

	/**
	 * @return String
	 */
	public String getZoneName() 
	{
		return zoneName;
	}

	/**
	 * @param string
	 */
	public void setZoneName(String string) 
	{
		zoneName = string;
	}

	public int getZoneId() 
	{
		return zoneId;
	}

	
	public void setZoneId(int zoneID) 
	{
		this.zoneId = zoneID;
	}

	/* (non-Javadoc)
	 * @see com.ibm.atlas.event.AtlasAlertEvent#equals(com.ibm.atlas.event.AtlasAlertEvent)
	 */
	public boolean equals(AtlasAlertEvent event) 
	{
		boolean boolTest = false;
		
		// Throws NullPointerException if this event's type is null; a null tag matches only a null tag.
		if (this.getType().equals(event.getType()) && (this.getTag() == null ? event.getTag() == null : this.getTag().equals(event.getTag())))
			boolTest = true;
		
		return boolTest;
	}
	
	public boolean equals(AtlasZoneAlertEvent event) 
	{
		boolean boolTest = false;
		
		// Java picks the overload by static type, so an AtlasZoneAlertEvent passed through an
		// AtlasAlertEvent reference goes to the other overload and zone ids are not compared;
		// zoneName is compared by neither.
		if (this.getType().equals(event.getType()) 
				&& (this.getTag() == null ? event.getTag() == null : this.getTag().equals(event.getTag())) 
				&& this.getZoneId() == (event.getZoneId()))
			boolTest = true;
		
		return boolTest;
	}

	public HashMap getHashMap() 
	{
		HashMap<String,Object> eventAttributes = new HashMap<String,Object>();

		eventAttributes.put("tag",tag);
		eventAttributes.put("zoneName",zoneName);
		eventAttributes.put("zoneId",Integer.valueOf(zoneId));
		
		// The inherited millisecond timestamp is wrapped in a java.sql.Date.
		eventAttributes.put("timestamp",new Date(getTimeStamp()));

		return eventAttributes;
	}
}
