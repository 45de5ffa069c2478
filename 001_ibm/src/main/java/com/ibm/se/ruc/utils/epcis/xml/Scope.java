package com.ibm.se.ruc.utils.epcis.xml;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * EPCIS 1.0 XSD complex type used for storing Scope information.
 */
public class Scope extends ComplexType
{
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor 5724-Y62 WebSphere Sensor Events (c) Copyright Example Vendor Inc. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	/**
	 * Field definition for Java type String
	 * Associated with the XSD contentModel for the element: Type
	 */
	public void setType(String Type) {
		// Values are stored as raw strings; no check against allowed values is made here.
		setElementValue("Type", Type);
	}
	public String getType() {
		return getElementValue("Type");
	}
	public boolean removeType() {
		return removeElement("Type");
	}
	
	/**
	 * Field definition for Java type String
	 * Associated with the XSD contentModel for the element: InstanceIdentifier
	 */
	public void setInstanceIdentifier(String instanceIdentifier){
		setElementValue("InstanceIdentifier", instanceIdentifier);
	}
	public String getInstanceIdentifier() {
		return getElementValue("InstanceIdentifier");
	}
	
	public boolean removeInstanceIdentifier(){
		return removeElement("InstanceIdentifier");
	}
	
	/**
	 * Field definition for Java type String
	 * Associated with the XSD contentModel for the element: Identifier
	 */
	public void setIdentifier(String identifier){
		setElementValue("Identifier", identifier);
	}
	
	public String getIdentifier(){
		return getElementValue("Identifier");
	}
	
	public boolean removeIdentifier(){
		return removeElement("Identifier");
	}
	
	/**
	 * Field definition for Java type String
	 * Associated with the XSD contentModel for the element: ScopeInformation
	 */
	public void setScopeInformation(int index, String scopeInformation){
		// Indexed like Partner contacts: the index picks which ScopeInformation entry is written.
		setElementValue(index, "ScopeInformation", scopeInformation);
	}
	public String getScopeInformation(int index) {
		return getElementValue("ScopeInformation", index);
	}
	/**
	 * Upper bound for indexed reads of ScopeInformation.
	 */
	public int getScopeInformationCount() {
		return sizeOfElement("ScopeInformation");
	}
	public boolean removeScopeInformation(int index) {
		return removeElement(index, "ScopeInformation");
	}

}
