package com.ibm.se.cmn.utils.xml;

import java.util.ArrayList;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A SAX handler that will find an attribute with a value given an element, and
 * an indexed parent element. This handler will do the job of finding
 * attributes: multiple times; in levels of hierarchy.
 */
public class FindAttributes_1_Handler extends DefaultHandler {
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
	private String myParent;
	private int myParentIndex;
	private Stack<String> callStack = new Stack<String>();
	private int currentIndex = 0;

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


	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
    public void startElement (String namespaceURI, String localName,
			  String qualifiedName, Attributes atts)
    			throws SAXException
	{
		// Check for the presence of the parent element, 
		//then check for the target element.
		if (qualifiedName.equals(myParent) && (currentIndex++ == myParentIndex)) {
    		// push the parent name as a check for balance.
    		callStack.push(qualifiedName);
    	} else if (!callStack.empty()) {
    		// Every element inside the chosen parent is pushed so endElement pops in step; the
    		// stack empties exactly when the chosen parent closes.
    		callStack.push(qualifiedName);
    		if (qualifiedName.equals(myElement )) {			
    			for (int i = 0; i < atts.getLength(); i++) {
    				if (atts.getQName(i).equals(myAttribute)) {
    					out.add(atts.getValue(i).trim());
    					break;
    				} else {
    					// Reaching the last attribute without a match records nothing for this
    					// element; earlier finds are kept and later matches are still added.
    					if (i == atts.getLength()-1) {
    						break;
    					}
    				}
    			}
    		}
    	}
    } 

    /* (non-Javadoc)
     * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
     */
    public void endElement (String namespaceURI, String localName,
			  String qualifiedName)
    			throws SAXException
	{
    	// Ends outside the chosen parent find an empty stack and are ignored.
    	if (!callStack.empty()) {
    		callStack.pop();
    	}
    }
    
	/**
	 * Initialize the parameters for the find search
	 * 
	 * @param element the name of the target element
	 * @param attribute the name of the target attribute
	 * @param parent the name of the parent element
	 * @param parentIndex the index of the parent occurrence to search within
	 */
	public void setParameters(String element, String attribute, String parent, int parentIndex) {

		this.setMyElement(element);
		this.setMyAttribute(attribute);
		this.setMyParent(parent);
		this.setMyParentIndex(parentIndex);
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


	/**
	 * @param myParent sets the parent element of the target element for the handler
	 */
	public void setMyParent(String myParent) {
		this.myParent = myParent;
	}


	/**
	 * @param index sets the parent element index value of the target element for the handler
	 */
	public void setMyParentIndex(int index) {
		this.myParentIndex = index;
	}
}
