/*
 * Represents an agent as a name, type, description, URL, object class name and status code, plus a
 * list of PidDTO groups that each hold AgentPropDTO properties. Every property method walks this
 * two-level list. The map builders flatten it into name-to-value maps, the getters look one name
 * up in a map built fresh for each call, and setAgentPropertyValue edits matching properties in
 * place. Group names are compared without regard to case throughout, while map lookups by property
 * name are exact.
 */
package com.ibm.se.cmn.utils.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DCAgentDTO implements Serializable {

	public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009"
			+ "  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * These are the status codes used with setStatus, and a new object starts at STATUS_UNSET. The
	 * setter accepts any int without checking it against these constants.
	 */
	public static final int STATUS_ERROR = -1;
	public static final int STATUS_UNSET = 0;
	public static final int STATUS_READY = 1;
	public static final int STATUS_DOWNLOAD_STARTED = 2;
	public static final int STATUS_DOWNLOAD_COMPLETE = 3;
	public static final int STATUS_IMPORTING_AGENT = 4;

	private String agentName;
	private String objectclassname;
	private String agentType;
	private String description;
	private String url;

	private Collection pidList = new ArrayList();

	private int status = STATUS_UNSET;

	/**
	 * @return the agentName
	 */
	public String getAgentName() {
		return agentName;
	}

	/**
	 * @param agentName
	 * @param configGroupName
	 * @param description
	 * @param url
	 */
	public DCAgentDTO(String agentName, String configGroupName,
			String description, String url) {
		super();
		this.agentName = agentName;
		// The configGroupName argument is stored as the object class name, the field that toString
		// labels Configuration Group Name. The agent type is left null and the status stays unset.
		this.objectclassname = configGroupName;
		this.description = description;
		this.url = url;
	}

	public DCAgentDTO() {
	}

	/**
	 * Set the status to on of the STATUS_* fields in this class
	 * 
	 * @param status
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Get the status
	 * @return one of STATUS_* fields in this class
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * @return the agentType
	 */
	public String getAgentType() {
		return agentType;
	}

	/**
	 * @param agentType
	 *            the agentType to set
	 */
	public void setAgentType(String agentType) {
		this.agentType = agentType;
	}

	/**
	 * @return the objectclassname
	 */
	public String getObjectclassname() {
		return objectclassname;
	}

	/**
	 * @param objectclassname
	 *            the objectclassname to set
	 */
	public void setObjectclassname(String objectclassname) {
		this.objectclassname = objectclassname;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @param url
	 *            the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * @param agentName
	 *            the agentName to set
	 */
	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the pidList
	 */
	public Collection getPidList() {
		return pidList;
	}

	/**
	 * @param pidList
	 *            the pidList to set
	 */
	public void setPidList(Collection pidList) {
		this.pidList = pidList;
	}

	/**
	 * @param pid
	 *            the pidDTO to add
	 */
	public void addPidDTO(PidDTO pid) {
		// Appends to whatever collection is current, including one passed to setPidList, and does
		// not check for a duplicate group name.
		this.getPidList().add(pid);
	}

	/**
	 * Merges the properties of all groups into one new map. When a name repeats across groups, the
	 * group later in iteration order wins: groups A {port=1} and then B {port=2} give port=2. Keys
	 * keep their original case.
	 */
	public Map getAgentPropertiesAsMap() {

		HashMap propMap = new HashMap();
		Collection pidList = this.getPidList();
		Iterator pidListITR = pidList.iterator();
		while (pidListITR.hasNext()) {
			PidDTO pidDTO = (PidDTO) pidListITR.next();

			Collection pidPropList = pidDTO.getProperties();
			Iterator pidPropListITR = pidPropList.iterator();
			while (pidPropListITR.hasNext()) {
				AgentPropDTO agentPropDTO = (AgentPropDTO) pidPropListITR
						.next();
				propMap.put(agentPropDTO.getPropname(), agentPropDTO
						.getPropvalue());
			}
		}

		return propMap;
	}

	/**
	 * Rebuilds the full map for each lookup and matches the name exactly, so Port and port are
	 * different keys. Returns null when the name is absent or its stored value is null.
	 */
	public String getAgentPropertyValue(String attrName) {
		return (String) this.getAgentPropertiesAsMap().get(attrName);
	}

	/**
	 * Does the same flattening, limited to groups whose name equals pidname ignoring case. When no
	 * group matches, the result is an empty map, not null.
	 */
	public Map<String, String> getAgentPropertiesAsMap(String pidname) {

		HashMap propMap = new HashMap();
		Collection pidList = this.getPidList();
		Iterator pidListITR = pidList.iterator();
		while (pidListITR.hasNext()) {
			PidDTO pidDTO = (PidDTO) pidListITR.next();

			if (pidDTO.getPidname().equalsIgnoreCase(pidname)) {
				Collection pidPropList = pidDTO.getProperties();
				Iterator pidPropListITR = pidPropList.iterator();
				while (pidPropListITR.hasNext()) {
					AgentPropDTO agentPropDTO = (AgentPropDTO) pidPropListITR
							.next();
					propMap.put(agentPropDTO.getPropname(), agentPropDTO
							.getPropvalue());
				}
			}

		}

		return propMap;
	}

	public String getAgentPropertyValue(String pidname, String attrName) {
		return getAgentPropertiesAsMap(pidname).get(attrName);
	}

	/**
	 * Changes the value of every property whose name matches, in every matching group, with both
	 * names compared ignoring case. Nothing is added when no property matches.
	 */
	public void setAgentPropertyValue(String pidname, String propname,
			String propvalue) {

		Collection pidList = this.getPidList();
		Iterator pidListITR = pidList.iterator();
		while (pidListITR.hasNext()) {
			PidDTO pidDTO = (PidDTO) pidListITR.next();

			if (pidDTO.getPidname().equalsIgnoreCase(pidname)) {
				Collection pidPropList = pidDTO.getProperties();
				Iterator pidPropListITR = pidPropList.iterator();
				while (pidPropListITR.hasNext()) {
					AgentPropDTO agentPropDTO = (AgentPropDTO) pidPropListITR
							.next();
					if (agentPropDTO.getPropname().equalsIgnoreCase(propname)) {
						agentPropDTO.setPropvalue(propvalue);
					}
				}
			}

		}

	}

	/**
	 * Stops at the first group whose name matches ignoring case. Each group must have a non-null
	 * name, because equalsIgnoreCase is called on it.
	 */
	public boolean containsPid(String pidname) {
		boolean result = false;

		Collection pidList = this.getPidList();
		Iterator pidListITR = pidList.iterator();
		while (pidListITR.hasNext()) {
			PidDTO pidDTO = (PidDTO) pidListITR.next();
			if (pidDTO.getPidname().equalsIgnoreCase(pidname)) {
				result = true;
				break;
			}
		}

		return result;
	}

	/**
	 * Prints the status as its raw number and leaves the URL out.
	 */
	public String toString() {
		StringBuffer strbuffr = new StringBuffer();
		strbuffr.append(" DCAgent_DTO: ");
		strbuffr.append(" AgentName: " + this.getAgentName());
		strbuffr.append(" AgentType: " + this.getAgentType());
		strbuffr
				.append(" Configuration Group Name: " + this
						.getObjectclassname());
		strbuffr.append(" Description: " + this.getDescription());
		strbuffr.append(" Status: " + this.status);

		Collection pidlist = this.getPidList();
		Iterator itr = pidlist.iterator();
		while (itr.hasNext()) {
			PidDTO piddto = (PidDTO) itr.next();
			strbuffr.append(" PIDS: " + piddto.toString());

		}

		return strbuffr.toString();

	}

	/**
	 * An agent counts as empty only when its name is null or zero-length and it has no groups. The
	 * type, description, URL and status play no part in this test.
	 */
	public boolean isEmpty() {

		if ((this.getAgentName() != null && this.getAgentName().length() != 0)
				|| !this.getPidList().isEmpty()) {
			return false;
		} else {
			return true;
		}

	}

}
