package com.ibm.se.cmn.utils.xml;

import java.util.HashMap;
import java.util.Iterator;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * An XML stream filter for adding empty elements. This class provides the ability
 * to selectively, and conditionally, add an empty XML element with or without
 * attributes, to the stream of XML.
 */
public class AddElementFilter extends XMLFilterImpl {
	public static final String COPYRIGHT = 
	"Licensed Materials - Property of Example Corp. "+
	"5724-Y62 Example Sensor Events "+
	"(c) Copyright Example Corp. 2009  All rights reserved. "+
	"US Government Users Restricted Rights - Use, duplication or "+
	"disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private String element;
	private HashMap<?,?> attributesMap;
	private String parentElement;
	private int parentIndex;
	/**
	 * Not reset between parses; setCurrentIndex lets a caller restart or offset the count.
	 */
	private int currentIndex = 0; // the counter used for parent elements, indexed at 0

	
	/**
	 * Allows access to the set of attributes to be added to the new element.
	 */
	public HashMap<?,?> getAttributesMap() {
		return attributesMap;
	}

	/**
	 * Set the series of attributes to be added to an element in the stream.
	 * Note: any previous attributes will be replaced.
	 * @param attributesMap A map of string tuples, where the first string is the name
	 * and the second string is the value of the attribute to be added.
	 */	
	public void setAttributes(HashMap<?,?> attributesMap) {

		this.attributesMap = attributesMap;
	}

	/**
	 * @return the number of parent elements seen so far.
	 */
	public int getCurrentIndex() {
		return currentIndex;
	}

	/**
	 * @param currentIndex the index to set for counting the parent elements.
	 */
	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}

	/**
	 * @return The name of the element to be added to the stream.
	 */
	public String getElement() {
		return element;
	}

	/**
	 * @param element The name of the element to be added to the stream.
	 */
	public void setElement(String element) {
		this.element = element;
	}

	/**
	 * @return The name of the parent element to locate in the stream. If the parent
	 * is present, the new element will be added, if not, nothing will happen.
	 * 
	 */
	public String getParentElement() {
		return parentElement;
	}

	/**
	 * @param parentElement The name of the parent element to locate in the stream.
	 * If the parent is present, the new element will be added, if not, nothing will
	 * happen.
	 */
	public void setParentElement(String parentElement) {
		this.parentElement = parentElement;
	}

	/**
	 * @return The index (zero based) number of parents to check before adding the
	 * element.
	 */
	public int getParentIndex() {
		return parentIndex;
	}

	/**
	 * @param parentIndex The index (zero based) number of parents to check before
	 * adding the element.
	 */
	public void setParentIndex(int parentIndex) {
		this.parentIndex = parentIndex;
	}
	
	/**
	 * Progress from Source to Sink. This overridden function will intercept and
	 * alter the base formatting of the stream to add an element if the parent
	 * is found for the 'n'th time.
	 * <p>
	 * The '0th' parent is the first occurrence.
	 */
    public void startElement (String namespaceURI, String localName,
    						  String qualifiedName, Attributes atts)
    			throws SAXException
    {
    	
    	if (qualifiedName.equals(parentElement)) {
    		// Post-increment compares the count before this tag, so parentIndex 0 targets the
    		// first parent; a negative index never matches.
    		if (currentIndex++ == parentIndex) {
    	        // start the parent element tag
    			super.startElement(namespaceURI,localName,qualifiedName,atts);
    			
    			// set up the new attributes
    			AttributesImpl attrs = new AttributesImpl();
    			// The map must be set before a matching parent is seen, or this throws; keys and
    			// values must be Strings, or the casts fail.
    			Iterator<?> itr = attributesMap.keySet().iterator();
    			while (itr.hasNext()){
    				// HashMap iteration order is unspecified, so the added attributes may come out
    				// in any order.
    				String attrname = (String) itr.next();
    				// An empty map still adds the element, just with no attributes.
    				attrs.addAttribute("",attrname,attrname,"",(String) attributesMap.get(attrname));    				
    			}
    			// start the new element tag with attributes
    			super.startElement(namespaceURI,"",element,attrs);
    			// end the new element tag
    	        super.endElement(namespaceURI,"",element);
    		} else {    			
    			super.startElement(namespaceURI,localName,qualifiedName,atts);
    		}
    	}else {    			
    		super.startElement(namespaceURI,localName,qualifiedName,atts);
    	}
    }

	/**
	 * @param parentElement the name of the element to test for
	 * @param element the name of the element to add to the stream
	 * @param attributesMap the attribute list in a HashMap object
	 * @param parentindex the index number for the parent to add the element to
	 */
	public void setParameters(String parentElement, String element, HashMap<?,?> attributesMap, int parentindex) {

		this.setElement(element);
		this.setAttributes(attributesMap);
		this.setParentElement(parentElement);
		this.setParentIndex(parentindex);

	}
}
