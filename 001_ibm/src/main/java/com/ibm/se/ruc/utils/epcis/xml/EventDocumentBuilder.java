package com.ibm.se.ruc.utils.epcis.xml;

import com.ibm.etools.xmlschema.beans.ComplexType;
import com.ibm.se.cmn.utils.logger.RUCLogger;
import com.ibm.se.ruc.utils.epcis.BizTransaction;
import com.ibm.se.ruc.utils.epcis.Event;
import com.ibm.se.ruc.utils.epcis.Extension;
import com.ibm.se.ruc.utils.epcis.NamespaceAlias;
import com.ibm.se.ruc.utils.epcis.format.DateTimeFormat;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Builds one EPCIS XML document in memory: the constructor creates the root, body and empty event
 * list, and subclasses add events to iEventListType before toXML serialises it.
 */
public class EventDocumentBuilder {
	public static final String COPYRIGHT = 
	    "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * The factory to use to create XML documents of the EPCIS schema
     */
	protected EPCISDocumentFactory iEPCISDocumentFactory;

	/**
	 * The root EPCISDocument element of the EPCIS XML document
	 */
	protected EPCISDocument iEPCISDocument;

	/**
	 * The EPCISBody element of the EPCIS XML document
	 */
	protected EPCISBodyType iEPCISBodyType;
	
	/**
	 * The EventList element of the EPCIS XML document
	 */
	protected EventListType iEventListType;
	
	/**
	 * Any namespace aliases to include in the EPCISDocument element
	 */
	protected NamespaceAlias[] aliases = null;

	//==========================================================================
	// PUBLIC MEMBERS
	//==========================================================================

	/**
	 * Construct an EventDocumentBuilder with no namespace aliases.
	 */
	public EventDocumentBuilder() {
		super();
		this.aliases = null;
		createDocument();
	}
	
	/**
	 * Construct an EventDocumentBuilder using the given array of NamespaceAliases
	 * @param aliases The NamespaceAliases to include in the EPCIS document
	 */
	public EventDocumentBuilder(NamespaceAlias[] aliases) {
		super();
		this.aliases = aliases;
		createDocument();
	}

	/**
	 * Runs from both constructors, so every builder starts with a fresh factory and an empty
	 * EventList. The aliases must be set before this call because they are registered with the
	 * factory here.
	 */
	private void createDocument() {
	    iEPCISDocumentFactory = new EPCISDocumentFactory();
	    iEPCISDocumentFactory.setPackageName("com.ibm.se.ruc.utils.epcis.xml"); //$NON-NLS-1$
	    iEPCISDocumentFactory.setXSDFileName("EPCglobal-epcis-1_0.xsd"); //$NON-NLS-1$
	    iEPCISDocumentFactory.setNamespaceURI("urn:epcglobal:epcis:xsd:1"); //$NON-NLS-1$
	    
	    // A null alias array registers no imported schemas, and each element must be non-null,
	    // since its getters are called without a check.
	    if (aliases!=null) {
	    	 for (int i=0; i< aliases.length; i++) {
	        	String alias = aliases[i].getAlias();
	        	String namespace = aliases[i].getNamespace();
	        	String filename = aliases[i].getFilename();
	        	iEPCISDocumentFactory.addImportedFileInfo(filename, alias, namespace);
	        }
	    }
	   
	    // The first value is a Java charset name and the second is the name written in the XML
	    // declaration. Both must name the same encoding, or the declared encoding will not match
	    // the bytes.
	    iEPCISDocumentFactory.setEncoding("UTF8"); //$NON-NLS-1$
	    iEPCISDocumentFactory.setEncodingTag("UTF-8"); //$NON-NLS-1$
	
	    //Create root XML Document
	    iEPCISDocument = iEPCISDocumentFactory.createRoot("epcis:EPCISDocument"); //$NON-NLS-1$
	    // The creation date is taken once, when the builder is built, not when toXML is called.
	    iEPCISDocument.setCreationDate(DateTimeFormat.getCurrentDateTime());
	    iEPCISDocument.setSchemaVersion("1"); //$NON-NLS-1$
	
	    // Construct an EPCISBody to contain the event data
	    iEPCISBodyType = iEPCISDocumentFactory.createEPCISBodyType("EPCISBody"); //$NON-NLS-1$
	    iEPCISDocument.setEPCISBody(iEPCISBodyType);
	
	    // Construct an EventList to contain the EPCIS events
	    iEventListType = iEPCISDocumentFactory.createEventListType("EventList"); //$NON-NLS-1$
	    iEPCISBodyType.setEventList(iEventListType);
	}

