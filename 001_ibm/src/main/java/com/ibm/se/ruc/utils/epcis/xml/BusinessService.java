package com.ibm.se.ruc.utils.epcis.xml;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * Bean for a business service, with a name stored as plain text and a nested ServiceTransaction.
 */
public class BusinessService extends ComplexType {

	public final static String COPYRIGHT = "Licensed Materials - Property of Examplesoft Ltd. " +
	        "5724-Y62 WebSphere Sensor Events " +
	        "(c) Copyright Examplesoft Ltd. 2005, 2009  All rights reserved. " +
	        "US Government Users Restricted Rights - Use, duplication or " +
	        "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

	/**
	 * Set the value of field 'BusinessServiceName'.
	 * 
	 * @param value
	 *            the value of field 'BusinessServiceName'.
	 */
	public void setBusinessServiceName(String value) {
		// The name is stored as a string value, not as a typed bean.
		this.setElementValue("BusinessServiceName", value);
	}

	/**
	 * Returns the value of field 'BusinessServiceName'.
	 * 
	 * @return the value of field 'BusinessServiceName'.
	 */
	public String getBusinessServiceName() {
        // Uses the string form of getElementValue, so no cast is needed.
        return this.getElementValue("BusinessServiceName");
	}

	/**
	 * Method removeBusinessServiceName.
	 * 
	 * @return true if at least one BusinessServiceName has been removed from
	 *         the content of this choice. A false return value indicates that
	 *         the child content didn't contain any occurrence of element
	 *         BusinessServiceName to be removed.
	 */
	public boolean removeBusinessServiceName() {
        return this.removeElement("BusinessServiceName");
	}

	/**
	 * Set the value of field 'ServiceTransaction'.
	 * 
	 * @param value
	 *            the value of field 'ServiceTransaction'.
	 */
	public void setServiceTransaction(ServiceTransaction value) {
		this.setElementValue("ServiceTransaction", value);
	}

	/**
	 * Returns the value of field 'ServiceTransaction'.
	 * 
	 * @return the value of field 'ServiceTransaction'.
	 */
	public ServiceTransaction getServiceTransaction() {
        // Returns null when no ServiceTransaction has been set.
        return (ServiceTransaction) this.getElementValue("ServiceTransaction","ServiceTransaction");
	}

	/**
	 * Method removeServiceTransaction.
	 * 
	 * @return true if at least one ServiceTransaction has been removed from
	 *         the content of this choice. A false return value indicates that
	 *         the child content didn't contain any occurrence of element
	 *         ServiceTransaction to be removed.
	 */
	public boolean removeServiceTransaction() {
        // The result is false when no ServiceTransaction was present.
        return this.removeElement("ServiceTransaction");
	}
}
