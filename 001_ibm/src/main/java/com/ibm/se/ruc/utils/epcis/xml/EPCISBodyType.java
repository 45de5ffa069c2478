package com.ibm.se.ruc.utils.epcis.xml;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * A bean for the complex type EPCISBodyType in the EPCIS XML schema.
 * <p>
 * Java representation of the schema for accessing the XML data in a bean style.
 * </p>
 */

public class EPCISBodyType extends ComplexType {

  /**
   * Scalar 'set' method for the 'EventList' element.
   * 
   * @param value The value to set.
   */
  public void setEventList(EventListType value) {
    // Complex-typed elements are stored as bean objects rather than strings.
    this.setElementValue("EventList", value);
  }

  /**
   * Scalar 'get' method for the 'EventList' element.
   * 
   * @return The value of the element of the requested type.
   */
  public EventListType getEventList() {
    // The type name tells the base class which bean to build; it must agree with the cast.
    return (EventListType) this.getElementValue("EventList", "EventListType");
  }

  /**
   * Scalar 'remove' method for the 'EventList' element.
   * 
   * @return Returns 'true' if the element was removed successfully and 'false' otherwise.
   */
  public boolean removeEventList() {
    return this.removeElement("EventList");
  }

  /**
   * Scalar 'set' method for the 'extension' element.
   * 
   * @param value The value to set.
   */
  public void setExtension(EPCISBodyExtensionType value) {
    // The element name here is lowercase "extension", unlike the capitalized "EventList".
    this.setElementValue("extension", value);
  }

  /**
   * Scalar 'get' method for the 'extension' element.
   * 
   * @return The value of the element of the requested type.
   */
  public EPCISBodyExtensionType getExtension() {
    // The type name tells the base class which bean to build; it must agree with the cast.
    return (EPCISBodyExtensionType) this.getElementValue("extension", "EPCISBodyExtensionType");
  }

  /**
   * Scalar 'remove' method for the 'extension' element.
   * 
   * @return Returns 'true' if the element was removed successfully and 'false' otherwise.
   */
  public boolean removeExtension() {
    return this.removeElement("extension");
  }

  public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
