package com.ibm.se.ruc.utils.epcis.xml;

import com.ibm.se.ruc.utils.epcis.Extension;
import com.ibm.se.ruc.utils.epcis.NamespaceAlias;
import com.ibm.se.ruc.utils.epcis.ObjectEvent;

import java.util.Map;

/**
 * Builds a document holding exactly one ObjectEvent.
 */
public class ObjectEventDocumentBuilder extends EventDocumentBuilder {
	public static final String COPYRIGHT = 
	    "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Construct an ObjectEventDocumentBuilder with no namespace aliases.
	 */
	public ObjectEventDocumentBuilder() {
		super();
	}
	
	/**
	 * Construct an ObjectEventDocumentBuilder using the given array
	 * of NamespaceAliases
	 * @param aliases The NamespaceAliases to include in the EPCIS document
	 */
	public ObjectEventDocumentBuilder(NamespaceAlias[] aliases) {
		super(aliases);
	}
	
    //==========================================================================
    // PUBLIC MEMBERS
    //==========================================================================
	/**
     * Build an XML document using the given Object Event
     * @param event The Object Event to use to build the XML document
     */
	public void buildDocument (ObjectEvent event) {
		// Each call writes at position 0, so calling it again on the same builder replaces the
		// earlier event instead of adding a second one.
		addObjectEvent(event);
	}

    //==========================================================================
    // PRIVATE MEMBERS
    //==========================================================================
	/**
     * Add the ObjectEvent to the XML document.
     * @param event The Object Event to add.
     */
	private void addObjectEvent(ObjectEvent event) {
		//Add an ObjectEvent element
		ObjectEventType objectEvent = iEPCISDocumentFactory.createObjectEventType("ObjectEvent");
		
		// Map containing any unrecognized elements from the Event's Extensions.
	    // These elements will be added after all the recognized extensions have been set.
	    Map<String, Extension> customElementMap = createCustomElementMap(event.getCustomExtensions());
	    
	    // Reused for each standard element checked inline below.
	    Extension e = null;
		
        // Get the eventTime from the Event and add it to the eventTime element
	    addEventTime(objectEvent, event, customElementMap);
	    
	    // Get the recordTime from the Event and add it to the recordTime element
	    addRecordTime(objectEvent, event, customElementMap);
	    
	    // Get the eventTimeZoneOffset from the Event and add it to the eventTimeZoneOffset element
	    addEventTimeZoneOffset(objectEvent, event, customElementMap);
	    
        // The order of these calls sets the order of the child elements in the XML, so a new
        // element must be added at its schema position.
        e = checkForStandardElement("epcList", customElementMap);
	    if (e != null) {
	        addExtension(objectEvent, e);
	    }
        else {
	    	String[] epcs = null;
	    	
	    	// In fast mode the EPCs are not written. The marker text must stay exactly as it is,
	    	// because the actual EPC list is later put in its place.
	    	if (event.useFastEpcList()) {
	    		// Write a placeholder that is later replaced by the actual EPC list
	    		FastEpcListType epcList = iEPCISDocumentFactory.createFastEpcListType("epcList"); //$NON-NLS-1$
	    		objectEvent.setFastEpcList(epcList);
	    		epcList.updateElementValue("!@#$%^EPCLIST_PLACEHOLDER^%$#@!"); //$NON-NLS-1$
	    	} else {
	    		EPCListType epcList = iEPCISDocumentFactory.createEPCListType("epcList"); //$NON-NLS-1$
	    		objectEvent.setEpcList(epcList);
	    		epcs = event.getEPCs();

                // A null EPC array still writes an empty epcList element.
                if (epcs != null) {
                    for (int i = 0; i < epcs.length; i++) {
                    	EPC epc = iEPCISDocumentFactory.createEPC("epc"); //$NON-NLS-1$
                    	String epcval = epcs[i];
                        epc.updateElementValue(epcval);
                    	epcList.setEpc(i, epc);
                    }
                }
	    	}
        }
	    
	    e = checkForStandardElement("action", customElementMap);
	    if (e != null) {
	        addExtension(objectEvent, e);
	    }
        else {
		    // action is always written, even when it is null, in which case the element is left
		    // empty.
		    String action = event.getAction();
			ActionType actionImpl = iEPCISDocumentFactory.createActionType("action");
			if (action != null) {
				actionImpl.updateElementValue(action);
			}
			objectEvent.setAction(actionImpl);
	    }
		
		// Get the bizStep from the Event and add it to the bizStep element
		addBizStep(objectEvent, event, customElementMap);
		
		// Get the disposition from the Event and add it to the disposition element
		addDisposition(objectEvent, event, customElementMap);
				
		// Get the readPoint from the Event and add it to the readPoint element
		addReadPoint(objectEvent, event, customElementMap);
		
		// Get the bizLocation from the Event and add it to the bizLocation element
		addBizLocation(objectEvent, event, customElementMap);
		
		// Get the business transactions from the Event 
	    // and add them to the bizTransactionList element
		addBizTransactionList(objectEvent, event, customElementMap);
		
		// Get the standard extension from the Event
	    // and add it to the standard extension element
		addStandardExtension(objectEvent, event, customElementMap);
				
	    // Add any unrecognized custom elements in the Event
	    if ((customElementMap != null) && customElementMap.size() > 0) {
	    	// Whatever is left in the map matched no standard element, so it is added after all
	    	// the standard elements.
	    	addExtensions(objectEvent, customElementMap);
	    }
		
		// Add the ObjectEvent as the first element in the EventList
		iEventListType.setObjectEvent(0, objectEvent);
	}
	

}
