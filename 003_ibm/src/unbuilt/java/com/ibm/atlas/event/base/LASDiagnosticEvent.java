/*
 * Represents one diagnostic event (severity, component, error ID and text, battery status,
 * diagnostic type) and converts it to and from sensor-event form. Three constructors create it:
 * empty, from an ISensorEvent, or from Common Business Event XML that CBEConverter first parses
 * into an ISensorEvent. The two converting constructors go through sensorEvent2lasEvent and
 * group2lasEvent, which copy the LASDiagnostic group and the header fields into this object. For
 * output, lasEvent2SensorEvent builds a diagnostic sensor event, getHashMap flattens the fields
 * into a map under LASEventConstants keys, and toAmitMap maps the payload of a given sensor event.
 * Every instance shares one static date formatter, and access to it is synchronized.
 */
package com.ibm.atlas.event.base;

import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IBMLASSensorEvent;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.converter.CBEConverter;
import com.ibm.sensorevent.model.generic.SensorEventException;
import com.ibm.sensorevent.model.payload.ActiveRTLSDiagnosticPayload;
import com.ibm.sensorevent.model.payload.LASDiagnostic;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Tag ID, event time, controller ID, the event name and type, and the header copying come from
 * LASBaseEvent, which this class calls through super or without qualification.
 */
public class LASDiagnosticEvent extends LASBaseEvent {

	static final String cpr = "Licensed Materials - Property of Example Vendor" +
											  "\r\n\r\n" +
											  "(C) Copyright Example Vendor Inc. " +
											  "2005, 2007 All Rights Reserved.\r\n\r\n" +
											  "US Government Users Restricted Rights - Use, " +
											  "duplication or" + "\r\n" +
											  "disclosure restricted by GSA ADP Schedule Contract with" + "\r\n" +
											  "Example Vendor Inc." + "\r\n";
	
	/**
	 * Class Constructor
	 */
	public LASDiagnosticEvent() {
		super();
		// The type and name are set before any conversion, so an event still carries the
		// diagnostic type when no diagnostic group is found and group2lasEvent copies nothing.
		setEventType(LASEventConstants.LAS_EVENT_DIAGNOSTIC);
		eventName = "LASDiagnosticEvent";
	}
	
	/**
	 * Class Constructor with SensorEvent used for initialization
	 */
    public LASDiagnosticEvent(ISensorEvent ise) throws SensorEventException {
        super();
		setEventType(LASEventConstants.LAS_EVENT_DIAGNOSTIC);
 		eventName = "LASDiagnosticEvent";
 		// SensorEventException from the conversion reaches the caller. A payload that is not an
 		// ActiveRTLSDiagnosticPayload causes a ClassCastException in sensorEvent2lasEvent.
 		sensorEvent2lasEvent(ise);
    }

   /**
     * Class Constructor with Common Business Event XML String used for initialization
	*/
    public LASDiagnosticEvent(String cbeXML) throws SensorEventException {
        super();
		setEventType(LASEventConstants.LAS_EVENT_DIAGNOSTIC);
		eventName = "LASDiagnosticEvent";

        CBEConverter converter = CBEConverter.getInstance(); 
        // The XML is parsed into a generic sensor event first, so the rest of the path is the same
        // as for the ISensorEvent constructor.
        ISensorEvent ise = converter.toIBMSensorEvent(cbeXML);
        sensorEvent2lasEvent(ise);
    }
    
