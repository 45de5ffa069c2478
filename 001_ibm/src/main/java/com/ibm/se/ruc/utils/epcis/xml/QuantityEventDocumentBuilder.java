package com.ibm.se.ruc.utils.epcis.xml;

import com.ibm.se.ruc.utils.epcis.Extension;
import com.ibm.se.ruc.utils.epcis.NamespaceAlias;
import com.ibm.se.ruc.utils.epcis.QuantityEvent;

import java.util.Map;

/**
 * Class used to construct an EPCIS 1.0 XSD Quantity Event. 
 * The pattern used is a sub-class of a common EventDocumentBuilder
 */
public class QuantityEventDocumentBuilder extends EventDocumentBuilder
{
	/** Copyright statement for this class */
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor Inc. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	/**
	 * Default constructor, using the default namespace prefix for all namespaces
	 */
	public QuantityEventDocumentBuilder()
	{
		super();
	}
	
	/**
	 * Constructor for ability to modify all namespace prefixes
	 * @param namespaceAlias Array of namespace aliases
	 */
	public QuantityEventDocumentBuilder(NamespaceAlias[] namespaceAlias)
	{
		super(namespaceAlias);
	}
	
	/**
	 * Main method called to build the document model
	 * @param source EPCIS XSD specific quantity event
	 */
	public void buildDocument(QuantityEvent source)
	{
		// Perform specific processing for an Quantity Event
		addQuantityEvent(source);
	}
	
	/**
	 * Private method called to add an Quantity Event definition to an EPCIS document
	 * @param event Quantity Event definition
	 */
	private void addQuantityEvent(QuantityEvent event)
	{
		// Root element name "QuantityEvent" is fixed; every field below is attached to this one
		// object.
		QuantityEventType auditEvent = iEPCISDocumentFactory.createQuantityEventType("QuantityEvent");
		// Built from the event's custom extensions; a matching entry here replaces the standard
		// value for that element name.
		Map<String, Extension> customElementMap = createCustomElementMap(event.getCustomExtensions());
		Extension e = null; // Scrap object used later
		
		// Add the event fields common to all EPCIS types
		addEventTime(auditEvent, event, customElementMap);
		// Order of the add calls sets the order of child elements in the output, so keep time
		// fields first.
		addRecordTime(auditEvent, event, customElementMap);
		addEventTimeZoneOffset(auditEvent, event, customElementMap);

		// Check if custom extension for epcClass
		e = checkForStandardElement("epcClass", customElementMap);
		// A custom extension for epcClass takes the place of the standard value; the two are never
		// both written.
		if(e!=null)
		{	
			// Custom exit taken - just set the extension value
			addExtension(auditEvent, e);
		}
		else
		{	// No custom value found - process the expected standard value
			// Process the specific classes if there is a class id
			String epcClass = event.getEPCClass();
			
			// Add class information to the solution
			EPCClassType epcClassImpl = iEPCISDocumentFactory.createEPCClassType("epcClass");
			// An empty epcClass element is still added when the class id is null, so the element
			// is always present.
			if(epcClass!=null)
			{	
				epcClassImpl.updateElementValue(epcClass);
			}
			auditEvent.setEpcClass(epcClassImpl);
		}
		
		// Check if custom extension for quantity
		e = checkForStandardElement("quantity", customElementMap);
		// Same override rule as epcClass: a custom "quantity" extension suppresses the int from
		// the event.
		if(e!=null)
		{	
			// Custom exit taken - just set the extension value
			addExtension(auditEvent, e);
		}
		else
		{	
			// No custom value found - process the expected standard value
			auditEvent.setQuantity(event.getQuantity());
		}
		
		// Add the remaining event fields common to all EPCIS types
		addBizStep(auditEvent, event, customElementMap);
		addDisposition(auditEvent, event, customElementMap);
		addReadPoint(auditEvent, event, customElementMap);
		addBizLocation(auditEvent, event, customElementMap);
		addBizTransactionList(auditEvent, event, customElementMap);		
		// Standard extension comes after all standard fields and before the leftover custom
		// extensions.
		addStandardExtension(auditEvent, event, customElementMap);

		// Process the remaining custom extensions
		if(customElementMap != null && customElementMap.size() > 0)
		{
			// Only entries left in the map after the standard-element checks are added here.
			addExtensions(auditEvent, customElementMap);
		}
		
		// Add the constructed quantity event definition to the list
		iEventListType.setQuantityEvent(0, auditEvent);
	}	
}
