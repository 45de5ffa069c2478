package com.ibm.se.ruc.utils.epcis.xml;

import com.ibm.se.ruc.utils.epcis.Extension;
import com.ibm.se.ruc.utils.epcis.NamespaceAlias;
import com.ibm.se.ruc.utils.epcis.TransactionEvent;

import java.util.Map;

/**
 * Class used to construct an EPCIS 1.0 XSD Transaction Event. 
 * The pattern used is a sub-class of a common EventDocumentBuilder
 */
public class TransactionEventDocumentBuilder extends EventDocumentBuilder
{
	/** Copyright statement for this class */
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor Inc. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	/**
	 * Default constructor, using the default namespace prefix for all namespaces
	 */
	public TransactionEventDocumentBuilder()
	{
		super();
	}
	
	/**
	 * Constructor for ability to modify all namespace prefixes
	 * @param namespaceAlias Array of namespace aliases
	 */
	public TransactionEventDocumentBuilder(NamespaceAlias[] namespaceAlias)
	{
		super(namespaceAlias);
	}
	
	/**
	 * Main method called to build the document model
	 * @param source EPCIS XSD specific transaction event
	 */
	public void buildDocument(TransactionEvent source)
	{
		// Perform specific processing for a Transaction Event
		addTransactionEvent(source);
	}
	
	/**
	 * Private method called to add an Transaction Event definition to an EPCIS document
	 * @param event Transaction Event definition
	 */
	private void addTransactionEvent(TransactionEvent event)
	{
		// Root element name "TransactionEvent" is fixed; the fields below attach to this object.
		TransactionEventType auditEvent = iEPCISDocumentFactory.createTransactionEventType("TransactionEvent");
		// A map entry whose key names a standard element replaces that element's standard value.
		Map<String, Extension> customElementMap = createCustomElementMap(event.getCustomExtensions());
		Extension e = null; // Scrap object used later
		
		// Add the event fields common to all EPCIS types
		addEventTime(auditEvent, event, customElementMap);
		addRecordTime(auditEvent, event, customElementMap);
		// Time fields are added first so they lead the child element order.
		addEventTimeZoneOffset(auditEvent, event, customElementMap);
		
		// Business transactions come right after the times here, earlier than in the Quantity
		// Event, and with the extra true argument.
		addBizTransactionList(auditEvent, event, customElementMap, true);
		
		// Check if custom extension for parentID
		e = checkForStandardElement("parentID", customElementMap);
		// A custom parentID extension replaces the standard parentID; the two are never both
		// written.
		if(e!=null)
		{	
			// Custom exit taken - just set the extension value
			addExtension(auditEvent, e);
		}
		else
		{	// No custom value found - process the expected standard value
			String parentID = event.getParentID();
			// Unlike action, parentID is omitted entirely when null rather than written empty.
			if(parentID!=null)
			{
				ParentIDType parentImpl = iEPCISDocumentFactory.createParentIDType("parentID");
				parentImpl.updateElementValue(parentID);
				auditEvent.setParentID(parentImpl);
			}
		}
		
		// Check if custom extension for EPCList
		e = checkForStandardElement("epcList", customElementMap);
		if(e!=null)
		{	
			// Custom exit taken - just set the extension value
			addExtension(auditEvent, e);
		}
		else
		{
			// The fast list and the standard list are exclusive; only one is added per event.
			if(event.useFastEpcList())
			{
				// Created with element name "epcList" but stored through setFastEpcList, under the
				// "fastEpcList" key.
				FastEpcListType epcList = iEPCISDocumentFactory.createFastEpcListType("epcList");
				auditEvent.setFastEpcList(epcList);
				
				// The fast EPC list only carries a placeholder value
				epcList.updateElementValue("!@#$%^EPCLIST_PLACEHOLDER^%$#@!");
			}
			else
			{
				// Otherwise use the standard EPCIS element
				EPCListType epcList = iEPCISDocumentFactory.createEPCListType("epcList");
				// The list is attached before it is filled, so an event with null EPCs still gets
				// an empty epcList.
				auditEvent.setEpcList(epcList);
				String[] epcs = event.getEPCs();
				if(epcs!=null)
				{
					// EPC order and indexes follow the source array one for one; null entries are
					// passed through.
					for(int i=0;i<epcs.length;i++)
					{
						EPC epc = iEPCISDocumentFactory.createEPC("epc");
						
						String epcval = epcs[i];
						epc.updateElementValue(epcval);
						epcList.setEpc(i, epc);
					}
				}
			}
		}

		// Check if custom extension for action
		e = checkForStandardElement("action", customElementMap);
		// A custom "action" extension replaces the standard action value.
		if(e!=null)
		{	
			// Custom exit taken - just set the extension value
			addExtension(auditEvent, e);
		}
		else
		{	// No custom value found - process the expected standard value
			String action = event.getAction();
			ActionType actionImpl = iEPCISDocumentFactory.createActionType("action");
			// An empty action element is still added when the event's action is null.
			if(action!=null)
			{
				actionImpl.updateElementValue(action);
			}
			auditEvent.setAction(actionImpl);
		}
		
		// Add the remaining event fields common to all EPCIS types
		addBizStep(auditEvent, event, customElementMap);
		addDisposition(auditEvent, event, customElementMap);
		addReadPoint(auditEvent, event, customElementMap);
		addBizLocation(auditEvent, event, customElementMap);
		// No addBizTransactionList call here because it already ran near the top.
		addStandardExtension(auditEvent, event, customElementMap);
		
		// Process the remaining custom extensions
		if(customElementMap != null && customElementMap.size() > 0)
		{
			// Only custom extensions not consumed by the standard-element checks are added here.
			addExtensions(auditEvent, customElementMap);
		}
		
		// Add the constructed transaction event definition to the list
		iEventListType.setTransactionEvent(0, auditEvent);
	}	
}
