/*
 * Holds a diagnostic event and converts it between several forms: a sensor event whose payload
 * holds a LASDiagnostic group, CBE XML, a flat hash map, a simulator text record, and a map built
 * from a payload. The diagnostic fields are battery status, severity, component and error IDs and
 * description, plus optional item, class, group, zone and rule data. Conversion into a sensor
 * event goes through setDiagnostic(LASDiagnostic), which writes each field as a named group
 * attribute. The Group constructor and setDiagnostic(Group, event) read the same attribute names
 * back. Header fields such as event time and source live in the base class on both paths.
 */
package com.ibm.atlas.event.base;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.las.event.model.IBMLASSensorEvent;
import com.ibm.se.las.event.model.payload.ActiveRTLSDiagnosticPayload;
import com.ibm.se.las.event.model.payload.LASAttribute;
import com.ibm.se.las.event.model.payload.LASDiagnostic;
import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IBMSensorEventException;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.converter.XMLConverter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Carries the diagnostic fields on top of the base event's header fields. Unset numeric fields
 * hold sentinels such as -1 or 0, and each converter checks these before emitting a value.
 */
public class LASDiagnosticEvent extends LASBaseEvent {
	final static String cpr = "Licensed Materials - Property of IBM\r\n" +
		"\r\n" +
		"(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n" +
		"\r\n" +
		"US Government Users Restricted Rights - Use, duplication or\r\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
		"IBM Corp.\r\n";

	/**
	 * SimpleDateFormat is not thread-safe, and this shared static instance is used by every
	 * event's getHashMap, which synchronizes on it while formatting the detection time.
	 */
	public static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
	static {
		// The pattern ends in a literal 'Z' rather than a zone field, so the formatter must run in
		// UTC for that suffix to hold; for example, event time 0 formats as
		// 1970-01-01T00:00:00.000Z.
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
	}
	
	/**
	 * -1 marks the battery status as unset: getHashMap emits it only when it is 0 or more, and
	 * setBatteryStatus derives a diagnostic type only for other values.
	 */
	private int batteryStatus = -1;
	private int severity = 0;
	private String componentID = null;
	private String errorID = null;
	private String errorDescription = null;
	private int lasDiagType = 0;    // 0: Undefined, 1: Battery status
	private long referenceTime = 0;
	//LAS item info
	private int itemID = -1;
	/**
	 * Parallel arrays: classNames[i] names classes[i], as the extender fills them, and groups and
	 * groupNames pair the same way.
	 */
	private int[] classes = null;
	private String[] classNames = null;
	
	private int[] groups = null;
	private String[] groupNames = null;
	
	/**
	 * Entries may be null; setDiagnostic skips null entries and any that LASAttribute rejects.
	 */
	private ItemAttribute[] attributes = null;
	/**
	 * -1 means no rule. getHashMap includes the rule from 0 upward but setDiagnostic only above 0,
	 * so a rule ID of 0 reaches the map but not the diagnostic group.
	 */
	private int ruleID = -1;

	private String zoneName = null;
	private int zoneTypeID = -1;
	private String zoneTypeName = null;
    /**
     * With the -1 defaults, zone, zone type and item IDs stay out of the diagnostic group, which
     * writes them only when they are above 0.
     */
    private int zoneID = -1;
	
	/**
	 * Key names also used by getHashMap and the diagnostic group attributes.
	 */
	public static final String SEVERITY = "severity";
	public static final String COMPONENTID = "componentID";
	public static final String ERRORID = "errorID";
	public static final String ERRORDESCRIPTION = "errorDescription";
	
	public LASDiagnosticEvent() {
		super();
		setEventType("LASDiagnosticEvent");
		eventName = "LASDiagnosticEvent";
	}
	
	/**
	 * Reads the LASDiagnostic group out of the sensor event's payload; the payload must be an
	 * ActiveRTLSDiagnosticPayload or the cast fails.
	 */
	public LASDiagnosticEvent(ISensorEvent ise) throws com.ibm.se.cmn.utils.exception.SensorEventException {
		super();
		setEventType("LASDiagnosticEvent");
		eventName = "LASDiagnosticEvent";
		sensorEvent2lasEvent(ise);
	}
	
