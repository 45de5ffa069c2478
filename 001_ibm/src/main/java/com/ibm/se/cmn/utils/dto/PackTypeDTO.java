/*
 * Serializable record of a pack type that belongs to a profile, built entirely from string fields.
 * Only the profile name and the pack type name are given at construction. Every other field,
 * including packId, filtervalue and the hierarchy string, stays null until its setter is called.
 * There is no no-argument constructor and no toString, so printing an instance yields Object's
 * default identity text.
 */
package com.ibm.se.cmn.utils.dto;

import java.io.Serializable;

public class PackTypeDTO implements Serializable
{




    private static final long serialVersionUID = 1L;

    public static final String COPYRIGHT = 
	"Licensed Materials - Property of Example Vendor " +
	"5724-Y62 " +
	"WebSphere Sensor Events " +
	"(c) Copyright Example Vendor Ltd. 2009  " +
	"All rights reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

	/**
	 * None of these fields is validated, so empty strings and nulls pass through the setters
	 * unchanged. Callers must check for null before using any field the constructor does not fill.
	 */
	private String name = null;
	private String packId = null;
	private String description = null;
	private String indicator_ext = null;
	private String heterogeneous = null;
	private String default_template = null;
	private String inputtype = null;
	private String encodingtype = null;
	private String cplen = null;
	private String profilename = null;
	private String hierarchyString = null;
	
	private String filtervalue = null;
	

	/**
	 * The first argument fills profilename and the second fills name; packId is not touched and
	 * must be set separately through setPackId. For example, new PackTypeDTO("p1", "case") gives
	 * getProfilename() "p1", getName() "case" and getPackId() null.
	 */
	public PackTypeDTO(String profilenameparm, String packtype){
		this.profilename = profilenameparm;
		this.name = packtype;
	}

	public String getCplen() {
		return cplen;
	}


	public String getDefault_template() {
		return default_template;
	}

	public String getDescription() {
		return description;
	}

	public String getEncodingtype() {
		return encodingtype;
	}

	public String getHeterogeneous() {
		return heterogeneous;
	}

	public String getIndicator_ext() {
		return indicator_ext;
	}

	public String getInputtype() {
		return inputtype;
	}

	public String getName() {
		return name;
	}

	public String getProfilename() {
		return profilename;
	}

	public void setCplen(String cplen) {
		this.cplen = cplen;
	}

	public void setDefault_template(String default_template) {
		this.default_template = default_template;
	}


	public void setDescription(String description) {
		this.description = description;
	}

	public void setEncodingtype(String encodingtype) {
		this.encodingtype = encodingtype;
	}

	public void setHeterogeneous(String heterogeneous) {
		this.heterogeneous = heterogeneous;
	}

	public void setIndicator_ext(String indicator_ext) {
		this.indicator_ext = indicator_ext;
	}

	public void setInputtype(String inputtype) {
		this.inputtype = inputtype;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setProfilename(String profilename) {
		this.profilename = profilename;
	}

	/**
	 * Kept as an opaque string. Nothing in this class builds it or parses it.
	 */
	public String getHierarchyString()
	{
	    return(this.hierarchyString);
	}

	public void setHierarchyString(String newHierarchyString)
	{
	    this.hierarchyString = newHierarchyString;
	}

    public String getFiltervalue() {
        return filtervalue;
    }

    public void setFiltervalue(String filtervalue) {
        this.filtervalue = filtervalue;
    }

    public String getPackId() {
        return packId;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }
}
