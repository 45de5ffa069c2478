/*
 * Handler for DoD identifiers. It accepts either the tagged form
 * "cageordodaac=<code>;serial=<digits>" or a bare CAGE/DoDAAC code. It builds
 * "urn:epc:id:usdod:<code>." as the unserialized identity. The inherited serialize appends the
 * parsed serial, or one fetched from the configuration manager. A static block registers a factory
 * under "DOD" for DataHandlerCreator.
 */
package com.ibm.se.rt.epc.datahandler;

import com.ibm.se.cmn.utils.exception.InvalidFormatException;
import com.ibm.se.cmn.utils.logger.EPCLogger;

public class DOD extends AbstractHandler
  implements DataHandler
{
  public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  private final String TDT_ARG0 = "cageordodaac";
  private final String TDT_ARG1 = "serial";

  public DOD(String cageDoDAAC, int cageDoDAACLength, String encodingType)
    throws InvalidFormatException
  {
    // The bounds passed here are 5 and 6. Neither this constructor nor the base constructor
    // enforces them.
    super(cageDoDAAC, cageDoDAACLength, "DOD", MIN_CAGE_DODAAC_LENGTH, MAX_CAGE_DODAAC_LENGTH, encodingType);

    String methodName = "<init>";
    try {
      // The code may contain only digits and uppercase letters, and the serial only digits. For
      // example, "cageordodaac=2S194;serial=1234" gives prefix "2S194" and serial "1234".
      // Lowercase codes or extra spaces fail the match and fall to the bare-code branch unchanged.
      if (cageDoDAAC.matches("^cageordodaac=[0-9A-Z]+;serial=[0-9]+$"))
      {
        String[] args = cageDoDAAC.split(";");
        this.companyPrefix = args[0];
        this.companyPrefix = this.companyPrefix.substring(this.companyPrefix.indexOf('=') + 1);
        // The length comes from the parsed code, for example 5 for "2S194". The constructor
        // argument is ignored in this branch.
        this.companyPrefixLength = this.companyPrefix.length();
        this.serialNumber = args[1];
        this.serialNumber = this.serialNumber.substring(this.serialNumber.indexOf('=') + 1);
      } else {
        this.companyPrefix = cageDoDAAC;
        // A bare code carries no serial, so the null makes serialize request one.
        this.serialNumber = null;
      }
    }
    catch (RuntimeException e)
    {
      // Reached with null input, where the call to matches throws NullPointerException, which is
      // then reported as an invalid format.
      InvalidFormatException ife = new InvalidFormatException(EPCLogger.singleton().formatMessage("EPCCOMM_DATAHANDLER_INVALID_INPUT", this.inputData, getHandlerType()));

      EPCLogger.singleton().exception(this, "<init>", ife);

      throw ife;
    }
  }

  /**
   * Gives "urn:epc:id:usdod:2S194." for the code "2S194". The trailing '.' is where serialize
   * appends the serial.
   */
  public String getUnserializedPureId()
  {
    StringBuffer pureId = null;

    if (pureId == null) {
      pureId = new StringBuffer("urn:epc:id:");
      pureId.append("usdod");
      pureId.append(":");
      pureId.append(getCompanyPrefix());
      pureId.append('.');
    }
    return pureId.toString();
  }

  // registers the factory so DataHandlerCreator can find it by type name
  static {
    DataHandlerCreator.dataHandlerFactories.put("DOD", new DODFactory());
  }

  /**
   * Created through DataHandlerCreator and builds a DOD from the raw value. The length argument
   * matters only for bare codes.
   */
  static class DODFactory extends DataHandlerFactory
  {
    public DataHandler create(String cageDoDAAC, int cageDoDAACLength, String encodingType)
      throws InvalidFormatException
    {
      return new DOD(cageDoDAAC, cageDoDAACLength, encodingType);
    }
  }
}
