package com.ibm.se.ruc.utils.epcis.xml;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * EPCIS 1.0 XSD complex type used for storing Service transaction details.
 */
public class ServiceTransaction extends ComplexType
{
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor Inc. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	/**
	 * Field definition for Java type TypeOfServiceTransaction
	 * Associated with the XSD contentModel for the attribute: TypeOfServiceTransaction
	 */
	public void setTypeOfServiceTransaction(TypeOfServiceTransaction typeOfServiceTransaction){
		// Unlike the String attributes below, this one holds a TypeOfServiceTransaction object.
		setAttributeValue("TypeOfServiceTransaction", typeOfServiceTransaction);
	}
	public TypeOfServiceTransaction getTypeOfServiceTransaction() {
		// Cast relies on the type name "TypeOfServiceTransaction" matching the class stored for
		// the attribute.
		return (TypeOfServiceTransaction) getAttributeValue("TypeOfServiceTransaction", "TypeOfServiceTransaction");
	}
	public boolean removeTypeOfServiceTransaction() {
		return removeAttribute("TypeOfServiceTransaction");
	}
	
	/**
	 * Field definition for Java type String
	 * Associated with the XSD contentModel for the attribute: IsNonRepudiationRequired
	 */
	public void setIsNonRepudiationRequired(String isNonRepudiationRequired){
		// Flag attributes are kept as Strings, so any text is accepted; no boolean conversion
		// happens here.
		setAttributeValue("IsNonRepudiationRequired", isNonRepudiationRequired);
	}
	public String getIsNonRepudiationRequired() {
		return getAttributeValue("IsNonRepudiationRequired");
	}
	public boolean removeIsNonRepudiationRequired() {
		return removeAttribute("IsNonRepudiationRequired");
	}
	/**
	 * Field definition for Java type String
	 * Associated with the XSD contentModel for the attribute: IsAuthenticationRequired
	 */
	public void setIsAuthenticationRequired(String isAuthenticationRequired){
		// Stored as a String attribute like the other Is... flags; callers supply the literal
		// text.
		setAttributeValue("IsAuthenticationRequired", isAuthenticationRequired);
	}
	public String getIsAuthenticationRequired() {
		return getAttributeValue("IsAuthenticationRequired");
	}
	public boolean removeIsAuthenticationRequired() {
		return removeAttribute("IsAuthenticationRequired");
	}
	/**
	 * Field definition for Java type String
	 * Associated with the XSD contentModel for the attribute: IsNonRepudiationOfReceiptRequired
	 */
	public void setIsNonRepudiationOfReceiptRequired(String isNonRepudiationOfReceiptRequired){
		// Attribute name must match the schema spelling exactly, including capitalisation.
		setAttributeValue("IsNonRepudiationOfReceiptRequired", isNonRepudiationOfReceiptRequired);
	}
	public String getIsNonRepudiationOfReceiptRequired() {
		return getAttributeValue("IsNonRepudiationOfReceiptRequired");
	}
	public boolean removeIsNonRepudiationOfReceiptRequired() {
		return removeAttribute("IsNonRepudiationOfReceiptRequired");
	}
	/**
	 * Field definition for Java type String
	 * Associated with the XSD contentModel for the attribute: IsIntegrityCheckRequired
	 */
	public void setIsIntegrityCheckRequired(String isIntegrityCheckRequired){
		// String flag attribute; removing it leaves the other attributes untouched.
		setAttributeValue("IsIntegrityCheckRequired", isIntegrityCheckRequired);
	}
	public String getIsIntegrityCheckRequired() {
		return getAttributeValue("IsIntegrityCheckRequired");
	}
	public boolean removeIsIntegrityCheckRequired() {
		return removeAttribute("IsIntegrityCheckRequired");
	}
	
	/**
	 * Field definition for Java type String
	 * Associated with the XSD contentModel for the attribute: IsApplicationErrorResponseRequested
	 */
	public void setIsApplicationErrorResponseRequested(String isApplicationErrorResponseRequested){
		// Same String flag pattern as the other Is... attributes.
		setAttributeValue("IsApplicationErrorResponseRequested", isApplicationErrorResponseRequested);
	}
	public String getIsApplicationErrorResponseRequested() {
		return getAttributeValue("IsApplicationErrorResponseRequested");
	}
	public boolean removeIsApplicationErrorResponseRequested() {
		return removeAttribute("IsApplicationErrorResponseRequested");
	}
	
	/**
	 * Field definition for Java type String
	 * Associated with the XSD contentModel for the attribute: TimeToAcknowledgeReceipt
	 */
	public void setTimeToAcknowledgeReceipt(String timeToAcknowledgeReceipt){
		// Durations are kept as unparsed Strings; no format is checked here.
		setAttributeValue("TimeToAcknowledgeReceipt", timeToAcknowledgeReceipt);
	}
	public String getTimeToAcknowledgeReceipt() {
		return getAttributeValue("TimeToAcknowledgeReceipt");
	}
	public boolean removeTimeToAcknowledgeReceipt() {
		return removeAttribute("TimeToAcknowledgeReceipt");
	}
	
	/**
	 * Field definition for Java type String
	 * Associated with the XSD contentModel for the attribute: TimeToAcknowledgeAcceptance
	 */
	public void setTimeToAcknowledgeAcceptance(String timeToAcknowledgeAcceptance){
		// Stored as an unparsed String attribute, like TimeToAcknowledgeReceipt.
		setAttributeValue("TimeToAcknowledgeAcceptance", timeToAcknowledgeAcceptance);
	}
	public String getTimeToAcknowledgeAcceptance() {
		return getAttributeValue("TimeToAcknowledgeAcceptance");
	}
	public boolean removeTimeToAcknowledgeAcceptance() {
		return removeAttribute("TimeToAcknowledgeAcceptance");
	}
	
	/**
	 * Field definition for Java type String
	 * Associated with the XSD contentModel for the attribute: TimeToPerform
	 */
	public void setTimeToPerform(String timeToPerform){
		// Stored as an unparsed String attribute; the value is not validated here.
		setAttributeValue("TimeToPerform", timeToPerform);
	}
	public String getTimeToPerform() {
		return getAttributeValue("TimeToPerform");
	}
	public boolean removeTimeToPerform() {
		return removeAttribute("TimeToPerform");
	}
	
	/**
	 * Field definition for Java type String
	 * Associated with the XSD contentModel for the attribute: Recurrence
	 */
	public void setRecurrence(String recurrence){
		// Recurrence is held as a String attribute and not interpreted.
		setAttributeValue("Recurrence", recurrence);
	}
	public String getRecurrence() {
		return getAttributeValue("Recurrence");
	}
	public boolean removeRecurrence() {
		return removeAttribute("Recurrence");
	}	
}
