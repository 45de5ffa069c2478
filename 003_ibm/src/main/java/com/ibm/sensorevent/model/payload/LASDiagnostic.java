/*
 * Converts diagnostic payload data in both directions between a generic named group of typed
 * attributes and an LASDiagnosticEvent. setDiagnostic(LASDiagnosticEvent) writes scalar and array
 * values under fixed keys, then adds each item attribute as a child group named "ItemAttribute_n",
 * where n comes from the AGGCOUNT counter. That counter is kept as an int attribute on the group
 * and mirrored in the count field. setDiagnostic(Group, LASDiagnosticEvent) reads the values back
 * and turns every child group into an item attribute through getLasAttributes. fromMap builds an
 * instance from a map of values.
 */
package com.ibm.sensorevent.model.payload;

import com.ibm.atlas.event.base.ItemAttribute;
import com.ibm.atlas.event.base.LASDiagnosticEvent;
import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IBMSensorEventException;
import com.ibm.sensorevent.model.LasGroup;
import com.ibm.sensorevent.model.generic.IGenericGroup;
import com.ibm.sensorevent.model.generic.SensorEventException;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * LAS Diagnostic.<br><br>
 * The diagnostic describes events related to a fixed set of service components.<br><br>
 * <b>Note:</b> Atlas Payload IBMSensorEvent classes only<br>
 */
public class LASDiagnostic extends LasGroup implements IGenericGroup {

    private static final long serialVersionUID = 1838695839821259487L;

    static final String COPYRIGHT = "(C) COPYRIGHT International Business Machines Corp., 2007. All Rights Reserved * Licensed Materials - Property of IBM US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


		/**
		 * Group name: getInstance(Group) needs a case-sensitive prefix match, getDiagnostic an
		 * exact match ignoring case.
		 */
		public final static String DIAGNOSTIC = "diagnostic";
		public final static String SEVERITY = "severity";
		public final static String COMPONENTID = "componentID";
		public final static String ERRORID = "errorID";
		public final static String ERRORDESCRIPTION = "errorDescription";
		/**
		 * Keys shared by both setDiagnostic methods and fromMap. Several further keys such as
		 * "zoneID" and "LasDiagType" appear only as literals in those methods, so a rename must
		 * touch each of them.
		 */
		public final static String EVENTSOURCEID = "EventSourceID";
		public final static String BATTERYSTATUS = "BatteryStatus";
		public final static String REFERENCETIME = "referenceTime";
        public final static String TAGID = "tagID"; 
        public final static String ITEMID = "itemID";			
        public final static String CLASSES = "classes";
        public final static String CLASSNAMES = "classNames";
        public final static String GROUPS = "groups";
        public final static String GROUPNAMES = "groupNames";
        public final static String ATTRIBUTES = "attributes";
        public final static String RULEID = "ruleID";
        public final static String SEPERATOR = "_";
        /**
         * Name of the int attribute that holds the item-attribute counter on the group itself.
         */
        public final static String AGGCOUNT = "AGGCOUNT";

    
    /**
     * Cached counter; getCount overwrites it from the AGGCOUNT attribute on each call.
     */
    protected int count = 0;

	/**
	 * sets the count.
	 * 		This value is used to increment the attribute group name.
	 @param count the new count
	 */
    public void setCount(int count) {
        // If the attribute cannot be written, the parameter is reset to 0, so the field becomes 0
        // rather than the requested value.
        try {
            addIntAttribute(AGGCOUNT,count);
        } catch (SensorEventException see) {
            count = 0;
        
        }
        this.count = count;
    }

	/**
	 *  gets the count of the number of attribute.
	 * 
	 */
    public int getCount() {
        try {
            // A failed read resets the count to 0 instead of keeping the cached value, so the next
            // addCount writes 1.
            count = getIntAttributeValue(AGGCOUNT);
        } catch (SensorEventException see) {
            count = 0;
        }
        return count;
    }
    
	/**
	 *  increment the count by 1.
	 * 
	 */
    public int addCount(){    	
        // Example: with AGGCOUNT at 2, this writes 3 and returns 3, the value setCount stored in
        // the field.
        setCount(getCount()+1);
    	return count;
    }

    /**
	 *  Add an LAS generic attribute.
	 * 
	 */
    public void addLasAttribute(LASAttribute attribute) throws SensorEventException {
    	// The incoming name is replaced entirely. Example: the third attribute added becomes
    	// "ItemAttribute_3". The counter is advanced before naming, so suffixes start at 1.
    	attribute.setName("ItemAttribute" + SEPERATOR + addCount());
    	addGroup(attribute);
    }

