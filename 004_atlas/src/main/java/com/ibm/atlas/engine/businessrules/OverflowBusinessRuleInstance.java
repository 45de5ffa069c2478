package com.ibm.atlas.engine.businessrules;

import com.ibm.atlas.adminobjects.Item2Group;
import com.ibm.atlas.dbaccess.DBItem2Group;
import com.ibm.atlas.dbaccess.DBTreeHierarchy;
import com.ibm.atlas.engine.AtlasEngineException;
import com.ibm.atlas.event.AtlasEvent;
import com.ibm.atlas.event.AtlasZoneAlertEvent;
import com.ibm.atlas.event.AtlasZoneEvent;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Business rule of type "zone overflow".
 * This representation also covers the KG "must not enter" and the 
 * K ("must not leave") rule types.
 * 
 * @see BusinessRuleFactory
 * @see BusinessRuleInstance
 * 
 */
public class OverflowBusinessRuleInstance implements BusinessRuleInstance 
{
    final static String cpr = "Licensed Materials - Property of Example Corp.\r\n" +
        "\r\n" +
        "(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n" +
        "\r\n" +
        "US Government Users Restricted Rights - Use, duplication or\r\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
        "Example Corp.\r\n";
	
    /** Rule type. */ 
    public static final String type = "ZoneBusinessRule";
		
	/** K-G rule constant (opposite of K). */
	final public String RULE_MUST_NOT_ENTER = "must not enter";
	
	/** K rule constant (opposite of K - G). */
	final public String RULE_MUST_NOT_LEAVE = "must not leave";
	
	/** Default value for id attributes. */
	public static final int ID_UNDEFINED = -1;
	
	/** Rule type constant for undefined. */
	private static final int RULETYPE_UNDEFINED = 0;
	
	/** Rule type constant for TAG rule. */
	private static final int RULETYPE_TAG = 1;
	
	/** Rule type constant for CLASS rule. */
	private static final int RULETYPE_CLASS = 2;
	
	/** Rule type constant for GROUP rule. */
	private static final int RULETYPE_GROUP = 3;
	
	/** Rule type, one of TAG, CLASS or GROUP. */
	private int ruleType;
	
	/** The rule is defined over a specific tag. */
	private String tagId;
	
	/** The rule is defined over a specific class. */
	private int classId;
	
	/** The rule is defined over a specific group. */
	private int groupId;
	
	/** The zone to which the rule is referring. */
	private int zoneId; 
	
	/** The user given name of the zone. */
	private String zoneName = null;
	
	/** The concrete rule (currently K, KG). */
	private String rule = null;
		
	/** The action to be performed, i.e. where to send an alert if applicable. */
	private String action = null;
	
	/** The class sub tree for considering the classes contained in a rule. */
	private HashSet classSubTree = null;
	
	/** The group sub tree for considering the groups contained in a rule. */
	private HashSet groupSubTree = null;
	
	/**
	 * Constructor
	 * @param zoneId the zone ID
	 * @param tagId the ID of the tag for which the rule is defined 
	 * @param classId the ID of the class for which the rule is defined
	 * @param groupId the ID of the group for which the rule is defined
	 * @param zoneName the zone name 
	 * @param rule the violation rule
	 * @param action the action to take when an event which follows the given rule arrives
	 * @throws AtlasEngineException error encountered during initialization.
	 */
	public OverflowBusinessRuleInstance(int zoneId, String tagId, int classId, int groupId, 
		      							String zoneName, String rule, String action) throws AtlasEngineException {
	    
	    this.zoneId = zoneId;
	    this.tagId = tagId;
	    this.classId = classId;
	    this.groupId = groupId;
	    this.zoneName = zoneName;
	    this.rule = rule;
	    this.action = action;
	    
	    // Exactly one of tag, class or group picks the rule type; if none fits, the type stays
	    // undefined and isApplicableToTag never matches, so validate never raises an alert for
	    // this rule.
	    this.ruleType = determineRuleType(tagId, classId, groupId);
	    
	    // The class and group sub trees are loaded once here, at construction, so later hierarchy
	    // changes are not seen by this instance.
	    if (this.ruleType == OverflowBusinessRuleInstance.RULETYPE_CLASS) {
	        classSubTree = getClassSubTree(classId);
	        
	        // iterate the set once before it is passed around
	        Iterator iter = classSubTree.iterator();
	    }
	    else if (this.ruleType == OverflowBusinessRuleInstance.RULETYPE_GROUP) {
	        // A database error while reading the group hierarchy yields an empty set, so a group
	        // rule then matches no tag instead of failing construction.
	        groupSubTree = getGroupSubTree(groupId);
	    }
	}

