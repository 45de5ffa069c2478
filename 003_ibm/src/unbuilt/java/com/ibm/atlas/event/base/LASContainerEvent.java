package com.ibm.atlas.event.base;

import com.ibm.sensorevent.model.generic.SensorEventException;

import java.util.HashMap;

/**
 * This class represents an container event.
 *
 */
public class LASContainerEvent extends LASBaseEvent {

    /**
     * Integer.MIN_VALUE on the item IDs and ruleID means not set. The array and string fields use
     * null for the same purpose.
     */
    private String containerTagID = null;           // The tag ID of the container, provided by TR
    
    private int containerItemID = Integer.MIN_VALUE;       // The item ID of the container, calculated based on the ObjectID. It maps to the item attribute ID in GlobalTables
    
    private int[] containerClasses = null;
    
    private String[] containerClassNames = null;
    
    private int[] containerGroups = null;
    
    private String[] containerGroupNames = null;
    
    private ItemAttribute[] containerAttributes = null;
    
    private String contentTagID = null;             // The tag ID of the object, provided by TR
    
    private int contentItemID = Integer.MIN_VALUE;         // The item ID of the object, calculated based on the ObjectID. It maps to the item attribute ID in GlobalTables
    
    private int[] contentClasses = null;
    
    private String[] contentClassNames = null;
    
    private int[] contentGroups = null;
    
    private String[] contentGroupNames = null;
    
    private ItemAttribute[] contentAttributes = null;
    
    private int ruleID = Integer.MIN_VALUE;
    
    /**
     * This shadows the base class eventType and replaces its accessors. Base code that reads
     * getEventType therefore sees this field, which starts as null.
     */
    private String eventType = null;

    public LASContainerEvent() {
        super.eventName = "LASContainerEvent";
    }

    public LASContainerEvent(com.ibm.sensorevent.model.ISensorEvent ise) throws com.ibm.sensorevent.model.generic.SensorEventException {
        super.eventName = "LASContainerEvent";
        sensorEvent2lasEvent(ise);
        
    }

    public LASContainerEvent(String cbeXML) throws com.ibm.sensorevent.model.generic.SensorEventException {
        super.eventName = "LASContainerEvent";
        com.ibm.sensorevent.model.converter.CBEConverter converter = com.ibm.sensorevent.model.converter.CBEConverter.getInstance();
		com.ibm.sensorevent.model.ISensorEvent ise = converter.toIBMSensorEvent(cbeXML);
        sensorEvent2lasEvent(ise);
    }

	/**
	 * @return Returns the containerAttributes.
	 */
	public ItemAttribute[] getContainerAttributes() {
		return containerAttributes;
	}

	/**
	 * @param containerAttributes The containerAttributes to set.
	 */
	public void setContainerAttributes(ItemAttribute[] containerAttributes) {
		this.containerAttributes = containerAttributes;
	}

	/**
	 * @return Returns the containerClasses.
	 */
	public int[] getContainerClasses() {
		return containerClasses;
	}

	/**
	 * @param containerClasses The containerClasses to set.
	 */
	public void setContainerClasses(int[] containerClasses) {
		this.containerClasses = containerClasses;
	}

	/**
	 * @return Returns the containerClassNames.
	 */
	public String[] getContainerClassNames() {
		return containerClassNames;
	}

	/**
	 * @param containerClassNames The containerClassNames to set.
	 */
	public void setContainerClassNames(String[] containerClassNames) {
		this.containerClassNames = containerClassNames;
	}

	/**
	 * @return Returns the containerGroupNames.
	 */
	public String[] getContainerGroupNames() {
		return containerGroupNames;
	}

	/**
	 * @param containerGroupNames The containerGroupNames to set.
	 */
	public void setContainerGroupNames(String[] containerGroupNames) {
		this.containerGroupNames = containerGroupNames;
	}

	/**
	 * @return Returns the containerGroups.
	 */
	public int[] getContainerGroups() {
		return containerGroups;
	}

	/**
	 * @param containerGroups The containerGroups to set.
	 */
	public void setContainerGroups(int[] containerGroups) {
		this.containerGroups = containerGroups;
	}


	/**
	 * @return Returns the containerItemID.
	 */
	public int getContainerItemID() {
		return containerItemID;
	}

	/**
	 * @param containerItemID The containerItemID to set.
	 */
	public void setContainerItemID(int containerItemID) {
		this.containerItemID = containerItemID;
	}

	/**
	 * @return Returns the containerTagID.
	 */
	public String getContainerTagID() {
		return containerTagID;
	}