    /**
     * Returns the XML String of this document.
     */
	public String toXML () {
    	// Returns null only if no factory exists, which cannot happen after either constructor has
    	// run.
    	String xmlString = null;
		if (iEPCISDocumentFactory != null)
	    {
			// Set up output stream for XML output.
	        ByteArrayOutputStream bo = new ByteArrayOutputStream();

	        // Write the XML to the output stream.
	        iEPCISDocumentFactory.save(bo);
	        // The decode uses UTF-8 to match the encoding given to the factory. The fallback uses
	        // the platform default charset and may garble non-ASCII text.
	        try {
				xmlString = bo.toString("UTF-8"); //$NON-NLS-1$
			} catch (UnsupportedEncodingException e) {
				xmlString = bo.toString();
			}
	    }

		return xmlString;
	}
	
	/**
     * Creates a Map containing the given Extensions, indexed by
     * the name of the Extension.  This map will be used to match
     * up Extensions with the standard elements in the EPCIS XML
     * when building an XML Event document.
     * 
     * @param extElements An array of Extensions to be put into a Map
     * @return A Map containing the Extensions, indexed by name
     */
    protected Map<String, Extension> createCustomElementMap (
                    Extension[] extElements) {
        // Unused here apart from naming the method.
        String methodName = "createCustomElementMap"; //$NON-NLS-1$

        Map<String, Extension> customElementMap = new HashMap<String, Extension>();

        if (extElements != null) {
            for (Extension e : extElements) {
            	if (e != null) {
            		// Keys are extension names, so when two extensions share a name the later one
            		// silently replaces the earlier. A null element is skipped.
            		customElementMap.put(e.getName(), e);
            	}
            }
        }

        return customElementMap;
    }
    
    /**
     * Check for a custom element matching the standard element name. If
     * found, remove the element from the Map and return it, so that it can be
     * added to the Event document being built.  If no matching element is
     * found, null is returned.
     * 
     * @param standardElementName The name of the standard XML element to check for
     * @param customElementMap The custom elements to search
     * @return The custom element matching the standard element name with the name,
     *         value, and attributes of the custom element.
     */
    protected Extension checkForStandardElement ( 
                    String standardElementName,
                    Map<String, Extension> customElementMap) {
    	Extension e = null;
        
        // Removing the matched entry means it is written once, in the standard element's position,
        // rather than again among the leftover custom elements added at the end.
        if ((customElementMap != null) && customElementMap.containsKey(standardElementName)) {
        	e = customElementMap.get(standardElementName);
        	customElementMap.remove(standardElementName);
        }
        
        return e;
    }
    
    /**
     * Add the given set of Extensions to the given parent ComplexType.
     * @param parent The parent ComplexType that should contain the given Extensions.
     * @param children The array of Extension objects to set in the parent ComplexType.
     */
    protected void addExtensions(ComplexType parent, Extension[] children) {
        // Array order is kept, so children appear in the XML in the order given.
        if ((children != null) && children.length > 0) {
            for (int i = 0; i < children.length; i++) {
                Extension currentExt = children[i];
                addExtension(parent, currentExt);
            }
        }
    }
    
    /**
     * Add the given set of Extensions to the given parent ComplexType.
     * @param parent The parent ComplexType that should contain the given Extensions.
     * @param customElementMap The Extension objects to set in the parent ComplexType, indexed by name.
     */
    protected void addExtensions(ComplexType parent, Map<String, Extension> customElementMap) {
        if ((customElementMap != null) && customElementMap.size() > 0) {
            // HashMap values have no defined order, so the leftover custom elements may be written
            // in any order.
            for (Extension e : customElementMap.values()) {
                addExtension(parent, e);
            }
        }
    }

