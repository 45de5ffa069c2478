/*
 * Keeps packing lists in the agent store inherited from AbstractRUCAgent, keyed by list id, with
 * each value held as a serialized PackingList byte array, and runs a pick-and-pack flow over them.
 * startPicking marks one list STARTED, pickEvent appends every EPC read to that started list,
 * stopPicking marks a list STOPPED and records the single box EPC in its properties, and
 * publishPickPackReport publishes one list or all lists on the bus. Each step accepts an
 * ISensorEvent, a SensorEvents or an XML string, and the XML form detects the format and
 * dispatches to the matching overload. Every change follows read, modify, write back: a list is
 * deserialized from the store, changed, then stored again through addPackingListToCache, so an
 * edit that is not written back never reaches the store. The store is guarded by the class-wide
 * LOCK, which is shared by every instance of this agent.
 */
package com.ibm.se.ruc.utils.agent;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.cmn.utils.logger.RUCLogger;
import com.ibm.se.mdl.sdo.SensorEvent;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.se.mdl.sdo.UserData;
import com.ibm.se.rt.utils.publisher.SIBusPublisher;
import com.ibm.se.ruc.utils.assets.AssetType;
import com.ibm.se.ruc.utils.events.UserDataFacade;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.se.ruc.utils.sw.Utils;
import com.ibm.se.ruc.utils.sw.model.PackingList;
import com.ibm.sensorevent.model.ISensorEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Agent that processes the order.
 * 
 */
public class OrderProcessingAgent extends AbstractRUCAgent {

    public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** Lock guarding access to the agent store. */
    private static final Object LOCK = OrderProcessingAgent.class;
    
    /**
     * Logger
     */
    private RUCLogger logger = (RUCLogger) RUCLogger.singleton();
    
    /**
     * Name of this agent.
     */
    private static final String ORDERPROCESSING_RUC_AGENT_KEY = "OrderProcessingAgent";
    
    /**
     * Group involving all box types group.
     */
    private static final String BOX_TYPE_GROUP = "BoxType";
    
    /**
     * Constructor.
     */
    public OrderProcessingAgent() {
        // The no-argument form leaves the source id to the base class; publishPackingResult and
        // getBoxTypes later read it through getSourceid.
        super(ORDERPROCESSING_RUC_AGENT_KEY);
    }
    
    /**
     * Constructor.
     * @param sourceId
     */
    public OrderProcessingAgent(String sourceId) {
        super(ORDERPROCESSING_RUC_AGENT_KEY);
        // This source id becomes the source id of published report events and is passed to the
        // AssetManagementAgent created in getBoxTypes.
        setSourceid(sourceId);
    }
    
    /**
     * Add an EPC to the ongoing packing list, if any.
     * @param epc Tag id read.
     * @throws ReusableComponentException
     */
    private void processEPC(String epc) throws ReusableComponentException {
        // The trace name given here is the one that appears in entry, exit and exception logs for
        // this method.
        final String methodName = "doValidate";
        if (logger.isTraceEnabled()) {
            logger.traceEntry(this, methodName);
        }
        try {
            // LOCK is held across the lookup, the append and the write-back, so two concurrent
            // calls cannot both read the same stored copy and have the later write drop the
            // other's tag. The nested synchronized blocks in getPackingListsFromCache and
            // addPackingListToCache take the same monitor again, which Java allows because
            // monitors are reentrant.
            synchronized (LOCK) {
                PackingList pack = getOnGoingPackingList();
                // With no STARTED list the tag is dropped silently: nothing is stored and no
                // exception is raised, so reads made before startPicking are lost.
                if(pack == null) { // No started loadorder.
                    return;
                }
                pack.addActualTagId(epc);
                // save in cache
                this.addPackingListToCache(pack);
            }
        } catch (Exception e) {
            logger.exception(this, methodName, e);
            final StackTraceElement[] ste = e.getStackTrace();
            // Any failure, including store access or serialization errors, is rethrown as
            // ReusableComponentException that wraps the cause and takes over the cause's stack
            // trace, so logs point at the original failing frame. The same wrapping pattern recurs
            // throughout this class.
            final ReusableComponentException dbe = new ReusableComponentException(e);
            dbe.setStackTrace(ste);
            throw dbe;
        } finally {
            if (logger.isTraceEnabled()) {
                logger.traceExit(this, methodName);
            }
        }
    }
    