    /**
     * SimpleDateFormat is not thread-safe, and this public instance is shared by all events, so
     * every use must lock on it as getHashMap does. The 'Z' is literal text, so the output is only
     * a correct UTC time because of the time zone set below.
     */
    public static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    static {
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
	
	/**
	 * -1 equals INT_NOT_SET. getHashMap includes the battery status only when it is 0 or more, so
	 * LAS_BATTERY_LEVEL_FLAT (0) is included and UNKNOWN (-1) is not.
	 */
	private int batteryStatus = -1;

	/**
	 * isValid rejects only INT_UNDEFINED, so this default of 0 passes validation.
	 */
	private int severity = LASEventConstants.LAS_DIAG_SEVERITY_UNDEFINED;
 
	private String componentID = null; 
	private String errorID = null;
	private String errorDescription = null;
	
	/**
	 * 0 means untyped. setBatteryStatus replaces only this 0 value with LAS_DIAG_TYPE_BATTERY.
	 */
	private int lasDiagType = 0;
	private long referenceTime = 0;
	
	/**
	 * getHashMap includes itemID only when it is above 0, and ruleID only when it is 0 or more, so
	 * the -1 default leaves both keys out.
	 */
	private int itemID = LASEventConstants.INT_NOT_SET;                //!optional
	private int[] classes = null;									   //!optional
	private String[] classNames = null;							   //!optional
	private int[] groups = null; 									   //!optional
	private String[] groupNames = null; 							   //!optional
	private ItemAttribute[] attributes = null;						   //!optional
	private int ruleID = LASEventConstants.INT_NOT_SET;				  //!optional
	private String zoneName = null;
	private int zoneTypeID = LASEventConstants.INT_NOT_SET;
	private String zoneTypeName = null;
	private int zoneID = LASEventConstants.INT_NOT_SET;
	

	// setters and getters for all fields
	public String getComponentID() {
		return componentID;
	}
	public void setComponentID(String componentID) {
		this.componentID = componentID;
	}
	public String getErrorDescription() {
		return errorDescription;
	}
	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}
	public String getErrorID() {
		return errorID;
	}
	public void setErrorID(String errorID) {
		this.errorID = errorID;
	}
	public int getSeverity() {
		return severity;
	}
	public void setSeverity(int severity) {
		this.severity = severity;
	}
	public int getBatteryStatus() {
		return batteryStatus;
	}
	public void setBatteryStatus(int batteryStatus) {
		this.batteryStatus = batteryStatus;
		// a known battery status turns an untyped diagnostic into a battery diagnostic
		if (batteryStatus != LASEventConstants.INT_NOT_SET &&
				getLasDiagType() == 0) {
			setLasDiagType(LASEventConstants.LAS_DIAG_TYPE_BATTERY);
		}
	}
	public int[] getClasses() {
		return classes;
	}
	public void setClasses(int[] classes) {
		this.classes = classes;
	}	
	public String[] getClassNames() {
		return classNames;
	}
	public void setClassNames(String[] classNames) {
		this.classNames = classNames;
	}	
	public String[] getGroupNames() {
		return groupNames;
	}
	public void setGroupNames(String[] groupNames) {
		this.groupNames = groupNames;
	}	
	public int[] getGroups() {
		return groups;
	}
	public void setGroups(int[] groups) {
		this.groups = groups;
	}
	public int getItemID() {
		return itemID;
	}
	public void setItemID(int itemID) {
		this.itemID = itemID;
	}
	public int getRuleID() {
		return ruleID;
	}
	public void setRuleID(int ruleID) {
		this.ruleID = ruleID;
	}
	public ItemAttribute[] getAttributes() {
		return attributes;
	}
	public void setAttributes(ItemAttribute[] attributes) {
		this.attributes = attributes;
	}
	
	/**
	 * returns an HashMap containing the current class data
	 * 
	 */
	@SuppressWarnings("unchecked")
	public HashMap<String, Object> getHashMap() {
		// Keys are added on top of the map from LASBaseEvent, so a key written here replaces a
		// base value that has the same name.
		HashMap<String, Object> hm = super.getHashMap();
		// Without a tag ID none of the per-item keys, including batteryStatus, are added. The keys
		// written after this block are added in every case.
		if (getTagID() != null) {		
			hm.put(LASEventConstants.CEP_TAG_ID, getTagID());
			if (itemID > 0) {
				hm.put("itemID", itemID);
			}
			if (attributes != null) {
				hm.put("attributes", attributes);
			}
			// classNames is written only together with classes, and may be null even when classes
			// is set; groupNames and groups are handled the same way.
			if (classes != null) {
				hm.put("classes", classes);
				hm.put("classNames", classNames);
			}
			if (groups != null) {
				hm.put("groupNames", groupNames);
				hm.put("groups", groups);
			}
			if (ruleID >= 0) {
				hm.put("ruleID", ruleID);
			}
			if (batteryStatus >= 0) {
				hm.put("batteryStatus", batteryStatus);
			}
		}
		hm.put("severity", severity);
		hm.put("componentID", componentID);
		hm.put("errorID", errorID);
		hm.put("errorDescription", errorDescription);
		hm.put("referenceTime", referenceTime);
		// For example, an event time of 0 formats as "1970-01-01T00:00:00.000Z".
		synchronized (sdf) {
			hm.put("detectionTime", sdf.format(new java.util.Date(super.getEventTime())));
		}
		// targets is always 1, and the alert type is the fixed name, whatever the fields hold.
		hm.put("targets", new Integer(1));
		hm.put(LASEventConstants.CEP_ALERTTYPE, "LASDiagnosticEvent");
		hm.put(LASEventConstants.LAS_DIAG_TYPE, new Integer(lasDiagType));

		return hm;

	}
	
