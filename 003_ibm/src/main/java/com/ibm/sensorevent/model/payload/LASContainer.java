/*
 * Converts container and content payload data in both directions between a generic named group of
 * typed attributes and an LASContainerEvent. setContainer(LASContainerEvent) writes scalar and
 * array values under fixed keys and turns each item attribute into a child group whose name gets a
 * "_n" suffix from a running counter. The static getLasAttributes and setContainer(Group,
 * LASContainerEvent) read them back, sorting child groups into container and content lists by name
 * prefix. Each counter is kept both as an int field and as a count attribute on the group, and the
 * getters refresh the field from the attribute. Both constructors write the counts at zero before
 * any item attribute is added.
 */
package com.ibm.sensorevent.model.payload;

import com.ibm.atlas.event.base.ItemAttribute;
import com.ibm.atlas.event.base.LASContainerEvent;
import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IBMSensorEventException;
import com.ibm.sensorevent.model.LasGroup;
import com.ibm.sensorevent.model.generic.IGenericGroup;
import com.ibm.sensorevent.model.generic.SensorEventException;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * The container is a composite group consisting of multiple sub-elements. It encapsulates information related to the
 * content/asset. <b>Note:</b> Atlas Payload IBMSensorEvent classes only <br>
 */
public class LASContainer extends LasGroup implements IGenericGroup {

    private static final long serialVersionUID = 1838695839821259487L;

    static final String COPYRIGHT = "(C) COPYRIGHT International Business Machines Corp., 2007. All Rights Reserved * Licensed Materials - Property of IBM US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


		/**
		 * Keys under which setContainer(LASContainerEvent) and fromMap store values and
		 * setContainer(Group, LASContainerEvent) reads them, so the writer and the reader must use
		 * the same string for each value.
		 */
		public final static String CONTAINERTAGID = "containerTagID";
		public final static String CONTENTTAGID = "contentTagID";
		public final static String CONTAINERITEMID = "containerItemID";
        public final static String CONTAINERCLASSES = "containerClasses";
		public final static String CONTAINERCLASSNAMES = "containerClassNames";        
        public final static String CONTAINERGROUPS = "containerGroups";
        public final static String CONTAINERGROUPNAMES = "containerGroupNames";
        /**
         * Also the name prefix that getLasAttributes matches on, e.g. "containerAttributes_2".
         * Neither prefix begins with the other, so a child group lands in at most one of the two
         * lists.
         */
        public final static String CONTAINERATTRIBUTES = "containerAttributes";
		public final static String CONTENTITEMID = "contentItemID";
        public final static String CONTENTCLASSES = "contentClasses";
		public final static String CONTENTCLASSNAMES = "contentClassNames";        
        public final static String CONTENTGROUPS = "contentGroups";
        public final static String CONTENTGROUPNAMES = "contentGroupNames";
        public final static String CONTENTATTRIBUTES = "contentAttributes";
        public final static String RULEID = "ruleID";      
        /**
         * Group name: getInstance(Group) accepts any name starting with it (case-sensitive), while
         * getContainer needs an exact match ignoring case.
         */
        public final static String CONTAINER = "Container";
        public final static String CONTAINERENTRYTYPE = "LASContainerEntryEvent";
        public final static String CONTAINEREXITTYPE = "LASContainerExitEvent";
        /**
         * Joins an attribute's base name to its counter value.
         */
        public final static String SEPERATOR = "_";


    /**
     * Names of the int attributes that hold the two counters on the group itself.
     */
    public static final String CONTAINERATTRCOUNT = "CONTAINERATTRCOUNT";
    public static final String CONTENTATTRCOUNT = "CONTENTATTRCOUNT";
    
    
    /**
     * Cached counter values; getContainerCount and getContentCount overwrite them from the count
     * attributes on each call.
     */
    protected int containerCount = 0;
    protected int contentCount = 0;
    
	/**
	 * sets the container count.
	 * 		This value is used to increment the container attribute group name.
	 @param count the new count
	 */
    public void setContainerCount(int count) {
        // The attribute is written first; if that throws, the exception is dropped and the field
        // is still set to count.
        try {
            addIntAttribute(CONTAINERATTRCOUNT,count);
        } catch (SensorEventException see) {}
        containerCount = count;
    }
 
	/**
	 * sets the content count.
	 * 		This value is used to increment the content attribute group name.
	 @param count the new count
	 */
    public void setContentCount(int count) {
        try {
            addIntAttribute(CONTENTATTRCOUNT,count);
        } catch (SensorEventException see) {}
        contentCount = count;
    }

