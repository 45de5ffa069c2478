package com.ibm.rfid.premises.adapter.dispatching;

import java.net.Socket;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * <p/>
 * Description: Holds configuration information for a thread.
 */
public class DispatchingCB {
    static final String cpr = "Licensed Materials - Property of IBM\r\n\r\n" + "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\n"
            + "US Government Users Restricted Rights - Use, duplication or\r\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "IBM Corp.\r\n";

    // port numer of thread
    private int portNo;

    // max queue depth
    private int maxQueueDepth;

    // current queue depth
    private int currentQueueDepth;

    // heartbeat check interval
    private long heartbeatInterval; 

    // last heartbeat
    private long lastHeartbeat;

    // no of tags assigned to this thread
    private long noOfTagsAssigned;

    // socket object
    private Socket socket = null;

    // queue handle
    @SuppressWarnings("unchecked")
	private ArrayBlockingQueue queue;

    /**
     * Constructor
     *
     * @param portNo		Server socket port number of thread
     * @param maxQueueDepth	Maximum queue depth
     * @param heartbeatInterval	Interval for heartbeat check to ssi. 
     * 							The heartbeat check is disabled if 
     * 							heartbeatInterval is not positive
     */
    @SuppressWarnings("unchecked")
	public DispatchingCB(int portNo, int maxQueueDepth, int heartbeatInterval) {
        this.portNo = portNo;
        this.maxQueueDepth = maxQueueDepth;
        this.heartbeatInterval = heartbeatInterval; 
        lastHeartbeat = System.currentTimeMillis();
        
        // The queue capacity is fixed here; a later setMaxQueueDepth does not resize it.
        // ArrayBlockingQueue throws IllegalArgumentException for a depth below 1.
        queue = new ArrayBlockingQueue<String>(this.maxQueueDepth);
        
        // currentQueueDepth is only a stored value and does not follow the real queue size.
        currentQueueDepth = 0;
        noOfTagsAssigned = 0;
    }

    //
    // getter/setter definitions
    //
    public int getCurrentQueueDepth() {
        return currentQueueDepth;
    }

    public void setCurrentQueueDepth(int currentQueueDepth) {
        this.currentQueueDepth = currentQueueDepth;
    }

    public int getMaxQueueDepth() {
        return maxQueueDepth;
    }

    public void setMaxQueueDepth(int maxQueueDepth) {
        this.maxQueueDepth = maxQueueDepth;
    }

    public long getNoOfTagsAssigned() {
        return noOfTagsAssigned;
    }

    public void setNoOfTagsAssigned(long noOfTagsAssigned) {
        this.noOfTagsAssigned = noOfTagsAssigned;
    }

    public int getPortNo() {
        return portNo;
    }

    public void setPortNo(int portNo) {
        this.portNo = portNo;
    }

    @SuppressWarnings("unchecked")
	public ArrayBlockingQueue getQueue() {
        return queue;
    }

    @SuppressWarnings("unchecked")
	public void setQueue(ArrayBlockingQueue queue) {
        this.queue = queue;
    }

	public Socket getSocket() {
		return socket;
	}

	public void setSocket(Socket socket) {
		this.socket = socket;
	}

	public long getHeartbeatInterval() {
		return heartbeatInterval;
	}

	public void setHeartbeatInterval(long heartbeatInterval) {
		this.heartbeatInterval = heartbeatInterval;
	}

	public long getLastHeartbeat() {
		return lastHeartbeat;
	}

	public void setLastHeartbeat(long lastHeartbeat) {
		this.lastHeartbeat = lastHeartbeat;
	}
	/** 
	 * Returns true, if a heartbeat check is enabled, false otherwise.
	 * Used by the LASIFThread constructor.
	 */
	public boolean isHeartbeatCheckEnabled() {
		// Zero or a negative interval turns the check off.
		if (heartbeatInterval > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * A boolean stating whether a heartbeat check to ssi is required. 
	 * The time of heartbeat check is updated if a check is required.
	 * Used by the LASIFThread's run() method.
	 * @return true if a heartbeat check is needed, false otherwise
	 */
	public boolean isHeartbeatCheckRequired() {
		// With an interval of 5000 and the last heartbeat at t=10000, this returns true at
		// t>=15000 and resets the base to now. Calling it has that side effect.
		boolean ret = false;
		long now = System.currentTimeMillis();
		// When checks are off, a non-positive interval makes this true on every call, so callers
		// must test isHeartbeatCheckEnabled first.
		if (now >= lastHeartbeat + heartbeatInterval) {
			ret = true;
			lastHeartbeat = now;
		}
		return ret;
	}
}
