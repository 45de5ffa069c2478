package com.ibm.se.ruc.utils.agent;

import com.ibm.se.cmn.utils.exception.SensorEventException;
import com.ibm.se.cmn.utils.logger.RUCLogger;
import com.ibm.se.mdl.sdo.SensorEvent;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.se.mdl.sdo.UserData;
import com.ibm.se.rt.utils.publisher.SIBusPublisher;
import com.ibm.se.ruc.utils.events.UserDataFacade;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.se.ruc.utils.sw.Utils;
import com.ibm.se.ruc.utils.sw.model.LoadPlan;
import com.ibm.se.ruc.utils.sw.model.PackingList;
import com.ibm.sensorevent.model.ISensorEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Agent that keeps load plans, each with packing lists of expected tag ids, in the agent store,
 * validates shipped tags against the started plan, and publishes shipping results on the bus.
 */
public class ShippingAgent extends AbstractRUCAgent {
	
	public static final String COPYRIGHT =
		"Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events " +
		"(c) Copyright IBM Corp. 2009  " +
		"All rights reserved. US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * One class-wide lock guards all store reads and writes, so every instance of this agent
	 * serializes its cache access together.
	 */
	private static final Object LOCK = ShippingAgent.class;
	
	private static final String SHIPPING_RUC_AGENT_KEY = "ShippingAgent";
	
	private RUCLogger logger = (RUCLogger) RUCLogger.singleton();
	
	public ShippingAgent() {
		super(SHIPPING_RUC_AGENT_KEY);
	}
	
	public ShippingAgent(String sourceId) {
		super(SHIPPING_RUC_AGENT_KEY);
		// The source id set here is used as the source of every published shipping result.
		setSourceid(sourceId);
	}
	
	private void addLoadPlanToCache(LoadPlan plan) throws ReusableComponentException {
		// The null check sits inside the lock, so a null plan still briefly takes it and returns
		// without touching the store.
		synchronized (LOCK) {
			String methodName = " addLoadPlanToCache(LoadPlan plan)";
			if (logger.isTraceEnabled()) {
				logger.traceEntry(this, methodName);
			}
			
			if (plan == null) {
				logger.trace(this, methodName, "Parameter LoadPlan is null.");
				return;
			}
			
			Map cache = null;
			try {
				cache = getAgentStore();
				logger.trace(this, methodName, "Saving loadplan : " + plan);
				if (logger.isTraceEnabled()) {
					logger.trace(this, methodName, "Cache before adding loadplan : " + cache);
				}
				
				// The plan id is the cache key, so adding a plan with an existing id replaces the
				// stored copy rather than merging with it.
				cache.put(plan.getId(), Utils.serialize(plan));
				
				if (logger.isTraceEnabled()) {
					logger.trace(this, methodName, "Cache after adding loadplan : " + cache);
				}
			} catch (Exception e) {
				if (logger.isTraceEnabled()) {
					logger.exception(this, methodName, e);
				}
				
				StackTraceElement[] ste = e.getStackTrace();
				// The wrapper takes the cause's stack trace so logs point at the original failure
				// site, not at this rethrow.
				ReusableComponentException dbe = new ReusableComponentException(e);
				dbe.setStackTrace(ste);

				throw dbe;
			} finally {
				if (logger.isTraceEnabled()) {
					logger.traceExit(this, methodName);
				}
			}
		}
	}
	
	private boolean doValidate(String tagId) throws ReusableComponentException {
		String methodName = "doValidate";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}
		
		boolean result = false;
		
		try {
			// Validation runs only against the plan currently in STARTED state; with none, tags
			// are neither recorded as actual nor as unexpected.
			synchronized (LOCK) {
			LoadPlan plan = getOnGoingLoadPlan();
			
			if (plan == null) {
				// Without a started loadplan the tag cannot be validated
				result = false;
			} else {
				boolean found = false;
				PackingList[] packingLists = plan.getPackingLists();
				// Packing lists are searched in order and the first match wins; a tag expected in
				// two lists is recorded as actual only in the first.
				for (PackingList pack:packingLists) {
					String[] expectedTagIds = pack.getExpectedTagIds();
					for (String id:expectedTagIds) {
						// A null tag id from the payload would not match any id here and would be
						// recorded as unexpected.
						if (id.equalsIgnoreCase(tagId)) {
							// It is found in the packing list, so it is valid
							found = true;
							pack.addActualTagId(tagId);
							break;
						}
					}
					
					if (found) {
						result = true;
						break;
					}
				}
				
				if (!found) {
					// It is not found in any packing list, so it is invalid
					plan.addUnexpectedTagId(tagId);
					result = false;
				}
				
				// The plan is written back even when the tag was unexpected, so both the actual
				// and unexpected tag lists persist across calls.
				addLoadPlanToCache(plan);
			}
			}
		} catch (Exception e) {
			result = false;
			logger.exception(this, methodName, e);
			
			StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);

