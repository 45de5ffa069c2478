package com.ibm.se.cmn.utils.xml;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class contains utility methods that manipulate strings of XML.
 * This is the SAX version.
 * 
 * Note: The XML strings that are input to this class is assumed to be well-formed and
 * in character code UTF-8.
 * 
 */

public class XmlUtilitySAX {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Sample Vendor 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor";
	private XmlStringHolder myXmlStr;
		
    /**
     * Constructor.
     * 
     * @param inputXmlStr the input XML string of which this new XmlUtility instance should contain
     * 
     * @exception IllegalArgumentException if the inputXmlStr is null
     */
	public XmlUtilitySAX(String inputXmlStr) {
		// Rejecting null here means every instance method can pass myXmlStr on without a null
		// check; setXml does not repeat this check.
		if(inputXmlStr == null) {
			throw new IllegalArgumentException("the XML string may not be null");
		}
		// All instance methods read and write through this one holder, so a change made by
		// addAttribute or addElement is seen by every later find call on the same instance.
		this.myXmlStr = new XmlStringHolder(inputXmlStr);
	}

	/**
	 * Creates a SAX parser factory that does not resolve external entities or load external DTDs.
	 */
	private static SAXParserFactory newSecureFactory() {
		// A new factory is built on every call, so each operation below gets its own parser and no
		// parser state is shared between calls or threads.
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// If the parser rejects one of these features, the remaining setFeature calls in the block
		// are skipped and the factory is still returned with parser defaults for those settings.
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (Exception e) {
			// the parser implementation does not support these features
		}
		return factory;
	}
		
	/**
	 * Returns a count of the number of occurrences of the named element
	 * in the given xml.
	 */
	public int elementCount(String name) {
		return elementCount(name, this.myXmlStr);
	}
	/**
	 * Returns a count of the number of occurrences of the named element
	 * in the given xml.
	 */
	public static int elementCount(String name, XmlStringHolder inputXml) {
		// Stays 0 when parsing fails, so a caller cannot tell a parse error from an element that
		// does not occur.
		int retval=0;
		DefaultHandler handler = new ElementCountHandler();
		XMLReader xmlReader = null;
		SAXParserFactory factory = newSecureFactory();
		
		try {	
			SAXParser saxParser = factory.newSAXParser();
			xmlReader = saxParser.getXMLReader();
			xmlReader.setContentHandler(handler);
			
			// Step 2 - Pass in the XML string as a StringReader object to be parsed.
	        InputSource source = new InputSource(new StringReader(inputXml.getXmlStr()));
	        
	        // Pass in the name of the element that the user wants to count the number 
	        // of occurrences for.
	        ((ElementCountHandler)handler).setParameters(name);
	        
	        // Step 3 - Kick-off the parsing
	        xmlReader.parse(source);
	        
	        // Get the count.
	        retval = ((ElementCountHandler)handler).getCount();
		} catch (Throwable t) {
			// Every Throwable, including Errors, is printed and swallowed here; the method then
			// returns its default value instead of propagating the failure.
			t.printStackTrace();
		}
        
        return retval;
	}
	
	/**
	 * This is a convenience method. Pass the attribute name, attribute value and element
	 * to which the new value should be added, and this method will perform the 
	 * modification to the internal XML String of this instance.
	 * 
	 * @param name name of the attribute to modify/add
	 * @param value		value to set the attribute
	 * @param element	element to which the attribute should be added
	 * 
	 * @return true if the named element was found, false otherwise.
	 */	
	public boolean addAttribute(String name, String value, String element) {
		// Modifies this instance's XML in place through the shared holder.
		return addAttribute(name, value, element, this.myXmlStr);
	}
	