	/**
	 * Parses CBE XML into a sensor event with the shared XMLConverter, then takes the same path as
	 * the ISensorEvent constructor.
	 */
	public LASDiagnosticEvent(String cbeXML) throws com.ibm.se.cmn.utils.exception.SensorEventException {
		super();
		setEventType("LASDiagnosticEvent");
		eventName = "LASDiagnosticEvent";
		XMLConverter converter  = XMLConverter.getInstance();
		ISensorEvent ise = converter.toIBMSensorEvent(cbeXML);
		sensorEvent2lasEvent(ise);
	}
	
    /**
     * Builds the event straight from a group's attributes. It does the same reads as
     * setDiagnostic(Group, event) but copies no sensor event header fields.
     */
    public LASDiagnosticEvent(Group group) throws com.ibm.se.cmn.utils.exception.SensorEventException {
    	super();
        setEventType("LASDiagnosticEvent");
        eventName = "LASDiagnosticEvent";
        String grpname = group.getName();
		// Only a group named LASDiagnosticEvent, in any letter case, is accepted; a null or other
		// name throws before any field is set.
		if(grpname==null || !grpname.equalsIgnoreCase(eventName)) {
		    throw new IBMSensorEventException("Group Name "+grpname+" is not compatible with "+eventName);
		}
        // Battery status is read before LasDiagType, so any type that setBatteryStatus derives
        // here is then replaced by the group's own value.
        setBatteryStatus(group.getIntAttributeValue("BatteryStatus"));
        setSeverity(group.getIntAttributeValue("severity"));
        setComponentID(group.getStringAttributeValue("componentID"));
        setErrorID(group.getStringAttributeValue("errorID"));
        setErrorDescription(group.getStringAttributeValue("errorDescription"));

        setEventSourceID(group.getStringAttributeValue("EventSourceID"));
        // Replaces the event type set above with whatever the group carries.
        setEventType(group.getStringAttributeValue("eventType"));

        setLasDiagType(group.getIntAttributeValue("LasDiagType"));
        setReferenceTime(group.getLongAttributeValue("referenceTime"));
        setEventTime(group.getLongAttributeValue("eventTime"));
        
        setAttributes(ItemAttribute.getLasItemAttributeArray(group));
        setZoneID(group.getIntAttributeValue("zoneID"));
        setZoneName(group.getStringAttributeValue("zoneName"));
        setClassNames(group.getStringAttributeArrayValue("classNames"));
        setClasses(group.getIntAttributeArrayValue("classes"));
        setGroupNames(group.getStringAttributeArrayValue("groupNames"));
        setTagID(group.getStringAttributeValue("tagID"));
        
        setZoneTypeName(group.getStringAttributeValue("zoneTypeName"));
        setGroups(group.getIntAttributeArrayValue("groups"));
        setZoneTypeID(group.getIntAttributeValue("zoneTypeID"));
        setRuleID(group.getIntAttributeValue("ruleID"));
        setItemID(group.getIntAttributeValue("itemID"));
        
    }
    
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
		// Derives the type only while it is still undefined: status 3 with type 0 sets type 1,
		// while status -1 or an already set type leaves it unchanged.
		if(batteryStatus!=(-1) && getLasDiagType()==0) setLasDiagType(1);	// LASBatteryDiagnostic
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
	 * Adds diagnostic keys to the base class map. Item keys go in only when a tag ID is set, each
	 * behind its own unset check, so an event without a tag carries no item, attribute, class,
	 * group, rule or battery data in the map. classNames and groupNames are copied whenever their
	 * ID arrays are non-null, even if the name arrays are null.
	 */
	public HashMap<String, Object> getHashMap()
	{
		HashMap<String, Object> hm = super.getHashMap();
        if (getTagID() != null)     // Tag ID is defined
        {
        	hm.put("tagID", getTagID());
        	if(itemID>0) {
        		hm.put("itemID", itemID);
        	}
        	if(attributes!=null) {
        		hm.put("attributes", attributes);
        	}
        	if(classes!=null) {
        		hm.put("classes", classes);
        		hm.put("classNames", classNames);
        	}
        	if(groups!=null) {
        		hm.put("groupNames", groupNames);
        		hm.put("groups", groups);
        	}
        	if(ruleID>=0) {
        		hm.put("ruleID", ruleID);
        	}
        	if(batteryStatus>=0) {
        		hm.put("batteryStatus", batteryStatus);
        	}
        }
        
		hm.put("severity", severity);
		hm.put("componentID", componentID);
		hm.put("errorID", errorID);
		hm.put("errorDescription", errorDescription);
        if (referenceTime > 0)     // Reference timestamp is defined
        {
        	hm.put("referenceTime", referenceTime);
        }
        synchronized (sdf) {
        	// detectionTime is the base event time rendered with the UTC pattern above.
        	hm.put("detectionTime", sdf.format(new Date(super.getEventTime())));
        }
        // targets is always 1 and AlertType always this event's name, and LasDiagType is written
        // even when it is 0.
        hm.put("targets", new Integer(1));
        hm.put("AlertType", "LASDiagnosticEvent");
        hm.put("LasDiagType", new Integer(lasDiagType));
        
        return hm;
	}

