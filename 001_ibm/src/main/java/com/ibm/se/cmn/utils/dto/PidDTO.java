/*
 * Serializable description of a configuration PID: its name, bundle name and version, a factory
 * pid value, and a collection of property DTOs. Properties are added one at a time through
 * addProperty. It wraps seven strings in an AgentPropDTO and appends it to the live collection.
 * toString then prints the scalar fields followed by each property in iteration order.
 */
package com.ibm.se.cmn.utils.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class PidDTO implements Serializable {

	// PidDTO has collection of AgentPropDTO	
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor " +
	"5724-Y62 " +
	"WebSphere Sensor Events " +
	"(c) Copyright Example Vendor Ltd. 2009  " +
	"All rights reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

	private String pidname; // name of factory pid or pid name
	private String bundlename; // bundlename
	private String bundleversion; // version
	private String factoryPid;
	private Collection properties = new ArrayList(); //collection of AgentPropDTO	
	
public String getBundlename() {
		return bundlename;
	}

	public void setBundlename(String bundlename) {
		this.bundlename = bundlename;
	}

	public String getBundleversion() {
		return bundleversion;
	}

	public void setBundleversion(String bundleversion) {
		this.bundleversion = bundleversion;
	}
	
	/**
	 * Returns the same String field as getFactoryPid, not a boolean. toString uses this accessor
	 * to print it.
	 */
	public String isFactoryPid() {
		return factoryPid;
	}

	public void setFactoryPid(String factoryPid) {
		this.factoryPid = factoryPid;
	}
	public String getFactoryPid() {
		return factoryPid;
	}

	public String getPidname() {
		return pidname;
	}

	public void setPidname(String pidname) {
		this.pidname = pidname;
	}

	public Collection getProperties() {
		return properties;
	}

	public void setProperties(Collection properties) {
		this.properties = properties;
	}
	
/**
 * Appends through getProperties, so it adds to whatever collection setProperties last stored. If
 * that collection was null, this throws NullPointerException.
 */
public void addProperty(String propname, String propvalue, String propvaluetype, String propisrequired, String propdescription, String propcardinality, String propisincluded)	
{
 this.getProperties().add(new AgentPropDTO(propname, propvalue,propvaluetype, propisrequired, propdescription, propcardinality, propisincluded));
}	
	public String toString()
	{
		StringBuffer strbuffr = new StringBuffer();
		strbuffr.append("PID_DTO: ");		
		strbuffr.append( " PidName: " + this.getPidname());	
		strbuffr.append( " IsFactoryPid: " + this.isFactoryPid());	
		strbuffr.append( " Bundlename: " + this.getBundlename());	
		strbuffr.append( " Bundleversion: " + this.getBundleversion());	
		Collection agentlist = this.getProperties();
		Iterator itr = agentlist.iterator();
		while(itr.hasNext())
		{
			// Every element must be an AgentPropDTO, or this cast throws ClassCastException;
			// elements added through addProperty always are.
			AgentPropDTO agentprop = (AgentPropDTO)itr.next();
			strbuffr.append( " Properties " + agentprop.toString());			
		}	
		return(strbuffr.toString());	
	}
	
}