    /**
     * Add packing list to cache.
     * @param pack Packing list
     * @throws ReusableComponentException
     */
    @SuppressWarnings("unchecked")
    private void addPackingListToCache(final PackingList pack) throws ReusableComponentException {
        // A null list is logged at trace level and ignored.
        synchronized (LOCK) {
            final String methodName = " addPackingListToCache(PackingList pack)";
            if (logger.isTraceEnabled()) {
                logger.traceEntry(this, methodName);
            }
            // Precondition(s)
            if (pack == null) {
                logger.trace(this, methodName, "Parameter PackingList is null.");
                return;
            }
            // Main section of the method
            Map cache = null;
            try {
                cache = this.getAgentStore();
                logger.trace(this, methodName, "Saving loadpack : " + pack);
                // put replaces any entry under the same id, so this method both inserts and
                // updates. The key is the exact id string, while lookups compare ids ignoring
                // case.
                cache.put(pack.getId(), Utils.serialize(pack));
            } catch (Exception e) {
                if (logger.isTraceEnabled()) {
                    logger.exception(this, methodName, e);
                }

                final StackTraceElement[] ste = e.getStackTrace();
                final ReusableComponentException dbe = new ReusableComponentException(e);
                dbe.setStackTrace(ste);
                throw dbe;
            } finally {
                if (logger.isTraceEnabled()) {
                    logger.traceExit(this, methodName);
                }
            }
        }
    }
    
    /**
     * Get a packing list from cache.
     * @param id Packing list's id.
     * @return Packing list
     * @throws ReusableComponentException
     */
    @SuppressWarnings("unchecked")
    private PackingList getPackingListFromCache(final String id) throws ReusableComponentException {
        final String methodName = "getPackingListFromCache";
        if (logger.isTraceEnabled()) {
            logger.traceEntry(this, methodName);
        }
        PackingList pack = null;
        // A null or empty id returns null without reading the store.
        if(id==null||id.equals("")) {
            pack=null;
        } else {
            // The lookup deserializes every stored list and scans them in turn, so its cost grows
            // with the number of stored lists. It compares ids ignoring case, and the first match
            // in the store's key iteration order wins; for example, looking up "pl1" finds a list
            // stored as "PL1".
            PackingList[] packs = this.getPackingListsFromCache();
            if(packs != null) {
                for(PackingList p : packs) {
                    if(p.getId().equalsIgnoreCase(id)) {
                        pack = p;
                        break;
                    }
                }
            } else {
                pack = null;
            }
        }
        if (logger.isTraceEnabled()) {
            logger.traceExit(this, methodName);
        }
        return pack;
    }
    
    /**
     * Get a list of packing lists from cache.
     * @return a list of packing list.
     * @throws ReusableComponentException
     */
    @SuppressWarnings("unchecked")
    private PackingList[] getPackingListsFromCache() throws ReusableComponentException {
        // Every store value must be a byte array holding a serialized PackingList; any other value
        // fails the cast and is rethrown wrapped. On success the result is never null, and an
        // empty store gives a zero-length array.
        synchronized (LOCK) {
            final String methodName = "getPackingListsFromCache";
            if (logger.isTraceEnabled()) {
                logger.traceEntry(this, methodName);
            }
            Map cache = null;
            PackingList[] packs = null;
            try {
                cache = this.getAgentStore();
                List<PackingList> list = new ArrayList<PackingList>();
                for (Iterator iterator = cache.keySet().iterator(); iterator.hasNext();) {
                    String key = (String) iterator.next();
                    PackingList value = (PackingList) Utils.deserialize((byte[]) cache.get(key));
                    list.add(value);
                }
                packs = list.toArray(new PackingList[list.size()]);
            } catch (Exception e) {
                // The stack trace goes to standard error on every failure, while the logger
                // records it only when tracing is enabled.
                e.printStackTrace();
                if (logger.isTraceEnabled()) {
                    logger.exception(this, methodName, e);
                }

                final StackTraceElement[] ste = e.getStackTrace();
                final ReusableComponentException dbe = new ReusableComponentException(e);
                dbe.setStackTrace(ste);
                throw dbe;
            } finally {
                if (logger.isTraceEnabled()) {
                    logger.traceExit(this, methodName);
                }
            }
            return packs;
        }
    }
    
