package com.ibm.se.cmn.utils.xml;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A SAX handler that will find all instances of an attribute on one or more elements.
 * Counts zero or more
 */
public class FindAttributes_2_Handler extends DefaultHandler {
	public static final String COPYRIGHT = 
	"Licensed Materials - Property of Example Corp. "+
	"5724-Y62 Example Sensor Events "+
	"(c) Copyright Example Corp. 2009  All rights reserved. "+
	"US Government Users Restricted Rights - Use, duplication or "+
	"disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	// the resulting attribute values
	private ArrayList<Object> out;
	private String myAttribute;
	
	/**
	 * @param arrayList sets the return object.
	 */
	public void setOut(ArrayList<Object> arrayList) {
		out = arrayList;
	}
	
	/**
	 * @return the stored values that were found.
	 */
	public ArrayList<Object> getOut() {
		return out;
	}
	
	/**
	 * test if the attribute is the target attribute, and append them as you go.
	 */
    public void startElement (String namespaceURI, String localName,
			  String qualifiedName, Attributes atts)
					throws SAXException {
    	// Every element is checked regardless of name, and every match is appended, so results
    	// follow document order.
    	for (int i = 0; i < atts.getLength(); i++) {
    		if (atts.getQName(i).equals(myAttribute)) {
    			// The result list must be set before parsing, or this throws.
    			out.add(atts.getValue(i).trim());
    		}
    	}
    }
    
  
	/**
	 * Initialize the parameters for the find search
	 * 
	 * @param attribute the name of the target attribute
	 */
	public void setParameters(String attribute) {

		this.setMyAttribute(attribute);
	}


	/**
	 * @param myAttribute sets the target attribute's value for the handler
	 */
	public void setMyAttribute(String myAttribute) {
		this.myAttribute = myAttribute;
	}

}
