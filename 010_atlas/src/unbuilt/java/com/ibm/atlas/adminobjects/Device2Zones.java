package com.ibm.atlas.adminobjects;

import java.io.Serializable;

public class Device2Zones extends CommonObject implements Serializable
{
	/**
	 * Device to Zone relationship
	 */
	private static final long serialVersionUID = 7745736681225901663L;

	static final String cpr = "Licensed Materials - Property of Example Corp.\r\n" +
			"\r\n" + "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n" +
			"\r\n" + "US Government Users Restricted Rights - Use, duplication or\r\n" + "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
			"Example Corp.\r\n";
	
	
	/**
	 * type constants
	 */
	public static final char IN_GATE = 'I';
	public static final char OUT_GATE = 'O';
	public static final char PROXIMITY = 'P';
	public static final char BOUNDARY = 'B';
	
	
	/**
	 * properties
	 */
	private String name;
	private String description;
	private int genDevID;
	private int hubID;
	private String deviceID;
	
	
	private int hubIDOld;
	private String deviceIDOld;
	
	
	private int zoneID;
	private int zoneIDOld;
	
	private char type;
	
	
	private String status;

	public Device2Zones()
	{
		name = null;
		description = null;
		genDevID = -1;
		deviceID = null;
		hubIDOld = -1;
		deviceIDOld = null;
		type = '\0';
		status = "A";
	}

	public String getDescription()
	{
		return description;
	}

	public String getDeviceID()
	{
		return deviceID;
	}

	public int getHubID()
	{
		return hubID;
	}

	public String getName()
	{
		return name;
	}

	public String getStatus()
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
	

	public void setDescription(String description)
	{
		// Setting null when description is already null still marks the object changed.
		if(this.description == null || !this.description.equals(description))
		{
			this.description = description;
			setChanged(true);
		}
	}
	
	/**
	 * This method
	 * records original device id if the original is null
	 * and switches over to new device id if device id is changed
	 * @param deviceID
	 */
	public void setDeviceID(String deviceID)
	{
		// A null argument differs from a non-null current value and is stored. Setting null when
		// already null still marks the object changed.
		if(this.deviceID == null || !this.deviceID.equals(deviceID)) {
			// If deviceID was still null, null is recorded, so the next change records again.
			if( deviceIDOld == null ) {
				deviceIDOld = this.deviceID;
			}
			this.deviceID = deviceID;
			setChanged(true);
		}
	}
	
	/**
	 * This method
	 * records original hub id if the original is unset (-1)
	 * and switches over to new hub id if hub id is changed
	 * @param hubID
	 */	
	public void setHubID(int hubID)
	{
		if(this.hubID != hubID) {
			// Only the first change records the original. Example: hubID 5, setHubID(7), then
			// setHubID(9) leaves hubIDOld at 5 and hubID at 9.
			if( hubIDOld == -1 ) {
				hubIDOld = this.hubID;
			}
			this.hubID = hubID;
			setChanged(true);
		}
		
	}
	
	/**
	 * This method
	 * records original zone id if the original is unset (-1)
	 * and switches over to new zone id if zone id is changed
	 * @param zoneID
	 */			
	public void setZoneID(int zoneID)
	{
		if(this.zoneID != zoneID) {
			if( zoneIDOld == -1 ) {
				zoneIDOld = this.zoneID;
			}
			this.zoneID = zoneID;
			setChanged(true);
		}
	}
	
	public void setName(String name)
	{
		if(this.name == null || !this.name.equals(name))
		{
			this.name = name;
			setChanged(true);
		}
	}

	public void setStatus(String status)
	{
		// Calls equals on the current status, so status must be non-null here; the constructor
		// starts it at "A".
		if(!this.status.equals(status))
		{
			this.status = status;
			setChanged(true);
		}
	}

	public void setType(char type)
	{
		if(this.type != type)
		{
			this.type = type;
			setChanged(true);
		}
	}
	
	 /**
     *  Clear the flag vars for subclasses
     */
   @Override
   public void clearFlagVars() {
       // After this, the next key setter records the then-current value as the original.
       super.clearFlagVars();
       hubIDOld = -1;
       deviceIDOld = null;
       zoneIDOld = -1;
   }
   
	
	@Override
	public String toString()
	{
	    StringBuffer buf = new StringBuffer();
	    
        buf.append("genDevID=");
	    buf.append(genDevID);
	    
	    buf.append("hubiD=");
	    buf.append(hubID);
	    
	    buf.append(", zoneID=");
	    buf.append(zoneID);
	  
	    buf.append(", zoneIDOld=");
	    buf.append(zoneIDOld);
	    
	    buf.append(", deviceID=");
	    buf.append(deviceID);
	    
	    buf.append("hubIDOld=");
	    buf.append(hubIDOld);
	    
	    buf.append(", deviceIDOld=");
	    buf.append(deviceIDOld);
	    
	    buf.append(", zoneID=");
	    buf.append(zoneID);

	    buf.append(", name=");
		buf.append(name);
		
		buf.append(", type=");
		buf.append(type);
		
		buf.append(", status=");
		buf.append(status);
		
		buf.append(", description=");
		buf.append(description);
		
        buf.append(", ");
        buf.append(super.toString());
		return buf.toString();
	}

	/**
	 * This method is used to check if PK (hubID, deviceID, zoneID) is changed
	 * If any value of PK fields is changed and if old value of PK field exists, 
	 * it is considered that PK is changed.
	 * @return boolean true or false
	 */
	public boolean isPKChanged()
	{
		boolean ret = false;
		
		// A key counts as changed only when an original was recorded (-1 or null means none) and
		// the current value differs. Setting a key back to its original makes this false again,
		// though the object stays marked changed.
		if((hubIDOld != -1 && hubID != hubIDOld ) 
		||
		(zoneIDOld != -1 && zoneID != zoneIDOld)
		||
		(deviceIDOld != null && !deviceIDOld.equals(deviceID)) ) {
			ret = true;
		}
		
		return ret;
	}

	/**
	 * If this object is changed, returns a new copy holding the current values
	 * except that zone id, hub id and device id are taken from their old values
	 * where these were recorded; otherwise returns this object.
	 * @return the restored object
	 */
	public Device2Zones restore()
	{
		Device2Zones d2z = null;
		
		Device2Zones returned = null;
		if(isChanged())
		{
			// The copy is built through setters, so it is itself marked changed. genDevID is not
			// copied.
			d2z = new Device2Zones();
			d2z.setName(name);
			d2z.setStatus(status);
			d2z.setType(type);
			d2z.setZoneID(zoneIDOld != -1?zoneIDOld:zoneID);
			d2z.setHubID(hubIDOld != -1?hubIDOld:hubID);
			d2z.setDeviceID(deviceIDOld != null?deviceIDOld:deviceID);
			d2z.setDescription(description);
			d2z.setCredat(this.getCredat());
			returned = d2z;
		} else {
			returned = this;
		}
		
		
		return returned;
	}

	public int getGenDevID()
	{
		return genDevID;
	}

	/**
	 * Unlike the other setters, this does not mark the object changed.
	 */
	public void setGenDevID(int genDevID)
	{
		this.genDevID = genDevID;
	}
	
	
}