    /**
	 *  gets all the attributes contained in the Group. 
	 * 
	 */
    public static ItemAttribute[] getLasAttributes(Group group) throws SensorEventException {
        // Converts every child group, with no name filter, so any non-attribute child group would
        // also be treated as an attribute. It returns null, not an empty array, when there are no
        // children.
        ItemAttribute[] attributeList = null;
        Collection list = group.getGroups();

        if ((list != null) && (list.size() > 0)) {
            attributeList = new ItemAttribute[list.size()];
            Iterator itr = list.iterator();
            int i = 0;

            while (itr.hasNext()) {
                // Rebuilds each child through getInstance(Group) and the checked conversion.
                LASAttribute attribute = (LASAttribute)LASAttribute.getInstance((Group)itr.next());
                attributeList[i] = LASAttribute.getLasAttribute(attribute);
                i++;
            }

        }
        return attributeList;
    }
    
    /**
     * The field initializer has already set count to 0, so AGGCOUNT starts at 0 and the first
     * attribute added gets suffix 1.
     */
    protected LASDiagnostic() throws SensorEventException {
        super(DIAGNOSTIC);
        addIntAttribute(AGGCOUNT,count);
    }
    
    /**
     * Writes the same DIAGNOSTIC name and zero AGGCOUNT as the no-argument constructor.
     */
    protected LASDiagnostic(String newname)  throws SensorEventException {
        super(DIAGNOSTIC);
        addIntAttribute(AGGCOUNT,count);
    }
    
    /**
     * Create an empty LASDiagnostic instance.
     *
     * @return an instance of the LASDiagnostic
     */
    public static IGenericGroup getInstance()throws SensorEventException {
    	
        return new LASDiagnostic();
    }
    
    /**
     * Create a LASDiagnostic instance from a group whose name starts with the diagnostic name.
     *
     * @param group the source group
     * @return an instance of the LASDiagnostic
     */
    public static IGenericGroup getInstance(Group group)throws SensorEventException {
    	String grpname = group.getName();
        // Example: "diagnosticX" is accepted, "Diagnostic" is not. The source attributes and
        // children are set after the constructor wrote AGGCOUNT.
        if ((grpname != null)&&grpname.startsWith(DIAGNOSTIC)){
            LASDiagnostic diag = new LASDiagnostic();
            diag.setAttributes(group.getAttributes());
            diag.setGroups(group.getGroups());
            return diag;
        } else {
            throw new IBMSensorEventException("Group Name " + grpname + " is not compatible with " + DIAGNOSTIC);
        }
    }
        
    /**
     * Returns an LASDiagnosticEvent initialized based on the IBMSensorEvent group passed in.
     * 
     * @return an LASDiagnosticEvent
     */
    public static LASDiagnosticEvent getDiagnostic(Group group)throws SensorEventException{
        String grpname = group.getName();
        // Example: "Diagnostic" is accepted here, "diagnosticX" is rejected.
        if ((grpname != null)&&grpname.equalsIgnoreCase(DIAGNOSTIC)) {
            LASDiagnosticEvent event = new LASDiagnosticEvent();
            setDiagnostic(group,event);
            return event;
        }
        throw new IBMSensorEventException("Group Name " + grpname + " is not compatible with " + DIAGNOSTIC);
    }

    /**
     * Converts the group to a map; the event is left unchanged.
     * 
     * @param group
     */
    public static void getDiagnostic(Group group, LASDiagnosticEvent event)throws SensorEventException{

        group.toMap();
       
    }


    /**
     * Set the LASDiagnosticEvent with attributes from the group
     * 
     * @param group
     * @param event
     */
    public static void setDiagnostic(Group group, LASDiagnosticEvent event)throws SensorEventException{
        // Each value is read under the same key setDiagnostic(LASDiagnosticEvent) writes it with.
        event.setBatteryStatus(group.getIntAttributeValue(LASDiagnostic.BATTERYSTATUS));
        event.setSeverity(group.getIntAttributeValue(LASDiagnostic.SEVERITY));
        event.setComponentID(group.getStringAttributeValue(LASDiagnostic.COMPONENTID));
        event.setErrorID(group.getStringAttributeValue(LASDiagnostic.ERRORID));
        event.setErrorDescription(group.getStringAttributeValue(LASDiagnostic.ERRORDESCRIPTION));
        event.setEventSourceID(group.getStringAttributeValue(LASDiagnostic.EVENTSOURCEID));
        event.setEventType(group.getStringAttributeValue("eventType"));
        event.setLasDiagType(group.getIntAttributeValue("LasDiagType"));
        event.setReferenceTime(group.getLongAttributeValue(LASDiagnostic.REFERENCETIME));
 		// The event gets null when the group has no child groups.
 		event.setAttributes(getLasAttributes(group));
        event.setZoneID(group.getIntAttributeValue("zoneID"));
        event.setZoneName(group.getStringAttributeValue("zoneName"));
		event.setClassNames(group.getStringAttributeArrayValue(LASDiagnostic.CLASSNAMES)); 
		event.setClasses(group.getIntAttributeArrayValue(LASDiagnostic.CLASSES));
		event.setGroupNames(group.getStringAttributeArrayValue(LASDiagnostic.GROUPNAMES));
		event.setTagID(group.getStringAttributeValue(LASDiagnostic.TAGID));		
		event.setZoneTypeName(group.getStringAttributeValue("zoneTypeName"));
		event.setGroups(group.getIntAttributeArrayValue(LASDiagnostic.GROUPS)); 
		event.setZoneTypeID(group.getIntAttributeValue("zoneTypeID"));
		event.setRuleID(group.getIntAttributeValue(RULEID));
		event.setItemID(group.getIntAttributeValue(LASDiagnostic.ITEMID));
    }
    
