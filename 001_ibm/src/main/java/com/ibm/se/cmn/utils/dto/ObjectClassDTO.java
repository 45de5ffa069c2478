/*
 * Serializable description of an object class: its name, abstract class name, category and
 * description, plus one collection of agent DTOs and one of metadata DTOs. Both collections start
 * as empty ArrayLists and are handed out and replaced by reference. A caller that adds to the
 * collection returned by getAgents or getMetadata therefore changes this object directly. toString
 * walks both collections in iteration order and appends each element's own text after the scalar
 * fields.
 */
package com.ibm.se.cmn.utils.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class ObjectClassDTO implements Serializable
{

	private String objectclassname; //objectclassname
	private String abstractobjectclassname; // abstract object class
	private String description; // description
	private String categoryname; //category name
	/**
	 * Expected to hold only ObjectClassMetaDataDTO instances, since toString casts each element to
	 * that type and would throw ClassCastException on anything else.
	 */
	private Collection metadata = new ArrayList(); //metadatalist
	/**
	 * Expected to hold only DCAgentDTO instances, because toString casts every element to that
	 * type.
	 */
	private Collection agents = new ArrayList(); //List of agent dtos
	public static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Vendor " +
		"5724-Y62 " +
		"WebSphere Sensor Events " +
		"(c) Copyright Example Vendor Ltd. 2009  " +
		"All rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

	public String getAbstractobjectclassname()
	{
		return abstractobjectclassname;
	}

	public void setAbstractobjectclassname(String abstractobjectclassname)
	{
		this.abstractobjectclassname = abstractobjectclassname;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getObjectclassname()
	{
		return objectclassname;
	}

	public void setObjectclassname(String objectclassname)
	{
		this.objectclassname = objectclassname;
	}

	public Collection getAgents()
	{
		return this.agents;
	}
	
	/**
	 * Stores the given collection itself rather than copying it. Passing null makes a later
	 * toString throw NullPointerException when it asks for an iterator; setMetadata behaves the
	 * same way.
	 */
	public void setAgents(Collection agents)
	{		 
		this.agents = agents;		 
	}
	
	public String toString()
	{
		StringBuffer strbuffr = new StringBuffer();
		strbuffr.append(" ObjectClass: ");		
		strbuffr.append( " ObjectClass Name: " + this.getObjectclassname());	
		strbuffr.append( " AbstractObjClass Name: " + this.getAbstractobjectclassname());
		strbuffr.append( " Category Name: " + this.getCategoryname());	
		strbuffr.append( " Description: " + this.getDescription());			
		Collection agentlist = this.getAgents();
		strbuffr.append( " Agents: " );
		Iterator itr = agentlist.iterator();
		while(itr.hasNext())
		{
			DCAgentDTO agentdto = (DCAgentDTO)itr.next();
			strbuffr.append( " Agent: " + agentdto.toString());			
		}
		Collection metadatalist = this.getMetadata();
		strbuffr.append( " MetaDataList: " );
		Iterator metadataItr = metadatalist.iterator();
		while(metadataItr.hasNext())
		{
			ObjectClassMetaDataDTO metadatadto = (ObjectClassMetaDataDTO)metadataItr.next();
			strbuffr.append( " MetaData: " + metadatadto.toString());			
		}		
		return(strbuffr.toString());
	}

	public String getCategoryname()
	{
		return categoryname;
	}

	public void setCategoryname(String category)
	{
		this.categoryname = category;
	}

	public Collection getMetadata()
	{
		return metadata;
	}

	public void setMetadata(Collection metadata)
	{
		this.metadata = metadata;
	}

}