    /**
     * Add the given custom Extension to the given parent ComplexType.
     * @param parent The parent ComplexType that should contain the given Extension.
     * @param extension The extension to set in the parent
     */
    protected void addExtension(ComplexType parent, Extension extension) { 
        // Unused except as the method name in trace output.
        String methodName = "addExtension"; //$NON-NLS-1$
        
        if (extension != null) {
            String name = extension.getName();
            HashMap attribs = extension.getAttributes();
            String value = extension.getValue();
            if (RUCLogger.singleton().isTraceEnabled()) {
                RUCLogger.singleton().trace(this, methodName, "Adding extension: " + name +
                        ", with value=" + value);
            }
            
            Extension[] children = extension.getChildren();
			
			//Add a new extension to the parent ComplexType object with the given name
			EPCISEventExtensionType newExt = iEPCISDocumentFactory.createEPCISEventExtensionType(name);
			
			//Set the attributes on the newly created extension
			if ((attribs != null) && !attribs.isEmpty()) {
			    Set attribKeySet = attribs.keySet();
			    Iterator attribIter = attribKeySet.iterator();
			    while (attribIter.hasNext()) {
			        String attribName = (String)attribIter.next();
			        String attribValue = (String)attribs.get(attribName);
			        newExt.setAttributeValue(attribName, attribValue);
			    }
			}

			//Add any children to the extension
			if (children != null) {
			    addExtensions(newExt, children);
			}
			else if (value != null) {
			    newExt.updateElementValue(value);
			}
			
			// The element is attached under its own name, so a custom extension can stand in for a
			// standard element of the same name.
			parent.setElementValue(name, newExt);
        }
        else {
            if (RUCLogger.singleton().isTraceEnabled()) {
                RUCLogger.singleton().trace(this, methodName, "Cannot add null extension!");
            }
        }
    }
    
    /**
     * Replaces an element by setting it in the appropriate order with the
     * default XML document model.
     * @param parent The parent ComplexType element of the desired subelement.
     * @param sourceEvent The Event supplying the value of the subelement.
     * @param customElementMap The custom elements supposed to match the standard elements
     */
    protected void addEventTime(EPCISEventType parent, Event sourceEvent,
    		Map<String, Extension> customElementMap) {
    	Extension e = checkForStandardElement("eventTime", customElementMap); //$NON-NLS-1$
        // A custom extension with the matching name replaces the value from the Event entirely.
        // The same pattern repeats in each add method below.
        if (e != null) {
            addExtension(parent, e);
        }
        // Don't add elements that appear to be empty
        else {
           	String eventTime = sourceEvent.getEventTime();
    		// A null value leaves the element out, while an empty string is still written.
    		if (eventTime != null) {
    			parent.setEventTime(eventTime);
    		}
        }
    }
    
    /**
     * Replaces an element by setting it in the appropriate order with the
     * default XML document model.
     * @param parent The parent ComplexType element of the desired subelement.
     * @param sourceEvent The Event supplying the value of the subelement.
     * @param customElementMap The custom elements supposed to match the standard elements
     */
    protected void addRecordTime(EPCISEventType parent, Event sourceEvent,
    		Map<String, Extension> customElementMap) {
    	Extension e = checkForStandardElement("recordTime", customElementMap); //$NON-NLS-1$
        if (e != null) {
            addExtension(parent, e);
        }
        // Don't add elements that appear to be empty
        else {
           	String recordTime = sourceEvent.getRecordTime();
    		if (recordTime != null) {
    			parent.setRecordTime(recordTime);
    		}
        }
    }
    
    /**
     * Replaces an element by setting it in the appropriate order with the
     * default XML document model.
     * @param parent The parent ComplexType element of the desired subelement.
     * @param sourceEvent The Event supplying the value of the subelement.
     * @param customElementMap The custom elements supposed to match the standard elements
     */
    protected void addEventTimeZoneOffset(EPCISEventType parent, Event sourceEvent,
    		Map<String, Extension> customElementMap) {
    	Extension e = checkForStandardElement("eventTimeZoneOffset", customElementMap); //$NON-NLS-1$
        if (e != null) {
            addExtension(parent, e);
        }
        // Don't add elements that appear to be empty
        else {
            String eventTimeZoneOffset = sourceEvent.getEventTimeZoneOffset();
    		if (eventTimeZoneOffset != null) {
    			parent.setEventTimeZoneOffset(eventTimeZoneOffset);
    		}
        }
    }