	/**
	 * returns the String representation of the class 
	 * 
	 */
	public String toString ()
	{
		// The arrays are appended as objects, so they print as type and hash code, not as their
		// elements.
		StringBuffer buf = new StringBuffer(super.toString());
		buf.append(this.eventName); buf.append(":");
		buf.append("[");
		buf.append("batteryStatus="); buf.append(this.batteryStatus); buf.append(", ");
		buf.append("severity="); buf.append(this.severity); buf.append(", ");
		buf.append("componentID="); buf.append(this.componentID); buf.append(", ");
		buf.append("errorID="); buf.append(this.errorID); buf.append(", ");
		buf.append("errorDescription="); buf.append(this.errorDescription); buf.append(", ");
		buf.append("LasDiagType="); buf.append(this.lasDiagType); buf.append(", ");
		buf.append("referenceTime="); buf.append(this.referenceTime); buf.append(", ");
		buf.append("itemID="); buf.append(this.itemID); buf.append(", ");
		buf.append("classes="); buf.append(this.classes); buf.append(", ");
		buf.append("classNames="); buf.append(this.classNames); buf.append(", ");
		buf.append("groups="); buf.append(this.groups); buf.append(", ");
		buf.append("groupNames="); buf.append(this.groupNames); buf.append(", ");
		buf.append("zoneID="); buf.append(this.zoneID); buf.append(", ");
		buf.append("zoneName="); buf.append(this.zoneName); buf.append(", ");
		buf.append("zoneTypeID="); buf.append(this.zoneTypeID); buf.append(", ");
		buf.append("zoneTypeName="); buf.append(this.zoneTypeName); buf.append(", ");
		buf.append("attributes="); buf.append(this.attributes); buf.append(", ");
		buf.append("ruleID="); buf.append(this.ruleID); buf.append("" );
		buf.append("]");
		return buf.toString();
	}

	/**
	 * returns the SensorEvent representation of the Class object.
	 * 
	 */
	public ISensorEvent lasEvent2SensorEvent() throws SensorEventException {
		// The diagnostic topic is used both to create the sensor event instance and as the event
		// type in its header.
		String eventType = LASEventConstants.RTLS_DIAGNOSTIC_EVENT_TOPIC;
		// set MetaData and SensorEventHeader information
		ISensorEvent ise = IBMLASSensorEvent.getActiveRTLSDiagnosticInstance(eventType);
        // The same fixed metadata attribute pair is added to every outgoing event, whatever its
        // contents.
        ise.getPayloadMetaData().addStringAttribute("payloadmetadata1","payloadmetadatavalue1");
		// set payload information
        ActiveRTLSDiagnosticPayload payload = (ActiveRTLSDiagnosticPayload) ise.getPayload();
        // A new LASDiagnostic group is filled from this event and added to the payload only after
        // the header has been set.
        LASDiagnostic dia = (LASDiagnostic) LASDiagnostic.getInstance();

        // copy values to the diagnostic group
        dia.setDiagnostic(this);

        // use the tag ID as the asset id
        ise.getHeader().setAssetId(this.getTagID());
        
        // set the header fields of the sensor event
        this.setInSensorEventHeaderFields(eventType, ise);
        
        payload.addGroup(dia);
        return ise;
	}

	/**
	 * copy the values from an ISensorEvent to a LAS Diagnostic Event 
	 * 
	 */
	private void sensorEvent2lasEvent(ISensorEvent ise) throws SensorEventException {
        // convert the ISensorEvent to a LASDiagnosticEvent
        ActiveRTLSDiagnosticPayload trpayload = (ActiveRTLSDiagnosticPayload) ise.getPayload();

        // If the payload has no diagnostic group, this is null and group2lasEvent leaves the
        // event, including its header fields, unchanged.
        Group grp = (Group) trpayload.getLASDiagnostic();
        
        group2lasEvent(ise, grp);
	}
		
