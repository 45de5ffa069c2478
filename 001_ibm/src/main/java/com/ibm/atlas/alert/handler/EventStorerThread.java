/*
 * Drains the shared EventQueue on a WebSphere work-manager thread, publishing each pulled event to
 * the WBE map through the local WBE EJB. The run loop polls the queue, sleeping three seconds
 * whenever it is empty, and ends once release sets the interrupted flag or a sleep is interrupted.
 */
package com.ibm.atlas.alert.handler;

import com.ibm.atlas.event.AtlasAlertEvent;
import com.ibm.se.cmn.utils.logger.RuntimeLogger;
import com.ibm.se.rt.utils.locator.WSEResourceLocator;
import com.ibm.se.ruc.wbe.ejb.slsb.WBELocal;
import com.ibm.websphere.asynchbeans.Work;

/**
 * EventStorerThread
 *
 * Takes events from the EventQueue and publishes them to the WBE map.
 */

public class EventStorerThread implements Work {
	static final String cpr =
		"Licensed Materials - Property of IBM\r\n\r\n"
			+ "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\n"
			+ "US Government Users Restricted Rights - Use, duplication or\r\n"
			+ "disclosure restricted by GSA ADP Schedule Contract with\r\n"
			+ "IBM Corp.\r\n";

	/**
	 * Read by the run loop and set by release or by an interrupted sleep; the loop checks it again
	 * only after each sleep or each processed event.
	 */
	private boolean interrupted;
	private EventQueue eventQueue;

	/**
	 * Constructor.<br><br>
	 *
	 */
	public EventStorerThread(EventQueue eventQueue) {
		this.interrupted = false;
		this.eventQueue = eventQueue;
	}

	/**
	 * Asks the thread to stop working.
	 */
	public void release() {
		this.interrupted = true;
	}

	/**
	 * Starts the thread work.
	 */
	public void run() {
		try {
			while (!interrupted) {
				if (eventQueue.isEmpty()) {
					try {
						Thread.sleep(3000);
					} catch (InterruptedException iEx) {
						interrupted = true;
					}
				} else {
					this.processEvent(eventQueue.pullEvent());
				}
			}
		} catch (Exception ex) {
			// An unexpected exception ends the loop, so this work publishes no further events.
			ex.printStackTrace();
		}
	}

	/**
	 * Publishes the event to the WBE map.
	 *
	 * @param alertEvent
	 */
	private void processEvent(AtlasAlertEvent alertEvent) {
		final String method = "processAlert";

		if (RuntimeLogger.singleton().isTraceEnabled()) {
			RuntimeLogger.singleton().traceEntry(this, method);
			RuntimeLogger.singleton().trace(this, method, "alertEvent :" + alertEvent);
		}

		try {
			/** 
			 * Log in WBE Map
			 */
			WBELocal wbe =
				(WBELocal) WSEResourceLocator
					.singleton()
					.getEJBLocalInterface("ejblocal:ejb/ruc/WBE");
			// The WBE EJB is looked up again for every event; a failed lookup or publish is
			// printed and the loop moves on to the next event.
			wbe.publishToWBEMap(alertEvent.getHashMap());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
