/*
 * Holds one sensor event in either the ISensorEvent or the SensorEvents model, with a flag telling
 * callers which one is in use. Nothing is converted between them, so the getter for the model that
 * was not supplied returns null.
 */
package com.ibm.se.ruc.utils.events;

import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.sensorevent.model.ISensorEvent;

public class SensorEventFacade {

    private ISensorEvent myISensorEvent = null;
    private SensorEvents mySensorEvents = null;
    private boolean useSE = false;
    
    public SensorEventFacade(ISensorEvent event) {
        myISensorEvent = event;
        useSE = false;
    }
    
    public SensorEventFacade(SensorEvents event) {
        mySensorEvents = event;
        useSE = true;
    }
    
    /**
     * Sets only the flag, so both event getters return null.
     */
    public SensorEventFacade(boolean useSE) {
        this.useSE = useSE;
    }
    
    public ISensorEvent getISensorEvent() {
        return myISensorEvent;
    }
    
    public SensorEvents getSensorEvents() {
        return mySensorEvents;
    }
    
    public boolean useSEv7() {
        return this.useSE;
    }
}