	//! copies the diagnostic group into this event; returns true, if a group was given */
	public boolean group2lasEvent(ISensorEvent ise, Group grp) throws SensorEventException {
		boolean isSet = false;
		if (grp != null) {
			isSet = true;
	        LASDiagnostic diagnosticGroup = (LASDiagnostic) grp;
			// Header fields are copied only after the group values, and only when a group exists;
			// the return value tells the caller whether anything was copied.
			LASDiagnostic.setDiagnostic(diagnosticGroup, this);
			// now set the SensorEvent header attributes to the LASDiagnosticEvent attributes
	        super.setFromSensorEventHeaderFields(ise);  
		}
        return isSet;
	}

	public Map toAmitMap(ISensorEvent ise) throws SensorEventException {
        // The map is built from the given sensor event's payload, not from this object's fields. A
        // payload of another type causes a ClassCastException.
        ActiveRTLSDiagnosticPayload trpayload = (ActiveRTLSDiagnosticPayload) ise.getPayload();

        Map map = trpayload.toAmitMap();
        // The alert type is written after the payload map is built, so it replaces any alert type
        // the payload supplied, and the base header fields are added last.
        map.put(LASEventConstants.CEP_ALERTTYPE, "LASDiagnosticEvent");
        super.setAmitMapFromHeaderFields(map, ise);
        return map;
	}

	//! Tests if the event is valid according to the attribute values */
	//! throws an exception of type SensorEventException with a more detailed description 
	public boolean isValid() throws SensorEventException {
		// Checks run in this order and the first missing value throws its message. For example, an
		// event time of 0 together with a null componentID reports "event time not set". A normal
		// return is true, so callers must catch SensorEventException to find out why an event is
		// invalid.
		boolean valid = true;
		if (this.getEventTime() == 0) {
		    valid = false;
		    throw new SensorEventException("event time not set");
		}
		if (this.getControllerID() == null) {
	        valid = false;
		    throw new SensorEventException("ControllerID not set");
		}
		if (this.getComponentID() == null) {
		    valid = false;
		    throw new SensorEventException("ComponentID not set");
		}
		if (this.getSeverity() == LASEventConstants.INT_UNDEFINED) {
		    valid = false;
		    throw new SensorEventException("Severity is wrong");
		}
		return valid;
	}
	
	/**
	 * @return Returns the lasDiagType.
	 */
	public int getLasDiagType() {
		return lasDiagType;
	}
	/**
	 * @param lasDiagType The lasDiagType to set.
	 */
	public void setLasDiagType(int lasDiagType) {
		// Setting the type directly skips the battery rule in setBatteryStatus, so a call made
		// after setBatteryStatus overrides the type that setBatteryStatus chose.
		this.lasDiagType = lasDiagType;
	}
	/**
	 * @return Returns the referenceTime.
	 */
	public long getReferenceTime() {
		return referenceTime;
	}
	/**
	 * @param referenceTime The referenceTime to set.
	 */
	public void setReferenceTime(long referenceTime) {
		this.referenceTime = referenceTime;
	}
	/**
	 * @return the zoneID
	 */
	public int getZoneID() {
		return zoneID;
	}
	/**
	 * @param zoneID the zoneID to set
	 */
	public void setZoneID(int zoneID) {
		this.zoneID = zoneID;
	}
	/**
	 * @return the zoneName
	 */
	public String getZoneName() {
		return zoneName;
	}
	/**
	 * @param zoneName the zoneName to set
	 */
	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}
	/**
	 * @return the zoneTypeID
	 */
	public int getZoneTypeID() {
		return zoneTypeID;
	}
	/**
	 * @param zoneTypeID the zoneTypeID to set
	 */
	public void setZoneTypeID(int zoneTypeID) {
		this.zoneTypeID = zoneTypeID;
	}
	/**
	 * @return the zoneTypeName
	 */
	public String getZoneTypeName() {
		return zoneTypeName;
	}
	/**
	 * @param zoneTypeName the zoneTypeName to set
	 */
	public void setZoneTypeName(String zoneTypeName) {
		this.zoneTypeName = zoneTypeName;
	}

 
}
