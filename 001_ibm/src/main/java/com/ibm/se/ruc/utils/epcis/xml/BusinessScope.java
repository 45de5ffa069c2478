package com.ibm.se.ruc.utils.epcis.xml;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * Holds an indexed list of Scope elements, all stored under the single name "Scope".
 */
public class BusinessScope extends ComplexType{
	public final static String COPYRIGHT = "Licensed Materials - Property of Examplesoft Ltd. " +
	        "5724-Y62 WebSphere Sensor Events " +
	        "(c) Copyright Examplesoft Ltd. 2005, 2009  All rights reserved. " +
	        "US Government Users Restricted Rights - Use, duplication or " +
	        "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

	/**
	 * Set the value of field 'Scope'.
	 * 
	 * @param index
	 * @param Scope
	 *            the value of field 'Scope'.
	 */
	public void setScope(int index, Scope Scope) {
		// The index selects which Scope to set. Valid indexes come from the inherited store; use
		// getScopeCount for bounds.
		this.setElementValue(index, "Scope", Scope);
	}

	/**
	 * Returns the value of field 'Scope'.
	 * 
	 * @return the value of field 'Scope'.
	 */
	public Scope getScope(int index) {
        return (Scope) this.getElementValue("Scope","Scope",index);
	}

	/**
	 * Returns the number of 'Scope' elements.
	 * @return the number of 'Scope' elements.
	 */
	public int getScopeCount() {
        // Count of Scope elements, to use as the bound when iterating getScope.
        return this.sizeOfElement("Scope");
	}

	/**
	 * Method removeScope
	 * 
	 * @param index
	 * @return true if Scope has been removed from the content of this
	 *         choice. A false return value indicates that the child
	 *         content didn't contain any occurrence of element Scope to be
	 *         removed.
	 */
	public boolean removeScope(int index) {
		// The result is false when there was no Scope at that index.
		return this.removeElement(index, "Scope");
	}
}
