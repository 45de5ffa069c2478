package com.ibm.se.ruc.utils.epcis.xml;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * A bean for the complex type CorrelationInformation in the EPCIS XML schema.
 * <p>
 * Java representation of the schema for accessing the XML data in a bean style.
 * </p>
 */

public class CorrelationInformation extends ComplexType {

  /**
   * Scalar 'set' method for the 'RequestingDocumentCreationDateTime' element.
   * 
   * @param value The value to set.
   */
  public void setRequestingDocumentCreationDateTime(String value) {
    // Date-time values are held as strings, so no parsing or format check happens in this bean.
    this.setElementValue("RequestingDocumentCreationDateTime", value);
  }

  /**
   * Scalar 'get' method for the 'RequestingDocumentCreationDateTime' element.
   * 
   * @return The value of the element of the requested type.
   */
  public String getRequestingDocumentCreationDateTime() {
    return this.getElementValue("RequestingDocumentCreationDateTime");
  }

  /**
   * Scalar 'remove' method for the 'RequestingDocumentCreationDateTime' element.
   * 
   * @return Returns 'true' if the element was removed successfully and 'false' otherwise.
   */
  public boolean removeRequestingDocumentCreationDateTime() {
    return this.removeElement("RequestingDocumentCreationDateTime");
  }

  /**
   * Scalar 'set' method for the 'RequestingDocumentInstanceIdentifier' element.
   * 
   * @param value The value to set.
   */
  public void setRequestingDocumentInstanceIdentifier(String value) {
    // The element names must match the schema spelling exactly, since the base class looks
    // elements up by name.
    this.setElementValue("RequestingDocumentInstanceIdentifier", value);
  }

  /**
   * Scalar 'get' method for the 'RequestingDocumentInstanceIdentifier' element.
   * 
   * @return The value of the element of the requested type.
   */
  public String getRequestingDocumentInstanceIdentifier() {
    return this.getElementValue("RequestingDocumentInstanceIdentifier");
  }

  /**
   * Scalar 'remove' method for the 'RequestingDocumentInstanceIdentifier' element.
   * 
   * @return Returns 'true' if the element was removed successfully and 'false' otherwise.
   */
  public boolean removeRequestingDocumentInstanceIdentifier() {
    return this.removeElement("RequestingDocumentInstanceIdentifier");
  }

  /**
   * Scalar 'set' method for the 'ExpectedResponseDateTime' element.
   * 
   * @param value The value to set.
   */
  public void setExpectedResponseDateTime(String value) {
    // Held as a string like the other date-time elements, so callers supply an already formatted
    // value.
    this.setElementValue("ExpectedResponseDateTime", value);
  }

  /**
   * Scalar 'get' method for the 'ExpectedResponseDateTime' element.
   * 
   * @return The value of the element of the requested type.
   */
  public String getExpectedResponseDateTime() {
    return this.getElementValue("ExpectedResponseDateTime");
  }

  /**
   * Scalar 'remove' method for the 'ExpectedResponseDateTime' element.
   * 
   * @return Returns 'true' if the element was removed successfully and 'false' otherwise.
   */
  public boolean removeExpectedResponseDateTime() {
    return this.removeElement("ExpectedResponseDateTime");
  }

  public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
