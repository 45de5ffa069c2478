package com.ibm.se.ruc.utils.epcis.xml;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * A bean for the complex type ContactInformation in the EPCIS XML schema.
 * <p>
 * Java representation of the schema for accessing the XML data in a bean style.
 * </p>
 */

public class ContactInformation extends ComplexType {

  /**
   * Scalar 'set' method for the 'Contact' element.
   * 
   * @param value The value to set.
   */
  public void setContact(String value) {
    // The element names used in this class are case-sensitive and must match the schema spelling,
    // including the leading capital.
    this.setElementValue("Contact", value);
  }

  /**
   * Scalar 'get' method for the 'Contact' element.
   * 
   * @return The value of the element of the requested type.
   */
  public String getContact() {
    // Plain string elements need no type name or cast, unlike complex-typed elements.
    return this.getElementValue("Contact");
  }

  /**
   * Scalar 'remove' method for the 'Contact' element.
   * 
   * @return Returns 'true' if the element was removed successfully and 'false' otherwise.
   */
  public boolean removeContact() {
    // Each remove method uses the same literal as its set and get pair; all three must change
    // together.
    return this.removeElement("Contact");
  }

  /**
   * Scalar 'set' method for the 'EmailAddress' element.
   * 
   * @param value The value to set.
   */
  public void setEmailAddress(String value) {
    // The address is stored as given; this bean does not check its format.
    this.setElementValue("EmailAddress", value);
  }

  /**
   * Scalar 'get' method for the 'EmailAddress' element.
   * 
   * @return The value of the element of the requested type.
   */
  public String getEmailAddress() {
    return this.getElementValue("EmailAddress");
  }

  /**
   * Scalar 'remove' method for the 'EmailAddress' element.
   * 
   * @return Returns 'true' if the element was removed successfully and 'false' otherwise.
   */
  public boolean removeEmailAddress() {
    return this.removeElement("EmailAddress");
  }

  /**
   * Scalar 'set' method for the 'FaxNumber' element.
   * 
   * @param value The value to set.
   */
  public void setFaxNumber(String value) {
    // Stored as a free string with no number format enforced here.
    this.setElementValue("FaxNumber", value);
  }

  /**
   * Scalar 'get' method for the 'FaxNumber' element.
   * 
   * @return The value of the element of the requested type.
   */
  public String getFaxNumber() {
    return this.getElementValue("FaxNumber");
  }

  /**
   * Scalar 'remove' method for the 'FaxNumber' element.
   * 
   * @return Returns 'true' if the element was removed successfully and 'false' otherwise.
   */
  public boolean removeFaxNumber() {
    return this.removeElement("FaxNumber");
  }

  /**
   * Scalar 'set' method for the 'TelephoneNumber' element.
   * 
   * @param value The value to set.
   */
  public void setTelephoneNumber(String value) {
    // Stored as a free string with no number format enforced here.
    this.setElementValue("TelephoneNumber", value);
  }

  /**
   * Scalar 'get' method for the 'TelephoneNumber' element.
   * 
   * @return The value of the element of the requested type.
   */
  public String getTelephoneNumber() {
    return this.getElementValue("TelephoneNumber");
  }

  /**
   * Scalar 'remove' method for the 'TelephoneNumber' element.
   * 
   * @return Returns 'true' if the element was removed successfully and 'false' otherwise.
   */
  public boolean removeTelephoneNumber() {
    return this.removeElement("TelephoneNumber");
  }

  /**
   * Scalar 'set' method for the 'ContactTypeIdentifier' element.
   * 
   * @param value The value to set.
   */
  public void setContactTypeIdentifier(String value) {
    // Held as a plain string rather than a typed value.
    this.setElementValue("ContactTypeIdentifier", value);
  }

  /**
   * Scalar 'get' method for the 'ContactTypeIdentifier' element.
   * 
   * @return The value of the element of the requested type.
   */
  public String getContactTypeIdentifier() {
    return this.getElementValue("ContactTypeIdentifier");
  }

  /**
   * Scalar 'remove' method for the 'ContactTypeIdentifier' element.
   * 
   * @return Returns 'true' if the element was removed successfully and 'false' otherwise.
   */
  public boolean removeContactTypeIdentifier() {
    return this.removeElement("ContactTypeIdentifier");
  }

  public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