	/**
	 * @param containerTagID The containerTagID to set.
	 */
	public void setContainerTagID(String containerTagID) {
		this.containerTagID = containerTagID;
	}

	/**
	 * @return Returns the contentAttributes.
	 */
	public ItemAttribute[] getContentAttributes() {
		return contentAttributes;
	}

	/**
	 * @param contentAttributes The contentAttributes to set.
	 */
	public void setContentAttributes(ItemAttribute[] contentAttributes) {
		this.contentAttributes = contentAttributes;
	}

	/**
	 * @return Returns the contentClasses.
	 */
	public int[] getContentClasses() {
		return contentClasses;
	}

	/**
	 * @param contentClasses The contentClasses to set.
	 */
	public void setContentClasses(int[] contentClasses) {
		this.contentClasses = contentClasses;
	}

	/**
	 * @return Returns the contentClassNames.
	 */
	public String[] getContentClassNames() {
		return contentClassNames;
	}

	/**
	 * @param contentClassNames The contentClassNames to set.
	 */
	public void setContentClassNames(String[] contentClassNames) {
		this.contentClassNames = contentClassNames;
	}

	/**
	 * @return Returns the contentGroupNames.
	 */
	public String[] getContentGroupNames() {
		return contentGroupNames;
	}

	/**
	 * @param contentGroupNames The contentGroupNames to set.
	 */
	public void setContentGroupNames(String[] contentGroupNames) {
		this.contentGroupNames = contentGroupNames;
	}

	/**
	 * @return Returns the contentGroups.
	 */
	public int[] getContentGroups() {
		return contentGroups;
	}

	/**
	 * @param contentGroups The contentGroups to set.
	 */
	public void setContentGroups(int[] contentGroups) {
		this.contentGroups = contentGroups;
	}

	/**
	 * @return Returns the contentItemID.
	 */
	public int getContentItemID() {
		return contentItemID;
	}

	/**
	 * @param contentItemID The contentItemID to set.
	 */
	public void setContentItemID(int contentItemID) {
		this.contentItemID = contentItemID;
	}

	/**
	 * @return Returns the contentTagID.
	 */
	public String getContentTagID() {
		return contentTagID;
	}

	/**
	 * @param contentTagID The contentTagID to set.
	 */
	public void setContentTagID(String contentTagID) {
		this.contentTagID = contentTagID;
	}

	/**
	 * @return Returns the eventType.
	 */
	@Override
	public String getEventType() {
		return eventType;
	}

	/**
	 * @param eventType The eventType to set.
	 */
	@Override
	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	/**
	 * @return the ruleID
	 */
	public int getRuleID() {
		return ruleID;
	}

	/**
	 * @param ruleID the ruleID to set
	 */
	public void setRuleID(int ruleID) {
		this.ruleID = ruleID;
	}

	/**
	 * The arrays are put into the map by reference, so changes made through the map reach this
	 * event.
	 */
	@Override
	public HashMap<String, Object> getHashMap() {
	    HashMap<String, Object> hm = super.getHashMap();
	    hm.put("containerItemID", containerItemID);
	    hm.put("containerAttributes", containerAttributes);
	    hm.put("containerClasses", containerClasses);
	    hm.put("containerClassNames", containerClassNames);
	    hm.put("containerGroupNames", containerGroupNames);
	    hm.put("containerGroups", containerGroups);
	    hm.put("containerTagID", containerTagID);
	    hm.put("contentItemID", contentItemID);
	    hm.put("contentAttributes", contentAttributes);
	    hm.put("contentClasses", contentClasses);
	    hm.put("contentClassNames", contentClassNames);
	    hm.put("contentGroupNames", contentGroupNames);
	    hm.put("contentGroups", contentGroups);
	    hm.put("contentTagID", contentTagID);
	    hm.put("ruleID", ruleID);
        return hm;
	}
	