	/**
	 * This method updates the XML in the given XmlStringHolder object with the
	 * new attribute added to the named element.
	 * @param attrname name of the attribute to modify/add
	 * @param attrvalue		value to set the attribute
	 * @param element	element to which the attribute should be added
	 * @param inputXml the input XML in the form of the wrapper class, str attribute of which is modified using this operation.
	 * 
	 * @return true if the named element was found, false otherwise.
	 */
	public static boolean addAttribute(String attrname, String attrvalue, String element, XmlStringHolder inputXml) {
		// Stays false if parsing throws, in which case the holder keeps its old XML because
		// setXmlStr below is never reached.
		boolean foundTag = false;
		DefaultHandler handler = new SimpleDisplayHandler();
		XMLReader xmlReader = null;
		SAXParserFactory factory = newSecureFactory();

		try {	

			//Step 1 - Setup the StringBuffer that SimpleDisplayHandler will be writing to the new XML string to. 
			((SimpleDisplayHandler)handler).setOut(new StringBuffer());
			
			SAXParser saxParser = factory.newSAXParser();
			xmlReader = saxParser.getXMLReader();
			
			// instantiate the AddAttrFilter class in order to add an attribute.
			AddAttrFilter xmlFilter = new AddAttrFilter();
			
			// Step 2 - Set the XMLReader as the parent of the AddAttrFilter object.
			xmlFilter.setParent(xmlReader);
			// The handler is set on the filter rather than on the reader, so every event passes
			// through AddAttrFilter before SimpleDisplayHandler writes it out; setting it on the
			// reader would bypass the filter.
			xmlFilter.setContentHandler(handler);

			// Step 3 - Pass in the XML string as a StringReader object to be parsed.
			InputSource source = new InputSource(new StringReader(inputXml.getXmlStr()));

			// Step 4 - Pass in the parameters that pertain to the specific operationn             			            
			xmlFilter.setParameters(element, attrname, attrvalue);

			// Step 5 - Kick-off the parsing
			xmlFilter.parse(source);
			
			// Step 6 - Did the parser actually add an attribute?
			foundTag = xmlFilter.getFoundTag();
			
			// Step 7 - inputXml.str is updated to the new XML string which now has the attribute added.
			inputXml.setXmlStr(((SimpleDisplayHandler)handler).getOut().toString());
		}
		catch ( Throwable t ) {
			// On failure the holder is left untouched, since the rewrite only happens after a
			// complete parse.
			t.printStackTrace();
		}
		// The XML is rewritten even when no matching element was found, so a false result can
		// still come with a re-serialised string.
		return foundTag;
	}
	
	
	/**
	 * This is a convenience method. Pass the parent element name, element name, list of attributes, and 
	 * index of parent to use (if parent tag occurs multiple times) and this will perform the modification to the internal
	 * XML String of this XmlUtility instance.
	 * 
	 * @param parentElement  Name of the parent of the new element you want to insert.
	 * @param element	name of the new element to add
	 * @param attributes map of name/value pairs for the new element to be inserted 
	 */
	public void addElement(String parentElement, String element, HashMap<?,?> attributes, int parentindex) {
		// Modifies this instance's XML in place; there is no return value to show whether the
		// parent was found.
		addElement(parentElement, element, attributes, parentindex, this.myXmlStr);
	}
	
	/**
	 * This method updates the XML in the given XmlStringHolder object with the
	 * new element added to the named parent element.
	 * @param parentElement  Name of the parent of the new element you want to insert.
	 * @param element	name of the new element to add
	 * @param attributes map of name/value pairs for the new element to be inserted 
	 * @param inputXml the input XML in the form of the wrapper class, str attribute of which
	 *  is modified using this operation.
	 */
	public static void addElement(String parentElement, String element, HashMap<?,?> attributes, int parentindex, XmlStringHolder inputXml) {
		
		DefaultHandler handler = new SimpleDisplayHandler();
		XMLReader xmlReader = null;
		SAXParserFactory factory = newSecureFactory();
		
		try {	

			//Step 1 - Setup the StringBuffer that SimpleDisplayHandler will be writing to
			//         the new XML string to.
			((SimpleDisplayHandler)handler).setOut(new StringBuffer());
			
			//Step 2 - Craete an instance of the SAXParser object
			SAXParser saxParser = factory.newSAXParser();
			xmlReader = saxParser.getXMLReader();
			
			// Step 3 - instantiate the AddElementFilter class in order to add an element.
			AddElementFilter xmlFilter = new AddElementFilter();
			
			// Step 4 - Set the XMLReader as the parent of the AddElementFilter object.
			xmlFilter.setParent(xmlReader);
			// As in addAttribute, the handler hangs off the filter so the inserted element reaches
			// the output.
			xmlFilter.setContentHandler(handler);

			// Step 5 - Pass in the XML string as a StringReader object to be parsed.
			InputSource source = new InputSource(new StringReader(inputXml.getXmlStr()));

			// Step 6 - Pass in the parameters that pertain to the specific operationn             			            
			xmlFilter.setParameters(parentElement, element, attributes, parentindex);

			// Step 7 - Kick-off the parsing
			xmlFilter.parse(source);
			
			// Step 8 - Update the object's internal XML string to the new one with the element added.
			inputXml.setXmlStr(((SimpleDisplayHandler)handler).getOut().toString());
		}
		catch ( Throwable t ) {
			// The method returns normally after a failure, so a caller has no signal that the
			// insert did not happen.
			t.printStackTrace();
		}
	}

	
    /**
     * This method returns the value corresponding to the given attribute in the internal XML string object.
     * Note: This method returns the first value found for the named attribute.
     * 
     * @param name name of the attribute to find the value for
     * @return String		value of the attribute 
     * 
     */    
	public String findAttributeValue(String name) {
		return findAttributeValue(name, this.myXmlStr);
	}
	/**
     * This method returns the value corresponding to the given attribute in the given string of XML.
     * Note: This method returns the first value found for the named attribute.
     * 
     * @param name name of the attribute to find the value for
     * @return String		value of the attribute 
     * 
     */
	public static String findAttributeValue(String name, XmlStringHolder inputXml) {
		// This overload searches by attribute name alone, across all elements.
		String[] values = findAttributeValues(name, inputXml);
		// A null array means parsing failed; an empty array means no element carried the
		// attribute. Both cases map to null here.
		if(values == null || values.length == 0) {
			return null;
		}
		// Document order decides which value is first; for example, in the XML in main,
		// findAttributeValue("name") returns the name from the first argument element.
		return values[0];
	}	

