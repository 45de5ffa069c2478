package com.ibm.se.ruc.utils.epcis.xml;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * A bean for the complex type Document in the EPCIS XML schema.
 * <p>
 * Java representation of the schema for accessing the XML data in a bean style.
 * </p>
 */

public class Document extends ComplexType {

  /**
   * Scalar 'set' method for the 'schemaVersion' attribute.
   * 
   * @param value The value to set.
   */
  public void setSchemaVersion(String value) {
    // These values are attributes rather than child elements, so they go through the attribute
    // accessors of the base class.
    this.setAttributeValue("schemaVersion", value);
  }

  /**
   * Scalar 'get' method for the 'schemaVersion' attribute.
   * 
   * @return The value of the attribute.
   */
  public String getSchemaVersion() {
    // Attribute values are returned as plain strings with no type name or cast needed.
    return this.getAttributeValue("schemaVersion");
  }

  /**
   * Scalar 'remove' method for the 'schemaVersion' attribute.
   * 
   * @return Returns 'true' if the attribute was removed successfully and 'false' otherwise.
   */
  public boolean removeSchemaVersion() {
    return this.removeAttribute("schemaVersion");
  }

  /**
   * Scalar 'set' method for the 'creationDate' attribute.
   * 
   * @param value The value to set.
   */
  public void setCreationDate(String value) {
    // The date is kept as a string; no date format is checked here.
    this.setAttributeValue("creationDate", value);
  }

  /**
   * Scalar 'get' method for the 'creationDate' attribute.
   * 
   * @return The value of the attribute.
   */
  public String getCreationDate() {
    return this.getAttributeValue("creationDate");
  }

  /**
   * Scalar 'remove' method for the 'creationDate' attribute.
   * 
   * @return Returns 'true' if the attribute was removed successfully and 'false' otherwise.
   */
  public boolean removeCreationDate() {
    return this.removeAttribute("creationDate");
  }

  public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
