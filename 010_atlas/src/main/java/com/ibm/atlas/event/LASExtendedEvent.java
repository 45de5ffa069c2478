package com.ibm.atlas.event;

import com.ibm.atlas.exception.dataaccess.AtlasDBException;

import java.util.HashMap;

/**
 * This is the base class for an extended Atlas Serve event.
 */
public abstract class LASExtendedEvent extends LASEvent {

    /**
     * reference to the base event that is being extended
     */
    protected LASEvent baseEvent;

    /**
     * constructor to set the base event of this extended event. note this stays as a LASEvent, because
     * we could be extending an extended event. It's up to the client to cast to the appropriate
     * event to access specific event attributes.
     * 
     * @param event
     */
    public LASExtendedEvent(LASEvent event) {
        // The base event is kept as a plain LASEvent, so extended events can wrap other extended
        // events to any depth.
        super();
        this.baseEvent = null;
        this.baseEvent = event;
    }

    /**
     * this is very useful to have implemented. it allows our system to be very much like the onion, where
     * each layer is a level of extension of the base event. Depending on the client's needs, they can peel
     * back the layer until they reach the event of interest. Of course, if the client needs attributes from
     * multiple events, they can access the base based on the reference from an event.
     * 
     * @return LASEvent
     */
    public LASEvent getBaseEvent() {
        return baseEvent;
    }

    /**
     * Setter for the base event value
     * 
     * @param baseEvent
     */
    public void setBaseEvent(LASEvent baseEvent) {
        this.baseEvent = baseEvent;
    }

    /**
     * augment() allows each extended event to augment the shared object with information from the database.
     * 
     * @throws AtlasDBException
     */
    public abstract void augment() throws AtlasDBException;

    /**
     * needs to be overridden to cascade through and add all the base objects
     * 
     * @return HashMap
     */

    public HashMap getHashMap() {
        // first get info from the base event, or create a new
        // HashMap if the base event is null
        HashMap hm = null;
        // Each layer builds on the map returned by the layer below, so a base key may be
        // overwritten by an outer layer that puts the same key.
        if (baseEvent != null) {
            hm = baseEvent.getHashMap();
        } else {
            // With no base event the chain starts from an empty map, so subclasses can always add
            // their entries without a null check.
            hm = new HashMap();
        }

        return hm;
    }

    /**
     * simply delegate to the base.
     * 
     * @return String
     */
    public String toString() {
        // Returns null, not an empty string, when no base event is set; callers that concatenate
        // will get the text "null".
        if (baseEvent != null)
            return baseEvent.toString();
        return null;
    }
}
