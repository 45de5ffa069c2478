/*
 * Handler for GID identifiers. The input is either the tagged form
 * "generalmanager=..;objectclass=..;serial=.." or a plain digit string. A plain string is split at
 * companyPrefixLength into general manager and object class. getUnserializedPureId builds
 * "urn:epc:id:gid:<manager>.<class>.". The inherited serialize appends the parsed serial, or one
 * fetched from the configuration manager. A static block registers GIDFactory under "GID".
 */
package com.ibm.se.rt.epc.datahandler;

import com.ibm.se.cmn.utils.exception.InvalidFormatException;
import com.ibm.se.cmn.utils.logger.EPCLogger;

public class GID extends AbstractHandler
  implements DataHandler
{
  public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  private final String TDT_ARG0 = "generalmanager";
  private final String TDT_ARG1 = "objectclass";
  private final String TDT_ARG2 = "serial";
  private final long MAX_GID_GENERAL_MANAGER_VALUE = 268435455L;
  private final long MAX_GID_OBJECT_CLASS_VALUE = 16777215L;
  /**
   * Defaults to empty and is filled by either parsing branch.
   */
  private String objectClass = "";

  public GID(String dataString, int companyPrefixLength, String encodingType)
    throws InvalidFormatException
  {
    super(dataString, companyPrefixLength, "GID", MIN_GID_GENERAL_MANAGER_LENGTH, MAX_GID_GENERAL_MANAGER_LENGTH, encodingType);

    String methodName = "<init>";
    try {
      // For example, "generalmanager=95100000;objectclass=12345;serial=400" gives manager
      // "95100000", object class "12345" and serial "400".
      if (dataString.matches("^generalmanager=[0-9]+;objectclass=[0-9]+;serial=[0-9]+$"))
      {
        String[] args = dataString.split(";");
        this.companyPrefix = args[0];
        this.companyPrefix = this.companyPrefix.substring(this.companyPrefix.indexOf('=') + 1);
        // This updates the constructor parameter only. The companyPrefixLength field keeps the
        // value that was passed in.
        companyPrefixLength = this.companyPrefix.length();
        // From here on, inputData holds only the manager number, and toString and getInputData
        // return that.
        this.inputData = this.companyPrefix;
        this.objectClass = args[1];
        this.objectClass = this.objectClass.substring(this.objectClass.indexOf('=') + 1);
        this.serialNumber = args[2];
        this.serialNumber = this.serialNumber.substring(this.serialNumber.indexOf('=') + 1);
      } else {
        // The plain form has no serial part, so serialNumber stays null and serialize requests
        // one. For example, "951000001234" with length 8 gives manager "95100000" and object class
        // "1234".
        this.companyPrefix = this.inputData.substring(0, companyPrefixLength);

        this.objectClass = this.inputData.substring(companyPrefixLength, this.inputData.length());
      }
    } catch (RuntimeException e) {
      // Reached on null input, or when a plain string is shorter than companyPrefixLength.
      InvalidFormatException ife = new InvalidFormatException(EPCLogger.singleton().formatMessage("EPCCOMM_DATAHANDLER_INVALID_INPUT", this.inputData, getHandlerType()));

      EPCLogger.singleton().exception(this, "<init>", ife);

      throw ife;
    }
  }

  /**
   * Gives "urn:epc:id:gid:95100000.12345." for the example above.
   */
  public String getUnserializedPureId()
  {
    StringBuffer pureIdSB = null;

    if (pureIdSB == null) {
      pureIdSB = new StringBuffer("urn:epc:id:");
      pureIdSB.append("gid");
      pureIdSB.append(":");
      pureIdSB.append(getCompanyPrefix());
      pureIdSB.append('.');
      pureIdSB.append(this.objectClass);
      pureIdSB.append('.');
    }
    return pureIdSB.toString();
  }

  public String getObjectClass() {
    return this.objectClass;
  }

  public void setObjectClass(String objectClass) {
    this.objectClass = objectClass;
  }

  // registers the factory so DataHandlerCreator can find it by type name
  static {
    DataHandlerCreator.dataHandlerFactories.put("GID", new GIDFactory());
  }

  /**
   * Created through DataHandlerCreator and builds a GID from the raw value and prefix length.
   */
  static class GIDFactory extends DataHandlerFactory
  {
    public DataHandler create(String dataString, int companyPrefixLength, String encodingType)
      throws InvalidFormatException
    {
      return new GID(dataString, companyPrefixLength, encodingType);
    }
  }
}