    /**
     * Get a ongoing packing lists from cache.
     * @return a ongoing packing list.
     * @throws ReusableComponentException
     */
    public PackingList getOnGoingPackingList() throws ReusableComponentException {
        // Returns the first list whose status equals "STARTED", ignoring case, in the store's key
        // iteration order, or null when none matches. startPicking refuses a second start, so at
        // most one list is expected to match; if several did, which one is returned would depend
        // on iteration order.
        PackingList[] packs = this.getPackingListsFromCache();
        PackingList pack = null;
        if(packs == null || packs.length == 0) { // No order in system.
            return pack;
        }
        for (PackingList p : packs) {
            if(p.getStatus().equalsIgnoreCase("STARTED")) {
                pack = p;
                break;
            }
        }
        return pack;
    }
 
    /**
     * Get order processing result by its id.
     * @param packId packing list id.
     * @return Packing list result, or null if none is found.
     * @throws ReusableComponentException
     */
    private Map<String, Object> getPackingResultById(String packId) throws ReusableComponentException {
        // Converts the stored list to a map with toMap. A null or empty id, or an id with no
        // stored list, gives null instead of an exception.
        final String methodName = "getReceivingResult";
        if (logger.isTraceEnabled()) {
            logger.traceEntry(this, methodName);
        }
        Map<String, Object> result = null;
        if (packId == null || packId.length() == 0) {
            result = null;
        } else {
            try {
                PackingList pack = this.getPackingListFromCache(packId);
                if (pack == null) {
                    result = null;
                } else {
                    result = pack.toMap();
                }
            } catch (Exception e) {
                if (logger.isTraceEnabled()) {
                    logger.exception(this, methodName, e);
                }
                final StackTraceElement[] ste = e.getStackTrace();
                final ReusableComponentException dbe = new ReusableComponentException(e);
                dbe.setStackTrace(ste);
                throw dbe;
            }
        }
        if (logger.isTraceEnabled()) {
            logger.traceExit(this, methodName);
        }
        return result;
    }
    
    /**
     * Publish packing result.
     */
    private void publishPackingResult(final String origEventId, final String targetId, String packId)
    throws ReusableComponentException {
        final String methodName = "publishValidationResult";
        if (this.logger.isTraceEnabled()) {
            this.logger.traceEntry(this, methodName);
        }
        try {
            SensorEvents ses = SensorEvents.create();
            // The report event type comes from the agent property "orderprocessing.report", with
            // the given default. With that default the topic built below is
            // "ibmse/rucaction/orderprocessing/report".
            String eventType = getAgentProperty("orderprocessing.report", "rucaction/orderprocessing/report");
            ses.setEventType(eventType);
            // The target is the source id of the requesting event, so the report is addressed back
            // to the requester, and the originating event id links the report to the request.
            ses.setTargetId(targetId);

            ses.setSourceId(this.getSourceid());
            ses.setOriginatingEventId(origEventId);
            // The wrapper and the single inner event both carry the report event type and this
            // agent's source id.
            SensorEvent sensorEvent = SensorEvent.create();
            sensorEvent.setEventType(eventType);
            sensorEvent.setSourceId(this.getSourceid());
            ses.add(sensorEvent);
            UserData ud = ses.getUserDataElement(true);
            String topicName = "ibmse/" + eventType;
            // With a list id, the user-data field named after the event type holds that one list,
            // which is null when no stored list matches. Without an id, it holds the array of
            // every stored list.
            if(null != packId && packId.length() != 0){
	            PackingList pack = this.getPackingListFromCache(packId);
	            ud.setField(eventType, pack);
            }else{
            	PackingList[] packs = this.getPackingListsFromCache();
            	ud.setField(eventType, packs);
            }
            // The payload is the XML form of the whole wrapper, published under the report event
            // type on the topic built above.
            SIBusPublisher.getInstance().publish(eventType, topicName, ses.toXML(), null);
        } catch (Exception e) {
            if (this.logger.isTraceEnabled()) {
                this.logger.exception(this, methodName, e);
            }
            final StackTraceElement[] ste = e.getStackTrace();
            final ReusableComponentException dbe = new ReusableComponentException(e);
            dbe.setStackTrace(ste);
            throw dbe;
        } finally {
            if (this.logger.isTraceEnabled()) {
                this.logger.traceExit(this, methodName);
            }
        }
    }
    