	/**
	 *  gets the count of the number of attributes in the container.
	 * 
	 */
    public int getContainerCount() {
        try {
            // If the attribute cannot be read, the cached field is returned unchanged.
            containerCount = getIntAttributeValue(CONTAINERATTRCOUNT);
        } catch (SensorEventException see) {}
        return containerCount;
    }
    
	/**
	 *  gets the count of the number of attributes in the content.
	 * 
	 */
    public int getContentCount() {
        try {
            contentCount = getIntAttributeValue(CONTENTATTRCOUNT);
        } catch (SensorEventException see) {}
        return contentCount;
    }    
    
	/**
	 *  increment the container count by 1
	 * 
	 */
    public int addContainerCount(){    	
        // Reads the current count, stores count+1, then returns the field that setContainerCount
        // just assigned. Example: a stored count of 0 makes this return 1, so the first container
        // attribute gets the suffix "_1".
        setContainerCount(getContainerCount()+1);
    	return containerCount;
    }
    
	/**
	 *  increment the content count by 1
	 * 
	 */
    public int addContentCount(){
    	setContentCount(getContentCount()+1);
    	return contentCount;
    }

    /**
	 *  Add an LAS generic attribute to the container.
	 * 
	 */
    public void addLasAttribute(LASAttribute attribute, String group) throws SensorEventException {
        // The group argument is matched ignoring case; any other value adds nothing and leaves
        // both counters unchanged, and a null group throws NullPointerException. Example: the
        // second container attribute with base name "containerAttributes" becomes
        // "containerAttributes_2".
        if (group.equalsIgnoreCase(CONTAINERATTRIBUTES)){
        	// The counter is advanced before the name is built, so suffixes start at 1 and keep
        	// rising for as long as the count attribute is kept.
        	attribute.setName(attribute.getName() + SEPERATOR + addContainerCount());
        	addGroup(attribute);        	
        } else if (group.equalsIgnoreCase(CONTENTATTRIBUTES)){
        	attribute.setName(attribute.getName() + SEPERATOR + addContentCount());
        	addGroup(attribute);
        }
    }

    /**
	 *  gets all the attributes contained in the Group
	 * 
	 */
    public static void getLasAttributes(Group group, LASContainerEvent event) throws SensorEventException {
        // Works in two passes: first it sorts the child groups into container and content lists,
        // then it converts each list into an ItemAttribute array on the event.
        Collection list = group.getGroups();
        Collection containerList = new Vector();
        Collection contentList = new Vector();
        ItemAttribute[] containerAtt = null;
        ItemAttribute[] contentAtt = null;

        // With no child groups the event is left as it was; its attribute arrays are not set to
        // empty.
        if ((list != null) && (list.size() > 0)) {
            String grpname;
            Iterator itr = list.iterator();
            int i = 0;

            while (itr.hasNext()) {
                Group subGroup = (Group) itr.next();
                grpname = subGroup.getName();
                // The prefix test is case-sensitive, unlike the equalsIgnoreCase match in
                // addLasAttribute. Children that match neither prefix, such as plain value groups,
                // are ignored.
                if ((grpname != null)&&grpname.startsWith(LASContainer.CONTAINERATTRIBUTES))
                	containerList.add(subGroup);
                else if ((grpname != null)&&grpname.startsWith(LASContainer.CONTENTATTRIBUTES))
                	contentList.add(subGroup);
            }
            // Arrays are filled in the iteration order of group.getGroups(), not in order of the
            // numeric suffix.
            if (containerList.size() > 0){
	            containerAtt = new ItemAttribute[containerList.size()];
	            itr = containerList.iterator();
	            i = 0;
	            while (itr.hasNext()) {
	                // Each child is rebuilt as an LASAttribute and then converted through the
	                // unchecked path.
	                LASAttribute attribute = (LASAttribute)LASAttribute.getInstance((Group)itr.next(),LASContainer.CONTAINERATTRIBUTES);
	                containerAtt[i] = LASAttribute.getLasAttributeUnchecked(attribute);
	                i++;
	            }
	            // The setter is called only when at least one child matched, so an event's
	            // existing array survives when this group has none.
	            event.setContainerAttributes(containerAtt);
            }
            if (contentList.size() > 0){
	            contentAtt = new ItemAttribute[contentList.size()];
	            itr = contentList.iterator();
	            i = 0;
	            while (itr.hasNext()) {
	                LASAttribute attribute = (LASAttribute)LASAttribute.getInstance((Group)itr.next(),LASContainer.CONTENTATTRIBUTES);
	                contentAtt[i] = LASAttribute.getLasAttributeUnchecked(attribute);
	                i++;
	            }
	            event.setContentAttributes(contentAtt);
            }

        }
    }
    
