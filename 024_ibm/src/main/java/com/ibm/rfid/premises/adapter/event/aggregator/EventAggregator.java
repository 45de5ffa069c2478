/*
 * Buffers incoming sensor-event payloads into one aggregated location event and passes it to a
 * report sender when the count reaches the size limit or when the worker thread wakes after each
 * latency period. The constructor starts that worker, which calls send. add, send and flush each
 * take the single fair permit before touching the shared event, payload and count, and sendAll
 * relies on that. A successful send replaces the event with a fresh empty one, while a failed send
 * keeps the buffer, so the next attempt carries every event gathered so far.
 */
package com.ibm.rfid.premises.adapter.event.aggregator;

import com.ibm.atlas.event.base.LASBaseEvent;
import com.ibm.rfid.premises.adapter.core.IReportSender;
import com.ibm.rfid.premises.adapter.exceptions.CommunicationException;
import com.ibm.sensorevent.model.Group;
import com.ibm.se.las.event.model.IBMLASSensorEvent;
import com.ibm.sensorevent.model.IBMSensorEvent;
import com.ibm.sensorevent.model.ISensorEvent;
import com.ibm.sensorevent.model.converter.CBEConverter;
import com.ibm.se.las.event.model.payload.ActiveRFIDAggregatedLocationPayload;

import java.util.concurrent.Semaphore;

import org.apache.log4j.Logger;

/**
 * This class manages the aggregation of events.
 * 
 */
public class EventAggregator
{
	// CPR Disclaimer
	static final String cpr = "Licensed Materials - Property of IBM\r\n\r\n(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nIBM Corp.\r\n";
	
	private Logger logger = Logger.getLogger(this.getClass());
	private int maxAggregationSize;
	/**
	 * The worker thread copies this when it is built, so setMaxAggregationLatency afterwards does
	 * not change its sleep period.
	 */
	private long maxAggregationLatency;
	private String controllerID = null;
	/**
	 * Only resetAggregationEvent sets this back to zero, so it can grow past maxAggregationSize
	 * while sends keep failing.
	 */
	private int eventCount = 0;
	private ISensorEvent ise = null;
	private ActiveRFIDAggregatedLocationPayload payload = null;

	private Semaphore sem = null;
	
	private IReportSender iReportSender = null;
	/**
	 * True sends the event as a CBE XML string, and false sends the event object itself; see
	 * sendAll.
	 */
	private boolean isStringFormat = true;
	
	private CBEConverter cbeConverter = CBEConverter.getInstance(); 
	
	private AggregationWorkThread thread = null;
	
	/**
	 * Periodic sends begin at once, but until setSender is called every send attempt fails and
	 * events stay buffered.
	 */
	public EventAggregator(int maxAggregationSize, long maxAggregationLatency, String controllerID)
	{
		this.maxAggregationSize = maxAggregationSize;
		this.maxAggregationLatency = maxAggregationLatency;
		this.controllerID = controllerID;
		
		resetAggregationEvent();
		
		// The semaphore serializes access to the aggregation state.
		
		sem = new Semaphore(1, true);
		// Built after sem, since the worker calls send, which acquires it.
		thread = new AggregationWorkThread(this);
		thread.start();
	}
	
	public void add(LASBaseEvent event)
	{
		try
		{
			// Add an event to the aggregation under the semaphore lock.
			sem.acquire();
			
			// A payload that is not a Group throws ClassCastException here, and the catch below
			// logs it and returns the permit without counting the event.
			payload.addLasBaseEvent((Group)event.lasEvent2SensorEvent().getPayload());
			eventCount++;
				
			// if aggregation size is reached, send the aggregation.
			if (eventCount >= maxAggregationSize)
			{
				// With maxAggregationSize 3, the third add makes eventCount 3 and sends. If that
				// fails the count stays 3, and the fourth add, at count 4, tries again.
				sendAll();			
			}
			
			sem.release();
		}
		catch (InterruptedException ex)
		{
			// acquire failed, so no permit is held and none is released.
			Thread.currentThread().interrupt();
			logger.error("Couldn't add event of class '"
				+ ((event != null) ? event.getClass().getName() : "????") 
				+ "' to aggregation: " + ex.getMessage());
		}
		catch (Exception ex)
		{
			logger.error("Couldn't add event of class '"
				+ ((event != null) ? event.getClass().getName() : "????") 
				+ "' to aggregation: " + ex.getMessage());
			// Also reached when sendAll throws, which returns the permit held since acquire.
			sem.release();
		}
	}
	
