package com.ibm.se.ruc.utils.agent;

import com.ibm.se.cmn.utils.logger.RUCLogger;
import com.ibm.se.mdl.sdo.SensorEvent;
import com.ibm.se.mdl.sdo.SensorEvents;
import com.ibm.se.mdl.sdo.UserData;
import com.ibm.se.rt.utils.publisher.SIBusPublisher;
import com.ibm.se.ruc.utils.backend.interfaces.SearchBackendInterface;
import com.ibm.se.ruc.utils.events.UserDataFacade;
import com.ibm.se.ruc.utils.exceptions.ReusableComponentException;
import com.ibm.se.ruc.utils.sw.Utils;
import com.ibm.se.ruc.utils.sw.exceptions.SearchRUCException;
import com.ibm.se.ruc.utils.sw.model.SearchReport;
import com.ibm.sensorevent.model.ISensorEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * <p><pre>
 * Service for searching RFID events for tags matching pre selected criteria.
 * This agent provides functions to:
 *  1. Start searching for a search criteria.
 *  2. Stop searching for a particular search criteria.
 *  3. Search for Tag Ids in an event and record the tag ids matching the
 *     condition.
 *  4. Publish ongoing search reports when requested.
 * 
 * The searchEvent function assumes that it will be notified for all RFID events
 * application wants to process. i.e. This is currently a bulk search. If you want 
 * to be notified only for particular search criteria, then a proper subscription 
 * for message should be implemented or similar subscription based solutions should 
 * be applied.
 * </pre></p>
 * 
 *
 */
public class SearchAgent extends AbstractRUCAgent {

	/** Constant field COPYRIGHT - Copyright Statement. */
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp 5724-Y62 " + //$NON-NLS-1$
			"WebSphere Sensor Events " + "(c) Copyright Example Corp. 2009  All rights reserved. US Government Users Restricted Rights " + //$NON-NLS-1$
			"- Use, duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Example Corp."; //$NON-NLS-1$ //$NON-NLS-2$

	/** Constant field LOCK - Synchronizing lock for all data access related operations */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static final Object LOCK = SearchAgent.class;

	/** Constant field SEARCH_RUC_AGENT_KEY - Unique hardcoded key for this service. */
	private static final String SEARCH_RUC_AGENT_KEY = "SearchAgent"; //$NON-NLS-1$

	/** instance of RUCLogger for logging */
	private RUCLogger logger = (RUCLogger) RUCLogger.singleton();
	
	/**
	 * Class Constructor.
	 */
	public SearchAgent() {
		super(SEARCH_RUC_AGENT_KEY);
	}
	
	/**
	 * The source id given here becomes the source id of every report event this agent publishes.
	 */
	public SearchAgent(String sourceId) {		
		super(SEARCH_RUC_AGENT_KEY);
		this.setSourceid(sourceId);
	}

	/**
	 * <p><pre>
	 * Add SearchReport to the agent store, serialized and keyed by the report id.
	 * The store access is synchronized to address parallel access.
	 * </pre></p>
	 * 
	 *
	 * @param report is the SearchReport that we are adding to cache
	 * 
	 * @throws ReusableComponentException if an exception occurs while processing.
	 */
	private void addSearchReportToCache(final SearchReport report) throws ReusableComponentException {

		// The lock covers the whole put, so a reader under the same lock never sees a half-written
		// report.
		synchronized (LOCK) {
			String methodName = "addSearchReportToCache(SearchReport report)"; //$NON-NLS-1$
			// begin tracing
			if (logger.isTraceEnabled()) {
				logger.traceEntry(this, methodName);
			}

			// A null report is dropped quietly, with a trace line and no exception.
			if (report == null) {
				logger.trace(this, methodName, "Parameter SearchReport is null."); //$NON-NLS-1$
				return;
			}
			@SuppressWarnings("unchecked") Map cache = null;

			try {
				cache = getAgentStore();

				logger.trace(this, methodName, "Saving SearchReport : " + report);

				// The store holds serialized bytes, not the live object. Any later change to a
				// report must be written back through this method to be seen by other readers. A
				// report with the same id replaces the earlier one.
				cache.put(report.getId(), Utils.serialize(report));
			} /*
			 * EVALUATE EXCEPTION
			 */catch (Exception e) {
				// trace exception
				if (logger.isTraceEnabled()) {
					logger.exception(this, methodName, e);
				}

				// Copies stack trace into the new exception.
				final StackTraceElement[] ste = e.getStackTrace();
				ReusableComponentException dbe = new ReusableComponentException(e);
				dbe.setStackTrace(ste);

				// throwing the exception
				throw dbe;
			} finally {
				// end tracing
				if (logger.isTraceEnabled()) {
					logger.traceExit(this, methodName);
				}
			}
		}
	}

