package com.ibm.se.ruc.utils.epcis.xml;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * The list of EPCIS events contained in the document body.
 */
public class EventListType extends ComplexType {
	/**
	 * Getters and setters for the events list. Each element name is indexed on its own, so
	 * position 0 is the first element of that kind.
	 */
	public static final String COPYRIGHT = 
	    "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * A record of an event recording object movement.
	 */
	public void setObjectEvent(int arrayXmlPos, ObjectEventType ObjectEvent) {
		// arrayXmlPos is the position among ObjectEvent elements only, not among all children.
		setElementValue(arrayXmlPos, "ObjectEvent", ObjectEvent);
	}


	/**
	 * A record of an event recording object movement.
	 */
	public ObjectEventType getObjectEvent(int arrayXmlPos) {
		return (ObjectEventType)( getElementValue("ObjectEvent", "ObjectEventType", arrayXmlPos));
	}


	/**
	 * A record of an event recording object movement.
	 */
	public int getObjectEventCount() {
		return sizeOfElement("ObjectEvent");
	}


	/**
	 * A record of an event recording object movement.
	 */
	public boolean removeObjectEvent(int posXml) {
		return removeElement(posXml, "ObjectEvent");
	}


	/**
	 * A record of an event recording object aggregation.
	 */
	public void setAggregationEvent(int arrayXmlPos, AggregationEventType AggregationEvent) {
		setElementValue(arrayXmlPos, "AggregationEvent", AggregationEvent);
	}


	/**
	 * A record of an event recording object aggregation.
	 */
	public AggregationEventType getAggregationEvent(int arrayXmlPos) {
		return (AggregationEventType)( getElementValue("AggregationEvent", "AggregationEventType", arrayXmlPos));
	}


	/**
	 * A record of an event recording object aggregation.
	 */
	public int getAggregationEventCount() {
		return sizeOfElement("AggregationEvent");
	}


	/**
	 * A record of an event recording object aggregation.
	 */
	public boolean removeAggregationEvent(int posXml) {
		return removeElement(posXml, "AggregationEvent");
	}


	/**
	 * A record of an event recording quantity-based object movement.
	 */
	public void setQuantityEvent(int arrayXmlPos, QuantityEventType QuantityEvent) {
		setElementValue(arrayXmlPos, "QuantityEvent", QuantityEvent);
	}


	/**
	 * A record of an event recording quantity-based object movement.
	 */
	public QuantityEventType getQuantityEvent(int arrayXmlPos) {
		return (QuantityEventType)( getElementValue("QuantityEvent", "QuantityEventType", arrayXmlPos));
	}


	/**
	 * A record of an event recording quantity-based object movement.
	 */
	public int getQuantityEventCount() {
		return sizeOfElement("QuantityEvent");
	}


	/**
	 * A record of an event recording quantity-based object movement.
	 */
	public boolean removeQuantityEvent(int posXml) {
		return removeElement(posXml, "QuantityEvent");
	}


	/**
	 * A record of an event recording a business transaction.
	 */
	public void setTransactionEvent(int arrayXmlPos, TransactionEventType TransactionEvent) {
		setElementValue(arrayXmlPos, "TransactionEvent", TransactionEvent);
	}


	/**
	 * A record of an event recording a business transaction.
	 */
	public TransactionEventType getTransactionEvent(int arrayXmlPos) {
		return (TransactionEventType)( getElementValue("TransactionEvent", "TransactionEventType", arrayXmlPos));
	}


	/**
	 * A record of an event recording a business transaction.
	 */
	public int getTransactionEventCount() {
		return sizeOfElement("TransactionEvent");
	}


	/**
	 * A record of an event recording a business transaction.
	 */
	public boolean removeTransactionEvent(int posXml) {
		return removeElement(posXml, "TransactionEvent");
	}


	/**
	 * An extension mechanism for adding non-standard extra information to a Event List as a whole.
	 */
	public void setExtension(int arrayXmlPos, EPCISEventListExtensionType extension) {
		setElementValue(arrayXmlPos, "extension", extension);
	}


	/**
	 * An extension mechanism for adding non-standard extra information to a Event List as a whole.
	 */
	public EPCISEventListExtensionType getExtension(int arrayXmlPos) {
		return (EPCISEventListExtensionType)( getElementValue("extension", "EPCISEventListExtensionType", arrayXmlPos));
	}


	/**
	 * An extension mechanism for adding non-standard extra information to a Event List as a whole.
	 */
	public int getExtensionCount() {
		return sizeOfElement("extension");
	}


	/**
	 * An extension mechanism for adding non-standard extra information to a Event List as a whole.
	 */
	public boolean removeExtension(int posXml) {
		return removeElement(posXml, "extension");
	}


}
