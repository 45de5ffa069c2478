package com.ibm.atlas.adminobjects;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Represents the current location of a physical device and it's extended attributes.
 */
public class CurrentTag extends CommonObject implements Serializable {


    private static final long serialVersionUID = -3975623503959615441L;
	static final String cpr = "Licensed Materials - Property of Sample Vendor\r\n\r\n"
			+ "(C) Copyright Sample Vendor Ltd. 2005, 2007 All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "Sample Vendor Ltd.\r\n";

    /** the tag is a 2D-only tag */
    public static final char	TYPE_0D = '2';
    /** the tag is a 1D-ony tag */
	public static final char	TYPE_1D	= '7';
	/** the tag is a 2D-only Active tag */
    public static final char 	TYPE_2D = 'A';
    /** the tag is a 3D-only Active tag */
	public static final char 	TYPE_3D	= 'B';
    /** the tag is a container tag */
    public static final char 	TYPE_CP = 'C';
    /** the tag is not valid */
    public static final char 	TYPE_UP = 'U';

    /** indicates that the x,y, and z coordinates have not been specified */
    public static final double	UNDEFINED_COORD = -1000000;
    
    /** the wireless tag device identifier */
	private String tagId = null; // device ID 
    /** the type of tag 2D,0D */
    private char   tagType = 'U';
    /** the x coordinate of the currently location of the tag in meters */
    private double x;
    /** the y coordinate of the currently location of the tag in meters */
    private double y; 
    /** the z coordinate of the currently location of the tag in meters */
    private double z;
	
    /** The speed the tag is currently traveling */
    private double speed = 0.0D;
    /** The yaw  */
    private double yaw = 0.0D;
    /** The pitch */
    private double pitch = 0.0D;
    /** The roll  */
    private double roll = 0.0D;
    
    /** the tag buttons (as a bit map where bit 0 is the first button and so on) */
    private String buttons = null;
    
    /** the relative battery level of the tag */
    private int battery = -1;
    /** the timestamp related to the current location of this tag */
	private Timestamp time = null;
    /** contains the normal update interval for this tag */ 
	private int updateInterval;
    /** the name of the Visibility Group that is associated with this tag */		
	private String vGrpID; // Visibility Group Name
    /** the number of times this tag has been ignored because of better locations from 2 or more other hubs.
     * This is reset to 0 if a hub provides a location within the precision of the tag. */
	private int ignoreCnt;
	/** the item class identifier */
	private Integer classId = Integer.valueOf(-1); // item class ID
	/** the item identifier (reporter device of this tag). */
    private Integer tItemID = null; //item ID
    
    /** the alert state of this tag itemID=0 means not-tracked
     * - item is not being tracked, 1 - OK, 2 - WARNING, 3 - ALERT, 4 - ESCALATE */
    private char alert;  
    /** contains the URL needed to view or display the icon file for this tag */
	private String iconLink = null;
    /** indicates that this tag has a default or user defined icon, but the icon has not been downloaded */
	private String iconLabel = null;
    /** the hub identifier that originated the current location information for this tag */
    private int hubID;
    /** indicates if this tag is currently determined to be mobile (moving) or stationary */		
	private int stationary;
    /** then extended attributes for this tag */
	private String extendedAttr = null;
	
	//temporary fields
    private char crud; // Create Update Delete 
    /** indicate a 0D Zigbee tag is a container. */
    private boolean container=false;
    /** the zone the location of this tag is currently within. */
	private String zoneName= null;
    /** the zone Id for this tag. */
    private int zoneID;
    
