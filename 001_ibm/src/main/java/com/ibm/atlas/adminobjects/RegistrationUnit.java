/*
 * Carries the settings of one registration unit: its own id, the id and name of its hub, the hub's
 * connection and event-converter settings, a device id and name, a generated device id and a
 * virtual-device flag. The two int ids start at ATTRIBUTE_UNDEFINED (-1), while the other
 * references start as null. Values move in and out through plain accessors with no validation or
 * side effects. toString lists most fields one per line for logging.
 */
package com.ibm.atlas.adminobjects;

/**
 *  Defines the interface parameters used to
 *  communicate with a receiver device.
 */
public class RegistrationUnit extends CommonObject 
{
    // Copyright notice
    static final String cpr = 
        "Licensed Materials - Property of Northwind Labs\r\n\r\n(C) Copyright Northwind Labs 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nNorthwind Labs.\r\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 5981178524085302800L;

	/**
	 * Sentinel value -1 that the constructor gives to both int ids. Code testing whether an id has
	 * been set should compare against this value, not 0.
	 */
	public static final int ATTRIBUTE_UNDEFINED = -1;
	
    private int registrationUnitId;
    private int hubId;
    /**
     * An Integer rather than an int, so null, not -1, marks a missing generated device id. It
     * stays null until setGenDevID is called.
     */
    private Integer genDevID = null;
    private String deviceID;
    private String name;
    private String description;
    private String hubConnectionType;
	private String hubConnectionParms;
	private String hubEventConverter;
	private String hubEventConverterParms;
	private String hubName;
	private String deviceName;
	/**
	 * Defaults to false. hubName and deviceName are not touched by the constructor, so they stay
	 * null until their setters run.
	 */
	private boolean isVirtualDevice = false;
	
	
	/**
	 * Sets the two int ids to -1. The string fields would already be null by default, so the
	 * explicit null assignments only spell out the starting state.
	 */
	public RegistrationUnit (){
		deviceID = null;
		name = null;
        description = null;
        hubConnectionType = null;
	    registrationUnitId = ATTRIBUTE_UNDEFINED;
        hubId = ATTRIBUTE_UNDEFINED;
	    hubConnectionParms = null;
	    hubEventConverter = null;
	    hubEventConverterParms = null;
	}
	
    /**
     * Writes one name=value pair per line, each ending in "\n", with null strings printed as
     * "null". A new unit starts "name=null\nregistrationUnitId=-1\n...". The device id is printed
     * under the label receiverId. genDevID, hubName, deviceName and isVirtualDevice are not
     * included.
     */
    public String toString (){
    	StringBuffer buf = new StringBuffer();
    	buf.append("name"); //$NON-NLS-1$
    	buf.append('='); 
    	buf.append(name != null ? name : "null"); //$NON-NLS-1$
    	buf.append("\n"); //$NON-NLS-1$
    	buf.append("registrationUnitId"); //$NON-NLS-1$
    	buf.append('='); 
    	buf.append(registrationUnitId);
    	buf.append("\n"); //$NON-NLS-1$
    	buf.append("description"); //$NON-NLS-1$
    	buf.append('='); 
    	buf.append(description != null ? description : "null"); //$NON-NLS-1$
    	buf.append("\n"); //$NON-NLS-1$
        buf.append("hubId"); //$NON-NLS-1$
        buf.append('=');
        buf.append(hubId);
    	buf.append("\n"); //$NON-NLS-1$
        buf.append("hubConnectionType"); //$NON-NLS-1$
        buf.append('=');
        buf.append(hubConnectionType != null ? hubConnectionType : "null"); //$NON-NLS-1$
        buf.append("\n"); //$NON-NLS-1$
    	buf.append("hubConnectionParms"); //$NON-NLS-1$
    	buf.append('='); 
    	buf.append(hubConnectionParms != null ? hubConnectionParms : "null"); //$NON-NLS-1$
    	buf.append("\n"); //$NON-NLS-1$
    	buf.append("hubEventConverter"); //$NON-NLS-1$
    	buf.append('='); 
    	buf.append(hubEventConverter != null ? hubEventConverter : "null"); //$NON-NLS-1$
    	buf.append("\n"); //$NON-NLS-1$
    	buf.append("hubEventConverterParms"); //$NON-NLS-1$
    	buf.append('='); 
    	buf.append(hubEventConverterParms != null ? hubEventConverterParms : "null"); //$NON-NLS-1$
    	buf.append("\n"); //$NON-NLS-1$
    	buf.append("receiverId"); //$NON-NLS-1$
        buf.append('=');
        buf.append(deviceID);
        buf.append("\n"); //$NON-NLS-1$
        return buf.toString();
    }

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

    
    /**
     * Returns -1 (ATTRIBUTE_UNDEFINED) until setHubId is called.
     */
    public int getHubId() {
		return hubId;
    }
    
    public void setHubId(int hubId) {
    	this.hubId = hubId;
    }

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns -1 (ATTRIBUTE_UNDEFINED) until setRegistrationUnitId is called.
	 */
	public int getRegistrationUnitId() {
		return registrationUnitId;
	}

	public void setRegistrationUnitId(int registrationUnitId) {
		this.registrationUnitId = registrationUnitId;
	}

	public String getDeviceID() {
		return deviceID;
	}

	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

    public String getHubConnectionParms() {
        return hubConnectionParms;
    }
    public void setHubConnectionParms(String hubConnectionParms) {
        this.hubConnectionParms = hubConnectionParms;
    }
    public String getHubConnectionType() {
        return hubConnectionType;
    }
    public void setHubConnectionType(String hubConnectionType) {
        this.hubConnectionType = hubConnectionType;
    }
    public String getHubEventConverter() {
        return hubEventConverter;
    }
    public void setHubEventConverter(String hubEventConverter) {
        this.hubEventConverter = hubEventConverter;
    }
    public String getHubEventConverterParms() {
        return hubEventConverterParms;
    }
    public void setHubEventConverterParms(String hubEventConverterParms) {
        this.hubEventConverterParms = hubEventConverterParms;
    }

	/**
	 * May return null, because no constructor sets this field.
	 */
	public Integer getGenDevID() {
		return genDevID;
	}

	public void setGenDevID(Integer genDevID) {
		this.genDevID = genDevID;
	}
	
	public void setHubName(String hubName) {
		this.hubName = hubName;
	}
	
	public String getHubName() {
		return hubName;
	}
	
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
	
	public String getDeviceName() {
		return deviceName;
	}
	
	public boolean isVirtualDevice() {
		return isVirtualDevice;
	}
	
	public void setVirtualDevice(boolean isVirtualDevice) {
		this.isVirtualDevice = isVirtualDevice;
	}

	
}