    /**
     * Remove packing list from cache.
     * @param id Packing list's id.
     * @throws ReusableComponentException
     */
    private void removePackingListFromCache(final String id) throws ReusableComponentException {
        // Removes by exact key, unlike the case-insensitive lookups; for example, removing "pl1"
        // leaves a list stored under "PL1" in place. A null or empty id is logged and ignored.
        final String methodName = "removePackingListFromCache(String id)";
        if (logger.isTraceEnabled()) {
            logger.traceEntry(this, methodName);
        }
        synchronized (LOCK) {
            // Main section of the method
            if(id==null||id.equals("")) {
                logger.trace(this, methodName, "Parameter PackingListId is null.");
                return;
            }
            Map<String, Object> cache = null;
            try {
                cache = this.getAgentStore();
                logger.trace(this, methodName, "Deleting loadpack : " + id);
                cache.remove(id);
            } catch (Exception e) {
                if (logger.isTraceEnabled()) {
                    logger.exception(this, methodName, e);
                }

                final StackTraceElement[] ste = e.getStackTrace();
                final ReusableComponentException dbe = new ReusableComponentException(e);
                dbe.setStackTrace(ste);
                throw dbe;
            } finally {
                if (logger.isTraceEnabled()) {
                    logger.traceExit(this, methodName);
                }
            }
        }
    }
    
    /**
     * Start picking for the packing list named in the event.
     * @param event Input event.
     * @throws ReusableComponentException
     */
    public void startPicking(final ISensorEvent event) throws ReusableComponentException {
        // Reads the packing list id from the event's "PackingList" metadata attribute and
        // delegates. A null event is ignored. Any exception, including a
        // ReusableComponentException thrown by the string overload, is wrapped again in a new
        // ReusableComponentException.
        final String methodName = "startPicking";
        if (this.logger.isTraceEnabled()) {
            this.logger.traceEntry(this, methodName);
        }
        
        if(event == null) { // Nothing.
            return;
        }
        
        try {
            UserDataFacade udf = new UserDataFacade(event);
            String packId = udf.getMetadataStringAttributeValue("PackingList");
            this.startPicking(packId);
        } catch (Exception e) {
            this.logger.exception(this, methodName, e);
            final StackTraceElement[] ste = e.getStackTrace();
            final ReusableComponentException dbe = new ReusableComponentException(e);
            dbe.setStackTrace(ste);
            throw dbe;
        } finally {
            if (this.logger.isTraceEnabled()) {
                this.logger.traceExit(this, methodName);
            }
        }
    }
    
    
    /**
     * Same flow as the ISensorEvent overload, for a SensorEvents wrapper.
     */
    public void startPicking(final SensorEvents event) throws ReusableComponentException {
        
        final String methodName = "startPicking";
        if (this.logger.isTraceEnabled()) {
            this.logger.traceEntry(this, methodName);
        }
        
        if(event == null) { // Nothing.
            return;
        }
        
        try {
            UserDataFacade udf = new UserDataFacade(event);
            String packId = udf.getMetadataStringAttributeValue("PackingList");
            this.startPicking(packId);
        } catch (Exception e) {
            this.logger.exception(this, methodName, e);
            final StackTraceElement[] ste = e.getStackTrace();
            final ReusableComponentException dbe = new ReusableComponentException(e);
            dbe.setStackTrace(ste);
            throw dbe;
        } finally {
            if (this.logger.isTraceEnabled()) {
                this.logger.traceExit(this, methodName);
            }
        }
    }
    
