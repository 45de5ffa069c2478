/*
 * Loads, for one agent at one location or controller, five String-to-String property maps from the
 * PropertiesUtility singleton: agent, location or controller, config group, category and system.
 * The constructor does all of the loading through the setters in a fixed order and logs any
 * failure instead of throwing. Callers then read the maps through the getters, which return the
 * live maps. It follows the same steps as the untyped premises context but types every map as
 * Map<String, String>. toString lists both names and all five maps, for logging.
 */
package com.ibm.se.rt.utils.service.component;

import com.ibm.se.cmn.utils.logger.AgentLogger;
import com.ibm.se.cmn.utils.properties.PropertiesUtility;

import java.util.LinkedHashMap;
import java.util.Map;

 
public class WSERuntimeContext {

	public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2008, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * These LinkedHashMap defaults survive only when the matching lookup in the constructor
	 * throws. Otherwise they are replaced by whatever map PropertiesUtility returns, and that map
	 * keeps its own ordering.
	 */
	private Map<String, String> locationMetaData= new LinkedHashMap<String, String>();
	private Map<String, String> configgrpMetaData= new LinkedHashMap<String, String>();
	private Map<String, String> categoryMetaData= new LinkedHashMap<String, String>();
	private Map<String, String> agentProperties= new LinkedHashMap<String, String>();
	private Map<String, String> systemProperties= new LinkedHashMap<String, String>();
	private String agentName= null;
	private String locCntName=null;
	
	
	/**
	 * loc_cnt names the location or controller and agentname names the agent. Both are stored
	 * before any lookup, so toString shows them even when loading fails.
	 */
	public WSERuntimeContext(String loc_cnt, String agentname){
		String methodName="WSERuntimeContext -- constructor";
		agentName=agentname;
		locCntName=loc_cnt;
		if (AgentLogger.singleton().isTraceEnabled()){
			AgentLogger.singleton().traceEntry(this, methodName);
			AgentLogger.singleton().trace(this,methodName, "Getting context for agent : "+agentname+" at location/controller:"+loc_cnt);
		}
		// The first lookup that throws skips all later ones. For example, a failure in
		// getConfigGroupProperties leaves the agent and location maps loaded while config group,
		// category and system stay empty. The exception is only logged.
		try{
			
			setAgentProperties(PropertiesUtility.singleton().getAgentProperties(loc_cnt, agentname, true));
			setLocationMetaData(PropertiesUtility.singleton().getLocORCntProperties(loc_cnt,true));
			setConfiggrpMetaData(PropertiesUtility.singleton().getConfigGroupProperties(loc_cnt, true));
			setCategoryMetaData(PropertiesUtility.singleton().getConfigGroupCategoryProperties(loc_cnt, true));
			setSystemProperties(PropertiesUtility.singleton().getSystemProperties());
			
			if (AgentLogger.singleton().isTraceEnabled()){
				// A second fetch of the location or controller properties, made only to fill this
				// trace message.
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
	 * Returns the field reference, not a copy, so edits by a caller change what every other user
	 * of this context sees.
	 */
	public Map<String, String> getAgentProperties() {
		return agentProperties;
	}
	
	protected void setAgentProperties(Map<String, String> agentProperties) {
		this.agentProperties = agentProperties;
	}
	
	
	public Map<String, String> getCategoryMetaData() {
		return categoryMetaData;
	}
	
	protected void setCategoryMetaData(Map<String, String> categoryMetaData) {
		this.categoryMetaData = categoryMetaData;
	}
	
	public Map<String, String> getConfiggrpMetaData() {
		return configgrpMetaData;
	}
	
	protected void setConfiggrpMetaData(Map<String, String> configgrpMetaData) {
		this.configgrpMetaData = configgrpMetaData;
	}
	
	public Map<String, String> getLocationMetaData() {
		return locationMetaData;
	}
	
	protected void setLocationMetaData(Map<String, String> locationMetaData) {
		this.locationMetaData = locationMetaData;
	}
	
	
	public Map<String, String> getSystemProperties() {
		return systemProperties;
	}
	
	/**
	 * The only public setter; the other four are protected, so only subclasses or classes in this
	 * package can replace those maps.
	 */
	public void setSystemProperties(Map<String, String> systemProperties) {
		this.systemProperties = systemProperties;
	}
	
	@Override
	public String toString(){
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
