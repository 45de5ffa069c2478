/*
 * Builds the ordered parameter list for a rule that watches zone entry events, turning a map of
 * string attributes into RuleParameter values that are either the constant true or a condition
 * text over LASZoneEntryEvent fields. prepare reads the attributes in a fixed sequence: optional
 * TARGETS, then ACTIVITY_PATTERN1, ACTORS1 and ZONES1, which are always added, then an optional
 * timeout group of TIMEOUT, TIMEOUT_IN_SECS and INTERVALS. One local counter gives the order
 * numbers, so they rise from 1 in list order. No state is kept between calls, and the lifecycle
 * hooks do nothing.
 */
package com.ibm.las.rules.initterm.zonerestrictions;

import com.ibm.atlas.datamanager.SystemPropertiesManager;
import com.ibm.las.rules.inittermif.IRuleInitiatorTerminator;
import com.ibm.rfid.premises.rules.Rule;
import com.ibm.rfid.premises.rules.RuleParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ManDownDetectionHelper implements IRuleInitiatorTerminator {
	
	final static String cpr = "Licensed Materials - Property of Northwind\r\n\r\n(C) Copyright Northwind Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nNorthwind Corp.\r\n";
	
	public ManDownDetectionHelper() {
		super();	
	}
	
	/**
	 * Both lifecycle hooks are empty, so starting or stopping a rule instance needs no setup or
	 * cleanup from this helper.
	 */
	public void initiate( Rule ruleInstance ){
	}
	
	public void terminate( Rule ruleInstance ){
	}
	
	/**
	 * A null map yields an empty list rather than null; a non-null map always yields at least the
	 * three activity, actor and zone parameters.
	 */
	public List prepare( HashMap attributes ) {
	  List<RuleParameter> attributeList = new ArrayList<RuleParameter>();
	  
	  if (attributes != null) {
	 	 // we have been given a list of attributes to put into a list
		 
		 int parmCount = 1;
		 RuleParameter param; // local var. for each parameter value object
		 
		 String actions = (String) attributes.get("alertActions");
		 // TARGETS is added only when alertActions is present, and because it takes order number
		 // 1, every later parameter shifts up by one when it is there.
		 if(actions!=null){
		 	 //I have targets
			 param = new RuleParameter();
			 param.setName("TARGETS");
			 param.setType("integer");
			 param.setValue(actions);
			 param.setOrderNo(parmCount++);
			 attributeList.add(param);     
		 }
		
		 String activity = (String) attributes.get("activityPattern");
		 param = new RuleParameter();
		 // Only the exact value "A:" gives the constant true; any other value, null included, is
		 // inserted into the isApplicable call.
		 if(activity!=null && "A:".equals(activity)){
		 	//Always append 
		 	param.setName("ACTIVITY_PATTERN1");
		 	param.setType("string");
		 	param.setValue("true");
		 	param.setOrderNo(parmCount++);
		 }else{
		 	param.setName("ACTIVITY_PATTERN1");
		 	param.setType("string");
		 	// The pattern is wrapped in &quot; entities so the double quotes stay escaped where
		 	// the condition text is placed.
		 	param.setValue("isApplicable(LASZoneEntryEvent.occurenceTime, &quot;"+activity+"&quot;) ");
		 	param.setOrderNo(parmCount++);
		 }
		 attributeList.add(param);
		 
		 String classID = (String) attributes.get("class1");
		 String groupID = (String) attributes.get("group1");
		 String attrName = (String) attributes.get("attrName1");
		 String exclClassID = (String) attributes.get("exclClass1");
		 String exclGroupID = (String) attributes.get("exclGroup1");
		 String exclAttrName = (String) attributes.get("exclattrName1");
		 
		 param = new RuleParameter();
		 // When none of the six filter keys is present, the actor condition is the constant true.
		 // Otherwise the present filters are joined with AND in a fixed sequence; for example
		 // class1 "5" and exclGroup1 "7" give (ArrayContains(LASZoneEntryEvent.classes,5) AND (NOT
		 // ArrayContains(LASZoneEntryEvent.groups,7))).
		 if(classID==null && groupID==null && attrName==null && exclClassID==null&& exclGroupID==null &&exclAttrName==null){
			 //passthru
			 param.setName("ACTORS1");
			 param.setType("string");
			 param.setValue("true");
			 param.setOrderNo(parmCount++);
		 }else{
		 		 	
		 	int cnt = 0;
		 	String value = "(";
		 	if(classID != null){
		 		value += "ArrayContains(LASZoneEntryEvent.classes,"+classID+")";
		 		cnt++;
		 	}
		 	if(groupID != null){
		 		value += (cnt==0?"":" AND ")+"ArrayContains(LASZoneEntryEvent.groups,"+groupID+")";
		 		cnt++;
		 	}
		 	if(attrName != null){
		 		// The operator and value keys are read only when an attribute name is given; they
		 		// are not checked before being quoted into matches.
		 		String attrOper = (String)attributes.get("attrOperator1");
		 		String attrValue = (String)attributes.get("attrValue1");
		 		value += (cnt==0?"":" AND ")+"matches(LASZoneEntryEvent.attributes,&quot;"+attrName+"&quot;,&quot;"+attrOper+"&quot;,&quot;"+attrValue+"&quot;)";
		 		cnt++;
		 	}
		 	if(exclClassID != null){
		 		value += (cnt==0?"":" AND ")+"(NOT ArrayContains(LASZoneEntryEvent.classes,"+exclClassID+"))";
		 		cnt++;
		 	}
		 	if(exclGroupID != null){
		 		value += (cnt==0?"":" AND ")+"(NOT ArrayContains(LASZoneEntryEvent.groups,"+exclGroupID+"))";
		 		cnt++;
		 	}
		 	if(exclAttrName != null){
		 		String exclAttrOper = (String)attributes.get("exclattrOperator1");
		 		String exclAttrValue = (String)attributes.get("exclattrValue1");
		 		value += (cnt==0?"":" AND ")+"(NOT matches(LASZoneEntryEvent.attributes,&quot;"+exclAttrName+"&quot;,&quot;"+exclAttrOper+"&quot;,&quot;"+exclAttrValue+"&quot;))";
		 		cnt++;
		 	}
		 	value += ")";
		 	 
		 	
		 	param.setName("ACTORS1");
			param.setType("string");
			param.setValue(value);
			param.setOrderNo(parmCount++);		 	
		 }
		 attributeList.add(param);
		 
		 String zoneID = (String) attributes.get("zone");
		 String zoneTypeID = (String) attributes.get("zoneType");
		 String exclZoneID = (String) attributes.get("exclZone");
		 String exclZoneTypeID = (String) attributes.get("exclZoneType");
		 param = new RuleParameter();
		 // The zone filters follow the same pattern. For example, zone "3" and exclZoneType "4"
		 // give ((LASZoneEntryEvent.zoneID = 3) AND (LASZoneEntryEvent.zoneTypeID != 4)).
		 if(zoneID==null && zoneTypeID==null && exclZoneID==null && exclZoneTypeID==null ){
			 //pass thru
			 param.setName("ZONES1");
			 param.setType("string");
			 param.setValue("true");
			 param.setOrderNo(parmCount++);		 	
		 }else{
		 	int cnt = 0;
		 	String value = "(";		 	
		 	if(zoneID!= null){
		 		value += "(LASZoneEntryEvent.zoneID = "+zoneID+")";
		 		cnt++;
		 	}
		 	if(zoneTypeID!= null){
		 		value += (cnt==0?"":" AND ")+"(LASZoneEntryEvent.zoneTypeID = "+zoneTypeID+")";
		 		cnt++;
		 	}
		 	if(exclZoneID!= null){
		 		value += (cnt==0?"":" AND ")+"(LASZoneEntryEvent.zoneID != "+exclZoneID+")";
		 		cnt++;
		 	}
		 	if(exclZoneTypeID!=null){
		 		value += (cnt==0?"":" AND ")+"(LASZoneEntryEvent.zoneTypeID != "+exclZoneTypeID+")";
		 		cnt++;
		 	}
		 	value += ")";
		 	
		 	param.setName("ZONES1");
			param.setType("string");
			param.setValue(value);
			param.setOrderNo(parmCount++);
		 }
		 attributeList.add(param);
		 
		 
		 String addParm = (String) attributes.get("additionalParameter1");
		 
		 // The three timeout parameters exist only together: all are added when
		 // additionalParameter1 is present, and none when it is absent.
		 if(addParm != null){		 	
		 	param = new RuleParameter();
		 	RuleParameter param2 = new RuleParameter();
		 	RuleParameter param3 = new RuleParameter();
		 	
		 	// Despite its name, secs holds milliseconds; "90" gives 90000.0. A non-numeric value
		 	// throws NumberFormatException out of prepare, so no list is returned.
		 	double secs = 1000*Double.parseDouble(addParm);
		 	param.setName("TIMEOUT");
		 	param.setType("string");
		 	// The int cast drops any fraction below a millisecond, so "1.0005" becomes "1000".
		 	param.setValue(String.valueOf((int)secs));
		 	param.setOrderNo(parmCount++);
		 	
		 	param2.setName("TIMEOUT_IN_SECS");
		 	param2.setType("string");
		 	// Dividing back by 1000.0 restores the parsed seconds as a double, so "90" becomes
		 	// "90.0".
		 	param2.setValue(String.valueOf(secs/1000.0));
		 	param2.setOrderNo(parmCount++);
		 	
		 	
		 	// If the property lookup throws, INTERVALS keeps this default of 2.
		 	int invals = 2;
		 	try{
		 		// The WatchdogDelay property defaults to 60, and multiplying by 1000 puts it in
		 		// the same millisecond unit as secs before the division.
		 		int watchdogInterval = (SystemPropertiesManager.getInstance().getSystemProperty("WatchdogDelay", 60)*1000);
		 		// Math.max keeps the result at least 1, so INTERVALS is never below 1. With a 60 s delay
		 		// and a 90 s timeout, 90000/60000 gives 1, minus 2 gives -1, and the result is 1.
		 		invals = Math.max((int)(secs/watchdogInterval)-2, 1);
		 	}catch(Exception ex){
		 		System.out.println("Access to system property '"+"; failed: "+ex.getMessage());		 		
		 	}
		 	
		 	param3.setName("INTERVALS");
		 	param3.setType("string");
		 	param3.setValue(String.valueOf(invals));
		 	param3.setOrderNo(parmCount++);
		 	
		 	// The three parameters are added only after INTERVALS is computed, so the list order
		 	// matches their consecutive order numbers.
		 	attributeList.add(param);
		 	attributeList.add(param2); 
		 	attributeList.add(param3);
		 	
		 }
		 
	  }
	  return attributeList;
		
	}
	
}
