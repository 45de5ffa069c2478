package com.ibm.se.ruc.utils.epcis.xml;

import com.ibm.etools.xmlschema.beans.SimpleType;

/**
 * A bean for the XSD simple type DispositionIDType in the EPCIS XML schema. This class is required for the type hierarchy, but you should not typically use this class directly.
 */

public class DispositionIDType extends SimpleType {

  /**
   * This empty simple-type bean exists only to give the schema type a Java class.
   */
  public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
