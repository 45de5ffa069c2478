/*
 * Turns a map of string attributes from a rule form into an ordered list of RuleParameter objects
 * that carry filter expressions for a generic escorting rule; initiate and terminate do nothing.
 * prepare reads the attributes by key in a fixed order: actions, zone, first item, second item,
 * distance and timeout. Each recognised group appends its parameters, numbered from one shared
 * counter, so the order numbers follow that block order. The incoming map and the resulting list
 * are both echoed to standard output.
 */
package com.ibm.las.rules.initterm.escorting;

import com.ibm.las.rules.inittermif.IRuleInitiatorTerminator;
import com.ibm.rfid.premises.rules.Rule;
import com.ibm.rfid.premises.rules.RuleParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * This is used as a helper for monitoring rules based on the ESCORTING_RULE_TEMPLATE, which monitors
 * item associations and disassociations against a declared set of items and zones, and triggers the 
 * rule's actions.  
 */

public class ItemsAssociationHelper implements IRuleInitiatorTerminator {

	static final String cpr =
		"Licensed Materials - Property of IBM\r\n" +
		"\r\n" +
		"(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n" +
		"\r\n" +
		"US Government Users Restricted Rights - Use, duplication or\r\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" +
		"IBM Corp.\r\n";

	public ItemsAssociationHelper() {

	}

	/**
	 * Does nothing when a rule instance starts.
	 */
	public void initiate(Rule ruleInstance) {

	}

	/**
	 * Does nothing when a rule instance ends.
	 */
	public void terminate(Rule ruleInstance) {

	}

