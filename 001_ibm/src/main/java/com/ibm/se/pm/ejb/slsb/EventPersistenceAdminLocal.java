/*
 * Declares the local calls that persist sensor events. One form takes a single ISensorEvent. The
 * other takes SensorEvents plus a notification flag. Failures surface as PersistenceException.
 */
package com.ibm.se.pm.ejb.slsb;

import com.ibm.se.cmn.utils.exception.PersistenceException;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.sensorevent.model.ISensorEvent;

import javax.ejb.Local;

/**
 * The Event Persistence Administrator local component interface
 */
@Local
public interface EventPersistenceAdminLocal {
    void persistEventToDB(ISensorEvent sensorEvent) throws PersistenceException;
    void persistEventToDB(SensorEvents sensorEvents, boolean persistNotification) throws PersistenceException;
}
