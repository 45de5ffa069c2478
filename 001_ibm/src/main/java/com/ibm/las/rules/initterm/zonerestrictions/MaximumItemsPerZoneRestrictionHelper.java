/*
 * Builds the ordered parameter list for a rule that compares zone entry and zone exit events,
 * which the condition text calls ZIN and ZEX. prepare turns a map of string attributes into
 * RuleParameter pairs: each activity, actor and zone setting gives one parameter for ZIN and a
 * twin for ZEX, after an optional TARGETS entry. One local counter numbers the parameters from 1
 * in list order, and each pair takes two consecutive numbers. No state is kept between calls, and
 * the lifecycle hooks do nothing.
 */
package com.ibm.las.rules.initterm.zonerestrictions;

import com.ibm.las.rules.inittermif.IRuleInitiatorTerminator;
import com.ibm.rfid.premises.rules.Rule;
import com.ibm.rfid.premises.rules.RuleParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MaximumItemsPerZoneRestrictionHelper implements IRuleInitiatorTerminator {
	
	final static String cpr = "Licensed Materials - Property of Northwind\r\n\r\n(C) Copyright Northwind Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nNorthwind Corp.\r\n";
	
	public MaximumItemsPerZoneRestrictionHelper() {
		super();	
	}
	
	/**
	 * Both lifecycle hooks are empty, so this helper does no per-instance setup or cleanup.
	 */
	public void initiate( Rule ruleInstance ){
	}
	
	public void terminate( Rule ruleInstance ){
	}
	
	/**
	 * A null map yields an empty list; a non-null map always yields the three pairs, which is six
	 * parameters, plus TARGETS when given.
	 */
	public List prepare( HashMap attributes ) {
	  List<RuleParameter> attributeList = new ArrayList<RuleParameter>();
	  
	  if (attributes != null) {
	 	 // we have been given a list of attributes to put into a list
		 
		 int parmCount = 1;
		 RuleParameter param; // local var. for each parameter value object
		 
		 String actions = (String) attributes.get("alertActions");
		 // When alertActions is present, TARGETS takes order number 1, so the pairs then run 2–3,
		 // 4–5 and 6–7 instead of 1–2, 3–4 and 5–6.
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
		 RuleParameter param2 = new RuleParameter();
		 // Only the exact value "A:" makes both activity checks the constant true; any other
		 // value, null included, is placed in isApplicable calls for both ZIN and ZEX.
		 if(activity!=null && "A:".equals(activity)){
		 	//Always append 
		 	param.setName("ACTIVITY_PATTERN1");
		 	param.setType("string");
		 	param.setValue("true");
		 	param.setOrderNo(parmCount++);
		 	param2.setName("ACTIVITY_PATTERN2");
		 	param2.setType("string");
		 	param2.setValue("true");
		 	param2.setOrderNo(parmCount++);		 	
		 }else{
		 	param.setName("ACTIVITY_PATTERN1");
		 	param.setType("string");
		 	// The &quot; entities keep the pattern's double quotes escaped in the stored condition
		 	// text.
		 	param.setValue("isApplicable(ZIN.occurenceTime, &quot;"+activity+"&quot;) ");
		 	param.setOrderNo(parmCount++);
		 	param2.setName("ACTIVITY_PATTERN2");
		 	param2.setType("string");
		 	param2.setValue("isApplicable(ZEX.occurenceTime, &quot;"+activity+"&quot;) ");
		 	param2.setOrderNo(parmCount++);
		 }
		 attributeList.add(param);
		 attributeList.add(param2);
		 
		 String classID = (String) attributes.get("class1");
		 String groupID = (String) attributes.get("group1");
		 String attrName = (String) attributes.get("attrName1");
		 String exclClassID = (String) attributes.get("exclClass1");
		 String exclGroupID = (String) attributes.get("exclGroup1");
		 String exclAttrName = (String) attributes.get("exclattrName1");
		 
		 param = new RuleParameter();
		 param2 = new RuleParameter();
		 // If all six filter keys are absent, both actor conditions are true. Otherwise the ZIN
		 // condition ANDs the present filters in a fixed sequence; for example class1 "5" gives
		 // (ArrayContains(ZIN.classes,5)).
		 if(classID==null && groupID==null && attrName==null && exclClassID==null&& exclGroupID==null &&exclAttrName==null){
			 //passthru
			 param.setName("ACTORS1");
			 param.setType("string");
			 param.setValue("true");
			 param.setOrderNo(parmCount++);
			 param2.setName("ACTORS2");
			 param2.setType("string");
			 param2.setValue("true");
			 param2.setOrderNo(parmCount++);
		 }else{
		 		 	
		 	int cnt = 0;
		 	String value = "(";
		 	if(classID != null){
		 		value += "ArrayContains(ZIN.classes,"+classID+")";
		 		cnt++;
		 	}
		 	if(groupID != null){
		 		value += (cnt==0?"":" AND ")+"ArrayContains(ZIN.groups,"+groupID+")";
		 		cnt++;
		 	}
		 	if(attrName != null){
		 		// The operator and value are read only when an attribute name is given.
		 		String attrOper = (String)attributes.get("attrOperator1");
		 		String attrValue = (String)attributes.get("attrValue1");
		 		value += (cnt==0?"":" AND ")+"matches(ZIN.attributes,&quot;"+attrName+"&quot;,&quot;"+attrOper+"&quot;,&quot;"+attrValue+"&quot;)";
		 		cnt++;
		 	}
		 	if(exclClassID != null){
		 		value += (cnt==0?"":" AND ")+"(NOT ArrayContains(ZIN.classes,"+exclClassID+"))";
		 		cnt++;
		 	}
		 	if(exclGroupID != null){
		 		value += (cnt==0?"":" AND ")+"(NOT ArrayContains(ZIN.groups,"+exclGroupID+"))";
		 		cnt++;
		 	}
		 	if(exclAttrName != null){
		 		String exclAttrOper = (String)attributes.get("exclattrOperator1");
		 		String exclAttrValue = (String)attributes.get("exclattrValue1");
		 		value += (cnt==0?"":" AND ")+"(NOT matches(ZIN.attributes,&quot;"+exclAttrName+"&quot;,&quot;"+exclAttrOper+"&quot;,&quot;"+exclAttrValue+"&quot;))";
		 		cnt++;
		 	}
		 	value += ")";
		 	 
		 	
		 	param.setName("ACTORS1");
			param.setType("string");
			param.setValue(value);
			param.setOrderNo(parmCount++);
			param2.setName("ACTORS2");
			param2.setType("string");
			// The ZEX condition is not built separately but derived from the finished ZIN text.
			// The first argument is a regular expression, so its dot matches any one character
			// after ZIN.
			value = value.replaceAll("ZIN.", "ZEX.");
			param2.setValue(value);
			param2.setOrderNo(parmCount++);
					
		 }
		 attributeList.add(param);
		 attributeList.add(param2);
		 
		 String zoneID = (String) attributes.get("zone");
		 String zoneTypeID = (String) attributes.get("zoneType");
		 String exclZoneID = (String) attributes.get("exclZone");
		 String exclZoneTypeID = (String) attributes.get("exclZoneType");
		 param = new RuleParameter();
		 param2 = new RuleParameter();		 
		 // The zone pair follows the same rule. If none of the four zone keys is present, both
		 // conditions are true.
		 if(zoneID==null && zoneTypeID==null && exclZoneID==null && exclZoneTypeID==null ){
			 //pass thru
			 param.setName("ZONES1");
			 param.setType("string");
			 param.setValue("true");
			 param.setOrderNo(parmCount++);
			 param2.setName("ZONES2");
			 param2.setType("string");
			 param2.setValue("true");
			 param2.setOrderNo(parmCount++);
		 }else{
		 	int cnt = 0;
		 	String value = "(";		 	
		 	if(zoneID!= null){
		 		// For example, zone "3" alone gives ((ZIN.zoneID = 3)), and the replacement below
		 		// turns it into ((ZEX.zoneID = 3)) for ZONES2.
		 		value += "(ZIN.zoneID = "+zoneID+")";
		 		cnt++;
		 	}
		 	if(zoneTypeID!= null){
		 		value += (cnt==0?"":" AND ")+"(ZIN.zoneTypeID = "+zoneTypeID+")";
		 		cnt++;
		 	}
		 	if(exclZoneID!= null){
		 		value += (cnt==0?"":" AND ")+"(ZIN.zoneID != "+exclZoneID+")";
		 		cnt++;
		 	}
		 	if(exclZoneTypeID!=null){
		 		value += (cnt==0?"":" AND ")+"(ZIN.zoneTypeID != "+exclZoneTypeID+")";
		 		cnt++;
		 	}
		 	value += ")";
		 	
		 	param.setName("ZONES1");
			param.setType("string");
			param.setValue(value);
			param.setOrderNo(parmCount++);
			param2.setName("ZONES2");
			param2.setType("string");
			value = value.replaceAll("ZIN.", "ZEX.");
			param2.setValue(value);
			param2.setOrderNo(parmCount++);		 	
		 }
		 // Each pair is added ZIN first, which matches its ascending order numbers.
		 attributeList.add(param);
		 attributeList.add(param2);	  	  
		 
	  }
	  return attributeList;
		
	}
	
}