    private boolean hasTelemetricData = false;
    private long sequenceNo = 0;

	
    /**
     * Creates a new instance of CurrentTag from the provided CurrentTag.
     * @param curTag - The CurrentTag instance to create the new instance from
     */
    public CurrentTag(CurrentTag curTag) {
   		// A null tagId stays null; the copy never shares a String or Timestamp instance with the
   		// source, so later edits to either do not show up in the other.
   		if(curTag.tagId!=null){
   			this.tagId= new String(curTag.tagId);
   		}
   		// Primitive fields are copied by value; reference fields below are copied only when
   		// non-null, otherwise they keep this class's field defaults.
   		this.tagType=curTag.tagType;
 		this.x = curTag.x;
 		this.y = curTag.y;
 		this.z = curTag.z;
 		this.speed = curTag.speed;
 		this.yaw = curTag.yaw;
 		this.pitch = curTag.pitch;
 		this.roll = curTag.roll;
 		
 		
 		if(curTag.buttons!=null){
 			this.buttons= new String(curTag.buttons);
 		}
 		this.battery = curTag.battery;
 		if(curTag.time!=null){
 			this.time= new Timestamp(curTag.time.getTime());
 		}
 		this.updateInterval = curTag.updateInterval;
 		if (curTag.vGrpID != null) {
 			this.vGrpID = new String(curTag.vGrpID);
 		}
 		this.ignoreCnt = curTag.ignoreCnt;
 		// A null classId on the source leaves the copy at the field default of -1 rather than
 		// null, so the copy can differ from the source here.
 		if (curTag.classId != null) {
 			this.classId = new Integer(curTag.classId.intValue());
 		}
 		if (curTag.tItemID != null) {

 			this.tItemID = new Integer(curTag.tItemID.intValue()); 
 		}
 		this.alert = curTag.alert;
 		if (curTag.iconLabel != null) {
 			this.iconLabel = new String(curTag.iconLabel);
 		}
 		if (curTag.iconLink != null) {
 			this.iconLink = new String(curTag.iconLink);
 		}
 		this.hubID = curTag.hubID;
 		this.stationary = curTag.stationary;
 		if (curTag.extendedAttr != null) {
 			this.extendedAttr = new String(curTag.extendedAttr);
 		}
 		this.crud = curTag.crud;
 		this.container = curTag.container;
 		if (curTag.zoneName != null){
 			this.zoneName=new String(curTag.zoneName);
 		}
 		this.zoneID =curTag.zoneID;
 		this.hasTelemetricData = curTag.hasTelemetricData;
        this.sequenceNo = curTag.sequenceNo;
 		// The creation date lives in the superclass and is copied through its accessors, so it is
 		// a separate Timestamp as well.
 		if (curTag.getCredat() != null) {
 			setCredat(new java.sql.Timestamp(curTag.getCredat().getTime()));
 		}
    }
    
    /**
     * Constructs a CurrentTag with the default settings. 
     */
	public CurrentTag() {
    }

	/**
	 * Returns a string representation of this CurrentTag
	 * @return a string representation of this CurrentTag
	 */
	public String toString() {
 
		// Output is a comma-separated list in a fixed field order with no labels, so anything that
		// parses it depends on this order; speed, yaw, pitch, roll, buttons, zone, container and
		// sequence number are not included.
		StringBuffer buf = new StringBuffer();
		buf.append(tagType);	buf.append(',');
		buf.append(tagId);		buf.append(',');
		buf.append(x);			buf.append(',');
		buf.append(y);			buf.append(',');
		buf.append(z);			buf.append(',');
		buf.append(battery);	buf.append(',');
		// The time is written in whole seconds, and as 0 when unset; for example 1500 ms becomes
		// 1.
		buf.append(time!=null?time.getTime()/1000L:0L);	buf.append(',');
		buf.append(updateInterval);	buf.append(',');
		buf.append(vGrpID);	buf.append(',');
		buf.append(hubID);	buf.append(',');
		buf.append(ignoreCnt);	buf.append(',');
		buf.append(classId);	buf.append(',');
		buf.append(tItemID);	buf.append(',');
		buf.append(alert);	buf.append(',');
		buf.append(iconLink);	buf.append(',');
		buf.append(iconLabel);	buf.append(',');
		buf.append(stationary);	buf.append(',');
		// No separator is written between extendedAttr and the superclass text.
		buf.append(extendedAttr);
		buf.append(super.toString());
		return buf.toString(); 

	}


	/**
	 * Gets the updateInterval for this CurrentTag
	 * @return the updateInterval for this CurrentTag
	 */
	public int getUpdateInterval() {
		return updateInterval;
	}

	/**
	 * Sets the updateInterval for this CurrentTag to the provided updateInterval
	 * @param updateInterval the updateInterval to set for this CurrentTag
	 */
	public void setUpdateInterval(int updateInterval) {
		this.updateInterval = updateInterval;
	}
    
	/**
	 * Gets the battery for this CurrentTag
	 * @return the battery for this CurrentTag
	 */
	public int getBattery() {
		return battery;
	}

	/**
	 * Sets the battery for this CurrentTag to the provided battery
	 * @param battery the battery to set for this CurrentTag
	 */
	public void setBattery(int battery) {
		this.battery = battery;
	}

    /**
     * Gets the classId for this CurrentTag
     * @return the classId for this CurrentTag
     */
    public Integer getClassId() {
        return classId;
    }

    /**
     * Sets the classId for this CurrentTag to the provided classId
     * @param classId the classId to set for this CurrentTag
     */
    public void setClassId(Integer classId) {
        this.classId = classId;
    }
    
    /**
     * Gets the ignoreCnt for this CurrentTag
     * @return the ignoreCnt for this CurrentTag
     */
    public int getIgnoreCnt() {
        return ignoreCnt;
    }