    /**
     * Start picking.
     * @param event_xml Input event.
     * @throws ReusableComponentException
     */
    public void startPickingXml(final String event_xml) throws ReusableComponentException {
        
        // The SensorEvents check runs first, so a string that passes both checks is handled as
        // SensorEvents. Only a SensorEventException raised here is wrapped; any other exception
        // propagates as thrown.
        final String methodName = "startPickingXml";
        if (this.logger.isTraceEnabled()) {
            this.logger.traceEntry(this, methodName);
        }
        
        try {
            if(isValidSensorEvents(event_xml)) { // It is SensorEvents.
                SensorEvents event = convertStringToSensorEvents(event_xml);
                startPicking(event);
            } else if(isValidISensorEvent(event_xml)) {
                ISensorEvent event = convertStringToISensorEvent(event_xml);
                startPicking(event);
            } else {
                throw new ReusableComponentException("Input event XML was not a valid event string");
            }
        } catch (SensorEventException e) { // Handle exception for expected types
            if (this.logger.isTraceEnabled()) {
                this.logger.exception(this, methodName, e);
            }
            final StackTraceElement[] ste = e.getStackTrace();
            final ReusableComponentException dbe = new ReusableComponentException(e);
            dbe.setStackTrace(ste);
            throw dbe;
        } finally {
            if (this.logger.isTraceEnabled()) {
                this.logger.traceExit(this, methodName);
            }
        }
    }
    
    /**
     * Start picking.
     * @param packingListId packing list id.
     * @throws ReusableComponentException
     */
    public void startPicking(final String packingListId) throws ReusableComponentException {
        
        // Rules: the list must exist; if no list is STARTED, this one becomes STARTED; if this
        // same list is already STARTED (ids compared ignoring case), the call does nothing;
        // otherwise it throws. For example, with A started, startPicking("a") returns quietly and
        // startPicking("B") throws. The three store reads and the write each take LOCK separately
        // rather than as one unit.
        final String methodName = "startPicking";
        if (this.logger.isTraceEnabled()) {
            this.logger.traceEntry(this, methodName);
        }
        
        PackingList pack = this.getPackingListFromCache(packingListId);
        if(pack == null) {
            throw new ReusableComponentException("The specified packing list does not exist.");
        }
        PackingList started = this.getOnGoingPackingList();
        if(started == null) { // OK.
            // This status string must stay "STARTED", since getOnGoingPackingList and processEPC
            // find the active list by comparing against it.
            pack.setStatus("STARTED");
            this.addPackingListToCache(pack);
            if (this.logger.isTraceEnabled()) {
                this.logger.traceExit(this, methodName);
            }
            return;
        } else if(started.getId().equalsIgnoreCase(packingListId)) { // Already started. It is OK.
            return;
        } else {
            throw new ReusableComponentException("Failed to start shipping. There is already a started loadorder.");
        }
    }

    /**
     * Each EPC in the payload goes through processEPC one at a time, and each call re-reads the
     * store. If a later tag fails, the tags already handled stay stored. With no STARTED list,
     * every tag is dropped without error.
     */
    public void pickEvent(final ISensorEvent event) throws ReusableComponentException {
        
        final String methodName = "startPicking";
        if (this.logger.isTraceEnabled()) {
            this.logger.traceEntry(this, methodName);
        }
        
        if(event == null) { // Nothing.
            return;
        }
        
        try {
            List<String> tags = AbstractRUCAgent.getAllEPCsFromPayload(event);
            for(String epc : tags) {
                this.processEPC(epc);
            }
        } catch (Exception e) {
            this.logger.exception(this, methodName, e);
            final StackTraceElement[] ste = e.getStackTrace();
            final ReusableComponentException dbe = new ReusableComponentException(e);
            dbe.setStackTrace(ste);
            throw dbe;
        } finally {
            if (this.logger.isTraceEnabled()) {
                this.logger.traceExit(this, methodName);
            }
        }
    }
    
    /**
     * Same flow as the ISensorEvent overload, for a SensorEvents wrapper.
     */
    public void pickEvent(final SensorEvents event) throws ReusableComponentException {
        
        final String methodName = "startPicking";
        if (this.logger.isTraceEnabled()) {
            this.logger.traceEntry(this, methodName);
        }
        
        if(event == null) { // Nothing.
            return;
        }
        
        try {
            List<String> tags = AbstractRUCAgent.getAllEPCsFromPayload(event);
            for(String epc : tags) {
                this.processEPC(epc);
            }
        } catch (Exception e) {
            this.logger.exception(this, methodName, e);
            final StackTraceElement[] ste = e.getStackTrace();
            final ReusableComponentException dbe = new ReusableComponentException(e);
            dbe.setStackTrace(ste);
            throw dbe;
        } finally {
            if (this.logger.isTraceEnabled()) {
                this.logger.traceExit(this, methodName);
            }
        }
    }
    
