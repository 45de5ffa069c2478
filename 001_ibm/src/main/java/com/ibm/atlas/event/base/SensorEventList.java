package com.ibm.atlas.event.base;

import com.ibm.se.mdl.sdo.SensorEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Event Group Object which is the container of sensor events. 
 *
 */
public class SensorEventList {
	
	static final String cpr = 
		"Licensed Materials - Property of Acme\r\n" +
		"\r\n" + 
		"(C) Copyright Acme Corp. 2005, 2007 All Rights Reserved.\r\n" + 
		"\r\n" + 
		"US Government Users Restricted Rights - Use, duplication or\r\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\r\n" + 
		"Acme Corp.\r\n";

	/** The sensor events held by this list. */
	private ArrayList<SensorEvent> eventList = null;

	
	public SensorEventList() {
		
		eventList = new ArrayList<SensorEvent>();
	}
		
	/**
	 * Add a SensorEvent Object to the event list.
	 * Returns null without adding if an equal event is already stored.
	 */
	public SensorEvent addEvent( SensorEvent event ) {
			
		// Duplicates are judged by equals. A rejected duplicate returns null, so callers can tell
		// it was not added.
		if ( getEvent(event) != null )
			return null;
					
		eventList.add( event );
		
		return  event; 
	}
	
	/**
	 * Gets the stored SensorEvent Object that equals the given one, or null if there is none.
	 */
	public SensorEvent getEvent( SensorEvent event ) {
		
		SensorEvent resultEvent = null;
		
		// The first stored event equal to the argument is returned, not the argument itself.
		Iterator iter = eventList.iterator();
		while (iter.hasNext()) {
	
			SensorEvent nextEvent = (SensorEvent) iter.next();
			
			if (nextEvent.equals(event)) {
				resultEvent = nextEvent;
				break;
			}
		}	
		
		return resultEvent;		
	}
	
	/**
	 * Removes every stored SensorEvent Object that equals the given one
	 * and returns one of the removed events, or null if none was found.
	 */
	public SensorEvent removeEvent( SensorEvent event ) {
		
		SensorEvent resultEvent = null; 
		
		// The loop runs from the end, so removing an element does not shift the indices still to
		// be visited. The result is the matching event with the lowest index.
		for (int i=eventList.size()-1; i>=0; i--) {
			
			SensorEvent nextEvent = eventList.get(i);
			
			if (nextEvent.equals(event)) {
				resultEvent = nextEvent; 
				eventList.remove(i);
			}
		}
		
		return resultEvent;
	}
	
	/**
	 * Gets the number of sensor events in the list.
	 *
	 **/
	public int size() {
		return eventList.size();
	}
	
	/**
	 * Gets the all sensor events in the list.
	 *
	 **/
	public List getAll() {
		// The live backing list is returned, so changes made by the caller change this list.
		return eventList;
	}	
	
	/**
	 * Gets the sensor event in the list using index.
	 *
	 **/
	public SensorEvent get(int index)
	{
		// An index at or past the size returns null, but a negative index still throws.
		if(index < eventList.size())
		{
			return eventList.get(index);
		}
		else {
			return null;
		}
	}

	
	/**
	 * Adds a list of events to this list.
	 *
	 **/
	public void addAll(SensorEventList eventList)
	{
		if(eventList!=null)
		{
			for(int f=0;f<eventList.size();f++)
			{
				// Unlike addEvent, this adds without a duplicate check.
				this.eventList.add(eventList.get(f));
			}			
		}
	}
	
}