    /**
     * Prints every field in a fixed order; array fields are boxed into lists so they print as [a,
     * b] instead of array identities.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer(eventName);
        buf.append(":");
        buf.append("[").append("batteryStatus=");
        buf.append(batteryStatus);
        buf.append(", ").append("severity=").append(severity);
        buf.append(", ").append("componentID=").append(componentID);
        buf.append(", ").append("errorID=").append(errorID);
        buf.append(", ").append("errorDescription=").append(errorDescription);
        buf.append(", ").append("LasDiagType=").append(lasDiagType);
        buf.append(", ").append("referenceTime=").append(referenceTime);
        buf.append(", ").append("itemID=").append(itemID);
        
        
        buf.append(", ").append("classes=");
        ArrayList classList = new ArrayList();
        if(classes!=null) { for(int i=0;i<classes.length;i++) classList.add(new Integer(classes[i])); }
        buf.append(classList);
        
        buf.append(", ").append("classNames=");
        ArrayList classNameList = new ArrayList();
        // When classNames is null only its label is printed, unlike classes above, which prints an
        // empty list; groups and groupNames behave like classNames.
        if(classNames!=null) { for(int i=0;i<classNames.length;i++) classNameList.add(classNames[i]); buf.append(classNameList); }
        
        buf.append(", ").append("groups=");
        ArrayList groupList = new ArrayList();
        if(groups!=null) { for(int i=0;i<groups.length;i++) groupList.add(new Integer(groups[i])); buf.append(groupList); }
        
        buf.append(", ").append("groupNames=");
        ArrayList groupNameList = new ArrayList();
        if(groupNames!=null) { for(int i=0;i<groupNames.length;i++) groupNameList.add(groupNames[i]); buf.append(groupNameList); }
        
        buf.append(", ").append("zoneID=").append(zoneID);
        buf.append(", ").append("zoneName=").append(zoneName);
        buf.append(", ").append("zoneTypeID=").append(zoneTypeID);
        buf.append(", ").append("zoneTypeName=").append(zoneTypeName);
        
        // Attributes appear only when set, each rendered by its own toString.
        if(attributes!=null) {
            buf.append(", ").append("attributes=");
            
            ArrayList attributeList = new ArrayList();
        	for(int i=0;i<attributes.length;i++)
                attributeList.add(attributes[i].toString());
        	
            buf.append(attributeList);
        }
        
        buf.append(", ").append("ruleID=").append(ruleID);
        
        buf.append("]");
        return buf.toString();
	}

	/**
	 * Builds a new diagnostic sensor event. The factory returns an empty payload, setDiagnostic
	 * fills a new LASDiagnostic from this event's fields, and the header fields are copied in.
	 * Only then is the group attached to the payload's event group. This is the reverse of
	 * sensorEvent2lasEvent.
	 */
	public ISensorEvent lasEvent2SensorEvent() throws com.ibm.se.cmn.utils.exception.SensorEventException {
		String eventType = "rtls/report/diagnostic";
		// create an ISensorEvent with an empty payload
		ISensorEvent ise = IBMLASSensorEvent.getActiveRTLSDiagnosticInstance(eventType);
		// Every event built here carries this fixed payload metadata attribute.
		ise.getPayloadMetaData().addStringAttribute("payloadmetadata1", "payloadmetadatavalue1");
		ActiveRTLSDiagnosticPayload payload =(ActiveRTLSDiagnosticPayload)ise.getPayload();
		LASDiagnostic dia = (LASDiagnostic)LASDiagnostic.getInstance();
		setDiagnostic(dia);

        setInSensorEventHeaderFields(eventType, ise);
		payload.getEventGroup().addGroup(dia);
		return ise;
	}