    /**
	 * This method returns the value corresponding to the given attribute in the given string of XML.
	 * 
	 * @param attribute		name of the attribute to find
	 * @param element 		the tag name of the element in which the attribute lives
	 * @return String		value of the attribute 
	 */
	public String findAttributeValue(String attribute, String element) {
		return findAttributeValue(attribute, element, this.myXmlStr);
	}
	/**
	 * This method returns the value corresponding to the given attribute in the given string of XML.
	 * 
	 * @param attribute		name of the attribute to find
	 * @param element 		the tag name of the element in which the attribute lives.
	 * @param inputXml  
	 * 
	 * @return String		value of the attribute 
	 */
	public static String findAttributeValue(String attribute, String element, XmlStringHolder inputXml) {
		// Default to the first element found
		int elementindex=0;
		// Index 0 selects the first matching element in document order.
		return findAttributeValue(attribute, element, elementindex, inputXml);
	}
	
	/**
	 * 
	 * @param attribute
	 * @param element
	 * @param elementindex index of the element to use in the search. Indexes start at 0
	 * @return
	 */
	public String findAttributeValue(String attribute, String element, int elementindex) {
		return findAttributeValue(attribute, element, elementindex, this.myXmlStr);
	}
	/**
	 * Returns null both when no matching element or attribute exists and when parsing fails.
	 */
	public static String findAttributeValue(String attribute, String element, int elementindex,
			XmlStringHolder inputXml) {
	
		DefaultHandler handler = new FindOneAttributeHandler();
		XMLReader xmlReader = null;
		String myAttribute=null;
		SAXParserFactory factory = newSecureFactory();
		
		try {	
			SAXParser saxParser = factory.newSAXParser();
			xmlReader = saxParser.getXMLReader();
			xmlReader.setContentHandler(handler);
			
			// Step 2 - Pass in the XML string as a StringReader object to be parsed.
	        InputSource source = new InputSource(new StringReader(inputXml.getXmlStr()));
	        
	        // Pass in the attribute name as well as the element it belongs to in order for the parser to find it.        
	        ((FindOneAttributeHandler)handler).setParameters(element, attribute, elementindex);
	        
	        // Step 3 - Kick-off the parsing
	        xmlReader.parse(source);
	        
	        // Get the value. 
	        myAttribute = ((FindOneAttributeHandler)handler).getOut();
		}
        catch ( Throwable t ) {
			t.printStackTrace();
		}
        // Stays null if parsing threw.
        return myAttribute;
	}