    /**
     * Pick an event.
     * @param event_xml Input event.
     * @throws ReusableComponentException
     */
    public void pickEventXml(final String event_xml) throws ReusableComponentException {
        
        // Dispatches in the same order as startPickingXml: SensorEvents first, then ISensorEvent,
        // otherwise it throws.
        final String methodName = "startPickingXml";
        if (this.logger.isTraceEnabled()) {
            this.logger.traceEntry(this, methodName);
        }
        
        try {
            if(isValidSensorEvents(event_xml)) { // It is SensorEvents.
                SensorEvents event = convertStringToSensorEvents(event_xml);
                pickEvent(event);
            } else if(isValidISensorEvent(event_xml)) {
                ISensorEvent event = convertStringToISensorEvent(event_xml);
                pickEvent(event);
            } else {
                throw new ReusableComponentException("Input event XML was not a valid event string");
            }
        } catch (SensorEventException e) { // Handle exception for expected types
            if (this.logger.isTraceEnabled()) {
                this.logger.exception(this, methodName, e);
            }
            final StackTraceElement[] ste = e.getStackTrace();
            final ReusableComponentException dbe = new ReusableComponentException(e);
            dbe.setStackTrace(ste);
            throw dbe;
        } finally {
            if (this.logger.isTraceEnabled()) {
                this.logger.traceExit(this, methodName);
            }
        }
    }
    
    /**
     * The payload must carry exactly one EPC, the box tag. Zero or several tags throw before the
     * packing list is read; for example, a read of two tags is rejected. The list id comes from
     * the "PackingList" metadata attribute.
     */
    public void stopPicking(final ISensorEvent event) throws ReusableComponentException {
        
        final String methodName = "stopPicking";
        if (this.logger.isTraceEnabled()) {
            this.logger.traceEntry(this, methodName);
        }
        
        if(event == null) { // Nothing.
            return;
        }
        
        try {
            List<String> tags = AbstractRUCAgent.getAllEPCsFromPayload(event);
            
            String tag = null;
            if(tags.size() != 1) {
                throw new ReusableComponentException("Items can only be packed into one single box.");
            } else {
                tag = tags.get(0);
            }
            
            UserDataFacade udf = new UserDataFacade(event);
            String packId = udf.getMetadataStringAttributeValue("PackingList");
            this.stopPicking(packId, tag);
        } catch (Exception e) {
            this.logger.exception(this, methodName, e);
            final StackTraceElement[] ste = e.getStackTrace();
            final ReusableComponentException dbe = new ReusableComponentException(e);
            dbe.setStackTrace(ste);
            throw dbe;
        } finally {
            if (this.logger.isTraceEnabled()) {
                this.logger.traceExit(this, methodName);
            }
        }
    }
    
    
    /**
     * Same single-box-tag rule and delegation as the ISensorEvent overload, for a SensorEvents
     * wrapper.
     */
    public void stopPicking(final SensorEvents event) throws ReusableComponentException {
        
        final String methodName = "stopPicking";
        if (this.logger.isTraceEnabled()) {
            this.logger.traceEntry(this, methodName);
        }
        
        if(event == null) { // Nothing.
            return;
        }
        
        try {
            List<String> tags = AbstractRUCAgent.getAllEPCsFromPayload(event);
            
            String tag = null;
            if(tags.size() != 1) {
                throw new ReusableComponentException("Items can only be packed into one single box.");
            } else {
                tag = tags.get(0);
            }
            
            UserDataFacade udf = new UserDataFacade(event);
            String packId = udf.getMetadataStringAttributeValue("PackingList");
            this.stopPicking(packId, tag);
        } catch (Exception e) {
            this.logger.exception(this, methodName, e);
            final StackTraceElement[] ste = e.getStackTrace();
            final ReusableComponentException dbe = new ReusableComponentException(e);
            dbe.setStackTrace(ste);
            throw dbe;
        } finally {
            if (this.logger.isTraceEnabled()) {
                this.logger.traceExit(this, methodName);
            }
        }
    }
    
