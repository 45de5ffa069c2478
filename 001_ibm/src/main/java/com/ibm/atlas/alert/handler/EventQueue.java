package com.ibm.atlas.alert.handler;

import com.ibm.atlas.event.AtlasAlertEvent;
import com.ibm.atlas.exception.AtlasException;
import com.ibm.websphere.asynchbeans.WorkManager;

import java.util.Vector;

import javax.naming.InitialContext;

/**
 * EventQueue<br>
 *
 * Handles the incoming events,in order to release alert threads as quickly as possible
 * from atlas engine.<br><br>
 *
 *
 */

public class EventQueue {
	static final String cpr =
		"Licensed Materials - Property of IBM\r\n\r\n"
			+ "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "IBM Corp.\r\n";

	private static EventQueue thisInstance = null;
	private Vector queue;
	private EventStorerThread eventStorerThread;

	/**
	 * Constructor.<br><br>
	 *
	 */
	private EventQueue() throws AtlasException {
		this.queue = new Vector();
		eventStorerThread = null;
	}

	/**
	 * Returns the EventQueue singleton reference
	 *
	 * @return EventQueue
	 * @throws AtlasException
	 */
	public synchronized static EventQueue getInstance() throws AtlasException {
		if (thisInstance == null) {
			thisInstance = new EventQueue();
		}

		return thisInstance;
	}

	/**
	 * Inserts an event in the queue.
	 *
	 * @param alertEvent
	 */
	public void pushEvent(AtlasAlertEvent alertEvent) throws AtlasException {
		synchronized (queue) {

			// The storer is started on the first push, under the queue lock, so two pushes cannot
			// start it together.
			if (eventStorerThread == null) {
				try {
					// If the lookup fails the field stays null and the next push tries again; if
					// startWork fails the field is already set and no retry happens.
					startEventStorerThread();
				} catch (Exception ex) {
					// a failed start is ignored; the event is still queued
				}
			}

			// The event is queued even when no storer is running.
			queue.add(alertEvent);
		}
	}

	/**
	 * Returns an event from the queue.
	 *
	 * @return AtlasAlertEvent
	 */
	public AtlasAlertEvent pullEvent() {
		synchronized (queue) {
			if (queue.size() > 0) {
				// Removing from index 0 gives first-in, first-out order.
				return (AtlasAlertEvent) queue.remove(0);
			} else {
				return null;
			}
		}
	}

	/**
	 * Says if the queue is empty.
	 *
	 * @return boolean
	 */
	public boolean isEmpty() {
		boolean isEmpty;
		synchronized (queue) {
			isEmpty = (queue.size() == 0);
		}

		return isEmpty;
	}

	/**
	 * Starts the thread that shovels events from the queue to the WBE.
	 * @throws AtlasException
	 */
	private void startEventStorerThread() throws AtlasException {
		try {
			InitialContext ic = new InitialContext();
			WorkManager wm = (WorkManager) ic.lookup("java:comp/env/wm/IBMAtlas");
			// Uses the singleton; pushEvent is only reachable through getInstance, so it is
			// already assigned.
			eventStorerThread = new EventStorerThread(thisInstance);
			wm.startWork(eventStorerThread);
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new AtlasException("Error while starting EventStorerThread: " + ex.getMessage());
		}
	}

}