	/**
	 * "Validates" an event by finding out if it is affected by this rule. 
	 * Returns an alert if so, otherwise null. 
	 * Precondition: the event is of type 'AtlasZoneEvent'.
	 * 
	 * @see com.ibm.atlas.engine.businessrules.BusinessRuleInstance#validate(AtlasEvent)
	 */
	public AtlasEvent validate(AtlasEvent event) throws AtlasEngineException {
	    AtlasZoneAlertEvent alertEvent = null;

		// The cast throws ClassCastException for any event that is not an AtlasZoneEvent.
		int zoneId = ((AtlasZoneEvent)event).getZoneID();
		String zoneName = ((AtlasZoneEvent)event).getZoneName();
		// only events for this rule's zone are checked
		if (zoneId == this.zoneId){
		    String tagId = ((AtlasZoneEvent)event).getTagID();
		    List classes = ((AtlasZoneEvent)event).getClasses();
		    
		    // The rule text is compared ignoring case, but the event type must match exactly; a
		    // "must not enter" rule reacts only to entry events.
		    if((RULE_MUST_NOT_ENTER.equalsIgnoreCase(rule)) && event.getType().equals("LASZoneEntryEvent")) {
				System.out.println("Checking rule for zone = '" + zoneName + "'" 
							       + ", rule = '" + rule + "', event type = '" + event.getType() + "'.");
			
				if (isApplicableToTag(tagId, classes)) {
					//generate alert event
					System.out.println("Generating alert event ....");
					alertEvent = new AtlasZoneAlertEvent("LasZoneEntry");
					alertEvent.setTag(tagId);
					alertEvent.setZoneName(zoneName);
					alertEvent.setZoneId(zoneId);
					alertEvent.setAction(action);
					// getRuleType() already ends with ": ", so the message reads e.g. "Tag to zone
					// rule: Tag 'x' entered zone 'y' inadmissibly."
					alertEvent.setMessage(getRuleType() + "Tag '" + tagId + "' entered zone '" + zoneName + "' inadmissibly.");
				}	
		    }
			else if((RULE_MUST_NOT_LEAVE.equalsIgnoreCase(rule)) && event.getType().equals("LASZoneExitEvent")) {
				System.out.println("Checking rule for zone = '" + zoneName + "'" 
							       + ", rule = '" + rule + "', event type = '" + event.getType() + "'.");

				if(isApplicableToTag(tagId, classes)) {
					//generate alert event
					System.out.println("Generating alert event ....");
					alertEvent = new AtlasZoneAlertEvent("LasZoneExit");
					alertEvent.setTag(tagId);
					alertEvent.setZoneName(zoneName);
					alertEvent.setZoneId(zoneId);
					alertEvent.setAction(action);
					alertEvent.setMessage(getRuleType() + "Tag '" + tagId + "' left zone '" + zoneName + "' inadmissibly.");
				}
		    }
			else {
				// Also reached when the rule is valid but the event type belongs to the other
				// direction, e.g. an exit event for a "must not enter" rule.
				System.out.println("WARNING: Invalid zone rule for zone = '" + zoneName + "'" 
								   + ", rule ='" + rule + "', event type = '" + event.getType() + "'."); 
			}
		}	
			
		// Null means no alert; events for other zones always return null.
		return alertEvent;
	}
	

	/**
	 * Returns a string representation for the rule type.
	 * @return a string representation for the rule type.
	 */
	private String getRuleType() {
	    String strRuleType = null;
	    
	    if (this.ruleType == RULETYPE_TAG) {
	        strRuleType = "Tag to zone rule: ";
	    }
	    else if (this.ruleType == RULETYPE_CLASS) {
	        strRuleType = "Class to zone rule: ";
	    }
	    else if (this.ruleType == RULETYPE_GROUP) {
	        strRuleType = "Group to zone rule: ";
	    }
	    else {
	        // The undefined type gives an empty prefix, so alert messages then start directly with
	        // "Tag".
	        strRuleType = "";
	    }
	    
	   return strRuleType;
	}
	
	/**
	 * Determines if the rule is applicable to a given tag using tag, 
	 * group and class hierarchies.
	 * @param tagId the tag in question
	 * @param classes the IDs of the tag's class and of the classes above it, as the event carries
	 *        them; null when the event carries none
	 * @return whether the rule is applicable to the tag
	 * @throws AtlasEngineException hierarchy could not be read from database
	 */
	private boolean isApplicableToTag(String tagId, List classes) throws AtlasEngineException {
	    boolean ret = false;
	    
	    System.out.println("Tag ID = '" + tagId + "', class IDs = '" + String.valueOf(classes) 
	            		   + "', rule type = " + String.valueOf(this.ruleType));
	    if (this.ruleType == RULETYPE_TAG) {
	    	System.out.println("Rule type is TAG");
	        // Exact, case-sensitive comparison of tag IDs.
	        if (this.tagId.equals(tagId)) ret = true;
	    }
	    else if (this.ruleType == RULETYPE_CLASS) {
	    	System.out.println("Rule type is CLASS");
	        // The set holds Integer values from the hierarchy lookup, as the event's list does; a
	        // class above the tag's class lies in the sub tree only when the tag's class does.
	        if (classes != null && !Collections.disjoint(classSubTree, classes)) ret = true;
	    }
	    else if (this.ruleType == RULETYPE_GROUP) {
	    	System.out.println("Rule type is ZONE");
	        // Costs one database query per checked event, since the tag's groups are not cached.
	        if (isTagInGroupSubTree(tagId)) ret = true;
	    }
	    
	    return ret;
	}
	
