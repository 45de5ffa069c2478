package com.ibm.rfid.premises.adapter.samples;

import com.ibm.rfid.premises.adapter.commands.ICommandHandler;
import com.ibm.rfid.premises.adapter.commands.ICommands;
import com.ibm.rfid.premises.adapter.core.PremisesLASAdapterFWContext;
import com.ibm.rfid.premises.adapter.reports.IReports;

/**
 * The simple class is a sample client of the Premises LAS Adapter Framework,
 * based on the IReports interface. It uses a configuration file to instantiate
 * and configure the Framework.
 */
public class AdapterSampleUsingAPIs {

  static final String cpr =
    "Licensed Materials - Property of IBM\r\n\r\n" +
    "(C) Copyright IBM Corp. 2005, 2007"
    + " All Rights Reserved.\r\n\r\nUS Government Users Restricted"
    + " Rights - Use, duplication or\r\ndisclosure restricted by"
    + " GSA ADP Schedule Contract with\r\nIBM Corp.\r\n";

  /**
   * The main for a simple client program that forwards messages in the IBM TTF
   * XML format.
   * 
   * @param args
   *          The first argument must be the name of the config file.
   */
  public static void main(String[] args) {

    // Created before the argument check so the same instance can be registered once the framework
    // context exists.
    ICommands commandInterface = new SampleCommandInterface();

    // printUsage ends the JVM with status 1, so execution never reaches args[0] when no argument
    // is given.
    if (args.length < 1) {
      printUsage("Mandatory program parameter(s) missing!");
    }
    try {
      PremisesLASAdapterFWContext adapterFWContext =
        new PremisesLASAdapterFWContext(args[0]);

      // The factory may return null when the configured serialization type does not fit IReports;
      // that case is turned into a configuration error below.
      IReports reportInterface = adapterFWContext.newReportsInstance();

      if (reportInterface == null) {
        throw new Exception(
          "Configuration error; serialization type is invalid for this interface.");
      }

      // Commands arriving from the server are routed to the registered ICommands; registration
      // must happen before events are forwarded, because forwardEvents never returns.
      ICommandHandler cmdHandler = adapterFWContext.newCommandHandlerInstance();
      cmdHandler.register(commandInterface);

      forwardEvents(reportInterface);
    }
    catch (Exception ex) {
      printUsage(ex.getMessage());
    }
  }

  // placeholder for reading events from a source and sending them
  private static void forwardEvents(IReports reportInterface) {
    // Busy loop that keeps the process alive and never returns; it spins one CPU core while doing
    // so.
    while (true) {
    }
  }

  /**
   * Prints the message and exits with status 1; callers rely on this never returning.
   */
  private static void printUsage(String errorMsg) {
    System.out.println(new StringBuilder().append("ERROR: ").append(errorMsg)
      .toString());
    System.out
      .println("Usage: AdapterSampleUsingAPIs <configuration file name>");
    System.exit(1);
  }

}
