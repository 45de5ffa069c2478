package com.ibm.se.rt.admin.ejb.slsb;

import com.ibm.se.cmn.utils.configschema.beans.IBMRFIDConfigAdmin;
import com.ibm.se.cmn.utils.exception.InvalidConfigurationException;

import java.util.LinkedList;

import javax.ejb.Remote;

/**
 * Remote view; keep it identical to ServerConfigAdminLocal.
 */
@Remote
public interface ServerConfigAdminRemote {
  
    /**
       * Start RFID Configuration operation Processing.
       * 
       * @param ibmRFIDConfigAdmin
       *
       * @return a List of Warnings and errors
       */
      public LinkedList startRFIDConfiguration(IBMRFIDConfigAdmin ibmRFIDConfigAdmin) throws InvalidConfigurationException, Exception;
  
}