    /**
     * Stop picking.
     * @param event_xml Input event.
     * @throws ReusableComponentException
     */
    public void stopPickingXml(final String event_xml) throws ReusableComponentException {
        
        // Dispatches in the same order as the other XML entry points, wrapping only a
        // SensorEventException.
        final String methodName = "stopPickingXml";
        if (this.logger.isTraceEnabled()) {
            this.logger.traceEntry(this, methodName);
        }
        
        try {
            if(isValidSensorEvents(event_xml)) { // It is SensorEvents.
                SensorEvents event = convertStringToSensorEvents(event_xml);
                stopPicking(event);
            } else if(isValidISensorEvent(event_xml)) {
                ISensorEvent event = convertStringToISensorEvent(event_xml);
                stopPicking(event);
            } else {
                throw new ReusableComponentException("Input event XML was not a valid event string");
            }
        } catch (SensorEventException e) { // Handle exception for expected types
            if (this.logger.isTraceEnabled()) {
                this.logger.exception(this, methodName, e);
            }
            final StackTraceElement[] ste = e.getStackTrace();
            final ReusableComponentException dbe = new ReusableComponentException(e);
            dbe.setStackTrace(ste);
            throw dbe;
        } finally {
            if (this.logger.isTraceEnabled()) {
                this.logger.traceExit(this, methodName);
            }
        }
    }
    
    /**
     * Stop processing.
     * @param packingListId Packing list Id.
     * @param boxEPC Used to pack all items.
     * @throws ReusableComponentException
     */
    public void stopPicking(final String packingListId, final String boxEPC) throws ReusableComponentException {
        
        // Any existing list is set to STOPPED, whatever its current status, so after this call
        // getOnGoingPackingList no longer returns it and another list may be started. A missing
        // list throws.
        final String methodName = "stopPicking";
        if (this.logger.isTraceEnabled()) {
            this.logger.traceEntry(this, methodName);
        }
        
        PackingList pack = this.getPackingListFromCache(packingListId);
        if(pack == null) {
            throw new ReusableComponentException("The specified packing list does not exist.");
        }
        pack.setStatus("STOPPED");
        // packBox stores its own freshly read copy with BoxEPC set. Properties rejects null
        // values, so a null boxEPC fails here with a wrapped exception.
        this.packBox(pack.getId(), boxEPC);
        // The local copy read earlier lacks BoxEPC, and the write below replaces whatever packBox
        // stored. Without this line, that final write would drop the box EPC.
        pack.getProperties().put("BoxEPC", boxEPC);
        this.addPackingListToCache(pack);
        
        if (this.logger.isTraceEnabled()) {
            this.logger.traceExit(this, methodName);
        }
        return;
    } 
    
    /**
     * Records the box EPC on a stored list. A null or empty id, or an id with no stored list, does
     * nothing and raises no error, unlike stopPicking, which throws for an unknown list.
     */
    public void packBox(String packingListId, String boxEPC) throws ReusableComponentException {
            final String methodName = "packBox";
            if (logger.isTraceEnabled()) {
                logger.traceEntry(this, methodName);
            }
            if (packingListId == null || packingListId.length() == 0) {    
            } else {
                try{
                    PackingList pack = this.getPackingListFromCache(packingListId);
                    if (pack != null) {
                        Properties properties = pack.getProperties();
                        properties.put("BoxEPC", boxEPC);
                        this.addPackingListToCache(pack);
                    }
                } catch (Exception e) {
                    if (logger.isTraceEnabled()) {
                        logger.exception(this, methodName, e);
                    }
                    final StackTraceElement[] ste = e.getStackTrace();
                    final ReusableComponentException dbe = new ReusableComponentException(e);
                    dbe.setStackTrace(ste);
                    throw dbe;
                } finally {
                    if (logger.isTraceEnabled()) {
                        logger.traceExit(this, methodName);
                    }
                }
            }
    }
    
