/*
 * Turns a map of form-style attributes into an ordered list of RuleParameter objects for a
 * zone-entry rule, writing each filter as expression text over ZIN fields. prepare reads fixed
 * keys from the map and emits an optional TARGETS parameter, then ACTIVITY_PATTERN, ACTORS and
 * ZONES in that order. All four share one order counter that starts at 1, so order numbers stay
 * contiguous whether or not TARGETS is present. initiate and terminate are the activation and
 * deactivation hooks and have empty bodies, so the class keeps no state between calls.
 */
package com.ibm.las.rules.initterm.zonerestrictions;

import com.ibm.las.rules.inittermif.IRuleInitiatorTerminator;
import com.ibm.rfid.premises.rules.Rule;
import com.ibm.rfid.premises.rules.RuleParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZoneAccessRestrictionHelper implements IRuleInitiatorTerminator
{
    static final String cpr=
        "Licensed Materials - Property of Acme\r\n\r\n"
        +"(C) Copyright Acme Corp. 2005, 2007 All Rights Reserved.\r\n\r\n"
        +"US Government Users Restricted Rights - Use, duplication or\r\n"
        +"disclosure restricted by GSA ADP Schedule Contract with\r\n"+
        "Acme Corp.\r\n";
    
    public ZoneAccessRestrictionHelper()
    {
        super();
    }
    /**
     * This will be invoked when the rule is Activated.
     * 
     * @param ruleInstance - the instance of the rule
     */
    public void initiate(Rule ruleInstance)
    {    	    	
    }
    /**
     * This will be invoked when the rule is De-Activated.
     * 
     * @param ruleInstance - the instance of the rule
     */
    public void terminate(Rule ruleInstance)
    {
    }
    /**
     * Builds the zone entry rule parameters from the given attributes.
     * 
     * @param attributes the rule attributes
     * @return the list of rule parameters
     */
    public List prepare(HashMap attributes)
    {
        // The list comes back empty, not null, when attributes is null.
        List<RuleParameter> attributeList = new ArrayList<RuleParameter>();
        if(attributes != null)
        {
            // The counter goes up once for each parameter that is built. Without alertActions,
            // ACTIVITY_PATTERN gets 1, ACTORS 2 and ZONES 3; with it, they get 2, 3 and 4.
            int parmCount = 1;
            // Every lookup casts to String, so a non-String value under any read key throws
            // ClassCastException.
            String actions = (String)attributes.get("alertActions");
            // TARGETS is the only parameter left out entirely when its key is missing. The text is
            // stored as given even though the type is integer.
            if(actions != null)
            {
                RuleParameter actionsParam = new RuleParameter();
                actionsParam.setName("TARGETS");
                actionsParam.setType("integer");
                actionsParam.setValue(actions);
                actionsParam.setOrderNo(parmCount++);
                attributeList.add(actionsParam);
            }
            
            String activity = (String)attributes.get("activityPattern");
            RuleParameter activityParam = new RuleParameter();
            // Only the exact text "A:" gives the unconditional "true" pattern. Any other value,
            // including "" or "a:", goes to the isApplicable branch.
            if(activity != null && "A:".equals(activity))
            {
                activityParam.setName("ACTIVITY_PATTERN");
                activityParam.setType("string");
                activityParam.setValue("true");
                activityParam.setOrderNo(parmCount++);
            }else
            {
                activityParam.setName("ACTIVITY_PATTERN");
                activityParam.setType("string");
                // A missing activityPattern also lands here and is concatenated as the text
                // "null". The &quot; entities go into the value literally, unescaped.
                activityParam.setValue("isApplicable(ZIN.occurenceTime, &quot;"+activity+"&quot;) ");
                activityParam.setOrderNo(parmCount++);
            }
            attributeList.add(activityParam);
            
            // Only the slots with suffix 1 are read, so there is one include and one exclude
            // filter each for class, group and attribute.
            String classID = (String)attributes.get("class1");
            String groupID = (String)attributes.get("group1");
            String attrName = (String)attributes.get("attrName1");
            String exclClassID = (String)attributes.get("exclClass1");
            String exclGroupID = (String)attributes.get("exclGroup1");
            String exclAttrName = (String)attributes.get("exclattrName1");
            RuleParameter actorsParam = new RuleParameter();
            
            // With none of the six actor keys present, ACTORS is "true", so actors are not
            // restricted.
            if(classID == null && groupID == null && attrName == null 
                    && exclClassID == null && exclGroupID == null && exclAttrName == null)
            {
                actorsParam.setName("ACTORS");
                actorsParam.setType("string");
                actorsParam.setValue("true");
                actorsParam.setOrderNo(parmCount++);
            }else
            {
                // cnt counts the terms already written, so " AND " goes only between terms and
                // never before the first. For example, class1 "5" with exclGroup1 "9" gives
                // "(ArrayContains(ZIN.classes,5) AND (NOT ArrayContains(ZIN.groups,9)))".
                int cnt = 0;
                String value = "(";
                if(classID != null)
                {
                    // Class, group and zone IDs are inserted bare, while attribute names,
                    // operators and values are wrapped in &quot; entities.
                    value = value + "ArrayContains(ZIN.classes," + classID + ")";
                    cnt++;
                }
                if(groupID != null)
                {
                    value = value + ((cnt==0)?"":" AND ") + "ArrayContains(ZIN.groups," + groupID + ")";
                    cnt++;
                }
                if(attrName != null)
                {
                    // Operator and value are read only when attrName1 is set; a missing one is
                    // concatenated as "null". For example, "color", "=", "red" gives
                    // matches(ZIN.attributes,&quot;color&quot;,&quot;=&quot;,&quot;red&quot;).
                    String attrOper = (String)attributes.get("attrOperator1");
                    String attrValue = (String)attributes.get("attrValue1");
                    value = value + ((cnt==0)?"":" AND ") + "matches(ZIN.attributes,&quot;" 
                            + attrName + "&quot;,&quot;" + attrOper + "&quot;,&quot;" + attrValue + "&quot;)";
                    cnt++;
                }
                if(exclClassID != null)
                {
                    value = value + ((cnt==0)?"":" AND ") + "(NOT ArrayContains(ZIN.classes," + exclClassID + "))";
                    cnt++;
                }
                if(exclGroupID != null)
                {
                    value = value + ((cnt==0)?"":" AND ") + "(NOT ArrayContains(ZIN.groups," + exclGroupID + "))";
                    cnt++;
                }
                if(exclAttrName != null)
                {
                    String exclAttrOper = (String)attributes.get("exclattrOperator1");
                    String exclAttrValue = (String)attributes.get("exclattrValue1");
                    value = value + ((cnt==0)?"":" AND ") + "(NOT matches(ZIN.attributes,&quot;" 
                            + exclAttrName + "&quot;,&quot;" + exclAttrOper + "&quot;,&quot;" + exclAttrValue + "&quot;))";
                    cnt++;
                }
                
                // The outer parentheses keep the whole conjunction as a single term.
                value = value + ")";
                
                actorsParam.setName("ACTORS");
                actorsParam.setType("string");
                actorsParam.setValue(value);
                actorsParam.setOrderNo(parmCount++);
            } 
            attributeList.add(actorsParam);

            String zoneID = (String)attributes.get("zone");
            String zoneTypeID = (String)attributes.get("zoneType");
            String exclZoneID = (String)attributes.get("exclZone");
            String exclZoneTypeID = (String)attributes.get("exclZoneType");
            RuleParameter zonesParam = new RuleParameter();
            // ZONES follows the ACTORS scheme: "true" when all four zone keys are absent,
            // otherwise an AND of the given terms.
            if(zoneID == null && zoneTypeID == null && exclZoneID == null && exclZoneTypeID == null)
            {
                zonesParam.setName("ZONES");
                zonesParam.setType("string");
                zonesParam.setValue("true");
                zonesParam.setOrderNo(parmCount++);
            }else
            {
                int cnt = 0;
                String value = "(";
                if(zoneID != null)
                {
                    // For example, zone "3" with exclZoneType "7" gives "((ZIN.zoneID = 3) AND
                    // (ZIN.zoneTypeID != 7))".
                    value = value + "(ZIN.zoneID = " + zoneID + ")";
                    cnt++;
                }
                if(zoneTypeID != null)
                {
                    value = value + ((cnt==0)?"":" AND ") + "(ZIN.zoneTypeID = " + zoneTypeID + ")";
                    cnt++;
                }
                if(exclZoneID != null)
                {
                    value = value + ((cnt==0)?"":" AND ") + "(ZIN.zoneID != " + exclZoneID + ")";
                    cnt++;
                }
                if(exclZoneTypeID != null)
                {
                    value = value + ((cnt==0)?"":" AND ") + "(ZIN.zoneTypeID != " + exclZoneTypeID + ")";
                    cnt++;
                }
                
                value = value + ")";
                
                zonesParam.setName("ZONES");
                zonesParam.setType("string");
                zonesParam.setValue(value);
                zonesParam.setOrderNo(parmCount++);
            } 
            attributeList.add(zonesParam);
        }
        // In the list, parameters appear in the same order as their order numbers.
        return attributeList;
    }
}
