package com.ibm.se.ruc.utils.epcis.xml;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * A bean for the complex type DocumentIdentification in the EPCIS XML schema.
 * <p>
 * Java representation of the schema for accessing the XML data in a bean style.
 * </p>
 */

public class DocumentIdentification extends ComplexType {

  /**
   * Scalar 'set' method for the 'Standard' element.
   * 
   * @param value The value to set.
   */
  public void setStandard(String value) {
    // The element names must match the schema spelling exactly; set, get and remove share each
    // literal.
    this.setElementValue("Standard", value);
  }

  /**
   * Scalar 'get' method for the 'Standard' element.
   * 
   * @return The value of the element of the requested type.
   */
  public String getStandard() {
    return this.getElementValue("Standard");
  }

  /**
   * Scalar 'remove' method for the 'Standard' element.
   * 
   * @return Returns 'true' if the element was removed successfully and 'false' otherwise.
   */
  public boolean removeStandard() {
    return this.removeElement("Standard");
  }

  /**
   * Scalar 'set' method for the 'TypeVersion' element.
   * 
   * @param value The value to set.
   */
  public void setTypeVersion(String value) {
    this.setElementValue("TypeVersion", value);
  }

  /**
   * Scalar 'get' method for the 'TypeVersion' element.
   * 
   * @return The value of the element of the requested type.
   */
  public String getTypeVersion() {
    return this.getElementValue("TypeVersion");
  }

  /**
   * Scalar 'remove' method for the 'TypeVersion' element.
   * 
   * @return Returns 'true' if the element was removed successfully and 'false' otherwise.
   */
  public boolean removeTypeVersion() {
    return this.removeElement("TypeVersion");
  }

  /**
   * Scalar 'set' method for the 'InstanceIdentifier' element.
   * 
   * @param value The value to set.
   */
  public void setInstanceIdentifier(String value) {
    this.setElementValue("InstanceIdentifier", value);
  }

  /**
   * Scalar 'get' method for the 'InstanceIdentifier' element.
   * 
   * @return The value of the element of the requested type.
   */
  public String getInstanceIdentifier() {
    return this.getElementValue("InstanceIdentifier");
  }

  /**
   * Scalar 'remove' method for the 'InstanceIdentifier' element.
   * 
   * @return Returns 'true' if the element was removed successfully and 'false' otherwise.
   */
  public boolean removeInstanceIdentifier() {
    return this.removeElement("InstanceIdentifier");
  }

  /**
   * Scalar 'set' method for the 'Type' element.
   * 
   * @param value The value to set.
   */
  public void setType(String value) {
    // This element name is "Type", with a capital T, which is distinct from any lowercase "type"
    // attribute on other beans.
    this.setElementValue("Type", value);
  }

  /**
   * Scalar 'get' method for the 'Type' element.
   * 
   * @return The value of the element of the requested type.
   */
  public String getType() {
    return this.getElementValue("Type");
  }

  /**
   * Scalar 'remove' method for the 'Type' element.
   * 
   * @return Returns 'true' if the element was removed successfully and 'false' otherwise.
   */
  public boolean removeType() {
    return this.removeElement("Type");
  }

  /**
   * Scalar 'set' method for the 'MultipleType' element.
   * 
   * @param value The value to set.
   */
  public void setMultipleType(boolean value) {
    // This is the only non-string element here; the boolean overload of setElementValue is used.
    this.setElementValue("MultipleType", value);
  }

  /**
   * Scalar 'get' method for the 'MultipleType' element.
   * 
   * @return The value of the element of the requested type.
   */
  public boolean getMultipleType() {
    // The dedicated boolean getter is used, so the stored text is read back as a boolean rather
    // than a string.
    return this.getElementBooleanValue("MultipleType");
  }

  /**
   * Scalar 'remove' method for the 'MultipleType' element.
   * 
   * @return Returns 'true' if the element was removed successfully and 'false' otherwise.
   */
  public boolean removeMultipleType() {
    return this.removeElement("MultipleType");
  }

  /**
   * Scalar 'set' method for the 'CreationDateAndTime' element.
   * 
   * @param value The value to set.
   */
  public void setCreationDateAndTime(String value) {
    // The date-time is held as a string, unlike the boolean MultipleType element.
    this.setElementValue("CreationDateAndTime", value);
  }

  /**
   * Scalar 'get' method for the 'CreationDateAndTime' element.
   * 
   * @return The value of the element of the requested type.
   */
  public String getCreationDateAndTime() {
    return this.getElementValue("CreationDateAndTime");
  }

  /**
   * Scalar 'remove' method for the 'CreationDateAndTime' element.
   * 
   * @return Returns 'true' if the element was removed successfully and 'false' otherwise.
   */
  public boolean removeCreationDateAndTime() {
    return this.removeElement("CreationDateAndTime");
  }

  public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
