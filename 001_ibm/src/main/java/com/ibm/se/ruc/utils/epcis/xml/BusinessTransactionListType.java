package com.ibm.se.ruc.utils.epcis.xml;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * A bean for the complex type BusinessTransactionListType in the EPCIS XML schema.
 * <p>
 * Java representation of the schema for accessing the XML data in a bean style.
 * </p>
 */

public class BusinessTransactionListType extends ComplexType {

  /**
   * Aggregate 'set' method for the 'bizTransaction' element.
   * <p>
   * The elements are maintained as an indexed array. Use this method to set the element in your array.
   * </p>
   * 
   * @param value The value to set.
   * @param arrayIndex The array index for the element you are setting.
   */
  public void setBizTransaction(int arrayIndex, BusinessTransactionType value) {
    // The element name string must match the schema's element name exactly, since the base class
    // looks elements up by this name; the same literal is used by the get, count and remove
    // methods below.
    this.setElementValue(arrayIndex, "bizTransaction", value);
  }

  /**
   * Aggregate 'get' method for the 'bizTransaction' element.
   * <p>
   * The elements are maintained as an indexed array. Use this method to get an element from your array.
   * </p>
   * 
   * @return The value of the element of the requested type.
   * @param arrayIndex The array index for the element you are getting.
   */
  public BusinessTransactionType getBizTransaction(int arrayIndex) {
    // The second argument names the bean type the base class should build for the element; the
    // cast only succeeds if that name matches BusinessTransactionType.
    return (BusinessTransactionType) this.getElementValue("bizTransaction", "BusinessTransactionType", arrayIndex);
  }

  /**
   * Aggregate 'getCount' method for the 'bizTransaction' element.
   * <p>
   * Use this method to get a count of how many elements are present in your array.
   * </p>
   * 
   * @return The count of 'bizTransaction' elements.
   */
  public int getBizTransactionCount() {
    // Use this count as the upper bound when looping over indexes with getBizTransaction.
    return this.sizeOfElement("bizTransaction");
  }

  /**
   * Aggregate 'remove' method for the 'bizTransaction' element.
   * <p>
   * Use this method to remove the indexed element from your array.
   * </p>
   * 
   * @return Returns 'true' if the element was removed successfully and 'false' otherwise.
   * 
   * @param arrayIndex The array index for the element you are removing.
   */
  public boolean removeBizTransaction(int arrayIndex) {
    // Removing an element may shift the indexes of later elements, so callers looping while
    // removing should account for that.
    return this.removeElement(arrayIndex, "bizTransaction");
  }

  public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
