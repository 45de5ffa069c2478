package com.ibm.se.cmn.utils.xml;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class FindAttributesHandler extends DefaultHandler {
	public static final String COPYRIGHT = 
	"Licensed Materials - Property of Example Corp. "+
	"5724-Y62 Example Sensor Events "+
	"(c) Copyright Example Corp. 2009  All rights reserved. "+
	"US Government Users Restricted Rights - Use, duplication or "+
	"disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	// the resulting attribute values
	private ArrayList<Object> out;
	private String myElement;
	private String myAttribute;
	
	
	/**
	 * @param arrayList sets the return object.
	 */
	public void setOut(ArrayList<Object> arrayList) {
		out = arrayList;
	}
	
	/**
	 * @return the attribute values found.
	 */
	public ArrayList<Object> getOut() {
		return out;
	}



    public void startElement (String namespaceURI, String localName,
    						  String qualifiedName, Attributes atts)
    			throws SAXException
    {
    	if (qualifiedName.equals(myElement)) {
	        // An element with no attributes skips the loop, so nothing is added and out is left as
	        // is.
	        for (int i = 0; i < atts.getLength(); i++) {
	        	if (atts.getQName(i).equals(myAttribute)) 
	        		{
	        		// Values are trimmed of surrounding whitespace before being stored.
	        		out.add(atts.getValue(i).trim());
	        		break;
	        		}
	        	else {
	        		// Reaching the last attribute without a match adds nothing and leaves the
	        		// result list as is.
	        		if (i == atts.getLength()-1) {
	        		break;
	        		}
	        	}
	        }
    	}
    }

	/**
	 * @param element the name of the target element
	 * @param attribute the name of the target attribute
	 */
	public void setParameters(String element, String attribute) {

		this.setMyElement(element);
		this.setMyAttribute(attribute);
	}


	/**
	 * @param myAttribute sets the target attribute's value for the handler
	 */
	public void setMyAttribute(String myAttribute) {
		this.myAttribute = myAttribute;
	}


	/**
	 * @param myElement sets the name of the target element for the handler
	 */
	public void setMyElement(String myElement) {
		this.myElement = myElement;
	}

}