	public void add(IBMSensorEvent event)
	{
		try
		{
			// Add an event to the aggregation under the semaphore lock.
			sem.acquire();
			
			payload.addLasBaseEvent((Group)event.getPayload());
			eventCount++;
				
			// if aggregation size is reached, send the aggregation.
			if (eventCount >= maxAggregationSize)
			{
				sendAll();			
			}
			
			sem.release();
		}
		catch (InterruptedException ex)
		{
			Thread.currentThread().interrupt();
			logger.error("Couldn't add event of class '"
				+ ((event != null) ? event.getClass().getName() : "????") 
				+ "' to aggregation: " + ex.getMessage());
		}
		catch (Exception ex)
		{
			logger.error("Couldn't add event of class '"
				+ ((event != null) ? event.getClass().getName() : "????") 
				+ "' to aggregation: " + ex.getMessage());
			sem.release();
		}
	}

	/**
	 * The worker calls this each latency period. With an empty buffer or no sender, sendAll
	 * throws, and the catch below logs it and returns the permit.
	 */
	public void send()
	{
		try
		{
			sem.acquire();			
			sendAll();
			sem.release();
		}
		catch (InterruptedException ex)
		{
			Thread.currentThread().interrupt();
			logger.error("Couldn't sent aggregated event to server: " + ex.getMessage());
		}
		catch (Exception ex)
		{
			logger.error("Couldn't sent aggregated event to server: " + ex.getMessage());
			sem.release();
		}
	}
	
	/**
	 * The caller must hold the permit. Throws when nothing is buffered, when no sender is set, or
	 * when the send itself fails, and in each case leaves ise, payload and eventCount untouched.
	 */
	private void sendAll() 
		throws CommunicationException
	{
		// Send existing aggregation and reset aggregation.
		if (eventCount > 0 && iReportSender != null)
		{
			try
			{
				if (isStringFormat)
				{
					iReportSender.send(null, cbeConverter.toXMLString(ise));
					logger.debug("Aggregated event sent: " + ise.toString()); 
				}
				else
				{
					iReportSender.send(null, ise);
				}
							
				logger.debug(eventCount + " events sent in an aggregation.");
			
				// Reached only after a successful send, so a failed send does not drop buffered
				// events.
				resetAggregationEvent();
			}
			catch (Exception ex)
			{
				logger.error("Sending aggregated event failed: "
					+ ex.getMessage());
				throw new CommunicationException();
			}
		}
		else
		{
			logger.error("Couldn't send aggregated event since there is"
				+ " no report sender!");
			throw new CommunicationException();
		}
	}
	
	public void flush()
	{
		try
		{
			// Flush any existing aggregation under the semaphore lock.
			sem.acquire();
	
			// Send existing aggregation and reset aggregation.
			if (eventCount > 0)
			{
				// The count check keeps flush from failing when nothing is buffered, where sendAll
				// alone would throw.
				sendAll();
			}
			sem.release();
						
		}
		catch (InterruptedException ex)
		{
			Thread.currentThread().interrupt();
			logger.error("Couldn't flush aggregated events: " 
				+ ex.getMessage());
		}
		catch (Exception ex)
		{
			logger.error("Couldn't flush aggregated events: " 
				+ ex.getMessage());
			sem.release();
		}
	}
	
	public void close()
	{
		// Stops the worker thread; events still buffered are sent only by a flush before.
		thread.stopThread();
		// The interrupt wakes the worker from its sleep, so it skips the pending send and sees the
		// stop flag without waiting a full period.
		thread.interrupt();
	}
	
	/**
	 * Runs from the constructor before sem exists, and otherwise under the permit. On failure the
	 * old event, payload and count remain.
	 */
	private void resetAggregationEvent()
	{
		try
		{
			// Reset aggregation. 
			String eventType = "rtls/report/aggregation"; 

			ise = IBMLASSensorEvent.getActiveRTLSAggregatedLocationInstance(eventType);
			ise.getHeader().setSourceId(controllerID);
			payload = (ActiveRFIDAggregatedLocationPayload)ise.getPayload(); 
			// Set last, so the count is cleared only when the new event was built.
			eventCount = 0;
		}
		catch (Exception ex)
		{
			logger.error("Couldn't reset aggregation event: " 
				+ ex.getMessage());
		}
	}
	
	public long getMaxAggregationLatency() {
		return maxAggregationLatency;
	}
	
	public void setMaxAggregationLatency(long maxAggregationLatency) {
		this.maxAggregationLatency = maxAggregationLatency;
	}

	public int getMaxAggregationSize() {
		return maxAggregationSize;
	}
	
	/**
	 * Takes effect on the next add, whose >= test sends at once if the current count already meets
	 * the new limit.
	 */
	public void setMaxAggregationSize(int maxAggregationSize) {
		this.maxAggregationSize = maxAggregationSize;
	}
	
	/**
	 * Read without the permit, so the value can be stale.
	 */
	public int getEventCount() {
		return eventCount;
	}
	
	public void setSender(IReportSender reportSender, boolean isStringFormat)
	{
		this.iReportSender = reportSender;
		this.isStringFormat = isStringFormat;
	}
}
