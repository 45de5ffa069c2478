package com.ibm.sensorevent.model.payload;

import com.ibm.atlas.event.base.ItemAttribute;
import com.ibm.atlas.event.base.LASZoneEvent;
import com.ibm.sensorevent.model.Group;
import com.ibm.sensorevent.model.IBMSensorEventException;
import com.ibm.sensorevent.model.LasGroup;
import com.ibm.sensorevent.model.generic.IGenericGroup;
import com.ibm.sensorevent.model.generic.SensorEventException;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Zone is an IGenericGroup (Group) that represents LAS Zone object  
 * <table border="1" cellpadding="5" cellspacing="0" summary="Allowed parameter types for the Zone Event">
   <tr>
   <td nowrap><b>Attribute</b></td><td nowrap><b>Description</b></td>
  </tr>
  <tr>
   <td nowrap>int</td>
   <td nowrap>zoneID</td>
  </tr>
  <tr>
  <td nowrap>String</td>
   <td nowrap>zoneName</td>
  </tr>
  <tr>
   <td nowrap>String[]</td>
   <td nowrap>classNames</td>
 </tr> 
 <tr>
   <td nowrap>int[]</td>
   <td nowrap>classes</td>
 </tr> 
 <tr>
   <td nowrap>String[]</td>
   <td nowrap>groupNames</td>
  </tr>
  <tr>  
   <td nowrap>String</td>
   <td nowrap>tagID</td>
  </tr>
  <tr>
   <td nowrap>ItemAttribute</td>
   <td nowrap>attributes</td>
  </tr>
  <tr>
   <td nowrap>String</td>
   <td nowrap>zoneTypeName</td>
  </tr>
  <tr>  
   <td nowrap>int[]</td>
   <td nowrap>groups</td>
  </tr>
  <tr>  
   <td nowrap>int</td>
   <td nowrap>zoneTypeID</td>
  </tr>  
   <tr>  
   <td nowrap>int</td>
   <td nowrap>ruleID</td>
  </tr>  
   <tr>  
   <td nowrap>int</td>
   <td nowrap>itemID</td>
  </tr>  
  <tr>  
   <td nowrap>String</td>
   <td nowrap>eventType</td>
  </tr>  
 </table>
 */ 
public class LASZone extends LasGroup implements IGenericGroup {

