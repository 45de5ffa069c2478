package com.ibm.atlas.event;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class holds a ordered list of events. Different functions for adding,
 * removing and querying are provided
 * 
 */
public class AtlasEventList {

    /** CPR notice */
    static final String cpr = "" +
            "Licensed Materials - Property of Northwind Systems\r\n" +
            "\r\n" +
            "(C) Copyright Northwind Systems 2005, 2007 All Rights Reserved.\r\n" +
            "\r\n" +
            "US Government Users Restricted Rights - Use, duplication or\r\n" +
            "disclosure restricted by GSA ADP Schedule Contract with\r\n" +
            "Northwind Systems.\r\n";

    /** List of events */
    private ArrayList eventList = null;

    /**
     * Constructor
     */
    public AtlasEventList() {
        eventList = new ArrayList();
    }

    /**
     * Add an event. It will be add to the end of the list
     * 
     * @param event
     *            AtlasEvent
     * @return AtlasEvent
     */
    public AtlasEvent addEvent(AtlasEvent event) {
        // Duplicates by equals are refused: the list stays unchanged and null is returned instead
        // of the event. Each add scans the whole list.
        if (this.getEvent(event) != null) {
            return null;
        }

        eventList.add(event);
        return event;
    }

    /**
     * Get an AtlasEvent that equals the given Event
     * 
     * @param event
     *            AtlasEvent
     * @return AtlasEvent
     */
    public AtlasEvent getEvent(AtlasEvent event) {
        Iterator iter = eventList.iterator();
        while (iter.hasNext()) {
            AtlasEvent nextEvent = (AtlasEvent) iter.next();
            // Uses the stored element's equals and returns the first match in list order.
            if (nextEvent.equals(event)) {
                return nextEvent;
            }
        }
        return null;
    }

    /**
     * Get a list of AtlasEvents of a specific type
     * 
     * @param type
     *            String
     * @return List
     */
    public List getEventsByType(String type) {
        List resultList = new ArrayList();

        Iterator iter = eventList.iterator();
        while (iter.hasNext()) {
            AtlasEvent nextEvent = (AtlasEvent) iter.next();
            // Every stored event must have a non-null type, or this throws.
            if (nextEvent.getType().equals(type)) {
                resultList.add(nextEvent);
            }
        }

        return resultList;
    }

    /**
     * Remove an AtlasEvent that equals the given Event
     * 
     * @param event
     *            AtlasEvent
     * @return AtlasEvent
     */
    public AtlasEvent removeEvent(AtlasEvent event) {
        AtlasEvent resultEvent = null;

        // Walks from the end so removing an index never shifts an element not yet visited. All
        // equal events are removed. With matches at 0 and 2, index 2 goes first and the event at 0
        // is returned.
        for (int loop = eventList.size() - 1; loop >= 0; loop--) {
            AtlasEvent nextEvent = (AtlasEvent) eventList.get(loop);
            if (nextEvent.equals(event)) {
                resultEvent = nextEvent;
                eventList.remove(loop);
            }
        }

        return resultEvent;
    }

    /**
     * Remove an AtlasAlertEvent that equals the given Event
     * 
     * @param event
     *            AtlasAlertEvent
     * @return AtlasAlertEvent
     */
    public AtlasAlertEvent removeAlertEvent(AtlasAlertEvent event) {
        AtlasAlertEvent resultEvent = null;

        for (int loop = eventList.size() - 1; loop >= 0; loop--) {
            // Every stored event must be an AtlasAlertEvent, or this cast throws.
            AtlasAlertEvent nextEvent = (AtlasAlertEvent) eventList.get(loop);
            if (isEqual(nextEvent, event)) {
                resultEvent = nextEvent;
                eventList.remove(loop);
            }
        }

        return resultEvent;
    }

    /**
     * Remove a list of AtlasEvent that s of a specific type
     * 
     * @param type
     *            String
     * @return List
     */
    public List removeEventsByType(String type) {
        List resultList = new ArrayList();

        for (int loop = eventList.size() - 1; loop >= 0; loop--) {
            AtlasEvent nextEvent = (AtlasEvent) eventList.get(loop);
            if (nextEvent.getType().equals(type)) {
                resultList.add(nextEvent);
                // Matches are collected from the end, so the result is in reverse list order.
                eventList.remove(loop);
            }
        }

        return resultList;
    }

    /**
     * Get a List of Events. The order is preserved
     * 
     * @return List
     */
    public List getAll() {
        // This is the live backing list; changes made through it change this object.
        return eventList;
    }

    /**
     * Get the size of the list
     * 
     * @return int
     */
    public int size() {
        return eventList.size();
    }

    /**
     * Get an package.AtlasEvent by index.
     * 
     * @param index
     * @return package.AtlasEvent
     */
    public AtlasEvent get(int index) {
        // An index at or past the end gives null; a negative index still throws.
        return (index < eventList.size()) ? (AtlasEvent) eventList.get(index) : null;
    }

    /**
     * Add all events from the given list
     * 
     * @param eventList
     *            AtlasEventList
     */
    public void addAll(AtlasEventList eventList) {
        if (eventList != null) {
            for (int loop = 0; loop < eventList.size(); loop++) {
                // Unlike addEvent, no duplicate check is made here. A null argument adds nothing.
                this.eventList.add(eventList.get(loop));
            }
        }
    }

    /**
     * This method helps to detect equal alert events.
     * 
     * @param cachedEvent
     * @param newEvent
     * @return boolean
     */
    private boolean isEqual(AtlasAlertEvent cachedEvent, AtlasAlertEvent newEvent) {
        boolean ret = false;
        if (cachedEvent.equals(newEvent)) {
            try {
                // Only a pair of AtlasZoneAlertEvent objects can match: any other kind makes a
                // cast throw and the result false.
                AtlasZoneAlertEvent cachedZoneAlertEvent = (AtlasZoneAlertEvent) cachedEvent;
                AtlasZoneAlertEvent newZoneAlertEvent = (AtlasZoneAlertEvent) newEvent;
                if (cachedZoneAlertEvent.equals(newZoneAlertEvent)) {
                    ret = true;
                }
            }
            catch (Exception e) {
                ret = false;
            }
        }

        return ret;
    }
}