    /**
     * Set the IBMSensorEvent with attributes from the LASDiagnosticEvent containing
     * other groups and attributes.
     * 
     * @param event
     */
     public void setDiagnostic(LASDiagnosticEvent event) throws SensorEventException{
        // Writes all scalar and array values first and the item attributes last, so each
        // child-group name is built from a counter that only these additions advance.
        addIntAttribute(LASDiagnostic.BATTERYSTATUS, event.getBatteryStatus());
        addIntAttribute(LASDiagnostic.SEVERITY, event.getSeverity());
        addStringAttribute(LASDiagnostic.COMPONENTID, event.getComponentID());
        addStringAttribute(LASDiagnostic.ERRORID, event.getErrorID());
        addStringAttribute(LASDiagnostic.ERRORDESCRIPTION, event.getErrorDescription());
        addStringAttribute(LASDiagnostic.EVENTSOURCEID, event.getEventSourceID());
        addIntAttribute("LasDiagType", event.getLasDiagType());
        addLongAttribute(REFERENCETIME, event.getReferenceTime());
		addStringAttribute("eventType", event.getEventType());
		addIntAttribute(RULEID, event.getRuleID());
		addIntAttribute("zoneID", event.getZoneID());
		addIntAttribute("zoneTypeID", event.getZoneTypeID());
		addIntAttribute(LASDiagnostic.ITEMID, event.getItemID());
		addIntArrayAttribute(LASDiagnostic.CLASSES, event.getClasses());
		addIntArrayAttribute(LASDiagnostic.GROUPS, event.getGroups());
		addStringArrayAttribute(LASDiagnostic.GROUPNAMES, event.getGroupNames());
		addStringArrayAttribute(LASDiagnostic.CLASSNAMES, event.getClassNames());
		addStringAttribute(LASDiagnostic.TAGID, event.getTagID()); 
		addStringAttribute("zoneName", event.getZoneName());
		addStringAttribute("zoneTypeName", event.getZoneTypeName());
		addStringAttribute("eventType", event.getEventType());
		LASAttribute attr;
		// A null array is skipped and an empty one adds nothing; neither changes AGGCOUNT.
		if (event.getAttributes() != null){
			for (int i=0; i < event.getAttributes().length; i++){
				// The base name given here is replaced in full by addLasAttribute.
				attr = (LASAttribute)LASAttribute.getInstance("ItemAttribute");
				attr.setLasAttribute(event.getAttributes()[i]);
				addLasAttribute(attr);
			}
		}            
        
    }
	/**
	 * Create a LASDiagnostic instance from a map.
	 * 
	 * @param map
	 * @return an LASDiagnostic instance
	 * @throws an IBMSensorEventException if the map is missing an LASDiagnostic entry
	 */
	public static IGenericGroup fromMap(Map map, String eventType) throws SensorEventException {
		// Builds the instance before checking the map; the DIAGNOSTIC key only has to be present,
		// and the values are then copied key by key through the inherited helpers.
		LASDiagnostic diagnostic = (LASDiagnostic)getInstance(eventType);
		try {
			if ( ! map.containsKey(DIAGNOSTIC) )
				throw new IBMSensorEventException("missing key "+ DIAGNOSTIC +" in map");

			addInt(map, diagnostic, BATTERYSTATUS);
			addInt(map, diagnostic, SEVERITY);
			addString(map, diagnostic, COMPONENTID);
			addString(map, diagnostic, ERRORID);
			addString(map, diagnostic, ERRORDESCRIPTION);
			addString(map, diagnostic, EVENTSOURCEID); 
			addInt(map, diagnostic, "LasDiagType"); 
			addLong(map, diagnostic, REFERENCETIME);
			addInt(map, diagnostic, RULEID);
			addInt(map, diagnostic, "zoneID");
			addInt(map, diagnostic, "zoneTypeID");
			addInt(map, diagnostic, ITEMID);
			addIntArray(map, diagnostic, CLASSES);
			addIntArray(map, diagnostic, GROUPS);
			addStringArray(map, diagnostic, GROUPNAMES);
			addStringArray(map, diagnostic, CLASSNAMES);
			addString(map, diagnostic, TAGID); 
			addString(map, diagnostic, "zoneName");
			addString(map, diagnostic, "zoneTypeName");
			addString(map, diagnostic, "eventType");
		} catch (ClassCastException cce) {
			// A value of the wrong type in the map surfaces as a ClassCastException, which is
			// rethrown here wrapped in IBMSensorEventException.
			throw new IBMSensorEventException(cce);
		}
		return diagnostic;
	}    
}