	/**
	 * Returns an empty list when attributes is null. A missing key or an unrecognised type code
	 * skips only its own group, and the other groups are still built.
	 */
	public List prepare(HashMap attributes) {
		List attributeList = new ArrayList();
		print(attributes);
		if (attributes != null) {
			// Shared by every block, so order numbers have no gaps. For example, alertActions plus
			// zoneType "1" gives TARGETS=1, ZONEFILTER1=2 and ZONEFILTER2=3.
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
			
			String zoneSel = (String) attributes.get("zoneType");
			String zoneID = (String) attributes.get("zone");
			
			int zoneType = 0;
			if (zoneSel != null) {
				String attrValue = null;
				try {
					// A non-numeric zoneType prints a stack trace and falls back to 0, so no zone
					// filters are added.
					zoneType = Integer.parseInt(zoneSel);
				}
				catch(Exception ex) {
					ex.printStackTrace(System.out);
					zoneType = 0;
				}

				// 1 = single zone, 2 = zone type
				switch(zoneType) {
					case 1:
						// For example, zoneType "1" with zone "7" gives "(LASZoneEntryEvent.zoneID
						// = 7)". The zone value is inserted unquoted.
						attrValue = "(LASZoneEntryEvent.zoneID = " + zoneID + ")";
						break;
					case 2:
						attrValue = "(LASZoneEntryEvent.zoneTypeID = " + zoneID + ")";
						break;
					default:
						zoneType = 0;
						break;
				}
				
				// attrValue is set only in cases 1 and 2, which are also the only cases that leave
				// zoneType nonzero, so the replace below always has a string.
				if (zoneType != 0) {
					RuleParameter zoneFilter1 = new RuleParameter();			
					zoneFilter1.setName("ZONEFILTER1");
					zoneFilter1.setType("string");
					zoneFilter1.setValue(attrValue);
					zoneFilter1.setOrderNo(parmCount++);
					attributeList.add(zoneFilter1);
	
					RuleParameter zoneFilter2 = new RuleParameter();			
					zoneFilter2.setName("ZONEFILTER2");
					zoneFilter2.setType("string");
					// The exit filter is the entry filter with the event name swapped, so both
					// events are matched on the same zone condition.
					zoneFilter2.setValue(attrValue.replace("LASZoneEntryEvent", "LASZoneExitEvent"));
					zoneFilter2.setOrderNo(parmCount++);
					attributeList.add(zoneFilter2);
				}
			}
			
			String item1Type = (String) attributes.get("itemType1");
			String item1 = (String) attributes.get("item1");
			
			if (item1Type != null) {
				String attrValue = null;
				String attrValue2 = null;
				int type = 0;
				try {
					// Unlike the zone block, a bad number here is dropped without any output, and
					// the item1 filters are omitted.
					type = Integer.parseInt(item1Type);
				}
				catch(Exception ex) {
					type = 0;
				}
				
				// 1 = tag ID, 3 = classes, 4 = groups
				switch(type) {
					case 1:
						// &quot; stands for a double quote; the value is embedded in XML, so raw
						// quotes would break the rule script.
						attrValue = "LASContainerEntryEvent.containerTagID=&quot;" + item1 + "&quot;";
						// The first filter matches the item as a container on container entry, and
						// this second filter matches the same item on zone entry.
						attrValue2 = "LASZoneEntryEvent.tagID=&quot;" + item1 + "&quot;";
						break;
					case 3:
						attrValue = "ArrayContains(LASContainerEntryEvent.containerClasses, " + item1 + ")";
						attrValue2 = "ArrayContains(LASZoneEntryEvent.classes, " + item1 + ")";
						break;
					case 4:
						attrValue = "ArrayContains(LASContainerEntryEvent.containerGroups, " + item1 + ")";
						attrValue2 = "ArrayContains(LASZoneEntryEvent.groups, " + item1 + ")";
						break;
					default:
						type = 0;
						break;
				}
				
				if (type != 0) {
					RuleParameter items1Filter1 = new RuleParameter();			
					items1Filter1.setName("ITEMS1FILTER1");
					items1Filter1.setType("string");
					items1Filter1.setValue(attrValue);
					items1Filter1.setOrderNo(parmCount++);
					attributeList.add(items1Filter1);

					RuleParameter items1Filter2 = new RuleParameter();			
					items1Filter2.setName("ITEMS1FILTER2");
					items1Filter2.setType("string");
					items1Filter2.setValue(attrValue2);
					items1Filter2.setOrderNo(parmCount++);
					attributeList.add(items1Filter2);
				}
			}
			
			String item2Type = (String) attributes.get("itemType2");
			String item2 = (String) attributes.get("item2");
			
			if (item2Type != null) {
				String attrValue = null;
				int type = 0;
				try {
					type = Integer.parseInt(item2Type);
				}
				catch(Exception ex) {
					type = 0;
				}
				
				switch(type) {
					case 1:
						// The second item is matched on the content side of a container entry. It
						// uses the same type codes as the first item, but it has no zone-event
						// form.
						attrValue = "LASContainerEntryEvent.contentTagID=&quot;" + item2 + "&quot;";
						break;
					case 3:
						attrValue = "ArrayContains(LASContainerEntryEvent.contentClasses, " + item2 + ")";
						break;
					case 4:
						attrValue = "ArrayContains(LASContainerEntryEvent.contentGroups, " + item2 + ")";
						break;
					default:
						type = 0;
						break;
				}
				
				if (type != 0) {
					RuleParameter items2Filter1 = new RuleParameter();			
					items2Filter1.setName("ITEMS2FILTER1");
					items2Filter1.setType("string");
					items2Filter1.setValue(attrValue);
					items2Filter1.setOrderNo(parmCount++);
					attributeList.add(items2Filter1);

					RuleParameter items2Filter2 = new RuleParameter();			
					items2Filter2.setName("ITEMS2FILTER2");
					items2Filter2.setType("string");
					// The exit filter is derived by renaming the event, as is done for the zone
					// filters.
					items2Filter2.setValue(attrValue.replace("LASContainerEntryEvent", "LASContainerExitEvent"));
					items2Filter2.setOrderNo(parmCount++);
					attributeList.add(items2Filter2);					
				}
			}

			String addParm1 = (String) attributes.get("additionalParameter1");
			if (addParm1 != null) {		
				RuleParameter distanceParam = new RuleParameter();			
				distanceParam.setName("DISTANCE_IN_UNITS");
				distanceParam.setType("string");
				// This parse is not wrapped in a try block, so a non-numeric value throws
				// NumberFormatException out of prepare. For example, "5" becomes "5.0".
				double dist = Double.parseDouble(addParm1);
				distanceParam.setValue(String.valueOf(dist));
				distanceParam.setOrderNo(parmCount++);
				attributeList.add(distanceParam);
			}

			String addParm2 = (String) attributes.get("additionalParameter2");
			if (addParm2 != null) {	
				RuleParameter timeoutParam = new RuleParameter();
				RuleParameter timeoutInSecsParam = new RuleParameter();
				// The value is treated as seconds. For example, "2.5" gives secs=2500.0, TIMEOUT
				// "2500" and TIMEOUT_IN_SECS "2.5". The int cast truncates, so "0.0015" gives
				// TIMEOUT "1".
				double secs = Double.parseDouble(addParm2) * 1000;
				timeoutParam.setName("TIMEOUT");
				timeoutParam.setType("string");
				timeoutParam.setValue(String.valueOf((int)secs));
				timeoutParam.setOrderNo(parmCount++);
				timeoutInSecsParam.setName("TIMEOUT_IN_SECS");
				timeoutInSecsParam.setType("string");
				timeoutInSecsParam.setValue(String.valueOf(secs/1000));
				timeoutInSecsParam.setOrderNo(parmCount++);
				attributeList.add(timeoutParam);
				attributeList.add(timeoutInSecsParam);
			}

		}

		// Echoes the result; an empty list prints nothing.
		print(attributeList);
		return attributeList;
	}
	
	/**
	 * Lines appear in HashMap iteration order, which is unspecified. Keys and values are cast to
	 * String.
	 */
	private void print(HashMap attributes) {
		if (attributes != null) {
			Iterator iter = attributes.keySet().iterator();
			while(iter.hasNext()) {
				String key = (String)iter.next();
				System.out.println("    IN: " + key + "---->" + ((String)attributes.get(key)) + ".");
			}
		}
	}
	
	/**
	 * Prints each parameter's name and value in list order, which matches the order numbers.
	 */
	private void print(List attributes) {
		if (attributes != null) {
			for(int i =0; i< attributes.size(); i++) {
				RuleParameter parm = (RuleParameter)attributes.get(i);
				System.out.println("    OUT: " + parm.getName() + "---->" + parm.getValue() + ".");
			}
		}
	}



}