			throw dbe;
		} finally {
			if (logger.isTraceEnabled()) {
				logger.traceExit(this, methodName);
			}
		}
		
		return result;
	}
	
	private LoadPlan getLoadPlanFromCache(String id) throws ReusableComponentException {
		String methodName = "getLoadPlanFromCache";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}
		
		LoadPlan plan = null;
		
		if (id == null || id.equals("")) {
			plan = null;
		} else {
			// Each lookup deserializes every cached plan and scans them linearly; ids match
			// case-insensitively, so "LP1" and "lp1" resolve to the same plan.
			LoadPlan[] plans = getLoadPlansFromCache();
			
			if (plans != null) {
				for (LoadPlan p: plans) {
					if (p.getId().equalsIgnoreCase(id)) {
						plan = p;
						break;
					}
				}		
			} else {
				plan = null;
			}
		}
		
		if (logger.isTraceEnabled()) {
			logger.traceExit(this, methodName);
		}
		
		return plan;
	}
	
	private LoadPlan[] getLoadPlansFromCache() throws ReusableComponentException {
		synchronized (LOCK) {
			String methodName = "getLoadPlansFromCache";
			if (logger.isTraceEnabled()) {
				logger.traceEntry(this, methodName);
			}

			Map<String,Object> cache = null;
			LoadPlan[] loadPlans = null;
			try {
				cache = getAgentStore();
				List<LoadPlan> list = new ArrayList<LoadPlan>();
				// Every key in the agent store is read as a load plan, so the store must not be
				// shared with other value types.
				for (Iterator<String> iterator = cache.keySet().iterator(); iterator.hasNext();) {
					String key = iterator.next();
					// The store holds each plan as the serialized bytes written by
					// addLoadPlanToCache; any other value type fails this cast and surfaces as
					// ReusableComponentException.
					LoadPlan value = (LoadPlan)Utils.deserialize((byte[]) cache.get(key));
					list.add(value);
				}

				loadPlans = list.toArray(new LoadPlan[list.size()]);	
			} catch (Exception e) {
				e.printStackTrace();
				if (logger.isTraceEnabled()) {
					logger.exception(this, methodName, e);
				}
				
				StackTraceElement[] ste = e.getStackTrace();
				ReusableComponentException dbe = new ReusableComponentException(e);
				dbe.setStackTrace(ste);

				throw dbe;
			} finally {
				if (logger.isTraceEnabled()) {
					logger.traceExit(this, methodName);
				}
			}

			return loadPlans;
		}
	}
	
	public LoadPlan getOnGoingLoadPlan() throws ReusableComponentException {
		LoadPlan[] plans = getLoadPlansFromCache();

		LoadPlan plan = null;
		
		if (plans == null || plans.length == 0) {
			plan = null;
		} else {
			for (LoadPlan p : plans) {
				// Only the first plan with status STARTED, ignoring case, is returned;
				// startLoadPlan is what keeps at most one plan in that state.
				if (p.getStatus().equalsIgnoreCase("STARTED")) {
					plan = p;
					break;
				}
			}
		}
		
		return plan;
	}
	
	private Map<String,Object> getShippingResultById (String loadPlanId) throws ReusableComponentException {
		String methodName = "getShippingResult";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}

		Map<String,Object> result = null;

		try {
			// An absent or empty id yields null instead of an error.
			if (loadPlanId == null || loadPlanId.length() == 0) {
				result = null;
			} else {
				// The plan is rebuilt from its map form only to compare ids, then turned back into
				// a map for the caller.
				Map[] results = this.getLoadPlans();
				
				for (Map<String,Object> map : results) {
					LoadPlan plan = LoadPlan.newInstance(map);
					
					if (plan.getId().equalsIgnoreCase(loadPlanId)) {
						result = plan.toMap();
						break;
					}
				}
			}

		} catch (Exception e) {
			if (logger.isTraceEnabled()) {
				logger.exception(this, methodName, e);
			}

			StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);

			throw dbe;
		}
		
		if (logger.isTraceEnabled()) {
			logger.traceExit(this, methodName);
		}

		return result;
	}
	
	private void publishShippingResult(String origEventId, String targetId, String loadPlanId) throws ReusableComponentException {
		String methodName = "publishValidationResult";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}
		
		try {
			SensorEvents ses = SensorEvents.create();
			String eventType = getAgentProperty("shipping.report", "rucaction/shipping/report");
			ses.setEventType(eventType);
			// The reply goes back to the source of the triggering event, while its own source is
			// this agent.
			ses.setTargetId(targetId);
			ses.setSourceId(getSourceid());
			ses.setOriginatingEventId(origEventId);

			SensorEvent sensorEvent = SensorEvent.create();
			sensorEvent.setEventType(eventType);
			sensorEvent.setSourceId(getSourceid());
			ses.add(sensorEvent);

			UserData ud = ses.getUserDataElement(true);
			// The topic is the event type prefixed with "ibmse/", e.g.
			// "ibmse/rucaction/shipping/report" with the default property.
			String topicName = "ibmse/" + eventType;
			
			// Without a load plan id the reply carries every cached plan; with an id that matches
			// nothing, the field is set to null.
			if (loadPlanId == null || loadPlanId.length() == 0) {
				LoadPlan[] plans = getLoadPlansFromCache();
				ud.setField(eventType, plans);
			} else {
				LoadPlan plan = getLoadPlanFromCache(loadPlanId);
				ud.setField(eventType, plan);
			}
			
			SIBusPublisher.getInstance().publish(eventType, topicName, ses.toXML(), null);
		} catch (Exception e) {
			if (logger.isTraceEnabled()) {
				logger.exception(this, methodName, e);
			}

			StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);

			throw dbe;
		} finally {
			if (logger.isTraceEnabled()) {
				logger.traceExit(this, methodName);
			}
		}
	}

	private void removeLoadPlanFromCache(String id) throws ReusableComponentException {
		String methodName = "removeLoadPlanFromCache(String id)";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}
		
		// An empty or null id returns before reading the store, so nothing is removed.
		synchronized (LOCK) {
			if (id == null || id.equals("")) {
				logger.trace(this, methodName, "Parameter LoadPlanId is null.");
				return;
			}

			Map cache = null;
			try {
				cache = getAgentStore();

				logger.trace(this, methodName, "Deleting loadplan : " + id);
				if (logger.isTraceEnabled()) {
					logger.trace(this, methodName, "Cache before delete loadplan : " + cache);
				}

				cache.remove(id);

				if (logger.isTraceEnabled()) {
					logger.trace(this, methodName, "Cache after delete loadplan : " + cache);
				}
			} catch (Exception e) {
				if (logger.isTraceEnabled()) {
					logger.exception(this, methodName, e);
				}

				StackTraceElement[] ste = e.getStackTrace();
				ReusableComponentException dbe = new ReusableComponentException(e);
				dbe.setStackTrace(ste);

				throw dbe;
			} finally {
				if (logger.isTraceEnabled()) {
					logger.traceExit(this, methodName);
				}
			}
		}
	}
	
	// METHODS USED TO ADD LOAD PLANS

	/**
	 * Deprecated
	 * @param event
	 * @throws ReusableComponentException
	 */
	@Deprecated
	public void addLoadPlan(ISensorEvent event) throws ReusableComponentException{
		String methodName = "addLoadPlan(ISensorEvent event)";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}
		
		if (event != null ) {
			try {
				UserDataFacade udf = new UserDataFacade(event);

				String loadPlanId = udf.getMetadataStringAttributeValue("LoadPlan");
				String packingListId = udf.getMetadataStringAttributeValue("PackingList");
				List<String> tags = AbstractRUCAgent.getAllEPCsFromPayload(event);
				if (logger.isTraceEnabled()) {
					for (String tag: tags) {
						logger.trace(this, methodName, "EPC : " + tag);
					}
				}
				
				// A plan not yet in the cache is created with this id and a single packing list
				// holding the payload tags.
				LoadPlan plan = getLoadPlanFromCache(loadPlanId);
				
				if (plan == null) {
					plan = new LoadPlan();
					plan.setId(loadPlanId);
					
					PackingList pack = new PackingList();
					pack.setId(packingListId);
					
					for (String tag: tags) {
						pack.addExpectedTagId(tag);
					}
					
					plan.addPackingList(pack);
				} else {
					// An existing packing list is extended with new expected tags; a missing one
					// is created and added to the plan.
					PackingList pack = plan.getPackingList(packingListId);
					
					if (pack == null) {
						pack = new PackingList();
						pack.setId(packingListId);
					}
					
					for (String tag: tags) {
						pack.addExpectedTagId(tag);
					}
					
					// The packing list is added back to the plan so a newly created list is
					// attached before caching.
					plan.addPackingList(pack);
				}
				
				addLoadPlanToCache(plan);
			} catch (Exception e) {
				logger.exception(this, methodName, e);

				StackTraceElement[] ste = e.getStackTrace();
				ReusableComponentException dbe = new ReusableComponentException(e);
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
	 * This method creates a load plan (or adds to it) in the cache. 
	 * The load plan key must be provided in the extension attribute LoadPlan.
	 * The packing key must be provided in the extension attribute PackingList.
	 * @param event
	 * @throws ReusableComponentException
	 */
	public void addLoadPlan(SensorEvents event) throws ReusableComponentException{
		String methodName = "addLoadPlan(SensorEvents event)";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}
		
		if (event != null ) {
			try {
				UserDataFacade udf = new UserDataFacade(event);

				String loadPlanId = udf.getMetadataStringAttributeValue("LoadPlan");
				String packingListId = udf.getMetadataStringAttributeValue("PackingList");
				List<String> tags = AbstractRUCAgent.getAllEPCsFromPayload(event);
				
				// A plan not yet in the cache is created with this id and a single packing list
				// holding the payload tags.
				LoadPlan plan = getLoadPlanFromCache(loadPlanId);
				
				if (plan == null) {
					plan = new LoadPlan();
					plan.setId(loadPlanId);
					
					PackingList pack = new PackingList();
					pack.setId(packingListId);
					
					for (String tag: tags) {
						pack.addExpectedTagId(tag);
					}
					
					plan.addPackingList(pack);
				} else {
					PackingList pack = plan.getPackingList(packingListId);
					
					if (pack == null) {
						pack = new PackingList();
						pack.setId(packingListId);
					}
					
					for (String tag: tags) {
						pack.addExpectedTagId(tag);
					}
					
					// The packing list is added back to the plan so a newly created list is
					// attached before caching.
					plan.addPackingList(pack);
				}
				
				addLoadPlanToCache(plan);
			} catch (Exception e) {
				logger.exception(this, methodName, e);

				StackTraceElement[] ste = e.getStackTrace();
				ReusableComponentException dbe = new ReusableComponentException(e);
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
	 * This method takes the xml string of sensor event or sensor events to create (or add to) a load plan.
	 * The parameter needs to be a valid sensor event or sensor events xml string.
	 * @param event_xml
	 * @throws ReusableComponentException
	 */
	public void addLoadPlan(String event_xml) throws ReusableComponentException {
		String methodName = "addShipping(String event_xml)";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}
		
		try {
			// SensorEvents XML is tried first; only if that fails is the input parsed as a single
			// ISensorEvent.
			if (isValidSensorEvents(event_xml)) {
				SensorEvents event = convertStringToSensorEvents(event_xml);
				addLoadPlan(event);
			} else if (isValidISensorEvent(event_xml)) {
				ISensorEvent event = convertStringToISensorEvent(event_xml);
				addLoadPlan(event);
			} else {
				throw new ReusableComponentException("Input event XML was not a valid event string");
			}
		} catch (SensorEventException e) {
			if (logger.isTraceEnabled()) {
				logger.exception(this, methodName, e);
			}
			
			StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);
			
			throw dbe;
		} finally {
			if (logger.isTraceEnabled()) {
				logger.traceExit(this, methodName);
			}
		}
	}

	/**
	 * This method caches a loadplan object to the distributed cache.
	 * @param loadPlanMap
	 * @throws ReusableComponentException
	 */
	public void addLoadPlan(Map loadPlanMap) throws ReusableComponentException{
		String methodName = "addLoadPlan(Map loadPlanMap)";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}
		
		try {
			LoadPlan plan = LoadPlan.newInstance(loadPlanMap);
			addLoadPlanToCache(plan);
		} catch (Exception e) {
			if (logger.isTraceEnabled()) {
				logger.exception(this, methodName, e);
			}
			
			StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);
			
			throw dbe;
		} finally {
			if (logger.isTraceEnabled()) {
				logger.traceExit(this, methodName);
			}
		}
	}
	
	// METHODS USED TO GET LOAD PLANS

	/**
	 * This method returns a loadplan object with the specified id.
	 * @param id
	 * @return
	 * @throws ReusableComponentException
	 */
	public Map<String,Object> getLoadPlan(String id)  throws ReusableComponentException {
		String methodName = "getLoadPlan(String id)";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}
		
		LoadPlan plan = null;
		
		if (id == null || id.equals("")) {
			plan = null;
		} else {
			LoadPlan[] plans = getLoadPlansFromCache();
			
			// Unlike getLoadPlanFromCache this scan has no null check on the array returned from
			// the store.
			for (LoadPlan p: plans) {
				if (p.getId().equalsIgnoreCase(id)) {
					plan = p;
					break;
				}
			}
		}
		
		if (logger.isTraceEnabled()) {
			logger.traceExit(this, methodName);
		}
		
		if (plan == null) {
			return null;
		} else {
			return plan.toMap();
		}
	}
	
	/**
	 * This method returns all load plans in the cache in an array of maps.
	 * @return Map[]
	 * @throws ReusableComponentException
	 */
	public Map[] getLoadPlans()  throws ReusableComponentException {
		LoadPlan[] plans = getLoadPlansFromCache();

		List<Map> list = new ArrayList<Map>();
		
		if (plans == null || plans.length == 0) {
			// An empty store yields an empty array, never null.
			return new Map[]{};
		} else {
			for (LoadPlan plan: plans) {
				list.add(plan.toMap());
			}
		}
		
		return list.toArray(new Map[list.size()]);
	}
	
	// METHODS USED TO GET AND PUBLISH SHIPPING RESULTS

	/**
	 * Deprecated
	 * @param event
	 * @return
	 * @throws ReusableComponentException
	 */
	@Deprecated
	public Map<String,Object> getShippingResult(ISensorEvent event) throws ReusableComponentException{
		String methodName = "getShippingResult";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}

		Map<String,Object> result = null;
		String id = null;
		
			if (event == null) {
				result = null;
			} else {
				UserDataFacade udf = new UserDataFacade(event);
				id = udf.getMetadataStringAttributeValue("LoadPlan");
				
				result = getShippingResultById(id);
			}
			
		if (logger.isTraceEnabled()) {
			logger.traceExit(this, methodName);
		}
		
		return result;
	}
	
	/**
	 * This method returns the shipping result of the loadplan in the event.
	 * If there is no loadplan in the input event, null is returned.
	 * @param event
	 * @throws ReusableComponentException
	 */
	public Map<String,Object> getShippingResult(SensorEvents event) throws ReusableComponentException{
		String methodName = "getShippingResult";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}
		
		Map<String,Object> result = null;
		String id = null;
		
			if (event == null) {
				result = null;
			} else {
				UserDataFacade udf = new UserDataFacade(event);
				id = udf.getMetadataStringAttributeValue("LoadPlan");
				
				result = getShippingResultById(id);
			}
			
		if (logger.isTraceEnabled()) {
			logger.traceExit(this, methodName);
		}
		
		return result;
	}
	
	/**
	 * This method takes the xml string of sensor event or sensor events
	 * and returns the shipping result of the loadplan it names.
	 * @param event_xml
	 * @throws ReusableComponentException
	 */
	public Map<String,Object> getShippingResult(String event_xml) throws ReusableComponentException {
		String methodName = "startShipping(String event_xml)";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}
		
		try {
			if (isValidSensorEvents(event_xml)) {
				SensorEvents event = convertStringToSensorEvents(event_xml);
				return getShippingResult(event);
			} else if (isValidISensorEvent(event_xml)) {
				ISensorEvent event = convertStringToISensorEvent(event_xml);
				return getShippingResult(event);
			} else {
				throw new ReusableComponentException("Input event XML was not a valid event string");
			}
		} catch (SensorEventException e) {
			logger.exception(this, methodName, e);
			
			StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);
			
			throw dbe;
		} finally {
			if (logger.isTraceEnabled()) {
				logger.traceExit(this, methodName);
			}
		}
	}
	
	/**
	 * Deprecated. 
	 * @param event
	 * @throws ReusableComponentException
	 */
	@Deprecated
	public void publishShippingResult(ISensorEvent event) throws ReusableComponentException {
		String methodName = "publishShippingResult(ISensorEvent event)";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}

		try {
			if (event != null) {
				UserDataFacade udf = new UserDataFacade(event);
				
				String origEventId = event.getHeader().getEventId();
				String sourceId = event.getHeader().getSourceId();
				String loadPlanId = udf.getMetadataStringAttributeValue("LoadPlan");
				
				publishShippingResult(origEventId, sourceId, loadPlanId);
			}
		} catch (Exception e) {
			logger.exception(this, methodName, e);

			StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);

			throw dbe;
		} finally {
			if (logger.isTraceEnabled()) {
				logger.traceExit(this, methodName);
			}
		}		
	}
	
	/**
	 * This method sends a shipping result event based upon the loadplan in the event.
	 * If there is no loadplan in the input event, this operation replies with all load plans in the cache.
	 * @param event
	 * @throws ReusableComponentException
	 */
	public void publishShippingResult(SensorEvents event) throws ReusableComponentException {
		String methodName = "publishShippingResult(ISensorEvent event)";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}

		try {
			if (event != null) {
				UserDataFacade udf = new UserDataFacade(event);
				
				String origEventId = event.getEventId();
				String sourceId = event.getSourceId();
				String loadPlanId = udf.getMetadataStringAttributeValue("LoadPlan");
				
				publishShippingResult(origEventId, sourceId, loadPlanId);
			}
		} catch (Exception e) {
			logger.exception(this, methodName, e);

			StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);

			throw dbe;
		} finally {
			if (logger.isTraceEnabled()) {
				logger.traceExit(this, methodName);
			}
		}		
	}
	
	/**
	 * This method sends a shipping result event. 
	 * The origin (source ID) for this shipping result is the same as the source of this agent. 
	 * The destination (target ID) is the source ID of the triggering sensor event.
	 * @param event_xml
	 * @throws ReusableComponentException
	 */
	public void publishShippingResult(String event_xml) throws ReusableComponentException {
		String methodName = "startShipping(String event_xml)";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}
		
		try {
			if (isValidSensorEvents(event_xml)) {
				SensorEvents event = convertStringToSensorEvents(event_xml);
				publishShippingResult(event);
			} else if (isValidISensorEvent(event_xml)) {
				ISensorEvent event = convertStringToISensorEvent(event_xml);
				publishShippingResult(event);
			} else {
				throw new ReusableComponentException("Input event XML was not a valid event string");
			}
		} catch (SensorEventException e) {
			logger.exception(this, methodName, e);
			
			StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);
			
			throw dbe;
		} finally {
			if (logger.isTraceEnabled()) {
				logger.traceExit(this, methodName);
			}
		}
	}
	
	// METHODS USED TO REMOVE LOAD PLANS

	/**
	 * Deprecated.
	 * @param event
	 * @throws ReusableComponentException
	 */
	@Deprecated
	public void removeLoadPlan(ISensorEvent event) throws ReusableComponentException{
		String methodName = "addShipping(ISensorEvent event)";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}
		
		if (event != null ) {
			try {
				UserDataFacade udf = new UserDataFacade(event);

				// the loadplan and the packing list ids are found in the metadata extension attributes
				String loadPlanId = udf.getMetadataStringAttributeValue("LoadPlan");
				String packingListId = udf.getMetadataStringAttributeValue("PackingList");
				List<String> tags = AbstractRUCAgent.getAllEPCsFromPayload(event);
				
				LoadPlan plan = getLoadPlanFromCache(loadPlanId);
				
				if (plan == null) {
					if (logger.isTraceEnabled()) {
						logger.trace(this, methodName, "Specified LoadPlan : " + loadPlanId + " does not exist.");
					}
					return;
				}
					
				PackingList pack = plan.getPackingList(packingListId);
				if (pack != null) {
					for (String tag: tags) {
						pack.removeExpectedTagId(tag);
					}
					
					// The list is stored back on the plan so the removed tags are persisted with
					// it.
					plan.addPackingList(pack);
					
					addLoadPlanToCache(plan);
				} else {
					removeLoadPlanFromCache(loadPlanId);
				}
			} catch (Exception e) {
				logger.exception(this, methodName, e);

				StackTraceElement[] ste = e.getStackTrace();
				ReusableComponentException dbe = new ReusableComponentException(e);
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
	 * This method removes a load plan (or removes EPCs from it) from the cache. 
	 * The load plan key must be provided in the extension attribute LoadPlan.
	 * The packing key must be provided in the extension attribute PackingList.
	 * @param event
	 * @throws ReusableComponentException
	 */
	public void removeLoadPlan(SensorEvents event) throws ReusableComponentException{
		String methodName = "addShipping(SensorEvents event)";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}
		
		if (event != null ) {
			try {
				UserDataFacade udf = new UserDataFacade(event);

				// the loadplan and the packing list ids are found in the metadata extension attributes
				String loadPlanId = udf.getMetadataStringAttributeValue("LoadPlan");
				String packingListId = udf.getMetadataStringAttributeValue("PackingList");
				List<String> tags = AbstractRUCAgent.getAllEPCsFromPayload(event);
				
				LoadPlan plan = getLoadPlanFromCache(loadPlanId);
				
				if (plan == null) {
					if (logger.isTraceEnabled()) {
						logger.trace(this, methodName, "Specified LoadPlan : " + loadPlanId + " does not exist.");
					}
					return;
				}
					
				PackingList pack = plan.getPackingList(packingListId);
				if (pack != null) {
					for (String tag: tags) {
						pack.removeExpectedTagId(tag);
					}
					
					// The list is stored back on the plan so the removed tags are persisted with
					// it.
					plan.addPackingList(pack);
					
					addLoadPlanToCache(plan);
				} else {
					removeLoadPlanFromCache(loadPlanId);
				}
			} catch (Exception e) {
				logger.exception(this, methodName, e);

				StackTraceElement[] ste = e.getStackTrace();
				ReusableComponentException dbe = new ReusableComponentException(e);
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
	 * This method takes the xml string of sensor event or sensor events to remove a load plan (or its contents).
	 * The parameter needs to be a valid sensor event or sensor events xml string.
	 * @param event_xml
	 * @throws ReusableComponentException
	 */
	public void removeLoadPlan(String event_xml) throws ReusableComponentException {
		String methodName = "addShipping(String event_xml)";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}
		
		try {
			if (isValidSensorEvents(event_xml)) {
				SensorEvents event = convertStringToSensorEvents(event_xml);
				removeLoadPlan(event);
			} else if (isValidISensorEvent(event_xml)) {
				ISensorEvent event = convertStringToISensorEvent(event_xml);
				removeLoadPlan(event);
			} else {
				throw new ReusableComponentException("Input event XML was not a valid event string");
			}
		} catch (SensorEventException e) {
			logger.exception(this, methodName, e);
			
			StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);
			
			throw dbe;
		} finally {
			if (logger.isTraceEnabled()) {
				logger.traceExit(this, methodName);
			}
		}
	}
	
	/**
	 * This method removes a loadplan object from the distributed cache. 
	 * @param map
	 * @throws ReusableComponentException
	 */
	public void removeLoadPlan(Map<String,Object> map) throws ReusableComponentException{
		String methodName = "removeLoadPlan(String loadPlanId)";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}

		try {
			// Only the id of the rebuilt plan is used; the rest of the map content is ignored.
			LoadPlan plan = LoadPlan.newInstance(map);
			removeLoadPlanFromCache(plan.getId());
		} catch (Exception e) {
			if (logger.isTraceEnabled()) {
				logger.exception(this, methodName, e);
			}
			
			StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);
			
			throw dbe;
		} finally {
			if (logger.isTraceEnabled()) {
				logger.traceExit(this, methodName);
			}
		}
	}
	
	// METHODS USED TO SHIP TAGS / EVENTS

	/**
	 * Deprecated.
	 * @param event
	 * @throws ReusableComponentException
	 */
	@Deprecated
	public void shipEvent(ISensorEvent event) throws ReusableComponentException {
		String methodName = "shipEvent(ISensorEvent event";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}
		
		if (event == null) {
			return;
		}
		
		try {
			List<String> tags = AbstractRUCAgent.getAllEPCsFromPayload(event);
			
			for (String tag: tags) {
				// Each tag re-reads and re-writes the whole store, so a payload of n tags does n
				// full deserialize and serialize round trips; the boolean result is discarded.
				doValidate(tag);
			}		
		} catch (Exception e) {
			logger.exception(this, methodName, e);

			StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);

			throw dbe;
		} finally {
			if (logger.isTraceEnabled()) {
				logger.traceExit(this, methodName);
			}
		}
	}
	
	/**
	 * This method takes a sensor event to ship and validates all tags it contains. 
	 * @param event
	 * @throws ReusableComponentException
	 */
	public void shipEvent(SensorEvents event) throws ReusableComponentException {
		String methodName = "shipEvent(ISensorEvent event";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}
		
		if (event == null) {
			return;
		}
		
		try {
			List<String> tags = AbstractRUCAgent.getAllEPCsFromPayload(event);
			
			for (String tag: tags) {
				// Each tag re-reads and re-writes the whole store, so a payload of n tags does n
				// full deserialize and serialize round trips; the boolean result is discarded.
				doValidate(tag);
			}		
		} catch (Exception e) {
			logger.exception(this, methodName, e);

			StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);

			throw dbe;
		} finally {
			if (logger.isTraceEnabled()) {
				logger.traceExit(this, methodName);
			}
		}
	}	
	
	/**
	 * This method takes the xml string of sensor event or sensor events to ship.
	 * The parameter needs to be a valid sensor event or sensor events xml string.
	 * @param event_xml
	 * @throws ReusableComponentException
	 */
	public void shipEventXml(String event_xml) throws ReusableComponentException {
		String methodName = "shipEventXml(String event_xml)";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}
		
		try {
			if (isValidSensorEvents(event_xml)) {
				SensorEvents event = convertStringToSensorEvents(event_xml);
				shipEvent(event);
			} else if (isValidISensorEvent(event_xml)) {
				ISensorEvent event = convertStringToISensorEvent(event_xml);
				shipEvent(event);
				
			} else {
				throw new ReusableComponentException("Input event XML was not a valid event string");
			}
		} catch (SensorEventException e) {
			logger.exception(this, methodName, e);
			
			StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);
			
			throw dbe;
		} finally {
			if (logger.isTraceEnabled()) {
				logger.traceExit(this, methodName);
			}
		}
	}
	
	// METHODS USED TO START A LOAD PLAN

	/**
	 * This method starts loadplan with the specified id.
	 * Only one loadplan can be started at a time.
	 * @param loadPlanId
	 * @throws ReusableComponentException
	 */
	public void startLoadPlan(String loadPlanId) throws ReusableComponentException {
		String methodName = "startShipping(String loadPlanId)";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}
		
		if (loadPlanId == null || loadPlanId.equals("")) {
			throw new ReusableComponentException("Failed to start shipping. The loadplan id does not exist.");
		} else {
			LoadPlan plan = getLoadPlanFromCache(loadPlanId);
			// An unknown id returns quietly instead of failing, unlike an empty id.
			if (plan == null) {
				return;
			} else {
				// The check for an existing started plan and the status change are not done under
				// one lock, so two concurrent starts can both see no started plan.
				LoadPlan started = getOnGoingLoadPlan();
				if (started == null)  {
					plan.setStatus("STARTED");
					addLoadPlanToCache(plan);
					
					if (logger.isTraceEnabled()) {
						logger.traceExit(this, methodName);
					}

					return;
				} else {
					// Restarting the plan that is already started is a no-op, while starting a
					// different one is refused.
					if (started.getId().equalsIgnoreCase(loadPlanId)) {
						return;
					} else {
						throw new ReusableComponentException("Failed to start shipping. There is already a started loadplan.");
					}
				}
			}
		}
	}
	
	/**
	 * Deprecated
	 * @param event
	 * @throws ReusableComponentException
	 */
	@Deprecated
	public void startShipping(ISensorEvent event)
			throws ReusableComponentException {
		String methodName = "startShipping";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}
		
		if (event == null) {
			return;
		}
		
		try {
			UserDataFacade udf = new UserDataFacade(event);

			String loadPlanId = udf.getMetadataStringAttributeValue("LoadPlan");
			
			startLoadPlan(loadPlanId);
		} catch (Exception e) {
			logger.exception(this, methodName, e);

			StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);

			throw dbe;
		} finally {
			if (logger.isTraceEnabled()) {
				logger.traceExit(this, methodName);
			}
		}
	}
	
	/**
	 * This method starts a load plan based on the ID passed in the sensor event.
	 * @param event
	 * @throws ReusableComponentException
	 */
	public void startShipping(SensorEvents event)
			throws ReusableComponentException {
		String methodName = "startShipping";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}
		
		if (event == null) {
			return;
		}
		
		try {
			UserDataFacade udf = new UserDataFacade(event);

			String loadPlanId = udf.getMetadataStringAttributeValue("LoadPlan");
			
			startLoadPlan(loadPlanId);
		} catch (Exception e) {
			logger.exception(this, methodName, e);

			StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);

			throw dbe;
		} finally {
			if (logger.isTraceEnabled()) {
				logger.traceExit(this, methodName);
			}
		}
	}
	
	/**
	 * This method takes the xml string of sensor event 
	 * to start the loadplan based on the ID passed in the sensor event. 
	 * The parameter needs to be a valid sensor event or sensor events xml string.
	 * @param event_xml
	 * @throws ReusableComponentException
	 */
	public void startShipping(String event_xml) throws ReusableComponentException {
		String methodName = "startShipping(String event_xml)";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}
		
		try {
			if (isValidSensorEvents(event_xml)) {
				SensorEvents event = convertStringToSensorEvents(event_xml);
				startShipping(event);
			} else if (isValidISensorEvent(event_xml)) {
				ISensorEvent event = convertStringToISensorEvent(event_xml);
				startShipping(event);
			} else {
				throw new ReusableComponentException("Input event XML was not a valid event string");
			}
		} catch (SensorEventException e) {
			if (logger.isTraceEnabled()) {
				logger.exception(this, methodName, e);
			}
			
			StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);
			
			throw dbe;
		} finally {
			if (logger.isTraceEnabled()) {
				logger.traceExit(this, methodName);
			}
		}
	}
	
	// METHODS USED TO STOP A LOAD PLAN

	/**
	 * This method stops the started loadplan. 
	 * There can only be one loadplan started at one time. 
	 * The parameter is not used right now. This method assumes that there can only be one load plan started at one time. 
	 * @param loadPlanId
	 * @throws ReusableComponentException
	 */
	public void stopLoadPlan(String loadPlanId) throws ReusableComponentException {
		String methodName = "stopShipping(String shipmentId)";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}

		// Right now it is implied that there can only be one started loadplan at a time
		// So the parameter is not used
		LoadPlan plan = getOnGoingLoadPlan();
		if (plan == null) {
			return;
		}
		
		plan.setStatus("STOPPED");
		addLoadPlanToCache(plan);
		
		if (logger.isTraceEnabled()) {
			logger.traceExit(this, methodName);
		}
		
		return;
	}

	/**
	 * Deprecated
	 * @param event
	 * @throws ReusableComponentException
	 */
	@Deprecated
	public void stopShipping(ISensorEvent event) 
			throws ReusableComponentException {
		String methodName = "stopShipping";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}
		
		try {
			if (event == null) {
				return;
			}
			
			UserDataFacade udf = new UserDataFacade(event);
			String id = udf.getMetadataStringAttributeValue("LoadPlan");
			
			// An event without a LoadPlan attribute gets a failure reply here, whereas the
			// SensorEvents overload just returns.
			if (id == null || id.length() == 0) {
				// Publish a failure event
				publishFailureReply(null, "shipping.stop", event.getHeader().getEventId());
				return;
			} else {
				stopLoadPlan(id);
			}
		} catch (Exception e) {
			logger.exception(this, methodName, e);

			StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);

			throw dbe;
		} finally {
			if (logger.isTraceEnabled()) {
				logger.traceExit(this, methodName);
			}
		}
	}
	
	/**
	 * This method stops a load plan. 
	 * @param event
	 * @throws ReusableComponentException
	 */
	public void stopShipping(SensorEvents event) 
			throws ReusableComponentException {
		String methodName = "stopShipping";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}
		
		try {
			if (event == null) {
				return;
			}
			
			UserDataFacade udf = new UserDataFacade(event);
			String id = udf.getMetadataStringAttributeValue("LoadPlan");
			
			if (id == null || id.length() == 0) {
				return;
			} else {
				stopLoadPlan(id);
			}
		} catch (Exception e) {
			logger.exception(this, methodName, e);
			logger.exception(this, methodName, e);

			StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);

			throw dbe;
		} finally {
			if (logger.isTraceEnabled()) {
				logger.traceExit(this, methodName);
			}
		}
	}
	
	/**
	 * This method takes the xml string of sensor event or sensor events
	 * to stop a loadplan. 
	 * The parameter needs to be a valid sensor event or sensor events xml string.
	 * @param event_xml
	 * @throws ReusableComponentException
	 */
	public void stopShipping(String event_xml) throws ReusableComponentException {
		String methodName = "startShipping(String event_xml)";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}
		
		try {
			if (isValidSensorEvents(event_xml)) {
				SensorEvents event = convertStringToSensorEvents(event_xml);
				stopShipping(event);
			} else if (isValidISensorEvent(event_xml)) {
				ISensorEvent event = convertStringToISensorEvent(event_xml);
				stopShipping(event);
			} else {
				throw new ReusableComponentException("Input event XML was not a valid event string");
			}
		} catch (SensorEventException e) {
			if (logger.isTraceEnabled()) {
				logger.exception(this, methodName, e);
			}
			
			StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);
			
			throw dbe;
		} finally {
			if (logger.isTraceEnabled()) {
				logger.traceExit(this, methodName);
			}
		}
	}
}
