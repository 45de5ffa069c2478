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
import com.ibm.se.ruc.utils.sw.model.Order;
import com.ibm.se.ruc.utils.sw.model.PackingList;
import com.ibm.sensorevent.model.ISensorEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Agent that tracks receiving orders in the agent store. Each order lists the tag ids expected per
 * packing list and records the tag ids actually read. At most one order is in the "STARTED" state
 * at a time.
 */
public class ReceivingAgent extends AbstractRUCAgent {
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-Y62 WebSphere Sensor Events (c) Copyright IBM Corp. 2009  All rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The lock is the class object, so all ReceivingAgent instances share it. Store reads and
	 * writes are serialized across every instance, not just within one.
	 */
	private static final Object LOCK = ReceivingAgent.class;
	private static final String RECEIVING_RUC_AGENT_KEY = "ReceivingAgent";

	/* Logging */
	private RUCLogger logger;

	/**
	 * Constructor
	 */
	public ReceivingAgent() {
		// Every instance uses the same agent key. This key selects the store and properties that
		// getAgentStore and getAgentProperty work on.
		super(RECEIVING_RUC_AGENT_KEY);
		logger = (RUCLogger) RUCLogger.singleton();
	}

	/**
	 * Constructor
	 * @param sourceId The agent's source id.
	 */
	public ReceivingAgent(String sourceId) {
		super(RECEIVING_RUC_AGENT_KEY);
		logger = (RUCLogger) RUCLogger.singleton();
		// The source id set here becomes the source id of published report events.
		setSourceid(sourceId);
	}

	/**
	 * Stores the order under its exact id as serialized bytes, replacing any entry with that id.
	 * Callers that change an Order read from the cache must come back here, or the change is lost.
	 * A null order is ignored.
	 */
	private void addOrderToCache(Order order) throws ReusableComponentException {
		synchronized(LOCK)
		{
			String methodName = " addOrderToCache(Order order)";
			if (logger.isTraceEnabled())
				logger.traceEntry(this, methodName);
			if (order == null) {
				logger.trace(this, methodName, "Parameter Order is null.");
				return;
			}
			Map<String, Object> cache = null;
			try {
				cache = getAgentStore();
				logger.trace(this, methodName, "Saving loadorder : " + order);
				// Values in the store are byte arrays, not Order objects, because
				// getOrdersFromCache casts every value to byte[] and deserializes it.
				cache.put(order.getId(), Utils.serialize(order));
			} catch (Exception e) {
				if (logger.isTraceEnabled())
					logger.exception(this, methodName, e);
				// The wrapper takes the original stack trace, so the log points at the failing
				// call rather than at this rethrow.
				StackTraceElement[] ste = e.getStackTrace();
				ReusableComponentException dbe = new ReusableComponentException(e);
				dbe.setStackTrace(ste);
				throw dbe;
			}
			finally {
				if (logger.isTraceEnabled())
					logger.traceExit(this, methodName);
			}
		}
	}
	
