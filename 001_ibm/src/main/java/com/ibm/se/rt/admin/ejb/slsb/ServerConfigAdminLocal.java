package com.ibm.se.rt.admin.ejb.slsb;

import com.ibm.se.cmn.utils.configschema.beans.IBMRFIDConfigAdmin;
import com.ibm.se.cmn.utils.exception.InvalidConfigurationException;

import java.util.LinkedList;

import javax.ejb.Local;

/**
 * Local view of server configuration; returns warnings and errors rather than throwing for each
 * one.
 */
@Local
public interface ServerConfigAdminLocal {

    /**
     * Start RFID Configuration operation Processing.
     * 
     * @param ibmRFIDConfigAdmin
     * 
     * @return a List of Warnings and errors
     */
    public LinkedList startRFIDConfiguration(IBMRFIDConfigAdmin ibmRFIDConfigAdmin) throws InvalidConfigurationException, Exception;

}
