package com.ibm.se.ruc.maximo.backend.ejb.slsb;

import com.ibm.se.ruc.utils.backend.interfaces.AssetMgmtBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.AssetTypeMgmtBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.ObservationBackendInterface;

import javax.ejb.Local;

/**
 * MaximoIntegrationBean SLSB
 * Supported protocols: Local
 *
 */
@Local
public interface MaximoIntegrationLocal extends AssetMgmtBackendInterface,ObservationBackendInterface,AssetTypeMgmtBackendInterface {
}
