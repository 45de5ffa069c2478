package com.ibm.se.cmn.utils.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * Filters events from the incoming stream, and adds an attribute to the 
 * first instance of the subject tag type.
 */
public class AddAttrFilter extends XMLFilterImpl {
	public static final String COPYRIGHT = 
	"Licensed Materials - Property of Example Corp. "+
	"5724-Y62 Example Sensor Events "+
	"(c) Copyright Example Corp. 2009  All rights reserved. "+
	"US Government Users Restricted Rights - Use, duplication or "+
	"disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private String targetElement;
	private String newAttributeName;
	private String newAttributeValue;
	private boolean foundTag = false;
	private int currentIndex = 0;
	
	
	
	
	
	/**
	 * the name of the element to target
	 * @param searchElement
	 */	
	public void setElementName(String searchElement) {

		this.targetElement = searchElement;
	}
	
	/**
	 * Set the name of the attribute to be added to the targeted tag
	 * @param attName
	 */	
	public void setAttributeName(String attName) {
		this.newAttributeName = attName;
	}
	
	
	/**
	 * Set the value of the attribute to be added to the targeted tag
	 * @param attVal
	 */	
	public void setAttributeValue(String attVal) {
		this.newAttributeValue = attVal;
	}
	
	public boolean getFoundTag() {
		return this.foundTag;
	}
	
	public void setParameters(String searchElement, String attName, String attVal) {

		this.setElementName(searchElement);
		this.setAttributeName(attName);
		this.setAttributeValue(attVal);
	}

	
	/**
	 * overrides super class version
	 */	
    public void startElement (String namespaceURI, String localName,
    						  String qualifiedName, Attributes atts)
    			throws SAXException

    {
    	// The comparison is on the qualified name, so a prefixed tag such as "x:item" does not
    	// match "item"; a null target never matches.
    	if (qualifiedName.equals(targetElement)) {
    		
    		// The counter only advances on matching tags, so only the first occurrence gets the
    		// attribute and every later one passes through unchanged.
    		if (currentIndex++ == 0) {
    			AttributesImpl attrs = new AttributesImpl(atts);
    			// Empty type string is passed as given; an existing attribute of the same name is
    			// not removed, so the tag can end up with it twice.
    			attrs.addAttribute("",newAttributeName,newAttributeName,"",newAttributeValue);
    			super.startElement(namespaceURI,localName,qualifiedName,attrs);
    			// Stays false if the target tag never appears in the stream, which callers can
    			// check through getFoundTag.
    			foundTag = true;
    		} else {
    			super.startElement(namespaceURI,localName,qualifiedName,atts);
    		}

    	} else {
            super.startElement(namespaceURI,localName,qualifiedName,atts);
    	}
    }
}
