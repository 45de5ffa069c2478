package com.ibm.se.ruc.maximo.backend.ejb.slsb;

import com.ibm.se.ruc.utils.backend.interfaces.AssetMgmtBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.AssetTypeMgmtBackendInterface;
import com.ibm.se.ruc.utils.backend.interfaces.ObservationBackendInterface;

import javax.ejb.Remote;

/**
 * MaximoIntegrationBean SLSB
 * Supported protocols: Remote
 *
 */
@Remote
public interface MaximoIntegrationRemote extends AssetMgmtBackendInterface,ObservationBackendInterface,AssetTypeMgmtBackendInterface {
}