    /**
     * Publish picking and packing result.
     * @param event Request to publish specific report.
     * @throws ReusableComponentException
     */
    public void publishPickPackReport(final ISensorEvent event) throws ReusableComponentException {

        // The request header's event id becomes the originating id and its source id becomes the
        // target of the report. If the "PackingList" attribute yields null or an empty string, the
        // report carries every stored list.
        final String methodName = "publishPickPackReport";
        if (this.logger.isTraceEnabled()) {
            this.logger.traceEntry(this, methodName);
        }
        
        if(event == null) { // Nothing.
            return;
        }
        
        try {
            UserDataFacade udf = new UserDataFacade(event);
            String packId = udf.getMetadataStringAttributeValue("PackingList");
            this.publishPackingResult(event.getHeader().getEventId(), event.getHeader().getSourceId(), packId);
        } catch (Exception e) {
            this.logger.exception(this, methodName, e);
            final StackTraceElement[] ste = e.getStackTrace();
            final ReusableComponentException dbe = new ReusableComponentException(e);
            dbe.setStackTrace(ste);
            throw dbe;
        } finally {
            if (this.logger.isTraceEnabled()) {
                this.logger.traceExit(this, methodName);
            }
        }
    }
    
    
    /**
     * Publish picking and packing result.
     * @param event Request to publish specific report.
     * @throws ReusableComponentException
     */
    public void publishPickPackReport(final SensorEvents event) throws ReusableComponentException {

        // Same as the ISensorEvent overload, but the event id and source id are read directly from
        // the SensorEvents wrapper.
        final String methodName = "publishPickPackReport";
        if (this.logger.isTraceEnabled()) {
            this.logger.traceEntry(this, methodName);
        }
        
        if(event == null) { // Nothing.
            return;
        }
        
        try {
            
            UserDataFacade udf = new UserDataFacade(event);
            String packId = udf.getMetadataStringAttributeValue("PackingList");
            this.publishPackingResult(event.getEventId(), event.getSourceId(), packId);
        } catch (Exception e) {
            this.logger.exception(this, methodName, e);
            final StackTraceElement[] ste = e.getStackTrace();
            final ReusableComponentException dbe = new ReusableComponentException(e);
            dbe.setStackTrace(ste);
            throw dbe;
        } finally {
            if (this.logger.isTraceEnabled()) {
                this.logger.traceExit(this, methodName);
            }
        }
    }
    
    /**
     * Publish picking and packing result.
     * @param event_xml Input event.
     * @throws ReusableComponentException
     */
    public void publishPickPackReportXml(final String event_xml) throws ReusableComponentException {

        // Unlike the other XML entry points, this one logs a SensorEventException whether or not
        // tracing is enabled, before wrapping it.
        final String methodName = "publishPickPackReportXml";
        if (this.logger.isTraceEnabled()) {
            this.logger.traceEntry(this, methodName);
        }
        
        try {
            if(isValidSensorEvents(event_xml)) { // It is SensorEvents.
                SensorEvents event = convertStringToSensorEvents(event_xml);
                this.publishPickPackReport(event);
            } else if(isValidISensorEvent(event_xml)) {
                ISensorEvent event = convertStringToISensorEvent(event_xml);
                this.publishPickPackReport(event);
            } else {
                throw new ReusableComponentException("Input event XML was not a valid event string");
            }
        } catch (SensorEventException e) { // Handle exception for expected types
            this.logger.exception(this, methodName, e);
            final StackTraceElement[] ste = e.getStackTrace();
            final ReusableComponentException dbe = new ReusableComponentException(e);
            dbe.setStackTrace(ste);
            throw dbe;
        } finally {
            if (this.logger.isTraceEnabled()) {
                this.logger.traceExit(this, methodName);
            }
        }
    }
    
    /**
     * Get available box types.
     * @return Box types list.
     * @throws ReusableComponentException
     */
    public String[] getBoxTypes() throws ReusableComponentException {
        
        // Creates a new AssetManagementAgent with this agent's source id on every call and returns
        // the name of every asset type it reports, in order, with no filtering and duplicates
        // kept. The initial empty array is returned only if that list is empty; any failure throws
        // instead.
        final String methodName = "getBoxTypes";
        if (this.logger.isTraceEnabled()) {
            this.logger.traceEntry(this, methodName);
        }
        
        String[] result = new String[0];
        try {
            AssetManagementAgent agent = new AssetManagementAgent(this.getSourceid());
            List<String> list = new ArrayList<String>();
            List<AssetType> types = agent.getAllAssetTypes();
            for(AssetType type : types) {
                    list.add(type.getAssetTypeName());
            }
            result = list.toArray(new String[list.size()]);
        } catch (Exception e) {
            this.logger.exception(this, methodName, e);
            final StackTraceElement[] ste = e.getStackTrace();
            final ReusableComponentException dbe = new ReusableComponentException(e);
            dbe.setStackTrace(ste);
            throw dbe;
        } finally {
            if (this.logger.isTraceEnabled()) {
                this.logger.traceExit(this, methodName);
            }
        }
        return result;
    }
}
