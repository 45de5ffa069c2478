package com.ibm.se.pm.ejb.slsb;

import com.ibm.se.cmn.utils.exception.PersistenceException;
import com.ibm.sensorevent.model.ISensorEvent;

import javax.ejb.Remote;

/**
 * The Event Persistence Administrator remote component interface
 */
@Remote
public interface EventPersistenceAdminRemote {
    /**
     * Mirrors the single-event overload of the local view; the SensorEvents batch form is not
     * offered remotely.
     */
    void persistEventToDB(ISensorEvent sensorEvent) throws PersistenceException;
}