    public int getZoneId() {
		return this.zoneId;
	}

	public String getType() {
		return type;
	}
	
	/**
	 * Determine the rule type for the given parameters.
	 * Precondition: tagId XOR classId XOR groupId is given.
	 * @param tagId the ID of the tag for which the rule is defined 
	 * @param classId the ID of the class for which the rule is defined
	 * @param groupId the ID of the group for which the rule is defined
	 * @return the rule type
	 */
	private int determineRuleType(String tagId, int classId, int groupId) {
        int ruleType = RULETYPE_UNDEFINED;
        
        // A non-empty tag ID wins regardless of the class and group values.
        if ((tagId != null) && (!tagId.equals(""))) {
            ruleType = RULETYPE_TAG;
        }
        else if ((classId > 0) && (groupId <= 0)) {
            ruleType = RULETYPE_CLASS;
        }
        else if ((classId <= 0) && (groupId > 0)) {
            ruleType = RULETYPE_GROUP;
        }
        else {
            System.out.println("Rules type cannot be determined.");
        }
        
        System.out.println("Rules type = " + ruleType);
	
        return ruleType;
	}
	
	/**
	 * Returns the sub tree of the given root group ID.
	 * @param groupId root of the sub tree
	 * @return hash set of group IDs of the given tree, empty if the hierarchy could not be read
	 * @throws AtlasEngineException declared for symmetry with the class sub tree lookup
	 */
	private HashSet getGroupSubTree(int groupId) throws AtlasEngineException {
	    HashSet ret;
		
	    try {
		    DBTreeHierarchy subTree = new DBTreeHierarchy("GROUPHIERARCHY");
	        // The result is expected to include the root group, so a tag directly in groupId
	        // matches.
	        ret = new HashSet(subTree.selectSubtree(new Integer(groupId)));
		}
	    catch (AtlasDBException dbEx) {
	        // return empty set on DB error
	        ret = new HashSet();
	    }
	    
	    return ret;
	}
	
	/**
	 * Returns the sub tree of the given root class ID.
	 * @param classId root of the sub tree
	 * @return hash set of class IDs of the given tree
	 * @throws AtlasEngineException class hierarchy could not be read
	 */
	private HashSet getClassSubTree(int classId) throws AtlasEngineException {
	    HashSet ret;
	    
		try {
			DBTreeHierarchy subTree = new DBTreeHierarchy("CLASSHIERARCHY");
	        ret = new HashSet(subTree.selectSubtree(new Integer(classId)));
		}
		catch (AtlasDBException dbEx) {
		    // Unlike the group lookup, a class hierarchy failure stops construction of the rule.
		    throw new AtlasEngineException("Error when trying to retrieve group hierarchy from database.", dbEx);
		}
	    
		return ret;
	}
	
	/**
	 * Returns a hash set of all group IDs that contain the given tag.
	 * @param tagId ID of the tag in question
	 * @return hash set of group IDs containing the given tag
	 * @throws AtlasEngineException the group ID – tag ID relation could not be read 
	 */
	private HashSet getGroupsByTag(String tagId) throws AtlasEngineException {
	    HashSet groupsOfTag = new HashSet();

	    try {
	        DBItem2Group dbI2G = new DBItem2Group(false);
	        
	        List i2gList = dbI2G.findByTagId(tagId);
	        if (i2gList != null) {
	            for (int i = 0; i < i2gList.size(); i++) {
	                // Duplicate memberships collapse in the set; a null list gives an empty set.
	                groupsOfTag.add(new Integer(((Item2Group) i2gList.get(i)).getGroupID()));
	            }
	        }
	    }
	    catch (AtlasDBException dbEx) {
	        throw new AtlasEngineException("Error when trying to groups of tag from database.", dbEx);
	    }
	    
	    return groupsOfTag;
	}
	
	/**
	 * Determines if a given tag can be found in one of the group sub trees represented by this rule.
	 * @param tagId ID of the tag in question
	 * @return whether the given tag belongs to one of the group sub trees represented by the rule
	 * @throws AtlasEngineException the group ID – tag ID relation could not be read 
	 */
	private boolean isTagInGroupSubTree(String tagId) throws AtlasEngineException {
	    boolean ret = false;
	    
	    HashSet groupsOfTag = getGroupsByTag(tagId);

	    // Any one of the tag's groups lying in the rule's group sub tree is enough; a tag in no
	    // group never matches.
	    Iterator iter = groupsOfTag.iterator();
	    while (iter.hasNext()) {
	        if (groupSubTree.contains((Integer)iter.next())) {
	        	ret = true;
	        	break;
	        }
	    }
	   
	    return ret;
	}
}
