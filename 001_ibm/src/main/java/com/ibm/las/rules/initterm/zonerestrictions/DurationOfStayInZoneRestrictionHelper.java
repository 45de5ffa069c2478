/*
 * Builds an ordered list of rule parameters from a map of string attributes, with conditions
 * written for two events named ZIN and ZEX. prepare adds actions, activity patterns, actor
 * filters, zone filters and an optional timeout, and one counter numbers each parameter in the
 * order it is added. Each actor and zone condition is written once for ZIN and copied for ZEX by
 * text substitution. Nothing is logged, and initiate and terminate are empty.
 */
package com.ibm.las.rules.initterm.zonerestrictions;

import com.ibm.las.rules.inittermif.IRuleInitiatorTerminator;
import com.ibm.rfid.premises.rules.Rule;
import com.ibm.rfid.premises.rules.RuleParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DurationOfStayInZoneRestrictionHelper implements IRuleInitiatorTerminator {

	static final String cpr = "Licensed Materials - Property of Example Vendor\r\n" +
			"\r\n" +
			"(C) Copyright Example Vendor Corp. 2005, 2007 All Rights Reserved.\r\n" +
			"\r\n" +
			"US Government Users Restricted Rights - Use, duplication or\r\n" +
			"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
			"Example Vendor Corp.\r\n";
	
	/**
	 * Constructor
	 *
	 */
	public DurationOfStayInZoneRestrictionHelper() {
		super();
	}

	/**
	 * Empty, like terminate; only prepare contributes anything.
	 */
	public void initiate(Rule ruleInstance) {
	}

	public void terminate(Rule ruleInstance) {
	}

	/**
	 * Builds the rule parameters from the given attributes.
	 *
	 * @param attributes
	 * @return the list of rule parameters
	 */
	public List prepare(HashMap attributes) {
		// A null attributes map yields an empty list, not null.
		List<RuleParameter> attributeList = new ArrayList<RuleParameter>();
		
		if (attributes != null) {
			// Numbering starts at 1 and each created parameter takes the next number, so absent
			// optional parameters leave no gaps.
			int parmCount = 1;
	
			String actions = (String)attributes.get("alertActions");
			if (actions != null) {
				RuleParameter actionsParam = new RuleParameter();
				actionsParam.setName("TARGETS");
				actionsParam.setType("integer");
				actionsParam.setValue(actions);
				actionsParam.setOrderNo(parmCount++);
				attributeList.add(actionsParam);
			}
			
			// activity pattern
			String activity = (String)attributes.get("activityPattern");
			RuleParameter activityParam1 = new RuleParameter();
			RuleParameter activityParam2 = new RuleParameter();
			// "A:" makes both patterns true. Any other value, null included, is quoted into
			// isApplicable calls, giving null when activityPattern is missing. Here pattern 1
			// tests ZIN and pattern 2 tests ZEX.
			if (activity != null && "A:".equals(activity)) { // any activity
				activityParam1.setName("ACTIVITY_PATTERN1");
				activityParam1.setType("string");
				activityParam1.setValue("true");
				activityParam1.setOrderNo(parmCount++);
				activityParam2.setName("ACTIVITY_PATTERN2");
				activityParam2.setType("string");
				activityParam2.setValue("true");
				activityParam2.setOrderNo(parmCount++);
			} else {
				activityParam1.setName("ACTIVITY_PATTERN1");
				activityParam1.setType("string");
				activityParam1.setValue("isApplicable(ZIN.occurenceTime, &quot;"+activity+"&quot;) ");
				activityParam1.setOrderNo(parmCount++);
				activityParam2.setName("ACTIVITY_PATTERN2");
				activityParam2.setType("string");
				activityParam2.setValue("isApplicable(ZEX.occurenceTime, &quot;"+activity+"&quot;) ");
				activityParam2.setOrderNo(parmCount++);
			}
			attributeList.add(activityParam1);
			attributeList.add(activityParam2);
			
			// Generate ACTORS parameters
			
			String classID = (String)attributes.get("class1");
			String groupID = (String)attributes.get("group1");
			String attrName= (String)attributes.get("attrName1");
			
			String exclClassID = (String)attributes.get("exclClass1");
			String exclGroupID = (String)attributes.get("exclGroup1");
			String exclAttrName= (String)attributes.get("exclattrName1");
			
			RuleParameter actorsParam1 = new RuleParameter();
			RuleParameter actorsParam2 = new RuleParameter();
			// Only when all six filter keys are absent do both actor conditions become true.
			if (classID == null && groupID == null && attrName == null &&
				exclClassID == null && exclGroupID == null && exclAttrName == null) {
				actorsParam1.setName("ACTORS1");
				actorsParam1.setType("string");
				actorsParam1.setValue("true");
				actorsParam1.setOrderNo(parmCount++);
				actorsParam2.setName("ACTORS2");
				actorsParam2.setType("string");
				actorsParam2.setValue("true");
				actorsParam2.setOrderNo(parmCount++);
			} else {
				// cnt puts AND before every clause after the first; for group1 "4" and exclClass1
				// "2" the value is (ArrayContains(ZIN.groups,4) AND (NOT
				// ArrayContains(ZIN.classes,2))).
				int cnt = 0;
				String value = "(";
				
				if (classID != null) {
					value += "ArrayContains(ZIN.classes," + classID + ")";
					cnt++;
				}
				
				if (groupID != null) {
					value += ((cnt == 0)?"":" AND ") + "ArrayContains(ZIN.groups," + groupID + ")";
					cnt++;
				}
				
				if (attrName != null) {
					// A missing operator or value key shows up as null inside the quoted
					// arguments.
					String attrOper = (String)attributes.get("attrOperator1");
					String attrValue = (String)attributes.get("attrValue1");
					value += ((cnt == 0)?"":" AND ") + "matches(ZIN.attributes,&quot;" + attrName + "&quot;,&quot;" + attrOper + "&quot;,&quot;" + attrValue + "&quot;)";
					cnt++;
				}

				if (exclClassID != null) {
					value += ((cnt == 0)?"":" AND ") + "(NOT ArrayContains(ZIN.classes," + exclClassID + "))";
					cnt++;
				}
				
				if (exclGroupID != null) {
					value += ((cnt == 0)?"":" AND ") + "(NOT ArrayContains(ZIN.groups," + exclGroupID + "))";
					cnt++;
				}
				
				if (exclAttrName != null) {
					String exclAttrOper = (String)attributes.get("exclattrOperator1");
					String exclAttrValue = (String)attributes.get("exclattrValue1");
					value += ((cnt == 0)?"":" AND ") + "(NOT matches(ZIN.attributes,&quot;" + exclAttrName + "&quot;,&quot;" + exclAttrOper + "&quot;,&quot;" + exclAttrValue + "&quot;))";
					cnt++;
				}
				
				value += ")";
				
				actorsParam1.setName("ACTORS1");
				actorsParam1.setType("string");
				actorsParam1.setValue(value);
				actorsParam1.setOrderNo(parmCount++);
				
				actorsParam2.setName("ACTORS2");
				actorsParam2.setType("string");
				// The ZEX copy is made by rewriting every ZIN. reference in the finished
				// condition.
				actorsParam2.setValue(value.replaceAll("ZIN.", "ZEX."));
				actorsParam2.setOrderNo(parmCount++);
			}
			attributeList.add(actorsParam1);
			attributeList.add(actorsParam2);
	
			// Generate ZONES parameters
			
			String zoneID = (String)attributes.get("zone");
			String zoneTypeID = (String)attributes.get("zoneType");
			
			String exclZoneID = (String)attributes.get("exclZone");
			String exclZoneTypeID = (String)attributes.get("exclZoneType");
			
			RuleParameter zonesParam1 = new RuleParameter();
			RuleParameter zonesParam2 = new RuleParameter();
			// With none of the four zone keys set, both zone conditions are true.
			if (zoneID == null && zoneTypeID == null && 
				exclZoneID == null && exclZoneTypeID == null) {
				zonesParam1.setName("ZONES1");
				zonesParam1.setType("string");
				zonesParam1.setValue("true");
				zonesParam1.setOrderNo(parmCount++);
				zonesParam2.setName("ZONES2");
				zonesParam2.setType("string");
				zonesParam2.setValue("true");
				zonesParam2.setOrderNo(parmCount++);
			} else {
				// Include keys produce equality tests and exclude keys produce inequality tests,
				// all joined by AND and inserted unquoted; zone "3" with exclZoneType "9" gives
				// ((ZIN.zoneID = 3) AND (ZIN.zoneTypeID != 9)).
				int cnt = 0;
				String value = "(";
				
				if (zoneID != null) {
					value += "(ZIN.zoneID = " + zoneID + ")";
					cnt++;
				}
				
				if (zoneTypeID != null) {
					value += ((cnt == 0)?"":" AND ") + "(ZIN.zoneTypeID = " + zoneTypeID + ")";
					cnt++;
				}
				
				if (exclZoneID != null) {
					value += ((cnt == 0)?"":" AND ") + "(ZIN.zoneID != " + exclZoneID + ")";
					cnt++;
				}

				if (exclZoneTypeID != null) {
					value += ((cnt == 0)?"":" AND ") + "(ZIN.zoneTypeID != " + exclZoneTypeID + ")";
					cnt++;
				}
				
				value += ")";
				
				zonesParam1.setName("ZONES1");
				zonesParam1.setType("string");
				zonesParam1.setValue(value);
				zonesParam1.setOrderNo(parmCount++);
				
				zonesParam2.setName("ZONES2");
				zonesParam2.setType("string");
				// ZONES2 holds the same zone test applied to ZEX.
				zonesParam2.setValue(value.replaceAll("ZIN.", "ZEX."));
				zonesParam2.setOrderNo(parmCount++);
			}
			attributeList.add(zonesParam1);
			attributeList.add(zonesParam2);
	
			// Generate TIMEOUT parameter
			
			String addParm = (String)attributes.get("additionalParameter1");
			if (addParm != null) {
				RuleParameter timeoutParam = new RuleParameter();
				// additionalParameter1 is in seconds and becomes whole milliseconds: 30 gives
				// TIMEOUT 30000 and 0.5 gives 500. A non-numeric value throws
				// NumberFormatException out of prepare.
				double secs = Double.parseDouble(addParm) * 1000;
				timeoutParam.setName("TIMEOUT");
				timeoutParam.setType("string");
				timeoutParam.setValue(String.valueOf((int)secs));
				timeoutParam.setOrderNo(parmCount++);
				attributeList.add(timeoutParam);
			}
		}	
		
		// With every key present the order is TARGETS 1, activity patterns 2 and 3, actors 4 and
		// 5, zones 6 and 7, and TIMEOUT 8.
		return attributeList;
	}
}