	private static final long serialVersionUID = 1838695839821259487L;
	
static final String COPYRIGHT = "(C) COPYRIGHT International Business Machines Corp., 2007. All Rights Reserved *" 
                                + " Licensed Materials - Property of IBM US Government Users Restricted Rights "
                                + "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

public static final String TAGID = "tagID";
public static final String ZONEID = "zoneID";
public static final String ITEMID = "itemID";
public static final String CLASSES = "classes";
public static final String CLASSNAMES = "classNames";
public static final String GROUPS = "groups";
public static final String GROUPNAMES = "groupNames";
public static final String ATTRIBUTES = "attributes";
public static final String ZONENAME = "zoneName";
public static final String ZONETYPENAME  = "zoneTypeName";
public static final String ZONETYPEID = "zoneTypeID";
public static final String RULEID = "ruleID";

public static final String ZONE = "Zone";    
public static final String EVENTTYPE = "EVENTTYPE";


public static final String ZONEENTRYTYPE = "LASZoneEntryEvent";	public static final String ZONEEXITTYPE = "LASZoneExitEvent";

public static final String SEPERATOR = "_";

public static final String AGGCOUNT="AGGCOUNT";
protected int count = 0;

public void setCount(int count) {
	try {
        // The value is stored as the AGGCOUNT attribute; if storing fails, the field is reset to
        // zero rather than left out of step.
        addIntAttribute(AGGCOUNT, count);
	} catch (SensorEventException see) {
		count = 0;
	}
    this.count = count;
}

/**
 * The AGGCOUNT attribute is the source of truth; the field is refreshed from it and falls back to
 * zero when the attribute is absent or unreadable.
 */
public int getCount() {
	try {
	    count =  getIntAttributeValue(AGGCOUNT);
	} catch (SensorEventException see) {
		count = 0;
	}
    return count;
}

/**
 * Increments the stored count and returns the new value, so a zone built with AGGCOUNT 0 yields 1
 * on the first call.
 */
public int addCount() {
	setCount(getCount()+1);
    return count;
}

public void addLasAttribute(LASAttribute attribute) throws SensorEventException {
	// Each attribute group gets a unique numbered name, for example ItemAttribute_1 and then
	// ItemAttribute_2, taken from the running AGGCOUNT.
	attribute.setName("ItemAttribute"+SEPERATOR+addCount());
	addGroup(attribute);
}

/**
 * Returns null, not an empty array, when the group has no child groups; every child is cast to
 * LASAttribute, so a child of another kind will fail the cast.
 */
public static ItemAttribute[] getLasAttributes(Group grp) throws SensorEventException {
	ItemAttribute[] attributeList = null;
    Collection list = grp.getGroups();
	if (list != null && list.size() > 0) {
		attributeList = new ItemAttribute[list.size()];
		Iterator itr = list.iterator();
		int i = 0;
		while(itr.hasNext()) {
			LASAttribute attribute = (LASAttribute)LASAttribute.getInstance((Group)itr.next());
			attributeList[i] =  LASAttribute.getLasAttribute(attribute);
			i++;
		}	
	    return attributeList;
	}
	return attributeList;
}

/**
 * Constructor for use by subclasses only
 * @throws SensorEventException
 */
protected LASZone() throws SensorEventException {
    super(ZONE);
    // AGGCOUNT starts at zero so that the first attribute added is numbered 1.
    addIntAttribute(AGGCOUNT, 0);
}

/**
 * Constructor for use by subclasses only
 * @param newname the name to use for this instance.
 * @throws SensorEventException
 */
protected LASZone(String newname) throws SensorEventException {
    super(newname);
    addIntAttribute(AGGCOUNT, 0);
}

/**
 * Default factory (public)
 * Constructs new instance with Zone name
 * @return generic group
 * @throws SensorEventException
 */

public static IGenericGroup getInstance() throws SensorEventException {
    return new LASZone(); 
}

public static IGenericGroup getInstance(Group group) throws SensorEventException {
	String grpname = group.getName();
	// Accepts any name that begins with "Zone" and is case sensitive, whereas getZone requires an
	// exact match that ignores case.
	if (grpname !=null && grpname.startsWith(ZONE)) {  
		// 	make sure this is a valid LASZone
	    LASZone lz = new LASZone();
	    // Attributes and child groups are taken over from the source group, which replaces the
	    // AGGCOUNT set by the constructor.
	    lz.setAttributes(group.getAttributes());
	    lz.setGroups(group.getGroups());
		return lz;
	} else {
		throw new IBMSensorEventException ("Group Name " + grpname + " is not compatible with " + ZONE);
	}
}
	    
public static LASZoneEvent getZone(Group grp) throws SensorEventException {
	String grpname = grp.getName();
	if (grpname !=null && grpname.equalsIgnoreCase(ZONE)) {  
		// 	make sure this is a valid LASZone
		LASZoneEvent lz = new LASZoneEvent();
		setZone(grp,lz);
		return lz;
	} else {
		throw new IBMSensorEventException ("Group Name " + grpname + " is not compatible with " + ZONE);
	}
}

/**
 * Reads every field from the group, so a missing attribute makes the matching getter throw and
 * stops the copy partway through.
 */
public static void setZone(Group grp, LASZoneEvent lz) throws SensorEventException {
	lz.setAttributes(LASZone.getLasAttributes(grp));
    lz.setZoneID(grp.getIntAttributeValue(ZONEID));
    lz.setZoneName(grp.getStringAttributeValue(ZONENAME));
    lz.setClassNames(grp.getStringAttributeArrayValue(CLASSNAMES));
    lz.setClasses(grp.getIntAttributeArrayValue(CLASSES));
    lz.setGroupNames(grp.getStringAttributeArrayValue(GROUPNAMES));
    lz.setTagID(grp.getStringAttributeValue(TAGID));
    lz.setZoneTypeName(grp.getStringAttributeValue(ZONETYPENAME));
    lz.setGroups(grp.getIntAttributeArrayValue(GROUPS));
    lz.setZoneTypeID(grp.getIntAttributeValue(ZONETYPEID));
    lz.setRuleID(grp.getIntAttributeValue(RULEID));
    lz.setItemID(grp.getIntAttributeValue(ITEMID));
    // The literal "eventType" is the key used here, not the EVENTTYPE constant, whose value is in
    // upper case; both directions use the same literal.
    lz.setEventType(grp.getStringAttributeValue("eventType"));
}

public void setZone ( LASZoneEvent lz) throws SensorEventException {
    addIntAttribute(RULEID, lz.getRuleID());
    addIntAttribute(ZONEID, lz.getZoneID());
    addIntAttribute(ZONETYPEID, lz.getZoneTypeID());
    addIntAttribute(ITEMID, lz.getItemID());
    addIntArrayAttribute(CLASSES, lz.getClasses());
    addIntArrayAttribute(GROUPS, lz.getGroups());
    addStringArrayAttribute(GROUPNAMES, lz.getGroupNames());
    addStringArrayAttribute(CLASSNAMES, lz.getClassNames());
    addStringAttribute(TAGID, lz.getTagID());
    addStringAttribute(ZONENAME, lz.getZoneName());
    addStringAttribute(ZONETYPENAME, lz.getZoneTypeName());
    addStringAttribute("eventType", lz.getEventType());
	// Each item attribute becomes a child group named through addLasAttribute, so the numbering
	// continues from the current AGGCOUNT.
	if (lz.getAttributes() != null) {
		for (int i=0; i<lz.getAttributes().length; i++){
			LASAttribute attr = (LASAttribute)LASAttribute.getInstance("ItemAttribute");
			attr.setLasAttribute(lz.getAttributes()[i]);
			addLasAttribute(attr);
		}
	}
}

public static IGenericGroup fromMap(Map map, String eventType) throws SensorEventException {
	LASZone lz = (LASZone)getInstance(eventType);
    try {
    	// The "Zone" key must be present even though its value is not used by the copies that
    	// follow.
    	if (!map.containsKey(ZONE)) {
    		throw new IBMSensorEventException("missing key " + ZONE + " in map");
    	}
    	Map diagnosticMap = (Map)map.get(ZONE);
      	// Values are read from the top-level map, not from the nested "Zone" map.
      	addInt(map,lz,RULEID);
      	addInt(map,lz,ZONEID);
        addInt(map,lz,ZONETYPEID);
        addInt(map,lz,ITEMID);
        addIntArray(map,lz,CLASSES);
        addIntArray(map,lz,GROUPS);
        addStringArray(map,lz,GROUPNAMES);
        addStringArray(map,lz,CLASSNAMES);
        addString(map,lz,TAGID);
        addString(map,lz,ZONENAME);
        addString(map,lz,ZONETYPENAME);
        addString(map,lz,"eventType");
        return lz;
    } catch (ClassCastException e) {
		throw new IBMSensorEventException (e);
    }
}
}
