package com.ibm.se.cmn.utils.bundle.metatype;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Object class definition of the Metatype information document.
 */
public class ObjectClassDefinition {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5724-Y62 Example Telemetry Server (c) Copyright Example Corp. 2003, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public static final String XML = "<properties>\n{0}" +
		"</properties>\n";
	
	protected String name 			= "";
	protected String description 	= "";
	protected String id  			= "";
	protected List attributes 		= new ArrayList(); 
	protected List icons 			= new ArrayList();
	
    /**
     * Wraps each attribute's property element inside one properties element. With no attributes it
     * still writes an empty properties element. Icons, name and description are not written.
     */
    public String asXML() {
		StringBuffer propsXML = new StringBuffer();	
		if ( (attributes != null) && (!attributes.isEmpty()) ) {		
			AttributeDefinition attr = null;
			Iterator i = attributes.iterator();
			while ( i.hasNext() ){
			    // The list must hold only AttributeDefinition objects; anything else throws
			    // ClassCastException.
			    attr = (AttributeDefinition)i.next();
			    propsXML.append(attr.asXML());
			}
		}
		String pattern = XML;
		Object[] obj = new Object[] {propsXML.toString()};
		return MessageFormat.format(pattern, obj);
    }    	
	/**
	 * @return Returns the attributes.
	 */
	public List getAttributes() {
		return attributes;
	}
	/**
	 * @param attributes The attributes to set.
	 */
	public void setAttributes(List attributes) {
		this.attributes = attributes;
	}
	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @param description The description to set.
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @return Returns the id.
	 */
	public String getId() {
		return id;
	}
	/**
	 * @param id The id to set.
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name The name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Add an Attribute.
	 */	
	public void addAttribute(AttributeDefinition ad){
		this.attributes.add(ad);
	}
	
	/**
	 * Add an Icon.
	 */	
	public void addIcon(Icon icon){
		this.icons.add(icon);
	}
	
	
}
