package com.ibm.se.ruc.utils.epcis.xml;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * A bean for the complex type BusinessTransactionType in the EPCIS XML schema.
 * <p>
 * Java representation of the schema for accessing the XML data in a bean style.
 * </p>
 */

public class BusinessTransactionType extends ComplexType {

  /**
   * Scalar 'set' method for the 'type' attribute.
   * 
   * @param value The value to set.
   */
  public void setType(BusinessTransactionTypeIDType value) {
    // The attribute is typed with the simple-type bean rather than a plain String, matching the
    // schema's attribute type.
    this.setAttributeValue("type", value);
  }

  /**
   * Scalar 'get' method for the 'type' attribute.
   * 
   * @return The value of the attribute of the requested type.
   */
  public BusinessTransactionTypeIDType getType() {
    // The type name passed here must match the class used in the cast.
    return (BusinessTransactionTypeIDType) this.getAttributeValue("type", "BusinessTransactionTypeIDType");
  }

  /**
   * Scalar 'remove' method for the 'type' attribute.
   * 
   * @return Returns 'true' if the attribute was removed successfully and 'false' otherwise.
   */
  public boolean removeType() {
    // Returns the base class result unchanged.
    return this.removeAttribute("type");
  }

  public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
