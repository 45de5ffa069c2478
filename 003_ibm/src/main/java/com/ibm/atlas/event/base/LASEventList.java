package com.ibm.atlas.event.base;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * List of events in insertion order, with duplicates kept out by equals().
 */
public class LASEventList {

	static final String cpr = "Licensed Materials - Property of Example Vendor" +
											  "\r\n\r\n" +
											  "(C) Copyright Example Vendor Inc. " +
											  "2005, 2007 All Rights Reserved.\r\n\r\n" +
											  "US Government Users Restricted Rights - Use, " +
											  "duplication or" + "\r\n" +
											  "disclosure restricted by GSA ADP Schedule Contract with" + "\r\n" +
											  "Example Vendor Inc." + "\r\n";
	
	private ArrayList<LASBaseEvent> eventList = null;
	
	public LASEventList() {
		this.eventList = new ArrayList<LASBaseEvent>();
	}
	
	// Adds a new event to the List
	// Returns the LASBaseEvent or null if an equal Event is already in the List
	public LASBaseEvent addEvent(LASBaseEvent event) {
		// The lookup is a linear equals() scan, so each add costs time in proportion to the list
		// size.
		if (getEvent(event) != null) {
			return null;
		}
		eventList.add(event);
		return event;
	}
	
	/**
	 * returns the first event which is equal to the given event
	 * null if no equal event was found
	 */
	public LASBaseEvent getEvent(LASBaseEvent event) {
		LASBaseEvent resultEvent = null;
		Iterator iter = this.eventList.iterator();
		while (iter.hasNext()) {
			LASBaseEvent nextEvent = (LASBaseEvent) iter.next();
			if (nextEvent.equals(event)) {
				resultEvent = nextEvent;
				break;
			}
		}
		return resultEvent;
		
	}
	
	// Removes all events which are equal to the given event
	// Returns the first removed LASBaseEvent in list order or null if no equal event was found
	public LASBaseEvent removeEvent(LASBaseEvent event) {
		LASBaseEvent resultEvent = null;
		// The loop runs backwards so that removing at i does not shift indices that are still to
		// be visited. The last match found has the lowest index, so the event returned is the
		// first in list order.
		for (int i = eventList.size() - 1; i >= 0; i--) {
			LASBaseEvent nextEvent = eventList.get(i);
			if (nextEvent.equals(event)) {
				resultEvent = nextEvent;
				eventList.remove(i);
			}
		}
		return resultEvent;	
	}
	
	public int size() {
		return this.eventList.size();
	}
	
	public List getAll() {
		// Returns the internal list itself, so changes through it bypass the duplicate check in
		// addEvent.
		return (List) this.eventList;
	}
	
	/**
	 * returns the Item according to the indexNumber or null, if this number is 
	 * higher or equal than the maximum available index
	 * 
	 */
	public LASBaseEvent get(int index) {
		// A negative index is passed on to ArrayList and throws instead of returning null.
		if (index < eventList.size()) {
			return eventList.get(index);
		} else {
			return null;
		}
	}
	
	public void addAll(LASEventList eventList) {
		if (eventList != null) {
			for (int i = 0; i < eventList.size(); i++) {
				// Events are appended without the duplicate check that addEvent applies.
				this.eventList.add(eventList.get(i));
			}
		}
	}
	
}
