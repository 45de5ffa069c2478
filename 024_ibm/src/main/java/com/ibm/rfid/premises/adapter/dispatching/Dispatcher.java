package com.ibm.rfid.premises.adapter.dispatching;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p/>
 * Description: Selects the queue of a connected thread that tag reads are forwarded to.
 */
public class Dispatcher {
    static final String cpr = "Licensed Materials - Property of IBM\r\n\r\n" + "(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved.\r\n\r\n"
            + "US Government Users Restricted Rights - Use, duplication or\r\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\r\n" + "IBM Corp.\r\n";

    // maps transient tag IDs to port numbers
    private HashMap<String, Integer> tagMap = new HashMap<String, Integer>();

    // maps port numbers to dispatching configuration information
    private ConcurrentHashMap<Integer, DispatchingCB> threadMap;

    /**
     * Constructor
     *
     * @param threadMap maps port numbers to dispatching configuration information
     */
    public Dispatcher(ConcurrentHashMap<Integer, DispatchingCB> threadMap) {
        this.threadMap = threadMap;
    }

    /**
     * Thread dispatcher
     *
     * @param tagID tag ID
     * @return Queue to gather tagReads
     */
    @SuppressWarnings("unchecked")
	public Queue dispatch(String tagID) {
        DispatchingCB dcb;
        // tagMap is only ever read here and never written in the shown code, so every lookup
        // returns null and each call falls through to lookupTarget.
        Integer portNo = tagMap.get(tagID);

        if (portNo != null) {
            dcb = threadMap.get(portNo);
        } else {
            // An unknown tag goes to the least loaded thread, and that thread's assigned count
            // rises by one.
            dcb = lookupTarget();
        }

        Queue queue = null;

        // Returns null when no thread is registered, so callers must handle having no target
        // queue.
        if (dcb != null) {
            queue = dcb.getQueue();
        }

        return queue;
    }

    /**
     * Thread dispatcher
     *
     * @param tagID       tag ID
     * @param isQueueFull a boolean. True if associated queue is full, false otherwise.
     * @return Queue to gather tagReads
     */
    public Queue redispatch(String tagID, boolean isQueueFull) {
        Queue queue = null;

        // A full queue skips any tag mapping and always picks the least loaded thread again,
        // adding one more to that thread's assigned count.
        if (isQueueFull) {
            DispatchingCB dcb = lookupTarget();

            if (dcb != null) {
                queue = dcb.getQueue();
            }
        } else {
            // A queue that is not full falls back to the normal dispatch path.
            queue = dispatch(tagID);
        }

        return queue;
    }

    /**
     * Target lookup: picks the thread with the fewest assigned tags.
     *
     * @return DispatchingCB
     */
    private DispatchingCB lookupTarget() {
        // Ties keep the first entry met; ConcurrentHashMap gives no fixed iteration order, so
        // which thread wins a tie is not stable.
        DispatchingCB dcb = null;

        Iterator<Integer> iter = threadMap.keySet().iterator();

        while (iter.hasNext()) {
            DispatchingCB currentDcb = threadMap.get(iter.next());

            // An entry can vanish while iterating, because a LASIFThread removes itself on
            // disconnect; the null check skips it.
            if (currentDcb != null) {
                if (dcb == null) {
                    dcb = currentDcb;
                } else {
                    // Strict greater-than: with counts 3, 1, 1, the first thread holding 1 is
                    // chosen.
                    if (dcb.getNoOfTagsAssigned() > currentDcb.getNoOfTagsAssigned()) {
                        dcb = currentDcb;
                    }
                }
            }
        }

        // increment assigned tags
        if (dcb != null) {
            // The entry is looked up again by port and may have been removed after selection;
            // currentDcb would then be null.
            DispatchingCB currentDcb = threadMap.get(dcb.getPortNo());
            // The read and write of the count are not atomic, so two dispatchers running at once
            // can lose an increment.
            currentDcb.setNoOfTagsAssigned(currentDcb.getNoOfTagsAssigned() + 1);
            // The put stores the same object back under its own port and re-registers it if it was
            // removed meanwhile.
            threadMap.put(currentDcb.getPortNo(), currentDcb);
        }

        return dcb;
    }
}
