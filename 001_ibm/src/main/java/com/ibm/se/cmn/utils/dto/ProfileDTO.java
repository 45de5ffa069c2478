/*
 * Serializable profile made of a name, a description, a map of properties, a list of pack types
 * and a list of properties to delete. The three constructors fill progressively more of these, and
 * any field not passed stays null. The one-argument form therefore leaves every collection null.
 * Collections are stored and returned by reference, with no copying, so changes made through a
 * getter's result show up in this object.
 */
package com.ibm.se.cmn.utils.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class ProfileDTO implements Serializable {

	


	private static final long serialVersionUID = 1L;

	public static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Vendor " +
		"5724-Y62 " +
		"WebSphere Sensor Events " +
		"(c) Copyright Example Vendor Ltd. 2009  " +
		"All rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";
	
	private String name = null;
	private String description = null;
	private HashMap properties = null;
	private ArrayList delprops = null;
	private ArrayList packtypes = null;

	
	public ProfileDTO(String nameparm){
		this.name = nameparm;
	}
	
	/**
	 * @param nameparm
	 * @param descriptionparm
	 * @param propertiesparm
	 * @param packtypesparm
	 */
	public ProfileDTO(String nameparm, String descriptionparm, HashMap propertiesparm, ArrayList packtypesparm){
			
		this.name = nameparm;
		this.description = descriptionparm;
		this.properties = propertiesparm;
		this.packtypes = packtypesparm;
	}
	

	/**
	 * Same as the four-argument form, but also takes the list of properties to delete, which the
	 * four-argument form leaves null.
	 */
	public ProfileDTO(String nameparm, String descriptionparm, HashMap propertiesparm, ArrayList delpropsparm, ArrayList packtypesparm){
			
		this.name = nameparm;
		this.description = descriptionparm;
		this.properties = propertiesparm;
		this.delprops = delpropsparm;
		this.packtypes = packtypesparm;
	}

	public String getDescription() {
		return description;
	}

	public String getName() {
		return name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setName(String name) {
		this.name = name;
	}

	public HashMap getProperties() {
		return properties;
	}

	public void setProperties(HashMap properties) {
		this.properties = properties;
	}

	
	public ArrayList getDelprops() {
		return delprops;
	}

	public void setDelprops(ArrayList delprops) {
		this.delprops = delprops;
	}

	public ArrayList getPacktypes() {
		return packtypes;
	}

	public void setPacktypes(ArrayList packtypes) {
		this.packtypes = packtypes;
	}

	/**
	 * Properties and packtypes print NONE when null or empty, but delprops prints NONE only when
	 * null. An empty delprops list prints [] while an empty packtypes list prints NONE. Non-empty
	 * values use the HashMap and ArrayList toString forms, as in {a=1} or [x, y].
	 */
	public String toString() {
		return new StringBuffer("SCProfileDTO: Profile Name = ").append(name).append(", Profile description = ").append(description).append(
			", Properties for this profile = ").append(((properties != null) && (!properties.isEmpty())) ? properties.toString() : "NONE").append(
				", Packtypes for this profile = ").append(((packtypes != null) && (!packtypes.isEmpty())) ? packtypes.toString() : "NONE").append(
					", Properites to delete from this profile = ").append((delprops == null) ? "NONE" : delprops.toString()).toString();
	}
}
