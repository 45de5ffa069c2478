package com.ibm.las.rules.initterm.escorting;

import com.ibm.las.rules.inittermif.IRuleInitiatorTerminator;
import com.ibm.rfid.premises.rules.Rule;
import com.ibm.rfid.premises.rules.RuleParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This is used as a helper for monitoring rules based on the ITEMS_FEDERATION_RULE_TEMPLATE, which monitors
 * the association of one 'visitor' to N 'escorts' against a declared set of items and zones, and triggers the 
 * rule's actions.  
 * In general, two parameters are accepted: 
 * - 'Distance in Units':  distance between the Escort and Visitor.
 * - 'Time limit on escort':  time the Visitor is allowed to stay without escort.
 */

public class ItemsFederationHelper implements IRuleInitiatorTerminator {

	static final String cpr =
		"Licensed Materials - Property of IBM\r\n" +
		"\r\n" +
		"(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n" +
		"\r\n" +
		"US Government Users Restricted Rights - Use, duplication or\r\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
		"IBM Corp.\r\n";

	
	public void initiate(Rule ruleInstance) {
		
	}
	
	public void terminate(Rule ruleInstance) {
		
	}
	
	/**
	 * EXPLANATION:
	 * This method generates the input parameters for the rule instance itself.  The purpose is to provide all inputs to the 
	 * real rule, which is a general rule; it contains all the logic for the Items Federation rule.
	 * Their purpose is to talk to the real Items Federation rule, and pass to it all that is needed to process all events (for this rule instance).
	 * This is the process of 'instantiating' a general rule applied to one particular use case. 
	 */
	public List prepare(HashMap attributes) {
		// Each parameter is collected from one (or more) rule attribute values, 
		// and encoded so that the generic rule can interpret it when triggered by events. 
		
		// The use of '&quot' comes from the XML format for sending scripts to the trigger.  The chars " and & have special meaning,
		// and here we use the & HTML encoded sequence to replace both of them (for values, inside the OSGI rule).
		List attributeList = new ArrayList();
		if (attributes != null) {
			int parmCount = 1;
			
			String actions = (String) attributes.get("alertActions");
			if (actions != null) {
				RuleParameter actionsParam = new RuleParameter();			
				actionsParam.setName("TARGETS");
				actionsParam.setType("integer");
				actionsParam.setValue(actions); 
				actionsParam.setOrderNo(parmCount++);
				attributeList.add(actionsParam);
			}	
			
			String visitorType = (String) attributes.get("itemType1");
			String visitor = (String) attributes.get("item1");

			if (visitorType != null) {
				// Starts empty so that the zone clause can be appended to it below.
				String phvalue = "";
				int type = 0;
				try {
					type = Integer.parseInt(visitorType);
				}
				catch(Exception ex) {
					type = 0;
				}
				
				// place a token instead of value (often, in parenthesis); 1 = tag ID, 3 = classes, 4 = groups
				switch(type) {
					case 1:
						// ZIN and CIN/CEX are placeholders the general rule resolves; they must
						// match the names it expects.
						phvalue = "ZIN.tagID=&quot;" + visitor + "&quot;";
						break;
					case 3:
						// The space before the comma is part of the encoded value and is passed
						// through as is.
						phvalue = "ArrayContains(ZIN.classes ," + visitor + ")";
						break;
					case 4:
						phvalue = "ArrayContains(ZIN.groups ," + visitor + ")";
						break;
					default:
						type = 0;
						break;
				}
				
				if (type != 0) {
					String zoneID = (String) attributes.get("zone");
					String zoneTypeID = (String) attributes.get("zoneType");
					
					// Zone constraints are appended only when a visitor filter exists; with both
					// present they are joined with AND, e.g. "ZIN.tagID=&quot;T1&quot; AND
					// ((ZIN.zoneID = 7) AND (ZIN.zoneTypeID = 2))".
					if ((zoneID != null) || (zoneTypeID != null)) {
						int cnt = 0;
						phvalue += " AND (";
						if (zoneID != null) {
							phvalue += "(ZIN.zoneID = " + zoneID + ")";
							cnt++;
						}
						if (zoneTypeID != null) {
							phvalue += (cnt == 0 ? "" : " AND ") + "(ZIN.zoneTypeID = " + zoneTypeID + ")";
							cnt++;
						}
						phvalue += ")";			
					}	
					
					
					RuleParameter visitorInZoneParam = new RuleParameter();			
					visitorInZoneParam.setName("VISITOR_IN_ZONE");
					visitorInZoneParam.setType("string");
					visitorInZoneParam.setValue(phvalue); // tokenized (encoded) value here (something that the 'real rule' understands)
					visitorInZoneParam.setOrderNo(parmCount++);
					attributeList.add(visitorInZoneParam);


				}
				
			}
			
			String escortType = (String) attributes.get("itemType2");
			String escort = (String) attributes.get("item2");

			if (escortType != null) {
				String phvalue = "";
				int type = 0;
				try {
					type = Integer.parseInt(escortType);
				}
				catch(Exception ex) {
					type = 0;
				}
				
				switch(type) {
					case 1:
						phvalue = "CIN.contentTagID=&quot;" + escort + "&quot;";
						break;
					case 3:
						phvalue = "ArrayContains(CIN.contentClasses ," + escort + ")";
						break;
					case 4:
						phvalue = "ArrayContains(CIN.contentGroups ," + escort + ")";
						break;
					default:
						type = 0;
						break;
				}
				
				if (type != 0) {
					RuleParameter escortParam1 = new RuleParameter();			
					RuleParameter escortParam2 = new RuleParameter();			
					escortParam1.setName("ESCORT1");
					escortParam1.setType("string");
					escortParam1.setValue(phvalue); // tokenized (encoded) value here (something that the 'real rule' understands)
					escortParam1.setOrderNo(parmCount++);
					escortParam2.setName("ESCORT2");
					escortParam2.setType("string");
					// The second escort parameter is the first with every "CIN" replaced by "CEX",
					// so an escort value containing "CIN" is changed too.
					escortParam2.setValue(phvalue.replace("CIN", "CEX")); // tokenized (encoded) value here (something that the 'real rule' understands)
					escortParam2.setOrderNo(parmCount++);
					attributeList.add(escortParam1);
					attributeList.add(escortParam2);
				}
			}

			String addParm1 = (String) attributes.get("additionalParameter1");
			if (addParm1 != null) {		
				RuleParameter distanceParam = new RuleParameter();			
				distanceParam.setName("DISTANCE_IN_UNITS");
				distanceParam.setType("string");
				// Distance must be a whole number here; "5" becomes "5.0", while "5.5" throws
				// NumberFormatException out of prepare.
				int dist = Integer.parseInt(addParm1);
				distanceParam.setValue(String.valueOf(dist) + ".0");
				distanceParam.setOrderNo(parmCount++);
				attributeList.add(distanceParam);
			}

			String addParm2 = (String) attributes.get("additionalParameter2");
			if (addParm2 != null) {	
				RuleParameter timeoutParam = new RuleParameter();			
				RuleParameter timeoutInSecsParam = new RuleParameter();			
				
				// Whole seconds only: "30" gives TIMEOUT "30000" and TIMEOUT_IN_SECS "30.0";
				// values above about 2,147,483 seconds overflow int.
				int secs = Integer.parseInt(addParm2) * 1000;
				timeoutParam.setName("TIMEOUT");
				timeoutParam.setType("string");
				timeoutParam.setValue(String.valueOf(secs));
				timeoutParam.setOrderNo(parmCount++);				
				timeoutInSecsParam.setName("TIMEOUT_IN_SECS");
				timeoutInSecsParam.setType("string");
				timeoutInSecsParam.setValue(String.valueOf(secs/1000) + ".0");
				timeoutInSecsParam.setOrderNo(parmCount++);				
				attributeList.add(timeoutParam);
				attributeList.add(timeoutInSecsParam);
			}
		}
		
		return attributeList;
	}



}