    /**
     * Sets the ignoreCnt for this CurrentTag to the provided ignoreCnt
     * @param ignoreCnt the ignoreCnt to set for this CurrentTag
     */
    public void setIgnoreCnt(int ignoreCnt) {
        this.ignoreCnt = ignoreCnt;
    }
    
    /**
     * Gets the tagId for this CurrentTag
     * @return the tagId for this CurrentTag
     */
    public String getTagId() {
        return tagId;
    }

    /**
     * Sets the tagId for this CurrentTag to the provided tagId
     * @param tagId the tagId to set for this CurrentTag
     */
    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    /**
     * Gets the tagType for this CurrentTag
     * @return the tagType for this CurrentTag
     */
    public char getTagType() {
        return tagType;
    }

    /**
     * Sets the tagType for this CurrentTag to the provided tagType
     * @param tagType the tagType to set for this CurrentTag
     */
    public void setTagType(char tagType) {
        this.tagType = tagType;
    }
    
    /**
     * Gets the time for this CurrentTag
     * @return the time for this CurrentTag
     */
    public Timestamp getTime() {
        return time;
    }

    /**
     * Sets the time for this CurrentTag to the provided time
     * @param time the time to set for this CurrentTag
     */
    public void setTime(Timestamp time) {
        this.time = time;
    }

    /**
     * Gets the vGrpID for this CurrentTag
     * @return the vGrpID for this CurrentTag
     */
    public String getVGrpID() {
        return vGrpID;
    }

    /**
     * Sets the vGrpID for this CurrentTag to the provided vGrpID
     * @param vGrpID the vGrpID to set for this CurrentTag
     */
    public void setVGrpID(String vGrpID) {
    	this.vGrpID = vGrpID;
    }
    
    /**
     * Gets the x coordinate for this CurrentTag
     * @return the x coordinate for this CurrentTag
     */
    public double getX() {
        return x;
    }

    /**
     * Sets the x coordinate for this CurrentTag to the provided x coordinate
     * @param x The x coordinate to set for this CurrentTag
     */
    public void setX(double x) {
        this.x = x;
    }
    
    /**
     * Gets the y coordinate for this CurrentTag
     * @return the y coordinate for this CurrentTag
     */
    public double getY() {
        return y;
    }

    /**
     * Sets the y coordinate for this CurrentTag to the provided y coordinate
     * @param y The y coordinate to set for this CurrentTag
     */
    public void setY(double y) {
        this.y = y;
    }

    /**
     * Gets the z coordinate for this CurrentTag
     * @return the z coordinate for this CurrentTag
     */
    public double getZ() {
        return z;
    }

    /**
     * Sets the z coordinate for this CurrentTag to the provided z coordinate
     * @param z The z coordinate to set for this CurrentTag
     */
    public void setZ(double z) {
        this.z = z;
    }
    
    /**
     * Gets the alert for this CurrentTag
     * @return the alert for this CurrentTag
     */
    public char getAlert() {
        return alert;
    }

    /**
     * Sets the alert for this CurrentTag to the provided newAlert
     * @param newAlert the alert to set for this CurrentTag
     */
    public void setAlert(char newAlert) {
        this.alert = newAlert;
    }
    
    /**
     * Gets the tItemID for this CurrentTag
     * @return the tItemID for this CurrentTag
     */
    public Integer getTItemID() {
        return tItemID;
    }

    /**
     * Sets the tItemID for this CurrentTag to the provided tItemID
     * @param itemID the tItemID to set for this CurrentTag
     */
    public void setTItemID(Integer itemID) {
        this.tItemID = itemID;
    }

    /**
     * Gets the iconLink for this CurrentTag
     * @return the iconLink for this CurrentTag
     */
    public String getIconLink() {
        return iconLink;
    }

    /**
     * Sets the iconLink for this CurrentTag to the provided iconLink
     * @param iconLink the iconLink to set for this CurrentTag
     */
    public void setIconLink(String iconLink) {
        this.iconLink = iconLink;
    }
    
    /**
     * Gets the hubID for this CurrentTag
     * @return the hubID for this CurrentTag
     */
    public int getHubID() {
        return hubID;
    }

    /**
     * Sets the hubID for this CurrentTag to the provided hubID
     * @param hubID the hubID to set for this CurrentTag
     */
    public void setHubID(int hubID) {
        this.hubID = hubID;
    }

    /**
     * Gets the iconLabel for this CurrentTag
     * @return the iconLabel for this CurrentTag
     */
    public String getIconLabel() {
        return iconLabel;
    }

    /**
     * Sets the iconLabel for this CurrentTag to the provided iconLabel
     * @param iconLabel the iconLabel to set for this CurrentTag
     */
    public void setIconLabel(String iconLabel) {
        this.iconLabel = iconLabel;
    }
    