	/**
	 * <p>
	 * <pre>
	 * Returns the search report with the specified report id from the cache
	 * </pre>
	 * </p>
	 * 
	 * 
	 * @param reportId id of the wanted SearchReport
	 * 
	 * @return SearchReport, the matching SearchReport or null
	 * 
	 * @throws ReusableComponentException
	 *             if an exception occurs while processing.
	 */
	private SearchReport getSearchReportFromCache(String reportId) throws ReusableComponentException {

		// trace in
		final String methodName = "getSearchReportsFromCache()"; //$NON-NLS-1$
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}

		SearchReport report = null;
		try {
			SearchReport[] reports = getSearchReportsFromCache();

			// Ids match without regard to case, and the first match in store iteration order wins.
			// If reportId is null or nothing matches, null is returned.
			for (SearchReport r : reports) {
				if (r.getId().equalsIgnoreCase(reportId)) {
					report = r;

					break;
				}
			}

		} 
		catch (Exception e) {
			// trace exception
			logger.exception(this, methodName, e);

			// Copies stack trace into the new exception.
			final StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);

			// throwing the exception
			throw dbe;
		} 
		finally {
			// end tracing
			if (logger.isTraceEnabled()) {
				logger.traceExit(this, methodName);
			}
		}

		// This may be null. Callers must handle a missing report.
		return report;
	}

	/**
	 * <p><pre>
	 * returns the list of SearchReport form the cache
	 * </pre></p>
	 * 
	 *
	 * @return SearchReport[]
	 * 
	 * @throws ReusableComponentException if an exception occurs while processing.
	 */
	private SearchReport[] getSearchReportsFromCache() throws ReusableComponentException {
		// Each value is deserialized under the lock, so the returned array holds independent
		// copies. Changing them does not touch the store.
		synchronized (LOCK) {

			// trace in
			final String methodName = "getSearchReportsFromCache()"; //$NON-NLS-1$
			if (logger.isTraceEnabled()) {
				logger.traceEntry(this, methodName);
			}

			@SuppressWarnings("unchecked")
			Map<String, Object> cache = null;
			SearchReport[] result = null;
			try {
				cache = getAgentStore();
				List<SearchReport> list = new ArrayList<SearchReport>();

				for (Iterator<String> iterator = cache.keySet().iterator(); iterator.hasNext();) {
					String key = iterator.next();
					/* Get and add */
					SearchReport value = (SearchReport) Utils.deserialize((byte[]) cache.get(key));
					list.add(value);
				}

				// The result is empty when the store is empty, never null.
				result = list.toArray(new SearchReport[list.size()]);
			} /*
			 * EVALUATE EXCEPTION
			 */catch (Exception e) {
				// trace exception
				logger.exception(this, methodName, e);

				// Copies stack trace into the new exception.
				final StackTraceElement[] ste = e.getStackTrace();
				ReusableComponentException dbe = new ReusableComponentException(e);
				dbe.setStackTrace(ste);

				// throwing the exception
				throw dbe;
			} finally {
				// end tracing
				if (logger.isTraceEnabled()) {
					logger.traceExit(this, methodName);
				}
			}
			return result;
		}
	}

	/**
	 * <p><pre>
	 * removes the specified SearchReport from the cache
	 * </pre></p>
	 * 
	 *
	 * @param id internal id for the search report.
	 * 
	 * @throws ReusableComponentException if an exception occurs while processing.
	 */
	private void removeSearchReportFromCache(String id) throws ReusableComponentException {
		synchronized (LOCK) {
			String methodName = "removeSearchReportFromCache(String id)"; //$NON-NLS-1$
			// begin tracing
			if (logger.isTraceEnabled()) {
				logger.traceEntry(this, methodName);
			}

			@SuppressWarnings("unchecked")
			Map<String, Object> cache = null;

			try {
				cache = getAgentStore();
				for (Iterator<String> iterator = cache.keySet().iterator(); iterator.hasNext();) {
					String key = iterator.next();
					if (id.equalsIgnoreCase(key)) {
						/* Remove */
						cache.remove(key);
					}
				}
			} /*
			 * EVALUATE EXCEPTION
			 */catch (Exception e) {
				// trace exception
				if (logger.isTraceEnabled()) {
					logger.exception(this, methodName, e);
				}

				// Copies stack trace into the new exception.
				final StackTraceElement[] ste = e.getStackTrace();
				ReusableComponentException dbe = new ReusableComponentException(e);
				dbe.setStackTrace(ste);

				// throwing the exception
				throw dbe;
			} finally {
				// end tracing
				if (logger.isTraceEnabled()) {
					logger.traceExit(this, methodName);
				}
			}
		}
	}

	/**
	 * <p><pre>
	 * Returns an array of tag uris for the specified search criteria,
	 * as found by the target search backend.
	 * </pre></p>
	 * 
	 *
	 * @param properties search criteria (search key mapped to search value)
	 * 
	 * @return String[] array of matching tagUris.
	 * 
	 * @throws ReusableComponentException if an exception occurs while processing.
	 */
	private String[] getTagUrisByCriteria(final Properties properties) throws ReusableComponentException {
		// The empty array is replaced by whatever the backend returns for these criteria.
		String[] tags = new String[] {};
		final SearchBackendInterface backend = getTargetSearchBackend();
		tags = backend.getEPCsBySearchCriteria(properties);
		return tags;
	}

	/**
	 * This builds at most one criterion, the SearchKey mapped to the SearchValue. A null or empty
	 * key gives empty Properties. A key with a null or empty value is mapped to "%".
	 */
	private Properties getCriteria(SensorEvents ise) {
		Properties returnProperties = new Properties();

		UserDataFacade udf = new UserDataFacade(ise);
		String searchKey = udf.getMetadataStringAttributeValue("SearchKey");
		String searchValue = udf.getMetadataStringAttributeValue("SearchValue");

		if (searchKey != null && searchKey.length() != 0) {
			if (searchValue != null && searchValue.length() != 0) {
				returnProperties.put(searchKey, searchValue);
			} else {
				returnProperties.put(searchKey, "%");
			}
		}

		return returnProperties;
	}

	/**
	 * This builds at most one criterion, the SearchKey mapped to the SearchValue. A null or empty
	 * key gives empty Properties. A key with a null or empty value is mapped to "%".
	 */
	private Properties getCriteria(ISensorEvent ise) {
		Properties returnProperties = new Properties();

		UserDataFacade udf = new UserDataFacade(ise);
		String searchKey = udf.getMetadataStringAttributeValue("SearchKey");
		String searchValue = udf.getMetadataStringAttributeValue("SearchValue");

		if (searchKey != null && searchKey.length() != 0) {
			if (searchValue != null && searchValue.length() != 0) {
				returnProperties.put(searchKey, searchValue);
			} else {
				returnProperties.put(searchKey, "%");
			}
		}

		return returnProperties;
	}

	/**
	 * <p><pre>
	 * Returns the first ongoing (started) search report if there is any.
	 * </pre></p>
	 * 
	 *
	 * @return SearchReport
	 * 
	 * @throws ReusableComponentException if an exception occurs while processing.
	 */
	public SearchReport getOngoingSearchReport() throws ReusableComponentException {
		SearchReport searchReport = null;
		SearchReport[] reports = getSearchReportsFromCache();
		if (reports == null || reports.length == 0) {
			return null;
		} else {
			for (SearchReport r : reports) {
				// A report with a null status throws here, and the caller sees it wrapped as
				// ReusableComponentException.
				if (r.getStatus().equalsIgnoreCase("STARTED")) {
					searchReport = r;
					break;
				}
			}
		}
		return searchReport;
	}

	/**
	 * <p><pre>
	 * Validates the tagId against the Search Report to ensure that 
	 * the tagId is indeed matching the search criteria, if not ignore.
	 * The matching tags will be added to the SearchReport.
	 * </pre></p>
	 * 
	 *
	 * @param tagId
	 * 
	 * @return boolean
	 * 
	 * @throws ReusableComponentException if an exception occurs while processing.
	 */
	private boolean doValidate(final String tagId) throws ReusableComponentException {

		// trace in
		final String methodName = "doValidate"; //$NON-NLS-1$
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}

		boolean result = false;
		try {
			// The report is a deserialized copy, so the write-back at the end is needed for a
			// recorded tag to persist.
			synchronized (LOCK) {
			SearchReport report = getOngoingSearchReport();
			if (report != null) {
				final String[] ids = report.getExpectedTagIds();
				for (String id : ids) {
					if (id.equalsIgnoreCase(tagId)) {
						report.addActualTagId(tagId);
						result = true;
						break;
					}
				}
				// The report is written back even when no tag matched, which rewrites the same
				// content.
				addSearchReportToCache(report);
			} else {
				result = false;
			}
			}
		} /*
		 * EVALUATE EXCEPTION
		 */catch (Exception e) {
			// trace exception
			logger.exception(this, methodName, e);

			// Copies stack trace into the new exception.
			final StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);

			// throwing the exception
			throw dbe;
		} finally {
			// end tracing
			if (logger.isTraceEnabled()) {
				logger.traceExit(this, methodName);
			}
		}
		return result;
	}

	/**
	 * <p><pre>
	 * Publishes the search reports as a search report event on the SIBus.
	 * If reportId is neither null nor empty then only that particular report is sent out.
	 * </pre></p>
	 * 
	 *
	 * @param origEventId id of the event that requested the report.
	 * 
	 * @param targetId target of the report message.
	 * 
	 * @param reportId of the SearchReport that we want to send out.
	 * 
	 * @throws ReusableComponentException if an exception occurs while processing.
	 */
	private void publishSearchReports(final String origEventId, final String targetId, final String reportId)
			throws ReusableComponentException {

		// trace in
		final String methodName = "publishSearchReports(String origEventId, String targetId,String reportId)"; //$NON-NLS-1$
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}

		try {
			SensorEvents ses = SensorEvents.create();

			// The event type can be overridden by the agent property search.report. It defaults to
			// rucaction/search/report.
			String eventType = getAgentProperty("search.report", "rucaction/search/report");

			ses.setEventType(eventType);
			ses.setTargetId(targetId);
			ses.setSourceId(getSourceid());
			ses.setOriginatingEventId(origEventId);

			SensorEvent sensorEvent = SensorEvent.create();

			sensorEvent.setEventType(eventType);
			sensorEvent.setSourceId(getSourceid());

			ses.add(sensorEvent);

			UserData ud = ses.getUserDataElement(true);

			// With the default event type, the topic is "ibmse/rucaction/search/report".
			String topicName = "ibmse/" + eventType;

			// A null or empty reportId publishes all reports.
			if (reportId != null && reportId.length() != 0) {
				// specific report needs to be sent.

				SearchReport report = getSearchReportFromCache(reportId);
				// If no report has this id, the field is set to null and the event is still
				// published.
				ud.setField(eventType, report);

			} else {
				SearchReport[] reports = getSearchReportsFromCache();
				ud.setField(eventType, reports);

			}

			// The XML is produced after the user data is filled, so it carries the reports.
			SIBusPublisher.getInstance().publish(eventType, topicName, ses.toXML(), null);

		} /*
		 * EVALUATE EXCEPTION
		 */catch (Exception e) {
			// trace exception
			if (logger.isTraceEnabled()) {
				logger.exception(this, methodName, e);
			}

			// Copies stack trace into the new exception.
			final StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);

			// throwing the exception
			throw dbe;
		} finally {
			// end tracing
			if (logger.isTraceEnabled()) {
				logger.traceExit(this, methodName);
			}
		}
	}

	/**
	 * <p><pre>
	 * Return all the Search Reports in the cache currently.
	 * </pre></p>
	 * 
	 *
	 * @return Map[]
	 * 
	 * @throws ReusableComponentException if an exception occurs while processing.
	 */
	public Map[] getSearchReports() throws ReusableComponentException {

		// trace in
		final String methodName = "getSearchReports()"; //$NON-NLS-1$
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}

		// Callers get an empty array, never null, when there are no reports.
		Map[] result = new HashMap[] {};

		try {
			SearchReport[] reports = getSearchReportsFromCache();
			if (reports != null && reports.length != 0) {
				List<Map> list = new ArrayList<Map>();
				for (SearchReport report : reports) {
					// Each report is flattened with toMap, so callers receive plain maps, not
					// SearchReport objects.
					list.add(report.toMap());
				}
				result = list.toArray(new HashMap[list.size()]);
			} else {
				result = new HashMap[] {};
			}
		} /*
		 * EVALUATE EXCEPTION
		 */catch (Exception e) {
			// trace exception
			logger.exception(this, methodName, e);

			// Copies stack trace into the new exception.
			final StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);

			// throwing the exception
			throw dbe;
		} finally {
			// end logging
			if (logger.isTraceEnabled()) {
				logger.traceExit(this, methodName);
			}
		}

		return result;
	}

	/**
	 * <p><pre>
	 * Publishes a new message containing the Search Reports, or only the one
	 * named by the event's SearchReport attribute
	 * </pre></p>
	 * 
	 *
	 * @param ise
	 * 
	 * @throws ReusableComponentException if an exception occurs while processing.
	 */
	@Deprecated
	public void publishSearchReports(final ISensorEvent ise) throws ReusableComponentException {

		// trace in
		final String methodName = "publishSearchReports(ISensorEvent event)"; //$NON-NLS-1$
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}

		try {
			// A null event is ignored, and nothing is published.
			if (ise != null) {
				UserDataFacade udf = new UserDataFacade(ise);
				// The reply goes back to the sender: the original source id becomes the target,
				// and the original event id becomes the originating id.
				String origEventId = ise.getHeader().getEventId();// get the originating event id
				String sourceId = ise.getHeader().getSourceId();// get the sourceId of the original event
				String searchReportId = udf.getMetadataStringAttributeValue("SearchReport");

				publishSearchReports(origEventId, sourceId, searchReportId);
			}
		} /*
		 * EVALUATE EXCEPTION
		 */catch (Exception e) {
			// trace exception
			logger.exception(this, methodName, e);

			// Copies stack trace into the new exception.
			final StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);

			// throwing the exception
			throw dbe;
		} finally {
			// end logging
			if (logger.isTraceEnabled()) {
				logger.traceExit(this, methodName);
			}
		}
	}
	
	/**
	 * <p><pre>
	 * Publishes a new message containing the Search Reports, or only the one
	 * named by the event's SearchReport attribute
	 * </pre></p>
	 * 
	 *
	 * @param event
	 * 
	 * @throws ReusableComponentException if an exception occurs while processing.
	 */
	public void publishSearchReports(final SensorEvents event) throws ReusableComponentException {

		// trace in
		final String methodName = "publishSearchReports(SensorEvents event)"; //$NON-NLS-1$
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}

		try {
			// A null event is ignored, and nothing is published.
			if (event != null) {
				UserDataFacade udf = new UserDataFacade(event);
				String origEventId = event.getEventId();// get the originating event id
				String sourceId = event.getSourceId();// get the sourceId of the original event
				String searchReportId = udf.getMetadataStringAttributeValue("SearchReport");

				publishSearchReports(origEventId, sourceId, searchReportId);
			}
		} /*
		 * EVALUATE EXCEPTION
		 */catch (Exception e) {
			// trace exception
			logger.exception(this, methodName, e);

			// Copies stack trace into the new exception.
			final StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);

			// throwing the exception
			throw dbe;
		} finally {
			// end logging
			if (logger.isTraceEnabled()) {
				logger.traceExit(this, methodName);
			}
		}
	}
	
	public void publishSearchReportsXml(final String event_xml) throws ReusableComponentException{
		final String methodName = "publishSearchReportsXml(String event_xml)"; //$NON-NLS-1$
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}

		try {
			// The SensorEvents format is tried first. The ISensorEvent format is tried only when
			// that check fails.
			if(isValidSensorEvents(event_xml)){
				SensorEvents event = convertStringToSensorEvents(event_xml);
				publishSearchReports(event);
			}
			else if(isValidISensorEvent(event_xml)){
				ISensorEvent event = convertStringToISensorEvent(event_xml);
				publishSearchReports(event);
			}
			else{
				// This is thrown inside the try, so the caller receives it wrapped in another
				// ReusableComponentException.
				throw new ReusableComponentException("Input event XML was not a valid event string");
			}
		}
		/*
		 * EVALUATE EXCEPTION
		 */
		catch (Exception e) {
			// trace exception
			logger.exception(this, methodName, e);

			// Copies stack trace into the new exception.
			final StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);

			// throwing the exception
			throw dbe;
		} finally {
			// end logging
			if (logger.isTraceEnabled()) {
				logger.traceExit(this, methodName);
			}
		}
	}

	/**
	 * <p><pre>
	 * Tries to extract/find any tags that match the search criteria for any of 
	 * the ongoing searches 
	 * </pre></p>
	 * 
	 *
	 * @param ise
	 * 
	 * @throws ReusableComponentException if an exception occurs while processing.
	 */
	@Deprecated
	public void searchEvent(final ISensorEvent ise) throws ReusableComponentException {
		// trace in
		final String methodName = "searchEvent(ISensorEvent event)"; //$NON-NLS-1$
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}

		try {
			// Every tag in the payload is checked against the one ongoing search.
			List<String> tags = AbstractRUCAgent.getAllEPCsFromPayload(ise);
			for (String tagUri : tags) {
				// The loop stops at the first matching tag, so later tags in the same event are
				// not recorded.
				if (doValidate(tagUri)) {
					// The report is marked stopped only if this event's SearchReport attribute
					// equals the ongoing report's id. Otherwise the search stays STARTED.
					stopSearching(ise);// a matching tag was found, so stop searching
					break;
				}
			}
		} // EVALUATE EXCEPTION
		catch (Exception e) {
			// trace exception
			logger.exception(this, methodName, e);

			// Copies stack trace into the new exception.
			final StackTraceElement[] ste = e.getStackTrace();
			// This wraps the cause, with its stack trace, in the search-specific exception type.
			SearchRUCException dbe = new SearchRUCException(e);
			dbe.setStackTrace(ste);

			// throwing the exception
			throw dbe;
		} finally {
			// end tracing
			if (logger.isTraceEnabled()) {
				logger.traceExit(this, methodName);
			}
		}
	}
	
	/**
	 * <p><pre>
	 * Tries to extract/find any tags that match the search criteria for any of 
	 * the ongoing searches 
	 * </pre></p>
	 * 
	 *
	 * @param event
	 * 
	 * @throws ReusableComponentException if an exception occurs while processing.
	 */
	public void searchEvent(final SensorEvents event) throws ReusableComponentException {
		// trace in
		final String methodName = "searchEvent(SensorEvents event)"; //$NON-NLS-1$
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}

		try {
			List<String> tags = AbstractRUCAgent.getAllEPCsFromPayload(event);
			for (String tagUri : tags) {
				// The loop stops at the first matching tag, so later tags in the same event are
				// not recorded.
				if (doValidate(tagUri)) {
					// The report is marked stopped only if this event's SearchReport attribute
					// equals the ongoing report's id. Otherwise the search stays STARTED.
					stopSearching(event);// a matching tag was found, so stop searching
					break;
				}
			}
		} // EVALUATE EXCEPTION
		catch (Exception e) {
			// trace exception
			logger.exception(this, methodName, e);

			// Copies stack trace into the new exception.
			final StackTraceElement[] ste = e.getStackTrace();
			SearchRUCException dbe = new SearchRUCException(e);
			dbe.setStackTrace(ste);

			// throwing the exception
			throw dbe;
		} finally {
			// end tracing
			if (logger.isTraceEnabled()) {
				logger.traceExit(this, methodName);
			}
		}
	}
	
	public void searchEventXml(final String event_xml) throws ReusableComponentException {
		final String methodName = "searchEventXml(String event_xml)"; //$NON-NLS-1$
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}

		try {
			// The SensorEvents format is tried first. The ISensorEvent format is tried only when
			// that check fails.
			if(isValidSensorEvents(event_xml)){
				SensorEvents event = convertStringToSensorEvents(event_xml);
				searchEvent(event);
			}
			else if(isValidISensorEvent(event_xml)){
				ISensorEvent event = convertStringToISensorEvent(event_xml);
				searchEvent(event);
			}
			else{
				throw new ReusableComponentException("Input event XML was not a valid event string");
			}
		}
		/*
		 * EVALUATE EXCEPTION
		 */
		catch (Exception e) {
			// trace exception
			logger.exception(this, methodName, e);

			// Copies stack trace into the new exception.
			final StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);

			// throwing the exception
			throw dbe;
		} finally {
			// end logging
			if (logger.isTraceEnabled()) {
				logger.traceExit(this, methodName);
			}
		}
	}

	/**
	 * <p><pre>
	 * Starts a search operation for the specified criteria.
	 * The Format of the sensor event is as follows:
	 * data.userData.mdt.SearchKey = value - specifies the search key (e.g. lastDeployment, location, etc)
	 * data.userData.mdt.SearchValue = value - specifies the value for the search key (e.g. Load Centre, Truck1, etc)
	 * data.userData.mdt.SearchReport = value - designates the id of the search query
	 * 
	 * Create a Search Report that will capture the search criteria, the expected matching TagUris
	 * and actual TagUris matching the conditions.
	 * add that report to the list of ongoing search report maps.
	 * </pre></p>
	 * 
	 *
	 * @param ise
	 * 
	 * @throws ReusableComponentException if an exception occurs while processing.
	 */
	@Deprecated
	public void startSearching(final ISensorEvent ise) throws ReusableComponentException {

		// trace in
		final String methodName = "startSearching(ISensorEvent event)"; //$NON-NLS-1$
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}

		try {
			UserDataFacade udf = new UserDataFacade(ise);
			SearchReport report = new SearchReport();
			// The SearchReport attribute becomes the report id. Starting again with an existing id
			// replaces that report and its recorded tags.
			final String searchId = udf.getMetadataStringAttributeValue("SearchReport"); //$NON-NLS-1$
			final Properties criteria = getCriteria(ise);
			// Expected tags are resolved once, at start. Later changes in the backend do not
			// change this report.
			final String[] expectedTagUris = getTagUrisByCriteria(criteria);
			report.setId(searchId);
			report.setCriteria(criteria);
			report.setExpectedTagIds(expectedTagUris);
			// A new report becomes the ongoing one only if no earlier STARTED report comes first
			// in store iteration order.
			report.setStatus("STARTED");
			addSearchReportToCache(report);
		} /*
		 * EVALUATE EXCEPTION
		 */catch (Exception e) {
			// trace exception
			logger.exception(this, methodName, e);

			// Copies stack trace into the new exception.
			final StackTraceElement[] ste = e.getStackTrace();
			SearchRUCException dbe = new SearchRUCException(e);
			dbe.setStackTrace(ste);

			// throwing the exception
			throw dbe;
		} finally {
			// end tracing
			if (logger.isTraceEnabled()) {
				logger.traceExit(this, methodName);
			}
		}
	}
	
	/**
	 * <p><pre>
	 * Starts a search operation for the specified criteria.
	 * The Format of the sensor event is as follows:
	 * data.userData.mdt.SearchKey = value - specifies the search key (e.g. lastDeployment, location, etc)
	 * data.userData.mdt.SearchValue = value - specifies the value for the search key (e.g. Load Centre, Truck1, etc)
	 * data.userData.mdt.SearchReport = value - designates the id of the search query
	 * 
	 * Create a Search Report that will capture the search criteria, the expected matching TagUris
	 * and actual TagUris matching the conditions.
	 * add that report to the list of ongoing search report maps.
	 * </pre></p>
	 * 
	 *
	 * @param event
	 * 
	 * @throws ReusableComponentException if an exception occurs while processing.
	 */
	public void startSearching(final SensorEvents event) throws ReusableComponentException {

		// trace in
		final String methodName = "startSearching(SensorEvents event)"; //$NON-NLS-1$
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}

		try {
			UserDataFacade udf = new UserDataFacade(event);
			SearchReport report = new SearchReport();
			// The SearchReport attribute becomes the report id. Starting again with an existing id
			// replaces that report and its recorded tags.
			final String searchId = udf.getMetadataStringAttributeValue("SearchReport"); //$NON-NLS-1$
			final Properties criteria = getCriteria(event);
			// Expected tags are resolved once, at start. Later changes in the backend do not
			// change this report.
			final String[] expectedTagUris = getTagUrisByCriteria(criteria);
			report.setId(searchId);
			report.setCriteria(criteria);
			report.setExpectedTagIds(expectedTagUris);
			report.setStatus("STARTED");
			addSearchReportToCache(report);
		} /*
		 * EVALUATE EXCEPTION
		 */catch (Exception e) {
			// trace exception
			logger.exception(this, methodName, e);

			// Copies stack trace into the new exception.
			final StackTraceElement[] ste = e.getStackTrace();
			SearchRUCException dbe = new SearchRUCException(e);
			dbe.setStackTrace(ste);

			// throwing the exception
			throw dbe;
		} finally {
			// end tracing
			if (logger.isTraceEnabled()) {
				logger.traceExit(this, methodName);
			}
		}
	}
	
	public void startSearchingEvent(final String event_xml) throws ReusableComponentException{
		final String methodName = "startSearchingEvent(String event_xml)"; //$NON-NLS-1$
		if(logger.isTraceEnabled()){
			logger.traceEntry(this,methodName);
		}
		
		try{
			// The SensorEvents format is tried first. The ISensorEvent format is tried only when
			// that check fails.
			if(isValidSensorEvents(event_xml)){
				SensorEvents event = convertStringToSensorEvents(event_xml);
				startSearching(event);
			}
			else if(isValidISensorEvent(event_xml)){
				ISensorEvent event = convertStringToISensorEvent(event_xml);
				startSearching(event);
			}
			else{
				throw new ReusableComponentException("Input event XML was not a valid event string");
			}
		}
		/*
		 * EVALUATE EXCEPTION
		 */
		catch(Exception e){
			//trace exception
			logger.exception(this, methodName, e);

			// Copies stack trace into the new exception.
			final StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);

			// throwing the exception
			throw dbe;
			
		}
		/*
		 * END TRACING
		 */
		finally{
			if(logger.isTraceEnabled()){
				logger.traceExit(this,methodName);
			}
		}
	}

	/**
	 * <p><pre>
	 * Marks the ongoing search report as stopped if its id matches 
	 * the SearchReport id given in the event 
	 * </pre></p>
	 * 
	 *
	 * @param ise
	 * 
	 * @throws ReusableComponentException if an exception occurs while processing.
	 */
	@Deprecated
	public void stopSearching(final ISensorEvent ise) throws ReusableComponentException {
		// trace in
		final String methodName = "stopSearching(ISensorEvent event)"; //$NON-NLS-1$
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}

		try {
			UserDataFacade udf = new UserDataFacade(ise);
			final String searchId = udf.getMetadataStringAttributeValue("SearchReport"); //$NON-NLS-1$
			// Only the ongoing report can be stopped. A STARTED report that is not first in store
			// order is left unchanged by this call.
			SearchReport report = getOngoingSearchReport();
			// Ids are compared without regard to case. A null searchId never matches, so nothing
			// changes.
			if (report != null && report.getId().equalsIgnoreCase(searchId)) {
				report.setStatus("STOPPED");
				// The stopped status must be written back, because the report is a copy.
				addSearchReportToCache(report);
			}
		} /*
		 * EVALUATE EXCEPTION
		 */catch (Exception e) {
			// trace exception
			logger.exception(this, methodName, e);

			// Copies stack trace into the new exception.
			final StackTraceElement[] ste = e.getStackTrace();
			SearchRUCException dbe = new SearchRUCException(e);
			dbe.setStackTrace(ste);

			// throwing the exception
			throw dbe;
		} finally {
			// end tracing
			if (logger.isTraceEnabled()) {
				logger.traceExit(this, methodName);
			}
		}
	}
	
	/**
	 * <p><pre>
	 * Marks the ongoing search report as stopped if its id matches 
	 * the SearchReport id given in the event 
	 * </pre></p>
	 * 
	 *
	 * @param event
	 * 
	 * @throws ReusableComponentException if an exception occurs while processing.
	 */
	public void stopSearching(final SensorEvents event) throws ReusableComponentException {
		// trace in
		final String methodName = "stopSearching(ISensorEvent event)"; //$NON-NLS-1$
		if (logger.isTraceEnabled()) {
			logger.traceEntry(this, methodName);
		}

		try {
			UserDataFacade udf = new UserDataFacade(event);
			final String searchId = udf.getMetadataStringAttributeValue("SearchReport"); //$NON-NLS-1$
			// Only the ongoing report can be stopped. A STARTED report that is not first in store
			// order is left unchanged by this call.
			SearchReport report = getOngoingSearchReport();
			// Ids are compared without regard to case. A null searchId never matches, so nothing
			// changes.
			if (report != null && report.getId().equalsIgnoreCase(searchId)) {
				report.setStatus("STOPPED");
				// The stopped status must be written back, because the report is a copy.
				addSearchReportToCache(report);
			}
		} /*
		 * EVALUATE EXCEPTION
		 */catch (Exception e) {
			// trace exception
			logger.exception(this, methodName, e);

			// Copies stack trace into the new exception.
			final StackTraceElement[] ste = e.getStackTrace();
			SearchRUCException dbe = new SearchRUCException(e);
			dbe.setStackTrace(ste);

			// throwing the exception
			throw dbe;
		} finally {
			// end tracing
			if (logger.isTraceEnabled()) {
				logger.traceExit(this, methodName);
			}
		}
	}
	
	public void stopSearchingEvent(final String event_xml) throws ReusableComponentException{
		final String methodName = "stopSearchingEvent(String event_xml)"; //$NON-NLS-1$
		if(logger.isTraceEnabled()){
			logger.traceEntry(this,methodName);
		}
		
		try{
			// The SensorEvents format is tried first. The ISensorEvent format is tried only when
			// that check fails.
			if(isValidSensorEvents(event_xml)){
				SensorEvents event = convertStringToSensorEvents(event_xml);
				stopSearching(event);
			}
			else if(isValidISensorEvent(event_xml)){
				ISensorEvent event = convertStringToISensorEvent(event_xml);
				stopSearching(event);
			}
			else{
				throw new ReusableComponentException("Input event XML was not a valid event string");
			}
		}
		/*
		 * EVALUATE EXCEPTION
		 */
		catch(Exception e){
			//trace exception
			logger.exception(this, methodName, e);

			// Copies stack trace into the new exception.
			final StackTraceElement[] ste = e.getStackTrace();
			ReusableComponentException dbe = new ReusableComponentException(e);
			dbe.setStackTrace(ste);

			// throwing the exception
			throw dbe;
			
		}
		/*
		 * END TRACING
		 */
		finally{
			if(logger.isTraceEnabled()){
				logger.traceExit(this,methodName);
			}
		}
	}

}