    /**
     * Replaces an element by setting it in the appropriate order with the
     * default XML document model.
     * @param parent The parent ComplexType element of the desired subelement.
     * @param sourceEvent The Event supplying the value of the subelement.
     * @param customElementMap The custom elements supposed to match the standard elements
     */
    protected void addBizStep(EPCISEventType parent, Event sourceEvent,
    		Map<String, Extension> customElementMap) {
    	Extension e = checkForStandardElement("bizStep", customElementMap); //$NON-NLS-1$
        if (e != null) {
            addExtension(parent, e);
        }
        // Don't add elements that appear to be empty
        else {
           	String val = sourceEvent.getBizStep();
    		if (val != null) {
    			BusinessStepIDType bizStepImpl = iEPCISDocumentFactory.createBusinessStepIDType("bizStep"); //$NON-NLS-1$
    			bizStepImpl.updateElementValue(val);
    			parent.setBizStep(bizStepImpl);
    		}
        }
    }
    
    /**
     * Replaces an element by setting it in the appropriate order with the
     * default XML document model.
     * @param parent The parent ComplexType element of the desired subelement.
     * @param sourceEvent The Event supplying the value of the subelement.
     * @param customElementMap The custom elements supposed to match the standard elements
     */
    protected void addDisposition(EPCISEventType parent, Event sourceEvent,
    		Map<String, Extension> customElementMap) {
    	Extension e = checkForStandardElement("disposition", customElementMap); //$NON-NLS-1$
        if (e != null) {
            addExtension(parent, e);
        }
        // Don't add elements that appear to be empty
        else {
        	String val = sourceEvent.getDisposition();
    		if (val != null) {
    			DispositionIDType dispositionImpl = iEPCISDocumentFactory.createDispositionIDType("disposition"); //$NON-NLS-1$
    			dispositionImpl.updateElementValue(val);
    			parent.setDisposition(dispositionImpl);
    		}
        }
    }
    
    /**
     * Replaces an element by setting it in the appropriate order with the
     * default XML document model.
     * @param parent The parent ComplexType element of the desired subelement.
     * @param sourceEvent The Event supplying the value of the subelement.
     * @param customElementMap The custom elements supposed to match the standard elements
     */
    protected void addReadPoint(EPCISEventType parent, Event sourceEvent,
    		Map<String, Extension> customElementMap) {
    	Extension e = checkForStandardElement("readPoint", customElementMap); //$NON-NLS-1$
        if (e != null) {
            addExtension(parent, e);
        }
        // Don't add elements that appear to be empty
        else {
        	String val = sourceEvent.getReadPoint();
        	if (val != null) {
        		ReadPointType readPointImpl = iEPCISDocumentFactory.createReadPointType("readPoint"); //$NON-NLS-1$
        		ReadPointIDType readPointIdImpl = iEPCISDocumentFactory.createReadPointIDType("id"); //$NON-NLS-1$
        		readPointIdImpl.updateElementValue(val);
        		readPointImpl.setId(readPointIdImpl);
        		parent.setReadPoint(readPointImpl);
        	}
        }
    }
    
    /**
     * Replaces an element by setting it in the appropriate order with the
     * default XML document model.
     * @param parent The parent ComplexType element of the desired subelement.
     * @param sourceEvent The Event supplying the value of the subelement.
     * @param customElementMap The custom elements supposed to match the standard elements
     */
    protected void addBizLocation(EPCISEventType parent, Event sourceEvent,
    		Map<String, Extension> customElementMap) {
    	Extension e = checkForStandardElement("bizLocation", customElementMap); //$NON-NLS-1$
        if (e != null) {
            addExtension(parent, e);
        }
        // Don't add elements that appear to be empty
        else {
        	String val = sourceEvent.getBizLocation();
        	if (val != null) {
        		BusinessLocationType bizLocationImpl = iEPCISDocumentFactory.createBusinessLocationType("bizLocation"); //$NON-NLS-1$
        		BusinessLocationIDType bizLocationIdImpl = iEPCISDocumentFactory.createBusinessLocationIDType("id"); //$NON-NLS-1$
        		bizLocationIdImpl.updateElementValue(val);
        		bizLocationImpl.setId(bizLocationIdImpl);
        		parent.setBizLocation(bizLocationImpl);
        	}
        }
    }
    
