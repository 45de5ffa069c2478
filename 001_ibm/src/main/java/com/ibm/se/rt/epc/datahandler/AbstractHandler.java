/*
 * Base for handlers that turn raw input into an EPC pure identity URN. A subclass constructor
 * parses the input. It fills companyPrefix, and it fills serialNumber when the input carries one.
 * The subclass's getUnserializedPureId then builds the URN up to and including the final '.'.
 * serialize appends the serial, fetching one from the configuration manager when none was parsed,
 * and stores the result in pureId. Callers must therefore construct the handler and call serialize
 * before getPureId returns anything other than null.
 */
package com.ibm.se.rt.epc.datahandler;

import com.ibm.se.cmn.utils.exception.InvalidFormatException;
import com.ibm.se.cmn.utils.exception.SerialGenerationException;
import com.ibm.se.cmn.utils.logger.EPCLogger;
import com.ibm.se.rt.epc.utils.EPCUtil;

public abstract class AbstractHandler
  implements DataHandler
{
  public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  /**
   * The number of leading input characters that subclasses such as GIAI and GID treat as the
   * company prefix. DOD replaces it with the length it parses.
   */
  protected int companyPrefixLength;
  /**
   * The bounds come from the DataHandler constants chosen by each subclass. The code here only
   * stores them and never checks companyPrefixLength against them.
   */
  protected int minCompanyPrefixLength;
  protected int maxCompanyPrefixLength;
  protected String inputData;
  protected String handlerType;
  protected String pureId = null;
  protected String companyPrefix = null;
  /**
   * Once set, by parsing or by the first serialize call, this value is reused. Repeated serialize
   * calls therefore return the same pure identity and do not request another number.
   */
  protected String serialNumber = null;

  /**
   * Read once per instance, when the instance is constructed, from the EPCUtil singleton.
   */
  protected boolean useLocalConfigMgr = EPCUtil.singleton().isConfigMgrLocal();

  /**
   * Only stores its arguments. encodingType is used for tracing and is not kept.
   */
  public AbstractHandler(String dataString, int companyPrefixLength, String handlerType, int minCompanyPrefixLength, int maxCompanyPrefixLength, String encodingType)
    throws InvalidFormatException
  {
    this.inputData = dataString;
    this.handlerType = handlerType;
    this.companyPrefixLength = companyPrefixLength;
    this.minCompanyPrefixLength = minCompanyPrefixLength;
    this.maxCompanyPrefixLength = maxCompanyPrefixLength;
    String methodName = "<init>";
    if (EPCLogger.singleton().isMessageEnabled()) {
      EPCLogger.singleton().traceEntry(this, "<init>");
      EPCLogger.singleton().trace(this, "<init>", "Creating data handler for " + getHandlerType() + " with input data = " + this.inputData + ", cp length = " + companyPrefixLength + " and encoding type = " + encodingType);
    }
  }

  public String toString()
  {
    return this.inputData;
  }

  public String getInputData() {
    return this.inputData;
  }

  public int getCompanyPrefixLength() {
    return this.companyPrefixLength;
  }

  public void setCompanyPrefixLength(int companyPrefixLength) {
    this.companyPrefixLength = companyPrefixLength;
  }

  public int getMinCompanyPrefixLength() {
    return this.minCompanyPrefixLength;
  }

  public int getMaxCompanyPrefixLength() {
    return this.maxCompanyPrefixLength;
  }

  public String getHandlerType() {
    return this.handlerType;
  }

  public void setHandlerType(String handlerType) {
    this.handlerType = handlerType;
  }

  public String getCompanyPrefix() {
    return this.companyPrefix;
  }

  public void setCompanyPrefix(String companyPrefix) {
    this.companyPrefix = companyPrefix;
  }

  /**
   * Example: a DOD built from "cageordodaac=2S194;serial=1234" gives "urn:epc:id:usdod:2S194."
   * plus "1234", which is "urn:epc:id:usdod:2S194.1234". The same string is returned and kept in
   * pureId.
   */
  public String serialize(String discriminator)
    throws SerialGenerationException
  {
    StringBuffer tmpPureId = new StringBuffer(getUnserializedPureId());

    // a serial number supplied with the input is used as is; otherwise one is requested
    if (this.serialNumber == null) {
      try {
        if (this.useLocalConfigMgr)
          this.serialNumber = EPCUtil.singleton().getEpcConfigMgrRemote().getNextSerialNumber(tmpPureId.toString(), discriminator);
        else
          this.serialNumber = EPCUtil.singleton().getEpcConfigMgrRemote().getNextSerialNumber(tmpPureId.toString(), discriminator);
      }
      catch (Exception ex)
      {
        // Every exception from the lookup or the call, runtime ones included, becomes a
        // SerialGenerationException that carries only the message. In that case serialNumber and
        // pureId stay unchanged.
        throw new SerialGenerationException(ex.getMessage());
      }
    }
    tmpPureId.append(this.serialNumber);
    this.pureId = tmpPureId.toString();
    return tmpPureId.toString();
  }

  public String getPureId() {
    return this.pureId;
  }

  public String getSerialNumber() {
    return this.serialNumber;
  }
}