    @Override
    public String toString(){
        StringBuffer buf = new StringBuffer(super.toString());
        buf.append(eventName);
        buf.append(":");
        buf.append("[containerItemID=");
        buf.append(containerItemID);
        buf.append(", containerClasses=");
        // The arrays are appended through their default toString, so only the type and identity
        // hash appear, not the contents. The content section begins with "[" but has no closing
        // bracket before it.
        buf.append(containerClasses);
        buf.append(", containerClassNames=");
        buf.append(containerClassNames);
        buf.append(", containerGroups=");
        buf.append(containerGroups);
        buf.append(", containerGroupNames=");
        buf.append(containerGroupNames);
        buf.append(", containerTagID=");
        buf.append(containerTagID);
        buf.append(", containerAttributes=");
        buf.append(containerAttributes);
        buf.append("[contentItemID=");
        buf.append(contentItemID);
        buf.append(", contentClasses=");
        buf.append(contentClasses);
        buf.append(", contentClassNames=");
        buf.append(contentClassNames);
        buf.append(", contentGroups=");
        buf.append(contentGroups);
        buf.append(", contentGroupNames=");
        buf.append(contentGroupNames);
        buf.append(", contentTagID=");
        buf.append(contentTagID);
        buf.append(", contentAttributes=");
        buf.append(contentAttributes);
        buf.append(", ruleID=");
        buf.append(ruleID);
        buf.append("]");
        
        return buf.toString();
    }
    
    @Override
    public com.ibm.sensorevent.model.ISensorEvent lasEvent2SensorEvent() throws com.ibm.sensorevent.model.generic.SensorEventException {
		// With no event type set, this produces "rtls/hle/report/null".
		String eventType = "rtls/hle/report/" + getEventType();
        com.ibm.sensorevent.model.ISensorEvent ise = com.ibm.sensorevent.model.IBMLASSensorEvent.getActiveRTLSContainerInstance(eventType);
        ise.getPayloadMetaData().addStringAttribute("payloadmetadata1", "payloadmetadatavalue1");
        com.ibm.sensorevent.model.payload.ActiveRTLSContainerPayload payload = (com.ibm.sensorevent.model.payload.ActiveRTLSContainerPayload) ise.getPayload();
		com.ibm.sensorevent.model.payload.LASContainer container = (com.ibm.sensorevent.model.payload.LASContainer) com.ibm.sensorevent.model.payload.LASContainer.getInstance(); 
	    container.setContainer(this);
	    // This is set to the content tag, but the setInSensorEventHeaderFields call below then
	    // overwrites the asset ID with getTagID().
	    ise.getHeader().setAssetId(this.getContentTagID());
    	setInSensorEventHeaderFields(eventType, ise);
	    payload.addGroup(container);
	    return ise;
	}

    /**
     * Converts a IBMSensorEvent (CBE format) to this oject (LASContainerEvent)
     * @param ise iBMSensorEvent
     * @throws SensorEventException
     */
    private void sensorEvent2lasEvent (com.ibm.sensorevent.model.ISensorEvent ise) throws com.ibm.sensorevent.model.generic.SensorEventException {
	    com.ibm.sensorevent.model.payload.ActiveRTLSContainerPayload trpayload = (com.ibm.sensorevent.model.payload.ActiveRTLSContainerPayload) ise.getPayload();
	    com.ibm.sensorevent.model.Group grp = (com.ibm.sensorevent.model.Group)trpayload.getLASContainer();
	    group2lasEvent(ise,grp);
    }

    /**
     * This method sets the payload of this class from the generic group, which must be a LASContainer.
     * @param grp of type LASContainer
     * @return true if values are set, false if grp is null
     */
    public boolean group2lasEvent(com.ibm.sensorevent.model.ISensorEvent ise, com.ibm.sensorevent.model.Group grp) throws com.ibm.sensorevent.model.generic.SensorEventException {
        boolean isSet = false;
        if (grp != null) {
            isSet = true;
            // The cast throws ClassCastException if grp is a different Group type. A null grp
            // returns false and leaves every field unchanged.
            com.ibm.sensorevent.model.payload.LASContainer zoneGroup = (com.ibm.sensorevent.model.payload.LASContainer)grp;
            com.ibm.sensorevent.model.payload.LASContainer.setContainer(zoneGroup, this);
            super.setFromSensorEventHeaderFields(ise);
        }
        return isSet;
    }

    /**
     * This always reports true.
     */
    @Override
    public boolean isValid() throws com.ibm.sensorevent.model.generic.SensorEventException {
        boolean valid = true;
                        
        return valid;
    }

	/**
	 * The map comes entirely from the sensor event payload and does not use this object's fields.
	 */
	public HashMap<String,Object> toAmitMap(com.ibm.sensorevent.model.ISensorEvent ise) throws  com.ibm.sensorevent.model.generic.SensorEventException {
	    com.ibm.sensorevent.model.payload.ActiveRTLSContainerPayload trpayload = (com.ibm.sensorevent.model.payload.ActiveRTLSContainerPayload) ise.getPayload();
	    HashMap<String,Object> map = trpayload.toAmitMap();
	    return map;
	}
    
}
