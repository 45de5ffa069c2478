package com.ibm.rfid.premises.adapter.event.aggregator;

import java.sql.Timestamp;

import org.apache.log4j.Logger;

/**
 * This thread runs every "maxAggregationLatency" milliseconds and sends the existing events in the buffer.
 */
public class AggregationWorkThread extends Thread
{
	// CPR Disclaimer
	static final String cpr = "Licensed Materials - Property of IBM\r\n\r\n(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nIBM Corp.\r\n";
	
	private Logger logger = Logger.getLogger(this.getClass());
	private long maxAggregationLatency;
	private volatile boolean stopped = false;
	private EventAggregator aggregator = null;
	
	public AggregationWorkThread(EventAggregator aggregator)
	{
		this.aggregator = aggregator;
		// The latency is copied once. Later calls to setMaxAggregationLatency do not change the
		// sleep of the running thread.
		this.maxAggregationLatency = aggregator.getMaxAggregationLatency();
	}
	
	public void run()
	{
		boolean process = false;
		logger.debug(new Timestamp(System.currentTimeMillis()).toString()
			+ ": Aggregation work thread started.");

		// stopThread alone is seen only after the current sleep ends, so stopping can take up to one
		// full latency period; EventAggregator.close also interrupts the sleep.
		while (!stopped)
		{	
			try
			{
				Thread.sleep(maxAggregationLatency);
				process = true;
			}
			catch (InterruptedException irEx)
			{
				logger.debug(new Timestamp(System.currentTimeMillis()).toString()
					+ ": Aggregation work thread interrupted.");
				// An interrupted sleep skips that send and starts a new full wait.
				process = false;
			}

			if (process)
			{
				// This runs on every tick, whether or not any events are buffered.
				aggregator.send();
				logger.debug(new Timestamp(System.currentTimeMillis()).toString()
					+ ": Aggregation work thread sent event.");
			}
		}
		logger.debug(new Timestamp(System.currentTimeMillis()).toString()
				+ ": Aggregation work thread stopped.");
	}

	public void stopThread()
	{
		stopped = true;
	}
}
