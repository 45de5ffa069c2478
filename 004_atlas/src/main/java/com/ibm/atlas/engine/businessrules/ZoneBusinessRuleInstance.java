/*
 * Represents one zone rule that is bound to a zone and to a single tag, class or group, and turns
 * matching zone entry or exit events into alert events. The constructor works out the rule type
 * from which IDs are set. For class or group rules, it loads the ID subtree once and keeps it for
 * the instance's life. validate filters events by zone, picks a branch from the rule text and the
 * event type, asks isApplicableToTag whether the event's tag is covered, and for count rules
 * queries the zone count in the database. It returns an alert event or null.
 */
package com.ibm.atlas.engine.businessrules;

import com.ibm.atlas.adminobjects.Item2Group;
import com.ibm.atlas.datamanager.GroupManager;
import com.ibm.atlas.dbaccess.DBItem2Group;
import com.ibm.atlas.dbaccess.DBTreeHierarchy;
import com.ibm.atlas.dbaccess.DBZoneCounts;
import com.ibm.atlas.engine.AtlasEngineException;
import com.ibm.atlas.event.AtlasEvent;
import com.ibm.atlas.event.AtlasZoneAlertEvent;
import com.ibm.atlas.event.AtlasZoneEvent;
import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class ZoneBusinessRuleInstance implements BusinessRuleInstance {

    static final String cpr = "Licensed Materials - Property of Examplesoft\r\n\r\n" +
    "(C) Copyright Examplesoft Corp. 2005, 2007 All Rights Reserved.\r\n\r\n" +
    "US Government Users Restricted Rights - Use, duplication or\r\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
    "Examplesoft Corp.\r\n";
        
    
    
    /**
     * declaration of constants
     */
    public static final String type = "ZoneBusinessRule";

    /**
     * Rule texts are matched against the rule field with equalsIgnoreCase, so "Must Not Enter"
     * selects the same branch as "must not enter".
     */
    public final String RULE_MUST_NOT_ENTER = "must not enter";
    public final String RULE_MUST_NOT_LEAVE = "must not leave";
    public final String RULE_ACCUMULATION = "accumulation";
    public final String RULE_SHORTAGE = "shortage";

    public static final int ID_UNDEFINED = -1;

    /**
     * Rule type codes set by determineRuleType; RULETYPE_UNDEFINED makes isApplicableToTag return
     * false and getRuleType return an empty prefix.
     */
    private static final int RULETYPE_UNDEFINED = 0;
    private static final int RULETYPE_TAG = 1;
    private static final int RULETYPE_CLASS = 2;
    private static final int RULETYPE_GROUP = 3;

    /**
     * member data
     */
    private int ruleType;
    /**
     * For tag rules this is the tag to match; for accumulation and shortage rules validate parses
     * it as the numeric threshold instead.
     */
    private String tagId;
    private int classId;
    private int groupId;
    private int zoneId;
    private String zoneName = null;
    private String rule = null;
    private String action = null;
    
    /**
     * Filled by the constructor only for class or group rules respectively, and left null
     * otherwise; isApplicableToTag reads only the one matching the rule type.
     */
    private HashSet classSubTree = null;
    private HashSet groupSubTree = null;

    /**
     * @param zoneId
     * @param tagId
     * @param classId
     * @param groupId
     * @throws AtlasEngineException 
     *
     */
    public ZoneBusinessRuleInstance(int zoneId, String tagId, int classId, int groupId, 
                                    String zoneName, String rule, String action) throws AtlasEngineException {
        this.zoneId = zoneId;
        this.tagId = tagId;
        this.classId = classId;
        this.groupId = groupId;
        this.zoneName = zoneName;
        this.rule = rule;
        this.action = action;
        
        // Subtrees are loaded once here, so hierarchy changes made later in the database are not
        // seen by this instance. A class lookup failure propagates as AtlasEngineException and the
        // instance is not created, while a group lookup failure yields an empty subtree.
        ruleType = determineRuleType(tagId, classId, groupId);
        if (ruleType == RULETYPE_CLASS) {
            classSubTree = getClassSubTree(classId);
            classSubTree.iterator();
        }
        if (ruleType == RULETYPE_GROUP) {
            groupSubTree = getGroupSubTree(groupId);
        }
    }

    

    /**
     * execute implementation of the assigned event rule, according to the
     * given event type.
     *
     * @precondition anEvent instanceof AtlasEvent
     * @throws AtlasEngineException
     */
    public AtlasEvent validate(AtlasEvent event) throws AtlasEngineException {
        // Stays null unless a branch decides to alert; null is the no-violation result.
        AtlasZoneAlertEvent alertEvent = null;
        
        // The cast assumes a zone event, and any other AtlasEvent subtype throws
        // ClassCastException. These locals shadow the fields, so alerts carry the event's zone
        // name and ID.
        int zoneId = ((AtlasZoneEvent)event).getZoneID();
        String zoneName = ((AtlasZoneEvent)event).getZoneName();
        
        // Events for other zones skip every branch and return null without logging.
        if (zoneId == this.zoneId) {
            String tagId = ((AtlasZoneEvent)event).getTagID();
            List classes = ((AtlasZoneEvent)event).getClasses();
            
            // Each branch needs both the rule text and the matching event type. Any other pairing,
            // including a valid rule seen with the opposite event type, lands in the warning
            // branch and returns null.
            if (RULE_MUST_NOT_ENTER.equalsIgnoreCase(rule) &&
                    event.getType().equals("LASZoneEntryEvent")) {
                
                System.out.println("Checking rule for zone = '" + zoneName + 
                                   "', rule = '" + rule + "', event type = '" + event.getType() + "'.");

                if (isApplicableToTag(tagId, classes)) {
                    System.out.println("Generating alert event ....");
                    // Entry and exit alerts carry the tag, zone and configured action, and the
                    // message starts with the rule-type prefix from getRuleType.
                    alertEvent = new AtlasZoneAlertEvent("LasZoneEntry");
                    alertEvent.setTag(tagId);
                    alertEvent.setZoneName(zoneName);
                    alertEvent.setZoneId(zoneId);
                    alertEvent.setAction(action);
                    alertEvent.setMessage(getRuleType() + "Tag '" + tagId + "' entered zone '"
                                          + zoneName + "' inadmissibly.");
                }
            
            } else if (RULE_MUST_NOT_LEAVE.equalsIgnoreCase(rule) &&
                       event.getType().equals("LASZoneExitEvent")) {

                System.out.println("Checking rule for zone = '" + zoneName + 
                                   "', rule = '" + rule + "', event type = '" + event.getType() + "'.");

                if (isApplicableToTag(tagId, classes)) {
                    System.out.println("Generating alert event ....");
                    alertEvent = new AtlasZoneAlertEvent("LasZoneExit");
                    alertEvent.setTag(tagId);
                    alertEvent.setZoneName(zoneName);
                    alertEvent.setZoneId(zoneId);
                    alertEvent.setAction(action);
                    alertEvent.setMessage(getRuleType() + "Tag '" + tagId + "' left zone '"
                                          + zoneName + "' inadmissibly.");
                }
                
            } else if (RULE_ACCUMULATION.equalsIgnoreCase(rule) &&
                       event.getType().equals("LASZoneEntryEvent")) {

                System.out.println("Checking rule for zone = '" + zoneName + 
                                   "', rule = '" + rule + "', event type = '" + event.getType() + "'.");

                // For accumulation and shortage rules the rule's own tag ID is parsed as the
                // threshold; a non-numeric value throws NumberFormatException before applicability
                // is checked.
                int threshold = Integer.parseInt(this.tagId);
                // The count uses the rule's own classId and groupId fields, not the event's
                // classes. Example: with a threshold of 10, a returned count of 11 alerts, while
                // exactly 10 does not, because the comparison is strict.
                if (isApplicableToTag(tagId, classes)) {
                    // numberOfTagsInZone counts only for class and group rules, so a tag rule with
                    // this text throws AtlasEngineException here once it applies.
                    if (numberOfTagsInZone(classId, groupId, zoneId) > threshold) {
                        System.out.println("Generating alert event ....");
                        // Unlike the enter and leave branches, the alert event type here is the
                        // rule text itself.
                        alertEvent = new AtlasZoneAlertEvent(RULE_ACCUMULATION);
                        alertEvent.setTag(tagId);
                        alertEvent.setZoneName(zoneName);
                        alertEvent.setZoneId(zoneId);
                        alertEvent.setAction(action);
                        alertEvent.setMessage(getRuleType() + "Too many tags in zone '" + zoneName + "'.");
                    }
                }

            } else if (RULE_SHORTAGE.equalsIgnoreCase(rule) &&
                       event.getType().equals("LASZoneExitEvent")) {

                System.out.println("Checking rule for zone = '" + zoneName + 
                                   "', rule = '" + rule + "', event type = '" + event.getType() + "'.");
                
                // As for accumulation, the rule's tag ID is parsed as the threshold.
                int threshold = Integer.parseInt(this.tagId);
                if (isApplicableToTag(tagId, classes)) {
                    // Example: with a threshold of 3, a returned count of 2 alerts, while a count
                    // of 3 does not.
                    if (numberOfTagsInZone(classId, groupId, zoneId) < threshold) {
                        System.out.println("Generating alert event ....");
                        alertEvent = new AtlasZoneAlertEvent(RULE_SHORTAGE);
                        alertEvent.setTag(tagId);
                        alertEvent.setZoneName(zoneName);
                        alertEvent.setZoneId(zoneId);
                        alertEvent.setAction(action);
                        alertEvent.setMessage(getRuleType() + "Too less tags in zone '" + zoneName + "'.");
                    }
                }

            } else {
                System.out.println("WARNING: Invalid zone rule for zone = '" + zoneName + "', rule ='" + rule + 
                                   "', event type = '" + event.getType() + "'.");
            }
        }
        return alertEvent;
    }
    
    
    /**
     * Builds the prefix placed before every alert message; an undefined rule type gives an empty
     * string, so the message starts directly with its text.
     */
    private String getRuleType() {
        String strRuleType = null;
        if (ruleType == RULETYPE_TAG) {
            strRuleType = "Tag to zone rule: ";
        } else if (ruleType == RULETYPE_CLASS) {
            strRuleType = "Class to zone rule: ";
        } else if (ruleType == RULETYPE_GROUP) {
            strRuleType = "Group to zone rule: ";
        } else {
            strRuleType = "";
        }
        return strRuleType;
    }


    /**
     * @param tagId
     * @param classes the IDs of the tag's class and of the classes above it, as the event carries
     *                them; null when the event carries none
     * @return true if this rule applies to the given tag ID or classes.
     * @throws AtlasEngineException 
     */
    private boolean isApplicableToTag(String tagId, List classes) throws AtlasEngineException {
        boolean ret = false;
        
        System.out.println("Tag ID = '" + tagId + "', class IDs = '" + String.valueOf(classes)
                           + "', rule type = " + String.valueOf(ruleType));
        
        // Tag rules compare the event's tag ID to the configured one by exact, case-sensitive
        // equality; the event's class list is ignored.
        if (ruleType == RULETYPE_TAG) {
            System.out.println("Rule type is TAG");
            if (this.tagId.equals(tagId)) {
                ret = true;
            }
        } else if (ruleType == RULETYPE_CLASS) {
            System.out.println("Rule type is CLASS");
            // Check if the tag's class is in the class (sub)tree; a class above it is there only
            // when the tag's class is
            if (classes != null && !Collections.disjoint(classSubTree, classes)) {
                ret = true;
            }
        } else if (ruleType == RULETYPE_GROUP) {
            System.out.println("Rule type is GROUP");
            // Group rules ignore the class list and look up the tag's group memberships in the
            // database on every call.
            if (isTagInGroupSubTree(tagId)) {
                ret = true;
            }
        }
        return ret;
    }


    /**
     * @return the zoneId of the zone rule instance
     */
    public int getZoneId() {
        return this.zoneId;
    }


    /**
     * @return the type of this business rule.
     */
    public String getType() {
        return type;
    }

    /**
     * Determines the rule type from the given tag, class and group IDs.
     * 
     * @param tagId
     * @param classId
     * @param groupId
     * 
     * @return
     */
    private int determineRuleType(String tagId, int classId, int groupId) {
        // Exactly one of classId or groupId being positive decides between a class and a group
        // rule; otherwise a non-empty tagId gives a tag rule. Example: classId 5 and groupId 3 are
        // both positive, so neither of the first two branches fits and the tag ID decides.
        int ruleType = RULETYPE_UNDEFINED;


        if (classId > 0 && groupId <= 0) {
            ruleType = RULETYPE_CLASS;
        } else if (classId <= 0 && groupId > 0) {
            ruleType = RULETYPE_GROUP;
        } else if (!(tagId == null) && !tagId.equals("")) {
            ruleType = RULETYPE_TAG;
        } else {
            System.out.println("Rules type cannot be determined.");
        }

        System.out.println("Rules type = " + ruleType);
        return ruleType;
    }

    
    
    /**
     * Database failures are swallowed and give an empty set, so the group rule then never applies
     * instead of failing construction.
     */
    private HashSet getGroupSubTree(int groupId) throws AtlasEngineException {
        try {
            return GroupManager.getInstance().getGroupSubTree(groupId);
        } catch (AtlasDBException dbEx) {
        	return new HashSet();
        }
    }
    

    
    /**
     * Loads classId together with the IDs of its subtree from the class hierarchy table into a set
     * for the disjoint test in isApplicableToTag.
     */
    private HashSet getClassSubTree(int classId) throws AtlasEngineException {
        HashSet subTree = null;
        
        try {
            DBTreeHierarchy subTreeDB = new DBTreeHierarchy("CLASSHIERARCHY");
            subTree = new HashSet(subTreeDB.selectSubtree(new Integer(classId)));
            
            return subTree;
            
        } catch (AtlasDBException dbEx) {
            throw new AtlasEngineException("Error when trying to retrieve group hierarchy from database.", dbEx);
        }
    }
    


    /**
     * Collects the tag's group IDs as Integers so they compare equal to the entries of the group
     * subtree; a null lookup result gives an empty set.
     */
    private HashSet getGroupsByTag(String tagId) throws AtlasEngineException {
        HashSet groupsOfTag = new HashSet();
        try {
            DBItem2Group dbI2G = new DBItem2Group(false);
            List i2gList = dbI2G.findByTagId(tagId);
            if (i2gList != null) {
                for (int i=0; i < i2gList.size(); i++) {
                    groupsOfTag.add(new Integer(((Item2Group)i2gList.get(i)).getGroupID()));
                }
                return groupsOfTag;
            }
            
        } catch (AtlasDBException dbEx) {
            throw new AtlasEngineException("Error when trying to groups of tag from database.", dbEx);
        }
        return groupsOfTag;
    }
    


    /**
     * Returns true as soon as any group of the tag lies in the configured group's subtree; a tag
     * with no groups gives false.
     */
    private boolean isTagInGroupSubTree(String tagId) throws AtlasEngineException {
        boolean ret = false;
        HashSet groupsOfTag = getGroupsByTag(tagId);
        Iterator iter = groupsOfTag.iterator();
        while (iter.hasNext()) {
            if (groupSubTree.contains((Integer)iter.next())) {
                ret = true;
                break;
            }
        }

        return ret;
    }
    
    
    
    /**
     * Count rules need a class or group to count by, so tag and undefined rule types throw
     * AtlasEngineException, and database errors are rethrown wrapped in one.
     */
    private int numberOfTagsInZone(int classId, int groupId, int zoneId) throws AtlasEngineException {
    	int count = 0;
    	
    	try {
    		DBZoneCounts dbZoneCounts = new DBZoneCounts();
    		
			if (ruleType == RULETYPE_CLASS) {
				count = dbZoneCounts.countByClassId(zoneId, classId);
			} else if (ruleType == RULETYPE_GROUP) {
				count = dbZoneCounts.countByGroupId(zoneId, groupId);	
			} else {
				throw new AtlasEngineException("Invalid rule type " + 
						                       ruleType + ".");
			}
			
			return count;
    	} catch (AtlasDBException dbEx) {
    		throw new AtlasEngineException("Error when trying to get zone counts from database.", dbEx);	
    	}
		
	}
}
