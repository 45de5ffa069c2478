/*
 * Keeps events in insertion order in one list. addEvent refuses an event that equals one already
 * held, while addAll copies another list's events without that check. Lookups and removals go by
 * equals or by type. Removals scan from the end, so deleting an entry does not shift the entries
 * still to be visited. removeAlertEvent matches through isEqual, which adds a zone check for zone
 * alerts.
 */
package com.ibm.atlas.event;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *
 * Holds a list of Atlas events.
 */
public class AtlasEventList {

    static final String cpr = "Licensed Materials - Property of Example Corp\r\n\r\n(C) Copyright Example Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nExample Corp.\r\n";

    private ArrayList eventList = null;

    public AtlasEventList() {
        eventList = new ArrayList();
    }

    public AtlasEvent addEvent(AtlasEvent event) {
        // The duplicate check goes through getEvent, so it uses the held event's equals. A
        // duplicate returns null and leaves the list unchanged; otherwise the added event is
        // returned.
        if(getEvent(event) != null){
			return null;
		}
        
        eventList.add(event);
        return event;
    }

    public AtlasEvent getEvent(AtlasEvent event) {
        AtlasEvent resultEvent = null;

        // Returns the first held event that equals the argument, or null if none does.
        for (Iterator iter = eventList.iterator(); iter.hasNext();) {
            AtlasEvent nextEvent = (AtlasEvent) iter.next();
            if (nextEvent.equals(event)) {
                resultEvent = nextEvent;
                break;
            }
        }

        return resultEvent;
    }

    public List getEventsByType(String type) {
        List resultList = new ArrayList();

        for (Iterator iter = eventList.iterator(); iter.hasNext();) {
            AtlasEvent nextEvent = (AtlasEvent) iter.next();
            // A null type in a held event throws NullPointerException, while a null argument
            // simply matches nothing.
            if (nextEvent.getType().equals(type)) {
                resultList.add(nextEvent);
            }
        }

        return resultList;
    }

    public AtlasEvent removeEvent(AtlasEvent event) {
        AtlasEvent resultEvent = null;

        // Removes every match, not just one. Because the scan runs backwards, the event returned
        // is the match nearest the front. With [A, B, A2] where A equals A2, index 2 and then
        // index 0 are removed, and A is returned.
        for (int i = eventList.size() - 1; i >= 0; i--) {
            AtlasEvent nextEvent = (AtlasEvent) eventList.get(i);
            if (nextEvent.equals(event)) {
                resultEvent = nextEvent;
                eventList.remove(i);
            }
        }

        return resultEvent;
    }

    public AtlasAlertEvent removeAlertEvent(AtlasAlertEvent event) {
        AtlasAlertEvent resultEvent = null;

        for (int i = eventList.size() - 1; i >= 0; i--) {
            // Every held event is cast to AtlasAlertEvent, so a list that holds other event types
            // throws ClassCastException here.
            AtlasAlertEvent nextEvent = (AtlasAlertEvent) eventList.get(i);
            if (isEqual(nextEvent, event)) {
                resultEvent = nextEvent;
                eventList.remove(i);
            }
        }

        return resultEvent;
    }

    public List removeEventsByType(String type) {
        List resultList = new ArrayList();

        // Results are collected back to front, so they come out in reverse list order.
        for (int i = eventList.size() - 1; i >= 0; i--) {
            AtlasEvent nextEvent = (AtlasEvent) eventList.get(i);
            if (nextEvent.getType().equals(type)) {
                resultList.add(nextEvent);
                eventList.remove(i);
            }
        }

        return resultList;
    }

    public int size() {
        return eventList.size();
    }

    /**
     * Returns the internal list itself, so changes made through it change this list.
     */
    public List getAll() {
        return eventList;
    }

    public AtlasEvent get(int index) {
        // Indices past the end return null. A negative index still reaches ArrayList.get and
        // throws.
        if (index < eventList.size()) {
            return (AtlasEvent) eventList.get(index);
        }

        return null;
    }

    public void addAll(AtlasEventList eventList) {
        if (eventList != null) {
            // Appends in the other list's order with no duplicate check. A null list adds nothing.
            for (int i = 0; i < eventList.size(); i++) {
                this.eventList.add(eventList.get(i));
            }
        }
    }

    private boolean isEqual(AtlasAlertEvent cachedEvent, AtlasAlertEvent newEvent) {
        boolean ret = false;

        // Two zone alert events must also pass AtlasZoneAlertEvent's own equals() (same zone);
        // other alert events match by type and tag.
        if (cachedEvent.equals(newEvent)) {
            try {
                // If either event is not a zone alert, a cast throws and the catch counts the pair
                // as equal. A zone alert and a non-zone alert with the same type and tag therefore
                // also match.
                AtlasZoneAlertEvent cachedZoneAlertEvent = (AtlasZoneAlertEvent) cachedEvent;
                AtlasZoneAlertEvent newZoneAlertEvent = (AtlasZoneAlertEvent) newEvent;

                if (cachedZoneAlertEvent.equals(newZoneAlertEvent)) {
                    ret = true;
                }
            }
            catch (Exception e) {
                // not zone alert events: equal by type and tag
                ret = true;
            }
        }

        return ret;
    }

}