	/**
	 * Checks one read tag against the started order. The first packing list, in list order, that
	 * expects the tag (ignoring case) records it as actual. If no list expects it, the tag is
	 * recorded as unexpected on the order. Returns true only when the tag was expected. With no
	 * started order nothing is changed and false is returned.
	 */
	private boolean doValidate(String tagId) throws ReusableComponentException {
		String methodName = "doValidate";
		if (logger.isTraceEnabled())
			logger.traceEntry(this, methodName);

		boolean result = false;

		synchronized(LOCK) {
		try {
			Order order = getOnGoingOrder();
			if (order != null) {
				boolean found = false;
				{
					for (PackingList pack: order.getPackingLists()) {
						for (String id: pack.getExpectedTagIds()) {
							if (id.equalsIgnoreCase(tagId)) {
								/*
								 * found tagId in one of it's pack lists
								 */
								found = true;
								pack.addActualTagId(tagId);
								// Stops at the first match, so a tag expected by two packing lists
								// is recorded only on the first one.
								break;
							}
						}
						/*
						 * break as we found the tag that was received in this pack list
						 */
						if (found) {
							break;
						}
					}
				}

				if (!found) {
					/*
					 * this is an unexpected tag id, so record it on the order
					 */
					order.addUnexpectedTagId(tagId);
					result = false;
				}
				else {
					result = true;
				}
				// The order is a deserialized copy, so it is written back whether the tag was
				// expected or not. Otherwise the actual or unexpected tag would not persist.
				addOrderToCache(order);
			}
		} catch (Exception e) {
			StackTraceElement[] ste = e.getStackTrace();
			logger.exception(this, methodName, e);
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);
			throw dbe;
		}
		finally {
			if (logger.isTraceEnabled()) {
				logger.traceExit(this, methodName);
			}
		}
		}
		return result;
	}

	/**
	 * Looks up an order by id, ignoring case, among the deserialized copies in the store. A null
	 * or empty id returns null. If several ids differ only in case, the first one met in store
	 * iteration order wins.
	 */
	private Order getOrderFromCache(String id) throws ReusableComponentException {
		String methodName = "getOrderFromCache";
		if (logger.isTraceEnabled())
			logger.traceEntry(this, methodName);

		Order order = null;

		if (id != null && !id.equals("")) {

			Order[] orders = getOrdersFromCache();
			if (orders != null) {
				for (Order p : orders) {
					if (p.getId().equalsIgnoreCase(id)) {
						order = p;
						break;
					}
				}
			}
			else {
				order = null;
			}
		}
		else {
			order = null;
		}
		if (logger.isTraceEnabled())
			logger.traceExit(this, methodName);
		return order;
	}

	/**
	 * Returns a fresh deserialized copy of every stored order, in the store's key iteration order.
	 * When no exception is thrown the result is never null; an empty store gives an empty array.
	 */
	private Order[] getOrdersFromCache() throws ReusableComponentException {
		synchronized(LOCK)
		{
			String methodName = "getOrdersFromCache";
			if (logger.isTraceEnabled())
				logger.traceEntry(this, methodName);
			Map<String, Object> cache = null;
			Order[] result = null;
			try {
				cache = getAgentStore();
				List<Order> list = new ArrayList<Order>();
				Iterator<String> iterator = cache.keySet().iterator();
				while (iterator.hasNext()) {
					String key = iterator.next();
					Order value = (Order)Utils.deserialize((byte[])cache.get(key));
					list.add(value);
				}
				result = list.toArray(new Order[list.size()]);
			} catch (Exception e) {
				logger.exception(this, methodName, e);
				StackTraceElement[] ste = e.getStackTrace();
				ReusableComponentException dbe = new ReusableComponentException(e);
				dbe.setStackTrace(ste);
				throw dbe;
			}
			finally {
				if (logger.isTraceEnabled())
					logger.traceExit(this, methodName);
			}
			return result;
		}
	}

	/**
	 * Get the receiving order that is currently in started mode.
	 * @return An instance of a {@link Order}
	 * @throws ReusableComponentException
	 */
	public Order getOnGoingOrder() throws ReusableComponentException {
		Order[] orders = getOrdersFromCache();
		Order order = null;
		if (orders != null && orders.length != 0) {
			for (Order p : orders) {
				if (p.getStatus().equalsIgnoreCase("STARTED")) {
					order = p;
					break;
				}
			}
			return order;
		}
		else {
			return order;
		}
	}

	/**
	 * Get the Receiving Result for the specified order id
	 *
	 * @param orderId
	 *            The order id
	 * @return An instance of a {@link Map}
	 * @throws ReusableComponentException
	 */
	private Map<String, Object> getReceivingResultById(String orderId) throws ReusableComponentException {
		String methodName = "getReceivingResult";
		if (logger.isTraceEnabled())
			logger.traceEntry(this, methodName);

		Map<String, Object> result = null;

		if (orderId == null || orderId.length() == 0) {
			result = null;
		}
		else {
			try {
				for (Map<String, Object> map: getOrders()) {
					Order order = Order.newInstance(map);
					if (order.getId().equalsIgnoreCase(orderId)) {
						/*
						 * found the load order
						 */
						result = order.toMap();
						break;
					}
				}
			} catch (Exception e) {
				if (logger.isTraceEnabled())
					logger.exception(this, methodName, e);
				StackTraceElement[] ste = e.getStackTrace();
				ReusableComponentException dbe = new ReusableComponentException(e);
				dbe.setStackTrace(ste);
				throw dbe;
			}
		}

		if (logger.isTraceEnabled())
			logger.traceExit(this, methodName);
		return result;
	}

	/**
	 * Builds and publishes a report event carrying one order, or all orders when orderId is null
	 * or empty. With the default event type, the topic is "ibmse/rucaction/receiving/report". The
	 * report's target id is the source id of the requesting event.
	 */
	private void publishReceivingResult(String origEventId, String targetId, String orderId) throws ReusableComponentException {
		String methodName = "publishValidationResult";
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}
		try {
			SensorEvents ses = SensorEvents.create();
			String eventType = getAgentProperty("receiving.report", "rucaction/receiving/report");
			ses.setEventType(eventType);
			ses.setTargetId(targetId);
			ses.setSourceId(getSourceid());
			ses.setOriginatingEventId(origEventId);
			SensorEvent sensorEvent = SensorEvent.create();
			sensorEvent.setEventType(eventType);
			sensorEvent.setSourceId(getSourceid());
			ses.add(sensorEvent);
			// The order or the order array is stored in the user data under a field named after
			// the event type itself.
			UserData ud = ses.getUserDataElement(true);
			String topicName = "ibmse/" + eventType;
			if (orderId != null && orderId.length() != 0) {
				// An unknown order id puts null into the report field rather than failing.
				Order order = getOrderFromCache(orderId);
				ud.setField(eventType, order);
			}
			else {
				Order[] orders = getOrdersFromCache();
				ud.setField(eventType, orders);
			}
			SIBusPublisher.getInstance().publish(eventType, topicName, ses.toXML(), null);
		} catch (Exception e) {
			if (logger.isTraceEnabled())
				logger.exception(this, methodName, e);
			StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);
			throw dbe;
		}
		finally {
			if (logger.isTraceEnabled())
				logger.traceExit(this, methodName);
		}
	}
	
	/**
	 * Deletes the entry stored under exactly this id; a case-different id does not match. A null
	 * or empty id is only traced.
	 */
	private void removeOrderFromCache(String id) throws ReusableComponentException {
		String methodName = "removeOrderFromCache(String id)";
		if (logger.isTraceEnabled())
			logger.traceEntry(this, methodName);
		synchronized(LOCK)
		{
			if (id == null || id.equals("")) {
				logger.trace(this, methodName, "Parameter OrderId is null.");
				return;
			}
			Map<String, Object> cache = null;
			try {
				cache = getAgentStore();
				logger.trace(this, methodName, "Deleting loadorder : " + id);
				cache.remove(id);
			} catch (Exception e) {
				if (logger.isTraceEnabled())
					logger.exception(this, methodName, e);
				StackTraceElement[] ste = e.getStackTrace();
				ReusableComponentException dbe = new ReusableComponentException(e);
				dbe.setStackTrace(ste);
				throw dbe;
			}
			finally {
				if (logger.isTraceEnabled())
					logger.traceExit(this, methodName);
			}
		}
	}
	
	/**
	 * Add the tag ids of the event payload as expected tag ids to a
	 * {@link PackingList} of an {@link Order}. The {@link Order} and the
	 * {@link PackingList} are created if they do not exist yet.
	 *
	 * @param event
	 *            An instance of {@link ISensorEvent}. Required EventData fields:
	 *            String "Order", String "PackingList"
	 * @throws ReusableComponentException 
	 */
	@Deprecated
	public void addOrder(ISensorEvent event) throws ReusableComponentException {
		String methodName = "addReceiving(ISensorEvent event)";
		if (logger.isTraceEnabled())
			logger.traceEntry(this, methodName);
		if (event == null) {
			try {
				publishFailureReply(null, "receiving.add", null);
			} catch (Exception e) {}
			return;
		}
		try {
			UserDataFacade udf = new UserDataFacade(event);
			String orderId = udf.getMetadataStringAttributeValue("Order");
			String packingListId = udf.getMetadataStringAttributeValue("PackingList");
			List<String> tags = getAllEPCsFromPayload(event);
			// A null or empty order id gives no cached order, so a new order with that id is
			// built.
			Order order = getOrderFromCache(orderId);
			if (order == null) {
				order = new Order();
				order.setId(orderId);
				PackingList pack = new PackingList();
				pack.setId(packingListId);
				for (String tag: tags) {
					pack.addExpectedTagId(tag);
				}
				// A new order is stored even when the payload holds no tags, leaving a packing
				// list with no expected tags.
				order.addPackingList(pack);
			}
			else {
				PackingList pack = order.getPackingList(packingListId);
				if (pack == null) {
					pack = new PackingList();
					pack.setId(packingListId);
				}
				for (String tag: tags) {
					pack.addExpectedTagId(tag);
				}
				// addPackingList is called for an existing list too, so the updated list is put
				// back on the order before it is saved.
				order.addPackingList(pack);
			}
			addOrderToCache(order);
		} catch (Exception e) {
			logger.exception(this, methodName, e);
			StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);
			throw dbe;
		}
		finally {
			if (logger.isTraceEnabled())
				logger.traceExit(this, methodName);
		}
	}
	
	/**
	 * Add the tag ids of the event payload as expected tag ids to a
	 * {@link PackingList} of an {@link Order}. The {@link Order} and the
	 * {@link PackingList} are created if they do not exist yet.
	 *
	 * @param event SensorEvents. Required UserData fields:
	 * 	String "Order" - The Order Id.
	 * 	String "PackingList" - The PackingList Id.
	 * 	SensorEvent Payload "representation" - The tag Ids to add to the pack list expected Ids.
	 * @throws ReusableComponentException 
	 */
	public void addOrder(SensorEvents event) throws ReusableComponentException {
		String methodName = "addReceiving(SensorEvents event)";
		if (logger.isTraceEnabled())
			logger.traceEntry(this, methodName);
		if (event == null) {
			return;
		}
		try {
			UserDataFacade udf = new UserDataFacade(event);
			String orderId = udf.getMetadataStringAttributeValue("Order");
			String packingListId = udf.getMetadataStringAttributeValue("PackingList");
			List<String> tags = getAllEPCsFromPayload(event);
			Order order = getOrderFromCache(orderId);
			if (order == null) {
				order = new Order();
				order.setId(orderId);
				PackingList pack = new PackingList();
				pack.setId(packingListId);
				for (String tag: tags) {
					pack.addExpectedTagId(tag);
				}
				order.addPackingList(pack);
			}
			else {
				PackingList pack = order.getPackingList(packingListId);
				if (pack == null) {
					pack = new PackingList();
					pack.setId(packingListId);
				}
				for (String tag: tags) {
					pack.addExpectedTagId(tag);
				}
				order.addPackingList(pack);
			}
			addOrderToCache(order);
		} catch (Exception e) {
			logger.exception(this, methodName, e);
			StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);
			throw dbe;
		}
		finally {
			if (logger.isTraceEnabled())
				logger.traceExit(this, methodName);
		}
	}
	
	/**
	 * @param event_xml XML representation of a SensorEvents or an ISensorEvent.
	 * @throws ReusableComponentException 
	 */
	public void addOrder(String event_xml) throws ReusableComponentException {
		String methodName = "addReceiving(String event_xml)";
		if (logger.isTraceEnabled())
			logger.traceEntry(this, methodName);
		try {
			if (isValidSensorEvents(event_xml)) {
				SensorEvents event = convertStringToSensorEvents(event_xml);
				addOrder(event);
			}
			else if (isValidISensorEvent(event_xml)) {
				ISensorEvent event = convertStringToISensorEvent(event_xml);
				addOrder(event);
			}
			else {
				throw new ReusableComponentException("Input event XML was not a valid event string");
			}
		} catch (SensorEventException e) {
			if (logger.isTraceEnabled())
				logger.exception(this, methodName, e);
			StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);
			throw dbe;
		}
		finally {
			if (logger.isTraceEnabled())
				logger.traceExit(this, methodName);
		}
	}
	
	/**
	 * Adds an order built from its map representation.
	 * @param orderMap
	 * @throws ReusableComponentException
	 */
	public void addOrder(Map<String, Object> orderMap)throws ReusableComponentException {
		String methodName = "addOrder(Map orderMap)";
		if (logger.isTraceEnabled())
			logger.traceEntry(this, methodName);
		try {
			Order order = Order.newInstance(orderMap);
			addOrderToCache(order);
		} catch (Exception e) {
			if (logger.isTraceEnabled())
				logger.exception(this, methodName, e);
			StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);
			throw dbe;
		}
		finally {
			if (logger.isTraceEnabled())
				logger.traceExit(this, methodName);
		}
	}

	/**
	 * Get an order by Id.
	 * 
	 * @param id Order Id
	 * @return An instance {@link Map} representing  an order
	 * @throws ReusableComponentException
	 */
	public Map<String, Object> getOrder(String id) throws ReusableComponentException {
		String methodName = "getOrder(String id)";
		if (logger.isTraceEnabled())
			logger.traceEntry(this, methodName);

		Order order = null;

		if (id == null || id.equals("")) {
			order = null;
		}
		else {
			Order[] orders = getOrdersFromCache();
			// getOrdersFromCache returns an array or throws, so no null check is needed before the
			// loop.
			for (Order p : orders) {
				if (p.getId().equalsIgnoreCase(id)) {
					order = p;
					break;
				}
			}
		}
		if (logger.isTraceEnabled())
			logger.traceExit(this, methodName);
		if (order == null) {
			return null;
		}
		else {
			return order.toMap();
		}
	}

	/**
	 * Get all the orders
	 * 
	 * @return An array of {@link Map}s, each representing an {@link Order}.
	 * @throws ReusableComponentException
	 */
	public Map[] getOrders() throws ReusableComponentException {
		Order[] orders = getOrdersFromCache();
		List<Map> list = new ArrayList<Map>();
		if (orders == null || orders.length == 0) {
			return new Map[0];
		}
		else {
			for (Order order: orders) {
				list.add(order.toMap());
			}
			return list.toArray(new Map[list.size()]);
		}
	}

	/**
	 * Get the Receiving Result for the specified order id
	 *
	 * @param ISensorEvent event Required EventData fields: String "Order"
	 * @return An instance of a {@link Map}
	 * @throws ReusableComponentException
	 */
	@Deprecated
	public Map<String, Object> getReceivingResult(ISensorEvent event) throws ReusableComponentException {
		String methodName = "getReceivingResult";
		if (logger.isTraceEnabled())
			logger.traceEntry(this, methodName);

		Map<String, Object> result = null;
		String id = null;

		if (event == null) {
			result = null;
		}
		else {
			UserDataFacade udf = new UserDataFacade(event);
			id = udf.getMetadataStringAttributeValue("Order");
			result = getReceivingResultById(id);
		}
		if (logger.isTraceEnabled())
			logger.traceExit(this, methodName);
		return result;
	}
	
	/**
	 * Get the Receiving Result for the specified order id
	 *
	 * @param SensorEvents event Required UserData fields: String "Order"
	 * @return An instance of a {@link Map}
	 * @throws ReusableComponentException
	 */
	public Map<String, Object> getReceivingResult(SensorEvents event) throws ReusableComponentException {
		String methodName = "getReceivingResult";
		if (logger.isTraceEnabled())
			logger.traceEntry(this, methodName);

		Map<String, Object> result = null;
		String id = null;

		if (event == null) {
			result = null;
		}
		else {
			UserDataFacade udf = new UserDataFacade(event);
			id = udf.getMetadataStringAttributeValue("Order");
			result = getReceivingResultById(id);
		}
		if (logger.isTraceEnabled())
			logger.traceExit(this, methodName);
		return result;
	}
	
	/**
	 * Get the Receiving Result for the specified loadorder id
	 *
	 * @param SensorEvents event_xml OR ISensorEvent event_xml
	 * @return An instance of a {@link Map}
	 * @throws ReusableComponentException
	 */
	public Map<String, Object> getReceivingResult(String event_xml) throws ReusableComponentException {
		String methodName = "startReceiving(String event_xml)";
		if (logger.isTraceEnabled())
			logger.traceEntry(this, methodName);
		try {
			if (isValidSensorEvents(event_xml)) {
				SensorEvents event = convertStringToSensorEvents(event_xml);
				return getReceivingResult(event);
			}
			else if (isValidISensorEvent(event_xml)) {
				ISensorEvent event = convertStringToISensorEvent(event_xml);
				return getReceivingResult(event);
			}
			else {
				throw new ReusableComponentException("Input event XML was not a valid event string");
			}
		} catch (SensorEventException e) {
			logger.exception(this, methodName, e);
			StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);
			throw dbe;
		}
		finally {
			if (logger.isTraceEnabled())
				logger.traceExit(this, methodName);
		}
	}

	/**
	 * Publish the Receiving Result for the specified loadorder id
	 *
	 * @param event ISensorEvent Required EventData fields: String "Order"
	 * @throws ReusableComponentException
	 */
	@Deprecated
	public void publishReceivingResult(ISensorEvent event) throws ReusableComponentException {
		String methodName = "publishReceivingResult(ISensorEvent event)";
		if (logger.isTraceEnabled())
			logger.traceEntry(this, methodName);
		try {
			if (event != null) {
				UserDataFacade udf = new UserDataFacade(event);
				String origEventId = event.getHeader().getEventId();
				String sourceId = event.getHeader().getSourceId();
				String orderId = udf.getMetadataStringAttributeValue("Order");
				publishReceivingResult(origEventId, sourceId, orderId);
			}
		} catch (Exception e) {
			logger.exception(this, methodName, e);
			StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);
			throw dbe;
		}
		finally {
			if (logger.isTraceEnabled())
				logger.traceExit(this, methodName);
		}
	}

	/**
	 * Publish the Receiving Result for the specified loadorder id
	 *
	 * @param event SensorEvents Required UserData fields: String "Order"
	 * @throws ReusableComponentException
	 */
	public void publishReceivingResult(SensorEvents event) throws ReusableComponentException {
		String methodName = "publishReceivingResult(ISensorEvent event)";
		if (logger.isTraceEnabled())
			logger.traceEntry(this, methodName);
		try {
			if (event != null) {
				UserDataFacade udf = new UserDataFacade(event);
				String origEventId = event.getEventId();
				String sourceId = event.getSourceId();
				String orderId = udf.getMetadataStringAttributeValue("Order");
				publishReceivingResult(origEventId, sourceId, orderId);
			}
		} catch (Exception e) {
			logger.exception(this, methodName, e);
			StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);
			throw dbe;
		}
		finally {
			if (logger.isTraceEnabled())
				logger.traceExit(this, methodName);
		}
	}

	/**
	 * Publish the Receiving Result for the specified loadorder id
	 *
	 * @param event_xml SensorEvents or ISensorEvent XML
	 * @throws ReusableComponentException
	 */
	public void publishReceivingResult(String event_xml) throws ReusableComponentException {
		String methodName = "startReceiving(String event_xml)";
		if (logger.isTraceEnabled())
			logger.traceEntry(this, methodName);
		try {
			if (isValidSensorEvents(event_xml)) {
				SensorEvents event = convertStringToSensorEvents(event_xml);
				publishReceivingResult(event);
			}
			else if (isValidISensorEvent(event_xml)) {
				ISensorEvent event = convertStringToISensorEvent(event_xml);
				publishReceivingResult(event);
			}
			else {
				throw new ReusableComponentException("Input event XML was not a valid event string");
			}
		} catch (SensorEventException e) {
			logger.exception(this, methodName, e);
			StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);
			throw dbe;
		}
		finally {
			if (logger.isTraceEnabled())
				logger.traceExit(this, methodName);
		}
	}

	/**
	 * Removes expected tag ids for the PackingList specifies in
	 * PackingListId user data field. The format of the ISensorEvent is
	 * the same as addOrder(). i.e It expects event Id, UA fields (Order,
	 * PackingList) with optional xml payload.
	 *
	 * @param event
	 *            An instance of {@link ISensorEvent}
	 * @throws ReusableComponentException
	 */
	@Deprecated
	public void removeOrder(ISensorEvent event) throws ReusableComponentException {
		String methodName = "addReceiving(ISensorEvent event)";
		if (logger.isTraceEnabled())
			logger.traceEntry(this, methodName);
		if (event == null) {
			return;
		}
		try {
			UserDataFacade udf = new UserDataFacade(event);
			String orderId = udf.getMetadataStringAttributeValue("Order");
			String packingListId = udf.getMetadataStringAttributeValue("PackingList");
			List<String> tags = getAllEPCsFromPayload(event);
			Order order = getOrderFromCache(orderId);
			if (order == null) {
				if (logger.isTraceEnabled()) {
					logger.trace(this, methodName, "Specified Order : " + orderId + " does not exist.");
				}
				return;
			}
			else {
				PackingList pack = order.getPackingList(packingListId);
				if (pack != null) {
					for (String tag: tags) {
						pack.removeExpectedTagId(tag);
					}
					// Puts the edited list back on the deserialized copy before it is saved, so
					// the removal persists.
					order.addPackingList(pack);
					addOrderToCache(order);
				}
				else {
					/*
					 * If the input pack list id is null, then it would simply remove this order from the cache, as
					 * user probably wants to remove it. If the input pack list id is incorrect, we can't help it other
					 * than simply remove the order from cache.
					 */
					removeOrderFromCache(orderId);
				}
			}
		} catch (Exception e) {
			logger.exception(this, methodName, e);
			StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);
			throw dbe;
		}
		finally {
			if (logger.isTraceEnabled())
				logger.traceExit(this, methodName);
		}
	}
	
	/**
	 * Removes expected tag ids for the PackingList specifies in
	 * PackingListId user data field. The format of the ISensorEvent is
	 * the same as addOrder(). i.e It expects UserData fields (Order,
	 * PackingList) with optional SensorEvent Payload "representation" for the tag ids to remove.
	 *
	 * @param event
	 *            An instance of {@link SensorEvents}
	 * @throws ReusableComponentException
	 */
	public void removeOrder(SensorEvents event) throws ReusableComponentException {
		String methodName = "addReceiving(SensorEvents event)";
		if (logger.isTraceEnabled())
			logger.traceEntry(this, methodName);
		if (event == null) {
			return;
		}
		try {
			UserDataFacade udf = new UserDataFacade(event);
			String orderId = udf.getMetadataStringAttributeValue("Order");
			String packingListId = udf.getMetadataStringAttributeValue("PackingList");
			List<String> tags = getAllEPCsFromPayload(event);
			Order order = getOrderFromCache(orderId);
			if (order == null) {
				if (logger.isTraceEnabled()) {
					logger.trace(this, methodName, "Specified Order : " + orderId + " does not exist.");
				}
				return;
			}
			else {
				PackingList pack = order.getPackingList(packingListId);
				if (pack != null) {
					for (String tag: tags) {
						pack.removeExpectedTagId(tag);
					}
					order.addPackingList(pack);
					addOrderToCache(order);
				}
				else {
					/*
					 * If the input pack list id is null, then it would simply remove this order from the cache, as
					 * user probably wants to remove it. If the input pack list id is incorrect, we can't help it other
					 * than simply remove the order from cache.
					 */
					removeOrderFromCache(orderId);
				}
			}
		} catch (Exception e) {
			logger.exception(this, methodName, e);
			StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);
			throw dbe;
		}
		finally {
			if (logger.isTraceEnabled())
				logger.traceExit(this, methodName);
		}
	}

	/**
	 * Removes expected tag ids for the PackingList specifies in PackingListId user data field. The format of the ISensorEvent is
	 * the same as addOrder. i.e It expects UserData fields (Order, PackingList) with optional SensorEvent Payload "representation" for the tag ids to remove.
	 *
	 * @param event_xml XML String representing a SensorEvents or ISensorEvent.
	 * @throws ReusableComponentException
	 */
	public void removeOrder(String event_xml) throws ReusableComponentException {
		String methodName = "addReceiving(String event_xml)";
		if (logger.isTraceEnabled())
			logger.traceEntry(this, methodName);
		try {
			if (isValidSensorEvents(event_xml)) {
				SensorEvents event = convertStringToSensorEvents(event_xml);
				removeOrder(event);
			}
			else if (isValidISensorEvent(event_xml)) {
				ISensorEvent event = convertStringToISensorEvent(event_xml);
				removeOrder(event);
			}
			else {
				throw new ReusableComponentException("Input event XML was not a valid event string");
			}
		} catch (SensorEventException e) {
			logger.exception(this, methodName, e);
			StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);
			throw dbe;
		}
		finally {
			if (logger.isTraceEnabled())
				logger.traceExit(this, methodName);
		}
	}

	/**
	 * Removes a {@link Order} from cache.
	 * @param map a Map representing a Order.
	 * @throws ReusableComponentException 
	 */
	public void removeOrder(Map<String, Object> map) throws ReusableComponentException {
		String methodName = "removeOrder(String orderId)";
		if (logger.isTraceEnabled())
			logger.traceEntry(this, methodName);
		try {
			Order order = Order.newInstance(map);
			removeOrderFromCache(order.getId());
		} catch (Exception e) {
			logger.exception(this, methodName, e);
			StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);
			throw dbe;
		}
		finally {
			if (logger.isTraceEnabled())
				logger.traceExit(this, methodName);
		}
	}
	
	/**
	 * Runs doValidate for every tag in the event payload. Each tag is saved to the store on its
	 * own, so an exception part way through keeps the tags already handled.
	 */
	@Deprecated
	public void receiveEvent(ISensorEvent event) throws ReusableComponentException {
		String methodName = "validate(ISensorEvent event";
		if (logger.isTraceEnabled())
			logger.traceEntry(this, methodName);
		if (event == null) {
			return;
		}
		try {
			List<String> tags = getAllEPCsFromPayload(event);
			for (String tag: tags) {
				doValidate(tag);
			}
		} catch (Exception e) {
			logger.exception(this, methodName, e);
			StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);
			throw dbe;
		}
		finally {
			if (logger.isTraceEnabled())
				logger.traceExit(this, methodName);
		}
	}

	/**
	 * Same per-tag validation as the ISensorEvent form. With no started order the tags are read
	 * but nothing is recorded.
	 */
	public void receiveEvent(SensorEvents event) throws ReusableComponentException {
		String methodName = "validate(ISensorEvent event";
		if (logger.isTraceEnabled())
			logger.traceEntry(this, methodName);
		if (event == null) {
			return;
		}
		try {
			List<String> tags = getAllEPCsFromPayload(event);
			for (String tag: tags) {
				doValidate(tag);
			}
		} catch (Exception e) {
			logger.exception(this, methodName, e);
			StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);
			throw dbe;
		}
		finally {
			if (logger.isTraceEnabled())
				logger.traceExit(this, methodName);
		}
	}
	
	/**
	 * Same dispatch order as the other String forms: SensorEvents first, then ISensorEvent.
	 */
	public void receiveEventXml(String event_xml) throws ReusableComponentException {
		String methodName = "receiveEventXml(String event_xml)";
		if (logger.isTraceEnabled())
			logger.traceEntry(this, methodName);
		try {
			if (isValidSensorEvents(event_xml)) {
				SensorEvents event = convertStringToSensorEvents(event_xml);
				receiveEvent(event);
			}
			else if (isValidISensorEvent(event_xml)) {
				ISensorEvent event = convertStringToISensorEvent(event_xml);
				receiveEvent(event);
			}
			else {
				throw new ReusableComponentException("Input event XML was not a valid event string");
			}
		} catch (SensorEventException e) {
			logger.exception(this, methodName, e);
			StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);
			throw dbe;
		}
		finally {
			if (logger.isTraceEnabled())
				logger.traceExit(this, methodName);
		}
	}
	
	/**
	 * Start receiving an order. Fails if another order is already started.
	 *
	 * @param orderId
	 *            Id of the Order
	 * @throws ReusableComponentException
	 */
	public void startOrder(String orderId) throws ReusableComponentException {
		String methodName = "startReceiving(String orderId)";
		if (logger.isTraceEnabled())
			logger.traceEntry(this, methodName);
		if (orderId == null || orderId.equals("")) {
			throw new ReusableComponentException("Failed to start shipping. The loadorder id does not exist.");
		}
		else {
			Order order = getOrderFromCache(orderId);
			if (order == null) {
				return;
			}
			// The started check and the status write are separate locked steps. Two concurrent
			// starts are not made atomic by this method.
			Order started = getOnGoingOrder();
			if (started == null) {
				order.setStatus("STARTED");
				addOrderToCache(order);
			}
			else if (started.getId().equalsIgnoreCase(orderId)) {
				return;
			}
			else {
				throw new ReusableComponentException("Failed to start shipping. There is already a started loadorder.");
			}
		}
		if (logger.isTraceEnabled())
			logger.traceExit(this, methodName);
	}

	/**
	 * Start receiving an Order
	 *
	 * @param String orderId contained in the "Order" EventData field of the {@link ISensorEvent}.
	 * @throws ReusableComponentException
	 *
	 */
	@Deprecated
	public void startReceiving(ISensorEvent event) throws ReusableComponentException {
		String methodName = "startReceiving";
		if (logger.isTraceEnabled())
			logger.traceEntry(this, methodName);
		if (event == null) {
			return;
		}
		try {
			UserDataFacade udf = new UserDataFacade(event);
			String orderId = udf.getMetadataStringAttributeValue("Order");
			startOrder(orderId);
		} catch (Exception e) {
			logger.exception(this, methodName, e);
			StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);
			throw dbe;
		}
		finally {
			if (logger.isTraceEnabled())
				logger.traceExit(this, methodName);
		}
	}
	
	/**
	 * Start receiving an Order
	 *
	 * @param SensorEvents event Required String "Order" contained in the "Order" UserData field.
	 * @throws ReusableComponentException
	 *
	 */
	public void startReceiving(SensorEvents event) throws ReusableComponentException {
		String methodName = "startReceiving";
		if (logger.isTraceEnabled())
			logger.traceEntry(this, methodName);
		if (event == null) {
			return;
		}
		try {
			UserDataFacade udf = new UserDataFacade(event);
			String orderId = udf.getMetadataStringAttributeValue("Order");
			startOrder(orderId);
		} catch (Exception e) {
			logger.exception(this, methodName, e);
			StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);
			throw dbe;
		}
		finally {
			if (logger.isTraceEnabled())
				logger.traceExit(this, methodName);
		}
	}

	/**
	 * Start receiving an Order
	 * 
	 * @param SensorEvents or ISensorEvent event_xml
	 * @throws ReusableComponentException
	 *
	 */
	public void startReceiving(String event_xml) throws ReusableComponentException {
		String methodName = "startReceiving(String event_xml)";
		if (logger.isTraceEnabled())
			logger.traceEntry(this, methodName);
		try {
			if (isValidSensorEvents(event_xml)) {
				SensorEvents event = convertStringToSensorEvents(event_xml);
				startReceiving(event);
			}
			else if (isValidISensorEvent(event_xml)) {
				ISensorEvent event = convertStringToISensorEvent(event_xml);
				startReceiving(event);
			}
			else {
				throw new ReusableComponentException("Input event XML was not a valid event string");
			}
		} catch (SensorEventException e) {
			logger.exception(this, methodName, e);
			StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);
			throw dbe;
		}
		finally {
			if (logger.isTraceEnabled())
				logger.traceExit(this, methodName);
		}
	}
	
	/**
	 * Stop the currently started order. Nothing happens if no
	 * order was started.
	 *
	 * @param orderId
	 *            Id of the order; the currently started order is stopped regardless
	 * @throws ReusableComponentException
	 */
	public void stopOrder(String orderId) throws ReusableComponentException {
		String methodName = "stopReceiving(String shipmentId)";
		if (logger.isTraceEnabled())
			logger.traceEntry(this, methodName);
		Order order = getOnGoingOrder();
		if (order == null) {
			return;
		}
		order.setStatus("STOPPED");
		addOrderToCache(order);
		if (logger.isTraceEnabled())
			logger.traceExit(this, methodName);
	}

	/**
	 * Stop the currently started order. Nothing happens if no
	 * order was started.
	 *
	 * @param ISensorEvent event Required EventData fields: String "Order"
	 *
	 * @throws ReusableComponentException
	 *
	 */
	@Deprecated
	public void stopReceiving(ISensorEvent event) throws ReusableComponentException {
		String methodName = "stopReceiving";
		if (logger.isTraceEnabled())
			logger.traceEntry(this, methodName);
		try {
			if (event == null) {
				return;
			}
			UserDataFacade udf = new UserDataFacade(event);
			String id = udf.getMetadataStringAttributeValue("Order");
			if (id == null || id.length() == 0) {
				return;
			}
			stopOrder(id);
		} catch (Exception e) {
			logger.exception(this, methodName, e);
			StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);
			throw dbe;
		}
		finally {
			if (logger.isTraceEnabled())
				logger.traceExit(this, methodName);
		}
	}
	
	/**
	 * Stop the currently started order. Nothing happens if no
	 * order was started.
	 *
	 * @param SensorEvents event Required UserData fields: String "Order"
	 *
	 * @throws ReusableComponentException
	 *
	 */
	public void stopReceiving(SensorEvents event) throws ReusableComponentException {
		String methodName = "stopReceiving";
		if (logger.isTraceEnabled())
			logger.traceEntry(this, methodName);
		try {
			if (event == null) {
				return;
			}
			UserDataFacade udf = new UserDataFacade(event);
			String id = udf.getMetadataStringAttributeValue("Order");
			if (id == null || id.length() == 0) {
				return;
			}
			stopOrder(id);
		} catch (Exception e) {
			logger.exception(this, methodName, e);
			logger.exception(this, methodName, e);
			StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);
			throw dbe;
		}
		finally {
			if (logger.isTraceEnabled())
				logger.traceExit(this, methodName);
		}
	}
	
	/**
	 * Stop the currently started order. Nothing happens if no
	 * order was started.
	 *
	 * @param SensorEvents (or ISensorEvent) event_xml Required UserData (or EventData) field "Order"
	 *
	 * @throws ReusableComponentException
	 *
	 */
	public void stopReceiving(String event_xml) throws ReusableComponentException {
		String methodName = "startReceiving(String event_xml)";
		if (logger.isTraceEnabled())
			logger.traceEntry(this, methodName);
		try {
			if (isValidSensorEvents(event_xml)) {
				SensorEvents event = convertStringToSensorEvents(event_xml);
				stopReceiving(event);
			}
			else if (isValidISensorEvent(event_xml)) {
				ISensorEvent event = convertStringToISensorEvent(event_xml);
				stopReceiving(event);
			}
			else {
				throw new ReusableComponentException("Input event XML was not a valid event string");
			}
		} catch (SensorEventException e) {
			logger.exception(this, methodName, e);
			StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);
			throw dbe;
		}
		finally {
			if (logger.isTraceEnabled())
				logger.traceExit(this, methodName);
		}
	}
}
