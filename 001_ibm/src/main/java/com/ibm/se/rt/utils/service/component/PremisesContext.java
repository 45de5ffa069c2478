/*
 * Gathers, for one agent at one location or controller, five property maps from the shared
 * PropertiesUtility singleton (agent, location or controller, config group, category and system)
 * and holds them for callers to read. All loading happens once, in the constructor, through the
 * setters. After that the getters hand out the stored maps, and toString renders all five maps
 * together with the two names. Each field starts as an empty map, so a map whose lookup threw
 * stays empty instead of null.
 */
package com.ibm.se.rt.utils.service.component;

import com.ibm.se.cmn.utils.logger.AgentLogger;
import com.ibm.se.cmn.utils.properties.PropertiesUtility;

import java.util.HashMap;
import java.util.Map;

 
public class PremisesContext {

	public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2008, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Each map defaults to an empty HashMap so its getter still has something to return if the
	 * constructor's lookup for it throws before assigning.
	 */
	private Map locationMetaData= new HashMap();
	private Map configgrpMetaData= new HashMap();
	private Map categoryMetaData= new HashMap();
	private Map agentProperties= new HashMap();
	private Map systemProperties= new HashMap();
	/**
	 * Both names are kept only for toString and trace output; they play no part in the lookups
	 * after construction.
	 */
	private String agentName= null;
	private String locCntName=null;
	
	
	public PremisesContext(String loc_cnt, String agentname){
		String methodName="PremisesContext -- constructor";
		agentName=agentname;
		locCntName=loc_cnt;
		if (AgentLogger.singleton().isTraceEnabled()){
			AgentLogger.singleton().traceEntry(this, methodName);
			AgentLogger.singleton().trace(this,methodName, "Getting context for agent : "+agentname+" at location/controller:"+loc_cnt);
		}
		// The lookups run in this order, and the first one to throw ends the block. For example,
		// if the config group lookup throws, the agent and location maps are already set while
		// config group, category and system keep their empty defaults. The exception is logged,
		// not rethrown, so construction still completes.
		try{
			
			setAgentProperties(PropertiesUtility.singleton().getAgentProperties(loc_cnt, agentname, true));
			setLocationMetaData(PropertiesUtility.singleton().getLocORCntProperties(loc_cnt,true));
			setConfiggrpMetaData(PropertiesUtility.singleton().getConfigGroupProperties(loc_cnt, true));
			setCategoryMetaData(PropertiesUtility.singleton().getConfigGroupCategoryProperties(loc_cnt, true));
			setSystemProperties(PropertiesUtility.singleton().getSystemProperties());
			
			// Fetches the location or controller properties a second time just to build the trace
			// text; this extra call happens only when tracing is on.
			if (AgentLogger.singleton().isTraceEnabled()){
				AgentLogger.singleton().trace(this, methodName, "Location metadata for all locations is: "+PropertiesUtility.singleton().getLocORCntProperties(loc_cnt,true));
			}
		} catch (Exception ex)
		{
			AgentLogger.singleton().exception(this, methodName, ex);
		}
		if (AgentLogger.singleton().isTraceEnabled()){
			AgentLogger.singleton().traceExit(this, methodName);
		}
	}
	/**
	 * Getters return the stored map itself, so changes a caller makes to it are seen by every
	 * other holder of this context.
	 */
	public Map getAgentProperties() {
		return agentProperties;
	}
	
	/**
	 * Setters replace the reference without copying entries. All of them except
	 * setSystemProperties are protected, so outside the package and subclasses only the system map
	 * can be swapped after construction.
	 */
	protected void setAgentProperties(Map agentProperties) {
		this.agentProperties = agentProperties;
	}
	
	
	public Map getCategoryMetaData() {
		return categoryMetaData;
	}
	
	protected void setCategoryMetaData(Map categoryMetaData) {
		this.categoryMetaData = categoryMetaData;
	}
	
	public Map getConfiggrpMetaData() {
		return configgrpMetaData;
	}
	
	protected void setConfiggrpMetaData(Map configgrpMetaData) {
		this.configgrpMetaData = configgrpMetaData;
	}
	
	public Map getLocationMetaData() {
		return locationMetaData;
	}
	
	protected void setLocationMetaData(Map locationMetaData) {
		this.locationMetaData = locationMetaData;
	}
	
	
	public Map getSystemProperties() {
		return systemProperties;
	}
	
	public void setSystemProperties(Map systemProperties) {
		this.systemProperties = systemProperties;
	}
	
	@Override
	public String toString(){
		// The sections are appended with no separators, and each map is printed through its own
		// toString.
		StringBuffer strBffr = new StringBuffer();
		strBffr.append("This is the PremisesContext for agent:"+agentName+" for location or controller:"+locCntName);
		strBffr.append("*** Location metadata: "+locationMetaData);
		strBffr.append("*** Config Group metadata: "+configgrpMetaData);
		strBffr.append("*** Category metadata: "+categoryMetaData);
		strBffr.append("*** Agent Propertes: "+agentProperties);
		strBffr.append("*** System Properties: "+systemProperties);
		return strBffr.toString();
	}
	
}