	/**
     * This method returns an array of strings corresponding to the value(s) of the given attribute in the given string of XML.
     * This method will search the attributes for ALL occurrences of an attribute of the given name within the given element.
     * Note: This method will find ALL elements/tags in the string of XML that are of the same name and finds the 
     * occurrences of the named attribute.
     * 
     * @param attribute name of the attribute to find the value for
     * @param element tag name of the element in which this attribute lives
     * @return array of String value(s) corresponding to the attribute's value
     * 
     */
	public String[] findAttributeValues(String attribute, String element) {
		return findAttributeValues(attribute, element, this.myXmlStr);
	}
	/**
     * This method returns an array of strings corresponding to the value(s) of the given attribute in the given string of XML.
     * This method will search the attributes for ALL occurrences of an attribute of the given name within the given element.
     * Note: This method will find ALL elements/tags in the string of XML that are of the same name and finds the 
     * occurrences of the named attribute.
     * 
     * @param attribute name of the attribute to find the value for
     * @param element tag name of the element in which this attribute lives
     * @return array of String value(s) corresponding to the attribute's value
     * 
     */
	public static String[] findAttributeValues(String attribute, String element,
			XmlStringHolder inputXml) {
		DefaultHandler handler = new FindAttributesHandler();
		XMLReader xmlReader = null;
		// Stays null only on a parse failure; on success with no matches the array is empty,
		// because the list set on the next line is never null.
		String [] attributevalues=null;
		SAXParserFactory factory = newSecureFactory();
		
		try {	
			((FindAttributesHandler)handler).setOut(new ArrayList());

			SAXParser saxParser = factory.newSAXParser();
			xmlReader = saxParser.getXMLReader();
			xmlReader.setContentHandler(handler);
			
			// Step 2 - Pass in the XML string as a StringReader object to be parsed.
	        InputSource source = new InputSource(new StringReader(inputXml.getXmlStr()));
	        
	        // Pass in the attribute name as well as the element it belongs to in order for the parser to find it.        
	        ((FindAttributesHandler)handler).setParameters(element, attribute);
	        
	        // Step 3 - Kick-off the parsing
	        xmlReader.parse(source);
	        
	        // Get the value. 
	        ArrayList myArrayList = ((FindAttributesHandler)handler).getOut();
	        // On success this converts the list to an array even when it is empty, which differs
	        // from the parent-scoped overload below.
	        if(myArrayList!=null) {
                // The typed array argument makes toArray return String[], so the cast cannot fail
                // as long as the handler stored only Strings.
                attributevalues = (String[]) myArrayList.toArray(new String[myArrayList.size()]);
	        }

		}
        catch ( Throwable t ) {
			t.printStackTrace();
		}
        return attributevalues;
	}

    /**
     * This method returns all values of a given attribute TYPE within a sspecific parent element.
     *
     * @param attribute  The attribute name to match.
     * @param element    The target element name to match.
     * @param parent     The parent element name to match.
     * @param parentIdx  The index of the parent element name (if duplicate elements exist).
     * @return   An array of all attribute values or null.
     *
     */
    public String[] findAttributeValues(String attribute, String element, String parent, int parentIdx) {
        return findAttributeValues(attribute, element, parent, parentIdx, this.myXmlStr);
    }

	public static String[] findAttributeValues(String attribute, String element, String parent, int parentIdx,
			XmlStringHolder inputXml) {
		DefaultHandler handler = new FindAttributes_1_Handler();
		XMLReader xmlReader = null;
		String [] attributevalues=null;
		SAXParserFactory factory = newSecureFactory();
		
		try {	
			((FindAttributes_1_Handler)handler).setOut(new ArrayList());

			SAXParser saxParser = factory.newSAXParser();
			xmlReader = saxParser.getXMLReader();
			xmlReader.setContentHandler(handler);
			
			// Step 2 - Pass in the XML string as a StringReader object to be parsed.
	        InputSource source = new InputSource(new StringReader(inputXml.getXmlStr()));
	        
	        // Pass in the attribute name as well as the element it belongs to in order for the parser to find it.        
	        ((FindAttributes_1_Handler)handler).setParameters(element, attribute, parent, parentIdx);
	        
	        // Step 3 - Kick-off the parsing
	        xmlReader.parse(source);
	        
	        // Get the value. 
	        ArrayList myArrayList = ((FindAttributes_1_Handler)handler).getOut();
	        // Unlike the other findAttributeValues overloads, an empty result list gives null here
	        // rather than a zero-length array.
	        if((myArrayList!=null) && (!myArrayList.isEmpty())) {
                attributevalues = (String[]) myArrayList.toArray(new String[myArrayList.size()]);
	        }

		}
        catch ( Throwable t ) {
			t.printStackTrace();
		}
        return attributevalues;
	}

