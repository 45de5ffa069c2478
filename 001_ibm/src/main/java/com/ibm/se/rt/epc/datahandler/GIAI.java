/*
 * Handler for GIAI asset identifiers. The input is either "giai=<digits>" or a plain string. Its
 * first companyPrefixLength characters become the company prefix, and the rest becomes the asset
 * reference. serialize uses the asset reference as the serial and requests one from the
 * configuration manager when the input held only the prefix. A static block registers GIAIFactory
 * under "GIAI".
 */
package com.ibm.se.rt.epc.datahandler;

import com.ibm.se.cmn.utils.exception.InvalidFormatException;
import com.ibm.se.cmn.utils.exception.SerialGenerationException;
import com.ibm.se.cmn.utils.logger.EPCLogger;
import com.ibm.se.rt.epc.utils.EPCUtil;

public class GIAI extends AbstractHandler
  implements DataHandler
{
  public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  /**
   * Empty after construction when the input is exactly the company prefix. Otherwise it holds the
   * characters that follow the prefix.
   */
  private String assetReference = null;
  private final String TDT_ARG0 = "giai";

  boolean ALLOW_LEADING_ZERO_ASSET_REF = false;

  public GIAI(String inputData, int companyPrefixLength, String encodingType)
    throws InvalidFormatException
  {
    super(inputData, companyPrefixLength, "GIAI", MIN_EAN_UCC_COMPANY_PREFIX_LENGTH, MAX_EAN_UCC_COMPANY_PREFIX_LENGTH, encodingType);

    String methodName = "<init>";
    int minExpectedLength = 1;
    int maxExpectedLength = 30 - companyPrefixLength;
    try {
      // The tagged form is stripped to its digits in both the field and the local variable. The
      // prefix-only check in serialize then compares the stripped length. For example,
      // "giai=0614141123" with length 7 gives prefix "0614141" and asset reference "123". Plain
      // input is not checked for digits.
      if (inputData.matches("^giai=[0-9]+$"))
      {
        String[] args = inputData.split("=");
        this.inputData = args[1];
        inputData = args[1];
      }

      // Input shorter than companyPrefixLength, a negative length, or null input throws here. The
      // exception becomes InvalidFormatException below.
      this.companyPrefix = inputData.substring(0, companyPrefixLength);

      this.assetReference = inputData.substring(companyPrefixLength, inputData.length());
    }
    catch (RuntimeException e)
    {
      // Uses the local value, which is already stripped of "giai=" when the input was tagged.
      InvalidFormatException ife = new InvalidFormatException(EPCLogger.singleton().formatMessage("EPCCOMM_DATAHANDLER_INVALID_INPUT", inputData, getHandlerType()));

      EPCLogger.singleton().exception(this, "<init>", ife);

      throw ife;
    }
  }

  /**
   * Gives "urn:epc:id:giai:0614141." for prefix "0614141".
   */
  public String getUnserializedPureId()
  {
    StringBuffer pureIdSB = null;

    if (pureIdSB == null) {
      pureIdSB = new StringBuffer("urn:epc:id:");
      pureIdSB.append("giai");
      pureIdSB.append(":");
      pureIdSB.append(getCompanyPrefix());
      pureIdSB.append('.');
    }
    return pureIdSB.toString();
  }

  // registers the factory so DataHandlerCreator can find it by type name
  static {
    DataHandlerCreator.dataHandlerFactories.put("GIAI", new GIAIFactory());
  }

  /**
   * Overrides the base version. The test here is whether the input holds only the company prefix,
   * and whether serialNumber is null plays no part. Input "0614141" with length 7 triggers a
   * request. Input "0614141123" uses "123" with no call. Nothing is cached, so every call on
   * prefix-only input asks for a new value.
   */
  public String serialize(String discriminator) throws SerialGenerationException
  {
    StringBuffer tmpPureId = new StringBuffer(getUnserializedPureId());

    // input holding only the company prefix carries no asset reference, so one is requested
    if (getInputData().length() == getCompanyPrefixLength()) {
      try {
        if (this.useLocalConfigMgr)
          this.assetReference = EPCUtil.singleton().getEpcConfigMgrRemote().getNextSerialNumber(tmpPureId.toString(), discriminator);
        else
          this.assetReference = EPCUtil.singleton().getEpcConfigMgrRemote().getNextSerialNumber(tmpPureId.toString(), discriminator);
      }
      catch (Exception ex)
      {
        throw new SerialGenerationException(ex.getMessage());
      }
    }

    // Copies the asset reference into serialNumber, so getSerialNumber reports the same value that
    // went into the URN.
    this.serialNumber = this.assetReference;
    tmpPureId.append(this.assetReference);
    this.pureId = tmpPureId.toString();
    return tmpPureId.toString();
  }

  public String getAssetReference() {
    return this.assetReference;
  }

  public void setAssetReference(String assetReference) {
    this.assetReference = assetReference;
  }

  /**
   * Created through DataHandlerCreator and builds a GIAI from the raw value and prefix length.
   */
  static class GIAIFactory extends DataHandlerFactory
  {
    public DataHandler create(String value, int companyPrefixLength, String encodingType)
      throws InvalidFormatException
    {
      return new GIAI(value, companyPrefixLength, encodingType);
    }
  }
}
