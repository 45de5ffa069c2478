/*
 * EJB local business view of the EPC configuration service, for callers in the same JVM. It does
 * three kinds of work. It hands out the next serial number for a pure identity prefix. It keeps
 * serial number configurations and company prefix index configurations, with create, read, update,
 * delete and list for each. It also answers lookups about input types and encoding types.
 */
package com.ibm.se.rt.epc.commissioning;

import com.ibm.se.cmn.utils.dto.EPCCompanyPrefixIndexDTO;
import com.ibm.se.cmn.utils.dto.EPCSerialNumberDTO;
import com.ibm.se.cmn.utils.exception.EPCConfigException;
import com.ibm.se.cmn.utils.exception.SerialGenerationException;

import java.util.Collection;
import java.util.Map;

import javax.ejb.Local;

@Local
public abstract interface EPCConfigurationManagerLocal
{
  /**
   * The prefix is an unserialized pure identity that ends in '.', such as
   * "urn:epc:id:usdod:2S194.". The data handlers append the returned string to that prefix
   * unchanged to form the full pure identity.
   */
  public abstract String getNextSerialNumber(String pureIdPrefix, String discriminator)
    throws SerialGenerationException;

  public abstract void createSerialNumberConfig(EPCSerialNumberDTO serialNumberConfig)
    throws EPCConfigException;

  public abstract void updateSerialNumberConfig(EPCSerialNumberDTO serialNumberConfig)
    throws EPCConfigException;

  public abstract EPCSerialNumberDTO getSerialNumberConfig(EPCSerialNumberDTO serialNumberConfig)
    throws EPCConfigException;

  public abstract void deleteSerialNumberConfig(EPCSerialNumberDTO serialNumberConfig)
    throws EPCConfigException;

  public abstract Collection getAllSerialNumberConfig()
    throws EPCConfigException;

  public abstract Map getInputEncodingMap();

  public abstract String[] getInputTypeNames();

  public abstract boolean validateInputType(String inputType);

  public abstract boolean validateEncodingType(String encodingType);

  /**
   * Checks a pair of types together, so it can reject combinations that validateInputType and
   * validateEncodingType would each accept on their own.
   */
  public abstract boolean validateInputTypeEncodingType(String inputType, String encodingType);

  public abstract String[] getEncodingTypeNames();

  public abstract Map getEncodingFilterValueMap();

  public abstract Map getCompanyPrefixIndexMap();

  public abstract EPCCompanyPrefixIndexDTO getCompanyPrefixIndexConfig(EPCCompanyPrefixIndexDTO companyPrefixIndexConfig)
    throws EPCConfigException;

  public abstract void updateCompanyPrefixIndexConfig(EPCCompanyPrefixIndexDTO companyPrefixIndexConfig)
    throws EPCConfigException;

  /**
   * Declares EPCConfigException here, while the remote view of the same operation declares no
   * checked exception.
   */
  public abstract void refreshCompanyPrefixIndexConfig()
    throws EPCConfigException;

  public abstract void createCompanyPrefixIndexConfig(EPCCompanyPrefixIndexDTO companyPrefixIndexConfig)
    throws EPCConfigException;

  public abstract void deleteCompanyPrefixIndexConfig(EPCCompanyPrefixIndexDTO companyPrefixIndexConfig)
    throws EPCConfigException;

  public abstract Collection getAllCompanyPrefixIndexConfig()
    throws EPCConfigException;
}