    /**
     * Find all occurrences of an attribute with a given name in the XML.
     *
     * @param name   The attribute name to match.
     * @return   An array of all attribute values or null;
     *
     */
    public String[] findAttributeValues(String name) {
        return findAttributeValues(name, this.myXmlStr);
    }

	/**
	 * Searches every element for the named attribute; the result is an empty array when nothing
	 * matches and null only if parsing fails.
	 */
	public static String[] findAttributeValues(String name, XmlStringHolder inputXml) {
		DefaultHandler handler = new FindAttributes_2_Handler();
		XMLReader xmlReader = null;
		String [] attributevalues=null;
		SAXParserFactory factory = newSecureFactory();
		
		try {	
			((FindAttributes_2_Handler)handler).setOut(new ArrayList());

			SAXParser saxParser = factory.newSAXParser();
			xmlReader = saxParser.getXMLReader();
			xmlReader.setContentHandler(handler);
			
			// Step 2 - Pass in the XML string as a StringReader object to be parsed.
	        InputSource source = new InputSource(new StringReader(inputXml.getXmlStr()));
	        
	        // Pass in the attribute name.
	        ((FindAttributes_2_Handler)handler).setParameters(name);
	        
	        // Step 3 - Kick-off the parsing
	        xmlReader.parse(source);
	        
	        // Get the value. 
	        ArrayList myArrayList = ((FindAttributes_2_Handler)handler).getOut();
	        // An empty list still yields a zero-length array, which findAttributeValue(name,
	        // inputXml) treats the same as null.
	        if(myArrayList!=null) {
	            attributevalues = (String[]) myArrayList.toArray(new String[myArrayList.size()]);
	        }
		}
        catch ( Throwable t ) {
			t.printStackTrace();
		}
        return attributevalues;
	}    

	/**
     * This method returns the value corresponding to the named element within the internal XML string Object
     * Note: This method will find the first element/tag in the string of XML that 
	 * is of the same name. If there are more such 
	 * elements/tags, use a different overloaded method where you can also specify the nth occurrence of that tag.
    
     * @param name name of the element to find the value for
     * @return String value of the given element
     * 
     */
	public String findElementValue(String name) {
		return findElementValue(name, this.myXmlStr);
	}
  /**
     * This method returns the value corresponding to the named element within the internal XML string Object
     * 
     * @param name name of the element to find the value for
     * @param index index of the element to find the value for. Indexes start at 0 for the first element
     * @return String value of the given element
     * 
     */
	public String findElementValue(String name, int index) {

		return findElementValue(name, this.myXmlStr, index);
	}
    /**
     * This method returns the value corresponding to the named element within the given string of XML.
     * Note: This method will find the first element/tag in the string of XML that 
	 * is of the same name. If there are more such 
	 * elements/tags, use a different overloaded method where you can also specify the nth occurrence of that tag.
     * 
     * @param name name of the element to find the value for
     * @param inputXml    input XML string to look for the value of the given element
     * @return String value of the given element
     * 
     */
	public static String findElementValue(String name, XmlStringHolder inputXml) {
		// Index 0 selects the first element with this name in document order.
		int index=0;
		return findElementValue(name, inputXml, index);
	}

  /**
     * This method returns the value corresponding to the named element within the given string of XML.
     * 
     * @param name name of the element to find the value for
     * @param inputXml    input XML string to look for the value of the given element
     * @param index index of the element of interest. Indexes start at 0 for the first element
     * @return String value of the given element
     * 
     */
	public static String findElementValue(String name, XmlStringHolder inputXml,
			 int index) {
		// Returns null when the element is absent or parsing fails.
		DefaultHandler handler = new FindElementHandler();
		XMLReader xmlReader = null;
		String myElement=null;
		SAXParserFactory factory = newSecureFactory();
		
		try {	
			SAXParser saxParser = factory.newSAXParser();
			xmlReader = saxParser.getXMLReader();
			xmlReader.setContentHandler(handler);
			
			// Step 2 - Pass in the XML string as a StringReader object to be parsed.
	        InputSource source = new InputSource(new StringReader(inputXml.getXmlStr()));
	        
	        // Pass in the element name for the parser to find it.                
	        ((FindElementHandler)handler).setParameters(name, index);
	        
	        // Step 3 - Kick-off the parsing
	        xmlReader.parse(source);
	        
	        // Get the value. 
	        myElement = ((FindElementHandler)handler).getOut();
		}
        catch ( Throwable t ) {
			t.printStackTrace();
		}
        return myElement;
	}

