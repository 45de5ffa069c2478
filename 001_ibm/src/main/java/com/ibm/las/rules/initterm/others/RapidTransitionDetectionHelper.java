/*
 * Turns a map of string attributes into an ordered list of rule parameters, each with a name,
 * type, value and sequence number. prepare builds condition text for two events, ZEX and ZIN, then
 * adds optional zone filters and a time limit, numbering each parameter in the order it is added.
 * The two print overloads echo the input map and the finished list to standard output. initiate
 * and terminate do nothing, so prepare is the only method with effect.
 */
package com.ibm.las.rules.initterm.others;

import com.ibm.las.rules.inittermif.IRuleInitiatorTerminator;
import com.ibm.rfid.premises.rules.Rule;
import com.ibm.rfid.premises.rules.RuleParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class RapidTransitionDetectionHelper implements IRuleInitiatorTerminator {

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
	public RapidTransitionDetectionHelper() {
		super();
	}

	/**
	 * Empty, like terminate; starting or stopping a rule needs no work from this class.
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
		// The list is returned even when attributes is null, so callers get an empty list rather
		// than null.
		List<RuleParameter> attributeList = new ArrayList<RuleParameter>();
		
		// Logs each incoming key and value before any parsing.
		print(attributes);
		
		if (attributes != null) {
		
			// Sequence numbers start at 1 and rise only when a parameter is made, so a skipped
			// optional one leaves no gap: without alertActions the two activity patterns take 1
			// and 2.
			int parmCount = 1;
	
			String actions = (String)attributes.get("alertActions");
			// alertActions is passed through unchanged as TARGETS, typed integer but stored as the
			// raw string.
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
			// The value "A:" means any activity, so both patterns become "true". Any other value,
			// null included, is put between &quot; entities, which gives "null" when the key is
			// absent.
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
				activityParam1.setValue("isApplicable(ZEX.occurenceTime, &quot;"+activity+"&quot;) ");
				activityParam1.setOrderNo(parmCount++);
				activityParam2.setName("ACTIVITY_PATTERN2");
				activityParam2.setType("string");
				activityParam2.setValue("isApplicable(ZIN.occurenceTime, &quot;"+activity+"&quot;) ");
				activityParam2.setOrderNo(parmCount++);
			}
			attributeList.add(activityParam1);
			attributeList.add(activityParam2);
			
			String classID = (String)attributes.get("class1");
			String groupID = (String)attributes.get("group1");
			String attrName= (String)attributes.get("attrName1");
			
			String exclClassID = (String)attributes.get("exclClass1");
			String exclGroupID = (String)attributes.get("exclGroup1");
			String exclAttrName= (String)attributes.get("exclattrName1");
			
			// Generate ACTORS parameter
			
			RuleParameter actorsParam1 = new RuleParameter();
			RuleParameter actorsParam2 = new RuleParameter();
			// Only when all six include and exclude keys are absent do both actor conditions
			// reduce to true.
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
				// cnt counts clauses already written so that only the second and later ones get an
				// AND prefix; for class1 "5" and exclGroup1 "7" the value becomes
				// (ArrayContains(ZEX.classes,5) AND (NOT ArrayContains(ZEX.groups,7))).
				int cnt = 0;
				String value = "(";
				
				if (classID != null) {
					value += "ArrayContains(ZEX.classes," + classID + ")";
					cnt++;
				}
				
				if (groupID != null) {
					value += ((cnt == 0)?"":" AND ") + "ArrayContains(ZEX.groups," + groupID + ")";
					cnt++;
				}
				
				if (attrName != null) {
					// Operator and value are read only when an attribute name is given; if either
					// is absent it appears as null inside the quotes.
					String attrOper = (String)attributes.get("attrOperator1");
					String attrValue = (String)attributes.get("attrValue1");
					value += ((cnt == 0)?"":" AND ") + "matches(ZEX.attributes,&quot;" + attrName + "&quot;,&quot;" + attrOper + "&quot;,&quot;" + attrValue + "&quot;)";
					cnt++;
				}

				if (exclClassID != null) {
					value += ((cnt == 0)?"":" AND ") + "(NOT ArrayContains(ZEX.classes," + exclClassID + "))";
					cnt++;
				}
				
				if (exclGroupID != null) {
					value += ((cnt == 0)?"":" AND ") + "(NOT ArrayContains(ZEX.groups," + exclGroupID + "))";
					cnt++;
				}
				
				if (exclAttrName != null) {
					String exclAttrOper = (String)attributes.get("exclattrOperator1");
					String exclAttrValue = (String)attributes.get("exclattrValue1");
					value += ((cnt == 0)?"":" AND ") + "(NOT matches(ZEX.attributes,&quot;" + exclAttrName + "&quot;,&quot;" + exclAttrOper + "&quot;,&quot;" + exclAttrValue + "&quot;))";
					cnt++;
				}
				
				value += ")";
				
				actorsParam1.setName("ACTORS1");
				actorsParam1.setType("string");
				actorsParam1.setValue(value);
				actorsParam1.setOrderNo(parmCount++);
				
				actorsParam2.setName("ACTORS2");
				actorsParam2.setType("string");
				// ACTORS2 holds the same condition for the ZIN event, made by rewriting every ZEX.
				// reference in the finished text.
				actorsParam2.setValue(value.replaceAll("ZEX.", "ZIN."));
				actorsParam2.setOrderNo(parmCount++);
			}
			attributeList.add(actorsParam1);
			attributeList.add(actorsParam2);
	
			// Zone Filter 1
	
			String attrValue = null;
			String zoneSel = (String)attributes.get("zoneType1");
			String zoneID = (String)attributes.get("zone1");
			// zoneType stays 0 unless zoneType1 parses to 1 or 2; any other number, or a parse
			// failure (its stack trace goes to standard output), leaves out ZONEFILTER1.
			int zoneType = 0;
			if(zoneSel != null){
				try{
					zoneType = Integer.parseInt(zoneSel);
				}catch(Exception ex){
					ex.printStackTrace(System.out);
					zoneType = 0;
				}
				switch(zoneType){
				case 1:
					// Type 1 compares the zone ID and type 2 the zone type ID; zone1 is inserted
					// unquoted as given, so a missing zone1 yields (ZEX.zoneID = null).
					attrValue = "(ZEX.zoneID = "+zoneID+")";
					break;
				case 2:
					attrValue = "(ZEX.zoneTypeID = "+zoneID+")";
					break;
				default:
					zoneType = 0;
					break;
				}
			}
			
			if(zoneType != 0){
				RuleParameter zoneFilter1 = new RuleParameter();
				zoneFilter1.setName("ZONEFILTER1");
				zoneFilter1.setType("string");
				zoneFilter1.setValue(attrValue);
				zoneFilter1.setOrderNo(parmCount++);
				attributeList.add(zoneFilter1);
			}
			
			// Zone Filter 2
	
			attrValue = null;
			// Same scheme as zone filter 1, read from zoneType2 and zone2 and tested against ZIN;
			// its number directly follows ZONEFILTER1, or takes that slot when ZONEFILTER1 is
			// absent.
			zoneSel = (String)attributes.get("zoneType2");
			zoneID =  (String)attributes.get("zone2");
			zoneType = 0;
			if(zoneSel != null){
				try{
					zoneType = Integer.parseInt(zoneSel);
				}catch(Exception ex){
					ex.printStackTrace(System.out);
					zoneType = 0;
				}
				switch(zoneType){
					case 1:
						attrValue = "(ZIN.zoneID = "+zoneID+")";
						break;
					case 2:
						attrValue = "(ZIN.zoneTypeID = "+zoneID+")";
						break;
					default:
						zoneType = 0;
						break;
				}
			}
			
			if(zoneType != 0){
				RuleParameter zoneFilter1 = new RuleParameter();
				zoneFilter1.setName("ZONEFILTER2");
				zoneFilter1.setType("string");
				zoneFilter1.setValue(attrValue);
				zoneFilter1.setOrderNo(parmCount++);
				attributeList.add(zoneFilter1);
			}
	
			// Generate TRANSTIME parameter
			
			String addParm1 = (String)attributes.get("additionalParameter1");
			if (addParm1 != null) {
				RuleParameter timeoutParam = new RuleParameter();
				RuleParameter timeoutInSecsParam = new RuleParameter();
				// additionalParameter1 is in seconds and is converted to milliseconds; a
				// non-numeric value throws NumberFormatException out of prepare. For 2.5,
				// TRANSTIME is 2500 and TRANSTIME_IN_SECS is 2.5; the int cast truncates, so
				// 1.0006 gives 1000.
				double secs = Double.parseDouble(addParm1) * 1000;
				timeoutParam.setName("TRANSTIME");
				timeoutParam.setType("string");
				timeoutParam.setValue(String.valueOf((int)secs));
				timeoutParam.setOrderNo(parmCount++);
				
				timeoutInSecsParam.setName("TRANSTIME_IN_SECS");
				timeoutInSecsParam.setType("string");
				timeoutInSecsParam.setValue(String.valueOf((secs/1000)));
				timeoutInSecsParam.setOrderNo(parmCount++);
				
				attributeList.add(timeoutParam);
				attributeList.add(timeoutInSecsParam);
			}
		}

		// Logs every built parameter in list order, after all numbering is done.
		print(attributeList);
		
		return attributeList;
	}

	/**
	 * Casts each key and value to String, so a non-String entry throws ClassCastException; a null
	 * map prints nothing.
	 */
	private void print(HashMap attributes) {
		if (attributes != null) {
			Iterator iter = attributes.keySet().iterator();
			while (iter.hasNext()) {
				String key = (String)iter.next();
				System.out.println("    IN: " + key + "---->" + (String)attributes.get(key) + ".");
			}
		}
	}
	
	/**
	 * Expects every element to be a RuleParameter and prints its name and value with an OUT
	 * prefix.
	 */
	private void print(List attributes) {
		if (attributes != null) {
			for (int i=0; i<attributes.size(); i++) {
				RuleParameter parm = (RuleParameter)attributes.get(i);
				System.out.println("    OUT: " + parm.getName() + "---->" + parm.getValue() + ".");
			}
		}
	}
}
