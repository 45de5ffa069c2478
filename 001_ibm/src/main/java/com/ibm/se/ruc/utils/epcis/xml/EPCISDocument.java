package com.ibm.se.ruc.utils.epcis.xml;

/**
 * A bean for the element EPCISDocument in the EPCIS XML schema.
 * <p>
 * Java representation of the schema for accessing the XML data in a bean style.
 * </p>
 */

public class EPCISDocument extends EPCISDocumentType {

  /**
   * This element bean adds nothing to its complex type and inherits all accessors.
   */
  public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2005, 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
