/*
 * Abstract factory for handlers. Each handler nests a subclass whose instance is registered under
 * its type name in DataHandlerCreator.dataHandlerFactories. DataHandlerCreator then calls create
 * to parse a raw value into a handler, or to fail with InvalidFormatException.
 */
package com.ibm.se.rt.epc.datahandler;

import com.ibm.se.cmn.utils.exception.InvalidFormatException;

public abstract class DataHandlerFactory
{
  public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  public abstract DataHandler create(String value, int companyPrefixLength, String encodingType)
    throws InvalidFormatException;
}