	/**
	 * Takes the diagnostic group from the payload and hands it to group2lasEvent; a null group
	 * leaves this event as constructed.
	 */
	private void sensorEvent2lasEvent(ISensorEvent ise) throws com.ibm.se.cmn.utils.exception.SensorEventException {
		ActiveRTLSDiagnosticPayload trpayload = (ActiveRTLSDiagnosticPayload)ise.getPayload();
		Group grp = (Group)trpayload.getLASDiagnostic();
		group2lasEvent(ise, grp);
	}
	
    // Copies the given diagnostic group and the sensor event header into this event.
    // Returns false if no group is given.
    public boolean group2lasEvent(ISensorEvent ise, Group grp) throws com.ibm.se.cmn.utils.exception.SensorEventException {
        boolean isSet = false;
        
        if(grp!=null) {
        	isSet = true;
        	// The group must be a LASDiagnostic or the cast fails.
        	LASDiagnostic diagnosticGroup = (LASDiagnostic)grp;
        	
        	// Group fields are applied first and the base class header fields from the sensor
        	// event after them.
        	setDiagnostic(diagnosticGroup, this); // process this group to this lasEvent object
        	
        	// process the common header fields in the sensor event. 
        	super.setFromSensorEventHeaderFields(ise);
        }

        return isSet;   // occurence of the correct group
    }
    
    /**
     * Builds the map from the given sensor event's payload, not from this object's fields. It then
     * tags the map with AlertType and lets the base class add the header fields.
     */
    public Map toAmitMap(ISensorEvent ise) throws com.ibm.se.cmn.utils.exception.SensorEventException {
    	ActiveRTLSDiagnosticPayload trpayload = (ActiveRTLSDiagnosticPayload)ise.getPayload();
    	
        Map map = trpayload.toAmitMap();
        map.put("AlertType", "LASDiagnosticEvent");

    	
    	// process the common header fields in the sensor event. 
    	super.setAmitMapFromHeaderFields(map, ise);
    	
    	return map;
    }
    
    /**
     * Throws at the first failed check, so it either returns true or throws and never returns
     * false. Checks run in this order: event time, controller ID, component ID, severity. An event
     * time of 0 counts as unset, and a severity of Integer.MIN_VALUE is rejected.
     */
    public boolean isValid() throws com.ibm.se.cmn.utils.exception.SensorEventException {
        boolean valid = true;
        
        if (getEventTime() == 0)
        {
        	valid = false;
        	throw new SensorEventException("event time not set");
        }
        
        if (getControllerID() == null)
        {
        	valid = false;
        	throw new SensorEventException("ControllerID not set");
        }

        if (getComponentID() == null)
        {
        	valid = false;
        	throw new SensorEventException("ComponentID not set");
        }

        if (getSeverity() == Integer.MIN_VALUE)
        {
        	valid = false;
        	throw new SensorEventException("Severity is wrong");
        }

    	return valid;
    }
    