    protected LASContainer() throws SensorEventException {
        super(CONTAINER);
        // The count attributes are written at construction, so later reads in getContainerCount
        // and getContentCount find a value.
        setContainerCount(containerCount);
        setContentCount(contentCount);
    }
    
    /**
     * containerCount and contentCount are still 0 here, because field initializers run after
     * super() and before this body.
     */
    protected LASContainer(String newname)  throws SensorEventException {
        super(newname);
        setContainerCount(containerCount);
        setContentCount(contentCount);
    }
    
    /**
     * Create an empty LASContainer instance.
     *
     * @return an instance of the LASContainer
     */
    public static IGenericGroup getInstance()throws SensorEventException {
    	
        // Uses the same name as the no-argument constructor, so the result passes both name
        // checks.
        return new LASContainer(CONTAINER);
    }
    
    /**
     * Create a LASContainer instance from a group whose name starts with the container name.
     *
     * @param group the source group
     * @return an instance of the LASContainer
     */
    public static IGenericGroup getInstance(Group group)throws SensorEventException {
    	String grpname = group.getName();
        // Example: "ContainerX" is accepted here but "container" is not. The source attributes and
        // child groups are set only after the constructor has written the zero counts.
        if ((grpname != null)&&grpname.startsWith(CONTAINER)){
            LASContainer zone = new LASContainer();
            zone.setAttributes(group.getAttributes());
            zone.setGroups(group.getGroups());
            return zone;
        } else {
            // The message shows "null" when the group has no name.
            throw new IBMSensorEventException("Group Name " + grpname + " is not compatible with " + CONTAINER);
        }
    }
        
    /**
     * Returns an LASContainerEvent initialized based on the IBMSensorEvent group passed in.
     * 
     * @return an LASContainerEvent
     */
    public static LASContainerEvent getContainer(Group group)throws SensorEventException{
        String grpname = group.getName();
        // Example: "container" is accepted here but "ContainerX" is rejected, the reverse of
        // getInstance(Group).
        if ((grpname != null)&&grpname.equalsIgnoreCase(CONTAINER)) {
            LASContainerEvent event = new LASContainerEvent();
            setContainer(group,event);
            return event;
        }
        throw new IBMSensorEventException("Group Name " + grpname + " is not compatible with " + CONTAINER);
    }

    /**
     * Set the LASContainerEvent with attributes from the group
     * 
     * @param group
     * @param event
     */
    public static void setContainer(Group group, LASContainerEvent event)throws SensorEventException{
    	// Child-group attributes are read first; the scalar and array values follow, each from its
    	// own key.
    	getLasAttributes(group,event);
		event.setContainerClassNames(group.getStringAttributeArrayValue(CONTAINERCLASSNAMES)); 
		event.setContainerClasses(group.getIntAttributeArrayValue(CONTAINERCLASSES));
		event.setContainerGroupNames(group.getStringAttributeArrayValue(CONTAINERGROUPNAMES));
		event.setContainerTagID(group.getStringAttributeValue(CONTAINERTAGID));		
		event.setContainerGroups(group.getIntAttributeArrayValue(CONTAINERGROUPS)); 
		event.setRuleID(group.getIntAttributeValue(RULEID));
		event.setContainerItemID(group.getIntAttributeValue(CONTAINERITEMID));
		// This literal key must match the one setContainer(LASContainerEvent) writes.
		event.setEventType(group.getStringAttributeValue("eventType"));
		event.setContentClassNames(group.getStringAttributeArrayValue(CONTENTCLASSNAMES)); 
		event.setContentClasses(group.getIntAttributeArrayValue(CONTENTCLASSES));
		event.setContentGroupNames(group.getStringAttributeArrayValue(CONTENTGROUPNAMES));
		event.setContentTagID(group.getStringAttributeValue(CONTENTTAGID));		
		event.setContentGroups(group.getIntAttributeArrayValue(CONTENTGROUPS)); 
		event.setRuleID(group.getIntAttributeValue(RULEID));
		event.setContentItemID(group.getIntAttributeValue(CONTENTITEMID));		

    }
    
