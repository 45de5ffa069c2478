package com.ibm.se.ruc.utils.epcis.xml;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * A bean for the complex type EPCISBodyExtensionType in the EPCIS XML schema.
 * <p>
 * Java representation of the schema for accessing the XML data in a bean style.
 * </p>
 */

public class EPCISBodyExtensionType extends ComplexType {

  /**
   * This bean declares no accessors; it serves as the type of the body's extension element.
   */
  public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
