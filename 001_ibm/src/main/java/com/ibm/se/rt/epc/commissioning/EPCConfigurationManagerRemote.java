/*
 * EJB remote business view of the EPC configuration service, with the same operations as the local
 * view. Under EJB remote semantics, arguments and results pass by value, so DTOs and collections
 * are serialized across the call. The data handlers obtain this view through EPCUtil. They use
 * getNextSerialNumber on it to fill in serial numbers that the input did not supply.
 */
package com.ibm.se.rt.epc.commissioning;

import com.ibm.se.cmn.utils.dto.EPCCompanyPrefixIndexDTO;
import com.ibm.se.cmn.utils.dto.EPCSerialNumberDTO;
import com.ibm.se.cmn.utils.exception.EPCConfigException;
import com.ibm.se.cmn.utils.exception.SerialGenerationException;

import java.util.Collection;
import java.util.Map;

import javax.ejb.Remote;

@Remote
public abstract interface EPCConfigurationManagerRemote
{
  /**
   * Receives the unserialized pure identity, ending in '.', together with a discriminator. The
   * result is appended after the '.' as the serial part. Any failure is rethrown by the handlers
   * as SerialGenerationException.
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

  public abstract boolean validateInputTypeEncodingType(String inputType, String encodingType);

  public abstract String[] getEncodingTypeNames();

  public abstract Map getEncodingFilterValueMap();

  public abstract Map getCompanyPrefixIndexMap();

  public abstract EPCCompanyPrefixIndexDTO getCompanyPrefixIndexConfig(EPCCompanyPrefixIndexDTO companyPrefixIndexConfig)
    throws EPCConfigException;

  public abstract void updateCompanyPrefixIndexConfig(EPCCompanyPrefixIndexDTO companyPrefixIndexConfig)
    throws EPCConfigException;

  /**
   * Unlike the local view, this operation declares no EPCConfigException.
   */
  public abstract void refreshCompanyPrefixIndexConfig();

  public abstract void createCompanyPrefixIndexConfig(EPCCompanyPrefixIndexDTO companyPrefixIndexConfig)
    throws EPCConfigException;

  public abstract void deleteCompanyPrefixIndexConfig(EPCCompanyPrefixIndexDTO companyPrefixIndexConfig)
    throws EPCConfigException;

  public abstract Collection getAllCompanyPrefixIndexConfig()
    throws EPCConfigException;
}