    /**
     * Set the IBMSensorEvent with attributes from the LASContainerEvent containing
     * other groups and attributes.
     * 
     * @param event
     */
     public void setContainer(LASContainerEvent event) throws SensorEventException{
    	 
 		// Writes the container values, then each container item attribute, then the content values
 		// and content item attributes, and finally eventType. Every item attribute goes through
 		// addLasAttribute, which appends the counter suffix.
 		addIntAttribute(RULEID, event.getRuleID());
		addIntAttribute(CONTAINERITEMID, event.getContainerItemID());
		addIntArrayAttribute(CONTAINERCLASSES, event.getContainerClasses());
		addIntArrayAttribute(CONTAINERGROUPS, event.getContainerGroups());
		addStringArrayAttribute(CONTAINERGROUPNAMES, event.getContainerGroupNames());
		addStringArrayAttribute(CONTAINERCLASSNAMES, event.getContainerClassNames());
		addStringAttribute(CONTAINERTAGID, event.getContainerTagID()); 
		LASAttribute attr;
		// A null array is skipped and an empty array adds nothing; neither advances the counter.
		if (event.getContainerAttributes() != null){
			for (int i=0; i < event.getContainerAttributes().length; i++){
				// A new LASAttribute is made for each element and named with the prefix that the
				// group reader matches on, so that after the suffix is added it is sorted back
				// into the right list.
				attr = (LASAttribute)LASAttribute.getInstance(CONTAINERATTRIBUTES);
				attr.setLasAttribute(event.getContainerAttributes()[i]);
				addLasAttribute(attr,CONTAINERATTRIBUTES);
			}
		}
		
		
		addIntAttribute(CONTENTITEMID, event.getContentItemID());
		addIntArrayAttribute(CONTENTCLASSES, event.getContentClasses());
		addIntArrayAttribute(CONTENTGROUPS, event.getContentGroups());
		addStringArrayAttribute(CONTENTGROUPNAMES, event.getContentGroupNames());
		addStringArrayAttribute(CONTENTCLASSNAMES, event.getContentClassNames());
		addStringAttribute(CONTENTTAGID, event.getContentTagID()); 
		if (event.getContentAttributes() != null){
			for (int i=0; i < event.getContentAttributes().length; i++){
				attr = (LASAttribute)LASAttribute.getInstance(CONTENTATTRIBUTES);
				attr.setLasAttribute(event.getContentAttributes()[i]);
				addLasAttribute(attr,CONTENTATTRIBUTES);
			}
		}
		// Stored under the literal key that setContainer(Group, LASContainerEvent) reads.
		addStringAttribute("eventType", event.getEventType());        
  	    
    }
	/**
	 * Create a LASContainer instance from a map.
	 * 
	 * @param map
	 * @return an LASContainer instance
	 * @throws an IBMSensorEventException if the map is missing an LASContainer entry
	 */
	public static IGenericGroup fromMap(Map map, String eventType) throws SensorEventException {
		// Builds the instance before checking the map; the CONTAINER key only has to be present,
		// and the values are then copied key by key through the inherited helpers.
		LASContainer container = (LASContainer)getInstance(eventType);
		try {
			if ( ! map.containsKey(CONTAINER) )
				throw new IBMSensorEventException("missing key "+ CONTAINER +" in map");

			Map diagnosticMap = (Map) map.get(CONTAINER);
			addInt(map, container, RULEID);
			addInt(map, container, CONTAINERITEMID);
			addIntArray(map, container, CONTAINERCLASSES);
			addIntArray(map, container, CONTAINERGROUPS);
			addStringArray(map, container, CONTAINERGROUPNAMES);
			addStringArray(map, container, CONTAINERCLASSNAMES);
			addString(map, container, CONTAINERTAGID); 
			addInt(map, container, CONTENTITEMID);
			addIntArray(map, container, CONTENTCLASSES);
			addIntArray(map, container, CONTENTGROUPS);
			addStringArray(map, container, CONTENTGROUPNAMES);
			addStringArray(map, container, CONTENTCLASSNAMES);
			addString(map, container, CONTENTTAGID); 
		} catch (ClassCastException cce) {
			// A value of the wrong type in the map surfaces as a ClassCastException from the
			// casts, which is rethrown here wrapped in IBMSensorEventException.
			throw new IBMSensorEventException(cce);
		} 
		return container;
	}    
}
