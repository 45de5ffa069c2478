/*
 * Contract that DataHandlerCreator returns for every identifier type. The constants name each type
 * and give the company prefix length bounds. A type name doubles as the simple class name that
 * DataHandlerCreator loads from this package, as with DOD, GID and GIAI.
 */
package com.ibm.se.rt.epc.datahandler;

import com.ibm.se.cmn.utils.exception.SerialGenerationException;

public abstract interface DataHandler
{
  public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5724-Y62 WebSphere Sensor Events (c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  /**
   * The type names are also the keys in DataHandlerCreator.dataHandlerFactories, so they must
   * match each handler's class name exactly, case included.
   */
  public static final String GTIN14 = "GTIN14";
  public static final String SSCC18 = "SSCC18";
  public static final String GRAI = "GRAI";
  public static final String GIAI = "GIAI";
  public static final String NDC10 = "NDC10";
  public static final String DOD = "DOD";
  public static final String GID = "GID";
  public static final String GLN = "GLN";
  /**
   * Each MIN/MAX pair is passed by a handler to AbstractHandler. For example, GIAI uses 6 to 12,
   * and DOD uses 5 to 6.
   */
  public static final int MIN_EAN_UCC_COMPANY_PREFIX_LENGTH = 6;
  public static final int MAX_EAN_UCC_COMPANY_PREFIX_LENGTH = 12;
  public static final int MAX_CAGE_DODAAC_LENGTH = 6;
  public static final int MIN_CAGE_DODAAC_LENGTH = 5;
  public static final int MIN_NDC10_COMPANY_PREFIX_LENGTH = 4;
  public static final int MAX_NDC10_COMPANY_PREFIX_LENGTH = 5;
  public static final int MIN_GID_GENERAL_MANAGER_LENGTH = 6;
  public static final int MAX_GID_GENERAL_MANAGER_LENGTH = 9;

  public abstract String getInputData();

  public abstract String getCompanyPrefix();

  public abstract String getSerialNumber();

  public abstract String getHandlerType();

  public abstract int getMaxCompanyPrefixLength();

  public abstract int getMinCompanyPrefixLength();

  /**
   * Returns getUnserializedPureId plus a serial part, and may call the configuration manager to
   * obtain that serial.
   */
  public abstract String serialize(String discriminator)
    throws SerialGenerationException;

  /**
   * In the shown handlers, the URN ends with '.' and is ready for the serial to be appended.
   */
  public abstract String getUnserializedPureId();
}