    public int getLasDiagType() {
		return lasDiagType;
	}
	public void setLasDiagType(int lasDiagType) {
		this.lasDiagType = lasDiagType;
	}
	public long getReferenceTime() {
		return referenceTime;
	}
	public void setReferenceTime(long referenceTime) {
		this.referenceTime = referenceTime;
	}
	
	
	/**
     * <p> Get method for zoneID.</p>
     *
     *
     * @return zoneID
     */
    public int getZoneID()
    {
        return zoneID;
    }


    /**
     * <p> Set method for zoneID.</p>
     *
     * @param zoneID the zoneID to set
     */
    public void setZoneID(int zoneID)
    {
        this.zoneID = zoneID;
    }



    /**
     * <p> Get method for zoneName.</p>
     *
     *
     * @return zoneName
     */
    public String getZoneName()
    {
        return zoneName;
    }


    /**
     * <p> Set method for zoneName.</p>
     *
     * @param zoneName the zoneName to set
     */
    public void setZoneName(String zoneName)
    {
        this.zoneName = zoneName;
    }


    /**
     * <p> Get method for zoneTypeID.</p>
     *
     *
     * @return zoneTypeID
     */
    public int getZoneTypeID()
    {
        return zoneTypeID;
    }


    /**
     * <p> Set method for zoneTypeID.</p>
     *
     * @param zoneTypeID the zoneTypeID to set
     */
    public void setZoneTypeID(int zoneTypeID)
    {
        this.zoneTypeID = zoneTypeID;
    }


    /**
     * <p> Get method for zoneTypeName.</p>
     *
     *
     * @return zoneTypeName
     */
    public String getZoneTypeName()
    {
        return zoneTypeName;
    }


    /**
     * <p> Set method for zoneTypeName.</p>
     *
     * @param zoneTypeName the zoneTypeName to set
     */
    public void setZoneTypeName(String zoneTypeName)
    {
        this.zoneTypeName = zoneTypeName;
    }
    

	/**
	 * Writes this event into the given group under the same attribute names the readers use.
	 * Battery status, severity, the identifiers, names, arrays and type are always written, even
	 * when null or -1. Reference time, event time, and the rule, zone, zone type and item IDs are
	 * written only when above 0.
	 */
	public void setDiagnostic(LASDiagnostic diag) throws com.ibm.se.cmn.utils.exception.SensorEventException {
		diag.addIntAttribute("BatteryStatus", getBatteryStatus());
		diag.addIntAttribute("severity", getSeverity());
		diag.addStringAttribute("componentID", getComponentID());
		diag.addStringAttribute("errorID", getErrorID());
		diag.addStringAttribute("errorDescription", getErrorDescription());
		diag.addStringAttribute("EventSourceID", getEventSourceID());
		diag.addIntAttribute("LasDiagType", getLasDiagType());
		if(getReferenceTime()>0) {
			diag.addLongAttribute("referenceTime", getReferenceTime());
		}
		if(getEventTime()>0) {
			diag.addLongAttribute("eventTime", getEventTime());
		}
		diag.addStringAttribute("eventType", getEventType());

		if(getRuleID()>0) diag.addIntAttribute("ruleID", getRuleID());
		if(getZoneID()>0) diag.addIntAttribute("zoneID", getZoneID());
		if(getZoneTypeID()>0) diag.addIntAttribute("zoneTypeID", getZoneTypeID());
		
		if(getItemID()>0) diag.addIntAttribute("itemID", getItemID());
		
		diag.addIntArrayAttribute("classes", getClasses());
		diag.addIntArrayAttribute("groups", getGroups());
		diag.addStringArrayAttribute("groupNames", getGroupNames());
		diag.addStringArrayAttribute("classNames", getClassNames());
		diag.addStringAttribute("tagID", getTagID());
		diag.addStringAttribute("zoneName", getZoneName());
		diag.addStringAttribute("zoneTypeName", getZoneTypeName());
		diag.addStringAttribute("eventType", getEventType());

		if(getAttributes()!=null) {
			for(int i=0;i<getAttributes().length;i++) {
				// A new LASAttribute is created on each pass because each one is added to the
				// group.
				LASAttribute attr = (LASAttribute)LASAttribute.getInstance("ItemAttribute");
				
				// Null entries, and entries that LASAttribute.isValid rejects by name, type and
				// value, are skipped without error.
				if(getAttributes()[i]!=null && attr.isValid(getAttributes()[i].getName(),getAttributes()[i].getType(),getAttributes()[i].getValue())) {
					attr.setLasAttribute(getAttributes()[i].getName(),getAttributes()[i].getType(),getAttributes()[i].getValue());
					
					diag.addLasAttribute(attr);
				}
			}
		}
		
	}
	