    /**
     * Replaces an element by setting it in the appropriate order with the
     * default XML document model.
     * @param parent The parent ComplexType element of the desired subelement.
     * @param sourceEvent The Event supplying the value of the subelement.
     * @param customElementMap The custom elements supposed to match the standard elements
     */
    protected void addBizTransactionList(EPCISEventType parent, Event sourceEvent,
    		Map<String, Extension> customElementMap) {
    	addBizTransactionList(parent, sourceEvent, customElementMap, false);
    }
    
    /**
     * Replaces an element by setting it in the appropriate order with the
     * default XML document model.
     * @param parent The parent ComplexType element of the desired subelement.
     * @param sourceEvent The Event supplying the value of the subelement.
     * @param customElementMap The custom elements supposed to match the standard elements
     * @param isRequired Whether an empty list is added when the Event has no transactions
     */
    protected void addBizTransactionList(EPCISEventType parent, Event sourceEvent,
    		Map<String, Extension> customElementMap, boolean isRequired) {
    	Extension e = checkForStandardElement("bizTransactionList", customElementMap); //$NON-NLS-1$
        if (e != null) {
            addExtension(parent, e);
        }
        // Don't add elements that appear to be empty
        else {
        	// The list element is created before it is known whether it is needed. It is attached
        	// only when the Event has transactions or the caller requires it.
        	BusinessTransactionListType bizTransList = iEPCISDocumentFactory.createBusinessTransactionListType("bizTransactionList"); //$NON-NLS-1$
        	BizTransaction[] bizTransactions = sourceEvent.getBizTransactionList();
        	
        	if (bizTransactions != null) {
        		parent.setBizTransactionList(bizTransList);
        		
        		// Every array element must be non-null. A null type leaves out the type attribute,
        		// and a null transaction leaves the element text empty.
        		for (int i=0; i< bizTransactions.length; i++) {
        			BusinessTransactionType bizTransactionImpl = iEPCISDocumentFactory.createBusinessTransactionType("bizTransaction"); //$NON-NLS-1$
        			BizTransaction bizTrans = bizTransactions[i];
        			String type = bizTrans.getType();
        			if (type != null) {
        				bizTransactionImpl.setAttributeValue("type", type); //$NON-NLS-1$
        			}
        			String transaction = bizTrans.getTransaction();
        			if (transaction != null) {
        				bizTransactionImpl.updateElementValue(transaction);
        			}
        			bizTransList.setBizTransaction(i, bizTransactionImpl);
        		}
        	} else if (isRequired) {
        			parent.setBizTransactionList(bizTransList);
        	}
        }
    }
    
    /**
     * Replaces an element by setting it in the appropriate order with the
     * default XML document model.
     * @param parent The parent ComplexType element of the desired subelement.
     * @param sourceEvent The Event supplying the value of the subelement.
     * @param customElementMap The custom elements supposed to match the standard elements
     */
    protected void addStandardExtension(EPCISEventType parent, Event sourceEvent,
    		Map<String, Extension> customElementMap) {
    	Extension e = checkForStandardElement("extension", customElementMap); //$NON-NLS-1$
        if (e != null) {
            addExtension(parent, e);
        }
        else {
        	Extension[] extensions = sourceEvent.getExtensions();
        	// A null or empty array adds no extension wrapper element.
        	if (extensions != null && extensions.length > 0) {
        		EPCISEventExtensionType extensionsImpl = iEPCISDocumentFactory.createEPCISEventExtensionType("extension"); //$NON-NLS-1$
        		addExtensions(extensionsImpl, extensions);
        		parent.setExtension(extensionsImpl);
        	}
        }
    }
    
}
