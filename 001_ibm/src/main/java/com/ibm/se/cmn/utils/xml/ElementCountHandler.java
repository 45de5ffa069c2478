package com.ibm.se.cmn.utils.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A SAX handler that will count all instances of a target element.
 * Counts zero or more
 */
public class ElementCountHandler extends DefaultHandler {
	public static final String COPYRIGHT = 
	"Licensed Materials - Property of Example Corp. "+
	"5724-Y62 Example Sensor Events "+
	"(c) Copyright Example Corp. 2009  All rights reserved. "+
	"US Government Users Restricted Rights - Use, duplication or "+
	"disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private String myElement;
	/**
	 * Accumulates across parses if the handler is reused, since nothing resets it.
	 */
	private int count = 0;
	
	/**
	 * test if the element is the target element, and count them as you go.
	 */
    public void startElement (String namespaceURI, String localName,
			  String qualifiedName, Attributes atts)
					throws SAXException {
		// Matches on qualified name only; with no target set the count stays zero.
		if (qualifiedName.equals(myElement)) {
    		count++;
    	}
    }
    
    
    /**
     * get the total of the count
     * @return The count
     */
    public int getCount() {
    	return this.count;
    }
    
    
    /**
     * @param element the name of the target element
     */
	public void setParameters(String element) {

		this.setMyElement(element);
	}


	/**
	 * @param myElement sets the parameter for the element to search for
	 */
	public void setMyElement(String myElement) {
		this.myElement = myElement;
	}
}
