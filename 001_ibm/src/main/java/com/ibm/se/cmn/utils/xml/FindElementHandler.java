package com.ibm.se.cmn.utils.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A SAX handler that will find the value of an element, given an indexed 
 * target tag.
 */
public class FindElementHandler extends DefaultHandler {
	public static final String COPYRIGHT = 
	"Licensed Materials - Property of Example Corp. "+
	"5724-Y62 Example Sensor Events "+
	"(c) Copyright Example Corp. 2009  All rights reserved. "+
	"US Government Users Restricted Rights - Use, duplication or "+
	"disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private String myElement;
	private int myParentIndex;
	// the resulting element contents
	private String out;						
	private int currentIndex = 0;
	private boolean inParentTag = false;


	/**
	 * @param out sets the return object.
	 */
	public void setOut(String out) {
		this.out = out;
	}
	
	/**
	 * @return the stored value that was found.
	 */
	public String getOut() {
		return out;
	}
	
	/**
	 * test if the element is the target element, and do setup.
	 */
    public void startElement (String namespaceURI, String localName,
			  String qualifiedName, Attributes atts)
					throws SAXException {
		// Post-increment makes index 0 the first occurrence; the counter only advances on matching
		// tag names.
		if (qualifiedName.equals(myElement)  && (currentIndex++ == myParentIndex)) {
			inParentTag = true;
		}
    }
    
    
    /**
     * test if the element is the target element, do cleanup.
     */
    public void endElement (String namespaceURI, String localName,
			  String qualifiedName)
					throws SAXException {
    	// Nested tags of the same name close the state early, at the first matching end tag.
    	if (inParentTag && qualifiedName.equals(myElement) ) {
			inParentTag = false;
		}
    }
    
    public void characters (char[] buf, int offset, int len) 
    			throws SAXException {
    	if (inParentTag) {
    		// we're in the tag we want so its all ok; the parser may hand the text over in
    		// several pieces (it splits at entity references), which are joined
    		out = (out == null ? "" : out) + new String(buf, offset, len);
    	}
    }    

    /**
	 * @param element the name of the target element
	 * @param parentIndex the index of the target element occurrence
	 */
	public void setParameters(String element, int parentIndex) {

		this.setMyElement(element);
		this.setMyParentIndex(parentIndex);
	}


	/**
	 * @param myElement sets the parameter for the element to search for
	 */
	public void setMyElement(String myElement) {
		this.myElement = myElement;
	}


	/**
	 * @param myParentIndex sets the parameter in case the element occurs multiple times
	 */
	public void setMyParentIndex(int myParentIndex) {
		this.myParentIndex = myParentIndex;
	}

}
