/*
 * Turns a type name and a raw value into a DataHandler. It finds the factory registered under the
 * name. If none is registered yet, it loads the class of that name from this package, whose static
 * block adds the factory. It then lets the factory build the handler. Any lookup or parse failure
 * reaches the caller as DataHandlerNotCreatedException.
 */
package com.ibm.se.rt.epc.datahandler;

import com.ibm.se.cmn.utils.exception.DataHandlerNotCreatedException;
import com.ibm.se.cmn.utils.exception.InvalidFormatException;
import com.ibm.se.cmn.utils.logger.EPCLogger;

import java.util.Hashtable;

public class DataHandlerCreator
{
  public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  /**
   * A shared registry that maps type names to DataHandlerFactory instances and is filled by
   * handler static initializers. Hashtable synchronizes each get and put. A null name makes get
   * throw NullPointerException, which is not converted.
   */
  public static Hashtable dataHandlerFactories = new Hashtable();

  public static DataHandler createDataHandler(String name, String value, int companyprefixLength, String encodingType)
    throws DataHandlerNotCreatedException
  {
    String methodName = "createDataHandler";

    if (EPCLogger.singleton().isTraceEnabled()) {
      EPCLogger.singleton().traceEntry(DataHandler.class, "createDataHandler");
      EPCLogger.singleton().trace(DataHandler.class, "createDataHandler", "name \t\t\t\t:" + name);
      EPCLogger.singleton().trace(DataHandler.class, "createDataHandler", "value \t\t\t\t:" + value);
      EPCLogger.singleton().trace(DataHandler.class, "createDataHandler", "companyprefixLength :" + companyprefixLength);
      EPCLogger.singleton().trace(DataHandler.class, "createDataHandler", "encodingType \t\t:" + encodingType);
    }
    DataHandlerFactory d = (DataHandlerFactory)dataHandlerFactories.get(name);

    if (d == null) {
      // loading the handler class runs its static block, which registers its factory
      try {
        // Initializing the class runs its static block. For example, "GID" loads
        // com.ibm.se.rt.epc.datahandler.GID, which registers GIDFactory, and the following lookup
        // then finds it.
        Class.forName("com.ibm.se.rt.epc.datahandler." + name);
        d = (DataHandlerFactory)dataHandlerFactories.get(name);
      } catch (ClassNotFoundException e) {
        d = null;
      }
      // Covers both cases: no class with that name exists, or the class exists but registered
      // nothing under that name.
      if (d == null) {
        DataHandlerNotCreatedException dhnc = new DataHandlerNotCreatedException(EPCLogger.singleton().formatMessage("EPCCOMM_DATAHANDLER_NOT_FOUND", name));

        EPCLogger.singleton().exception(null, "createDataHandler", dhnc);

        throw dhnc;
      }
    }
    try {
      // Only InvalidFormatException is converted, and only its message is kept. Runtime exceptions
      // from a factory pass through unchanged.
      return d.create(value, companyprefixLength, encodingType);
    }
    catch (InvalidFormatException ife)
    {
      throw new DataHandlerNotCreatedException(ife.getMessage());
    }
  }
}