    /**
     * This method returns the value corresponding to the named element or attribute in the internal XML string.
     * 
     * @param name name of the element to find the value for
     * @return String value of the given element
     * 
     */
	public String findValue(String name) {
		return findValue(name, this.myXmlStr);
	}

    /**
     * This method returns the value corresponding to the named element or attribute in the XML string.
     * 
     * @param name name of the element to find the value for
     * @return String value of the given element
     * 
     */
	public static String findValue(String name, XmlStringHolder inputXml) {
        // Attempt to find the value of the string as an inner value of an element.
		String elementValue = findElementValue(name,inputXml);		

        // If no value was found with the element methods, look for an attribute.
		if(elementValue == null) {
			// Falls back to an attribute lookup only when the element lookup gives null. An
			// element that is present but has an empty value is returned as-is and does not
			// trigger the fallback.
			return findAttributeValue(name,inputXml);
		} else { 
            return elementValue;
		}
    }
	
	/**
	 * This method returns the internal XML String of this XmlUtility instance.
	 * 
	 * @return the internal XML String of this XmlUtility instance.
	 */
	public String getXml() {
		// Reflects every in-place edit made so far on this instance.
		return this.myXmlStr.getXmlStr();
	}
	
	/**
	 * This method sets the internal XML String of this XmlUtility instance to the one passed in.
	 * 
	 * @param inputXmlStr the new String of XML
	 */
	public void setXml(String inputXmlStr) {
		// Unlike the constructor, this does not reject null; a null here reaches StringReader on
		// the next parse, which throws, and that failure is then swallowed by the catch blocks
		// above.
		this.myXmlStr.setXmlStr(inputXmlStr);
	}
	
	/**
	 * Exercises the lookups and the in-place edit against one sample event document.
	 */
	public static void main(String[] argv) {
		
		String tag = "<?xml version='1.0' encoding='UTF-8'?>\n<ibmprem:ibm-premises-unified-format dts='2006-08-10T16:24:57' xmlns:ibmprem='http://www.vendor.example' xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' xsi:schemaLocation='http://www.vendor.example IBMPremisesUnifiedMessageFormat.xsd'>\n<event location='P1' type='tag_read'>\n<argument name='tag.aggregation' value='true'/>\n<argument name='direction' value='direction_1'/>\n<rfid-tag-data antenna='0' count='1' discovered='986089131969' reader='R1' tagid='31144b5a1c77359409000000'/></event></ibmprem:ibm-premises-unified-format>";
		XmlUtilitySAX xmlUtil = new XmlUtilitySAX(tag);		
		System.out.println("Original XML is " + xmlUtil.getXml());
		
		// test 1
		String result = xmlUtil.findAttributeValue("type", "event");
		System.out.println(result);
		System.out.println("/// End test 1 ///\n");
		
		// test 2
		result = xmlUtil.findAttributeValue("type", "request");
		System.out.println(result);
		System.out.println("/// End test 2 ///\n");
		
		// test 3
		result = xmlUtil.findAttributeValue("type", "response");
		System.out.println(result);
		System.out.println("/// End test 3 ///\n");
				
		// test 4
		xmlUtil.addAttribute("messageId", "uniqueId_123", "ibmprem:ibm-premises-unified-format");
		System.out.println("Modified XML is " + xmlUtil.getXml());
		System.out.println("/// End test 4 ///\n");
		
		// test 5
		String[] arrayResult = xmlUtil.findAttributeValues("value", "argument");
		if(arrayResult != null) {
			for (int i = 0; i < arrayResult.length; i++) {
				System.out.println(arrayResult[i]);
			}
		} else {
			System.out.println("null");
		}
		System.out.println("/// End test 5 ///\n");

		// Ends the JVM explicitly rather than returning from main.
		System.exit(0);
	}
}