	/**
	 * Reads every known attribute from the group into the given event, which need not be this one;
	 * group2lasEvent passes this. It mirrors setDiagnostic(LASDiagnostic). As in the Group
	 * constructor, the LasDiagType from the group replaces any type that setBatteryStatus derives.
	 */
	public void setDiagnostic(Group group, LASDiagnosticEvent event) throws com.ibm.se.cmn.utils.exception.SensorEventException {
        event.setBatteryStatus(group.getIntAttributeValue("BatteryStatus"));
        event.setSeverity(group.getIntAttributeValue("severity"));
        event.setComponentID(group.getStringAttributeValue("componentID"));
        event.setErrorID(group.getStringAttributeValue("errorID"));
        event.setErrorDescription(group.getStringAttributeValue("errorDescription"));

        event.setEventSourceID(group.getStringAttributeValue("EventSourceID"));
        event.setEventType(group.getStringAttributeValue("eventType"));

        event.setLasDiagType(group.getIntAttributeValue("LasDiagType"));
        event.setReferenceTime(group.getLongAttributeValue("referenceTime"));
        event.setEventTime(group.getLongAttributeValue("eventTime"));
        
		event.setAttributes(ItemAttribute.getLasItemAttributeArray(group));
        event.setZoneID(group.getIntAttributeValue("zoneID"));
        event.setZoneName(group.getStringAttributeValue("zoneName"));
		event.setClassNames(group.getStringAttributeArrayValue("classNames"));
        event.setClasses(group.getIntAttributeArrayValue("classes"));
        event.setGroupNames(group.getStringAttributeArrayValue("groupNames"));
        event.setTagID(group.getStringAttributeValue("tagID"));
		
		event.setZoneTypeName(group.getStringAttributeValue("zoneTypeName"));
		event.setGroups(group.getIntAttributeArrayValue("groups"));
        event.setZoneTypeID(group.getIntAttributeValue("zoneTypeID"));
        event.setRuleID(group.getIntAttributeValue("ruleID"));
        event.setItemID(group.getIntAttributeValue("itemID"));

	}

	/* (non-Javadoc)
	 * @see com.ibm.atlas.event.base.LASBaseEvent#lasEvent2SimulatorEvent()
	 */
	public String lasEvent2SimulatorEvent() throws SensorEventException {
		// semicolon-separated simulator record of type "D"
		StringBuffer buf = new StringBuffer();
		// Field order is D, build time, event time, severity, error ID, event source ID, component
		// ID, error description, battery status. A null string prints as null, for example
		// D;<now>;5000;2;null;src1;comp;null;-1.
		buf.append("D").append(";");
		// Records when the line is built, not when the event happened.
		buf.append(System.currentTimeMillis()).append(";");
		buf.append(getEventTime()).append(";");
		buf.append(getSeverity()).append(";");
		buf.append(getErrorID()).append(";");
		buf.append(getEventSourceID()).append(";");
        buf.append(getComponentID()).append(";");
		buf.append(getErrorDescription()).append(";");
		buf.append(getBatteryStatus());
        
        return buf.toString();
	}
	
}