    /**
     * Gets the stationary for this CurrentTag
     * @return the stationary for this CurrentTag
     */
    public int getStationary() {
        return stationary;
    }

    /**
     * Sets the stationary for this CurrentTag to the provided stationary
     * @param stationary the stationary to set for this CurrentTag
     */
    public void setStationary(int stationary) {
        this.stationary = stationary;
    }

    /**
     * Gets the crud for this CurrentTag
     * @return the crud for this CurrentTag
     */
    public char getCrud() {
        return crud;
    }

    /**
     * Sets the crud for this CurrentTag to the provided crud
     * @param crud the crud to set for this CurrentTag
     */
    public void setCrud(char crud) {
        this.crud = crud;
    }

    /**
     * Gets the container for this CurrentTag
     * @return the container for this CurrentTag
     */
    public boolean isContainer() {
        return container;
    }

    /**
     * Sets the container for this CurrentTag to the provided container
     * @param container the container to set for this CurrentTag
     */
    public void setContainer(boolean container) {
        this.container = container;
    }

   
    /* (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    public Object   clone() {

        // Only ignoreCnt, tag id and type, time, creation date (the initial filter's time filter
        // reads it), update interval, coordinates and extendedAttr are carried over; every other
        // field keeps its default, such as battery -1, classId -1 and a null tItemID.
        CurrentTag ct = new CurrentTag();
        
        ct.setIgnoreCnt(this.ignoreCnt);
        ct.setCredat(getCredat());
        ct.setTagId(this.tagId);
        ct.setTagType(this.tagType);
        // The Timestamp and Strings are shared with this instance, not copied, unlike the copy
        // constructor.
        ct.setTime(this.time);
        ct.setUpdateInterval(this.updateInterval);
        ct.setX(this.x);
        ct.setY(this.y);
        ct.setZ(this.z);
        ct.setExtendedAttr(this.extendedAttr);

        return ct;
    }
    

    /**
     * Gets the extendedAttr for this CurrentTag
     * @return the extendedAttr for this CurrentTag
     */
    public String getExtendedAttr() {
        return extendedAttr;
    }

    /**
     * Sets the extendedAttr for this CurrentTag to the provided extendedAttr
     * @param extendedAttr the extendedAttr to set for this CurrentTag
     */
    public void setExtendedAttr(String extendedAttr) {
        this.extendedAttr = extendedAttr;
    }

	/**
	 * @return Returns the zoneName.
	 */
	public String getZoneName() {
		return zoneName;
	}

	/**
	 * @param zoneName The zoneName to set.
	 */
	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}
    
    /**
     * Gets the zoneID for this CurrentTag
     * @return the zoneID for this CurrentTag
     */
    public int getZoneID() {
        return zoneID;
    }

    /**
     * Sets the zoneID for this CurrentTag to the provided zoneID
     * @param zoneID the zoneID to set for this CurrentTag
     */
    public void setZoneID(int zoneID) {
        this.zoneID=zoneID;
    }
    
    
	public String getButtons() {
		return buttons;
	}

	public void setButtons(String buttons) {
		this.buttons = buttons;
	}

	public double getPitch() {
		return pitch;
	}

	public void setPitch(double pitch) {
		this.pitch = pitch;
	}

	public double getRoll() {
		return roll;
	}

	public void setRoll(double roll) {
		this.roll = roll;
	}

	public double getSpeed() {
		return speed;
	}

	public void setSpeed(double speed) {
		this.speed = speed;
	}

	public double getYaw() {
		return yaw;
	}

	public void setYaw(double yaw) {
		this.yaw = yaw;
	}

	/**
	 * Returns true if this tag includes telemetric data (i.e. yaw, pitch, roll, or speed)
	 * 
	 * @return true if this tag includes telemetric data 
	 */
	public boolean hasTelemetricData() {
		// This flag is set on its own and is not derived from the speed, yaw, pitch or roll
		// values.
		return hasTelemetricData;
	}

	/**
	 * Sets whether or not this tag includes telemetric data
	 * 
	 * @param hasTelemetricData - the new hasTelemetricData flag
	 */
	public void setHasTelemetricData(boolean hasTelemetricData) {
		this.hasTelemetricData = hasTelemetricData;
	}

	/**
	 * Returns the sequence number reported in the location exchange enabled message.
	 * If the location exchange enabled message did not contain a sequence number, this 
	 * value will be zero.
	 * 
	 * @return the sequence number reported in the location exchange enabled message 
	 */
	public long getSequenceNo() {
		// Zero also means no sequence number was reported.
		return sequenceNo;
	}

	/**
	 * Sets the sequence number
	 * 
	 * @param sequenceNo - the new sequence number
	 */
	public void setSequenceNo(long sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

}
