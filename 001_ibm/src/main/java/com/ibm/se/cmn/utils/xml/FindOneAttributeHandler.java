package com.ibm.se.cmn.utils.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A SAX handler that will find an attribute with a value given an element, and
 * the index of that element's occurrence. This handler will do just the one sweep
 * to find the first instance of the search set.
 */
public class FindOneAttributeHandler extends DefaultHandler {
	public static final String COPYRIGHT = 
	"Licensed Materials - Property of Example Corp. "+
	"5724-Y62 Example Sensor Events "+
	"(c) Copyright Example Corp. 2009  All rights reserved. "+
	"US Government Users Restricted Rights - Use, duplication or "+
	"disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private String myElement;
	private String myAttribute;
	private int myParentIndex;
	// the resulting attribute value
	private String out;						
	private int currentIndex = 0;


	
	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
    public void startElement (String namespaceURI, String localName,
			  String qualifiedName, Attributes atts)
    			throws SAXException
	{
		// Only the occurrence at myParentIndex is examined; index 0 is the first matching element.
		if (qualifiedName.equals(myElement)  && (currentIndex++ == myParentIndex)) {
			for (int i = 0; i < atts.getLength(); i++) {
				if (atts.getQName(i).equals(myAttribute)) {
					out = atts.getValue(i).trim();
					break;
				} else {
					// No matching attribute yields null; an element with no attributes leaves out
					// unchanged.
					if (i == atts.getLength()-1) {
						out = null;
					}
				}
			}
		}
    } 
    
	/**
	 * @param element the name of the target element
	 * @param attribute the name of the target attribute
	 * @param index the index of the target element occurrence
	 */
	public void setParameters(String element, String attribute, int index) {
		
		this.setMyElement(element);
		this.setMyAttribute(attribute);
		this.setMyParentIndex(index);
	}
	
	
	/**
	 * @return the myElement
	 */
	public String getMyElement() {
		return myElement;
	}
	
	
	/**
	 * @param myElement the myElement to set
	 */
	public void setMyElement(String myElement) {
		this.myElement = myElement;
	}
	
	
	/**
	 * @return the myAttribute
	 */
	public String getMyAttribute() {
		return myAttribute;
	}
	
	
	/**
	 * @param myAttribute the myAttribute to set
	 */
	public void setMyAttribute(String myAttribute) {
		this.myAttribute = myAttribute;
	}
	
	
	/**
	 * @return the myParentIndex
	 */
	public int getMyParentIndex() {
		return myParentIndex;
	}
	
	
	/**
	 * @param myParentIndex the myParentIndex to set
	 */
	public void setMyParentIndex(int myParentIndex) {
		this.myParentIndex = myParentIndex;
	}


	/**
	 * @return the out
	 */
	public String getOut() {
		return out;
	}

}
